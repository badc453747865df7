/*
 * Runs a screen where a user picks number chips, enters one amount per chip, and submits them
 * together as one bid for a chosen date and an Open or Close session. On creation it binds the
 * views and starts three requests: one for the dates of the bazar passed in the intent, one for
 * rows that getSinglePatti stores in DBHelper, and one for the wallet balance. The digit handlers
 * fill per-digit chip groups: zero_tv uses the fixed panaList and the others use database rows.
 * Checked chips move into chipGroup_top, and the number of chips there times the amount gives the
 * total. place_bet_single turns those chips into a UserBid, and the call flag allows only one
 * submission at a time; playCall and getJson reset the flag on each error path.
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
 * The class-level suppression covers the raw ArrayAdapter fields and the unchecked ArrayAdapter
 * construction in SeTDates.
 */
@SuppressWarnings("unchecked")
public class ActivityRegularNonFavoritePana extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in initialize. It must exist before initComponent runs, because initComponent starts the
     * date and row requests through it.
     */
    private RetroApi retroApi;
    /**
     * A zero placeholder that is copied into price whenever the amount field is empty or fails
     * Validations.isValidString.
     */
    double input_a;
    TextView text_app;
    /**
     * The per-chip amount last parsed by the text watcher or updateTotal, not multiplied by the
     * chip count. It is set to 0.0 when the input is empty or invalid.
     */
    double price;
    /**
     * Receives the akda and patti pairs written by getSinglePatti. The one_tv to nine_tv handlers
     * query the same helper through getPatti.
     */
    private DBHelper db;
    private ArrayAdapter arrayAdapter;
    private Spinner date_spinner;
    private EditText amountEditText;
    private TextView walletTextView;
    /**
     * All four are filled from the launching intent in initComponent. bid is the header text, the
     * bazar name sent to getDates and the bazar name in the bid; name is the game sent to getJodi
     * and the game name in the bid.
     */
    private String bid, name, open, close;
    /**
     * Only the two buttons are read: findSessionsByDate enables or disables them for each date,
     * and getGameType checks which one is checked.
     */
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * Shows the amount times the number of chips in chipGroup_top. place_bet_single parses this
     * text as a double to compare it with the wallet, so it must hold a number such as "0.0" or
     * "60".
     */
    TextView totalTextView;
    TextView button;
    TextView one, two, three, four, five, six, seven, eight, nine;
    /**
     * A fixed list of 60 three-digit strings that zero_tv turns into chips. The other digits take
     * their values from the database instead.
     */
    private List<String> panaList = Arrays.asList("128", "146", "290", "380", "470", "489", "129", "138", "147", "156", "237", "390",
            "148", "238", "247", "256", "346", "490", "149", "167", "239", "257", "347", "356",
            "140", "168", "249", "258", "267", "348", "169", "259", "349", "358", "367", "457",
            "269", "278", "340", "368", "458", "467", "189", "279", "369", "378", "459", "567",
            "126", "270", "289", "450", "469", "478", "136", "190", "370", "389", "479", "578");
    /**
     * chipGroup_top holds the chips chosen for the bid. Its child count multiplies the amount in
     * the total, and each child becomes one Game when the bid is placed. chipGroup0 to chipGroup9
     * hold the candidate chips for each digit.
     */
    ChipGroup chipGroup_top, chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4,
            chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9;
    /**
     * Hidden in onCreate and shown as soon as any chip reaches chipGroup_top.
     */
    View view_pf;
    LinearLayout linearLayout;
    private ArrayAdapter adapter;
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * The games of the submission being built. It is cleared before each rebuild in
     * place_bet_single and after a non-200 reply in getJson.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    LinearLayout total_layout;
    PopupWindow popupWindow;
    LinearLayout linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5,
            linearLayout6, linearLayout7, linearLayout8, linearLayout9;
    /**
     * Filled from the row reply in getSinglePatti, alongside the database copy.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Filled by getData and searched by findSessionsByDate on every spinner selection. The spinner
     * items are built from it in the same order, so position i matches item i.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    ViewDialoque viewDialoque;
    /**
     * Guard against double submission. It is "yes" from the moment place_bet_single passes its
     * first checks until a failure path or a non-200 reply sets it back to "no".
     */
    String call = "no";
    int count0 = 0;
    /**
     * Each counter goes up by one when the matching digit handler finds rows and shows chips.
     */
    int count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0, count8 = 0, count9 = 0;

    /**
     * The order matters here. initialize sets retroApi before initComponent issues requests
     * through it, and the text watcher is attached only after initComponent has cleared the amount
     * field, so that clearing computes no total. The loading dialog that getWallet opens is closed
     * by the wallet or row callbacks, or by the error paths of the date callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_favorite_pana);
        getSupportActionBar().hide();

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegularNonFavoritePana.this);
        // The id stored under sp_emp_id is the key for the wallet request and, later, the dp_id of
        // the submitted bid.
        String empId = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);
        viewDialoque = new ViewDialoque(this);
        initialize();
        initComponent();
        getWallet(empId);
        initComponent();
        // The divider and total stay hidden until a chip reaches chipGroup_top or the watcher
        // computes a total.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);


        //spinner Date selection
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item text is one of the date strings that sendToDates copied from getDate1,
                // so the equality test in findSessionsByDate can match it. When SeTDates installs
                // an adapter, the spinner selects its first date, which sets the radio buttons
                // without a tap.
                String selectedDate = parent.getItemAtPosition(position).toString();
                findSessionsByDate(datesResponses, selectedDate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //check input amount from edittext
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the total on every edit as the amount times the number of chips in
                // chipGroup_top, and hides nothing when the input becomes invalid.
                int rate = 0;
                int prx = 0;
                // There are three outcomes. Empty text and text rejected by isValidString reset
                // everything to zero. Text rejected by validateEdt shows the minimum-amount toast
                // and falls back to updateTotal. Accepted text recomputes the total.
                if (!isEmpty(amountEditText)) {
                    String amountEdittextValue = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(amountEdittextValue)) {
                        if (Validations.validateEdt(amountEdittextValue)) {
                            rate = Integer.parseInt(amountEditText.getText().toString());
                            // Worked example: an amount of 20 with three chips in chipGroup_top
                            // gives prx values of 20, 40 and 60 across the loop, and the final
                            // text is "60". With no chips the loop body never runs, so the total
                            // text keeps its previous value.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                prx = prx + rate;
                                if (Validations.validateEdt(String.valueOf(rate))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(prx));
                                } else {
                                    Toast.makeText(ActivityRegularNonFavoritePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // Only the per-chip amount is kept here, not the total shown on
                            // screen.
                            price = rate;
                        } else {
                            Toast.makeText(ActivityRegularNonFavoritePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // The total text is set to "0.0" so that place_bet_single can still parse
                        // it as a number.
                        input_a = 0.0;
                        price = input_a;
                        totalTextView.setText("0.0");
                    }
                } else {
                    input_a = 0.0;
                    price = input_a;
                    totalTextView.setText("0.0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Runs the same multiplication as the watcher but without validation. Every chip move and
     * removal calls it, so the total follows the chip count. It returns early when the amount is
     * empty, so chips can be moved before any amount is typed without changing the total.
     */
    private void updateTotal() {
        int rate = 0;
        int prx = 0;

        if (isEmpty(amountEditText)) {
            return;
        }
        rate = Integer.parseInt(amountEditText.getText().toString());
        // Worked example: an amount of 5 with two chips leaves the text at "10". After the last
        // chip is removed the loop does not run, and the text and visibility stay as they were.
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            prx = prx + rate;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(prx));
        }
        price = rate;
    }

    /**
     * Whitespace-only text counts as empty because it is trimmed before the length test.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }


    /**
     * Shown after a successful bid. It first hides the loading dialog, then shows the server
     * message in a dialog that cannot be cancelled. Its OK button dismisses the dialog and
     * finishes the activity, so that button is the only way forward from here.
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
        TextView txt = dialogView.findViewById(R.id.txt_message);
        txt.setText(msg);
        TextView btnSubmitSnippet = dialogView.findViewById(R.id.buttonOk);
        btnSubmitSnippet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Sets the session buttons for one date. The literal string "NULL" in game_type1 or
     * game_type2, not a Java null, marks that session as unavailable. If several entries share the
     * date, the last one decides; if none matches, the buttons keep their current state.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String selectedDate) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(selectedDate)) {
                if (datesResponse.getGameType1().equals("NULL")) {
                    // A disabled button is also unchecked, so getGameType cannot return a session
                    // that is closed for this date.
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
                    closeRadioButton.setChecked(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Does nothing when empId is not a valid string, so no loading dialog is shown. Otherwise the
     * dialog is shown before the request and hidden in onResponse or onFailure.
     */
    private void getWallet(String empId) {
        if (Validations.isValidString(empId)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(empId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // wallet Api Calling of using Retrofit
    private void initCallWallet(String empId) {
        // Sends the wallet request with the employee id. A 2xx reply with a body goes to wallet(),
        // while the error branches only toast a message taken from the error JSON.
        try {
            retroApi.getWallet(empId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The loading dialog shown by getWallet closes on every response, successful
                    // or not.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responce = response.body();
                            try {
                                wallet(responce);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jSONObject = null;
                            try {
                                // When no error body exists, the text "{}" is parsed. It has no
                                // message key, so getString below throws JSONException, which is
                                // caught, and no toast appears.
                                jSONObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularNonFavoritePana.this,
                                        jSONObject.getString("message"), Toast.LENGTH_LONG)
                                        .show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        // For a non-2xx status the server's error JSON is expected to carry a
                        // message. Any exception while reading or parsing it is caught and only
                        // printed.
                        try {
                            JSONObject jSONObject;
                            viewDialoque.hideDialog();
                            jSONObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularNonFavoritePana.this, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On network failure the dialog closes without any toast, so the wallet text
                    // keeps its previous value.
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //json to Wallet
    private void wallet(String jsonDatas) {
        try {
            JSONObject jsonObject = new JSONObject(jsonDatas);
            // optString gives an empty string for a missing Code and turns a numeric 200 into
            // "200", so a string code and an integer code both match.
            if (jsonObject.optString("Code").equals("200")) {
                sendToWallet(jsonObject.optString("data"));
            } else {
                Toast.makeText(ActivityRegularNonFavoritePana.this, "" + jsonObject.optString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is shown even when it is invalid, but only a valid value is stored under sp_wallet.
     * place_bet_single later parses this same text as a double for the balance check.
     */
    private void sendToWallet(String data) {
        walletTextView.setText(data);
        if (Validations.isValidString(data)) {
            SharedPreferences.Editor editor = Validations.getSharedPreferences(ActivityRegularNonFavoritePana.this).edit();
            editor.putString("sp_wallet", data);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // retroApi is created from the Retrofit that SSLPinning.getRetrofit() returns. Every
        // request in this activity goes through this field.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Binds the views and reads the intent extras. When name and bid are both valid, it starts the
     * date request keyed by bid and the row request keyed by name. Those replies fill the spinner
     * and the database that the digit handlers read, so a digit tapped before the row reply
     * arrives finds no rows and shows Data Not Found.
     */
    private void initComponent() {
        text_app = (TextView) findViewById(R.id.text_v_game_app_single);
        linearLayout = (LinearLayout) findViewById(R.id.linear_oneS);
        date_spinner = (Spinner) findViewById(R.id.date_architectureS);
        walletTextView = (TextView) findViewById(R.id.text_v_wallet_single_game);
        amountEditText = (EditText) findViewById(R.id.amount_edt_single);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_r);
        openRadioButton = (RadioButton) findViewById(R.id.open_rd);
        total_layout = (LinearLayout) findViewById(R.id.linear_total);
        closeRadioButton = (RadioButton) findViewById(R.id.close_rd);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        chipGroup_top = (ChipGroup) findViewById(R.id.group_top_chips);
        chipGroup0 = (ChipGroup) findViewById(R.id.group_chips_single_zero);
        chipGroup1 = (ChipGroup) findViewById(R.id.group_chips_single_one);
        chipGroup2 = (ChipGroup) findViewById(R.id.group_chips_single_two);
        chipGroup3 = (ChipGroup) findViewById(R.id.group_chips_single_three);
        chipGroup4 = (ChipGroup) findViewById(R.id.group_chips_single_four);
        chipGroup5 = (ChipGroup) findViewById(R.id.group_chips_single_five);
        chipGroup6 = (ChipGroup) findViewById(R.id.group_chips_single_six);
        chipGroup7 = (ChipGroup) findViewById(R.id.group_chips_single_seven);
        chipGroup8 = (ChipGroup) findViewById(R.id.group_chips_single_eight);
        chipGroup9 = (ChipGroup) findViewById(R.id.group_chips_single_nine);
        view_pf = findViewById(R.id.view_p);
        totalTextView = (TextView) findViewById(R.id.total_tv_single);
        // This clearing happens before onCreate attaches the text watcher, so it triggers no total
        // calculation.
        amountEditText.setText("");

        button = (TextView) findViewById(R.id.zero_button);
        one = (TextView) findViewById(R.id.one_t);
        two = (TextView) findViewById(R.id.two_t);
        three = (TextView) findViewById(R.id.three_t);
        four = (TextView) findViewById(R.id.four_t);
        five = (TextView) findViewById(R.id.five_t);
        six = (TextView) findViewById(R.id.six_t);
        seven = (TextView) findViewById(R.id.seven_t);
        eight = (TextView) findViewById(R.id.eight_t);
        nine = (TextView) findViewById(R.id.nine_t);
        linearLayout0 = (LinearLayout) findViewById(R.id.linear0);
        linearLayout1 = (LinearLayout) findViewById(R.id.linear1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linear2);
        linearLayout3 = (LinearLayout) findViewById(R.id.linear3);
        linearLayout4 = (LinearLayout) findViewById(R.id.linear4);
        linearLayout5 = (LinearLayout) findViewById(R.id.linear5);
        linearLayout6 = (LinearLayout) findViewById(R.id.linear6);
        linearLayout7 = (LinearLayout) findViewById(R.id.linear7);
        linearLayout8 = (LinearLayout) findViewById(R.id.linear8);
        linearLayout9 = (LinearLayout) findViewById(R.id.linear9);

        db = new DBHelper(ActivityRegularNonFavoritePana.this);
        // Both the game name and the bazar are needed. Without them neither request starts, and
        // the spinner and database stay empty.
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    // single API Calling of using Retrofit
    private void initCallSingle(String name) {
        // Requests the rows for this game; a 2xx reply with a body goes to getSinglePatti. The
        // loading dialog is hidden on every response but not in onFailure, which only prints the
        // stack trace.
        try {

            retroApi.getJodi(name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responce = response.body();
                            try {
                                getSinglePatti(responce);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jSONObject = null;
                            try {
                                // As in the wallet callback, the fallback "{}" has no message key,
                                // so getString throws, the exception is caught, and no toast
                                // appears.
                                jSONObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularNonFavoritePana.this,
                                        jSONObject.getString("message"), Toast.LENGTH_LONG)
                                        .show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            JSONObject jSONObject;
                            viewDialoque.hideDialog();
                            jSONObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularNonFavoritePana.this, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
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

    //json id sinle data
    private void getSinglePatti(String data) {
        // The table is emptied before parsing, so a non-200 reply or malformed JSON leaves no
        // rows, and each digit handler then reports Data Not Found. A missing akda or patti key
        // throws JSONException partway through the loop, and the rows saved before it stay in the
        // table.
        try {
            db.deletTableP();
            JSONObject json = new JSONObject(data);
            if (json.optString("Code").equals("200")) {
                list_single_patti.clear();
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    jodiResponse.setAkda(jsonObject.getString("akda"));
                    jodiResponse.setPatti(jsonObject.getString("patti"));
                    // Each pair is written to the same DBHelper that the digit handlers later
                    // query through getPatti, and also kept in list_single_patti.
                    db.savePatti(jsonObject.getString("akda"), jsonObject.getString("patti"));
                    list_single_patti.add(jodiResponse);

                }
            } else {
                Toast.makeText(ActivityRegularNonFavoritePana.this, "" + json.optString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one chip for chipGroup0's flow. With zero false, the chip is checked and placed in
     * chipGroup_top right away. With zero true, it goes unchecked into chipGroup0; that path is
     * used when a chip's close icon returns it. After findChips0 clears isChipCheckedIgnore,
     * toggling moves the chip between the two groups.
     */
    private void setChips0(String pana, boolean zero) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(mChip);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The close-icon listener is replaced on each checked change. The icon is visible
                // only while the chip sits in chipGroup_top.
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        // Rather than reusing this chip, the code adds a new unchecked chip with
                        // the same text to chipGroup0. Because zero is true, no setChecked call
                        // fires for it.
                        setChips0(mChip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // While findChips0 is still looping the flag is true, so the setChecked(true) in
                // the zero-false branch only registers the close-icon listener and returns here;
                // that branch then adds the chip itself.
                if (isChipCheckedIgnore) return;

                // A view can have only one parent, so the chip is detached first; otherwise
                // addView would throw IllegalStateException.
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                // A checked chip moves to chipGroup_top with its close icon; an unchecked one goes
                // back to chipGroup0 without it.
                if (isChecked) {
                    mChip.setCloseIconVisible(true);
                    chipGroup_top.addView(mChip);
                } else {
                    mChip.setCloseIconVisible(false);
                    chipGroup0.addView(mChip);
                }
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
            }
        });
        if (zero) {
            chipGroup0.addView(mChip);
        } else {
            mChip.setChecked(true);
            mChip.setCloseIconVisible(true);
            chipGroup_top.addView(mChip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }
    }

    /**
     * Starts as true so that the setChecked(true) calls made while findChips0 fills chipGroup_top
     * do not move chips. It becomes false after the first zero_tv tap and stays false.
     */
    private boolean isChipCheckedIgnore = true;

    //Date Api Calling of using Retrofit
    private void initDate(String bazarName) {
        // Requests the available dates for the bazar. Unlike the other callbacks, the success path
        // here does not hide the loading dialog; only the error paths do, and onFailure shows Date
        // Not Found.
        try {
            retroApi.getDates(bazarName).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responce = response.body();
                            try {
                                getData(responce);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jSONObject = null;
                            try {
                                jSONObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularNonFavoritePana.this,
                                        jSONObject.getString("message"), Toast.LENGTH_LONG)
                                        .show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            JSONObject jSONObject;
                            viewDialoque.hideDialog();
                            jSONObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularNonFavoritePana.this, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularNonFavoritePana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //json to Datesdatas
    private void getData(String jsonDatas) {
        try {
            // Cleared before parsing, so a non-200 or malformed response leaves no dates for
            // findSessionsByDate to match.
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(jsonDatas);
            // Each item must have date, game_type1 and game_type2. Otherwise getString throws
            // JSONException, the list keeps the items parsed so far, and the spinner is not
            // updated.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject dataObject = jsonArray.getJSONObject(i);
                    datesResponse.setDate1(dataObject.getString("date"));
                    datesResponse.setGameType1(dataObject.getString("game_type1"));
                    datesResponse.setGameType2(dataObject.getString("game_type2"));
                    datesResponses.add(datesResponse);
                }
                sendToDates(datesResponses);
            } else {
                Toast.makeText(ActivityRegularNonFavoritePana.this, "" + jsonObject.optString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the date strings in list order, so the spinner items line up with datesResponses. An
     * empty list leaves the spinner's previous adapter in place and shows Date Not Found.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                arrayList.add(datesResponses.get(i).getDate1());
            }
            SeTDates(arrayList);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void SeTDates(ArrayList<String> arrayList) {
        // A new adapter replaces the old one on each call. simple_spinner_dropdown_item here is
        // the app's own layout, used for the closed spinner, and spinner_dropdown is used for the
        // open list.
        arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

    /**
     * Casts the clicked view to Chip, so it must be attached only to chips. If the chip is not in
     * chipGroup0, removeView leaves the group unchanged.
     */
    @Override
    public void onClick(View v) {
        Chip chip = (Chip) v;
        chipGroup0.removeView(chip);
    }

    /**
     * Takes a View so it can act as a click handler. It closes the screen without confirmation.
     */
    public void back(View view) {
        finish();
    }

    //zero button clicked
    public void zero_tv(View view) {
        // Uses the built-in panaList; the digit handlers read database results into lists of
        // their own. The button is disabled afterwards so the chips are not added twice.
        if (panaList.size() > 0) {
            // Worked example: the 60 entries of panaList with an amount of 10 put 60 checked chips
            // into chipGroup_top, and the last updateTotal call shows "600".
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            button.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips0(List<String> panaList, String digit) {
        // The bound i <= size - 1 is the same as i < size. Every entry goes straight into
        // chipGroup_top as a checked chip, because zero is false.
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips0(panaList.get(i), false);
        }
        // The flag is cleared only after every chip is in place, so the checks made during the
        // loop are ignored. From here on, toggling moves chips between chipGroup0 and
        // chipGroup_top.
        isChipCheckedIgnore = false;
    }

    /**
     * Reads the database rows for this digit. The button is disabled only when
     * rows were found, so an empty result leaves it enabled for another try.
     */
    public void one_tv(View view) {
        // getPatti returns an empty list until the row reply has been saved, so an early tap shows
        // the toast and leaves the button usable.
        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            one.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips1(List<String> panaList, String digit) {
        // Each chip starts unchecked in chipGroup1, and only a tap moves it into chipGroup_top. No
        // flag is involved, unlike findChips0.
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips1(panaList.get(i));
        }
    }

    /**
     * Any checked change, on or off, moves the chip into chipGroup_top. The close icon removes it
     * for good instead of returning it to chipGroup1. The total is recalculated after each move.
     */
    private void setChips1(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.addView(mChip);
        chipGroup1.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The chip is detached from chipGroup1, or from chipGroup_top when it is tapped
                // again, before being appended to chipGroup_top.
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same flow as one_tv for digit 2: rows from getPatti("2") become chips in chipGroup2, and
     * linearLayout2 is made visible.
     */
    public void two_tv(View view) {
        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips2(List<String> panaList, String digit) {
        // Adds one unchecked chip per row, in the order getPatti returned them.
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips2(panaList.get(i));
        }
    }

    /**
     * The chip is added to chipGroup2 before its listener is set, so adding it triggers nothing.
     * Tapping a chip already in chipGroup_top unchecks it, and the listener treats that like a
     * check: the chip is taken out and appended again at the end, so it stays selected and the
     * total does not change.
     */
    private void setChips2(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup2.addView(mChip);
        chipGroup2.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Disables the three button once the chips are shown, so a second tap cannot add duplicate
     * chips. If no rows are found, the button stays enabled.
     */
    public void three_tv(View view) {
        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips3(List<String> panaList, String digit) {
        // The digit argument is passed along but not read inside the loop.
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips3(panaList.get(i));
        }
    }

    /**
     * Inside the listener the chip moves first and updateTotal runs afterwards, so the new chip is
     * already counted. Worked example: an amount of 10 with two chips already in chipGroup_top
     * becomes "30" once this chip arrives.
     */
    private void setChips3(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup3.addView(mChip);
        chipGroup3.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Reads the rows for digit 4 from the database filled by getSinglePatti, then shows them in
     * chipGroup4.
     */
    public void four_tv(View view) {
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips4(List<String> panaList, String digit) {
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips4(panaList.get(i));
        }
    }

    /**
     * The close icon removes the chip from chipGroup_top only, and no copy returns to chipGroup4.
     * That value can come back only through four_tv, which has been disabled. If the removed chip
     * was the last one, updateTotal's loop does not run and the shown total stays unchanged.
     */
    private void setChips4(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup4.addView(mChip);
        chipGroup4.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same pattern for digit 5. count5 is increased only when rows exist, just before the chips
     * are built.
     */
    public void five_tv(View view) {
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips5(List<String> panaList, String digit) {
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips5(panaList.get(i));
        }
    }

    /**
     * Follows the setChips1 scheme for chipGroup5. The close-icon listener is installed inside the
     * checked-change listener, so a chip that was never tapped has no close action.
     */
    private void setChips5(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup5.addView(mChip);
        chipGroup5.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Shows the chips for digit 6 and then disables its button. The chips stay on screen until
     * they are tapped or closed.
     */
    public void six_tv(View view) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips6(List<String> panaList, String digit) {
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips6(panaList.get(i));
        }
    }

    /**
     * Each chip's text is later read back from chipGroup_top by place_bet_single as the game
     * value, so the chip text must stay exactly the row text from getPatti("6").
     */
    private void setChips6(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup6.addView(mChip);
        chipGroup6.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same handler for digit 7: database rows for "7" go into chipGroup7, and the button is
     * disabled after a successful load.
     */
    public void seven_tv(View view) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips7(List<String> panaList, String digit) {
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips7(panaList.get(i));
        }
    }

    /**
     * Follows the setChips1 scheme for chipGroup7. Because every change leads to chipGroup_top, a
     * chip can be deselected only with its close icon, not by tapping it.
     */
    private void setChips7(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup7.addView(mChip);
        chipGroup7.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Handler for digit 8. An empty database result shows Data Not Found and leaves linearLayout8
     * hidden.
     */
    public void eight_tv(View view) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips8(List<String> panaList, String digit) {
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips8(panaList.get(i));
        }
    }

    /**
     * Chips from chipGroup8 join the same chipGroup_top as those of every other digit, so one bid
     * can mix values from several digits.
     */
    private void setChips8(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup8.addView(mChip);
        chipGroup8.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Handler for digit 9, with the same rule: the button is disabled only after rows were found
     * and the chips added.
     */
    public void nine_tv(View view) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //Chip Group function
    private void findChips9(List<String> panaList, String digit) {
        for (int i = 0; i <= panaList.size() - 1; ++i) {
            setChips9(panaList.get(i));
        }
    }

    /**
     * Follows the setChips1 scheme for chipGroup9. Each move triggers updateTotal, which
     * multiplies the current amount by the new child count of chipGroup_top.
     */
    private void setChips9(String pana) {
        Chip mChip = new Chip(this);
        mChip.setText(pana);
        mChip.setClickable(true);
        mChip.setCheckable(true);
        mChip.setChipCornerRadius(15);
        mChip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup9.addView(mChip);
        chipGroup9.setVisibility(View.VISIBLE);
        mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChip.getParent() != null) ((ViewGroup) mChip.getParent()).removeView(mChip);
                chipGroup_top.addView(mChip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                mChip.setCloseIconVisible(true);
                mChip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(mChip);
                        updateTotal();
                    }
                });
            }
        });
    }

    //single mode play bet data
    public void place_bet_single(View view) {
        // Checks the wallet, the total, the amount, the session and the date in that order, then
        // builds one Game per chip in chipGroup_top and hands a UserBid to playCall. The call flag
        // becomes "yes" before the work and goes back to "no" on every branch that stops short of
        // playCall, so a failed check allows a retry while a sent bid blocks further taps.
        int price_wallet;
        Double price_wallet_double = 0.0;
        Double price_total;
        try {
            // The wallet text is whatever sendToWallet last showed. Text that cannot be parsed as
            // a double ends the attempt here with a toast.
            price_wallet_double = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        price_total = Double.valueOf(Double.parseDouble(totalTextView.getText().toString()));
        // A total equal to the balance is allowed; only a total above the wallet is refused.
        // Both texts are parsed as doubles. The wallet text comes from sendToWallet and the total
        // text from the amount watcher or updateTotal.
        if (price_total.doubleValue() > price_wallet_double.doubleValue()) {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (amountEditText.getText().toString().equals("")) {
            Toast.makeText(ActivityRegularNonFavoritePana.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else {
            // The flag is only ever assigned the literals "no" and "yes", which Java interns, so
            // this reference comparison matches.
            if (call == "no") {
                call = "yes";
                int amount_s = 0;
                int prx_s = 0;
                viewDialoque.showDialog();
                if (!isEmpty(amountEditText)) {
                    amount_s = Integer.parseInt(amountEditText.getText().toString().trim());
                    if (Validations.validateEdt(String.valueOf(amount_s))) {
                        // The date is the spinner's item text, which is one of the strings
                        // sendToDates built from getDate1, or null when no dates were loaded.
                        Object selectedDate = date_spinner.getSelectedItem();
                        String dates_s = selectedDate != null ? selectedDate.toString() : null;
                        // The same employee id that keys the wallet request becomes the dp_id of
                        // the bid.
                        String dp_id_s = Validations.getSharedPreferences(ActivityRegularNonFavoritePana.this).getString("sp_emp_id", null);
                        String appName_s = "ab-games";
                        String game_type_s = getGameType();
                        // getGameType returns null when neither session is checked, so this test
                        // also covers a date whose sessions are both disabled.
                        if (Validations.isValidString(game_type_s) && !game_type_s.equals("NULL")) {
                            // drop games left over from an earlier attempt that did not go through
                            list_dataG.clear();
                            // Worked example: an amount of 10 with chips "128", "146" and "290"
                            // gives three games, each with money "10", and prx_s ends at 30, which
                            // becomes the bid total.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                Game game = new Game();
                                DataF dataF = new DataF();
                                Chip chip = (Chip) chipGroup_top.getChildAt(i);
                                String dataChip = chip.getText().toString().trim();
                                price_wallet = amount_s;
                                // prx_s is increased before the chip text is checked, so it counts
                                // every chip in chipGroup_top.
                                prx_s = prx_s + price_wallet;
                                if (Validations.isValidString(dataChip)) {
                                    if (Validations.validateEdt(String.valueOf(amount_s))) {
                                        dataF.setGame(dataChip);
                                        dataF.setMoney(String.valueOf(price_wallet));
                                        game.setDataF(dataF);
                                        list_dataG.add(game);
                                    } else {
                                        Toast.makeText(ActivityRegularNonFavoritePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    list_dataG.remove(game);
                                }

                            }
                            if (Validations.isValidString(dates_s)) {
                                // Here the total is validated, not the per-chip amount; with no
                                // chips, prx_s is still 0 at this point.
                                if (Validations.validateEdt(String.valueOf(prx_s))) {
                                    UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(dp_id_s);
                                    userBid.setApp(appName_s);
                                    userBid.setGame_name(name);
                                    userBid.setTotal(String.valueOf(prx_s));
                                    userBid.setBazar_name(bid);
                                    userBid.setDate(dates_s);
                                    userBid.setGame_type(game_type_s);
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
                    // This branch is reached when the amount holds only whitespace, since the
                    // earlier check compared the raw text with an empty string.
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    //PlayBid Api Calling of using Retrofit
    private void playCall(UserBid userBid, View view) {
        // Sends the bid. The callback's own parameter is also named call, so the activity's flag
        // is reached through ActivityRegularNonFavoritePana.this. Every non-success path resets
        // that flag and hides the dialog; a body goes to getJson, which decides the rest.
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responce = response.body();
                            try {
                                getJson(responce);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ActivityRegularNonFavoritePana.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jSONObject = null;
                            try {
                                // With no error body, "{}" is parsed, and getString below throws
                                // JSONException because the message key is missing; it is caught
                                // and no toast appears.
                                jSONObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularNonFavoritePana.this,
                                        jSONObject.getString("message"), Toast.LENGTH_LONG)
                                        .show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ActivityRegularNonFavoritePana.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            JSONObject jSONObject;
                            viewDialoque.hideDialog();
                            jSONObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularNonFavoritePana.this, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure frees the flag and closes the dialog but shows no message,
                    // so the chips and amount stay ready for another tap.
                    ActivityRegularNonFavoritePana.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //json to Playbid
    private void getJson(String jsonDatas) {
        // A 200 code leaves the flag at "yes" and opens the dialog that finishes the activity. Any
        // other code resets the form but keeps the chips in chipGroup_top. Unparsable JSON only
        // frees the flag and closes the dialog.
        try {
            JSONObject jsonObject = new JSONObject(jsonDatas);
            if (jsonObject.optString("Code").equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the amount also fires the text watcher's empty branch, which sets price
                // to 0.0 before the total text is set to "0.0" again here.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ActivityRegularNonFavoritePana.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            call = "no";
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    //for show dialogpopUPbox
    private void showPopUp(String msg, DataLin dataLin) {
        // Inflates popup_window with the message and shows it centred in the window that holds
        // linearLayout1. The popup is kept in a field so its close button can dismiss it before
        // calling initClear.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popUpview = inflater.inflate(R.layout.popup_window, null);
        Button button = (Button) popUpview.findViewById(R.id.closePopupBtn);
        TextView textView = (TextView) popUpview.findViewById(R.id.pop_uptext);
        textView.setText(msg);
        popupWindow = new PopupWindow(popUpview, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(msg);
            }
        });
    }

    private void initClear(String msg) {
        // Shows the message, then finishes the activity 300 milliseconds later through a Handler
        // tied to the current thread's looper.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);

    }

    /**
     * Open takes priority if both buttons were checked. The result null means no session was
     * chosen, and place_bet_single rejects it.
     */
    private String getGameType() {
        if (openRadioButton.isChecked())
            return "Open";
        else if (closeRadioButton.isChecked())
            return "Close";
        else
            return null;
    }

    /**
     * Re-runs the wallet request with the stored employee id. It shows the loading dialog again
     * and refreshes the wallet text when the reply arrives.
     */
    public void update(View view) {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegularNonFavoritePana.this);
        String empId = sharedPreferences.getString("sp_emp_id", null);
        getWallet(empId);
    }

    /**
     * Emptying the field fires the watcher's empty branch, which resets price and the total text
     * to 0.0.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }

}
