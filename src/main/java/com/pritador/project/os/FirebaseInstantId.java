package com.pritador.project.os;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritador.project.os.cont.AppData;

/**
 * Keeps the FCM token in AppData and announces every new token with TOKEN_BRODCAST.
 */
public class FirebaseInstantId extends FirebaseMessagingService {
    /**
     * DashBoard registers for this action, and its receiver's case label "token_broadcast" must
     * match it.
     */
    public static final String TOKEN_BRODCAST="token_broadcast";


    public void onTokenRefresh() {
        //For registration of token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //To displaying token on logcat
        Log.d("Rese", "Refreshed token: " + refreshedToken);
        getApplicationContext().sendBroadcast(new Intent(TOKEN_BRODCAST));
        //calling the method store token and passing token
        storedToken(refreshedToken);
        System.out.println("refreshedToken"+refreshedToken);

    }

    @Override
    public void onNewToken(String s) {
        //For registration of token


        //To displaying token on logcat
        Log.d("Rese", "Refreshed token: " + s);
        getApplicationContext().sendBroadcast(new Intent(TOKEN_BRODCAST));
        //calling the method store token and passing token
        storedToken(s);
        System.out.println("refreshedToken"+s);
    }


    /**
     * Stores the token and subscribes to the "news" topic again on every new token.
     */
    private void storedToken(String token) {
        AppData.getmInstant(getApplicationContext()).storedToken(token);
        FirebaseMessaging.getInstance().subscribeToTopic("news");
    }
}
