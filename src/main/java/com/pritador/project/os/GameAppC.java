/*
 * Screen for betting on the ten digit slots, zero to nine. On start it reads the market and game
 * names from the launching intent, fetches the wallet balance and the open dates over Retrofit,
 * and fills a date spinner whose choice turns the Open and Close buttons on or off. Each edit in
 * any slot re-sums all ten amounts into the shown total. place_bet checks that total against the
 * balance and a minimum, then initSetter gathers the accepted slots into Game objects and initCom
 * wraps them in a UserBid for playCall. The string field call acts as a lock: it turns to "yes"
 * when a bid is sent and back to "no" when the bid is rejected or the request fails, while a 200
 * reply keeps it and ends the screen through a thank-you dialog.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.cont.AppData;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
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

/**
 * Implements TextWatcher so one onTextChanged method serves all ten amount fields; that method
 * ignores its arguments and re-reads every field on each call.
 */
public class GameAppC extends AppCompatActivity implements TextWatcher {
    /**
     * Anchor view over which showPopUp centers its PopupWindow.
     */
    CoordinatorLayout linearLayout1;
    /**
     * Game name from the intent extra "name"; initCom checks it and sends it as game_name.
     */
    private String name;
    /**
     * Filled by SeTDates with the date strings from the dates reply; its selected item is the date
     * sent with a bid.
     */
    private Spinner date_sp;
    private ArrayAdapter<String> arrayAdapter;
    private static String sqlDate;
    private static String scheduleDate;
    private static String scheduleTime;
    private static String sqlTime;
    /**
     * Market value from the intent extra "bid": shown as the header text, passed to getDates,
     * checked by initCom and sent as bazar_name.
     */
    String bid;
    private TextView app_bar_tv;
    // widget
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * Digit labels; initSetter sends each one's trimmed text as the game of its slot.
     */
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView,
            fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView, totalTextView;
    /**
     * Amount fields for digits zero to nine; each feeds one input_* field in onTextChanged and at
     * most one Game in initSetter.
     */
    private EditText zeroEditText, oneEditText, twoEditText, threeEditText, fourEditText, fiveEditText, sixEditText, sevenEditText, eightEditText,
            ninEditText;
    /**
     * Shows String.valueOf(price), or "0.0" after a reset; place_bet parses it and initCom sends
     * it as the bid total.
     */
    private TextView totalEditText;
    /**
     * Sum of the ten input_* values, rewritten at the end of every onTextChanged call.
     */
    private double price;
    private String open, close;
    /**
     * Per-slot amounts in order: input_a is slot zero, input_b slot one, and so on to input_j for
     * slot nine; onTextChanged sets all of them on every call.
     */
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;
    /**
     * Set by initialize, which initComponent runs before the first request; every request in this
     * class goes through it.
     */
    private RetroApi retroApi;
    /**
     * Holds the raw "data" text from the wallet reply; place_bet parses that text as the balance.
     */
    private TextView walletTv;
    /**
     * Progress dialog shown while a wallet or bid request runs; the callbacks and showEmptyDialog
     * hide it.
     */
    ViewDialoque viewDialoque;
    // list
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    /**
     * Games gathered by initSetter for the next bid. initSetter empties it before filling it, and
     * clear and a rejected bid empty it too.
     */
    ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Compared by reference in place_bet, which works only because every assignment uses the
     * literal "no" or "yes" and Java interns string literals, so new assignments must use the same
     * literals.
     */
    String call = "no";
    /**
     * Filled only by getData and never cleared in this class; findSessionsByDate searches it by
     * date string.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    ViewGroup viewGroup;

    /**
     * Kept in a field so the popup's OK handler can dismiss it.
     */
    PopupWindow popupWindow;

