/*
 * Mutable holder for one wallet history row, with plain accessors and no checks. Each field is
 * null until its setter runs.
 */
package com.pritador.project.os.pojo;

/**
 * One wallet history row; credited and debited are numeric text.
 */
public class HistoryFunds {

    private String date;
    private String particular;
    /**
     * Credited and debited are separate text fields; nothing here nets them or checks that only
     * one is set.
     */
    private String credited;
    private String debited;
    private String market;
    private String commission;
    private String time;
    /**
     * Has a getter but no setter in this class, so these accessors cannot fill it and it reads
     * null unless set some other way.
     */
    private String gameType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getParticular() {
        return particular;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public String getCredited() {
        return credited;
    }

    public void setCredited(String credited) {
        this.credited = credited;
    }

    public String getDebited() {
        return debited;
    }

    public void setDebited(String debited) {
        this.debited = debited;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGameType() {
        return gameType;
    }
}
