/*
 * Collects a user's name, address and contact details and hands a UPI payment link for a deposit
 * amount to an external app. On start, the saved profile is fetched and decrypted into the form,
 * and fields with a value are locked. The activity then requests a transaction id for the amount
 * and builds the payment link from the server's UPI list. Each request is chained from the
 * previous response, so the link exists only after all three calls succeed. The deposit button
 * validates the form, sends a profile update on the first use only, and opens the link.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ManualDepositRkActivityNew extends BaseActivity {
    private static final String TAG = "ManualDepositRkActivityNew";
    /**
     * Form inputs. The address lookup fills them and may disable them, and both the update and the
     * payment-id request read their text back.
     */
    TextInputEditText firstname, lastname, city, state, address, postcode, email, mobile;
    LinearLayout depositBtn;
    /**
     * amount comes from the "AMOUNT" intent extra, dp_id from the "sp_emp_id" preference, and
     * transactionId from the payment-id response. All three are sent or appended to the payment
     * link.
     */
    String amount = "", dp_id = "", transactionId = "";
    ViewDialoque viewDialoque;
    /**
     * Stays null until getUPIListResponse succeeds, and openRkUpi refuses to run while it is null.
     */
    private String upi_url;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_user_details);
        // Kept as the string from the intent extra, with no parsing, because it is encrypted for
        // the request and appended to the link as text.
        amount = getIntent().getStringExtra("AMOUNT");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);

        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        address = findViewById(R.id.address);
        postcode = findViewById(R.id.postcode);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        depositBtn = findViewById(R.id.deposit_money);
        viewDialoque = new ViewDialoque(this);
        // Must run before userAddressDetailsApi at the end of onCreate, because every request goes
        // through retroApi.
        initialize();

        // Read before the first request is queued, since userAddressDetailsApi encrypts dp_id as
        // the user key.
        dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        depositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstname_, lastname_, email_, mobile_, city_, postcode_, state_, address_;
                firstname_ = firstname.getText().toString();
                lastname_ = lastname.getText().toString();
                email_ = email.getText().toString();
                mobile_ = mobile.getText().toString();
                city_ = city.getText().toString();
                postcode_ = postcode.getText().toString();
                state_ = state.getText().toString();
                address_ = address.getText().toString();

                // Checks only that each field is non-empty; format checks happen later in
                // onClickDeposit.
                if (!firstname_.equals("") && !lastname_.equals("") && !email_.equals("") && !mobile_.equals("") && !city_.equals("") && !postcode_.equals("") && !address_.equals("") && !state_.equals("")) {
                    final SharedPreferences sharedPreferences = Validations.getSharedPreferences(ManualDepositRkActivityNew.this);
                    // Marks whether the profile update has already been sent once on this device's
                    // preferences.
                    boolean save_deposit = sharedPreferences.getBoolean("sp_save_deposit", false);

                    // The flag is saved before updateProfileApi runs, so every later click goes
                    // straight to onClickDeposit, whether or not this update succeeds.
                    if (!save_deposit) {
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("sp_save_deposit", true);
                        editor.apply();
                        updateProfileApi();
                    } else {
                        onClickDeposit();
                    }

                } else {
                    Toast.makeText(ManualDepositRkActivityNew.this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Starts the request chain: address details, then payment id, then UPI list.
        userAddressDetailsApi();
    }

    //updateProfileApi
    private void updateProfileApi() {
        // Sends every form value, each encrypted and hex encoded, plus a literal "1" as the last
        // argument. Only a successful, non-empty response continues to onClickDeposit.
        try {
            viewDialoque.showDialog();
            MCrypt mcrypt = new MCrypt();
            String firstname_ = firstname.getText().toString();
            String lastname_ = lastname.getText().toString();
            String email_ = email.getText().toString();
            String mobile_ = mobile.getText().toString();
            String city_ = city.getText().toString();
            String postcode_ = postcode.getText().toString();
            String state_ = state.getText().toString();
            String address_ = address.getText().toString();
            // Any subscriber to CheckSessionLogoutEvent on the default bus receives it before the
            // request is queued; the same happens before the other user-keyed requests.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            Call<String> stringCall = retroApi.updateProfile(MCrypt.bytesToHex(mcrypt.encrypt(dp_id)), MCrypt.bytesToHex(mcrypt.encrypt(firstname_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(lastname_)), MCrypt.bytesToHex(mcrypt.encrypt(postcode_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(email_)), MCrypt.bytesToHex(mcrypt.encrypt(address_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(city_)), MCrypt.bytesToHex(mcrypt.encrypt(state_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(mobile_)), "1");

            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // The dialog is hidden on every outcome, so a failed or empty response leaves
                    // the screen usable with no deposit started.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        updateProfileApiResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(ManualDepositRkActivityNew.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not parse the body; a successful update simply moves on to validation and payment.
     */
    private void updateProfileApiResponse(String response) {
        try {
            onClickDeposit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the format checks in order and shows only the first failure. For example, a mobile of
     * "9876543210" passes the pattern, which needs ten digits with the first from 6 to 9, while
     * "5876543210" and "98765" fail. For the postcode, only the character count is checked, so any
     * six characters pass.
     */
    private void onClickDeposit() {
        String firstname_, lastname_, email_, mobile_, city_, postcode_, state_, address_;
        firstname_ = firstname.getText().toString();
        lastname_ = lastname.getText().toString();
        email_ = email.getText().toString();
        mobile_ = mobile.getText().toString();
        city_ = city.getText().toString();
        postcode_ = postcode.getText().toString();
        state_ = state.getText().toString();
        address_ = address.getText().toString();

        // Repeats the empty-field check because this method is also reached from the update
        // response, after the form may have changed.
        if (!firstname_.equals("") && !lastname_.equals("") && !email_.equals("") && !mobile_.equals("") && !city_.equals("") && !postcode_.equals("") && !state_.equals("") && !address_.equals("")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
                Toast.makeText(ManualDepositRkActivityNew.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
            } else if (!mobile_.matches("[6-9][0-9]{9}")) {
                Toast.makeText(ManualDepositRkActivityNew.this, "Please enter valid mobile no.", Toast.LENGTH_SHORT).show();
            } else if (!(postcode_.length() == 6)) {
                Toast.makeText(ManualDepositRkActivityNew.this, "Please enter valid postcode", Toast.LENGTH_SHORT).show();
            } else {
                openRkUpi();
            }

        } else {
            Toast.makeText(ManualDepositRkActivityNew.this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The service interface is created from SSLPinning.getRetrofit(), so requests use that
     * instance's base address and client setup.
     */
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://payments.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() closes this screen before the default up handling runs, so up navigation always
        // leaves the activity.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * The only request sent from onCreate. Its response drives the form fill and the rest of the
     * chain.
     */
    private void userAddressDetailsApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mcrypt = new MCrypt();
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            // The user key is the encrypted, hex-encoded dp_id; the response fields come back
            // encrypted and are decrypted one by one.
            Call<String> stringCall = retroApi.userAddressDetails(MCrypt.bytesToHex(mcrypt.encrypt(dp_id)));
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        userAddressDetailsApiResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(ManualDepositRkActivityNew.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If any expected key is missing or fails to decrypt, the exception skips the remaining fields
     * and getOurUpi. In that case no transaction id or link is fetched, and the deposit button
     * later reports that payment details are not loaded.
     */
    private void userAddressDetailsApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            final MCrypt mcrypt = new MCrypt();
            // The email is not part of this response; it keeps the typed text or gets the
            // "sp_email_google" fallback below.
            firstname.setText(new String(mcrypt.decrypt(jsonObject.getString("firstname"))));
            lastname.setText(new String(mcrypt.decrypt(jsonObject.getString("lastname"))));
            address.setText(new String(mcrypt.decrypt(jsonObject.getString("address"))));
            // Only the state value is trimmed after decryption.
            state.setText(new String(mcrypt.decrypt(jsonObject.getString("state"))).trim());
            city.setText(new String(mcrypt.decrypt(jsonObject.getString("city"))));
            postcode.setText(new String(mcrypt.decrypt(jsonObject.getString("pincode"))));
            mobile.setText(new String(mcrypt.decrypt(jsonObject.getString("mobile"))));

            final SharedPreferences sharedPreferences = Validations.getSharedPreferences(ManualDepositRkActivityNew.this);

            //first name
            if (Validations.isValidStringNull(firstname.getText().toString())) {
                firstname.setEnabled(false);
            } else {
                String sp_emp_name = sharedPreferences.getString("sp_emp_name", null);
                if (sp_emp_name != null) {
                    firstname.setText(sp_emp_name);
                    firstname.setEnabled(false);
                }
            }

            //lastName
            if (Validations.isValidStringNull(lastname.getText().toString())) {
                lastname.setEnabled(false);
            } else {
                String sp_emp_last_name = sharedPreferences.getString("sp_emp_last_name", null);
                if (sp_emp_last_name != null) {
                    lastname.setText(sp_emp_last_name);
                    lastname.setEnabled(false);
                }
            }

            //address
            String address_ = address.getText().toString();
            if (Validations.isValidStringNull(address_)) {
                address.setEnabled(false);
            } else {
                String sp_sp_address = sharedPreferences.getString("sp_address", null);
                if (sp_sp_address != null) {
                    address.setText(sp_sp_address);
                    address.setEnabled(false);
                }
            }

            //city
            if (Validations.isValidStringNull(city.getText().toString())) {
                city.setEnabled(false);
            } else {
                String sp_emp_city = sharedPreferences.getString("sp_emp_city", null);
                if (sp_emp_city != null) {
                    city.setText(sp_emp_city);
                    city.setEnabled(false);
                }
            }

            //state
            if (Validations.isValidStringNull(state.getText().toString())) {
                state.setEnabled(false);
            } else {
                String sp_emp_state = sharedPreferences.getString("sp_emp_state", null);
                if (sp_emp_state != null) {
                    state.setText(sp_emp_state);
                    state.setEnabled(false);
                }
            }

            //mobile
            if (Validations.isValidStringNull(mobile.getText().toString())) {
                mobile.setEnabled(false);
            } else {
                String sp_emp_contact = sharedPreferences.getString("sp_emp_contact", null);
                if (sp_emp_contact != null) {
                    mobile.setText(sp_emp_contact);
                    mobile.setEnabled(false);
                }
            }

            //postcode
            if (Validations.isValidStringNull(postcode.getText().toString())) {
                postcode.setEnabled(false);
            } else {
                String sp_postcode = sharedPreferences.getString("sp_postcode", null);
                if (sp_postcode != null) {
                    postcode.setText(sp_postcode);
                    postcode.setEnabled(false);
                }
            }

            //email
            if (Validations.isValidStringNull(email.getText().toString())) {
                email.setEnabled(false);
            } else {
                String sp_emp_email = sharedPreferences.getString("sp_email_google", null);
                if (sp_emp_email != null) {
                    email.setText(sp_emp_email);
                    email.setEnabled(false);
                }
            }
            // Called only after the form is filled, because the payment-id request sends the
            // current field text.
            getOurUpi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //RK GetUPIList
    private void getUPIList() {
        // Needs no user key. It is reached only after getOurUpi has set transactionId, which the
        // link built from its response depends on.
        try {
            viewDialoque.showDialog();
            Call<String> stringCall = retroApi.getUPIList();
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        getUPIListResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Validations.networkError(ManualDepositRkActivityNew.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a "Code" of "200" with a non-empty "data" array changes upi_url. Any other response
     * leaves upi_url as it was.
     */
    private void getUPIListResponse(String response) {
        MCrypt mcrypt = new MCrypt();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() == 0) return;
                // Each entry overwrites upi_url, so only the url of the last array entry is kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    upi_url = new String(mcrypt.decrypt(jsonObject1.optString("url"))).trim();
                }
                // Appends the amount and uses the same transaction id three times. For example, a
                // decrypted base B, amount "500" and id "T1" give B&am=500&tr=T1&tid=T1&tn=T1.
                upi_url = upi_url + "&am=" + amount;
                upi_url = upi_url + "&tr=" + transactionId;
                upi_url = upi_url + "&tid=" + transactionId;
                upi_url = upi_url + "&tn=" + transactionId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public but reached here only from onClickDeposit after validation passes.
     */
    public void openRkUpi() {
        if (upi_url == null) {
            Toast.makeText(this, "Payment details are not loaded yet, please try again", Toast.LENGTH_LONG).show();
            return;
        }
        Uri uri = Uri.parse(upi_url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        // Create the App Chooser intent
        Intent chooser = Intent.createChooser(intent, "Pay using");

        // The check runs against the plain view intent, not the chooser, so the toast appears when
        // no installed app handles the link's scheme.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The result comes back to onActivityResult under PAYMENT_REQUEST.
            startActivityForResult(chooser, PAYMENT_REQUEST);
        } else {
            Toast.makeText(
                    this,
                    "No UPI app found! Please Install to Proceed!",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Sends the amount and all form values, encrypted and hex encoded, and expects an encrypted
     * "transaction_id" that must be set before getUPIList builds the link.
     */
    private void getOurUpi() {
        try {
            viewDialoque.showDialog();

            String firstname_, lastname_, email_, mobile_, city_, postcode_, state_, address_;
            firstname_ = firstname.getText().toString();
            lastname_ = lastname.getText().toString();
            email_ = email.getText().toString();
            mobile_ = mobile.getText().toString();
            city_ = city.getText().toString();
            postcode_ = postcode.getText().toString();
            address_ = address.getText().toString();
            state_ = state.getText().toString();

            EventBus.getDefault().post(new CheckSessionLogoutEvent());

            // The same MCrypt instance is used by the response callback to decrypt the transaction
            // id.
            MCrypt mcrypt = new MCrypt();

            Call<String> stringCall = retroApi.ourUpi(MCrypt.bytesToHex(mcrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mcrypt.encrypt(amount)),
                    MCrypt.bytesToHex(mcrypt.encrypt(address_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(city_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(postcode_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(firstname_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(lastname_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(email_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(mobile_)),
                    MCrypt.bytesToHex(mcrypt.encrypt(state_)));
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    // Only isSuccessful is checked. A body that fails to parse or decrypt lands in
                    // the catch, so getUPIList is never called and upi_url stays null.
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            transactionId = new String(mcrypt.decrypt(jsonObject.getString("transaction_id")));
                            getUPIList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d(TAG, "onFailure " + t.getMessage());
                    viewDialoque.hideDialog();
                    Validations.networkError(ManualDepositRkActivityNew.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code that links the payment chooser's result to onActivityResult.
     */
    private static int PAYMENT_REQUEST = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The note is shown for any result code, including a cancelled chooser, because the
        // payment outcome is not read from data.
        if (requestCode == PAYMENT_REQUEST) {
            new MaterialAlertDialogBuilder(this)
                    .setCancelable(false)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setTitle("Note")
                    .setMessage("If transaction is successful wallet will be upddate with in 2 min")
                    .setPositiveButton("Ok", (dialog1, which) -> {
                        // CLEAR_TOP closes any activities above an existing DashBoard in the task,
                        // so confirming the note returns there instead of stacking a new screen on
                        // this one.
                        Intent intent = new Intent(ManualDepositRkActivityNew.this, DashBoard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .create()
                    .show();
        }
    }
}