    /**
     * Sets the layout, then builds the screen and wires input listeners; the wallet and dates
     * requests start inside initComponent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_app_c);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(GameAppC.this);

        // Must run before the listeners below, because it binds the EditText and Spinner fields
        // they are attached to.
        initComponent();

        // One watcher for all ten fields: any change re-sums every slot, not just the edited one.
        zeroEditText.addTextChangedListener(this);
        oneEditText.addTextChangedListener(this);
        twoEditText.addTextChangedListener(this);
        threeEditText.addTextChangedListener(this);
        fourEditText.addTextChangedListener(this);
        fiveEditText.addTextChangedListener(this);
        sixEditText.addTextChangedListener(this);
        sevenEditText.addTextChangedListener(this);
        eightEditText.addTextChangedListener(this);
        ninEditText.addTextChangedListener(this);
        // Selecting the whole amount on focus lets a typed value replace the old one instead of
        // being appended; the same handler is repeated for each of the ten slots.
        zeroEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                  @Override
                                                  public void onFocusChange(View v, boolean hasFocus) {
                                                      if (hasFocus)
                                                          ((EditText) v).selectAll();
                                                  }
                                              }
        );
        oneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                 @Override
                                                 public void onFocusChange(View v, boolean hasFocus) {
                                                     if (hasFocus)
                                                         ((EditText) v).selectAll();
                                                 }
                                             }
        );
        twoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                 @Override
                                                 public void onFocusChange(View v, boolean hasFocus) {
                                                     if (hasFocus)
                                                         ((EditText) v).selectAll();
                                                 }
                                             }
        );
        threeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                   @Override
                                                   public void onFocusChange(View v, boolean hasFocus) {
                                                       if (hasFocus)
                                                           ((EditText) v).selectAll();
                                                   }
                                               }
        );
        fourEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                  @Override
                                                  public void onFocusChange(View v, boolean hasFocus) {
                                                      if (hasFocus)
                                                          ((EditText) v).selectAll();
                                                  }
                                              }
        );
        fiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                  @Override
                                                  public void onFocusChange(View v, boolean hasFocus) {
                                                      if (hasFocus)
                                                          ((EditText) v).selectAll();
                                                  }
                                              }
        );
        sixEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                 @Override
                                                 public void onFocusChange(View v, boolean hasFocus) {
                                                     if (hasFocus)
                                                         ((EditText) v).selectAll();
                                                 }
                                             }
        );
        sevenEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                   @Override
                                                   public void onFocusChange(View v, boolean hasFocus) {
                                                       if (hasFocus)
                                                           ((EditText) v).selectAll();
                                                   }
                                               }
        );
        eightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                   @Override
                                                   public void onFocusChange(View v, boolean hasFocus) {
                                                       if (hasFocus)
                                                           ((EditText) v).selectAll();
                                                   }
                                               }
        );
        ninEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                 @Override
                                                 public void onFocusChange(View v, boolean hasFocus) {
                                                     if (hasFocus)
                                                         ((EditText) v).selectAll();
                                                 }
                                             }
        );

        // Each selection, including the first one the spinner makes once SeTDates sets its
        // adapter, colors the shown item white and applies that date's sessions to the radio
        // buttons.
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorWhite));
                // The item text is the getDate1 string that sendToDates put in the adapter, so it
                // matches the key findSessionsByDate compares against.
                String name_ = parent.getItemAtPosition(position).toString();

                System.out.println("selected categaries " + name_);
                findSessionsByDate(datesResponses, name_);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Scans every entry instead of stopping at the first match, so if a date repeats, the last
     * matching entry decides the buttons; a date with no entry leaves them unchanged. The exact
     * text "NULL" marks a closed session: its button gets the error color and is disabled and
     * unchecked, so the user cannot pick it. The name parameter hides the name field inside this
     * method.
     */
    public void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {

        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {
                System.out.println("dff" + datesResponse.getGameType1());
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                } else {
                    // An open session is only enabled and recolored; its checked state is kept, so
                    // a choice made under one date survives switching to another date that also
                    // offers it.
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if (datesResponse.getGameType2().equals("NULL")) {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                    closeRadioButton.setChecked(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);

                }
            }
        }
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // retroApi is created from the Retrofit that SSLPinning.getRetrofit() returns, so its base
        // URL, client and converters are whatever that method sets up.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    /**
     * Reads the stored employee id and the intent extras, binds views, then starts network work;
     * initialize has to run before getWallet and initDate because both use retroApi.
     */
    private void initComponent() {

        // Null when no id is stored under "sp_emp_id"; getWallet then sends nothing.
        String sp_emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        // A missing extra gives null here; bid and name are later passed to
        // Validations.isValidString in initCom before any bid is built.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        radioGroup = (RadioGroup) findViewById(R.id.radio_group_r);
        openRadioButton = (RadioButton) findViewById(R.id.open_rd);
        closeRadioButton = (RadioButton) findViewById(R.id.close_rd);

        zeroTextView = (TextView) findViewById(R.id.zero_tv);
        oneTextView = (TextView) findViewById(R.id.one_tv);
        linearLayout1 = (CoordinatorLayout) findViewById(R.id.coordinate_l);
        twoTextView = (TextView) findViewById(R.id.two_tv);
        threeTextView = (TextView) findViewById(R.id.three_tv);
        fourTextView = (TextView) findViewById(R.id.four_tv);
        fiveTextView = (TextView) findViewById(R.id.five_tv);
        sixTextView = (TextView) findViewById(R.id.six_tv);
        sevenTextView = (TextView) findViewById(R.id.seven_tv);
        eightTextView = (TextView) findViewById(R.id.eight_tv);
        nineTextView = (TextView) findViewById(R.id.nine_tv);
        totalTextView = (TextView) findViewById(R.id.total_tv);

        zeroEditText = (EditText) findViewById(R.id.zero_et);
        oneEditText = (EditText) findViewById(R.id.one_et);
        twoEditText = (EditText) findViewById(R.id.two_et);
        threeEditText = (EditText) findViewById(R.id.three_et);
        fourEditText = (EditText) findViewById(R.id.four_et);
        fiveEditText = (EditText) findViewById(R.id.five_et);
        sixEditText = (EditText) findViewById(R.id.six_et);
        sevenEditText = (EditText) findViewById(R.id.seven_et);
        eightEditText = (EditText) findViewById(R.id.eight_et);
        ninEditText = (EditText) findViewById(R.id.nine_et);
        totalEditText = (TextView) findViewById(R.id.total_et);
        app_bar_tv = (TextView) findViewById(R.id.text_v_game_app);
        app_bar_tv.setText(bid);
        date_sp = findViewById(R.id.city_spinner_architech);
        walletTv = (TextView) findViewById(R.id.text_v_wallet_gameAppC);

        // set
        totalEditText.setText("0.0");

        // Must precede the two requests below, which dereference retroApi.
        initialize();
        getWallet(sp_emp_id);
        initDate(bid);
    }

