/*
 * Collects the user's billing details and registers a UPI deposit with the backend. It then hands
 * the payment to a UPI app and reports the outcome back to the backend. On creation it fetches
 * saved account details to fill the form; if state or email is still missing, it tries shared
 * preferences and then a profile request. The deposit button validates the form and calls
 * getOurUpi, whose response supplies the transaction id used to launch EasyUpiPayment. The
 * activity is the library's PaymentStatusListener, so completion or cancellation triggers a second
 * backend call and a dialog leading to the dashboard.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import java.util.Random;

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

public class OurUpiActivity extends AppCompatActivity implements PaymentStatusListener {
    private static final String TAG = "OurUpiActivity";
    /**
     * Built by initialize and shared by every request in this activity, so it must be set before
     * componentProcess or any button press.
     */
    RetroApi retroApi;
    TextInputEditText firstname, lastname, email, mobile, state, postcode, city;
    LinearLayout depositBtn;
    /**
     * amount comes from the launching intent and is sent to the backend as it is; dp_id is the
     * user id read from shared preferences; transactionId is filled from the deposit response.
     */
    String amount = "", dp_id = "", transactionId = "";
    ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_user_details);

        // The amount is treated as a whole number, since getOurUpi appends ".00" for the UPI app,
        // e.g. "500" becomes "500.00".
        Intent intent = getIntent();
        amount = intent.getStringExtra("AMOUNT");

        // getSupportActionBar() returns null when the theme provides no action bar, so these calls
        // depend on the layout's theme.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);
        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        city = findViewById(R.id.city);
        state = findViewById(R.id.address);
        postcode = findViewById(R.id.postcode);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        depositBtn = findViewById(R.id.deposit_money);
        viewDialoque = new ViewDialoque(this);
        // Runs before componentProcess below, which enqueues a call on retroApi straight away.
        initialize();

        // Read before any request is made; it stays null when the preference was never stored, and
        // null is then sent as the user id.
        dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        depositBtn.setOnClickListener(v -> {
            String et_firstname = firstname.getText().toString();
            String et_lastname = lastname.getText().toString();
            String et_email = email.getText().toString();
            String et_mobile = mobile.getText().toString();
            String et_city = city.getText().toString();
            String et_pincode = postcode.getText().toString();
            String et_state = state.getText().toString();

            // Checks stop at the first failure, so only one toast shows, in this order: empty
            // fields, email pattern, mobile pattern, postcode length.
            if (et_firstname.equals("") || et_lastname.equals("") || et_email.equals("")
                    || et_mobile.equals("") || et_city.equals("") || et_pincode.equals("")) {
                Toast.makeText(OurUpiActivity.this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(et_email).matches()) {
                    Toast.makeText(OurUpiActivity.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
                } else if (!et_mobile.matches("[6-9][0-9]{9}")) {
                    Toast.makeText(OurUpiActivity.this, "Please enter valid mobile no.", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the length is checked, so any six characters pass, e.g. "12ab56".
                    if (et_pincode.length() != 6) {
                        Toast.makeText(OurUpiActivity.this, "Please enter valid postcode", Toast.LENGTH_SHORT).show();
                    } else {
                        getOurUpi();
                    }
                }
            }
        });
        // Starts the prefill request; any text typed before its response arrives is replaced by
        // the setText calls in the callback.
        componentProcess();

    }

    /**
     * Fetches the saved deposit-account details for dp_id and fills the form from the "message"
     * object. A missing key throws JSONException, which is only printed; the fields after it stay
     * unfilled and the fallbacks below are skipped. A response that is not successful only hides
     * the dialog.
     */
    private void componentProcess() {
        viewDialoque.showDialog();
        Log.d(TAG, "user_id: " + dp_id);
        Call<String> call = retroApi.ruppepaydepositAccountGet(dp_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    try {
                        // A null body is parsed as an empty object, so getJSONObject("message")
                        // then throws and is caught below.
                        JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                        JSONObject message = jsonObject.getJSONObject("message");

                        firstname.setText(message.getString("firstname"));
                        lastname.setText(message.getString("lastname"));
                        email.setText(message.getString("email"));
                        // org.json's getString turns a JSON null into the text "null", so that
                        // literal is compared here and replaced with a fixed default.
                        if (message.getString("postcode").equals("null")) {
                            postcode.setText("802164");
                        } else {
                            postcode.setText(message.getString("postcode"));
                        }
                        city.setText(message.getString("city"));
                        state.setText(message.getString("address"));
                        mobile.setText(message.getString("mobile"));

                        String st = state.getText().toString();
                        // When the state text fails Validations.isValidStringNull, the value saved
                        // under sp_emp_state is used instead, and that value may itself be null.
                        if (!Validations.isValidStringNull(st)) {
                            st = Validations.getSharedPreferences(OurUpiActivity.this).
                                    getString("sp_emp_state", null);
                            state.setText(st);
                        }
                        if (!Validations.isValidStringNull(postcode.getText().toString())) {
                            postcode.setText("802164");
                        }

                        String em = email.getText().toString();
                        if (!Validations.isValidStringNull(em)) {
                            em = Validations.getSharedPreferences(OurUpiActivity.this).
                                    getString("sp_email", null);
                            email.setText(em);
                        }

                        // em and st now hold the values after the preference fallback, so the
                        // profile request runs only if either is still invalid.
                        if (!Validations.isValidStringNull(em) || !Validations.isValidStringNull(st))
                            getProfileViewApi();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // The form stays as it was loaded from the layout; no message is shown to the
                // user.
                viewDialoque.hideDialog();
                Log.d(TAG, "onFailure " + t.getMessage());
            }
        });
    }

    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Gson gson = new GsonBuilder().setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // All requests in this activity use the Retrofit instance from SSLPinning, so the base URL
        // and client come from there.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing before super lets the up arrow close this screen.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Creates the deposit on the backend from the current form text, then starts the UPI app with
     * the returned transaction id. The fields are read again here; the click handler validated the
     * same text just before calling this.
     */
    private void getOurUpi() {
        viewDialoque.showDialog();
        Log.d(TAG, "user_id: " + dp_id);

        String et_firstname = firstname.getText().toString();
        String et_lastname = lastname.getText().toString();
        String et_email = email.getText().toString();
        String et_mobile = mobile.getText().toString();
        String et_city = city.getText().toString();
        String et_pincode = postcode.getText().toString();
        String et_state = state.getText().toString();

        Call<String> call = retroApi.ourUpi(dp_id, amount, et_state,
                et_city, et_pincode, et_firstname, et_lastname, et_email, et_mobile);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();
                // An unsuccessful response hides the dialog and does nothing more, so no payment
                // is started.
                if (response.isSuccessful()) {
                    try {
                        // Payee details come from the intent that started this activity, not from
                        // the backend. trim() throws NullPointerException when UPI_ID is absent,
                        // and the catch below turns that into the "Unable to start payment" toast.
                        Intent intent = getIntent();
                        String upiName = intent.getStringExtra("UPI_NAME");
                        String upiAddress = intent.getStringExtra("UPI_ID").trim();
                        String merchantCode = intent.getStringExtra("MERCHANT_CODE");
                        String name = intent.getStringExtra("NAME");
                        String comment = intent.getStringExtra("NOTE");


                        JSONObject jsonObject = new JSONObject(response.body());
                        // A body without transaction_id throws JSONException; the catch below
                        // handles it before any payment starts.
                        transactionId = jsonObject.getString("transaction_id");

                        // Matching is case-insensitive, e.g. "bhim" selects BHIM_UPI. Unknown or
                        // missing names keep PaymentApp.ALL, so the library offers any installed
                        // UPI app.
                        PaymentApp paymentApp = PaymentApp.ALL;
                        if ("PhonePe".equalsIgnoreCase(upiName)) {
                            paymentApp = PaymentApp.PHONE_PE;
                        } else if ("Paytm".equalsIgnoreCase(upiName)) {
                            paymentApp = PaymentApp.PAYTM;
                        } else if ("GooglePay".equalsIgnoreCase(upiName)) {
                            paymentApp = PaymentApp.GOOGLE_PAY;
                        } else if ("AmazonPay".equalsIgnoreCase(upiName)) {
                            paymentApp = PaymentApp.AMAZON_PAY;
                        } else if ("Bhim".equalsIgnoreCase(upiName)) {
                            paymentApp = PaymentApp.BHIM_UPI;
                        }

                        // The same backend id is used as both the transaction id and the reference
                        // id.
                        EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder(OurUpiActivity.this)
                                .with(paymentApp)
                                .setPayeeVpa(upiAddress)
                                .setPayeeName(name)
                                .setTransactionId(transactionId)
                                .setTransactionRefId(transactionId)
                                .setPayeeMerchantCode(merchantCode)
                                .setDescription(comment)
                                .setAmount(amount + ".00")
                                .build();

                        // The listener is set before startPayment so the result comes back to
                        // onTransactionCompleted or onTransactionCancelled here.
                        easyUpiPayment.setPaymentStatusListener(OurUpiActivity.this);
                        easyUpiPayment.startPayment();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(OurUpiActivity.this, "Unable to start payment", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                Log.d(TAG, "onFailure " + t.getMessage());
            }
        });
    }

    @Override
    public void onTransactionCancelled() {
        ourUpiCancelCallback();
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Passes the enum name, e.g. "SUCCESS", which ourUpiCallback compares against
        // TransactionStatus names to choose its message.
        ourUpiCallback(transactionDetails.getTransactionStatus().name(),
                transactionDetails.getTransactionRefId(), transactionDetails.getTransactionId());
    }

    /**
     * Reports the payment result to the backend. Status, reference id, transaction id and user id
     * are each encrypted with MCrypt and hex-encoded, while amount and "INR" go as plain text. The
     * outcome dialog appears only when this report succeeds; on failure the user stays on this
     * screen with only a log entry.
     */
    private void ourUpiCallback(final String transactionStatus, String transactionRefId, String transactionId) {
        try {
            viewDialoque.showDialog();
            MCrypt crypt = new MCrypt();
            // An encryption error jumps to the outer catch, which logs it, and no request is sent.
            Call<String> call = retroApi.ourUpiCallback(MCrypt.bytesToHex(crypt.encrypt(transactionStatus)), amount,
                    MCrypt.bytesToHex(crypt.encrypt(transactionRefId)),
                    MCrypt.bytesToHex(crypt.encrypt(transactionId)), "INR",
                    MCrypt.bytesToHex(crypt.encrypt(dp_id)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        try {
                            String msg = "Transaction status";
                            // Any status not listed keeps the generic "Transaction status" text.
                            if (transactionStatus.equals(TransactionStatus.SUCCESS.name())) {
                                msg = "Your transaction is successful";
                            } else if (transactionStatus.equals(TransactionStatus.FAILURE.name())) {
                                msg = "Your transaction is failed";
                            } else if (transactionStatus.equals(TransactionStatus.SUBMITTED.name())) {
                                msg = "Your transaction is pending";
                            } else if (transactionStatus.equals("Cancel")) {
                                msg = "Your transaction is cancelled";
                            }
                            // The dialog cannot be cancelled, so pressing Ok and going to the
                            // dashboard is the only way on.
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(OurUpiActivity.this)
                                    .setCancelable(false)
                                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                    .setTitle("Deposit")
                                    .setMessage(msg)
                                    .setPositiveButton("Ok", (dialog, which) -> {
                                        Intent intent = new Intent(OurUpiActivity.this, DashBoard.class);
                                        // If a DashBoard is already in the task, CLEAR_TOP removes
                                        // the activities above it, including this one, instead of
                                        // stacking a new dashboard.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    viewDialoque.hideDialog();
                    Log.d(TAG, "onFailure " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "onFailure " + e.getMessage());
        }
    }

    /**
     * Sends a fixed "Ok" to the cancel endpoint and, if that succeeds, shows the cancelled dialog
     * leading to the dashboard. If the request fails, only a log entry is written.
     */
    private void ourUpiCancelCallback() {
        try {
            viewDialoque.showDialog();
            new MCrypt();
            Call<String> call = retroApi.ourUpiCancelCallback("Ok");
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(OurUpiActivity.this)
                                .setCancelable(false)
                                .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                .setTitle("Deposit")
                                .setMessage("Your transaction is cancelled")
                                .setPositiveButton("Ok", (dialog, which) -> {
                                    Intent intent = new Intent(OurUpiActivity.this, DashBoard.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    viewDialoque.hideDialog();
                    Log.d(TAG, "onFailure " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "onFailure " + e.getMessage());
        }
    }

    /**
     * Second fallback for email and state, used when the account data and preferences left either
     * invalid. A "Code" of 200 overwrites both fields even if only one was missing. Any other code
     * leaves them as they were before the checks below.
     */
    private void getProfileViewApi() {
        viewDialoque.showDialog();
        Call<String> call = retroApi.getProfileView(dp_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body() != null ? response.body() : "{}");
                        // A body without "Code" throws JSONException, which is logged, and the
                        // placeholder checks below are skipped.
                        int code = json.getInt("Code");

                        if (code == 200) {
                            JSONObject object = json.getJSONObject("data");
                            email.setText(object.getString("email"));
                            state.setText(object.getString("state"));
                        }

                        // Any field still failing the check gets a placeholder: a fixed state, or
                        // an email built with a random number from 0 to 99 that passes the email
                        // pattern in the click handler.
                        String st = state.getText().toString();
                        if (!Validations.isValidStringNull(st)) {
                            state.setText("Bihar");
                        }

                        String em = email.getText().toString();
                        if (!Validations.isValidStringNull(em)) {
                            email.setText("test" + new Random().nextInt(100) + "@gmail.com");
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "JSONException " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                Log.d(TAG, "onFailure " + t.getMessage());
            }
        });
    }
}
