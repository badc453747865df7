/*
 * Loads the user's lost instant-warli rounds once, when the view is created, and shows them in a
 * RecyclerView. initComponent reads the stored user id and posts a delayed task, and initialize
 * sets retroApi before that task runs. The task calls getTrasactionList, which checks the id, then
 * initCall, which enqueues the request with the "L" filter. The response goes through writeTv,
 * which parses rows when "Code" is "200", and then sendToTrasaction, which installs the adapter or
 * shows the empty label.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.InstantWarliModel;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Unlike the exchange fragments, this one does not refetch on resume; the list is requested once
 * per view creation.
 */
public class InstantWarliLoseFragment extends Fragment {

    private RecyclerView rvTransaction;
    ProgressDialog progress;
    private TextView tvTransaction, walletTextView;
    RetroApi retroApi;
    private ViewDialoque viewDialoque;
    /**
     * Replaced by a new adapter and layout manager each time a non-empty page is shown.
     */
    private InstantWarliAdapter instantWarliAdapter;
    private LinearLayoutManager linearLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instant_warli_fragment_layout, container, false);
        // Created before initComponent so the dialog exists before the delayed request calls
        // showDialog.
        viewDialoque = new ViewDialoque(getActivity());
        initComponent(view);
        // Runs right after initComponent, while the posted task is still waiting on the main
        // looper, so retroApi is set before the request.
        initialize();
        return view;
    }

    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final Retrofit builder = new Retrofit.Builder()
                .baseUrl("https://betting-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view) {
        SharedPreferences sharedpreferences = Validations.getSharedPreferences(getActivity());
        // Captured as final so the delayed Runnable can use it after this method returns.
        final String user_id = sharedpreferences.getString("sp_emp_id", null);
        sharedpreferences.getString("sp_emp_name", null);

        rvTransaction = view.findViewById(R.id.rvTransaction);
        tvTransaction = view.findViewById(R.id.tvTransaction);

        if (Validations.isValidString("ab-games")) {
            // delayed so that initialize() has set up retroApi before the request
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the delay the fragment may be detached; stopping here avoids a request
                    // whose callbacks would have no activity.
                    if (getActivity() == null) return;
                    // "L" is the only filter this fragment ever sends.
                    getTrasactionList(user_id, "L");
                }
            }, 300);

        } else {
            Toast.makeText(getActivity(), "Name Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTrasactionList(String user_id, final String win_lost) {
        // A missing or invalid id shows a toast instead of calling the API.
        if (Validations.isValidString(user_id)) {
            try {
                initCall(user_id, win_lost);
            } catch (Exception e) {
                // Exceptions while starting the call are printed only; the dialog may not have
                // been shown if the failure came first.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    private void initCall(String user_id, final String win_lost) {
        // Shown before the request and hidden in both callbacks.
        viewDialoque.showDialog();
        // Posted on the default EventBus before each request, as in the exchange screens.
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        // Unlike the exchange screens, the user id and filter are sent as plain strings here; 0
        // and 10 are fixed.
        Call<String> call = retroApi.instantWarliHistory(
                user_id, win_lost, 0, 10);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // Hides the dialog first, then skips parsing if the fragment has been detached
                // during the call.
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    final String body = response.body();
                    try {
                        // Exceptions from parsing or view updates are printed so they do not reach
                        // Retrofit's callback thread.
                        writeTv(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                // Transport failures show the shared network error and leave the list as it was.
                Validations.networkError(getActivity());
            }
        });
    }

    private void writeTv(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns a numeric 200 as "200", so both forms pass; a missing "Code" gives
            // "" and nothing is shown or changed.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                final ArrayList<InstantWarliModel> instantWarliModels = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    InstantWarliModel model = new InstantWarliModel();
                    final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    model.setBazar_name(jsonObject1.getString("bazar_name"));
                    model.setTransaction_id(jsonObject1.getString("transaction_id"));
                    // getInt also accepts numeric strings such as "12"; a non-numeric value throws
                    // and discards the whole page.
                    model.setRound_id(jsonObject1.getInt("round_id"));
                    model.setDate(jsonObject1.getString("date"));
                    model.setGame(jsonObject1.getInt("game"));
                    model.setPoint(jsonObject1.getInt("point"));
                    model.setStatus(jsonObject1.getString("status"));
                    model.setWinningPoint(jsonObject1.getInt("winningPoint"));
                    model.setCommission(jsonObject1.getString("commission"));
                    model.setWalletTransfer(jsonObject1.getInt("walletTransfer"));
                    model.setTime(jsonObject1.getString("time"));

                    instantWarliModels.add(model);
                }
                // Reached only after every row parsed, so the list is never partly filled.
                sendToTrasaction(instantWarliModels);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToTrasaction(ArrayList<InstantWarliModel> instantWarliModels) {
        // For example, 4 rows install a 4-item adapter and hide the label; 0 rows show the label.
        if (instantWarliModels.size() > 0) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvTransaction.setLayoutManager(linearLayoutManager);
            instantWarliAdapter = new InstantWarliAdapter(getActivity(), instantWarliModels);
            // Notifying before setAdapter does nothing visible; attaching the adapter triggers the
            // first layout.
            instantWarliAdapter.notifyDataSetChanged();
            rvTransaction.setAdapter(instantWarliAdapter);
            tvTransaction.setVisibility(View.GONE);
        } else {
            tvTransaction.setVisibility(View.VISIBLE);
        }
    }
}
