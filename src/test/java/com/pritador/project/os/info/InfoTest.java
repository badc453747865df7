/*
 * Opens each info screen as a user would: it clicks the screen's row in MoreFragment, builds the
 * activity from the intent that click started, and checks what the screen shows once its data has
 * loaded. fromMore clicks a row, and next checks the started class and builds that screen. rows
 * waits for a list to reach an exact item count, lays it out at a fixed size and collects each
 * row's text through visible. The web-view tests compare the last URL a WebView loaded. The SSG
 * test also calls the page's JavaScript interface to check that it returns to DashBoard.
 */
package com.pritador.project.os.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityHighestWinners;
import com.pritador.project.os.ActivityWacSsg;
import com.pritador.project.os.ActivityWebView;
import com.pritador.project.os.AppWebView;
import com.pritador.project.os.ContactUs;
import com.pritador.project.os.DailyBhav;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.HowToPlay;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.MoreFragment;
import com.pritador.project.os.R;
import com.pritador.project.os.paymero.LiveResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Info screens from the More menu, the web views and their callers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class InfoTest {

    @Before
    public void signIn() {
        // Runs before each test, so every screen opens signed in.
        Jobs.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void howToPlayShowsTheServersText() {
        HowToPlay screen = fromMore(R.id.how_tv_more, HowToPlay.class);
        TextView text = screen.findViewById(R.id.how_to_play_tv);
        // Only the start of the text is compared, so the check holds whatever follows it.
        assertTrue(Jobs.idleUntil(() -> text.getText().toString().startsWith("Pick a bazar, pick a game")));
    }

    @Test
    public void dailyBhavListsEachGamesRate() {
        DailyBhav screen = fromMore(R.id.bhav_more, DailyBhav.class);
        // Seven rates are expected, each row reading as a game name and then its rate. The checks
        // pin the first two rows and the last.
        String rows = rows(screen, R.id.bhav_recycler, 7);
        assertTrue(rows, rows.startsWith("Single Digit\n10 ka 95\nJodi\n10 ka 950\n"));
        assertTrue(rows, rows.endsWith("Full Sangam\n10 ka 100000\n"));
    }

    @Test
    public void contactUsShowsTheContactAndWhatsAppNumbers() {
        ContactUs screen = fromMore(R.id.contact_us_tv, ContactUs.class);
        TextView whatsApp = screen.findViewById(R.id.whatsapp_number_tv);
        // Only the WhatsApp number is awaited, and the contact number is then read directly,
        // expecting both to be filled by then.
        assertTrue(Jobs.idleUntil(() -> whatsApp.getText().toString().equals("9000000002")));
        assertEquals("9000000001", ((TextView) screen.findViewById(R.id.contact_number_tv)).getText().toString());
    }

    @Test
    public void highestWinnersListsNamesAndAmounts() {
        ActivityHighestWinners screen = fromMore(R.id.llHighestWinners, ActivityHighestWinners.class);
        // Each of the three rows gives its name line and then its amount line, in list order.
        assertEquals("Ravi K\n95000\nSunita P\n47500\nAmit S\n19000\n", rows(screen, R.id.rvHighestWinners, 3));
    }

    @Test
    public void liveResultRowOpensItsSiteInTheWebView() {
        LiveResultActivity screen = fromMore(R.id.llCheckLiveResult, LiveResultActivity.class);
        assertEquals("Live Results\n", rows(screen, R.id.recyclerView, 1));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // rows() just laid the list out, so the holder for position 0 exists and can be clicked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityWebView site = next(screen, ActivityWebView.class);
        // The web view is built from the intent the row started, and the URL it last loaded must
        // be that row's site.
        assertEquals("https://results.example/live", shadowOf(webView(site, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void panelChartRowOpensThePanelChartPage() {
        ActivityWebView chart = fromMore(R.id.about_panel, ActivityWebView.class);
        assertEquals("https://charts.example/web/site/chartp", shadowOf(webView(chart, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void ssgGameLoadsItsLaunchUrlAndTheDoneCallReturnsToTheDashboard() throws Exception {
        ActivityWacSsg games = Robolectric.buildActivity(ActivityWacSsg.class).setup().get();
        // Called only for its waiting and layout, so that the first row's holder exists. The text
        // it returns is not checked.
        rows(games, R.id.wac_ssg_recycler, 2);
        ((RecyclerView) games.findViewById(R.id.wac_ssg_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppWebView game = next(games, AppWebView.class);
        WebView page = webView(game, R.id.wvContainer);
        // The launch URL is only loaded once the page exists, so it is awaited before being
        // compared.
        assertTrue(Jobs.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertEquals("https://games.example/launch?id=11&provider=ssg", shadowOf(page).getLastLoadedUrl());
        // The launch request carries the signed-in user's id under DP_id.
        assertEquals(Jobs.DP_ID, Jobs.server().lastRequest("get-game-launchurl").get("DP_id"));

        // The interface object's class is not known at compile time here, so doneClick is found
        // and called by reflection, as page script would call it.
        Object js = shadowOf(page).getJavascriptInterface("AndroidFunction");
        js.getClass().getMethod("doneClick").invoke(js);
        Jobs.idleFor(50);
        Intent home = shadowOf(game).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), home.getComponent().getClassName());
        // Masking tests only the CLEAR_TOP bit, so other flags on the intent do not matter.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }




    /**
     * Building a new MoreFragment for each call reaches every screen from a fresh menu, with no
     * intents left over from earlier clicks.
     */
    private static <T extends Activity> T fromMore(int row, Class<T> screen) {
        MoreFragment more = Robolectric.buildActivity(MoreFragment.class).setup().get();
        more.findViewById(row).performClick();
        return next(more, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // If the click started nothing, next is null and the test fails here with an exception.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static WebView webView(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Waits for the list to hold count rows, lays it out and returns the rows' text. */
    private static String rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // An exact count is awaited rather than just a non-empty list, so a list that is still
        // filling does not pass.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        // RecyclerView creates holders only for laid-out positions. Measuring and laying out at
        // 1080 by 3000 pixels gives room for the rows, so findViewHolderForAdapterPosition does
        // not return null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(visible(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return text.toString();
    }

    private static String visible(View row) {
        // A TextView adds its text and a newline, and a ViewGroup recurses into its children in
        // order, so the texts come out depth-first. Other views add nothing, and visibility is not
        // checked.
        if (row instanceof TextView) {
            return ((TextView) row).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(visible(group.getChildAt(i)));
            }
        }
        return text.toString();
    }
}
