/*
 * Models the bank and wallet payout details exchanged with the server, plus a Code and message
 * status pair and a nested data object. Gson maps each field through its @SerializedName key.
 * Several Java names differ from those keys, so the key, not the field name, decides what is read
 * and written.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveBankData {
    /**
     * The key is the capitalised Code, and setCode writes this field although its parameter is
     * lower-case.
     */
    @Expose
    @SerializedName("Code")
    private String Code;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The field is named user_id in Java but is read and written as dp_id in JSON, so getUser_id
     * and setUser_id carry the dp_id value.
     */
    @Expose
    @SerializedName("dp_id")
    private String user_id;
    @Expose
    @SerializedName("bank_name")
    private String bank_names;
    @Expose
    @SerializedName("account_holder_name")
    private String acc_holder_names;
    @Expose
    @SerializedName("account_number")
    private String acc_numbers;
    @Expose
    @SerializedName("ifsc_code")
    private String ifsc;
    /**
     * The key spelling Airtail_money_number must match the payload exactly. Renaming the field
     * changes nothing on the wire, but editing this string stops the value from mapping.
     */
    @Expose
    @SerializedName("Airtail_money_number")
    private String airtel_moneys;
    @Expose
    @SerializedName("phone_pay_number")
    private String phone_pays;
    @Expose
    @SerializedName("paytm_number")
    private String paytm_numbers;
    @Expose
    @SerializedName("google_pay_number")
    private String google_pays;
    /**
     * The nested data object is deserialised into DataBank. It stays null when the key is absent,
     * because Gson leaves unmatched fields at their default.
     */
    @Expose
    @SerializedName("data")
    private DataBank dataBank;

    public DataBank getDataBank() {
        return dataBank;
    }

    public void setDataBank(DataBank dataBank) {
        this.dataBank = dataBank;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBank_names() {
        return bank_names;
    }

    public void setBank_names(String bank_names) {
        this.bank_names = bank_names;
    }

    public String getAcc_holder_names() {
        return acc_holder_names;
    }

    public void setAcc_holder_names(String acc_holder_names) {
        this.acc_holder_names = acc_holder_names;
    }

    public String getAcc_numbers() {
        return acc_numbers;
    }

    public void setAcc_numbers(String acc_numbers) {
        this.acc_numbers = acc_numbers;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getAirtel_moneys() {
        return airtel_moneys;
    }

    public void setAirtel_moneys(String airtel_moneys) {
        this.airtel_moneys = airtel_moneys;
    }

    public String getPhone_pays() {
        return phone_pays;
    }

    public void setPhone_pays(String phone_pays) {
        this.phone_pays = phone_pays;
    }

    public String getPaytm_numbers() {
        return paytm_numbers;
    }

    public void setPaytm_numbers(String paytm_numbers) {
        this.paytm_numbers = paytm_numbers;
    }

    public String getGoogle_pays() {
        return google_pays;
    }

    public void setGoogle_pays(String google_pays) {
        this.google_pays = google_pays;
    }
}
