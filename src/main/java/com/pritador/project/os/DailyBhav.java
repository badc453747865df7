/*
 * Loads the game and bhav pairs for the app named by Constants.SP_APP_NAME once, on creation, and
 * shows them in a RecyclerView. The adapter is built over the list field up front. The callback
 * then appends the parsed rows to that same list and calls notifyDataSetChanged.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.pojo.BhavResponse;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists each game with its bhav (payout rate).
 */
public class DailyBhav extends AppCompatActivity {

    /**
     * Filled in place by the callback and never reassigned, so the object handed to BhavAdapter in
     * onCreate is the one that grows.
     */
    private ArrayList<BhavResponse> list = new ArrayList<>();
    private BhavAdapter bhavAdapter;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bhav);
        Objects.requireNonNull(getSupportActionBar()).hide();
        RecyclerView recyclerView = findViewById(R.id.bhav_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bhavAdapter = new BhavAdapter(this, list);
        recyclerView.setAdapter(bhavAdapter);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // getBhav appends without clearing the list, so it is meant to run once per screen.
        getBhav();
    }

    private void getBhav() {
        viewDialoque.showDialog();
        retroApi.getBhav(Constants.SP_APP_NAME).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Only a success body is read. An error reply has a null body, the parse
                    // throws, and the catch shows "Unable to load data".
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Code is compared as text through optString, so a numeric 200 also matches.
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            BhavResponse bhavResponse = new BhavResponse();
                            bhavResponse.setGame(object.getString("game"));
                            // Each item needs both keys. A missing key throws, which keeps the
                            // items already added from this reply but skips notifyDataSetChanged.
                            bhavResponse.setBhav(object.getString("bhav"));
                            list.add(bhavResponse);
                        }
                        bhavAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(DailyBhav.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DailyBhav.this, "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure only the dialog closes: the list stays empty and no message
                // is shown.
                viewDialoque.hideDialog();
            }
        });
    }
}
