/*
 * Gson model for a bid exchanged with the server. message, total and dp_id describe the outcome
 * and the user; app, bazar_name, date, game_type and game_name identify the market; and the game
 * array holds the individual Game entries. Some fields are declared after their accessors, but
 * Gson maps by annotation, so their order in the source has no effect.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBid
{
    @Expose
    @SerializedName("message")
    String message;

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

    public String getBazar_name() {
        return bazar_name;
    }
    public void setBazar_name(String bazar_name) {
        this.bazar_name = bazar_name;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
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
    @SerializedName("bazar_name")
    String bazar_name;

    @Expose
    @SerializedName("date")
    String date;

    @Expose
    @SerializedName("game_type")
    String game_type;

    /**
     * The nested data object maps to DataLin and stays null when the payload has no data key.
     */
    @Expose
    @SerializedName("data")
    private DataLin dataLin;

    public DataLin getDataLin() {
        return dataLin;
    }
    public void setDataLin(DataLin dataLin) {
        this.dataLin = dataLin;
    }

    /**
     * The JSON array under game becomes this ArrayList of Game. getList_game returns this same
     * stored list, so changes made through it alter this bid.
     */
    @Expose
    @SerializedName("game")
    private ArrayList<Game> list_game;

    public String getGame_name() {
        return game_name;
    }
    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public ArrayList<Game> getList_game() {
        return list_game;
    }
    public void setList_game(ArrayList<Game> list_game) {
        this.list_game = list_game;
    }
}
