/*
 * Shows one history list in a RecyclerView, fetched for the stored user id with the event code
 * "P". onCreateView finds the views and schedules the fetch 300 ms later, then builds retroApi.
 * initCall shows a dialog, posts a session-check event and enqueues the request. The callback
 * hands the String body to writeTv, which parses the JSON into InstantWarliModel rows in the
 * shared trans_list. It then passes them to sendToTrasaction, which fills the list or shows the
 * empty-state text.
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

public class InstantWarliMyBidFragment extends Fragment {
    private TextView walletTextView;

    private RecyclerView rvTransaction;
    private TextView tvTransaction;

    private InstantWarliAdapter instantWarliAdapter;
    private LinearLayoutManager linearLayoutManager;
    ProgressDialog progress;

    private ViewDialoque viewDialoque;
    RetroApi retroApi;
    /**
     * Rows accumulate here across responses and only initialize clears it, so within one view
     * lifetime each successful response appends its rows after those already held.
     */
    ArrayList<InstantWarliModel> trans_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instant_warli_fragment_layout, container, false);
        viewDialoque = new ViewDialoque(getActivity());
        // initComponent runs before initialize, but the fetch it schedules only runs after this
        // method returns, so retroApi is already assigned when initCall uses it.
        initComponent(view);
        initialize();
        return view;
    }

    private void initialize() {
        // The field outlives onCreateView, so clearing here drops rows left from an earlier view
        // of this same fragment instance.
        trans_list.clear();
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
        // Every request below goes through this interface, created from the Retrofit instance that
        // SSLPinning.getRetrofit() returns.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }


    private void initComponent(View view) {
        SharedPreferences sharedPreference = Validations.getSharedPreferences(getActivity());
        // user_id is null when the key was never stored; getTrasactionList then shows "ID Not
        // Found!" instead of calling the server.
        String user_id = sharedPreference.getString("sp_emp_id", null);
        String mobile_no = sharedPreference.getString("sp_emp_name", null);
        rvTransaction = (RecyclerView) view.findViewById(R.id.rvTransaction);
        tvTransaction = (TextView) view.findViewById(R.id.tvTransaction);
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the delayed run can touch views and show toasts.
        final Handler handler = new Handler();
        if (Validations.isValidString("ab-games")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached during the 300 ms wait, and without an activity
                    // there is no context for the dialog or toasts, so the fetch is dropped.
                    if (getActivity() == null) return;
                    getTrasactionList(user_id, "P");
                }
            }, 300);
        } else {
            Toast.makeText(getActivity(), "Name Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gate before the network call: only a user_id that Validations.isValidString accepts reaches
     * initCall, and anything else only raises a short toast.
     */
    private void getTrasactionList(String user_id, String event) {
        if (Validations.isValidString(user_id)) {
            try {
                initCall(user_id, event);
            } catch (Exception e) {
                // Exceptions thrown while building or enqueueing the call are printed and
                // swallowed, which leaves the screen as it was.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initCall(String user_id, String event) {
        // Both callbacks hide this dialog, so it closes whether the call completes or fails.
        viewDialoque.showDialog();
        // A CheckSessionLogoutEvent goes onto the default EventBus ahead of every request,
        // whatever the call's outcome.
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        // Asks for this user's history with the given event code and the fixed arguments 0 and 10.
        // The body arrives as a plain String and is parsed by hand in writeTv.
        retroApi.instantWarliHistory(user_id, event ,0,10)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Hidden before the detach check, so the dialog closes even when the
                        // response arrives after the fragment has left its activity.
                        viewDialoque.hideDialog();
                        if (getActivity() == null) return;
                        // Non-2xx responses and null bodies are ignored silently and leave the
                        // current list on screen; only onFailure reports a network error.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String res = response.body();
                                try {
                                    writeTv(res);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        viewDialoque.hideDialog();
                        Validations.networkError(getActivity());
                    }
                });
    }

    /**
     * Reads the "data" array only when "Code" reads "200"; any other code leaves the screen
     * unchanged.
     */
    private void writeTv(String response) {
        try {
            JSONObject res_obj = new JSONObject(response);
            // optString turns a numeric 200 into "200", so both {"Code":200} and {"Code":"200"}
            // pass, while a missing key gives "" and fails the check.
            String code = res_obj.optString("Code");
            if (code.equals("200")) {
                JSONArray dataArray = res_obj.getJSONArray("data");
                // An entry missing a key, or holding a non-numeric value for an int field, throws
                // JSONException. For example, with three entries where the second lacks "time",
                // one row stays in trans_list and sendToTrasaction is never reached.
                for (int i = 0; i < dataArray.length(); i++) {
                    InstantWarliModel trans_item = new InstantWarliModel();
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    trans_item.setBazar_name(jsonObject.getString("bazar_name"));
                    trans_item.setTransaction_id(jsonObject.getString("transaction_id"));
                    trans_item.setRound_id(jsonObject.getInt("round_id"));
                    trans_item.setDate(jsonObject.getString("date"));
                    trans_item.setGame(jsonObject.getInt("game"));
                    trans_item.setPoint(jsonObject.getInt("point"));
                    trans_item.setStatus(jsonObject.getString("status"));
                    trans_item.setWinningPoint(jsonObject.getInt("winningPoint"));
                    trans_item.setCommission(jsonObject.getString("commission"));
                    trans_item.setWalletTransfer(jsonObject.getInt("walletTransfer"));
                    trans_item.setTime(jsonObject.getString("time"));
                    trans_list.add(trans_item);
                }
                // Passes the whole field, so rows from earlier responses in this view are shown
                // again alongside the new ones.
                sendToTrasaction(trans_list);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh vertical layout manager and adapter on each call and hides the empty text.
     * With no rows it only shows that text, and any adapter set earlier stays in place.
     */
    private void sendToTrasaction(ArrayList<InstantWarliModel> transArrayList) {
        if (transArrayList.size() > 0) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvTransaction.setLayoutManager(linearLayoutManager);
            instantWarliAdapter = new InstantWarliAdapter(getActivity(), transArrayList);
            instantWarliAdapter.notifyDataSetChanged();
            rvTransaction.setAdapter(instantWarliAdapter);
            tvTransaction.setVisibility(View.GONE);
        } else {
            tvTransaction.setVisibility(View.VISIBLE);
        }
    }
}
