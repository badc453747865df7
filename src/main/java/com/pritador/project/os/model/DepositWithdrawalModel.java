/*
 * Plain holder for one deposit account's name, number and SWIFT/IFSC code. Values go in and out
 * through setters and getters with no checks, so each is null until set.
 */
package com.pritador.project.os.model;

/**
 * Account shown for one manual deposit method; only the bank carries a SWIFT/IFSC.
 */
public class DepositWithdrawalModel {

    private String accountName;
    private String accountNumber;
    /**
     * Stays null unless setSwiftIfsc is called, as for every method other than the bank.
     */
    private String swiftIfsc;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSwiftIfsc() {
        return swiftIfsc;
    }

    public void setSwiftIfsc(String swiftIfsc) {
        this.swiftIfsc = swiftIfsc;
    }
}
