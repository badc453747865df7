package com.pritador.project.os.pana;

import static org.junit.Assert.assertEquals;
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

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Jobs;
import com.pritador.project.os.PlayGames;
import com.pritador.project.os.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.State;

/** What the pana screen tests share: opening a screen from the bazar's game list, and reading it. */
final class Screens {
    static final String BAZAR = "KALYAN";
    /** The betting date the last opened screen was set to: the second the stand-in offers. */
    static String date;

    private Screens() {
    }

    /**
     * With a stored login, opens the bazar's game list (PlayGames, as the dashboard's bazar row
     * does), taps the tile (of the list, else a fixed one) and opens the screen it starts; waits
     * until the wallet and the dates have come in, and chooses the second date.
     */
    static <T extends Activity> T open(Class<T> screen, String tile, int walletId, int datesId) {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        Intent bazar = new Intent(RuntimeEnvironment.getApplication(), PlayGames.class).putExtra("name", BAZAR)
                .putExtra("open", "03:45 PM").putExtra("close", "05:45 PM").putExtra("result", "128-11-380");
        PlayGames games = Robolectric.buildActivity(PlayGames.class, bazar).setup().get();
        RecyclerView tiles = games.findViewById(R.id.rvBazarGames);
        assertTrue(Jobs.idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0));
        layOut(tiles);
        View tap = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView label = tiles.getChildAt(i).findViewById(R.id.tvBazarGames);
            if (label.getText().toString().split("\n")[0].equals(tile)) {
                tap = tiles.getChildAt(i);
            }
        }
        tap = tap != null ? tap : find(games.getWindow().getDecorView(), tile);
        assertTrue("no tile " + tile, tap != null);
        tap.performClick();
        Intent intent = shadowOf(games).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());

        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        String balance = money(balance());
        assertTrue(Jobs.idleUntil(() -> text(activity, walletId).equals(balance)
                && ((Spinner) activity.findViewById(datesId)).getAdapter() != null));
        Spinner dates = activity.findViewById(datesId);
        assertEquals(3, dates.getAdapter().getCount());
        dates.setSelection(1);
        Jobs.idleFor(50);
        date = dates.getSelectedItem().toString();
        return activity;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    static double balance() {
        return Jobs.server().userById(Jobs.DP_ID).balance;
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown view with this text (buttons the layouts give no id). */
    static void click(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        assertTrue("no " + label, view != null);
        view.performClick();
        Jobs.idleFor(50);
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The panas shown in a list of the screen's rows (regular_choice_panna_data_item). */
    static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        layOut(list);
        List<String> panas = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            panas.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPanna)).getText().toString());
        }
        return panas;
    }

    /** The bets the stand-in stored since there were `before` of them, one line each. */
    static List<String> betsSince(int before) {
        List<State.Bet> all = Jobs.server().bets();
        List<String> lines = new ArrayList<>();
        for (State.Bet bet : all.subList(before, all.size())) {
            lines.add(bet.bazar + " " + bet.date + " " + bet.gameName + " " + bet.gameType + " " + bet.number + " " + bet.money + " " + bet.status);
        }
        return lines;
    }

    /** The lines betsSince gives for these panas, bet pending on the chosen date at this stake each. */
    static List<String> pending(String gameName, String gameType, String stake, List<String> panas) {
        List<String> lines = new ArrayList<>();
        for (String pana : panas) {
            lines.add(BAZAR + " " + date + " " + gameName + " " + gameType + " " + pana + " " + stake + " Pending");
        }
        return lines;
    }

    /** Waits for the success dialog and returns its message. */
    static String placedMessage() {
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString();
    }
}
