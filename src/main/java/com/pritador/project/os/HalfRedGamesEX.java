/*
 * Lets the user pick number chips, set one stake for every chosen chip and submit them as a single
 * bid, while showing the wallet balance and a running total. onCreate builds the API client, binds
 * views and reads the intent extras, then starts the dates, jodi and wallet requests; the replies
 * fill the date spinner, the local akda/patti table and the wallet text. Each digit button fills
 * its own chip group, and checked chips gather in chipGroup_top, whose child count times the stake
 * gives the total. place_bet_single checks that total against the wallet text, builds a UserBid
 * from the chips in chipGroup_top and posts it through playCall, with the call field keeping a
 * second submit out while one is running. getJson then either shows a closing dialog or resets the
 * stake and total.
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
 * The activity is its own View.OnClickListener; onClick only detaches a chip from chipGroup0.
 */
public class HalfRedGamesEX extends AppCompatActivity implements View.OnClickListener {
    /**
     * One row per digit, zero to nine; each digit handler makes its row visible on a successful
     * tap.
     */
    LinearLayout linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9;
    /**
     * chipGroup0 to chipGroup9 hold the chips for each digit, and chipGroup_top holds the chosen
     * ones. The number of children in chipGroup_top sets the total, and their texts become the
     * games of the bid.
     */
    ChipGroup chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9, chipGroup_top;
    /**
     * arrayAdapter is replaced on every SeTDates call and backs the date spinner.
     */
    private ArrayAdapter arrayAdapter, adapter;
    /**
     * Holds the balance text from the wallet reply; place_bet_single parses this text, so the
     * shown balance is the limit the bid is checked against.
     */
    private TextView walletTextView;
    TextView text_app;
    /**
     * Shows stake times chip count, or "0.0"; place_bet_single parses it with Double.parseDouble,
     * so it must always hold a number.
     */
    TextView totalTextView;
    /**
     * Fixed values used by zero_tv. Each digit button from one to nine reads the db.getPatti
     * result into a list of its own.
     */
    private List<String> panaList = Arrays.asList("05", "16", "27", "38", "49", "50", "61", "72", "83", "94");
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    LinearLayout linearLayout;
    private Spinner date_spinner;
    /**
     * Last stake accepted by the text watcher or updateTotal, set to 0.0 when the field is empty
     * or fails isValidString.
     */
    double price;
    /**
     * count0 to count9 go up by one each time the matching digit handler finds data, and the
     * handler then disables its button.
     */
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
    /**
     * Only ever set to 0.0, in the two empty or invalid branches of the text watcher.
     */
    double inputAmount;
    /**
     * Local table of akda/patti pairs: getSinglePatti fills it from the jodi reply and the digit
     * handlers for one to nine read it with getPatti.
     */
    private DBHelper db;
    /**
     * True until findChips0 has placed the zero chips, so setChips0's listener ignores the
     * setChecked(true) calls made then; after that it stays false.
     */
    private boolean isChipCheckedIgnore = true;
    /**
     * The stake per chip; every total and the bid amounts are read from it with Integer.parseInt.
     */
    private EditText amountEditText;

    /**
     * Set in initialize; every request in this class goes through it, so initialize has to run
     * before initComponent starts any call.
     */
    private RetroApi retroApi;
    /**
     * findSessionsByDate enables or disables these and colours them; the game type sent with a bid
     * comes from getGameType, not from them.
     */
    private RadioButton openRadioButton, closeRadioButton;
    private RadioGroup radioGroup;
    PopupWindow popupWindow;
    /**
     * Intent extras read in initComponent: bid is shown as the title, sent to getDates and set as
     * bazar_name; name is sent to getJodi and set as game_name.
     */
    private String bid, open, close, name;
    /**
     * button is the zero digit; one to nine are the other digit buttons, each disabled after its
     * first tap that finds data.
     */
    TextView button, one, two, three, four, five, six, seven, eight, nine;
    /**
     * Hidden in onCreate and shown as soon as a chip is placed or moved into chipGroup_top.
     */
    View view_pf;
    /**
     * Games of the bid being built; cleared and refilled on each submit, and cleared again when
     * the server rejects the bid.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * In-memory copy of the akda/patti rows parsed by getSinglePatti, filled alongside the
     * database table.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Date rows from the dates reply, rebuilt on each reply; findSessionsByDate scans it for a
     * given date.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    LinearLayout total_layout;
    /**
     * Progress dialog shown for the wallet and bid requests; the network callbacks and
     * showEmptyDialog hide it.
     */
    ViewDialoque viewDialoque;

