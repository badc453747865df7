/*
 * Builds MoreFragment as an activity after signing in and checks the greeting and the mobile
 * number it shows. It then checks that the bank and privacy rows start their screens, and that
 * share wraps the app link fetched from the server in a chooser intent.
 */
package com.pritador.project.os.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pritador.project.os.ActivityBankDetails;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.MoreFragment;
import com.pritador.project.os.R;
import com.pritador.project.os.WalletsReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The More menu (MoreFragment hosting ProfileFragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MoreMenuTest {

    /**
     * Signing in first gives the screen the stored user whose name and mobile number it shows.
     */
    private static MoreFragment more() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MoreFragment.class).setup().get();
    }

    /** Taps a row and returns the screen it asks for, checking its class. */
    private static Intent tap(MoreFragment more, int row, Class<?> opens) {
        // The started intent is consumed here, so each call checks only the screen its own row
        // opened.
        more.findViewById(row).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        MoreFragment more = more();
        assertEquals("Hi , Demo", ((TextView) more.findViewById(R.id.txt_username)).getText().toString());
        assertEquals(Jobs.MOBILE, ((TextView) more.findViewById(R.id.txt_mobile)).getText().toString());

        tap(more, R.id.bank_l_l, ActivityBankDetails.class);
        tap(more, R.id.privacy_policy_l_l, WalletsReport.class);
    }

    @Test
    public void shareSendsTheAppLink() {
        MoreFragment more = more();
        more.findViewById(R.id.share_linear).performClick();
        // The chooser is started only after the download-link request returns, so it is awaited.
        // peek is used because it leaves the intent in place for getNextStartedActivity below.
        assertTrue(Jobs.idleUntil(() -> shadowOf(more).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is a fixed prefix followed by the link, so the link appearing shows that
        // the app-download response was used.
        assertEquals("Install this cool application:  https://app.example/download/ab-games",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The request names the app under the key appname.
        assertEquals("ab-games", Jobs.server().lastRequest("app-download").get("appname"));
    }
}
