/*
 * Lets the user pick three-digit entries as chips, enter one amount that applies to each chip, and
 * submit them together as one bid. initComponent reads the intent extras and starts two calls.
 * getDates fills the date spinner, and the chosen date enables the Open and Close buttons. getJodi
 * refills the DBHelper table that one_tv through nine_tv read, while zero_tv uses the fixed
 * panaList. Chips moved into chipGroup_top form the selection, and their count times the amount is
 * the total. place_bet_single posts that selection through playCall; the call field blocks a
 * second submission, and getWallet supplies the balance the total is checked against.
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
import android.view.WindowManager;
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
 * Also acts as a View.OnClickListener, whose onClick only removes a clicked chip from
 * chipGroupZero. The selection is kept in the views rather than in a field: a chip counts as
 * picked while it is a child of chipGroup_top, and updateTotal and place_bet_single both read that
 * group directly.
 */
public class ActivityRegular56PanaChart extends AppCompatActivity implements View.OnClickListener {
    /**
     * button is the zero digit view and one to nine are the other digit views; each is disabled by
     * its digit method once that digit's chips have been built.
     */
    TextView text_app, button, one, two, three, four, five, six, seven, eight, nine;
    private String bid, open, close, name;
    private EditText amountEditText;
    private TextView walletTextView;
    TextView totalTextView;
    private RetroApi retroApi;
    private Spinner date_spinner;
    private ArrayAdapter arrayAdapter, adapter;
    /**
     * linearLayoutZero to linearLayoutNine are shown by the matching digit method the first time
     * it finds entries; total_layout is shown by the first total computed while at least one chip
     * is selected.
     */
    LinearLayout linearLayout, linearLayoutZero, linearLayoutOne, linearLayoutTwo, linearLayoutThree, linearLayoutFour, linearLayoutFive, linearLayoutSix, linearLayoutSeven, linearLayoutEight, linearLayoutNine, total_layout;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * chipGroupZero to chipGroupNine hold the unselected chips of each digit, and chipGroup_top
     * holds the selected ones from all digits. A chip sits in one group at a time, so every move
     * first detaches it from its current parent.
     */
    ChipGroup chipGroupZero, chipGroupOne, chipGroupTwo, chipGroupThree, chipGroupFour, chipGroupFive, chipGroupSix, chipGroupSeven, chipGroupEight, chipGroupNine, chipGroup_top;
    /**
     * Hidden in onCreate and shown once any chip reaches chipGroup_top; no code in this class
     * hides it again.
     */
    View view_pf;
    /**
     * Fixed list of 56 entries read by zero_tv. one_tv through nine_tv read the rows db.getPatti
     * returns into lists of their own.
     */
    private List<String> panaList = Arrays.asList("236", "245", "489", "579", "678", "237", "246", "345", "589", "679", "238", "247", "256", "346", "689", "239", "248", "257", "347", "356", "789", "249", "258", "267", "348", "456", "357", "259", "268", "349", "358", "367", "457", "269", "278", "359", "368", "458", "467", "279", "369", "378", "459", "468", "567", "234", "289", "379", "469", "478", "568", "235", "389", "479", "569", "578");
    private ArrayList<String> list_patti = new ArrayList<>();
    /**
     * Filled by getSinglePatti when the getJodi reply arrives, and read by one_tv through nine_tv.
     * A digit tapped before that reply reads whatever rows the table holds at that moment.
     */
    private DBHelper db;
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Gets one Game per selected chip each time place_bet_single builds a bid; getJson's non-200
     * branch is the only place that clears it.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    double price, inputAmount;
    PopupWindow popupWindow;
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * Progress dialog shown by getWallet and place_bet_single and hidden from the network
     * callbacks and showEmptyDialog.
     */
    ViewDialoque viewDialoque;

