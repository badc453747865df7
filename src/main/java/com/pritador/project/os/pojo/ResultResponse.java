/*
 * Carries one market result that Gson maps from the keys bazar_name, result_date, open_result,
 * jodi_result and close_result into the matching fields. The getters and setters only store and
 * return values, and toString prints all six fields for logging.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse
{
    @Expose
    @SerializedName("bazar_name")
    private String bazarName;
    private String bazarType;

    public String getBazarType() {
        return bazarType;
    }
    public void setBazarType(String bazarType) {
        this.bazarType = bazarType;
    }

    public void setBazarName(String bazarName) {
        this.bazarName = bazarName;
    }
    public String getBazarName() {
        return bazarName;
    }

    @Expose
    @SerializedName("result_date")
    private String resultDate;

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }
    public String getResultDate() {
        return resultDate;
    }

    @Expose
    @SerializedName("open_result")
    private String openResult;

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }
    public String getOpenResult() {
        return openResult;
    }

    @Expose
    @SerializedName("jodi_result")
    private String jodiResult;

    public void setJodiResult(String jodiResult) {
        this.jodiResult = jodiResult;
    }
    public String getJodiResult() {
        return jodiResult;
    }

    @Expose
    @SerializedName("close_result")
    private String closeResult;

    public void setCloseResult(String closeResult) {
        this.closeResult = closeResult;
    }
    public String getCloseResult() {
        return closeResult;
    }

    /**
     * Labels use the JSON key names for the five mapped fields and the field name for bazarType.
     * Values are quoted even when null, so a missing name prints as bazar_name = 'null'.
     */
    @Override
    public String toString(){
        return
                "ResultResponse{" +
                        "bazar_name = '" + bazarName + '\'' +
                        ",result_date = '" + resultDate + '\'' +
                        ",open_result = '" + openResult + '\'' +
                        ",jodi_result = '" + jodiResult + '\'' +
                        ",close_result = '" + closeResult + '\'' +
                        ",bazarType = '" + bazarType +"\'"+
                        "}";
    }
}
