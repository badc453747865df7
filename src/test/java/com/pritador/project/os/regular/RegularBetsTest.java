/*
 * Robolectric tests that place a successful bet on each regular bet screen and check the result on
 * the screen and on the server. open starts the screen with the extras the games list sends, after
 * signing in and recording the test server's balance and bet count. Each test then enters numbers
 * through the screen's own controls and clicks its bet button. assertPlaced waits for the success
 * dialog and checks that the balance fell by exactly the stake and that the new bets, in order,
 * carry the expected numbers, game name, bazar and Pending status. click is static so that
 * RegularBetRefusalsTest can use it too.
 */
package com.pritador.project.os.regular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.pritador.project.os.ABR100GamesEX;
import com.pritador.project.os.ABRCutGamesEX;
import com.pritador.project.os.ActivityDigitBasedJodi;
import com.pritador.project.os.ActivityFullSangam;
import com.pritador.project.os.ActivityGroupJodi;
import com.pritador.project.os.ActivityHalfSangam;
import com.pritador.project.os.ActivityJodiCount;
import com.pritador.project.os.ActivityJodiEvenOdd;
import com.pritador.project.os.ActivityRedBracket;
import com.pritador.project.os.GameAppC;
import com.pritador.project.os.HalfRedGamesEX;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.JodiGamesEX;
import com.pritador.project.os.PrimeJodiGamesEX;
import com.pritador.project.os.R;
import com.pritador.project.os.SangamGame;
import com.pritador.project.os.SinglePattiGamesEX;
import com.pritador.project.os.TriplePattiGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.State;

