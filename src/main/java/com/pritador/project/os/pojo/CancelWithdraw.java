/*
 * String-only holder for one funds entry: date, time, debited and credited amounts, particular
 * text, market, payment_id, commission and id. Debited and credited are separate strings rather
 * than one signed amount, so the caller decides which one applies. Nothing is parsed or validated;
 * each setter stores what it is given.
 */
package com.pritador.project.os.pojo;

public class CancelWithdraw {

    private String date;
    private String time;
    private String debited;
    private String credited;
    private String particular;
    private String market;
    private String payment_id;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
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

    private String commission;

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

    public void setDebited(String debited) {
        this.debited = debited;
    }

    public String getDebited() {
        return debited;
    }

    public void setCredited(String credited) {
        this.credited = credited;
    }

    public String getCredited() {
        return credited;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    private String id;


    public void setParticular(String particular) {
        this.particular = particular;
    }

    public String getParticular() {
        return particular;
    }

    /**
     * The output is labelled HistoryFunds and includes only date, debited, particular and
     * credited. Time, market, payment_id, id and commission never appear in logs of this object.
     */
    @Override
    public String toString() {
        return
                "HistoryFunds{" +
                        "date = '" + date + '\'' +
                        ",debited = '" + debited + '\'' +
                        ",particular = '" + particular + '\'' +
                        ",credited = '" + credited + '\'' +
                        "}";
    }
}
