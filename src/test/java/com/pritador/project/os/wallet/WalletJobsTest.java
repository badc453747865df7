/*
 * Robolectric tests that start the real wallet activities, click their views and then wait with
 * Jobs.idleUntil until the network replies have changed the screen. Each test signs in first,
 * either with Jobs.signIn or with a freshly signed-up user funded with 60000, because the screens
 * load data for whoever is signed in. Results are checked in two places: the text shown on screen,
 * and the State from Jobs.server(), which records users, withdrawals, bank details and the fields
 * of the latest call on each route. The helpers at the end fill the withdrawal form, answer the
 * gallery and camera intents through ShadowActivity, and lay out RecyclerView rows so their text
 * can be read.
 */
package com.pritador.project.os.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityBankDetails;
import com.pritador.project.os.CaptchaImageView;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.MyProfile;
import com.pritador.project.os.PayrollFragment;
import com.pritador.project.os.R;
import com.pritador.project.os.WalletsReport;
import com.pritador.project.os.WithdrawMoney;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** The wallet jobs: balance, statement and requests, withdraw (KYC, PAN), cancel, bank details, profile, transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WalletJobsTest {
    /**
     * Read after each action to see what the app's calls stored; lastRequest(route) gives the
     * fields of the newest call made on that route.
     */
    private final State server = Jobs.server();

    @Test
    public void payrollShowsTheBalanceRefreshesOnTapAndOpensWithdrawAndProfile() {
        // Must run before the activity is built, so that the screen loads the balance of the user
        // with Jobs.DP_ID.
        Jobs.signIn(RuntimeEnvironment.getApplication());
        PayrollFragment payroll = Robolectric.buildActivity(PayrollFragment.class).setup().get();
        TextView wallet = payroll.findViewById(R.id.wallet_text_v_payment);
        // The balance reads 0.0 until the wallet reply arrives, so waiting for any other text
        // means waiting for that call.
        assertTrue(Jobs.idleUntil(() -> !wallet.getText().toString().equals("0.0")));
        assertEquals(balance(Jobs.DP_ID), Double.parseDouble(wallet.getText().toString()), 0.001);

        // Whatever its id says, this view refreshes the balance: the click sets the text back to
        // 0.0 at once, and the value returns after a new fetch.
        payroll.findViewById(R.id.dash_board_logout_payroll).performClick();
        assertEquals("0.0", wallet.getText().toString());
        assertTrue(Jobs.idleUntil(() -> !wallet.getText().toString().equals("0.0")));

        payroll.findViewById(R.id.withdraw_amount).performClick();
        // getNextStartedActivity removes the intent it returns, so the check below sees only the
        // intent from the next click.
        assertEquals(WithdrawMoney.class.getName(), shadowOf(payroll).getNextStartedActivity().getComponent().getClassName());
        payroll.findViewById(R.id.update_button_bank).performClick();
        Intent profile = shadowOf(payroll).getNextStartedActivity();
        assertEquals(MyProfile.class.getName(), profile.getComponent().getClassName());
        // -1 is only the fallback, so this shows that the profile screen is opened with
        // FragmentThree set to 0.
        assertEquals(0, profile.getIntExtra("FragmentThree", -1));
    }

    @Test
    public void statementAndRequestsTellCreditsFromDebits() throws Exception {
        Jobs.signIn(RuntimeEnvironment.getApplication());
        // a withdrawal filed with the call WithdrawMoney makes
        SSLPinning.getRetrofit().create(RetroApi.class).sendWithdrawYar("Demo Player", "123456789012", "SBIN0001234",
                "bank_type", "1200", Jobs.DP_ID, "Maharashtra").execute();
        // The withdrawal is filed before the report opens, so the report's first load already
        // contains it.
        WalletsReport report = Robolectric.buildActivity(WalletsReport.class).setup().get();
        RecyclerView statement = report.findViewById(R.id.recycler_history_his);
        RecyclerView requests = report.findViewById(R.id.recycler_history_his_request);
        // The adapters stay null until both lists have loaded, so this waits for both replies.
        assertTrue(Jobs.idleUntil(() -> statement.getAdapter() != null && requests.getAdapter() != null));

        // Row 0 holds the newest entry and the last row the oldest: the 1200 withdrawal just filed
        // comes first and the 5000 opening balance last, with the unused column shown as 0.00.
        View debit = row(statement, 0);
        assertEquals("Withdrawal request", text(debit, R.id.particular_tv));
        assertEquals("0.00", text(debit, R.id.credited_tv));
        assertEquals("1200.00", text(debit, R.id.debited_tv));
        View credit = row(statement, statement.getAdapter().getItemCount() - 1);
        assertEquals("Opening balance", text(credit, R.id.particular_tv));
        assertEquals("5000.00", text(credit, R.id.credited_tv));
        assertEquals("0.00", text(credit, R.id.debited_tv));

        View request = row(requests, 0);
        TextView type = request.findViewById(R.id.type_fund_request);
        assertEquals("withdraw", type.getText().toString());
        // A withdraw request is drawn in this red.
        assertEquals(Color.parseColor("#e52d2b"), type.getCurrentTextColor());
        assertEquals("1200.00", text(request, R.id.amount_tv_found_tv));
        assertEquals("Pending", text(request, R.id.status_tv_found_tv));
    }

    @Test
    public void withdrawalNeedsKycAndPanThenIsSentAndLeadsToTheDashboard() throws Exception {
        String dpId = signInFundedNewUser();
        WithdrawMoney screen = openWithdrawMoney();
        // A new user's KYC is pending, so a withdrawal of 2000, although within the limits, stops
        // at a toast and sends nothing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llKYC).getVisibility());
        assertEquals("KYC (Pending)", ((TextView) screen.findViewById(R.id.tvKyc)).getText().toString());
        withdraw(screen, "2000");
        assertEquals("Please upload KYC", ShadowToast.getTextOfLatestToast());

        enterBankAndUploadKyc(screen);
        // The bank fields reach the server reworked: "asha rao" was typed and "Asha Rao" is sent,
        // and the bank name comes from the IFSC lookup, not from typing.
        Map<String, String> kyc = server.lastRequest("save-kyc-document");
        assertEquals("aadhaar.jpeg", kyc.get("kyc"));
        assertEquals("Asha Rao", kyc.get("account_name"));
        assertEquals("State Bank of India", kyc.get("bank_name"));
        // The server marks KYC as done with "1" once the document is saved.
        assertEquals("1", server.userById(dpId).kyc);

        // 12000 is above the 10000 that the toast names, so the PAN panel opens instead of the
        // request being sent.
        withdraw(screen, "12000");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPAN).getVisibility());
        assertEquals("Pan Card Is Mandatory For Withdrawal More Than Rs.10000", ShadowToast.getTextOfLatestToast());
        // This click starts the gallery request that pickImage then answers.
        screen.findViewById(R.id.radio_pan_gallery).performClick();
        pickImage(screen);
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(R.id.llPAN).getVisibility() == View.GONE));
        assertEquals("pan.jpeg", server.lastRequest("save-pancards").get("pan"));

        // With KYC and PAN both saved, the same 12000 now goes through and is answered with a
        // dialog.
        withdraw(screen, "12000");
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment processing...", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DashBoard.class.getName(), nextScreen(screen));

        // 60000 funded minus the 12000 withdrawn gives 48000, so the balance is debited when the
        // request is filed even though the request stays Pending.
        assertEquals(48000, balance(dpId), 0.001);
        assertEquals(1, pendingWithdrawals(dpId));
        Map<String, String> sent = server.lastRequest("yaarpay-withdrawal");
        assertEquals("123456789012", sent.get("accountNo"));
        assertEquals("12000", sent.get("amount"));
        // The state is taken from the user's sign-up record (Karnataka), not from the form.
        assertEquals(server.userById(dpId).state, sent.get("state"));
    }

    /** The camera writes the KYC photo into the app's own files, and the photo is deleted once uploaded. */
    @Test
    public void kycPhotoFromTheCameraStaysInTheAppAndGoesAfterUpload() throws Exception {
        String dpId = signInFundedNewUser();
        WithdrawMoney screen = openWithdrawMoney();
        enterBank(screen);
        screen.findViewById(R.id.radio_camera).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The radio click starts a camera capture whose output target must be a content uri, not a
        // file uri.
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(ContentResolver.SCHEME_CONTENT, photo.getScheme());
        File taken = new File(screen.getCacheDir(), "Pic.jpg"); // where the camera app writes, through the uri
        // A small file is written where the camera would have saved its photo, because no camera
        // runs in the test.
        Files.write(taken.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The result has no data: with EXTRA_OUTPUT the screen must read the photo from the uri it
        // handed out.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(R.id.llKYC).getVisibility() == View.GONE));
        assertEquals("1", server.userById(dpId).kyc);
        assertFalse(taken.exists());
    }

    @Test
    public void refusedAmountsShowTheirMessagesAndSendNothing() throws Exception {
        String dpId = signInFundedNewUser();
        WithdrawMoney screen = openWithdrawMoney();
        enterBankAndUploadKyc(screen);

        // The first three refusals appear in a snackbar, read through the visible text. Each one
        // is dismissed before the next, so an old message can't satisfy the next wait.
        withdraw(screen, "");
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(screen).contains("AMOUNT SHOULD NOT BE 0 FOR WITHDRAW!")));
        Jobs.letSnackbarGo();
        withdraw(screen, "500");
        // 500 is below the 1000 minimum.
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(screen).contains("Minimum 1000 - Maximum  50000 Per Withdrawal")));
        Jobs.letSnackbarGo();
        // 70000 breaks both the 50000 maximum and the 60000 balance, and the balance message is
        // the one shown.
        withdraw(screen, "70000");
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(screen).contains("AMOUNT SHOULD BE LESS OR EQUAL TO WALLET BALANCE FOR WITHDRAW!")));
        Jobs.letSnackbarGo();
        // A valid amount with a wrong captcha is refused by a toast instead.
        withdraw(screen, "2000", "WRONG");
        assertEquals("Enter valid captcha", ShadowToast.getTextOfLatestToast());
        // Gives any call that a refusal might have started 300 ms to reach the server before the
        // checks below.
        Jobs.idleFor(300);
        // The balance is still the 60000 funded, and no withdrawal carries this user's id.
        assertEquals(60000, balance(dpId), 0.001);
        assertTrue(server.withdrawals().stream().noneMatch(w -> w.dpId.equals(dpId)));
    }

    @Test
    public void bankDetailsStartUnlockedAndAreShownLockedAfterSaving() throws Exception {
        String dpId = signInFundedNewUser();
        ActivityBankDetails first = Robolectric.buildActivity(ActivityBankDetails.class).setup().get();
        TextView holder = first.findViewById(R.id.account_holder_name_edt);
        // Waits until the fields become editable, as they do for a user with no saved details.
        assertTrue(Jobs.idleUntil(holder::isEnabled));
        Button save = first.findViewById(R.id.bank_button);
        assertEquals(View.VISIBLE, save.getVisibility());
        holder.setText("Asha Rao");
        ((TextView) first.findViewById(R.id.acc_number_edt)).setText("123456789012");
        ((TextView) first.findViewById(R.id.ifsc_code_edt)).setText("HDFC0000123");
        ((TextView) first.findViewById(R.id.bank_name_edt)).setText("HDFC Bank");
        ((TextView) first.findViewById(R.id.phone_pay_number)).setText("9123456780");
        save.performClick();
        assertTrue(Jobs.idleUntil(() -> "Bank details saved successfully".equals(ShadowToast.getTextOfLatestToast())));
        // The account number is checked on the server, not only through the success toast.
        assertEquals("123456789012", server.bankDetails(dpId).accountNumber);

        // A new instance loads the saved details from the server. With details present, the button
        // text turns to "Update Bank Details", but the button is hidden and the fields are
        // disabled.
        ActivityBankDetails next = Robolectric.buildActivity(ActivityBankDetails.class).setup().get();
        Button update = next.findViewById(R.id.bank_button);
        assertTrue(Jobs.idleUntil(() -> "Update Bank Details".equals(update.getText().toString())));
        assertEquals(View.GONE, update.getVisibility());
        TextView bank = next.findViewById(R.id.bank_name_edt);
        assertEquals("HDFC Bank", bank.getText().toString());
        assertFalse(bank.isEnabled());
    }

    @Test
    public void profileShowsTheServerProfileAndSavesChanges() throws Exception {
        String dpId = signInFundedNewUser();
        MyProfile screen = Robolectric.buildActivity(MyProfile.class).setup().get();
        TextView city = screen.findViewById(R.id.profile_city_et);
        // Bengaluru and Karnataka were given at sign-up, so seeing them means the server profile
        // has loaded.
        assertTrue(Jobs.idleUntil(() -> "Bengaluru".equals(city.getText().toString())));
        assertEquals("Karnataka", ((TextView) screen.findViewById(R.id.profile_state_et)).getText().toString());

        city.setText("Mysuru");
        ((TextView) screen.findViewById(R.id.profile_address_et)).setText("12 MG Road");
        screen.findViewById(R.id.profile_update_btn).performClick();
        // The screen finishes itself after the save reply, so waiting on isFinishing waits for
        // that call.
        assertTrue(Jobs.idleUntil(screen::isFinishing));
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Mysuru", server.userById(dpId).city);
        // Besides the server, the address is kept in the app's shared preferences under
        // sp_address.
        assertEquals("12 MG Road", Validations.getSharedPreferences(screen).getString("sp_address", null));
    }

    // ---- helpers ----

    /**
     * Signs up a new user through the app's own sign-up call and stores its login. Its wallet is
     * given 60000 directly: the stand-in credits deposits only through a payment gateway.
     */
    private String signInFundedNewUser() throws Exception {
        // A 7 followed by nanoTime mod 10^9 padded to nine digits; for example, nanoTime
        // 123456789012 gives 7456789012. The result has ten digits starting with 7, and it differs
        // from call to call, so each test gets an unregistered number.
        String mobile = "7" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        // Signs up with Karnataka and Bengaluru, which the profile test expects to see, and takes
        // the new user's id from the reply's data.
        String dpId = SSLPinning.getRetrofit().create(RetroApi.class).saveData("Asha", "Rao", "asha@example.com",
                "asha1234", mobile, "ab-games", null, "1.4", "Karnataka", "Bengaluru", "", "mac", "device")
                .execute().body().getData().getDpId();
        server.userById(dpId).balance = 60000;
        // These keys are read by the screens as the signed-in user. commit writes synchronously,
        // so the values are in place before any activity is built.
        Validations.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sp_emp_id", dpId).putString("sp_emp_name", "Asha").putString("sp_emp_contact", mobile)
                .putBoolean("userlogin", true).commit();
        return dpId;
    }

    private double balance(String dpId) {
        return server.userById(dpId).balance;
    }

    private int pendingWithdrawals(String dpId) {
        // Counts only this user's withdrawals that are still Pending.
        return (int) server.withdrawals().stream().filter(w -> w.dpId.equals(dpId) && w.status.equals("Pending")).count();
    }

    private static WithdrawMoney openWithdrawMoney() {
        WithdrawMoney screen = Robolectric.buildActivity(WithdrawMoney.class).setup().get();
        TextView wallet = screen.findViewById(R.id.wallet_text_v_withdraw);
        // Waits for "60000" (shown without decimals here) and for the KYC panel, so every test
        // starts from a loaded screen with KYC pending.
        assertTrue(Jobs.idleUntil(() -> wallet.getText().toString().equals("60000")
                && screen.findViewById(R.id.llKYC).getVisibility() == View.VISIBLE));
        return screen;
    }

    /** Picks the bank account mode, types the account (the IFSC fills the bank name) and uploads a KYC document. */
    private static void enterBankAndUploadKyc(WithdrawMoney screen) throws Exception {
        enterBank(screen);
        screen.findViewById(R.id.radio_gallery).performClick();
        pickImage(screen);
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(R.id.llKYC).getVisibility() == View.GONE));
        assertEquals("KYC document uploaded successfully", ShadowToast.getTextOfLatestToast());
    }

    private static void enterBank(WithdrawMoney screen) {
        // Bank-account mode is chosen first. The typed IFSC triggers the bank-name lookup that is
        // awaited below.
        screen.findViewById(R.id.radio_bank_account).performClick();
        ((TextView) screen.findViewById(R.id.edt_account_holder_name)).setText("asha rao");
        ((TextView) screen.findViewById(R.id.edt_account_number)).setText("123456789012");
        ((TextView) screen.findViewById(R.id.edt_ifsc_code)).setText("SBIN0001234");
        TextView bankName = screen.findViewById(R.id.edt_bank_name);
        assertTrue(Jobs.idleUntil(() -> "State Bank of India".equals(bankName.getText().toString())));
    }

    /** Answers the gallery request the screen started with a small JPEG file. */
    private static void pickImage(Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        // The intent is consumed, so each call answers exactly one pick request and must follow
        // the click that started it.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A temporary file outside the app, deleted when the JVM exits, passed as a file uri.
        File image = File.createTempFile("document", ".jpeg");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The class of the screen an activity starts next (a dialog button's click runs on the looper). */
    private static String nextScreen(Activity activity) {
        // peek leaves the intent in place while waiting, and getNextStartedActivity then removes
        // it.
        assertTrue(Jobs.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void withdraw(WithdrawMoney screen, String amount) {
        // Reads the code the captcha view currently shows, so the captcha check passes.
        withdraw(screen, amount, ((CaptchaImageView) screen.findViewById(R.id.image)).getCaptchaCode());
    }

    private static void withdraw(WithdrawMoney screen, String amount, String captcha) {
        ((TextView) screen.findViewById(R.id.edit_amount_edt_withdraw)).setText(amount);
        ((TextView) screen.findViewById(R.id.captchaInput)).setText(captcha);
        // Jobs.click finds the button by its text, and the 100 ms idle lets the click's work run.
        Jobs.click(screen, "Withdraw");
        Jobs.idleFor(100);
    }


    /** The laid-out row at a position of a list. */
    private static View row(RecyclerView list, int position) {
        // In a test nothing lays the list out, so scrolling and then an explicit measure and
        // layout at 1080x2400 px make the RecyclerView bind the row;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
