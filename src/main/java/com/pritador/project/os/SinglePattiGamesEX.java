/*
 * Runs the screen for placing single-patti bets: it loads the wallet balance, the dates with their
 * open and close sessions, and the list of pattis grouped by digit, which it stores through
 * DBHelper. Tapping a digit button reads that digit's pattis back from the database and shows them
 * as chips. Tapping a chip moves it into chipGroup_top, the current selection. The displayed total
 * is the typed amount multiplied by the number of chips in that selection. place_bet_single turns
 * each selected chip into a Game entry, wraps them in a UserBid and sends it through retroApi,
 * while the call field blocks repeat taps. A successful reply shows a dialog whose OK button
 * closes the activity.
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
 * Implementing View.OnClickListener lets the activity itself act as a click handler. Its onClick
 * casts the clicked view to Chip, so it fits only chip views. Every chip listener in the class is
 * an anonymous class instead.
 */
public class SinglePattiGamesEX extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in initialize, which onCreate calls before initComponent and getWallet because both
     * of those start requests through it.
     */
    private RetroApi retroApi;
    private EditText amountEditText;
    private Spinner date_spinner;
    private RadioGroup radioGroup;
    /**
     * button, one … nine are the digit buttons 0 to 9. Each matching xx_tv handler disables its
     * own button after building that digit's chips, so a digit's chips are created only once per
     * screen.
     */
    TextView button, one, two, three, four, five, six, seven, eight, nine;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * All four are read from Intent extras in initComponent. bid is shown as the title, keys the
     * dates request and is sent as the bazar name. name keys the patti request and is sent as the
     * game name.
     */
    private String bid, open, close, name;

    /**
     * Overwritten by every digit handler with the db.getPatti result for that digit. It is then
     * passed straight to the matching findChips method.
     */
    private ArrayList<String> panaList;
    TextView totalTextView;
    /**
     * Local patti store. getSinglePatti empties and refills it from the server reply, and the
     * digit handlers read from it.
     */
    private DBHelper db;
    /**
     * chipGroup0 to chipGroup9 hold the not-yet-chosen chips for each digit. chipGroup_top holds
     * the chosen ones. Its child count is the number of bets that the total and the bid are built
     * from.
     */
    ChipGroup chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9, chipGroup_top;
    /**
     * linearLayout0 to linearLayout9 wrap each digit's chip group and are made visible when that
     * digit is opened. linearLayout1 also serves as the anchor for showPopUp. total_layout wraps
     * the total text.
     */
    LinearLayout linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9,
            linearLayout, total_layout;
    TextView text_app;
    private TextView walletTextView;
    /**
     * price keeps the last amount the total was computed from, or 0.0 after the field is emptied
     * or rejected. input_a is only ever set to 0.0, as the value copied into price.
     */
    double price, input_a;
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Rebuilt in place_bet_single for each attempt, with one Game per selected chip. getJson
     * empties it after a rejected bid.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled by getSinglePatti with one JodiResponse per akda and patti pair in the reply. The
     * chips themselves are built from the database, not from this list.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Date and session records from the dates reply. findSessionsByDate searches this list when a
     * spinner date is picked.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * Progress dialog. It is shown before the wallet request and the bid, and hidden by their
     * callbacks and by every early exit of place_bet_single.
     */
    ViewDialoque viewDialoque;
    /**
     * Holds "no" when a bid may be sent and "yes" while one is in flight. See the comment in
     * place_bet_single.
     */
    String call = "no";
    /**
     * Each counter is incremented only when its digit handler finds pattis. Since the button is
     * disabled on that same path, a tap can raise a counter to 1 at most.
     */
    int count0 = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0, count8 = 0, count9 = 0;
    /**
     * Hidden in onCreate and made visible the first time any chip is selected. Nothing hides it
     * again when the selection later becomes empty.
     */
    View view_pf;

    private ArrayAdapter adapter;

    /**
     * Built fresh by SeTDates for each dates reply, holding the date strings in reply order.
     */
    private ArrayAdapter arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singlepatti_ex);
        getSupportActionBar().hide();
        SharedPreferences sp_r = Validations.getSharedPreferences(this);
        String dp_id = sp_r.getString("sp_emp_id", null);
        String dp_name = sp_r.getString("sp_emp_name", null);

        // Must exist before initialize, initComponent and getWallet run, because getWallet shows
        // it and every network callback hides it.
        viewDialoque = new ViewDialoque(this);

        // initialize comes first because initComponent and getWallet both send requests through
        // retroApi.
        initialize();
        initComponent();
        // Sends the wallet request only when a stored id passes Validations.isValidString.
        // Otherwise no request is made and the progress dialog is never shown.
        getWallet(dp_id);
        // The divider and the total stay hidden until a chip is selected or a valid amount is
        // typed with chips already chosen.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);

        // Each selected date updates which session radio buttons are usable. A date that is not in
        // datesResponses leaves them as they were.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner items are the getDate1 strings copied by sendToDates, so this text
                // compares equal to a record's date.
                String selectedDate = adapterView.getItemAtPosition(i).toString();
                findSessionsByDate(datesResponses,selectedDate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The total is recomputed when the amount text changes, and by the chip listeners when
        // chips are added to or removed from chipGroup_top.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Worked example: with amount "10" and three chips in chipGroup_top, the loop adds 10
            // three times and shows 30. With no chips the loop does not run, so only price changes
            // and the total text keeps its old value.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or whitespace-only field resets the total to 0.0, through the final
                // else branch.
                if (!isEmpty(amountEditText)) {
                    String v = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(v)) {
                        if (Validations.validateEdt(v)) {
                            // The untrimmed text is parsed, so it must already be plain int text
                            // for Integer.parseInt to succeed. The two Validations checks above
                            // are the only gate before this.
                            int prices = Integer.parseInt(amountEditText.getText().toString());
                            int total_value = 0;
                            // The total text is rewritten on every pass, so the value left after
                            // the loop is amount × number of chips.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                total_value = total_value + prices;
                                if (Validations.validateEdt(String.valueOf(prices))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total_value));
                                } else {
                                    Toast.makeText(SinglePattiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // Stored after the total so that price matches the amount the
                            // displayed total was based on.
                            price = prices;
                        } else {
                            // An amount rejected by validateEdt falls back to updateTotal, which
                            // recomputes the total from the same text without checking it again.
                            Toast.makeText(SinglePattiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Text rejected by isValidString is treated like an empty field: price
                        // becomes 0.0 and the total shows "0.0".
                        input_a = 0.0;
                        price = input_a;
                        String value = String.valueOf(0.0);
                        totalTextView.setText(value);
                    }
                } else {
                    input_a = 0.0;
                    price = input_a;
                    String value = String.valueOf(0.0);
                    totalTextView.setText(value);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same amount-times-chip-count total as the watcher, but without validating the amount first.
     * It returns early on an empty field. With no chips only price changes.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        // Called after a chip moves into or out of chipGroup_top, and when the watcher rejects an
        // amount. The field must hold int text here, or Integer.parseInt throws.
        int prices = Integer.parseInt(amountEditText.getText().toString());
        int total_value = 0;
        // Example: amount 20 with two selected chips gives 20, then 40, as the shown total.
        // Removing one chip and calling again shows 20.
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            total_value = total_value + prices;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total_value));
        }
        price = prices;
    }

    /**
     * Text made only of spaces counts as empty, because it is trimmed before the length test.
     */
    private boolean isEmpty(EditText editText) {
        String str = editText.getText().toString().trim();
        return str.length() <= 0;
    }

    /**
     * Shown only after the server accepts a bid, with the server's message. The progress dialog is
     * hidden first. The dialog cannot be dismissed by back or an outside tap, so its OK button,
     * which also ends the activity, is the only way out.
     */
    private void showEmptyDialog(String msg) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView textView = dialogView.findViewById(R.id.txt_message);
        textView.setText(msg);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Scans every record and applies each one whose date equals the selected text, so with
     * duplicate dates the last match decides. The literal string "NULL" in a session field means
     * that session is unavailable.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String selectedDate) {

        for (DatesResponse datesResponse : datesResponses) {

            if (datesResponse.getDate1().equals(selectedDate)) {
                // open

                if (datesResponse.getGameType1().equals("NULL")){
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    // A disabled session button is also unchecked. getGameType then no longer
                    // returns that session for the bid.
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                }else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    // Enabling a session does not check it, so the user still has to choose Open
                    // or Close.
                    openRadioButton.setEnabled(true);
                }
                // close
                if (datesResponse.getGameType2().equals("NULL")){
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                    closeRadioButton.setChecked(false);
                }else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }

            }
        }
    }


    /**
     * Any exception thrown while starting the request is printed, and the screen carries on
     * without a balance.
     */
    private void getWallet(String dp_id) {
        if (Validations.isValidString(dp_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(dp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every branch of the reply hides the progress dialog. A successful body goes to wallet. A
     * failing reply tries to show the "message" field of its error body as a toast. A network
     * failure only hides the dialog.
     */
    private void initCallWallet(String dp_id) {
        try {
            retroApi.getWallet(dp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String remLoginResponse = response.body();

                            try {
                                wallet(remLoginResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {

                                // A missing error body is replaced by "{}", which parses to an
                                // empty object.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Expects a JSON object whose "Code" is "200" and whose "data" holds the balance. optString
     * returns "" for a missing key, so a reply without "Code" goes to the else branch and toasts
     * its "message", possibly an empty one.
     */
    private void wallet(String res) {
        try {
            String status = "", message = "";
            JSONObject jsonObject = new JSONObject(res);
            status = jsonObject.optString("Code");
            if (status.equals("200")) {
                String response = jsonObject.optString("data");
                // The balance is passed on as text. place_bet_single later parses it back from
                // walletTextView with Double.parseDouble.
                sendToWallet(response);
            } else {
                message = jsonObject.optString("message");
                Toast.makeText(SinglePattiGamesEX.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The text is always shown, even when it fails the check. Only text that passes
     * Validations.isValidString is stored under "sp_wallet" in the shared preferences.
     */
    private void sendToWallet(String response) {
        walletTextView.setText(response);
        if (Validations.isValidString(response)) {
            SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
            editor.putString("sp_wallet", response);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Prepares the API client before any request is made.
     */
    private void initialize() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("https://games-api.example/").
                addConverterFactory(ScalarsConverterFactory.create()).
                addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();

        // The client is taken from SSLPinning.getRetrofit(), and every later request goes through
        // this retroApi.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }


    /**
     * Binds the views, reads the extras and, when both name and bid pass isValidString, starts the
     * dates and patti requests. Their replies arrive later through callbacks.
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

        // Any of these extras can be null when the starting Intent did not set it. The
        // isValidString(name, bid) test below is the gate for the two that are used.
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
        // Starts with an empty amount, which also makes the text watcher set the total to "0.0".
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


        // Created before initCallSingle, because that request's reply writes the pattis into it.
        db = new DBHelper(this);

        if (Validations.isValidString(name,bid)) {
            // bid doubles as the screen title.
            text_app.setText(bid);
            // Both requests run at the same time, and either reply may arrive first. Neither
            // depends on the other.
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the patti list for the game name. Any successful body goes to getSinglePatti, which
     * refills the database the digit buttons read from.
     */
    private void initCallSingle(String name) {
        try {
            retroApi.getJodi(name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hides the progress dialog, which at this point may still be up from the
                    // wallet request.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String remLoginResponse = response.body();

                            try {
                                getSinglePatti(remLoginResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {

                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * The table is emptied before the reply is even checked. After a non-200 reply the digit
     * buttons therefore find no pattis and show their "not found" toast.
     */
    private void getSinglePatti(String response) {
        try {
            db.deletTableP();
            String status = "", message = "";
            JSONObject jsonObject = new JSONObject(response);

            status = jsonObject.optString("Code");
            if (status.equals("200")) {
                list_single_patti.clear();
                // getJSONArray and the getString calls below throw JSONException when "data" or a
                // field is missing. That ends the loop, and only the entries saved before the
                // failure remain.
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject popularObject = jsonArray.getJSONObject(i);
                    jodiResponse.setAkda(popularObject.getString("akda"));
                    jodiResponse.setPatti(popularObject.getString("patti"));
                    // Each row is saved as an akda and patti pair. The digit handlers later look
                    // pattis up with the digit string "0" to "9".
                    db.savePatti(popularObject.getString("akda"), popularObject.getString("patti"));


                    list_single_patti.add(jodiResponse);
                }
            } else {
                message = jsonObject.optString("message");
                Toast.makeText(SinglePattiGamesEX.this, "" + message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one checkable white chip for digit 0. A change in its checked state moves it into
     * chipGroup_top, recomputes the total and shows a close icon.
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
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A view can only be added to a ViewGroup while it has no parent, so the chip is
                // detached from whichever group holds it first. If it is already in chipGroup_top,
                // another tap removes it and adds it back at the end: the count and the total stay
                // the same, and only its position changes.
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                // Each chip added here counts once in the total and becomes one Game entry in the
                // bid.
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing a chip drops it from the selection and recomputes the total. It
                        // is not put back in its digit group, and that digit's button stays
                        // disabled, so the patti cannot be picked again on this screen.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
        // Added last, after the listener is set, so the chip appears in digit 0's group ready to
        // be tapped.
        chipGroup0.addView(chip);
    }


    /**
     * Requests the dates for this bid. A successful body goes to getData. A network failure shows
     * "Date Not Found!", and the spinner then stays empty.
     */
    private void initDate(String bid) {
        try {
            retroApi.getDates(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The success path does not hide the progress dialog. The wallet and patti
                    // callbacks do that.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String remLoginResponse = response.body();

                            try {
                                getData(remLoginResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {

                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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

                            Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(SinglePattiGamesEX.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * datesResponses is rebuilt from scratch on each reply. It is the list that findSessionsByDate
     * searches.
     */
    private void getData(String response) {
        try {
            // Cleared before parsing. A reply that fails to parse therefore leaves the list empty,
            // and later date selections match nothing.
            datesResponses.clear();
            String status = "", message = "";
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.optString("Code");
            if (status.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse dataF = new DatesResponse();
                    JSONObject popularObject = jsonArray.getJSONObject(i);
                    // getString throws when "date", "game_type1" or "game_type2" is missing. The
                    // whole reply is then discarded in the catch, and the spinner is not
                    // refreshed.
                    dataF.setDate1(popularObject.getString("date"));
                    dataF.setGameType1(popularObject.getString("game_type1"));
                    dataF.setGameType2(popularObject.getString("game_type2"));
                    datesResponses.add(dataF);
                }
                // Only a "200" reply reaches the spinner.
                sendToDates(datesResponses);
            } else {
                message = jsonObject.optString("message");
                Toast.makeText(SinglePattiGamesEX.this, "" + message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies each record's date, in reply order, into a plain string list for the spinner. An
     * empty list only raises a toast and leaves the spinner's current adapter in place.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> arrayList = new ArrayList<>();

        int size = datesResponses.size();
        if (size > 0) {

            for (int i = 0; i < datesResponses.size(); i++) {

                arrayList.add(datesResponses.get(i).getDate1());
            }
            SeTDates(arrayList);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter replaces the old one on each call. The spinner's items and their order
     * therefore always match the last non-empty dates reply.
     */
    private void SeTDates(ArrayList<String> arrayList) {

        arrayAdapter = new ArrayAdapter(this,R.layout.simple_spinner_dropdown_item,arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);

    }

    @Override
    public void onClick(View view) {
        // Assumes the clicked view is a Chip, or the cast throws ClassCastException. Removing a
        // chip that is not in chipGroup0 has no effect.
        Chip chips = (Chip) view;
        chipGroup0.removeView(chips);
    }


    /**
     * Has the public void (View) form that android:onClick handlers need. It closes the screen.
     */
    public void back(View view) {
        finish();
    }


    /*
                                    Single Patti
    */

    public void zero_tv(View view) {
        // Looks up digit 0's pattis in the local table. With results, it shows the container,
        // builds the chips and disables the button. With none, the button stays enabled, so the
        // user can tap again once the patti reply has filled the table.
        panaList = db.getPatti("0");
        if (panaList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            // Disabling here is what stops a second tap from adding duplicate chips for digit 0.
            button.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one chip per patti, in the order getPatti returned them.
     */
    private void findChips0(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips0(single_p);
        }
    }


    /**
     * Same flow as zero_tv, for digit 1 and its own container, chip group and button.
     */
    public void one_tv(View view) {
        panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            // Keeps digit 1's chips from being built twice.
            one.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One chip per digit-1 patti, in list order.
     */
    private void findChips1(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips1(single_p);
        }
    }

    /**
     * Same chip behaviour as setChips0, except that the chip joins chipGroup1 before it is styled
     * and before its listener is set. The order has no effect on how it looks or reacts.
     */
    private void setChips1(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup1.addView(chip);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Detaches the chip from chipGroup1, or from chipGroup_top when tapped again, so
                // that addView does not fail on a chip that already has a parent.
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A closed digit-1 chip leaves the selection for good. chipGroup1 does not
                        // get it back.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }


    /**
     * Digit 2 version of the lookup. An empty result keeps the button usable.
     */
    public void two_tv(View view) {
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

    /**
     * Builds chips for every digit-2 patti.
     */
    private void findChips2(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips2(single_p);
        }
    }


    /**
     * Digit 2 chip. It is added to chipGroup2 right away, and it moves to the selection the first
     * time its checked state changes.
     */
    private void setChips2(String pana) {
        final Chip chip = new Chip(this);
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
                // A view may have only one parent, so the chip is removed from its current group
                // before moving.
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                // The total is recomputed from the new chip count, and only when the amount field
                // is not empty.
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
     * Digit 3 lookup. The button is disabled only after its chips exist.
     */
    public void three_tv(View view) {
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

    /**
     * One chip per digit-3 patti.
     */
    private void findChips3(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips3(single_p);
        }
    }


    /**
     * Digit 3 chip with the same move-to-selection and close-icon behaviour as the other digits.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                // Selected chips from every digit share chipGroup_top, so the total and the bid
                // cover all digits together.
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing removes the chip from the selection only, and updateTotal shows
                        // the smaller total.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }


    /**
     * Digit 4 lookup.
     */
    public void four_tv(View view) {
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

    /**
     * One chip per digit-4 patti.
     */
    private void findChips4(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips4(single_p);
        }
    }


    /**
     * Digit 4 chip, added straight away to chipGroup4.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                // Later taps on a selected chip only move it to the end of chipGroup_top. The chip
                // count stays the same.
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
     * Digit 5 lookup. An empty local table gives a toast and leaves the button enabled.
     */
    public void five_tv(View view) {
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

    /**
     * One chip per digit-5 patti.
     */
    private void findChips5(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips5(single_p);
        }
    }


    /**
     * Digit 5 chip with the same selection behaviour.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                // The close-icon listener is set again on each checked change of the chip, and
                // each new one replaces the previous one.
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
     * Digit 6 lookup.
     */
    public void six_tv(View view) {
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

    /**
     * One chip per digit-6 patti.
     */
    private void findChips6(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips6(single_p);
        }
    }


    /**
     * Digit 6 chip with the same selection behaviour.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                // The total stays in step with chipGroup_top's child count after each move.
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
     * Digit 7 lookup, with the same enable and disable rules as the other digits.
     */
    public void seven_tv(View view) {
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

    /**
     * One chip per digit-7 patti.
     */
    private void findChips7(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips7(single_p);
        }
    }


    /**
     * Digit 7 chip with the same selection behaviour.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the chip leaves one fewer child in chipGroup_top, which is what
                        // updateTotal counts.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }


    /**
     * Digit 8 lookup.
     */
    public void eight_tv(View view) {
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

    /**
     * One chip per digit-8 patti.
     */
    private void findChips8(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips8(single_p);
        }
    }


    /**
     * Digit 8 chip with the same selection behaviour.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                // Moving the chip into the shared selection group is what makes it count in the
                // total and in the bid.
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
     * Digit 9 lookup.
     */
    public void nine_tv(View view) {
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

    /**
     * One chip per digit-9 patti.
     */
    private void findChips9(ArrayList<String> panaList, String s) {
        for (int i = 0; i < panaList.size(); i++) {
            String single_p = panaList.get(i);
            setChips9(single_p);
        }
    }


    /**
     * Digit 9 chip with the same selection behaviour.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null)
                    ((ViewGroup) chip.getParent()).removeView(chip);
                // As for the other digits, this chip now counts once in the total.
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
     * Checks the shown total against the shown wallet balance, then validates the amount, date and
     * session, and builds and sends a UserBid. Each failure after the guard resets call and hides
     * the progress dialog, so the user can try again.
     */
    public void place_bet_single(View view) {


        Double db_wallet_amount;
        try {
            // The balance is the text that sendToWallet put on screen, not a fresh value from the
            // server.
            db_wallet_amount = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }


        // The displayed total, for example "30" or "0.0", is what gets compared with the balance.
        // The bid total sent is recomputed further down.
        Double total_amount = Double.valueOf(Double.parseDouble(totalTextView.getText().toString()));

        // A total equal to the balance is accepted. A wallet text that Double.parseDouble does not
        // accept stops the bid with a toast above; the total text must hold a number, otherwise a
        // NumberFormatException is thrown here.
        if (total_amount > db_wallet_amount) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else {
            //Available amount


            if (amountEditText.getText().toString().equals("")) {
                Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            } else {

                // call works as a one-request guard. It is set to "yes" before the bid goes out
                // and back to "no" on each validation failure below and on a failed reply, so
                // further taps do nothing while it is "yes".
                if (call == "no") {
                    call = "yes";
                    viewDialoque.showDialog();
                    if (!isEmpty(amountEditText)) {
                        // The amount is trimmed here, unlike in the text watcher, before it is
                        // parsed as an int.
                        int pr = Integer.parseInt(amountEditText.getText().toString().trim());
                        if (Validations.validateEdt(String.valueOf(pr))) {
                            Object selectedDate = date_spinner.getSelectedItem();
                            // getSelectedItem returns null when the spinner has no dates. The date
                            // is then null, and the isValidString check below rejects it.
                            String date = selectedDate != null ? selectedDate.toString() : null;
                            SharedPreferences ss = Validations.getSharedPreferences(this);
                            String dp_id = ss.getString("sp_emp_id", null);
                            // "Open" or "Close" from the radio buttons, or null when neither is
                            // checked. The next check also refuses the literal "NULL".
                            String game_type = getGameType();


                            if (Validations.isValidString(game_type) && !game_type.equals("NULL")) {

                                int total_value = 0;

                                list_dataG.clear();
                                // Example: amount 10 with chips "123" and "456" selected gives two
                                // Game entries, each with money "10", and total_value 20. The
                                // total sent is recomputed here from the chip count and the
                                // amount, not read from totalTextView.
                                for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                    Game g = new Game();
                                    DataF dataF = new DataF();

                                    // Only Chip views are ever added to chipGroup_top, so this
                                    // cast holds for each child.
                                    Chip chip = (Chip) chipGroup_top.getChildAt(i);
                                    String chip_single = chip.getText().toString().trim();

                                    total_value = total_value + pr;
                                    // A chip whose trimmed text fails isValidString still counts
                                    // in total_value but gets no Game entry.
                                    if (Validations.isValidString(chip_single)) {
                                        if (Validations.validateEdt(String.valueOf(pr))) {
                                            dataF.setGame(chip_single);
                                            dataF.setMoney(String.valueOf(pr));
                                            g.setDataF(dataF);
                                            // list_dataG is cleared before this loop, so only
                                            // this attempt's entries are sent.
                                            list_dataG.add(g);
                                        } else {
                                            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        list_dataG.remove(g);
                                    }

                                }
                                if (Validations.isValidString(date)) {
                                    // The recomputed total must pass validateEdt too. With no
                                    // chips selected the total is 0, and the bid goes out only if
                                    // validateEdt accepts "0".
                                    if (Validations.validateEdt(String.valueOf(total_value))) {

                                        // Puts together everything the server receives: the
                                        // entries, the user id from shared preferences, the game
                                        // name, the total as text, the bazar (bid), the selected
                                        // date and the session.
                                        UserBid userBid = new UserBid();
                                        userBid.setList_game(list_dataG);
                                        userBid.setDp_id(dp_id);
                                        userBid.setApp("ab-games");
                                        userBid.setGame_name(name);
                                        userBid.setTotal(String.valueOf(total_value));
                                        userBid.setBazar_name(bid);
                                        userBid.setDate(date);
                                        userBid.setGame_type(game_type);

                                        // From here call stays "yes" until playCall or getJson
                                        // resets it.
                                        playCall(userBid, view);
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
                                Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }

    }


    /**
     * Sends the bid. A successful body goes to getJson, which decides whether call is reset. An
     * HTTP error or a network failure resets call and hides the dialog right away.
     */
    private void playCall(UserBid userBid, View view) {

        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String remLoginResponse = response.body();

                            try {
                                getJson(remLoginResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            SinglePattiGamesEX.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;

                            try {

                                // A missing error body becomes "{}", so the toast below then looks
                                // up "message" in an empty object.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        SinglePattiGamesEX.this.call = "no";
                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());

                            Toast.makeText(SinglePattiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    SinglePattiGamesEX.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "200" Code shows the thank-you dialog and leaves call as "yes", so no second bid can start
     * before the activity closes. Any other Code resets call and clears the amount, the entries
     * and the total, but the chosen chips stay where they are.
     */
    private void getJson(String response) {
        try {
            String status = "", message = "";
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.optString("Code");
            if (status.equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();

                // Clearing the field also fires the text watcher, which sets price to 0.0 and the
                // total to "0.0".
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                message = jsonObject.optString("message");
                Toast.makeText(SinglePattiGamesEX.this, "" + message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A reply that is not JSON also frees the guard and hides the dialog, so the user can
            // retry.
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }
    }


    /**
     * Shows the message in a wrap-content popup centred over the screen, anchored to
     * linearLayout1. Its close button dismisses it and then ends the activity through initClear.
     */
    private void showPopUp(String message, DataLin b) {
        LayoutInflater layoutInflater = null;
        layoutInflater = (LayoutInflater) SinglePattiGamesEX.this.getSystemService(SinglePattiGamesEX.this.LAYOUT_INFLATER_SERVICE);


        View customView = layoutInflater.inflate(R.layout.popup_window, null);

        Button closePopupBtn = (Button) customView.findViewById(R.id.closePopupBtn);
        final TextView text = customView.findViewById(R.id.pop_uptext);
        text.setText(message);
        //instantiate popup window
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //display the popup window
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        //close the popup window on button click
        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);

            }
        });
    }


    /**
     * Toasts the message and finishes the activity 300 ms later. new Handler() posts to the looper
     * of the calling thread, which is the UI thread when called from the popup's click listener.
     */
    private void initClear(String message) {
        Toast.makeText(SinglePattiGamesEX.this, message, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    /**
     * Open is checked first, so if both buttons were ever checked the bid would say "Open". null
     * means no session was chosen, and place_bet_single then asks for Open or Close.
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
     * Fetches the balance again for the stored user id, with the same rules as the onCreate
     * request.
     */
    public void update(View view) {
        SharedPreferences ss = Validations.getSharedPreferences(this);
        String dp_id = ss.getString("sp_emp_id", null);

        getWallet(dp_id);
    }


    /**
     * Clearing the field fires the text watcher, which resets price and shows a total of "0.0".
     * The chosen chips stay selected.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }


}
