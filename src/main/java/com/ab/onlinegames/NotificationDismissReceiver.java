/*
 * Handles the close and refresh buttons of live match-score notifications. A DISMISS_NOTIFICATION
 * broadcast appends the match id to a JSON list in shared preferences, the same NOTIF_ID list that
 * MyFirebaseMessagingService checks before posting, and then cancels that notification. An
 * UPDATE_NOTIFICATION broadcast queues a NotificationWorker request carrying the notification id,
 * token and topic.
 */
package com.ab.onlinegames;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.f_2;
import androidx.work.o_2;

import com.google.common.reflect.g;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import o1.j_2;

import ud.m_2;

import w1.p;

public class NotificationDismissReceiver extends BroadcastReceiver {
    private static final String PREF_NAME = "NOTIFICATION_SHARED_PRED";
    private static final String KEY_LIST = "NOTIF_ID";

    /**
     * Read-modify-write of the stored list with no duplicate check, so a match dismissed twice is
     * stored twice, which contains still handles.
     */
    public static void addNumber(Context context, int number) {
        // Get the current list
        List<Integer> list = getList(context);

        // Add the new number
        list.add(number);

        // Save the updated list
        saveList(context, list);
    }

    /**
     * Returns a new empty list when nothing is stored yet, so callers can add to it without a null
     * check.
     */
    public static List<Integer> getList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        ud.h_2 gson = new ud.h_2();
        String json = prefs.getString(KEY_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return (List<Integer>) gson.b(json, new g<List<Integer>>(){}.getType());
        }
    }

    /**
     * A null list is stored as the JSON null literal; otherwise the list is serialized by its
     * runtime class. IO failures are rethrown as unchecked JsonIOException, and apply saves the
     * result asynchronously.
     */
    public static void saveList(Context context, List<Integer> list) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ud.h_2 gson = new ud.h_2();
        String json;
        if (list == null) {
            // Serialize a JSON null
            m_2 jsonNull = m_2.d;
            StringWriter writer = new StringWriter();
            try {
                gson.g(jsonNull, gson.e(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            Class<?> listClass = list.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson.f(list, listClass, gson.e(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        editor.putString(KEY_LIST, json);
        editor.apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("DISMISS_NOTIFICATION".equals(intent.getAction())) {
            // Cancel the notification
            String notificationId = intent.getStringExtra("notification_id");
            Log.d("notificationId:::", String.valueOf(notificationId));
            // A missing or empty id is skipped, and nothing is recorded or cancelled.
            if(notificationId != null && !Objects.equals(notificationId, "")) {
              // The parsed value must equal the int the notification was posted under, since
              // cancel finds the notification by that id.
              int currentMatchId = Integer.parseInt(notificationId);
                addNumber(context.getApplicationContext(), currentMatchId);
              NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {

                    manager.cancel(currentMatchId);
                }
            }
        } else if ("UPDATE_NOTIFICATION".equals(intent.getAction())) {
            // Handle the update button click
            String notificationId = intent.getStringExtra("notification_id");
            String type = intent.getStringExtra("type");
            String token = intent.getStringExtra("token");
            String topic = intent.getStringExtra("topic");

            Log.d("CHANNEL_ID notificationId::::", String.valueOf(notificationId));
            if(notificationId != null) {
                Log.d("APIcallweoker receiver:::", notificationId+type+topic);
                // Prepare input data
                Map<String, Object> data = new HashMap<>();
                data.put("notification_id", notificationId);
                // The type is always sent as manual, whatever the type extra held.
                data.put("type", "manual");
                data.put("token", token);
                data.put("topic", topic);
                f_2 inputData = new f_2(data);
                f_2.c(inputData);
                    o_2.a_2 requestBuilder = new o_2.a_2(NotificationWorker.class);
                    // Run without initial delay
                    requestBuilder.b.g = TimeUnit.SECONDS.toMillis(0L);
                    p workSpec = requestBuilder.b;
                    // With the zero delay set above, this overflow check cannot fail.
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpec.g) {
                        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                    }
                    workSpec.e = inputData;
                    o_2 workRequest = requestBuilder.a();

                    j_2.b(context).a(workRequest);
            }
        }
    }
}
