/*
 * Robolectric tests that drive the pana bet screens and check that each refuses a bad entry on the
 * device. Each test opens a screen through Screens.open from the bazar's game list, selects the
 * open session, types digits and a stake, and clicks buttons by their label. A refused add is
 * judged by the latest toast and the bid count on screen. A refused stake is judged by comparing
 * the test server's last bet request, stored bet count and wallet balance before and after Place
 * Bet.
 */
package com.pritador.project.os.pana;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;

import com.pritador.project.os.ActivityRegular52PanaChart;
import com.pritador.project.os.ActivityRegularChoicePanna;
import com.pritador.project.os.ActivityRegularSPMotor;
import com.pritador.project.os.ActivityRegularTwoDigitPanel;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The pana screens refuse digits that make no pana, and stakes above the wallet without asking the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RefusalPanaTest {
    /**
     * Toast text the screens show when the stake exceeds the wallet; it is compared character for
     * character.
     */
    private static final String SHORT = "You don't have sufficient wallet amount Please Deposite your account !";

    /**
     * Opens a screen that uses the triple layout's wallet and date ids, then selects its open
     * session; the choice, motor and two digit screens share these ids.
     */
    private Activity openTriple(Class<? extends Activity> screen, String tile) {
        Activity a = Screens.open(screen, tile, R.id.text_v_wallet_triple, R.id.city_spinner_architech_triple);
        a.findViewById(R.id.open_rd_triple).performClick();
        return a;
    }

    /** Places, and checks that the screen says the wallet is short and nothing reached the server. */
    private static void assertRefusedForStake(Activity a) {
        // These values are taken before the click: if the screen sent a bet, the last request, the
        // bet count or the balance would differ afterwards.
        Map<String, String> lastBet = Jobs.server().lastRequest("users-bet");
        int bets = Jobs.server().bets().size();
        double balance = Screens.balance();
        Screens.click(a, "Place Bet");
        // Gives any request the click started time to reach the test server before the comparisons
        // run.
        Jobs.idleFor(300);
        assertEquals(SHORT, ShadowToast.getTextOfLatestToast());
        assertEquals(lastBet, Jobs.server().lastRequest("users-bet"));
        assertEquals(bets, Jobs.server().bets().size());
        assertEquals(balance, Screens.balance(), 0.001);
    }

    @Test
    public void choicePannaWithDigitsOfNoPanaSaysSo() {
        Activity a = openTriple(ActivityRegularChoicePanna.class, "Choice Pana");
        ((CheckBox) a.findViewById(R.id.cbTP)).setChecked(true);
        Screens.type(a, R.id.etLeftDigit, "1");
        Screens.type(a, R.id.etRightDigit, "2");
        Screens.type(a, R.id.amountEditText, "5");
        Screens.click(a, "+ Add More");
        // Digits 1 and 2 with the TP box checked are expected to form no pana, so the add is
        // refused and the bid count stays 0.
        Jobs.idleUntil(() -> "Please enter valid digits".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please enter valid digits", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Screens.text(a, R.id.txt_bids));
    }

    @Test
    public void motorGivenAgainAddsNoPanaAndSaysSo() {
        Activity a = openTriple(ActivityRegularSPMotor.class, "SP Motor");
        Screens.type(a, R.id.edtSPMotor, "1234");
        Screens.type(a, R.id.amountEditText, "5");
        Screens.click(a, "+ Add More");
        // Digits 1234 are expected to give four panas; waiting on the count makes sure the first
        // add has finished before it is repeated.
        Jobs.idleUntil(() -> Screens.text(a, R.id.txt_bids).equals("4"));
        Screens.click(a, "+ Add More");
        // Adding the same digits again adds nothing: the toast appears and the count stays at 4.
        Jobs.idleUntil(() -> "Please enter valid digits".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please enter valid digits", ShadowToast.getTextOfLatestToast());
        assertEquals("4", Screens.text(a, R.id.txt_bids));
    }

    @Test
    public void motorStakeAboveWalletIsRefused() {
        Activity a = openTriple(ActivityRegularSPMotor.class, "SP Motor");
        Screens.type(a, R.id.edtSPMotor, "1234");
        Screens.type(a, R.id.amountEditText, "100000");
        Screens.click(a, "+ Add More");
        // The add itself succeeds at 100000 a pana; the refusal is expected only at Place Bet.
        Jobs.idleUntil(() -> Screens.text(a, R.id.txt_bids).equals("4"));
        assertRefusedForStake(a);
    }

    @Test
    public void twoDigitPanelStakeAboveWalletIsRefused() {
        Activity a = openTriple(ActivityRegularTwoDigitPanel.class, "Two Digit Panel");
        Screens.type(a, R.id.edtSPMotor, "12");
        Screens.type(a, R.id.amountEditText, "100000");
        Screens.click(a, "+ Add More");
        // Digits 12 are expected to give ten panas.
        Jobs.idleUntil(() -> Screens.text(a, R.id.txt_bids).equals("10"));
        assertRefusedForStake(a);
    }

    @Test
    public void chartStakeAboveWalletIsRefused() {
        // The chart screen uses the single game layout's wallet and date ids and its own open
        // radio, so it is opened directly instead of through openTriple.
        Activity a = Screens.open(ActivityRegular52PanaChart.class, "52 Pana Chart", R.id.text_v_wallet_single_game, R.id.date_architectureS);
        a.findViewById(R.id.open_rd).performClick();
        a.findViewById(R.id.zero_button).performClick();
        Screens.type(a, R.id.amount_edt_single, "100000");
        // 5200000 is 52 entries at 100000 each, so the zero button's choice counts 52 panas in the
        // total.
        assertEquals("5200000", Screens.text(a, R.id.total_tv_single));
        assertRefusedForStake(a);
    }
}
