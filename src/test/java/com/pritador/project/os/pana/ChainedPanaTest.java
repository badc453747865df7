package com.pritador.project.os.pana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.pritador.project.os.ActivityRegularChoicePanna;
import com.pritador.project.os.ActivityRegularPannaDifference;
import com.pritador.project.os.ActivityRegularPannaFamily;
import com.pritador.project.os.ActivityRegularTwoDigitPanel;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.State;

/**
 * Choice panna, panna difference, panna family and two digit panel: the panas the stand-in finds
 * for the digits are listed by type, and placing sends one bet per type and session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ChainedPanaTest {
    private static final List<String> SP_1_TO_0 = Arrays.asList("120", "130", "140", "150", "160", "170", "180", "190");
    private static final List<String> DP_1_TO_0 = Arrays.asList("110", "100");

    private Activity open(Class<? extends Activity> screen, String tile) {
        return Screens.open(screen, tile, R.id.text_v_wallet_triple, R.id.city_spinner_architech_triple);
    }

    /** Picks the session, gives the stake and adds the panas of the digits typed so far. */
    private void add(Activity a, int session, String digits) {
        ((RadioButton) a.findViewById(session)).performClick();
        if (digits != null) {
            Screens.type(a, R.id.edtSPMotor, digits);
        }
        Screens.type(a, R.id.amountEditText, "5");
        String bids = Screens.text(a, R.id.txt_bids);
        Screens.click(a, "+ Add More");
        Jobs.idleUntil(() -> !Screens.text(a, R.id.txt_bids).equals(bids));
    }

    /** Places the listed bets and checks the dialog, the wallet and what the stand-in stored. */
    private void place(Activity a, int before, double balance, List<String> expected) {
        Screens.click(a, "Place Bet");
        assertEquals("Your bid has been placed successfully", Screens.placedMessage());
        assertEquals(expected, Screens.betsSince(before));
        assertEquals(balance - 5 * expected.size(), Screens.balance(), 0.001);
    }

    /**
     * Places with the stand-in's balance cut to `enough`, so a later bet of the chain is refused,
     * then gives the balance back, less what was taken, for the next place.
     */
    private static void placeRefusedAfter(Activity a, double enough) {
        State.User user = Jobs.server().userById(Jobs.DP_ID);
        double balance = user.balance;
        user.balance = enough;
        Screens.click(a, "Place Bet");
        assertTrue(Jobs.idleUntil(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast())));
        user.balance = balance - (enough - user.balance);
    }

    private static List<String> join(List<String> a, List<String> b) {
        List<String> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    @Test
    public void choicePannaBetsEachChosenType() {
        choicePanna(false);
    }

    /** Placing again after a refused bet sends that bet once, and not the one accepted before it. */
    @Test
    public void choicePannaRetrySendsTheRefusedBetAlone() {
        choicePanna(true);
    }

    private void choicePanna(boolean refusedFirst) {
        Activity a = open(ActivityRegularChoicePanna.class, "Choice Pana");
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        ((CheckBox) a.findViewById(R.id.cbSP)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.cbDP)).setChecked(true);
        Screens.type(a, R.id.etLeftDigit, "1");
        Screens.type(a, R.id.etRightDigit, "0");
        add(a, R.id.open_rd_triple, null);
        assertEquals(join(SP_1_TO_0, DP_1_TO_0), Screens.rows(a, R.id.rvChoicePanna));
        assertEquals("50", Screens.text(a, R.id.txt_total));
        if (refusedFirst) {
            placeRefusedAfter(a, 40);
        }

        place(a, before, balance, join(Screens.pending("Choice Panna-SP", "Open", "5", SP_1_TO_0),
                Screens.pending("Choice Panna-DP", "Open", "5", DP_1_TO_0)));
    }

    @Test
    public void pannaDifferenceBetsEachType() {
        Activity a = open(ActivityRegularPannaDifference.class, "Pana Difference");
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        add(a, R.id.open_rd_triple, "9");
        assertEquals(join(SP_1_TO_0, DP_1_TO_0), Screens.rows(a, R.id.rvSPMotor));

        place(a, before, balance, join(Screens.pending("PANA DIFFRENCE-SP", "Open", "5", SP_1_TO_0),
                Screens.pending("PANA DIFFRENCE-DP", "Open", "5", DP_1_TO_0)));
    }

    /** A second bet after OK sends its own panas, each once. */
    @Test
    public void pannaFamilyBetsEachTypeTwiceInARow() {
        Activity a = open(ActivityRegularPannaFamily.class, "Pana Family");
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        add(a, R.id.close_rd_triple, "112");
        List<String> sp = Arrays.asList("126", "167"), dp = Arrays.asList("112", "117", "266", "667");
        assertEquals(join(sp, dp), Screens.rows(a, R.id.rvSPMotor));

        place(a, before, balance, join(Screens.pending("PANA FAMILLY-SP", "Close", "5", sp),
                Screens.pending("PANA FAMILLY-DP", "Close", "5", dp)));

        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        balance = Screens.balance();
        before = Jobs.server().bets().size();
        add(a, R.id.close_rd_triple, "113");
        sp = Arrays.asList("136", "168");
        dp = Arrays.asList("113", "118", "366", "668");
        place(a, before, balance, join(Screens.pending("PANA FAMILLY-SP", "Close", "5", sp),
                Screens.pending("PANA FAMILLY-DP", "Close", "5", dp)));
    }

    @Test
    public void twoDigitPanelBetsEachTypeAndSession() {
        twoDigitPanel(false);
    }

    /** Placing again after a refused bet sends it and the rest, but not the bet accepted before it. */
    @Test
    public void twoDigitPanelRetryLeavesOutTheAcceptedBet() {
        twoDigitPanel(true);
    }

    private void twoDigitPanel(boolean refusedFirst) {
        Activity a = open(ActivityRegularTwoDigitPanel.class, "Two Digit Panel");
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        add(a, R.id.open_rd_triple, "12");
        add(a, R.id.close_rd_triple, null);
        List<String> sp = Arrays.asList("123", "124", "125", "126", "127", "128", "129", "120"), dp = Arrays.asList("112", "122");
        assertEquals(join(join(sp, dp), join(sp, dp)), Screens.rows(a, R.id.rvTwoDigitPanel));
        assertEquals("20", Screens.text(a, R.id.txt_bids));
        if (refusedFirst) {
            placeRefusedAfter(a, 40);
            Screens.type(a, R.id.amountEditText, "5");
        }

        place(a, before, balance, join(join(Screens.pending("TWO DIGIT PANEL-SP", "Open", "5", sp),
                        Screens.pending("TWO DIGIT PANEL-SP", "Close", "5", sp)),
                join(Screens.pending("TWO DIGIT PANEL-DP", "Open", "5", dp),
                        Screens.pending("TWO DIGIT PANEL-DP", "Close", "5", dp))));
    }
}
