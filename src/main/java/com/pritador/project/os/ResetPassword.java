/*
 * Lets a user choose a new password for the account whose id arrives in the launching intent's
 * "id" extra. conform reads both fields, checks the network, that the two entries match and that
 * the id is valid, then calls resetpass. resetpass sends the id and password through RetroApi
 * asynchronously. A successful body goes to writePass, which moves to the sign-in screen when the
 * reply's "Code" is "200". Server error bodies are read as JSON and their "message" is shown as a
 * toast.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.Objects;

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

public class ResetPassword extends AppCompatActivity
{
    private TextInputEditText password_et_reset,conTextInputEditText;
    private ProgressDialog progress;
    private RetroApi retroApi;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        Objects.requireNonNull(getSupportActionBar()).hide();
        initComponent();
    }

    private void initComponent()
    {

        // Null if the extra is absent; conform and resetpass both check it with isValidString
        // before any request is sent.
        id = getIntent().getStringExtra("id");

        password_et_reset = findViewById(R.id.create_password_et_reset);
        conTextInputEditText = findViewById(R.id.conform_password_et_reset);
        initialize();
    }


    private void initialize()
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)

                .build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // The RetroApi used by resetpass comes from SSLPinning.getRetrofit(). This must run in
        // onCreate, before the user can press confirm.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        progress = new ProgressDialog(ResetPassword.this);
        progress.setMessage("Reset Password!.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }
    /**
     * Public with a View parameter so a layout onClick can call it; the view anchors the
     * Snackbars.
     */
    public void conform(View view)
    {
        final String create_pass = Objects.requireNonNull(password_et_reset.getText()).toString().trim();
        // Both values are trimmed, so "abc " and "abc" count as matching. Two empty fields also
        // match, because no length check is made here.
        String conform_pass = Objects.requireNonNull(conTextInputEditText.getText()).toString().trim();
        try {
            // Checks run in order: network, then match, then id. Only the first failure is
            // reported.
            if (Validations.isNetworkAvailable(getApplicationContext())) {

                if (create_pass.equals(conform_pass)) {
                    if (Validations.isValidString(id)) {
                        resetpass(id, create_pass);
                    } else {
                        Snackbar
                                .make(view, "Something went Wrong!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar
                            .make(view, "MisMatch Password!", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar
                        .make(view, "Please Check Network!", Snackbar.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void resetpass(String id,String create_pass)
    {
        try {
            // The network and id checks are repeated, so this method is guarded even when called
            // from elsewhere.
            if (Validations.isNetworkAvailable(getApplicationContext()) && Validations.isValidString(id))
            {
                // enqueue runs the request off the main thread. Retrofit on Android delivers
                // onResponse and onFailure back on the main thread, which is why they can show
                // Toasts directly.
                retroApi.resetFPass(id, create_pass).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only a 2xx HTTP status counts as success here; the app-level result is
                        // read later from the body's "Code".
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.i("onSuccess", response.body());
                                String jsonresponse = response.body();

                                try {
                                    writePass(jsonresponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A 2xx reply with no body falls back to the error body, if any,
                                // to find a message.
                                progress.dismiss();
                                JSONObject jObjError = null;
                                try {
                                    if (response.errorBody() != null) {
                                        jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                    }
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (jObjError != null) {
                                        // getString throws JSONException when "message" is
                                        // missing; the exception is caught and only logged.
                                        Toast.makeText(ResetPassword.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                Log.i("onEmptyResponse", "Returned empty response");

                            }
                        }
                        else {
                            progress.dismiss();


                            try {
                                progress.dismiss();
                                // errorBody() can be null, or its text can be something other than
                                // JSON. Either case lands in the catch below, so no toast is
                                // shown.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(ResetPassword.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(ResetPassword.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    private void writePass(String jsonresponse)
    {
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            // optString turns a numeric code into text, so both {"Code":"200"} and {"Code":200}
            // succeed. A missing "Code" gives "" and takes the else branch.
            if (jsonObject.optString("Code").equals("200")) {
                Toast.makeText(ResetPassword.this, "Your password has successfully changed", Toast.LENGTH_SHORT).show();
                sendToSignIn();
            }
            else {
                // A missing "message" gives "", so the toast is empty.
                Toast.makeText(ResetPassword.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToSignIn()
    {
        startActivity(new Intent(ResetPassword.this, Sign_in.class));
        // Finishing removes this screen from the back stack, so Back from sign-in does not return
        // here.
        finish();
    }
}
