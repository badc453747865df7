package com.pritador.project.os.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pritador.project.os.FireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a notification message is shown with its title and body. */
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
}
