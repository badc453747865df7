/*
 * Shows the signed-in user's exchange winnings in a list and refreshes it whenever the screen
 * resumes. It shares its layout and request shape with the "my_bid" fragment, but sends an
 * encrypted "win" selector instead of "bet". Each response row is read into an
 * ExchangeHistoryModel using result-specific keys such as status and commission. The rows are then
 * shown through ExchangeHistoryAdapter in "win" mode, or the empty-state label is shown instead.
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
 * Views and retroApi are set in onCreateView, and onResume relies on both being non-null before it
 * sends the request.
 */
public class ExchangeWinFragment extends Fragment {

    private RecyclerView rvExchangeTransaction;
    private TextView tvExchangeLoad;
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the bids listing, so the view ids below are the same two.
        final View view = inflater.inflate(R.layout.exchange_fragment_layout, container, false);
        // initComponent runs before initialize, and both finish before onResume can call
        // exchangeHistoryApi.
        initComponent(view);
        initialize();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new request, so the list always reflects the latest server state
        // when the user returns.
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

        // All requests from this fragment go through the Retrofit instance from
        // SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view) {
        rvExchangeTransaction = view.findViewById(R.id.rvExchangeTransaction);
        tvExchangeLoad = view.findViewById(R.id.tvExchangeLoad);
        // The dialog is built against the hosting activity and is hidden in both callbacks.
        viewDialoque = new ViewDialoque(getActivity());
    }

    private void exchangeHistoryApi() {
        try {
            SharedPreferences sharedpreferences = Validations.getSharedPreferences(getActivity());
            // If nothing was saved under "sp_emp_id" this is null, and it is still handed to
            // encryption below.
            String sp_emp_id = sharedpreferences.getString("sp_emp_id", null);
            // Posted before each request; subscribers of CheckSessionLogoutEvent run once per
            // fetch.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            final MCrypt mCrypt = new MCrypt();
            // The id and the literal "win" are each encrypted and hex-encoded; 0 and 10 are sent
            // unchanged on every call.
            Call<String> call = retroApi.exchangeHistory(
                    MCrypt.bytesToHex(mCrypt.encrypt(sp_emp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt("win")),
                    0,
                    10);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden unconditionally, so an HTTP error still dismisses the dialog.
                    viewDialoque.hideDialog();
                    // Only a successful status with a body reaches parsing; otherwise the current
                    // list stays on screen.
                    if (response.isSuccessful() && response.body() != null) {
                        final String body = response.body();
                        exchangeHistoryApiResponse(body);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    // Network-level failures show the shared error message and leave the list
                    // untouched.
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            // Exceptions while preparing the call are printed only, and no request goes out.
            e.printStackTrace();
        }
    }

    /**
     * Parses one response page into models and either installs a new adapter or shows the empty
     * label.
     */
    private void exchangeHistoryApiResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // If "data" is missing or not an array, this throws and the catch shows the label.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            final ArrayList<ExchangeHistoryModel> exchangeHistoryModel = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                final ExchangeHistoryModel model = new ExchangeHistoryModel();
                final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // "result_date" fills the same date slot the bids screen fills from "bet_date".
                model.setBetDate(jsonObject1.getString("result_date"));
                model.setMarketId(jsonObject1.getString("marketId"));
                // Here the payable amount comes from "payableAmount", not "amount" as in the bids
                // listing.
                model.setPayableAmount(jsonObject1.getString("payableAmount"));
                model.setTransactionType(jsonObject1.getString("transactionType"));
                model.setTransactionId(jsonObject1.getString("transactionId"));
                // Status and commission are set only by this fragment, so the "win" adapter mode
                // has these fields to show.
                model.setStatus(jsonObject1.getString("status"));
                model.setCommissionAmount(jsonObject1.getString("commissionAmount"));
                // A single row lacking any of these eight keys throws and drops the whole page.
                model.setBetTime(jsonObject1.getString("created"));
                exchangeHistoryModel.add(model);
            }
            // For example, 2 valid rows install a 2-item adapter and hide the label; zero rows
            // clear the list and show the label.
            if (exchangeHistoryModel.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvExchangeTransaction.setLayoutManager(manager);
                ExchangeHistoryAdapter exchangeHistoryAdapter = new ExchangeHistoryAdapter(getActivity(), exchangeHistoryModel,"win");
                // Called on a new adapter before it is attached, so it has no visible effect
                // beyond setAdapter itself.
                exchangeHistoryAdapter.notifyDataSetChanged();
                rvExchangeTransaction.setAdapter(exchangeHistoryAdapter);
                tvExchangeLoad.setVisibility(View.GONE);
            } else {
                // Setting a null adapter removes rows from a previous resume when the server now
                // returns none.
                rvExchangeTransaction.setAdapter(null);
                tvExchangeLoad.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable responses fall back to the empty-state label.
            tvExchangeLoad.setVisibility(View.VISIBLE);
        }
    }
}
