/*
 * Shows the user's wallet balance above a two-tab pager of Deposit and Withdrawal pages, and asks
 * the server for the balance again on every resume. onCreate reads the stored user id into dp_id
 * and builds the API client before onResume runs, because onResume passes dp_id to getWallet. If a
 * VPN is detected, the pager is never set up and a dialog that cannot be cancelled ends the whole
 * process; otherwise the Withdrawal tab can be dropped by an intent extra or later by a
 * WithdrawCloseEvent. A balance that arrives is both shown and saved to shared preferences under
 * sp_wallet.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDepositWithdrawal extends BaseActivity {

    private ImageView img_back;
    private TextView txt_wallet_amount;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created only in setUpViewPagerAdapter, which onCreate skips when a VPN is detected.
     */
    private ViewPagerAdapterDepositWithdrawal adapter;
    /**
     * User id read once in initField from sp_emp_id; it can be null, and then getWallet sends no
     * request.
     */
    private String dp_id;
    private RetroApi retroApi;
    /**
     * Progress dialog shown before each wallet request and hidden again on the response and
     * failure paths.
     */
    private ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_withdrawal_layout);
        getSupportActionBar().hide();
        findViewById();
        initField();
        setListener();
        // The dialog is built on the application's current activity and cannot be cancelled, so
        // its Ok button is the only way out, and that button ends the process.
        if (Validations.isVpnEnabled(this)) {
            new MaterialAlertDialogBuilder(MyApplication.getInstance().getCurrentActivity())
                    .setCancelable(false)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setTitle("Vpn Enabled")
                    .setMessage("Vpn is enabled in your device. Please turn it off to using this app.")
                    .setPositiveButton("Ok", (dialog, which) -> killProcess())
                    .create().show();
        } else {
            setUpViewPagerAdapter();
            // With hide_withdraw set to true, the page count is cut to 1 after both pages were
            // added; the notify call makes the pager and its tabs read the new count.
            if (getIntent().getBooleanExtra("hide_withdraw",false)) {
                adapter.setPageCount(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finishes this screen and then kills the app's own process, so no other screen of the app
     * keeps running.
     */
    private void killProcess() {
        finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs each time the screen comes to the foreground, including right after onCreate, so the
     * balance is fetched again on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWallet(dp_id);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Delivered on the main thread because it changes the adapter and the pager; it cuts the pager
     * to one page the same way the hide_withdraw extra does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawCloseEvent(WithdrawCloseEvent event) {
        adapter.setPageCount(1);
        adapter.notifyDataSetChanged();
    }

    private void findViewById() {
        img_back = findViewById(R.id.img_back);
        txt_wallet_amount = findViewById(R.id.txt_wallet_amount);
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
    }

    /**
     * Must run before onResume, since getWallet reads dp_id and uses the retroApi and viewDialoque
     * created here.
     */
    private void initField() {
        SharedPreferences pref = Validations.getSharedPreferences(ActivityDepositWithdrawal.this);
        dp_id = pref.getString("sp_emp_id", null);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void setListener() {
        img_back.setOnClickListener(view -> finish());
    }

    /**
     * Sends nothing when dp_id fails isValidString, for example when no sp_emp_id was saved and
     * dp_id is null; in that case no dialog is shown either.
     */
    private void getWallet(String  dp_id) {
        if (Validations.isValidString(dp_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(dp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a CheckSessionLogoutEvent before sending, then requests the balance asynchronously;
     * the callback runs later and passes the body to wallet, or shows an error message as a toast.
     */
    private void initCallWallet(String dp_id) {
        try {
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            retroApi.getWallet(dp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String string = response.body();
                            try {
                                wallet(string);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A 2xx reply with a null body: the error body, if present, is read as
                            // JSON and its message field is shown as a toast.
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                if (response.errorBody() != null) {
                                    // If the error body is not valid JSON, jsonObject stays null
                                    // and no toast is shown.
                                    jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonObject != null) {
                                    Toast.makeText(ActivityDepositWithdrawal.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Non-2xx reply: the error body is parsed as JSON and its message is
                        // shown; any failure here, including a missing message field, is only
                        // printed.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityDepositWithdrawal.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                // Network or conversion failure: the dialog is closed so the screen is not left
                // blocked, and no message is shown.
                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t1) {
                    viewDialoque.hideDialog();
                    t1.printStackTrace();
                }
            });
        } catch (Exception e) {
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose Code reads as "200". For example {Code:200, data:1500} passes
     * "1500" to sendToWallet, while any other Code shows the message field as a toast.
     */
    private void wallet(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optString("Code").equals("200")) {
                sendToWallet(jsonObject.optString("data"));
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is set even when the amount is empty; only a valid amount is saved to sp_wallet,
     * and otherwise a not-found toast appears and the saved value is left as it was.
     */
    private void sendToWallet(String amount) {
        txt_wallet_amount.setText(amount);
        if (Validations.isValidString(amount)) {
            SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
            editor.putString("sp_wallet", amount);
            editor.apply();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the titles in order, Deposit then Withdrawal. An offscreen limit of 2 keeps both pages
     * alive while switching, and setupWithViewPager builds the tabs from the adapter's titles.
     */
    private void setUpViewPagerAdapter() {
        adapter = new ViewPagerAdapterDepositWithdrawal(getSupportFragmentManager());
        adapter.addPage("Deposit");
        adapter.addPage("Withdrawal");
        adapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
