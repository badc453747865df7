/*
 * Lets the user pick three-digit entries as chips, give one amount that applies to every chip, and
 * submit them all as one bid against a wallet balance. On creation it loads the wallet, the dates
 * with their open and close availability, and per-digit rows that getSinglePatti stores in db. The
 * digit handlers then fill chip groups, and selecting a chip moves it into chipGroup_top, whose
 * child count times the amount is the total. place_bet_single compares that total with the wallet
 * text, builds a UserBid from the chips in chipGroup_top, and playCall posts it. The field call
 * keeps a second submission from starting while one is pending.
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
 * Also acts as a View.OnClickListener whose onClick removes a Chip from chipGroup0. The public
 * methods that take a single View, such as zero_tv, back and place_bet_single, have the signature
 * Android expects for handlers named in a layout's onClick attribute.
 */
public class ActivityRegular52PanaChart extends AppCompatActivity implements View.OnClickListener{

    private EditText amountEditText;

    LinearLayout linearLayout;
    /**
     * Set from intent extras in initComponent. bid is shown as the title and sent to getDates and
     * as bazar_name, and name is sent to getJodi and as game_name.
     */
    private String bid, open, close, name;
    /**
     * The per-chip amount, not the total. The amount watcher and updateTotal set it from the
     * amount field, and every empty or rejected path sets it to 0 through amount.
     */
    double price;
    double amount;
    private Spinner date_spinner;
    private TextView walletTextView;

    private ArrayAdapter adapter;

    LinearLayout total_layout,linearLayout0, linearLayout1
            , linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9;

    /**
     * The constructor builds this with Arrays.asList, so it has a fixed size, and zero_tv only
     * reads it. one_tv to nine_tv declare a local list with the same name that hides this field.
     */
    private List<String> panaList;
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    private ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled by getSinglePatti with the same akda and patti pairs it writes to db. It is cleared
     * only when a response carries Code 200.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Filled by getData and read by the spinner listener through findSessionsByDate. Entries keep
     * the server's order, and that is also the spinner's order.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    TextView two,button,one,three,four,five,six,seven,eight,nine,text_app,totalTextView;

    private DBHelper db;
    /**
     * Works as a flag. "no" means no bid request is pending; place_bet_single sets it to "yes"
     * before validating and posting. Every failure path sets it back to "no", and so do playCall's
     * error handlers and getJson's non-200 branch. After a 200 reply it stays "yes", because the
     * success dialog then ends the activity.
     */
    String call = "no";

    private RadioButton openRadioButton, closeRadioButton;
    private RadioGroup radioGroup;

    int count0 =0;
    int count1 =0;
    int count2 =0;
    int count3 =0;
    int count4 =0;
    int count5 =0;
    int count6 =0;
    int count7 =0;
    int count8 =0;
    int count9 =0;

    private ArrayAdapter arrayAdapter;

    ViewDialoque viewDialoque;

    private RetroApi retroApi;

    /**
     * chipGroup_top holds the selected chips. Its child count drives both the displayed total and
     * the list sent with a bid. chipGroup0 to chipGroup9 hold the chips that are not selected for
     * each digit.
     */
    ChipGroup chipGroup_top,chipGroup0,chipGroup1,chipGroup2,chipGroup3,chipGroup4,chipGroup5,chipGroup6,chipGroup7,chipGroup8,chipGroup9;
    /**
     * Hidden in onCreate and made visible by any chip handler once a chip reaches chipGroup_top.
     */
    View view_pf;

    /**
     * Created anew by each showPopUp call and dismissed by its close button.
     */
    PopupWindow popupWindow;

    /**
     * Runs before onCreate, so panaList is ready before any click handler can use it.
     */
    public ActivityRegular52PanaChart() {
        // Fixed list of 52 three-digit entries, used by zero_tv. one_tv to nine_tv read their own
        // rows from db.
        panaList = Arrays.asList("137", "146", "380", "579",
                "678", "237", "246", "345", "480", "570", "120", "139", "157",
                "238", "580", "149", "248", "257", "680",
                "789", "159", "230", "258", "357",
                "456", "780", "123", "169", "240",
                "268", "358", "179", "250", "278", "359", "890",
                "260", "350", "378", "468", "567",
                "135", "234", "270", "379", "469",
                "190", "235", "280", "370", "460", "578");
    }

