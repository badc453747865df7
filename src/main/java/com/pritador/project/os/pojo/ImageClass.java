/*
 * Gson model whose fields take JSON keys unlike their names; for example, title fills username and
 * type fills description. Only code, read from the capitalised key Code, and response, read from
 * message, have getters.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.SerializedName;

public class ImageClass {

    @SerializedName("Code")
    private String code;

    @SerializedName("message")
    private String response;

    @SerializedName("user")
    private String user;

    @SerializedName("title")
    private String username;

    @SerializedName("type")
    private String description;

    @SerializedName("attachment")
    private String image;

    public String getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
