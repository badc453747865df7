/*
 * Gson model for a bid record: message, total and dp_id; the app, market, date and time; and the
 * game array of DataF entries. Some accessors are named after keys other than the ones their
 * fields use, so check the @SerializedName on each field before relying on a getter's name.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBidKing
{
    @Expose
    @SerializedName("message")
    String  message;

    @Expose
    @SerializedName("dp_id")
    String dp_id;

    @Expose
    @SerializedName("game_type")
    private String game_type;

    @Expose
    @SerializedName("total")
    String total;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }

    public String getDp_id() {
        return dp_id;
    }
    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getApp() {
        return app;
    }
    public void setApp(String app) {
        this.app = app;
    }

    /**
     * getBazar_name and setBazar_name read and write the field mapped to the key bazar, not
     * bazar_name.
     */
    public String getBazar_name() {
        return bazar;
    }
    public void setBazar_name(String bazar) {
        this.bazar = bazar;
    }

    /**
     * getDate and setDate work on result_date, which is serialised under the key result_date
     * rather than date.
     */
    public String getDate() {
        return result_date;
    }
    public void setDate(String result_date) {
        this.result_date = result_date;
    }

    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    @Expose
    @SerializedName("app")
    String app;

    @Expose
    @SerializedName("bazar")
    String bazar;

    @Expose
    @SerializedName("result_date")
    String result_date;

    @Expose
    @SerializedName("time")
    String time;

    /**
     * Each element of the game array is deserialised as DataF, not as the Game type that UserBid
     * uses.
     */
    @Expose
    @SerializedName("game")
    private ArrayList<DataF> list_game;


    public ArrayList<DataF> getList_game() {
        return list_game;
    }
    public void setList_game(ArrayList<DataF> list_game) {
        this.list_game = list_game;
    }


}
