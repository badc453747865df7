/*
 * Lets a user pick three-digit entries as chips, set one amount per chip, choose a date and an
 * Open or Close session, and post the bid through RetroApi. onCreate builds the API client, binds
 * the views and starts three requests: dates for the spinner, per-digit entries saved through
 * DBHelper, and the wallet balance shown on screen. The zero button puts every entry of the
 * built-in panaList into the top chip row at once. The one to nine buttons read their entries from
 * DBHelper as chips that move to the top row when tapped. The total is the amount times the number
 * of top-row chips, and place_bet_single checks it against the shown wallet before posting, with
 * the call field blocking a second bid while one is pending.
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
import java.util.LinkedHashSet;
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
 * The public methods that take a single View (back, zero_tv to nine_tv, place_bet_single, update,
 * clear_text_single) have the public void signature Android requires of handlers named in a
 * layout's onClick attribute; onClick below is this class's View.OnClickListener method.
 */
public class ActivityRegular77Pana9CutChart extends AppCompatActivity implements View.OnClickListener {
    /**
     * button is the zero-digit control and one to nine are the other digit controls; each is
     * disabled once its row of chips is built. totalTextView shows amount times top-row chip
     * count, and place_bet_single parses that text back with Double.parseDouble.
     */
    TextView button,one,two,three,four,five,six,seven,eight,nine,totalTextView,text_app;
    /**
     * linearLayout0 to linearLayout9 hold the per-digit rows and become visible when their digit
     * button builds chips; total_layout wraps the total and is made visible the first time a total
     * is computed.
     */
    LinearLayout linearLayout0,linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5,
            linearLayout6,linearLayout7,linearLayout8,linearLayout9,linearLayout,total_layout;
    /**
     * chipGroup_top holds the chips that make up the bid: its child count drives every total and
     * its children become the bid entries. chipGroup0 to chipGroup9 hold each digit row's chips
     * before they are moved up.
     */
    ChipGroup chipGroup_top,chipGroup0,chipGroup1,chipGroup2,chipGroup3,chipGroup4,chipGroup5,
            chipGroup6,chipGroup7,chipGroup8,chipGroup9;
    private Spinner date_spinner;
    /**
     * The checked button becomes the game type "Open" or "Close" in getGameType;
     * findSessionsByDate disables a button when the picked date reports "NULL" for that session.
     */
    private RadioGroup radioGroup;
    private RadioButton openRadioButton,closeRadioButton;

    /**
     * The per-chip amount as an integer string; it is parsed with Integer.parseInt each time a
     * total is computed or a bid is placed.
     */
    private EditText amountEditText;
    /**
     * Holds the balance text from the wallet reply; place_bet_single parses this text rather than
     * a stored number, so the wallet check uses whatever was last shown.
     */
    private TextView walletTextView;
    private DBHelper db;
    PopupWindow popupWindow;
    /**
     * Set in initialize and used by all four requests in this class; it must be set before
     * initComponent runs, because initComponent starts the date and entry requests.
     */
    private RetroApi retroApi;
    View view_pf;
    /**
     * Read from the launching Intent in initComponent. bid is shown in text_app, passed to
     * initDate and sent as the bazar name; name is passed to initCallSingle and sent as the game
     * name.
     */
    private String bid,close,name,open;
    private ArrayAdapter arrayAdapter;
    /**
     * price takes the last parsed amount, or 0 when the amount field is empty or fails
     * isValidString; input_a is only ever set to 0, as the value copied into price.
     */
    double input_a,price;
    /**
     * Starts true so that setChecked(true) in setChips0, during the first build of the zero row,
     * leaves the chip's placement to setChips0 itself; findChips0 sets it to false afterwards.
     * Only chips made by setChips0 read it.
     */
    private boolean isChipCheckedIgnore = true;