    /**
     * The order matters. viewDialoque must exist before getWallet shows it, and initialize must
     * set retroApi before initComponent starts the date and jodi requests through it. The
     * listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_52_pana_chart);
        getSupportActionBar().hide();

        // dp_id is null when the key was never stored. getWallet then sends no request and shows
        // no dialog.
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular52PanaChart.this);
        String dp_id = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        viewDialoque = new ViewDialoque(this);

        // retroApi is null until initialize runs. initComponent calls initDate and initCallSingle,
        // which both use it.
        initialize();
        initComponent();

        // Shows viewDialoque's dialog and starts the asynchronous wallet request. Any wallet
        // callback hides the dialog again, and so does the jodi callback, since both share
        // viewDialoque.
        getWallet(dp_id);

        initComponent();

        // Both stay hidden until a chip is selected or a valid amount is typed with chips present.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);

        // Each date the user picks re-enables or disables the open and close radio buttons for
        // that date.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is one of the date strings that sendToDates took from datesResponses,
                // so it can be compared directly with getDate1.
                String listItems = parent.getItemAtPosition(position).toString();

                findSessionsByDate(datesResponses, listItems);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Recomputes the total on every edit. Only onTextChanged does work; the other two
        // callbacks are empty.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty or whitespace-only text resets price to 0 and shows "0.0" as the total.
                if (!isEmpty(amountEditText)) {

                    String pointsWithTotal = amountEditText.getText().toString().trim();

                    // Validations.isValidString screens the trimmed text first, then
                    // Validations.validateEdt decides whether the amount is acceptable. When
                    // validateEdt rejects it, the toast here reports it.
                    if (Validations.isValidString(pointsWithTotal)) {

                        if (Validations.validateEdt(pointsWithTotal)) {

                            // Worked example: the amount 10 with three chips in chipGroup_top
                            // makes the loop add 10 three times, so totalTextView ends at "30" and
                            // price becomes 10.
                            int compution = Integer.parseInt(amountEditText.getText().toString());
                            int total = 0;

                            // The text is rewritten on each pass, so only the last value, the
                            // amount times the child count, remains. With no selected chips the
                            // loop never runs, and the total view keeps its earlier text and
                            // visibility.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                total += compution;
                                if (Validations.validateEdt(String.valueOf(compution))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total));
                                } else {
                                    Toast.makeText(ActivityRegular52PanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // Stored after the loop even when validateEdt rejected the amount
                            // inside it.
                            price = compution;
                        } else {
                            Toast.makeText(ActivityRegular52PanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }

                    } else {
                        // Reached when isValidString rejects the trimmed text. It clears the total
                        // the same way as an empty field.
                        amount = 0;
                        price = amount;
                        totalTextView.setText("0.0");
                    }

                } else {
                    amount = 0;
                    price = amount;
                    totalTextView.setText("0.0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same arithmetic as the watcher but without validation: total = amount × number of chips in
     * chipGroup_top. For example, five chips at 20 give "100". The chip handlers for digit 0 call
     * this after each move, and place_bet_single calls it before reading the total.
     */
    private void updateTotal() {

        // An empty amount leaves the total text and price unchanged. This also keeps
        // Integer.parseInt from seeing an empty string.
        if (isEmpty(amountEditText)) {
            return;
        }

        // The untrimmed text goes to Integer.parseInt, so it must be a plain integer.
        int compution = Integer.parseInt(amountEditText.getText().toString());
        int total = 0;
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            total += compution;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total));

        }
        price = compution;
    }

    /**
     * Whitespace-only input counts as empty because of trim.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Shown after the server accepts a bid. It hides viewDialoque's dialog and shows a dialog that
     * cannot be cancelled, whose OK button both dismisses it and ends the activity.
     */
    private void showEmptyDialog(String message) {

        viewDialoque.hideDialog();

        // The content root is passed only so the inflated layout gets layout parameters.
        // attachToRoot is false, so nothing is added to the screen here.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView orderNo_shown = dialogView.findViewById(R.id.txt_message);
        orderNo_shown.setText(message);

        // Because the dialog cannot be cancelled, this button is the only way out, and it closes
        // the whole screen through finish.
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
     * Scans every entry whose date equals the selected text. The literal string "NULL" in
     * game_type1 or game_type2 disables the matching radio button and colours it with errorColor,
     * and any other value enables it in green. If several entries share the date, the last one
     * decides, and with no match both buttons keep their current state. Example: date "X" with
     * game_type1 "Open" and game_type2 "NULL" enables open and disables close.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }

                // Checked separately from game_type1, so one session can be available while the
                // other is not.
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
     * Sends the request only when Validations.isValidString accepts the id. Otherwise no dialog
     * appears and the wallet text keeps its earlier value.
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
     * Sends retroApi.getWallet asynchronously. A successful response with a body goes to wallet().
     * Other outcomes try to read a JSON "message" from the error body and toast it, and all of
     * them hide viewDialoque's dialog.
     */
    private void initCallWallet(String id) {

        try {
            Call<String> call = retroApi.getWallet(id);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden first so the dialog closes whatever branch follows.
                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {

                        // A successful status can still arrive with a null body. That case falls
                        // back to reading the error body.
                        if (response.body() != null) {
                            String jsonbody = response.body();
                            try {
                                wallet(jsonbody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // If the error body is missing or cannot be parsed, jObjError stays
                                // null and no message is shown.
                                if (response.errorBody() != null) {
                                    jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jObjError != null) {
                                    Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Non-2xx status. errorBody must hold JSON with a "message" key; anything
                        // else ends in the catch with only a stack trace.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure shows no message to the user; it only hides the dialog.
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object with a string field Code. optString gives "" for a missing Code, so a
     * reply without it takes the else branch and toasts its message, or an empty toast.
     */
    private void wallet(String jsonbody) {
        try {
            JSONObject jsonObject = new JSONObject(jsonbody);
            String Code = jsonObject.optString("Code");

            if (Code.equals("200")) {
                String lin = jsonObject.optString("data");
                // The balance is passed on as text, exactly as the server sent it in "data".
                sendToWallet(lin);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is shown whatever it holds, and it is stored under sp_wallet only when
     * isValidString accepts it. place_bet_single later parses this same text as a double, so a
     * non-numeric balance blocks every bid.
     */
    private void sendToWallet(String wallet) {

        walletTextView.setText(wallet);

        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular52PanaChart.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a logging OkHttp client and a Retrofit instance, then assigns retroApi from
     * SSLPinning.getRetrofit(). Every request in this activity goes through that retroApi.
     */
    private void initialize() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }




    /**
     * Binds views, reads the intent extras, opens db, and then starts the date and jodi requests
     * when both name and bid pass Validations.isValidString. With either missing only a toast
     * appears, and the date spinner and the db rows for digits 1 to 9 stay as they were.
     */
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


        // These extras must be present for the bid to work. bid and name feed the requests below
        // and the UserBid in place_bet_single.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");


        chipGroup_top = findViewById(R.id.group_top_chips);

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
        totalTextView = findViewById(R.id.total_tv_single);


        // Starts with an empty amount.
        amountEditText.setText("");

        
        button = (TextView) findViewById(R.id.zero_button);
        one = (TextView)findViewById(R.id.one_t);
        two = (TextView)findViewById(R.id.two_t);
        three = (TextView)findViewById(R.id.three_t);
        four = (TextView)findViewById(R.id.four_t);
        five = (TextView)findViewById(R.id.five_t);
        six = (TextView)findViewById(R.id.six_t);
        seven = (TextView)findViewById(R.id.seven_t);
        eight = (TextView)findViewById(R.id.eight_t);
        nine = (TextView)findViewById(R.id.nine_t);
        
        linearLayout0 = (LinearLayout)findViewById(R.id.linear0);
        linearLayout1 = (LinearLayout)findViewById(R.id.linear1);
        linearLayout2 = (LinearLayout)findViewById(R.id.linear2);
        linearLayout3 = (LinearLayout)findViewById(R.id.linear3);
        linearLayout4 = (LinearLayout)findViewById(R.id.linear4);
        linearLayout5 = (LinearLayout)findViewById(R.id.linear5);
        linearLayout6 = (LinearLayout)findViewById(R.id.linear6);
        linearLayout7 = (LinearLayout)findViewById(R.id.linear7);
        linearLayout8 = (LinearLayout)findViewById(R.id.linear8);
        linearLayout9 = (LinearLayout)findViewById(R.id.linear9);

        // Must exist before initCallSingle's response reaches getSinglePatti, which writes into
        // it.
        db = new DBHelper(this);

        if (Validations.isValidString(name,bid)) {
            text_app.setText(bid);
            // The two requests run in parallel and their callbacks can arrive in either order. The
            // digit buttons work only after the jodi response has filled db.
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends retroApi.getJodi with the game name and passes a successful body to getSinglePatti.
     * Error replies toast the server's "message", and a network failure only prints the stack
     * trace.
     */
    private void initCallSingle(String name) {

        try {
            Call<String> call = retroApi.getJodi(name);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // viewDialoque is shared, so this can hide the dialog that getWallet showed
                    // even if the wallet request is still running.
                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            String jsonbody = response.body();
                            try {
                                getSinglePatti(jsonbody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
     * Empties the db table before parsing, so after any non-200 reply or parse error the table
     * holds nothing, or only the rows saved before the error. Example: data
     * [{"akda":"1","patti":"128"}] saves the pair ("1","128"), which one_tv later asks for through
     * db.getPatti("1").
     */
    private void getSinglePatti(String jsonbody) {

        try {
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(jsonbody);
            String Code = jsonObject.optString("Code");

            // Code is compared as a string, so a numeric 200 in the JSON also matches, because
            // optString converts it to "200".
            if (Code.equals("200")) {
                list_single_patti.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject jodi = jsonArray.getJSONObject(i);
                    jodiResponse.setAkda(jodi.getString("akda"));
                    jodiResponse.setPatti(jodi.getString("patti"));
                    // Each row is written to db before it is added to the in-memory list. The
                    // digit handlers read db, not list_single_patti.
                    db.savePatti(jodi.getString("akda"), jodi.getString("patti"));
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
     * True while findChips0 creates the digit-0 chips. Each one is checked on creation, and this
     * flag stops the checked listener from moving it again. findChips0 sets it to false after its
     * loop, and since zero_tv disables its button it stays false from then on.
     */
    private boolean isChipCheckedIgnore = true;
    /**
     * flag false creates the chip already checked inside chipGroup_top; flag true creates it
     * unchecked in chipGroup0. zero_tv uses false, so all 52 entries start out selected. The close
     * icon later uses true to put a deselected entry back into chipGroup0.
     */
    private void setChips0(String pana, boolean flag){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup0.setVisibility(View.VISIBLE);
        this.chipGroup0.removeView(chip);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Installed from inside the checked listener, so a chip gets its close action only
                // after its first check change. For the chips from findChips0 this is the
                // setChecked(true) call made in setChips0.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing drops this chip object and creates a fresh unchecked chip with
                        // the same text in chipGroup0. updateTotal then lowers the total by one
                        // amount.
                        chipGroup_top.removeView(chip);

                        setChips0(chip.getText().toString(), true);

                        updateTotal();
                    }
                });
                // During findChips0 the listener stops here, after installing the close action but
                // before moving the chip.
                if (isChipCheckedIgnore) return;
                // A View can have only one parent, and addView throws if the chip is still
                // attached elsewhere. That is why it is detached first.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // Checking sends the chip to chipGroup_top with a close icon, and unchecking sends
                // it back to chipGroup0 without one. Both update the total below.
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

        // In the false branch the chip is checked before it joins any group. The listener has
        // nothing to detach, and then the chip is placed in chipGroup_top here.
        if(flag){
            this.chipGroup0.addView(chip);
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The parameter receives bid from initComponent. A successful body goes to getData, error
     * bodies toast their "message", and a network failure toasts "Date Not Found!".
     */
    private void initDate(String name) {

        try {
            Call<String> call = retroApi.getDates(name);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            String jsonbody = response.body();
                            try {
                                getData(jsonbody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegular52PanaChart.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * datesResponses is cleared before parsing. On a non-200 Code or a JSON error it stays empty
     * and the spinner keeps its previous adapter, so findSessionsByDate matches nothing.
     */
    private void getData(String jsonbody) {

        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(jsonbody);
            String Code = jsonObject.optString("Code");


            if (Code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject client = jsonArray.getJSONObject(i);

                    datesResponse.setDate1(client.getString("date"));
                    datesResponse.setGameType1(client.getString("game_type1"));
                    datesResponse.setGameType2(client.getString("game_type2"));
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
     * Copies the date strings in the order of datesResponses. An empty list only toasts, and the
     * spinner keeps its previous adapter.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {

        ArrayList<String> listDates = new ArrayList<>();

        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                listDates.add(datesResponses.get(i).getDate1());
            }
            SeTDates(listDates);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    private void SeTDates(ArrayList<String> listDates) {
        // A new adapter replaces any earlier one, so the spinner shows only the latest dates.
        arrayAdapter = new ArrayAdapter<>(ActivityRegular52PanaChart.this, R.layout.simple_spinner_dropdown_item, listDates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

        date_spinner.setAdapter(arrayAdapter);
    }

    /**
     * Casts the clicked view to Chip, so it must be attached only to Chip views. Removing from
     * chipGroup0 has no effect on a chip that sits in another group.
     */
    @Override
    public void onClick(View view) {
        Chip oneChip = (Chip) view;
        chipGroup0.removeView(oneChip);
    }

    /**
     * Ends the activity; any bid request already sent keeps running.
     */
    public void back(View view) {
        finish();
    }



    // Shows the pana chips for digit 0
    public void zero_tv(View view) {
        // Unlike the other digits, this does not query db. It uses panaList, the 52 entries
        // from the constructor.
        if (panaList.size() > 0) {
            ++count0;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList,"0");
            // Disabling the button means a second tap cannot add all 52 entries to chipGroup_top
            // again.
            button.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Each entry goes through setChips0 with flag false, so after the loop every one of the 52 is
     * selected. With an amount of 10 the next updateTotal gives 520.
     */
    private void findChips0(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips0(panaList.get(i),false);
        }
        // After adding all chips, reset the flag
        isChipCheckedIgnore = false;

    }


    // Shows the pana chips for digit 1
    public void one_tv(View view) {
        // Reads this digit's rows from db, which getSinglePatti fills, into a list of its own.
        List<String> panaList = db.getPatti("1");
        // An empty list, for example before the jodi response arrives or after a non-200 reply,
        // only toasts. The button stays enabled so the user can try again later.
        if (panaList.size() > 0) {
            ++count1;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList,"1");
            // Disabled only after chips were added, so each digit's chips appear once.
            one.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Adds one unchecked chip to chipGroup1 for each row, in list order.
     */
    private void findChips1(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips1(panaList.get(i));
        }

    }

    /**
     * Unlike setChips0, this listener moves the chip into chipGroup_top on every check change,
     * whether checking or unchecking. Its close icon only removes the chip from chipGroup_top,
     * without putting it back in chipGroup1 and without calling updateTotal.
     */
    private void setChips1(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup1.addView(chip);
        this.chipGroup1.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }

                // Runs on uncheck too, so unchecking a chip already in chipGroup_top moves it to
                // the end of that group instead of back to chipGroup1.
                chipGroup_top.addView(chip);

                view_pf.setVisibility(View.VISIBLE);

                // The close icon appears only after the chip has moved to chipGroup_top.
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chip leaves the screen entirely. The shown total stays stale until
                        // the next amount edit, but place_bet_single calls updateTotal before
                        // reading it.
                        chipGroup_top.removeView(chip);
                    }
                });
            }
        });
    }


    // Shows the pana chips for digit 2
    public void two_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "2".
        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            ++count2;
            linearLayout2.setVisibility(View.VISIBLE);
            // The digit string is passed along, but the chips are built from panaList alone.
            findChips2(panaList,"2");
            two.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips2(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips2(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup2 as the source group.
     */
    private void setChips2(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup2.addView(chip);
        this.chipGroup2.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // A check change on either side ends with the chip in chipGroup_top.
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


    // Shows the pana chips for digit 3
    public void three_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "3". An empty result toasts and
        // keeps the button enabled.
        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            ++count3;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList,"3");
            three.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips3(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips3(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup3.
     */
    private void setChips3(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup3.addView(chip);
        this.chipGroup3.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // The chip leaves chipGroup3 for good. Its close icon removes it from the screen
                // rather than returning it.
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

    // Shows the pana chips for digit 4
    public void four_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "4".
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            ++count4;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList,"4");
            four.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips4(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips4(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup4.
     */
    private void setChips4(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup4.addView(chip);
        this.chipGroup4.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // From here on the chip counts towards the total through chipGroup_top's child
                // count.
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

    // Shows the pana chips for digit 5
    public void five_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "5".
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            ++count5;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList,"5");
            five.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips5(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips5(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup5.
     */
    private void setChips5(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup5.addView(chip);
        this.chipGroup5.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // Moved whether the chip was checked or unchecked.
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


    // Shows the pana chips for digit 6
    public void six_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "6".
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            ++count6;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList,"6");
            six.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips6(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips6(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup6.
     */
    private void setChips6(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup6.addView(chip);
        this.chipGroup6.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // Detached above, so adding it here cannot throw for an existing parent.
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


    // Shows the pana chips for digit 7
    public void seven_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "7".
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            ++count7;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList,"7");
            seven.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips7(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips7(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup7.
     */
    private void setChips7(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup7.addView(chip);
        this.chipGroup7.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // Each selected chip adds one amount to the bid total.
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



    // Shows the pana chips for digit 8
    public void eight_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "8".
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            ++count8;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList,"8");
            eight.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips8(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips8(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup8.
     */
    private void setChips8(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup8.addView(chip);
        this.chipGroup8.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // Moved on every check change, like the other digits 1 to 9.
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



    // Shows the pana chips for digit 9
    public void nine_tv(View view) {
        // Same flow as one_tv, for the rows that db returns for "9".
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            ++count9;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList,"9");
            nine.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();

        }
    }
    private void findChips9(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            // Create a chip
            setChips9(panaList.get(i));
        }

    }

    /**
     * Same behaviour as setChips1, using chipGroup9.
     */
    private void setChips9(String pana){

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        this.chipGroup9.addView(chip);
        this.chipGroup9.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // remove the chip from its current parent
                }
                // After this the chip belongs to chipGroup_top until its close icon removes it.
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
     * Validates in this order: wallet text, total against wallet, amount present, no pending
     * request, amount accepted, open or close chosen, date present, total accepted. It then builds
     * a UserBid from every chip in chipGroup_top and hands it to playCall. Each rejection after
     * call becomes "yes" resets call to "no" and hides viewDialoque's dialog before showing a
     * Snackbar.
     */
    public void place_bet_single (View view) {

        Double walletAmount;
        try {
            // The text comes from sendToWallet. Before the wallet reply arrives, or after an odd
            // reply, it may not parse, and the bid stops here.
            walletAmount = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refreshes the total from the current chip count, so chips closed under digits 1 to 9 are
        // no longer counted. Example: 4 chips at 10 make "40", which parses to 40.0.
        updateTotal();
        Double nikxnx = Double.valueOf(Double.parseDouble(totalTextView.getText().toString()));

        // A total up to the wallet balance goes on. A non-numeric wallet text stops the bid with
        // a toast above; the total text must hold a number, because Double.parseDouble throws
        // otherwise.
        if (nikxnx <= walletAmount) {
            // Compares the raw text, so whitespace-only input passes this test and is caught by
            // isEmpty further down.
            if (!amountEditText.getText().toString().equals("")) {
                // While a request is pending, call is "yes" and a tap does nothing, without any
                // message.
                if (call == "no") {
                    call = "yes";

                    viewDialoque.showDialog();

                    // Only a whitespace-only amount reaches the else branch, since an empty field
                    // was stopped above.
                    if (!isEmpty(amountEditText)) {

                        int pointsWithTotal = Integer.parseInt(amountEditText.getText().toString().trim());

                        if (Validations.validateEdt(String.valueOf(pointsWithTotal))) {

                            // null when the spinner has no adapter or no selection, which the date
                            // check below then rejects.
                            String date = date_spinner.getSelectedItem() != null ? date_spinner.getSelectedItem().toString() : null;

                            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular52PanaChart.this);
                            // Read from the same preference key as in onCreate, and sent as it is,
                            // null included.
                            String dpId = sharedPreferences.getString("sp_emp_id", null);

                            // "Open" or "Close" depending on the checked radio button, or null
                            // when neither is checked.
                            String timegame = getGameType();

                            if (!Validations.isValidString(timegame) || timegame.equals("NULL")) {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_SHORT).show();
                                return;
                            }

                            int total = 0;
                            // Cleared so a bid never carries entries from an earlier attempt.
                            list_dataG.clear();

                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {

                                Game gaming = new Game();
                                DataF dataF = new DataF();

                                // Every view added to chipGroup_top in this class is a Chip, so
                                // the cast holds.
                                Chip chip = (Chip) chipGroup_top.getChildAt(i);
                                String chips = chip.getText().toString().trim();

                                // Added before the text check, so total equals the amount times
                                // all children, as in updateTotal. Example: 3 chips at 10 give
                                // total 30 and three Game entries with money "10".
                                total += pointsWithTotal;

                                // A chip whose text isValidString rejects still counts towards
                                // total but adds no Game entry.
                                if (Validations.isValidString(chips)) {

                                    if (Validations.validateEdt(String.valueOf(pointsWithTotal))) {
                                        dataF.setGame(chips);
                                        dataF.setMoney(String.valueOf(pointsWithTotal));
                                        gaming.setDataF(dataF);
                                        // list_dataG is a field. It is cleared before this loop
                                        // and also in getJson when the server answers with a
                                        // Code other than 200.
                                        list_dataG.add(gaming);

                                    } else {
                                        Toast.makeText(ActivityRegular52PanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    list_dataG.remove(gaming);
                                }
                            }
                            // Checked only after the list is built. A missing date discards the
                            // work and resets call.
                            if (Validations.isValidString(date)) {

                                // The summed total goes through the same validateEdt check as the
                                // single amount.
                                if (Validations.validateEdt(String.valueOf(total))) {

                                    // Everything the request sends: the list of game and money
                                    // pairs, the user id, a fixed app string, name, the total, bid
                                    // as bazar_name, the date and the session.
                                    UserBid extra = new UserBid();
                                    extra.setList_game(list_dataG);
                                    extra.setDp_id(dpId);
                                    extra.setApp("ab-games");
                                    extra.setGame_name(name);
                                    extra.setTotal(String.valueOf(total));
                                    extra.setBazar_name(bid);
                                    extra.setDate(date);
                                    extra.setGame_type(timegame);

                                    // call stays "yes" here; playCall's callbacks or getJson
                                    // decide when it returns to "no".
                                    playCall(extra, view);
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
                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                        }

                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_SHORT).show();
                    }

                }

            } else {
                Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ActivityRegular52PanaChart.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the bid asynchronously. A successful body goes to getJson; every other outcome resets
     * call to "no", hides viewDialoque's dialog and, where possible, toasts the server's
     * "message".
     */
    private void playCall(UserBid userBid, View view) {
        try {
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {

                        // On this path the dialog stays up until getJson either shows the success
                        // dialog or hides it on a non-200 Code.
                        if (response.body() != null) {
                            String jsonbody = response.body();
                            try {
                                getJson(jsonbody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The callback parameter named call hides the String field, so the
                            // field has to be named through the outer instance.
                            ActivityRegular52PanaChart.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                if (response.errorBody() != null) {
                                    jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jObjError != null) {
                                    Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        ActivityRegular52PanaChart.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegular52PanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure allows a new attempt but shows no message.
                    ActivityRegular52PanaChart.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Code "200" leads to the success dialog, and call stays "yes" until it finishes the activity.
     * Any other Code resets the form: call goes back to "no", the amount and total are cleared and
     * the server's message is toasted. The chips in chipGroup_top remain.
     */
    private void getJson(String jsonbody) {
        try {
            JSONObject jsonObject = new JSONObject(jsonbody);
            String Code = jsonObject.optString("Code");

            if (Code.equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Emptying the field fires the TextWatcher, whose empty branch already sets price
                // to 0 and the total to "0.0".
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
     * Shows s in a popup centred over the window that holds linearLayout1. Closing it toasts s and
     * ends the activity through initClear. myDataFull is not read.
     */
    private void showPopUp(String s, DataLin myDataFull) {
        LayoutInflater inflater = (LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE );

        View customView = inflater.inflate(R.layout.popup_window, null);

        Button close = customView.findViewById(R.id.closePopupBtn);
        TextView pop_message = customView.findViewById(R.id.pop_uptext);

        pop_message.setText(s);

        // The popup is sized to its content, and each call replaces the popupWindow field with a
        // new window.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        // Dismissing and then calling initClear means the screen closes shortly after the popup
        // does.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(s);
            }
        });
    }

    /**
     * Toasts s, then posts finish with a 300 ms delay on the looper of the current thread, which
     * here is the main thread.
     */
    private void initClear(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    /**
     * Open is tested first. A null result makes place_bet_single stop and ask for a session.
     */
    private String getGameType() {

        if(openRadioButton.isChecked()) {
            return "Open";
        }
        if(closeRadioButton.isChecked()) {
            return "Close";
        }
        return null;
    }

    /**
     * Reloads the wallet the same way onCreate does, showing the dialog only when a user id is
     * stored.
     */
    public void update(View view) {

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRegular52PanaChart.this);
        String dp_id = sharedPreferences.getString("sp_emp_id", null);

        getWallet(dp_id);
    }

    /**
     * Clearing the field fires the TextWatcher, which resets price and shows "0.0" as the total.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }
}
