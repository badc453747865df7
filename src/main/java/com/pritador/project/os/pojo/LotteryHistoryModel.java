/*
 * Mutable holder for one lottery history entry, with five string fields read and written through
 * plain getters and setters that do no checks or conversion.
 */
package com.pritador.project.os.pojo;

/**
 * One lottery history row; time holds the server's "created" value.
 */
public class LotteryHistoryModel {

    /**
     * No field has a default, so each getter returns null until its setter has been called.
     */
    private String date;
    private String time;
    /**
     * The amount stays as text, and nothing here parses it, so any numeric check falls to the code
     * that reads it.
     */
    private String amount;
    private String reason;
    private String transactionId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
