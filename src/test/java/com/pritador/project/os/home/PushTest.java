package com.pritador.project.os.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.pritador.project.os.FireBaseMessagingService;
import com.pritador.project.os.FirebaseInstantId;
import com.pritador.project.os.cont.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a notification message is shown; a new token is kept and announced. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationMessageIsShownWithItsTitleAndBody() {
        Application app = RuntimeEnvironment.getApplication();
        // A message with a notification block, as FCM hands it to the service.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "KALYAN result");
        bundle.putString("gcm.notification.body", "128-11-380");
        Robolectric.buildService(FireBaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("KALYAN result", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("128-11-380", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsStoredAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Firebase starts from its provider in the manifest, with the placeholder options.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.pritador.project.os.firebaseinitprovider");
        FirebaseInstanceId.getInstance();
        // firebase-iid 20.1.5 holds the new token here before it calls onNewToken.
        FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0)
                .edit().putString("|T|000000000000|*", "token-1").commit();

        Robolectric.buildService(FirebaseInstantId.class).create().get().onNewToken("token-1");

        assertEquals("token-1", AppData.getmInstant(app).getToken());
        boolean broadcast = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= FirebaseInstantId.TOKEN_BRODCAST.equals(sent.getAction());
        }
        assertTrue(broadcast);
    }
}
