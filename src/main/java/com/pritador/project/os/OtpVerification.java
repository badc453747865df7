/*
 * Fills in and accepts a code supplied by the launching intent, with no server round trip in its
 * start-up path. initComponent reads the extras, including the code from the "otp" extra. If the
 * phone number is valid, proceedVerification queues three delayed steps on a Handler: show the
 * digits with a progress dialog, change the dialog message, then route by "from" and dismiss the
 * dialog. onDestroy removes any pending steps so they cannot run after the screen is gone.
 */
package com.pritador.project.os;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OtpVerification extends AppCompatActivity {
    private Intent receivedIntent;
    private ProgressDialog progressDialog;
    private EditText otp1TV, otp2TV, otp3TV, otp4TV;
    private String phone;
    private String email;
    private String name;
    private String app;
    int otp;
    private String otpText;
    int from;
    /**
     * A single Handler holds all the delayed steps, so onDestroy can drop them with one call.
     */
    private final Handler handler = new Handler();
    private RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        getSupportActionBar().hide();
        initComponent();

    }


    private void initComponent() {
        from = getIntent().getIntExtra("from", 0);
        phone = getIntent().getStringExtra("phone");

        // otp and otpText are set only on KitKat or later; on older versions otp stays 0 and
        // otpText stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String intent = getIntent().getStringExtra("otp");
            // A missing "otp" extra throws NullPointerException here, and a non-numeric one makes
            // parseInt throw NumberFormatException.
            Objects.requireNonNull(intent);
            otp = Integer.parseInt(intent);
            otpText = intent;

        }
        app = getIntent().getStringExtra("app");
        name = getIntent().getStringExtra("name");
        otp1TV = findViewById(R.id.otp_one);
        otp2TV = findViewById(R.id.otp_two);
        otp3TV = findViewById(R.id.otp_three);
        otp4TV = findViewById(R.id.otp_four);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sending Otp request...");


        // Nothing is scheduled unless Validations.isValidMobile accepts the phone number.
        if (Validations.isValidMobile(phone)) {
            proceedVerification(phone, app);
        }

    }

    private void proceedVerification(String phoneNumber, String app) {
        // At 2000 ms the digits are filled in and the dialog appears, at 3500 ms the message
        // changes, and at 4500 ms the screen routes and closes the dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                printOTP();
                progressDialog.show();

            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage("Otp Validate successfully...");
            }
        }, 3500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage("Otp Validate successfully...");
                DashBoardAct(phoneNumber, app);
                progressDialog.dismiss();
            }
        }, 4500);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void DashBoardAct(String phoneNumber, String app) {
        // Routing happens only if both the phone number and app pass Validations.isValidString;
        // otherwise the dialog closes and the user stays on this screen.
        if (Validations.isValidString(phoneNumber, app)) {
            try {
                initCom(phoneNumber, app, otp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initCom(String phoneNumber, String app, int otp) {
        if (from == 1) {
            // The app, name and phone extras are forwarded to DashBoard.
            Intent intent = new Intent(this, DashBoard.class);
            intent.putExtra("app", app);
            intent.putExtra("email", email);
            intent.putExtra("name", name);
            intent.putExtra("phone", phoneNumber);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (from == 2) {
            String id = getIntent().getStringExtra("id");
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

    @SuppressLint("SetTextI18n")
    private void printOTP() {
        // The intent's code text is preferred; without it, the int is converted back, e.g. 0
        // becomes "0".
        String otp = otpText != null ? otpText : String.valueOf(getOTP());

        // Only the first four characters are shown, e.g. "73921" fills the fields with 7, 3, 9 and
        // 2; shorter codes fill as many fields from the left as they have characters.
        if (otp.length() >= 4) {
            otp1TV.setText("" + otp.charAt(0));
            otp2TV.setText("" + otp.charAt(1));
            otp3TV.setText("" + otp.charAt(2));
            otp4TV.setText("" + otp.charAt(3));
        } else if (otp.length() == 3) {

            otp1TV.setText("" + otp.charAt(0));
            otp2TV.setText("" + otp.charAt(1));
            otp3TV.setText("" + otp.charAt(2));
        } else if (otp.length() == 2) {

            otp1TV.setText("" + otp.charAt(0));
            otp2TV.setText("" + otp.charAt(1));
        } else {

            otp1TV.setText("" + otp.charAt(0));
        }
    }

    private int getOTP() {
        return otp;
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

        // Sets up the service interface and replaces the progress dialog with a spinner-style one
        // carrying a different message.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sending Data!.......");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }


}
