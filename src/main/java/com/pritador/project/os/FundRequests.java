/*
 * Shows the signed-in user's fund requests as a vertical list under a header with the app name and
 * the stored mobile number. onCreateView hands the inflated view to initComponent, which reads
 * preferences, fills the header, builds the API service and, when a valid user id exists, enqueues
 * one request. The callback parses the JSON text into FundRequest objects held in list_found.
 * sendToFundRequest then either attaches a FundRequestAdapter over that list or shows the info
 * text. Errors are printed or shown as a toast with the server's message.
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
import com.pritador.project.os.pojo.FundRequest;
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

public class FundRequests extends Fragment {
    private FundRequestAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView fund_request_recycler;
    private TextView infoTextView;
    private RetroApi retroApi;//data request
    /**
     * Shared with the adapter by reference. It is cleared at the start of initComponent and
     * appended to by fundRequest, so one response fills it once per view.
     */
    ArrayList<FundRequest> list_found = new ArrayList<>();
    private TextView lblAppName, lblMobile;//declaration

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fund_request, container, false);

        initComponent(view);

        return view;
    }

    private void initComponent(View view) {
        // Clearing first stops a recreated view from showing rows from an earlier response next to
        // new ones.
        list_found.clear();

        String user_id, userName, user_mob;
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());//sp
        user_id = sharedPreferences.getString("sp_emp_id", null);//sp
        userName = sharedPreferences.getString("sp_emp_name", null);
        fund_request_recycler = view.findViewById(R.id.recycler_history_his_request);
        infoTextView = view.findViewById(R.id.live_orders_info_tv_his_request);
        lblMobile = view.findViewById(R.id.lblMobile); //XML

        lblAppName = view.findViewById(R.id.lblAppName);

        // A missing contact key gives null, which the TextView shows as empty text.
        user_mob=sharedPreferences.getString("sp_emp_contact",null);
        lblMobile.setText(user_mob);
        String app_name = getString(R.string.app_name);


        lblAppName.setText(app_name);
        // Must run before getFundRequest, since initCall uses the retroApi field set here. It runs
        // even when the id check below fails.
        initialize();
        // Without a valid id, no request is sent, and the list and info text stay as the layout
        // left them.
        if (Validations.isValidString(user_id)) {
            getFundRequest(user_id);
        } else {
            Toast.makeText(getActivity(), "Name NotFound!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getFundRequest(String user_id) {
        if (Validations.isValidString(user_id)) {
            try {

                initCall(user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initCall(String user_id) {
        try {
            // Results arrive later through the callback, possibly after the fragment has detached;
            // the first check in onResponse handles that case.
            retroApi.getFundRequest(user_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // With no activity there is no context for toasts or the adapter, so the
                    // response is ignored.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {

                                // Any exception from parsing is printed here, and rows already
                                // added stay in the list without being shown.
                                fundRequest(jsonResponse);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            JSONObject jObjError = null;
                            try {
                                // Retrofit gives a successful response a null errorBody, so this
                                // parses "{}". The getString below then throws JSONException,
                                // which is caught, leaving only the log line.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {

                        try {

                            // Covers non-2xx codes. The error body must be JSON with a message key
                            // to produce a toast; any other body is printed and the user sees
                            // nothing.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network and conversion failures are only printed, so no toast or empty-state
                    // text appears.
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendToFundRequest(ArrayList<FundRequest> list_found) {
        // An empty list shows the info text and attaches no adapter. A non-empty list gets a fresh
        // adapter and a new vertical layout manager each time.
        if (list_found.size() > 0) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            fund_request_recycler.setLayoutManager(linearLayoutManager);
            fund_request_recycler.setAdapter(null);
            adapter = new FundRequestAdapter(getActivity(), list_found);
            fund_request_recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            infoTextView.setVisibility(View.GONE);
        } else {

            infoTextView.setVisibility(View.VISIBLE);

        }
    }

    private void fundRequest(String jsonResponse) {
        try {
            JSONObject jobj = new JSONObject(jsonResponse);
            // optString turns a numeric 200 into the text "200", so both numeric and string codes
            // match. A missing key gives "" and takes the message branch.
            String status = jobj.optString("Code");

            if (status.equals("200")) {

                JSONArray jsonArray = jobj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    FundRequest fundRequest = new FundRequest();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    fundRequest.setDate(jsonObject.optString("date"));
                    fundRequest.setId(jsonObject.optString("id"));
                    fundRequest.setAmount(jsonObject.optString("amount"));
                    // attachment, admin_allot, type, time, get_way and note use getString, so a
                    // row missing any of them throws JSONException. The catch below then skips
                    // sendToFundRequest, and rows added so far are never shown.
                    fundRequest.setAttachment(jsonObject.getString("attachment"));
                    fundRequest.setStatus(jsonObject.optString("status"));
                    fundRequest.setAdminAllot(jsonObject.getString("admin_allot"));
                    fundRequest.setType(jsonObject.getString("type"));
                    fundRequest.setTime(jsonObject.getString("time"));
                    fundRequest.setGet_way(jsonObject.getString("get_way"));
                    fundRequest.setNote(jsonObject.getString("note"));


                    list_found.add(fundRequest);
                }

            } else {
                Toast.makeText(getActivity(), "" + jobj.optString("message"), Toast.LENGTH_SHORT).show();

            }
            // Runs after both branches, so a reply without code 200 still updates the view. Since
            // initComponent cleared the list, that shows the info text alongside the toast.
            sendToFundRequest(list_found);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // retroApi is created from the Retrofit instance returned by SSLPinning.getRetrofit(), and
        // every request in this fragment goes through it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }


}
