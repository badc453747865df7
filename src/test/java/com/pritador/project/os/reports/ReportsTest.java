package com.pritador.project.os.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritador.project.os.ActivityExchangeHistory;
import com.pritador.project.os.ActivityGameHistory;
import com.pritador.project.os.ActivityInstantWarliHistory;
import com.pritador.project.os.ActivityKingGameReports;
import com.pritador.project.os.ActivityLotteryHistory;
import com.pritador.project.os.ActivityRegularBazarHistory;
import com.pritador.project.os.ActivityStarLineReports;
import com.pritador.project.os.CancelFragment;
import com.pritador.project.os.ExchangeLossFragment;
import com.pritador.project.os.ExchangeMyBidFragment;
import com.pritador.project.os.ExchangeWinFragment;
import com.pritador.project.os.InstantWarliLoseFragment;
import com.pritador.project.os.InstantWarliMyBidFragment;
import com.pritador.project.os.InstantWarliWinFragment;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.Lose;
import com.pritador.project.os.LotteryLossFragment;
import com.pritador.project.os.LotteryMyBidFragment;
import com.pritador.project.os.LotteryWinFragment;
import com.pritador.project.os.MyBidFragment;
import com.pritador.project.os.Pending;
import com.pritador.project.os.R;
import com.pritador.project.os.ReportsFragment;
import com.pritador.project.os.Win;
import com.pritador.project.os.WinFragment;
import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * The report and history screens list the stand-in's records for the signed-in user, tab by tab,
 * and show their empty text to a user with no records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ReportsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportsListBetsByStatusAndRefreshLoadsThemAgain() throws Exception {
        Jobs.signIn(context);
        placeBet("MILAN DAY", "7", "30");
        ReportsFragment reports = Robolectric.buildActivity(ReportsFragment.class).setup().get();

        assertEquals("Win|Lose|My Bid", tabs(reports));
        assertTrue(Jobs.idleUntil(() -> page(reports, Win.class).contains("Yesterday's Bid")
                && page(reports, Lose.class).contains("MILAN DAY") && page(reports, Pending.class).contains("Today's Bid")));
        String win = page(reports, Win.class);
        assertTrue(win, win.contains("KALYAN\nSingle Digits\nOpen\n1\n100.00\n" + day(-1)));
        String lose = page(reports, Lose.class);
        assertTrue(lose, lose.contains("MILAN DAY\nSingle Patti\nOpen\n137\n20.00\n" + day(-2)));
        String myBid = page(reports, Pending.class);
        assertTrue(myBid, myBid.contains("Today's Bid") && myBid.contains("MILAN DAY\nSingle Digits\nOpen\n7\n30.00\n" + Constants.getDates()));
        assertTrue(!win.contains("MILAN DAY") && !lose.contains("KALYAN") && !myBid.contains("Yesterday's Bid"));

        View before = fragment(reports, Win.class).getView();
        reports.findViewById(R.id.dash_report_update).performClick();
        assertTrue(Jobs.idleUntil(() -> fragment(reports, Win.class).getView() != before
                && page(reports, Win.class).contains("Yesterday's Bid")));
        assertEquals("Win|Lose|My Bid", tabs(reports));
    }

    @Test
    public void reportTilesOpenStarLineAndKingReports() {
        Jobs.signIn(context);
        ReportsFragment reports = Robolectric.buildActivity(ReportsFragment.class).setup().get();
        reports.findViewById(R.id.layout_star_line).performClick();
        assertEquals(ActivityStarLineReports.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
        reports.findViewById(R.id.layout_king_bazar).performClick();
        assertEquals(ActivityKingGameReports.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regularBazarHistoryListsWinsAndLosses() {
        Jobs.signIn(context);
        ActivityRegularBazarHistory history = Robolectric.buildActivity(ActivityRegularBazarHistory.class).setup().get();
        assertEquals("Win|Lose|My Bid", tabs(history));
        assertTrue(Jobs.idleUntil(() -> page(history, Win.class).contains("KALYAN\nJodi\nJodi\n11\n50.00")
                && page(history, Lose.class).contains("MILAN DAY\nSingle Patti")));
    }

    @Test
    public void gameHistoryListsCasinoWinsCancelsAndBids() {
        Jobs.signIn(context);
        ActivityGameHistory history = Robolectric.buildActivity(ActivityGameHistory.class).setup().get();
        assertEquals("Win|Cancel|My Bids", tabs(history));
        assertTrue(Jobs.idleUntil(() -> page(history, WinFragment.class).contains("Teen Patti\nWIN\nTP-7781\n2024-05-01\n20:15\n300")
                && page(history, CancelFragment.class).contains("Andar Bahar\nCANCEL\nAB-1204\n2024-05-02\n21:40\n150")
                && page(history, MyBidFragment.class).contains("Teen Patti\nBET\nTP-7781\n2024-05-01\n20:10\n100")));
        assertEquals(Jobs.DP_ID, Jobs.server().lastRequest("wac-casino-history").get("dp_id"));
    }

    @Test
    public void exchangeHistoryListsWinsLossesAndBids() {
        Jobs.signIn(context);
        ActivityExchangeHistory history = Robolectric.buildActivity(ActivityExchangeHistory.class).setup().get();
        assertEquals("Win|Loss|My Bid", tabs(history));
        assertTrue(Jobs.idleUntil(() -> page(history, ExchangeWinFragment.class).contains("EX1002")
                && page(history, ExchangeLossFragment.class).contains("EX1003")
                && page(history, ExchangeMyBidFragment.class).contains("EX1001")));
        assertTrue(page(history, ExchangeWinFragment.class).contains("370"));
        assertTrue(page(history, ExchangeLossFragment.class).contains("Team C"));
        assertTrue(page(history, ExchangeMyBidFragment.class).contains("Team A"));
    }

    @Test
    public void lotteryHistoryListsWinsLossesAndBids() {
        Jobs.signIn(context);
        ActivityLotteryHistory history = Robolectric.buildActivity(ActivityLotteryHistory.class).setup().get();
        assertEquals("Win|Loss|My Bid", tabs(history));
        assertTrue(Jobs.idleUntil(() -> page(history, LotteryWinFragment.class).contains("Ticket 4821 won")
                && page(history, LotteryLossFragment.class).contains("Ticket 5130")
                && page(history, LotteryMyBidFragment.class).contains("LT2001")));
    }

    @Test
    public void instantWarliHistoryListsWinsLossesAndBids() {
        Jobs.signIn(context);
        ActivityInstantWarliHistory history = Robolectric.buildActivity(ActivityInstantWarliHistory.class).setup().get();
        assertEquals("Win|Lose|My Bid", tabs(history));
        assertTrue(Jobs.idleUntil(() -> page(history, InstantWarliWinFragment.class).contains("IW3002")
                && page(history, InstantWarliLoseFragment.class).contains("IW3003")
                && page(history, InstantWarliMyBidFragment.class).contains("IW3001")));
        assertEquals(Jobs.DP_ID, Jobs.server().lastRequest("instant-warli-history").get("user_id"));
    }

    @Test
    public void userWithNoRecordsSeesEmptyTextOnEveryTab() {
        Jobs.signIn(context);
        Validations.getSharedPreferences(context).edit().putString("sp_emp_id", "1999").commit();
        Class<?>[][] screens = {
                {ReportsFragment.class, Win.class, Lose.class, Pending.class},
                {ActivityGameHistory.class, WinFragment.class, CancelFragment.class, MyBidFragment.class},
                {ActivityExchangeHistory.class, ExchangeWinFragment.class, ExchangeLossFragment.class, ExchangeMyBidFragment.class},
                {ActivityLotteryHistory.class, LotteryWinFragment.class, LotteryLossFragment.class, LotteryMyBidFragment.class},
                {ActivityInstantWarliHistory.class, InstantWarliWinFragment.class, InstantWarliLoseFragment.class, InstantWarliMyBidFragment.class},
        };
        for (Class<?>[] screen : screens) {
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = Robolectric.buildActivity((Class<AppCompatActivity>) screen[0]).setup().get();
            assertTrue(screen[0].getSimpleName(), Jobs.idleUntil(() -> page(activity, screen[1]).startsWith("No records found")
                    && page(activity, screen[2]).startsWith("No records found")
                    && page(activity, screen[3]).startsWith("No records found")));
        }
    }

    /** Places a regular bet for the signed-in user as the game screens do. */
    private static void placeBet(String bazar, String number, String money) throws Exception {
        DataF entry = new DataF();
        entry.setGame(number);
        entry.setMoney(money);
        Game game = new Game();
        game.setDataF(entry);
        UserBid bid = new UserBid();
        bid.setList_game(new ArrayList<>(Collections.singletonList(game)));
        bid.setDp_id(Jobs.DP_ID);
        bid.setApp("ab-games");
        bid.setGame_name("Single Digits");
        bid.setTotal(money);
        bid.setBazar_name(bazar);
        bid.setDate(Constants.getDates());
        bid.setGame_type("Open");
        assertTrue(SSLPinning.getRetrofit().create(RetroApi.class).getUserBitss(bid).execute().body().contains("200"));
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    private static String tabs(Activity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tablayout_reports);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.append(i > 0 ? "|" : "").append(tabLayout.getTabAt(i).getText());
        }
        return titles.toString();
    }

    /** The page of this exact class that the pager shows, or null. */
    private static Fragment fragment(AppCompatActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The shown text of a page, one text view a line. */
    private static String page(AppCompatActivity activity, Class<?> type) {
        Fragment f = fragment(activity, type);
        StringBuilder out = new StringBuilder();
        if (f != null) {
            collect(f.getView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
