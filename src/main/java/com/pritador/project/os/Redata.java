/*
 * Holds a dp_id and an otp string, which Gson maps to the JSON keys of the same names; @Expose
 * keeps both fields when Gson is set to serialize only exposed fields.
 */
package com.pritador.project.os;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redata {

    @SerializedName("dp_id")
    @Expose
    private String dp_id;

    @SerializedName("otp")
    @Expose
    private String otp;

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
