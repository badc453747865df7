/*
 * Fetches the highest-winners list once in onCreate and shows it as a vertical list. The request
 * runs asynchronously behind a progress dialog. On a successful, non-null body the JSON array is
 * turned into HighestWinnersModel items in data_list, and a new adapter over that list is
 * attached. A failure shows a network error, while non-2xx replies and parse errors leave the list
 * empty.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterHighestWinners;
import com.pritador.project.os.DataModel.HighestWinnersModel;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHighestWinners extends BaseActivity {

    private RecyclerView rvHighestWinners;

    private RetroApi retroApi;
    private ViewDialoque viewDialoque;


    /**
     * Filled by highestWinnersApiResponse and handed to the adapter; items are appended, never
     * cleared.
     */
    private final List<HighestWinnersModel> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highest_winners);
        getSupportActionBar().hide();
        initialize();
        // Must follow initialize, which creates the retroApi and viewDialoque the request uses.
        highestWinnersApi();
    }

    public void back(View view) {
        finish();
    }

    private void initialize() {
        rvHighestWinners = findViewById(R.id.rvHighestWinners);
        viewDialoque = new ViewDialoque(this);

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void highestWinnersApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.highestWinners().enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();
                // Non-2xx replies and null bodies are dropped without a message; the dialog was
                // already hidden above.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        highestWinnersApiResponse(response.body());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(ActivityHighestWinners.this);
            }
        });
    }

    /**
     * Expects an array such as [{name:"A", amount:500}]. A missing name or amount throws and jumps
     * to the catch, so the items added before it stay in data_list but no adapter is attached and
     * nothing is shown.
     */
    private void highestWinnersApiResponse(String string) {
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HighestWinnersModel highestWinnersModel = new HighestWinnersModel();
                highestWinnersModel.setName(jsonObject.getString("name"));
                highestWinnersModel.setAmount(jsonObject.getInt("amount"));

                data_list.add(highestWinnersModel);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvHighestWinners.setLayoutManager(layoutManager);
            AdapterHighestWinners adapterHighestWinners = new AdapterHighestWinners(ActivityHighestWinners.this, data_list);
            rvHighestWinners.setAdapter(adapterHighestWinners);
            adapterHighestWinners.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
