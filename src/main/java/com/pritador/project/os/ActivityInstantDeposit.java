/*
 * Shows the current wallet balance on the instant deposit screen. onCreate binds the view, creates
 * the dialog and the API client, and then starts the balance request, in that order, because the
 * request uses all three. The VPN check runs after the request is sent; if a VPN is found, a
 * dialog that cannot be cancelled ends the process when Ok is pressed. Only a reply whose Code is
 * 200 updates the text.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityInstantDeposit extends BaseActivity {

    private TextView tvWallet;

    private RetroApi retroApi;
    private ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instant_deposit_layout);
        getSupportActionBar().hide();
        lookUp();
        init();
        getWalletApi();
        // The balance request is already in flight here, so its callback can still run while this
        // dialog is open.
        if (Validations.isVpnEnabled(this)) {
            new MaterialAlertDialogBuilder(MyApplication.getInstance().getCurrentActivity())
                    .setCancelable(false)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setTitle("Vpn Enabled")
                    .setMessage("Vpn is enabled in your device. Please turn it off to using this app.")
                    .setPositiveButton("Ok", (dialog, which) -> killProcess())
                    .create().show();
        }
    }

    private void killProcess() {
        finish();
        Process.killProcess(Process.myPid());
    }

    public void back(View view) {
        finish();
    }

    private void lookUp() {
        tvWallet = findViewById(R.id.tvWallet);
    }

    private void init() {
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Reads sp_emp_id at call time and sends it without checking it first; the dialog is hidden on
     * every callback path.
     */
    private void getWalletApi() {
        viewDialoque.showDialog();
        SharedPreferences pref = Validations.getSharedPreferences(ActivityInstantDeposit.this);
        String emp_id = pref.getString("sp_emp_id", null);
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getWallet(emp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        getWalletApiResponse(response.body());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(ActivityInstantDeposit.this);
            }
        });
    }

    /**
     * For example {Code:200, data:1500} shows 1500. Any other Code, or a body that is not valid
     * JSON, leaves the text unchanged with no message.
     */
    private void getWalletApiResponse(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optString("Code").equals("200")) {
                String data = jsonObject.optString("data");
                tvWallet.setText(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
