/*
 * Lets a user spread stakes over the ten single digits 0 to 9 for one game, a chosen date and a
 * time, and sends them as one bet request. onCreate reads the game, type, time and status from the
 * intent, asks the server for the wallet balance and builds up to three dates for the spinner,
 * skipping a month-edge day for some games. The ten amount fields share one TextWatcher that keeps
 * a running total in price and shows it in totalEditText. place_bet checks that total against the
 * balance, then initSetter collects each filled digit into list_dataG, initCom wraps the list in a
 * UserBidKing and playCall posts it. getJson then shows a thank-you dialog on code "200" or resets
 * the form, and the string field call blocks a second submit while a request is out.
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

/**
 * The activity is itself the TextWatcher for all ten amount fields, so onTextChanged cannot tell
 * which field changed and recomputes every field on each edit.
 */
public class ActivityKingGameFirstDigit extends AppCompatActivity implements TextWatcher {
    /**
     * Value of the intent's "bid" extra: shown in the app bar, sent as the bazar name, and matched
     * against the name lists in isLastDateGame and isFirstDateGame.
     */
    String bid;
    TextView game_name_tv;
    ViewDialoque viewDialoque;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    private double price;
    /**
     * date holds the spinner's current entry in dd-MM-yyyy form, time comes from the intent and is
     * checked by place_bet, name is sent as the game type, and status decides whether today's date
     * is offered.
     */
    private String date = "", time = "", name = "", status = "";
    ArrayList<String> lists_time = new ArrayList<>();
    ArrayList<String> lists_date = new ArrayList<>();
    /**
     * DataF entries built by initSetter for the current submit; clear, initClear and a non-200
     * reply in getJson empty it again.
     */
    ArrayList<DataF> list_dataG = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * Submit guard: "no" while idle, set to "yes" by place_bet before a bet request, and set back
     * to "no" by each failure path of initCom and playCall.
     */
    String call = "no";
    private EditText zeroEditText, oneEditText, twoEditText, threeEditText, fourEditText, fiveEditText, sixEditText, sevenEditText, eightEditText, ninEditText;
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView;
    /**
     * Despite its name totalEditText is a TextView; its text is String.valueOf(price), such as
     * "35.0", and place_bet parses it back into a double.
     */
    private TextView totalEditText, walletTv;
    /**
     * One amount per digit field in order, input_a for the zero field through input_j for the nine
     * field; onTextChanged refreshes them and adds them into price.
     */
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;
    private TextView totalTextView, app_bar_tv;
    private ArrayAdapter<String> arrayAdapter;
    PopupWindow popupWindow;
    TextView txt_wallet_amount;
    ViewGroup viewGroup;
    private Spinner spinner_date;
    CoordinatorLayout linearLayout1;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    private static String sqlDate, sqlTime, scheduleDate, scheduleTime;
    private RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_activity_first_digit);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        // The user id may be null when the key is missing; getWallet then sends no request and
        // shows no loading dialog.
        String id = sharedPreferences.getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");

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
        // Starting at "0.0" matches both String.valueOf(0.0) written by onTextChanged when every
        // field is empty and the string place_bet treats as an empty slip.
        totalEditText.setText("0.0");
        app_bar_tv = findViewById(R.id.text_v_game_app);
        app_bar_tv.setText(bid);
        spinner_date = findViewById(R.id.spinner_date);
        walletTv = findViewById(R.id.text_v_wallet_gameAppC);
        status = getIntent().getStringExtra("status");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // Every request in this activity, for the wallet, the time list and the bet itself, goes
        // through this retroApi.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // The balance arrives later in a Retrofit callback, so walletTv keeps its layout text
        // until then and a bet placed earlier is checked against that text.
        getWallet(id);
        // maxDate is the last day of the current month, read once and reused for the second and
        // third checks even after the calendar has moved into the next month.
        int maxDate = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        int cdate = calendar.get(Calendar.DAY_OF_MONTH);
        Date firstDate;
        // Today is skipped when it is the month's last day for a game in the last-date list, or
        // the 1st for a game in the first-date list; otherwise the first date is today. In a
        // 30-day month on the 30th, a last-date game starts on the 1st of the next month.
        if (maxDate == cdate && isLastDateGame()) {
            calendar.add(Calendar.DATE, 1);
            firstDate = calendar.getTime();
        } else {
            int fDate = 1;
            if (fDate == cdate && isFirstDateGame()) {
                calendar.add(Calendar.DATE, 1);
                firstDate = calendar.getTime();
            } else {
                firstDate = calendar.getTime();
            }
        }
        // The second date counts on from the first, so a skipped first day pushes every later date
        // by one as well. Continuing the example, the 1st gives a second date of the 2nd, since
        // the 2nd is neither maxDate nor 1.
        calendar.add(Calendar.DATE, 1);
        int next1DayInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        Date secondDate;
        // Same skip rule as for the first date. On the 31st of a 31-day month a first-date game
        // keeps the 31st as first date, lands on the 1st here, skips it, and gets the 2nd.
        if (maxDate == next1DayInMonth && isLastDateGame()) {
            calendar.add(Calendar.DATE, 1);
            secondDate = calendar.getTime();
        } else {
            int fDate = 1;
            if (fDate == next1DayInMonth && isFirstDateGame()) {
                calendar.add(Calendar.DATE, 1);
                secondDate = calendar.getTime();
            } else {
                secondDate = calendar.getTime();
            }
        }
        // after second day calculation wil be for third day
        calendar.add(Calendar.DATE, 1);
        int next2DayInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        Date thirdDate;
        // Same skip rule again; in both examples above the third date becomes the 3rd.
        if (maxDate == next2DayInMonth && isLastDateGame()) {
            calendar.add(Calendar.DATE, 1);
            thirdDate = calendar.getTime();
        } else {
            int fDate = 1;
            if (fDate == next2DayInMonth && isFirstDateGame()) {
                calendar.add(Calendar.DATE, 1);
                thirdDate = calendar.getTime();
            } else {
                thirdDate = calendar.getTime();
            }
        }
        String fDate = dateFormat.format(firstDate);
        String sDate = dateFormat.format(secondDate);
        String tDate = dateFormat.format(thirdDate);
        // A status containing "Running For Tomorrow" drops the first date, so the spinner offers
        // two dates instead of three.
        if (status.contains("Running For Tomorrow")) {
            this.lists_date.add(sDate);
            this.lists_date.add(tDate);
        } else {
            this.lists_date.add(fDate);
            this.lists_date.add(sDate);
            this.lists_date.add(tDate);
        }
        // This local adapter shadows the arrayAdapter field, which initTime fills with times
        // instead.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, lists_date);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_date.setAdapter(arrayAdapter);
        System.out.println(fDate);
        System.out.println(sDate);
        // All ten fields feed the same onTextChanged, so typing in any one of them updates the
        // shared total.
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

        // Each of the ten fields selects its whole text on focus, so a new amount typed in
        // replaces the old one instead of being appended to it.
        zeroEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        oneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        twoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        threeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        fourEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        fiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });sixEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        sevenEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        eightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        ninEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        // Each date choice starts a fresh time request for the same game with that dd-MM-yyyy
        // date.
        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                date = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + date);
                initTime(bid, date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * True for three game names, compared ignoring case; onCreate uses it to skip the last day of
     * the month.
     */
    public boolean isLastDateGame() {
        boolean res = false;
        if (bid.equalsIgnoreCase("Faridabad")
                || bid.equalsIgnoreCase("Ghaziabad")
                || bid.equalsIgnoreCase("Gali")) {
            res = true;
        }
        return res;
    }

    /**
     * True for eleven game names, compared ignoring case; onCreate uses it to skip the 1st of the
     * month.
     */
    public boolean isFirstDateGame() {
        boolean res = false;
        if (bid.equalsIgnoreCase("Disawar")
                || bid.equalsIgnoreCase("Balaji")
                || bid.equalsIgnoreCase("Janta")
                || bid.equalsIgnoreCase("Metro")
                || bid.equalsIgnoreCase("Gali Gold")
                || bid.equalsIgnoreCase("Kalyan Gold")
                || bid.equalsIgnoreCase("Disawar Gold")
                || bid.equalsIgnoreCase("Rajdhani Gold")
                || bid.equalsIgnoreCase("Kuber")
                || bid.equalsIgnoreCase("Dhanlaxmi")
                || bid.equalsIgnoreCase("Mumbai")) {
            res = true;
        }
        return res;
    }

    /**
     * The loading dialog is shown only when the id passes isValidString; initCallWallet hides it
     * again in each of its callback paths.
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
     * Asynchronous balance fetch; a successful body goes to wallet, and every other outcome hides
     * the dialog and tries to toast the server's "message".
     */
    private void initCallWallet(String id) {
        try {
            Call<String> sendMessage = retroApi.getWallet(id);
            sendMessage.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    if (response.isSuccessful()) {
                        // The dialog is hidden before the body is examined, so a null body or a
                        // parse error still leaves the screen usable.
                        viewDialoque.hideDialog();
                        String responseString = "";
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            responseString = response.body();
                            try {
                                wallet(responseString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jsonObject = null;
                            viewDialoque.hideDialog();
                            try {
                                // With no error body the text "{}" is parsed; that object has no
                                // "message", so getString throws a JSONException, which is caught,
                                // and no toast appears.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Non-2xx status: the error body is expected to be JSON with a "message"
                        // field; any failure reading or parsing it is caught and only logged.
                        JSONObject jsonObject = null;
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
                    Toast.makeText(ActivityKingGameFirstDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a reply shaped like {"Code":"200","data":...}; optString gives "" for a missing key,
     * so a reply without "Code" goes to the toast branch.
     */
    private void wallet(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.optString("Code").equals("200")) {
                String wallet = jsonObject.optString("data");
                System.out.println(wallet);
                sendToWallet(wallet);
            } else {
                Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {
        System.out.println(wallet);
        // The text is shown before it is checked, so place_bet later parses whatever the server
        // sent; text that is not a number makes place_bet stop with its balance toast.
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityKingGameFirstDigit.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The balance is stored under "sp_wallet" for other screens; apply queues the write
            // and commit then writes it synchronously as well.
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refills lists_time for one game and date; the list is cleared before the request goes out,
     * so until a reply arrives it holds nothing.
     */
    private void initTime(String bid, String date) {
        lists_time.clear();
        try {
            Call<String> sendMessage = retroApi.getStarLineTime(bid, date);
            sendMessage.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        String responseString = "";
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            responseString = response.body();
                            try {
                                // "Select Time" goes first, followed by each "time" value in the
                                // reply's "data" array in server order, so the server's first time
                                // sits at index 1.
                                lists_time.add("Select Time");
                                JSONObject JsonObject = new JSONObject(responseString);
                                if (JsonObject.optString("Code").equals("200")) {
                                    JSONArray jsonArray = JsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject bidsJsonArray = jsonArray.getJSONObject(i);
                                        lists_time.add(bidsJsonArray.getString("time"));
                                        System.out.println(datesResponses.size());
                                    }
                                    // The time list is wrapped in the arrayAdapter field here; a
                                    // non-200 code leaves the field as it was and toasts the
                                    // message instead.
                                    arrayAdapter = new ArrayAdapter<String>(ActivityKingGameFirstDigit.this, R.layout.simple_spinner_dropdown_item, lists_time);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                } else {
                                    Toast.makeText(ActivityKingGameFirstDigit.this, "" + JsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jsonObject = null;
                            // This empty-body path hides the shared loading dialog even though
                            // initTime itself never shows it.
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityKingGameFirstDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to a view click; closes this screen without sending anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * The checks run in order: time, then balance, then an empty slip, then the minimum. A wallet
     * text that is not a number stops the bet with a toast; the total text must parse as a double,
     * or parseDouble throws. The total must not exceed the balance: a wallet of 100 with a total
     * of 100 goes on.
     */
    public void place_bet(View view) {
        // time is the value passed in the intent, so this check depends on the caller and not on
        // the time list fetched by initTime.
        if (!"Select Time".equals(time)) {
            Double sp;
            try {
                sp = Double.parseDouble(walletTv.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                return;
            }
            // mJodi is the total shown on screen; text such as "35.0" parses to 35.0 and is
            // compared with the parsed balance.
            Double mJodi = Double.parseDouble(totalEditText.getText().toString());
            if (mJodi > sp) {
                Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            } else if (totalEditText.getText().toString().equals("0.0")) {
                Toast.makeText(this, "Please Select Number !", Toast.LENGTH_SHORT).show();
            } else if (Double.parseDouble(totalEditText.getText().toString()) < 10) {
                Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
            } else {
                // The guard is set before the request starts, so further taps do nothing until a
                // failure path resets call; on success it stays "yes" and the thank-you dialog
                // ends the activity.
                if (call == "no") {
                    viewDialoque.showDialog();
                    call = "yes";
                    initSetter(view);
                }
            }
        } else {
            Toast.makeText(this, "Please Select Time!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the same steps for each digit from zero to nine: read the amount text and the digit
     * label, and when both pass isValidString and the amount passes validate10Edt, add a DataF
     * with that label and amount to list_dataG. For example, amounts 20 on the zero field and 15
     * on the three field yield two entries, zero's first.
     */
    private void initSetter(View view) {
        Game game_zero = new Game();
        DataF bid_zero = new DataF();
        String gmoney0 = zeroEditText.getText().toString();
        String gnumber0 = zeroTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney0, gnumber0)) {
            if (Validations.validate10Edt(gmoney0)) {
                // Integer.parseInt throws on text like "12.5", and that exception is not caught
                // here, so the amount field must hold whole numbers at this step.
                int amount0 = Integer.parseInt(gmoney0);
                bid_zero.setGame(gnumber0);
                bid_zero.setMoney(gmoney0);
                game_zero.setDataF(bid_zero);
                list_dataG.add(bid_zero);
            } else {
                // An amount that fails validate10Edt only gets a toast; the digit is left out and
                // the remaining digits are still collected and sent.
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(game_zero);
        }
        Game game_one = new Game();
        DataF bid_one = new DataF();
        String gmoney1 = oneEditText.getText().toString();
        String gnumber1 = oneTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney1, gnumber1)) {
            if (Validations.validate10Edt(gmoney1)) {
                int amount1 = Integer.parseInt(gmoney1);
                bid_one.setGame(gnumber1);
                bid_one.setMoney(gmoney1);
                game_one.setDataF(bid_one);
                list_dataG.add(bid_one);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_one);
        }
        Game game_two = new Game();
        DataF bid_two = new DataF();
        String gmoney2 = twoEditText.getText().toString();
        String gnumber2 = twoTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney2, gnumber2)) {
            if (Validations.validate10Edt(gmoney2)) {
                int amount2 = Integer.parseInt(gmoney2);
                bid_two.setGame(gnumber2);
                bid_two.setMoney(gmoney2);
                game_two.setDataF(bid_two);
                list_dataG.add(bid_two);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_two);
        }
        Game game_three = new Game();
        DataF bid_three = new DataF();
        String gmoney3 = threeEditText.getText().toString();
        String gnumber3 = threeTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney3, gnumber3)) {
            if (Validations.validate10Edt(gmoney3)) {
                int amount3 = Integer.parseInt(gmoney3);
                bid_three.setGame(gnumber3);
                bid_three.setMoney(gmoney3);
                game_three.setDataF(bid_three);
                list_dataG.add(bid_three);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_three);
        }
        Game game_four = new Game();
        DataF bid_four = new DataF();
        String gmoney4 = fourEditText.getText().toString();
        String gnumber4 = fourTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney4, gnumber4)) {
            if (Validations.validate10Edt(gmoney4)) {
                int amount4 = Integer.parseInt(gmoney4);
                bid_four.setGame(gnumber4);
                bid_four.setMoney(gmoney4);
                game_four.setDataF(bid_four);
                list_dataG.add(bid_four);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_four);
        }
        Game game_five = new Game();
        DataF bid_five = new DataF();
        String gmoney5 = fiveEditText.getText().toString();
        String gnumber5 = fiveTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney5, gnumber5)) {
            if (Validations.validate10Edt(gmoney5)) {
                int amount5 = Integer.parseInt(gmoney5);
                bid_five.setGame(gnumber5);
                bid_five.setMoney(gmoney5);
                game_five.setDataF(bid_five);
                list_dataG.add(bid_five);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_five);
        }
        Game game_six = new Game();
        DataF bid_six = new DataF();
        String gmoney6 = sixEditText.getText().toString();
        String gnumber6 = sixTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney6, gnumber6)) {
            if (Validations.validate10Edt(gmoney6)) {
                int amount6 = Integer.parseInt(gmoney6);
                bid_six.setGame(gnumber6);
                bid_six.setMoney(gmoney6);
                game_six.setDataF(bid_six);
                list_dataG.add(bid_six);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_six);
        }
        Game game_seven = new Game();
        DataF bid_seven = new DataF();
        String gmoney7 = sevenEditText.getText().toString();
        String gnumber7 = sevenTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney7, gnumber7)) {
            if (Validations.validate10Edt(gmoney7)) {
                int amount7 = Integer.parseInt(gmoney7);
                bid_seven.setGame(gnumber7);
                bid_seven.setMoney(gmoney7);
                game_seven.setDataF(bid_seven);
                list_dataG.add(bid_seven);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_seven);
        }
        Game game_eight = new Game();
        DataF bid_eight = new DataF();
        String gmoney8 = eightEditText.getText().toString();
        String gnumber8 = eightTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney8, gnumber8)) {
            if (Validations.validate10Edt(gmoney8)) {
                int amount8 = Integer.parseInt(gmoney8);
                bid_eight.setGame(gnumber8);
                bid_eight.setMoney(gmoney8);
                game_eight.setDataF(bid_eight);
                list_dataG.add(bid_eight);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_eight);
        }
        Game game_nine = new Game();
        DataF bid_nine = new DataF();
        String gmoney9 = ninEditText.getText().toString();
        String gnumber9 = nineTextView.getText().toString().trim();
        if (Validations.isValidString(gmoney9, gnumber9)) {
            if (Validations.validate10Edt(gmoney9)) {
                int amount9 = Integer.parseInt(gmoney9);
                bid_nine.setGame(gnumber9);
                bid_nine.setMoney(gmoney9);
                game_nine.setDataF(bid_nine);
                list_dataG.add(bid_nine);
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 10!", Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(bid_nine);
        }
        // The request is built from list_dataG as it stands after all ten checks, whatever earlier
        // entries it already held.
        initCom(list_dataG, view);
    }

    /**
     * Reorders a dd-MM-yyyy date into the yyyy-MM-dd form the bet request carries, so 07-11-YYYY
     * becomes YYYY-11-07; on a parse failure the empty string is returned and goes on into
     * initCom's isValidString check.
     */
    private String dateFormat(String date) {
        String sqlDateString = "";
        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
            java.util.Date date1 = sdfSource.parse(date);
            SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");
            sqlDateString = sdfDestination.format(date1);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return sqlDateString;
    }

    /**
     * Builds the request from stored state: user id from preferences, a fixed app tag, bid as
     * bazar name, the converted date, name as game type, time, and the collected digits.
     */
    private void initCom(ArrayList<DataF> list_data1, View view) {
        SharedPreferences sp = Validations.getSharedPreferences(ActivityKingGameFirstDigit.this);
        String id = sp.getString("sp_emp_id", null);
        String date1 = date;
        date1 = dateFormat(date1);
        // The total is only checked by isValidString here; it is not set on the UserBidKing that
        // is sent.
        String amount = totalEditText.getText().toString().trim();
        if (Validations.isValidString(id, "ab-games", bid, date1, name, amount, time)) {
            UserBidKing userBid = new UserBidKing();
            userBid.setApp("ab-games");
            userBid.setTime(time);
            userBid.setBazar_name(bid);
            userBid.setDate(date1);
            userBid.setDp_id(id);
            userBid.setGame_type(name);
            userBid.setList_game(list_data1);
            playCall(userBid, view);
        } else {
            // Resetting call and hiding the dialog lets the user submit again after this local
            // failure.
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(ActivityKingGameFirstDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A body on a successful response goes to getJson. The empty-body, error-status and failure
     * paths reset call and hide the dialog.
     */
    private void playCall(UserBidKing userBid, View view) {
        try {
            Call<String> sendMessage = retroApi.getUserKingBets(userBid);
            sendMessage.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        String responseString = "";
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            responseString = response.body();
                            try {
                                getJson(responseString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jsonObject = null;
                            // Inside the callback the parameter named call shadows the field, so
                            // the outer instance is named to reset the submit guard.
                            ActivityKingGameFirstDigit.this.call = "no";
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                // If the error body could not be parsed, jsonObject is still null
                                // at this point and no message can be read from it.
                                Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        JSONObject jsonObject = null;
                        // Error status: the guard is reset so the user can retry; list_dataG keeps
                        // the entries from this attempt.
                        ActivityKingGameFirstDigit.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    ActivityKingGameFirstDigit.this.call = "no";
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityKingGameFirstDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "200" shows the server's message in the thank-you dialog, which finishes the screen;
     * any other code resets the guard, clears every field and the total, and toasts the message.
     */
    private void getJson(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.optString("Code").equals("200")) {
                String res = jsonObject.optString("message");
                ArrayList<Game> bidArrayList = new ArrayList<>();
                showEmptyDialog(res);
            } else {
                // Clearing each field runs onTextChanged, and the explicit "0.0" afterwards leaves
                // the total in the empty-slip state place_bet checks for.
                viewDialoque.hideDialog();
                call = "no";
                list_dataG.clear();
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
                Toast.makeText(ActivityKingGameFirstDigit.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every field and the collected list, toasts the given text, then after 300 ms hands
     * this activity to AppData.finishApp.
     */
    private void initClear(String res) {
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
        Toast.makeText(ActivityKingGameFirstDigit.this, res, Toast.LENGTH_SHORT).show();
        // The 300 ms delay gives the toast a moment to appear before finishApp runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppData.finishApp(ActivityKingGameFirstDigit.this);
            }
        }, 300);
    }

    /**
     * Hides the loading dialog and shows the thank-you layout with the server's message; its OK
     * control dismisses the dialog and finishes the activity.
     */
    private void showEmptyDialog(String res) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityKingGameFirstDigit.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityKingGameFirstDigit.this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Set after show, the dialog ignores back presses and outside taps, so the OK control is
        // the way out of it.
        alertDialog.setCancelable(false);
        TextView msgTV = dialogView.findViewById(R.id.txt_message);
        msgTV.setText(res);
        final TextView slotTV = dialogView.findViewById(R.id.buttonOk);
        slotTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Shows the success layout in a full-width PopupWindow with a fixed "Single Digits" label and
     * the given text; its OK button dismisses it and runs initClear with the same text.
     */
    private void showPopUp(String res) {
        LayoutInflater layoutInflater = (LayoutInflater) ActivityKingGameFirstDigit.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.my_dialogue, null);
        Button okButton = customView.findViewById(R.id.buttonOk);
        ImageView dialogueImage = customView.findViewById(R.id.image_v_show_pop_up);
        TextView gameModeTV = customView.findViewById(R.id.success_text_dialogue);
        TextView gamePriceTV = customView.findViewById(R.id.text_success_id);
        String modePop = "Single Digits";
        gameModeTV.setText(modePop);
        gamePriceTV.setText(res);
        popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The popup is centred over linearLayout1, the coordinator layout looked up in onCreate,
        // so that view must already be in the window.
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                initClear(res);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * For each of the ten fields in turn: an empty or whitespace-only field sets its input to 0;
     * otherwise the text is parsed into its input, and an amount below the validate10Edt minimum
     * also toasts a warning. For example, 20 on zero and 15 on three with the rest empty gives
     * 35.0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isEmpty(zeroEditText)) {
            String answer_A = zeroEditText.getText().toString().trim();
            if (Validations.isValidString(answer_A)) {
                if (Validations.validate10Edt(answer_A)) {
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    // The below-minimum amount is still stored, so it counts toward the total:
                    // adding 5 on the five field to the 35.0 example shows 40.0 together with the
                    // toast.
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Text that fails isValidString counts as 0 toward the total.
                input_a = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_a = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(oneEditText)) {
            String answer_B = oneEditText.getText().toString().trim();
            if (Validations.isValidString(answer_B)) {
                if (Validations.validate10Edt(answer_B)) {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_b = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_b = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(twoEditText)) {
            String answer_C = twoEditText.getText().toString().trim();
            if (Validations.isValidString(answer_C)) {
                if (Validations.validate10Edt(answer_C)) {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_c = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_c = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(threeEditText)) {
            String answer_D = threeEditText.getText().toString().trim();
            if (Validations.isValidString(answer_D)) {
                if (Validations.validate10Edt(answer_D)) {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_d = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_d = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(fourEditText)) {
            String answer_E = fourEditText.getText().toString().trim();
            if (Validations.isValidString(answer_E)) {
                if (Validations.validate10Edt(answer_E)) {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_e = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_e = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(fiveEditText)) {
            String answer_F = fiveEditText.getText().toString().trim();
            if (Validations.isValidString(answer_F)) {
                if (Validations.validate10Edt(answer_F)) {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_f = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_f = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(sixEditText)) {
            String answer_G = sixEditText.getText().toString().trim();
            if (Validations.isValidString(answer_G)) {
                if (Validations.validate10Edt(answer_G)) {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_g = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_g = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(sevenEditText)) {
            String answer_H = sevenEditText.getText().toString().trim();
            if (Validations.isValidString(answer_H)) {
                if (Validations.validate10Edt(answer_H)) {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_h = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_h = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(eightEditText)) {
            String answer_I = eightEditText.getText().toString().trim();
            if (Validations.isValidString(answer_I)) {
                if (Validations.validate10Edt(answer_I)) {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_i = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_i = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }
        if (!isEmpty(ninEditText)) {
            String answer_J = ninEditText.getText().toString().trim();
            if (Validations.isValidString(answer_J)) {
                if (Validations.validate10Edt(answer_J)) {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
                } else {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    Toast.makeText(this, "Please Enter amount greater than or equal to 10", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_j = 0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
            }
        } else {
            input_j = 0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j;
        }



        // This final sum of all ten inputs is what is displayed, so the per-field price updates
        // above do not change the result; all fields empty gives "0.0".
        price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        totalEditText.setText(String.valueOf(price));

    }

    /**
     * Whitespace-only text counts as empty, since the text is trimmed before its length is
     * checked.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() > 0 ? false : true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged only logs the text of the field that changed; the total is kept up to
        // date in onTextChanged.
        Log.v("Log_tag", "After TextChanged" + s.toString());
    }

    /**
     * Each setText("") passes through onTextChanged and lowers the total; the explicit "0.0" and
     * the cleared list then return the screen to its start state.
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
     * Bound to a view click to refresh the balance; unlike getWallet it sends the request without
     * checking the id or showing the loading dialog.
     */
    public void update(View view) {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityKingGameFirstDigit.this);
        String id = sharedPreferences.getString("sp_emp_id", null);
        initCallWallet(id);
    }
}