    /**
     * Guard against a second submit. place_bet_single only starts a bid while this is "no" and
     * sets it to "yes" before validating. Every validation failure, the null-body reply branch, a
     * non-success HTTP reply, a failed request, an unreadable reply and a non-200 reply in getJson
     * set it back to "no".
     */
    String call = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before any findViewById in initComponent, which would otherwise find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_red_games_ex);
        // getSupportActionBar() returns the action bar of the AppCompat theme; with a theme that
        // has none it returns null and this line throws.
        getSupportActionBar().hide();
        // The employee id keyed "sp_emp_id" is the user id for the wallet request; the name lookup
        // after it has its value discarded.
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String empId = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);
        // Created before initialize and initComponent because the request callbacks started there
        // call hideDialog on it.
        viewDialoque = new ViewDialoque(this);
        // initialize must come first, since initComponent sends the dates and jodi requests
        // through retroApi.
        initialize();
        initComponent();
        // getWallet only sends a request when the stored id passes isValidString; with no stored
        // id no balance is loaded and placing a bid stops at the wallet parse.
        getWallet(empId);
        // Running initComponent again repeats the view lookups, creates a new DBHelper, clears the
        // amount field and, when name and bid are valid, sends the dates and jodi requests a
        // second time.
        initComponent();
        // view_pf and the total stay hidden until a chip is moved or a stake is typed.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);
        // The selection is read directly with getSelectedItem when the bid is placed; this
        // listener keeps no state.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                parent.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Recomputes the total on every edit of the stake field, before the field loses focus.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty or blank field resets price and shows "0.0" in the total.
                if (!isEmpty(amountEditText)) {
                    String strInput = amountEditText.getText().toString().trim();
                    // The trimmed text must pass isValidString before it is checked as an amount;
                    // otherwise the total resets to "0.0".
                    boolean isvalid = Validations.isValidString(strInput);

                    if(isvalid) {
                        // When validateEdt rejects the text, a toast asks for at least 5, yet
                        // updateTotal still writes stake times chip count to the total.
                        boolean isValid = Validations.validateEdt(strInput);
                        if (isValid) {

                            // The untrimmed text is parsed here; the trimmed copy above was only
                            // used for the checks.
                            int val = Integer.parseInt(amountEditText.getText().toString());
                            int tot_chip = 0;
                            // Adds the stake once per chip in chipGroup_top: stake 10 with three
                            // chips gives 10, 20, 30 and shows "30". The total text is written
                            // inside the loop, so with no chips it keeps its previous value.
                            for (int i3 = 0; i3 < chipGroup_top.getChildCount(); i3++) {

                                tot_chip = tot_chip + val;
                                // val does not change inside the loop, so this check gives the
                                // same result on every pass.
                                boolean isValidAmt = Validations.validateEdt(String.valueOf(val));
                                if (isValidAmt) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(tot_chip));
                                } else {
                                    Toast.makeText(HalfRedGamesEX.this, "Bet amount should greater or equal to 5!" , Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // price keeps the stake per chip, not the total.
                            price = val;
                        } else {
                            Toast.makeText(HalfRedGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }

                    }
                    else {
                        // Input that fails isValidString counts as no stake.
                        inputAmount =  0.0;
                        price = inputAmount;
                        totalTextView.setText("0.0");
                    }

                }
                else {
                    // An empty field counts as no stake.
                    inputAmount =  0.0;
                    price = inputAmount;
                    totalTextView.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //total amount
    private void updateTotal() {
        // An empty stake field leaves the total and price as they were.
        if (isEmpty(this.amountEditText)) { return; }
        // Untrimmed text is parsed, so it has to be plain digits here.
        int val = Integer.parseInt(amountEditText.getText().toString());
        int tot_chip = 0;
        // Same count as the text watcher: with stake 5 and four chips the total becomes "20".
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {

            tot_chip = tot_chip + val;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(tot_chip));
        }
        // Stores the per-chip stake, not the total.
        price = val;
    }

    //isEmpty
    private boolean isEmpty(EditText amount) {
        // Whitespace-only input counts as empty because of the trim.
        return amount.getText().toString().trim().length() <= 0;
    }
    //show Empty dialog
    private void showEmptyDialog(String message) {
        // Called only after a reply with Code "200", so the progress dialog started for the bid is
        // closed here.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The dialog is built and shown before setCancelable(false), and the guard is not reset
        // because the screen closes.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing OK dismisses the dialog and finishes the activity, so the user returns
                // to the previous screen.
                alertDialog.dismiss();
                finish();
            }
        });
    }

    //search dates from list
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {

        // Every row whose date equals name updates both buttons, so with duplicates the last
        // matching row wins; with no match the buttons stay as they were.
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {

                // A game_type1 of "NULL" disables the open button and colours it with errorColor;
                // any other value enables it in green.
                if(datesResponse.getGameType1().equals("NULL")){
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                }
                else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                // game_type2 drives the close button the same way.
                if(datesResponse.getGameType2().equals("NULL")){
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                }
                else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }


            }

        }
    }

    //wallet call
    private void getWallet(String id) {

        // With an invalid id neither the dialog nor the request starts.
        boolean isvalid = Validations.isValidString(id);
        if (isvalid) {
            try {
                // The dialog is shown before the request goes out; every callback path hides it
                // again.
                viewDialoque.showDialog();
                initCallWallet(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //Wallet call
    private void initCallWallet(String id) {
        try {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks back on the main thread, so they may touch views.
            Call<String> call = retroApi.getWallet(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden first, so the dialog closes whatever the reply turns out to be.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        // A successful reply with a null body falls back to the error body, or
                        // "{}" when there is none; getString("message") then throws JSONException
                        // on a missing key, which is caught and printed.
                        if (response.body() != null) {

                            String result = response.body();
                            try {
                                // wallet parses the JSON text and, on Code "200", shows and stores
                                // the balance.
                                wallet(result);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            try {
                                Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // A non-success reply shows the "message" field of the error body; any
                            // parse or read failure is caught and printed.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failed request only closes the dialog; the wallet text keeps its previous
                    // value.
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wallet(String result) {
        JSONObject jsonArray = null;

        try {
            jsonArray = new JSONObject(result);
            // optString returns "" for a missing key and the text form for other values, so Code
            // 200 sent as a number or as the string "200" both pass.
            if (jsonArray.optString("Code").equals("200")) {
                // The "data" field is used as the balance text as is.
                String wallet = jsonArray.optString("data");
                sendToWallet(wallet);
            } else {
                // Any other Code shows the server's message; malformed JSON is caught and printed
                // with no toast.
                Toast.makeText(this, "" + jsonArray.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {

        // The text is set before validation, so an invalid balance is still shown while the toast
        // reports it missing.
        walletTextView.setText(wallet);
        boolean isvalid = Validations.isValidString(wallet);
        if (isvalid) {
            // Only a valid balance is stored under "sp_wallet"; apply queues an asynchronous write
            // and commit writes the same change synchronously.
            SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Retrofit
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // retroApi comes from SSLPinning.getRetrofit(), and every request in this class goes
        // through it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    private void initComponent() {
        text_app = findViewById(R.id.text_v_game_app_single);
        linearLayout = findViewById(R.id.linear_oneS);
        date_spinner = findViewById(R.id.date_architectureS);
        walletTextView = (TextView) findViewById(R.id.text_v_wallet_single_game);
        amountEditText = (EditText) findViewById(R.id.amount_edt_single);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_r);
        openRadioButton = (RadioButton) findViewById(R.id.open_rd);
        total_layout = findViewById(R.id.linear_total);
        closeRadioButton = (RadioButton) findViewById(R.id.close_rd);
        // The four extras are read again on each call; any of them can be null when the starting
        // intent lacks it.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
        // chipGroup_top is bound before any digit handler runs, since every chip listener adds to
        // it.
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
        // In onCreate this first runs before the text watcher is attached, so this clear does not
        // trigger a total update then.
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

        // A new DBHelper is created on each call; the digit handlers read whichever one was
        // assigned last.
        db = new DBHelper(this);
        // Both name and bid must pass the two-argument isValidString before either request is
        // sent.
        boolean isEmty = Validations.isValidString(name,bid);
        if (isEmty) {
            // The bid extra is the title text of the screen.
            text_app.setText(bid);
            // Dates are requested by bid and jodi rows by name; both run at once and their replies
            // can arrive in either order.
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    //Retrofit single
    private void initCallSingle(String id) {
        try {
            // getJodi is sent with the name extra.
            Call<String> call = retroApi.getJodi(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // This request never shows the dialog, so this call can close the one
                    // getWallet opened, whichever reply arrives first.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String result = response.body();
                            try {
                                // getSinglePatti clears the table and refills it from the reply.
                                getSinglePatti(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                // With no error body the text "{}" is parsed, and getString then
                                // throws JSONException, which is caught.
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // A non-success reply shows the error body's message; failures are
                            // caught and printed.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failed request only prints the error; the table keeps its old rows and the
                    // dialog state is unchanged.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSinglePatti(String result) {
        JSONObject jsonArray = null;

        try {
            // The table is emptied before parsing, so a reply with another Code or bad JSON leaves
            // it empty and every digit tap from one to nine then shows "Data Not Found!".
            db.deletTableP();
            jsonArray = new JSONObject(result);
            if (jsonArray.optString("Code").equals("200")) {
                // Cleared only on Code "200", so a failed reply keeps the previous in-memory rows
                // while the table is empty.
                list_single_patti.clear();
                // A missing "data" array or a row missing akda or patti throws JSONException; rows
                // saved before that point stay in the table and the list.
                JSONArray jsonArray1 = jsonArray.getJSONArray("data");
                for (int icount = 0; icount < jsonArray1.length(); icount++) {
                    JodiResponse list = new JodiResponse();
                    JSONObject jsonObject = jsonArray1.getJSONObject(icount);
                    list.setAkda(jsonObject.getString("akda"));
                    list.setPatti(jsonObject.getString("patti"));

                    //database
                    db.savePatti(jsonObject.getString("akda"), jsonObject.getString("patti"));
                    list_single_patti.add(list);
                }

            } else {
                Toast.makeText(this, "" + jsonArray.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //first chip group starts

    private void setChips0(String pana, boolean add) {


        // Each call makes a new chip, so a pana removed by its close icon comes back as a fresh
        // unchecked chip.
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // The zero group is made visible each time a chip is created.
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The close listener is set again on every check change; tapping the icon moves
                // the pana back to chipGroup0 as a new unchecked chip and recomputes the total.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        chipGroup_top.removeView(chip);
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // Returns while findChips0 is placing the initial chips, so that setup does not
                // move them.
                if (isChipCheckedIgnore) {
                    return;
                }
                // A view can have only one parent, so the chip is detached from its group before
                // being added to the other one.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Checking moves the chip to chipGroup_top with a close icon, and unchecking moves
                // it back to chipGroup0; with stake 10, unchecking one of ten chips drops the
                // total from 100 to 90.
                if (isChecked) {
                    chip.setCloseIconVisible(true);
                    chipGroup_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup0.addView(chip);
                }
                // Any move shows view_pf and recomputes the total from the new chip count.
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();


            }
        });

        // With add false the chip starts checked in chipGroup_top, and setChecked(true) fires the
        // listener set above. This is only consistent while isChipCheckedIgnore is true, as it is
        // inside findChips0. Otherwise the listener would already have added the chip to
        // chipGroup_top, and the addView below would give it a second parent, which throws
        // IllegalStateException. Because the listener returns early there, the close icon listener
        // is set here for the checked chip. With add true the chip goes unchecked into chipGroup0.
        if (add) {
            chipGroup0.addView(chip);
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();

        }


    }


    private void initDate(String id) {

        try {
            // The dates request uses the bid extra and shows no dialog of its own.
            Call<String> call = retroApi.getDates(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String result = response.body();
                            try {
                                // getData rebuilds the date rows and fills the spinner on Code
                                // "200".
                                getData(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            viewDialoque.hideDialog();
                            try {
                                // An empty error body falls back to "{}", and the missing message
                                // throws JSONException, which is caught.
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            // A non-success reply shows the error body's message, catching any
                            // parse failure.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // A failed request leaves the spinner as it was and only shows the toast.
                    Toast.makeText(HalfRedGamesEX.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData(String result) {
        JSONObject jsonArray = null;

        try {
            // Cleared before parsing, so a failed or rejected reply leaves no date rows for
            // findSessionsByDate.
            datesResponses.clear();
            jsonArray = new JSONObject(result);

            // The same Code "200" check as the other replies; anything else shows the server's
            // message.
            if (jsonArray.optString("Code").equals("200")) {
                JSONArray jsonArray1 = jsonArray.getJSONArray("data");
                for (int icount = 0; icount < jsonArray1.length(); icount++) {

                    DatesResponse list = new DatesResponse();
                    JSONObject jsonObject = jsonArray1.getJSONObject(icount);
                    // game_type1 and game_type2 are kept as text, where "NULL" marks a closed
                    // session for findSessionsByDate.
                    list.setDate1(jsonObject.getString("date"));
                    list.setGameType1(jsonObject.getString("game_type1"));
                    list.setGameType2(jsonObject.getString("game_type2"));
                    datesResponses.add(list);

                }

                // The spinner is filled only after every row has parsed.
                sendToDates(datesResponses);

            } else {
                Toast.makeText(this, "" + jsonArray.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> names = new ArrayList<String>();
        // An empty list shows "Date Not Found!" and keeps the old spinner adapter.
        if(datesResponses.size() > 0){
            for (int i = 0; i < datesResponses.size(); i++) {


                // The spinner shows the dates in the order the server sent them.
                names.add(datesResponses.get(i).getDate1());
            }
            // calling Dates function
            SeTDates(names);

        }else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    //Set Dates
    private void SeTDates(final ArrayList<String> str) {
        // A new adapter replaces the old one; the spinner then selects the first date, which is
        // sent with the bid unless the user picks another.
        arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, str);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);

    }


    @Override
    public void onClick(View view) {

        // Every view routed here must be a Chip, or the cast throws ClassCastException; removeView
        // does nothing if the chip is not in chipGroup0.
        Chip chip = (Chip) view;
        chipGroup0.removeView(chip);
    }

    public void back(View view) {
        // Closes the screen with no request or clean-up.
        finish();
    }

    //0
    public void zero_tv(View view) {

        // panaList holds ten fixed entries and is never reassigned, so this branch always runs.
        if(panaList.size() > 0){
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            // All ten zero chips start selected in chipGroup_top, so the total becomes ten times
            // the stake.
            findChips0(panaList, "0");
            // Disabled so the zero chips cannot be added a second time.
            button.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    //0 chips
    private void findChips0(List<String> panaList, String digit) {

        // Each pana goes through setChips0 with add false, which places it checked in
        // chipGroup_top.
        for (int i = 0; i < panaList.size(); i++) {
            setChips0(panaList.get(i), false);
        }
        // From here on, check changes on the zero chips move them between chipGroup0 and
        // chipGroup_top.
        isChipCheckedIgnore = false;
    }

    //1
    public void one_tv(View view) {



        // The digit is passed as text, and the result is this button's own list.
        List<String> panaList = db.getPatti("1");
        // An empty result shows a toast and leaves the button enabled, so the user can tap again
        // once the jodi reply has filled the table.
        if(panaList.size() > 0){
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            // Fills chipGroup1 with unchecked chips; none reaches the total until it is checked.
            findChips1(panaList, "1");
            // Disabled so the same chips cannot be added again.
            one.setEnabled(false);
        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    //1 chips
    private void findChips1(List<String> panaList, String digit) {

        // One chip per entry, in the order getPatti returns them.
        for (int i = 0; i < panaList.size(); i++) {

            setChips1(panaList.get(i));
        }
    }

    /**
     * Chips for digits one to nine start unchecked in their own group. Any check change, on or
     * off, moves the chip to chipGroup_top, so unchecking a chip already there leaves it there.
     * These listeners and the close icon call updateTotal after moving the chip. The close icon
     * removes the chip from chipGroup_top without returning it to its digit group.
     */
    private void setChips1(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // The chip is added before its listener is set, so adding it does not move it.
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent, whether the chip sits in
                // chipGroup1 or already in chipGroup_top.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Added at the end of chipGroup_top; the submit loop reads the chips in this
                // order.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);

                chip.setCloseIconVisible(true);
                // The close listener is set only after the first check change, and it removes the
                // chip from every group.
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

    //2
    public void two_tv(View view) {




        // Same flow as one_tv, with the digit "2" passed to getPatti.
        List<String> panaList = db.getPatti("2");
        // With no stored rows the button stays enabled for another try.
        if(panaList.size() > 0){
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            // Disabled after a successful fill so chipGroup2 is built only once.
            two.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    //2 chips
    private void findChips2(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            // Each entry becomes one unchecked chip in chipGroup2.
            setChips2(panaList.get(i));

        }
    }

    private void setChips2(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // The chip joins chipGroup2 before its styling and listener are set; only the listener
        // affects behaviour.
        chipGroup2.addView(chip);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup2.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detaches the chip from its current parent so the next addView does not throw.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Moved to chipGroup_top on any check change, checked or not.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);

                chip.setCloseIconVisible(true);
                // The close icon removes the chip and recomputes the total from the remaining
                // count.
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

    //3
    public void three_tv(View view) {



        // Reads the stored rows for the digit "3".
        List<String> panaList = db.getPatti("3");
        if(panaList.size() > 0){
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            // Builds unchecked chips in chipGroup3.
            findChips3(panaList, "3");
            three.setEnabled(false);
        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    //3 chips
    private void findChips3(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            // One chip per stored pana.
            setChips3(panaList.get(i));
        }
    }

    private void setChips3(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup3 before the listener exists.
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Removes the chip from whichever group holds it before moving it.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Any check change moves the chip to chipGroup_top and recomputes the total.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removed for good; only the remaining chips count in the total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //4
    public void four_tv(View view) {



        // Reads the stored rows for the digit "4".
        List<String> panaList = db.getPatti("4");
        if(panaList.size() > 0){
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            // Disabled so chipGroup4 is filled only once.
            four.setEnabled(false);
        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    //4 chips

    private void findChips4(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {

            // One chip per pana, in stored order.
            setChips4(panaList.get(i));
        }

    }

    private void setChips4(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup4 before the listener exists.
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Detached first, since a view can belong to only one group.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Placed in chipGroup_top whether the chip was checked or unchecked.
                chipGroup_top.addView(chip);
                updateTotal();
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The close icon drops the chip and recomputes the total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //5
    public void five_tv(View view) {

        // Reads the stored rows for the digit "5".
        List<String> panaList = db.getPatti("5");
        if(panaList.size() > 0){
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            // Disabled after filling chipGroup5.
            five.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }


    }


    //5 chips

    private void findChips5(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {

            // One chip per pana.
            setChips5(panaList.get(i));
        }

    }

    private void setChips5(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup5 before the listener exists.
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Detaches the chip before it is moved.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Any check change moves it to chipGroup_top.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removing the chip lowers the total by one stake.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //6
    public void six_tv(View view) {


        // Reads the stored rows for the digit "6".
        List<String> panaList = db.getPatti("6");
        if(panaList.size() > 0){
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            // Disabled after filling chipGroup6.
            six.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }


    }


    //6 chips
    private void findChips6(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            // One chip per pana.
            setChips6(panaList.get(i));
        }
    }

    private void setChips6(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup6 before the listener exists.
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Detaches the chip from its current group.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                    // Moved to chipGroup_top and counted in the total.
                    chipGroup_top.addView(chip);
                    updateTotal();

                    view_pf.setVisibility(View.VISIBLE);

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The close icon removes the chip and recomputes the total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //7
    public void seven_tv(View view) {


        // Reads the stored rows for the digit "7".
        List<String> panaList = db.getPatti("7");
        if(panaList.size() > 0){
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            // Disabled after filling chipGroup7.
            seven.setEnabled(false);
        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    //7 chips
    private void findChips7(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {

            // One chip per pana.
            setChips7(panaList.get(i));
        }

    }

    private void setChips7(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup7 before the listener exists.
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Detaches the chip before the move.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Moved to chipGroup_top on any check change.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the chip and recomputes the total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //8
    public void eight_tv(View view) {


        // Reads the stored rows for the digit "8".
        List<String> panaList = db.getPatti("8");
        if(panaList.size() > 0){
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            // Disabled after filling chipGroup8.
            eight.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    //8 chips
    private void findChips8(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            // One chip per pana.
            setChips8(panaList.get(i));
        }
    }

    private void setChips8(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup8 before the listener exists.
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Detaches the chip before the move.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Moved to chipGroup_top on any check change.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the chip and recomputes the total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //9
    public void nine_tv(View view) {


        // Reads the stored rows for the digit "9".
        List<String> panaList = db.getPatti("9");
        if(panaList.size() > 0){
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            // Disabled after filling chipGroup9.
            nine.setEnabled(false);
        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    //9 chips
    private void findChips9(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {

            // One chip per pana.
            setChips9(panaList.get(i));
        }

    }

    private void setChips9(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15.0F);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        // Added unchecked to chipGroup9 before the listener exists.
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Detaches the chip before the move.
                if ((ViewGroup) chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Moved to chipGroup_top on any check change.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the chip and recomputes the total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });


    }

    //place bid
    public void place_bet_single(View view) {
            //Wallet Balance
        Double WalletAm;
        try {
            // A balance that is not a number, such as empty text when no wallet reply has arrived,
            // stops the bid here.
            WalletAm = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The total text is written only by this class, as "0.0" or a whole number, so it parses.
        Double TotalAm = Double.valueOf(Double.parseDouble(totalTextView.getText().toString()));

        // The total must not exceed the wallet balance; an equal total is accepted.
        // Both values are parsed from the on-screen texts; a wallet text that is not a number
        // stops the bid with a toast above, and the total starts as "0.0".
        if(TotalAm > WalletAm){
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        }
        else {
            // An empty stake field shows a toast without touching the guard.
            if(amountEditText.getText().toString().equals("")){
                Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            }
            //check call no or yes
            else if(call == "no"){
                // The guard is set before any checks, so each rejecting branch below has to reset
                // it and hide the dialog.
                call ="yes";
                viewDialoque.showDialog();
                ///EditText Empty Check
                if (!isEmpty(amountEditText)) {
                    // The trimmed stake is parsed, then checked with validateEdt before any chip
                    // is read.
                    int val = Integer.parseInt(amountEditText.getText().toString().trim());
                    boolean isValid = Validations.validateEdt(String.valueOf(val));
                    if (isValid) {

                        // With an empty spinner the date is null, and the bid is stopped later by
                        // the date check.
                        Object selectedDate = date_spinner.getSelectedItem();
                        String date = selectedDate != null ? selectedDate.toString() : null;
                        String SpUserId = Validations.getSharedPreferences(HalfRedGamesEX.this).getString("sp_emp_id", null);
                        // getGameType returns "Jodi", so the session check below passes and the
                        // radio buttons play no part.
                        String game_type = getGameType();
                        // Sum of the stakes of all chips; the wallet check used the on-screen
                        // total, which is counted the same way.
                        int amount = 0;
                        boolean isValidType = Validations.isValidString(game_type);
                        if (isValidType && !game_type.equals("NULL")) {

                            list_dataG.clear();
                            // Each chip in chipGroup_top becomes one game: with stake 10 and chips
                            // "05" and "16" there are two games of money "10", and amount ends at
                            // 20.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {

                                Game game = new Game();

                                DataF dataF = new DataF();

                                String names = ((Chip) chipGroup_top.getChildAt(i)).getText().toString().trim();
                                boolean isVaildChips = Validations.isValidString(names);
                                // The stake is counted before the chip text is checked, so a chip
                                // with invalid text still adds to amount.
                                amount = amount + val;
                                if (isVaildChips) {
                                    boolean isVaild = Validations.validateEdt(String.valueOf(val));
                                    if (isVaild) {
                                        dataF.setGame(names);
                                        dataF.setMoney(String.valueOf(val));
                                        game.setDataF(dataF);
                                        list_dataG.add(game);

                                    } else {
                                        Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else {
                                    list_dataG.remove(game);

                                }
                            }
                            // A null or invalid date ends with the "Fields Should be not empty!"
                            // snackbar.
                            boolean isEmpty = Validations.isValidString(date);
                            if (isEmpty) {
                                // The whole amount must also pass validateEdt; with no chips it is
                                // 0, and the result rests on validateEdt("0").
                                boolean isVaild = Validations.validateEdt(String.valueOf(amount));
                                if (isVaild) {
                                    UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(SpUserId);
                                    // The app field is a fixed text sent with every bid.
                                    userBid.setApp("ab-games");
                                    userBid.setGame_name(name);
                                    userBid.setTotal(String.valueOf(amount));
                                    userBid.setBazar_name(bid);
                                    userBid.setDate(date);
                                    userBid.setGame_type(game_type);
                                    // The guard stays "yes" until playCall's reply resets it or
                                    // closes the screen.
                                    playCall(userBid, view);
                                } else {
                                    call ="no";
                                    viewDialoque.hideDialog();
                                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                                }
                            }else {
                                call ="no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            call ="no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_SHORT).show();
                        }

                    } else {
                        call ="no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    call ="no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_SHORT).show();
                }


            }

        }







        }

    private void playCall(UserBid userBid, View view) {
        try {
            // Posts the bid; each callback path either resets the guard or leads to getJson.
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String result = response.body();
                            try {
                                // getJson decides between the closing dialog and a reset, based on
                                // the reply's Code.
                                getJson(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A successful reply with no body reopens submits and shows the error
                            // body's message if it has one.
                            HalfRedGamesEX.this.call ="no";
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            try {
                                Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        // A non-success HTTP status reopens submits before the error body is read.
                        HalfRedGamesEX.this.call ="no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(HalfRedGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // A failed request reopens submits and closes the dialog with no message.
                    HalfRedGamesEX.this.call ="no";
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getJson(String result) {
        JSONObject jsonArray = null;
        try {
            jsonArray = new JSONObject(result);
            // Code "200" means the bid was accepted; the message is shown in a dialog that closes
            // the screen.
            if (jsonArray.optString("Code").equals("200")) {
                String message = jsonArray.optString("message");
                showEmptyDialog(message);
            } else {
                // Any other Code reopens submits and clears the stake, games and total, while the
                // chips stay in chipGroup_top.
                call ="no";
                viewDialoque.hideDialog();
                // Clearing the field fires the text watcher, which also writes "0.0" to the total.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(this, "" + jsonArray.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable reply reopens submits so the user can try again.
            call ="no";
            viewDialoque.hideDialog();
        }
    }

    //message after success
    private void showPopUp(String message, DataLin dataLin) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup takes its size from WRAP_CONTENT.
        View customView = inflater.inflate(R.layout.popup_window, null);
        Button closePopupBtn = (Button) customView.findViewById(R.id.closePopupBtn);
        TextView pop_txt = (TextView) customView.findViewById(R.id.pop_uptext);
        pop_txt.setText(message);
        //instantiate popup window
        popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centred on the screen, anchored to linearLayout1 for its window token.
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        //close the popup window on button click
        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the popup shows the message and then finishes the activity through
                // initClear.
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

    //Show message, then close the screen
    private void initClear(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // new Handler() uses the looper of the calling thread, here the main thread, so finish
        // runs on it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after 300 ms, giving the toast time to appear before the screen closes.
                finish();
            }
        }, 300);

    }

    //Update Wallet
    public void update(View view) {

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        // Uses the same stored id as onCreate to fetch the balance again.
        String id = sharedPreferences.getString("sp_emp_id", null);
        getWallet(id);

    }

    //clear query
    public void clear_text_single(View view) {
        // Clearing the stake fires the text watcher, so the total becomes "0.0" while the chips
        // stay selected.
        amountEditText.setText("");
    }
//Game type
    private String getGameType() {
        // The only game type this screen sends; the open and close radio buttons do not change it.
        return "Jodi";
    }


}
