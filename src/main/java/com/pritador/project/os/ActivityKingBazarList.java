/*
 * Loads the king bazar list once when the screen is created and shows it in a RecyclerView. A
 * progress dialog covers the request, and each callback hides it first. A "Code" of "200" fills
 * the shared list from the "data" array; any other code shows the server's message, and a parse
 * failure shows a generic one. An empty result shows the not-found text.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterKingBazar;
import com.pritador.project.os.DataModel.DataKingBazar;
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
 * Lists the king bazars with their time, result and status. A row opens ActivityKingGame.
 */
public class ActivityKingBazarList extends AppCompatActivity {

    /**
     * Shared with the adapter and filled only in getKingBazarList, which runs once per onCreate,
     * so the list starts empty for each load.
     */
    private final ArrayList<DataKingBazar> list = new ArrayList<>();
    private AdapterKingBazar adapter;
    private TextView tvBazarNotFound;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_bazar_list);
        Objects.requireNonNull(getSupportActionBar()).hide();
        tvBazarNotFound = findViewById(R.id.tvBazarNotFound);
        RecyclerView recyclerView = findViewById(R.id.rv_king_bazar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterKingBazar(list, this);
        recyclerView.setAdapter(adapter);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        getKingBazarList();
    }

    private void getKingBazarList() {
        viewDialoque.showDialog();
        retroApi.getKingBazarList().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Non-2xx replies are read from the error body, so the server's JSON message
                    // can still be shown.
                    String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(body);
                    // optString turns a numeric 200 into "200", so it also matches. A missing Code
                    // gives "" and takes the message branch.
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws when any of the six keys is missing, sending the
                            // reply to the catch. The seventh argument, which ActivityWacSsg fills
                            // from "provider", is null here.
                            JSONObject o = jsonArray.getJSONObject(i);
                            // status must be present: the king game screens call contains() on it.
                            list.add(new DataKingBazar(o.getString("id"), o.getString("bazar"), o.getString("time"),
                                    o.getString("result"), o.getString("date"), o.getString("status"), null));
                        }
                        adapter.notifyDataSetChanged();
                        // The not-found text shows only when the reply held no rows.
                        tvBazarNotFound.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(ActivityKingBazarList.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityKingBazarList.this, "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only hides the dialog and logs the error; the list stays empty
                // and no message appears.
                viewDialoque.hideDialog();
                t.printStackTrace();
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
