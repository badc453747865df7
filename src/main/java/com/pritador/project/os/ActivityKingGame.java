/*
 * Shows one king bazar's name and result from the intent extras, keeps the wallet balance current
 * and launches the four king bid screens, each with the same set of extras. The balance is fetched
 * in onResume, so it is read on first display and again each time a bid screen closes. A valid
 * balance is also stored under "sp_wallet" in the shared preferences. Each button handler only
 * chooses the screen class and the game name that startGame forwards.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.json.JSONObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One king bazar: shows the wallet balance and opens the four king bid screens for it, the way
 * ActivityStarLineGame does for a star line slot. The extras are those AdapterKingBazar puts.
 */
public class ActivityKingGame extends AppCompatActivity {

    RetroApi retroApi;
    TextView txt_wallet_amount;
    /**
     * open and close are only ever the empty string in this class, so the Jodi and Sangam screens
     * receive "" rather than null. The other strings are null for any extra the sender left out.
     */
    String open = "", close = "", user_id, bazar, bazar_id, time, result, date, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_game);
        Objects.requireNonNull(getSupportActionBar()).hide();

        bazar = getIntent().getStringExtra("bazar");
        bazar_id = getIntent().getStringExtra("bazar_id");
        time = getIntent().getStringExtra("time");
        result = getIntent().getStringExtra("result");
        date = getIntent().getStringExtra("date");
        status = getIntent().getStringExtra("status");

        txt_wallet_amount = findViewById(R.id.txt_wallet_amount);
        ((TextView) findViewById(R.id.game_name_tv)).setText(bazar);
        ((TextView) findViewById(R.id.txt_result)).setText(result);

        // null when no "sp_emp_id" is stored. getWallet sends a request only when isValidString
        // accepts this value.
        user_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a bid screen refreshes the balance.
        getWallet(null);
    }

    /**
     * Takes a View so a layout click can also refresh the balance; onResume passes null.
     */
    public void getWallet(View view) {
        if (!Validations.isValidString(user_id)) {
            return;
        }
        retroApi.getWallet(user_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Non-2xx replies are parsed from the error body, so its message can still be
                    // shown.
                    String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optString("Code").equals("200")) {
                        String wallet = jsonObject.optString("data");
                        // The text is set even when the value is empty. Only a value that passes
                        // isValidString is saved under "sp_wallet"; otherwise a not-found message
                        // appears.
                        txt_wallet_amount.setText(wallet);
                        if (Validations.isValidString(wallet)) {
                            SharedPreferences.Editor editor = Validations.getSharedPreferences(ActivityKingGame.this).edit();
                            editor.putString("sp_wallet", wallet);
                            editor.apply();
                        } else {
                            Toast.makeText(ActivityKingGame.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActivityKingGame.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the balance text keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The bid screens read "bid" (the bazar name), "name" (sent as the bet's game type), "time"
     * and "status" (non-null: they call contains() on it); Jodi and Sangam also "open"/"close".
     */
    private void startGame(Class<?> screen, String name) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("bid", bazar);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        intent.putExtra("status", status);
        intent.putExtra("open", open);
        intent.putExtra("close", close);
        startActivity(intent);
    }

    public void king_first_digit(View view) {
        startGame(ActivityKingGameFirstDigit.class, "First Digit");
    }

    public void king_second_digit(View view) {
        startGame(ActivityKingGameSecondDigit.class, "Second Digit");
    }

    /**
     * Example: this button opens ActivityKingGameJodi with "name" set to "Jodi" and "bid" set to
     * this bazar's name.
     */
    public void king_jodi(View view) {
        startGame(ActivityKingGameJodi.class, "Jodi");
    }

    public void king_sangam(View view) {
        startGame(ActivityKingGameSangam.class, "Sangam");
    }

    public void back(View view) {
        finish();
    }
}
