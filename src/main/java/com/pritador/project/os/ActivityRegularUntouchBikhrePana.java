/*
 * Lets the user pick three-digit numbers, give them one shared amount, and submit them together as
 * a bid for a chosen date and an Open or Close session. onCreate builds the API client and loads
 * three things: the wallet balance, the date list for the bid extra, and a digit-to-number table
 * that getSinglePatti stores in the local database. Each digit button turns that table, or the
 * fixed panaList for 0, into chips. Chips moved into chipGroup_top are the selection, and the
 * total shown is the amount times the number of chips there. place_bet_single reads chipGroup_top,
 * builds a UserBid and posts it. The call flag and the shared progress dialog keep a second
 * submission from starting until the first fails.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * Screen activity for the number bid. As a View.OnClickListener, its onClick removes a clicked
 * chip from chipGroup0. Chip clicks are otherwise handled by the per-chip check listeners built in
 * the setChips methods.
 */
public class ActivityRegularUntouchBikhrePana extends AppCompatActivity implements View.OnClickListener {

    /**
     * Amount per number. Every chip in chipGroup_top is bid at this same amount, and the
     * TextWatcher attached in onCreate keeps totalTextView in step with it.
     */
    private EditText  amountEditText;
    /**
     * Shows the balance taken from the wallet response. place_bet_single parses this text as a
     * double, so it must hold a plain number for a bid to go ahead.
     */
    private TextView walletTextView;
    /**
     * button is the digit 0 view. Each digit view is disabled after its first tap that finds
     * numbers, so its chips are created only once. totalTextView holds amount times chip count,
     * and place_bet_single parses it as a double.
     */
    TextView button,one,two,three,four,five,six,seven,eight,nine, totalTextView,text_app;
    private ArrayAdapter arrayAdapter, adapter;
    /**
     * Stays true until findChips0 has added the digit 0 chips, so the setChecked(true) calls made
     * while building them do not move chips around. After that, check changes on digit 0 chips
     * move them between chipGroup0 and chipGroup_top.
     */
    private boolean isChipCheckedIgnore = true;
    /**
     * chipGroup_top holds the selected numbers of every digit, and it is what the total and the
     * bid are built from. chipGroup0 to chipGroup9 hold the numbers still offered for each digit.
     */
    ChipGroup chipGroup_top, chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9;
    private Spinner date_spinner;
    PopupWindow popupWindow;
    private RetroApi retroApi;
    private ArrayList<String> list_dates = new ArrayList<>(), list_patti = new ArrayList<>();
    /**
     * Rebuilt from chipGroup_top on each submission and sent as the bid's game list. It is cleared
     * again when the server answers with a Code other than 200.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * In-memory copy of the rows from the last successful digit-table response. The digit buttons
     * read the database copy written at the same time.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Date entries from the last date response, in server order. The spinner shows their dates,
     * and findSessionsByDate looks entries up by the chosen date string.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    private RadioGroup radioGroup;
    /**
     * findSessionsByDate enables, disables and unchecks these buttons. getGameType turns whichever
     * one is checked into "Open" or "Close".
     */
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * Read from the launching Intent in initComponent. bid is shown as the title, drives the date
     * request and becomes the bazar name; name is sent to the digit-table request and becomes the
     * game name.
     */
    private String open, close, bid, name;
    /**
     * Submission guard that only ever holds the literal "no" or "yes". place_bet_single sets it to
     * "yes" once the wallet and empty-amount checks pass, and every refusal or failed request sets
     * it back to "no". After a bid answered with Code 200 it stays "yes", so further taps do
     * nothing until the activity finishes.
     */
    String call = "no";
    /**
     * One progress dialog shared by the wallet, date, digit-table and bid requests. Several
     * callbacks hide it, so a hide from one response can close the dialog shown for another.
     */
    ViewDialoque viewDialoque;
    /**
     * price keeps the last amount parsed by the TextWatcher or updateTotal, or 0 when the field is
     * empty or invalid. inputAmount is only ever assigned 0.
     */
    double price, inputAmount;
    /**
     * Tap counters for the digit views, each raised by one on a tap that found numbers. The view
     * is disabled right after, so later taps do not reach it.
     */
    int count0 = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0, count8 = 0, count9 = 0;
    /**
     * Created in initComponent. getSinglePatti writes the digit table into it, and one_tv to
     * nine_tv read it back with getPatti.
     */
    private DBHelper db;
    /**
     * Numbers offered for digit 0 by zero_tv. The other digit handlers read the rows db.getPatti
     * returns into lists of their own.
     */
    private List<String> panaList = Arrays.asList("135", "136", "137", "138", "139",
            "146", "147", "148", "149",
            "157", "158", "159",
            "168", "169",
            "179", "240", "246", "247", "248", "249",
            "250", "257", "258", "259", "260", "268",
            "269", "270", "279", "280", "350", "357",
            "358", "359", "360", "368", "369", "370",
            "379", "380", "460", "468", "469", "470", "479", "480", "570", "579", "580", "680");
    /**
     * linearLayout0 to linearLayout9 are made visible by the matching digit handler, and
     * linearLayout1 also anchors showPopUp. total_layout wraps the total and is shown once a total
     * is computed.
     */
    LinearLayout linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout, total_layout;
    /**
     * Hidden in onCreate and made visible whenever a chip is moved into chipGroup_top.
     */
    View view_pf;

