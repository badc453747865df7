/*
 * Drives the manual deposit fragment. It checks the receiving account details and limits, then
 * follows a UTR deposit to a Pending fund request and the return to DashBoard, and the RpPay
 * method to its web page. It also covers the inputs that are refused and the taps made before the
 * accounts have loaded. The package-visible static helpers here, locate, type, message, okay,
 * balance and last, are shared by the other deposit tests. They read Robolectric's dialog shadows
 * and the server state from Jobs.server().
 */
package com.pritador.project.os.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.AppWebView;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.State;

/**
 * Manual deposit: the receiving accounts and limits from the stand-in, amount and UTR filed as a
 * pending request, RpPay opening the page the stand-in returns, and the amounts, UTRs and refused
 * location the screen turns away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ManualDepositTest {

    /**
     * A new instance is made for each test method, so each test looks this up again.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void netBankingDepositIsFiledPendingAndLeadsToDashboard() {
        // With location granted, submitting goes straight to the request.
        ActivityDepositWithdrawal screen = manual(true);
        String balance = balance();
        String text = Jobs.visibleText(screen);
        // The account name, account number and branch code must appear in this order.
        assertTrue(text, text.contains("AB Games Pvt Ltd\n001122334455\nSBIN0001234\n"));
        assertTrue(text, text.contains("Limit: 500 to 50000"));

        type(screen, R.id.etAmount, "1500");
        type(screen, R.id.etUtr, "UTR771122");
        screen.findViewById(R.id.mbDeposit).performClick();

        // The result dialog appears after the server answers, so the test waits for it.
        assertTrue(Jobs.idleUntil(() -> message() != null));
        assertEquals("Your request is in process", message());
        State.FundRequest request = last(Jobs.server());
        // The UTR is stored in the request's note, and the request is typed as a deposit.
        assertEquals("1500|NetBanking|UTR771122|Pending|deposit", request.amount + "|" + request.getWay + "|" + request.note + "|" + request.status + "|" + request.type);
        // Filing the request leaves the balance unchanged; it stays Pending.
        assertEquals(balance, balance());

        okay();
        // Pressing OK on the result dialog starts DashBoard.
        assertEquals(DashBoard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rpPayOpensThePageTheStandInReturns() {
        ActivityDepositWithdrawal screen = manual(true);
        // Choosing RpPay switches the limit shown to its own range.
        screen.findViewById(R.id.ivRpPay).performClick();
        assertTrue(Jobs.visibleText(screen).contains("Limit: 5000 to 50000"));
        type(screen, R.id.etAmount, "6000");
        screen.findViewById(R.id.mbDeposit).performClick();

        assertTrue(Jobs.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("ManualDepositRpUpi", page.getStringExtra("type"));
        // The URL comes from the server's answer and carries the user id and the amount.
        assertEquals("https://payments.example/rushpay?dp_id=1001&amount=6000", page.getStringExtra("game_url"));
        Map<String, String> sent = Jobs.server().lastRequest("rush-pay-manual");
        // The location fix and the profile's state are sent with the request.
        assertEquals("19.07|72.87|Maharashtra", sent.get("lat") + "|" + sent.get("lng") + "|" + sent.get("state"));
        assertEquals("6000|RpPay|Pending", last(Jobs.server()).amount + "|" + last(Jobs.server()).getWay + "|" + last(Jobs.server()).status);

        AppWebView web = Robolectric.buildActivity(AppWebView.class, page).setup().get();
        assertEquals(page.getStringExtra("game_url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.wvContainer)).getLastLoadedUrl());
        // For the manual UPI page type the go-to-UPI button is hidden.
        assertEquals(android.view.View.GONE, web.findViewById(R.id.tvGoToUpi).getVisibility());
    }

    @Test
    public void refusedUtrAmountAndLocationSendNothing() {
        // Location is left off, so a valid form only asks for permission.
        ActivityDepositWithdrawal screen = manual(false);
        // The last recorded request, possibly null, is kept so the end of the test can show
        // nothing new was sent.
        Map<String, String> before = Jobs.server().lastRequest("manual-payment");

        type(screen, R.id.etAmount, "1500");
        screen.findViewById(R.id.mbDeposit).performClick();
        // With an amount typed, the missing UTR is checked first.
        assertEquals("Please Enter Utr Number", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.etUtr, "UTR990011");
        type(screen, R.id.etAmount, "");
        screen.findViewById(R.id.mbDeposit).performClick();
        // With a UTR present, an empty amount gets its own message.
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.etAmount, "400");
        screen.findViewById(R.id.mbDeposit).performClick();
        // 400 falls below the 500 minimum shown for net banking.
        assertEquals("Amount must be between 500 and 50000", ShadowToast.getTextOfLatestToast());

        // Without the location permission the screen only asks for it.
        type(screen, R.id.etAmount, "1500");
        screen.findViewById(R.id.mbDeposit).performClick();
        // All fields are valid now, so the only thing the tap does is ask for permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Idling lets any request a tap might have started arrive before the comparison.
        Jobs.idleFor(300);
        assertEquals(before, Jobs.server().lastRequest("manual-payment"));
    }

    @Test
    public void beforeTheAccountsComeNoMethodIsChosenAndNothingIsSent() {
        ActivityDepositWithdrawal screen = Jobs.depositOptions(app);
        // The screen is ready once its default Automatic choice is checked.
        assertTrue(Jobs.idleUntil(() -> ((RadioButton) screen.findViewById(R.id.rbAutomatic)).isChecked()));
        Map<String, String> before = Jobs.server().lastRequest("manual-payment");
        synchronized (Jobs.server()) { // the stand-in answers once the user has tapped
            ((RadioButton) screen.findViewById(R.id.rbManual)).performClick();
            // Only the main looper is run, so the switch to Manual happens while the account
            // answer is still held back.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.findViewById(R.id.ivBank).performClick();
            // Tapping a method before the accounts arrive is refused, so no method gets chosen.
            assertEquals("Payment details are not loaded yet, please try again", ShadowToast.getTextOfLatestToast());
            type(screen, R.id.etAmount, "1500");
            type(screen, R.id.etUtr, "UTR990012");
            screen.findViewById(R.id.mbDeposit).performClick();
            // Filling in the fields does not help, because submitting needs a chosen method.
            assertEquals("Please select a payment method", ShadowToast.getTextOfLatestToast());
        }
        // Leaving the block lets the answers arrive, and idling lets any request start before the
        // comparison.
        Jobs.idleFor(300);
        assertEquals(before, Jobs.server().lastRequest("manual-payment"));
    }

    private ActivityDepositWithdrawal manual(boolean located) {
        // Location must be granted before the screen opens for the tests that expect a request to
        // be sent.
        if (located) {
            locate(app);
        }
        ActivityDepositWithdrawal screen = Jobs.depositOptions(app);
        assertTrue(Jobs.idleUntil(() -> ((RadioButton) screen.findViewById(R.id.rbAutomatic)).isChecked()));
        ((RadioButton) screen.findViewById(R.id.rbManual)).performClick();
        // The accounts and the limits come in separate answers, in either order; net banking is chosen with both.
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(R.id.tvBankAccountName) != null
                && !((TextView) screen.findViewById(R.id.tvBankAccountName)).getText().toString().equals("Account name")
                && !((TextView) screen.findViewById(R.id.tvInstanceLimit)).getText().toString().equals("Limit: 0 to 0")));
        // The payer's address comes in a third answer, asked for at the same time.
        Jobs.idleFor(300);
        // On return, net banking is chosen and the accounts and limits are shown.
        return screen;
    }

    /** Grants fine location and gives the network provider a fix, as a device with location on. */
    static void locate(Application app) {
        // The permission is granted on the application shadow, so screens opened afterwards see
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled as well as having a fix.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // These coordinates are what the request tests later expect in lat and lng.
        fix.setLatitude(19.07);
        fix.setLongitude(72.87);
        // A last known location is set, so screens reading it get the fix without waiting for
        // updates.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The message of the last alert dialog shown, or null. */
    static String message() {
        // The latest dialog is the fallback, and the loop replaces it with the last showing
        // AlertDialog in the order shown, so a loading dialog opened later does not hide the
        // message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                dialog = d;
            }
        }
        // If nothing is showing, or the dialog is not an AlertDialog, the result is null; callers
        // poll until it is not null.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        // AlertDialog puts its message text in the view with the android.R.id.message id.
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Presses the positive button of the first showing AlertDialog and throws AssertionError if
     * none is showing.
     */
    static void okay() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // The short idle lets any activity the button starts be recorded before the caller
                // reads it.
                Jobs.idleFor(50);
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** The seeded user's balance as the stand-in's wallet answer writes it. */
    static String balance() {
        // Reads the seeded user's current balance from the server state, so the value reflects any
        // change made so far.
        double balance = Jobs.server().userById(Jobs.DP_ID).balance;
        // Whole values are written without a decimal point: 1500.0 gives 1500, while 1500.5 stays
        // 1500.5.
        return balance == Math.rint(balance) ? String.valueOf((long) balance) : String.valueOf(balance);
    }

    /**
     * Returns the most recently filed fund request; with an empty list, get(-1) throws
     * IndexOutOfBoundsException.
     */
    static State.FundRequest last(State state) {
        java.util.List<State.FundRequest> list = state.fundRequests();
        return list.get(list.size() - 1);
    }
}
