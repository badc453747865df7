/*
 * An Android screen for betting one amount on each of a chosen set of three-digit panas, for a
 * date and an Open or Close session. At start it loads the wallet balance, the dates with their
 * session types, and a pana table that it saves to the local DBHelper, all through RetroApi
 * callbacks. Ten digit buttons fill their own chip groups: digit 0 from the built-in panaList,
 * digits 1 to 9 from the database. Checking a chip moves it into chipGroup_top, and the total
 * shown is the amount times the number of chips there. place_bet_single splits chipGroup_top into
 * an SP bid and a DP bid, and playCall sends them one after the other. Two processed flags, reset
 * whenever a chip joins chipGroup_top, keep a bid the server already accepted from being sent
 * again on a retry.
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
 * View.OnClickListener is implemented through onClick below. That method assumes the clicked view
 * is a Chip.
 */
public class ActivityRegularAllFigureHalfRedPana extends AppCompatActivity implements View.OnClickListener{

    /**
     * arrayAdapter backs date_spinner. SeTDates builds a new one for every dates response that
     * carries at least one entry.
     */
    private ArrayAdapter arrayAdapter,adapter;
    /**
     * Set in initialize from SSLPinning.getRetrofit(). Every network method here calls through it,
     * so it must exist before initComponent starts the date and pana requests.
     */
    private RetroApi retroApi;
    /**
     * One amount, applied to each selected pana. The text watcher in onCreate and updateTotal
     * multiply it by the chip count of chipGroup_top.
     */
    private EditText amountEditText;
    private RadioGroup radioGroup;
    /**
     * findSessionsByDate enables or disables these two buttons for the chosen date. getGameType
     * turns whichever is checked into "Open" or "Close".
     */
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * linearLayout0 to linearLayout9 are the sections the digit handlers reveal. showPopUp also
     * uses linearLayout1 as the anchor for its popup window.
     */
    LinearLayout linearLayout,total_layout,linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5
            , linearLayout6, linearLayout7,linearLayout8,linearLayout9;
    /**
     * button is the digit-0 TextView and one to nine are the others; each handler disables its own
     * view once its chips are added. bid comes from the intent and serves as the header text, the
     * key for the dates call and the bazar name of each bid. name selects the pana table from
     * getJodi.
     */
    TextView text_app,totalTextView,one,two,three,four,five,six,seven,eight,nine,button; private String bid,close,open,name;
    /**
     * price holds the last amount the text watcher or updateTotal accepted. It is set to 0 when
     * the field is empty or fails Validations.isValidString.
     */
    double price,input_a;
    /**
     * A shared progress dialog. getWallet and place_bet_single show it, and the network callbacks
     * hide it.
     */
    ViewDialoque viewDialoque;
    /**
     * Each flag is true from the moment its bid is sent. markUnsent clears it when the request
     * fails or is refused, and the chipGroup_top hierarchy listener clears both when a chip is
     * added.
     */
    private boolean isDPRequestProcessed, isSPRequestProcessed;
    /**
     * Hidden in onCreate and made visible the first time a chip moves because of a check change.
     */
    View view_pf;
    /**
     * place_bet_single rebuilds both bids on every tap, and a bid stays null when the selection
     * has no pana of that kind. markUnsent matches callbacks to them by object identity.
     */
    private UserBid userBidSP, userBidDP;
    /**
     * Its text is the balance that place_bet_single parses as a double and compares with the
     * total.
     */
    private TextView walletTextView;
    /**
     * chipGroup0 to chipGroup9 hold each digit's unchecked chips. chipGroup_top holds the
     * selection: its child count drives the total, and its chips are what place_bet_single reads.
     */
    PopupWindow popupWindow;ChipGroup chipGroup0,chipGroup1,chipGroup2,chipGroup3,chipGroup4,chipGroup5,chipGroup6,chipGroup7,chipGroup8
            ,chipGroup9,chipGroup_top;
    /**
     * Filled from the dates response. Its selected item becomes the date of both bids.
     */
    private Spinner date_spinner;
    /**
     * Default chip values for digit 0. The other digit handlers read lists of their own.
     */
    private List<String> panaList = Arrays.asList(
            "146","380","489","560","227","138","156","237","570","499","238","247","490","580","166","149",
            "167","257","590","338","168","249","267","348","500","150","169","349","358","277","160",
            "250","278","368","449","279","350","378","459","116","126","270","450","469","388","127",
            "136","389","479","550");
/**
 * The 40 entries here and the 10 in dpPanaList share none, and together they are exactly the 50
 * entries of panaList. So every digit-0 chip falls into one bid. place_bet_single checks this list
 * first.
 */
private final List<String> spPanaList = Arrays.asList(
        "146", "380", "489", "560", "138", "156", "237", "570", "238", "247", "490", "580",
        "149", "167", "257", "590", "168", "249", "267", "348", "150", "169", "349", "358",
        "160", "250", "278", "368", "279", "350", "378", "459", "126", "270", "450", "469",
        "127", "136", "389", "479"
);

/**
 * Consulted only for a chip not found in spPanaList. A pana in neither list joins no bid, although
 * its chip still counts toward the displayed total.
 */
private final List<String> dpPanaList = Arrays.asList(
        "227", "499", "166", "338", "500", "277", "449", "116", "388", "550"
);

