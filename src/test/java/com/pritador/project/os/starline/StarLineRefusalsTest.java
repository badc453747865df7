/*
 * Tries a stake above the wallet balance on each star line game screen and expects a toast with
 * the shortfall message. signIn records the balance and bet count and derives a stake 10 above the
 * whole part of the balance. nothingSent runs after each test and checks that no bet was stored
 * and the balance is unchanged. Screens are opened and filled with StarLineBetsTest's helpers, and
 * refused taps Place Bet, idles, and reads the latest toast.
 */
package com.pritador.project.os.starline;

import static com.pritador.project.os.starline.StarLineBetsTest.addMore;
import static com.pritador.project.os.starline.StarLineBetsTest.open;
import static com.pritador.project.os.starline.StarLineBetsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pritador.project.os.ActivityStarLineChoicePanna;
import com.pritador.project.os.ActivityStarLineDPMotor;
import com.pritador.project.os.ActivityStarLineGameSingleDigit;
import com.pritador.project.os.ActivityStarLineGameSinglePatti;
import com.pritador.project.os.ActivityStarLineGameTriplePatti;
import com.pritador.project.os.ActivityStarLineSPMotor;
import com.pritador.project.os.ActivityStarLineTwoDigitPanel;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** A stake above the wallet balance: each star line game screen refuses it with its message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class StarLineRefusalsTest {
    /**
     * The message most screens are expected to show; Single Pana expects a differently worded one
     * in its own test.
     */
    private static final String SHORT = "You don't have sufficient wallet amount Please Deposite your account !";
    private State state;
    private double before;
    private int betsBefore;
    private String stake;

    @Before
    public void signIn() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        state = Jobs.server();
        before = state.userById(Jobs.DP_ID).balance;
        betsBefore = state.bets().size();
        // Truncates the balance and adds 10, so for example 1234.5 gives 1244, a whole-number
        // stake above the balance.
        stake = String.valueOf((int) before + 10);
    }

    @After
    public void nothingSent() {
        // Runs after every test body; a new stored bet or a changed balance would mean the refused
        // stake still reached the server.
        assertEquals(betsBefore, state.bets().size());
        assertEquals(before, state.userById(Jobs.DP_ID).balance, 0.001);
    }

    @Test
    public void singleDigit() {
        Activity game = open("Single Digit", ActivityStarLineGameSingleDigit.class, R.id.text_v_wallet_gameAppC);
        type(game, R.id.four_et, stake);
        refused(game, SHORT);
    }

    @Test
    public void singlePatti() {
        Activity game = open("Single Pana", ActivityStarLineGameSinglePatti.class, R.id.text_v_wallet_single_game);
        ChipGroup digitTwo = game.findViewById(R.id.group_chips_single_two);
        assertTrue(Jobs.idleUntil(() -> {
            game.findViewById(R.id.two_t).performClick();
            return digitTwo.getChildCount() > 0;
        }));
        ((Chip) digitTwo.getChildAt(0)).setChecked(true);
        type(game, R.id.amount_edt_single, stake);
        // Single Pana's expected message is worded differently from SHORT, so it is given here.
        refused(game, "You don't have sufficient wallet amount Please Deposit your account !");
    }

    @Test
    public void triplePatti() {
        Activity game = open("Triple Pana", ActivityStarLineGameTriplePatti.class, R.id.text_v_wallet_triple);
        type(game, R.id.five_et_triple, stake);
        refused(game, SHORT);
    }

    @Test
    public void spMotor() {
        Activity game = open("SP Motor", ActivityStarLineSPMotor.class, R.id.text_v_wallet_triple);
        type(game, R.id.edtSPMotor, "1234");
        type(game, R.id.amountEditText, stake);
        // At least one panna must be listed so Place Bet has a bet to refuse; the amount on that
        // one alone already exceeds the balance.
        addMore(game, 1);
        refused(game, SHORT);
    }

    @Test
    public void dpMotor() {
        Activity game = open("DP Motor", ActivityStarLineDPMotor.class, R.id.text_v_wallet_triple);
        type(game, R.id.edtSPMotor, "1234");
        type(game, R.id.amountEditText, stake);
        addMore(game, 1);
        refused(game, SHORT);
    }

    @Test
    public void choicePanna() {
        Activity game = open("Choice Pana", ActivityStarLineChoicePanna.class, R.id.text_v_wallet_triple);
        ((CheckBox) game.findViewById(R.id.cbSP)).setChecked(true);
        type(game, R.id.etLeftDigit, "1");
        type(game, R.id.amountEditText, stake);
        addMore(game, 1);
        refused(game, SHORT);
    }

    @Test
    public void twoDigitPanel() {
        Activity game = open("Two Digit Panel", ActivityStarLineTwoDigitPanel.class, R.id.text_v_wallet_triple);
        type(game, R.id.edtSPMotor, "34");
        type(game, R.id.amountEditText, stake);
        addMore(game, 1);
        refused(game, SHORT);
    }

    private static void refused(Activity game, String message) {
        Jobs.click(game, "Place Bet");
        // A fixed idle time rather than a polled wait, because a refusal leaves no later state to
        // wait for; nothingSent then checks that nothing reached the server.
        Jobs.idleFor(300);
        // getTextOfLatestToast returns only the newest toast, so an earlier toast would not
        // satisfy this check.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
