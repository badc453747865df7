/*
 * Gson model for a star-line bid record: message, total and dp_id; app and market details with
 * game_name and time; and the game array as DataF entries. Its layout matches UserBidKing, except
 * that it carries game_name where that class carries game_type.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBidStarLine
{
    @Expose
    @SerializedName("message")
    String  message;

    @Expose
    @SerializedName("dp_id")
    String dp_id;
    @Expose
    @SerializedName("game_name")
    private String game_name;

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
     * getBazar_name and setBazar_name map to the key bazar, not bazar_name.
     */
    public String getBazar_name() {
        return bazar;
    }
    public void setBazar_name(String bazar) {
        this.bazar = bazar;
    }

    /**
     * getDate and setDate operate on result_date, the key used in the payload.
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
     * The game array deserialises into DataF items. getList_game returns the stored list itself
     * rather than a copy.
     */
    @Expose
    @SerializedName("game")
    private ArrayList<DataF> list_game;

    public String getGame_name() {
        return game_name;
    }
    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public ArrayList<DataF> getList_game() {
        return list_game;
    }
    public void setList_game(ArrayList<DataF> list_game) {
        this.list_game = list_game;
    }


}
