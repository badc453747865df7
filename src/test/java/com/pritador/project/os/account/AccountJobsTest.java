/*
 * Drives the app's real activities under Robolectric against a local test server, checking both
 * which screens open and the state the server records. Each step clicks a control by its visible
 * label. The started helper then waits until the activity has launched another one, checks that
 * screen's class, and returns the intent used to build the next screen. Accounts that must already
 * exist are created by register straight through RetroApi, so each test sets up its user without
 * the UI and exercises only the flow it checks.
 */
package com.pritador.project.os.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.ActivityWebView;
import com.pritador.project.os.CaptchaImageView;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.ForgetPassword;
import com.pritador.project.os.Jobs;
import com.pritador.project.os.MainActivity;
import com.pritador.project.os.MoreFragment;
import com.pritador.project.os.OtpVerfications;
import com.pritador.project.os.R;
import com.pritador.project.os.ResetPassword;
import com.pritador.project.os.Sign_Up;
import com.pritador.project.os.Sign_in;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import standin.State;

/**
 * Account jobs through the real screens against the stand-in: sign up with OTP, sign in, forgot
 * and reset password, the other OTP screen, logout, the session check, and their refusals. Each
 * test has its own mobile number, since the stand-in keeps its users for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AccountJobsTest {
    /**
     * device() stores THIS_DEVICE as ANDROID_ID, so it is the ID the screens send. OTHER_DEVICE
     * marks requests made through api() as coming from another install. PASSWORD is used for every
     * registered user.
     */
    private static final String THIS_DEVICE = "device-here", OTHER_DEVICE = "device-there", PASSWORD = "secret12";

    /**
     * Runs before each test. The spinner property has to be set before any Sign_Up is built, and
     * writing ANDROID_ID makes Validations.getDeviceId return THIS_DEVICE.
     */
    @Before
    public void device() {
        // Robolectric's spinner calls the listener on every setSelection(int); Android calls it
        // at layout, when the selection has changed. Sign_Up's listeners call setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The server has to be running before any screen sends a request.
        Jobs.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, THIS_DEVICE);
    }

    @After
    public void spinners() {
        // Clearing the property stops it from carrying into other test classes that share this
        // JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ---- the jobs ----

    @Test
    public void signUpVerifiesTheIssuedOtpAndOpensDashboard() {
        // Starting from Sign_in means the test also covers the "Sign up" link.
        Sign_in signIn = Robolectric.buildActivity(Sign_in.class).setup().get();
        Jobs.click(signIn, "Sign up");
        // started consumes the queued intent, so each started intent is read exactly once.
        Sign_Up signUp = Robolectric.buildActivity(Sign_Up.class, started(signIn, Sign_Up.class)).setup().get();
        // The seeded user's ID is used as the referral code, and the server accepts it, as the
        // referralCode assertion below confirms.
        fillSignUp(signUp, "7000000001", Jobs.DP_ID);

        Jobs.click(signUp, "Terms & Conditions");
        ActivityWebView terms = Robolectric.buildActivity(ActivityWebView.class, started(signUp, ActivityWebView.class)).setup().get();
        // The terms page is loaded as base64 data, so its text is checked only after decoding it.
        String terms64 = shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadData().data;
        assertTrue(new String(Base64.decode(terms64, Base64.DEFAULT)).contains("Terms and Conditions"));

        Jobs.click(signUp, "Sign Up");
        // Waiting for the OTP screen also means the sign-up reply has arrived, so the server state
        // read below is settled.
        Intent otp = started(signUp, OtpVerfications.class);
        State.User user = Jobs.server().user("7000000001");
        // Sign-up sends a device-block check carrying this device's ANDROID_ID.
        assertEquals(THIS_DEVICE, Jobs.server().lastRequest("block-deviceid").get("deviceid"));
        assertEquals("Pune", user.city);
        assertEquals(Jobs.DP_ID, user.referralCode);
        assertEquals("7000000001", otp.getStringExtra("phone"));
        // The gender that fillSignUp chose with rbMale is saved to preferences as "Male".
        assertEquals("Male", Validations.getSharedPreferences(signUp).getString("sp_emp_gender", null));

        OtpVerfications verify = Robolectric.buildActivity(OtpVerfications.class, otp).setup().get();
        // The server keeps the issued OTP on the user record, so the test reads it from there.
        typeOtp(verify, user.otp);
        Jobs.click(verify, "Verify");
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class, started(verify, DashBoard.class)).setup().get();
        // Rahul is the first name fillSignUp typed, so the dashboard greets the new user by it.
        assertTrue(Jobs.visibleText(dashBoard).contains("Welcome, Rahul"));
        assertTrue(user.verified);
    }

    @Test
    public void signInOpensDashboardWithTheUsersName() throws IOException {
        // register verifies the mobile, so this login goes straight to the dashboard.
        register("7000000002", "Sunita", true);
        Sign_in signIn = login("7000000002", PASSWORD);
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class, started(signIn, DashBoard.class)).setup().get();
        assertTrue(Jobs.visibleText(dashBoard).contains("Welcome, Sunita"));
        // A successful login records this device as the holder of the session.
        assertEquals(THIS_DEVICE, Jobs.server().user("7000000002").sessionDeviceid);
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatSignsIn() throws IOException {
        // user is the server's live record, so user.otp, read after Send OTP, is the code that
        // request issued.
        State.User user = register("7000000003", "Amit", true);
        Sign_in signIn = Robolectric.buildActivity(Sign_in.class).setup().get();
        Jobs.click(signIn, "Forgot password?");
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class, started(signIn, ForgetPassword.class)).setup().get();
        type(forget, R.id.forget_mobile_et, "7000000003");
        Jobs.click(forget, "Send OTP");
        OtpVerfications otp = Robolectric.buildActivity(OtpVerfications.class, started(forget, OtpVerfications.class)).setup().get();
        typeOtp(otp, user.otp);
        Jobs.click(otp, "Verify");
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, started(otp, ResetPassword.class)).setup().get();
        type(reset, R.id.create_password_et_reset, "fresh789");
        type(reset, R.id.conform_password_et_reset, "fresh789");
        Jobs.click(reset, "Reset Password");
        // The toast is checked only after the reset has returned to Sign_in.
        started(reset, Sign_in.class);
        assertEquals("Your password has successfully changed", ShadowToast.getTextOfLatestToast());

        // The old password must now fail: the error toast appears and no screen opens.
        Sign_in old = login("7000000003", PASSWORD);
        assertTrue(Jobs.idleUntil(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(old).getNextStartedActivity());
        // The new password reaches the dashboard.
        started(login("7000000003", "fresh789"), DashBoard.class);
    }

    @Test
    public void logoutFromMoreLeavesTheLauncherOnSignIn() throws IOException {
        register("7000000005", "Priya", true);
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class,
                started(login("7000000005", PASSWORD), DashBoard.class)).setup().get();
        Jobs.click(dashBoard, "More");
        MoreFragment more = Robolectric.buildActivity(MoreFragment.class, started(dashBoard, MoreFragment.class)).setup().get();
        // Logout is triggered from switch_user_tv on the More screen.
        more.findViewById(R.id.switch_user_tv).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(more, MainActivity.class)).setup().get();
        assertTrue(more.isFinishing());
        // Logout also clears the session device on the server.
        assertNull(Jobs.server().user("7000000005").sessionDeviceid);
        // The launcher that logout opens routes to Sign_in, and so does a newly started launcher,
        // which shows that no saved login was left behind.
        started(main, Sign_in.class);
        started(Robolectric.buildActivity(MainActivity.class).setup().get(), Sign_in.class);
    }

    @Test
    public void sessionTakenByAnotherDeviceEndsHere() throws IOException {
        register("7000000006", "Neha", true);
        started(login("7000000006", PASSWORD), DashBoard.class);
        // A direct login from OTHER_DEVICE with status "Yes" takes over the session, as another
        // phone would.
        api().getSign_in("7000000006", PASSWORD, "1.4", "ab-games", "other-mac", "Yes", OTHER_DEVICE).execute();

        // Building the deposit screen without an intent is enough for it to check the session and
        // find that it was lost.
        ActivityDepositWithdrawal screen = Robolectric.buildActivity(ActivityDepositWithdrawal.class).setup().get();
        Intent next = started(screen, Sign_in.class);
        assertTrue(ShadowToast.showedToast("Your session is expired"));
        // Because FLAG_ACTIVITY_CLEAR_TASK is set, the back stack is dropped along with the
        // signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The local login data is wiped as well.
        assertNull(Validations.getSharedPreferences(screen).getString("sp_emp_id", null));
    }

    // ---- refusals ----

    @Test
    public void signUpRefusesARegisteredMobile() throws IOException {
        // The mobile is registered through the API first, so the UI sign-up meets a duplicate.
        register("7000000007", "Kiran", true);
        Sign_Up signUp = Robolectric.buildActivity(Sign_Up.class).setup().get();
        // An empty referral leaves the referral field untouched.
        fillSignUp(signUp, "7000000007", "");
        Jobs.click(signUp, "Sign Up");
        assertTrue(Jobs.idleUntil(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // The existing record keeps its name, so the refused sign-up changed nothing on the
        // server.
        assertEquals("Kiran", Jobs.server().user("7000000007").name);
    }

    @Test
    public void signUpRefusesAWrongCaptcha() {
        Sign_Up signUp = Robolectric.buildActivity(Sign_Up.class).setup().get();
        fillSignUp(signUp, "7000000009", "");
        // fillSignUp typed the real captcha, and this overwrites it so that the captcha is the
        // only wrong field.
        type(signUp, R.id.captchaInput, "WRONG");
        Jobs.click(signUp, "Sign Up");
        // A wrong captcha shows text on the screen rather than a toast, and no user is created.
        assertTrue(Jobs.idleUntil(() -> Jobs.visibleText(signUp).contains("PLEASE ENTER VALID CAPTCHA!")));
        assertNull(Jobs.server().user("7000000009"));
    }

    @Test
    public void signUpWithAnUnknownReferralClearsIt() {
        Sign_Up signUp = Robolectric.buildActivity(Sign_Up.class).setup().get();
        // 5555 is not a referral code the server knows.
        fillSignUp(signUp, "7000000008", "5555");
        Jobs.click(signUp, "Sign Up");
        assertTrue(Jobs.idleUntil(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the app empties the referral field.
        assertEquals("", text(signUp, R.id.create_Referal_code_et));
        assertNull(Jobs.server().user("7000000008"));
    }

    @Test
    public void signInChecksTheFieldsBeforeAsking() {
        Sign_in empty = Robolectric.buildActivity(Sign_in.class).setup().get();
        // With every field empty the check fails before any request is sent.
        Jobs.click(empty, "Login");
        assertTrue(Jobs.idleUntil(() -> "FIELDS CAN'T BE EMPTY!!".equals(snackbar(empty))));
        // The first snackbar has to time out before the next screen shows one, as explained in
        // Jobs.letSnackbarGo.
        Jobs.letSnackbarGo();
        Sign_in invalid = Robolectric.buildActivity(Sign_in.class).setup().get();
        // Five digits fail the mobile check, which requires ten.
        type(invalid, R.id.sign_in_email_et, "12345");
        type(invalid, R.id.sign_in_password_et, PASSWORD);
        Jobs.click(invalid, "Login");
        assertTrue(Jobs.idleUntil(() -> "PLEASE ENTER VALID MOBILE".equals(snackbar(invalid))));
        Jobs.letSnackbarGo();
        Map<String, String> last = Jobs.server().lastRequest("login");
        // The server may have seen no login at all. If it has seen one, that login did not carry
        // this number, which shows the check ran on the device.
        assertTrue(last == null || !"12345".equals(last.get("username")));
    }

    @Test
    public void signInRefusesAWrongPassword() throws IOException {
        register("7000000009", "Deepa", true);
        // A registered, verified user with the wrong password gets the error toast and stays on
        // Sign_in.
        Sign_in signIn = login("7000000009", "wrong-one");
        assertTrue(Jobs.idleUntil(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void signInWhileAnotherDeviceHoldsTheSessionAsksThenTakesItOver() throws IOException {
        register("7000000010", "Manoj", true);
        // OTHER_DEVICE logs in first with status "No", so it holds the session when this device
        // tries to sign in.
        api().getSign_in("7000000010", PASSWORD, "1.4", "ab-games", "other-mac", "No", OTHER_DEVICE).execute();
        Sign_in signIn = login("7000000010", PASSWORD);
        // The login reply makes Sign_in ask in an AlertDialog before taking the session over.
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Logged in with another device", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Confirming repeats the login with status "Yes", as checked below, and that moves the
        // session to this device.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(signIn, DashBoard.class);
        assertEquals("Yes", Jobs.server().lastRequest("login").get("status"));
        assertEquals(THIS_DEVICE, Jobs.server().user("7000000010").sessionDeviceid);
    }

    @Test
    public void unverifiedMobileGetsTheOtpScreenWhichSendsANewOtp() throws IOException {
        // Passing false leaves the mobile unverified, and issued keeps the first OTP.
        State.User user = register("7000000011", "Ritu", false);
        String issued = user.otp;
        Sign_in signIn = login("7000000011", PASSWORD);
        Intent intent = started(signIn, OtpVerfications.class);
        // The toast is already showing by the time the OTP screen starts.
        assertEquals("Your Mobile Number Is Not Verified!", ShadowToast.getTextOfLatestToast());
        OtpVerfications otp = Robolectric.buildActivity(OtpVerfications.class, intent).setup().get();
        // Opening the OTP screen requests a new code, so the server's otp moves away from issued.
        assertTrue(Jobs.idleUntil(() -> !issued.equals(user.otp)));

        // The first code is no longer accepted once a new one has been issued.
        typeOtp(otp, issued);
        Jobs.click(otp, "Verify");
        assertTrue(Jobs.idleUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));

        // Advances the looper clock a full minute, so any countdown on the OTP screen ends before
        // Resend code is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // sent is the code issued when the screen opened, and a resend must replace it.
        String sent = user.otp;
        Jobs.click(otp, "Resend code");
        assertTrue(Jobs.idleUntil(() -> !sent.equals(user.otp)));
        typeOtp(otp, user.otp);
        Jobs.click(otp, "Verify");
        started(otp, DashBoard.class);
        assertTrue(user.verified);
    }

    // ---- steps ----

    private static RetroApi api() {
        // Builds a RetroApi on the app's own Retrofit, so direct calls reach the same server the
        // screens use. execute() runs each call synchronously on the test thread.
        return SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /** Signs a user up (and verifies the OTP when asked) as another install of the app would. */
    private static State.User register(String mobile, String name, boolean verified) throws IOException {
        // execute() blocks until the reply arrives, so the record exists when user() reads it
        // below. Using OTHER_DEVICE keeps this device's ID out of the sign-up.
        api().saveData(name, "Kumar", name.toLowerCase() + "@gmail.com", PASSWORD, mobile, "ab-games", null,
                "1.4", "Bihar", "Patna", "", "other-mac", OTHER_DEVICE).execute();
        State.User user = Jobs.server().user(mobile);
        if (verified) {
            // Verifying with the issued OTP marks the user as verified, which lets a later login
            // skip the OTP screen.
            api().verify(mobile, user.otp, "ACCESS_KEY_PLACEHOLDER").execute();
        }
        return user;
    }

    /** Types a login into Sign_in and presses Login. */
    private static Sign_in login(String mobile, String password) {
        // This returns without waiting for the reply, so callers wait through started or
        // Jobs.idleUntil.
        Sign_in signIn = Robolectric.buildActivity(Sign_in.class).setup().get();
        type(signIn, R.id.sign_in_email_et, mobile);
        type(signIn, R.id.sign_in_password_et, password);
        Jobs.click(signIn, "Login");
        return signIn;
    }

    private static void fillSignUp(Sign_Up signUp, String mobile, String referral) {
        // pick waits for each spinner's list, so picking the city after the state lets any list
        // that depends on the state arrive first.
        pick(signUp, R.id.spinner_state, "Maharashtra");
        pick(signUp, R.id.spinner_city, "Pune");
        type(signUp, R.id.name_edt, "Rahul");
        type(signUp, R.id.last_name_edt, "Sharma");
        type(signUp, R.id.user_mobile_et, mobile);
        type(signUp, R.id.create_password_et, PASSWORD);
        type(signUp, R.id.conform_password_et, PASSWORD);
        signUp.findViewById(R.id.rbMale).performClick();
        // The captcha is read from the view's own code, so it matches unless a test overwrites it.
        type(signUp, R.id.captchaInput, ((CaptchaImageView) signUp.findViewById(R.id.image)).getCaptchaCode());
        signUp.findViewById(R.id.checkBox).performClick();
        // With an empty referral the referral link is never clicked.
        if (!referral.isEmpty()) {
            Jobs.click(signUp, "Have a referral code?");
            type(signUp, R.id.create_Referal_code_et, referral);
        }
    }

    /** Waits for the stand-in's list in the spinner, then selects the item. */
    private static void pick(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        // A count above one is taken to mean that the server's list has loaded into the spinner.
        assertTrue(Jobs.idleUntil(() -> spinner.getCount() > 1));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                // There is no break, so if the item appears more than once the last match is the
                // one selected.
                spinner.setSelection(i);
            }
        }
        // Idles briefly so the selection's listener, and any request it starts, can run.
        Jobs.idleFor(100);
    }

    private static void typeOtp(Activity activity, String otp) {
        // Each box gets one digit, so otp needs at least four characters; a shorter one makes
        // substring throw.
        int[] boxes = {R.id.otp_one, R.id.otp_two, R.id.otp_three, R.id.otp_four};
        for (int i = 0; i < 4; i++) {
            type(activity, boxes[i], otp.substring(i, i + 1));
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen has started another one and checks which. */
    private static Intent started(Activity activity, Class<? extends Activity> screen) {
        // peek leaves the intent queued and get then takes it. If nothing starts before the wait
        // ends, the assertion below fails and names the screen.
        Jobs.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String snackbar(Activity activity) {
        // Returns null when no snackbar is on the screen.
        TextView view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }
}
