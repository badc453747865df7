/*
 * Gives JavaScript three methods under the name "IntentModule". It can read the current activity's
 * intent extras as a string map, remove the "action" extra and cancel notification 1, and render a
 * string as a base64 PNG QR code. Results go back through the caller's Promise; clearIntentData
 * returns nothing.
 */
package com.ab.onlinegames;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.BaseBundle;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.zxing.WriterException;

import de.a_2;

import ee.b_2;

import java.io.ByteArrayOutputStream;

public class IntentModule extends ReactContextBaseJavaModule {

    public IntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "IntentModule";
    }

    @ReactMethod
    public void getIntentExtras(Promise promise) {
        try {
            // Any exception here or in the loop, including one from a null current activity, is
            // caught below and rejects with "ERROR".
            Intent intent = getCurrentActivity().getIntent();

            if (intent != null && intent.getExtras() != null) {
                BaseBundle extras = intent.getExtras();
                WritableMap intentData = Arguments.createMap();

                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    // Every value is flattened with toString(), so numbers and booleans reach
                    // JavaScript as strings.
                    intentData.putString(key, value.toString());
                }

                promise.resolve(intentData);
            } else {
                promise.resolve(null);  // No Intent data
            }
        } catch (Exception e) {
            promise.reject("ERROR", "Failed to retrieve intent extras", e);
        }
    }


    @ReactMethod
    public void clearIntentData() {
        if (getCurrentActivity() != null) {
            // Only the "action" extra is removed; other extras are still returned by later
            // getIntentExtras calls.
            getCurrentActivity().getIntent().removeExtra("action");
        }

        NotificationManager notificationManager = (NotificationManager)
                getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
    }

    @ReactMethod
    public void generateQRCode(String qrCodeData, int size, Promise promise) {
        try {
            // The matrix is requested at size by size, and each pixel is then read from its packed
            // bits.
            b_2 bitMatrix = ge.a_2.a(qrCodeData, a_2.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Bits are packed 32 per int, row by row
                    int offset = bitMatrix.n * y + x / 32;
                    boolean bitValue = ((bitMatrix.o[offset] >>> (x & 0x1f)) & 1) != 0;
                    int color = bitValue ? Color.BLACK : Color.WHITE;  // Black for set bits, white for unset bits
                    bitmap.setPixel(x, y, color);
                }
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // Base64.DEFAULT inserts line breaks, so JavaScript receives a wrapped base64 string.
            String base64EncodedQrCode = Base64.encodeToString(byteArray, Base64.DEFAULT);

            promise.resolve(base64EncodedQrCode);

        } catch (WriterException e) {
            promise.reject("QR_CODE_ERROR", e.getMessage());
        }
    }
}
