/*
 * Walks the king bazar flow: from the dashboard's king tile to the bazar list, into
 * ActivityKingGame, and on to its four game screens. It then places bets and reads them back in
 * the reports. open() builds ActivityKingGame with the KING DAY extras, follows a tile and waits
 * until the balance shows. choose, type and pickJodis fill in the form. assertPlaced presses the
 * button and checks the confirmation dialog, every new stored bet and the debit. The tests share
 * the server state, so each compares against counts and balances read just before its own action.
 */
package com.pritador.project.os.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.pritador.project.os.ActivityKingBazarList;
import com.pritador.project.os.ActivityKingGame;
import com.pritador.project.os.ActivityKingGameFirstDigit;
import com.pritador.project.os.ActivityKingGameJodi;
import com.pritador.project.os.ActivityKingGameReports;
import com.pritador.project.os.ActivityKingGameSangam;
import com.pritador.project.os.ActivityKingGameSecondDigit;
import com.pritador.project.os.DashBoard;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

import standin.State;

/** King bazar: the bazar list and game menu, a bet on each of the four games, the reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class KingBazarTest {
    /**
     * The exact toast that the First Digit, Second Digit and Jodi screens are expected to show
     * when the stake exceeds the wallet.
     */
    private static final String NO_FUNDS = "You don't have sufficient wallet amount Please Deposite your account !";
    /**
     * Fetched again before each test. Its bet list and the user's balance are what the assertions
     * read.
     */
    private State server;

    @Before
    public void signIn() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        server = Jobs.server();
    }

    @Test
    public void bazarListOpensTheGameMenuWhoseTilesOpenTheFourGames() {
        // The dashboard gets only the login extras, which is enough for the king tile to start the
        // bazar list.
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class,
                new Intent().putExtra("dp_id", Jobs.DP_ID).putExtra("name", Jobs.NAME).putExtra("mobile", Jobs.MOBILE)).setup().get();
        dashBoard.findViewById(R.id.layout_king_bazar).performClick();
        Intent next = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(ActivityKingBazarList.class.getName(), next.getComponent().getClassName());

        ActivityKingBazarList list = Robolectric.buildActivity(ActivityKingBazarList.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_king_bazar);
        // Two bazars are expected. The list is then measured and laid out at 1080 by 2000 pixels,
        // so both rows have views before the text is read and row 0 is clicked.
        assertTrue(Jobs.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        String screen = Jobs.visibleText(list);
        // Labels and values alternate in the row text, so this pins KING DAY's time, result and
        // status in order.
        assertTrue(screen, screen.contains("KING DAY\nTime\n02:00 PM\nResult\n45\nRunning For Today"));
        assertTrue(screen, screen.contains("KING NIGHT"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent bazar = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityKingGame.class.getName(), bazar.getComponent().getClassName());
        ActivityKingGame game = Robolectric.buildActivity(ActivityKingGame.class, bazar).setup().get();
        TextView wallet = game.findViewById(R.id.txt_wallet_amount);
        // The wait is for the wallet text to move away from "0". The value is then compared to the
        // server balance within 0.001.
        assertTrue(Jobs.idleUntil(() -> !wallet.getText().toString().equals("0")));
        assertEquals(server.userById(Jobs.DP_ID).balance, Double.parseDouble(wallet.getText().toString()), 0.001);
        assertTrue(Jobs.visibleText(game).contains("KING DAY\n"));

        // Each pair is a tile label and the screen it must start. Each started intent must carry
        // the bazar as bid, the label as name, and the row's time and status, plus some open and
        // close value.
        Object[][] tiles = {{"First Digit", ActivityKingGameFirstDigit.class}, {"Second Digit", ActivityKingGameSecondDigit.class},
                {"Jodi", ActivityKingGameJodi.class}, {"Sangam", ActivityKingGameSangam.class}};
        for (Object[] tile : tiles) {
            withText(game, (String) tile[0]).performClick();
            Intent opened = shadowOf(game).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            assertEquals("KING DAY", opened.getStringExtra("bid"));
            assertEquals(tile[0], opened.getStringExtra("name"));
            assertEquals("02:00 PM", opened.getStringExtra("time"));
            assertEquals("Running For Today", opened.getStringExtra("status"));
            assertNotNull(opened.getStringExtra("open"));
            assertNotNull(opened.getStringExtra("close"));
        }
    }

    @Test
    public void firstDigitBetIsPlacedForTheChosenDate() {
        ActivityKingGameFirstDigit screen = open(ActivityKingGameFirstDigit.class, "First Digit");
        String date = choose(screen, R.id.spinner_date, 1);
        // After a date is picked, the starline-time-list request must carry that same date string.
        assertEquals(date, server.lastRequest("starline-time-list").get("date"));
        type(screen, R.id.three_et, "20");
        type(screen, R.id.seven_et, "30");
        // The entries come in number and amount pairs: 3 with 20 and 7 with 30, so the debit
        // checked is 50.
        assertPlaced(screen, "Place Bet", date, "First Digit", "3", "20", "7", "30");
    }

    @Test
    public void secondDigitBetIsPlacedForTheChosenDate() {
        ActivityKingGameSecondDigit screen = open(ActivityKingGameSecondDigit.class, "Second Digit");
        String date = choose(screen, R.id.spinner_date, 2);
        type(screen, R.id.five_et, "40");
        assertPlaced(screen, "Place Bet", date, "Second Digit", "5", "40");
    }

    @Test
    public void jodiBetIsPlacedOnTheChosenJodis() {
        ActivityKingGameJodi screen = open(ActivityKingGameJodi.class, "Jodi");
        String date = choose(screen, R.id.date_architecture, 1);
        pickJodis(screen, "03", "08");
        type(screen, R.id.amount_edt_jodi_game, "15");
        // Two jodis at 15 each give the total of 30 shown before the bet is placed.
        assertEquals("30", ((TextView) screen.findViewById(R.id.total_tv_jodi)).getText().toString());
        assertPlaced(screen, "Place Bet", date, "Jodi", "03", "15", "08", "15");
    }

    /** Jodis picked after the amount count in the total too: the bet goes out. */
    @Test
    public void jodisPickedAfterTheAmountAreBet() {
        ActivityKingGameJodi screen = open(ActivityKingGameJodi.class, "Jodi");
        String date = choose(screen, R.id.date_architecture, 1);
        // Here the amount is typed before any jodi is picked, the reverse of the previous test,
        // and each jodi still goes out at 15.
        type(screen, R.id.amount_edt_jodi_game, "15");
        pickJodis(screen, "03", "08");
        assertPlaced(screen, "Place Bet", date, "Jodi", "03", "15", "08", "15");
    }

    @Test
    public void sangamBetIsPlacedForTheChosenDate() {
        ActivityKingGameSangam screen = open(ActivityKingGameSangam.class, "Sangam");
        // Sangam's date spinner has its own id, and its button reads "Place bet" in lower case, so
        // both are passed explicitly.
        String date = choose(screen, R.id.city_spinner_architech_sangam, 2);
        type(screen, R.id.one_et_sangam, "25");
        type(screen, R.id.nine_et_sangam, "5");
        assertPlaced(screen, "Place bet", date, "Sangam", "1", "25", "9", "5");
    }

    /** Each game refuses a stake above the balance with its message; nothing is sent or debited. */
    @Test
    public void stakeAboveTheBalanceIsRefused() {
        // The stake is the balance truncated to a whole number plus 10, which lies above any
        // non-negative balance; for example, 1234.5 gives 1244.
        int stake = (int) server.userById(Jobs.DP_ID).balance + 10;
        // The bet count before any attempt. It is compared at the end to show that the refusals
        // stored no bet.
        int bets = server.bets().size();

        ActivityKingGameFirstDigit first = open(ActivityKingGameFirstDigit.class, "First Digit");
        // One field holding the whole stake is enough to exceed the balance.
        type(first, R.id.zero_et, String.valueOf(stake));
        refused(first, "Place Bet", NO_FUNDS);

        ActivityKingGameSecondDigit second = open(ActivityKingGameSecondDigit.class, "Second Digit");
        type(second, R.id.nine_et, String.valueOf(stake));
        refused(second, "Place Bet", NO_FUNDS);

        ActivityKingGameJodi jodi = open(ActivityKingGameJodi.class, "Jodi");
        pickJodis(jodi, "01");
        type(jodi, R.id.amount_edt_jodi_game, String.valueOf(stake));
        refused(jodi, "Place Bet", NO_FUNDS);

        // Sangam has no check of its own: the server refuses, each row staying under 10000.
        ActivityKingGameSangam sangam = open(ActivityKingGameSangam.class, "Sangam");
        // Five rows at 9999 make 49995 in all, which the server must find above the balance for
        // the expected refusal.
        int[] rows = {R.id.zero_et_sangam, R.id.one_et_sangam, R.id.two_et_sangam, R.id.three_et_sangam, R.id.four_et_sangam};
        for (int row : rows) {
            type(sangam, row, "9999");
        }
        withText(sangam, "Place bet").performClick();
        // This refusal toast depends on the server's reply, so it is awaited instead of being read
        // after a fixed idle.
        assertTrue(Jobs.idleUntil(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(bets, server.bets().size());
    }

    @Test
    public void reportsListWinLoseAndMyBid() {
        ActivityKingGameFirstDigit bet = open(ActivityKingGameFirstDigit.class, "First Digit");
        type(bet, R.id.six_et, "60");
        withText(bet, "Place Bet").performClick();
        // The dialog is awaited so that this bet, number 6 for 60, is stored before My Bid is
        // checked.
        assertTrue(Jobs.idleUntil(() -> thankYou() != null));

        ActivityKingGameReports reports = Robolectric.buildActivity(ActivityKingGameReports.class).setup().get();
        // The reports pager's adapter gives each tab's fragment and title by index.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) reports.findViewById(R.id.viewpager_reports)).getAdapter();
        String[] titles = {"Win", "Lose", "My Bid"};
        // rows[i] is text that the page for titles[i] must contain. The My Bid row matches the bet
        // placed above.
        String[] rows = {"KING DAY\nGame\nFirst Digit\nNumber\n4\n", "KING DAY\nGame\nJodi\nNumber\n27\n",
                "KING DAY\nGame\nFirst Digit\nNumber\n6\nAmount\n60"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pages.getPageTitle(i));
            // text() treats a null or hidden view as empty, so the wait keeps polling while the
            // page's view is not yet there.
            View page = pages.getItem(i).getView();
            String row = rows[i];
            assertTrue(titles[i], Jobs.idleUntil(() -> text(page).contains(row)));
        }
        String lose = text(pages.getItem(1).getView());
        // The Lose page must show only Lose statuses, with no Win or Pending row among them.
        assertTrue(lose, lose.contains("Status\nLose\n") && !lose.contains("Status\nWin\n") && !lose.contains("Status\nPending\n"));
    }

    // ---- helpers ----

    /** Opens a game the way ActivityKingGame's tile does for the KING DAY row. */
    private <T extends Activity> T open(Class<T> screen, String tile) {
        // These extras match the KING DAY row. The bazar name and time reappear in the stored bets
        // that assertPlaced checks.
        ActivityKingGame game = Robolectric.buildActivity(ActivityKingGame.class, new Intent()
                .putExtra("bazar", "KING DAY").putExtra("bazar_id", "1").putExtra("time", "02:00 PM")
                .putExtra("result", "45").putExtra("status", "Running For Today")).setup().get();
        withText(game, tile).performClick();
        T activity = Robolectric.buildActivity(screen, shadowOf(game).getNextStartedActivity()).setup().get();
        // The balance is truncated and turned into text, so a balance of 1234.5 makes the wait
        // look for "1234". That text also matches if the screen shows 1234.5.
        String balance = String.valueOf((long) server.userById(Jobs.DP_ID).balance);
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(activity).contains(balance)));
        return activity;
    }

    /** Selects a date in the screen's spinner; returns it (dd-MM-yyyy). */
    private static String choose(Activity screen, int spinnerId, int position) {
        Spinner spinner = screen.findViewById(spinnerId);
        // Tests pass 1 or 2, so the chosen date differs from the spinner's initial position 0. The
        // 300 ms idle lets the selection listener run before the item is read.
        spinner.setSelection(position);
        Jobs.idleFor(300);
        return spinner.getSelectedItem().toString();
    }

    private static void type(Activity screen, int fieldId, String text) {
        ((EditText) screen.findViewById(fieldId)).setText(text);
    }

    private static void pickJodis(ActivityKingGameJodi screen, String... jodis) {
        // The Jodi tab is opened first to show the group of 100 jodi chips. Each picked chip must
        // add one chip to chip_group, which the count checks.
        withText(screen, "Jodi").performClick();
        ChipGroup choices = screen.findViewById(R.id.group_chips_single_zero);
        assertEquals(100, choices.getChildCount());
        for (String jodi : jodis) {
            Jobs.withText(choices, jodi).performClick();
        }
        assertEquals(jodis.length, ((ChipGroup) screen.findViewById(R.id.chip_group)).getChildCount());
    }

    /** Places the bet; checks the confirmation, the debit and the stored bets (number, money pairs). */
    private void assertPlaced(Activity screen, String button, String date, String game, String... entries) {
        // The balance and bet count are read before the click, so the new bets and the debit are
        // checked relative to them.
        double before = server.userById(Jobs.DP_ID).balance;
        int count = server.bets().size();
        withText(screen, button).performClick();
        assertTrue(Jobs.idleUntil(() -> thankYou() != null));
        assertEquals("Your bid has been placed successfully", ((TextView) thankYou().findViewById(R.id.txt_message)).getText().toString());

        double stake = 0;
        List<State.Bet> bets = server.bets();
        // Each pair in entries makes one bet, so the new bets follow the earlier count in pair
        // order.
        assertEquals(count + entries.length / 2, bets.size());
        for (int i = 0; i < entries.length; i += 2) {
            State.Bet bet = bets.get(count + i / 2);
            assertEquals("king", bet.kind);
            assertEquals("KING DAY", bet.bazar);
            assertEquals(game, bet.gameName);
            // The time is stored in the bet's gameType field.
            assertEquals("02:00 PM", bet.gameType);
            // The spinner shows dates as dd-MM-yyyy, but the bet stores them as yyyy-MM-dd, so the
            // chosen date is converted before comparing.
            assertEquals(yyyyMMdd(date), bet.date);
            assertEquals(entries[i], bet.number);
            assertEquals(entries[i + 1], bet.money);
            stake += Double.parseDouble(entries[i + 1]);
        }
        // stake is the sum of the entries' amounts; for example, 20 and 30 give a debit of 50.
        assertEquals(before - stake, server.userById(Jobs.DP_ID).balance, 0.001);

        thankYou().findViewById(R.id.buttonOk).performClick();
        // Pressing OK must finish the game screen.
        assertTrue(screen.isFinishing());
    }

    private void refused(Activity screen, String button, String message) {
        double before = server.userById(Jobs.DP_ID).balance;
        withText(screen, button).performClick();
        // No confirmation is awaited here. A fixed idle gives the toast time to appear, and the
        // balance must not have moved.
        Jobs.idleFor(300);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.userById(Jobs.DP_ID).balance, 0.001);
    }

    /** The bet confirmation, once shown. */
    private static Dialog thankYou() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and holds txt_message counts, so any other dialog gives
        // null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_message) != null ? dialog : null;
    }

    private static String yyyyMMdd(String ddMMyyyy) {
        try {
            // A parse failure is turned into an AssertionError, so an unreadable spinner date
            // fails the test.
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(ddMMyyyy));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first view whose text is exactly this. */
    private static View withText(Activity screen, String text) {
        return Jobs.withText(screen.getWindow().getDecorView(), text);
    }

    /** The shown text under a view, one line per text view. */
    private static String text(View view) {
        // Views that are null or not VISIBLE add nothing, and their children are skipped with
        // them.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // The loop condition rechecks for a ViewGroup, so a plain view stops after its own text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
