/*
 * Robolectric tests that start MainActivity, assert that it finishes at once, and check which
 * activity it starts. The first test has no saved login; the second runs after Jobs.signIn has
 * written the seeded user's preferences.
 */
package com.pritador.project.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher routes to sign-in without a stored login, and to the user's dashboard with one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LauncherTest {

    private Intent launch() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher must close itself, so this assertion fails both tests if it stays open.
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void withoutStoredLoginOpensSignIn() {
        // This only starts the server and stores no login, which is why the expected target is
        // Sign_in.
        Jobs.server();
        assertEquals(Sign_in.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withStoredLoginOpensDashboard() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        Intent next = launch();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
        // The extras must equal the values Jobs.signIn stored, which shows the launcher reads them
        // from preferences.
        assertEquals(Jobs.DP_ID, next.getStringExtra("dp_id"));
        assertEquals(Jobs.NAME, next.getStringExtra("name"));
    }
}