    /**
     * Setup order matters here. viewDialoque and retroApi must exist before initComponent, because
     * initComponent starts the date and digit-table requests through retroApi, and their callbacks
     * use viewDialoque.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untouch_bikhre_pana);
        getSupportActionBar().hide();
        // The account id is stored under sp_emp_id. A null or invalid id makes getWallet send
        // nothing, and the wallet text keeps whatever the layout gives it.
        SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularUntouchBikhrePana.this);
        String accountID = sp.getString("sp_emp_id", null);
        sp.getString("sp_emp_name", null);

        viewDialoque = new ViewDialoque(ActivityRegularUntouchBikhrePana.this);
        initialize();
        initComponent();
        getWallet(accountID);
        // initComponent runs a second time, so views are looked up again, the extras reread and a
        // new DBHelper made. The date and digit-table requests are also sent again, and whichever
        // responses arrive later replace the date list and the table.
        initComponent();

        // Both stay hidden until a chip is moved or an amount is typed while chips are selected.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);
        // Each chosen date re-enables or disables Open and Close through findSessionsByDate. This
        // also runs for the first item as soon as SeTDates sets the adapter.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String date = adapterView.getItemAtPosition(i).toString();
                findSessionsByDate(datesResponses, date);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the total on each edit. With a valid amount, total is amount times
                // the chips in chipGroup_top; for example 10 with 4 chips gives 40. Empty or
                // rejected text resets price to 0 and shows 0.0.
                if (!isEmpty(amountEditText)) {
                    String valE = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(valE)) {
                        if (Validations.validateEdt(valE)) {
                            // Integer.parseInt throws NumberFormatException on text that is not a
                            // plain integer, for example a value with surrounding spaces, which
                            // passed the trimmed checks above.
                            int multiplier = Integer.parseInt(amountEditText.getText().toString());
                            int total = 0;
                            // The text is only set inside the loop, so when chipGroup_top is empty
                            // the total on screen is left as it was.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i += 1) {
                                total = total + multiplier;
                                if (Validations.validateEdt(String.valueOf(multiplier))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total));

                                } else {
                                    Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // price keeps the amount per number, not the total.
                            price = multiplier;

                        } else {

                            // For an amount the check rejects, updateTotal still shows amount
                            // times chip count, because updateTotal does no minimum check of its
                            // own.
                            Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Reached when Validations.isValidString rejects the trimmed text.
                        inputAmount = 0;
                        price = inputAmount;
                        totalTextView.setText("0.0");

                    }
                } else {
                    inputAmount = 0;
                    price = inputAmount;
                    totalTextView.setText("0.0");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same sum as the TextWatcher but without the minimum-amount check, run after every chip move
     * or removal. An empty amount returns at once, leaving the total unchanged. With no chips
     * left, the loop body never runs and the last total stays on screen. Example: amount 10 and
     * removing one of 5 chips shows 40.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }

        // Only emptiness was checked, so text that is not a plain integer throws
        // NumberFormatException here.
        int multiplier = Integer.parseInt(amountEditText.getText().toString());
        int total = 0;

        // Every child counts, checked or not, so the total ends as multiplier times the child
        // count.
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {

            total += multiplier; // Add the multiplier to the total
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total));
        }

        price = multiplier;
    }

    /**
     * Because of the trim, whitespace-only text counts as empty.
     */
    private boolean isEmpty(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.length() <= 0;
    }

