/*
 * Lets the user stake amounts on ten digit rows for one bazar and send them as a single bet
 * request. onCreate reads the bazar, game type, time and status from the launching intent, offers
 * up to three dates, fetches the wallet balance, and attaches one shared TextWatcher that keeps a
 * running total in totalEditText. Choosing a date reloads that date's time slots. place_bet checks
 * the time, wallet and total; then initSetter collects the filled rows into list_dataG, initCom
 * wraps them in a UserBidKing, and playCall posts it. The string field call blocks a second
 * submission while one is pending, and getJson either shows a closing dialog or resets the form.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritador.project.os.pojo.UserBidKing;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

public class ActivityKingGameSecondDigit extends AppCompatActivity implements TextWatcher {
    /**
     * Bazar name from the "bid" extra. It is shown in the app bar, matched by isLastDateGame and
     * isFirstDateGame to shift dates, passed to the time lookup, and sent as bazar_name.
     */
    String bid;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * Amount inputs, one per digit row. In initSetter each one pairs with the TextView of the same
     * digit, whose trimmed text becomes the game value sent with that amount.
     */
    private EditText zeroEditText, oneEditText, twoEditText, threeEditText, fourEditText, fiveEditText, sixEditText, sevenEditText, eightEditText, ninEditText;
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView;
    TextView txt_wallet_amount;
    CoordinatorLayout linearLayout1;
    /**
     * Running sum of input_a through input_j. It is rebuilt on every text change and written to
     * totalEditText.
     */
    private double price;
    /**
     * Parsed amounts of the ten rows, in order from zero to nine: input_a is the zero row and
     * input_j the nine row. A blank row holds 0.0.
     */
    double input_a, input_b, input_c, input_d, input_e,
            input_f, input_g, input_h, input_i, input_j;
    private TextView totalEditText, totalTextView;
    private TextView walletTv, app_bar_tv;
    PopupWindow popupWindow;
    ViewGroup viewGroup;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    /**
     * Progress dialog. It is shown before the wallet request and before a bet submission, and
     * hidden by whichever callback or check ends that work.
     */
    ViewDialoque viewDialoque;

    private Spinner spinner_date;
    private ArrayAdapter<String> arrayAdapter;

    TextView game_name_tv;
    private static String sqlDate, scheduleDate;
    private static String sqlTime, scheduleTime;
    /**
     * date holds the spinner's dd-MM-yyyy choice. time, name and status come from the intent. time
     * is tested against "Select Time" in place_bet and sent unchanged, name becomes the game type,
     * and status decides whether today is offered.
     */
    private String date = "", time = "", name = "", status = "";
    ArrayList<String> lists_time = new ArrayList<>();
    ArrayList<String> lists_date = new ArrayList<>();
    /**
     * Rows collected for the current submission. initSetter appends to this list, and the reset
     * and failure paths clear it.
     */
    ArrayList<DataF> list_dataG = new ArrayList<>();
    private RetroApi retroApi;
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();

    /**
     * Submission flag, held as text. place_bet switches it to "yes" before building a request and
     * starts a new one only while it reads "no".
     */
    String call = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_activity_second_digit);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);

        // User id from preferences key "sp_emp_id", null when absent. In that case getWallet
        // returns without sending a request.
        String uid = Validations.getSharedPreferences(ActivityKingGameSecondDigit.this).getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        status = getIntent().getStringExtra("status");

        radioGroup = findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);
        closeRadioButton = findViewById(R.id.close_rd);

        zeroTextView = findViewById(R.id.zero_tv);
        oneTextView = findViewById(R.id.one_tv);
        linearLayout1 = findViewById(R.id.coordinate_l);
        twoTextView = findViewById(R.id.two_tv);
        threeTextView = findViewById(R.id.three_tv);
        fourTextView = findViewById(R.id.four_tv);
        fiveTextView = findViewById(R.id.five_tv);
        sixTextView = findViewById(R.id.six_tv);
        sevenTextView = findViewById(R.id.seven_tv);
        eightTextView = findViewById(R.id.eight_tv);
        nineTextView = findViewById(R.id.nine_tv);
        totalTextView = findViewById(R.id.total_tv);

        zeroEditText = findViewById(R.id.zero_et);
        oneEditText = findViewById(R.id.one_et);
        twoEditText = findViewById(R.id.two_et);
        threeEditText = findViewById(R.id.three_et);
        fourEditText = findViewById(R.id.four_et);
        fiveEditText = findViewById(R.id.five_et);
        sixEditText = findViewById(R.id.six_et);
        sevenEditText = findViewById(R.id.seven_et);
        eightEditText = findViewById(R.id.eight_et);
        ninEditText = findViewById(R.id.nine_et);

        totalEditText = findViewById(R.id.total_et);
        // place_bet treats the literal "0.0" as "no amount entered". It is also exactly what
        // String.valueOf(0.0) gives when onTextChanged sums an all-blank form.
        totalEditText.setText("0.0");
        app_bar_tv = findViewById(R.id.text_v_game_app);
        app_bar_tv.setText(bid);
        spinner_date = findViewById(R.id.spinner_date);
        // Shows the balance text from the wallet reply. place_bet parses this text, so whatever is
        // displayed here decides whether a bet may go ahead.
        walletTv = findViewById(R.id.text_v_wallet_gameAppC);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every request in this class (wallet, time slots and bet) is made through retroApi.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // Requests the balance. The reply fills walletTv, which must hold a number before
        // place_bet will proceed.
        getWallet(uid);


        //Getting calendar instance for Getting max number on calendar
        int maxDate = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);

        // Dates are shown and stored as dd-MM-yyyy, and initCom converts the chosen one to
        // yyyy-MM-dd. maxDate stays the length of the current month, so all three slots are
        // compared against it even after calendar1 has moved into the next month.
        DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar calendar1 = Calendar.getInstance();
        int todayDate = calendar1.get(Calendar.DAY_OF_MONTH);
        // Worked case: on day 31 of a 31-day month, a last-date bazar has today pushed to day 1 of
        // the next month, and the next two slots count on from there to days 2 and 3. A first-date
        // bazar on day 1 gets days 2, 3 and 4.
        Date todayDateS;

        //Current date is the last day of the month for last date game like Faridabad, Ghaziabad, Gali
        if (maxDate == todayDate && isLastDateGame()){
            //Adding 1 in today's date for tomorrow's date
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            //After adding into calendar, getting tomorrow's date here
            todayDateS = calendar1.getTime();
        } else if (1 == todayDate && isFirstDateGame()){
            //Adding 1 in today's date for tomorrow's date
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            //After adding into calendar, getting tomorrow's Date here
            todayDateS = calendar1.getTime();
        } else {
            todayDateS = calendar1.getTime();
        }

        // calendar1 keeps any skip made for the first slot. Tomorrow is therefore one day after
        // the date chosen above, which is not always the real tomorrow.
        calendar1.add(Calendar.DAY_OF_YEAR, 1);
        int tomorrowDate = calendar1.get(Calendar.DAY_OF_MONTH);
        Date tomorrowDateS;
        // Same rule as the first slot: a last-date bazar landing on the month's last day, or a
        // first-date bazar landing on day 1, moves one day further.
        if (maxDate == tomorrowDate && isLastDateGame()){
            //Adding 1 in today's date for next day's date
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            //After adding into calendar, getting next day's date here
            tomorrowDateS = calendar1.getTime();
        } else if (1 == tomorrowDate && isFirstDateGame()){
            //Adding 1 in today's date for next day's date
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            //After adding into calendar, getting next day's date here
            tomorrowDateS = calendar1.getTime();
        } else {
            tomorrowDateS = calendar1.getTime();
        }

        // Advances from wherever the second slot ended, again carrying any earlier skip forward.
        calendar1.add(Calendar.DAY_OF_YEAR, 1);
        int day_after_tomorrowDate = calendar1.get(Calendar.DAY_OF_MONTH);
        Date day_after_tomorrowDateS;
        // Example: on day 30 of a 31-day month, a first-date bazar gets 30 and 31 for the first
        // two slots. The third slot lands on day 1, matches here, and is pushed to day 2.
        if (maxDate == day_after_tomorrowDate && isLastDateGame()){
            //Adding 1 in today's date for after tomorrow's date
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            //After adding into calendar, getting day after tomorrow's date here
            day_after_tomorrowDateS = calendar1.getTime();
        } else if (1 == day_after_tomorrowDate && isFirstDateGame()){
            //Adding 1 in today's date for day after tomorrow's date
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            //After adding into calendar, getting day after tomorrow's date here
            day_after_tomorrowDateS = calendar1.getTime();
        } else {
            day_after_tomorrowDateS = calendar1.getTime();
        }

        String today = df1.format(todayDateS);
        String tomorrow = df1.format(tomorrowDateS);
        String day_after_tomrrow = df1.format(day_after_tomorrowDateS);

        // A status containing "Running For Tomorrow" drops today and leaves two dates; any other
        // status offers three. status is taken directly from the intent extra.
        if (status.contains("Running For Tomorrow")){
            lists_date.add(tomorrow);
            lists_date.add(day_after_tomrrow);
        }else {
            lists_date.add(today);
            lists_date.add(tomorrow);
            lists_date.add(day_after_tomrrow);
        }
        //spinner_date
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, lists_date);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_date.setAdapter(arrayAdapter);

        System.out.println(today);
        System.out.println(tomorrow);



        // Every amount field shares this activity as its TextWatcher, so a change in any one of
        // them makes onTextChanged recompute the whole total.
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

        // This listener and the nine like it select the whole field on focus, so typing replaces
        // the current amount instead of adding digits to it.
        zeroEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        oneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        twoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        threeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        fourEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        fiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        sixEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        sevenEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        eightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        ninEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });



        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is a dd-MM-yyyy string from lists_date. initCom later converts it to
                // yyyy-MM-dd through dateFormat.
                date = adapterView.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + date);

                // Refetches the time slots for this bazar and the newly chosen date, replacing the
                // previous list.
                initTime(bid, date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }



    //Checking Game type of last date game like Faridabad
    public boolean isLastDateGame(){
        // Compares whole names, ignoring case, so a name that only begins with a listed one does
        // not match. onCreate uses a true result to skip a date slot that falls on the current
        // month's last day.
        return bid.equalsIgnoreCase("Faridabad") || bid.equalsIgnoreCase("Ghaziabad") || bid.equalsIgnoreCase("Gali");
    }

    //Checking Game type of first date game
    public boolean isFirstDateGame(){
        // Also compares whole names, ignoring case. A true result makes onCreate skip a date slot
        // that falls on day 1 of a month.
        return bid.equalsIgnoreCase("Disawar") || bid.equalsIgnoreCase("Balaji") || bid.equalsIgnoreCase("Janta")
                || bid.equalsIgnoreCase("Metro") || bid.equalsIgnoreCase("Gali Gold") || bid.equalsIgnoreCase("Kalyan Gold")
                || bid.equalsIgnoreCase("Disawar Gold") || bid.equalsIgnoreCase("Rajdhani Gold") || bid.equalsIgnoreCase("Kuber")
                || bid.equalsIgnoreCase("Dhanlaxmi") || bid.equalsIgnoreCase("Mumbai");
    }

    private void getWallet(String uid) {
        // Without a usable user id no request is sent and the progress dialog is never shown.
        if (!Validations.isValidString(uid))
            return;
        // The dialog stays up until initCallWallet's callback hides it, on any response or
        // failure.
        viewDialoque.showDialog();
        try {
            initCallWallet(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCallWallet(String sp_uid) {
        try {

            // The call runs asynchronously. Retrofit on Android delivers onResponse and onFailure
            // on the main thread, which is why they can update views and show toasts directly.
            Call<String> call = retroApi.getWallet(sp_uid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    System.out.println(response);

                    // Hidden first, so every outcome below, success or error, removes the progress
                    // dialog.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {
                                // wallet checks the server's Code field before anything is
                                // displayed. JSON errors there are only printed.
                                wallet(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // Success status with no body: the error body, or "{}" when there
                                // is none, is parsed for a message. With "{}" the message lookup
                                // throws JSONException, so no toast appears.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityKingGameSecondDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // Non-2xx status: the error body is read as JSON and its message
                            // shown. Any failure while reading it is caught below and only
                            // printed.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameSecondDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or conversion failure: the dialog is hidden and walletTv keeps its
                    // previous text.
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void wallet(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // optString gives an empty string for a missing key, so a reply without Code goes to
            // the else branch and shows its message field.
            if (jsonObject.optString("Code").equals("200")) {

                // The balance is taken as text, not as a number. It is only parsed later, in
                // place_bet.
                String wallet = jsonObject.optString("data");
                System.out.println(wallet);

                sendToWallet(wallet);
            } else {
                Toast.makeText(ActivityKingGameSecondDigit.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void sendToWallet(String wallet) {
        System.out.println(wallet);
        // walletTv is set before the validity check, so even an invalid balance replaces the
        // displayed text. Only a valid one is also saved.
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences preferences = Validations.getSharedPreferences(ActivityKingGameSecondDigit.this);
            SharedPreferences.Editor editor = preferences.edit();
            // Stored under "sp_wallet" in the app's shared preferences, where other screens can
            // read the last known balance.
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    private void initTime(String s, String date) {
        // Cleared at once, before the request, so the list stays empty until a reply arrives.
        lists_time.clear();
        try {

            // s is the bazar name and date is the dd-MM-yyyy string from the spinner.
            Call<String> call = retroApi.getStarLineTime(s, date);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {

                                // The placeholder is added before the Code check, so a non-200
                                // reply leaves it as the only entry.
                                lists_time.add("Select Time");
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                if (jsonObject.optString("Code").equals("200")) {

                                    // getJSONArray and getString throw when data, or an entry's
                                    // time, is missing. The catch below then ends the loop and
                                    // keeps the times added so far.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        lists_time.add(obj.getString("time"));
                                        System.out.println(datesResponses.size());
                                    }
                                    // A new adapter over lists_time is built after each successful
                                    // reply and kept in the arrayAdapter field.
                                    arrayAdapter = new ArrayAdapter<String>(ActivityKingGameSecondDigit.this, R.layout.simple_spinner_dropdown_item, lists_time);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);


                                } else {
                                    Toast.makeText(ActivityKingGameSecondDigit.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        } else {
                            // Empty body with a success status: hides the dialog and tries to show
                            // a message from the error body, or from "{}" when there is none.
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityKingGameSecondDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Non-2xx status: the error body's message is shown. Failures while
                        // reading it are only printed.
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(ActivityKingGameSecondDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failure: lists_time stays empty from the clear at the start, and a
                    // generic toast appears.
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void back(View view) {

        this.finish();
    }


    /**
     * Checks run in this order: wallet, empty form, minimum total, then the in-flight flag. The
     * total must not exceed the wallet, so with 100 in the wallet a total of 100 goes on.
     */
    public void place_bet(View view) {


        // time holds the intent's value. "Select Time" means no slot was chosen. equals returns
        // false for null, so a missing extra also passes this check.
        if (!"Select Time".equals(time)) {
            // sendToWallet fills walletTv from the wallet response. Text that is not a number stops
            // the bet with a toast.
            Double amount11;
            try {
                // Text that is not a number stops the bet before any further check.
                amount11 = Double.parseDouble(walletTv.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: a wallet of 50 with a total of 60.0 stops here with the deposit toast. A
            // wallet of 60 with the same total goes on.
            if (Double.valueOf(Double.parseDouble(totalEditText.getText().toString())) > amount11) {


                Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            } else {

                // A plain string comparison is enough because both the reset paths and an
                // all-blank form write exactly "0.0".
                if (totalEditText.getText().toString().equals("0.0")) {
                    Toast.makeText(this, "Please Select Number !", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(totalEditText.getText().toString()) < 10) {
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                } else {
                    // call acts as an in-flight flag. "yes" blocks further submissions until
                    // initCom's invalid path, getJson's non-200 path, playCall's empty-body,
                    // error-status or failure path, or an amount initSetter cannot parse sets it
                    // back to "no".
                    if (call == "no") {
                        // The dialog shown here is hidden by whichever later step ends the
                        // attempt: initCom's failed check, getJson, playCall's callbacks, or the
                        // catch below.
                        viewDialoque.showDialog();
                        call = "yes";

                        try {
                            // initSetter throws NumberFormatException when a row passes
                            // isValidString and validate10Edt but Integer.parseInt cannot read it,
                            // such as a decimal or an out-of-range value. Nothing is sent, and the
                            // attempt is reset below.
                            initSetter(view);
                        } catch (NumberFormatException e) {
                            list_dataG.clear();
                            call = "no";
                            viewDialoque.hideDialog();
                            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }


            }

        } else {
            Toast.makeText(this, "Please Select Time!!!", Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * Walks the ten rows from zero to nine. Both the amount text and the digit label must pass
     * isValidString, and the amount must pass validate10Edt. Only then is a DataF, with the label
     * as game and the amount text as money, appended to list_dataG. A row failing validate10Edt
     * shows a toast, but the other rows and the submission still go ahead. list_dataG is not
     * cleared on entry. The method ends by handing the list to initCom.
     */
    private void initSetter(View view) {

        Game game = new Game();
        DataF dataF = new DataF();
        String money = zeroEditText.getText().toString();

        String val = zeroTextView.getText().toString().trim();

        // A blank amount or label adds nothing to the list for this row.
        if (Validations.isValidString(money, val)) {

            if (Validations.validate10Edt(money)) {
                // Only the exception matters here. Text that is not an int throws
                // NumberFormatException, which leaves initSetter at once and is handled in
                // place_bet; that handler also clears rows already added.
                Integer.parseInt(money);

                dataF.setGame(val);
                dataF.setMoney(money);
                // game wraps the DataF, but only list_dataG reaches the request.
                game.setDataF(dataF);
                list_dataG.add(dataF);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(game);
        }


        // The same steps repeat for digits one to nine, each with its own Game and DataF, so rows
        // reach list_dataG in digit order.
        Game game1 = new Game();
        DataF dataF1 = new DataF();
        String money1 = oneEditText.getText().toString();
        String val1 = oneTextView.getText().toString().trim();
        if (Validations.isValidString(money1, val1)) {


            if (Validations.validate10Edt(money1)) {
                Integer.parseInt(money1);

                dataF1.setGame(val1);
                dataF1.setMoney(money1);
                game1.setDataF(dataF1);
                list_dataG.add(dataF1);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF1);
        }


        Game game2 = new Game();
        DataF dataF2 = new DataF();
        String money2 = twoEditText.getText().toString();
        String val2 = twoTextView.getText().toString().trim();
        if (Validations.isValidString(money2, val2)) {


            if (Validations.validate10Edt(money2)) {
                Integer.parseInt(money2);

                dataF2.setGame(val2);
                dataF2.setMoney(money2);
                game2.setDataF(dataF2);
                list_dataG.add(dataF2);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF2);
        }


        Game game3 = new Game();
        DataF dataF3 = new DataF();
        String money3 = threeEditText.getText().toString();
        String val3 = threeTextView.getText().toString().trim();
        if (Validations.isValidString(money3, val3)) {


            if (Validations.validate10Edt(money3)) {
                Integer.parseInt(money3);

                dataF3.setGame(val3);
                dataF3.setMoney(money3);
                game3.setDataF(dataF3);
                list_dataG.add(dataF3);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF3);
        }


        Game game4 = new Game();
        DataF dataF4 = new DataF();
        String money4 = fourEditText.getText().toString();
        String val4 = fourTextView.getText().toString().trim();
        if (Validations.isValidString(money4, val4)) {


            if (Validations.validate10Edt(money4)) {
                Integer.parseInt(money4);

                dataF4.setGame(val4);
                dataF4.setMoney(money4);
                game4.setDataF(dataF4);
                list_dataG.add(dataF4);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF4);
        }


        Game game5 = new Game();
        DataF dataF5 = new DataF();
        String money5 = fiveEditText.getText().toString();
        String val5 = fiveTextView.getText().toString().trim();
        if (Validations.isValidString(money5, val5)) {


            if (Validations.validate10Edt(money5)) {
                Integer.parseInt(money5);

                dataF5.setGame(val5);
                dataF5.setMoney(money5);
                game5.setDataF(dataF5);
                list_dataG.add(dataF5);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF5);
        }


        Game game6 = new Game();
        DataF dataF6 = new DataF();
        String money6 = sixEditText.getText().toString();
        String val6 = sixTextView.getText().toString().trim();
        if (Validations.isValidString(money6, val6)) {


            if (Validations.validate10Edt(money6)) {
                Integer.parseInt(money6);

                dataF6.setGame(val6);
                dataF6.setMoney(money6);
                game6.setDataF(dataF6);
                list_dataG.add(dataF6);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF6);
        }


        Game game7 = new Game();
        DataF dataF7 = new DataF();
        String money7 = sevenEditText.getText().toString();
        String val7 = sevenTextView.getText().toString().trim();
        if (Validations.isValidString(money7, val7)) {


            if (Validations.validate10Edt(money7)) {
                Integer.parseInt(money7);

                dataF7.setGame(val7);
                dataF7.setMoney(money7);
                game7.setDataF(dataF7);
                list_dataG.add(dataF7);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF7);
        }


        Game game8 = new Game();
        DataF dataF8 = new DataF();
        String money8 = eightEditText.getText().toString();
        String val8 = eightTextView.getText().toString().trim();
        if (Validations.isValidString(money8, val8)) {


            if (Validations.validate10Edt(money8)) {
                Integer.parseInt(money8);

                dataF8.setGame(val8);
                dataF8.setMoney(money8);
                game8.setDataF(dataF8);
                list_dataG.add(dataF8);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF8);
        }


        Game game9 = new Game();
        DataF dataF9 = new DataF();
        String money9 = ninEditText.getText().toString();
        String val9 = nineTextView.getText().toString().trim();
        if (Validations.isValidString(money9, val9)) {


            if (Validations.validate10Edt(money9)) {
                Integer.parseInt(money9);

                dataF9.setGame(val9);
                dataF9.setMoney(money9);
                game9.setDataF(dataF9);
                list_dataG.add(dataF9);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();

            }
        } else {
            list_dataG.remove(dataF9);
        }


        // Called even when every row was skipped. initCom validates the total text, not the list,
        // so an empty list can still be sent.
        initCom(list_dataG, view);
    }

    /**
     * Converts the spinner's dd-MM-yyyy text to yyyy-MM-dd for the request. A parse failure is
     * printed and an empty string returned, which initCom then passes to isValidString with the
     * other fields.
     */
    private String dateFormat(String date) {
        String dateConvert = "";
        try {
            SimpleDateFormat simpl = new SimpleDateFormat("dd-MM-yyyy");

            Date date1 = simpl.parse(date);

            // now we create instance of SimpleDateFormat and specify format type to which
            // we need to format

            simpl = new SimpleDateFormat("yyyy-MM-dd");
            dateConvert = simpl.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateConvert;
    }

    /**
     * Gathers the user id, the fixed app name, the bazar, the converted date, the game type, the
     * total and the time. All must pass isValidString before a UserBidKing is built. game_price is
     * used only in this check and is not put on the request.
     */
    private void initCom(ArrayList<DataF> list, View view) {


        // Read from preferences again rather than reused from onCreate.
        String sp_uid = Validations.getSharedPreferences(ActivityKingGameSecondDigit.this).getString("sp_emp_id", null);
        String app = "ab-games";
        String date1 = dateFormat(date);
        String game_price = totalEditText.getText().toString().trim();

        if (Validations.isValidString(sp_uid, app, bid, date1, name, game_price, time))

        {

            UserBidKing userBid = new UserBidKing();
            userBid.setApp(app);
            userBid.setTime(time);
            userBid.setBazar_name(bid);
            userBid.setDate(date1);
            userBid.setDp_id(sp_uid);
            userBid.setGame_type(name);
            // The request carries the list object that initSetter filled.
            userBid.setList_game(list);

            playCall(userBid, view);


        } else {
            // A failed check ends the attempt here. The flag is released and the dialog hidden, so
            // the user can press the button again.
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * Posts the bet. A body with a success status goes to getJson. Every other outcome releases
     * the call flag and hides the dialog. Non-2xx and network failure also clear list_dataG; an
     * empty body does not.
     */
    private void playCall(UserBidKing userBid, View view) {
        try {

            Call<String> call = retroApi.getUserKingBets(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            Log.i("onSuccess", response.body());

                            String jsonResponse = response.body();
                            try {

                                // getJson reads the Code field and either shows the thank-you
                                // dialog or resets the form.
                                getJson(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        } else {
                            // The callback's call parameter hides the field of the same name, so
                            // the flag must be reached through ActivityKingGameSecondDigit.this.
                            ActivityKingGameSecondDigit.this.call = "no";
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                // When the error body is absent, "{}" is parsed; the message
                                // lookup below then throws JSONException and no toast is shown.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityKingGameSecondDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Non-2xx status: besides releasing the flag, the collected rows are
                        // dropped, so a retry rebuilds them from the fields.
                        viewDialoque.hideDialog();
                        ActivityKingGameSecondDigit.this.call = "no";
                        list_dataG.clear();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(ActivityKingGameSecondDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failure: same reset as a non-2xx reply, with a generic toast because
                    // there is no server message.
                    t.printStackTrace();
                    ActivityKingGameSecondDigit.this.call = "no";
                    list_dataG.clear();
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A Code of "200" shows the server message in the thank-you dialog and leaves call at "yes",
     * so no new submission can start before the dialog's button finishes the activity. Any other
     * code hides the progress dialog, releases the flag, clears the rows and blanks every field,
     * then shows the server message.
     */
    private void getJson(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.optString("Code").equals("200")) {

                showEmptyDialog(jsonObject.optString("message"));
            } else {
                viewDialoque.hideDialog();
                call = "no";
                list_dataG.clear();
                // Each setText fires onTextChanged, so the total is recomputed as the fields
                // empty. The explicit "0.0" below guarantees the exact text place_bet treats as an
                // empty form.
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
                Toast.makeText(ActivityKingGameSecondDigit.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Blanks every field, sets the total to "0.0", clears the rows and shows message. After a 300
     * ms delay it calls AppData.finishApp with this activity.
     */
    private void initClear(String message) {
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The Handler is created on the calling thread, which here is the main thread of the
        // popup's click. The delayed call lets the toast appear before finishApp runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppData.finishApp(ActivityKingGameSecondDigit.this);
            }
        }, 300);

    }
    /**
     * Hides the progress dialog, then shows the thank-you layout with data as its message.
     */
    private void showEmptyDialog(String data) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Back presses and outside touches cannot close the dialog, so the OK button is the only
        // way out, and it finishes the activity.
        alertDialog.setCancelable(false);
        TextView textView = dialogView.findViewById(R.id.txt_message);
        textView.setText(data);
        ((TextView) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Shows the my_dialogue layout in a full-width PopupWindow centred over the coordinator
     * layout. The heading is the fixed "Single Digits" and message is the body text.
     */
    private void showPopUp(final String message) {

        LayoutInflater layoutInflater
                = (LayoutInflater) ActivityKingGameSecondDigit.this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.my_dialogue, null);
        Button btnDismiss = (Button) popupView.findViewById(R.id.buttonOk);
        ImageView imageView = popupView.findViewById(R.id.image_v_show_pop_up);
        TextView game_tv = popupView.findViewById(R.id.success_text_dialogue);
        TextView success_tv = popupView.findViewById(R.id.text_success_id);
        String game_name = "Single Digits";
        game_tv.setText(game_name);
        success_tv.setText(message);

        // Kept in a field so the button listener can dismiss this same window.
        popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // After the window closes, initClear resets the form and shows message again, then
                // hands the activity to AppData.finishApp.
                initClear(message);

            }
        });


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on any edit in any of the ten fields; its arguments are ignored, and every row is
     * re-read from scratch. Blank or invalid text gives 0.0. Text passing validate10Edt is parsed
     * into its input field. Text failing it is still parsed and stored, with a warning toast. The
     * final sum overwrites the intermediate price values, so the total includes every parsed row.
     * Example: 20 in the zero row and 15 in the five row, others blank, give 35.0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isEmpty(zeroEditText)) {

            String money = zeroEditText.getText().toString().trim();
            if (Validations.isValidString(money)) {

                if (Validations.validate10Edt(money)) {
                    // Text that is not a number makes Double.parseDouble throw
                    // NumberFormatException out of onTextChanged.
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    // A rejected amount still counts: input_a takes the value, price is only
                    // skipped in this branch, and the final sum below includes it.
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_a = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_a = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

        }

        // Rows one to nine follow the same pattern, filling input_b through input_j in turn.
        if (!isEmpty(oneEditText)) {
            String money1 = oneEditText.getText().toString().trim();
            if (Validations.isValidString(money1)) {
                if (Validations.validate10Edt(money1)) {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_b = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_b = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }
        if (!isEmpty(twoEditText)) {
            String money2 = twoEditText.getText().toString().trim();
            if (Validations.isValidString(money2)) {
                if (Validations.validate10Edt(money2)) {

                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_c = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_c = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        if (!isEmpty(threeEditText)) {
            String money3 = threeEditText.getText().toString().trim();
            if (Validations.isValidString(money3)) {
                if (Validations.validate10Edt(money3)) {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_d = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_d = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }

        if (!isEmpty(fourEditText)) {
            String money4 = fourEditText.getText().toString().trim();
            if (Validations.isValidString(money4)) {
                if (Validations.validate10Edt(money4)) {
                    // The four row feeds input_e. The sums list input_e first, but the order of
                    // addition does not change the total.
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_e = 0.0;
                // input_e has just been set to 0.0, so the literal 0.0 gives the same sum as the
                // formula used for the other rows.
                price = input_a + 0.0 + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_e = 0.0;
            price = input_a + 0.0 + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        if (!isEmpty(fiveEditText)) {
            String money5 = fiveEditText.getText().toString().trim();
            if (Validations.isValidString(money5)) {
                if (Validations.validate10Edt(money5)) {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_f = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_f = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        if (!isEmpty(sixEditText)) {
            String money6 = sixEditText.getText().toString().trim();
            if (Validations.isValidString(money6)) {
                if (Validations.validate10Edt(money6)) {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_g = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_g = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        if (!isEmpty(sevenEditText)) {
            String money7 = sevenEditText.getText().toString().trim();
            if (Validations.isValidString(money7)) {
                if (Validations.validate10Edt(money7)) {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_h = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_h = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        if (!isEmpty(eightEditText)) {
            String money8 = eightEditText.getText().toString().trim();
            if (Validations.isValidString(money8)) {
                if (Validations.validate10Edt(money8)) {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_i = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_i = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        if (!isEmpty(ninEditText)) {
            String money9 = ninEditText.getText().toString().trim();
            if (Validations.isValidString(money9)) {
                if (Validations.validate10Edt(money9)) {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

                } else {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    Toast.makeText(ActivityKingGameSecondDigit.this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_j = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        } else {
            input_j = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;


        }


        // The total actually shown is summed once more after all ten rows are read and written as
        // String.valueOf(double). For example, 35.0 becomes "35.0", and an all-blank form gives
        // "0.0".
        price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        totalEditText.setText(String.valueOf(price));

    }

    private boolean isEmpty(EditText etText) {
        // Whitespace-only text counts as empty, so a row of spaces adds 0.0.
        if (etText.getText().toString().trim().length() > 0)
            return false;

        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.v("Log_tag", "After TextChanged" + s.toString());
    }

    /**
     * Blanking each field fires onTextChanged, which recomputes the total as the fields empty. The
     * explicit "0.0" and the cleared list_dataG then leave the form and the collected rows empty.
     * The call flag is not touched.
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
     * Re-reads the balance. Unlike getWallet, it neither checks uid nor shows the progress dialog,
     * though the callback's hideDialog calls still run.
     */
    public void update(View view) {
        String uid = Validations.getSharedPreferences(ActivityKingGameSecondDigit.this).getString("sp_emp_id", null);

        initCallWallet(uid);
    }
}
