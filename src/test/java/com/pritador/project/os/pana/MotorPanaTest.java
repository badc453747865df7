/*
 * Opens the SP and DP motor screens in the Open session, types motor 1234 with a stake of 5 and
 * adds it. It checks the listed panas, the bid count and the total, then places the bet and checks
 * the wallet drop and the bets the server stored. The last test sets the user's balance to exactly
 * the cost of the 12 DP panas and restores the old balance in a finally block.
 */
package com.pritador.project.os.pana;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;

import com.pritador.project.os.ActivityRegularDPMotor;
import com.pritador.project.os.ActivityRegularSPMotor;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** SP and DP motor: the motor's panas come from the stand-in, are listed with the stake, and are bet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MotorPanaTest {

    /** Opens the screen by its tile (its name extra too), adds the panas of motor 1234 at 5 and bets them. */
    private void placeMotor(Class<? extends Activity> screen, String name, int listId, List<String> panas) {
        Activity a = Screens.open(screen, name, R.id.text_v_wallet_triple, R.id.city_spinner_architech_triple);
        double balance = Screens.balance();
        int before = Jobs.server().bets().size();
        ((RadioButton) a.findViewById(R.id.open_rd_triple)).performClick();
        Screens.type(a, R.id.edtSPMotor, "1234");
        Screens.type(a, R.id.amountEditText, "5");
        Screens.click(a, "+ Add More");
        // The wait ends once the bid count leaves "0", so the list must be empty before the add.
        Jobs.idleUntil(() -> !Screens.text(a, R.id.txt_bids).equals("0"));

        assertEquals(panas, Screens.rows(a, listId));
        assertEquals(String.valueOf(panas.size()), Screens.text(a, R.id.txt_bids));
        // The total is 5 per pana, e.g. 4 SP panas give "20" and 12 DP panas give "60".
        assertEquals(String.valueOf(5 * panas.size()), Screens.text(a, R.id.txt_total));

        Screens.click(a, "Place Bet");
        assertEquals("Your bid has been placed successfully", Screens.placedMessage());
        assertEquals(balance - 5 * panas.size(), Screens.balance(), 0.001);
        assertEquals(Screens.pending(name, "Open", "5", panas), Screens.betsSince(before));
    }

    @Test
    public void spMotorBetsTheSinglePanasOfTheMotor() {
        // These are the four choices of three different digits from 1234, each in ascending order.
        placeMotor(ActivityRegularSPMotor.class, "SP Motor", R.id.rvSPMotor, Arrays.asList("123", "124", "134", "234"));
    }

    @Test
    public void dpMotorBetsTheDoublePanasOfTheMotor() {
        // Each of the 6 pairs of different digits from 1234 appears twice, once with the lower
        // digit doubled and once with the higher, giving 12 panas.
        placeMotor(ActivityRegularDPMotor.class, "DP Motor", R.id.rvDPMotor, Arrays.asList("112", "113", "114", "122", "133", "144",
                "223", "224", "233", "244", "334", "344"));
    }

    /** A balance that covers the bet exactly is enough. */
    @Test
    public void dpMotorBetsTheWholeBalance() {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        // The old balance is read before it is changed, so the finally block can put it back.
        double balance = Screens.balance();
        // 12 panas at 5 each cost 60, so nothing is left after placing.
        Jobs.server().userById(Jobs.DP_ID).balance = 60;
        try {
            dpMotorBetsTheDoublePanasOfTheMotor();
        } finally {
            // Runs even when the nested test fails, so the changed balance does not carry over.
            Jobs.server().userById(Jobs.DP_ID).balance = balance;
        }
    }
}
