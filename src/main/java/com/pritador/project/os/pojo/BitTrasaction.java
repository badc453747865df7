/*
 * Mutable record of one transaction row with eleven string fields: date, time, game name, game,
 * bazar name, money, game type, status, wallet transfer, winning amount and commission. Every
 * value is kept as a String, so any arithmetic on money, winnings or commission needs parsing
 * where it is used. With no JSON annotations, the fields are filled through the setters.
 */
package com.pritador.project.os.pojo;

public class BitTrasaction {

    private String date;
    private String gameName;
    private String game;
    private String bazarName;
    private String money;
    private String gameType;
    private String status;
    private String time;
    private String walletTransfer;
    private String winingAmount;
    private String commission;

    public String getWiningAmount() {
        return winingAmount;
    }

    public void setWiningAmount(String winingAmount) {
        this.winingAmount = winingAmount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getWalletTransfer() {
        return walletTransfer;
    }

    public void setWalletTransfer(String walletTransfer) {
        this.walletTransfer = walletTransfer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /**
     * Like the other snake_case parameters here, the value is stored unchanged in the camelCase
     * field.
     */
    public void setGameName(String game_name) {
        this.gameName = game_name;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getGame() {
        return game;
    }

    public void setBazarName(String bazar_name) {
        this.bazarName = bazar_name;
    }

    public String getBazarName() {
        return bazarName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setGameType(String game_type) {
        this.gameType = game_type;
    }

    public String getGameType() {
        return gameType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Prints only date, game name, game, bazar name, money, game type and status, under snake_case
     * labels. Time, walletTransfer, winingAmount and commission never appear in this output.
     */
    @Override
    public String toString() {
        return
                "BitTrasaction{" +
                        "date = '" + date + '\'' +
                        ",game_name = '" + gameName + '\'' +
                        ",game = '" + game + '\'' +
                        ",bazar_name = '" + bazarName + '\'' +
                        ",money = '" + money + '\'' +
                        ",game_type = '" + gameType + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
