/*
 * Handles incoming push messages. It logs the sender and any data or notification payload, and
 * posts a system notification for messages that carry a notification block. Because it extends
 * FirebaseInstantId, token updates are still stored and broadcast by that class. notifyUser
 * creates the notification channel on Android O and later, builds the notification on the same
 * channel id, and sends the YES_ACTION broadcast that DashBoard's receiver listens for.
 */
package com.pritador.project.os;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class FireBaseMessagingService extends FirebaseInstantId {

    public String CHANNEL_iD= "MY_CHANNEL0";
    private static final String TAG = "FCM Example massege";


    public static int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload or not
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && remoteMessage.getNotification() != null) {
            // A data-only message has no notification block, so no notification is posted for it.
            notifyUser(Objects.requireNonNull(remoteMessage.getNotification()).getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    public void notifyUser(String title, String msg) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with an existing id keeps a single channel for that id, so
            // running it for every message does not create duplicates.
            NotificationChannel notificationChannel = new NotificationChannel("YOUR_CHANNEL_ID",
                    "YOUR_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // On Android O and later this id must match the channel created above, or the notification
        // is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);

        Intent intent = new Intent();
        intent.setAction("YES_ACTION");

        // With a fixed request code and FLAG_UPDATE_CURRENT, every message reuses one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 12345, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            builder.setContentIntent(pendingIntent);
            // send() fires YES_ACTION as soon as the message is handled, not only on tap. The same
            // intent fires again if the user taps the notification.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }

        // The id is always 0, so each new notification replaces the one before it.
        notificationManager.notify(0, builder.build());
    }
}
