package com.pritador.project.os.DataModel;

/**
 * One winner of the day: name, game (app) and amount.
 */
public class DataTodayWin {

    private String name;
    private String app;
    private String money;

    public DataTodayWin(String name, String app, String money) {
        this.name = name;
        this.app = app;
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public String getApp() {
        return app;
    }

    public String getMoney() {
        return money;
    }
}
