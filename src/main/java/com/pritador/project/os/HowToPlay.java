/*
 * Fetches the how-to-play text once, when the screen is created, and puts the reply's "data"
 * string into the text view. A progress dialog covers the request and is hidden first in both
 * callbacks. A non-200 Code shows the server's message; a network failure only hides the dialog,
 * leaving the text view as the layout set it.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the how-to-play text from the server.
 */
public class HowToPlay extends AppCompatActivity {

    private TextView how_to_play_tv;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        Objects.requireNonNull(getSupportActionBar()).hide();
        how_to_play_tv = findViewById(R.id.how_to_play_tv);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        howToPlay();
    }

    private void howToPlay() {
        viewDialoque.showDialog();
        retroApi.howToPlay().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Error responses are parsed like successes, so a JSON error body's message
                    // still reaches the toast; a body that is not JSON is only logged.
                    JSONObject jsonObject = new JSONObject(response.isSuccessful() ? response.body() : response.errorBody().string());
                    if (jsonObject.optString("Code").equals("200")) {
                        // getString throws if "data" is missing, and the catch then leaves the
                        // text unchanged.
                        how_to_play_tv.setText(jsonObject.getString("data"));
                    } else {
                        Toast.makeText(HowToPlay.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
            }
        });
    }
}