    /**
     * list_patti and list_dates are not read by the methods shown.
     */
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * list_dataG is cleared by getJson after a refused bid.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Refilled by getSinglePatti with one entry per row of the pana response. The same rows are
     * also saved through db.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Filled by getData and searched by the spinner listener through findSessionsByDate.
     */
    ArrayList<DatesResponse> datesResponses=new ArrayList<>();

    /**
     * Set to "no" on the refused and empty-body paths of a bid.
     */
    String call="no";
    /**
     * Created in initComponent before initCallSingle starts, so getSinglePatti can write to it
     * when the response arrives.
     */
    private DBHelper db;
    /**
     * Starts true so that setChips0(…, false) can call setChecked(true) without the check listener
     * moving the chip a second time. findChips0 sets it to false after its loop, and nothing sets
     * it back.
     */
    private boolean isChipCheckedIgnore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden, so the layout's own controls, such as back and update, handle
        // navigation.
        setContentView(R.layout.activity_all_figure_half_red_pana);
        getSupportActionBar().hide();


        // sp_emp_id is the user id. It is passed as dp_id to the wallet call, and place_bet_single
        // reads it again as the deposit id of each bid.
        SharedPreferences preferences = Validations.getSharedPreferences(this);
        String dp_id=preferences.getString("sp_emp_id",null);
        preferences.getString("sp_emp_name",null);



        // Built before initialize and initComponent because getWallet shows it, and the pana and
        // wallet callbacks hide it.
        viewDialoque = new ViewDialoque(this);
        // initialize must come first: initComponent starts the dates and pana requests on
        // retroApi.
        initialize();
        initComponent();
        // Called after views are bound, because the wallet response writes walletTextView. An id
        // that fails Validations.isValidString skips the call entirely.
        getWallet(dp_id);

        initComponent();

        // Hide the view_pf and totalTextView by default
        view_pf.setVisibility(View.GONE);
        // Stays hidden until the text watcher or updateTotal has a total to show.
        totalTextView.setVisibility(View.GONE);

