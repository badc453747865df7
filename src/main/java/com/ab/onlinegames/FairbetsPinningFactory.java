/*
 * Fetches a pair of pin values from a remote endpoint as soon as it is constructed, then builds
 * `w` clients from whatever pair is stored. The constructor starts an asynchronous request. Its
 * callback unwraps the "data" field of the JSON reply, parses the result as JSON, copies "new" and
 * "old" into the static fields, and writes them with a "sha256/" prefix to the "SSL_Pinning"
 * preferences. createNewNetworkModuleClient reads those two preference entries back, so a client
 * built before the first fetch has stored anything gets no pins.
 */
package com.ab.onlinegames;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import g7.h_2;

import java.io.IOException;

import nh.i_2;

import org.json.JSONObject;

import ri.c0_2;
import ri.e_2;
import ri.f_2;
import ri.g;
import ri.w;
import ri.y_2;

public class FairbetsPinningFactory implements h_2 {
    private final Context context;
    private static final String hostname = "pinning-host.example";
    /**
     * Both keys are static, so every instance and the static getters and setters share one pair;
     * they start empty.
     */
    private static   String newKey = "";
    private static String oldKey ="";
    /**
     * Private preferences file "SSL_Pinning", which keeps SSL_NEW_PIN and SSL_OLD_PIN between
     * launches.
     */
    private final SharedPreferences preferences;



    public FairbetsPinningFactory(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("SSL_Pinning", Context.MODE_PRIVATE);
        // The fetch is asynchronous, so the constructor returns before any keys arrive;
        // preferences must already be assigned because the callback writes through them.
        fetchSSLKeys();

    }

    // Getter to access the SharedPreferences instance
    public static SharedPreferences getPreferences(FairbetsPinningFactory instance) {
        return instance.preferences;
    }

    public static String getNewKey() {
        return newKey;
    }
    public static String getOldKey() {
        return oldKey;
    }

    public static void setNewKey(String key) {
        newKey = key;
    }

    // Base64-decodes the input, decodes each "=="-separated part, then decodes the joined result once more
    private static String decryptReverseEngineeringFixedKeysAPL1(String encryptedString) {
        byte[] decodedBytes = Base64.decode(encryptedString, Base64.NO_WRAP);
        String base64String = new String(decodedBytes);
        // Each non-empty piece gets "==" appended back and is decoded on its own; empty pieces
        // from adjacent or trailing separators are skipped.
        String[] base64Parts = base64String.split("==");
        StringBuilder sb = new StringBuilder();
        for (String part : base64Parts) {
            if (!part.isEmpty()) {
                sb.append(new String(Base64.decode(part + "==", Base64.NO_WRAP)));
            }
        }
        String decodedObfuscatedString = sb.toString();
        int i = 0;
        String encodedString = "";
        while (i < decodedObfuscatedString.length()) {
            char currentChar = decodedObfuscatedString.charAt(i);
            // Adding 256 and taking the remainder keeps only the low eight bits of each char, e.g.
            // 'A' (65) stays 65 while a char of 321 becomes 65.
            char transformedChar = (char) ((currentChar + 256) % 256);
            encodedString += transformedChar;
            i++;
        }
        // The final decode's bytes become a String in the platform default charset; malformed
        // base64 at any stage throws IllegalArgumentException to the caller.
        return new String(Base64.decode(encodedString, Base64.NO_WRAP));
    }





    public static void setOldKey(String key) {

        oldKey = key;
    }

    public static String decrypt(String encryptedString) {
        String decryptedString = decryptReverseEngineeringFixedKeysAPL1(encryptedString);
        return decryptedString;
    }
    private void fetchSSLKeys() {
        w client = new w();

        String apiUrl = "https://pinning-host.example/api/generate";

        y_2.a_2 requestBuilder = new y_2.a_2();
        requestBuilder.h(apiUrl);
        requestBuilder.a("stress-key", "YOUR_STRESS_KEY");

        y_2 request = requestBuilder.b();

        // The callback runs later, off this call's thread; onFailure only logs, so whatever pins
        // were stored earlier stay in preferences.
        client.a(request).d(new f_2() {
            @Override
            public void onFailure(e_2 call, java.io.IOException e) {
                Log.e("SSL_PINNING", "Failed to fetch SSL keys: " + e.getMessage());
            }

            @Override
            public void onResponse(e_2 call, c0_2 response) throws IOException {
                try {
                    if (response.f() && response.s != null) {
                        String responseData = response.s.t().trim();


                        JSONObject json = new JSONObject(responseData);
                        String encryptedData = json.getString("data");


                        // Any decode or JSON failure in this chain lands in the catch below and is
                        // only logged, leaving the stored preferences untouched.
                        String decryptedData = decrypt(encryptedData);

                        JSONObject decryptedJson = new JSONObject(decryptedData);
                        setNewKey(decryptedJson.getString("new"));
                        setOldKey(decryptedJson.getString("old"));

                        // clear() is applied before the two puts, so the file ends up holding only
                        // the two fresh entries.
                        getPreferences(FairbetsPinningFactory.this).edit().clear().apply();
                        // Preferences get the "sha256/" prefix while the static fields keep the
                        // bare values, until createNewNetworkModuleClient overwrites the fields
                        // with the prefixed ones.
                        getPreferences(FairbetsPinningFactory.this).edit()
                                .putString("SSL_NEW_PIN", "sha256/" + getNewKey())
                                .putString("SSL_OLD_PIN", "sha256/"+getOldKey())
                                .apply();
                    } else {
                        Log.d("SSL_PINNING", "Failed to fetch SSL keys, response code: " + response.p);
                    }
                } catch (Exception e) {
                    Log.d("SSL_PINNING", "JSON Parsing Error: " + e.getMessage());
                } finally {
                    // Runs on every path, including parse errors, so the response is always
                    // closed.
                    response.close();
                }
            }
        });
    }



    @Override
    public w createNewNetworkModuleClient() {
        // Pins come from preferences, not from the static fields set by the callback, so a fetch
        // only affects clients built after its preference write.
        newKey = preferences.getString("SSL_NEW_PIN", "");
        oldKey = preferences.getString("SSL_OLD_PIN", "");
        // Both entries must be non-empty; if either is missing, a client is built from g7.i_2.b()
        // with no pinner set.
        if (!newKey.isEmpty() && !oldKey.isEmpty()) {
            g.a_2 pinningBuilder = new g.a_2();
            pinningBuilder.a(hostname, newKey);
            pinningBuilder.a(hostname, oldKey);
            g pinner = new g(i_2.G(pinningBuilder.a), null);
            w.a_2 clientBuilder = g7.i_2.b();
            if (!wh.i_2.a(pinner, clientBuilder.v)) {
                clientBuilder.D = null;
            }
            clientBuilder.v = pinner;
            return new w(clientBuilder);
        } else {
            w.a_2 clientBuilder = g7.i_2.b();
            return new w(clientBuilder);

        }

    }



}
