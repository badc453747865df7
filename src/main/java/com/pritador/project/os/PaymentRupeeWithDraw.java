/*
 * Collects bank-account details for a net-banking withdrawal and submits them through Retrofit.
 * onCreate reads the intent amount before componentProcess, because componentProcess puts that
 * amount into the button label. componentProcess also binds the views that EventManager then
 * attaches listeners to. The withdraw listener requires all seven text fields to be non-empty,
 * disables the button, and calls RetroApi.sendWithdrawNet with the fields, the amount and the
 * stored employee id. Its callback re-enables the button and opens DashBoard when the JSON body's
 * Code is 200; otherwise it shows a toast that names the failing stage.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class PaymentRupeeWithDraw extends AppCompatActivity {
    ImageView img_back;
    TextView btn_txt;
    String mobile_no;
    /**
     * Employee id from the shared-preferences key sp_emp_id. It is sent as the last
     * sendWithdrawNet argument and is null if the key is absent.
     */
    String dp_id;
    /**
     * Amount string from the payment_amount extra. It is shown in the button label and sent as it
     * stands, with no numeric check in this class.
     */
    String amount;
    TextView text_v;
    TextInputEditText username;
    TextInputEditText accountname;
    TextInputEditText accountnumber;
    TextInputEditText bankname;
    TextInputEditText bankbranch;
    TextInputEditText bankaddress;
    TextInputEditText bankifsc;
    LinearLayout withdrawBtn;
    /**
     * Assigned in initialize and used only by the withdraw listener's request.
     */
    private RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it touches no views; it only prepares retroApi.
        initialize();
        getIntentDatas();
        setContentView(R.layout.activity_rupeepay_net);
        getSupportActionBar().hide();
        componentProcess();
        EventManager();

    }

    /**
     * Creates the RetroApi proxy before EventManager attaches the withdraw listener, so any click
     * already finds retroApi set.
     */
    private void initialize(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient.Builder()

                .addInterceptor(logging)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://payments.example/") //setting the root URL
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)) //using the GSON converter
                .client(httpClient)
                .build();


        // The proxy is created from the Retrofit instance that SSLPinning.getRetrofit returns.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }
    /**
     * Copies payment_amount into amount. If the caller passed no amount, this is null and the
     * label reads "Withdrawal Money null INR".
     */
    private void getIntentDatas(){
        amount = getIntent().getStringExtra("payment_amount");
    }
    private void componentProcess(){
        // Either value is null when its key is missing, and that null is carried through
        // unchanged.
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(PaymentRupeeWithDraw.this);
        mobile_no = sharedPreferences.getString("sp_emp_contact", null);
        dp_id = sharedPreferences.getString("sp_emp_id",null);

        img_back = findViewById(R.id.img_back);
        text_v = findViewById(R.id.text_v);
        btn_txt = findViewById(R.id.btn_txt);
        text_v.setText("Withdrawal NetBanking");
        // For example, an amount of "500" gives the label "Withdrawal Money 500 INR".
        btn_txt.setText("Withdrawal Money " + amount + " INR");
        username = findViewById(R.id.username);
        accountname = findViewById(R.id.accountname);
        accountnumber = findViewById(R.id.accountnumber);
        bankname = findViewById(R.id.bankname);
        bankbranch = findViewById(R.id.bankbranch);
        bankaddress = findViewById(R.id.bankaddress);
        bankifsc = findViewById(R.id.bankifsc);
        withdrawBtn = findViewById(R.id.withdrawBtn);

    }


    /**
     * Must run after componentProcess, since both listeners are set on views looked up there.
     */
    private void EventManager(){
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        withdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username1 = username.getText().toString();
                String accountname1 = accountname.getText().toString();
                String accountnumber1 = accountnumber.getText().toString();
                String bankname1 = bankname.getText().toString();
                String bankbranch1 = bankbranch.getText().toString();
                String bankaddress1 = bankaddress.getText().toString();
                String bankifsc1 = bankifsc.getText().toString();
                // A field is rejected only when it is exactly empty. A field holding only spaces
                // passes this check.
                if(username1.equals("") || accountname1.equals("") || accountnumber1.equals("") || bankname1.equals("") || bankbranch1.equals("") || bankaddress1.equals("") ||bankifsc1.equals("")){
                    Toast.makeText(PaymentRupeeWithDraw.this, "Please input all correctly!", Toast.LENGTH_SHORT).show();

                }else {
                    // The button stays disabled until a callback arrives, so a second tap cannot
                    // send a duplicate request; onResponse and onFailure both re-enable it.
                    withdrawBtn.setEnabled(false);
                    // Argument order must match the sendWithdrawNet declaration in RetroApi: the
                    // amount sits between the account number and the bank name, and dp_id comes
                    // last.
                    retroApi.sendWithdrawNet(
                            username1,
                            accountname1,
                            accountnumber1,
                            amount,
                            bankname1,
                            bankbranch1,
                            bankaddress1,
                            bankifsc1,
                            dp_id


                    ).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            withdrawBtn.setEnabled(true);
                            // Non-2xx HTTP responses show a generic failure message.
                            if(response.isSuccessful()){
                                try {
                                    // A null body is parsed as an empty object. Its missing Code
                                    // then makes getInt throw, which leads to error code 2.
                                    JSONObject jsonObj = new JSONObject(response.body() != null ? response.body() : "{}");
                                    // Code is read from the JSON body and is separate from the
                                    // HTTP status. getInt also accepts a numeric string such as
                                    // "200".
                                    int response_code = jsonObj.getInt("Code");
                                    if(response_code == 200){
                                        // On success DashBoard starts, and this screen stays on
                                        // the back stack beneath it.
                                        Intent intent = new Intent(PaymentRupeeWithDraw.this, DashBoard.class);
                                        startActivity(intent);
                                    }else{
                                        // Error code 1 means the body parsed but its Code was not
                                        // 200. Error code 2 below means the body was not valid
                                        // JSON or had no integer Code.
                                        Toast.makeText(PaymentRupeeWithDraw.this, "Withrawal faild. error code 1", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(PaymentRupeeWithDraw.this, "Withrawal faild. error code 2", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(PaymentRupeeWithDraw.this, "Withdrawal failed.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            withdrawBtn.setEnabled(true);
                            // onFailure covers network errors and exceptions raised while building
                            // the request or converting the response, not HTTP error statuses.
                            Toast.makeText(PaymentRupeeWithDraw.this, "Error 1", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
