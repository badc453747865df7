package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One placed bid (id, game, money) from a bid response; also the "data" entry of UserBid.
 */
public class DataLin {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("game")
    @Expose
    private String game;

    @SerializedName("money")
    @Expose
    private String money;

    public void setId(String id) {
        this.id = id;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
