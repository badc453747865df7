/*
 * Runs the main screen after login. It greets the user, rotates a two-page banner, blinks a label,
 * scrolls a marquee, lists bazars fetched from the server and shows the wallet balance. onCreate
 * wires the views and listeners, initComponent builds the UI and starts a timer, and initialize
 * creates retroApi and requests the marquee message. Each onResume calls refreshAmt, which starts
 * two asynchronous requests: the bazar reply flows through writeTv into the local database and
 * sendToBazar into the RecyclerView, and the wallet reply flows through wallet and sendToWallet
 * into preferences and the balance label. onDestroy unregisters the broadcast receiver and cancels
 * the timer.
 */
package com.pritador.project.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.cont.AppData;
import com.pritador.project.os.cont.DBHelper;
import com.pritador.project.os.pojo.BazarList;
import com.pritador.project.os.pojo.BazarResponse;
import com.pritador.project.os.pojo.DataItem;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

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

public class DashBoard extends AppCompatActivity {
    private static final String TAG = "DashBoard";
    private TextView live;
    private TextView nameGamerTv, view_text_in, txt_marquee;
    private TextView walletTextView, info_tv;
    LinearLayout layout_king_bazar, layout_star_line, layout_super_spade;


    ViewDialoque viewDialoque;
    RetroApi retroApi;

    private BazarAdapter bazarAdapter;
    private ArrayList<BazarList> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    /**
     * Registered with two filters in onCreate and unregistered once in onDestroy; that single
     * unregisterReceiver call removes every filter registered for this receiver.
     */
    private BroadcastReceiver receiver;
    /**
     * Flips the banner on a background thread from initComponent until onDestroy cancels it.
     */
    private Timer timer;

    private RecyclerView bazar_rview;
    /**
     * Cleared in initComponent, then filled one row per bazar as writeTv parses a reply.
     */
    private DBHelper db;
    private ViewPager viewPager;
    CustomSwipe customSwipe;
    String dp_id, name, mobile;

