/*
 * A fragment listing the user's winning bids. onCreateView inflates the layout, initComponent
 * reads the stored user id and posts the request to run 300 ms later, and initialize then creates
 * the API service. The request is made with the key "Win". A Code "200" reply is turned into
 * BitTrasaction records and handed to a new TransactionAdapter. An empty list shows the info text
 * instead, and any other code shows the reply's message as a toast.
 */
package com.pritador.project.os;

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

public class Win extends Fragment {
    private RecyclerView transaction_recycler;
    private LinearLayoutManager linearLayoutManager;
    private TransactionAdapter transactionAdapter;
    private TextView info_tv;
    private TextView walletTextView;
    RetroApi retroApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.win_fragment, container, false);
        initComponent(view);
        // Runs after initComponent but before the posted request, because the Runnable cannot run
        // until onCreateView returns on the main thread. So retroApi is set by then.
        initialize();
        return view;
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view){
        SharedPreferences sharedPref = Validations.getSharedPreferences(getActivity());
        // Captured as final for the delayed Runnable. When it is null, getTrasactionList shows "ID
        // Not Found!" instead of calling the server.
        final String user_id = sharedPref.getString("sp_emp_id", null);
        final String user_name = sharedPref.getString("sp_emp_name", null);
        transaction_recycler=view.findViewById(R.id.recycler_transaction_win);
        info_tv=view.findViewById(R.id.live_orders_info_tv);
        if(Validations.isValidString("ab-games")) {
            // Handler() binds to the calling thread's looper, so the request starts on the main
            // thread after the 300 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // "Win" is the second argument to getTrasaction and selects which list is
                    // requested.
                    getTrasactionList(user_id, "Win");
                }
            },300);

        }else{
            Toast.makeText(getActivity(),"Name Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void getTrasactionList(String user_id,String key){
        if (Validations.isValidString(user_id)) {
            try {
                initCall(user_id,key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(getActivity(),"ID Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void initCall(String user_id,String key) {
        try {
            retroApi.getTrasaction(user_id,key).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Null once the fragment is detached. Returning here stops toasts and view
                    // updates that would need the activity.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String result=response.body();
                            Log.i("onSuccess", result);
                            try {
                                writeTv(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jObjError = null;
                            try {
                                // With no error body, "{}" is parsed and getString("message")
                                // throws JSONException, which is caught, so only the log line
                                // follows.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            // Any failure reading or parsing a non-success error body is caught,
                            // and only the log line follows.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure only logs, so the list and the info text keep whatever
                    // state they had.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void writeTv(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            // Example: {"Code":"200","data":[...]} fills the list. A numeric 200 also matches,
            // because optString turns it into "200".
            if (jsonObj.optString("Code").equals("200")) {

                // getJSONArray throws if data is missing or is not an array, and the catch below
                // then drops the whole reply.
                JSONArray trasaction=jsonObj.getJSONArray("data");
                ArrayList<BitTrasaction> transactionList=new ArrayList<>();
                for (int i=0;i<trasaction.length();i++){
                    BitTrasaction bitTrasaction=new BitTrasaction();
                    // Each element must hold all eleven keys. One missing key makes getString
                    // throw and discards the whole list, not just that row.
                    JSONObject jObjError = trasaction.getJSONObject(i);
                    bitTrasaction.setBazarName(jObjError.getString("bazar_name"));
                    bitTrasaction.setDate(jObjError.getString("date"));
                    bitTrasaction.setGame(jObjError.getString("game"));
                    bitTrasaction.setGameName(jObjError.getString("game_name"));
                    bitTrasaction.setGameType(jObjError.getString("game_type"));
                    bitTrasaction.setMoney(jObjError.getString("money"));
                    bitTrasaction.setStatus(jObjError.getString("status"));
                    // TransactionAdapter splits this on spaces into a date and a time, so it is
                    // expected as "<date> <time>".
                    bitTrasaction.setTime(jObjError.getString("time"));
                    bitTrasaction.setWalletTransfer(jObjError.getString("walletTransfer"));
                    bitTrasaction.setWiningAmount(jObjError.getString("winningAmount"));
                    bitTrasaction.setCommission(jObjError.getString("commission"));
                    transactionList.add(bitTrasaction);
                }
                sendToTrasaction(transactionList);
            } else {
                String message = jsonObj.optString("message");
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void sendToTrasaction(ArrayList<BitTrasaction> transactionList) {

        // Each non-empty reply gets a fresh layout manager and adapter, replacing the previous
        // ones.
        if(transactionList.size()>0) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            transaction_recycler.setLayoutManager(linearLayoutManager);
            transactionAdapter = new TransactionAdapter(getActivity(), transactionList);
            transactionAdapter.notifyDataSetChanged();
            transaction_recycler.setAdapter(transactionAdapter);
            info_tv.setVisibility(View.GONE);
        }
        else{
            // An empty list only shows the info text; an adapter attached by an earlier call stays
            // in place.
            info_tv.setVisibility(View.VISIBLE);
        }
    }
}
