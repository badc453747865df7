package com.pritador.project.os.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the super spade game calls: the user's dp_id and the app name.
 */
public class Root {

    @SerializedName("dp_id")
    @Expose
    private String dp_id;

    @SerializedName("app")
    @Expose
    private String app;

    public Root(String dp_id, String app) {
        this.dp_id = dp_id;
        this.app = app;
    }
}