    /**
     * 77 entries, with "178" appearing twice; zero_tv passes the list through a LinkedHashSet,
     * which drops the repeat and keeps first-seen order, so 76 chips are built.
     */
    private List<String> panaList = Arrays.asList("128", "137", "146", "178", "236", "245", "380", "470"
            ,"138", "147", "156", "237", "246", "480", "570"
            ,"148", "157", "238", "247", "256", "346", "580", "670"
            ,"130", "158", "167", "248", "257", "347", "356", "680"
            ,"140", "168", "230", "258", "348", "357", "690", "780"
            ,"150", "178", "240", "268", "358", "367", "457"
            ,"124", "160", "250", "269", "278", "340", "368", "467"
            ,"125", "134", "170", "260", "350", "378", "468"
            ,"126", "135", "180", "270", "360", "450", "478", "568"
            ,"127", "136", "145", "235", "280", "370", "460", "578");

    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * The bid entries: each Game wraps a DataF with one chip's text and the amount. It is rebuilt
     * on every place_bet_single attempt and cleared by getJson when the server refuses the bid.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();

    /**
     * Filled by getSinglePatti with each akda and patti pair in reply order; it is cleared only
     * when a reply carries Code "200".
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Filled by getData in reply order; the spinner lists its dates in the same order, and
     * findSessionsByDate scans it for the picked date.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();

    ViewDialoque viewDialoque;
    /**
     * Pending-bid guard: place_bet_single sets it to "yes" before its later checks, and the stop
     * and failure paths in place_bet_single, playCall and getJson set it back to "no". A "200"
     * reply leaves it "yes", and that path ends the activity when the dialog's button is pressed.
     */
    String call = "no";

    private ArrayAdapter adapter;

    int count0 = 0,count1 = 0,count2 = 0,count3 = 0,count4 = 0,
            count5 = 0,count6 = 0,count7 = 0,count8 = 0,count9 = 0;

    /**
     * Order matters: viewDialoque must exist before getWallet shows it, and initialize must set
     * retroApi before initComponent starts the date and entry requests. Retrofit callbacks run on
     * the main thread after onCreate returns, so the dialog is shown before any wallet or entry
     * callback hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_77_pana_9_cut_chart);
        getSupportActionBar().hide();

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular77Pana9CutChart.this);
        // null when no id is stored; getWallet then sends no request and shows no dialog.
        String id_emp = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        viewDialoque = new ViewDialoque(this);

        initialize();
        initComponent();
        getWallet(id_emp);
        initComponent();
        // Both start hidden; view_pf appears once a chip reaches the top row and totalTextView
        // once a total is computed.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);
        // Each spinner selection re-runs findSessionsByDate, so the Open and Close buttons always
        // follow the chosen date.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The item text is the date string, since SeTDates builds the adapter from
                // getDate1 values.
                String name = parent.getItemAtPosition(position).toString();

                findSessionsByDate(datesResponses, name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Recomputes the total on every edit, including the setText("") calls in getJson and
        // clear_text_single, which take the empty branch and show 0.0. The setText("") in
        // initComponent runs before this watcher is attached, so it triggers nothing.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Three outcomes: an amount passing validateEdt gives amount times the top-row
                // chip count; one failing it shows a toast and falls to updateTotal; empty text,
                // or text failing isValidString, sets price to 0 and shows 0.0.
                if (!isEmpty(amountEditText)) {

                    String amt_is = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(amt_is)) {
                        if (Validations.validateEdt(amt_is)) {
                            int amount = Integer.parseInt(amountEditText.getText().toString());

                            int groupItemCount = chipGroup_top.getChildCount(); // gives you number of selected chips
                            int i_value;
                            i_value = 0;
                            // Adds the amount once per top-row chip, so the total is amount times
                            // chips: 10 with 3 chips gives 30. With no chips the loop body never
                            // runs and the total text keeps its previous value.
                            for (int chipIndex = 0; chipIndex < groupItemCount; chipIndex++) {
                                i_value += amount;
                                if (Validations.validateEdt(String.valueOf(amount))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(i_value));
                                }else {
                                    Toast.makeText(ActivityRegular77Pana9CutChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();

                                    updateTotal();
                                }
                            }

                            price = amount;
                        } else {
                            Toast.makeText(ActivityRegular77Pana9CutChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();

                            // updateTotal recomputes from the same text without the minimum check,
                            // so the shown total still follows the typed amount, e.g. 3 with 2
                            // chips shows 6 next to the toast.
                            updateTotal();
                        }
                    } else {
                        // The literal 0.0 is still parseable by Double in place_bet_single, so
                        // clearing the field never blocks the wallet check there.
                        input_a = 0;
                        price = ActivityRegular77Pana9CutChart.this.input_a;
                        totalTextView.setText("0.0");
                    }
                }else {
                    input_a = 0;
                    price = ActivityRegular77Pana9CutChart.this.input_a;
                    totalTextView.setText("0.0");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Same multiplication as the text watcher without the minimum check: the amount times
     * chipGroup_top's child count, e.g. 5 with the 76 zero-row chips gives 380. Every chip-moving
     * listener calls it after changing the top row. Empty text returns early and leaves the old
     * total shown; other text must be an integer string for Integer.parseInt.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        int amount = Integer.parseInt(amountEditText.getText().toString());

        int groupItemCount = chipGroup_top.getChildCount(); // gives you number of selected chips
        int i_value;
        i_value = 0;
        for (int chipIndex = 0; chipIndex < groupItemCount; chipIndex++) {
            i_value += amount;

            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(i_value));
        }

        price = amount;
    }

    /**
     * Whitespace-only text counts as empty because the text is trimmed before its length is
     * checked.
     */
    private boolean isEmpty(EditText editText) {
        return (editText.getText().toString().trim().length() <= 0);
    }

