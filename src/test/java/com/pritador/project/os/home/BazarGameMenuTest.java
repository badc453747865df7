/*
 * Drives PlayGames, the bazar's game menu, with the same extras a dashboard row sends, after
 * signing in through Jobs. Each test builds the activity with menu() and then waits with
 * Jobs.idleUntil, because the game list, the wallet and the days fill in after setup. The first
 * test checks that both requests carry the bazar name, that the tiles have the expected count and
 * text, and that a tile starts JodiGamesEX with the bazar, the game and the times. The second
 * checks that an unknown bazar ends with an empty list and the not-found label shown.
 */
package com.pritador.project.os.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.JodiGamesEX;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.PlayGames;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PlayGames, as a dashboard row opens it, against the stand-in's days and game list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BazarGameMenuTest {

    /**
     * Signing in comes first so the screen has a stored login. setup() runs create, start and
     * resume, so any loading started in those callbacks is already under way when this helper
     * returns.
     */
    private static PlayGames menu(String bazar) {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayGames.class)
                .putExtra("name", bazar).putExtra("open", "01:00 PM").putExtra("close", "03:00 PM")
                .putExtra("result", "***-**-***");
        return Robolectric.buildActivity(PlayGames.class, intent).setup().get();
    }

    @Test
    public void showsWalletDaysAndSwitchedOnGamesAndOpensOne() {
        PlayGames menu = menu("MILAN DAY");
        RecyclerView tiles = menu.findViewById(R.id.rvBazarGames);
        TextView wallet = menu.findViewById(R.id.text_v_wallet_play);
        double balance = Jobs.server().userById(Jobs.DP_ID).balance;
        // The three conditions are awaited together because each fills in on its own. The wallet
        // text is parsed and compared to the server balance as a double, so the check does not
        // depend on how many decimals are shown.
        assertTrue(Jobs.idleUntil(() -> tiles.getAdapter() != null && Double.parseDouble(wallet.getText().toString()) == balance
                && ((TextView) menu.findViewById(R.id.lblDays)).getText().toString().equals("Monday to Saturday")));
        // The screen's name extra must reach both requests, each under its own parameter key.
        assertEquals("MILAN DAY", Jobs.server().lastRequest("get-bazar-games").get("bazar_name"));
        assertEquals("MILAN DAY", Jobs.server().lastRequest("bazar-days").get("bazar"));

        // 32 games, of which the stand-in switches Group Jodi off for this bazar.
        assertEquals(31, tiles.getAdapter().getItemCount());
        String screen = Jobs.visibleText(menu);
        assertTrue(screen, screen.contains("Two Digit Panel\n(SP / DP / TP)"));
        assertFalse(screen, screen.contains("Group Jodi"));
        // With games present, the not-found label stays GONE, the opposite of what the second test
        // expects.
        assertEquals(View.GONE, menu.findViewById(R.id.tvBazarNotFound).getVisibility());

        // The tile at adapter position 1 is expected to be Jodi. The shadow records the intent its
        // click starts instead of launching the screen.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(JodiGamesEX.class.getName(), next.getComponent().getClassName());
        // The bazar name is passed under the key bid, while the game name is sent twice, as name
        // and as bazar_games.
        assertEquals("MILAN DAY", next.getStringExtra("bid"));
        assertEquals("Jodi", next.getStringExtra("name"));
        assertEquals("Jodi", next.getStringExtra("bazar_games"));
        assertEquals("01:00 PM", next.getStringExtra("open"));
        assertEquals("03:00 PM", next.getStringExtra("close"));
    }

    @Test
    public void bazarWithoutGamesShowsNotFound() {
        PlayGames menu = menu("NO SUCH BAZAR");
        // Both the label and a set adapter are awaited, so the item count below reads a real,
        // empty adapter rather than a null one.
        assertTrue(Jobs.idleUntil(() -> menu.findViewById(R.id.tvBazarNotFound).getVisibility() == View.VISIBLE
                && ((RecyclerView) menu.findViewById(R.id.rvBazarGames)).getAdapter() != null));
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.rvBazarGames)).getAdapter().getItemCount());
    }
}
