/*
 * Shows the signed-in user's fund history as a vertical list. onCreateView inflates the layout and
 * builds the API service in initialize. initComponent then reads the user id from shared
 * preferences and starts one asynchronous request for that id. The response callback parses the
 * JSON text into HistoryFunds entries in the list_history field, and sendToFundHistory either
 * hands that list to a new FundHistoryAdapter or shows the info text when nothing was parsed.
 * Failures end in a printed stack trace or a toast with the server's message, and the request is
 * not retried.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.pritador.project.os.pojo.HistoryFunds;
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

public class FundHistory extends Fragment {
    private FundHistoryAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView history_recycler;
    private TextView infoTextView;
    /**
     * Filled only by fundHistory and cleared at the start of initComponent. The adapter receives
     * this same list object through sendToFundHistory, so the fragment and the adapter share it.
     */
    ArrayList<HistoryFunds>list_history=new ArrayList<>();
    private RetroApi retroApi;//data request
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root= layoutInflater.inflate(R.layout.fragment_historys,container,false);

        // initialize must run before initComponent, because initComponent may start the request
        // that uses the retroApi field set in initialize.
        initialize();

        initComponent(root);

        return  root;
    }

    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // Every request in this fragment goes through the service created here from the Retrofit
        // instance returned by SSLPinning.getRetrofit().
        retroApi= SSLPinning.getRetrofit().create(RetroApi.class);

    }
    private void initComponent(View view) {
// Clearing first keeps rows from an earlier view of this fragment from appearing again beside the
// new response.
list_history.clear();
        String user_id;
        String userName;

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());//declaration
        // Both reads give null when the key is absent. Only the id decides whether a request is
        // sent; the name is read but not used here.
        user_id = sharedPreferences.getString( "sp_emp_id", null);
         userName = sharedPreferences.getString( "sp_emp_name", null);

        history_recycler=view.findViewById(R.id.recycler_history_his);
        infoTextView=view.findViewById(R.id.live_orders_info_tv_his);
        Log.d("USER_ID", "user_id: "+ user_id);

        // With no valid id, no request is made, so the list stays empty and only the toast
        // appears. The info text keeps whatever visibility the layout gives it.
        if (Validations.isValidString(user_id)){
            getHistoryList(user_id);
        }else {
            Toast.makeText(getActivity(), "Name NotFound!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getHistoryList(String user_id) {


        // Repeats the caller's check. Any exception thrown while enqueuing is printed and
        // swallowed, which leaves the list empty.
        if (Validations.isValidString(user_id)){
            try {

                initCall(user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initCall(String user_id) {
        try {
            // enqueue returns at once and delivers onResponse or onFailure later, which can be
            // after the fragment has left its activity.
            retroApi.getHistoryFund(user_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    // A detached fragment has no activity to use for toasts or as the adapter's
                    // context, so the response is dropped.
                    if (getActivity() == null) {
                        return;
                    }

                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {

                                // Exceptions from fundHistory are caught here, so a malformed body
                                // only prints a trace and leaves any rows parsed so far unshown.
                                fundHistory(jsonResponse);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }



                        } else {
                            System.out.println("dsegfff");
                            // Retrofit gives a successful response a null errorBody, so this path
                            // normally ends with only the log line. A toast appears only if an
                            // error body holds JSON with a message key.
                            JSONObject jObjError = null;
                            try {
                                if (response.errorBody() != null) {
                                    jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jObjError != null) {
                                    Toast.makeText(getActivity(),  jObjError.getString( "message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }else {

                        // Covers non-2xx codes. The error body must be JSON with a message key to
                        // produce a toast; any other body is printed and the user sees nothing.
                        try {
                            System.out.println("dsegfff");
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(),  jObjError.getString( "message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network and conversion failures are only printed, so the user gets no
                    // message and the list is never filled.
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendToFundHistory(ArrayList<HistoryFunds> list_history) {



        // An empty list leaves the recycler without an adapter and shows the info text instead.
        if (list_history.size()>0) {

            System.out.println(list_history.size());
            // Each call builds a new vertical layout manager and a new adapter over the same
            // list_history object.
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            history_recycler.setLayoutManager(linearLayoutManager);

            history_recycler.setAdapter(null);
            adapter = new FundHistoryAdapter(getActivity(), list_history);
            history_recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The info text is hidden only here, once at least one row is about to be shown.
            infoTextView.setVisibility(View.GONE);
        }else{

            infoTextView.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Expects an object whose Code field reads "200" and whose data field is an array of row
     * objects. optString gives "" for a missing Code, so that case goes to the message toast. Only
     * the "200" path calls sendToFundHistory, so an error code leaves the info text untouched.
     */
    private void fundHistory(String jsonResponse) {
        try {
            JSONObject jobj=new JSONObject(jsonResponse);
            String status = jobj.optString("Code");
            if (status.equals("200")) {

                JSONArray jsonArray=jobj.getJSONArray("data");

                for (int i=0;i<jsonArray.length();i++){

                    HistoryFunds historyFunds=new HistoryFunds();

                    JSONObject jsonObject=jsonArray.getJSONObject(i);

                    historyFunds.setDate(jsonObject.optString("date"));
                    historyFunds.setParticular(jsonObject.optString("particular"));
                    historyFunds.setCredited(jsonObject.optString("credited"));
                    // From here on getString is used, so a row missing debited, market, commission
                    // or time throws JSONException. The rows already added stay in list_history,
                    // but the loop stops and the list is never handed to the adapter.
                    historyFunds.setDebited(jsonObject.getString("debited"));
                    historyFunds.setMarket(jsonObject.getString("market"));
                    historyFunds.setCommission(jsonObject.getString("commission"));
                    historyFunds.setTime(jsonObject.getString("time"));

                    list_history.add(historyFunds);
                    System.out.println(list_history.size());
                }

                sendToFundHistory(list_history);
            }else{
                // Shows the server's message text, which is empty when the message key is missing.
                Toast.makeText(getActivity(), ""+jobj.optString("message"), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