    /**
     * Success dialog for an accepted bid. It first hides the progress dialog. It cannot be
     * dismissed by back or outside taps, and its OK button closes it and finishes the activity.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView text_messag = dialogView.findViewById(R.id.txt_message);
        text_messag.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Looks up the chosen date and enables or disables the Open and Close choices to match. If no
     * entry has that date, the buttons keep their previous state. If several entries share the
     * date, the last one decides. A button that is disabled here is also unchecked.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String date) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(date)) {

                // The string "NULL", not a Java null, marks the Open session as not offered for
                // this entry.
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    // Unchecking here keeps getGameType from returning a session that this date
                    // does not offer.
                    openRadioButton.setChecked(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    // Enabling does not check the button; the user still has to choose a session.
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

    /**
     * Shows the shared progress dialog, then starts the wallet request. An invalid id skips both,
     * so no dialog is left showing.
     */
    private void getWallet(String id) {
        if (Validations.isValidString(id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs the wallet request asynchronously, and its callbacks hide the progress dialog. A
     * successful body goes to wallet(). Otherwise the server's error JSON is parsed for a message
     * to toast, and parse failures are only printed.
     */
    private void initCallWallet(String id) {
        try {
            Call<String> call = retroApi.getWallet(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonResponse = response.body();

                            try {
                                wallet(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            viewDialoque.hideDialog();
                            // Handle the error response
                            JSONObject jsonObject = null;
                            try {
                                // A missing error body is read as an empty object, so
                                // getString("message") below throws JSONException, which is
                                // caught.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        viewDialoque.hideDialog();
                        // Handle the error response based on its status code
                        try {
                            viewDialoque.hideDialog();
                            // The generic catch covers everything here, including an error body
                            // that is not JSON.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    /**
     * Accepts only a response whose Code is the string "200". optString gives an empty string for
     * a missing Code, which lands in the else branch. On success, the data value, taken as a
     * string, becomes the balance.
     */
    private void wallet(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                String data = jsonObject.optString("data");
                sendToWallet(data);
            } else {
                // A missing message gives an empty toast, since optString returns an empty string.
                Toast.makeText(ActivityRegularUntouchBikhrePana.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is set before validation, so even an invalid balance is shown. Only a valid one is
     * saved under sp_wallet in the shared preferences.
     */
    private void sendToWallet(String wallet) {
        walletTextView.setText(wallet);

        if (Validations.isValidString(wallet)) {
            SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularUntouchBikhrePana.this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();


        } else {
            Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets retroApi, which every request in this class goes through. It must run before
     * initComponent and getWallet, which both use it.
     */
    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();

        // retroApi comes from SSLPinning.getRetrofit(), and the date, digit-table, wallet and bid
        // requests all use this instance.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Looks up the views, reads the Intent extras and creates DBHelper. The date and digit-table
     * requests start only when both name and bid are valid; otherwise a toast is shown, and the
     * spinner and the table stay as they were.
     */
    private void initComponent() {
        text_app = findViewById(R.id.text_v_game_app_single);
        linearLayout = findViewById(R.id.linear_oneS);
        date_spinner = findViewById(R.id.date_architectureS);
        walletTextView = findViewById(R.id.text_v_wallet_single_game);
        amountEditText = findViewById(R.id.amount_edt_single);
        radioGroup = findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);
        total_layout = findViewById(R.id.linear_total);
        closeRadioButton = findViewById(R.id.close_rd);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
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
        // Clearing the amount here does not fire the TextWatcher, because onCreate attaches it
        // after both initComponent calls.
        amountEditText.setText("");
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
        // Each call builds a new helper and replaces the previous db reference.
        this.db = new DBHelper(this);
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
            // The name extra, not bid, is what initCallSingle sends as its request parameter.
            initCallSingle(name);

        } else {
            Toast.makeText(ActivityRegularUntouchBikhrePana.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fetches the digit-to-number table for the value passed in, which is the game name from
     * initComponent. A successful body goes to getSinglePatti, and error bodies are parsed for a
     * message to toast. onFailure only prints the error and leaves the progress dialog as it is.
     */
    private void initCallSingle(String bid) {
        try {
            Call<String> call = retroApi.getJodi(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hides the shared dialog, which may be the one getWallet showed.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonResponse = response.body();
                            try {
                                getSinglePatti(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            viewDialoque.hideDialog();
                            // Handle the error response
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        viewDialoque.hideDialog();
                        // Handle the error response based on its status code
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * The table is emptied before the response is parsed, so a non-200 code or malformed JSON
     * leaves it empty until a later response refills it. Each row pairs akda with patti; for
     * example, akda "1" with patti "137" is what one_tv later reads back through getPatti("1").
     */
    private void getSinglePatti(String jsonResponse) {
        try {
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(jsonResponse);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                list_single_patti.clear(); // Clear the list before adding new data
                // getJSONArray and getString throw JSONException on a missing key. Rows saved
                // before the failing entry stay in the table.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    jodiResponse.setAkda(obj.getString("akda"));
                    jodiResponse.setPatti(obj.getString("patti"));
                    // One database row per entry, while list_single_patti gets the same pair in
                    // memory.
                    db.savePatti(obj.getString("akda"), obj.getString("patti"));

                    list_single_patti.add(jodiResponse);
                }
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one chip for digit 0. With x false, as findChips0 calls it, the chip is checked and
     * put straight into chipGroup_top. That setChecked(true) fires the listener while
     * isChipCheckedIgnore is still true, so the listener only installs the close-icon handler and
     * returns. With x true, the chip goes unchecked into chipGroup0, which is how the close icon
     * returns a number.
     */
    private void setChips0(String pana, boolean x) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Installed again on each check change, replacing the previous handler. It removes
                // the chip from chipGroup_top and builds a fresh unchecked chip with the same text
                // in chipGroup0, so the number can be picked again.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }

                });
                // Until findChips0 has finished, a check change does nothing beyond installing the
                // handler above.
                if (isChipCheckedIgnore) return;
                // A View can have only one parent, so the chip is detached before being added to
                // either group; addView throws IllegalStateException otherwise.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // After setup, checking moves the chip to chipGroup_top with a close icon, and
                // unchecking moves it back to chipGroup0 without one.
                if (isChecked) {
                    chip.setCloseIconVisible(true);
                    chipGroup_top.addView(chip);
                } else {

                    chip.setCloseIconVisible(false);
                    chipGroup0.addView(chip);
                }

                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
            }
        });
        if (x) {
            chipGroup0.addView(chip);
        } else {
            // Example: with an amount of 10 and chipGroup_top otherwise empty, once all 50 numbers
            // of panaList have passed through here the total reads 500.
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();

        }

    }


    /**
     * Fetches the date list for bid. Unlike the other requests, a successful response does not
     * hide the progress dialog; only the error branches do. onFailure shows "Date Not Found!".
     */
    private void initDate(String bid) {
        try {
            Call<String> call = retroApi.getDates(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonResponse = response.body();
                            try {
                                getData(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            viewDialoque.hideDialog();
                            // Handle the error response
                            JSONObject jsonObject = null;
                            try {
                                // A missing error body is read as an empty object, so
                                // getString("message") throws JSONException and nothing is
                                // toasted.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {

                        // Handle the error response based on its status code
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * datesResponses is cleared before the code is checked. After a non-200 response, the spinner
     * still shows the old dates, but findSessionsByDate finds no entry for them and the session
     * buttons keep their state. Each entry keeps a date and two session markers: game_type1 drives
     * Open and game_type2 drives Close.
     */
    private void getData(String jsonResponse) {


        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(jsonResponse);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // A missing key throws JSONException and ends parsing. Entries added so far
                    // stay in the list, but sendToDates is not called.
                    datesResponse.setDate1(obj.getString("date"));
                    datesResponse.setGameType1(obj.getString("game_type1"));
                    datesResponse.setGameType2(obj.getString("game_type2"));


                    datesResponses.add(datesResponse);
                }
                // Passes the shared list itself, which findSessionsByDate later searches.
                sendToDates(datesResponses);

            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the date strings, in response order, for the spinner. An empty list leaves the
     * spinner unchanged and shows a toast.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                stringArrayList.add(datesResponses.get(i).getDate1());

            }
            SeTDates(stringArrayList);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * After the adapter is set, the spinner reports its first item as selected, which runs
     * findSessionsByDate for that date.
     */
    private void SeTDates(ArrayList<String> stringArrayList) {
        arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, stringArrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);

    }


    /**
     * Casts the clicked view to Chip, so any other view throws ClassCastException. It removes the
     * chip from chipGroup0 only; a chip held by another group is not affected.
     */
    @Override
    public void onClick(View v) {
        Chip chip = (Chip) v;
        chipGroup0.removeView(chip);
    }


    /**
     * Click handler that closes this screen and returns to the previous one.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Digit 0 uses the fixed panaList rather than the database. That list is private, fixed-size
     * and never reassigned, so it is never empty and the else branch does not run. The view is
     * disabled after one tap, because another tap would add a second full set of checked chips.
     */
    public void zero_tv(View view) {

        if (panaList.size() > 0) {
            count0 += 1;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            button.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Adds every number as a checked chip in chipGroup_top, then clears isChipCheckedIgnore so
     * later check changes move chips between groups.
     */
    private void findChips0(List<String> panaList, String tag) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips0(chipText, false);
        }
        isChipCheckedIgnore = false;

    }

    /**
     * Reads the numbers stored for digit "1" by getSinglePatti. An empty result gives a toast and
     * leaves the view enabled, so it can be tapped again once the table has loaded.
     */
    public void one_tv(View view) {
        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1 += 1;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            one.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip per number in chipGroup1, in the order getPatti returned them.
     */
    private void findChips1(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips1(chipText);
        }

    }

    /**
     * Unlike digit 0, these chips start unchecked in chipGroup1, and nothing moves one into
     * chipGroup_top until the user taps it.
     */
    private void setChips1(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        // Every check change, whether it checks or unchecks, moves this chip into chipGroup_top,
        // and the total is recomputed.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first, because a View with a parent cannot be added to another group.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                // The total is recomputed right after the move, so amount 10 with this as the
                // third chip shows 30.
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                // This close icon removes the chip completely; it is not returned to chipGroup1.
                // Because the digit view stays disabled, that number cannot be chosen again on
                // this screen. Tapping a chip already in chipGroup_top unchecks it, and the
                // listener re-adds it at the end, so it still counts.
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
     * Same pattern as one_tv, for the numbers stored under digit "2", shown in linearLayout2 and
     * chipGroup2.
     */
    public void two_tv(View view) {
        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2 += 1;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup2 for each number, in getPatti order.
     */
    private void findChips2(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips2(chipText);
        }

    }

    /**
     * Digit 2 chips start unchecked in chipGroup2. Any check change moves a chip to chipGroup_top,
     * and the close icon removes it for good.
     */
    private void setChips2(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first, since addView refuses a view that already has a parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Same pattern as one_tv, for digit "3", with linearLayout3 and chipGroup3.
     */
    public void three_tv(View view) {
        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3 += 1;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup3 for each number, in getPatti order.
     */
    private void findChips3(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips3(chipText);
        }

    }

    /**
     * Digit 3 chips start unchecked in chipGroup3. A check change in either direction moves one to
     * chipGroup_top and recomputes the total.
     */
    private void setChips3(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                // The removed chip is not re-added anywhere, so the total drops by one amount; for
                // example, from 30 to 20 at an amount of 10.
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
     * Same pattern as one_tv, for digit "4", with linearLayout4 and chipGroup4.
     */
    public void four_tv(View view) {
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4 += 1;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup4 for each number, in getPatti order.
     */
    private void findChips4(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips4(chipText);
        }

    }

    /**
     * Digit 4 chips start unchecked in chipGroup4 and move to chipGroup_top on any check change.
     */
    private void setChips4(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Same pattern as one_tv, for digit "5", with linearLayout5 and chipGroup5.
     */
    public void five_tv(View view) {
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5 += 1;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup5 for each number, in getPatti order.
     */
    private void findChips5(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips5(chipText);
        }


    }

    /**
     * Digit 5 chips start unchecked in chipGroup5 and move to chipGroup_top on any check change.
     */
    private void setChips5(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Same pattern as one_tv, for digit "6", with linearLayout6 and chipGroup6.
     */
    public void six_tv(View view) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6 += 1;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup6 for each number, in getPatti order.
     */
    private void findChips6(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips6(chipText);
        }


    }

    /**
     * Digit 6 chips start unchecked in chipGroup6 and move to chipGroup_top on any check change.
     */
    private void setChips6(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Same pattern as one_tv, for digit "7", with linearLayout7 and chipGroup7.
     */
    public void seven_tv(View view) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7 += 1;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup7 for each number, in getPatti order.
     */
    private void findChips7(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips7(chipText);
        }


    }

    /**
     * Digit 7 chips start unchecked in chipGroup7 and move to chipGroup_top on any check change.
     */
    private void setChips7(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Same pattern as one_tv, for digit "8", with linearLayout8 and chipGroup8.
     */
    public void eight_tv(View view) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8 += 1;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates one chip in chipGroup8 for each number, in getPatti order.
     */
    private void findChips8(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips8(chipText);
        }


    }

    /**
     * Digit 8 chips start unchecked in chipGroup8 and move to chipGroup_top on any check change.
     */
    private void setChips8(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);


        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Same pattern as one_tv, for digit "9", with linearLayout9 and chipGroup9.
     */
    public void nine_tv(View view) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9 += 1;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);

        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates one chip in chipGroup9 for each number, in getPatti order.
     */
    private void findChips9(List<String> panaList, String digit) {

        for (int x = 0; x < panaList.size(); x += 1) {
            String chipText = panaList.get(x);
            setChips9(chipText);
        }

    }

    /**
     * Digit 9 chips start unchecked in chipGroup9 and move to chipGroup_top on any check change.
     */
    private void setChips9(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setChipCornerRadius(15f);
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Add the chip to the top chip group
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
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
     * Submit handler. After the wallet, empty-amount and repeat-submission checks, it shows the
     * progress dialog. It then validates the amount, the session and the date, builds one game
     * entry per chip in chipGroup_top at the same amount, and posts the UserBid through playCall.
     * Each refusal after the dialog appears hides it again and resets call to "no".
     */
    public void place_bet_single(View view) {
        // Both numbers are parsed from the text on screen. If the wallet text is not a number,
        // for example before the wallet has loaded, the bid stops with a toast. Double.parseDouble
        // throws NumberFormatException if the total text is not a number.
        Double walAmount;
        try {
            walAmount = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double total = Double.parseDouble(totalTextView.getText().toString());
        double sum = total;
        // Only a total above the wallet is refused: a wallet of 100 with a total of 100 is
        // accepted. This check runs before the empty-amount check.
        if (sum > walAmount) {
            Toast.makeText(ActivityRegularUntouchBikhrePana.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        }
         else if (amountEditText.getText().toString().equals("")) {

            Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();

        } else {
            // While a previous submission is pending or has succeeded, a tap passes the checks
            // above but does nothing here.
            if (call == "no") {
                call = "yes";
                viewDialoque.showDialog();
                // Only whitespace-only text reaches the else branch, because the earlier
                // equals("") test does not trim.
                if (!isEmpty(amountEditText)) {
                    int value = Integer.parseInt(amountEditText.getText().toString().trim());
                    // Same minimum-amount check that the TextWatcher applies.
                    if (Validations.validateEdt(String.valueOf(value))) {
                        // With no adapter or items, getSelectedItem returns null, and the date
                        // check below refuses it.
                        Object selectedDate = date_spinner.getSelectedItem();
                        String date = selectedDate != null ? selectedDate.toString() : null;
                        SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularUntouchBikhrePana.this);
                        // May be null when no account id was stored; the bid is still built with
                        // it.
                        String accountID = sp.getString("sp_emp_id", null);
                        // getGameType returns null when neither session button is checked.
                        String game_type = getGameType();
                        if (Validations.isValidString(game_type)&& !game_type.equals("NULL")) {
                            int value_f = 0;

                            list_dataG.clear();
                            // Every child of chipGroup_top is sent, checked or not, each with the
                            // same amount. Example: amount 10 with chips 137, 248 and 570 gives
                            // three entries of money "10" and value_f 30.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i += 1) {
                                Game game = new Game();
                                DataF dataF = new DataF();
                                Chip x = (Chip) chipGroup_top.getChildAt(i);
                                String amount = x.getText().toString().trim();
                                value_f = value_f + value;
                                if (Validations.isValidString(amount)) {
                                    if (Validations.validateEdt(String.valueOf(value))) {
                                        dataF.setGame(amount);
                                        dataF.setMoney(String.valueOf(value));
                                        game.setDataF(dataF);
                                        list_dataG.add(game);
                                    } else {
                                        Toast.makeText(ActivityRegularUntouchBikhrePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }


                                } else {
                                    list_dataG.remove(game);


                                }

                            }
                            if (Validations.isValidString(date)) {
                                // value_f is recomputed from the chips here, while the wallet
                                // check above used the displayed total. With no chips, value_f
                                // stays 0, and validateEdt decides whether that passes.
                                if (Validations.validateEdt(String.valueOf(value_f))) {
                                    UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(accountID);
                                    userBid.setApp("ab-games");
                                    userBid.setGame_name(name);
                                    userBid.setTotal(String.valueOf(value_f));
                                    userBid.setBazar_name(bid);
                                    userBid.setDate(date);
                                    userBid.setGame_type(game_type);
                                    // call stays "yes" until playCall's response decides
                                    // otherwise.
                                    playCall(userBid, view);
                                } else {
                                    call = "no";
                                    viewDialoque.hideDialog();
                                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_SHORT).show();
                            }
                        }  else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_SHORT).show();

                        }

                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {

                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_SHORT).show();

                }


            }
        }

    }

    /**
     * Posts the bid. A successful HTTP body goes to getJson, which decides on the Code. A null
     * body, an HTTP error or a network failure resets call to "no" and hides the dialog, so the
     * user can try again.
     */
    private void playCall(UserBid userBid, View view) {

        try {
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonResponse = response.body();
                            try {
                                getJson(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            ActivityRegularUntouchBikhrePana.this.call = "no";
                            viewDialoque.hideDialog();
                            // Handle the error response
                            JSONObject jsonObject = null;
                            try {
                                // A missing error body is read as an empty object, so no message
                                // is found and nothing is toasted.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        ActivityRegularUntouchBikhrePana.this.call = "no";
                        viewDialoque.hideDialog();
                        // Handle the error response based on its status code
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularUntouchBikhrePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityRegularUntouchBikhrePana.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Code "200" shows the success dialog, whose OK finishes the activity, and leaves call at
     * "yes". Any other Code clears the amount, the game list and the total and allows another
     * submission, while the chips stay in chipGroup_top. Clearing amountEditText fires the
     * TextWatcher, which also sets price to 0.
     */
    private void getJson(String jsonResponse) {
        try {

            JSONObject jsonObject = new JSONObject(jsonResponse);


            String code = jsonObject.optString("Code");
            if (code.equals("200")) {

                showEmptyDialog(jsonObject.optString("message"));


            } else {

                call = "no";
                viewDialoque.hideDialog();
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ActivityRegularUntouchBikhrePana.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A body that is not JSON also re-enables submission and hides the dialog.
            call = "no";
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }



    /**
     * Shows the message in a popup centred on the window that holds linearLayout1. Its close
     * button dismisses the popup and passes the message on to initClear.
     */
    private void showPopUp(String message, DataLin dataLin) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_window, null);
        Button btnClosePopup = (Button) customView.findViewById(R.id.closePopupBtn);
        TextView text_popup = (TextView) customView.findViewById(R.id.pop_uptext);
        text_popup.setText(message);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // display the popup in the center
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                initClear(message);
            }
        });
    }

    /**
     * Toasts the message and finishes the activity 300 ms later. The no-argument Handler posts to
     * the looper of the calling thread, here the main thread from a click.
     */
    private void initClear(String message) {
        Toast.makeText(ActivityRegularUntouchBikhrePana.this, message, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Open is tested first. The result is null when neither button is checked, and a button
     * disabled by findSessionsByDate has also been unchecked there.
     */
    private String getGameType() {
        // get selected radio button from radioGroup
        String gameType = null;
        if (openRadioButton.isChecked()) {
            gameType = "Open";
        } else if (closeRadioButton.isChecked()) {
            gameType = "Close";
        }
        return gameType;
    }

    /**
     * Reloads the wallet balance with the stored account id. The progress dialog appears only for
     * a valid id.
     */
    public void update(View v) {
        SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularUntouchBikhrePana.this);
        String accountID = sp.getString("sp_emp_id", null);
        getWallet(accountID);
    }

    /**
     * Emptying the field fires the TextWatcher, which sets price to 0 and the total to 0.0; the
     * chips stay where they are.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }
}
