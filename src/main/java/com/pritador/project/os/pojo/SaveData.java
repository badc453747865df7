/*
 * Read-only model that Gson fills from the sign-up reply: a status code, a message and a nested
 * Data object holding the new user's profile. There are no setters, so the values come only from
 * deserialization, and each getter returns null for any key the reply lacks.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the sign-up call: {"Code","message","data":{name, last_name, mobile, otp, dp_id,
 * email, state}}. Code "200" is a new account, "204" a refused referral code.
 */
public class SaveData {

    /**
     * Gson fills this field from either "Code" or "code", so replies using either spelling are
     * read the same way.
     */
    @SerializedName(value = "Code", alternate = {"code"})
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This stays null when the reply has no "data" object, so callers must check it before calling
     * getData().getName() or similar.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The snake_case keys map onto camelCase fields through SerializedName, for example
     * "last_name" to lastName and "dp_id" to dpId. The Gson built in SSLPinning does not turn on
     * Expose filtering, so the Expose marks change nothing there.
     */
    public static class Data {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("last_name")
        @Expose
        private String lastName;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("otp")
        @Expose
        private String otp;

        @SerializedName("dp_id")
        @Expose
        private String dpId;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("state")
        @Expose
        private String state;

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOtp() {
            return otp;
        }

        public String getDpId() {
            return dpId;
        }

        public String getEmail() {
            return email;
        }

        public String getState() {
            return state;
        }
    }
}