    /**
     * Submission guard: it holds "no" while no bid request is pending. place_bet_single sets it to
     * "yes" before building the bid, and the refusal branches there, the failure branches of
     * playCall and getJson's non-200 branch set it back. An accepted bid leaves it "yes" until the
     * activity finishes.
     */
    String call = "no";
    int count0 = 0;
    int count1 = 0;
    int count2 = 0;
    int count3 = 0;
    int count4 = 0;
    int count5 = 0;
    int count6 = 0;
    int count7 = 0;
    int count8 = 0;
    int count9 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_56_pana_chart);
        getSupportActionBar().hide();
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String sp_emp_id = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);
        // Created before initComponent and getWallet, whose callbacks call hideDialog on it.
        viewDialoque = new ViewDialoque(this);
        // Must run before initComponent, which starts the dates and jodi calls through retroApi.
        initialize();
        initComponent();
        // With no stored id, getWallet makes no request and the wallet text keeps whatever the
        // layout gives it, which place_bet_single must still be able to parse.
        getWallet(sp_emp_id);
        initComponent();
        // Both stay hidden until a chip is selected or a typed amount produces a total.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks up the chosen date in datesResponses, which getData filled before SeTDates
                // set the adapter, and enables or disables the two session buttons to match it.
                String selectAks = adapterView.getItemAtPosition(i).toString();
                findSessionsByDate(datesResponses, selectAks);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String inputText;
                // Runs on every edit of the amount. Empty text writes "0.0", which
                // Double.parseDouble in place_bet_single accepts. Otherwise the amount is added
                // once per chip in chipGroup_top: text "10" with three chips gives 10, 20 and 30,
                // leaving "30" on screen.
                if (isEmpty(amountEditText)) {
                    inputAmount = 0;
                    price = inputAmount;
                    totalTextView.setText("0.0");
                } else {
                    inputText = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(inputText)) {
                        if (Validations.validateEdt(inputText)) {
                            // Integer.parseInt throws NumberFormatException for text that is not a
                            // whole number in int range, so this line relies on validateEdt having
                            // accepted only such text. This local int also hides the double field
                            // of the same name.
                            int inputAmount = Integer.parseInt(inputText);
                            int res = 0;

                            // Loop through all selected chips
                            for (int i11 = 0; i11 < chipGroup_top.getChildCount(); i11++) {


                                // Add the input amount to the total amount
                                res += inputAmount;
                                if (Validations.validateEdt(String.valueOf(inputAmount))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    // Written on every pass, so the last pass leaves amount times
                                    // chip count; with no chips the loop body never runs and the
                                    // earlier total stays shown.
                                    totalTextView.setText(String.valueOf(res));
                                } else {
                                    // Display a message and recompute the total
                                    Toast.makeText(ActivityRegular56PanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }

                            }

                            price = inputAmount;
                        } else {
                            // After the toast, updateTotal recomputes the total from the same
                            // amount text through its own path.
                            Toast.makeText(ActivityRegular56PanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Text that isValidString rejects is handled like empty input: the stored
                        // amount and price become 0 and the total shows "0.0".
                        inputAmount = 0;
                        price = inputAmount;
                        totalTextView.setText("0.0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Recomputes the total as the amount times the number of chips in chipGroup_top, without any
     * Validations check: amount 20 with four chips gives 80. Every chip move calls it so the total
     * follows the selection. Empty amount text returns early and leaves the total unchanged; with
     * no chips the loop body never runs, so removing the last chip also leaves the previous total
     * shown.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        // The trimmed text must parse as an int, or Integer.parseInt throws NumberFormatException
        // out to the chip listener that called this method.
        int inputAmount = Integer.parseInt(amountEditText.getText().toString().trim());
        int res = 0;

        // Loop through all selected chips
        for (int i11 = 0; i11 < chipGroup_top.getChildCount(); i11++) {
            res += inputAmount;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(res));
        }

        price = inputAmount;
    }

    /**
     * Returns true for empty text and for text made only of whitespace, since the length is taken
     * after trim.
     */
    private boolean isEmpty(EditText amountEditText) {
        String needs = amountEditText.getText().toString().trim();
        return !(needs.length() > 0);
    }

    /**
     * Shown after a bid the server accepted with Code "200". It hides the progress dialog, then
     * shows the server message in a dialog that back presses cannot close; the OK button dismisses
     * it and finishes the activity.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView textView = (TextView) dialogView.findViewById(R.id.txt_message);
        textView.setText(message);

        ((TextView) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Compares the chosen date text with each response's date1 and sets the session buttons from
     * game_type1 and game_type2. A literal "NULL" unchecks and disables the button and paints it
     * with errorColor, so getGameType cannot return that session; any other value enables it in
     * green. When several responses share the date, the last one read decides. If none matches,
     * both buttons keep their current state.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {

        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setChecked(false);
                    openRadioButton.setEnabled(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if (datesResponse.getGameType2().equals("NULL")) {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setChecked(false);
                    closeRadioButton.setEnabled(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Does nothing when isValidString rejects the id; otherwise it shows the progress dialog,
     * which the wallet callbacks hide.
     */
    private void getWallet(String sp_emp_id) {
        if (Validations.isValidString(sp_emp_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(sp_emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initCallWallet(String sp_emp_id) {
        try {
            // A 2xx reply with a body goes to wallet; every other reply has its error body parsed
            // for a "message" field, which is shown in a toast.
            retroApi.getWallet(sp_emp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String res = response.body();
                            try {
                                wallet(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // With no error body, the text "{}" is parsed, so
                                // getString("message") below throws JSONException and its catch
                                // only prints it, and no toast appears.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // For non-2xx replies the error body must be JSON with a "message" field;
                        // anything else is caught and only printed.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Network failures hide the dialog and report only that the balance could not be
                // loaded; the wallet text is left unchanged.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityRegular56PanaChart.this, "Unable to load wallet balance!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose "Code" is the string "200" and whose "data" is the balance text.
     * optString returns "" for a missing key, so a reply without Code takes the else branch and
     * toasts the message field, which may also be empty.
     */
    private void wallet(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String status = jsonObject.optString("Code");
            if (status.equals("200")) {
                String wallet = jsonObject.optString("data");
                sendToWallet(wallet);
            } else {
                Toast.makeText(ActivityRegular56PanaChart.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the balance text exactly as received, and stores it under "sp_wallet" only when
     * isValidString accepts it; otherwise the text is still shown and a toast says it was not
     * found.
     */
    private void sendToWallet(String wallet) {
        walletTextView.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // Every request in this activity goes through this retroApi, created from
        // SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Binds views and reads the "bid", "open", "close" and "name" intent extras, then starts the
     * data loads. bid is shown as the title, sent to getDates and later set as the market name of
     * the bid; name is sent to getJodi and becomes the game name. If either extra fails
     * isValidString, neither call starts, the spinner stays empty and the digit methods read
     * whatever the database already holds.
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
        chipGroupZero = findViewById(R.id.group_chips_single_zero);
        chipGroupOne = findViewById(R.id.group_chips_single_one);
        chipGroupTwo = findViewById(R.id.group_chips_single_two);
        chipGroupThree = findViewById(R.id.group_chips_single_three);
        chipGroupFour = findViewById(R.id.group_chips_single_four);
        chipGroupFive = findViewById(R.id.group_chips_single_five);
        chipGroupSix = findViewById(R.id.group_chips_single_six);
        chipGroupSeven = findViewById(R.id.group_chips_single_seven);
        chipGroupEight = findViewById(R.id.group_chips_single_eight);
        chipGroupNine = findViewById(R.id.group_chips_single_nine);
        view_pf = findViewById(R.id.view_p);
        totalTextView = findViewById(R.id.total_tv_single);
        // Runs before onCreate adds the TextWatcher, so clearing the amount here does not fire it.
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
        linearLayoutZero = findViewById(R.id.linear0);
        linearLayoutOne = findViewById(R.id.linear1);
        linearLayoutTwo = findViewById(R.id.linear2);
        linearLayoutThree = findViewById(R.id.linear3);
        linearLayoutFour = findViewById(R.id.linear4);
        linearLayoutFive = findViewById(R.id.linear5);
        linearLayoutSix = findViewById(R.id.linear6);
        linearLayoutSeven = findViewById(R.id.linear7);
        linearLayoutEight = findViewById(R.id.linear8);
        linearLayoutNine = findViewById(R.id.linear9);
        // Created before initCallSingle so that the getJodi reply can write its rows through db.
        db = new DBHelper(this);

        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    private void initCallSingle(String name) {
        try {
            // A 2xx body is parsed by getSinglePatti and other replies toast the server message.
            // onFailure only prints the stack trace, so a failed load shows nothing and the digit
            // methods then read the rows already in the table.
            retroApi.getJodi(name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String res = response.body();
                            try {
                                getSinglePatti(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
     * Empties the table with deletTableP before parsing, so a non-200 reply leaves it empty and a
     * parse error leaves it partly filled. Each element of "data" is stored as one row of "akda"
     * and "patti"; one_tv through nine_tv later read those rows by the digit they pass to
     * getPatti. A missing key throws JSONException, which ends the loop with the rows saved so
     * far.
     */
    private void getSinglePatti(String res) {
        try {
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(res);
            String status = jsonObject.optString("Code");
            if (status.equals("200")) {
                list_single_patti.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    jodiResponse.setAkda(jsonObject1.getString("akda"));
                    jodiResponse.setPatti(jsonObject1.getString("patti"));
                    db.savePatti(jsonObject1.getString("akda"), jsonObject1.getString("patti"));
                    list_single_patti.add(jodiResponse);
                }
            } else {
                Toast.makeText(ActivityRegular56PanaChart.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts true so that the setChecked(true) calls made while findChips0 builds its chips return
     * early in the listener. Without it, the listener would add each new chip to chipGroup_top and
     * setChips0 would then add it again, which ViewGroup.addView rejects with
     * IllegalStateException because the chip already has a parent. findChips0 sets it to false
     * after its loop, and it stays false for later taps.
     */
    private boolean isChipCheckedIgnore = true;

    /**
     * flag true adds an unchecked chip to chipGroupZero; flag false adds a checked chip with a
     * close icon straight to chipGroup_top. zero_tv passes false for every entry of panaList, so
     * all of them start selected: with amount 10 the total becomes 560.
     */
    private void setChips0(String pana, boolean flag) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupZero.setVisibility(View.VISIBLE);
        chipGroupZero.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Installed on each check change, not when the chip is built. A chip built with
                // flag false still gets it, because its initial setChecked(true) reaches this line
                // before the isChipCheckedIgnore return.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        // The removed chip is not reused. A fresh unchecked chip with the same
                        // pana is built back into chipGroupZero, and the old chip is left outside
                        // every group.
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                if (isChipCheckedIgnore) {
                    return;
                }

                // A view can have only one parent, so the chip is detached before it is added to
                // its new group.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
            // Checked chips go to chipGroup_top with a close icon; unchecked ones go back to
            // chipGroupZero without one.
            if(b){
                chip.setCloseIconVisible(true);
                    chipGroup_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroupZero.addView(chip);
                }
                // Shown on every change, since at least one chip has been selected at some point
                // by then.
                view_pf.setVisibility(View.VISIBLE);

                updateTotal();
            }
        });
        if (flag) {
            chipGroupZero.addView(chip);
        } else {
            chip.setChecked(true);
            // setChecked(true) runs here before the chip has a parent and while
            // isChipCheckedIgnore is true, so the listener only installs the close handler and
            // this branch places the chip itself.
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }
    }

    /**
     * Fetches the playable dates for the market named by bid. A 2xx body goes to getData;
     * onFailure toasts "Date Not Found!" and leaves the spinner as it was.
     */
    private void initDate(String bid) {
        try {
            retroApi.getDates(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String res = response.body();
                            try {
                                getData(res);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegular56PanaChart.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Rebuilds datesResponses from the "date", "game_type1" and "game_type2" fields of each
     * element of "data". The list is cleared first, so a non-200 reply or a missing key leaves it
     * empty or partial while the spinner keeps its previous adapter, and later date selections
     * match only the entries read.
     */
    private void getData(String res) {
        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(res);
            String status = jsonObject.optString("Code");
            if (status.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    datesResponse.setDate1(jsonObject1.getString("date"));
                    datesResponse.setGameType1(jsonObject1.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject1.getString("game_type2"));
                    datesResponses.add(datesResponse);
                }
                sendToDates(datesResponses);
            } else {
                Toast.makeText(ActivityRegular56PanaChart.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the date strings in response order, so spinner position i shows datesResponses entry
     * i. An empty list only toasts and does not touch the spinner.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> dates = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                dates.add(datesResponses.get(i).getDate1());
            }
            SeTDates(dates);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setting the adapter makes the spinner report its first item through onItemSelected, which
     * runs findSessionsByDate for that date.
     */
    private void SeTDates(ArrayList<String> stringArrayList) {
        // The first layout draws the closed spinner and the second draws each row of the open
        // list.
        arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, stringArrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        // Apply the adapter to the spinner
        date_spinner.setAdapter(arrayAdapter);

    }

    /**
     * Removes the clicked view from chipGroupZero; the cast requires that view to be a Chip.
     */
    @Override
    public void onClick(View v) {
        Chip chip = (Chip) v;
        chipGroupZero.removeView(chip);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Builds every entry of the fixed panaList as a selected chip, shows the zero row and disables
     * the zero view. Unlike the other digit methods it does not read the database, so it works
     * before the getJodi reply arrives.
     */
    public void zero_tv(View view) {

        if (panaList.size() > 0) {
            count0++;
            linearLayoutZero.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            button.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag is cleared only after the loop, so every initial setChecked(true) inside setChips0
     * is ignored by its listener.
     */
    private void findChips0(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips0(panaList.get(i), false);
        }
        isChipCheckedIgnore = false;
    }

    /**
     * Reads the rows stored for "1", adds them as unselected chips to chipGroupOne and disables
     * the one view. When the table holds no rows for that digit it only toasts and leaves the view
     * enabled, so the user can try again after the getJodi reply has filled the table.
     */
    public void one_tv(View view) {

        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayoutOne.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            one.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chips are added in the order getPatti returns the rows.
     */
    private void findChips1(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips1(panaList.get(i));
        }
    }

    /**
     * Any check change, in either direction, moves the chip into chipGroup_top; the boolean is not
     * read. Unchecking therefore does not return the chip to chipGroupOne, while the close icon
     * moves it from chipGroup_top back to chipGroupOne. Both handlers call updateTotal so the
     * shown total follows the selection.
     */
    private void setChips1(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // The chip is placed in its digit group at once, unselected and without a close icon;
        // chipGroup_top only receives it through the listener below.
        chipGroupOne.addView(chip);
        chipGroupOne.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupOne.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "2", filling chipGroupTwo and disabling the
     * two view on success.
     */
    public void two_tv(View view) {

        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2++;
            linearLayoutTwo.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips2(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips2(panaList.get(i));
        }
    }

    /**
     * Works like setChips1 with chipGroupTwo as the home group. The close handler does not change
     * the checked state, so a chip sent back here is still checked; the next tap unchecks it, and
     * that change again moves it to chipGroup_top.
     */
    private void setChips2(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupTwo.addView(chip);
        chipGroupTwo.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();

                // Re-installed on every check change; each install replaces the previous handler,
                // so one close click moves the chip once.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupTwo.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "3"; a missing row set only toasts and leaves
     * the three view enabled.
     */
    public void three_tv(View view) {

        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3++;
            linearLayoutThree.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips3(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips3(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupThree; any check change moves the chip to chipGroup_top and the close
     * icon returns it here.
     */
    private void setChips3(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupThree.addView(chip);
        chipGroupThree.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                // Needed because the chip may already sit in chipGroup_top when it is tapped
                // again, and addView refuses a view that has a parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupThree.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "4", filling chipGroupFour.
     */
    public void four_tv(View view) {

        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4++;
            linearLayoutFour.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips4(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips4(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupFour. Each move calls updateTotal, so the total is the amount times
     * the chips now in chipGroup_top.
     */
    private void setChips4(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupFour.addView(chip);
        chipGroupFour.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupFour.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "5", filling chipGroupFive.
     */
    public void five_tv(View view) {

        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5++;
            linearLayoutFive.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips5(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips5(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupFive; the chip's text is the entry later sent as the game of one bid
     * line.
     */
    private void setChips5(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupFive.addView(chip);
        chipGroupFive.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupFive.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "6", filling chipGroupSix.
     */
    public void six_tv(View view) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6++;
            linearLayoutSix.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips6(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips6(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupSix; the close icon becomes visible only once the chip is in
     * chipGroup_top.
     */
    private void setChips6(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupSix.addView(chip);
        chipGroupSix.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupSix.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "7", filling chipGroupSeven.
     */
    public void seven_tv(View view) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7++;
            linearLayoutSeven.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips7(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips7(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupSeven; selection and removal behave as in setChips2.
     */
    private void setChips7(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupSeven.addView(chip);
        chipGroupSeven.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupSeven.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for the rows stored under "8", filling chipGroupEight.
     */
    public void eight_tv(View view) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8++;
            linearLayoutEight.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips8(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips8(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupEight; selection and removal behave as in setChips2.
     */
    private void setChips8(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupEight.addView(chip);
        chipGroupEight.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupEight.addView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    /**
     * Same flow as one_tv for the rows stored under "9", filling chipGroupNine.
     */
    public void nine_tv(View view) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9++;
            linearLayoutNine.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegular56PanaChart.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips9(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips9(panaList.get(i));
        }
    }

    /**
     * Home group is chipGroupNine; selection and removal behave as in setChips2.
     */
    private void setChips9(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroupNine.addView(chip);
        chipGroupNine.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bb) {

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        chip.setCloseIconVisible(false);
                        chipGroupNine.addView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }


    /**
     * Checks run in this order: balance, amount text, pending submission, session, date and total,
     * and only the last passing path reaches playCall. Each refusal after call is set resets it to
     * "no" and hides the progress dialog.
     */
    public void place_bet_single(View view) {
        // The wallet text is whatever the last getWallet reply wrote; if Double.parseDouble
        // rejects it the bid stops with a toast. The total text must hold text that
        // Double.parseDouble accepts, or NumberFormatException is thrown before any check runs.
        Double wl;
        try {
            wl = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double tl = Double.parseDouble(totalTextView.getText().toString());
        // A total equal to the balance is refused as well: wallet 100 with total 100 stops here,
        // while total 99 passes.
        if (tl.doubleValue() >= wl.doubleValue()) {
            Toast.makeText(ActivityRegular56PanaChart.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (amountEditText.getText().toString().equals("")) {
            Toast.makeText(ActivityRegular56PanaChart.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();

        } else if (call == "no") {
            // Set before the remaining checks so that another tap while this bid is being built or
            // sent finds "yes" and does nothing.
            call = "yes";
            viewDialoque.showDialog();
            // Whitespace-only amount text passes the equals("") test above and stops here.
            if (isEmpty(amountEditText)) {
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_SHORT).show();
                return;
            } else {
                // The trimmed amount must parse as an int for Integer.parseInt.
                final int betAmount = Integer.parseInt(amountEditText.getText().toString().trim());
                if (Validations.validateEdt(String.valueOf(betAmount))) {
                    // Needs the date spinner to have been filled by SeTDates; before that
                    // getSelectedItem() returns null and date stays null.
                    String date = date_spinner.getSelectedItem() != null ? date_spinner.getSelectedItem().toString() : null;
                    String sp_emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
                    // getGameType returns null when neither session button is checked; together
                    // with the "NULL" test this branch requires a chosen session.
                    String lgn_loc = getGameType();
                    if (Validations.isValidString(lgn_loc) && !lgn_loc.equals("NULL")) {
                        int res = 0;
                        // Builds one Game per chip in chipGroup_top, each with the chip text and
                        // the same betAmount, while res grows by betAmount per chip: three chips
                        // at 10 give three entries and res 30.
                        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                            Game game = new Game();
                            DataF dataF = new DataF();
                            String checkContant = ((Chip) chipGroup_top.getChildAt(i)).getText().toString().trim();
                            res += betAmount;
                            if (Validations.isValidString(checkContant)) {
                                if (Validations.validateEdt(String.valueOf(betAmount))) {
                                    dataF.setGame(checkContant);
                                    dataF.setMoney(String.valueOf(betAmount));
                                    game.setDataF(dataF);
                                    list_dataG.add(game);
                                } else {
                                    Toast.makeText(ActivityRegular56PanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                list_dataG.remove(game);
                            }
                        }
                        if (Validations.isValidString(date)) {
                            // res is 0 when chipGroup_top is empty, and that 0 is checked by
                            // validateEdt like any other total.
                            if (Validations.validateEdt(String.valueOf(res))) {
                                // The bid carries the user id from shared preferences, the name
                                // and bid extras, the chosen spinner date and "Open" or "Close".
                                UserBid userBid = new UserBid();
                                userBid.setList_game(list_dataG);
                                userBid.setDp_id(sp_emp_id);
                                userBid.setApp("ab-games");
                                userBid.setGame_name(name);
                                userBid.setTotal(String.valueOf(res));
                                userBid.setBazar_name(bid);
                                userBid.setDate(date);
                                userBid.setGame_type(lgn_loc);
                                // call stays "yes" while the request is in flight; playCall and
                                // getJson set it back on failure.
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
                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_SHORT).show();
                    }

                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Posts the bid. A 2xx body goes to getJson, which decides success from the Code field; every
     * other outcome resets call and hides the progress dialog.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String res = response.body();
                            try {
                                getJson(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The callback parameter named call hides the field, so the field is
                            // reached through the outer instance.
                            ActivityRegular56PanaChart.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ActivityRegular56PanaChart.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegular56PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    ActivityRegular56PanaChart.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "200" opens the thank-you dialog, whose OK finishes the activity, and leaves call as
     * "yes". Any other code resets call, clears the amount, the collected games and the total, and
     * toasts the server message; the chips stay in chipGroup_top so the user can resubmit.
     */
    private void getJson(String res) {
        {
            try {
                JSONObject jsonObject = new JSONObject(res);
                String status = jsonObject.optString("Code");
                {
                    if (status.equals("200")) {
                        showEmptyDialog(jsonObject.optString("message"));
                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        // Clearing the amount fires the TextWatcher, which also writes "0.0" to
                        // the total.
                        amountEditText.setText("");
                        list_dataG.clear();
                        totalTextView.setText("0.0");
                        Toast.makeText(ActivityRegular56PanaChart.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void showPopUp(String message, DataLin dataLin) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate a custom view using layout inflater
        View view = inflater.inflate(R.layout.popup_window, null);

        // Initialize the elements of our window, install the handler

        Button button = view.findViewById(R.id.closePopupBtn);
        TextView textView = view.findViewById(R.id.pop_uptext);
        textView.setText(message);

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Show a popup at the center
        popupWindow.showAtLocation(linearLayoutOne, Gravity.CENTER, 0, 0);

        // Close the window when clicked
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

    private void initClear(String message) {
        Toast.makeText(ActivityRegular56PanaChart.this, message, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Open is tested first, so it wins if both buttons report checked; with neither checked the
     * result is null.
     */
    private String getGameType() {
        String game_type = null;
        if (openRadioButton.isChecked()) {
            game_type = "Open";
        } else if (closeRadioButton.isChecked()) {
            game_type = "Close";
        }
        return game_type;
    }

    /**
     * Refreshes the wallet text using the id stored in shared preferences, with the same progress
     * dialog and error handling as at startup.
     */
    public void update(View view) {
        String sp_emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        getWallet(sp_emp_id);
    }

    /**
     * Clearing fires the TextWatcher, which sets the total to "0.0" and leaves the selected chips
     * where they are.
     */
    public void clear_text_single(View view) {

        amountEditText.setText("");
    }

}
