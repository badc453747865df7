/*
 * Places bets on each star line game screen and checks what the server state recorded. signIn
 * records the balance and the bet count before each test. open reaches a screen through fromMenu
 * and waits until its wallet shows the server balance; the test then types numbers and amounts and
 * taps Place Bet. placed waits for the confirmation dialog and reads the bets added since, and
 * assertPlaced matches their numbers in order along with the lowered balance. The static helpers
 * open, fromMenu, type, addMore and today are reused by the other star line tests.
 */
package com.pritador.project.os.starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pritador.project.os.ActivityStarLineChoicePanna;
import com.pritador.project.os.ActivityStarLineDPMotor;
import com.pritador.project.os.ActivityStarLineGame;
import com.pritador.project.os.ActivityStarLineGameSingleDigit;
import com.pritador.project.os.ActivityStarLineGameSinglePatti;
import com.pritador.project.os.ActivityStarLineGameTriplePatti;
import com.pritador.project.os.ActivityStarLineSPMotor;
import com.pritador.project.os.ActivityStarLineTwoDigitPanel;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.State;

/**
 * Each star line game screen, opened from the game menu of a running slot: numbers and amounts in,
 * Place Bet → the confirmation, the stand-in's wallet lowered by the stake and the bets stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class StarLineBetsTest {
    /**
     * The bazar and slot handed to the game menu; placed expects every new bet to carry them, with
     * the slot stored as the game type.
     */
    static final String BAZAR = "MAIN STARLINE", SLOT = "01:00 PM", PLACED = "Your bid has been placed successfully";
    private State state;
    /**
     * Balance when the test starts, from which every stake is subtracted.
     */
    private double before;
    /**
     * Index of the first bet this test adds; placed takes the sublist from here, so bets already
     * held are ignored.
     */
    private int betsBefore;

    @Before
    public void signIn() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        state = Jobs.server();
        before = state.userById(Jobs.DP_ID).balance;
        betsBefore = state.bets().size();
    }

    @Test
    public void singleDigit() {
        Activity game = open("Single Digit", ActivityStarLineGameSingleDigit.class, R.id.text_v_wallet_gameAppC);
        type(game, R.id.zero_et, "20");
        type(game, R.id.five_et, "30");
        Jobs.click(game, "Place Bet");
        // Amounts of 20 on 0 and 30 on 5 make two bets and a stake of 50, expected in the order 0
        // then 5.
        assertPlaced(50, "Single Digits", "0", "5");
    }

    @Test
    public void singlePatti() {
        pattiOf("Single Pana", "Single Patti", false);
    }

    @Test
    public void pattisPickedAfterTheAmountAreBet() {
        pattiOf("Single Pana", "Single Patti", true);
    }

    /**
     * Covers both orders of typing the amount and checking chips; either way two chips at 15 each
     * must give two bets and a stake of 30.
     */
    private void pattiOf(String tile, String gameName, boolean amountFirst) {
        Activity game = open(tile, ActivityStarLineGameSinglePatti.class, R.id.text_v_wallet_single_game);
        ChipGroup digitOne = game.findViewById(R.id.group_chips_single_one);
        // Taps the digit 1 button again on each poll until its chip group fills, since the group
        // can still be empty right after the screen opens.
        assertTrue(Jobs.idleUntil(() -> {
            game.findViewById(R.id.one_t).performClick();
            return digitOne.getChildCount() > 0;
        }));
        // The first two chips are picked whatever their pannas are, and their texts become the
        // expected numbers.
        Chip first = (Chip) digitOne.getChildAt(0), second = (Chip) digitOne.getChildAt(1);
        if (amountFirst) {
            type(game, R.id.amount_edt_single, "15");
        }
        first.setChecked(true);
        second.setChecked(true);
        if (!amountFirst) {
            type(game, R.id.amount_edt_single, "15");
        }
        Jobs.click(game, "Place Bet");
        assertPlaced(30, gameName, first.getText().toString(), second.getText().toString());
    }

    @Test
    public void triplePatti() {
        Activity game = open("Triple Pana", ActivityStarLineGameTriplePatti.class, R.id.text_v_wallet_triple);
        type(game, R.id.one_et_triple, "10");
        type(game, R.id.seven_et_triple, "25");
        Jobs.click(game, "Place Bet");
        // 10 on digit 1 and 25 on digit 7 become the triple pannas 111 and 777, a stake of 35.
        assertPlaced(35, "Triple Patti", "111", "777");
    }

    @Test
    public void spMotor() {
        Activity game = open("SP Motor", ActivityStarLineSPMotor.class, R.id.text_v_wallet_triple);
        type(game, R.id.edtSPMotor, "1234");
        type(game, R.id.amountEditText, "10");
        // Waits until at least four pannas are listed from the digits 1234.
        addMore(game, 4);
        RecyclerView slip = game.findViewById(R.id.rvSPMotor);
        // Lays the slip out so that its first row exists as a child before its delete icon is
        // tapped.
        StarLineNavigationTest.rows(slip);
        slip.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // After one of four rows is removed, three bets of 10 remain, giving 3 bids and a total of
        // 30; the expected numbers show the 123 row was the one deleted.
        assertEquals("3", ((TextView) game.findViewById(R.id.txt_bids)).getText().toString());
        assertEquals("30", ((TextView) game.findViewById(R.id.txt_total)).getText().toString());
        Jobs.click(game, "Place Bet");
        assertPlaced(30, "SP Motor", "124", "134", "234");
    }

    @Test
    public void dpMotor() {
        Activity game = open("DP Motor", ActivityStarLineDPMotor.class, R.id.text_v_wallet_triple);
        type(game, R.id.edtSPMotor, "1234");
        type(game, R.id.amountEditText, "10");
        // The number of listed pannas is read from the screen rather than fixed, and the stored
        // bets must match it.
        int count = addMore(game, 1);
        Jobs.click(game, "Place Bet");
        assertEquals(count, placed("DP Motor").size());
    }

    @Test
    public void choicePanna() {
        Activity game = open("Choice Pana", ActivityStarLineChoicePanna.class, R.id.text_v_wallet_triple);
        ((CheckBox) game.findViewById(R.id.cbSP)).setChecked(true);
        ((CheckBox) game.findViewById(R.id.cbDP)).setChecked(true);
        type(game, R.id.etLeftDigit, "1");
        type(game, R.id.etMiddleDigit, "2");
        type(game, R.id.amountEditText, "10");
        int count = addMore(game, 2);
        Jobs.click(game, "Place Bet");
        // With SP and DP both checked, stored names may be either; the last bet being DP shows the
        // DP pannas come after the SP ones.
        List<State.Bet> bets = placed("Choice Panna-SP", "Choice Panna-DP");
        assertEquals(count, bets.size());
        assertEquals("Choice Panna-DP", bets.get(bets.size() - 1).gameName);
    }

    @Test
    public void twoDigitPanel() {
        Activity game = open("Two Digit Panel", ActivityStarLineTwoDigitPanel.class, R.id.text_v_wallet_triple);
        type(game, R.id.edtSPMotor, "12");
        type(game, R.id.amountEditText, "10");
        int count = addMore(game, 2);
        Jobs.click(game, "Place Bet");
        // Any of the three panel kinds may be stored; only the total count is compared.
        assertEquals(count, placed("TWO DIGIT PANEL-SP", "TWO DIGIT PANEL-DP", "TWO DIGIT PANEL-TP").size());
    }

    /** Opens a game screen from the game menu's tile and waits for its wallet to show the balance. */
    static Activity open(String tile, Class<? extends Activity> screen, int walletId) {
        // The intent comes from the menu tap, so its extras are whatever the menu passes rather
        // than ones built here.
        Intent next = fromMenu(tile);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity game = Robolectric.buildActivity(screen, next).setup().get();
        TextView wallet = game.findViewById(walletId);
        // Waits until the wallet text is a plain number equal to the server balance; the regex is
        // checked first so parseDouble never sees empty or placeholder text.
        assertTrue(Jobs.idleUntil(() -> wallet.getText().toString().matches("[0-9.]+")
                && Double.parseDouble(wallet.getText().toString()) == Jobs.server().userById(Jobs.DP_ID).balance));
        return game;
    }

    /** Taps a tile of the game menu of a running slot (as the slot list opens it); returns the screen it starts. */
    static Intent fromMenu(String tile) {
        // Builds the intent the slot list would send, with a running status and today's date in
        // yyyy-MM-dd.
        Intent slot = new Intent(RuntimeEnvironment.getApplication(), ActivityStarLineGame.class)
                .putExtra("bazar", BAZAR).putExtra("bazar_id", "1").putExtra("time", SLOT)
                .putExtra("date", today()).putExtra("status", "Running For Today");
        Activity menu = Robolectric.buildActivity(ActivityStarLineGame.class, slot).setup().get();
        RecyclerView tiles = menu.findViewById(R.id.rvBazarGames);
        assertTrue(Jobs.idleUntil(() -> StarLineNavigationTest.rows(tiles) > 0));
        StarLineNavigationTest.click(tiles, tile);
        // Returns the intent without starting it, so the caller can check its target before
        // building the activity.
        return shadowOf(menu).getNextStartedActivity();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the "+ Add More" button and waits for the pannas to be listed; returns how many. */
    static int addMore(Activity game, int atLeast) {
        Jobs.click(game, "+ Add More");
        TextView bids = game.findViewById(R.id.txt_bids);
        // The regex guard keeps parseInt from throwing while the count text is empty or not yet
        // numeric.
        assertTrue(Jobs.idleUntil(() -> bids.getText().toString().matches("[0-9]+")
                && Integer.parseInt(bids.getText().toString()) >= atLeast));
        return Integer.parseInt(bids.getText().toString());
    }

    /** The bets stored since the test began, after the confirmation showed. */
    private List<State.Bet> placed(String... gameNames) {
        // Polls for a shown dialog holding the success message; a dialog that is null, dismissed
        // or without the message view keeps the wait going.
        assertTrue(Jobs.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txt_message);
            return message != null && PLACED.equals(message.getText().toString());
        }));
        // subList views the live list from betsBefore to its current end and is taken only once
        // the confirmation is shown.
        List<State.Bet> bets = state.bets().subList(betsBefore, state.bets().size());
        double stake = 0;
        for (State.Bet bet : bets) {
            assertEquals("starline", bet.kind);
            assertEquals(BAZAR, bet.bazar);
            assertEquals(SLOT, bet.gameType);
            assertEquals(today(), bet.date);
            assertTrue(bet.gameName, Arrays.asList(gameNames).contains(bet.gameName));
            // Sums each bet's money so the balance check also works for screens whose bet count is
            // read off the screen.
            stake += Double.parseDouble(bet.money);
        }
        // Compared with a 0.001 tolerance because the balance and the stake sum are doubles.
        assertEquals(before - stake, state.userById(Jobs.DP_ID).balance, 0.001);
        return bets;
    }

    private void assertPlaced(double stake, String gameName, String... numbers) {
        List<State.Bet> bets = placed(gameName);
        assertEquals(numbers.length, bets.size());
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numbers[i], bets.get(i).number);
        }
        // Also compares against the expected stake; together with the check in placed, this ties
        // the sum of the stored amounts to the amounts typed.
        assertEquals(before - stake, state.userById(Jobs.DP_ID).balance, 0.001);
    }
}
