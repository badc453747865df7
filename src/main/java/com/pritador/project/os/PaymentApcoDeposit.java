/*
 * Shows a deposit screen for one of two payment flows and picks its layout from the paymentName
 * extra. With "cashTocode" the amount starts at "0" and radio buttons set it; with any other name
 * the amount comes from the payment_amount extra. onCreate runs its steps in a fixed order:
 * initialize builds retroApi, then getIntentDatas calls setContentView, which must happen before
 * getObjectsFromInterface looks up views, and componentProcess then fetches the account email into
 * the email field. The deposit button sends the email, the stored user id, the amount and
 * paymentName. A reply with Code 200 passes its data string as "url" to PaymentApcoRedirectUrl and
 * closes this screen.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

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

public class PaymentApcoDeposit extends AppCompatActivity {
    /**
     * Amount as text, sent to the server and shown on the button; in the cashTocode flow "0" means
     * no amount is chosen yet.
     */
    String amount;
    TextView btn_txt;
    LinearLayout depositBtn;
    ImageView img_back;
    TextView text_v;
    String requestfor;
    String type;
    private RetroApi retroApi;
    /**
     * Picks the layout and is sent with the deposit; getIntentDatas calls equals on it, so the
     * extra must be present.
     */
    String paymentName;
    TextInputEditText email;
    /**
     * User id read from shared preferences under "sp_emp_id"; it is null if nothing is stored, and
     * it is passed unchanged to both requests.
     */
    String dp_id;
    String paymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // retroApi is created from the Retrofit instance returned by SSLPinning.getRetrofit();
        // both requests in this activity go through it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void getIntentDatas() {
        Intent intent = getIntent();
        paymentType = intent.getStringExtra("paymentType");
        requestfor = intent.getStringExtra("requestfor");
        type = intent.getStringExtra("type");
        paymentName = intent.getStringExtra("paymentName");
        // A missing paymentName extra makes this equals call throw, so the activity cannot start
        // without it.
        if (paymentName.equals("cashTocode")) {
            setContentView(R.layout.activity_cashtocode_pay);
            amount = "0";
        } else {
            setContentView(R.layout.activity_apcopay_cod);
            amount = intent.getStringExtra("payment_amount");
        }
        SharedPreferences sh = Validations.getSharedPreferences(this);
        dp_id = sh.getString("sp_emp_id", null);
    }

    private void getObjectsFromInterface() {
        System.out.println("123123123");
        img_back = findViewById(R.id.img_back);
        text_v = findViewById(R.id.text_v);
        btn_txt = findViewById(R.id.btn_txt);
        email = findViewById(R.id.email_apco);
        depositBtn = findViewById(R.id.deposit_money);
    }

    /**
     * The account lookup is asynchronous; only the email field is filled from it, so the user can
     * still type an email before the reply arrives.
     */
    private void componentProcess() {
        text_v.setText("Deposit ApcoPay");
        btn_txt.setText("Deposit Money " + amount + " INR");

        retroApi.ruppepaydepositAccountGet(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        // A null body becomes "{}", so getJSONObject("message") throws and the
                        // empty catch leaves the email field unchanged; a non-2xx reply or a
                        // transport failure also leaves it unchanged.
                        JSONObject jsonObject1 = new JSONObject(response.body() != null ? response.body() : "{}");
                        jsonObject = jsonObject1.getJSONObject("message");
                        email.setText(jsonObject.getString("email"));
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }


    /**
     * Maps the checked radio button to a fixed amount and updates the button label. For example,
     * checking radio_ninjas3 sets "100" and the label reads "Deposit Money 100 INR". The checked
     * guard stops an unchecking event from changing the amount. An id not listed keeps the old
     * amount but still refreshes the label.
     */
    public void onCashToCodeValueClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_pirates:
                if (checked)
                    amount = "10";
                break;
            case R.id.radio_ninjas:
                if (checked)
                    amount = "25";
                break;
            case R.id.radio_ninjas2:
                if (checked)
                    amount = "50";
                break;
            case R.id.radio_ninjas3:
                if (checked)
                    amount = "100";
                break;
            case R.id.radio_ninjas4:
                if (checked)
                    amount = "200";
                break;
            case R.id.radio_ninjas5:
                if (checked)
                    amount = "400";
                break;
            case R.id.radio_ninjas6:
                if (checked)
                    amount = "500";
                break;
        }
        btn_txt.setText("Deposit Money " + amount + " INR");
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
                String paymentEmail = email.getText().toString();
                // Only the cashTocode flow is blocked at "0"; other flows send whatever
                // payment_amount held.
                if (amount.equals("0") && paymentName.equals("cashTocode")) {
                    Toast.makeText(PaymentApcoDeposit.this, "Please select the deposit amount", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println(paymentEmail + ", " + dp_id + ", " + amount + ", " + paymentName);
                    retroApi.apcopaydeposit(paymentEmail, dp_id, amount, paymentName).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                                    System.out.println(jsonObject);
                                    // Code 200 means data holds the payment page URL. Any other
                                    // code, or a missing Code or data key, shows a toast and
                                    // finishes. A non-2xx reply or a transport failure only shows
                                    // a toast, so the form stays open for another try.
                                    if (jsonObject.getInt("Code") == 200) {
                                        String gotoUrl = jsonObject.getString("data");
                                        Intent intent = new Intent(PaymentApcoDeposit.this, PaymentApcoRedirectUrl.class);
                                        intent.putExtra("url", gotoUrl);
                                        startActivity(intent);
                                        // Finishing here means pressing back from the payment page
                                        // does not return to this form.
                                        finish();
                                    } else {
                                        Toast.makeText(PaymentApcoDeposit.this, "Deposit faild. error code 1", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(PaymentApcoDeposit.this, "Deposit faild. error code 2", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(PaymentApcoDeposit.this, "Deposit failed. Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(PaymentApcoDeposit.this, "Deposit failed. Please check your connection", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
