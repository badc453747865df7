/*
 * Shows one starline bazar's menu: it reads the bazar name, time, date and status from the
 * launching intent, fetches the player's wallet balance and the bazar's enabled games through the
 * shared RetroApi, and opens a bet screen for whichever game is tapped. Wallet fetches run on
 * create, on each resume and on the reload icon; the balance is written to txt_wallet_amount and,
 * when valid, cached under sp_wallet. The games list is requested once, filtered to entries with
 * status 1 and laid out in a three-column grid. Each launcher in this class passes the same extras
 * (bid, open, close, name, time, date, status), with name set to the game's label.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.Adapter.StarLineBazarGamesAdapter;
import com.pritador.project.os.pojo.BazarGamesModel;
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

public class ActivityStarLineGame extends AppCompatActivity {

    RetroApi retroApi;

    TextView txt_wallet_amount,game_name_tv;
    ImageView img_back,img_loader,img_tripple_patti_game,img_single_digit_game,img_double_patti_game,img_single_patti_game;
    /**
     * open and close stay empty strings in this class and are forwarded unchanged as extras;
     * bazar, bazar_id, time, date and status are overwritten in onCreate by intent extras, which
     * yield null when an extra is missing.
     */
    String open = "", close = "",user_id,name,bazar = "",bazar_id = "",time = "",date = "",status = "";
    private RecyclerView rvBazarGames;
    private TextView tvBazarNotFound;
    ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_game);
        getSupportActionBar().hide();

        viewDialoque = new ViewDialoque(this);
        txt_wallet_amount = findViewById(R.id.txt_wallet_amount);
        img_back = findViewById(R.id.img_back);
        img_loader = findViewById(R.id.img_loader);
        img_tripple_patti_game = findViewById(R.id.img_tripple_patti_game);
        img_single_digit_game = findViewById(R.id.img_single_digit_game);
        img_double_patti_game = findViewById(R.id.img_double_patti_game);
        img_single_patti_game = findViewById(R.id.img_single_patti_game);
        rvBazarGames = findViewById(R.id.rvBazarGames);
        tvBazarNotFound = findViewById(R.id.tvBazarNotFound);
        game_name_tv = findViewById(R.id.game_name_tv);

        bazar_id = getIntent().getStringExtra("bazar_id");
        // bazar must be present: it is upper-cased for the title, sent as the key of the games
        // request and forwarded as the bid extra.
        bazar = getIntent().getStringExtra("bazar");
        time = getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        status = getIntent().getStringExtra("status");

        //get user Id from preferences
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        // user_id is null when no login is stored; getWallet checks it with
        // Validations.isValidString before any request is made.
        user_id = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        // retroApi, used by both the wallet and the games requests, is created from
        // SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        //get player wallet amount
        getWallet(user_id);

        // Unlike the wallet, the games list is fetched only here, so it is loaded once per
        // activity creation; the loading dialog stays up until the request answers or fails.
        getStarlineBazarGamesApi();

        game_name_tv.setText(bazar.toUpperCase());

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_loader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload icon refetches only the balance; the games grid is left as it is.
                getWallet(user_id);
            }
        });
        img_single_digit_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile builds its bet-screen intent from the same fields, and only name
                // changes, carrying the label of the chosen game type.
                Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineGameSingleDigit.class);
                intent.putExtra("bid", bazar);
                intent.putExtra("open", open);
                intent.putExtra("close", close);
                intent.putExtra("name", "Single Digits");
                intent.putExtra("time", time);
                intent.putExtra("date", date);
                intent.putExtra("status", status);
                startActivity(intent);
            }
        });
        img_single_patti_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineGameSinglePatti.class);
                intent.putExtra("bid", bazar);
                intent.putExtra("open", open);
                intent.putExtra("close", close);
                intent.putExtra("name", "Single Patti");
                intent.putExtra("time", time);
                intent.putExtra("status", status);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        });
        img_double_patti_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineGameSinglePatti.class);
                intent.putExtra("bid", bazar);
                intent.putExtra("open", open);
                intent.putExtra("close", close);
                intent.putExtra("name", "Double Patti");
                intent.putExtra("time", time);
                intent.putExtra("status", status);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        });
        img_tripple_patti_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineGameTriplePatti.class);
                intent.putExtra("bid", bazar);
                intent.putExtra("open", open);
                intent.putExtra("status", status);
                intent.putExtra("close", close);
                intent.putExtra("name", "Triple Patti");
                intent.putExtra("time", time);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on launch the wallet is requested twice;
        // returning from a bet screen refreshes the balance here.
        super.onResume();
        //get player wallet amount
        getWallet(user_id);
    }
    /**
     * Requests are made only when the id passes Validations.isValidString; any exception thrown
     * while starting the call is printed and dropped, leaving the last shown balance in place.
     */
    private void getWallet(String empId) {
        if (Validations.isValidString(empId)) {
            try {
                initCallWallet(empId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrofit delivers the callbacks on the main thread, so they may touch views and show
     * toasts.
     */
    private void initCallWallet(String id) {
        try {
            retroApi.getWallet(id)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                            System.out.println(response);
                            // A 2xx reply with a body is handed to wallet(); otherwise the code
                            // tries to read a JSON error body and toast its message field.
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
                                    System.out.println("dsegfff");
                                    // jsonObject stays null when the error body is absent or not
                                    // JSON, and the second try then catches the
                                    // NullPointerException, so no toast appears in that case.
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(response.errorBody().string());
                                    } catch (JSONException | NullPointerException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        Toast.makeText(ActivityStarLineGame.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    Log.i("onEmptyResponse", "Returned empty response");
                                }
                            } else {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response.errorBody().string());
                                    Toast.makeText(ActivityStarLineGame.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.i("onEmptyResponse", "Returned empty response");
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success is judged by a Code field inside the JSON, independent of the HTTP status; optString
     * coerces numbers, so {"Code":200,"data":"150"} and {"Code":"200","data":"150"} both call
     * sendToWallet("150"), while a missing Code yields "" and goes to the message toast.
     */
    private void wallet(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.optString("Code").equals("200")) {
                String a = jsonObject.optString("data");
                System.out.println(a);
                sendToWallet(a);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text view is updated before validation, so an invalid value still replaces the shown
     * balance; only a value that passes isValidString is stored under sp_wallet, otherwise a
     * not-found toast is shown.
     */
    private void sendToWallet(String walletStatus) {
        System.out.println(walletStatus);
        txt_wallet_amount.setText(walletStatus);
        if (Validations.isValidString(walletStatus)) {

            SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", walletStatus);
            editor.apply();
            editor.commit();

        } else {
            Toast toast = Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT);
            toast.show();
        }

    }


    /**
     * Has the public void (View) form that layout android:onClick attributes require; opens the DP
     * motor bet screen with the same extras as the tile listeners.
     */
    public void layout_star_line_dp_motor(View view) {
        Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineDPMotor.class);
        intent.putExtra("bid", bazar);
        intent.putExtra("open", open);
        intent.putExtra("status", status);
        intent.putExtra("close", close);
        intent.putExtra("name", "DP MOTOR");
        intent.putExtra("time", time);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    /**
     * Same pattern as the DP motor handler, targeting the SP motor screen.
     */
    public void layout_star_line_sp_motor(View view) {
        Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineSPMotor.class);
        intent.putExtra("bid", bazar);
        intent.putExtra("open", open);
        intent.putExtra("status", status);
        intent.putExtra("close", close);
        intent.putExtra("name", "SP MOTOR");
        intent.putExtra("time", time);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    /**
     * Same pattern, targeting the two digit panel screen.
     */
    public void layout_star_line_two_digit_panel(View view) {
        Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineTwoDigitPanel.class);
        intent.putExtra("bid", bazar);
        intent.putExtra("open", open);
        intent.putExtra("status", status);
        intent.putExtra("close", close);
        intent.putExtra("name", "TWO DIGIT PANEL");
        intent.putExtra("time", time);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    /**
     * Same pattern, targeting the choice panna screen.
     */
    public void layout_star_line_choice_panna(View view) {
        Intent intent = new Intent(ActivityStarLineGame.this, ActivityStarLineChoicePanna.class);
        intent.putExtra("bid", bazar);
        intent.putExtra("open", open);
        intent.putExtra("status", status);
        intent.putExtra("close", close);
        intent.putExtra("name", "CHOICE PANNA");
        intent.putExtra("time", time);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    //region<GetStarlineBazarGamesApi>
    private void getStarlineBazarGamesApi() {
        // The dialog is hidden in both callbacks so it cannot stay up after the request ends.
        viewDialoque.showDialog();
        retroApi.getStarlineBazarGames(bazar).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // An unsuccessful or empty reply updates nothing, so the grid keeps whatever it
                // showed before, which is nothing on first load.
                if (response.isSuccessful() && response.body() != null) {
                    getStarlineBazarGamesApiResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Expects an object whose gamelist array holds entries with bazar_name, game_name, optional
     * and status; getString and getInt throw on a missing key, and the single catch then abandons
     * the whole list, leaving the grid unchanged.
     */
    private void getStarlineBazarGamesApiResponse(String response) {
        try {
            ArrayList<BazarGamesModel> arrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("gamelist");
            for (int i = 0; i < jsonArray.length(); i++) {
                BazarGamesModel data = new BazarGamesModel();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                data.setBazarName(jsonObject1.getString("bazar_name"));
                data.setGameName(jsonObject1.getString("game_name"));
                data.setOptional(jsonObject1.getString("optional"));
                // Only status 1 entries are kept: statuses [1, 0, 1] give two tiles. The model is
                // filled before this check, so skipped entries still need all three string fields.
                int status1 = jsonObject1.getInt("status");
                if (status1 == 1) {
                    arrayList.add(data);
                }
            }

            // The adapter receives the same bazar, open, close, time, date and status values that
            // the tile listeners forward.
            StarLineBazarGamesAdapter adapter = new StarLineBazarGamesAdapter(this, arrayList,bazar,open,close,time,date,status);
            GridLayoutManager layoutManager =
                    new GridLayoutManager(this, 3);

            rvBazarGames.setLayoutManager(layoutManager);
            rvBazarGames.setAdapter(adapter);

            // An empty filtered list still installs an empty adapter and reveals the not-found
            // text.
            if (arrayList.size() > 0) {
                tvBazarNotFound.setVisibility(View.GONE);
            } else {
                tvBazarNotFound.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion<GetStarlineBazarGamesApi>
}
