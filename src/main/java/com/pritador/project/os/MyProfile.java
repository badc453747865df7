/*
 * Fills the form from SharedPreferences first so it shows at once, then, when a user id is stored,
 * overwrites name, mobile, state and city with the server's copy and keeps the referral code.
 * update_profile sends the server fields with that mobile and referral code and, only on a 200
 * Code, writes all five fields to preferences and closes the screen. Mobile is read-only and is
 * sent back exactly as displayed. Server replies that are not JSON, including error statuses, are
 * only logged.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's profile and saves changes to it. Name, state and city go to the server;
 * address and postcode are kept on the device only, where the deposit screens read them.
 */
public class MyProfile extends AppCompatActivity {

    private EditText name_et, state_et, city_et, address_et, postcode_et;
    private TextView mobile_tv;
    /**
     * referral_code starts empty and only getProfile fills it, so an update sent before or without
     * that response carries "" as the referral code.
     */
    private String dp_id, referral_code = "";
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Objects.requireNonNull(getSupportActionBar()).hide();
        name_et = findViewById(R.id.profile_name_et);
        mobile_tv = findViewById(R.id.profile_mobile_tv);
        state_et = findViewById(R.id.profile_state_et);
        city_et = findViewById(R.id.profile_city_et);
        address_et = findViewById(R.id.profile_address_et);
        postcode_et = findViewById(R.id.profile_postcode_et);

        SharedPreferences sp = Validations.getSharedPreferences(this);
        // Without a stored id nothing is fetched, and update_profile refuses to save.
        dp_id = sp.getString("sp_emp_id", null);
        name_et.setText(sp.getString("sp_emp_name", ""));
        mobile_tv.setText(sp.getString("sp_emp_contact", ""));
        state_et.setText(sp.getString("sp_emp_state", ""));
        city_et.setText(sp.getString("sp_emp_city", ""));
        address_et.setText(sp.getString("sp_address", ""));
        postcode_et.setText(sp.getString("sp_postcode", ""));

        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        if (Validations.isValidString(dp_id)) {
            getProfile();
        }
    }

    private void getProfile() {
        viewDialoque.showDialog();
        retroApi.MyProfileView(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // body() is null for an error status; the JSONObject constructor then throws
                    // and the catch only logs, so the stored values stay on screen.
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // optString gives "" for an absent key, so a field missing from the reply
                        // blanks the stored value shown.
                        name_et.setText(data.optString("name"));
                        mobile_tv.setText(data.optString("mobile"));
                        state_et.setText(data.optString("state"));
                        city_et.setText(data.optString("city"));
                        referral_code = data.optString("referral_code");
                    } else {
                        Toast.makeText(MyProfile.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
            }
        });
    }

    public void update_profile(View view) {
        final String name = name_et.getText().toString().trim();
        final String state = state_et.getText().toString().trim();
        final String city = city_et.getText().toString().trim();
        final String address = address_et.getText().toString().trim();
        final String postcode = postcode_et.getText().toString().trim();
        // Only the id and name are checked; state, city, address and postcode may be empty.
        if (!Validations.isValidString(dp_id, name)) {
            Snackbar.make(view, "FIELDS CAN'T BE EMPTY!!", Snackbar.LENGTH_LONG).show();
            return;
        }
        viewDialoque.showDialog();
        // The mobile sent is the displayed text: the server's copy when getProfile succeeded,
        // otherwise the stored contact.
        retroApi.getProfileUpdate(dp_id, name, mobile_tv.getText().toString(), referral_code, state, city)
                .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The server's message is shown whatever the Code.
                    Toast.makeText(MyProfile.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optString("Code").equals("200")) {
                        // Preferences change only after the server accepts, and address and
                        // postcode, which are never sent, are saved in the same step, so a
                        // rejected update keeps none of their edits.
                        SharedPreferences.Editor editor = Validations.getSharedPreferences(MyProfile.this).edit();
                        editor.putString("sp_emp_name", name);
                        editor.putString("sp_emp_state", state);
                        editor.putString("sp_emp_city", city);
                        editor.putString("sp_address", address);
                        editor.putString("sp_postcode", postcode);
                        // apply writes in the background, but the new values are already visible
                        // to the next screen that reads these preferences.
                        editor.apply();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also reached for a non-2xx status, since body() is then null.
                    Toast.makeText(MyProfile.this, "Profile could not be updated, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
            }
        });
    }
}
