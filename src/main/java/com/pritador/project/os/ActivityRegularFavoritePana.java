/*
 * Lets a user pick three-digit numbers as chips, enter one stake that applies to every picked
 * chip, and submit them as a single bid against the wallet balance. During setup, retroApi is
 * built first, and then views and intent extras are read. After that, three requests start: the
 * wallet balance, the list of dates for the bazar, and the patti rows. The patti rows are stored
 * through DBHelper, where the digit buttons read them later. Chips move between the per-digit
 * groups and chipGroup_top, and the chip count of chipGroup_top times the stake gives both the
 * shown total and the bid list. The `call` field blocks a second submission until a reply or a
 * failure resets it.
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

public class ActivityRegularFavoritePana extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created by showPopUp and kept in a field so that the close button's listener can dismiss the
     * same window later.
     */
    PopupWindow popupWindow;
    /**
     * arrayAdapter is replaced on each SeTDates call with a new adapter over the latest date
     * strings.
     */
    private ArrayAdapter adapter, arrayAdapter;
    /**
     * Stays true while findChips0 builds the zero chips, so the setChecked(true) call inside
     * setChips0 does not move a chip a second time. findChips0 sets it to false once every zero
     * chip is placed, and from then on user toggles move chips.
     */
    private boolean isChipCheckedIgnore = true;
    LinearLayout linearLayout;
    private TextView walletTextView;
    /**
     * Hidden in onCreate and made visible the first time any chip is put into chipGroup_top.
     */
    View view_pf;
    LinearLayout total_layout;
    /**
     * Progress dialog. getWallet and place_bet_single show it, and the response callbacks hide it
     * again.
     */
    ViewDialoque viewDialoque;
    private DBHelper db;
    private RadioButton openRadioButton, closeRadioButton;
    private RadioGroup radioGroup;
    /**
     * bid and name come from the launching intent in initComponent. bid is the title, the key for
     * the dates request and the bazar name in the bid, and name is the key for the patti request
     * and the game name in the bid.
     */
    private String bid;
    private String open;
    private String close;
    private String name;
    private EditText amountEditText;
    TextView totalTextView;
    TextView text_app, button, one, two, three, four, five, six, seven, eight, nine;
    private RetroApi retroApi;
    /**
     * zero_tv reads this list. Every other digit button reads the rows the database returns for
     * that digit into a list of its own.
     */
    private List<String> panaList = Arrays.asList("137", "236", "245", "560", "579", "678"
            , "246", "345", "480", "570", "589", "679", "120", "139", "157", "580", "670", "689",
            "130", "158", "248", "590", "680", "789", "159", "230", "357", "456", "690", "780", "123",
            "150", "178", "240", "268", "790", "124", "160", "179", "250", "359", "890", "125", "134",
            "170", "260", "350", "468", "135", "180", "234", "360", "379", "568", "127", "145", "235",
            "280", "460", "569");
    private Spinner date_spinner;
    /**
     * Set to 0.0 when the amount field is empty or fails isValidString, and then copied into
     * price.
     */
    double input_a;
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    private ArrayList<Game> list_dataG = new ArrayList<>();
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * Holds the last stake parsed from the amount field, so it is a per-chip value and not the
     * total.
     */
    double price;
    /**
     * "no" means no bid request is in flight. place_bet_single sets it to "yes" before building
     * the bid, and every rejected or failed path resets it to "no". After a Code 200 reply it
     * stays "yes", so further taps do nothing until the dialog closes the activity.
     */
    String call = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_pana);
        // The layout draws its own header, so the action bar is hidden. getSupportActionBar()
        // returns null if the theme has no action bar, and this line would then throw.
        getSupportActionBar().hide();

        // The user id stored under "sp_emp_id" keys the wallet request. If it is absent the value
        // is null, and getWallet only sends a request when Validations.isValidString accepts the
        // id.
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String ak = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        viewDialoque = new ViewDialoque(this);
        // initialize must run before initComponent, because initComponent starts initDate and
        // initCallSingle, and both of them call through retroApi.
        initialize();
        initComponent();
        getWallet(ak);
        initComponent();
        // The separator and the total stay hidden until a chip is selected or an amount is typed.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);

        // Each chosen date string is matched in findSessionsByDate against the entries that
        // getData parsed, and that match enables or disables the open and close radio buttons.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemName = parent.getItemAtPosition(position).toString();
                // parent.getItemAtPosition returns the string held by the adapter, which is one of
                // the date values from sendToDates, so an exact equals match against getDate1
                // works.
                findSessionsByDate(datesResponses, itemName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Recomputes the total on every keystroke, so the shown total always reflects the current
        // text and the current number of selected chips.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty check trims first, so a field holding only spaces takes the else
                // branch and shows "0.0" without trying to parse anything.
                if (!isEmpty(amountEditText)) {
                    String a = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(a)) {
                        if (Validations.validateEdt(a)) {
                            // The total is the stake added once per chip in chipGroup_top. For
                            // example, a stake of 10 with three selected chips shows 10, then 20,
                            // then 30, and 30 remains. With no selected chips the loop never runs
                            // and the total label keeps its earlier text.
                            final int game_amount = Integer.parseInt(amountEditText.getText().toString());
                            int iterationCount = chipGroup_top.getChildCount();
                            int total = 0;

                            for (int i = 0; i < iterationCount; i++) {
                                total = total + game_amount;

                                if (Validations.validateEdt(String.valueOf(game_amount))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total));
                                } else {
                                    Toast.makeText(ActivityRegularFavoritePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }

                            // price keeps the single stake, not the sum. place_bet_single re-reads
                            // the field rather than price.
                            price = game_amount;
                        } else {
                            Toast.makeText(ActivityRegularFavoritePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Text that Validations.isValidString rejects is treated like an empty
                        // field: the stake becomes zero and the total label reads "0.0".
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Recomputes the total after chips move, from any group.
     */
    private void updateTotal() {
        // Returns before parsing when the field is empty, so chip moves made before any amount is
        // typed leave the total untouched.
        if (isEmpty(amountEditText)) return;

        // Parses the raw field text without trimming. The TextWatcher has already checked this
        // text, so what reaches here is normally the same digits.
        final int game_amount = Integer.parseInt(amountEditText.getText().toString());
        int iterationCount = chipGroup_top.getChildCount();
        int total = 0;

        // Same sum as the TextWatcher. For example, a stake of 25 with four chips in chipGroup_top
        // ends at 100. When the last chip is removed the count is zero, the loop is skipped, and
        // the label still shows the previous total.
        for (int i = 0; i < iterationCount; i++) {
            total = total + game_amount;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total));
        }

        price = game_amount;
    }

    /**
     * Trimming means whitespace-only input counts as empty, which is what every caller needs
     * before Integer.parseInt.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Used after a bid is accepted. It hides the progress dialog and shows the server message in a
     * dialog that cannot be cancelled. Its OK button is the way out: it dismisses the dialog and
     * finishes the activity, while `call` is still "yes" from the submission.
     */
    private void showEmptyDialog(String msg) {
        viewDialoque.hideDialog();
        final ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // activity only closes through OK.
        alertDialog.setCancelable(false);

        TextView t = dialogView.findViewById(R.id.txt_message);
        t.setText(msg);
        TextView ok_btn = dialogView.findViewById(R.id.buttonOk);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Scans every entry rather than stopping at the first match. If the server sends the same date
     * twice, the last entry decides the state of both radio buttons.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (final DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {
                // The server marks a closed session with the literal string "NULL", not a JSON
                // null. For that session the open button is greyed out, disabled and unchecked, so
                // getGameType cannot return "Open" for it.
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }

                // The close session uses the same literal "NULL" marker and sets the button's
                // enabled state and colour to match.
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
     * Shows the progress dialog only when the id passes isValidString. Otherwise nothing happens
     * and the wallet label keeps its current text.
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

    /**
     * Retrofit delivers these callbacks on the Android main thread, so they can update views and
     * show toasts directly.
     */
    private void initCallWallet(final String id) {
        try {
            retroApi.getWallet(id)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> callback, Response<String> response) {
                            viewDialoque.hideDialog();
                            if (response.isSuccessful()) {
                                // A successful reply with a body is parsed by wallet. A successful
                                // reply without a body falls back to reading a "message" field
                                // from errorBody when one is present.
                                if (response.body() != null) {
                                    String res = response.body();
                                    try {
                                        wallet(res);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    viewDialoque.hideDialog();
                                    JSONObject jsonObject = null;
                                    try {
                                        // Either parse step can fail, and both are caught, so a
                                        // malformed error body gives no toast instead of a crash.
                                        if (response.errorBody() != null) jsonObject = new JSONObject(response.errorBody().string());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (jsonObject != null) Toast.makeText(ActivityRegularFavoritePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                viewDialoque.hideDialog();
                                try {
                                    viewDialoque.hideDialog();
                                    // For non-2xx replies the error body is assumed to be JSON
                                    // with a "message" field. Any failure, including a null
                                    // errorBody, ends up in the catch below and only prints the
                                    // stack trace.
                                    JSONObject jsonObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(ActivityRegularFavoritePana.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Network failures only hide the dialog, so the wallet label keeps
                            // whatever it showed before.
                            viewDialoque.hideDialog();
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wallet(String res) {
        try {
            JSONObject jsonObj = new JSONObject(res);
            // org.json's optString turns a numeric Code of 200 into "200" too, so both string and
            // number forms pass. A missing Code gives an empty string and takes the message
            // branch.
            if (jsonObj.optString("Code").equals("200")) {
                // The balance arrives as text in "data" and is passed to sendToWallet without
                // being parsed.
                String msg = jsonObj.optString("data");
                sendToWallet(msg);
            } else {
                Toast.makeText(ActivityRegularFavoritePana.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {
        // The label is set before validation, so place_bet_single later parses exactly this text
        // as the wallet balance.
        walletTextView.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences.Editor spe = Validations.getSharedPreferences(this).edit();
            // The balance is also stored under "sp_wallet" so that other screens reading the same
            // preferences can see it.
            spe.putString("sp_wallet", wallet);
            spe.apply();
            spe.commit();
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before initComponent, because the requests started there need retroApi. The service
     * actually used is created from SSLPinning.getRetrofit().
     */
    private void initialize() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        //Defining retrofit api service
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        //Creating object for our interface
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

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

        // Read in every initComponent call. bid and name must both pass isValidString before the
        // dates and patti requests are sent.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
        // chipGroup_top holds the selected chips, and chipGroup0 through chipGroup9 hold the
        // unselected chips for each digit button.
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

        // Clearing the field fires the TextWatcher added in onCreate once it exists, which resets
        // price and the total label to zero.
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
        // The helper has to exist before initCallSingle, because getSinglePatti writes each
        // received row through db.
        db = new DBHelper(this);

        // Without valid name and bid values no dates or patti rows are requested. The spinner then
        // stays empty and the digit buttons one to nine show "Data Not Found!".
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the patti rows for this game name. The reply is handled like the wallet reply: a
     * body goes to getSinglePatti, and error bodies are shown as a "message" toast.
     */
    private void initCallSingle(String name) {
        try {
            retroApi.getJodi(name)
                    .enqueue(new Callback<String>() {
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
                                    try {
                                        // When the body is missing and errorBody is null, the
                                        // fallback "{}" parses, but getString("message") then
                                        // throws a JSONException and no toast appears.
                                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                        Toast.makeText(ActivityRegularFavoritePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                                    JSONObject jsonObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(ActivityRegularFavoritePana.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Only the stack trace is printed here, so the patti table stays as it
                            // was before the request.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSinglePatti(String res) {
        try {
            // The local table is emptied before the reply is even parsed. A non-200 Code or
            // malformed JSON therefore leaves it empty, and the digit buttons then report "Data
            // Not Found!".
            db.deletTableP();
            JSONObject jsonObj = new JSONObject(res);
            if (jsonObj.optString("Code").equals("200")) {
                list_single_patti.clear();

                // getJSONArray and getString throw when a key is missing, which stops the loop.
                // Rows saved before that point stay in the table.
                JSONArray jsonArray = jsonObj.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);

                    jodiResponse.setAkda(jsonObject.getString("akda"));
                    jodiResponse.setPatti(jsonObject.getString("patti"));

                    // Each row is stored by its akda value so that one_tv to nine_tv can read back
                    // the pattis for their own digit through db.getPatti.
                    db.savePatti(jsonObject.getString("akda"), jsonObject.getString("patti"));

                    list_single_patti.add(jodiResponse);
                }

            } else {
                Toast.makeText(ActivityRegularFavoritePana.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The child count of chipGroup_top is the number of selected numbers. updateTotal, the
     * TextWatcher and place_bet_single all read it.
     */
    ChipGroup chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5,
            chipGroup6, chipGroup7, chipGroup8, chipGroup9, chipGroup_top;

    /**
     * Each container stays hidden until its digit button has successfully produced chips.
     */
    LinearLayout linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9;

    /**
     * With remove set to false, the chip starts checked in chipGroup_top, which is how findChips0
     * places every zero chip. With remove set to true, an unchecked copy goes into chipGroup0,
     * which is how a chip dropped through its close icon returns to its digit group.
     */
    private void setChips0(final String pana, boolean remove) {
        final Chip chip = new Chip(this);

        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);

        // The listener is attached before setChecked(true), so that setup call fires it once. That
        // first firing installs the close-icon handler and then returns at the isChipCheckedIgnore
        // check.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The close icon removes the chip from chipGroup_top and builds a fresh unchecked
                // chip with the same text in chipGroup0. The total then drops by one stake.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // During setup the flag is true, so only the close-icon handler gets attached, and
                // placement is left to the code after this listener.
                if (isChipCheckedIgnore) return;
                // A view can have only one parent, so the chip is detached before it is added to
                // another group. Without this step addView would throw an IllegalStateException.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                // Checked chips go to the selected group with their close icon shown. Unchecked
                // chips go back into chipGroup0 without an icon.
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
        // Chips re-created from a close-icon tap are added unchecked, so no check event fires and
        // the chip stays in chipGroup0 until it is tapped again.
        if (remove) {
            chipGroup0.addView(chip); // add chip back to its own group
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }
    }

    /**
     * Loads the dates available for this bazar. A body reply goes to getData, and error bodies
     * follow the same "message" toast pattern as the other requests.
     */
    private void initDate(String bazar) {
        try {
            retroApi.getDates(bazar)
                    .enqueue(new Callback<String>() {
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
                                    try {
                                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                        Toast.makeText(ActivityRegularFavoritePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    viewDialoque.hideDialog();
                                    JSONObject jsonObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(ActivityRegularFavoritePana.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            // Only a network failure shows this toast here. An empty date list
                            // shows the same text from sendToDates.
                            Toast.makeText(ActivityRegularFavoritePana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData(String res) {
        try {
            // The list is cleared before parsing. A non-200 reply therefore leaves it empty, and
            // findSessionsByDate then matches nothing.
            datesResponses.clear();
            JSONObject jsonObj = new JSONObject(res);
            if (jsonObj.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObj.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);

                    // The "date" string is both the spinner text and the key that
                    // findSessionsByDate matches on. game_type1 and game_type2 carry the open and
                    // close session markers.
                    datesResponse.setDate1(jsonObject.getString("date"));
                    datesResponse.setGameType1(jsonObject.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject.getString("game_type2"));
                    datesResponses.add(datesResponse);
                }

                // Only a Code 200 reply refreshes the spinner. Any other code leaves the previous
                // adapter in place and shows the server message.
                sendToDates(datesResponses);

            } else {
                Toast.makeText(ActivityRegularFavoritePana.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> list = new ArrayList<>();
        // An empty data array shows "Date Not Found!" and keeps the old adapter, so the spinner
        // may still hold an earlier list or none at all.
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                list.add(datesResponses.get(i).getDate1());
            }
            SeTDates(list);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void SeTDates(ArrayList<String> dates) {
        // The dates appear in the order the server sent them, and the item at position 0 is the
        // spinner's initial selection.
        arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, dates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only Chip views can be routed here, because the cast throws ClassCastException for any
        // other view.
        Chip chip = (Chip) v;
        chipGroup0.removeView(chip);
    }

    /**
     * Closes the screen without sending a bid.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Each counter goes up once per successful press of its digit button.
     */
    int count0 = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0,
            count6 = 0, count7 = 0, count8 = 0, count9 = 0;

    public void zero_tv(View view) {
        // The zero button reads the built-in panaList field instead of the database, so it works
        // even before the patti request finishes.
        if (panaList.size() > 0) {
            count0 = count0 + 1;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            // Disabling the button after the first load stops a second press from adding a
            // duplicate set of zero chips.
            button.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips0(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips0(panaList.get(i), false);
        }
        // The flag is cleared only after every chip has been placed, so the setChecked(true) calls
        // inside setChips0 during the loop do not also move chips.
        isChipCheckedIgnore = false;
    }

    public void one_tv(View view) {
        // The list comes from rows that getSinglePatti stored. If that request has not finished or
        // has failed, the list is empty and the button stays enabled, so the user can try again.
        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1 = count1 + 1;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            // Disabled after a successful load so that the digit's chips are only created once.
            one.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips1(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips1(panaList.get(i));
        }
    }

    /**
     * Unlike setChips0, this listener does not check isChipCheckedIgnore. Any check change, on or
     * off, moves the chip into chipGroup_top and recomputes the total.
     */
    private void setChips1(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup1, and the first tap on a chip moves it
        // up to the selected group.
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Removing the chip from its current parent first lets one listener serve both
                // directions of a tap without addView throwing.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                // The close icon removes the chip from chipGroup_top and lowers the total by one
                // stake. The chip is not added back to chipGroup1.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void two_tv(View view) {
        // Reads the stored rows for digit "2". An empty result shows a toast and leaves the button
        // enabled for a retry.
        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2 = count2 + 1;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips2(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips2(panaList.get(i));
        }
    }

    private void setChips2(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // The chip starts unchecked in chipGroup2, and its listener below sends it to the selected
        // group on a tap.
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Any check change, on or off, ends with the chip in chipGroup_top, so the number
                // of chips counted in the total only goes down through the close icon.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void three_tv(View view) {
        // Reads the stored rows for digit "3". The button is disabled only after at least one row
        // is found.
        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3 = count3 + 1;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips3(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips3(panaList.get(i));
        }
    }

    private void setChips3(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup3.
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void four_tv(View view) {
        // Reads the stored rows for digit "4". An empty result leaves the row hidden and the
        // button enabled.
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4 = count4 + 1;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips4(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips4(panaList.get(i));
        }
    }

    private void setChips4(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup4, and a tap moves them to the selected
        // group.
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void five_tv(View view) {
        // Reads the stored rows for digit "5" and fills chipGroup5 once.
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5 = count5 + 1;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips5(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips5(panaList.get(i));
        }
    }

    private void setChips5(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup5.
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void six_tv(View view) {
        // Reads the stored rows for digit "6". An empty result shows "Data Not Found!".
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6 = count6 + 1;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips6(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips6(panaList.get(i));
        }
    }

    private void setChips6(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setChipCornerRadius(15f);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup6, and a tap moves them to
        // chipGroup_top.
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void seven_tv(View view) {
        // Reads the stored rows for digit "7" and fills chipGroup7 once.
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7 = count7 + 1;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips7(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips7(panaList.get(i));
        }
    }

    private void setChips7(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup7.
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    public void eight_tv(View view) {
        // Reads the stored rows for digit "8". The button is disabled only after a non-empty load.
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8 = count8 + 1;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips8(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips8(panaList.get(i));
        }
    }

    private void setChips8(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup8.
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });

    }

    public void nine_tv(View view) {
        // Reads the stored rows for digit "9" and fills chipGroup9 once.
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9 = count9 + 1;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);
        } else {
            Toast.makeText(ActivityRegularFavoritePana.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips9(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips9(panaList.get(i));
        }
    }

    private void setChips9(final String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Chips for this digit start unchecked in chipGroup9, and a tap moves them to
        // chipGroup_top.
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove chip from old group
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip); // remove chip from selected group
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * The checks run in this order: labels parse as numbers, total does not exceed the wallet,
     * amount field is not empty, and no bid is already in flight. After that the stake, the
     * session and the date are checked, the bid list is built from chipGroup_top, and the bid is
     * sent. Every rejection after `call` becomes "yes" resets it to "no" and hides the dialog.
     */
    public void place_bet_single(View view) {
        // This label holds the balance text that sendToWallet set.
        String w_amount = walletTextView.getText().toString();
        // Both labels must hold numeric text here. The tap is ignored otherwise, for instance on
        // an empty wallet label before the wallet reply arrives.
        String t_amount = totalTextView.getText().toString();
        Double wallet_amount, total_amount;
        try {
            wallet_amount = Double.parseDouble(w_amount);
            total_amount = Double.parseDouble(t_amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // A total equal to the balance goes on; only a larger one is refused. For example, wallet
        // "40" and total "45" compare as 45.0 > 40.0 and block the bet.
        if (total_amount > wallet_amount) {
            Toast.makeText(ActivityRegularFavoritePana.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (amountEditText.getText().toString().equals("")) {
            Toast.makeText(ActivityRegularFavoritePana.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else if (call.equals("no")) {
            call = "yes";
            viewDialoque.showDialog();
            if (!isEmpty(amountEditText)) {
                final int game_amount = Integer.parseInt(amountEditText.getText().toString().trim());
                if (Validations.validateEdt(String.valueOf(game_amount))) {
                    // Without an adapter the spinner has no selection, so gDate becomes null and
                    // the date check below shows "Fields Should be not empty!".
                    Object selectedDate = date_spinner.getSelectedItem();
                    String gDate = selectedDate != null ? selectedDate.toString() : null;
                    SharedPreferences pref = Validations.getSharedPreferences(this);
                    String gDp_id = pref.getString("sp_emp_id", null);
                    // getGameType returns null when neither radio button is checked. Together with
                    // the "NULL" marker check, this gives the "Please Select Open Or Close!"
                    // message.
                    String gType = getGameType();

                    if (Validations.isValidString(gType) && !gType.equals("NULL")) {

                        // Each selected chip becomes one Game entry with its own DataF holding the
                        // chip text and the same stake. For example, three chips at a stake of 10
                        // give three entries with money "10" and a total of 30.
                        int iterationCount = chipGroup_top.getChildCount();
                        int total = 0;

                        list_dataG.clear();
                        for (int i = 0; i < iterationCount; i++) {
                            Game aDodi = new Game();
                            DataF aData = new DataF();
                            // Every child of chipGroup_top is assumed to be a Chip. Any other view
                            // type would throw ClassCastException at this cast.
                            String chipText = ((Chip) chipGroup_top.getChildAt(i)).getText().toString().trim();
                            total = total + game_amount;
                            if (Validations.isValidString(chipText)) {
                                if (Validations.validateEdt(String.valueOf(game_amount))) {
                                    aData.setGame(chipText);
                                    aData.setMoney(String.valueOf(game_amount));
                                    aDodi.setDataF(aData);
                                    // list_dataG is cleared before this loop, so entries from an
                                    // earlier attempt in this activity do not stay in the list.
                                    list_dataG.add(aDodi);
                                } else {
                                    Toast.makeText(ActivityRegularFavoritePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                list_dataG.remove(aDodi);
                            }
                        }

                        // The total sent to the server is recomputed here from the chip count and
                        // the stake, not read from the total label.
                        if (Validations.isValidString(gDate)) {
                            if (Validations.validateEdt(String.valueOf(total))) {
                                // The bid sends the game name and bazar from the intent, the user
                                // id from preferences, the date from the spinner and "Open" or
                                // "Close" as the game type.
                                UserBid aUserBid = new UserBid();
                                aUserBid.setList_game(list_dataG);
                                aUserBid.setDp_id(gDp_id);
                                aUserBid.setApp("ab-games");
                                aUserBid.setGame_name(name);
                                aUserBid.setTotal(String.valueOf(total));
                                aUserBid.setBazar_name(bid);
                                aUserBid.setDate(gDate);
                                aUserBid.setGame_type(gType);
                                playCall(aUserBid, view);
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG)
                                    .show();
                        }
                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_LONG)
                                .show();
                    }
                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG)
                            .show();
                }
            } else {
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Inside these callbacks the parameter `call` hides the field, so the outer-class qualifier is
     * needed to reset the in-flight flag.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            retroApi.getUserBitss(userBid)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {
                                // When the body is present, getJson decides the outcome and hides
                                // or replaces the progress dialog.
                                if (response.body() != null) {
                                    String res = response.body();
                                    try {
                                        getJson(res);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ActivityRegularFavoritePana.this.call = "no";
                                    viewDialoque.hideDialog();
                                    JSONObject jsonObject = null;
                                    try {
                                        if (response.errorBody() != null) jsonObject = new JSONObject(response.errorBody().string());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (jsonObject != null) Toast.makeText(ActivityRegularFavoritePana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ActivityRegularFavoritePana.this.call = "no";
                                viewDialoque.hideDialog();
                                try {
                                    viewDialoque.hideDialog();
                                    JSONObject jsonObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(ActivityRegularFavoritePana.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // On a network failure the flag resets and the dialog hides, so the
                            // user can tap place bet again without re-entering anything.
                            ActivityRegularFavoritePana.this.call = "no";
                            viewDialoque.hideDialog();
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getJson(String res) {
        try {
            JSONObject jsonObj = new JSONObject(res);
            // On success the flag stays "yes" and showEmptyDialog takes over, and its OK button
            // finishes the activity.
            if (jsonObj.optString("Code").equals("200")) {
                String msg = jsonObj.optString("message");
                showEmptyDialog(msg);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the amount fires the TextWatcher's empty branch, which sets price to 0.
                // The selected chips stay in chipGroup_top for another attempt.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ActivityRegularFavoritePana.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            // An unparsable reply counts as a failure: the flag resets and the dialog hides so the
            // user can submit again.
            call = "no";
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * The popup is centred on the window that holds linearLayout1, and its close button dismisses
     * the popup and then calls initClear with msg.
     */
    private void showPopUp(final String msg, DataLin message) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup_window, null);

        Button buttonPopup = (Button) customView.findViewById(R.id.closePopupBtn);

        TextView tv = customView.findViewById(R.id.pop_uptext);
        tv.setText(msg);

        popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // showAtLocation needs a view that is attached to a window, so linearLayout1 must already
        // be laid out when this runs.
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        buttonPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(msg);
            }
        });
    }

    private void initClear(String message) {
        Toast.makeText(ActivityRegularFavoritePana.this, message, Toast.LENGTH_SHORT).show();
        // A Handler created without arguments uses the current thread's Looper, so finish() runs
        // on the main thread 300 ms later, once the toast has started.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * The open button wins if both are somehow checked. When neither is checked the result is
     * null, which place_bet_single rejects.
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
     * Sends the wallet request again with the stored user id and shows the progress dialog while
     * it runs.
     */
    public void update(View v) {
        SharedPreferences pref = Validations.getSharedPreferences(this);
        String ak = pref.getString("sp_emp_id", null);
        getWallet(ak);
    }

    /**
     * Setting empty text fires the TextWatcher, which resets price to 0 and shows "0.0" as the
     * total.
     */
    public void clear_text_single(View v) {
        amountEditText.setText("");
    }
}
