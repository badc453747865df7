/*
 * Runs a betting screen where the user picks a date, enters one stake and selects numbers grouped
 * under digit keys, then submits them as one bet list. On creation it reads intent extras and the
 * stored user id, fills the date spinner, requests the patti list for the game name and stores it
 * through DBHelper, and requests the wallet balance. A digit key reads that digit's entries back
 * from the database as checkable chips. Checking a chip moves it into chipGroup_top, and the shown
 * total is the stake times that group's child count. place_bet_single checks the stake, total and
 * wallet, turns each top chip into a DataF and posts them through playCall, while the string field
 * call blocks a second submission until an attempt ends.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.cont.DBHelper;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DataLin;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.JodiResponse;
import com.pritador.project.os.pojo.UserBidStarLine;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * All screen state lives in fields shared by the lifecycle, the view handlers and the network
 * callbacks. Retrofit delivers enqueue callbacks on the Android main thread, so these fields are
 * read and written from one thread.
 */
public class ActivityStarLineGameSinglePatti extends AppCompatActivity implements View.OnClickListener {

    /**
     * button is the zero key and one to nine are the other digit keys. Each is disabled after its
     * first tap that loads chips, so one digit's chips are not built twice.
     */
    TextView text_app, totalTextView, five, four, one, two, three, nine, six, seven, eight, txt_time;
    TextView txt_wallet_amount, button, star_line_heading, game_name_tv;
    private EditText  amountEditText;
    LinearLayout linearLayout, total_layout, linearLayout0, linearLayout1, linearLayout2, linearLayout3,
            linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9;
    /**
     * Rebuilt by initTime on each date selection. It is cleared and given the "Select Time"
     * placeholder first, so index 0 holds that text even when the request fails.
     */
    ArrayList<String> lists_time = new ArrayList<>();
    /**
     * Backs the date spinner: tomorrow, preceded by today when the status extra says the game is
     * running today.
     */
    ArrayList<String> lists_date = new ArrayList<>();
    private Spinner spinner_date;
    private TextView walletTextView;
    /**
     * date starts as the intent extra and is replaced by the spinner selection. time keeps the
     * intent extra; place_bet_single checks and sends that value.
     */
    private String date = "", time = "", bid, name, status = "";
    private ArrayList<String> list_patti = new ArrayList<>();
    private DBHelper db;
    private ArrayList<String> panaList, list_dates = new ArrayList<>();
    private ArrayList<DataF> list_dataG = new ArrayList<>();
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * price holds the last accepted per-chip stake, not the total. input_a is only ever set to
     * zero, on the paths that reset the total.
     */
    double price, input_a;
    /**
     * Submission guard read by place_bet_single: "yes" while a bet is being built or sent, "no"
     * when a new attempt may start.
     */
    String call = "no";
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * chipGroup_top gathers the selected chips from every digit group; its child count is the
     * number of bets and the multiplier for the total.
     */
    ChipGroup chipGroup_top, chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9;
    View view_pf;
    /**
     * Each counter is incremented in its digit handler when that digit's chips load.
     */
    int count0 = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0, count8 = 0, count9 = 0;
    ViewDialoque viewDialoque;
    private ArrayAdapter adapter;
    private ArrayAdapter arrayAdapter;
    /**
     * Every request in this class goes through this interface: times, wallet, patti list and the
     * bet itself.
     */
    private RetroApi retroApi;
    PopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_line_singlepatti_ex);
        getSupportActionBar().hide();
        // The stored user id may be missing; getWallet sends the wallet request only when
        // Validations.isValidString accepts it.
        SharedPreferences preferences = Validations.getSharedPreferences(ActivityStarLineGameSinglePatti.this);
        String userId = preferences.getString("sp_emp_id", null);
        preferences.getString("sp_emp_name", null);
        // One loading dialog is shared by the wallet, patti and bet requests, so a hideDialog call
        // from any callback hides it for all of them.
        viewDialoque = new ViewDialoque(this);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        // The interface is built from the Retrofit instance returned by SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        text_app = findViewById(R.id.text_v_game_app_single);
        linearLayout = findViewById(R.id.linear_oneS);
        spinner_date = findViewById(R.id.spinner_date);
        walletTextView = findViewById(R.id.text_v_wallet_single_game);
        amountEditText = findViewById(R.id.amount_edt_single);
        radioGroup = findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);

        total_layout = findViewById(R.id.linear_total);
        closeRadioButton = findViewById(R.id.close_rd);
        // Extras are used as given. status must be non-null because status.contains is called on
        // it below; name and bid are checked before the patti request is sent.
        bid = getIntent().getStringExtra("bid");
        star_line_heading = findViewById(R.id.star_line_heading);
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        status = getIntent().getStringExtra("status");
        star_line_heading.setText(name);

        txt_time = findViewById(R.id.txt_time);
        txt_time.setText(time);
        chipGroup_top = findViewById(R.id.group_top_chips);
        chipGroup0 = findViewById(R.id.group_chips_single_zero);
        chipGroup1 = findViewById(R.id.group_chips_single_one);
        chipGroup2 = findViewById(R.id.group_chips_single_two);
        chipGroup3 = findViewById(R.id.group_chips_single_three);
        chipGroup4 = findViewById(R.id.group_chips_single_four);
        chipGroup5 = findViewById(R.id.group_chips_single_five);
        chipGroup6 = findViewById(R.id.group_chips_single_six);
        chipGroup7 = findViewById(R.id.group_chips_single_seven);
        chipGroup8 = findViewById(R.id.group_chips_single_eight);
        chipGroup9 = findViewById(R.id.group_chips_single_nine);
        view_pf = findViewById(R.id.view_p);
        totalTextView = findViewById(R.id.total_tv_single);
        // "0.0" is the text place_bet_single treats as nothing selected. The TextWatcher and
        // getJson write the same text back when they reset the total.
        totalTextView.setText("0.0");
        openRadioButton.setVisibility(View.GONE);
        closeRadioButton.setVisibility(View.GONE);
        button = findViewById(R.id.zero_button);
        one = findViewById(R.id.one_t);
        two = findViewById(R.id.two_t);
        three = findViewById(R.id.three_t);
        four = findViewById(R.id.four_t);
        five = findViewById(R.id.five_t);
        six = findViewById(R.id.six_t);
        seven = findViewById(R.id.seven_t);
        eight = findViewById(R.id.eight_t);
        nine = findViewById(R.id.nine_t);

        linearLayout0 = findViewById(R.id.linear0);
        linearLayout1 = findViewById(R.id.linear1);
        linearLayout2 = findViewById(R.id.linear2);
        linearLayout3 = findViewById(R.id.linear3);
        linearLayout4 = findViewById(R.id.linear4);
        linearLayout5 = findViewById(R.id.linear5);
        linearLayout6 = findViewById(R.id.linear6);
        linearLayout7 = findViewById(R.id.linear7);
        linearLayout8 = findViewById(R.id.linear8);
        linearLayout9 = findViewById(R.id.linear9);
        db = new DBHelper(this);
        // mCalendar is changed in place, so d1 is today plus one day and d2 is today plus three
        // days (1 + 2). On day 10 of a month, for example, d1 falls on day 11 and d2 on day 13.
        Calendar mCalendar = Calendar.getInstance();
        Date dates = mCalendar.getTime();
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        Date d1 = mCalendar.getTime();
        // The pattern gives four-digit year, two-digit month and two-digit day joined by hyphens.
        // These strings are what the spinner shows and what the bet sends as its date.
        DateFormat formatedDate = new SimpleDateFormat("yyyy-MM-dd");
        mCalendar.add(Calendar.DAY_OF_YEAR, 2);
        Date d2 = mCalendar.getTime();
        String todayAsString = formatedDate.format(dates);
        String tommorowAsString = formatedDate.format(d1);
        formatedDate.format(d2);
        // Today is offered only when status contains "Running For Today". Tomorrow is always
        // added, so the spinner holds one or two dates, with today first when present.
        if (status.contains("Running For Today")) {
            lists_date.add(todayAsString);
        }
        lists_date.add(tommorowAsString);
        ArrayAdapter<String> ad = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, lists_date);
        ad.setDropDownViewResource(R.layout.spinner_dropdown);
        // Once laid out, the spinner reports its first item as selected, which runs initTime for
        // the first date without any user action.
        spinner_date.setAdapter(ad);
        // The header shows bid and the patti request uses name. When the check fails, no patti
        // request is sent and the digit keys read whatever the database already holds.
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
        // Runs after the patti request is queued; both responses hide the same loading dialog, so
        // whichever arrives first hides it.
        getWallet(userId);
        // The divider and total stay hidden until a chip is selected or a stake produces a total.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);
        // Only onTextChanged does any work. It runs on every edit, including the programmatic
        // setText("") calls in getJson and clear_text_single.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or whitespace-only text sets price to 0 and restores the "0.0" marker, so
                // place_bet_single sees no selection.
                if (ActivityStarLineGameSinglePatti.this.isEmpty(amountEditText)) {
                    input_a = 0;
                    price = input_a;
                    totalTextView.setText("0.0");
                    return;
                }else {
                    String content = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(content)) {
                        // validateEdt decides whether the stake is acceptable, and its failure
                        // toast speaks of a minimum of 5. Integer.parseInt then needs a plain
                        // integer; a NumberFormatException thrown here is not caught inside the
                        // watcher.
                        if (Validations.validateEdt(content)) {
                            int a = Integer.parseInt(amountEditText.getText().toString());
                            // Stakes below 10000 are totalled here. 10000 and above get a toast,
                            // then updateTotal recomputes the total from the same field text.
                            if (a < 10000) {
                                int sum = 0;
                                // The amount is added once per selected chip and the label is
                                // rewritten on each pass. With 3 chips and a stake of 20 the label
                                // goes 20, 40, 60 and ends at "60". With no chips the body never
                                // runs, so the label keeps its earlier text while price still
                                // takes the new stake.
                                for (int i3 = 0; i3 < chipGroup_top.getChildCount(); i3++) {
                                    sum = sum + a;
                                    if (Validations.validateEdt(String.valueOf(a))) {
                                        total_layout.setVisibility(View.VISIBLE);
                                        totalTextView.setVisibility(View.VISIBLE);
                                        totalTextView.setText(String.valueOf(sum));
                                    } else {
                                        Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                        updateTotal();
                                    }
                                }
                                // price stores the single-chip stake; the total exists only as
                                // label text.
                                price = a;
                            } else {
                                Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                                updateTotal();
                            }
                        } else {
                            Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    }else {
                        // Text that fails isValidString resets the same way as an empty field; 0 *
                        // 0 is 0.
                        input_a = 0 * 0;
                        price = input_a;
                        totalTextView.setText("0.0");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Each date change reloads that date's times from the server.
        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long a) {
                // The spinner text becomes the date sent with the bet.
                date = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + date);
                initTime(bid, date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /**
     * Recomputes the total as amount times chip count and stores the amount as price. It returns
     * early on an empty field; otherwise the field must hold a plain integer, since
     * Integer.parseInt throws NumberFormatException on anything else.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        int cost = Integer.parseInt(amountEditText.getText().toString());
        int sum = 0;
        // With no chips the label is not touched. Two chips at 20 show "40", closing one shows
        // "20", and closing the other still leaves "20".
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            sum = sum + cost;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(sum));
        }
        price = cost;
    }
    /**
     * Trims before measuring, so whitespace-only text counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }
    /**
     * Hides the loading dialog and shows a dialog that back and outside touches cannot dismiss.
     * Its OK view dismisses it and finishes the activity. call stays "yes", so no second bet can
     * start before the screen closes.
     */
    private void showEmptyDialog(String message){
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // setCancelable called after show still applies to this dialog instance.
        alertDialog.setCancelable(false);
        TextView txt_message =  dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonCancel = dialogView.findViewById(R.id.buttonOk);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Fills lists_time for one bazar id and date. The request is asynchronous, so the list holds
     * only the placeholder until the response arrives.
     */
    private void initTime(String bid, String date) {
        lists_time.clear();
        lists_time.add("Select Time");
        try {
            Call<String> call = retroApi.getStarLineTime(bid, date);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String getdata = response.body();
                            try {
                                JSONObject obj = new JSONObject(getdata);
                                String code = obj.optString("Code");
                                // Code is compared as a string. optString gives "" when the key is
                                // missing, so such a response takes the message branch.
                                if (code.equals("200")) {
                                    JSONArray dataArray = obj.getJSONArray("data");

                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataobj = dataArray.getJSONObject(i);
                                        lists_time.add(dataobj.getString("time"));
                                        System.out.println(datesResponses.size());
                                    }
                                    // A new adapter over lists_time is created on each 200
                                    // response; lists_time keeps the placeholder at index 0 ahead
                                    // of the server times.
                                    arrayAdapter = new ArrayAdapter<>(ActivityStarLineGameSinglePatti.this, R.layout.simple_spinner_dropdown_item, lists_time);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                } else {
                                    String message = obj.optString("message");
                                    Toast.makeText(ActivityStarLineGameSinglePatti.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // For a successful response Retrofit's errorBody() is null, so the
                            // object is built from "{}". getString("message") then throws a
                            // JSONException that is caught, and no toast appears.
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
                                Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // For a non-2xx response the server's message is shown. A missing body or
                        // text that is not JSON ends in the catch with no toast.
                        JSONObject jObjError = null;
                        try {
                            viewDialoque.hideDialog();
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A network failure does nothing here, so lists_time keeps only the placeholder.
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The loading dialog is shown only when a request is actually sent; initCallWallet's callbacks
     * hide it on both response and failure.
     */
    private void getWallet(String userId) {
        if (Validations.isValidString(userId)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * onResponse hides the loading dialog as its first step, so every response path ends with it
     * hidden; the later hideDialog calls repeat that.
     */
    private void initCallWallet(String userId) {
        try {
            Call<String> call = retroApi.getWallet(userId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    System.out.println(response);
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String getdata = response.body();
                            try {
                                // wallet handles JSONException itself; this catch covers anything
                                // else thrown while updating the label or preferences.
                                wallet(getdata);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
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
                                Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        JSONObject jObjError = null;
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    throwable.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On Code "200" the data field goes to sendToWallet as a string. optString renders a JSON
     * number as text, so 250 becomes "250"; any other code toasts the server message.
     */
    private void wallet(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            String code = obj.optString("Code");
            if (code.equals("200")) {
                String data = obj.optString("data");
                System.out.println(data);
                sendToWallet(data);
            } else {
                String message = obj.optString("message");
                Toast.makeText(ActivityStarLineGameSinglePatti.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void sendToWallet(String data) {
        System.out.println(data);
        // The label is set before the validity check, so a rejected value is still displayed.
        // place_bet_single later parses this label with Double.parseDouble as the balance.
        walletTextView.setText(data);
        if (Validations.isValidString(data)) {
            SharedPreferences preferences = Validations.getSharedPreferences(ActivityStarLineGameSinglePatti.this);
            SharedPreferences.Editor editor = preferences.edit();
            // Kept under "sp_wallet". apply queues an asynchronous write, then commit writes
            // synchronously; commit's boolean result is not read.
            editor.putString("sp_wallet", data);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Requests the patti entries for the game name. A successful body is passed to getSinglePatti,
     * which rewrites the database rows that the digit keys read.
     */
    private void initCallSingle(String name) {
        try {
            Call<String> call = retroApi.getJodi(name);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    System.out.println(response);
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String getdata = response.body();
                            try {
                                getSinglePatti(getdata);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                // The toast is in the same try as the parse, so an error body
                                // without "message" ends in the JSONException catch without a
                                // toast.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        JSONObject jObjError = null;
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // A failed request only logs. The database is not cleared here, so digit keys
                    // read whatever patti rows it already held.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the stored patti rows with the response. deletTableP runs before the text is even
     * parsed, so a non-200 or malformed response still goes through that deletion. Each entry is
     * saved with savePatti(akda, patti) and kept in list_single_patti; the digit handlers read
     * rows back through db.getPatti with a digit string.
     */
    private void getSinglePatti(String s) {
        try {
            db.deletTableP();
            JSONObject obj = new JSONObject(s);
            String code = obj.optString("Code");
            if (code.equals("200")) {
                // The in-memory list is cleared only on a 200 response; on any other code it keeps
                // its previous entries.
                list_single_patti.clear();
                JSONArray dataArray = obj.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JodiResponse response = new JodiResponse();
                    JSONObject dataobj = dataArray.getJSONObject(i);
                    // getString throws when a key is missing. The catch below then stops the loop,
                    // and rows saved before that entry stay in the database.
                    response.setAkda(dataobj.getString("akda"));
                    response.setPatti(dataobj.getString("patti"));
                    db.savePatti(dataobj.getString("akda"), dataobj.getString("patti"));
                    list_single_patti.add(response);
                    System.out.println(list_single_patti.size());
                }
            } else {
                String message = obj.optString("message");
                Toast.makeText(ActivityStarLineGameSinglePatti.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one checkable white chip for the zero group. It is added to chipGroup0 only after its
     * listener is set; setChips1 to setChips9 add the chip first, which makes no difference
     * because the listener fires only on later check changes.
     */
    private void setChips0(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);
        // Runs on both checking and unchecking. Each run detaches the chip from its current parent
        // and appends it to chipGroup_top. ViewGroup.addView throws IllegalStateException for a
        // view that already has a parent, so the detach is required. Toggling a chip already in
        // the top group removes and re-adds it, so the count stays the same and the chip moves to
        // the end.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                // Recomputed after the move so the new child count enters the total.
                updateTotal();
                chip.setCloseIconVisible(true);
                // The close icon removes the chip from chipGroup_top and recomputes the total. The
                // chip is not put back in its digit group.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
        chipGroup0.addView(chip);
    }
    /**
     * The cast requires the clicked view to be a Chip; any other view throws ClassCastException.
     * Removing it from chipGroup0 affects only a chip still inside that group.
     */
    @Override
    public void onClick(View view) {
        final Chip chip = (Chip) view;
        chipGroup0.removeView(chip);
    }
    /**
     * The public methods taking one View match the android:onClick handler signature; back just
     * finishes the activity.
     */
    public void back(View v) {
        finish();
    }
    /**
     * Loads the patti strings for "0" into the shared panaList field, shows the zero row and
     * builds its chips. The key is disabled only after a non-empty result, so an empty result
     * gives a toast and the key can be tapped again once the patti response has filled the
     * database.
     */
    public void zero_tv(View v) {
        panaList = db.getPatti("0");
        if (panaList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            button.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds one chip per list entry in list order; duplicate strings become separate chips.
     */
    private void findChips0(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips0(panaList.get(i));
            i++;
        }
    }
    /**
     * Same flow as zero_tv for digit "1", disabling the one key after a non-empty load.
     */
    public void one_tv(View v) {
        panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            one.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips1(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips1(panaList.get(i));
            i++;
        }
    }
    /**
     * Builds the same kind of chip as setChips0, but in chipGroup1. Once checked it leaves
     * chipGroup1 for the top group, and closing it afterwards does not bring it back here.
     */
    private void setChips1(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Digit "2" handler; its chips join any already selected from other digits in the shared top
     * group and total.
     */
    public void two_tv(View v) {
        panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips2(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips2(panaList.get(i));
            i++;
        }
    }
    /**
     * The setters run in a different order from the other chip builders; checkable, radius and
     * colour are independent, so the resulting chip is the same.
     */
    private void setChips2(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setCheckable(true);
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Each digit tap overwrites the shared panaList field, so it holds only the most recently
     * loaded digit's list.
     */
    public void three_tv(View v) {
        panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips3(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips3(panaList.get(i));
            i++;
        }
    }
    /**
     * Each chip's listeners capture the final local chip, which lets them detach and re-add that
     * same instance.
     */
    private void setChips3(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Digit "4" handler. An empty result leaves linearLayout4 hidden and the four key enabled.
     */
    public void four_tv(View v) {
        panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips4(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips4(panaList.get(i));
            i++;
        }
    }
    /**
     * The close icon appears only after a chip's first move into the top group, so chips still in
     * their digit group show none.
     */
    private void setChips4(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Digit "5" handler; count5 goes up only when rows are found.
     */
    public void five_tv(View v) {
        panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips5(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips5(panaList.get(i));
            i++;
        }
    }
    /**
     * Chips are detached from the top group by their close icon; after that they belong to no
     * group and can't be selected again.
     */
    private void setChips5(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * The six key is not re-enabled anywhere in this class, so through that key digit 6's chips
     * load at most once per activity instance.
     */
    public void six_tv(View v) {
        panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips6(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips6(panaList.get(i));
            i++;
        }
    }
    /**
     * Selecting a chip also shows the view_pf divider; nothing in this class hides it again after
     * onCreate.
     */
    private void setChips6(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Digit "7" handler, same flow as the other digit keys.
     */
    public void seven_tv(View v) {
        panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips7(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips7(panaList.get(i));
            i++;
        }
    }
    /**
     * Every check change calls updateTotal, which multiplies the current stake by the top group's
     * new child count.
     */
    private void setChips7(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Digit "8" handler, same flow as the other digit keys.
     */
    public void eight_tv(View v) {
        panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips8(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips8(panaList.get(i));
            i++;
        }
    }
    /**
     * Once in the top group, only the chip's text identifies the number; place_bet_single reads
     * that text for each bet.
     */
    private void setChips8(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Digit "9" handler, same flow as the other digit keys.
     */
    public void nine_tv(View v) {
        panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }
    private void findChips9(ArrayList<String> panaList, String text) {
        int i = 0;
        while (i < panaList.size()) {
            setChips9(panaList.get(i));
            i++;
        }
    }
    /**
     * Builds the chips for digit 9, following the same pattern as the other digit groups.
     */
    private void setChips9(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }
    /**
     * Checks, in order: time not the placeholder, no attempt already running, a stake present,
     * total within the wallet, total not "0.0", stake below 10000, validateEdt on the stake, a
     * valid date, and validateEdt on the summed count. It then builds the bet list and calls
     * playCall. Each rejection after the guard hides the loading dialog and sets call back to
     * "no".
     */
    public void place_bet_single(View view) {
        // equals is called on the literal, so a missing time extra is null-safe here and passes
        // this check.
        if ("Select Time".equals(time)){
            Snackbar.make(view, "Please Select Time !!!", Snackbar.LENGTH_LONG).show();
        }
        else {
            // This is a reference comparison. It matches because the field is only ever assigned
            // string literals, which Java interns; a string built at run time that equals "no"
            // would not match.
            if (call == "no") {
                call = "yes";
                // Shown before validation; each rejecting branch below hides it again.
                viewDialoque.showDialog();
                if (!isEmpty(amountEditText)) {
                    // The total label holds either "0.0" or an integer sum such as "60", and
                    // Double.parseDouble accepts both.
                    Double setBid = Double.parseDouble(totalTextView.getText().toString());
                    Double getBid;
                    try {
                        getBid = Double.parseDouble(walletTextView.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                        viewDialoque.hideDialog();
                        call = "no";
                        return;
                    }
                    // The total must not exceed the wallet balance, so with 100 in the
                    // wallet a total of 100 is accepted. The total label must hold text that
                    // Double.parseDouble accepts; a wallet label that does not stops the bet
                    // with a toast.
                    if (setBid > getBid) {
                        Toast.makeText(this, "You don't have sufficient wallet amount Please Deposit your account !", Toast.LENGTH_SHORT).show();
                        viewDialoque.hideDialog();
                        call = "no";
                    } else {

                        // With a stake entered but no chip selected, the watcher's loop never ran
                        // and the label still reads "0.0", so this branch asks for a number.
                        if (totalTextView.getText().toString().equals("0.0")) {
                            viewDialoque.hideDialog();
                            call = "no";
                            Toast.makeText(this, "Please Select Number !", Toast.LENGTH_SHORT).show();

                        } else {
                            // The stake is parsed again from the field rather than taken from
                            // price, so the amount sent matches the current text.
                            int a = Integer.parseInt(amountEditText.getText().toString().trim());
                            if (a >= 10000) {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Bet amount should not be greater or equal to 10000!", Snackbar.LENGTH_LONG).show();
                            } else if (Validations.validateEdt(String.valueOf(a))) {
                                // The user id is read again from preferences and may be null.
                                String user_id = Validations.getSharedPreferences(ActivityStarLineGameSinglePatti.this).getString("sp_emp_id", null);
                                if (!"Select Time".equals(time)) {
                                    // start from an empty list so a retried bet is not sent twice
                                    list_dataG.clear();
                                    // Sums the same way as the watcher: a stake of 50 with 4 chips
                                    // ends at 200, and four DataF entries each carry money "50".
                                    int count = 0;
                                    for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                        Game game = new Game();
                                        DataF dataF = new DataF();
                                        count = count + a;
                                        System.out.println("jodi" + count);
                                        // The top group receives only chips moved there by the
                                        // chip listeners, so this cast matches.
                                        Chip chip2 = (Chip) chipGroup_top.getChildAt(i);
                                        String cip_text = chip2.getText().toString().trim();
                                        System.out.println("jodi" + cip_text);
                                        // A chip whose trimmed text fails isValidString gets no
                                        // entry in the list.
                                        if (Validations.isValidString(cip_text)) {
                                            if (Validations.validateEdt(String.valueOf(a))) {
                                                dataF.setGame(cip_text);
                                                dataF.setMoney(String.valueOf(a));
                                                game.setDataF(dataF);
                                                list_dataG.add(dataF);
                                            } else {
                                                Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            list_dataG.remove(game);
                                        }
                                    }
                                    // date comes from the spinner, and the summed count goes
                                    // through the same validateEdt check as a single stake.
                                    if (Validations.isValidString(date)) {
                                        if (Validations.validateEdt(String.valueOf(count))) {
                                            // The request carries the fixed app tag, time, bid as
                                            // the bazar name, date, user id, game name and
                                            // list_dataG. The list is passed by reference, so
                                            // getJson clearing list_dataG empties this same
                                            // object.
                                            UserBidStarLine openTime = new UserBidStarLine();
                                            openTime.setApp("ab-games");
                                            openTime.setTime(time);
                                            openTime.setBazar_name(bid);
                                            openTime.setDate(date);
                                            openTime.setDp_id(user_id);
                                            openTime.setGame_name(name);
                                            openTime.setList_game(list_dataG);
                                            // call stays "yes" here; playCall's callbacks or
                                            // getJson decide when it goes back to "no".
                                            playCall(openTime, view);
                                        } else {
                                            call = "no";
                                            viewDialoque.hideDialog();
                                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                                        }
                                    } else {
                                        call = "no";
                                        viewDialoque.hideDialog();
                                        Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                                    }
                                } else {
                                    call = "no";
                                    viewDialoque.hideDialog();
                                    Snackbar.make(view, "Please Select Time !!!", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Please Enter a Amount!", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Sends the bet list as one request. HTTP error responses and failed requests reset the call
     * flag so the user can try again. A well-formed response is handled in getJson.
     */
    private void playCall(UserBidStarLine userBid, View view) {
        try {
            Call<String> call1 = retroApi.getUserStarLineBets(userBid);
            call1.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String getdata = response.body();
                            try {
                                // A well-formed body is handled by getJson, which resets call
                                // itself when the code is not 200.
                                getJson(getdata);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // For a successful response errorBody() is null, so the object comes
                            // from "{}" and the message lookup throws a caught JSONException; the
                            // reset above still frees the button.
                            ActivityStarLineGameSinglePatti.this.call = "no";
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
                                Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        ActivityStarLineGameSinglePatti.this.call = "no";
                        JSONObject jObjError = null;
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSinglePatti.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    throwable.printStackTrace();
                    // A network failure resets call and hides the dialog with no message, so the
                    // user can press place bet again.
                    ActivityStarLineGameSinglePatti.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * On Code "200" the server message is shown through showEmptyDialog, which finishes the
     * activity on OK while call stays "yes". Any other code clears the stake and bet list,
     * restores "0.0" and frees the button.
     */
    private void getJson(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            String code = obj.optString("Code");
            if (code.equals("200")) {
                String message = obj.optString("message");
                showEmptyDialog(message);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // setText("") fires the TextWatcher, which also zeroes price and restores "0.0";
                // the explicit reset below repeats that. Selected chips stay in the top group.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                String message = obj.optString("message");
                Toast.makeText(ActivityStarLineGameSinglePatti.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body that is not JSON also frees the button and hides the dialog.
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }
    }
    /**
     * Shows a wrap-content popup centred in the window. linearLayout1 serves as the anchor whose
     * window token showAtLocation needs. The close button dismisses it and runs initClear with the
     * same message.
     */
    private void showPopUp(String message, DataLin data) {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);
        Button closePopupBtn = (Button) popupView.findViewById(R.id.closePopupBtn);
        TextView pop_uptext = (TextView) popupView.findViewById(R.id.pop_uptext);
        pop_uptext.setText(message);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }
    /**
     * Toasts the message, then finishes after 300 ms. The no-argument Handler binds to the calling
     * thread's looper, which is the main thread when this runs from the popup's click listener.
     */
    private void initClear(String message) {
        Toast.makeText(ActivityStarLineGameSinglePatti.this, message, Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
    /**
     * Reads the user id again and fetches the balance, showing the loading dialog while the
     * request is out.
     */
    public void update(View v) {
        String userId = Validations.getSharedPreferences(ActivityStarLineGameSinglePatti.this).getString("sp_emp_id", null);
        getWallet(userId);
    }
    /**
     * Emptying the field fires the TextWatcher, which zeroes price and resets the total to "0.0";
     * selected chips stay in place.
     */
    public void clear_text_single(View v) {
        amountEditText.setText("");
    }
}
