/*
 * Places one star line bet through the game screen, opens the star line reports from the reports
 * screen, and compares each tab's list with the bets in the server state. page finds a tab's
 * fragment by exact class, and list lays its RecyclerView out through StarLineNavigationTest.rows.
 * rows reads the text of the laid-out rows, while lines reads the adapter's item count. count
 * filters the server's bets to this user's star line bets of one status, which gives the number
 * each tab should list.
 */
package com.pritador.project.os.starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pritador.project.os.ActivityStarLineGameSingleDigit;
import com.pritador.project.os.ActivityStarLineReports;
import com.pritador.project.os.FragmentStarLineLose;
import com.pritador.project.os.FragmentStarLinePending;
import com.pritador.project.os.FragmentStarLineWin;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;
import com.pritador.project.os.ReportsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.State;

/** Star line reports, from the reports screen's star line tile: Win, Lose and My Bid list the user's star line bets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class StarLineReportsTest {

    @Test
    public void tabsListTheUsersStarLineBetsByStatus() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        State state = Jobs.server();
        // Bet count before placing, so the wait below can tell when exactly one new bet has been
        // stored.
        int bets = state.bets().size();
        android.app.Activity game = StarLineBetsTest.open("Single Digit", ActivityStarLineGameSingleDigit.class, R.id.text_v_wallet_gameAppC);
        StarLineBetsTest.type(game, R.id.three_et, "10");
        Jobs.click(game, "Place Bet");
        assertTrue(Jobs.idleUntil(() -> state.bets().size() == bets + 1));

        AppCompatActivity reports = open();
        // Each tab loads on its own, so all three are polled together; the Win and Lose checks
        // rely on bets already in the server data, not only on the one just placed.
        assertTrue(Jobs.idleUntil(() -> rows(reports, FragmentStarLineWin.class).contains("MAIN STARLINE")
                && rows(reports, FragmentStarLineLose.class).contains("TIME STARLINE")
                && rows(reports, FragmentStarLinePending.class).contains(today())));
        // Adapter counts are compared rather than laid-out children, so rows beyond the 3000-pixel
        // layout height still count.
        assertEquals(count(state, "Win"), lines(reports, FragmentStarLineWin.class));
        assertEquals(count(state, "Lose"), lines(reports, FragmentStarLineLose.class));
        assertEquals(count(state, "Pending"), lines(reports, FragmentStarLinePending.class));
        String win = rows(reports, FragmentStarLineWin.class);
        assertTrue(win, win.contains("Single Digits") && win.contains("10:00 AM") && win.contains("190"));
        assertTrue(rows(reports, FragmentStarLineLose.class).contains("137"));
    }

    /** ReportsFragment's star line tile → ActivityStarLineReports with its three tabs. */
    private static AppCompatActivity open() {
        ReportsFragment reportsScreen = Robolectric.buildActivity(ReportsFragment.class).setup().get();
        reportsScreen.findViewById(R.id.layout_star_line).performClick();
        Intent next = shadowOf(reportsScreen).getNextStartedActivity();
        assertEquals(ActivityStarLineReports.class.getName(), next.getComponent().getClassName());
        AppCompatActivity reports = Robolectric.buildActivity(ActivityStarLineReports.class, next).setup().get();
        TabLayout tabs = reports.findViewById(R.id.tablayout_reports);
        assertEquals("Win", tabs.getTabAt(0).getText());
        assertEquals("Lose", tabs.getTabAt(1).getText());
        assertEquals("My Bid", tabs.getTabAt(2).getText());
        return reports;
    }

    private static Fragment page(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Unlike ReportsTest's lookup, a fragment without a view is still returned, and
            // requireView then throws for it.
            if (f.getClass() == type) {
                return f;
            }
        }
        // A tab that was never created ends the test with its class name instead of returning
        // null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView list(AppCompatActivity activity, Class<? extends Fragment> type) {
        RecyclerView rv = page(activity, type).requireView().findViewById(R.id.recycler_history);
        StarLineNavigationTest.rows(rv);
        return rv;
    }

    /** The text of the page's rows. */
    private static String rows(AppCompatActivity activity, Class<? extends Fragment> type) {
        RecyclerView rv = list(activity, type);
        StringBuilder out = new StringBuilder();
        // Reads only laid-out children, so rows below the layout height are left out of the text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            collect(rv.getChildAt(i), out);
        }
        return out.toString();
    }

    private static int lines(AppCompatActivity activity, Class<? extends Fragment> type) {
        RecyclerView rv = list(activity, type);
        // A list that has no adapter has never been filled and counts as zero.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static boolean empty(AppCompatActivity activity, Class<? extends Fragment> type) {
        TextView info = page(activity, type).requireView().findViewById(R.id.live_orders_info_tv);
        return info.getVisibility() == View.VISIBLE && info.getText().toString().equals("No records found")
                && lines(activity, type) == 0;
    }

    private static void collect(View view, StringBuilder out) {
        // Unlike ReportsTest's collect, this keeps hidden and empty text views and adds a line for
        // each of them.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static long count(State state, String status) {
        // Matches kind, user id and status exactly, so the expected count is whatever the server
        // holds for this user in that status.
        return state.bets().stream().filter(b -> b.kind.equals("starline") && b.dpId.equals(Jobs.DP_ID)
                && b.status.equals(status)).count();
    }

    private static String today() {
        return StarLineBetsTest.today();
    }
}
