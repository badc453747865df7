/*
 * Builds the account menu screen. It inflates the layout and wires each row to open another
 * screen. It fills the greeting, phone number and avatar from saved preferences, and creates the
 * API client that the logout and share actions use. onCreateView must run first, because it looks
 * up the views and sets retroApi, which initLogoutCall and shareLink both dereference. Logout
 * sends the stored employee id to the server and, on a non-empty successful reply, clears saved
 * credentials and returns to MainActivity. Share asks the server for an install link, then hands
 * it to the system share chooser.
 */
package com.pritador.project.os.ui.notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.ActivityBankDetails;
import com.pritador.project.os.ActivityHighestWinners;
import com.pritador.project.os.ActivityWebView;
import com.pritador.project.os.CheckSessionLogoutEvent;
import com.pritador.project.os.ContactUs;
import com.pritador.project.os.DailyBhav;
import com.pritador.project.os.HowToPlay;
import com.pritador.project.os.MainActivity;
import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.WalletsReport;
import com.pritador.project.os.paymero.LiveResultActivity;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;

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

public class ProfileFragment extends Fragment {


    /**
     * Log tag used by shareLink when it logs the parsed share response.
     */
    private static final String TAG = "Notifications";
    private LinearLayout aboutLinearLayout;
    private LinearLayout profileLinearLayout;
    private ImageView ivUserPhoto;
    private LinearLayout privLinearLayout;
    private LinearLayout howTextView;
    private LinearLayout shareTextView;
    private LinearLayout switchTextView;
    private LinearLayout contactTextView,jodi_charts, layout_profile,panel_chart,llCheckLiveResult,llHighestWinners;
    private RetroApi retroApi;
    LinearLayout bank_l_l;
    TextView txt_mobile, txt_username, txt_location, txt_app_version;
    /**
     * Progress dialog shown by shareLink and hidden again in both of its callbacks.
     */
    ViewDialoque viewDialoque;
    LinearLayout bhavTextView;

    LinearLayout layout_winner_of_the_day,llWalletTransfer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        txt_mobile = view.findViewById(R.id.txt_mobile);

        layout_winner_of_the_day = view.findViewById(R.id.layout_winner_of_the_day);
        txt_location = view.findViewById(R.id.txt_location);
        txt_app_version = view.findViewById(R.id.txt_app_version);
        txt_username = view.findViewById(R.id.txt_username);
        bank_l_l = view.findViewById(R.id.bank_l_l);
        ivUserPhoto = view.findViewById(R.id.ivUserPhoto);
        layout_profile = view.findViewById(R.id.layout_profile);

        // Built from getActivity() while the view is created, so the fragment must already be
        // attached to an activity at this point.
        viewDialoque = new ViewDialoque(getActivity());
        // Must run before the listener setup below, because it assigns the row fields that those
        // setOnClickListener calls dereference.
        initView(view);

        txt_app_version.setText("App Version "+"2.0");


