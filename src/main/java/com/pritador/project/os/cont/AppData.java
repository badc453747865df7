/*
 * Holds app-wide string and integer key constants and a lazily created singleton that reads and
 * writes one token string in the SharedPreferences returned by Validations.getSharedPreferences.
 * Callers must obtain the instance through getmInstant before calling storedToken or getToken,
 * because both use the static context captured by the first construction. Two static helpers
 * finish or recreate the activity they are given.
 */
package com.pritador.project.os.cont;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.validations.Validations;

public class AppData {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    public static final String STOP_ACTION = "STOP_ACTION";
    public static final String YES_ACTION = "YES_ACTION";
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String SHARED_PREF = "ah_firebase";
    /**
     * Set only by the constructor, so it stays the context passed to the first getmInstant call;
     * the context argument of later calls is not used.
     */
    private static Context mContext;
    private static AppData mInstant;
    public static String COUNT = "COUNT";
    public static final String BOOKING_STATUS = "BOOKING_STATUS";
    public static final String SHOP_ID = "SHOP_ID";
    public static final String ACTION_CONNECTION_TIMEOUT_ERROR = "CONNECTION_TIMEOUT_ERROR";
    public static final String ACTION_DATABASE_ERROR = "DATABASE_ERROR";
    public static final String ACTION_LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String ACTION_NO_RECORED_FOUND = "NO_RECORDS_FOUND";
    public static final String ACTION_LOGIN_FAILED = "LOGIN_FAILED";

    private AppData(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create exactly one instance.
     */
    public static synchronized AppData getmInstant(Context context) {
        if (mInstant == null) {
            mInstant = new AppData(context);
        }
        return mInstant;
    }

    public boolean storedToken(String token)
    {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sp_token", token);
        editor.apply();
        editor.commit();
        return true;
    }

    public String getToken()
    {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(mContext);
        // Returns null when no token has been stored yet.
        return sharedPreferences.getString("sp_token",null);
    }

    public static void finishApp(AppCompatActivity appActivity)
    {
        appActivity.finish();
    }
    public static void recreateApp(AppCompatActivity appActivity)
    {
        appActivity.recreate();
    }

}
