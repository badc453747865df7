/*
 * Checks a typed mobile number against the server and, when the reply's "Code" is "200", passes
 * the returned dp_id on to the OTP screen. forget_submit runs the local checks first, network and
 * then mobile format, so only a number that passes both reaches validateMobile. The progress
 * dialog is shown before the request and hidden first in either callback, so it closes whatever
 * the outcome. Server refusals show the server's message, network failures a generic toast, and
 * parse errors are only logged.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the registered mobile number. When the server knows it, the OTP screen opens with
 * from=2 and the account id, and from there ResetPassword sets the new password.
 */
public class ForgetPassword extends AppCompatActivity {

    private EditText mobile_et;
    private RetroApi retroApi;
    ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        Objects.requireNonNull(getSupportActionBar()).hide();
        mobile_et = findViewById(R.id.forget_mobile_et);
        viewDialoque = new ViewDialoque(this);
        // Retrofit service built from SSLPinning's instance; this screen's only request goes
        // through it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Click handler taking the tapped View, on which the Snackbars anchor; the network is checked
     * before the number, so an offline user sees only the internet message.
     */
    public void forget_submit(View view) {
        String mobile = mobile_et.getText().toString().trim();
        if (!Validations.isNetworkAvailable(getApplicationContext())) {
            Snackbar.make(view, "PLEASE CHECK INTERNET!", Snackbar.LENGTH_LONG).show();
        } else if (!Validations.isValidMobile(mobile)) {
            Snackbar.make(view, "PLEASE ENTER VALID MOBILE", Snackbar.LENGTH_LONG).show();
        } else {
            validateMobile(mobile);
        }
    }

    private void validateMobile(final String mobile) {
        viewDialoque.showDialog();
        retroApi.getValidateMobile(mobile, Constants.SP_APP_NAME).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // A success status with a null body also lands in the else branch, where the
                    // error body is read instead.
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Code is compared as a string; optString yields "" when it is absent, so
                        // a reply without Code goes to the message toast.
                        if (jsonObject.optString("Code").equals("200")) {
                            String dp_id = jsonObject.getJSONObject("data").getString("dp_id");
                            Intent intent = new Intent(ForgetPassword.this, OtpVerfications.class);
                            intent.putExtra("phone", mobile);
                            intent.putExtra("from", 2);
                            intent.putExtra("id", dp_id);
                            startActivity(intent);
                            // finish takes this screen off the back stack, so going back from the
                            // OTP screen does not return here.
                            finish();
                        } else {
                            Toast.makeText(ForgetPassword.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A missing error body becomes "{}", whose getString("message") throws;
                        // the catch then only logs, so the user sees no toast.
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        Toast.makeText(ForgetPassword.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Toast.makeText(ForgetPassword.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
