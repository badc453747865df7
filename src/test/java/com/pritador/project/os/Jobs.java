package com.pritador.project.os;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritador.project.os.validations.Validations;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.State;

/** Test helpers: the stand-in server, a stored login, idling until the server has answered. */
public final class Jobs {
    /** The user the stand-in's data file seeds, with a funded wallet. */
    public static final String DP_ID = "1001", NAME = "Demo", MOBILE = "9876543210", PASSWORD = "demo1234";

    private Jobs() {
    }

    /** Starts the stand-in (once) and points the app's Retrofit at it. */
    public static State server() {
        return StandInServer.get().state();
    }

    /** Stores the seeded user's login the way Sign_in does. */
    public static void signIn(Context context) {
        server();
        Validations.getSharedPreferences(context).edit()
                .putString("sp_emp_id", DP_ID)
                .putString("sp_emp_name", NAME)
                .putString("sp_emp_contact", MOBILE)
                .putString("sp_emp_contact_status", "Active")
                .putString("sp_password", PASSWORD)
                .putString("sp_email", "demo@example.com")
                .putString("sp_emp_state", "Maharashtra")
                .putBoolean("userlogin", true)
                .commit();
    }

    /** From a stored login, as a user goes: launcher, dashboard, Wallet, the deposit image; the deposit options. */
    public static ActivityDepositWithdrawal depositOptions(Context context) {
        signIn(context);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        withText(dashBoard.getWindow().getDecorView(), "Wallet").performClick();
        PayrollFragment wallet = Robolectric.buildActivity(PayrollFragment.class, shadowOf(dashBoard).getNextStartedActivity()).setup().get();
        wallet.findViewById(R.id.deposit_amount).performClick();
        return Robolectric.buildActivity(ActivityDepositWithdrawal.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds or fifteen
     * seconds pass; returns the condition.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles the main looper for a while, for answers that change nothing a test can wait on. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock past a long Snackbar, so the one shown times out and goes. The Snackbar
     * manager holds a waiting Snackbar only weakly, and the app keeps none, so one queued behind another can be
     * collected before it shows; tests let each go before the next.
     */
    public static void letSnackbarGo() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The text of every shown TextView (and EditText hint-less value) on the screen, one per line. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The first view under view (or view itself) whose text is exactly this, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Clicks the view under the screen whose text is exactly the label. */
    public static void click(Activity activity, String label) {
        View view = withText(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
