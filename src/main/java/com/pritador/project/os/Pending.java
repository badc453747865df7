/*
 * Loads the current user's pending transactions from the server and lists them in a RecyclerView.
 * onCreateView inflates the layout, then initComponent binds the views and schedules the fetch 300
 * ms later, while initialize sets retroApi. Because of the delay, retroApi is assigned before the
 * Runnable calls getTrasactionList. initCall enqueues the request with status "pending", and
 * writeTv parses the data array into BitTrasaction objects added to trans_list. sendToTrasaction
 * then attaches an adapter, or shows the info text when nothing was parsed.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.pritador.project.os.pojo.BitTrasaction;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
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

/**
 * Hosted by an activity; each UI call in the response callback goes through getActivity(), which
 * returns null once the fragment is detached.
 */
public class Pending extends Fragment {
    RetroApi retroApi;

    private RecyclerView transaction_recycler;
    private LinearLayoutManager linearLayoutManager;
    private TransactionAdapter transactionAdapter;
    /**
     * Collects the parsed rows. It is cleared in initialize each time the view is created, so a
     * recreated view starts empty, and the same list object is handed to TransactionAdapter.
     */
    ArrayList<BitTrasaction> trans_list = new ArrayList<>();
    private TextView info_tv, walletTextView;
    ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pending_fragment, container, false);
        initComponent(view);


        // Runs after initComponent but before the delayed fetch fires, so retroApi is ready when
        // getTrasactionList runs.
        initialize();

        return view;
    }

    private void initialize() {
        trans_list.clear();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://payapp.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);

        Retrofit retrofit = builder.build();
        // The API client comes from the pinned Retrofit instance, not the one built above
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    private void initComponent(View view) {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());
        // Read once here and captured by the Runnable; a null id reaches getTrasactionList, which
        // shows "ID Not Found!" when Validations.isValidString rejects it.
        String user_id = sharedPreferences.getString("sp_emp_id", null);
        String UserName = sharedPreferences.getString("sp_emp_name", null);
        transaction_recycler = (RecyclerView) view.findViewById(R.id.recycler_transaction_pending);
        info_tv = (TextView) view.findViewById(R.id.live_orders_info_tv);
        if (Validations.isValidString("ab-games")) {
            // A no-argument Handler uses the current thread's Looper, here the main thread, so the
            // request starts 300 ms later, after onCreateView has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTrasactionList(user_id, "pending");
                }
            }, 300);


        } else {
            Toast.makeText(getActivity(), "Name Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTrasactionList(String userId, String status) {
        if (Validations.isValidString(userId)) {
            try {
                initCall(userId, status);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initCall(String userId, String status) {
        try {
            retroApi.getTrasaction(userId, status).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Returns early when the fragment is no longer attached, because the toasts
                    // and the adapter need a Context; a reply that arrives after the user has left
                    // is dropped.
                    if (getActivity() == null) return;
                    JSONObject jsonObj_ = null;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());
                            String spDepUser = response.body();
                            try {
                                writeTv(spDepUser);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            try {

                                // Guarded, so a missing errorBody leaves jsonObj_ null and the
                                // toast below is skipped.
                                if (response.errorBody() != null) jsonObj_ = new JSONObject(response.errorBody().string());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            try {
                                if (jsonObj_ != null) Toast.makeText(getActivity(), "" + jsonObj_.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {

                            // Any exception while reading or parsing the error body is caught
                            // here, and the log line below still runs.
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), "" + jsonObj.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Called for network errors or conversion failures; the toast is shown only
                    // while the fragment is attached.
                    throwable.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load transactions. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each array element must have every key read below, because getString throws JSONException on
     * a missing one. That ends the loop, and the catch skips sendToTrasaction, so rows added so
     * far stay in trans_list but are not shown. Example: if the second of two elements lacks
     * commission, the first is added, the parse stops on the second, and the list stays empty on
     * screen.
     */
    private void writeTv(String trasactionRes) {
        JSONObject object = null;
        try {
            object = new JSONObject(trasactionRes);
            // Code is compared as a string, so a missing Code gives "" and leads to the message
            // toast in the else branch.
            if (object.optString("Code").equals("200")) {

                // getJSONArray throws if data is absent or is not an array, which ends the parse
                // with nothing shown.
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    BitTrasaction bitTrasaction = new BitTrasaction();
                    JSONObject jsonObjec = jsonArray.getJSONObject(i);

                    bitTrasaction.setBazarName(jsonObjec.getString("bazar_name"));
                    bitTrasaction.setDate(jsonObjec.getString("date"));
                    bitTrasaction.setGame(jsonObjec.getString("game"));
                    bitTrasaction.setGameName(jsonObjec.getString("game_name"));
                    bitTrasaction.setGameType(jsonObjec.getString("game_type"));
                    bitTrasaction.setMoney(jsonObjec.getString("money"));
                    bitTrasaction.setStatus(jsonObjec.getString("status"));
                    bitTrasaction.setTime(jsonObjec.getString("time"));
                    bitTrasaction.setWalletTransfer(jsonObjec.getString("walletTransfer"));
                    bitTrasaction.setWiningAmount(jsonObjec.getString("winningAmount"));
                    bitTrasaction.setCommission(jsonObjec.getString("commission"));
                    trans_list.add(bitTrasaction);
                }
                // Called once after the loop with the whole list; an empty data array reaches it
                // with size 0, and only info_tv is shown.
                sendToTrasaction(trans_list);

            } else {
                Toast.makeText(getActivity(), "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new vertical layout manager and adapter on each call, rather than updating an
     * existing adapter.
     */
    private void sendToTrasaction(ArrayList<BitTrasaction> transaction) {
        if (transaction.size() > 0) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transaction_recycler.setLayoutManager(linearLayoutManager);
            transactionAdapter = new TransactionAdapter(getActivity(), transaction);
            transactionAdapter.notifyDataSetChanged();
            transaction_recycler.setAdapter(transactionAdapter);
            // info_tv is hidden when rows exist and shown when the list is empty.
            info_tv.setVisibility(View.GONE);
        } else {
            info_tv.setVisibility(View.VISIBLE);
        }

    }

}
