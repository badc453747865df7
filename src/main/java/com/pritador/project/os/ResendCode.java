/*
 * Holds the decoded reply of an OTP resend. Gson fills a code, a message and a nested object, and
 * the getters return them as read.
 */
package com.pritador.project.os;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the OTP resend: {"Code","message","data":{"dp_id","otp"}}.
 */
public class ResendCode {

    @SerializedName(value = "Code", alternate = {"code"})
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The JSON key "data" is decoded into a Redata instance. This stays null when the reply has no
     * "data" key.
     */
    @SerializedName("data")
    @Expose
    private Redata redata;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Redata getRedata() {
        return redata;
    }
}
