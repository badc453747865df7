package com.pritador.project.os.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.AppWebView;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.ManualDepositRkActivity;
import com.pritador.project.os.ManualDepositRkActivityNew;
import com.pritador.project.os.ManualDepositRushpay5000Activity;
import com.pritador.project.os.PaymentApcoDeposit;
import com.pritador.project.os.PaymentApcoRedirectUrl;
import com.pritador.project.os.PaymentRupeeDeposit;
import com.pritador.project.os.PaymentRupeeRedirectUrl;
import com.pritador.project.os.PaymentYarDeposit;
import com.pritador.project.os.PaymentYarRedirectUrl;
import com.pritador.project.os.R;
import com.pritador.project.os.paymero.PaymeroBankSelectionActivity;
import com.pritador.project.os.paymero.PaymeroNetBankingActivity;
import com.pritador.project.os.paymero.PaymeroWalletActivity;
import com.pritador.project.os.paymero.PaymeroWalletSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.State;

/**
 * The other deposit screens, each from its start to the page or dialog its code shows: the RK
 * UPI screens, Rushpay 5000, ApcoPay, RupeePay net banking, YaarPay, and the Paymero wallet and
 * bank choices; then the inputs each one turns away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DepositGatewaysTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rkUtrIsCheckedThenFiledPending() {
        Jobs.signIn(app);
        ManualDepositRkActivity rk = Robolectric.buildActivity(ManualDepositRkActivity.class, amount(ManualDepositRkActivity.class, "1000")).setup().get();
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(rk).contains("AB Games UPI")
                && text(rk, R.id.txt_wallet_amount).equals(ManualDepositTest.balance())));
        ManualDepositTest.type(rk, R.id.etUtr, "UTR550001");
        rk.findViewById(R.id.mbDeposit).performClick();

        assertTrue(Jobs.idleUntil(() -> ManualDepositTest.message() != null));
        assertEquals("Your request is in process", ManualDepositTest.message());
        assertEquals("UTR550001", Jobs.server().lastRequest("test-utr").get("utr"));
        State.FundRequest request = ManualDepositTest.last(Jobs.server());
        assertEquals("1000|UPI|UTR550001|Pending", request.amount + "|" + request.getWay + "|" + request.note + "|" + request.status);
        ManualDepositTest.okay();
        assertEquals(DashBoard.class.getName(), shadowOf(rk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rkNewOpensTheUpiAppForTheStandInTransaction() {
        Jobs.signIn(app);
        String balance = ManualDepositTest.balance();
        int filed = Jobs.server().fundRequests().size();
        ManualDepositRkActivityNew rk = Robolectric.buildActivity(ManualDepositRkActivityNew.class, amount(ManualDepositRkActivityNew.class, "1000")).setup().get();
        assertTrue(Jobs.idleUntil(() -> Jobs.server().fundRequests().size() > filed && !busy()));
        assertEquals("OurUPI", ManualDepositTest.last(Jobs.server()).getWay);
        assertEquals("Demo|Mumbai|Maharashtra", text(rk, R.id.firstname) + "|" + text(rk, R.id.city) + "|" + text(rk, R.id.state));
        ManualDepositTest.type(rk, R.id.email, Jobs.server().userById(Jobs.DP_ID).email);
        ManualDepositTest.type(rk, R.id.address, "12 Marine Drive");
        ManualDepositTest.type(rk, R.id.postcode, "400001");
        upiApp();
        rk.findViewById(R.id.deposit_money).performClick();

        assertTrue(Jobs.idleUntil(() -> shadowOf(rk).peekNextStartedActivityForResult() != null));
        assertEquals("12 Marine Drive", Jobs.server().lastRequest("update-profile").get("address"));
        ShadowActivity.IntentForResult chooser = shadowOf(rk).getNextStartedActivityForResult();
        String pay = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        String transaction = pay.substring(pay.indexOf("&tr=") + 4, pay.indexOf("&tid="));
        assertTrue(pay, transaction.startsWith("TXN"));
        assertEquals("upi://pay?pa=abgames@upi&pn=AB%20Games&am=1000&tr=" + transaction + "&tid=" + transaction + "&tn=" + transaction, pay);
        assertEquals("1000|Maharashtra", Jobs.server().lastRequest("our-upi").get("amount") + "|" + Jobs.server().lastRequest("our-upi").get("state"));

        shadowOf(rk).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("If transaction is successful wallet will be upddate with in 2 min", ManualDepositTest.message());
        assertEquals(balance, ManualDepositTest.balance());
    }

    @Test
    public void rushpay5000OpensThePageTheStandInReturns() {
        Jobs.signIn(app);
        ManualDepositTest.locate(app);
        ManualDepositRushpay5000Activity rp = Robolectric.buildActivity(ManualDepositRushpay5000Activity.class,
                amount(ManualDepositRushpay5000Activity.class, "5000")).setup().get();
        assertTrue(Jobs.idleUntil(() -> text(rp, R.id.txt_wallet_amount).equals(ManualDepositTest.balance()) && !busy()));
        rp.findViewById(R.id.mbDeposit).performClick();

        assertTrue(Jobs.idleUntil(() -> shadowOf(rp).peekNextStartedActivity() != null));
        Intent page = shadowOf(rp).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("ManualDepositRpUpi|https://payments.example/rushpay?dp_id=1001&amount=5000",
                page.getStringExtra("type") + "|" + page.getStringExtra("game_url"));
        assertEquals("19.07|Mumbai", Jobs.server().lastRequest("rush-pay-manual").get("lat") + "|" + Jobs.server().lastRequest("rush-pay-manual").get("city"));
    }

    @Test
    public void apcoPayOpensItsPageAndAnApprovedReturnLeadsToDashboard() {
        Jobs.signIn(app);
        Intent start = amount(PaymentApcoDeposit.class, null).putExtra("paymentName", "ApcoPay").putExtra("payment_amount", "500");
        PaymentApcoDeposit apco = Robolectric.buildActivity(PaymentApcoDeposit.class, start).setup().get();
        assertTrue(Jobs.idleUntil(() -> text(apco, R.id.email_apco).equals(Jobs.server().userById(Jobs.DP_ID).email)));
        apco.findViewById(R.id.deposit_money).performClick();

        assertTrue(Jobs.idleUntil(() -> shadowOf(apco).peekNextStartedActivity() != null));
        Intent page = shadowOf(apco).getNextStartedActivity();
        assertEquals(PaymentApcoRedirectUrl.class.getName(), page.getComponent().getClassName());
        State.FundRequest request = ManualDepositTest.last(Jobs.server());
        assertEquals("500|ApcoPay|Pending", request.amount + "|" + request.getWay + "|" + request.status);
        returnsTo(DashBoard.class, Robolectric.buildActivity(PaymentApcoRedirectUrl.class, page).setup().get(),
                page.getStringExtra("url"), "https://payments.example/index.php/api/apcopayreturn?status=APPROVED");
    }

    @Test
    public void rupeePayNetBankingOpensItsPageAndANotApprovedReturnLeadsToTheDepositOptions() {
        Jobs.signIn(app);
        Intent start = amount(PaymentRupeeDeposit.class, null).putExtra("type", "deposit").putExtra("requestfor", "netbanking")
                .putExtra("payment_amount", "800");
        PaymentRupeeDeposit rupee = Robolectric.buildActivity(PaymentRupeeDeposit.class, start).setup().get();
        State.User user = Jobs.server().userById(Jobs.DP_ID);
        assertTrue(Jobs.idleUntil(() -> text(rupee, R.id.postcode).equals(user.postcode.isEmpty() ? "802164" : user.postcode)));
        assertEquals(user.name + "|" + (user.address.isEmpty() ? user.state : user.address) + "|" + user.email,
                text(rupee, R.id.email_apco) + "|" + text(rupee, R.id.address) + "|" + text(rupee, R.id.email));
        rupee.findViewById(R.id.deposit_money).performClick();

        assertTrue(Jobs.idleUntil(() -> shadowOf(rupee).peekNextStartedActivity() != null));
        Intent page = shadowOf(rupee).getNextStartedActivity();
        assertEquals(PaymentRupeeRedirectUrl.class.getName(), page.getComponent().getClassName());
        assertEquals("800|NetBanking|Pending", ManualDepositTest.last(Jobs.server()).amount + "|"
                + ManualDepositTest.last(Jobs.server()).getWay + "|" + ManualDepositTest.last(Jobs.server()).status);
        Intent options = returnsTo(ActivityDepositWithdrawal.class, Robolectric.buildActivity(PaymentRupeeRedirectUrl.class, page).setup().get(),
                page.getStringExtra("url"), "https://payments.example/index.php/api/ruppe-return?status=DECLINED");
        assertTrue(options.getBooleanExtra("hide_withdraw", false));
    }

    @Test
    public void yaarPayOpensTheChosenBanksPage() {
        Jobs.signIn(app);
        PaymentYarDeposit yar = Robolectric.buildActivity(PaymentYarDeposit.class,
                amount(PaymentYarDeposit.class, null).putExtra("payment_amount", "700")).setup().get();
        ((RadioButton) yar.findViewById(R.id.hdfc_bank)).setChecked(true);
        yar.findViewById(R.id.yar_deposit).performClick();
        Intent page = shadowOf(yar).getNextStartedActivity();
        assertEquals(PaymentYarRedirectUrl.class.getName(), page.getComponent().getClassName());
        returnsTo(DashBoard.class, Robolectric.buildActivity(PaymentYarRedirectUrl.class, page).setup().get(),
                "https://payments.example/index.php/api/yaarpay-deposit?amount=700&depositBankCode=YP_HDFC&dp_id=1001",
                "https://payments.example/index.php/api/yaar-pay-return?status=success");
    }

    @Test
    public void paymeroWalletChoiceShowsTheWalletPage() {
        Jobs.signIn(app);
        PaymeroWalletSelectionActivity choice = Robolectric.buildActivity(PaymeroWalletSelectionActivity.class,
                payer(PaymeroWalletSelectionActivity.class)).setup().get();
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(choice).contains("Paytm Wallet\nAmazon Pay\n")));
        ((RadioGroup) choice.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        clickNext(choice);
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(PaymeroWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AMAZON", next.getStringExtra("WALLET_CODE"));

        PaymeroWalletActivity wallet = Robolectric.buildActivity(PaymeroWalletActivity.class, next).setup().get();
        shows(wallet, "Paymero payment of 1500");
        assertEquals("AMAZON|400001", Jobs.server().lastRequest("paymero-wallet").get("subIssuingBank") + "|"
                + Jobs.server().lastRequest("paymero-wallet").get("postcode"));
    }

    @Test
    public void paymeroBankChoiceShowsTheNetBankingPage() {
        Jobs.signIn(app);
        PaymeroBankSelectionActivity choice = Robolectric.buildActivity(PaymeroBankSelectionActivity.class,
                payer(PaymeroBankSelectionActivity.class)).setup().get();
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(choice).contains("State Bank of India\nHDFC Bank\n")));
        ((RadioGroup) choice.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        clickNext(choice);
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(PaymeroNetBankingActivity.class.getName(), next.getComponent().getClassName());

        PaymeroNetBankingActivity bank = Robolectric.buildActivity(PaymeroNetBankingActivity.class, next).setup().get();
        shows(bank, "Paymero payment of 1500");
        assertEquals("HDFC|Demo", Jobs.server().lastRequest("paymero-deposit-netbanking").get("subIssuingBank") + "|"
                + Jobs.server().lastRequest("paymero-deposit-netbanking").get("firstname"));
    }

    @Test
    public void upiScreensRefuseReusedUtrMissingUpiAppSmallAmountAndRefusedLocation() {
        Jobs.signIn(app);
        ManualDepositRkActivity rk = Robolectric.buildActivity(ManualDepositRkActivity.class, amount(ManualDepositRkActivity.class, "1000")).setup().get();
        rk.findViewById(R.id.mbDeposit).performClick();
        assertEquals("Please Enter Utr Number", ShadowToast.getTextOfLatestToast());
        ManualDepositTest.type(rk, R.id.etUtr, "UTR550777");
        rk.findViewById(R.id.mbDeposit).performClick();
        assertTrue(Jobs.idleUntil(() -> ManualDepositTest.message() != null));
        ManualDepositTest.type(rk, R.id.etUtr, "UTR550777");
        rk.findViewById(R.id.mbDeposit).performClick();
        assertTrue(Jobs.idleUntil(() -> "UTR number is invalid".equals(ShadowToast.getTextOfLatestToast())));

        ManualDepositRkActivityNew rkNew = Robolectric.buildActivity(ManualDepositRkActivityNew.class, amount(ManualDepositRkActivityNew.class, "1000")).setup().get();
        assertTrue(Jobs.idleUntil(() -> text(rkNew, R.id.firstname).equals("Demo") && !busy()));
        rkNew.findViewById(R.id.deposit_money).performClick();
        assertEquals("Please input all data correctly!", ShadowToast.getTextOfLatestToast());
        ManualDepositTest.type(rkNew, R.id.email, Jobs.server().userById(Jobs.DP_ID).email);
        ManualDepositTest.type(rkNew, R.id.address, "12 Marine Drive");
        ManualDepositTest.type(rkNew, R.id.postcode, "400001");
        rkNew.findViewById(R.id.deposit_money).performClick();
        assertTrue(Jobs.idleUntil(() -> "No UPI app found! Please Install to Proceed!".equals(ShadowToast.getTextOfLatestToast())));
        ManualDepositTest.type(rkNew, R.id.postcode, "4000");
        rkNew.findViewById(R.id.deposit_money).performClick();
        assertEquals("Please enter valid postcode", ShadowToast.getTextOfLatestToast());

        ManualDepositRushpay5000Activity rp = Robolectric.buildActivity(ManualDepositRushpay5000Activity.class,
                amount(ManualDepositRushpay5000Activity.class, "4000")).setup().get();
        rp.findViewById(R.id.mbDeposit).performClick();
        String[] asked = shadowOf(rp).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        rp.onRequestPermissionsResult(ManualDepositRushpay5000Activity.LOCATION_PERMISSIONS_REQUEST, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow location permission", ManualDepositTest.message());
        ManualDepositTest.locate(app);
        rp.findViewById(R.id.mbDeposit).performClick();
        assertEquals("Amount must be between 5000 and 50000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatewayScreensRefuseMissingAmountDetailsBankAndWallet() {
        Jobs.signIn(app);
        PaymentApcoDeposit cash = Robolectric.buildActivity(PaymentApcoDeposit.class,
                amount(PaymentApcoDeposit.class, null).putExtra("paymentName", "cashTocode")).setup().get();
        cash.findViewById(R.id.deposit_money).performClick();
        assertEquals("Please select the deposit amount", ShadowToast.getTextOfLatestToast());

        Intent start = amount(PaymentRupeeDeposit.class, null).putExtra("type", "deposit").putExtra("requestfor", "cod").putExtra("payment_amount", "800");
        PaymentRupeeDeposit rupee = Robolectric.buildActivity(PaymentRupeeDeposit.class, start).setup().get();
        rupee.findViewById(R.id.deposit_money).performClick();
        assertEquals("Please input all correctly!", ShadowToast.getTextOfLatestToast());

        PaymentYarDeposit yar = Robolectric.buildActivity(PaymentYarDeposit.class,
                amount(PaymentYarDeposit.class, null).putExtra("payment_amount", "700")).setup().get();
        yar.findViewById(R.id.yar_deposit).performClick();
        assertEquals("Please select bank type", ShadowToast.getTextOfLatestToast());

        PaymeroWalletSelectionActivity wallet = Robolectric.buildActivity(PaymeroWalletSelectionActivity.class,
                payer(PaymeroWalletSelectionActivity.class)).setup().get();
        clickNext(wallet);
        assertEquals("Please select your bank", ShadowToast.getTextOfLatestToast());
        PaymeroBankSelectionActivity bank = Robolectric.buildActivity(PaymeroBankSelectionActivity.class,
                payer(PaymeroBankSelectionActivity.class)).setup().get();
        clickNext(bank);
        assertEquals("Please select your bank", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
        assertEquals(null, shadowOf(bank).getNextStartedActivity());
    }

    private Intent amount(Class<?> screen, String amount) {
        return new Intent(app, screen).putExtra("AMOUNT", amount);
    }

    /** The amount and payer details the Paymero choices pass on. */
    private Intent payer(Class<?> screen) {
        return amount(screen, "1500").putExtra("firstname", "Demo").putExtra("lastname", "Player").putExtra("email", "demo@example.com")
                .putExtra("mobile", Jobs.MOBILE).putExtra("city", "Mumbai").putExtra("postcode", "400001").putExtra("address", "12 Marine Drive");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the screens' loading dialog is up (a request is on its way). */
    private static boolean busy() {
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
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Taps the choice screen's Next button. */
    private static void clickNext(Activity choice) {
        ArrayList<View> found = new ArrayList<>();
        choice.getWindow().getDecorView().findViewsWithText(found, "Next", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The page the screen loaded, then its return address: the result dialog, whose Okay opens the given screen. */
    private static Intent returnsTo(Class<?> next, Activity screen, String page, String back) {
        WebView web = screen.findViewById(R.id.web_course_e_jodi);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.idleFor(50);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), opened.getComponent().getClassName());
        return opened;
    }

    private static void shows(Activity screen, String text) {
        WebView web = screen.findViewById(R.id.webView);
        assertTrue(Jobs.idleUntil(() -> shadowOf(web).getLastLoadData() != null));
        assertTrue(shadowOf(web).getLastLoadData().data, shadowOf(web).getLastLoadData().data.contains(text));
    }
}