    /**
     * Reached only from a Code "200" bid reply. It hides the progress dialog first, and because
     * the dialog cannot be cancelled, its OK button is the only way out and closes both the dialog
     * and the activity.
     */
    private void showEmptyDialog(String msg) {
        viewDialoque.hideDialog();

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView text = (TextView) dialogView.findViewById(R.id.txt_message);
        text.setText(msg);

        TextView buttondialog = (TextView) dialogView.findViewById(R.id.buttonOk);
        buttondialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Compares each entry's getDate1 with the picked text and applies every match, so with
     * duplicate dates the last one decides; with no match both buttons keep their state. A game
     * type of exactly "NULL" disables that session and paints it errorColor; any other value
     * enables it in green.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {
                if (datesResponse.getGameType1().equals("NULL")){

                    // Unchecking before disabling keeps getGameType from returning a session the
                    // picked date does not offer.
                    if (openRadioButton.isChecked()) {
                        radioGroup.clearCheck();
                    }
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                }else {

                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }

                if (datesResponse.getGameType2().equals("NULL")){

                    // Same rule for the Close session, driven by game_type2.
                    if (closeRadioButton.isChecked()) {
                        radioGroup.clearCheck();
                    }
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                }else {

                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Sends nothing when id_emp fails isValidString. Otherwise the dialog is shown before the
     * request, so initCallWallet's callbacks, which hide it, always come after the show.
     */
    private void getWallet(String id_emp){

        if (Validations.isValidString(id_emp)) {

            try {

                viewDialoque.showDialog();

                initCallWallet(id_emp);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The progress dialog is hidden in onResponse and in onFailure.
     */
    private void initCallWallet(String id_emp) {


        try {

            // enqueue runs the request off the main thread and delivers the callbacks on it; each
            // callback hides the progress dialog before doing anything else.
            retroApi.getWallet(id_emp).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {

                        // A 2xx reply with a null body lands in the else branch: the error body is
                        // read if present, otherwise "{}" is parsed, and its missing "message" key
                        // makes getString throw a JSONException that is caught and printed, so no
                        // toast appears.
                        if (response.body()!=null) {
                            String getListName = response.body();
                            try {
                                wallet(getListName);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // On a non-2xx reply the error body should hold JSON with a "message"
                            // key; a body without that key, or one that is not JSON, only prints a
                            // stack trace.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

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
     * Expects a JSON object whose "Code" is the string "200" and whose "data" is the balance.
     * optString returns an empty string for a missing key, so a reply without "Code" takes the
     * message branch; text that is not JSON only prints a stack trace.
     */
    private void wallet(String response) {
        String getCode, balance;
        try {

            JSONObject jsonObject = new JSONObject(response);
            getCode = jsonObject.optString("Code");
            if (getCode.equals("200")) {

                balance = jsonObject.optString("data");

                sendToWallet(balance);

            } else {

                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text view is set even when the value fails the check, so place_bet_single parses exactly
     * what the server sent. Only a value passing isValidString is also saved under "sp_wallet".
     */
    private void sendToWallet(String wallet){

        walletTextView.setText(wallet);

        if (Validations.isValidString(wallet)) {


            SharedPreferences sharedPreferencesAdd = Validations.getSharedPreferences(ActivityRegular77Pana9CutChart.this);
            SharedPreferences.Editor editor = sharedPreferencesAdd.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();

        }else {

            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {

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

        // retroApi, used by every request in this class, comes from SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Binds the views and reads the intent extras, then starts the date and entry requests only
     * when both name and bid pass isValidString; otherwise it shows a toast and the spinner gets
     * no dates. It needs retroApi, so initialize must run first.
     */
    private void initComponent() {

        text_app = (TextView) findViewById(R.id.text_v_game_app_single);
        linearLayout = findViewById(R.id.linear_oneS);
        date_spinner = findViewById(R.id.date_architectureS);
        walletTextView = findViewById(R.id.text_v_wallet_single_game);
        amountEditText = findViewById(R.id.amount_edt_single);
        radioGroup = findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);
        total_layout = findViewById(R.id.linear_total);
        closeRadioButton = findViewById(R.id.close_rd);

        // getStringExtra returns null for a missing extra, and that null reaches the isValidString
        // check below.
        bid = getIntent().getStringExtra("bid");
        open  = getIntent().getStringExtra("open");
        close   = getIntent().getStringExtra("close");
        name  = getIntent().getStringExtra("name");

        chipGroup_top = findViewById(R.id.group_top_chips);

        chipGroup0 = findViewById(R.id.group_chips_single_zero);
        chipGroup1 = findViewById(R.id.group_chips_single_one);
        chipGroup2= findViewById(R.id.group_chips_single_two);
        chipGroup3 = findViewById(R.id.group_chips_single_three);
        chipGroup4 = findViewById(R.id.group_chips_single_four);
        chipGroup5 = findViewById(R.id.group_chips_single_five);
        chipGroup6 = findViewById(R.id.group_chips_single_six);
        chipGroup7 = findViewById(R.id.group_chips_single_seven);
        chipGroup8 = findViewById(R.id.group_chips_single_eight);
        chipGroup9 = findViewById(R.id.group_chips_single_nine);

        view_pf = findViewById(R.id.view_p);

        totalTextView = findViewById(R.id.total_tv_single);

        // Runs before onCreate attaches the text watcher, so clearing here does not touch the
        // total.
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

        // db must exist before getSinglePatti saves into it and before any digit button reads from
        // it, and both happen only after this point.
        db = new DBHelper(this);

        if (Validations.isValidString(name, bid)){

            text_app.setText(bid);

            // The dates are keyed by bid and the entries by name; the two requests finish in
            // either order.
            initDate(bid);
            initCallSingle(name);

        }else {

            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the per-digit entries for id_game and hands a successful body to getSinglePatti,
     * which saves them through db. Its onResponse paths hide the progress dialog shown by
     * getWallet; onFailure only prints the error.
     */
    private void initCallSingle(String id_game) {


        try {

            retroApi.getJodi(id_game).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {

                        if (response.body()!=null) {
                            String getListName = response.body();
                            try {
                                getSinglePatti(getListName);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            viewDialoque.hideDialog();

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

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
     * db.deletTableP() runs before the reply is parsed, so it runs whatever the Code. In a "200"
     * reply each element of "data" must have string fields "akda" and "patti", and each pair goes
     * both to list_single_patti and to db.savePatti. A missing field throws JSONException, which
     * ends the loop but keeps the elements already handled.
     */
    private void getSinglePatti(String response) {

        String getCode;
        try {

            db.deletTableP();
            JSONObject jsonObject = new JSONObject(response);
            getCode = jsonObject.optString("Code");

            if (getCode.equals("200")) {
                list_single_patti.clear();

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JodiResponse jodiResponse = new JodiResponse();

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    jodiResponse.setAkda(jsonObject1.getString("akda"));
                    jodiResponse.setPatti(jsonObject1.getString("patti"));

                    db.savePatti(jsonObject1.getString("akda"),jsonObject1.getString("patti"));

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
     * Builds one zero-row chip. With editMode false, used for the first build, the chip is checked
     * and placed straight in chipGroup_top with its close icon, and the total is recomputed. With
     * editMode true, used when a chip is closed, an unchecked chip goes into chipGroup0.
     */
    private void setChips0(String pana, boolean editMode) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // This listener is set again on every check change, so only the latest one is
                // active. Closing a chip discards it, rebuilds an unchecked copy in chipGroup0
                // with the same pana, and recomputes the total.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        setChips0(chip.getText().toString(),true);
                        updateTotal();
                    }
                });
                // During the first build, setChecked(true) below triggers this listener before the
                // chip has a parent; returning here leaves the placement to the code that follows
                // setChecked.
                if (isChipCheckedIgnore) {
                    return;
                }

                // A view can have only one parent, so the chip is detached before being added to
                // the other group; addView on a view that already has a parent throws
                // IllegalStateException.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Checked chips sit in the top row with a close icon; unchecked ones go back to
                // the zero row without it, so they leave the total.
                if (b) {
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

        // With editMode true the chip stays unchecked, so creating it does not trigger its
        // listener.
        if (editMode) {
            chipGroup0.addView(chip);
        } else {
            // Each call adds one top-row chip and recomputes the total, so after the last chip the
            // total is the amount times 76, e.g. 760 for an amount of 10, when the top row was
            // empty before.
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }
    }

    /**
     * Fetches the dates for game_name, which is given bid, and hands a successful body to getData.
     * It never shows the progress dialog, though its error paths hide it; onFailure shows a Date
     * Not Found toast.
     */
    private void initDate(String game_name) {

        try {

            retroApi.getDates(game_name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {

                        if (response.body()!=null) {
                            String getListName = response.body();
                            try {
                                getData(getListName);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegular77Pana9CutChart.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * datesResponses is cleared before parsing, whatever the Code. Each "data" element needs
     * string fields "date", "game_type1" and "game_type2"; game_type1 governs Open and game_type2
     * Close in findSessionsByDate. sendToDates runs only if the whole array parses, because a
     * JSONException skips it.
     */
    private void getData(String response) {

        String getCode;
        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(response);
            getCode = jsonObject.optString("Code");
            if (getCode.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    DatesResponse datesResponse = new DatesResponse();

                    JSONObject jsonObject_user_details = jsonArray.getJSONObject(i);

                    datesResponse.setDate1(jsonObject_user_details.getString("date"));
                    datesResponse.setGameType1(jsonObject_user_details.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject_user_details.getString("game_type2"));
                    datesResponses.add(datesResponse);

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
     * Copies getDate1 of each entry in order, so a spinner position matches the same index in
     * datesResponses. An empty list shows a toast and leaves any earlier spinner adapter in place.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses)
    {
        ArrayList<String> arrayStringNames = new ArrayList<>();

        if (datesResponses.size() > 0) {
            for (int j = 0; j < datesResponses.size(); j++) {

                arrayStringNames.add(datesResponses.get(j).getDate1());
            }

            SeTDates(arrayStringNames);
        }else {

            Toast.makeText(ActivityRegular77Pana9CutChart.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Setting a non-empty adapter makes the spinner select its first item, which leads to
     * onItemSelected and so to findSessionsByDate for that date.
     */
    private void SeTDates(ArrayList<String> stringsList) {

        arrayAdapter = new ArrayAdapter<String>(ActivityRegular77Pana9CutChart.this, R.layout.simple_spinner_dropdown_item, stringsList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

    /**
     * Casts the clicked view to Chip, so it must only be registered on chips; any other view
     * throws ClassCastException. removeView does nothing when the chip is not a child of
     * chipGroup0.
     */
    @Override
    public void onClick(View view) {
        Chip mChip = (Chip) view;
        chipGroup0.removeView(mChip);
    }

    /**
     * Closes the screen; the chips and amount are not kept anywhere.
     */
    public void back(View view){

        finish();
    }

    /**
     * Builds all 76 zero-row chips as selected in one step, then disables the button, so a second
     * press cannot add another set of the same chips.
     */
    public void zero_tv(View view) {
        // panaList is the built-in list; one_tv..nine_tv read their entries into lists of their
        // own.
        if (panaList.size()>0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            // Wrapping the list in a LinkedHashSet removes the repeated "178" while keeping list
            // order; the new ArrayList gives findChips0 an indexable list.
            findChips0(new ArrayList<>(new LinkedHashSet<>(panaList)), "0");
            button.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls setChips0 in list order with editMode false, so every entry lands in chipGroup_top as
     * a checked chip.
     */
    private void findChips0(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips0(panaList.get(i),false);
        }
        // Lowered only after the whole panaList is built. From here on, checking or unchecking a
        // zero-row chip moves it and recomputes the total.
        isChipCheckedIgnore = false;
    }

    /**
     * Reads the entries for digit "1" from db. The button is disabled only when chips were built,
     * so an empty result leaves it pressable for a later try, such as after the entry reply has
     * been saved.
     */
    public void one_tv(View view) {
        List<String> panaList = db.getPatti("1");
        if (panaList.size()>0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            one.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One setChips1 call per entry in the order db returned them; unlike zero_tv there is no
     * LinkedHashSet here, so repeated entries become repeated chips.
     */
    private void findChips1(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips1(panaList.get(i));
        }
    }

    /**
     * Any check change, on or off, moves the chip to chipGroup_top. The close icon only removes it
     * from the top row and recomputes the total: it is not returned to chipGroup1.
     */
    private void setChips1(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Detaching first is needed because a view may have only one parent; even a chip
                // already in chipGroup_top is removed and appended again at the end of the row.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                // The total counts every child of chipGroup_top, checked or not, so a chip
                // unchecked here still adds to the total.
                updateTotal();

                chip.setCloseIconVisible(true);
                // Closing takes the chip out of the bid, one chip fewer in the total: amount 20
                // with 3 top-row chips goes from 60 to 40.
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
     * Same steps as one_tv for digit "2", showing linearLayout2 and building chips through
     * setChips2.
     */
    public void two_tv(View view) {
        List<String> panaList = db.getPatti("2");
        if (panaList.size()>0) {
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips2(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips2(panaList.get(i));
        }
    }

    /**
     * Behaves as setChips1 does, with chipGroup2 as the starting row: any check change moves the
     * chip to chipGroup_top and the close icon takes it out of the bid.
     */
    private void setChips2(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // An uncheck also re-adds the chip to chipGroup_top, so the chip stays in the bid
                // until its close icon is used.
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
     * Same steps as one_tv for digit "3"; the button stays enabled when db returns no entries.
     */
    public void three_tv(View view) {
        List<String> panaList = db.getPatti("3");
        if (panaList.size()>0) {
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips3(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips3(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup3; a closed chip is not rebuilt, so that entry cannot be
     * picked again until the digit row is rebuilt.
     */
    private void setChips3(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Same steps as one_tv for digit "4", with linearLayout4 and setChips4.
     */
    public void four_tv(View view) {
        List<String> panaList = db.getPatti("4");
        if (panaList.size()>0) {
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips4(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips4(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup4; every check change ends with updateTotal, so the total
     * always reflects the top row's new size.
     */
    private void setChips4(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Same steps as one_tv for digit "5", with linearLayout5 and setChips5.
     */
    public void five_tv(View view) {
        List<String> panaList = db.getPatti("5");
        if (panaList.size()>0) {
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips5(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips5(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup5; chips taken from this row join the top row at its end,
     * after any chips already there.
     */
    private void setChips5(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Same steps as one_tv for digit "6", with linearLayout6 and setChips6.
     */
    public void six_tv(View view) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size()>0) {
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips6(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips6(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup6, including the close listener being set again on each check
     * change.
     */
    private void setChips6(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Same steps as one_tv for digit "7", with linearLayout7 and setChips7.
     */
    public void seven_tv(View view) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size()>0) {
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips7(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips7(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup7; the chip keeps its text, which place_bet_single later
     * sends as the game value.
     */
    private void setChips7(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Same steps as one_tv for digit "8", with linearLayout8 and setChips8.
     */
    public void eight_tv(View view) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size()>0) {
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips8(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips8(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup8; the row becomes visible as soon as its first chip is
     * added.
     */
    private void setChips8(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Same steps as one_tv for digit "9", with linearLayout9 and setChips9.
     */
    public void nine_tv(View view) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size()>0) {
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);
        }else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips9(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips9(panaList.get(i));
        }
    }

    /**
     * Mirrors setChips1 for chipGroup9; as in every digit row, chips moved up are counted by
     * updateTotal whether or not they are checked.
     */
    private void setChips9(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
     * Checks run in order: the wallet text parses, the total does not exceed the wallet, the
     * amount field is not empty, no bid is pending, the amount passes validateEdt, a session is
     * chosen, a date is selected, and the recomputed total passes validateEdt. The first three
     * only show a toast; each later failure resets call, hides the progress dialog and shows a
     * snackbar.
     */
    public void place_bet_single(View view) {

        Double wallet;
        try {
            wallet = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }

        Double total = Double.parseDouble(totalTextView.getText().toString());

        // The wallet must cover the total. For example, with a wallet of 100 a total of 100
        // passes and a total of 105 is refused. Both values are read back from the
        // text views; a non-numeric wallet stops the bid with a toast above, and the total must
        // hold a number parseable by Double.
        if (total > wallet)
        {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();

        } else if (amountEditText.getText().toString().equals("")) {

            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();

        } else {

            // While call is "yes" a press does nothing at all, not even a message.
            if (call=="no") {

                call = "yes";
                viewDialoque.showDialog();

                if (!isEmpty(amountEditText)) {

                    int amount = Integer.parseInt(amountEditText.getText().toString().trim());

                    if (Validations.validateEdt(String.valueOf(amount))) {

                        // getSelectedItem returns null when the spinner has no adapter yet, for
                        // example before the dates reply arrives; select_date then fails
                        // isValidString below.
                        Object selected_item = date_spinner.getSelectedItem();
                        String select_date = selected_item != null ? selected_item.toString() : null;

                        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular77Pana9CutChart.this);
                        String dp_id = sharedPreferences.getString("sp_emp_id", null);

                        // null when neither radio button is checked, including after
                        // findSessionsByDate has cleared a session the date does not offer.
                        String game_type = getGameType();

                        int total_i = 0;

                        if (Validations.isValidString(game_type) && !game_type.equals("NULL")) {

                            list_dataG.clear();
                            // One entry per top-row chip, in row order, and total_i grows by the
                            // amount for each, so 4 chips at 10 give a total of 40 and four
                            // entries each with money "10".
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {

                                Game game = new Game();
                                DataF dataF = new DataF();

                                Chip chip = ((Chip) chipGroup_top.getChildAt(i));

                                String chip_text0 = chip.getText().toString().trim();

                                // total_i counts every chip, including one whose text fails the
                                // check below and so gets no entry.
                                total_i += amount;

                                if (Validations.isValidString(chip_text0)) {
                                    if (Validations.validateEdt(String.valueOf(amount))) {

                                        dataF.setGame(chip_text0);
                                        dataF.setMoney(String.valueOf(amount));
                                        game.setDataF(dataF);
                                        // list_dataG is cleared before this loop, so it holds
                                        // only the entries of this attempt.
                                        list_dataG.add(game);
                                    }else {

                                        Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    list_dataG.remove(game);
                                }
                            }

                            // The wallet check at the top used the displayed total, while the bid
                            // sends total_i computed from the chips at this moment.
                            if (Validations.isValidString(select_date)) {
                                if (Validations.validateEdt(String.valueOf(total_i))) {

                                    UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(dp_id);
                                    userBid.setApp("ab-games");
                                    userBid.setGame_name(name);
                                    userBid.setTotal(String.valueOf(total_i));
                                    userBid.setBazar_name(bid);
                                    userBid.setDate(select_date);
                                    userBid.setGame_type(game_type);

                                    // From here playCall's callbacks and getJson decide when the
                                    // dialog is hidden and whether call goes back to "no".
                                    playCall(userBid, view);
                                }else {

                                    call = "no";
                                    viewDialoque.hideDialog();
                                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                                }

                            } else {

                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_SHORT).show();
                            }
                        }else {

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
     * Posts userBid and routes a reply body to getJson. A 2xx reply with a body leaves call and
     * the dialog to getJson; a null body, a non-2xx reply and onFailure each reset call to "no"
     * and hide the dialog so the user can press again.
     */
    private void playCall(UserBid userBid, View view) {

        try {

            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {

                        if (response.body()!=null) {
                            String getListName = response.body();
                            try {
                                getJson(getListName);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ActivityRegular77Pana9CutChart.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        ActivityRegular77Pana9CutChart.this.call = "no";
                        viewDialoque.hideDialog();

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(ActivityRegular77Pana9CutChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityRegular77Pana9CutChart.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Code" of "200" shows the message through showEmptyDialog, which ends the activity on OK.
     * Any other code resets the guard, hides the dialog and clears the amount, which runs the text
     * watcher's empty branch; the chips stay in chipGroup_top, so typing a new amount recomputes
     * the total over them.
     */
    private void getJson(String response) {
        String getMessage;
        String getCode;

        try {

            JSONObject jsonObject = new JSONObject(response);
            getCode = jsonObject.optString("Code");
            if (getCode.equals("200")) {

                getMessage = jsonObject.optString("message");
                showEmptyDialog(getMessage);

            }else {

                call = "no";
                viewDialoque.hideDialog();

                amountEditText.setText("");
                list_dataG.clear();

                totalTextView.setText("0.0");

                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows getMessage in a popup centred in the window, with linearLayout1 supplying only the
     * window token; its close button dismisses the popup and hands the message to initClear.
     */
    private void showPopUp(String getMessage, DataLin dataLin) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View myview = inflater.inflate(R.layout.popup_window, null);

        Button btnclosepopup = (Button) myview.findViewById(R.id.closePopupBtn);
        TextView msgpop = (TextView) myview.findViewById(R.id.pop_uptext);

        msgpop.setText(getMessage);

        popupWindow = new PopupWindow(myview, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        btnclosepopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                initClear(getMessage);
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's looper, the main thread here since the call
     * comes from a click, and finish runs 300 ms after the toast is queued.
     */
    private void initClear(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Returns "Open", "Close" or null; Open is tested first, and the RadioGroup allows only one
     * button to be checked at a time.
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
     * Re-reads the stored id and fetches the balance again, showing the progress dialog until the
     * reply arrives; with no stored id nothing happens.
     */
    public void update(View view) {

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular77Pana9CutChart.this);
        String id_emp = sharedPreferences.getString("sp_emp_id", null);

        getWallet(id_emp);
    }

    /**
     * Clearing the text runs the watcher's empty branch, which sets price to 0 and shows 0.0 as
     * the total; the chips stay in the top row.
     */
    public void clear_text_single(View view) {

        amountEditText.setText("");
    }
}
