/*
 * Gson model for saved payout details: an account number, bank name, holder name and IFSC code,
 * several mobile payment numbers, and the owning dp_id. Each field is bound by @SerializedName to
 * a JSON key that differs from the field name. The annotation, not the Java name, therefore
 * decides which JSON value is read or written.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataBank{

	@SerializedName("paytm_number")
	@Expose
	private String paytm_numbers;

	@SerializedName("google_pay_number")
	@Expose
	private String google_pays;

	@SerializedName("phone_pay_number")
	@Expose
	private String phone_pays;

	@SerializedName("account_number")
	@Expose
	private String acc_numbers;

	/**
	 * The key is matched exactly, including its spelling and capital letter; changing it changes
	 * which JSON value lands here.
	 */
	@SerializedName("Airtail_money_number")
	@Expose
	private String airtel_moneys;

	@SerializedName("bank_name")
	@Expose
	private String bank_names;

	@SerializedName("account_holder_name")
	@Expose
	private String acc_holder_names;

	/**
	 * Same dp_id name that PaymeroWalletActivity sends with its wallet request, exposed here
	 * through getUser_id.
	 */
	@SerializedName("dp_id")
	@Expose
	private String user_id;

	@SerializedName("ifsc_code")
	@Expose
	private String ifsc;

	public String getUser_id() {
		return user_id;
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
