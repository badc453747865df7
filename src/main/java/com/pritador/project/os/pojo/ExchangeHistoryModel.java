/*
 * A plain mutable holder for one exchange betting record in fourteen string fields. They cover the
 * market and runner, the bet type, rate and stake, the payable and commission amounts, the status,
 * the transaction identity, and the bet's date and time. Each getter and setter returns or stores
 * its value unchanged, with no parsing or validation, so any formatting or arithmetic is left to
 * whoever reads the record.
 */
package com.pritador.project.os.pojo;

public class ExchangeHistoryModel {
    /**
     * The bet's date and time are held in two separate strings, betDate here and betTime below, so
     * code that needs a single timestamp must join them itself.
     */
    private String betDate;
    private String marketId;
    /**
     * Amounts, rate and stake are strings rather than numbers, so a caller that sums or compares
     * them must parse them first and handle text that does not parse.
     */
    private String payableAmount;
    private String transactionType;
    private String transactionId;
    private String status;
    private String commissionAmount;
    private String betTime;
    private String run;
    private String marketName;
    private String rate;
    private String runnerName;
    private String stake;
    private String betType;

    public String getBetDate() {
        return betDate;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getTransactionType() {
        return transactionType;
    }



    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getBetTime() {
        return betTime;
    }

    public String getRun() {
        return run;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getRate() {
        return rate;
    }

    public String getRunnerName() {
        return runnerName;
    }

    public String getStake() {
        return stake;
    }

    public String getBetType() {
        return betType;
    }

    public void setBetDate(String betDate) {
        this.betDate = betDate;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRunnerName(String runnerName) {
        this.runnerName = runnerName;
    }

    public void setStake(String stake) {
        this.stake = stake;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }
}
