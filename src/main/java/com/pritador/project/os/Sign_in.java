/*
 * Signs a user in from an identifier and password, then routes to the dashboard, the OTP screen or
 * a repeat attempt, depending on the server's reply. A click runs Login_sign_in, which validates
 * input, stores the credentials in fields, shows the progress dialog and calls initCall. initCall
 * adds the MAC address and device id, and LoginCall sends them with the status field through the
 * API client built during onCreate. The asynchronous callback hides the dialog, saves the returned
 * profile to shared preferences on success, and can resend the same request with status "Yes".
 */
package com.pritador.project.os;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.LoginResponse;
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

public class Sign_in extends AppCompatActivity {

    private RetroApi retroApi;
    private EditText phone_et;
    private TextView textView;
    private TextInputEditText Email_edt, password_et;
    private EditText country_code_et;
    private String[] flags;
    /**
     * Shown just before a request starts and hidden again in the response, failure and
     * validation-failure paths.
     */
    ViewDialoque viewDialoque;
    String user, password;
    /**
     * Sent as a request field on every login; it starts as "No" and only the OK button of the
     * other-device dialog sets it to "Yes", which then stays for later attempts from this activity
     * instance.
     */
    String status="No";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        getSupportActionBar().hide();
        initComponent();

    }

    /**
     * Runs from onCreate, so the input fields, dialog and retroApi all exist before the sign-in
     * button can be pressed.
     */
    private void initComponent() {
        Email_edt = findViewById(R.id.sign_in_email_et);
        password_et = findViewById(R.id.sign_in_password_et);
        viewDialoque = new ViewDialoque(this);
        initialize();
    }

    private void initialize() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        // Lenient parsing lets Gson accept JSON that does not strictly follow the standard.
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit asks converter factories in the order they were added, so the scalars converter
        // handles plain String and primitive types before Gson sees them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

         // The actual API client comes from the pinned Retrofit instance
         retroApi = SSLPinning.getRetrofit().create(RetroApi.class);


    }


    /**
     * Checks run in a fixed order and the first one that fails shows its own snackbar, so an empty
     * password with no network reports the network problem first. Input is trimmed, so "
     * 9876543210 " is checked and sent as "9876543210". Only when all three checks pass are the
     * fields stored, the dialog shown and the request started.
     */
    public void Login_sign_in(View view) {
        final String user = Email_edt.getText().toString().trim();
        String password = password_et.getText().toString().trim();
        try {
            if (Validations.isNetworkAvailable(getApplicationContext())) {
                if (Validations.isValidString(user, password)) {
                    if (Validations.isValidMobile(user)) {


                        this.user = user;
                        this.password = password;

                        viewDialoque.showDialog();
                        initCall(user, password);
                    } else {
                        Snackbar.make(view, "PLEASE ENTER VALID MOBILE", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(view, "FIELDS CAN'T BE EMPTY!!", Snackbar.LENGTH_LONG).show();

                }
            } else {
                Snackbar.make(view, "PLEASE CHECK INTERNET!", Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides user and password, the MAC address must also pass the string validator before a
     * request is sent; the device id is passed on unchecked. On failure the dialog is closed so
     * the screen does not stay blocked.
     */
    private void initCall(String user, String password) {
        String macAdsress = Validations.getMacAddress(this);
        String deviceId = Validations.getDeviceId(this);
        try {
            if (Validations.isValidString(user, password, macAdsress)) {
              LoginCall(user, password, macAdsress, deviceId);
            }
            else {

                viewDialoque.hideDialog();
                Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoginCall(String user, String password, String macAdsress, String deviceId) {
        // The request carries the user, the password, two fixed values, the MAC address, the
        // current status field and the device id. enqueue returns at once, and on Android Retrofit
        // delivers the callback on the main thread, so it can update views directly.
        retroApi.getSign_in(user, password, "1.4", "ab-games", macAdsress, status, deviceId).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // isSuccessful only means an HTTP 2xx status; the outcome of the login is then
                // decided from the body's code and message strings.
                if (response.isSuccessful()) {
                    viewDialoque.hideDialog();
                    if (response.body() != null) {
                        LoginResponse loginResponse = response.body();
                        // Both strings must match exactly, so a body with code "200" and message
                        // "Success" falls through to the final branch and only shows a toast.
                        if (loginResponse.getCode().equals("200") && loginResponse.getMessage().equals("SUCCESS!")) {
                            String id = loginResponse.getDetail().getCwId();
                            String name = loginResponse.getDetail().getName();
                            String email = loginResponse.getDetail().getEmail();
                            String profilePhoto = loginResponse.getDetail().getProfilePhoto();
                            String contact = loginResponse.getDetail().getMobile();
                            String password = loginResponse.getDetail().getPassword();
                            String state = loginResponse.getDetail().getState();

                            // The session flag "userlogin" and the profile fields are stored
                            // together. "sp_empemail" receives the identifier the user typed, not
                            // the email returned by the server.
                            SharedPreferences sharedPreferences = Validations.getSharedPreferences(Sign_in.this);

                            SharedPreferences.Editor spe = sharedPreferences.edit();
                            spe.putString("sp_emp_id", id);
                            spe.putString("sp_email", email);
                            spe.putBoolean("userlogin", true);
                            spe.putString("sp_emp_name", name);
                            spe.putString("sp_emp_contact", contact);
                            spe.putString("sp_emp_contact_status", "Active");

                            spe.putString("sp_password", password);
                            spe.putString("sp_user_pro", profilePhoto);
                            spe.putString("sp_empemail", user);
                            spe.putBoolean("show_banner", true);
                            spe.putString("sp_emp_state", state);
                            spe.apply();
                            spe.commit();

                            // finish() removes the sign-in screen, so pressing back on the
                            // dashboard does not return here.
                            Intent intent = new Intent(Sign_in.this, DashBoard.class);
                            intent.putExtra("dp_id", id);
                            intent.putExtra("name", name);
                            intent.putExtra("mobile", contact);
                            startActivity(intent);
                            finish();
                        }else if(loginResponse.getCode().equals("400") && loginResponse.getMessage().equals("You Already Login Into Another Device")){
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Sign_in.this);
                            alertDialog.setMessage("You logged in with another device. If you want to continue press Ok.");
                            alertDialog.setTitle("Logged in with another device");
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry the login, forcing the session onto this device
                                    status="Yes";
                                    initCall(user,password);
                                }
                            });
                            // Cancel only closes the dialog; status keeps its value and no request
                            // is sent.
                            alertDialog.setNeutralButton("Cancel", null);
                            AlertDialog alertDialog2 = alertDialog.create();
                            // The user has to pick a button, because touching outside the dialog
                            // does not dismiss it.
                            alertDialog2.setCanceledOnTouchOutside(false);
                            alertDialog2.show();
                        }
                        else if(loginResponse.getCode().equals("400") && loginResponse.getMessage().equals("Your Mobile Number Is Not Verified!")){

                            Toast.makeText(Sign_in.this,loginResponse.getMessage(),Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPreferences = Validations.getSharedPreferences(Sign_in.this);
                            // A contact number saved by an earlier successful login takes
                            // priority; otherwise the typed identifier is used as the phone number
                            // for the OTP screen.
                            String phone = sharedPreferences.getString("sp_emp_contact",null);
                            if (phone==null)
                                phone = user;
                            Intent intent = new Intent(Sign_in.this,OtpVerfications.class);
                            intent.putExtra("phone",phone);
                            intent.putExtra("from",1);
                            intent.putExtra("sendOtp",true);
                            // The sign-in screen is not finished here, so back from OTP
                            // verification returns to it.
                            startActivity(intent);
                        }
                       else {
                            Toast.makeText(Sign_in.this,loginResponse.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    } else {
                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            Toast.makeText(Sign_in.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(Sign_in.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                } else {
                    viewDialoque.hideDialog();
                    JSONObject jsonObject = null;
                    try {
                        viewDialoque.hideDialog();
                        jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(Sign_in.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("onEmptyResponse", "Returned empty response");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Toast.makeText(Sign_in.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Unlike forget_password, this finishes the sign-in screen, so back from sign-up does not
     * return here.
     */
    public void sign_up(View view) {
        startActivity(new Intent(this, Sign_Up.class));
        finish();
    }

    public void forget_password(View view) {
        startActivity(new Intent(this, ForgetPassword.class));
    }


}
