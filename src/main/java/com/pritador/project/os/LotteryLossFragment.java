/*
 * Loads the user's lottery history for one fixed filter and shows every entry as a "Loss" row.
 * initComponent finds the views, initialize builds retroApi, and lotteryHistoryApi runs on every
 * onResume, so the list reloads whenever the fragment returns to the foreground. The user id and
 * filter are encrypted and hex-encoded before sending. lotteryHistoryApiResponse parses the String
 * body into a fresh list and binds it to a new LotteryHistoryAdapter or shows the empty-state
 * text.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.LotteryHistoryModel;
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

public class LotteryLossFragment extends Fragment {

    private RecyclerView rvLotteryTransaction;
    private TextView tvLotteryLoad;

    private ViewDialoque viewDialoque;
    private RetroApi retroApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lottery_fragment_layout, container, false);
        initComponent(view);
        // The request starts in onResume, which follows onCreateView, so both retroApi and the
        // views are ready when it runs.
        initialize();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new request, and because the response builds a fresh list, repeated
        // loads replace rows rather than add to them.
        lotteryHistoryApi();
    }

    private void initialize() {
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Built but unused; the pinned client below is the one used for calls
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        // Requests go through this interface, created from the Retrofit instance that
        // SSLPinning.getRetrofit() returns.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view) {
        rvLotteryTransaction = (RecyclerView) view.findViewById(R.id.rvLotteryTransaction);
        tvLotteryLoad = (TextView) view.findViewById(R.id.tvLotteryLoad);
        viewDialoque = new ViewDialoque(getActivity());
    }

    private void lotteryHistoryApi() {
        try {
            // Read on every call, so a changed stored id takes effect at the next resume.
            String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            MCrypt mcrypt = new MCrypt();
            // The user id and the fixed filter string both pass through MCrypt.encrypt and then
            // bytesToHex, so the server receives hex text rather than raw values. The trailing 0
            // and 10 are fixed.
            retroApi.lotteryHistory(MCrypt.bytesToHex(mcrypt.encrypt(user_id)), MCrypt.bytesToHex(mcrypt.encrypt("los")),0,10)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            // Error statuses and null bodies are ignored and leave the previous
                            // list untouched.
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    String res = response.body();
                                    lotteryHistoryApiResponse(res);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            Validations.networkError(getActivity());
                        }
                    });
        } catch (Exception e) {
            // An exception from encryption or enqueueing is printed and swallowed, and no request
            // goes out for that resume.
            e.printStackTrace();
        }
    }

    /**
     * There is no "Code" check here: "data" is read directly, so a body without that array throws
     * and reveals the empty text.
     */
    private void lotteryHistoryApiResponse(String res) {
        try {
            JSONObject res_obj = new JSONObject(res);
            JSONArray dataArray = res_obj.getJSONArray("data");
            ArrayList<LotteryHistoryModel> lotteryHistory = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                LotteryHistoryModel lotteryHistoryModel = new LotteryHistoryModel();
                JSONObject jsonObject = dataArray.getJSONObject(i);
                lotteryHistoryModel.setDate(jsonObject.getString("date"));
                // "created" fills the time column; a missing field throws, and the JSONException
                // drops the whole page and shows the empty-state text.
                lotteryHistoryModel.setTime(jsonObject.getString("created"));
                lotteryHistoryModel.setAmount(jsonObject.getString("amount"));
                lotteryHistoryModel.setReason(jsonObject.getString("reason"));
                lotteryHistoryModel.setTransactionId(jsonObject.getString("transactionId"));
                lotteryHistory.add(lotteryHistoryModel);
            }
            // For example, four parsed entries give four rows, each labelled "Loss", and the empty
            // text is hidden.
            if (lotteryHistory.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvLotteryTransaction.setLayoutManager(linearLayoutManager);
                LotteryHistoryAdapter lotteryHistoryAdapter = new LotteryHistoryAdapter(getActivity(), lotteryHistory, "Loss");
                lotteryHistoryAdapter.notifyDataSetChanged();
                rvLotteryTransaction.setAdapter(lotteryHistoryAdapter);
                tvLotteryLoad.setVisibility(View.GONE);
            } else {
                // Detaching the adapter clears rows from an earlier resume, so an empty response
                // never leaves stale entries beside the empty-state text.
                rvLotteryTransaction.setAdapter(null);
                tvLotteryLoad.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error also reveals the empty text but keeps whatever adapter was set before.
            tvLotteryLoad.setVisibility(View.VISIBLE);
        }
    }
}
