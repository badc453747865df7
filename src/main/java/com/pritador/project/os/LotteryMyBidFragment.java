/*
 * Shows the signed-in user's lottery bid history as a vertical list inside a fragment.
 * onCreateView binds the list, the empty-state label and a dialog helper, then creates the API
 * service. Every onResume sends a fresh history request, so the list reloads each time the
 * fragment returns to the foreground. The request carries the employee id and the category "bet",
 * each encrypted and hex-encoded, and the reply's "data" array becomes LotteryHistoryModel rows.
 * tvLotteryLoad is hidden only while at least one row is shown.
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

public class LotteryMyBidFragment extends Fragment
{
    /**
     * Set in initialize from the Retrofit instance returned by SSLPinning.getRetrofit().
     * onCreateView runs before onResume, so it is ready when lotteryHistoryApi first uses it.
     */
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;
    private TextView tvLotteryLoad;
    private RecyclerView rvLotteryTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lottery_fragment_layout, container, false);

        // The callbacks later use viewDialoque, the list and the label, so initComponent must look
        // them up before any request can be answered.
        initComponent(view);
        initialize();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, not just the first, so coming back to this screen always requests
        // the list again and replaces what was shown.
        lotteryHistoryApi();
    }

    private void initialize()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://lottery-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view)
    {
        rvLotteryTransaction = (RecyclerView) view.findViewById(R.id.rvLotteryTransaction);
        tvLotteryLoad = (TextView) view.findViewById(R.id.tvLotteryLoad);

        viewDialoque = new ViewDialoque(getActivity());
    }

    private void lotteryHistoryApi()
    {
        try
        {
            // Null when nothing is stored under sp_emp_id; that null is still handed to encrypt
            // below.
            String empId = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);

            EventBus.getDefault().post(new CheckSessionLogoutEvent()); //checking session logout

            //Parameter encryption
            MCrypt mCrypt = new MCrypt();
            // Both values are encrypted with the same MCrypt instance and hex-encoded before they
            // go into the request; "bet" selects the category this fragment lists.
            String emEncrypt = MCrypt.bytesToHex( mCrypt.encrypt(empId) );
            String EcryptCategory = MCrypt.bytesToHex( mCrypt.encrypt("bet") );

            // The arguments 0 and 10 are passed unchanged. Retrofit runs the call in the
            // background and delivers the callback on the Android main thread, which lets it
            // update the views directly.
            Call<String> call = retroApi.lotteryHistory(emEncrypt, EcryptCategory, 0, 10);
            call.enqueue(new Callback<String>()
            {
                @Override
                public void onResponse(Call<String> call, Response<String> response)
                {
                    // The dialog is hidden on every outcome. An unsuccessful status or an empty
                    // body leaves the current list and label as they were.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful() && response.body() != null)
                    {
                        lotteryHistoryApiResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t)
                {
                    viewDialoque.hideDialog();
                    // A transport failure only reports the network error; the list keeps its last
                    // contents.
                    Validations.networkError(getActivity());
                }
            });
        }
        catch (Exception e)
        {
            // Any exception while building the request ends the attempt here, with no callback and
            // no change to the views.
            e.printStackTrace();
        }
    }

    private void lotteryHistoryApiResponse(String response)
    {
        try
        {
            // The body must be a JSON object that holds a "data" array. Otherwise a JSONException
            // jumps to the catch below.
            JSONObject jobj = new JSONObject(response);
            JSONArray jsonArray = jobj.getJSONArray("data");

            ArrayList<LotteryHistoryModel> listLotteryHistory = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                LotteryHistoryModel lotteryHistoryModel = new LotteryHistoryModel();

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Every element must carry all five keys. One missing key aborts the whole parse,
                // so a partial list is never shown. For example, three complete elements yield
                // three models in server order.
                lotteryHistoryModel.setDate(jsonObject.getString("date"));
                lotteryHistoryModel.setTime(jsonObject.getString("created"));
                lotteryHistoryModel.setAmount(jsonObject.getString("amount"));
                lotteryHistoryModel.setReason(jsonObject.getString("reason"));
                lotteryHistoryModel.setTransactionId(jsonObject.getString("transactionId"));

                listLotteryHistory.add(lotteryHistoryModel);
            }

            if (listLotteryHistory.size() > 0)
            {
                // A new layout manager and adapter are built on each successful load, replacing
                // the earlier ones instead of updating them.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rvLotteryTransaction.setLayoutManager(layoutManager);

                // The adapter receives the rows together with the label "My Bid".
                LotteryHistoryAdapter lotteryHistoryAdapter = new LotteryHistoryAdapter(getActivity(), listLotteryHistory, "My Bid");
                lotteryHistoryAdapter.notifyDataSetChanged();
                rvLotteryTransaction.setAdapter(lotteryHistoryAdapter);

                tvLotteryLoad.setVisibility(View.GONE);
            }
            else
            {
                // On an empty list any earlier adapter is detached and tvLotteryLoad is shown.
                rvLotteryTransaction.setAdapter(null);
                tvLotteryLoad.setVisibility(View.VISIBLE);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A malformed body shows the label, but an adapter set by an earlier load stays
            // attached.
            tvLotteryLoad.setVisibility(View.VISIBLE);
        }
    }
}
