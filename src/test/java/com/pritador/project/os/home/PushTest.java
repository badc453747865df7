package com.pritador.project.os.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pritador.project.os.FireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a notification message is shown with its title and body; a new token is announced. */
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
    public void newTokenReachesTheMessagingServiceAndIsAnnounced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // as the host's FirebaseInitProvider does when the app starts
        // Firebase hands a new token to the one service that MESSAGING_EVENT resolves to.
        String name = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo.name;
        Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(type).create().get();
        service.onNewToken("new-token");

        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "token_broadcast".equals(sent.getAction())));
    }
}