        // Each date picked, including the first date the spinner selects after SeTDates gives it
        // an adapter, resets the Open and Close buttons for that date.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedDate = parent.getItemAtPosition(position).toString();
                // Looks the date up in the current datesResponses. getData clears and refills that
                // list on every dates response.
                findSessionsByDate(datesResponses, selectedDate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        // Recomputes the total on every keystroke, using the chips currently in chipGroup_top.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or blank field takes the else branch at the bottom: price becomes 0 and
                // the total reads "0.0".
                if (!isEmpty(amountEditText)) {
                    String amountStr = getAmount();
                    // A string that Validations.isValidString rejects is handled like an empty
                    // field.
                    if (Validations.isValidString(amountStr)) {
                        // When validateEdt fails, the toast shown says the minimum bet is 5 and
                        // updateTotal runs.
                        boolean status = Validations.validateEdt(amountStr);
                        if (status) {
                            // Parsed only after validateEdt passed. Example: "12" with 4 chips in
                            // chipGroup_top adds 12 four times, so the total shows 48.
                            int amount = Integer.parseInt(getAmount());
                            int multipliedAmount = 0;
                            // With no chips selected the loop body never runs: the total text is
                            // left as it was, while price is still updated below.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                multipliedAmount += amount;

                                boolean isAmountValid = Validations.validateEdt(String.valueOf(amount)); // Check if the amount is valid

                                if (isAmountValid) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(multipliedAmount));
                                } else {
                                    Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // price keeps the per-pana amount, not the multiplied total.
                            price = amount;
                        } else {
                            Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        input_a = 0;
                        price = input_a;
                        // "0.0" and the integer totals set elsewhere both parse with
                        // Double.parseDouble in place_bet_single.
                        totalTextView.setText("0.0");
                    }
                } else {
                    input_a = 0;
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
     * Called after every chip move and after a rejected amount. An empty field leaves everything
     * unchanged. Otherwise the text ends as amount times child count: 5 with 3 chips shows 15.
     */
    private void updateTotal() {
        if (!isEmpty(amountEditText)) {
            // Unlike the text watcher, this runs no validation before parsing the field.
            int amount = Integer.parseInt(getAmount());
            int multipliedAmount = 0;

            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                multipliedAmount += amount;

                total_layout.setVisibility(View.VISIBLE);
                totalTextView.setVisibility(View.VISIBLE);
                totalTextView.setText(String.valueOf(multipliedAmount));
            }
            price = amount;
        }
    }
    /**
     * Trims before measuring, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }
    /**
     * The success dialog for a bid. It hides the progress dialog, cannot be cancelled, and its OK
     * button closes this activity.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityRegularAllFigureHalfRedPana.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityRegularAllFigureHalfRedPana.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }







    /**
     * Matches the date text exactly. If several entries share a date, the last one decides; if
     * none matches, the buttons keep their previous state.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String inputDATE) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(inputDATE)) {
                // Found the entry for the input date
                // Set radio buttons based on game types
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor)); // Set open button color to red
                    openRadioButton.setEnabled(false); // Disable open button
                    openRadioButton.setChecked(false);
                } else {
                    // Enabling does not check the button; the user still has to pick Open or
                    // Close.
                    openRadioButton.setTextColor(getResources().getColor(R.color.green)); // Set open button color to green
                    openRadioButton.setEnabled(true); // Enable open button
                }

                if (datesResponse.getGameType2().equals("NULL")) {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor)); // Set close button color to red
                    closeRadioButton.setEnabled(false); // Disable close button
                    closeRadioButton.setChecked(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green)); // Set close button color to green
                    closeRadioButton.setEnabled(true); // Enable close button
                }
            }
        }
    }

    /**
     * The dialog is shown only when a request will actually be made. The wallet callbacks hide it
     * on every response and failure path.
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
     * The body is read as a String; wallet parses the JSON itself. Errors are shown using the
     * "message" field of the error body.
     */
    private void initCallWallet(String dp_id) {
        try {
            retroApi.getWallet(dp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    // Three outcomes: a 2xx response with a body goes to wallet; a 2xx response
                    // without a body, or a non-2xx response, shows the error body's message.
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
                            JSONObject jsonObject = null;
                            try {
                                // With no error body the text is "{}". That has no "message", so
                                // the getString below throws a JSONException, which is caught.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();

                            // A message that is missing or not JSON is caught by the broad catch,
                            // and the user sees no toast.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure leaves the wallet text unchanged and asks the user to
                    // try again.
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, "Network error, please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * "Code" is compared as a string. optString returns "" for a missing key, so a response
     * without it takes the message branch.
     */
    private void wallet(String string) {

        try {
            JSONObject jsonObject = new JSONObject(string);
            // On success, "data" is the balance text handed to sendToWallet.
            if (jsonObject.optString("Code").equals("200")) {
                sendToWallet(jsonObject.optString("data"));

            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The text view is always updated, even with an invalid value. Only a valid value is stored
     * under sp_wallet.
     */
    private void sendToWallet(String wallet) {
        walletTextView.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences preferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();

        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the networking used by the rest of the screen. Only retroApi is kept from this
     * method.
     */
    private void initialize() {
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        log.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(log).build();
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every call in this screen goes through the Retrofit instance from
        // SSLPinning.getRetrofit().
        retroApi= SSLPinning.getRetrofit().create(RetroApi.class);


    }
    /**
     * Binds views, reads the intent extras, and starts the dates and pana requests. onCreate adds
     * its listeners only after this has run.
     */
    private void initComponent() {
        text_app=findViewById(R.id.text_v_game_app_single);
        linearLayout=findViewById(R.id.linear_oneS);

        date_spinner=findViewById(R.id.date_architectureS);



        walletTextView = findViewById(R.id.text_v_wallet_single_game);
        amountEditText = findViewById(R.id.amount_edt_single);


        radioGroup = findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);

        total_layout=findViewById(R.id.linear_total);
        closeRadioButton = findViewById(R.id.close_rd);


        // bid and name must both pass Validations.isValidString below, or no data requests are
        // made. open and close are read but not used in the methods shown.
        bid=getIntent().getStringExtra("bid");
        open=getIntent().getStringExtra("open");
        close=getIntent().getStringExtra("close");
        name=getIntent().getStringExtra("name");


        chipGroup_top = findViewById(R.id.group_top_chips);
        // Added chips include those moved back in by a check change. A chip removed from
        // chipGroup_top resets nothing.
        chipGroup_top.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // A new pana makes a new placement, so every bet in the selection is sent again.
                isSPRequestProcessed = isDPRequestProcessed = false;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        chipGroup0 = findViewById(R.id.group_chips_single_zero);
        chipGroup1 = findViewById(R.id.group_chips_single_one);
        chipGroup2 = findViewById(R.id.group_chips_single_two);
        chipGroup3 = findViewById(R.id.group_chips_single_three);
        chipGroup4 = findViewById(R.id.group_chips_single_four);
        chipGroup5 = findViewById(R.id.group_chips_single_five);
        chipGroup6 = findViewById(R.id.group_chips_single_six);
        chipGroup7 = findViewById(R.id.group_chips_single_seven);
        chipGroup8= findViewById(R.id.group_chips_single_eight);
        chipGroup9 = findViewById(R.id.group_chips_single_nine);

        view_pf = findViewById(R.id.view_p);


        totalTextView = findViewById(R.id.total_tv_single);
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
        // The helper must exist before initCallSingle, because getSinglePatti writes every pana
        // row through it.
        db = new DBHelper(this);

        // Without both extras the screen still opens, but no dates or panas are loaded and the
        // digit buttons find no rows.
        if(Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
            // The same response also hides the shared progress dialog that getWallet showed.
            initCallSingle(name);
        }else{
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the pana table for the game name. A transport failure is only printed, so the digit
     * buttons later report "Data Not Found!".
     */
    private void initCallSingle(String game_name) {
        try {
            retroApi.getJodi(game_name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hides the dialog on any response, whether or not the wallet call has
                    // finished.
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
                            try {
                                JSONObject jsonObject1 = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject1.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();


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
     * Replaces the local pana table with the response rows. The one_tv to nine_tv handlers query
     * the same DBHelper through getPatti.
     */
    private void getSinglePatti(String jsonResponse) {
        try {
            // The table is cleared before parsing. A non-200 or malformed response therefore
            // leaves it empty until the next successful load.
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.optString("Code").equals("200")) {
                // Cleared only on success, so a refused response keeps the previous in-memory
                // list.
                list_single_patti.clear();

                JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                    // Each row needs both "akda" and "patti". A missing key throws and ends the
                    // loop, and the rows saved before it stay in the table.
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
     * addAgainToChipsGroup true places the chip unchecked in chipGroup0. False checks it and puts
     * it straight into chipGroup_top, which is how zero_tv selects the whole list at once.
     */
    private void setChips0(String value, boolean addAgainToChipsGroup) {
        final Chip chip = new Chip(this);
        chip.setText(value);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the move while findChips0 is still adding its first batch, because the
                // else branch below has already placed the chip.
                if (isChipCheckedIgnore) {
                    return;
                }

                // A View can have only one parent, and addView throws IllegalStateException for a
                // child that still has one. So the chip is detached before it is moved.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Checking sends the chip to the selection; unchecking returns it to chipGroup0.
                // Both paths recompute the total.
                if (isChecked) {
                    chip.setCloseIconVisible(true);
                    chipGroup_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup0.addView(chip);
                }

                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                // The close listener is attached only here. A chip gets it on its first check
                // change that is not ignored.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        // A new unchecked chip with the same text replaces the closed one in
                        // chipGroup0. The old chip is no longer attached anywhere.
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
            }
        });

        // Only the addAgainToChipsGroup path leaves the chip unselected.
        if (addAgainToChipsGroup) {
            chipGroup0.addView(chip);
        } else {
            // The check listener is already attached, so this call reaches it. It returns early
            // only while isChipCheckedIgnore is true.
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }
    }


    /**
     * Loads the dates for the bazar. On success getData fills datesResponses and the spinner.
     */
    private void initDate(String bid) {
        try {
            retroApi.getDates(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The success path does not touch viewDialoque. Only the error paths hide it.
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
                            try {
                                // With no error body this parses "{}", whose missing "message"
                                // throws and is caught.
                                JSONObject jsonObject1 = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject1.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a transport failure the spinner keeps whatever adapter it had, or none,
                    // and place_bet_single then stops with "Date Not Found!".
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the dates response into datesResponses. Each entry needs "date", "game_type1" and
     * "game_type2".
     */
    private void getData(String jsonResponse) {
        try {
            // Cleared before parsing, so a refused or malformed response leaves the list empty
            // while the spinner still shows the earlier dates.
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                    datesResponse.setDate1(jsonObject1.getString("date"));
                    datesResponse.setGameType1(jsonObject1.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject1.getString("game_type2"));
                    datesResponses.add(datesResponse);
                }
                // Runs after the whole array is parsed, so the spinner and datesResponses list the
                // same dates in the same order.
                sendToDates(datesResponses);

            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies each date text, keeping the response order, as the spinner items. An empty list only
     * shows a toast and leaves the spinner as it was.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> dates = new ArrayList<>();

        if (datesResponses.size() > 0) {
            for (int j = 0; j < datesResponses.size(); j++) {
                dates.add(datesResponses.get(j).getDate1());
            }
            SeTDates(dates);

        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Uses one layout for the closed spinner and another for its dropdown rows.
     */
    private void SeTDates(ArrayList<String> dates) {
        arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, dates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }


    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException if the clicked view is not a Chip.
        Chip chip = (Chip) view;
        // Removes only from chipGroup0. A chip in another group is left where it is.
        chipGroup0.removeView(chip);
    }
    public void back(View view) {
        // Closes the screen without resetting any state.
        finish();
    }
    int count0=0;
    /**
     * Reads the panaList field, the built-in list. The button is disabled, so its chips are added
     * once.
     */
    public void zero_tv(View v) {
        if (panaList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            String inputText = "0";
            // Each of the 50 entries becomes a checked chip in chipGroup_top. One tap with amount
            // 10 adds 500 to the total, assuming no other chips are selected.
            findChips0(panaList,inputText);
            button.setEnabled(false);
        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read. The flag is cleared only after the whole batch is in, so later taps on
     * these chips move them.
     */
    private void findChips0(List<String> panaList,String digit){

        for (int i = 0; i < panaList.size(); i++) {
            setChips0(panaList.get(i),false);
        }
        isChipCheckedIgnore=false;

    }
    int count1 = 0;
// Declare a counter variable

    public void one_tv(View v) {
        // Reads the rows stored for "1" into a list of its own. The button is then
        // disabled so the chips are added only once.
        List<String> panaList = db.getPatti("1");
        // An empty list, for example when tapped before getSinglePatti has saved rows, shows a
        // toast and leaves the button enabled so the user can try again.
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            String inputText = "1";

            findChips1(panaList, inputText);
            one.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read. One chip is made per row in list order, so duplicate rows give duplicate
     * chips.
     */
    private void findChips1(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips1(panaList.get(i));

        }
    }

    /**
     * Any check change, on or off, moves the chip to chipGroup_top. The close icon then removes it
     * from the screen entirely. Both recompute the total.
     */
    private void setChips1(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // Added unchecked to chipGroup1 before its listener is set, so nothing moves until the
        // user checks it.
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detaching first avoids the IllegalStateException that addView raises for a chip
                // that still has a parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // This addView fires chipGroup_top's hierarchy listener, which clears both
                // processed flags.
                chipGroup_top.addView(chip);


                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                // The close icon appears only once the chip sits in chipGroup_top.
                chip.setCloseIconVisible(true);

                // Each check change installs a new close listener, replacing the previous one.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The closed chip does not go back to chipGroup1, and one stays disabled,
                        // so that pana cannot be picked again on this screen.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });
    }

    int count2 = 0;
    /**
     * Works like one_tv, but for digit 2, chipGroup2 and linearLayout2.
     */
    public void two_tv(View v) {
        List<String> panaList = db.getPatti("2");

        if (panaList.size() > 0) {
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            String inputText = "2";
            findChips2(panaList, inputText);
            // The button is disabled only on this success path. After a "Data Not Found!" toast a
            // later tap can load the rows.
            two.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read. One chip is made per row, in the order getPatti returned them.
     */
    private void findChips2(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips2(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup2.
     */
    private void setChips2(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // The chip becomes visible unchecked in its digit's group. The digit's section was made
        // visible by two_tv.
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Needed because the chip is still a child of chipGroup2, or of chipGroup_top when
                // it is toggled there.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Unchecking a chip already in chipGroup_top takes it out and adds it back, which
                // moves it to the end of the selection.
                chipGroup_top.addView(chip);


                // The total reflects the chip count only after the move above.
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing from chipGroup_top does not reset the processed flags. Only an
                        // addition does.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });
    }

    int count3 = 0;
    /**
     * The parameter named button shadows the digit-0 field of the same name. Inside this method it
     * is the tapped view, and the field three is the one that gets disabled.
     */
    public void three_tv(View button) {
      List<String> panaList = db.getPatti("3");

        if (panaList.size() > 0) {
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            String inputText = "3";
            findChips3(panaList, inputText);
            // Disabling three prevents a second tap from adding a second set of the same chips.
            three.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup3.
     */
    private void findChips3(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips3(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup3.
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

        // Runs for both checking and unchecking. Either way the chip ends in chipGroup_top.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Every call here resets both processed flags through the hierarchy listener, even
                // when the same chip is toggled inside the selection.
                chipGroup_top.addView(chip);


                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After this the chip is attached to no group and keeps no reference
                        // except its own listeners.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });
    }

    int count4 = 0;
    /**
     * As in three_tv, the parameter button is the tapped view, not the digit-0 field.
     */
    public void four_tv(View button) {
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            String inputText = "4";
            findChips4(panaList, inputText);
            four.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup4.
     */
    private void findChips4(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips4(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup4.
     */
    private void setChips4(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        // chipGroup4 is made visible right after its first chip is added.
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Moving the chip into chipGroup_top makes it part of the next place_bet_single.
                chipGroup_top.addView(chip);


                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);

                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A closed chip stops counting toward the total once updateTotal runs just
                        // below.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });
    }

    int count5 = 0;
    /**
     * Same flow as one_tv for digit 5. The tapped view arrives as button, which shadows the
     * digit-0 field.
     */
    public void five_tv(View button) {
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            String inputText = "5";
            findChips5(panaList, inputText);
            five.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup5.
     */
    private void findChips5(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips5(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup5.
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
                // The parent is chipGroup5 on the first check change, and chipGroup_top on later
                // ones.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);


                view_pf.setVisibility(View.VISIBLE);
                // Recomputes amount times chip count. With an empty amount field the total is left
                // unchanged.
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

    int count6 = 0;
    /**
     * Same flow as one_tv for digit 6, with chipGroup6 and linearLayout6.
     */
    public void six_tv(View button) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            String inputText = "6";
            findChips6(panaList, inputText);
            six.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup6.
     */
    private void findChips6(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips6(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup6.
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

                // A newly selected pana makes both bids eligible to be sent again on the next tap.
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

    int count7 = 0;
    /**
     * Same flow as one_tv for digit 7, with chipGroup7 and linearLayout7.
     */
    public void seven_tv(View button) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            String inputText = "7";
            findChips7(panaList, inputText);
            seven.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup7.
     */
    private void findChips7(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips7(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup7.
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

                // The close icon is shown together with the close listener installed below.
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

    int count8 = 0;
    /**
     * Same flow as one_tv for digit 8, with chipGroup8 and linearLayout8.
     */
    public void eight_tv(View button) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8++; // increment the count
            linearLayout8.setVisibility(View.VISIBLE);
            String inputText = "8";
            findChips8(panaList, inputText);
            eight.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup8.
     */
    private void findChips8(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips8(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup8.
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

                // The move happens whether the chip was checked or unchecked.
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

    int count9 = 0;
    /**
     * Same flow as one_tv for digit 9, with chipGroup9 and linearLayout9.
     */
    public void nine_tv(View button) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9++; // increment the count
            linearLayout9.setVisibility(View.VISIBLE);
            String inputText = "9";
            findChips9(panaList, inputText);
            nine.setEnabled(false); // disable the button
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * digit is not read; every row becomes a chip in chipGroup9.
     */
    private void findChips9(List<String> panaList, String digit) {

        // Loop through each pana in the list
        for (int i = 0; i < panaList.size(); i++) {

            // Set the chip for the current pana with a listener
            setChips9(panaList.get(i));

        }
    }

    /**
     * Works like setChips1, but the home group is chipGroup9.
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
                        // The total is recomputed after removal, so it drops by one amount per
                        // closed chip.
                        updateTotal();
                    }
                });

            }
        });
    }


    /**
     * Checks, in order, the session, the selection, the amount, the amount's validity, the wallet
     * against the total, and the date. Only then does it build and send the bids.
     */
    public void place_bet_single(View view) {
        // Both texts are parsed before any other check. A wallet text that is not a number stops
        // the bid with a toast; a total text that is not a number throws here.
        Double amountW;
        try {
            amountW = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The total is "0.0" or an integer string, and both parse here.
        Double main_amount = Double.parseDouble(totalTextView.getText().toString());
        String gameType = getGameType();

        // Null means neither session button is checked, for example after findSessionsByDate
        // disabled the one that had been chosen.
        if (gameType == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (chipGroup_top.getChildCount() == 0) {
            Toast.makeText(this, "Please Select Pana", Toast.LENGTH_SHORT).show();
        } else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else {

            // The same check the text watcher applies. The toast on failure says the minimum is 5.
            boolean status = Validations.validateEdt(getAmount());

            if(status){

                // The bet is placed only if the wallet covers the total. A wallet of 100 with a
                // total of 100 goes on.
                if (main_amount > amountW) {
                    Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
                } else {

                    // No item is selected when the dates never loaded, so the bid stops here.
                    Object selectedItem = date_spinner.getSelectedItem();
                    if (selectedItem == null) {
                        Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String selectDate = selectedItem.toString();
                    String gamePrice = getAmount();
                    SharedPreferences preferences = Validations.getSharedPreferences(ActivityRegularAllFigureHalfRedPana.this);
                    // May be null when no id was stored. It is sent as dp_id of both bids.
                    String deposit_id = preferences.getString("sp_emp_id", null);
                    // Safe to parse because validateEdt passed on the same text above.
                    int inpputAmount = Integer.parseInt(gamePrice);
                    // The flag of a bid the server accepted stays set until a pana is added, so a
                    // retry after a refused bid does not send it twice.
                    userBidSP = null;
                    userBidDP = null;

                    ArrayList<String> matchingPanasSP = new ArrayList<>();
                    ArrayList<String> matchingPanasDP = new ArrayList<>();

                    // Split the selected panas into SP and DP lists
                    for (int index = 0; index < chipGroup_top.getChildCount(); index++) {
                        // Trimmed so the text matches list entries exactly.
                        String chipPana = ((Chip) chipGroup_top.getChildAt(index)).getText().toString().trim();

                        // Example: chips 146, 227 and 380 give SP [146, 380] and DP [227].
                        if (spPanaList.contains(chipPana)) {
                            matchingPanasSP.add(chipPana);

                        } else if (dpPanaList.contains(chipPana)) {
                            matchingPanasDP.add(chipPana);
                        }
                    }

                    // One Game per SP pana, each carrying the same per-pana amount as money.
                    if (!matchingPanasSP.isEmpty()) {
                        ArrayList<Game> gameListSP = new ArrayList<>();
                        int totalAmount = 0;
                        for (int j = 0; j < matchingPanasSP.size(); j++) {
                            Game game = new Game();
                            DataF dataFSP = new DataF();
                            dataFSP.setGame(matchingPanasSP.get(j));
                            dataFSP.setMoney(String.valueOf(inpputAmount));
                            game.setDataF(dataFSP);
                            gameListSP.add(game);

                            // Example: 2 SP panas at 10 each give a total of 20. The DP total is
                            // counted separately below.
                            totalAmount += inpputAmount;

                        }
                        userBidSP = new UserBid();
                        userBidSP.setList_game(gameListSP);
                        userBidSP.setDp_id(deposit_id);
                        // Fixed app and game-name strings. The game name is the only field that
                        // tells the SP bid from the DP bid.
                        userBidSP.setApp("ab-games");
                        userBidSP.setGame_name("ALL FIGURE HALF RED PANA-SP");
                        userBidSP.setTotal(String.valueOf(totalAmount));
                        userBidSP.setBazar_name(bid);
                        userBidSP.setDate(selectDate);
                        // Reads the radio buttons again; the value matches gameType checked above.
                        userBidSP.setGame_type(getGameType());
                    }

                    // Built independently, so a selection may produce only a DP bid.
                    if (!matchingPanasDP.isEmpty()) {
                        ArrayList<Game> gameListDP = new ArrayList<>();
                        int totalAmount = 0;
                        for (int k = 0; k < matchingPanasDP.size(); k++) {
                            Game game = new Game();
                            DataF dataFDP = new DataF();
                            dataFDP.setGame(matchingPanasDP.get(k));
                            dataFDP.setMoney(String.valueOf(inpputAmount));
                            game.setDataF(dataFDP);
                            gameListDP.add(game);

                            totalAmount += inpputAmount;

                        }
                        // With only DP panas selected, userBidSP stays null and this bid is the
                        // one sent first.
                        userBidDP = new UserBid();
                        userBidDP.setList_game(gameListDP);
                        userBidDP.setDp_id(deposit_id);
                        userBidDP.setApp("ab-games");
                        userBidDP.setGame_name("ALL FIGURE HALF RED PANA-DP");
                        userBidDP.setTotal(String.valueOf(totalAmount));
                        userBidDP.setBazar_name(bid);
                        userBidDP.setDate(selectDate);
                        userBidDP.setGame_type(getGameType());

                    }

                    // Send the SP bid first, unless it was accepted already; the DP bid follows from
                    // the response
                    if (userBidSP != null && !isSPRequestProcessed) {
                        // The flag is set before the request, so a second tap while it is in
                        // flight skips SP.
                        isSPRequestProcessed = true;

                        viewDialoque.showDialog();
                        playCall(userBidSP, view);
                    } else if (userBidDP != null && !isDPRequestProcessed) {
                        // Reached when there is no SP bid or SP was already accepted. If both were
                        // accepted and no chip was added since, nothing is sent and no toast
                        // appears.
                        isDPRequestProcessed = true;

                        viewDialoque.showDialog();
                        playCall(userBidDP, view);
                    }




                }
            }else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Sends one bid. On a 200 answer it chains the other one, and getJson shows the outcome of the
     * last response or of the first refusal.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String valueString = response.body();
                            try {
                                // Chains the second request only when the first one succeeded. A
                                // rejected response, or the last one in the chain, reaches getJson.
                                if (!new JSONObject(valueString).optString("Code").equals("200")) {
                                    // Only the refused bid's flag is cleared. An SP bid accepted
                                    // earlier in the chain keeps its flag, so a retry sends only
                                    // DP.
                                    markUnsent(userBid);
                                    getJson(valueString);
                                } else if (userBidSP != null && !isSPRequestProcessed) {
                                    // Send another request for the SP list
                                    isSPRequestProcessed = true;
                                    playCall(userBidSP, view);
                                } else if (userBidDP != null && !isDPRequestProcessed) {
                                    // Send another request for the DP list
                                    isDPRequestProcessed = true;
                                    playCall(userBidDP, view);
                                } else {
                                    // Both SP and DP requests are processed, handle the responses
                                    getJson(valueString);
                                }

                            } catch (Exception e) {
                                // A body that is not JSON ends here. The stack trace is printed,
                                // and neither the dialog nor the flags change.
                                e.printStackTrace();
                            }
                        } else {
                            // A 2xx response with no body counts as unsent. The error body's
                            // message, if any, is shown.
                            ActivityRegularAllFigureHalfRedPana.this.call = "no";
                            markUnsent(userBid);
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
                                Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // For a non-2xx status the bid is marked unsent before the error body's
                        // message is shown.
                        markUnsent(userBid);
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure marks this bid unsent, so the next tap sends it again.
                    t.printStackTrace();
                    markUnsent(userBid);
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityRegularAllFigureHalfRedPana.this, "Network error, please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the flag of a bid that did not go through, so the next place bet sends it again.
     * A bid the server accepted before it keeps its flag and is not sent a second time.
     */
    private void markUnsent(UserBid userBid) {
        // Compared by reference. A late callback for a bid object from an earlier tap matches
        // neither field and clears nothing.
        if (userBid == userBidSP) isSPRequestProcessed = false;
        if (userBid == userBidDP) isDPRequestProcessed = false;
    }

    /**
     * Shows the final result. On success the success dialog closes the screen; on refusal the form
     * is reset for another try.
     */
    private void getJson(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optString("Code").equals("200")) {
                // The server's message appears in the success dialog, and its OK button finishes
                // the activity.
                showEmptyDialog(jsonObject.optString("message"));

            } else {
                // Clearing the amount also runs the text watcher, which sets price to 0. The chips
                // in chipGroup_top stay selected.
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
     * Shows value in a popup centred on the window of linearLayout1. data is not read.
     */
    private void showPopUp(String value, DataLin data) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_window, null);
        Button btnClosePopup = (Button) customView.findViewById(R.id.closePopupBtn);
        TextView textView_popUP = (TextView) customView.findViewById(R.id.pop_uptext);

        textView_popUP.setText(value);
        popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The popup is dismissed first, then the message is repeated as a toast before the
                // screen closes.
                initClear(value);
            }
        });

    }

    private void initClear(String value) {

        Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
        // finish runs 300 ms later on the thread that created the Handler, giving the toast time
        // to appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
    /**
     * Open is tested first, so it wins if both buttons are checked. With neither checked the
     * result is null.
     */
    private String getGameType() {
        String gametype = null;
        if (openRadioButton.isChecked()) {
            gametype = "Open";
        } else if (closeRadioButton.isChecked()) {
            gametype = "Close";
        }
        return gametype;
    }

    /**
     * Re-reads the stored id and reloads the wallet, showing the progress dialog again.
     */
    public void update(View view) {
        SharedPreferences preferences = Validations.getSharedPreferences(this);
        String dpId = preferences.getString("sp_emp_id", null);
        getWallet(dpId);
    }

    public void clear_text_single(View view) {
        // Setting empty text runs the text watcher, which sets price to 0 and the total to "0.0".
        amountEditText.setText("");

    }

    public String getAmount() {
        // Trimmed, so place_bet_single's equals("") check also catches a field holding only
        // spaces.
        return amountEditText.getText().toString().trim();
    }
}
