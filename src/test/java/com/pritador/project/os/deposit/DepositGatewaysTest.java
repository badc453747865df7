package com.pritador.project.os.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritador.project.os.AppWebView;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.ManualDepositRkActivityNew;
import com.pritador.project.os.ManualDepositRushpay5000Activity;
import com.pritador.project.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/**
 * The automatic deposit's other screens, each from its start to the page or dialog its code shows:
 * the RK UPI screen and Rushpay 5000; then the inputs each one turns away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DepositGatewaysTest {

    /**
     * A new instance is made for each test method, so each test looks this up again.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rkNewOpensTheUpiAppForTheStandInTransaction() {
        Jobs.signIn(app);
        String balance = ManualDepositTest.balance();
        // The count is taken first because the screen files a fund request as soon as it opens,
        // before any tap.
        int filed = Jobs.server().fundRequests().size();
        ManualDepositRkActivityNew rk = Robolectric.buildActivity(ManualDepositRkActivityNew.class, amount(ManualDepositRkActivityNew.class, "1000")).setup().get();
        // The test waits until the new request is filed and the loading dialog has closed, so
        // later taps do not race an unfinished request.
        assertTrue(Jobs.idleUntil(() -> Jobs.server().fundRequests().size() > filed && !busy()));
        // The RK screen files its request under the OurUPI way.
        assertEquals("OurUPI", ManualDepositTest.last(Jobs.server()).getWay);
        // City and state are filled from the profile answer along with the first name.
        assertTrue(Jobs.idleUntil(() -> "Demo|Mumbai|Maharashtra".equals(text(rk, R.id.firstname) + "|" + text(rk, R.id.city) + "|" + text(rk, R.id.state))));
        // The email typed matches the one stored for the user.
        ManualDepositTest.type(rk, R.id.email, Jobs.server().userById(Jobs.DP_ID).email);
        ManualDepositTest.type(rk, R.id.address, "12 Marine Drive");
        ManualDepositTest.type(rk, R.id.postcode, "400001");
        // The handler must exist before the tap; without it the screen stops at the no-app toast,
        // as the last test shows.
        upiApp();
        rk.findViewById(R.id.deposit_money).performClick();

        // The pay intent is wrapped in a chooser and started for a result, so it shows up on the
        // for-result queue.
        assertTrue(Jobs.idleUntil(() -> shadowOf(rk).peekNextStartedActivityForResult() != null));
        // The typed address is also saved back to the profile by the tap.
        assertEquals("12 Marine Drive", Jobs.server().lastRequest("update-profile").get("address"));
        ShadowActivity.IntentForResult chooser = shadowOf(rk).getNextStartedActivityForResult();
        // The chooser carries the real pay intent in EXTRA_INTENT.
        String pay = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        // The +4 skips the four characters of &tr=, so a link containing &tr=TXN42&tid= gives
        // TXN42.
        String transaction = pay.substring(pay.indexOf("&tr=") + 4, pay.indexOf("&tid="));
        assertTrue(pay, transaction.startsWith("TXN"));
        // One generated transaction id fills tr, tid and tn, and the payee name is URL-encoded.
        assertEquals("upi://pay?pa=abgames@upi&pn=AB%20Games&am=1000&tr=" + transaction + "&tid=" + transaction + "&tn=" + transaction, pay);
        // The amount and the profile's state are also sent to the server.
        assertEquals("1000|Maharashtra", Jobs.server().lastRequest("our-upi").get("amount") + "|" + Jobs.server().lastRequest("our-upi").get("state"));

        // A cancelled result from the UPI app shows this message and leaves the balance as it was.
        shadowOf(rk).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("If transaction is successful wallet will be upddate with in 2 min", ManualDepositTest.message());
        assertEquals(balance, ManualDepositTest.balance());
    }

    @Test
    public void rushpay5000OpensThePageTheStandInReturns() {
        Jobs.signIn(app);
        // Location is granted before the screen opens so that submitting goes straight to the
        // request.
        ManualDepositTest.locate(app);
        ManualDepositRushpay5000Activity rp = Robolectric.buildActivity(ManualDepositRushpay5000Activity.class,
                amount(ManualDepositRushpay5000Activity.class, "5000")).setup().get();
        // The wallet field shows the same formatted balance that ManualDepositTest.balance()
        // produces.
        assertTrue(Jobs.idleUntil(() -> text(rp, R.id.txt_wallet_amount).equals(ManualDepositTest.balance()) && !busy()));
        // The payer's address comes in a second answer, asked for at the same time.
        Jobs.idleFor(500);
        // Submitting sends the amount, location and address fields and waits for a page address.
        rp.findViewById(R.id.mbDeposit).performClick();

        assertTrue(Jobs.idleUntil(() -> shadowOf(rp).peekNextStartedActivity() != null));
        Intent page = shadowOf(rp).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), page.getComponent().getClassName());
        // The URL comes from the server's answer and carries the user id and the amount.
        assertEquals("ManualDepositRpUpi|https://payments.example/rushpay?dp_id=1001&amount=5000",
                page.getStringExtra("type") + "|" + page.getStringExtra("game_url"));
        // The latitude is the fix set by locate(), and the city comes from the address answer.
        assertEquals("19.07|Mumbai", Jobs.server().lastRequest("rush-pay-manual").get("lat") + "|" + Jobs.server().lastRequest("rush-pay-manual").get("city"));
    }

    @Test
    public void upiScreensRefuseMissingUpiAppSmallAmountAndRefusedLocation() {
        Jobs.signIn(app);
        // No UPI handler is registered in this test, so the no-app path can be reached.
        ManualDepositRkActivityNew rkNew = Robolectric.buildActivity(ManualDepositRkActivityNew.class, amount(ManualDepositRkActivityNew.class, "1000")).setup().get();
        assertTrue(Jobs.idleUntil(() -> text(rkNew, R.id.firstname).equals("Demo") && !busy()));
        // Empty email, address and postcode fields are refused before any check of the UPI app.
        rkNew.findViewById(R.id.deposit_money).performClick();
        assertEquals("Please input all data correctly!", ShadowToast.getTextOfLatestToast());
        ManualDepositTest.type(rkNew, R.id.email, Jobs.server().userById(Jobs.DP_ID).email);
        ManualDepositTest.type(rkNew, R.id.address, "12 Marine Drive");
        ManualDepositTest.type(rkNew, R.id.postcode, "400001");
        rkNew.findViewById(R.id.deposit_money).performClick();
        // The no-app toast may come after some async work, so the test waits for it.
        assertTrue(Jobs.idleUntil(() -> "No UPI app found! Please Install to Proceed!".equals(ShadowToast.getTextOfLatestToast())));
        // Four digits are refused while the six-digit postcode above passed.
        ManualDepositTest.type(rkNew, R.id.postcode, "4000");
        rkNew.findViewById(R.id.deposit_money).performClick();
        assertEquals("Please enter valid postcode", ShadowToast.getTextOfLatestToast());

        // Location is not granted yet and the amount is below the minimum, so each refusal is
        // reached in turn.
        ManualDepositRushpay5000Activity rp = Robolectric.buildActivity(ManualDepositRushpay5000Activity.class,
                amount(ManualDepositRushpay5000Activity.class, "4000")).setup().get();
        // Without permission, the first tap only asks for fine location.
        rp.findViewById(R.id.mbDeposit).performClick();
        String[] asked = shadowOf(rp).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The permission result is passed in directly to act as the user's denial.
        rp.onRequestPermissionsResult(ManualDepositRushpay5000Activity.LOCATION_PERMISSIONS_REQUEST, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow location permission", ManualDepositTest.message());
        ManualDepositTest.locate(app);
        // With location granted, the amount is checked and 4000 is under the minimum.
        rp.findViewById(R.id.mbDeposit).performClick();
        assertEquals("Amount must be between 5000 and 50000", ShadowToast.getTextOfLatestToast());
    }

    private Intent amount(Class<?> screen, String amount) {
        // Each screen reads its amount from the AMOUNT extra.
        return new Intent(app, screen).putExtra("AMOUNT", amount);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the screens' loading dialog is up (a request is on its way). */
    private static boolean busy() {
        // Message dialogs are AlertDialogs, so any other dialog still showing is taken as the
        // loading dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!(d instanceof AlertDialog) && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** A UPI app on the device that takes upi:// links. */
    private void upiApp() {
        ComponentName component = new ComponentName("in.org.npci.upiapp", "in.org.npci.upiapp.PayActivity");
        // The activity must be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents resolve only to activities with CATEGORY_DEFAULT, so without it the
        // screen would find no app.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
