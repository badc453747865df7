/*
 * Runs a betting screen where the user picks pana numbers grouped by digit, enters one amount per
 * number and submits them as a single bid for a chosen date and open or close session. On creation
 * it requests the wallet balance, the list of dates with their session flags, and the akda/patti
 * table through retroApi. The akda/patti rows are stored through DBHelper and read back when a
 * digit button is pressed. Chips for a digit appear in that digit's group, and selecting one moves
 * it into chipGroup_top, whose child count times the entered amount is the displayed total.
 * place_bet_single checks that total against the shown wallet balance, builds a UserBid from the
 * chips in chipGroup_top and posts it, with the call flag keeping a second submission from
 * starting while one is pending.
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
 * The onClick below is this class's View.OnClickListener method and removes a chip from
 * chipGroup0. The public methods that take one View (back, update, clear_text_single, the digit
 * methods and place_bet_single) each respond to a single control's click.
 */
public class ABRCutGamesEX extends AppCompatActivity implements View.OnClickListener {
    /**
     * linearLayout0 to linearLayout9 are revealed when their digit's chips load, and total_layout
     * holds the total row. showPopUp also uses linearLayout1 as its window anchor.
     */
    LinearLayout total_layout, linearLayout, linearLayout0,linearLayout1, linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6,
            linearLayout7,linearLayout8,linearLayout9 ;
    /**
     * Holds the balance text exactly as the server returned it. place_bet_single parses this text
     * back to a double, so a non-numeric value stops betting with a toast.
     */
    private TextView walletTextView;
    /**
     * totalTextView shows the amount times the number of chips in chipGroup_top, or "0.0" after
     * the amount is cleared, and place_bet_single parses it as the bid total. text_app shows the
     * bid extra.
     */
    TextView totalTextView ,text_app;
    /**
     * These are the digit buttons, and button is the one for digit 0. Each handler disables its
     * button after a successful load, so a digit's chips are created only once.
     */
    TextView one, two, three, four, button, five, six, seven, eight, nine;
    private RadioGroup radioGroup;
    PopupWindow popupWindow;
     /**
      * Hidden in onCreate and made visible whenever a chip is placed in chipGroup_top. No code
      * here hides it again.
      */
     View view_pf;
    /**
     * Lists the dates from the dates response. Its selection decides which session radio buttons
     * are enabled and supplies the date sent with the bid.
     */
    private Spinner date_spinner;
    /**
     * This is the per-number amount, and the total is this value multiplied by the number of chips
     * in chipGroup_top.
     */
    private EditText amountEditText;
    /**
     * Set in initialize, which must run before initComponent because initComponent already sends
     * requests through it.
     */
    private RetroApi retroApi;
    /**
     * Local store for the akda/patti pairs. getSinglePatti empties and refills it, and the
     * handlers for digits 1 to 9 query it by digit.
     */
    private DBHelper db;
    /**
     * Holds the last per-number amount that was parsed. It is reset to 0 when the field is empty
     * or fails isValidString, and it never holds the total.
     */
    double price;
   double  inputAmount;
    private ArrayAdapter arrayAdapter;
    /**
     * findSessionsByDate enables or disables these buttons for the selected date, and getGameType
     * turns the checked one into "Open" or "Close".
     */
    private RadioButton openRadioButton;
    private RadioButton closeRadioButton;
    private String name;
    /**
     * chipGroup_top holds the selected numbers that make up the bid, and chipGroup0 to chipGroup9
     * hold each digit's chips that are not yet selected.
     */
    ChipGroup chipGroup_top,chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9;
    /**
     * These are intent extras read in initComponent. bid is sent as the bazar name and is the key
     * for the dates request, and name is sent as the game name and is the key for the patti
     * request.
     */
    private String open, close, bid;
    private ArrayAdapter adapter;

    // Default patti numbers shown for digit 0
    private List<String> panaList = Arrays.asList("135", "137", "139", "157",
            "159", "179", "240", "246", "248", "260", "268", "280", "357", "359", "379",
            "460", "468", "480", "579", "680");

