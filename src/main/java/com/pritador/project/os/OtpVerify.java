/*
 * Holds the decoded reply of an OTP check. Gson fills the three fields by their JSON names, and
 * the getters return them unchanged, or null for any key the reply lacks.
 */
package com.pritador.project.os;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the OTP check: {"Code","message","dp_id"}.
 */
public class OtpVerify {

    /**
     * Gson accepts either "Code" or "code" here. If both appear in one reply, the one read last
     * wins.
     */
    @SerializedName(value = "Code", alternate = {"code"})
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("dp_id")
    @Expose
    private String dpId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDpId() {
        return dpId;
    }
}
