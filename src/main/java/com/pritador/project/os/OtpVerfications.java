/*
 * Verifies a four-digit code typed by the user for the phone number passed in the launching
 * intent. onCreate starts a 60-second countdown that enables the resend label, then initComponent
 * reads the extras, builds the web-service client and optionally asks the server to send a code.
 * The digit fields move focus forward as each one is filled. send joins the digits and calls
 * verify; on a body code of "200" the contact status is stored in shared preferences and initCom
 * routes by the "from" extra to DashBoard or ResetPassword.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OtpVerfications extends AppCompatActivity {

    /**
     * The four single-character fields that hold the code digits in order; send reads them left to
     * right.
     */
    private EditText one_edt, two_edt, three_edt, four_edt;
    private String phone;

    private RetroApi retroApi;
    /**
     * Routing selector copied from the "from" extra, default 0; initCom goes to DashBoard for 1,
     * ResetPassword for 2, and shows "Error!" otherwise.
     */
    int from = 0;
    private ViewDialoque viewDialoque;
    TextView textView,lblResend, lblTimer;
    /**
     * Kept in a field so onDestroy can cancel the running countdown.
     */
    private CountDownTimer resendCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verfications);
        getSupportActionBar().hide();
        lblResend = (TextView) findViewById(R.id.lblResend);
        lblTimer = (TextView) findViewById(R.id.lblTimer);
        // Resend stays disabled until the countdown's onFinish enables it.
        lblResend.setEnabled(false);
        // The timer starts before initComponent, so the countdown runs even while the first code
        // request is pending.
        resendTimer();
        // The digit fields are assigned inside initComponent, so the listeners below must be
        // attached after this call.
        initComponent();

        //code to move other edittext when first edittext gets full value

        one_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves forward only when the field holds exactly one character; clearing a
                // field does not move focus back.
                if (one_edt.getText().toString().length() == 1)
                {
                    two_edt.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        two_edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

              // Same single-character rule as the first field, passing focus to the third.
              if (two_edt.getText().toString().length() == 1)

               {
                 three_edt.requestFocus();
             }
   }


           @Override
           public void afterTextChanged(Editable s) {

           }
        });
        three_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last listener is on the third field; the fourth field has no watcher because
                // there is no field after it.
                if (three_edt.getText().toString().length() == 1)
                {
                    four_edt.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    Resend Timer
    */
    private void resendTimer(){
        // Runs for 60000 ms and ticks every 1000 ms.
        resendCountDown = new CountDownTimer( 60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 45300 ms remaining gives 45300/1000 = 45 and the
                // text "00:45 sec".
                lblTimer.setText("00:" + (millisUntilFinished/1000) + " sec");
            }

            // When the minute is up the countdown text is hidden and the resend label becomes
            // clickable and yellow.
            public void onFinish() {

                lblTimer.setVisibility(View.GONE);
                lblResend.setEnabled(true);
                lblResend.setTextColor(getResources().getColor(R.color.yellow));


            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching views after the activity is gone.
        if (resendCountDown != null) {
            resendCountDown.cancel();
        }
        super.onDestroy();
    }

    private void initComponent() {

        // The phone number used for both the resend and verify requests.
        phone = getIntent().getStringExtra("phone");
        from = getIntent().getIntExtra("from", 0);
        getIntent().getStringExtra("app");
        getIntent().getStringExtra("id");
        // When true, a code is requested as soon as the screen opens.
        boolean sendOtp = getIntent().getBooleanExtra("sendOtp", false);
        viewDialoque = new ViewDialoque(this);


        one_edt = findViewById(R.id.otp_one);
        two_edt = findViewById(R.id.otp_two);
        three_edt = findViewById(R.id.otp_three);
        four_edt = findViewById(R.id.otp_four);

        textView = findViewById(R.id.text_phone);

        // retroApi is assigned here, so this call must come before initResend.
        initialize();

        if (sendOtp)
            initResend(phone);


    }

    /**
     * The View parameter matches the XML onClick signature. Nothing happens if the phone number
     * fails validation or there is no network.
     */
    public void resend_coded(View view) {

        if (Validations.isValidString(phone) &&
                Validations.isNetworkAvailable(getApplicationContext())) {
            try {
                initResend(phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initResend(String phone) {
        viewDialoque.showDialog();
        String sp_access_key = "ACCESS_KEY_PLACEHOLDER";

        if (Validations.isValidString(sp_access_key, phone)) {
            try {
                // The argument order is access key, then phone, which differs from verify. The
                // request runs asynchronously, and Retrofit delivers these callbacks on the main
                // thread.
                retroApi.resendCode(sp_access_key, phone).enqueue(new Callback<ResendCode>() {
                    @Override
                    public void onResponse(Call<ResendCode> call, Response<ResendCode> response) {
                        // The dialog is hidden first so that it closes on every HTTP outcome.
                        viewDialoque.hideDialog();
                        if (response.isSuccessful()) {
                            ResendCode resendCode = response.body();

                            Toast.makeText(OtpVerfications.this, resendCode.getMessage(), Toast.LENGTH_SHORT).show();

                            // Success is decided by the "code" string in the body, not by the HTTP
                            // status.
                            if (resendCode.getCode().equals("200")) {
                                String otp = resendCode.getRedata().getOtp();
                                String dp_id = resendCode.getRedata().getDp_id();

                               Toast.makeText(OtpVerfications.this, resendCode.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // A non-2xx HTTP response only gets a generic message.
                            Toast.makeText(getApplicationContext(), "Connection Error!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResendCode> call, Throwable t) {
                        viewDialoque.hideDialog();
                        Toast.makeText(getApplicationContext(), "Connection Error!", Toast.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initialize() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gSon = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gSon))
                .client(client)
                .build();

        // The service interface comes from SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    public void send(View view) {
        String otp1 = one_edt.getText().toString().trim();
        String otp2 = two_edt.getText().toString().trim();
        String otp3 = three_edt.getText().toString().trim();
        String otp4 = four_edt.getText().toString().trim();
        // Empty fields add nothing to the code, e.g. "4", "7", "" and "1" give "471", which still
        // reaches verify if Validations accepts it.
        String otp = otp1 + otp2 + otp3 + otp4;

        // Network availability is checked before the code, so an offline user sees the connection
        // message even when the fields are empty.
        if (Validations.isNetworkAvailable(getApplicationContext())) {
            if (Validations.isValidString(otp, phone)) {
                try {
                    // The progress dialog opened here is closed in the verify callbacks.
                    viewDialoque.showDialog();
                    otpVerification(otp, phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar.make(view, "Please enter otp", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(view, "Please Check internet connection!", Snackbar.LENGTH_LONG).show();
        }
    }

    private void otpVerification(String otp, String phone) {
        String sp_access_key = "ACCESS_KEY_PLACEHOLDER";
        if (Validations.isValidString(otp, phone)) {
            try {
                // The arguments are passed in the order phone, code, access key.
                retroApi.verify(phone, otp, sp_access_key).enqueue(new Callback<OtpVerify>() {
                    @Override
                    public void onResponse(Call<OtpVerify> call, Response<OtpVerify> response) {
                        if (response.isSuccessful()) {
                            viewDialoque.hideDialog();
                            OtpVerify otpVerify = response.body();

                            Toast.makeText(OtpVerfications.this, otpVerify.getMessage(), Toast.LENGTH_SHORT).show();

                            // Any body code other than "200" only shows the server message, and
                            // the user stays on this screen.
                            if (otpVerify.getCode().equals("200")) {

                                SharedPreferences.Editor editor = Validations.getSharedPreferences(OtpVerfications.this).edit();
                                // Marks the contact as verified in the shared preferences returned
                                // by Validations.getSharedPreferences.
                                editor.putString("sp_emp_contact_status", "Active");
                                editor.apply();editor.commit();


                                String dpID = otpVerify.getDpId();

                                initCom();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                viewDialoque.hideDialog();
                                // On an HTTP error the body is read as JSON and its "message"
                                // field is shown; if the body is not JSON or has no message, the
                                // exception is only printed.
                                JSONObject errorJSONObject = new JSONObject(response.errorBody().string());

                                Toast.makeText(OtpVerfications.this, errorJSONObject.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }

                    @Override
                    public void onFailure(Call<OtpVerify> call, Throwable t) {
                        viewDialoque.hideDialog();
                        Toast.makeText(getApplicationContext(), "Connection Error!", Toast.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /*
    Go Main Activity Screen
     */
    private void initCom() {
        // Verification from the first flow clears the back stack above DashBoard and closes this
        // screen.
        if (from == 1) {
            Intent intent = new Intent(this, DashBoard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (from == 2) {
            // The reset flow needs the "id" extra from the launching intent; without a valid id
            // the user stays here and sees a message.
            String id = getIntent().getStringExtra("id");
            System.out.println("id"+id);
            if(Validations.isValidString(id)) {
                Intent intent = new Intent(this, ResetPassword.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }
            else
            {
                Toast.makeText(this, "SomeThing Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
    }
}
