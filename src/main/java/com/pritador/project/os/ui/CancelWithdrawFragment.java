/*
 * Shows the user's wallet balance and a list of withdrawal records, and lets a record be
 * cancelled. onCreateView inflates the layout and calls initComponent, which reads the user id
 * from shared preferences, builds retroApi and then enqueues the wallet and history requests.
 * Responses arrive as raw strings and are parsed with org.json: wallet updates the balance label
 * and stored balance, fundHistory fills list_history, and sendToFundHistory binds that list to the
 * RecyclerView. CancelWithdraw posts a cancellation and reloads the history when it succeeds. One
 * ViewDialoque is shown while the wallet and cancel calls run.
 */
package com.pritador.project.os.ui;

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
import com.pritador.project.os.Adapter.AdapterCancelWithdraw;
import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.pojo.CancelWithdraw;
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

public class CancelWithdrawFragment extends Fragment {

    /**
     * This single list is filled by fundHistory and handed to the adapter. It is cleared before
     * each history parse, so a reload replaces the rows instead of appending to them.
     */
    ArrayList<CancelWithdraw> list_history = new ArrayList<>();

    RetroApi retroApi;

    private RecyclerView history_recycler;
    private TextView infoTextView;

    ViewDialoque viewDialoque;

    TextView wallet_tTextView;
    /**
     * Stays null until the first non-empty history arrives, which is why every notify call checks
     * it first.
     */
    AdapterCancelWithdraw adapterFund;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cancel_withdraw, container, false);
        viewDialoque = new ViewDialoque(getActivity());
        // The label must be found before initComponent runs, because getWallets writes to it
        // straight away.
        wallet_tTextView = v.findViewById(R.id.wallet_text_v_payment_wallet);
        initComponent(v);
        return v;
    }

    private void initComponent(View v) {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());

        // Reads null when the key is missing. getWallets and getHistoryList both check the id with
        // isValidString and send nothing when it fails.
        String user_id = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);
        history_recycler = v.findViewById(R.id.recycler_history_his);
        infoTextView = v.findViewById(R.id.live_orders_info_tv_his);
        // Must run before the two requests below, since both of them go through retroApi.
        initialize();
        Log.d("USER_ID", "user_id: " + user_id);
        // Both requests are enqueued together, so their callbacks may finish in either order. They
        // update different views, so the order does not matter.
        getWallets(user_id);
        if (Validations.isValidString(user_id)) {
            getHistoryList(user_id);
        } else {
            Toast.makeText(getActivity(), "Name NotFound!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // The pinned client is the one actually used for requests
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void getWallets(String user_id) {
        // Resets the label to a zero balance until wallet replaces it. The label keeps this value
        // if the request fails or returns no balance.
        wallet_tTextView.setText("point " + "0.0");
        if (Validations.isValidString(user_id)) {
            // The dialog is shown only when a request will actually be sent, and initCallWallet
            // hides it in both its response and failure paths.
            viewDialoque.showDialog();
            try {
                initCallWallet(user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getHistoryList(String user_id) {
        if (Validations.isValidString(user_id)) {
            try {
                initCall(user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enqueues the history request for this user id. It is also called again after a successful
     * cancel, to reload the list.
     */
    private void initCall(String user_id) {

        try {
            retroApi.getCancelWithdrawHistory(user_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);

                    // The callback can arrive after the fragment has been detached. Toasts and
                    // view updates need the activity, so the callback stops here when it is gone.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess withdraw", response.body());
                            String jsonResponse = response.body();
                            try {
                                // Clearing first means a repeated load, such as the one after a
                                // cancel, shows only the rows the server returned this time.
                                list_history.clear();
                                fundHistory(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Refreshes an existing adapter even when fundHistory took a branch
                            // that did not rebind it.
                            if (adapterFund != null) {
                                adapterFund.notifyDataSetChanged();
                            }
                        } else {
                            System.out.println("dsegfff");
                            JSONObject jsonObject = null;
                            try {
                                // With no body and no error body, "{}" is parsed, so
                                // getString("message") then throws a JSONException. The catch
                                // below swallows it and no toast is shown.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");

                        }
                    } else {
                        try {
                            System.out.println("dsegfff");

                            // A non-2xx reply is expected to carry JSON with a message. A missing
                            // or non-JSON error body is caught and only printed.
                            JSONObject jsonObject2 = new JSONObject(
                                    response.errorBody().string());
                            Toast.makeText(getActivity(),
                                    jsonObject2.getString("message"),
                                    Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    // A network failure is only printed; list_history and the RecyclerView keep
                    // whatever they showed before.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Branches on the Code field. With 200 it reads the data array into CancelWithdraw objects;
     * with 203 and the text No Record Found it shows the empty state; with any other code it
     * toasts the server message.
     */
    private void fundHistory(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // optString coerces values to strings, so a numeric 200 and the string "200" both
            // match here.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    CancelWithdraw fundModel = new CancelWithdraw();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // optString returns an empty string for a missing date, particular or
                    // credited. getString on the remaining keys throws when a key is absent, which
                    // jumps to the outer catch: the rows added so far stay in list_history and
                    // sendToFundHistory is skipped.
                    fundModel.setDate(object.optString("date"));
                    fundModel.setParticular(object.optString("particular"));
                    fundModel.setCredited(object.optString("credited"));
                    fundModel.setDebited(object.getString("debited"));
                    fundModel.setMarket(object.getString("market"));
                    fundModel.setCommission(object.getString("commission"));
                    fundModel.setTime(object.getString("time"));
                    fundModel.setPayment_id(object.getString("payment_id"));
                    fundModel.setId(object.getString("id"));

                    list_history.add(fundModel);
                    System.out.println(list_history.size());
                }

                sendToFundHistory(list_history);
            } else if (jsonObject.optString("data").equalsIgnoreCase("No Record Found") && jsonObject.optString("Code").equals("203")) {
                // The list was just cleared by initCall, so it is empty. For
                // {"Code":"203","data":"No Record Found"}, sendToFundHistory therefore makes
                // infoTextView visible.
                sendToFundHistory(list_history);
            } else {
                // Any other code shows the server's message. The empty-string prefix yields an
                // empty toast when message is missing.
                Toast.makeText(getActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty list gets a fresh vertical layout manager and a new adapter on every call, and
     * the empty-state text is hidden. An empty list shows that text instead.
     */
    private void sendToFundHistory(ArrayList<CancelWithdraw> list_history) {
        if (list_history.size() > 0) {
            System.out.println(list_history.size());
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            history_recycler.setLayoutManager(linearLayoutManager);
            // The fragment itself is passed to the adapter along with the list.
            adapterFund = new AdapterCancelWithdraw(getActivity(), list_history, CancelWithdrawFragment.this);
            history_recycler.setAdapter(adapterFund);
            adapterFund.notifyDataSetChanged();
            infoTextView.setVisibility(View.GONE);
        } else {
            infoTextView.setVisibility(View.VISIBLE);
            if (adapterFund != null) {
                adapterFund.notifyDataSetChanged();
            }
        }
    }

    private void initCallWallet(String user_id) {
        try {
            retroApi.getWallet(user_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    // The dialog is hidden before the detach check, so it is dismissed even when
                    // the fragment is already gone.
                    viewDialoque.hideDialog();
                    if (getActivity() == null) return;

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                wallet(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");

                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            System.out.println("dsegfff");

                            JSONObject jsonObject2 = new JSONObject(
                                    response.errorBody().string());
                            Toast.makeText(getActivity(),
                                    jsonObject2.getString("message"),
                                    Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void wallet(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // Only Code 200 updates the balance. For {"Code":"200","data":"250"}, data is read as
            // the string "250" and handed to sendToWallet.
            if (jsonObject.optString("Code").equals("200")) {
                String wallet = jsonObject.optString("data");
                System.out.println(wallet);
                sendToWallet(wallet);
            } else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {
        System.out.println(wallet);
        // Validations.isValidString decides whether the balance is usable. A rejected value only
        // produces a toast, and the label keeps its zero value.
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The balance is written under sp_wallet, in the same preferences the user id is read
            // from.
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
            // For a balance of "250" the label becomes point 250.
            wallet_tTextView.setText("point " + wallet);
        } else {
            Toast.makeText(getActivity(), "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a cancellation for the withdrawal id whid with the given reason, reading the user id
     * from preferences again on each call. On success it toasts the data field and reloads the
     * history through initCall; the wallet label is not refreshed here. A non-2xx reply only
     * dismisses the dialog.
     */
    public void CancelWithdraw(String whid, String reason) {
        viewDialoque.showDialog();
        String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
        retroApi.CancelWithdraw(user_id, whid, reason).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not JSON or has no data key, the exception is caught
                        // before initCall, so the list is not reloaded.
                        jsonObject = new JSONObject(response.body());
                        Log.i("onSuccess cancel", jsonObject.toString());
                        Toast.makeText(getActivity(), "" + jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        initCall(user_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dialog is always dismissed, but the toast is shown only while the fragment
                // is still attached.
                viewDialoque.hideDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to cancel withdraw!", Toast.LENGTH_SHORT).show();
                }
                t.printStackTrace();

            }
        });

    }
}
