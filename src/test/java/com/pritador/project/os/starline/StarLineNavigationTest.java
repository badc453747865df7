/*
 * Walks the star line screens one after another under Robolectric. Each click's recorded intent is
 * checked for its target class and extras, then used to build the next activity, so every screen
 * receives exactly what the one before it passes. Lists are awaited with Jobs.idleUntil and
 * counted through rows, which forces a layout so that RecyclerView items exist as child views.
 * rows and click are package helpers that StarLineBetsTest and StarLineReportsTest also use.
 */
package com.pritador.project.os.starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityRegular52PanaChart;
import com.pritador.project.os.ActivityStarLineBazarList;
import com.pritador.project.os.ActivityStarLineGame;
import com.pritador.project.os.ActivityStarLineGameSingleDigit;
import com.pritador.project.os.ActivityStarLineResults;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Star line: DashBoard's tile → bazar list → a bazar's time slots → the game menu → a game screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class StarLineNavigationTest {

    @Test
    public void dashboardTileLeadsThroughBazarsAndSlotsToTheGameMenuAndAGame() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        dashBoard.findViewById(R.id.layout_star_line).performClick();
        Intent next = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(ActivityStarLineBazarList.class.getName(), next.getComponent().getClassName());

        Activity bazars = Robolectric.buildActivity(ActivityStarLineBazarList.class, next).setup().get();
        RecyclerView bazarRows = bazars.findViewById(R.id.rv_star_line_bazar);
        // Two bazars are expected from the server data; rows lays the list out again on each poll
        // so newly loaded items become children.
        assertTrue(Jobs.idleUntil(() -> rows(bazarRows) == 2));
        String screen = Jobs.visibleText(bazars);
        assertTrue(screen, screen.contains("MAIN STARLINE") && screen.contains("TIME STARLINE"));
        // Child 0 is the first laid-out row; the slot screen it opens is expected to show MAIN
        // STARLINE.
        bazarRows.getChildAt(0).performClick();
        next = shadowOf(bazars).getNextStartedActivity();
        assertEquals(ActivityStarLineResults.class.getName(), next.getComponent().getClassName());

        Activity slots = Robolectric.buildActivity(ActivityStarLineResults.class, next).setup().get();
        RecyclerView slotRows = slots.findViewById(R.id.rv_star_line_results);
        // Three slots are expected, and the checks cover a result, a closed status and a running
        // status.
        assertTrue(Jobs.idleUntil(() -> rows(slotRows) == 3));
        screen = Jobs.visibleText(slots);
        assertTrue(screen, screen.contains("MAIN STARLINE") && screen.contains("10:00 AM") && screen.contains("128-1")
                && screen.contains("Close For Today") && screen.contains("Running For Today"));
        // Row 1 is expected to be the 01:00 PM slot, as the time extra checked next confirms.
        slotRows.getChildAt(1).performClick();
        next = shadowOf(slots).getNextStartedActivity();
        assertEquals(ActivityStarLineGame.class.getName(), next.getComponent().getClassName());
        assertEquals("01:00 PM", next.getStringExtra("time"));

        Activity menu = Robolectric.buildActivity(ActivityStarLineGame.class, next).setup().get();
        RecyclerView tiles = menu.findViewById(R.id.rvBazarGames);
        TextView wallet = menu.findViewById(R.id.txt_wallet_amount);
        // The server balance is read before the wait and parsed afterwards for a compare with
        // tolerance.
        String balance = String.valueOf(Jobs.server().userById(Jobs.DP_ID).balance);
        // A wallet still showing 0 counts as not loaded yet, so the wait ends only once both the
        // tiles and the balance are present.
        assertTrue(Jobs.idleUntil(() -> rows(tiles) > 0 && !wallet.getText().toString().equals("0")));
        assertEquals(Double.parseDouble(balance), Double.parseDouble(wallet.getText().toString()), 0.001);
        assertTrue(Jobs.visibleText(menu).contains("MAIN STARLINE"));
        click(tiles, "Single Digit");
        next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityStarLineGameSingleDigit.class.getName(), next.getComponent().getClassName());
        // The bazar name reaches the game screen under the bid key.
        assertEquals("MAIN STARLINE", next.getStringExtra("bid"));
        assertEquals("01:00 PM", next.getStringExtra("time"));

        Activity game = Robolectric.buildActivity(ActivityStarLineGameSingleDigit.class, next).setup().get();
        screen = Jobs.visibleText(game);
        assertTrue(screen, screen.contains("MAIN STARLINE") && screen.contains("01:00 PM"));
    }

    @Test
    public void chartTileOpensTheRegularScreenForTheStarLineBazar() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        Intent next = StarLineBetsTest.fromMenu("52 Pana Chart");
        assertEquals(ActivityRegular52PanaChart.class.getName(), next.getComponent().getClassName());
        assertEquals("52 PANA CHART", next.getStringExtra("name"));
        Activity chart = Robolectric.buildActivity(ActivityRegular52PanaChart.class, next).setup().get();
        // Waits for the chart's bazar-date request and checks that it named the star line bazar,
        // so the regular chart screen is fed that bazar's data.
        assertTrue(Jobs.idleUntil(() -> Jobs.server().lastRequest("bazar-date") != null
                && StarLineBetsTest.BAZAR.equals(Jobs.server().lastRequest("bazar-date").get("bazar_name"))));
        assertTrue(Jobs.visibleText(chart).contains(StarLineBetsTest.BAZAR));
    }

    static int rows(RecyclerView rv) {
        // Measures and lays out at a fixed 1080 by 3000 pixels so that rows are bound as children
        // before they are counted; the result counts only rows that fit, not the adapter size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.getChildCount();
    }

    static void click(RecyclerView rv, String label) {
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Matches on the start of the tile label, so the first row in layout order whose label
            // begins with the given text is clicked.
            if (((TextView) row.findViewById(R.id.tvBazarGames)).getText().toString().startsWith(label)) {
                row.performClick();
                return;
            }
        }
        // No matching row fails the test with the missing label.
        throw new AssertionError("no tile " + label);
    }
}
