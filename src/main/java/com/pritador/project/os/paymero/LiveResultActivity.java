/*
 * Screen that fetches a list of result sites from the server and shows it in a RecyclerView.
 * onCreate attaches the adapter to the arrData list, then retroInit sets retroApi before
 * liveResultList sends the request, so that order must hold. The response body is parsed as raw
 * JSON text, each data entry becomes a LiveResultData appended to arrData, and the adapter is told
 * to redraw; errors show a toast.
 */
package com.pritador.project.os.paymero;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.Adapter.AdapterLiveResult;
import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.model.LiveResultData;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LiveResultActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ViewDialoque viewDialoque;
    AdapterLiveResult adapter;
    ArrayList<LiveResultData> arrData;
    RetroApi retroApi;
    private static final String TAG = "LiveResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_result);
        getSupportActionBar().hide();

        recyclerView = findViewById(R.id.recyclerView);
        // Given to the adapter before any data arrives; the response handler later fills this list
        // and calls notifyDataSetChanged.
        arrData = new ArrayList<>();
        adapter = new AdapterLiveResult(LiveResultActivity.this, arrData);
        recyclerView.setAdapter(adapter);

        viewDialoque = new ViewDialoque(this);
        retroInit();
        liveResultList();

    }

    /**
     * Runs asynchronously through enqueue, and the progress dialog shown here is hidden in both
     * onResponse and onFailure. Entries are appended to arrData, which is not cleared here, so
     * each call adds to what earlier calls loaded.
     */
    public void liveResultList() {

        viewDialoque.showDialog();
        String app_name = Constants.SP_APP_NAME;
        Call<String> call = retroApi.LiveResult(app_name);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();

                // Retrofit leaves the body null for non-2xx responses, so in that case the HTTP
                // status message is shown instead.
                if (response.body() == null) {
                    Toast.makeText(LiveResultActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Log.d(TAG, "onResponse: " + jsonObject);
                    // getInt throws JSONException when Code is missing, and the catch below only
                    // prints the stack trace, with no toast.
                    if (jsonObject.getInt("Code") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each element needs appname, sitename and siteurl; a missing key throws
                        // and stops the loop, leaving earlier entries added but the adapter not
                        // notified.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject result = jsonArray.getJSONObject(i);
                            String app_name = result.getString("appname");
                            String sitename = result.getString("sitename");
                            String siteurl = result.getString("siteurl");
                            arrData.add(new LiveResultData(app_name, sitename, siteurl));
                        }
                    } else {
                        Toast.makeText(LiveResultActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

                    }
                    // Also runs in the error branch, where the list has not changed.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Toast.makeText(LiveResultActivity.this, "Unable to load results", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void retroInit() {


        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://results.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // retroApi is created from the Retrofit instance that SSLPinning.getRetrofit() returns;
        // liveResultList needs this to have run first.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }
}
