/*
 * Collects payer details and submits a rupee deposit or withdrawal; the branch is chosen by the
 * type and requestfor extras. For a deposit whose requestfor is not "cod", componentProcess
 * prefills the form from ruppepaydepositAccountGet. It then fills empty state and email from
 * shared preferences, and if either is still rejected it calls getProfileViewApi, which fills them
 * from the profile or from fixed defaults. The deposit button needs all seven fields to be
 * non-empty. It then sends sendDepositCod for cod deposits and for any non-deposit type, or
 * sendDepositNetbanking otherwise. CODPayment opens DashBoard on Code 200, and NetBankingPayment
 * passes the returned data URL to PaymentRupeeRedirectUrl.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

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

public class PaymentRupeeDeposit extends AppCompatActivity {
    private static final String TAG = "PaymentRupeeDeposit";
    String amount;
    /**
     * Loading dialog shown only while getProfileViewApi is waiting for its reply.
     */
    ViewDialoque viewDialoque;
    TextView btn_txt;
    LinearLayout depositBtn;
    ImageView img_back;
    TextView text_v;
    String requestfor;
    String type;
    private RetroApi retroApi;
    /**
     * Bound to the view with id email_apco, not to one named firstname.
     */
    TextInputEditText firstname;
    TextInputEditText lastname;
    TextInputEditText email;
    TextInputEditText mobile;
    TextInputEditText city;
    TextInputEditText state;
    TextInputEditText postcode;
    /**
     * User id read from "sp_emp_id" and sent in every request of this screen.
     */
    String dp_id;

    /**
     * The content view is set and viewDialoque is created before componentProcess, because the
     * account callback can reach getProfileViewApi, which uses both the views and the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rupeepay_cod);
        viewDialoque = new ViewDialoque(this);
        initialize();
        getIntentDatas();
        getObjectsFromInterface();
        getSupportActionBar().hide();
        componentProcess();
        EventManager();
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //-------------------Add to client-------------
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void getIntentDatas() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("payment_amount");
        // componentProcess and the deposit click call equals on type, and on requestfor when type
        // is "deposit", so those extras must be present for the flows that read them.
        requestfor = intent.getStringExtra("requestfor");
        type = intent.getStringExtra("type");
        SharedPreferences sh = Validations.getSharedPreferences(this);
        dp_id = sh.getString("sp_emp_id", null);
    }

    private void getObjectsFromInterface() {
        img_back = findViewById(R.id.img_back);
        text_v = findViewById(R.id.text_v);
        btn_txt = findViewById(R.id.btn_txt);
        firstname = findViewById(R.id.email_apco);
        lastname = findViewById(R.id.lastname);
        city = findViewById(R.id.city);
        state = findViewById(R.id.address);
        postcode = findViewById(R.id.postcode);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        depositBtn = findViewById(R.id.deposit_money);
    }

    private void componentProcess() {
        // A cod deposit only sets the title and leaves the button text as the layout defines it.
        // Any type other than "deposit" is shown as a withdrawal with the amount on the button.
        if (type.equals("deposit")) {
            if (requestfor.equals("cod")) {
                text_v.setText("Deposit Cod");
            } else {
                text_v.setText("Deposit NetBanking");
                btn_txt.setText("Deposit Money " + amount + " INR");

                retroApi.ruppepaydepositAccountGet(dp_id).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = null;
                            try {
                                // A null body becomes "{}", so getJSONObject("message") throws.
                                // The catch only prints the error, and the fallback steps below
                                // still run because they sit outside the try.
                                JSONObject jsonObject1 = new JSONObject(response.body() != null ? response.body() : "{}");
                                jsonObject = jsonObject1.getJSONObject("message");
                                firstname.setText(jsonObject.getString("firstname"));
                                lastname.setText(jsonObject.getString("lastname"));
                                email.setText(jsonObject.getString("email"));
                                // org.json returns the text "null" for a JSON null, so a null
                                // postcode is replaced by the fixed value here rather than shown
                                // as "null".
                                if (jsonObject.getString("postcode").equals("null")) {
                                    postcode.setText("802164");
                                } else {
                                    postcode.setText(jsonObject.getString("postcode"));
                                }
                                city.setText(jsonObject.getString("city"));
                                state.setText(jsonObject.getString("address"));
                                mobile.setText(jsonObject.getString("mobile"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                                // The checks below run even after a JSON error, so a reply without
                                // "message" still gets state and email from preferences where
                                // Validations.isValidStringNull rejects the field text.
                                String obsState = state.getText().toString();
                                if (!Validations.isValidStringNull(obsState)) {
                                    SharedPreferences sharedPreferences = Validations.getSharedPreferences(PaymentRupeeDeposit.this);
                                    obsState = sharedPreferences.getString("sp_emp_state", null);
                                    state.setText(obsState);
                                }
                                // Same fixed postcode as above, for a postcode that is empty or
                                // rejected rather than the text "null".
                                if (!Validations.isValidStringNull(postcode.getText().toString())) {
                                    postcode.setText("802164");
                                }
                                String obsEmail = email.getText().toString();
                                if (!Validations.isValidStringNull(obsEmail)) {
                                    SharedPreferences sharedPreferences = Validations.getSharedPreferences(PaymentRupeeDeposit.this);
                                    obsEmail = sharedPreferences.getString("sp_email", null);
                                    email.setText(obsEmail);
                                }
                                // obsState and obsEmail now hold the preference values, so the
                                // profile call happens only if at least one of them is still
                                // rejected after that fallback.
                                if (!Validations.isValidStringNull(obsEmail) || !Validations.isValidStringNull(obsState))
                                    getProfileViewApi();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a transport failure the fields stay as the layout left them and no
                        // fallback runs.
                        Toast.makeText(PaymentRupeeDeposit.this, "Could not load account details", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            text_v.setText("Withdrawal Cod");
            btn_txt.setText("Withdrawal Money " + amount + " INR");
        }
    }

    private void EventManager() {
        //image Back Button
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        depositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newFirstname = firstname.getText().toString();
                String newLastname = lastname.getText().toString();
                String newEmail = email.getText().toString();
                String newMobile = mobile.getText().toString();
                String newStates = state.getText().toString();
                String newCity = city.getText().toString();
                String newPostcode = postcode.getText().toString();
                // Fields are not trimmed, so text of only spaces passes this check; an empty field
                // stops the submit with a toast.
                if (!newFirstname.equals("") && !newLastname.equals("") && !newEmail.equals("") && !newMobile.equals("")
                        && !newStates.equals("") && !newCity.equals("") && !newPostcode.equals("")) {
                    if (type.equals("deposit")) {
                        if (requestfor.equals("cod")) {
                            // Only this endpoint takes the "INR" currency argument; the netbanking
                            // call sends the same fields without it.
                            retroApi.sendDepositCod(newFirstname, newLastname, newEmail, amount, type, newMobile, newStates, newCity, newPostcode, dp_id, "INR").enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    // A non-2xx response shows a failure message and leaves the screen
                                    // open. Only a transport failure shows "Error 1" and finishes.
                                    if (response.isSuccessful()) {
                                        CODPayment(response);
                                    } else {
                                        Toast.makeText(PaymentRupeeDeposit.this, "Deposit failed. Please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Toast.makeText(PaymentRupeeDeposit.this, "Error 1", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        } else {
                            // A non-2xx reply leaves the form open, while a transport failure
                            // shows "Error 1" and finishes, the same as the cod branch.
                            retroApi.sendDepositNetbanking(newFirstname, newLastname, newEmail, amount, type, newMobile, newStates, newCity, newPostcode, dp_id).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    if (response.isSuccessful()) {
                                        NetBankingPayment(response);
                                    } else {
                                        Toast.makeText(PaymentRupeeDeposit.this, "Deposit failed. Please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Toast.makeText(PaymentRupeeDeposit.this, "Error 1", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    } else {
                        // Any type other than "deposit" takes the cod endpoint, with type passed
                        // unchanged and the same handling of the reply.
                        retroApi.sendDepositCod(newFirstname, newLastname, newEmail, amount, type, newMobile, newStates, newCity, newPostcode, dp_id, "INR").enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.isSuccessful()) {
                                    CODPayment(response);
                                } else {
                                    Toast.makeText(PaymentRupeeDeposit.this, "Deposit failed. Please try again", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Toast.makeText(PaymentRupeeDeposit.this, "Error 1", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                } else {
                    Toast.makeText(PaymentRupeeDeposit.this, "Please input all correctly!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by cod deposits and non-deposit requests. Code 200 opens DashBoard and finishes. Any
     * other code shows "error code 1" and finishes. A null body parses as "{}", so getInt("Code")
     * throws and the catch shows "error code 2" and finishes.
     */
    private void CODPayment(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
            if (jsonObject.getInt("Code") == 200) {
                Intent intent = new Intent(PaymentRupeeDeposit.this, DashBoard.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(PaymentRupeeDeposit.this, "Deposit faild. error code 1", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (JSONException e) {
            Toast.makeText(PaymentRupeeDeposit.this, "Deposit faild. error code 2", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Like CODPayment, but on Code 200 the data string is passed as the "url" extra to
     * PaymentRupeeRedirectUrl. A missing data key throws, so that case shows "error code 2".
     */
    private void NetBankingPayment(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
            if (jsonObject.getInt("Code") == 200) {
                String gotoUrl = jsonObject.getString("data");
                Intent intent = new Intent(PaymentRupeeDeposit.this, PaymentRupeeRedirectUrl.class);
                intent.putExtra("url", gotoUrl);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(PaymentRupeeDeposit.this, "Deposit faild. error code 1", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (JSONException e) {
            Toast.makeText(PaymentRupeeDeposit.this, "Deposit faild. error code 2", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //profile viEW
    private void getProfileViewApi() {
        // The dialog is hidden in both onResponse and onFailure, so it does not stay up whether
        // the call succeeds or fails.
        viewDialoque.showDialog();
        retroApi.getProfileView(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                        // On Code 200 both email and state are overwritten with the profile
                        // values, even if only one of them needed filling.
                        if (jsonObject.getInt("Code") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            email.setText(jsonData.getString("email"));
                            state.setText(jsonData.getString("state"));
                        }
                        // These defaults run for any body that parses, even when Code is not 200.
                        // A state still rejected becomes "Bihar". A rejected email is replaced by
                        // "test", a random number from 0 to 99 and a fixed domain, so 42 gives
                        // "test42" followed by that domain.
                        String obsState = state.getText().toString();
                        if (!Validations.isValidStringNull(obsState))
                            state.setText("Bihar");
                        String obsEmail = email.getText().toString();
                        if (!Validations.isValidStringNull(obsEmail)) {
                            email.setText("test" + new Random().nextInt(100) + "@gmail.com");
                        }
                    } catch (JSONException e) {
                        // A JSON error, for example a missing "data" or "state", skips the
                        // defaults above and only logs the error.
                        Log.d(TAG, "JSONException " + e.getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Log.d(TAG, "onFailure " + t.getMessage());
            }
        });
    }
}
