/*
 * Fragment listing the employee's exchange history of the loss kind. onCreateView finds the views
 * and builds retroApi; onResume then requests the history every time the fragment resumes, posting
 * CheckSessionLogoutEvent with each request. The response's data array becomes
 * ExchangeHistoryModel rows shown by ExchangeHistoryAdapter in "loss" mode, or, when it is empty,
 * tvExchangeLoad is shown in place of the list.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.ExchangeHistoryModel;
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

public class ExchangeLossFragment extends Fragment {
    private RecyclerView rvExchangeTransaction;
    private TextView tvExchangeLoad;
    private ViewDialoque viewDialoque;

    private RetroApi retroApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.exchange_fragment_layout, container, false);

        // initComponent and initialize both run before onResume, so the views, dialog and retroApi
        // exist when the request starts.
        initComponent(v);
        initialize();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so returning to this fragment reloads the list.
        exchangeHistoryApi();
    }

    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Gson gson = new GsonBuilder().setLenient().create();
        new Retrofit.Builder()
                .baseUrl("https://app-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // The API used for every request comes from SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View v) {
        rvExchangeTransaction = v.findViewById(R.id.rvExchangeTransaction);
        tvExchangeLoad = v.findViewById(R.id.tvExchangeLoad);

        viewDialoque = new ViewDialoque(getActivity());
    }

    private void exchangeHistoryApi() {
        try {
            // The employee id is read from preferences and is null if absent; any exception while
            // encrypting or building the call is caught below, and then no request is sent.
            String empId = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            MCrypt mCrypt = new MCrypt();

            // The employee id and the string "los" are each passed through MCrypt.encrypt and then
            // bytesToHex; the numbers 0 and 10 are sent as given.
            retroApi.exchangeHistory(MCrypt.bytesToHex(mCrypt.encrypt(empId)), MCrypt.bytesToHex(mCrypt.encrypt("los")), 0, 10).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        exchangeHistoryApiResponse(response.body());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every entry must carry all twelve keys read below; one missing key throws JSONException,
     * which aborts the whole list and shows tvExchangeLoad.
     */
    private void exchangeHistoryApiResponse(String response) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
            org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
            ArrayList<ExchangeHistoryModel> trans_list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ExchangeHistoryModel model = new ExchangeHistoryModel();
                org.json.JSONObject object = jsonArray.getJSONObject(i);

                model.setBetDate(object.getString("bet_date"));
                model.setMarketId(object.getString("marketId"));
                // amount fills the payable amount, and created below fills the bet time.
                model.setPayableAmount(object.getString("amount"));
                model.setTransactionType(object.getString("transactionType"));
                model.setTransactionId(object.getString("transactionId"));
                model.setBetTime(object.getString("created"));

                model.setRun(object.getString("run"));
                model.setMarketName(object.getString("marketName"));
                model.setRate(object.getString("rate"));
                model.setRunnerName(object.getString("runnerName"));
                model.setStake(object.getString("stake"));
                model.setBetType(object.getString("betType"));

                trans_list.add(model);
            }
            // Non-empty: a fresh layout manager and adapter replace any previous ones. Empty: the
            // adapter is removed so no stale rows remain, and tvExchangeLoad is shown.
            if (trans_list.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rvExchangeTransaction.setLayoutManager(layoutManager);
                // loss mode hides the status and commission sections, which are never filled here.
                ExchangeHistoryAdapter exchangeHistoryAdapter = new ExchangeHistoryAdapter(getActivity(), trans_list, "loss");
                exchangeHistoryAdapter.notifyDataSetChanged();
                rvExchangeTransaction.setAdapter(exchangeHistoryAdapter);
                tvExchangeLoad.setVisibility(View.GONE);
            } else {
                rvExchangeTransaction.setAdapter(null);
                tvExchangeLoad.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            tvExchangeLoad.setVisibility(View.VISIBLE);
        }
    }
}
