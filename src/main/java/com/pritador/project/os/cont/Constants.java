/*
 * Central store of SharedPreferences key names, app identity strings, a payment choice list and
 * two helpers that format today's date. The keys are only names; nothing here reads or writes
 * them.
 */
package com.pritador.project.os.cont;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Constants {

    /**
     * Same key string that AppData uses for its token entry.
     */
    public static final String KEY_ACCESS_TOKEN = "sp_token";
    public static final String SP_NAME = "my_app";
    /**
     * Sent as the app name argument by LiveResultActivity when it requests live results.
     */
    public static final String SP_APP_NAME = "ab-games";
    public static final String SP_APP_VERSION = "1.4";


    public static final String SP_EMAIL = "sp_email";
    public static final String SP_USER_ID = "sp_emp_id";
    public static final String SP_USER_NAME = "sp_emp_name";
    public static final String SP_LAST_NAME = "sp_emp_last_name";
    public static final String SP_USER_PRO = "sp_user_pro";
    public static final String SP_ENCRYPTED_NAME = "my_app_encrypted";
    public static final String SP_USER_CONTACT = "sp_emp_contact";
    public static final String SP_STATE = "sp_emp_state";
    public static final String SP_CITY = "sp_emp_city";
    public static final String SP_GENDER = "sp_emp_gender";
    public static final String SP_USER_CONTACT_STATUS = "sp_emp_contact_status";
    public static final String SP_UNIQUE_ID = "sp_unique_id";
    public static final String SP_REFERRAL_CODE = "sp_referral_code";
    public static final String SP_WALLET = "sp_wallet";
    public static final String SP_USER_PASSWORD = "sp_password";


    public static final String SP_ACC_HOLDER = "sp_acc_holder";
    public static final String SP_ACC_NUMBER = "sp_acc_number";
    public static final String SP_BANK_NME = "sp_bank_d";
    public static final String IFSC_CODE = "sp_ifsc";
    public static final String PHONE_PE = "sp_phone_pay";
    public static final String GOOGLE_PAY = "sp_google_pay";
    public static final String PAYTM = "sp_paytm";
    public static final String SHOW_BANNER = "show_banner";
    public static final String SP_EMPEMAIL= "sp_empemail";





    /**
     * Index 0 holds the prompt text, and indexes 1 to 8 hold payment option labels.
     */
    public static final String[] drop_down_for_payments = {
            "Select Payment", "GOOGLE PAY", "PHONE PAY", "PAYTM", "BHIM", "NET BANKING", "CASH DEPOSIT", "FACEBOOK PAY", "BHARAT PAY"};




    /**
     * A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe class
     * is shared; the result is today's date in the default time zone, four-digit year first, then
     * month and day, joined by hyphens.
     */
    public static String getDate() {
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return df.format(date);
    }

    /**
     * Same as getDate but day first, then month, then four-digit year; these strings do not sort
     * as text in date order, while getDate's do.
     */
    public static String getDates() {
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        return df.format(date);
    }
}
