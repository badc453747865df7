/*
 * A plain mutable holder for one InstantWarli history entry. Its text fields hold the bazar name,
 * transaction id, status, commission, date and time, and its integer fields hold the round id,
 * game, point, winning point and wallet transfer. Getters and setters pass values through
 * unchanged.
 */
package com.pritador.project.os.pojo;

public class InstantWarliModel {
    private String bazar_name;
    private String transaction_id,date;
    /**
     * Integer fields default to 0 rather than null, so an unset round id, game or point cannot be
     * told apart from a real zero.
     */
    private int round_id,game,point;
    private String status;
    private int winningPoint;
    /**
     * Commission is a string while winningPoint and walletTransfer are ints, so any code combining
     * them needs a parse step.
     */
    private String commission;
    private int walletTransfer;
    private String time;
    public String getBazar_name() {
        return bazar_name;
    }

    public void setBazar_name(String bazar_name) {
        this.bazar_name = bazar_name;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public int getRound_id() {
        return round_id;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getWinningPoint() {
        return winningPoint;
    }

    public void setWinningPoint(int winningPoint) {
        this.winningPoint = winningPoint;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getWalletTransfer() {
        return walletTransfer;
    }

    public void setWalletTransfer(int walletTransfer) {
        this.walletTransfer = walletTransfer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
