/*
 * Hosts the "AbGamesApp" React Native component and forwards intent extras to JavaScript as a
 * "NewIntentReceived" event. This happens both on creation and on each new intent. handleIntent
 * flattens the extras to strings, and sendEventToReactNative emits them only when a React context
 * exists, so extras that arrive earlier are logged, not queued. onCreate also stores the
 * FirebaseMessaging token in "MyPrefs" under "fcm_token".
 */
package com.ab.onlinegames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.messaging.FirebaseMessaging;

import m6.l_2;

import ob.g;

public class MainActivity extends ReactActivity {

    @Override
    public l_2 createReactActivityDelegate() {
        return new p6.b_2(this, getMainComponentName());
    }



    @Override
    public String getMainComponentName() {
        return "AbGamesApp";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved state is restored when the
        // activity is recreated.
        super.onCreate(null);
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
            // Get FCM Token
        FirebaseMessaging.c().f()
                    .c(new ob.c<String>() {
                        @Override
                        public void onComplete(g<String> task) {
                            // On failure nothing is written, so any token saved earlier stays in
                            // "MyPrefs".
                            if (!task.m()) {
                                Log.e("FCM Token", "Fetching FCM token failed", task.h());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.i();

                            // Save the token in SharedPreferences
                            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("fcm_token", token);
                            editor.apply();
                        }
                    });

    }



    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent); // super call
        // Needed so later getIntent() calls, including IntentModule.getIntentExtras, see this
        // intent rather than the one that started the activity.
        setIntent(intent);         // Update the activity's current intent
        handleIntent(intent);     // Handle the intent as needed
    }

    private void handleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            WritableMap intentData = Arguments.createMap();

            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Null values stay null here, unlike IntentModule, which calls toString on each
                // value.
                intentData.putString(key, value != null ? value.toString() : null);
            }

            // Send the intent data to JavaScript
            sendEventToReactNative("NewIntentReceived", intentData);
        }
    }

    private void sendEventToReactNative(String eventName, WritableMap params) {

        try {
            // If either check finds null, the event is dropped with only a log line; any exception
            // thrown while emitting is also just logged.
            if (getReactInstanceManager() != null && getReactInstanceManager().d() != null) {
                getReactInstanceManager().d()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, params);
            } else {
                Log.e("MainActivity", "ReactContext is null, event not sent");
            }
        } catch (Exception e) {
            Log.d("MainActivity", "ReactContext is null, event not sent:"+e.getLocalizedMessage());
        }
    }
}
