/*
 * Opens the deposit options screen and checks that it shows one Deposit tab, brings up the
 * automatic fragment first, and swaps in the manual and instant fragments as their radio buttons
 * are tapped; shown() judges visibility from the fragment manager, not from text.
 */
package com.pritador.project.os.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.AutomaticDepositFragment;
import com.pritador.project.os.InstantDepositFragment;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.ManualDepositFragment;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The deposit options: only the Deposit tab, the methods the stand-in enables, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DepositOptionsTest {

    @Test
    public void depositOptionsOpenAutomaticManualAndInstant() {
        // depositOptions signs in and opens the screen.
        ActivityDepositWithdrawal screen = Jobs.depositOptions(RuntimeEnvironment.getApplication());

        TabLayout tabs = screen.findViewById(R.id.tablayout_reports);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Deposit", tabs.getTabAt(0).getText());
        // The fragment is attached after loading, so the test polls until it is resumed and
        // visible.
        assertTrue(Jobs.idleUntil(() -> shown(screen, AutomaticDepositFragment.class)));
        String text = Jobs.visibleText(screen);
        // The three method labels must appear together and in this order.
        assertTrue(text, text.contains("Automatic\nManual\nInstant\n"));

        ((RadioButton) screen.findViewById(R.id.rbManual)).performClick();
        // After the tap, the manual fragment must become the visible one, not just be added.
        assertTrue(Jobs.idleUntil(() -> shown(screen, ManualDepositFragment.class)));
        ((RadioButton) screen.findViewById(R.id.rbInstant)).performClick();
        assertTrue(Jobs.idleUntil(() -> shown(screen, InstantDepositFragment.class)));
    }

    private static boolean shown(ActivityDepositWithdrawal screen, Class<? extends Fragment> type) {
        // Every fragment in the manager is checked, since hidden ones may stay attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment counts only when it is resumed and its view exists and is VISIBLE, so an
            // added but hidden fragment does not pass.
            if (f.getClass() == type && f.isResumed() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
