/*
 * Fetches the super spade game list for the signed-in user and shows it in a RecyclerView. The
 * request body is a Root built from the stored "sp_emp_id" and the app name constant. A "Code" of
 * "200" turns each "data" element into a DataKingBazar, the same row type the king bazar list
 * uses, here with its provider field set. A progress dialog covers the request, and each callback
 * hides it first.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterWacGameItem;
import com.pritador.project.os.DataModel.DataKingBazar;
import com.pritador.project.os.DataModel.Root;
import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.validations.Validations;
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
 * The super spade games. Tapping one opens AppWebView in "SSG" mode, which fetches its launch URL.
 */
public class ActivityWacSsg extends AppCompatActivity {

    /**
     * Shared with AdapterWacGameItem and filled once per onCreate.
     */
    private ArrayList<DataKingBazar> list = new ArrayList<>();
    private AdapterWacGameItem adapter;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wac_ssg);
        Objects.requireNonNull(getSupportActionBar()).hide();
        RecyclerView recyclerView = findViewById(R.id.wac_ssg_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterWacGameItem(list, this);
        recyclerView.setAdapter(adapter);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        getGames();
    }

    private void getGames() {
        // null when no id is stored; it goes into the request body as it is.
        String dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        viewDialoque.showDialog();
        retroApi.getWacSuperSpadeLogin(new Root(dp_id, Constants.SP_APP_NAME)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Only the success body is parsed. On a non-2xx reply body() is null, so
                    // building the JSONObject throws and the generic message shows.
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject game = jsonArray.getJSONObject(i);
                            // optString gives "" for a missing key, so a game with absent fields
                            // still gets a row. provider fills the seventh field, which the king
                            // bazar list leaves null.
                            list.add(new DataKingBazar(game.optString("id"), game.optString("bazar"),
                                    game.optString("time"), game.optString("result"), game.optString("date"),
                                    game.optString("status"), game.optString("provider")));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ActivityWacSsg.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityWacSsg.this, "Unable to load games, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure only hides the dialog; no message is shown and nothing is logged.
                viewDialoque.hideDialog();
            }
        });
    }
}