    /**
     * These lists are filled from server responses or from the selection.
     */
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Rebuilt from chipGroup_top on each submit and sent as the bid's game list.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled by getSinglePatti at the same time as the database.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Filled by getData. The spinner listener searches it for the selected date.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * A single loading dialog is shared by the wallet, patti, date and bid requests. The wallet
     * and patti callbacks both hide it, so whichever response arrives first closes it.
     */
    ViewDialoque viewDialoque;
    /**
     * Guards bid submission: "no" allows a submit and "yes" blocks further taps until a failure
     * path resets it. A successful bid leaves it "yes", because the confirmation dialog then
     * closes the activity.
     */
    String call = "no";
    /**
     * Each counter is incremented when its digit's chips load successfully.
     */
    int count0 = 0, count1 = 0, count2 = 0, count3 = 0, count4= 0, count5= 0, count6= 0,count7= 0, count8= 0, count9= 0;
    /**
     * Stays true until the first batch of digit-0 chips has been built. While it is true, the
     * checked-change callbacks fired by setChecked(true) during that build skip the logic that
     * moves chips between groups.
     */
    private boolean isChipCheckedIgnore = true;

    /**
     * The order of calls matters here. viewDialoque must exist before getWallet shows it, and
     * initialize must set retroApi before initComponent sends requests. chipGroup_top is only
     * bound inside initComponent, so its listener is attached afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_abr_cut_games_ex);

        getSupportActionBar().hide();
        SharedPreferences prefs = Validations.getSharedPreferences(this);
        // Reads the user id from preferences. When the id is missing or invalid, getWallet does
        // nothing and the wallet text keeps its layout value.
        String id = prefs.getString("sp_emp_id", null);
        prefs.getString("sp_emp_name", null);
        viewDialoque = new ViewDialoque(this);
        initialize();
        initComponent();
        getWallet(id);
        // This second call looks up the views again, clears the amount, creates another DBHelper
        // and sends the date and patti requests again.
        initComponent();
        // Every add or remove in chipGroup_top recalculates the total. This is why the digit 1 to
        // 9 chip handlers, which only move views, still keep the total current.
        chipGroup_top.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                updateTotal();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                updateTotal();
            }
        });
        // Both views stay hidden until a chip is selected or an amount is typed.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);
        // Matching is on the exact date string shown in the spinner, compared with each
        // DatesResponse.getDate1 value.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedItem = adapterView.getItemAtPosition(position).toString();

                // Enable open/close options for the selected date
                findSessionsByDate(datesResponses, selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Text change listener for edText
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!isEmpty(amountEditText)) {
                        // Validation runs on the trimmed text, but the parse below reads the
                        // untrimmed field.
                        String enteredAmount = amountEditText.getText().toString().trim();
                        if (Validations.isValidString(enteredAmount)) {
                            if (Validations.validateEdt(enteredAmount)) {
                                // Example: an amount of 10 with three chips in chipGroup_top adds
                                // 10 three times, and the total shows 30. With no chips the loop
                                // body never runs, so the total text keeps its previous value.
                                int enterAmount = Integer.parseInt(amountEditText.getText().toString());
                                int totalAmount = 0;
                                for (int j = 0; j < chipGroup_top.getChildCount(); j++) {
                                    totalAmount += enterAmount;

                                    // Check that the bet amount meets the minimum
                                    if (Validations.validateEdt(String.valueOf(enterAmount))) {
                                        total_layout.setVisibility(View.VISIBLE);
                                        totalTextView.setVisibility(View.VISIBLE);
                                        totalTextView.setText(String.valueOf(totalAmount));
                                    } else {
                                        Toast.makeText(ABRCutGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                        updateTotal();
                                    }

                                }
                                // price keeps the per-number amount, not the total.
                                price = enterAmount;
                            } else {
                                Toast.makeText(ABRCutGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                updateTotal();
                            }
                        } else {
                            // Text that fails isValidString sets price to zero and shows "0.0",
                            // which place_bet_single later parses as a total of zero.
                            inputAmount = 0;
                            price = inputAmount;
                            totalTextView.setText(String.valueOf("0.0"));
                        }
                    } else {
                        // An empty or whitespace-only field gets the same reset as the branch
                        // above.
                        inputAmount = 0;
                        price = inputAmount;
                        totalTextView.setText(String.valueOf("0.0"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Recomputes the amount times the number of chips in chipGroup_top; for example, 5 with four
     * chips gives 20. It returns early on an empty field and leaves the shown total as it was.
     * Integer.parseInt requires the field to hold a whole number.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }

        int enterAmount = Integer.parseInt(amountEditText.getText().toString());
        int totalAmount = 0;
        // With no chips the loop body never runs, so the total text keeps whatever it showed
        // before.
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            totalAmount += enterAmount;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(totalAmount));

        }

        // price is set to the per-number amount even when the loop did not run.
        price = enterAmount;
    }

    /**
     * Whitespace-only text counts as empty because of the trim.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Shows the confirmation after a successful bid. It replaces the loading dialog and cannot be
     * dismissed by back or outside taps, so its OK button is the only way out, and that button
     * closes the activity.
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

        TextView txtMessage = dialogView.findViewById(R.id.txt_message);
        txtMessage.setText(message);

        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss(); // Dismiss the dialog
                finish(); // Finish the submit bidding activity
            }
        });
    }


    /**
     * Applies the session flags of each entry whose date equals the string passed in as gameName.
     * A game_type value equal to the literal string "NULL" disables that session. When several
     * entries share the date, the last one processed decides the final state.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String gameName) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(gameName)) {

                // When the open session is disabled, its button is also unchecked. The close
                // branch below changes only the color and the enabled state.
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }

                if (datesResponse.getGameType2().equals("NULL")) {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Does nothing when the id fails isValidString. Otherwise it shows the loading dialog before
     * sending the request, and the callback hides the dialog again.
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
     * A successful response with a body goes to wallet. Other responses try to show the "message"
     * field of the error body, and any failure while reading or parsing that body is caught and
     * only printed.
     */
    private void initCallWallet(String id) {
        try {
            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String resultString = response.body();
                            try {
                                wallet(resultString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject obj = null;
                            try {
                                // With no error body the parsed object is "{}".
                                // getString("message") then throws, the exception is caught, and
                                // no toast appears.
                                obj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // errorBody().string() reads the response stream, so reading it again
                            // would not return the same content.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Toast.makeText(ABRCutGamesEX.this, "Network error, please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Code" of 200 means "data" holds the balance. optString returns the same text whether the
     * server sends the code as a string or a number. Any other code shows the server's message.
     */
    private void wallet(String resultString) {
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            if ((jsonObject.optString("Code")).equals("200")) {
                String wallet = jsonObject.optString("data");
                sendToWallet(wallet);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text view is updated even with an invalid value, but only a value that passes
     * isValidString is stored under sp_wallet.
     */
    private void sendToWallet(String wallet) {
        walletTextView.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences prefs = Validations.getSharedPreferences(this);
            SharedPreferences.Editor edt = prefs.edit();
            edt.putString("sp_wallet", wallet);
            edt.apply();
            edt.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        new Retrofit.Builder().baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();
        // retroApi is created from the Retrofit instance returned by SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Binds the views and reads the intent extras. It starts the date and patti requests only when
     * both name and bid pass isValidString; otherwise it shows a toast and leaves the spinner and
     * the local table unchanged.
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
        // This runs before onCreate attaches the text watcher, so clearing the field here does not
        // trigger the watcher's reset.
        amountEditText.setText("");
        button = findViewById(R.id.zero_button);
        one = findViewById(R.id.one_t);
        two = findViewById(R.id.two_t);
        three = findViewById(R.id.three_t);
        four= findViewById(R.id.four_t);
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
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            // Dates are requested by bid and the patti table by name.
            initDate(bid);
            initCallSingle(name);
        }
        else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A transport failure here only prints the stack trace. It shows no toast and leaves the
     * loading dialog as it was.
     */
    private void initCallSingle(String id) {
        try {
            retroApi.getJodi(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hides the shared loading dialog, even though this request did not show it.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String resultString = response.body();
                            try {
                                getSinglePatti(resultString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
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
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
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
     * deletTableP runs before the response is parsed, so it also runs when the code is not 200 or
     * the JSON is malformed.
     */
    private void getSinglePatti(String resultString) {
        try {
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(resultString);
            if ((jsonObject.optString("Code")).equals("200")) {
                list_single_patti.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse res = new JodiResponse();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Each entry is written both to the database, which the digit handlers query,
                    // and to list_single_patti.
                    res.setAkda(object.getString("akda"));
                    res.setPatti(object.getString("patti"));
                db.savePatti(object.getString("akda"), object.getString("patti"));
                    list_single_patti.add(res);
                }
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With flag true the chip is added unchecked to chipGroup0; this path is used when a selected
     * chip is closed. With flag false it is added checked straight to chipGroup_top, so loading
     * digit 0 selects all its pana at once. For example, 20 pana at an amount of 10 shows a total
     * of 200.
     */
    private void setChips0(String pana, boolean flag) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup0.setVisibility(View.VISIBLE);

        chip.setChipCornerRadius(15.0f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.removeView(chip);

        // The close handler is attached before the ignore check on purpose. The setChecked(true)
        // below fires this callback while isChipCheckedIgnore is still true, and that early pass
        // is what gives the initially selected chips a working close icon.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Closing rebuilds the pana as a fresh unchecked chip in chipGroup0 (flag true)
                // instead of re-adding this one, then recomputes the total.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing does not reuse this chip. A new unchecked chip with the same
                        // text is built in chipGroup0, and this one is dropped.
                        chipGroup_top.removeView(chip);
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // During the first digit-0 build the callback stops here, so setChecked(true) does
                // not move a chip that the flag-false branch is about to add itself.
                if (isChipCheckedIgnore) {
                    return;
                }

                // A view can have only one parent, so the chip is detached before it is added to
                // the other group.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // After the first build, checking a chip moves it into the bid selection with a
                // close icon, and unchecking it sends it back to chipGroup0.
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

        if (flag) {
            chipGroup0.addView(chip);
        } else {
            chip.setChecked(true); // Make sure it's checked
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The name parameter receives bid. The success path does not hide the loading dialog, and a
     * transport failure shows "Date Not Found!".
     */
    private void initDate(String name) {
        try {
            retroApi.getDates(name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String resultString = response.body();
                            try {
                                getData(resultString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ABRCutGamesEX.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * datesResponses is cleared first, so a non-200 or malformed response leaves it empty and the
     * spinner listener then finds no match. game_type1 controls the open button and game_type2 the
     * close button.
     */
    private void getData(String resultString) {
        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(resultString);
            if ((jsonObject.optString("Code")).equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse res = new DatesResponse();
                    JSONObject object = jsonArray.getJSONObject(i);
                    res.setDate1(object.getString("date"));
                    res.setGameType1(object.getString("game_type1"));
                    res.setGameType2(object.getString("game_type2"));
                    datesResponses.add(res);
                }
                // Only a 200 response refreshes the spinner.
                sendToDates(datesResponses);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list leaves the spinner with its previous adapter and shows "Date Not Found!".
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> name_list = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                name_list.add(datesResponses.get(i).getDate1());
            }
            SeTDates(name_list);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Once the adapter is set, the spinner reports its initial selection, which runs
     * findSessionsByDate for the first date.
     */
    private void SeTDates(ArrayList<String> name_list) {
        arrayAdapter = new ArrayAdapter<>(this,R.layout.simple_spinner_dropdown_item, name_list);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Assumes the clicked view is a Chip, so the cast fails for any other view. Removing a chip
     * from chipGroup0 does not update the total, because only chipGroup_top is watched.
     */
    @Override
    public void onClick(View view) {
        Chip chip = (Chip) view;
        chipGroup0.removeView(chip);
    }

    /**
     * Digit 0 uses the panaList field instead of the local table. Its button is disabled after
     * one press so the chips are not added twice.
     */
    public void zero_tv(View view) {
        if (panaList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            // Digit 0 chips are placed checked in chipGroup_top, unlike the chips for digits 1 to
            // 9, which start in their own group.
            findChips0(panaList,"0");
            button.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds every chip with flag false and only then clears isChipCheckedIgnore, so later taps on
     * these chips move them between groups.
     */
    private void findChips0(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips0(panaList.get(index), false);
        }
        isChipCheckedIgnore = false;
    }

    /**
     * Reads the pana stored for digit "1". An empty result shows a toast and leaves the button
     * enabled, so it can be pressed again once the table has rows.
     */
    public void one_tv(View view) {
        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList,"1");
            one.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Each pana becomes one unchecked chip in chipGroup1, in the order the database returned them.
     */
    private void findChips1(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips1(panaList.get(index));
        }
    }

    /**
     * Chips start unchecked in chipGroup1. Any check change, on or off, moves the chip to the end
     * of chipGroup_top. The close icon then removes the chip from the screen rather than returning
     * it to chipGroup1. In both cases the hierarchy listener updates the total.
     */
    private void setChips1(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    // If the chip is already added, remove it first
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                    chipGroup_top.addView(chip);
                    view_pf.setVisibility(View.VISIBLE);
                    chip.setCloseIconVisible(true);
                    // The close handler is replaced on every check change, and only the most
                    // recent one runs.
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });

            }
        });
    }

    /**
     * Loads digit "2". On success it reveals linearLayout2 and disables the button, and on an
     * empty result it shows a toast and keeps the button enabled.
     */
    public void two_tv(View view) {
        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList,"2");
            two.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates one chip per pana, in the order of the input list.
     */
    private void findChips2(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips2(panaList.get(index));
        }
    }
    /**
     * chipGroup2 is made visible together with its first chip. Unchecking a chip that is already
     * in chipGroup_top re-adds it at the end rather than sending it back here.
     */
    private void setChips2(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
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
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                    }
                });
            }
        });
    }

    /**
     * Loads digit "3". count3 counts only successful loads, so an empty list leaves both the
     * counter and the button unchanged.
     */
    public void three_tv(View view) {
        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList,"3");
            three.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips3(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips3(panaList.get(index));
        }
    }
    /**
     * The listener removes the chip from whichever group holds it before adding it to
     * chipGroup_top, because a view may have only one parent.
     */
    private void setChips3(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing detaches the chip, and chipGroup3 does not get it back.
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }

    /**
     * Loads digit "4" the same way as the other digit handlers, revealing linearLayout4 only when
     * rows exist.
     */
    public void four_tv(View view) {
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList,"4");
            four.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips4(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips4(panaList.get(index));
        }
    }
    /**
     * The total is not recalculated here. It follows from the add and remove events on
     * chipGroup_top.
     */
    private void setChips4(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }

    /**
     * Loads digit "5". The local table must already hold rows for this digit, which getSinglePatti
     * writes after a 200 patti response.
     */
    public void five_tv(View view) {
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList,"5");
            five.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips5(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips5(panaList.get(index));
        }
    }
    /**
     * A chip selected from chipGroup5 counts toward the total as soon as it is added to
     * chipGroup_top.
     */
    private void setChips5(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }

    /**
     * Loads digit "6" and shows its row only when the database returns at least one pana.
     */
    public void six_tv(View view) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList,"6");
            six.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips6(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips6(panaList.get(index));
        }
    }
    /**
     * Removing the chip through its close icon lowers the total by one amount through the
     * hierarchy listener.
     */
    private void setChips6(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }

    /**
     * Loads digit "7". A successful load permanently disables the seven button for this screen.
     */
    public void seven_tv(View view) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList,"7");
            seven.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips7(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips7(panaList.get(index));
        }
    }
    /**
     * Tapping a chip that is already in chipGroup_top detaches it and re-adds it at the end, which
     * leaves the chip count and the total unchanged.
     */
    private void setChips7(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }

    /**
     * Loads digit "8" with the same empty-result toast used by the other digits.
     */
    public void eight_tv(View view) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList,"8");
            eight.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips8(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips8(panaList.get(index));
        }
    }
    /**
     * view_pf becomes visible on the first selection from this group and stays visible even after
     * every chip is closed.
     */
    private void setChips8(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }

    /**
     * Loads digit "9", the last of the database-backed digit handlers.
     */
    public void nine_tv(View view) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList,"9");
            nine.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips9(List<String> panaList, String digit) {
        for (int index = 0; index < panaList.size(); index++) {
            setChips9(panaList.get(index));
        }
    }
    /**
     * Chips for digit 9 follow the same move-to-top and close-to-remove behavior as digits 1 to 8.
     */
    private void setChips9(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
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
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chipGroup_top.removeView(chip);
                        }
                    });
                }
        });
    }



    /**
     * The checks run in this order: the wallet text must parse, the total must not exceed the
     * balance, the amount must not be empty, and no bid may be in flight. After that come the
     * minimum-amount check, the session check and the date check. The total that is sent is
     * recomputed from chipGroup_top and the amount field.
     */
    public void place_bet_single(View view) {
        Double walletBalance;
        try {
            walletBalance = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parses whatever totalTextView shows, and "0.0" from a cleared amount parses as zero.
        Double totalBetAmount = Double.parseDouble(totalTextView.getText().toString());
        // Uses the numbers currently shown on screen, not freshly computed ones. A total equal to
        // the balance goes on: with wallet 100 and total 100, the bet is sent.
        if(totalBetAmount > walletBalance){
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !",
                    Toast.LENGTH_SHORT).show();
        }
        else if(amountEditText.getText().toString().equals("")){
            Toast.makeText(this, "Please Enter Amount !"
                    , Toast.LENGTH_SHORT).show();
        }
        else if (call == "no") {
            // call is set before any further check, so a quick second tap sees "yes". Each
            // rejection branch below sets it back to "no" and hides the dialog.
            call = "yes";
            viewDialoque.showDialog();
            if (!isEmpty(amountEditText)) {
                // Unlike the text watcher, this parse trims the amount first.
                int enterAmount = Integer.parseInt(amountEditText.getText().toString().trim());

                if (Validations.validateEdt(String.valueOf(enterAmount))) {


                    Object selectedDate = date_spinner.getSelectedItem();
                    String  date = selectedDate != null ? selectedDate.toString() : null;
                    SharedPreferences prefs = Validations.getSharedPreferences(this);
                    String dp_id = prefs.getString("sp_emp_id", null);
                    // Returns null when neither radio button is checked, which leads to the
                    // "Please Select Open Or Close!" branch.
                    String g_type = getGameType();

                    if (Validations.isValidString(g_type) && !(g_type.equals("NULL"))) {
                        // Cleared so that a retried submit does not carry entries from the
                        // previous attempt.
                        list_dataG.clear();
                        int totalAmount = 0;
                        // Creates one Game per chip in chipGroup_top, each with the same
                        // per-number amount. Example: an amount of 10 with chips 135, 137 and 139
                        // gives three entries with money "10" and a total of 30.
                        for (int j = 0; j < chipGroup_top.getChildCount(); j++) {
                            Game game = new Game();
                            DataF dataF = new DataF();
                            String number = ((Chip) chipGroup_top.getChildAt(j)).getText().toString().trim();
                            totalAmount += enterAmount;
                            if (Validations.isValidString(number)) {
                                if (Validations.validateEdt(String.valueOf(enterAmount))) {
                                    dataF.setGame(number);
                                    dataF.setMoney(String.valueOf(enterAmount));
                                    game.setDataF(dataF);
                                    list_dataG.add(game);
                                } else {
                                    Toast.makeText(ABRCutGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                list_dataG.remove(game);
                            }

                        }
                        if(Validations.isValidString(date)){
                            // The same minimum check is applied again to the summed total.
                            if (Validations.validateEdt(String.valueOf(totalAmount))) {
                                // The UserBid carries the user id from preferences, the name and
                                // bid extras as game name and bazar name, the spinner date, and
                                // "Open" or "Close".
                                UserBid userBid = new UserBid();
                                userBid.setList_game(list_dataG);
                                userBid.setDp_id(dp_id);
                                userBid.setApp("ab-games");
                                userBid.setGame_name(name);
                                userBid.setTotal(String.valueOf(totalAmount));
                                userBid.setBazar_name(bid);
                                userBid.setDate(date);
                                userBid.setGame_type(g_type);
                                playCall(userBid, view);
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                            }
                        }else{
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

    /**
     * Posts the bid, and a response with a body goes to getJson. Null bodies, error statuses and
     * transport failures reset call to "no" and hide the dialog, so the user can submit again.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String resultString = response.body();
                            try {
                                getJson(resultString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The qualified name is needed here because the callback's Call
                            // parameter is also named call.
                            ABRCutGamesEX.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject obj = null;
                            try {
                                // An absent error body becomes "{}". Its missing message makes
                                // getString throw, the exception is caught, and no toast appears.
                                obj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ABRCutGamesEX.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABRCutGamesEX.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    ABRCutGamesEX.this.call = "no";
                    viewDialoque.hideDialog();
                    Toast.makeText(ABRCutGamesEX.this, "Network error, please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Code of 200 shows the server's message in the confirmation dialog, whose OK button closes
     * the screen. call stays "yes" meanwhile, so no second bid can start. Any other code keeps the
     * chips but clears the amount, the game list and the total, so the user can adjust and retry.
     */
    private void getJson(String resultString) {
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            if ((jsonObject.optString("Code")).equals("200")) {
                String message = jsonObject.optString("message");
                DataLin res = new DataLin();
                // Each entry overwrites the same DataLin, so it ends up holding the last entry's
                // id, game and money.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String id = object.getString("id");
                    String game = object.getString("game");
                    String money = object.getString("money");
                    res.setGame(game);
                    res.setId(id);
                    res.setMoney(money);
                }
                showEmptyDialog(message);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the field also fires the text watcher's empty branch, which sets price
                // to zero.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }
    }

    /**
     * Shows the message in a wrap-content popup centered in the window that holds linearLayout1.
     * The popup's close button dismisses it and passes the message on to initClear.
     */
    private void showPopUp(String message,DataLin dataLin) {

        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup_window, null);
        Button btnClosePopup = (Button) customView.findViewById(R.id.closePopupBtn);
        TextView responseMessage = customView.findViewById(R.id.pop_uptext);
        responseMessage.setText(message);
        //  instantiate popup window
        popupWindow = new PopupWindow(customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // display the popup window
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        // close the popup window on button click
        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });


    }

    /**
     * Shows the message as a toast, then posts finish() with a 300 ms delay through a Handler on
     * the calling thread's looper.
     */
    private void initClear(String message) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 300);
    }

    /**
     * Returns "Open", "Close", or null when neither is checked, and open is tested first. Only
     * isChecked is read, not whether the button is enabled.
     */
    private String getGameType() {
        String gType = null;
        if (openRadioButton.isChecked()) {
            gType = "Open";
        } else if (closeRadioButton.isChecked()) {
            gType = "Close";
        }
        return gType;
    }

    /**
     * Reads the user id again and re-requests the wallet, showing the loading dialog while the
     * request runs.
     */
    public void update(View view) {
        SharedPreferences prefs = Validations.getSharedPreferences(this);
        String id = prefs.getString("sp_emp_id", null);
        getWallet(id);
    }

    /**
     * Clearing the field fires the text watcher's empty branch, so price becomes 0 and the total
     * shows "0.0", while the selected chips stay in place.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }
}
