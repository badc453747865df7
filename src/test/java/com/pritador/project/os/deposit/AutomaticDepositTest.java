/*
 * Exercises the automatic-deposit part of ActivityDepositWithdrawal under Robolectric: which
 * gateway rows appear, which activity and extras each tap starts, how the follow-on screens end,
 * and which inputs get a toast instead. Most tests open the screen through automatic(), which
 * waits until the rows and the balance line have loaded. ready() then types an amount and ticks
 * the terms box, and each tap is read back as the next intent from the activity's shadow.
 * Follow-on screens are built from that intent with Robolectric.buildActivity. Outcomes are
 * checked against the requests and fund requests held by Jobs.server(). Dialog, balance and
 * last-request helpers come from ManualDepositTest.
 */
package com.pritador.project.os.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.ActivityWebView;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.ManualDepositRkActivityNew;
import com.pritador.project.os.ManualDepositRushpay5000Activity;
import com.pritador.project.os.OurUpiActivity;
import com.pritador.project.os.R;
import com.pritador.project.os.SUpiGatewayActivity;
import com.pritador.project.os.paymero.PaymeroGatewayActivity;
import com.pritador.project.os.paymero.PaymeroUserDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/**
 * Automatic deposit: the gateways the stand-in enables, each opening its screen; OurUPI ending in
 * the cancel dialog (the UPI library stand-in pays nothing); SUPI handing over to OurUPI; the
 * Paymero gateways showing the page the stand-in serves; terms, contact and video links; and the
 * amounts and unticked terms the screen turns away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AutomaticDepositTest {

    /**
     * JUnit makes a new instance for each test method, so this is looked up afresh for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void enabledGatewaysAreListedAndEachOpensItsScreen() {
        // Waiting inside automatic() matters here, because the visible text is read straight away
        // and would lack the rows if the gateway list had not arrived.
        ActivityDepositWithdrawal screen = automatic();
        String rows = Jobs.visibleText(screen);
        // The rows are matched as one newline-joined block, so this pins their order as well as
        // their presence; a reordered or extra row between them fails the check.
        assertTrue(rows, rows.contains("Our UPI\nBest choice\nS UPI\nRushpay 5000\nRK\nSabpaisa\nRushpay\nAtompay\nZaakpay\nZenpay\n"));
        // These names must be absent from the whole visible text, so a row that only looks empty
        // still fails.
        assertTrue(rows, !rows.contains("PayG") && !rows.contains("Cashfree") && !rows.contains("Payu"));

        // Every tap below checks the amount and the terms box, so both are set once before the
        // loop.
        ready(screen, "1000");
        // Each entry holds the row's view id, the activity class it must start and the GATEWAY
        // extra it must carry; null means the screen sends no GATEWAY extra.
        Object[][] taps = {
                {R.id.layoutOurUpi, OurUpiActivity.class, null},
                {R.id.layoutSUpi, SUpiGatewayActivity.class, null},
                {R.id.layoutRk, ManualDepositRkActivityNew.class, null},
                {R.id.layoutSubpaisa, PaymeroGatewayActivity.class, "Sabpaisa"},
                {R.id.layoutZenpay, PaymeroGatewayActivity.class, "Zenpay"},
                {R.id.layoutRushpay, PaymeroUserDetailsActivity.class, "Rushpay"},
                {R.id.layoutAtompay, PaymeroUserDetailsActivity.class, "Atompay"},
                {R.id.layoutZaakpay, PaymeroUserDetailsActivity.class, "Zaakpay"},
        };
        for (Object[] tap : taps) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own tap.
            screen.findViewById((Integer) tap[0]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) tap[1]).getName(), next.getComponent().getClassName());
            // A missing extra concatenates as the text null, so for the first row the expected
            // value is 1000|null.
            assertEquals("1000|" + tap[2], next.getStringExtra("AMOUNT") + "|" + next.getStringExtra("GATEWAY"));
        }
        ((TextView) screen.findViewById(R.id.edit_amount_edt_deposit)).setText("5000");
        // This row refuses amounts under 5000, as the last test shows, so the amount is raised to
        // 5000 before the tap.
        screen.findViewById(R.id.layoutRushpay500).performClick();
        assertEquals(ManualDepositRushpay5000Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ourUpiPaymentLeftUnpaidEndsInTheCancelDialog() {
        ActivityDepositWithdrawal screen = automatic();
        // The balance is taken before paying, so the test can later show that a cancelled payment
        // leaves it untouched.
        String balance = ManualDepositTest.balance();
        ready(screen, "1000");
        screen.findViewById(R.id.layoutOurUpi).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The payee id, display name and note are passed as extras, so the next screen gets them
        // without a request of its own.
        assertEquals("abgames@upi|AB Games|Wallet deposit", next.getStringExtra("UPI_ID") + "|" + next.getStringExtra("NAME") + "|" + next.getStringExtra("NOTE"));

        // setup() drives the activity through create, start and resume, so its profile request is
        // already sent when this returns.
        OurUpiActivity upi = Robolectric.buildActivity(OurUpiActivity.class, next).setup().get();
        // The first name fills in only after the profile answer arrives, so the test waits on it
        // before reading the other fields.
        assertTrue(Jobs.idleUntil(() -> ((TextView) upi.findViewById(R.id.firstname)).getText().toString().equals("Demo")));
        State.User user = Jobs.server().userById(Jobs.DP_ID);
        // The screen shows a fixed fallback postcode when the seeded user has an empty one, and
        // the user's own postcode otherwise; both cases are covered by this one assertion.
        assertEquals(user.postcode.isEmpty() ? "802164" : user.postcode, ((TextView) upi.findViewById(R.id.postcode)).getText().toString());
        // The payment step in this environment reports no successful payment, so the screen takes
        // the cancel path that follows.
        upi.findViewById(R.id.deposit_money).performClick();

        assertTrue(Jobs.idleUntil(() -> ManualDepositTest.message() != null));
        assertEquals("Your transaction is cancelled", ManualDepositTest.message());
        // The cancel path reports to the server as well as showing the dialog, and sends the value
        // Ok in msg.
        assertEquals("Ok", Jobs.server().lastRequest("our-upi-cancel-callback").get("msg"));
        State.FundRequest request = ManualDepositTest.last(Jobs.server());
        // The request filed when paying began is left Pending; cancelling does not remove it or
        // mark it failed.
        assertEquals("1000|OurUPI|Pending", request.amount + "|" + request.getWay + "|" + request.status);
        assertEquals(balance, ManualDepositTest.balance());
        // Pressing the dialog's positive button is what makes the screen start DashBoard.
        ManualDepositTest.okay();
        assertEquals(DashBoard.class.getName(), shadowOf(upi).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sUpiHandsTheChosenInstalledAppToOurUpi() {
        // The screen is built directly, not through the deposit options, so signing in here is
        // needed for its requests.
        Jobs.signIn(app);
        Intent intent = new Intent(app, SUpiGatewayActivity.class).putExtra("AMOUNT", "1000").putExtra("UPI_ID", "abgames@upi");
        SUpiGatewayActivity supi = Robolectric.buildActivity(SUpiGatewayActivity.class, intent).setup().get();
        // Taps before the gateway list arrives would run against an unconfigured screen, so the
        // test waits for that request.
        assertTrue(Jobs.idleUntil(() -> Jobs.server().lastRequest("payment-gateways") != null));
        supi.findViewById(R.id.llsUpiPhonePe).performClick();
        // Without the app's package on the device, the tap only shows this toast and starts
        // nothing.
        assertEquals("UPI App with package 'com.phonepe.app' is not installed on this device.", ShadowToast.getTextOfLatestToast());

        PackageInfo phonePe = new PackageInfo();
        phonePe.packageName = "com.phonepe.app";
        // installPackage makes the shadow package manager report the package as present, so the
        // same tap now goes through.
        shadowOf(app.getPackageManager()).installPackage(phonePe);
        supi.findViewById(R.id.llsUpiPhonePe).performClick();
        Intent next = shadowOf(supi).getNextStartedActivity();
        assertEquals(OurUpiActivity.class.getName(), next.getComponent().getClassName());
        // UPI_NAME carries the chosen app's display name, while the amount and payee id are passed
        // on unchanged from the incoming intent.
        assertEquals("PhonePe|1000|abgames@upi", next.getStringExtra("UPI_NAME") + "|" + next.getStringExtra("AMOUNT") + "|" + next.getStringExtra("UPI_ID"));
        // The screen finishes itself after handing over, so going back does not return to it.
        assertTrue(supi.isFinishing());
    }

    @Test
    public void paymeroGatewayShowsThePageTheStandInServes() {
        Jobs.signIn(app);
        Intent details = new Intent(app, PaymeroUserDetailsActivity.class).putExtra("AMOUNT", "1200").putExtra("GATEWAY", "Zaakpay");
        PaymeroUserDetailsActivity form = Robolectric.buildActivity(PaymeroUserDetailsActivity.class, details).setup().get();
        // The first name is filled from the signed-in profile; the remaining fields start empty
        // and are typed below.
        assertEquals("Demo", ((TextView) form.findViewById(R.id.firstname)).getText().toString());
        ManualDepositTest.type(form, R.id.lastname, "Player");
        ManualDepositTest.type(form, R.id.address, "12 Marine Drive");
        ManualDepositTest.type(form, R.id.city, "Mumbai");
        ManualDepositTest.type(form, R.id.postcode, "400001");
        // Submitting the details starts the gateway activity with the amount, gateway name and
        // typed fields.
        form.findViewById(R.id.deposit_money).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymeroGatewayActivity.class.getName(), next.getComponent().getClassName());

        PaymeroGatewayActivity gateway = Robolectric.buildActivity(PaymeroGatewayActivity.class, next).setup().get();
        WebView web = gateway.findViewById(R.id.webView);
        // The page is loaded with loadDataWithBaseURL only after the server answers, so the test
        // waits for that call.
        assertTrue(Jobs.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Zaakpay payment of 1200"));
        // The typed postcode and address are forwarded in the payment request, not only kept on
        // the form.
        assertEquals("400001|12 Marine Drive", Jobs.server().lastRequest("zaak-payment").get("postcode") + "|"
                + Jobs.server().lastRequest("zaak-payment").get("address"));
        // Opening the gateway files a Pending fund request for the amount and gateway.
        State.FundRequest request = ManualDepositTest.last(Jobs.server());
        assertEquals("1200|Zaakpay|Pending", request.amount + "|" + request.getWay + "|" + request.status);
    }

    @Test
    public void termsContactAndVideoLinks() {
        ActivityDepositWithdrawal screen = automatic();
        // Opening the screen already asks for the contact number, with the app name as a
        // parameter.
        assertEquals("ab-games", Jobs.server().lastRequest("contact-number").get("app_name"));
        screen.findViewById(R.id.lblTerms).performClick();
        // peekNextStartedActivity leaves the intent in place, so the wait does not use up the
        // intent read on the next line.
        assertTrue(Jobs.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), terms.getComponent().getClassName());
        // The type extra carries a label followed by the HTML of the terms.
        assertTrue(terms.getStringExtra("type").startsWith("Terms_Condition : <html>"));

        // Tapping the best-choice label opens a how-to video rather than a gateway.
        screen.findViewById(R.id.tvOurUpiBestChoice).performClick();
        assertTrue(Jobs.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The video link fetched for this gateway is opened as a vnd.youtube URI that carries the
        // video id.
        assertEquals("vnd.youtube:depositHowTo1", shadowOf(screen).getNextStartedActivity().getDataString());
        // The link is requested per gateway, by gateway name.
        assertEquals("OurUPI", Jobs.server().lastRequest("get-payment-video-links").get("gateway_name"));
    }

    @Test
    public void refusedAmountsAndUntickedTermsOpenNothing() {
        ActivityDepositWithdrawal screen = automatic();
        // An empty amount gets the same range toast as an out-of-range one.
        screen.findViewById(R.id.layoutOurUpi).performClick();
        assertEquals("Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.edit_amount_edt_deposit)).setText("200");
        screen.findViewById(R.id.layoutOurUpi).performClick();
        assertEquals("Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.edit_amount_edt_deposit)).setText("12345678901");
        // Eleven digits exceed the int range, and the outcome is still the range toast, not a
        // crash.
        screen.findViewById(R.id.layoutOurUpi).performClick();
        assertEquals("Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.edit_amount_edt_deposit)).setText("1000");
        // With a valid amount, the unticked terms box is now the only reason for refusal.
        screen.findViewById(R.id.layoutOurUpi).performClick();
        assertEquals("Please Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        // This row has its own minimum, so 1000 passes the general check but fails here with a
        // different message.
        screen.findViewById(R.id.layoutRushpay500).performClick();
        assertEquals("Min deposit amount is 5000 POINTS , Max deposit amount is 50000 POINTS", ShadowToast.getTextOfLatestToast());
        // None of the refused taps above started an activity, so nothing is left to read.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** The deposit options with Automatic chosen, its gateway rows in. */
    private ActivityDepositWithdrawal automatic() {
        // The options screen opens with Automatic chosen.
        ActivityDepositWithdrawal screen = Jobs.depositOptions(app);
        // Both the last gateway row and the balance line must be shown before returning, so
        // callers see a fully loaded screen.
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(screen).contains("Zenpay")
                && Jobs.visibleText(screen).contains("Available Balance is " + ManualDepositTest.balance())));
        // The returned screen still has the terms box unticked and no amount; ready() sets both.
        return screen;
    }

    /** An amount typed and the terms ticked. */
    private static void ready(Activity screen, String amount) {
        ((TextView) screen.findViewById(R.id.edit_amount_edt_deposit)).setText(amount);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
    }
}
