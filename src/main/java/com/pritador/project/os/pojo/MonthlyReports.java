/*
 * Mutable string record of one monthly report row: date, game, bazar name, money, game type,
 * winning amount and status. Values stay as strings, so totals across rows need parsing by the
 * caller. Setters take snake_case parameters and store them unchanged in camelCase fields, with no
 * validation or trimming.
 */
package com.pritador.project.os.pojo;

public class MonthlyReports {
    private String date;
    private String game;
    private String bazarName;
    private String money;
    private String gameType;
    private String winningAmount;
    private String status;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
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

    /**
     * Whatever string is given, including null or text that is not a number, is kept as is.
     */
    public void setWinningAmount(String winning_amount) {
        this.winningAmount = winning_amount;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lists all seven fields, labelling bazarName, gameType and winningAmount in snake_case, so
     * the labels match the setter parameters rather than the field names.
     */
    @Override
    public String toString() {
        return
                "MonthlyReports{" +
                        "date = '" + date + '\'' +
                        ",game = '" + game + '\'' +
                        ",bazar_name = '" + bazarName + '\'' +
                        ",money = '" + money + '\'' +
                        ",game_type = '" + gameType + '\'' +
                        ",winning_amount = '" + winningAmount + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
