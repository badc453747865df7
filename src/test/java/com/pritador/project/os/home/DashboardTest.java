/*
 * Exercises DashBoard opened with the login extras, against the server state from Jobs.server().
 * opened() signs in, builds the activity and waits until the RAJDHANI NIGHT row is bound, so each
 * test starts with the bazar list loaded. row() then finds a bazar's row by its name text among
 * the list's attached children. The tests read the screen, the bazar names kept by DBHelper and
 * the last requests sent. They also lower the server balance to check Reload, and count the
 * receivers registered for token_broadcast before and after the activity is destroyed.
 */
package com.pritador.project.os.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.pritador.project.os.ActivityWacSsg;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.PayrollFragment;
import com.pritador.project.os.PlayGames;
import com.pritador.project.os.R;
import com.pritador.project.os.ReportsFragment;
import com.pritador.project.os.cont.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.State;

/** The dashboard against the stand-in: bazars, wallet, message, banner, reload, bazar taps, tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DashboardTest {

    /** The dashboard as the launcher opens it for the stored login, once its bazars have come. */
    private static DashBoard dashboard() {
        // Tests that drive the lifecycle themselves call opened() to get the controller instead.
        return opened().get();
    }

    private static ActivityController<DashBoard> opened() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashBoard.class)
                .putExtra("dp_id", Jobs.DP_ID).putExtra("name", Jobs.NAME).putExtra("mobile", Jobs.MOBILE);
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class, intent).setup();
        // The named row is the holiday bazar that a later test taps. Once it exists, the list
        // adapter has bound data from the server.
        assertTrue(Jobs.idleUntil(() -> row(controller.get(), "RAJDHANI NIGHT") != null));
        return controller;
    }

    private static View row(DashBoard dashBoard, String bazar) {
        RecyclerView list = dashBoard.findViewById(R.id.recycler_view_bazar);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text_bazar_name)).getText().toString().equals(bazar)) {
                return row;
            }
        }
        return null;
    }

    private static String wallet(Activity activity) {
        return ((TextView) activity.findViewById(R.id.wallet_text_vs)).getText().toString();
    }


    @Test
    public void showsBazarsWalletAndMessageFlipsBannerAndReloads() {
        DashBoard dashBoard = dashboard();
        State.User user = Jobs.server().userById(Jobs.DP_ID);
        String marquee = "Welcome to ab-games. Results are declared on time.";
        // The wallet and the marquee both arrive asynchronously, so they are awaited in one
        // condition.
        assertTrue(Jobs.idleUntil(() -> Double.parseDouble(wallet(dashBoard)) == user.balance
                && ((TextView) dashBoard.findViewById(R.id.txt_marquee)).getText().toString().equals(marquee)));
        String screen = Jobs.visibleText(dashBoard);
        assertTrue(screen, screen.contains("Welcome, Demo\n"));
        assertTrue(screen, screen.contains("KALYAN\n03:45 PM\n05:45 PM\n128-11-380\nRunning For Today\n"));
        // The dashboard also stores the bazar names through DBHelper, and this expects them in
        // this order.
        assertEquals(Arrays.asList("KALYAN", "MILAN DAY", "RAJDHANI NIGHT"),
                new DBHelper(RuntimeEnvironment.getApplication()).getBazar());
        assertEquals("ab-games", Jobs.server().lastRequest("bazar-list").get("app"));

        ViewPager banner = dashBoard.findViewById(R.id.view_pager_dashboard);
        // The banner pager advances without input, so reaching item 1 shows that the automatic
        // flip ran.
        assertTrue(Jobs.idleUntil(() -> banner.getCurrentItem() == 1));

        double before = user.balance;
        // The change is made while holding the server object's monitor. The finally block adds the
        // 100 back even if the reload check fails, so the shared balance is unchanged for other
        // tests.
        synchronized (Jobs.server()) {
            user.balance = before - 100;
        }
        try {
            // The wallet text can only reach before - 100 if Reload fetches the balance again and
            // reads the lowered value.
            Jobs.click(dashBoard, "Reload");
            assertTrue(Jobs.idleUntil(() -> Double.parseDouble(wallet(dashBoard)) == before - 100));
        } finally {
            synchronized (Jobs.server()) {
                user.balance += 100;
            }
        }
    }

    /** The token receiver goes with the dashboard, so a closed one no longer hears the broadcast. */
    @Test
    public void leavingTheDashboardReleasesItsTokenReceiver() {
        ActivityController<DashBoard> dashBoard = opened();
        // Exactly one registered receiver listens for token_broadcast while the dashboard is open,
        // and none remains after destroy.
        assertEquals(1, tokenReceivers());
        dashBoard.pause().stop().destroy();
        assertEquals(0, tokenReceivers());
    }

    /** On a first start the token broadcast can come before Firebase has a token. */
    @Test
    public void aTokenBroadcastBeforeTheTokenIsThereIsShown() {
        // The guard is needed because FirebaseApp keeps the default app per process, and
        // initializing it a second time throws.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()); // as the host's FirebaseInitProvider does
        }
        DashBoard dashBoard = dashboard();
        // The broadcast carries no token. The short idle lets the receiver run before the latest
        // toast is read.
        dashBoard.sendBroadcast(new Intent("token_broadcast"));
        Jobs.idleFor(50);
        assertEquals("Token", ShadowToast.getTextOfLatestToast());
    }

    private static long tokenReceivers() {
        // Reads Robolectric's record of the application's registrations and counts those whose
        // filter includes the token_broadcast action.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("token_broadcast")).count();
    }

    @Test
    public void openBazarOpensItsGameMenu() {
        DashBoard dashBoard = dashboard();
        // KALYAN shows Running For Today. Clicking its row must pass the name, both times and the
        // result unchanged into the PlayGames intent.
        row(dashBoard, "KALYAN").performClick();
        Intent next = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(PlayGames.class.getName(), next.getComponent().getClassName());
        assertEquals("KALYAN", next.getStringExtra("name"));
        assertEquals("03:45 PM", next.getStringExtra("open"));
        assertEquals("05:45 PM", next.getStringExtra("close"));
        assertEquals("128-11-380", next.getStringExtra("result"));
    }

    @Test
    public void holidayBazarSaysSoAndOpensNothing() {
        DashBoard dashBoard = dashboard();
        row(dashBoard, "RAJDHANI NIGHT").performClick();
        // A holiday bazar only shows a toast. A null next started activity proves that no screen
        // was opened.
        assertEquals("TODAY IS HOLIDAY ! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashBoard).getNextStartedActivity());
    }

    @Test
    public void tilesAndTabsOpenTheirScreens() {
        DashBoard dashBoard = dashboard();
        View screen = dashBoard.getWindow().getDecorView();
        // The super spade tile is found by id and the two tabs by their label text, and taps[i]
        // must start opens[i]. getNextStartedActivity consumes each intent, so every loop step
        // sees only the screen its own tap started.
        View[] taps = {dashBoard.findViewById(R.id.layout_super_spade), Jobs.withText(screen, "History"), Jobs.withText(screen, "Wallet")};
        Class<?>[] opens = {ActivityWacSsg.class, ReportsFragment.class, PayrollFragment.class};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            assertEquals(opens[i].getName(), shadowOf(dashBoard).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
