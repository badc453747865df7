/*
 * Drives the chart and pick screens under Robolectric. Each test opens a screen in the Open
 * session, reads the chips it shows, leaves some selected, stakes 5 on them and places the bet.
 * placeChart also checks that the 2 key offers exactly those panas from the 0 key's full set whose
 * digit sum ends in 2. It keeps two of the full set and adds the first offered pana. place
 * compares the bets the server stored after the count taken before the test with the expected
 * list, and checks that the wallet dropped by 5 per selected chip. The half red and even-odd tests
 * expect single and double panas to be stored under separate -SP and -DP names.
 */
package com.pritador.project.os.pana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritador.project.os.ActivityRegular52PanaChart;
import com.pritador.project.os.ActivityRegular56PanaChart;
import com.pritador.project.os.ActivityRegular77Pana9CutChart;
import com.pritador.project.os.ActivityRegularAllFigureHalfRedPana;
import com.pritador.project.os.ActivityRegularEvenOddPana;
import com.pritador.project.os.ActivityRegularFavoritePana;
import com.pritador.project.os.ActivityRegularLinePanaChart;
import com.pritador.project.os.ActivityRegularNonFavoritePana;
import com.pritador.project.os.ActivityRegularTouchChipkePana;
import com.pritador.project.os.ActivityRegularUntouchBikhrePana;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chart and pick screens: the 0 key selects the screen's panas as chips (even-odd pana: the
 * stand-in's panas of the EEO pattern, picked one by one), a digit key offers those of its digit;
 * the chips left selected are bet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ChartPanaTest {

    private Activity open(Class<? extends Activity> screen, String tile) {
        Activity a = Screens.open(screen, tile, R.id.text_v_wallet_single_game, R.id.date_architectureS);
        // Every expected bet in this class names the Open session, so each screen must have it
        // chosen before any chip is picked.
        a.findViewById(R.id.open_rd).performClick();
        return a;
    }

    /**
     * Reads the child texts in on-screen order, so lists compared against it must follow the same
     * order. A child that is not a TextView makes the cast throw.
     */
    static List<String> chips(Activity a, int groupId) {
        ViewGroup group = a.findViewById(groupId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Taps the selected chips that are not kept, which puts them back under the 0 key. */
    private static void keepOnly(Activity a, List<String> kept) {
        ViewGroup top = a.findViewById(R.id.group_top_chips);
        // The chips to drop are gathered first and clicked afterwards, because each click moves a
        // chip out of this group. Clicking inside the first loop would shift the indexes and skip
        // chips.
        List<View> drop = new ArrayList<>();
        for (int i = 0; i < top.getChildCount(); i++) {
            if (!kept.contains(((TextView) top.getChildAt(i)).getText().toString())) {
                drop.add(top.getChildAt(i));
            }
        }
        for (View chip : drop) {
            chip.performClick();
        }
        // The kept list must be in the order the chips stay in, not just contain the same panas.
        assertEquals(kept, chips(a, R.id.group_top_chips));
    }

    /** Stakes 5 on the selected chips, places them and checks dialog, wallet and stored bets. */
    private void place(Activity a, int before, double balance, List<String> expected) {
        // The count is taken before the amount is typed, and the shown total must be 5 per chip,
        // e.g. 3 chips give "15".
        int selected = chips(a, R.id.group_top_chips).size();
        Screens.type(a, R.id.amount_edt_single, "5");
        assertEquals(String.valueOf(5 * selected), Screens.text(a, R.id.total_tv_single));
        Screens.click(a, "Place Bet");
        assertEquals("Your bid has been placed successfully", Screens.placedMessage());
        assertEquals(expected, Screens.betsSince(before));
        assertEquals(balance - 5 * selected, Screens.balance(), 0.001);
    }

    /**
     * Opens a chart; its 2 key offers the chart's panas whose digits add up to 2 (mod 10), and its
     * 0 key then still selects all its panas. Keeps the first two, adds the 2 key's first and bets
     * them under the name extra.
     */
    private void placeChart(Class<? extends Activity> screen, String tile, String name, int count) {
        Activity a = open(screen, tile);
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        ViewGroup twos = a.findViewById(R.id.group_chips_single_two);
        // The 2 key is clicked again while its group is still empty, since the chips may arrive
        // only after background work finishes. assertTrue fails the test if they never do.
        assertTrue(Jobs.idleUntil(() -> {
            if (twos.getChildCount() == 0) {
                a.findViewById(R.id.two_t).performClick();
            }
            return twos.getChildCount() > 0;
        }));
        List<String> offered = chips(a, R.id.group_chips_single_two);
        // The offered list is read before the 0 key is clicked, so it reflects the 2 key alone.
        a.findViewById(R.id.zero_button).performClick();
        List<String> panas = chips(a, R.id.group_top_chips);
        assertEquals(count, panas.size());
        List<String> akdaTwo = new ArrayList<>();
        for (String pana : panas) {
            // Sums the digits and keeps the last digit of the sum, e.g. "156" gives 1+5+6 = 12,
            // and 12 % 10 = 2, so it is kept, while "128" gives 11 and is not. The collected panas
            // follow the 0 key's order, so the 2 key must offer them in that same order.
            if (pana.chars().map(c -> c - '0').sum() % 10 == 2) {
                akdaTwo.add(pana);
            }
        }
        assertEquals(akdaTwo, offered);
        keepOnly(a, panas.subList(0, 2));
        // Once two are kept, all the others must be back under the 0 key.
        assertEquals(count - 2, chips(a, R.id.group_chips_single_zero).size());
        // The offered pana is appended after the two kept ones, both in the selection and in the
        // expected bets.
        twos.getChildAt(0).performClick();
        List<String> bet = new ArrayList<>(panas.subList(0, 2));
        bet.add(offered.get(0));
        place(a, before, balance, Screens.pending(name, "Open", "5", bet));
    }

    @Test
    public void chart52BetsItsPanas() {
        placeChart(ActivityRegular52PanaChart.class, "52 Pana Chart", "52 PANA CHART", 52);
    }

    @Test
    public void chart56BetsItsPanas() {
        placeChart(ActivityRegular56PanaChart.class, "56 Pana Chart", "56 PANA CHART", 56);
    }

    @Test
    public void chart77BetsItsPanas() {
        placeChart(ActivityRegular77Pana9CutChart.class, "77 Pana 9 Cut Chart", "77 PANA 9 CUT CHART", 76);
    }

    @Test
    public void lineChartBetsItsPanas() {
        placeChart(ActivityRegularLinePanaChart.class, "Line Pana Chart", "LINE PANA CHART", 50);
    }

    @Test
    public void favoritePanaBetsItsPanas() {
        placeChart(ActivityRegularFavoritePana.class, "Favorite Pana", "FAVORITE PANA", 60);
    }

    @Test
    public void favouritePannaFixedTileBetsUnderItsName() {
        // The same screen is opened from a differently spelled tile, and the stored bets must
        // still carry the name "FAVORITE PANA".
        placeChart(ActivityRegularFavoritePana.class, "Favourite Panna", "FAVORITE PANA", 60);
    }

    @Test
    public void nonFavoritePanaBetsItsPanas() {
        placeChart(ActivityRegularNonFavoritePana.class, "Non Favorite Pana", "NON FAVORITE PANA", 60);
    }

    @Test
    public void touchChipkePanaBetsItsPanas() {
        placeChart(ActivityRegularTouchChipkePana.class, "Touch(Chipke) Pana", "TOUCH(CHIPKE) PANA", 70);
    }

    @Test
    public void untouchBikhrePanaBetsItsPanas() {
        placeChart(ActivityRegularUntouchBikhrePana.class, "Untouch(Bikhre) Pana", "UNTOUCH(BIKHRE) PANA", 50);
    }

    @Test
    public void allFigureHalfRedPanaBetsSinglesThenDoubles() {
        Activity a = open(ActivityRegularAllFigureHalfRedPana.class, "All Figure Half Red Pana");
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        a.findViewById(R.id.zero_button).performClick();
        List<String> sp = new ArrayList<>(), dp = new ArrayList<>();
        for (String pana : chips(a, R.id.group_top_chips)) {
            (pana.chars().distinct().count() == 3 ? sp : dp).add(pana);
        }
        assertEquals(40, sp.size());
        assertEquals(10, dp.size());
        // "146" and "227" lead the chart; both are kept, the double is bet apart from the single
        keepOnly(a, Arrays.asList("146", "227"));
        List<String> expected = Screens.pending("ALL FIGURE HALF RED PANA-SP", "Open", "5", Arrays.asList("146"));
        expected.addAll(Screens.pending("ALL FIGURE HALF RED PANA-DP", "Open", "5", Arrays.asList("227")));
        place(a, before, balance, expected);
    }

    @Test
    public void evenOddPanaBetsThePickedPanasByType() {
        Activity a = open(ActivityRegularEvenOddPana.class, "Even Odd Pana");
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        // Uses the same retry as the 2 key in placeChart. There is no assertTrue here, but the
        // list check below fails if the group stays empty.
        Jobs.idleUntil(() -> {
            if (chips(a, R.id.group_chips_single_zero).isEmpty()) {
                a.findViewById(R.id.zero_button).performClick();
            }
            return !chips(a, R.id.group_chips_single_zero).isEmpty();
        });
        assertEquals(Arrays.asList("245", "247", "249", "267", "269", "289", "467", "469", "489", "689",
                "223", "225", "227", "229", "445", "447", "449", "667", "669", "889"), chips(a, R.id.group_chips_single_zero));
        // The chips are picked by text, and the selected group keeps the pick order, which is why
        // "889" and "223" appear in that order in the DP bet.
        for (String pick : new String[]{"889", "245", "223"}) {
            Screens.click(a, pick);
        }
        assertEquals(Arrays.asList("889", "245", "223"), chips(a, R.id.group_top_chips));

        List<String> expected = Screens.pending("EVEN ODD PANA-SP", "Open", "5", Arrays.asList("245"));
        expected.addAll(Screens.pending("EVEN ODD PANA-DP", "Open", "5", Arrays.asList("889", "223")));
        place(a, before, balance, expected);
    }
}