    /**
     * The order of setup matters: views must be found before initialize, because the marquee
     * callback writes txt_marquee. Everything onResume uses (retroApi, walletTextView,
     * bazar_rview, db) must be set here, since onResume runs right after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // getSupportActionBar returns null when the theme has no action bar, so this call needs a
        // theme that supplies one.
        getSupportActionBar().hide();
        // Any of these extras may be null. Without a name extra the greeting uses the stored
        // sp_emp_name (initComponent).
        dp_id = getIntent().getStringExtra("dp_id");
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");

        layout_star_line = (LinearLayout) findViewById(R.id.layout_star_line);
        layout_king_bazar = (LinearLayout) findViewById(R.id.layout_king_bazar);
        layout_super_spade = (LinearLayout) findViewById(R.id.layout_super_spade);

        initComponent(dp_id, name, mobile);


        viewDialoque = new ViewDialoque(this);
        initialize();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Only broadcasts that match the registered filters reach this receiver, so the
                // action is not null here.
                switch (intent.getAction()) {

                    case "LOGIN_SUCCESS":
                        Toast.makeText(context, "sdfds4", Toast.LENGTH_SHORT).show();
                        System.out.println("sdfds4");
                        break;

                    case "YES_ACTION":
                        Toast.makeText(context, "Token13", Toast.LENGTH_SHORT).show();

                        break;
                    case "token_broadcast":
                        Toast.makeText(context, "Token", Toast.LENGTH_SHORT).show();

                        break;
                }

                // Retrieving the stored FCM token
                String refreshedToken = AppData.getmInstant(DashBoard.this).getToken();
                System.out.println("token13" + refreshedToken);

                FirebaseMessaging.getInstance().subscribeToTopic("news");
                String token = AppData.getmInstant(DashBoard.this).getToken();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Logs "null" while the instance token is not available yet.
                    Log.d("TOKEN", String.valueOf(FirebaseInstanceId.getInstance().getToken()));
                }
            }
        };
        // TOKEN_BRODCAST is the "token_broadcast" action that FirebaseInstantId sends when a token
        // is issued or refreshed.
        registerReceiver(receiver, new IntentFilter(FirebaseInstantId.TOKEN_BRODCAST));
        // YES_ACTION is broadcast by FireBaseMessagingService.notifyUser each time a push
        // notification is posted.
        registerReceiver(receiver, new IntentFilter("YES_ACTION"));

        // Each of the three tiles opens its own list screen with no extras.
        layout_star_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoard.this, ActivityStarLineBazarList.class);
                startActivity(intent);
            }
        });

        layout_king_bazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoard.this, ActivityKingBazarList.class);
                startActivity(intent);
            }
        });

        layout_super_spade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoard.this, ActivityWacSsg.class);
                startActivity(intent);
            }
        });
    }

    private void initialize() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor);

        OkHttpClient client = okHttpClient.build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();


        // Every request in this class (marquee, bazar list, wallet) goes through this retroApi, so
        // it has to be set before onResume calls refreshAmt.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        getAppmsgApi();
    }


    /**
     * Only name is used from the three arguments. A non-null name overrides the stored sp_emp_name
     * in the greeting.
     */
    private void initComponent(String dp_id, String name, String mobile) {


        viewPager = (ViewPager) findViewById(R.id.view_pager_dashboard);
        customSwipe = new CustomSwipe(DashBoard.this);

        viewPager.setAdapter(customSwipe);
        viewPager.setClipToPadding(false);

        db = new DBHelper(this);
        // Empties the saved bazar table before the first refresh, so writeTv's saveData calls
        // start from an empty table when the activity is created.
        db.deletTable();

        bazar_rview = findViewById(R.id.recycler_view_bazar);

        info_tv = findViewById(R.id.live_orders_info_tv);
        nameGamerTv = (TextView) findViewById(R.id.name_gamer_tv);
        live = (TextView) findViewById(R.id.live_chat);
        walletTextView = findViewById(R.id.wallet_text_vs);
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(DashBoard.this);
        String emp_id = sharedPreferences.getString("sp_emp_id",null);
        String emp_name = sharedPreferences.getString("sp_emp_name",null);
        // If neither the extra nor the preference is set, string concatenation shows "Welcome,
        // null".
        nameGamerTv.setText("Welcome, "+(name != null ? name : emp_name));

        view_text_in = (TextView) findViewById(R.id.text_v_game_app);
        txt_marquee = (TextView) findViewById(R.id.txt_marquee);
        Animation ViewText = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        ViewText.setDuration(1000); // duration - one second
        ViewText.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        // INFINITE with REVERSE gives an endless fade-out then fade-in, each lasting 1000 ms, so
        // one full blink takes 2 seconds.
        ViewText.setRepeatCount(Animation.INFINITE);
        ViewText.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the view will fade back in
        view_text_in.startAnimation(ViewText);

        // A marquee TextView only scrolls while it is selected or focused.
        txt_marquee.setSelected(true);

        timer = new Timer();
        MyTimerTask myTimerTask = new MyTimerTask();
        // The first flip comes after 2000 ms, then one every 4000 ms.
        timer.scheduleAtFixedRate(myTimerTask, 2000, 4000);

    }
    /**
     * run() is called on the Timer's own thread, so the page change is posted to the UI thread,
     * where ViewPager must be changed. Below KitKat the task does nothing.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DashBoard.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Toggles between pages 0 and 1. Any page other than 0, for example page
                        // 2, goes back to 0.
                        if (viewPager.getCurrentItem() == 0) {
                            viewPager.setCurrentItem(1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                });
            }
        }

    }

    /**
     * No request is made when the id fails Validations.isValidString. refreshAmt passes the
     * constant "ab-games" here, not a user id.
     */
    private void getBazarList(String emp_id) {
        if (Validations.isValidString(emp_id)) {
            try {
                initCall(emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the main
     * thread, which is why they can show toasts and touch views.
     */
    private void initCall(String admin_id) {
        try {

            retroApi.getBazar(admin_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // A 2xx reply with a body is parsed by writeTv. A 2xx reply without one falls
                    // back to the error body, or to "{}" when that is also missing.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String list = response.body();

                            try {
                                writeTv(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                // With "{}", getString("message") throws JSONException, so no
                                // toast appears.
                                Toast.makeText(DashBoard.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // For a non-2xx reply, the error body is expected to be JSON with a
                        // message. A missing body or bad JSON is caught by the broad catch and
                        // only printed.
                        try {
                            System.out.println("dsegfff");
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(DashBoard.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures are only printed, and the list on screen is left unchanged.
                    t.printStackTrace();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a reply such as {"Code":"200","data":[...]}. optString turns a numeric Code 200 into
     * "200" as well, so both forms pass. A missing message gives an empty toast.
     */
    private void writeTv(String response) {


        try {
            System.out.println("any");
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.optString("Code").equals("200")) {


                JSONArray jsonArray = jsonObject.getJSONArray("data");

                ArrayList<DataItem> list = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    BazarResponse bazarResponse = new BazarResponse();

                    DataItem dataItem = new DataItem();

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // getString throws if any of these five keys is missing, which ends the whole
                    // parse. holiday_status is optional and becomes "" when absent.
                    dataItem.setBazarName(jsonObject1.getString("bazar_name"));
                    dataItem.setOpenTime(jsonObject1.getString("open_time"));
                    dataItem.setCloseTime(jsonObject1.getString("close_time"));
                    dataItem.setResult(jsonObject1.getString("result"));
                    dataItem.setStatus(jsonObject1.getString("status"));
                    dataItem.setHoliday_status(jsonObject1.optString("holiday_status"));
                    // Every bazar gets the same drawable, both in the list and in the database.
                    dataItem.setIcon(R.drawable.shri_devi);

                    list.add(dataItem);

                    bazarResponse.setData(list);
                    System.out.println(list.size());
                    // Rows are saved as they are parsed, so a JSONException on a later element
                    // leaves the earlier rows saved while sendToBazar is never reached.
                    db.saveData(jsonObject1.getString("bazar_name"),
                            jsonObject1.getString("open_time"),
                            jsonObject1.getString("close_time"),
                            jsonObject1.getString("result"),
                            R.drawable.shri_devi
                    );
                }

                sendToBazar(list);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every refresh, replacing the previous one. An empty list hides the
     * RecyclerView content behind the info message instead.
     */
    private void sendToBazar(ArrayList<DataItem> list) {

        if (list.size() > 0) {
            System.out.println(list.size());
            linearLayoutManager = new LinearLayoutManager(DashBoard.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // A new LinearLayoutManager is vertical by default, so this lays out the same way as
            // the configured field would.
            bazar_rview.setLayoutManager(new LinearLayoutManager(DashBoard.this));
            bazarAdapter = new BazarAdapter(DashBoard.this, list);
            bazarAdapter.notifyDataSetChanged();
            bazar_rview.setAdapter(bazarAdapter);
            info_tv.setVisibility(View.GONE);
        } else {
            info_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label is reset to "0.0" before validation. An invalid or missing sp_emp_id therefore
     * leaves "0.0" shown and makes no request.
     */
    private void getWallet(String emp_id) {
        walletTextView.setText("0.0");
        if (Validations.isValidString(emp_id)) {
            try {
                initCallWallet(emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same reply handling as initCall, with wallet taking the place of writeTv.
     */
    private void initCallWallet(String emp_id) {
        try {

            retroApi.getWallet(emp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String list = response.body();

                            try {
                                wallet(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                // With the "{}" fallback, getString throws JSONException inside
                                // the same try, so no toast is shown.
                                Toast.makeText(DashBoard.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            System.out.println("dsegfff");
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(DashBoard.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overloads the public wallet(View) click handler. optString turns a numeric data value such
     * as 150.5 into "150.5", and a missing data key becomes "".
     */
    private void wallet(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.optString("Code").equals("200")) {

                String wallet = jsonObject.optString("data");
                System.out.println(wallet);
                sendToWallet(wallet);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {

        System.out.println(wallet);

        // A value rejected by Validations.isValidString gives a toast and leaves the label as
        // getWallet set it.
        if (Validations.isValidString(wallet)) {
            SharedPreferences.Editor editor = Validations.getSharedPreferences(DashBoard.this).edit();
            editor.putString("sp_wallet", wallet);
            // apply schedules the write in the background, and commit then writes the same edits
            // synchronously on the main thread.
            editor.apply();
            editor.commit();
            walletTextView.setText(wallet);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * These public methods take a View, the signature Android uses for layout onClick handlers.
     * Each one opens a single screen.
     */
    public void history(View view) {
        startActivity(new Intent(this, ReportsFragment.class));
    }


    public void wallet(View view) {
        startActivity(new Intent(this, PayrollFragment.class));
    }


    public void games(View view) {
    }


    public void more(View view) {
        startActivity(new Intent(this, MoreFragment.class));
    }

    /**
     * Each tap starts two new requests without cancelling ones still in flight.
     */
    public void reload(View view) {
        refreshAmt();
    }

    /**
     * The bazar list is always requested for "ab-games", and the wallet for the stored sp_emp_id.
     * Both are asynchronous, so either reply may arrive first.
     */
    private void refreshAmt(){
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String emp_id = sharedPreferences.getString("sp_emp_id", null);
        getBazarList("ab-games");
        getWallet(emp_id);
    }

    /**
     * getInt also accepts a numeric string such as "200". A null body becomes "{}", whose getInt
     * throws a JSONException that is only logged. A non-2xx reply is ignored, and the marquee
     * keeps its layout text.
     */
    private void getAppmsgApi() {
        retroApi.getAppMsg("ab-games").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        final JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                        if(jsonObject.getInt("Code") == 200){
                            txt_marquee.setText(jsonObject.getString("app_msg"));
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "JSONException " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Runs after onCreate on first launch and again every time the screen returns, so both amounts
     * are fetched each time it becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshAmt();
    }

    @Override
    protected void onDestroy() {
        // Both were started in onCreate, so they go with this activity.
        unregisterReceiver(receiver);
        // cancel stops future flips, but a task already running may still post one last flip.
        timer.cancel();
        super.onDestroy();
    }
}
