/*
 * Shows the wallet balance and sends a deposit request for a mobile number and an amount. The
 * balance is fetched on every resume and from the update handler. A reply with Code "200" updates
 * tvWallet and caches the balance under "sp_wallet". The quick-add labels add fixed sums to the
 * amount field. The deposit button checks the input and then calls manualPaymentApi, which
 * encrypts each field with MCrypt, hex-encodes it and posts it; on success a dialog leads back to
 * DashBoard. onCreate must find the views before it attaches listeners, and initialize must run
 * before any request.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWalletTransfer extends AppCompatActivity {

    /**
     * Built in initialize and shared by the balance request and the deposit request.
     */
    private RetroApi retroApi;
    /**
     * Progress dialog shown before each request and hidden in both callbacks of that request.
     */
    private ViewDialoque viewDialoque;

    private TextView tvWallet;
    private TextView tvAmount300;
    private TextView tvAmount500;
    private TextView tvAmount1000;
    private TextView tvAmount2000;
    private TextView tvAmount5000;
    private TextInputEditText etWalletTransfer;
    private TextInputEditText etAmount;
    private MaterialButton mbDeposit;

    /**
     * Only runs the default constructor; no layout, views or API are set up until onCreate runs.
     */
    public static ActivityWalletTransfer newInstance() {
        return new ActivityWalletTransfer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_transfer_layout);
        getSupportActionBar().hide();
        lookupView();
        setListener();
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        walletBalanceApi();
    }

    /**
     * Takes a View to match a click-handler signature; it only closes this screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Manual refresh that sends the same request as onResume.
     */
    public void update(View view) {
        walletBalanceApi();
    }

    /**
     * The try/catch only covers exceptions thrown while building and enqueuing the call; the
     * callbacks run later, outside it. The employee id is null if "sp_emp_id" was never stored.
     */
    private void walletBalanceApi() {
        try {
            viewDialoque.showDialog();
            String mEmpId = Validations.getSharedPreferences(ActivityWalletTransfer.this).getString("sp_emp_id", null);

            // Posts CheckSessionLogoutEvent to default EventBus subscribers before each request.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            retroApi.getWallet(mEmpId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    // A non-2xx status or an empty body only hides the dialog; no message is
                    // shown, unlike onFailure.
                    if (response.isSuccessful() && response.body() != null)
                        walletBalanceApiResponse(response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(ActivityWalletTransfer.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * optString returns "" for a missing key and turns a numeric 200 into "200", so both a string
     * code and a number code match. Any other code leaves the label and the cache unchanged, and
     * malformed JSON is caught and logged.
     */
    private void walletBalanceApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("Code").equals("200")) {
                String balance = jsonObject.optString("data");
                // The balance is shown exactly as the server sent it, with no number formatting.
                tvWallet.setText(balance);
                SharedPreferences.Editor et = Validations.getSharedPreferences(ActivityWalletTransfer.this).edit();
                et.putString("sp_wallet", balance);
                // apply writes the cached balance in the background without blocking the UI
                // thread.
                et.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void lookupView() {
        tvWallet = findViewById(R.id.tvWallet);
        etWalletTransfer = findViewById(R.id.etWalletTransfer);
        etAmount = findViewById(R.id.etAmount);
        mbDeposit = findViewById(R.id.mbDeposit);
        tvAmount300 = findViewById(R.id.tvAmount300);
        tvAmount500 = findViewById(R.id.tvAmount500);
        tvAmount1000 = findViewById(R.id.tvAmount1000);
        tvAmount2000 = findViewById(R.id.tvAmount2000);
        tvAmount5000 = findViewById(R.id.tvAmount5000);
    }

    private void initialize() {
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        viewDialoque = new ViewDialoque(ActivityWalletTransfer.this);
    }

    /**
     * Each quick-add label adds its sum to the current field value. For example, "300" followed by
     * a tap on 500 gives 300 + 500 = 800. An empty field counts as 0, so a first tap on 1000 gives
     * "1000".
     */
    private void setListener() {
        tvAmount300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 300;
                etAmount.setText(String.valueOf(num));
                // getAmount is read again after setText, so the cursor is placed after the last
                // digit of the new number.
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 500;
                etAmount.setText(String.valueOf(num));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 1000;
                etAmount.setText(String.valueOf(num));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 2000;
                etAmount.setText(String.valueOf(num));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 5000;
                etAmount.setText(String.valueOf(num));
                etAmount.setSelection(getAmount().length());
            }
        });

        // The checks run in order and only the first failure is reported, so an empty mobile
        // number is flagged even when the amount is also empty.
        mbDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etWalletTransfer.getText().toString().isEmpty()) {
                    Toast.makeText(ActivityWalletTransfer.this, "Please Enter Registered Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (getAmount().isEmpty()) {
                    Toast.makeText(ActivityWalletTransfer.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (!isAmountInRange()) {
                    Toast.makeText(ActivityWalletTransfer.this, "Amount should be minimum 300 - maximum  10000", Toast.LENGTH_SHORT).show();
                } else {
                    manualPaymentApi();
                }
            }
        });
    }

    /**
     * Trims surrounding spaces, so " 500 " becomes "500" both for the checks and for the value
     * sent.
     */
    private String getAmount() {
        return etAmount.getText().toString().trim();
    }

    /**
     * Both bounds are inclusive: 300 and 10000 pass, 299 and 10001 fail. Text that does not parse
     * as an int returns false instead of throwing.
     */
    private boolean isAmountInRange() {
        try {
            int amount = Integer.parseInt(getAmount());
            return amount >= 300 && amount <= 10_000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Profile values come from shared preferences and are null for any key that was never stored.
     * The twelve values are encrypted and hex-encoded one by one with a single MCrypt instance,
     * and their order must match the parameter order of RetroApi.manualPayment. The mobile number
     * is sent as typed, untrimmed, while the amount is trimmed.
     */
    private void manualPaymentApi() {
        try {
            viewDialoque.showDialog();
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityWalletTransfer.this);
            String mEmpId = sharedPreferences.getString("sp_emp_id", null);
            String mFName = sharedPreferences.getString("sp_emp_name", null);
            String mLName = sharedPreferences.getString("sp_emp_last_name", null);
            String mMobile = sharedPreferences.getString("sp_emp_contact", null);
            String mAddress = sharedPreferences.getString("sp_address", null);
            String mCity = sharedPreferences.getString("sp_emp_city", null);
            String mState = sharedPreferences.getString("sp_emp_state", null);
            String mPostCode = sharedPreferences.getString("sp_postcode", null);
            String mEmail = sharedPreferences.getString("sp_email_google", null);
            String paymentType = "paymentType";
            // Uses the last name when Validations.isValidString accepts it and otherwise the first
            // name, so the fourth and fifth values can both be the first name.
            String name = Validations.isValidString(mLName) ? mLName : mFName;

            MCrypt mCrypt = new MCrypt();

            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            retroApi.manualPayment(
                    MCrypt.bytesToHex(mCrypt.encrypt(mEmpId)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(etWalletTransfer.getText().toString())),
                    MCrypt.bytesToHex(mCrypt.encrypt(mFName)),
                    MCrypt.bytesToHex(mCrypt.encrypt(name)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mMobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(paymentType)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mAddress)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mCity)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mState)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mPostCode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mEmail)))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            // Any successful response with a body counts as accepted; the body is
                            // not parsed. A non-successful response only hides the dialog.
                            if (response.isSuccessful() && null != response.body()) {
                                new MaterialAlertDialogBuilder(ActivityWalletTransfer.this)
                                        .setCancelable(false)
                                        .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                        .setTitle("Deposit")
                                        .setMessage("Your request is in process")
                                        .setPositiveButton("Ok", (dialogInterface, i) -> {
                                            // The dialog cannot be cancelled, so Ok is the only
                                            // way out. FLAG_ACTIVITY_CLEAR_TOP brings an existing
                                            // DashBoard forward and removes the activities above
                                            // it in the stack. The intent is built with the
                                            // application's current activity as its context.
                                            Intent intent = new Intent(MyApplication.getInstance().getCurrentActivity(), DashBoard.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        })
                                        .create()
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            Validations.networkError(ActivityWalletTransfer.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
