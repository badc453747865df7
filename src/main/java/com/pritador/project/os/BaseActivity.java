/*
 * Base activity that, on request, checks for an active VPN and asks the server whether the stored
 * employee session is still valid. It is registered on the default EventBus between onStart and
 * onStop, so a CheckSessionLogoutEvent posted by a fragment reaches onCheckSessionLogoutEvent on
 * the main thread. With a VPN on, a dialog ends the process; otherwise checkMacAddressApi may call
 * logoutApi, which clears the stored employee id and restarts at Sign_in.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {
    private RetroApi retroApi;
    private String TAG = "BaseActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before onStart registers for events, so it is set whenever a handler below runs.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startHandler();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopHandler is skipped when MyApplication reports the app as in the background; the
        // EventBus unregistration below happens either way.
        if (!MyApplication.getInstance().isAppInBackground())
            stopHandler();

        EventBus.getDefault().unregister(this);
    }

    public void startHandler() {

    }

    public void stopHandler() {

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event restarts the handler hooks, which are empty here, calling stop
        // before start.
        stopHandler();
        startHandler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSessionLogoutEvent(CheckSessionLogoutEvent event) {
        if (Validations.isVpnEnabled(BaseActivity.this)) {
            // Not cancellable, so the only way out is its button, which ends the process.
            new MaterialAlertDialogBuilder(BaseActivity.this)
                    .setCancelable(false)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setTitle("Vpn Enabled")
                    .setMessage("Vpn is enabled in your device. Please turn it off to using this app.")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        killProcess();
                    })
                    .create()
                    .show();
        } else {
            checkMacAddressApi();
        }
    }

    private void killProcess() {
        // finish runs first, then the process is killed by its own pid, ending every component it
        // hosts.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void checkMacAddressApi() {
        try {
            SharedPreferences sp = Validations.getSharedPreferences(BaseActivity.this);
            String empId = sp.getString("sp_emp_id", null);
            String macID = Validations.getMacAddress(BaseActivity.this);
            String contact = sp.getString("sp_emp_contact", null);
            String deviceId = Validations.getDeviceId(BaseActivity.this);

            // Preference values are null when the key is absent; if isValidString rejects the four
            // values, no request is sent and nothing else happens.
            if (!Validations.isValidString(empId, macID, contact, deviceId)) {
                return;
            }

            // Retrofit on Android delivers these callbacks on the main thread, where the Toast is
            // shown.
            retroApi.checkMacAddress(empId, macID, contact, deviceId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // Example: {"data":0} starts the logout path and {"data":1} does
                            // nothing; a non-JSON body or a missing data field throws, is caught
                            // below and leaves the session alone.
                            JSONObject jsonObject = new JSONObject(response.body());

                            // 0 means the session was ended on the server side
                            int isSessionValid = jsonObject.getInt("data");
                            if (isSessionValid == 0) {
                                // Posted before the logout request, so other subscribers react
                                // even if that request fails.
                                EventBus.getDefault().post(new SessionLogoutEvent());
                                Toast.makeText(BaseActivity.this, "Your session is expired", Toast.LENGTH_LONG).show();
                                logoutApi();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logoutApi() {
        try {
            String empId = Validations.getSharedPreferences(BaseActivity.this).getString("sp_emp_id", null);
            retroApi.logout(empId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // The employee id is removed only after a successful response with a
                            // body; on failure it stays stored.
                            SharedPreferences.Editor spe = Validations.getSharedPreferences(BaseActivity.this).edit();
                            spe.remove("sp_emp_id");
                            spe.apply();

                            // CLEAR_TASK with NEW_TASK makes Sign_in the only activity of a fresh
                            // task, so back cannot return to the old screens.
                            Intent intent = new Intent(MyApplication.getInstance().getCurrentActivity(), Sign_in.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
