package com.pritador.project.os.validations;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pritador.project.os.cont.Constants;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Static checks and small device helpers shared by the screens. The app's preferences all live in
 * the file Constants.SP_NAME.
 */
public final class Validations {

    private Validations() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True only when every value is non-null and not empty, e.g. ("a", "") is false.
     */
    public static boolean isValidString(String... values) {
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like isValidString, but the text "null" that the server sends for a missing value also
     * counts as missing.
     */
    public static boolean isValidStringNull(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * Stake of at least 5; "30.0" is accepted, non-numeric text is refused.
     */
    public static boolean validateEdt(String amount) {
        return isAtLeast(amount, 5);
    }

    /**
     * Stake of at least 10.
     */
    public static boolean validate10Edt(String amount) {
        return isAtLeast(amount, 10);
    }

    private static boolean isAtLeast(String amount, double min) {
        try {
            return Double.parseDouble(amount.trim()) >= min;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Called from request failures; the context may be a finishing activity or null.
     */
    public static void networkError(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), "PLEASE CHECK INTERNET!", Toast.LENGTH_SHORT).show();
    }

    public static void setImageBackground(Context context, int resId, ImageView imageView) {
        imageView.setBackground(ContextCompat.getDrawable(context, resId));
    }

    /**
     * Two decimals, e.g. 150.0 gives "150.00".
     */
    public static String getFormattedPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isVpnEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * The wlan0 hardware address, or "02:00:00:00:00:00" (what Android 6+ reports to apps) when
     * it can't be read, so the value is never empty and stays the same on one device.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!nif.getName().equalsIgnoreCase("wlan0") || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The device's ANDROID_ID; may be null.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A 10-digit Indian mobile number starting with 6 to 9.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Four letters, a zero and six letters or digits, e.g. "SBIN0001234"; shows errorMsg on the
     * field when it fails.
     */
    public static boolean isIFSC(EditText editText, boolean required, String errorMsg) {
        return isValid(editText, "^[A-Z]{4}0[A-Z0-9]{6}$", required, errorMsg);
    }

    /**
     * 9 to 18 digits; shows errorMsg on the field when it fails.
     */
    public static boolean isBankAc(EditText editText, boolean required, String errorMsg) {
        return isValid(editText, "^[0-9]{9,18}$", required, errorMsg);
    }

    private static boolean isValid(EditText editText, String regex, boolean required, String errorMsg) {
        String text = editText.getText().toString().trim().toUpperCase(Locale.US);
        editText.setError(null);
        if (!required && text.isEmpty()) {
            return true;
        }
        if (!text.matches(regex)) {
            editText.setError(errorMsg);
            return false;
        }
        return true;
    }

    public static int convertDipToPixels(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Letters and digits only, so it can go into a URL as it is.
     */
    public static String getUniqueID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
