/*
 * Fetches the user's winning history and lists it through AdapterGame1. onCreate reads the
 * IS_SSG_ENABLE flag from the arguments set by newInstance. onCreateView wires the views,
 * schedules the request and then builds retroApi from SSLPinning. The flag chooses which endpoint
 * initCall queries. writeTv turns the JSON body into BitTrasaction rows, and sendToTrasaction
 * either shows them or shows the info text when the list is empty.
 */
package com.pritador.project.os;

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

public class WinFragment extends Fragment {
    private RecyclerView transaction_recycler;
    private LinearLayoutManager linearLayoutManager;
    private TextView info_tv,walletTextView;
    RetroApi retroApi;
    private AdapterGame1 transactionAdapter;

    /**
     * This default is overwritten in onCreate, where a missing key yields false.
     */
    private boolean isSSGEnable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless a Bundle was set, so the fragment must be created
        // through newInstance.
        isSSGEnable = getArguments().getBoolean("IS_SSG_ENABLE", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.win_fragment, container, false);
        initComponent(view);
        initialize();
        return view;
    }

    /**
     * Stores the flag in the argument Bundle so that onCreate can read it back when the fragment
     * is recreated.
     */
    public static WinFragment newInstance(boolean isSSGEnable) {
        WinFragment fragment = new WinFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_SSG_ENABLE", isSSGEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initialize()
    {
        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient=new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();

        Gson gson=new GsonBuilder()
                .setLenient()
                .create();
        // This instance is built but not used; the pinned client below serves the calls
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        retroApi= SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view) {

        final SharedPreferences sharedPreferences= Validations.getSharedPreferences(getActivity());
        // A missing key gives null here, which getTrasactionList passes to isValidString before
        // any request is made.
        final String user_id = sharedPreferences.getString("sp_emp_id", null);
        String name = sharedPreferences.getString("sp_emp_name", null);

        transaction_recycler = (RecyclerView) view.findViewById(R.id.recycler_transaction_win);
        info_tv=(TextView)view.findViewById(R.id.live_orders_info_tv);

        if (Validations.isValidString("ab-games"))
        {
            // The Runnable goes to this thread's looper and runs after onCreateView returns, so
            // initialize has already set retroApi when initCall uses it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTrasactionList(user_id, "Win");
                }
            }, 300);
        } else {
            Toast.makeText(getActivity(),"Name Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void getTrasactionList(String id, String status)
    {
        // Only an id accepted by isValidString reaches initCall; otherwise the user gets a toast
        // and no request is made.
        if (Validations.isValidString(id))
        {
            try {
                initCall(id,status);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }else {
          Toast.makeText(getActivity(),"ID Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void initCall(String id, String status){
        try {
            Call<String> call = null;
            // When true the call is getGame1 with the fixed "302" argument; when false it is
            // wacCasinoHistory with "Won".
            if (isSSGEnable)
                call = retroApi.getGame1(id,"302");
            else
                call = retroApi.wacCasinoHistory(id, "Won");

            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so views can be touched here.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A detached fragment has no activity, and toasts or view updates would fail,
                    // so the response is dropped.
                    if (getActivity() == null) return;
                    if(response.isSuccessful()) {
                        if (response.body() != null) {
                            String resp = response.body();
                            try {
                                writeTv(resp);
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                // A successful response with no body usually has no error body
                                // either. The "{}" then parses, but getString("message") throws
                                // JSONException, which is caught and printed.
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else{
                        try {
                            // For a non-2xx response the error body must be JSON with a "message"
                            // field. A null error body, non-JSON text or a missing field all end
                            // in the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures are only printed, so the list and info text stay as they
                    // were.
                    t.printStackTrace();
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void writeTv(String resp){
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // optString returns "" for a missing Code and turns a numeric 200 into "200", so both
            // a string and a number code match.
            String response_code = jsonObject.optString("Code");
            if (response_code.equals("200")) {
                // A missing or non-array "data" throws JSONException, which is caught below, so no
                // list is shown.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<BitTrasaction> list = new ArrayList<>();
                for (int i=0; i<jsonArray.length(); i++) {
                    BitTrasaction bitTrasaction = new BitTrasaction();
                    JSONObject j1 = jsonArray.getJSONObject(i);

                    // The mapping is gametypeid to bazar name, created to date, transactiontime to
                    // time, gamekey to wallet transfer and amount to winning amount. All other
                    // fields are blank and the status is fixed at "WIN". Any missing key aborts
                    // the whole list.
                    bitTrasaction.setBazarName(j1.getString("gametypeid"));
                    bitTrasaction.setDate(j1.getString("created"));
                    bitTrasaction.setGame("");
                    bitTrasaction.setGameName("");
                    bitTrasaction.setGameType("");
                    bitTrasaction.setMoney("");
                    bitTrasaction.setStatus("WIN");
                    bitTrasaction.setTime(j1.getString("transactiontime"));
                    bitTrasaction.setWalletTransfer(j1.getString("gamekey"));
                    bitTrasaction.setWiningAmount(j1.getString("amount"));
                    bitTrasaction.setCommission("");

                    list.add(bitTrasaction);
                }

                sendToTrasaction(list);
            }
            else {
                // A missing message gives "", so the toast can be empty.
                String response_message = jsonObject.optString("message");
                Toast.makeText(getActivity(),""+response_message,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToTrasaction(ArrayList<BitTrasaction> transaction_data_list) {
        // A new layout manager and adapter are built on each call, replacing any earlier list. An
        // empty result leaves the recycler untouched and shows info_tv instead.
        if (transaction_data_list.size() > 0) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transaction_recycler.setLayoutManager(linearLayoutManager);
            transactionAdapter = new AdapterGame1(getActivity(), transaction_data_list);
            transactionAdapter.notifyDataSetChanged();
            transaction_recycler.setAdapter(transactionAdapter);
            info_tv.setVisibility(View.GONE);
        } else {
            info_tv.setVisibility(View.VISIBLE);
        }
    }
}