/**
 * Each regular bazar bet screen, opened as RegularBazarGamesAdapter opens it, places a bet on two
 * or more numbers: its dialog shows the stand-in's message, the wallet drops by the stake and the
 * entries are kept as pending bets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RegularBetsTest {
    /**
     * Set by open and read by every helper, so open must come first in each test.
     */
    private Activity screen;
    private double balanceBefore;
    /**
     * Number of bets stored before the test; assertPlaced takes the list from this index on, so it
     * sees only the new ones.
     */
    private int betsBefore;

    /** Starts the screen with the adapter's extras and waits for the wallet and the dates. */
    private void open(Class<? extends Activity> type, String game, String name, int wallet, int dates) {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        balanceBefore = Jobs.server().userById(Jobs.DP_ID).balance;
        betsBefore = Jobs.server().bets().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("bazar_games", game).putExtra("name", name).putExtra("bid", "KALYAN")
                .putExtra("open", "03:45 PM").putExtra("close", "05:45 PM");
        screen = Robolectric.buildActivity(type, intent).setup().get();
        // The wallet text leaves "0" once the balance has loaded, so the signed-in user's balance
        // must be non-zero for open to return.
        assertTrue(Jobs.idleUntil(() -> !text(wallet).equals("0")
                && ((Spinner) screen.findViewById(dates)).getAdapter() != null));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    /** Clicks the button that reads this text. */
    static void click(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on part of the text, so "Add" would also
        // find "Add More"; the loop below keeps only an exact match, ignoring case.
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The first exact match, in the order the views were found, is the one clicked.
            if (((TextView) view).getText().toString().equalsIgnoreCase(label)) {
                view.performClick();
                return;
            }
        }
        // Reached only when no view reads the label exactly, so the test fails and names the
        // missing label.
        throw new AssertionError("no " + label);
    }

    /** Taps the digit button until the numbers from games-patti are there, then picks these. */
    private void pick(int digit, int group, String... numbers) {
        ViewGroup chips = screen.findViewById(group);
        // The tap is repeated on each poll until the chips arrive, so a tap made before the
        // numbers loaded is tried again.
        assertTrue(Jobs.idleUntil(() -> {
            tap(digit);
            return chips.getChildCount() > 0;
        }));
        for (String number : numbers) {
            // Chips are matched by their exact text; a number with no chip is skipped without an
            // error, and assertPlaced then fails on the number list.
            for (int i = 0; i < chips.getChildCount(); i++) {
                Chip chip = (Chip) chips.getChildAt(i);
                if (chip.getText().toString().equals(number)) {
                    chip.performClick();
                    break;
                }
            }
        }
    }

    /** Unchecks selected chips from the first on until only the last `keep` stay selected. */
    private void keep(int keep) {
        // Screens differ in which group holds the selected chips: some have group_top_chips,
        // others chip_group.
        ViewGroup top = screen.findViewById(R.id.group_top_chips) != null
                ? screen.findViewById(R.id.group_top_chips) : screen.findViewById(R.id.chip_group);
        // Each click here must remove the chip from the group, or the loop never ends; with ten
        // chips and keep 2, the first eight are clicked in turn and the last two stay.
        while (top.getChildCount() > keep) {
            top.getChildAt(0).performClick();
        }
    }

    /**
     * Types into the field and picks the first suggestion the list shows for it. Picking puts the
     * suggestion in the field, which asks for suggestions again: their answer lands before the next
     * step, as it would for a user.
     */
    private void choose(int field, String typed, int list) {
        type(field, typed);
        ListView view = screen.findViewById(list);
        // The first suggestion must also start with the typed text, so suggestions left over from
        // an earlier entry are not picked.
        assertTrue(Jobs.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0
                && view.getAdapter().getItem(0).toString().startsWith(typed)));
        // Clicking position 0 with no view picks the first suggestion the adapter holds.
        view.performItemClick(null, 0, 0);
        // Lets the second suggestion request, which the picked text starts, finish before the next
        // field is filled.
        Jobs.idleFor(300);
    }

    /** The confirmation shows the stand-in's message; the stake left the wallet; the bets wait. */
    private void assertPlaced(double stake, String name, String... numbers) {
        // Waits until the latest dialog has its message view, meaning the success dialog has been
        // built.
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your bid has been placed successfully",
                ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        State state = Jobs.server();
        // The whole stake leaves the wallet once; for example, 20 and 15 on two digits take 35.
        assertEquals(balanceBefore - stake, state.userById(Jobs.DP_ID).balance, 0.001);
        // Only the bets added since open are checked, and their order must match the numbers
        // passed in.
        List<State.Bet> placed = state.bets().subList(betsBefore, state.bets().size());
        List<String> placedNumbers = new ArrayList<>();
        for (State.Bet bet : placed) {
            placedNumbers.add(bet.number);
            // Every new bet must carry the screen's name extra as its game name, the KALYAN bid
            // extra as its bazar, and Pending as its status.
            assertEquals(name, bet.gameName);
            assertEquals("KALYAN", bet.bazar);
            assertEquals("Pending", bet.status);
        }
        assertEquals(Arrays.asList(numbers), placedNumbers);
    }

    @Test
    public void singleDigit() {
        // The game extra and the name extra differ slightly here; the bets carry the name extra.
        open(GameAppC.class, "Single Digit", "Single Digits", R.id.text_v_wallet_gameAppC, R.id.city_spinner_architech);
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        type(R.id.two_et, "20");
        type(R.id.seven_et, "15");
        click(screen, "Place bet");
        // 20 on digit 2 and 15 on digit 7 give 35.
        assertPlaced(35, "Single Digits", "2", "7");
    }

    @Test
    public void singlePatti() {
        open(SinglePattiGamesEX.class, "Single Pana", "Single Patti", R.id.text_v_wallet_single_game, R.id.date_architectureS);
        pick(R.id.one_t, R.id.group_chips_single_one, "128", "137");
        type(R.id.amount_edt_single, "10");
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        click(screen, "Place bet");
        // Two panas from the 1 button at 10 each make a stake of 20.
        assertPlaced(20, "Single Patti", "128", "137");
    }

    @Test
    public void triplePatti() {
        open(TriplePattiGame.class, "Triple Pana", "Triple Patti", R.id.text_v_wallet_triple, R.id.city_spinner_architech_triple);
        ((RadioButton) screen.findViewById(R.id.close_rd_triple)).setChecked(true);
        type(R.id.one_et_triple, "10");
        type(R.id.five_et_triple, "15");
        click(screen, "Place bet");
        // Triple amounts on 1 and 5 become the panas 111 and 555: 10 + 15 = 25.
        assertPlaced(25, "Triple Patti", "111", "555");
    }

    @Test
    public void tripleAmountUnderFiveIsLeftOutOfTheTotal() {
        open(TriplePattiGame.class, "Triple Pana", "Triple Patti", R.id.text_v_wallet_triple, R.id.city_spinner_architech_triple);
        ((RadioButton) screen.findViewById(R.id.close_rd_triple)).setChecked(true);
        type(R.id.one_et_triple, "10");
        type(R.id.five_et_triple, "3");
        // 3 is under five, so the total counts only the 10; it shows as "10.0" and only 111 is
        // bet.
        assertEquals("10.0", text(R.id.total_et_triple));
        click(screen, "Place bet");
        assertPlaced(10, "Triple Patti", "111");
    }

    @Test
    public void abr100() {
        open(ABR100GamesEX.class, "ABR 100", "ABR 100", R.id.text_v_wallet_single_game, R.id.date_architectureS);
        tap(R.id.zero_button);
        // Keeps the last two of the chips the zero button put up; on this screen they are expected
        // to be 790 and 890, at 10 each.
        keep(2);
        type(R.id.amount_edt_single, "10");
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        click(screen, "Place bet");
        assertPlaced(20, "ABR 100", "790", "890");
    }

    @Test
    public void abrCut() {
        open(ABRCutGamesEX.class, "ABR Cut", "ABR CUT", R.id.text_v_wallet_single_game, R.id.date_architectureS);
        tap(R.id.zero_button);
        keep(2);
        type(R.id.amount_edt_single, "10");
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        click(screen, "Place bet");
        // The same steps on the cut screen are expected to leave 579 and 680.
        assertPlaced(20, "ABR CUT", "579", "680");
    }

    @Test
    public void halfRed() {
        open(HalfRedGamesEX.class, "Half Red", "HALF RED", R.id.text_v_wallet_single_game, R.id.date_architectureS);
        tap(R.id.zero_button);
        keep(2);
        type(R.id.amount_edt_single, "10");
        // No session radio is chosen here before the bet.
        click(screen, "Place bet");
        assertPlaced(20, "HALF RED", "83", "94");
    }

    @Test
    public void jodi() {
        open(JodiGamesEX.class, "Jodi", "Jodi", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        // Jodis 45 and 72 are picked from the chips behind the zero button.
        pick(R.id.zero_button, R.id.group_chips_single_zero, "45", "72");
        type(R.id.amount_edt_jodi_game, "10");
        click(screen, "Place bet");
        assertPlaced(20, "Jodi", "45", "72");
    }

    @Test
    public void primeJodi() {
        open(PrimeJodiGamesEX.class, "Prime Jodi", "PRIME JODI", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        pick(R.id.zero_button, R.id.group_chips_single_zero, "13", "97");
        type(R.id.amount_edt_jodi_game, "10");
        click(screen, "Place bet");
        assertPlaced(20, "PRIME JODI", "13", "97");
    }

    @Test
    public void redBracket() {
        open(ActivityRedBracket.class, "Red Bracket", "Red Bracket", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        pick(R.id.zero_button, R.id.group_chips_single_zero, "16", "50");
        type(R.id.amount_edt_jodi_game, "10");
        click(screen, "Place bet");
        assertPlaced(20, "Red Bracket", "16", "50");
    }

    @Test
    public void jodiEvenOdd() {
        open(ActivityJodiEvenOdd.class, "Jodi Even Odd", "JODI EVEN ODD", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        tap(R.id.zero_button);
        keep(2);
        type(R.id.amount_edt_jodi_game, "10");
        click(screen, "Place bet");
        // Keeping the last two chips is expected to leave 68 and 88.
        assertPlaced(20, "JODI EVEN ODD", "68", "88");
    }

    @Test
    public void sangam() {
        open(SangamGame.class, "Sangam", "Sangam", R.id.text_v_wallet_sangam, R.id.city_spinner_architech_sangam);
        type(R.id.zero_et_sangam, "10");
        type(R.id.nine_et_sangam, "20");
        click(screen, "Place bet");
        // Amounts on the 0 and 9 fields give bets on 0 and 9: 10 + 20 = 30.
        assertPlaced(30, "Sangam", "0", "9");
    }

    @Test
    public void sangamAmountSetToZeroLeavesTheTotal() {
        open(SangamGame.class, "Sangam", "Sangam", R.id.text_v_wallet_sangam, R.id.city_spinner_architech_sangam);
        type(R.id.zero_et_sangam, "50");
        type(R.id.nine_et_sangam, "20");
        type(R.id.zero_et_sangam, "0");
        // Setting 0 back to 0 takes its 50 out of the total and leaves the 20 on 9, shown as
        // "20.0", so only 9 is bet.
        assertEquals("20.0", text(R.id.total_et_sangam));
        click(screen, "Place bet");
        assertPlaced(20, "Sangam", "9");
    }

    @Test
    public void halfSangam() {
        open(ActivityHalfSangam.class, "Half Sangam", "HALF SANGAM", R.id.text_v_wallet_gameAppC_half, R.id.date_half);
        // Each row holds an open digit, a close pana and points; the two rows give 10 + 20 = 30.
        String[][] entries = {{"5", "128", "10"}, {"7", "359", "20"}};
        for (String[] entry : entries) {
            choose(R.id.openhalfpana, entry[0], R.id.listview_open_digit);
            choose(R.id.closehalfpana, entry[1], R.id.listviewopenclosepana);
            type(R.id.enter_points, entry[2]);
            tap(R.id.addmorehalf);
        }
        // The half sangam total shows with no decimals, unlike the triple and sangam totals.
        assertEquals("30", text(R.id.halftotalamount));
        click(screen, "Place bet");
        // Each bet number is the digit and the pana joined by a hyphen, in the order the rows were
        // added.
        assertPlaced(30, "HALF SANGAM", "5-128", "7-359");
    }

    @Test
    public void fullSangam() {
        open(ActivityFullSangam.class, "Full Sangam", "FULL SANGAM", R.id.text_v_wallet_full, R.id.date_full);
        String[][] entries = {{"128", "359", "10"}, {"140", "679", "20"}};
        for (String[] entry : entries) {
            choose(R.id.openpana, entry[0], R.id.listview_open_pana);
            choose(R.id.closepana, entry[1], R.id.listview_close_pana);
            type(R.id.enter_points, entry[2]);
            click(screen, "Add More");
        }
        click(screen, "Place Bet");
        // Each bet number is the open pana and the close pana joined by a hyphen.
        assertPlaced(30, "FULL SANGAM", "128-359", "140-679");
    }

    /** Types the digits and amount, adds the jodis the stand-in returns for them and bets them. */
    private void betJodis(String digits, String amount) {
        type(R.id.edtDigits, digits);
        type(R.id.amountEditText, amount);
        click(screen, "Add");
        // Waits until the jodis the server returned for the digits have been counted, before
        // betting them.
        assertTrue(Jobs.idleUntil(() -> !text(R.id.txt_bids).equals("0")));
        click(screen, "Place Bet");
    }

    @Test
    public void digitBasedJodi() {
        open(ActivityDigitBasedJodi.class, "Digit Based Jodi", "DIGIT BASED JODI", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        ((RadioButton) screen.findViewById(R.id.close_rd_jodi)).setChecked(true);
        betJodis("4", "5");
        // Digit 4 on the close session gives ten jodis at 5 each, a stake of 50.
        assertPlaced(50, "DIGIT BASED JODI", "04", "14", "24", "34", "44", "54", "64", "74", "84", "94");
    }

    @Test
    public void groupJodi() {
        open(ActivityGroupJodi.class, "Group Jodi", "Group Jodi", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        betJodis("12", "5");
        // Digits 12 give eight jodis: 8 × 5 = 40.
        assertPlaced(40, "Group Jodi", "12", "17", "21", "26", "62", "67", "71", "76");
    }

    @Test
    public void jodiCount() {
        open(ActivityJodiCount.class, "Jodi Count", "JODI COUNT", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        betJodis("5", "5");
        // Digit 5 gives ten jodis at 5 each, a stake of 50.
        assertPlaced(50, "JODI COUNT", "05", "14", "23", "32", "41", "50", "69", "78", "87", "96");
    }
}
