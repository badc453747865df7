/*
 * Immutable record of one star line bet: nine string fields fixed in the constructor and read
 * through getters. DataKingHistory extends it without changes, so king bazar bets use this same
 * layout.
 */
package com.pritador.project.os.DataModel;

/**
 * One star line bet of the reports; money must be numeric text.
 */
public class DataStarLineHistory {

    private String bazar;
    private String game;
    private String winning_amount;
    private String money;
    private String time;
    private String result_date;
    private String game_name;
    private String status;
    private String commission;

    /**
     * All nine parameters are Strings, so the compiler cannot catch a swapped argument. Callers
     * must follow this exact order.
     */
    public DataStarLineHistory(String bazar, String game, String winning_amount, String money, String time, String result_date, String game_name, String status, String commission) {
        this.bazar = bazar;
        this.game = game;
        this.winning_amount = winning_amount;
        this.money = money;
        this.time = time;
        this.result_date = result_date;
        this.game_name = game_name;
        this.status = status;
        this.commission = commission;
    }

    public String getBazar() {
        return bazar;
    }

    public String getGame() {
        return game;
    }

    public String getWinning_amount() {
        return winning_amount;
    }

    /**
     * Returned as stored, with no parsing or check here.
     */
    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getResult_date() {
        return result_date;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getStatus() {
        return status;
    }

    public String getCommission() {
        return commission;
    }
}
