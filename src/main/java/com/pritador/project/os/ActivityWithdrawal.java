/*
 * Shows the current wallet balance without any input. onCreate inflates the layout, finds the
 * balance label, creates the progress dialog and the Retrofit API, and then sends one balance
 * request. The balance is fetched only when the activity is created, not on resume, and it is not
 * cached in shared preferences.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWithdrawal extends AppCompatActivity {

    private TextView tvWallet;
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_layout);
        getSupportActionBar().hide();
        // lookUp and init must run before getWalletApi, which uses tvWallet, viewDialoque and
        // retroApi.
        lookUp();
        init();
        getWalletApi();
    }

    /**
     * Takes a View to match a click-handler signature and closes the screen.
     */
    public void back(View view) {
        finish();
    }

    private void lookUp() {
        tvWallet = findViewById(R.id.tvWallet);
    }

    private void init() {
        viewDialoque = new ViewDialoque(ActivityWithdrawal.this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * The dialog is shown first and hidden in both callbacks. A non-successful response hides it
     * without any message, while a network failure shows a network error.
     */
    private void getWalletApi() {
        viewDialoque.showDialog();
        String mEmpId = Validations.getSharedPreferences(ActivityWithdrawal.this).getString("sp_emp_id", null);

        // Posts CheckSessionLogoutEvent to default EventBus subscribers before the request.
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getWallet(mEmpId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful() && response.body() != null)
                    getWalletApiResponse(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(ActivityWithdrawal.this);
            }
        });
    }

    /**
     * Only Code "200" updates the label, and the "data" value is shown as received. Other codes
     * and malformed JSON leave the label unchanged.
     */
    private void getWalletApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("Code").equals("200")) {
                String balance = jsonObject.optString("data");
                tvWallet.setText(balance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
