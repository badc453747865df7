/*
 * Drives the reports screen under Robolectric and reads its tab pages back as text. A bet is
 * placed through the app's own Retrofit API, the screen is built, and each page is flattened into
 * newline-joined text from its visible text views. fragment finds the shown page of an exact
 * class, page flattens it through collect, and assertions compare row fields in on-screen order.
 * Each test calls Jobs.signIn first. Checks poll with Jobs.idleUntil because the pages fill in
 * only after their network calls return.
 */
package com.pritador.project.os.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritador.project.os.ActivityKingGameReports;
import com.pritador.project.os.ActivityStarLineReports;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.Lose;
import com.pritador.project.os.Pending;
import com.pritador.project.os.R;
import com.pritador.project.os.ReportsFragment;
import com.pritador.project.os.Win;
import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * The reports screen lists the stand-in's bets for the signed-in user, tab by tab, and shows its
 * empty text to a user with no records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ReportsTest {

    /**
     * The Robolectric application context, used for Jobs.signIn and for the shared preferences
     * write in the empty-records test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportsListBetsByStatusAndRefreshLoadsThemAgain() throws Exception {
        Jobs.signIn(context);
        // Places today's bet before the screen is built so the My Bid page can list it; the stake
        // of 30 is expected to show as 30.00.
        placeBet("MILAN DAY", "7", "30");
        ReportsFragment reports = Robolectric.buildActivity(ReportsFragment.class).setup().get();

        assertEquals("Win|Lose|My Bid", tabs(reports));
        // Waits for all three pages together because each loads separately; reading them earlier
        // could see an empty or half-filled page.
        assertTrue(Jobs.idleUntil(() -> page(reports, Win.class).contains("Yesterday's Bid")
                && page(reports, Lose.class).contains("MILAN DAY") && page(reports, Pending.class).contains("Today's Bid")));
        String win = page(reports, Win.class);
        // A row reads as bazar, game name, game type, number, amount with two decimals and date,
        // one line each; day(-1) gives yesterday in dd-MM-yyyy.
        assertTrue(win, win.contains("KALYAN\nSingle Digits\nOpen\n1\n100.00\n" + day(-1)));
        String lose = page(reports, Lose.class);
        assertTrue(lose, lose.contains("MILAN DAY\nSingle Patti\nOpen\n137\n20.00\n" + day(-2)));
        String myBid = page(reports, Pending.class);
        assertTrue(myBid, myBid.contains("Today's Bid") && myBid.contains("MILAN DAY\nSingle Digits\nOpen\n7\n30.00\n" + Constants.getDates()));
        // Checks that no row shows on the wrong tab: the Win bet is KALYAN, the Lose bet is MILAN
        // DAY, and My Bid holds only today's bid.
        assertTrue(!win.contains("MILAN DAY") && !lose.contains("KALYAN") && !myBid.contains("Yesterday's Bid"));

        // Keeps the current Win view so the wait below can tell that the refresh rebuilt the page
        // rather than leaving the old one in place.
        View before = fragment(reports, Win.class).getView();
        reports.findViewById(R.id.dash_report_update).performClick();
        assertTrue(Jobs.idleUntil(() -> fragment(reports, Win.class).getView() != before
                && page(reports, Win.class).contains("Yesterday's Bid")));
        // The refresh must not add a second set of tabs.
        assertEquals("Win|Lose|My Bid", tabs(reports));
    }

    @Test
    public void reportTilesOpenStarLineAndKingReports() {
        Jobs.signIn(context);
        ReportsFragment reports = Robolectric.buildActivity(ReportsFragment.class).setup().get();
        reports.findViewById(R.id.layout_star_line).performClick();
        // getNextStartedActivity removes each recorded intent as it returns it, so the second
        // click is checked against its own intent.
        assertEquals(ActivityStarLineReports.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
        reports.findViewById(R.id.layout_king_bazar).performClick();
        assertEquals(ActivityKingGameReports.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithNoRecordsSeesEmptyTextOnEveryTab() throws Exception {
        Jobs.signIn(context);
        // a user just signed up, through the app's own sign-up call
        String dpId = SSLPinning.getRetrofit().create(RetroApi.class).saveData("Neha", "Jain", "neha@example.com",
                "neha1234", "7100000001", "ab-games", null, "1.4", "Maharashtra", "Pune", "", "mac", "device")
                .execute().body().getData().getDpId();
        // Stores the new user's id under sp_emp_id; commit writes synchronously, so the screen
        // built on the next line reads it.
        Validations.getSharedPreferences(context).edit().putString("sp_emp_id", dpId).commit();
        ReportsFragment reports = Robolectric.buildActivity(ReportsFragment.class).setup().get();
        // startsWith rather than equals, because page also collects any visible text that follows
        // the empty message.
        assertTrue(Jobs.idleUntil(() -> page(reports, Win.class).startsWith("No records found")
                && page(reports, Lose.class).startsWith("No records found")
                && page(reports, Pending.class).startsWith("No records found")));
    }

    /** Places a regular bet for the signed-in user as the game screens do. */
    private static void placeBet(String bazar, String number, String money) throws Exception {
        // Builds a one-number payload: a DataF holds the number and stake, a Game wraps it, and a
        // UserBid lists it with user, app, game name, total, bazar, today's date and game type.
        DataF entry = new DataF();
        entry.setGame(number);
        entry.setMoney(money);
        Game game = new Game();
        game.setDataF(entry);
        UserBid bid = new UserBid();
        bid.setList_game(new ArrayList<>(Collections.singletonList(game)));
        bid.setDp_id(Jobs.DP_ID);
        bid.setApp("ab-games");
        bid.setGame_name("Single Digits");
        bid.setTotal(money);
        bid.setBazar_name(bazar);
        bid.setDate(Constants.getDates());
        bid.setGame_type("Open");
        // execute runs the call synchronously; a body containing 200 is taken as success, and a
        // null body ends the test with an exception.
        assertTrue(SSLPinning.getRetrofit().create(RetroApi.class).getUserBitss(bid).execute().body().contains("200"));
    }

    /**
     * Returns today shifted by offset days in dd-MM-yyyy; for example -2 gives the day before
     * yesterday, and Calendar carries the shift across month and year ends.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    private static String tabs(Activity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tablayout_reports);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Puts a bar only between titles, so three tabs give Win|Lose|My Bid and no tabs give
            // an empty string.
            titles.append(i > 0 ? "|" : "").append(tabLayout.getTabAt(i).getText());
        }
        return titles.toString();
    }

    /** The page of this exact class that the pager shows, or null. */
    private static Fragment fragment(AppCompatActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Requires a view as well as the class, so a page fragment whose view is gone is
            // passed over; the exact class match also skips subclasses.
            if (f.getClass() == type && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The shown text of a page, one text view a line. */
    private static String page(AppCompatActivity activity, Class<?> type) {
        Fragment f = fragment(activity, type);
        StringBuilder out = new StringBuilder();
        // A missing page gives an empty string, so contains checks fail and idleUntil keeps
        // polling.
        if (f != null) {
            collect(f.getView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children, so only what the user
        // sees is compared.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add no blank lines, which keeps the expected row strings contiguous.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