        layout_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        bank_l_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent perIntent = new Intent(getActivity(), ActivityBankDetails.class);
                startActivity(perIntent);
            }
        });


        profileLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        privLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wal_history = new Intent(getActivity(), WalletsReport.class);
                startActivity(wal_history);
            }
        });
        howTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent perIntent = new Intent(getActivity(), HowToPlay.class);
                startActivity(perIntent);
            }
        });

        layout_winner_of_the_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();
            }
        });
        switchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The employee id is read at click time, not copied from the value read further
                // down, so a later change to preferences is picked up. If the key was never
                // stored, null is passed straight to the logout request.
                SharedPreferences sp = Validations.getSharedPreferences(getActivity());
                String empId = sp.getString("sp_emp_id",null);
                initLogoutCall(empId);
            }
        });
        contactTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent perIntent = new Intent(getActivity(), ContactUs.class);
                startActivity(perIntent);
            }
        });
        llCheckLiveResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent perIntent = new Intent(getActivity(), LiveResultActivity.class);
                startActivity(perIntent);
            }
        });

        llHighestWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent perIntent = new Intent(getActivity(), ActivityHighestWinners.class);
                startActivity(perIntent);
            }
        });

        bhavTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                {
                    Intent perIntent = new Intent(getActivity(), DailyBhav.class);
                    startActivity(perIntent);
                }
            }
        });

        panel_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent perIntent = new Intent(getActivity(), ActivityWebView.class);
                // Sends the extra key type with value chart for ActivityWebView to read.
                perIntent.putExtra("type","chart");
                startActivity(perIntent);
            }
        });


        // Preferences are read once per view creation, so edits made elsewhere appear only when
        // the view is inflated again.
        SharedPreferences sp = Validations.getSharedPreferences(getActivity());
        String empId = sp.getString("sp_emp_id", null);
        // If the name key is missing, getString returns null and string concatenation renders the
        // greeting as "Hi , null".
        txt_username.setText("Hi , "+sp.getString("sp_emp_name", null));
        txt_mobile.setText(sp.getString("sp_emp_contact", null));
        txt_location.setText("");
        String gender = sp.getString("sp_emp_gender", null);
        // The match is exact and case-sensitive. "Male" selects the male image, any other non-null
        // value such as "male" selects the female one, and null leaves the image from the layout.
        if(gender!=null){
            if(gender.equals("Male")){
                ivUserPhoto.setImageResource(R.drawable.userphoto_male);
            }else{
                ivUserPhoto.setImageResource(R.drawable.userphoto_female);
            }
        }


        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response that pass
        // through this client.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // The API client actually used comes from the pinned Retrofit instance
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);



        return view;

    }

    /**
     * Looks up the menu rows by id. Resource ids and field names do not always match what a row
     * does; for example, privLinearLayout opens WalletsReport in the listener above.
     */
    private void initView(View view) {
        profileLinearLayout = view.findViewById(R.id.profile_linear_l);
        jodi_charts = view.findViewById(R.id.about_jodi_panel);
        panel_chart = view.findViewById(R.id.about_panel);
        privLinearLayout = view.findViewById(R.id.privacy_policy_l_l);
        howTextView = view.findViewById(R.id.how_tv_more);
        llHighestWinners = view.findViewById(R.id.llHighestWinners);
        shareTextView = view.findViewById(R.id.share_linear);
        switchTextView = view.findViewById(R.id.switch_user_tv);
        contactTextView = view.findViewById(R.id.contact_us_tv);
        llCheckLiveResult = view.findViewById(R.id.llCheckLiveResult);
        bhavTextView = view.findViewById(R.id.bhav_more);
    }


    /**
     * Sends the logout request asynchronously. Retrofit on Android delivers the callbacks on the
     * main thread, so they can touch views and start activities directly. The parameter receives
     * the stored employee id.
     */
    private void initLogoutCall(String session_id){
        try {

            retroApi.logout(session_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // The reply may arrive after the fragment has been detached. Returning here
                    // avoids using a null activity for preferences and intents.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                SharedPreferences sp = Validations.getSharedPreferences(getActivity());
                                SharedPreferences.Editor editor = sp.edit();
                                // Only these four keys are removed. The name and gender keys stay,
                                // while the id and contact used for the next login are cleared.
                                editor.remove("sp_emp_contact");
                                editor.remove("sp_emp_contact_status");
                                editor.remove("sp_emp_id");
                                editor.remove("sp_password");
                                editor.apply();
                                // MainActivity is started first and the host activity is then
                                // finished, so Back does not return to this logged-in screen.
                                Intent logoutIntent = new Intent(getActivity(), MainActivity.class);
                                startActivity(logoutIntent);
                                getActivity().finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                JSONObject jObjError = null;

                                // A 2xx reply with a null body lands here. Without an error body
                                // the text falls back to "{}", so getString("message") throws a
                                // JSONException that is caught, and no toast appears.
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
                            // For a non-2xx reply, a missing error body, non-JSON text or a
                            // missing message key each throw inside this block. The broad catch
                            // absorbs them, so the user sees nothing.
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
                    // Network failures are only printed. The user gets no message and stays on
                    // this screen.
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Shows the progress dialog and posts a CheckSessionLogoutEvent on the default EventBus to its
     * subscribers before the request is sent. The dialog stays up until one of the two callbacks
     * hides it.
     */
    public void shareLink(){
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        // The fixed argument "ab-games" is passed to the ShareLink endpoint unchanged.
        retroApi.ShareLink("ab-games").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before the detached-fragment check, so every reply closes
                // it.
                viewDialoque.hideDialog();
                if (getActivity() == null) return;
                try {
                    String link="";
                    // A null body, as on a non-2xx reply, becomes "{}". getInt("Code") then throws
                    // a JSONException, which is caught below, so nothing is shown.
                    JSONObject response_obj = new JSONObject(response.body() != null ? response.body() : "{}");
                    Log.d(TAG, "onResponse: "+response_obj);
                    if(response_obj.getInt("Code")==200){
                        JSONArray data_ar=response_obj.getJSONArray("data");
                        // Each pass overwrites link, so the last element wins. For data
                        // [{link:a},{link:b}] the shared link is b. An empty array leaves link as
                        // "", and the share text ends with no URL.
                        for(int i=0;i<data_ar.length();i++){
                            link=data_ar.getJSONObject(i).getString("link");
                        }
                        // labelRes is the application's label string resource, resolved with
                        // getString and used as the share subject.
                        int stringId = getActivity().getApplicationInfo().labelRes;
                        String appName = getActivity().getPackageName();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
                        share.putExtra(Intent.EXTRA_TEXT, "Install this cool application:  "+link );
                        startActivity(Intent.createChooser(share, "Share link:"));
                    }else{
                        // optString returns "" when message is absent, so the toast may be empty.
                        Toast.makeText(getActivity(), response_obj.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                // Any transport failure, such as no connection or a timeout, is reported through
                // Validations.networkError rather than a toast here.
                Validations.networkError(getActivity());
            }
        });

    }

}
