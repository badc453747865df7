/*
 * Shows the employee's wallet balance and links to the deposit, withdrawal and profile screens.
 * onCreate inflates the layout and hides the action bar. initComponent then binds the views,
 * creates the loading dialog and sets up retroApi, and it at once requests the wallet for the
 * employee id held in shared preferences. The request is asynchronous: getWallets resets the text
 * to "0.0" and shows the dialog, initCallWallet enqueues the call, and its callback hides the
 * dialog and passes a successful body to wallet. wallet checks the response code and hands the
 * "data" field to sendToWallet, which stores and displays it; tapping the balance image repeats
 * the same fetch.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Extends AppCompatActivity, so it is opened with an Intent and its own lifecycle, not attached
 * through a fragment manager.
 */
public class PayrollFragment extends AppCompatActivity {

    ImageView deposit_image;
    ImageView withdraw_image;
    private Button  update_button;
    /**
     * Loading dialog shown by getWallets just before a request; the callback hides it on both
     * response and failure.
     */
    ViewDialoque viewDialoque;

    /**
     * Shows the balance as a string; set to "0.0" before each fetch and replaced only when
     * sendToWallet accepts the server's data field.
     */
    TextView wallet_tTextView;


    private ImageView depositImageView, withdrawImageView, wallete_balance;



    ViewPagerAdapterClass adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Assigned in initialize(); it must be set before getWallets runs, so initComponent calls
     * initialize before setupTabIcons.
     */
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payroll);
        getSupportActionBar().hide();

        // Must run before the listeners below are attached, because it assigns the views they use;
        // it also starts the first wallet fetch.
        initComponent();

        deposit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayrollFragment.this, ActivityDepositWithdrawal.class);
                // The deposit entry point sets the boolean extra hide_withdraw to true, while the
                // withdraw image below opens the separate WithdrawMoney screen.
                intent.putExtra("hide_withdraw",true);
                startActivity(intent);
            }
        });

        withdraw_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayrollFragment.this, WithdrawMoney.class);

                startActivity(intent);
            }
        });

        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayrollFragment.this, MyProfile.class);
                intent.putExtra("FragmentThree",0);
                startActivity(intent);
            }
        });

        wallete_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when tapped instead of being cached, so a newly stored sp_emp_id
                // is used; a missing key gives null, which getWallets passes to
                // Validations.isValidString.
                SharedPreferences sharedPreferences = Validations.getSharedPreferences(PayrollFragment.this);
                String empID = sharedPreferences.getString("sp_emp_id", null);
                getWallets(empID);
            }
        });


    }

    /**
     * Takes a View parameter, the form Android needs for a handler named in a layout's onClick
     * attribute; it only closes this screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Builds an OkHttp client that logs full request and response bodies, and a lenient Gson
     * Retrofit builder with the scalars converter listed first. Retrofit tries converters in
     * order, so String bodies come back as raw text.
     */
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://payapp.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);

        Retrofit retrofit = builder.build();
        // The API client comes from the pinned Retrofit instance, not the one built above
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    /**
     * Order matters here: the views and viewDialoque are assigned first, then initialize sets
     * retroApi, and only then does setupTabIcons start the fetch that uses all three.
     */
    private void initComponent() {
        deposit_image = (ImageView) findViewById(R.id.deposit_amount);
        update_button = (Button) findViewById(R.id.update_button_bank);
        withdraw_image = (ImageView) findViewById(R.id.withdraw_amount);

        wallet_tTextView = (TextView) findViewById(R.id.wallet_text_v_payment);
        wallete_balance = (ImageView) findViewById(R.id.dash_board_logout_payroll);
        viewDialoque = new ViewDialoque(PayrollFragment.this);
        setUpViewPagerAdapter();
        initialize();
        setupTabIcons();
    }


    /**
     * The text is reset to 0.0 before the id is checked. When Validations.isValidString rejects
     * the id, the display stays at 0.0 and neither the dialog nor a request is started.
     */
    private void getWallets(String empId) {
        wallet_tTextView.setText("0.0");
        if (Validations.isValidString(empId)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(empId);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * enqueue returns at once. On Android, Retrofit delivers the callback on the main thread by
     * default, which lets it update views and show toasts.
     */
    private void initCallWallet(String empId) {
        try {
            retroApi.getWallet(empId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    JSONObject jsonObj_ = null;
                    // A 2xx reply with a body goes to wallet. A 2xx reply without a body, or any
                    // non-2xx reply, is read from errorBody as JSON and its message field is shown
                    // as a toast.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String spDepUser = response.body();
                            try {
                                wallet(spDepUser);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {

                                jsonObj_ = new JSONObject(response.errorBody().string());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // If reading errorBody failed above, jsonObj_ is still null, so
                                // this call throws and the catch absorbs it, and no toast appears.
                                Toast.makeText(PayrollFragment.this, "" + jsonObj_.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {

                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(PayrollFragment.this, "" + jsonObj.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    viewDialoque.hideDialog();
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose Code compares equal to the string "200". optString returns ""
     * for a missing key, so a reply with no Code goes to the message toast. Example:
     * {"Code":"200","data":"150.00"} sends 150.00 to sendToWallet, while
     * {"Code":"401","message":"Bad id"} shows the toast Bad id. A body that is not JSON throws
     * JSONException, which is logged.
     */
    private void wallet(String walletRs) {
        JSONObject object = null;
        try {
            object = new JSONObject(walletRs);
            if (object.optString("Code").equals("200")) {
                String spWallet = object.optString("data");
                sendToWallet(spWallet);
            } else {
                Toast.makeText(this, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the balance under sp_wallet, then shows it. A value that Validations.isValidString
     * rejects shows a toast and leaves the display at 0.0.
     */
    private void sendToWallet(String spWallet) {
        if (Validations.isValidString(spWallet)) {
            SharedPreferences preferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("sp_wallet", spWallet);
            editor.apply();
            editor.commit();

            wallet_tTextView.setText(spWallet);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Runs the first wallet fetch for the stored sp_emp_id when the screen is created.
     */
    private void setupTabIcons() {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String empID = sharedPreferences.getString("sp_emp_id", null);
        String spID = sharedPreferences.getString("sp_emp_name", null);
        getWallets(empID);
    }

    private void setUpViewPagerAdapter() {
    }


}
