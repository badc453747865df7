/*
 * Loads the star line bazars once when the screen is created and lists them in a RecyclerView. A
 * progress dialog covers the request, and each callback hides it first. A "Code" of "200" adds one
 * row per "data" element, holding only its id and bazar name; any other code shows the server's
 * message, and a parse error shows a generic one. The not-found text appears when no rows came
 * back.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterStarLineBazar;
import com.pritador.project.os.DataModel.DataStarLineBazar;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the star line bazars. A row opens ActivityStarLineResults for that bazar.
 */
public class ActivityStarLineBazarList extends AppCompatActivity {

    /**
     * Shared with the adapter and filled once per onCreate, so it starts empty for each load.
     */
    private final ArrayList<DataStarLineBazar> list = new ArrayList<>();
    private AdapterStarLineBazar adapter;
    private TextView tvBazarNotFound;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_bazar_list);
        Objects.requireNonNull(getSupportActionBar()).hide();
        tvBazarNotFound = findViewById(R.id.tvBazarNotFound);
        RecyclerView recyclerView = findViewById(R.id.rv_star_line_bazar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterStarLineBazar(list, this);
        recyclerView.setAdapter(adapter);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        getStarLineBazarList();
    }

    private void getStarLineBazarList() {
        viewDialoque.showDialog();
        retroApi.getStarLineBazarList().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Non-2xx replies are read from the error body, so the server's JSON message
                    // can still be shown.
                    String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(body);
                    // optString turns a numeric 200 into "200", so it also matches. A missing Code
                    // gives "" and shows the message instead.
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // getString throws on a missing id or bazar, which sends the whole
                            // reply to the catch.
                            list.add(new DataStarLineBazar(object.getString("id"), object.getString("bazar")));
                        }
                        adapter.notifyDataSetChanged();
                        tvBazarNotFound.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(ActivityStarLineBazarList.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityStarLineBazarList.this, "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure hides the dialog and logs the error without a message, leaving
                // the list empty.
                viewDialoque.hideDialog();
                t.printStackTrace();
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
