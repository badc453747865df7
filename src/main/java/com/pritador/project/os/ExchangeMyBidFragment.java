/*
 * Shows the signed-in user's exchange bets in a list, fetched again each time the screen resumes.
 * onCreateView finds the views and builds the API client, and onResume then sends the request. The
 * request carries the stored employee id and the word "bet", each encrypted with MCrypt and
 * hex-encoded. The callback parses the JSON "data" array into ExchangeHistoryModel rows and either
 * fills the RecyclerView or shows the empty-state label.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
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

/**
 * Fragment for the "my_bid" listing; both views and retroApi must be set in onCreateView before
 * onResume fires a request.
 */
public class ExchangeMyBidFragment extends Fragment {

    private RecyclerView rvExchangeTransaction;
    private TextView tvExchangeLoad;
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        final View view = inflater.inflate(R.layout.exchange_fragment_layout, container, false);
        // Views are looked up first, then the client is built; both finish before onResume, which
        // needs rvExchangeTransaction, tvExchangeLoad and retroApi.
        initComponent(view);
        initialize();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen re-requests and rebuilds the list
        // rather than reusing the last result.
        exchangeHistoryApi();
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

        // Calls go through the Retrofit instance returned by SSLPinning.getRetrofit(); retroApi is
        // the only client this class keeps.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view) {
        rvExchangeTransaction = view.findViewById(R.id.rvExchangeTransaction);
        tvExchangeLoad = view.findViewById(R.id.tvExchangeLoad);
        // The dialog is hidden in both network callbacks below.
        viewDialoque = new ViewDialoque(getActivity());
    }

    private void exchangeHistoryApi() {
        try {
            SharedPreferences sharedpreferences = Validations.getSharedPreferences(getActivity());
            // Null when no id was ever stored under "sp_emp_id".
            String sp_emp_id = sharedpreferences.getString("sp_emp_id", null);
            // Posted on the default EventBus before every request, so any subscriber runs once per
            // fetch.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            final MCrypt mCrypt = new MCrypt();
            // Both string arguments are encrypted and then hex-encoded; the last two arguments are
            // the fixed values 0 and 10 on every call.
            Call<String> call = retroApi.exchangeHistory(
                    MCrypt.bytesToHex(mCrypt.encrypt(sp_emp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt("bet")),
                    0,
                    10);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden first, so the dialog closes even when the response is an error.
                    viewDialoque.hideDialog();
                    // A non-2xx status or an empty body leaves the list and label exactly as they
                    // were.
                    if (response.isSuccessful() && response.body() != null) {
                        final String body = response.body();
                        exchangeHistoryApiResponse(body);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    // A transport failure (no connection, timeout) shows the shared network error
                    // message instead of touching the list.
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building or queuing the request, including from
            // encryption, is only printed; no request is sent and the screen is unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Turns the raw response string into models and decides between the list and the empty label;
     * runs on the callback thread Retrofit uses for enqueue.
     */
    private void exchangeHistoryApiResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A body without a "data" array throws here and lands in the catch, which shows the
            // empty label.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            final ArrayList<ExchangeHistoryModel> exchangeHistoryModel = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                final ExchangeHistoryModel model = new ExchangeHistoryModel();
                final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Every key is read with getString, so one row missing any of these twelve keys
                // throws and discards the whole page, not just that row.
                model.setBetDate(jsonObject1.getString("bet_date"));
                model.setMarketId(jsonObject1.getString("marketId"));
                // The server's "amount" goes into the payable-amount slot, and "created" below
                // becomes the bet time.
                model.setPayableAmount(jsonObject1.getString("amount"));
                model.setTransactionType(jsonObject1.getString("transactionType"));
                model.setTransactionId(jsonObject1.getString("transactionId"));
                model.setBetTime(jsonObject1.getString("created"));
                model.setRun(jsonObject1.getString("run"));
                model.setMarketName(jsonObject1.getString("marketName"));
                model.setRate(jsonObject1.getString("rate"));
                model.setRunnerName(jsonObject1.getString("runnerName"));
                model.setStake(jsonObject1.getString("stake"));
                model.setBetType(jsonObject1.getString("betType"));
                exchangeHistoryModel.add(model);
            }
            // For example, 3 rows yield a fresh layout manager and adapter with the label hidden;
            // an empty "data" array takes the else branch.
            if (exchangeHistoryModel.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvExchangeTransaction.setLayoutManager(manager);
                // The "my_bid" argument is what distinguishes this listing from the win fragment,
                // which passes "win" to the same adapter.
                ExchangeHistoryAdapter exchangeHistoryAdapter = new ExchangeHistoryAdapter(getActivity(), exchangeHistoryModel, "my_bid");
                exchangeHistoryAdapter.notifyDataSetChanged();
                rvExchangeTransaction.setAdapter(exchangeHistoryAdapter);
                tvExchangeLoad.setVisibility(View.GONE);
            } else {
                // Detaching the adapter clears rows left from an earlier resume, so an emptied
                // history does not keep showing stale bets.
                rvExchangeTransaction.setAdapter(null);
                tvExchangeLoad.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON is treated like an empty result from the user's point of view.
            tvExchangeLoad.setVisibility(View.VISIBLE);
        }
    }

}
