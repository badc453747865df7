/*
 * Drives the instant deposit fragment. It checks that a UPI id and amount go to the gateway the
 * server names, that the page URL from the answer opens in AppWebView, and that a missing UPI id,
 * a refused amount or missing location sends nothing. instant() opens the options screen and
 * switches to Instant. Location is granted beforehand through ManualDepositTest.locate when a test
 * needs it.
 */
package com.pritador.project.os.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.webkit.WebView;

import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.AppWebView;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Instant deposit: the amount goes to the gateway the stand-in names, whose page opens in
 * AppWebView; a missing UPI id, an amount out of range or a refused location send nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class InstantDepositTest {

    /**
     * A new instance is made for each test method, so each test looks this up again.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void instantDepositOpensTheNamedGatewayPage() {
        ActivityDepositWithdrawal screen = instant(true);
        ManualDepositTest.type(screen, R.id.txtUpi, "demo@okbank");
        ManualDepositTest.type(screen, R.id.etAmount, "2500");
        // With location granted, one tap sends the request.
        screen.findViewById(R.id.mbDeposit).performClick();

        // The page opens only after the server answers, so the test waits without using up the
        // intent.
        assertTrue(Jobs.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), page.getComponent().getClassName());
        // game_url_type tells AppWebView to treat game_url as an address to load.
        assertEquals("InstantDeposit|url", page.getStringExtra("type") + "|" + page.getStringExtra("game_url_type"));
        assertEquals("https://payments.example/zenpay?dp_id=1001&amount=2500", page.getStringExtra("game_url"));
        // The latitude and longitude are the fix set by locate().
        Map<String, String> sent = Jobs.server().lastRequest("zenpay-upi-payment");
        assertEquals("demo@okbank|19.07|72.87", sent.get("upi") + "|" + sent.get("lat") + "|" + sent.get("lng"));
        // A Pending fund request is filed under the gateway's lower-case name.
        assertEquals("2500|zenpay|Pending", ManualDepositTest.last(Jobs.server()).amount + "|"
                + ManualDepositTest.last(Jobs.server()).getWay + "|" + ManualDepositTest.last(Jobs.server()).status);

        // The page activity is built from the same intent the deposit screen started.
        AppWebView web = Robolectric.buildActivity(AppWebView.class, page).setup().get();
        assertEquals(page.getStringExtra("game_url"), shadowOf((WebView) web.findViewById(R.id.wvContainer)).getLastLoadedUrl());
        // For this page type the go-to-UPI button is visible, whereas ManualDepositTest shows it
        // GONE for the manual UPI page.
        assertEquals(View.VISIBLE, web.findViewById(R.id.tvGoToUpi).getVisibility());
    }

    @Test
    public void refusedUpiAmountAndLocationSendNothing() {
        // Location is left off, so the first submit only asks for permission.
        ActivityDepositWithdrawal screen = instant(false);
        // The last recorded request, possibly null, is kept so the end of the test can show
        // nothing new was sent.
        Map<String, String> before = Jobs.server().lastRequest("zenpay-upi-payment");
        ManualDepositTest.type(screen, R.id.etAmount, "2500");
        screen.findViewById(R.id.mbDeposit).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        ManualDepositTest.locate(app);
        screen.findViewById(R.id.mbDeposit).performClick();
        // Once location is granted, the empty UPI id is the first refusal.
        assertEquals("Please Enter Upi Id", ShadowToast.getTextOfLatestToast());
        ManualDepositTest.type(screen, R.id.txtUpi, "demo@okbank");
        ManualDepositTest.type(screen, R.id.etAmount, "200");
        screen.findViewById(R.id.mbDeposit).performClick();
        // An amount under 300 is refused with this range message.
        assertEquals("Amount should be minimum 300 - maximum  50000", ShadowToast.getTextOfLatestToast());
        // Idling gives any request a refused tap might have started time to arrive before the
        // comparison.
        Jobs.idleFor(300);
        assertEquals(before, Jobs.server().lastRequest("zenpay-upi-payment"));
    }

    private ActivityDepositWithdrawal instant(boolean located) {
        if (located) {
            ManualDepositTest.locate(app);
        }
        ActivityDepositWithdrawal screen = Jobs.depositOptions(app);
        // The screen is ready once its default Automatic choice is checked; switching earlier
        // could be overridden.
        assertTrue(Jobs.idleUntil(() -> ((RadioButton) screen.findViewById(R.id.rbAutomatic)).isChecked()));
        screen.findViewById(R.id.rbInstant).performClick();
        // Passing the visible text as the message shows what was on screen if the wait fails.
        assertTrue(Jobs.visibleText(screen), Jobs.idleUntil(() -> Jobs.visibleText(screen).contains("UPI ID (Zenpay)")));
        return screen;
    }
}
