/*
 * Loads today's star line slots for one bazar and lists them. onCreate reads the bazar name and id
 * from the intent, shows the name and requests results for the current day. Each "data" row
 * carries bazar_id, bazar, time, result, date and status, and fills the list shared with the
 * adapter. As in the bazar list, a progress dialog covers the request; a non-200 Code shows the
 * server's message, a parse error shows a generic one and an empty reply shows the not-found text.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterStarLineBazarResults;
import com.pritador.project.os.DataModel.DataStarLineBazarResults;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's time slots of one star line bazar (extras "bazar" and "bazar_id") with their results.
 * A row opens ActivityStarLineGame for that slot.
 */
public class ActivityStarLineResults extends AppCompatActivity {

    private final ArrayList<DataStarLineBazarResults> list = new ArrayList<>();
    private AdapterStarLineBazarResults adapter;
    private TextView tvBazarNotFound;
    /**
     * bazar serves as both the title and the results query. bazar_id is read from the intent, but
     * the query is sent with the name.
     */
    String bazar, bazar_id;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_results);
        Objects.requireNonNull(getSupportActionBar()).hide();
        bazar = getIntent().getStringExtra("bazar");
        bazar_id = getIntent().getStringExtra("bazar_id");
        TextView game_name_tv = findViewById(R.id.game_name_tv);
        game_name_tv.setText(bazar);
        tvBazarNotFound = findViewById(R.id.tvBazarNotFound);
        RecyclerView recyclerView = findViewById(R.id.rv_star_line_results);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterStarLineBazarResults(list, this);
        recyclerView.setAdapter(adapter);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // Star line screens send dates as yyyy-MM-dd.
        getResults(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }

    /**
     * date is the day to list, formatted with the device's default locale as a four-digit year, a
     * two-digit month and a two-digit day joined by dashes.
     */
    private void getResults(String date) {
        viewDialoque.showDialog();
        retroApi.getStarLineBazarResultList(bazar, date).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Non-2xx replies are read from the error body, so the server's JSON message
                    // can still be shown.
                    String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Every row needs all six keys, and a missing one throws into the
                            // catch.
                            list.add(new DataStarLineBazarResults(object.getString("bazar_id"), object.getString("bazar"),
                                    object.getString("time"), object.getString("result"),
                                    object.getString("date"), object.getString("status")));
                        }
                        adapter.notifyDataSetChanged();
                        tvBazarNotFound.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(ActivityStarLineResults.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityStarLineResults.this, "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure hides the dialog and logs the error without a message; the
                // list stays empty.
                viewDialoque.hideDialog();
                t.printStackTrace();
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
