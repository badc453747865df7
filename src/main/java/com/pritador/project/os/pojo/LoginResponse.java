/*
 * Gson target for the login reply, with a code, a message and a nested detail object, each exposed
 * only through getters. Any key missing from the reply leaves its field null, so getDetail is null
 * when there is no detail object.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login call: {"Code","message","detail":{cw_id, name, email, profile_photo,
 * mobile, password, state}}. A numeric Code is read as its text, e.g. 200 gives "200".
 */
public class LoginResponse {

    /**
     * Gson accepts "Code" or "code"; if both appear, the one read last wins.
     */
    @SerializedName(value = "Code", alternate = {"code"})
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("detail")
    @Expose
    private Detail detail;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Detail getDetail() {
        return detail;
    }

    /**
     * Static, so Gson can build it without an outer LoginResponse instance.
     */
    public static class Detail {

        /**
         * Filled from either "cw_id" or "dp_id", so replies using either key give the same
         * getCwId.
         */
        @SerializedName(value = "cw_id", alternate = {"dp_id"})
        @Expose
        private String cwId;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("profile_photo")
        @Expose
        private String profilePhoto;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        /**
         * Decoded like every other field and returned as the text the reply carried.
         */
        @SerializedName("password")
        @Expose
        private String password;

        /**
         * Held as text with no check against any set of values.
         */
        @SerializedName("state")
        @Expose
        private String state;

        public String getCwId() {
            return cwId;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public String getState() {
            return state;
        }
    }
}
