/*
 * Shows the game menu for one bazar. It reads the bazar name, open and close times and result from
 * the launching Intent and displays them. It then starts three asynchronous calls through the
 * pinned Retrofit API, for the wallet balance, the bazar's days text and the bazar's enabled
 * games. Each callback parses a JSON string and writes to views, so the views and retroApi must be
 * set up before any call goes out. The balance is also saved to shared preferences and fetched
 * again on every resume or update tap. Each game-type click handler starts a bid screen with the
 * same four extras: bid, open, close and a fixed name label.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.Adapter.RegularBazarGamesAdapter;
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

public class PlayGames extends AppCompatActivity {
    /**
     * walletTv receives the balance from sendToWallet, resulttextView the result extra, and
     * lblDays the text returned by getDays.
     */
    private TextView walletTv, resulttextView, lblDays;
    /**
     * open, close and name are filled from the Intent in initCompnent and passed unchanged to
     * every game screen and to the grid adapter; user_id comes from shared preferences in
     * onCreate.
     */
    String open, close, user_id, name;
    ViewDialoque viewDialoque;
    private TextView nameTv, open_TV, close_TV;
    private RecyclerView rvBazarGames;
    private TextView tvBazarNotFound;
    LinearLayout layout_digit_based_jodi, layout_red_bracket, layout_sp_motor, layout_dp_motor, layout_choice_panna, layout_jodi_even_odd, layout_group_jodi;

    /**
     * Assigned in initialize; until then it is null, so any API method here called earlier would
     * throw NullPointerException.
     */
    RetroApi retroApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_games_act);
        getSupportActionBar().hide();

        // Built before any wallet request, because initCallWallet shows and hides this dialog.
        viewDialoque = new ViewDialoque(PlayGames.this);
        layout_red_bracket = findViewById(R.id.layout_red_bracket);
        layout_digit_based_jodi = findViewById(R.id.layout_digit_based_jodi);
        layout_sp_motor = findViewById(R.id.layout_sp_motor);
        layout_dp_motor = findViewById(R.id.layout_dp_motor);
        layout_choice_panna = findViewById(R.id.layout_choice_panna);

        rvBazarGames = findViewById(R.id.rvBazarGames);
        tvBazarNotFound = findViewById(R.id.tvBazarNotFound);

        // Must come before getDays, getBazarGamesApi and the click listeners: it sets name, which
        // both calls send to the server, and binds nameTv, lblDays and the other views their
        // callbacks read or write.
        initCompnent();

        SharedPreferences sessionManager = Validations.getSharedPreferences(PlayGames.this);
        // Null when no session id is stored; getWallet then sends no request.
        user_id = sessionManager.getString("sp_emp_id", null);
        sessionManager.getString("sp_emp_name", null);
        // Assigns retroApi, which the three calls just below dereference, so this order must be
        // kept.
        initialize();
        getWallet(user_id);

        // These two calls run alongside the wallet request and may complete in any order; each
        // callback writes only to its own views.
        getDays();
        getBazarGamesApi();

        // Every listener reads nameTv at click time, so bid carries the bazar name taken from the
        // name extra, while the name extra is a fixed game-type label.
        layout_red_bracket.setOnClickListener(view -> {
            Intent in = new Intent(PlayGames.this, ActivityRedBracket.class);
            in.putExtra("bid", nameTv.getText().toString().trim());
            in.putExtra("open", open);
            in.putExtra("close", close);
            in.putExtra("name", "Red Bracket");
            startActivity(in);
        });

        layout_digit_based_jodi.setOnClickListener(view -> {
            Intent in = new Intent(PlayGames.this, ActivityDigitBasedJodi.class);
            in.putExtra("bid", nameTv.getText().toString().trim());
            in.putExtra("open", open);
            in.putExtra("close", close);
            in.putExtra("name", "Digit Based Jodi");
            startActivity(in);
        });

        layout_sp_motor.setOnClickListener(view -> {
            Intent in = new Intent(PlayGames.this, ActivityRegularSPMotor.class);
            in.putExtra("bid", nameTv.getText().toString().trim());
            in.putExtra("open", open);
            in.putExtra("close", close);
            in.putExtra("name", "SP Motor");
            startActivity(in);
        });

        layout_dp_motor.setOnClickListener(view -> {
            Intent in = new Intent(PlayGames.this, ActivityRegularDPMotor.class);
            in.putExtra("bid", nameTv.getText().toString().trim());
            in.putExtra("open", open);
            in.putExtra("close", close);
            in.putExtra("name", "DP Motor");
            startActivity(in);
        });
        layout_choice_panna.setOnClickListener(view -> {
            Intent in = new Intent(PlayGames.this, ActivityRegularChoicePanna.class);
            in.putExtra("bid", nameTv.getText().toString().trim());
            in.putExtra("open", open);
            in.putExtra("close", close);
            in.putExtra("name", "Choice Panna");
            startActivity(in);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate, so on first launch a second wallet request
        // follows the one started by getWallet; later resumes, such as returning from a bid
        // screen, fetch the balance again.
        initCallWallet(user_id);

    }

    /**
     * Sends the bazar name and, on a 2xx reply, expects a JSON string whose "Code" is "200" and
     * whose "data" object holds "bazar"; that text goes into lblDays.
     */
    private void getDays() {
        Log.e("DAYS", "name: " + name);
        retroApi.getDays(name).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx reply produces no toast and no view change.
                if (response.isSuccessful()) {
                    Log.e("DAYS", "response: " + response.body());
                    Log.i("onSuccess", response.body());
                    String jsonResponse = response.body();
                    try {
                        JSONObject responseObject = new JSONObject(jsonResponse);
                        // optString returns "" for a missing key, so a reply without "Code" falls
                        // to the else branch instead of throwing; a numeric 200 is also returned
                        // as the string "200" and matches.
                        String message = responseObject.optString("Code");
                        if (message.equals("200")) {
                            JSONObject data = responseObject.getJSONObject("data");
                            // For example, a body of {"Code":"200","data":{"bazar":"Mon-Sat"}}
                            // makes lblDays read Mon-Sat; a missing "data" or "bazar" throws
                            // JSONException, which is only logged.
                            lblDays.setText(data.getString("bazar"));
                        } else {
                            Toast.makeText(PlayGames.this, "" + responseObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport errors such as no connection or a timeout are shown as a short toast
                // with the throwable's message.
                Toast.makeText(PlayGames.this, "onFailure " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must run before getWallet, getDays and getBazarGamesApi, since it is the only place retroApi
     * is set.
     */
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // the API used by this screen comes from the pinned client
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Sends nothing when Validations.isValidString rejects the id, for example when no session id
     * was stored; otherwise it shows the progress dialog and delegates to initCallWallet.
     */
    private void getWallet(String user_id) {
        if (Validations.isValidString(user_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress dialog, then requests the balance for user_id; each callback branch and
     * the outer catch hide the dialog again, so it cannot stay open after the request ends.
     */
    private void initCallWallet(String user_id) {
        try {
            viewDialoque.showDialog();
            Call<String> call = retroApi.getWallet(user_id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden first so that every reply branch below closes the dialog, whatever
                    // the body holds.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                // wallet parses the body and updates the view; any exception from
                                // it is caught and logged.
                                wallet(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // With no error body the fallback "{}" has no "message", so
                                // getString below throws JSONException, which is caught, and no
                                // toast appears.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(PlayGames.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // Expects a JSON error body with a "message" field; a null body or
                            // non-JSON text throws here and is only logged, so the user sees
                            // nothing.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PlayGames.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable e) {
                    e.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while creating or enqueuing the call, such as retroApi
            // still being null.
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Accepts the reply only when "Code" is "200"; then "data" is read as a string, e.g.
     * {"Code":"200","data":"1500"} passes "1500" to sendToWallet. Any other code shows the
     * server's "message" (or an empty toast if it has none).
     */
    private void wallet(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String message = responseObject.optString("Code");
            if (message.equals("200")) {
                String wallet = responseObject.optString("data");
                sendToWallet(wallet);
            } else {
                Toast.makeText(this, "" + responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the balance in walletTv and stores it under the "sp_wallet" preference key only when
     * Validations.isValidString accepts it; otherwise it shows a "not found" toast.
     */
    private void sendToWallet(String wallet) {
        // The text is set before the check, so an empty or rejected value still replaces whatever
        // walletTv showed before.
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sessionManager = Validations.getSharedPreferences(PlayGames.this);
            SharedPreferences.Editor editor = sessionManager.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(PlayGames.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initCompnent() {
        // These extras come from the screen that launched this activity; a missing one stays null.
        name = getIntent().getStringExtra("name");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        String result = getIntent().getStringExtra("result");

        nameTv = findViewById(R.id.game_name_tv);
        open_TV = findViewById(R.id.open_tv);
        close_TV = findViewById(R.id.close_tv);
        walletTv = findViewById(R.id.text_v_wallet_play);
        resulttextView = findViewById(R.id.result_tv_play);
        lblDays = findViewById(R.id.lblDays);
        // String concatenation turns a missing open or close extra into the text "null", e.g. "
        // Open  null".
        open_TV.setText(" Open  " + open);
        close_TV.setText(" Close  " + close);
        resulttextView.setText(result);
        nameTv.setText(name);
    }


    /**
     * Each public method taking a View below matches the signature that a layout's android:onClick
     * attribute needs.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Opens the single-digit bid screen; like every handler below, it forwards the displayed bazar
     * name as bid plus the open and close times taken from the Intent.
     */
    public void singledigit(View view) {
        Intent in = new Intent(this, GameAppC.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Single Digits");
        startActivity(in);
    }


    public void jodi(View view) {
        Intent in = new Intent(this, JodiGamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Jodi");
        startActivity(in);
    }


    public void sangam(View view) {
        Intent in = new Intent(this, SangamGame.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Sangam");
        startActivity(in);
    }


    public void singlepatti(View view) {
        Intent in = new Intent(this, SinglePattiGamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Single Patti");
        startActivity(in);
    }


    /**
     * Starts the same activity class as singlepatti; only the "name" extra, "Double Patti" instead
     * of "Single Patti", tells the two apart.
     */
    public void doublepatti(View view) {
        Intent in = new Intent(this, SinglePattiGamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Double Patti");
        startActivity(in);
    }

    public void triplePatti(View view) {
        Intent in = new Intent(this, TriplePattiGame.class);
        in.putExtra("bid", nameTv.getText().toString().trim());
        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Triple Patti");
        startActivity(in);
    }


    /**
     * The "name" labels passed by these handlers differ in case and spelling from one another, so
     * a screen that compares the label must use the exact string given here.
     */
    public void abr100(View view) {
        Intent in = new Intent(this, ABR100GamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "ABR 100");
        startActivity(in);
    }


    public void abrCut(View view) {
        Intent in = new Intent(this, ABRCutGamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "ABR CUT");
        startActivity(in);
    }

    public void jodiCount(View view) {
        Intent in = new Intent(this, ActivityJodiCount.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "JODI COUNT");
        startActivity(in);
    }

    public void twoDigitPanel(View view) {
        Intent in = new Intent(this, ActivityRegularTwoDigitPanel.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "Two Digit Panel");
        startActivity(in);
    }

    public void pannaDifference(View view) {
        Intent in = new Intent(this, ActivityRegularPannaDifference.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "PANNA DIFFERENCE");
        startActivity(in);
    }

    public void pannaFamily(View view) {
        Intent in = new Intent(this, ActivityRegularPannaFamily.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "PANNA FAMILY");
        startActivity(in);
    }

    public void primeJodi(View view) {
        Intent in = new Intent(this, PrimeJodiGamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "PRIME JODI");
        startActivity(in);
    }

    public void halfRed(View view) {
        Intent in = new Intent(this, HalfRedGamesEX.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "HALF RED");
        startActivity(in);
    }

    public void layout_even_odd(View view) {
        Intent in = new Intent(this, ActivityRegularEvenOddPana.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "EVEN ODD PANNA");
        startActivity(in);
    }

    public void layout_full_sangum(View view) {
        Intent in = new Intent(this, ActivityFullSangam.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "FULL SANGAM");
        startActivity(in);
    }

    public void layout_half_sangum(View view) {
        Intent in = new Intent(this, ActivityHalfSangam.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "HALF SANGAM");
        startActivity(in);
    }

    public void layout_favourite_panna(View view) {
        Intent in = new Intent(this, ActivityRegularFavoritePana.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "FAVORITE PANA");
        startActivity(in);
    }

    public void layout_52_panna_chart(View view) {
        Intent in = new Intent(this, ActivityRegular52PanaChart.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "52 PANA CHART");
        startActivity(in);
    }

    public void layout_56_panna_chart(View view) {
        Intent in = new Intent(this, ActivityRegular56PanaChart.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "56 PANA CHART");
        startActivity(in);
    }


    /**
     * The label sent is "78 PANA CHART", while the target class is ActivityRegular77Pana9CutChart.
     */
    public void layout_78_panna_chart(View view) {
        Intent in = new Intent(this, ActivityRegular77Pana9CutChart.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "78 PANA CHART");
        startActivity(in);
    }


    public void layout_all_figure_half_red_panna(View view) {
        Intent in = new Intent(this, ActivityRegularAllFigureHalfRedPana.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "ALL FIGURE HALF RED PANA");
        startActivity(in);
    }


    public void layout_line_panna_chart(View view) {
        Intent in = new Intent(this, ActivityRegularLinePanaChart.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "LINE PANNA CHART");
        startActivity(in);
    }


    public void layout_non_favourite_panna(View view) {
        Intent in = new Intent(this, ActivityRegularNonFavoritePana.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "NON FAVOURITE PANNA");
        startActivity(in);
    }

    public void layout_touch_panna(View view) {
        Intent in = new Intent(this, ActivityRegularTouchChipkePana.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "TOUCH PANNA");
        startActivity(in);
    }


    public void layout_untouch_panna(View view) {
        Intent in = new Intent(this, ActivityRegularUntouchBikhrePana.class);
        in.putExtra("bid", nameTv.getText().toString().trim());

        in.putExtra("open", open);
        in.putExtra("close", close);
        in.putExtra("name", "UNTOUCH PANNA");
        startActivity(in);
    }

    /**
     * Fetches the balance again for the stored user_id; unlike getWallet, no validity check is
     * made before the request.
     */
    public void update(View view) {
        initCallWallet(user_id);
    }

    /**
     * Requests the game list for the bazar in name and builds the grid from the reply; this call
     * shows no progress dialog.
     */
    private void getBazarGamesApi() {
        try {
            Call<String> call = retroApi.getBazarGames(name);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonResponse = response.body();
                            try {
                                getBazarGamesApiResponse(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jObjError = null;
                            try {
                                // As in initCallWallet, the "{}" fallback has no "message", so the
                                // toast step throws JSONException, which is caught.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(PlayGames.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            // A non-2xx reply is read as a JSON error body whose "message" is
                            // toasted; a null or malformed body is only logged.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PlayGames.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable e) {
                    // A transport failure is only logged, so the grid stays empty and
                    // tvBazarNotFound keeps its layout visibility.
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the grid from a JSON object holding a "gamelist" array; unlike the other replies, no
     * "Code" field is checked.
     */
    private void getBazarGamesApiResponse(String s) {
        try {
            ArrayList<BazarGamesModel> itemList = new ArrayList<>();
            JSONObject data = new JSONObject(s);
            JSONArray gameList = data.getJSONArray("gamelist");
            for (int i = 0; i < gameList.length(); i++) {
                BazarGamesModel model = new BazarGamesModel();
                // Each entry must have bazar_name, game_name, optional and status; one missing key
                // throws JSONException, which ends the whole parse before the adapter is set, so
                // the grid is left as it was.
                JSONObject game = gameList.getJSONObject(i);
                model.setBazarName(game.getString("bazar_name"));
                model.setGameName(game.getString("game_name"));
                model.setOptional(game.getString("optional"));
                // only games with status 1 are listed
                if (game.getInt("status") == 1) {
                    itemList.add(model);
                }
            }
            // The adapter also gets name, open and close, so it can pass the same bazar context on
            // when a grid item is used.
            RegularBazarGamesAdapter adapter = new RegularBazarGamesAdapter(PlayGames.this, itemList, name, open, close);
            // Three columns per row, e.g. two enabled games out of three entries with statuses 1,
            // 0 and 1 fill one row with two cells.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            rvBazarGames.setLayoutManager(layoutManager);
            rvBazarGames.setAdapter(adapter);
            // An empty filtered list still installs an empty adapter, and the not-found text is
            // shown in place of the grid.
            if (itemList.size() > 0) {
                tvBazarNotFound.setVisibility(View.GONE);
            } else {
                tvBazarNotFound.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
