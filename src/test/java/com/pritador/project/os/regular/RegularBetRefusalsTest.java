/*
 * Robolectric tests that open regular bet screens directly with an intent, try a bet the screen
 * should reject, and check that the rejection happens on the device. Each test calls open first,
 * which signs in and records the test server's balance and last users-bet request. The assert
 * helpers then click a button by its label, check the toast or snackbar text, and compare the
 * server state with those records. Two tests switch the bazar to check which sessions and dates
 * the screens offer.
 */
package com.pritador.project.os.regular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.pritador.project.os.ActivityHalfSangam;
import com.pritador.project.os.ActivityJodiCount;
import com.pritador.project.os.GameAppC;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.JodiGamesEX;
import com.pritador.project.os.R;
import com.pritador.project.os.SinglePattiGamesEX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The regular bet screens refuse, with their own message and without a request, a stake above the
 * balance, an amount under their minimum and a bet with no number chosen; a session the bazar has
 * closed today can't be chosen, nor a jodi's day whose open has closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RegularBetRefusalsTest {
    /**
     * The activity under test, set by open; every helper reads it, so open must run first in each
     * test.
     */
    private Activity screen;
    /**
     * JUnit builds a new instance for each test, so a test that changes this before calling open
     * affects only itself.
     */
    private String bazar = "KALYAN";
    private double balanceBefore;
    /**
     * Compared by assertNoBet with the last request afterwards; an unchanged map means no bet
     * request went out.
     */
    private Map<String, String> betBefore;

    /** Starts the screen with the adapter's extras and waits for the wallet and the dates. */
    private void open(Class<? extends Activity> type, String name, int wallet, int dates) {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        balanceBefore = Jobs.server().userById(Jobs.DP_ID).balance;
        betBefore = Jobs.server().lastRequest("users-bet");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("name", name).putExtra("bid", bazar).putExtra("open", "03:45 PM").putExtra("close", "05:45 PM");
        screen = Robolectric.buildActivity(type, intent).setup().get();
        // A wallet that still reads "0" means the balance has not loaded yet; the dates spinner
        // needs an adapter before a test can rely on a chosen date.
        assertTrue(Jobs.idleUntil(() -> !((TextView) screen.findViewById(wallet)).getText().toString().equals("0")
                && ((Spinner) screen.findViewById(dates)).getAdapter() != null));
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }


    /** Taps the digit button until its chips are there and picks the first two. */
    private void pickTwo(int digit, int group) {
        ViewGroup chips = screen.findViewById(group);
        // The tap is repeated on each poll until the group has chips, so a tap made before the
        // numbers loaded is tried again.
        assertTrue(Jobs.idleUntil(() -> {
            screen.findViewById(digit).performClick();
            return chips.getChildCount() > 0;
        }));
        chips.getChildAt(0).performClick();
        chips.getChildAt(0).performClick();
    }

    /** Clicking the label shows one new toast with the message; no bet went out. */
    private void assertRefused(String label, String message) {
        // Counting toasts makes sure the expected message comes from a new toast and is not left
        // over from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        RegularBetsTest.click(screen, label);
        // Gives any request the click might have started time to land before assertNoBet looks.
        Jobs.idleFor(300);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNoBet();
    }

    private void assertRefusedOnSnackbar(String label, String message) {
        RegularBetsTest.click(screen, label);
        // Waits until the Material snackbar's text view exists among the activity's views.
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null));
        TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(message, snackbar.getText().toString());
        Jobs.letSnackbarGo();
        Jobs.idleFor(300);
        assertNoBet();
    }

    private void assertNoBet() {
        // Both checks must hold: an unchanged last request shows that nothing was sent, and an
        // unchanged balance shows that nothing was charged.
        assertEquals(betBefore, Jobs.server().lastRequest("users-bet"));
        assertEquals(balanceBefore, Jobs.server().userById(Jobs.DP_ID).balance, 0.001);
    }

    @Test
    public void singleDigitStakeAboveBalance() {
        open(GameAppC.class, "Single Digits", R.id.text_v_wallet_gameAppC, R.id.city_spinner_architech);
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        // Stakes 99999 on a single digit with the open session chosen; the wallet check must stop
        // the bet before any request.
        type(R.id.three_et, "99999");
        assertRefused("Place bet", "You don't have sufficient wallet amount Please Deposite your account !");
    }

    @Test
    public void jodiStakeAboveBalance() {
        open(JodiGamesEX.class, "Jodi", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        pickTwo(R.id.zero_button, R.id.group_chips_single_zero);
        // Two chips at 9999 each are expected to exceed the balance.
        type(R.id.amount_edt_jodi_game, "9999");
        assertRefused("Place bet", "You don't have sufficient wallet amount Please Deposite your account !");
    }

    @Test
    public void singleDigitUnderTen() {
        open(GameAppC.class, "Single Digits", R.id.text_v_wallet_gameAppC, R.id.city_spinner_architech);
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        type(R.id.three_et, "5");
        // 5 is under the single digit screen's minimum of 10, as the expected toast says.
        assertRefused("Place bet", "Please Enter amount greater than or equal to 10");
    }

    @Test
    public void singlePattiUnderFive() {
        open(SinglePattiGamesEX.class, "Single Patti", R.id.text_v_wallet_single_game, R.id.date_architectureS);
        pickTwo(R.id.one_t, R.id.group_chips_single_one);
        type(R.id.amount_edt_single, "3");
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        // The single patti screen reports its minimum of 5 on a snackbar, not a toast.
        assertRefusedOnSnackbar("Place bet", "Bet amount should greater or equal to 5!");
    }

    @Test
    public void jodiCountUnderFiveIsNotAdded() {
        open(ActivityJodiCount.class, "JODI COUNT", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        // Recording the last jodi count lookup lets the test also show that the refused Add asked
        // the server nothing.
        Map<String, String> lookupBefore = Jobs.server().lastRequest("get-jodi-count");
        type(R.id.edtDigits, "5");
        type(R.id.amountEditText, "2");
        assertRefused("Add", "Bet amount should greater or equal to 5!");
        assertEquals(lookupBefore, Jobs.server().lastRequest("get-jodi-count"));
    }

    @Test
    public void singleDigitWithNoNumber() {
        open(GameAppC.class, "Single Digits", R.id.text_v_wallet_gameAppC, R.id.city_spinner_architech);
        ((RadioButton) screen.findViewById(R.id.open_rd)).setChecked(true);
        // No amount is typed in any digit field, so no number counts as chosen.
        assertRefused("Place bet", "Please Select Number !");
    }

    @Test
    public void jodiWithNoNumber() {
        open(JodiGamesEX.class, "Jodi", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        type(R.id.amount_edt_jodi_game, "10");
        // With no chip picked, this screen is expected to answer with its minimum amount snackbar
        // even though 10 is typed.
        assertRefusedOnSnackbar("Place bet", "Bet amount should greater or equal to 5!");
    }

    @Test
    public void jodiCountOffersNoDayWhoseOpenHasClosed() {
        // A different bazar, for which the test expects today's open to have passed already.
        bazar = "MILAN DAY";
        open(ActivityJodiCount.class, "JODI COUNT", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        Spinner dates = screen.findViewById(R.id.date_architecture);
        // Two dates instead of the three the KALYAN screens offer in the pana tests, and the first
        // is not today's date in dd-MM-yyyy form.
        assertEquals(2, dates.getAdapter().getCount());
        assertNotEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), dates.getAdapter().getItem(0));
    }

    @Test
    public void halfSangamWithNoPana() {
        open(ActivityHalfSangam.class, "HALF SANGAM", R.id.text_v_wallet_gameAppC_half, R.id.date_half);
        // Place bet with no pana added is refused before any request.
        assertRefused("Place bet", "Please add atleast one pana");
    }

    @Test
    public void jodiCountWithNoJodi() {
        open(ActivityJodiCount.class, "JODI COUNT", R.id.text_v_wallet_jodi_game, R.id.date_architecture);
        // The label is matched ignoring case, so "Place Bet" finds the button whatever its case.
        assertRefused("Place Bet", "Please add Jodi with the Add button");
    }

    @Test
    public void sessionClosedTodayCannotBeChosen() {
        bazar = "MILAN DAY";
        open(GameAppC.class, "Single Digits", R.id.text_v_wallet_gameAppC, R.id.city_spinner_architech);
        // The extra idle lets the screen apply its session rules after the dates arrive, before
        // the radios are read.
        Jobs.idleFor(300);
        assertFalse(screen.findViewById(R.id.open_rd).isEnabled());
        // Only the open radio is disabled; the close session can still be chosen.
        assertTrue(screen.findViewById(R.id.close_rd).isEnabled());
    }
}