    /**
     * Shows the progress dialog only when the id passes isValidString and a request is really
     * sent; initCallWallet's callbacks hide it on each response and on failure.
     */
    private void getWallet(String id) {
        if (Validations.isValidString(id)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the balance as a raw string body and passes a successful non-null body to wallet.
     * For a null body it reads the error body, or "{}" when there is none, and toasts its
     * "message"; "{}" has no "message", so getString throws JSONException and only a stack trace
     * is printed.
     */
    private void initCallWallet(String id) {
        try {
            Call<String> userBid1 = retroApi.getWallet(id);
            userBid1.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    // Hidden at once for any response, which makes the hideDialog calls in the
                    // branches below repeats.
                    viewDialoque.hideDialog();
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
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(GameAppC.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Error status: the error body's "message" is shown; a read or parse
                        // failure is caught and only printed.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(GameAppC.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts the reply only when optString("Code") is "200". optString renders a JSON number 200
     * as "200" too, and a missing Code gives "" and leads to the message toast. "data" is passed
     * on as text whatever its JSON type, so 150.5 arrives as "150.5".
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

    /**
     * Shows the text before checking it, so a value that fails isValidString is still displayed
     * and later parsed by place_bet; only a value that passes is stored under "sp_wallet".
     */
    private void sendToWallet(String wallet) {
        System.out.println(wallet);
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {

            SharedPreferences sp = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();

        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the dates for this market. It shows no dialog of its own; its error paths hide the
     * one getWallet may have shown, and its success path leaves the dialog alone.
     */
    private void initDate(String bid) {

        try {

            Call<String> userBid1 = retroApi.getDates(bid);
            userBid1.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {
                                getData(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The error body, or "{}" when absent, supplies the toast text; with
                            // "{}" getString throws JSONException, which is caught.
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
                                Toast.makeText(GameAppC.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(GameAppC.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure shows a fixed message, since there is no server reply to
                    // read.
                    viewDialoque.hideDialog();
                    Toast.makeText(GameAppC.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects Code "200" and a "data" array of objects with "date", "game_type1" and "game_type2".
     * Entries are appended to datesResponses in reply order, then the whole list goes to
     * sendToDates. A missing key makes getString or getJSONArray throw: reading stops, entries
     * already read stay in datesResponses, and sendToDates is not called, so the spinner stays
     * empty.
     */
    private void getData(String s) {
        try {
            System.out.println("any");
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    DatesResponse datesResponse = new DatesResponse();

                    JSONObject item2 = jsonArray.getJSONObject(i);
                    datesResponse.setDate1(item2.getString("date"));
                    // game_type1 later drives the Open button and game_type2 the Close button in
                    // findSessionsByDate.
                    datesResponse.setGameType1(item2.getString("game_type1"));
                    datesResponse.setGameType2(item2.getString("game_type2"));

                    // Appended to the field, not to a fresh list, so the field holds every entry
                    // this activity has read.
                    datesResponses.add(datesResponse);
                    System.out.println(datesResponses.size());
                }
                sendToDates(datesResponses);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps reply order, so the first date in the reply becomes the first spinner item, the one
     * selected when the adapter is set. With dates A then B, the items are A, B and A's sessions
     * are applied first. An empty list only toasts and leaves the spinner as it was.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> data = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                data.add(datesResponses.get(i).getDate1());
                System.out.println(data.size());
            }
            SeTDates(data);

        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * simple_spinner_dropdown_item styles the closed spinner and spinner_dropdown the open list;
     * setting the adapter makes the spinner select its first item, which fires onItemSelected.
     */
    private void SeTDates(ArrayList<String> data) {
        arrayAdapter = new ArrayAdapter<>(GameAppC.this, R.layout.simple_spinner_dropdown_item, data);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * Closes this screen without sending or clearing anything.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Entry point for a bid: requires Open or Close to be checked, ignores taps while call is
     * "yes", checks the total against the wallet and the minimum, then sets the lock and hands off
     * to initSetter.
     */
    public void place_bet(View view) {
        String radioGroups = getGameType();

        if (Validations.isValidString(radioGroups) && !radioGroups.equals("NULL")) {

            // A tap while a bid is in flight falls through this check with no message.
            if (call == "no") {
                // walletTv is filled from the wallet response's "data" field. Text that is not a
                // number stops the bet with a toast.
                Double walletS;
                try {
                    walletS = Double.parseDouble(walletTv.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(GameAppC.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // totalEditText only ever holds String.valueOf of a double or the literal "0.0",
                // so this parse reads a plain decimal.
                Double totalTv = Double.valueOf(Double.parseDouble(totalEditText.getText().toString()));

                // Checks run in this order: balance, then nothing entered, then the minimum. A
                // total equal to the balance is enough (wallet 100, total 100.0 → accepted).
                // "0.0" is exactly String.valueOf(0.0), which onTextChanged writes when every
                // slot is zero. Totals from 0.01 up to 9.99 hit the "at least 10" message.
                if (totalTv > walletS) {
                    Toast.makeText(GameAppC.this, "You don't have sufficient wallet amount" +
                            " Please Deposite your account !", Toast.LENGTH_SHORT).show();


                } else if (totalEditText.getText().toString().equals("0.0")) {
                    Toast.makeText(GameAppC.this, "Please Select Number !", Toast.LENGTH_SHORT).show();

                } else if (Double.parseDouble(totalEditText.getText().toString()) < 10) {
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();

                } else {
                    // Hidden again by initCom's rejection, by playCall's error and failure paths,
                    // or by showEmptyDialog on success.
                    viewDialoque.showDialog();
                    // Set before the request is sent so further taps are ignored while it is in
                    // flight. It goes back to "no" when initCom rejects the input, when the
                    // request fails or gets no body or an error status, or when getJson gets a
                    // non-200 code or an unreadable reply.
                    call = "yes";
                    initSetter(view);

                }
            }
        } else {
            Toast.makeText(GameAppC.this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Rebuilds list_dataG from the ten slots in digit order, zero to nine. A slot is taken when
     * its amount text and trimmed label both pass isValidString and the amount passes
     * validate10Edt; the label becomes the game and the raw amount text the money. A slot that
     * fails validate10Edt toasts and is left out, but the remaining slots are still read. Example:
     * zero holds 20 and three holds 15, both accepted, giving two Games, slot zero's label with
     * "20" then slot three's with "15".
     */
    private void initSetter(View view) {
        list_dataG.clear();
        String edt0;
        Game data0 = new Game();
        {
            DataF dataF = new DataF();
            edt0 = zeroEditText.getText().toString();
            String tv0 = zeroTextView.getText().toString().trim();
            if (Validations.isValidString(edt0, tv0)) {
                final boolean b = Validations.validate10Edt(edt0);
                if (b) {
                    int bet = Integer.parseInt(edt0);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt0);
                    data0.setDataF(dataF);
                    // The Game is added only after its DataF has game and money set, so each entry
                    // in the list carries both.
                    list_dataG.add(data0);


                } else {
                    // The toast does not stop the method; later slots are still read and initCom
                    // still runs.
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data0);
            }
        }
        String edt1;
        Game data1 = new Game();
        {
            DataF dataF = new DataF();
            edt1 = oneEditText.getText().toString();
            String tv0 = oneTextView.getText().toString().trim();
            if (Validations.isValidString(edt1, tv0)) {
                final boolean b = Validations.validate10Edt(edt1);
                if (b) {
                    int bet = Integer.parseInt(edt1);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt1);
                    data1.setDataF(dataF);
                    list_dataG.add(data1);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data1);
            }
        }
        String edt2;
        Game data2 = new Game();
        {
            DataF dataF = new DataF();
            edt2 = twoEditText.getText().toString();
            String tv0 = twoTextView.getText().toString().trim();
            if (Validations.isValidString(edt2, tv0)) {
                final boolean b = Validations.validate10Edt(edt2);
                if (b) {
                    int bet = Integer.parseInt(edt2);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt2);
                    data2.setDataF(dataF);
                    list_dataG.add(data2);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data2);
            }
        }
        String edt3;
        Game data3 = new Game();
        {
            DataF dataF = new DataF();
            edt3 = threeEditText.getText().toString();
            String tv0 = threeTextView.getText().toString().trim();
            if (Validations.isValidString(edt3, tv0)) {
                final boolean b = Validations.validate10Edt(edt3);
                if (b) {
                    int bet = Integer.parseInt(edt3);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt3);
                    data3.setDataF(dataF);
                    list_dataG.add(data3);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data3);
            }
        }
        String edt4;
        Game data4 = new Game();
        {
            DataF dataF = new DataF();
            edt4 = fourEditText.getText().toString();
            String tv0 = fourTextView.getText().toString().trim();
            if (Validations.isValidString(edt4, tv0)) {
                final boolean b = Validations.validate10Edt(edt4);
                if (b) {
                    int bet = Integer.parseInt(edt4);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt4);
                    data4.setDataF(dataF);
                    list_dataG.add(data4);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data4);
            }
        }
        String edt5;
        Game data5 = new Game();
        {
            DataF dataF = new DataF();
            edt5 = fiveEditText.getText().toString();
            String tv0 = fiveTextView.getText().toString().trim();
            if (Validations.isValidString(edt5, tv0)) {
                final boolean b = Validations.validate10Edt(edt5);
                if (b) {
                    int bet = Integer.parseInt(edt5);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt5);
                    data5.setDataF(dataF);
                    list_dataG.add(data5);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data5);
            }
        }
        String edt6;
        Game data6 = new Game();
        {
            DataF dataF = new DataF();
            edt6 = sixEditText.getText().toString();
            String tv0 = sixTextView.getText().toString().trim();
            if (Validations.isValidString(edt6, tv0)) {
                final boolean b = Validations.validate10Edt(edt6);
                if (b) {
                    int bet = Integer.parseInt(edt6);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt6);
                    data6.setDataF(dataF);
                    list_dataG.add(data6);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data6);
            }
        }
        String edt7;
        Game data7 = new Game();
        {
            DataF dataF = new DataF();
            edt7 = sevenEditText.getText().toString();
            String tv0 = sevenTextView.getText().toString().trim();
            if (Validations.isValidString(edt7, tv0)) {
                final boolean b = Validations.validate10Edt(edt7);
                if (b) {
                    int bet = Integer.parseInt(edt7);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt7);
                    data7.setDataF(dataF);
                    list_dataG.add(data7);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data7);
            }
        }
        String edt8;
        Game data8 = new Game();
        {
            DataF dataF = new DataF();
            edt8 = eightEditText.getText().toString();
            String tv0 = eightTextView.getText().toString().trim();
            if (Validations.isValidString(edt8, tv0)) {
                final boolean b = Validations.validate10Edt(edt8);
                if (b) {
                    int bet = Integer.parseInt(edt8);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt8);
                    data8.setDataF(dataF);
                    list_dataG.add(data8);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data8);
            }
        }
        String edt9;
        Game data9 = new Game();
        {
            DataF dataF = new DataF();
            edt9 = ninEditText.getText().toString();
            String tv0 = nineTextView.getText().toString().trim();
            if (Validations.isValidString(edt9, tv0)) {
                final boolean b = Validations.validate10Edt(edt9);
                if (b) {
                    int bet = Integer.parseInt(edt9);
                    dataF.setGame(tv0);
                    dataF.setMoney(edt9);
                    data9.setDataF(dataF);
                    list_dataG.add(data9);

                } else {
                    Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
                }
            } else {
                list_dataG.remove(data9);
            }
        }
        // Called whatever the list holds, including when every slot was left out; initCom does not
        // look at the list's size.
        initCom(list_dataG, view);

    }

    /**
     * Reads the employee id from shared preferences again and takes the date from the spinner's
     * current selection. sp_emp_id, the fixed app name, bid, the date, name and total all go
     * through one isValidString check; game_type is not part of it, since place_bet already
     * required a checked button. A failed check releases the lock and hides the dialog so the user
     * can try again.
     */
    private void initCom(ArrayList<Game> list_dataG, View view) {
        String sp_emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        // Null while the spinner has no items, for example after a failed dates request, and
        // market is then null too.
        Object selectedDate = date_sp.getSelectedItem();
        String market = selectedDate != null ? selectedDate.toString() : null;
        String game_type = getGameType();
        String total = totalEditText.getText().toString().trim();
        if (Validations.isValidString(sp_emp_id, "ab-games", bid, market, name, total)) {
            UserBid userBid = new UserBid();
            // The slot list is sent in the order initSetter built it.
            userBid.setList_game(list_dataG);
            userBid.setDp_id(sp_emp_id);
            userBid.setApp("ab-games");
            userBid.setGame_name(name);
            userBid.setTotal(total);
            userBid.setBazar_name(bid);
            userBid.setDate(market);
            userBid.setGame_type(game_type);

            playCall(userBid, view);

        } else {
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(GameAppC.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the UserBid and expects a string reply. A non-null successful body goes to getJson,
     * which decides about the lock; the null-body, error-status and failure paths here set call
     * back to "no" and hide the dialog.
     */
    private void playCall(UserBid userBid, View view) {
        Log.d("GameApp", "userBid data : " + userBid.getList_game());
        try {
            Call<String> userBid1 = retroApi.getUserBitss(userBid);
            Log.d("test_request", userBid1.toString());
            userBid1.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {
                                getJson(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Inside this callback the parameter named call hides the String
                            // field, so the field is reached as GameAppC.this.call.
                            GameAppC.this.call = "no";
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
                                // If the error body could not be read or parsed, jsonObject is
                                // still the null it was set to above.
                                Toast.makeText(GameAppC.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        GameAppC.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(GameAppC.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // Network failure or an unreadable reply: the lock is released without a
                    // message, so the user can tap again.
                    GameAppC.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Code "200" the lock stays "yes" and the thank-you dialog takes over, so no second bid can
     * start; its OK button closes the screen. Any other code resets the form: it releases the
     * lock, empties list_dataG, blanks the ten slots and shows the server's message.
     */
    private void getJson(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);


            if (jsonObject.optString("Code").equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));

            } else {

                viewDialoque.hideDialog();
                call = "no";

                list_dataG.clear();

                // Each setText fires onTextChanged, which re-sums the slots; after the last one
                // the total is already 0.0, and the explicit "0.0" below keeps the exact text
                // place_bet treats as nothing entered.
                zeroEditText.setText("");
                oneEditText.setText("");
                twoEditText.setText("");
                threeEditText.setText("");
                fourEditText.setText("");
                fiveEditText.setText("");
                sixEditText.setText("");
                sevenEditText.setText("");
                eightEditText.setText("");
                ninEditText.setText("");
                totalEditText.setText("0.0");

                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            // An unreadable body releases the lock and hides the dialog but leaves the entered
            // amounts in place, so the same bid can be sent again.
            e.printStackTrace();
            viewDialoque.hideDialog();
            call = "no";
        }

    }

    /**
     * Resets the slots, total and list, shows s, then after 300 ms calls AppData.finishApp with
     * this activity. The Handler is built without a Looper argument, so it posts to the Looper of
     * the thread running this method.
     */
    private void initClear(String s) {

        zeroEditText.setText("");
        oneEditText.setText("");
        twoEditText.setText("");
        threeEditText.setText("");
        fourEditText.setText("");
        fiveEditText.setText("");
        sixEditText.setText("");
        sevenEditText.setText("");
        eightEditText.setText("");
        ninEditText.setText("");
        totalEditText.setText("0.0");

        list_dataG.clear();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppData.finishApp(GameAppC.this);
            }
        }, 300);
    }

    /**
     * Replaces the progress dialog with a non-cancelable thank-you dialog holding the server's
     * message; back presses and outside taps do not close it, so only its OK button, which also
     * finishes the activity, ends it.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating against the content view with attachToRoot false lets the layout's root
        // parameters resolve without adding the view there; builder.setView places it in the
        // dialog.
        View dialogView = LayoutInflater.from(GameAppC.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(GameAppC.this);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView txtMessage = dialogView.findViewById(R.id.txt_message);
        txtMessage.setText(message);

        TextView buttonOk = (TextView) dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Shows a full-width popup centered over linearLayout1 with the title "Single Digits" and
     * message s; its OK button dismisses the popup and runs initClear(s), which ends the screen
     * shortly after.
     */
    private void showPopUp(String s) {

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root layout parameters in my_dialogue are ignored and
        // the PopupWindow's MATCH_PARENT by WRAP_CONTENT size applies.
        View popupView = inflater.inflate(R.layout.my_dialogue, null);
        Button buttonOk = (Button) popupView.findViewById(R.id.buttonOk);
        ImageView imageView = (ImageView) popupView.findViewById(R.id.image_v_show_pop_up);
        TextView textViewT = (TextView) popupView.findViewById(R.id.success_text_dialogue);
        TextView textViewS = (TextView) popupView.findViewById(R.id.text_success_id);
        textViewT.setText("Single Digits");
        textViewS.setText(s);

        popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);


        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(s);
            }
        });


    }


    /**
     * Returns the label initCom sends as game_type. Open is tested first, so it wins if both
     * report checked; null means neither is checked.
     */
    private String getGameType() {
        if (openRadioButton.isChecked()) {

            return "Open";
        } else if (closeRadioButton.isChecked()) {
            return "Close";
        }
        return null;

    }


    /**
     * Each call re-reads all ten fields. Empty or whitespace-only text, or text failing
     * isValidString, counts as 0. Text failing validate10Edt is still parsed and counted but also
     * toasts, so a below-minimum amount shows in the total while initSetter later leaves it out,
     * and that slot toasts again on every keystroke in any slot. Example: zero "20", three "15",
     * rest empty gives input_a 20.0, input_d 15.0 and total text "35.0".
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

        if (!isEmpty(zeroEditText)) {
            String editT = zeroEditText.getText().toString().trim();
            if (Validations.isValidString(editT)) {
                final boolean b = Validations.validate10Edt(editT);
                if (b) {
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    price = (input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j);
                } else {
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_a = 0.0;
                price = (input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j);
            }


        } else {
            input_a = 0.0;
            price = (input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j);
        }
        if (!isEmpty(oneEditText)) {
            String editT1 = oneEditText.getText().toString().trim();
            if (Validations.isValidString(editT1)) {
                final boolean b = Validations.validate10Edt(editT1);
                if (b) {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;
                } else {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_b = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_b = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;

        }
        if (!isEmpty(twoEditText)) {
            String editT2 = twoEditText.getText().toString().trim();
            if (Validations.isValidString(editT2)) {
                final boolean b = Validations.validate10Edt(editT2);
                if (b) {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_c = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_c = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;

        }
        if (!isEmpty(threeEditText)) {
            String editT3 = threeEditText.getText().toString().trim();
            if (Validations.isValidString(editT3)) {
                final boolean b = Validations.validate10Edt(editT3);
                if (b) {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_d = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_d = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;

        }
        if (!isEmpty(fourEditText)) {
            String editT4 = fourEditText.getText().toString().trim();
            if (Validations.isValidString(editT4)) {
                final boolean b = Validations.validate10Edt(editT4);
                if (b) {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_e = 0.0;
                price = input_a + input_e + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_e = 0.0;
            price = input_a + input_e + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;
        }
        if (!isEmpty(fiveEditText)) {
            String editT5 = fiveEditText.getText().toString().trim();
            if (Validations.isValidString(editT5)) {
                final boolean b = Validations.validate10Edt(editT5);
                if (b) {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_f = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_f = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;

        }
        if (!isEmpty(sixEditText)) {
            String editT6 = sixEditText.getText().toString().trim();
            if (Validations.isValidString(editT6)) {
                final boolean b = Validations.validate10Edt(editT6);
                if (b) {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_g = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }
        } else {
            input_g = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;

        }
        if (!isEmpty(sevenEditText)) {
            String editT7 = sevenEditText.getText().toString().trim();
            if (Validations.isValidString(editT7)) {
                final boolean b = Validations.validate10Edt(editT7);
                if (b) {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_h = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_h = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;
        }
        if (!isEmpty(eightEditText)) {
            String editT8 = eightEditText.getText().toString().trim();
            if (Validations.isValidString(editT8)) {
                final boolean b = Validations.validate10Edt(editT8);
                if (b) {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_i = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }
        } else {
            input_i = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;

        }

        if (!isEmpty(ninEditText)) {
            String editT9 = ninEditText.getText().toString().trim();
            if (Validations.isValidString(editT9)) {
                final boolean b = Validations.validate10Edt(editT9);
                if (b) {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                            + input_h + input_i + input_j;

                } else {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    Toast.makeText(GameAppC.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_j = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                        + input_h + input_i + input_j;
            }

        } else {
            input_j = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                    + input_h + input_i + input_j;
        }

        // Only this final sum reaches the screen; the price values set in the branches above are
        // overwritten. String.valueOf always writes a decimal part or exponent, for example 35.0
        // or 1.0E7, never plain 35.
        price = input_e + input_a + input_b + input_c + input_d + input_f + input_g
                + input_h + input_i + input_j;
        totalEditText.setText(String.valueOf(price));

    }


    // for EditText
    private boolean isEmpty(EditText etText) {
        // Whitespace-only text counts as empty, so such a slot adds 0 to the total.
        return etText.getText().toString().trim().length() <= 0;
    }


    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        Log.v("Log_tag", "After TextChanged" + s.toString());
    }

    /**
     * Blanks all ten slots, each setText triggering onTextChanged, then sets the total to "0.0"
     * and empties list_dataG; it leaves call, the selected date and the Open or Close choice as
     * they are.
     */
    public void clear(View view) {
        zeroEditText.setText("");
        oneEditText.setText("");
        twoEditText.setText("");
        threeEditText.setText("");
        fourEditText.setText("");
        fiveEditText.setText("");
        sixEditText.setText("");
        sevenEditText.setText("");
        eightEditText.setText("");
        ninEditText.setText("");
        totalEditText.setText("0.0");

        list_dataG.clear();

    }

    /**
     * Re-fetches the balance with the stored id. Unlike getWallet it skips the isValidString check
     * and does not show the progress dialog, though the callbacks still call hideDialog.
     */
    public void update(View view) {
        String sp_emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        initCallWallet(sp_emp_id);
    }
}
