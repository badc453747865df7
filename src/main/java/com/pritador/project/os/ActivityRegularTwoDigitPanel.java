/*
 * Runs a betting form for one market, named by the "bid" intent extra: it loads that market's
 * dates and the wallet balance, turns entered digits into panna rows through a server lookup, and
 * places those rows as bids. Each lookup reply adds its new rows to data_list, which drives the
 * count and total, and to sp_data_list, dp_data_list or tp_data_list by the kind the reply gave
 * them. On place bet, each kind list is split by each row's own Open or Close type into as many as
 * six UserBid objects. These are sent one at a time in a fixed order, and each accepted reply
 * sends the next. Six flags record which bids went through, so a retry sends only the rest;
 * clearing the form or adding rows resets the flags.
 */
package com.pritador.project.os;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.RegularChoicePanna;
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

public class ActivityRegularTwoDigitPanel extends AppCompatActivity {
    /**
     * txt_bids shows the row count and txt_total the money sum. Only updateBids writes them, and
     * clear_triple resets both to "0". place_bet_triple parses txt_total as the amount to compare
     * with the wallet.
     */
    private TextView txt_bids;
    private TextView txt_total;
    /**
     * Holds the intent extra "bid". It is shown as the screen title, passed to getDates, and set
     * as the bazar name on every UserBid built here.
     */
    String bid;
    private String open;
    PopupWindow popupWindow;
    private TextView app_bar_tv;
    private ArrayAdapter<String> arrayAdapter;
    private RecyclerView rvTwoDigitPanel;
    RegularChoicePannaAdapter regularChoicePannaAdapter;

    ArrayList<UserBid> list_Bids = new ArrayList<>();
    ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled by getData from the dates reply, in reply order. findSessionsByDate searches it each
     * time a date is picked in date_sp.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    private Spinner date_sp;
    private String close;
    private String name;
    private TextView walletTv;
    /**
     * Set by initialize before any request. Every call this screen makes goes through it: dates,
     * wallet, the panel lookup and the bids.
     */
    private RetroApi retroApi;
    String call = "no";
    CoordinatorLayout linearLayout1;
    double input_a;
    double input_b;
    double input_c;
    double input_d;
    double input_e;
    double input_f;
    double input_g;
    double input_h;
    double input_i;
    double input_j;
    EditText amountEditText, edtSPMotor;
    String left_digit = "";
    String right_digit = "";
    String middle_digit = "";
    private double price;
    /**
     * Every row now in the form, in the order added. updateBids totals it, and place_bet_triple
     * refuses to go on while it is empty.
     */
    ArrayList<RegularChoicePanna> data_list = new ArrayList<>();
    /**
     * Rows grouped by the kind the lookup reply gave them. place_bet_triple builds bids only from
     * these three lists, so each row in data_list also sits in one of them.
     */
    ArrayList<RegularChoicePanna> sp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> dp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> tp_data_list = new ArrayList<>();
    /**
     * Bids of the current placement, one per kind and session. A field is null when that kind and
     * session have no rows. markUnsent compares a finished bid against these fields by reference.
     */
    UserBid userSPCloseBid;
    UserBid userSPOpenBid;
    UserBid userDPCloseBid;
    UserBid userDPOpenBid;
    UserBid userTPCloseBid;
    UserBid userTPOpenBid;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton;
    private RadioButton closeRadioButton;
    /**
     * Each flag is true once its bid has been sent and not refused, until clear_triple or new
     * rows. playCall checks these flags so the same bid is never sent twice.
     */
    boolean isSPCloseRequestProcessed;
    boolean isSPOpenRequestProcessed;
    boolean isDPOpenRequestProcessed;
    boolean isDPCloseRequestProcessed;
    boolean isTPOpenRequestProcessed;
    boolean isTPCloseRequestProcessed;
    private TextView zeroTextView;
    private TextView oneTextView;
    private TextView twoTextView;
    private TextView threeTextView;
    private TextView fourTextView;
    private TextView fiveTextView;
    private TextView sixTextView;
    private TextView sevenTextView;
    private TextView eightTextView;
    private TextView nineTextView;
    /**
     * Loading dialog shown before requests and hidden in their callbacks.
     */
    ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_two_digit_panel);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(ActivityRegularTwoDigitPanel.this);
        amountEditText = (EditText) findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvTwoDigitPanel = findViewById(R.id.rvTwoDigitPanel);
        // initComponent looks up the other views, creates retroApi, and starts the wallet and
        // dates requests. The dates arrive asynchronously, so the listener below is in place
        // before SeTDates sets the adapter and the first selection is reported.
        initComponent();
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorWhite));
                String datesResponses1 = adapterView.getItemAtPosition(i).toString();
                findSessionsByDate(datesResponses, datesResponses1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Hides the loader, then shows a dialog with the server message after a bid chain succeeds.
     * Its OK button reloads the wallet balance and then empties the form, which also clears the
     * six sent flags, before the dialog closes.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();

        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);


        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //setting the view of the builder to our custom view that we already inflated

        builder.setView(dialogView);

        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Back presses and outside taps do not close it, so the dialog only goes away through OK,
        // which runs the refresh and the reset.
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update only starts the wallet request. clear_triple then empties the rows and
                // resets the flags, so the next placement sends every bid again.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });

    }


    /**
     * Sets the Open and Close radios for the chosen date. A session whose game type is the literal
     * text "NULL" gets the error color and is disabled and unchecked. Any other value makes it
     * green and enabled. Every entry with a matching date is applied in turn, so with repeated
     * dates the last one decides; with no match the radios keep their state. For example, an entry
     * with game_type1 "NULL" leaves only Close selectable, so getGameType returns "Close" or null.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {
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
                    closeRadioButton.setChecked(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    private void initComponent() {
        Context context = ActivityRegularTwoDigitPanel.this;
        SharedPreferences prefs = Validations.getSharedPreferences(context);
        // May be null when nothing is stored, in which case getWallet sends no request and
        // walletTv keeps its layout text.
        String sp_emp_id = prefs.getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
        radioGroup = findViewById(R.id.radio_group_r_triple);
        openRadioButton = findViewById(R.id.open_rd_triple);
        closeRadioButton = findViewById(R.id.close_rd_triple);
        zeroTextView = findViewById(R.id.zero_tv_triple);
        oneTextView = findViewById(R.id.one_tv_triple);
        linearLayout1 = findViewById(R.id.coordinate_l_triple);
        twoTextView = findViewById(R.id.two_tv_triple);
        threeTextView = findViewById(R.id.three_tv_triple);
        fourTextView = findViewById(R.id.four_tv_triple);
        fiveTextView = findViewById(R.id.five_tv_triple);
        sixTextView = findViewById(R.id.six_tv_triple);
        sevenTextView = findViewById(R.id.seven_tv_triple);
        eightTextView = findViewById(R.id.eight_tv_triple);
        nineTextView = findViewById(R.id.nine_tv_triple);
        app_bar_tv = (TextView) findViewById(R.id.text_v_game_app_triple);
        app_bar_tv.setText(bid);
        date_sp = (Spinner) findViewById(R.id.city_spinner_architech_triple);
        walletTv = findViewById(R.id.text_v_wallet_triple);
        // initialize must run before getWallet and initDate, because both use retroApi.
        initialize();
        getWallet(sp_emp_id);
        initDate(bid);

    }


    /**
     * Requests the dates for this market. A successful body goes to getData. An empty body or an
     * HTTP error shows the "message" field of the error body. A transport failure shows "Date Not
     * Found!".
     */
    private void initDate(String bid) {
        try {
            Call<String> stringCall = retroApi.getDates(bid);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responseBody = response.body();
                            try {
                                getData(responseBody);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                // With no error body the text "{}" is parsed. It has no "message",
                                // so getString throws a JSONException, which is caught and logged,
                                // and no toast appears.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        try {
                            viewDialoque.hideDialog();
                            // A missing error body or one without "message" ends in the catch, so
                            // only the loader is hidden.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    throwable.printStackTrace();
                    Toast.makeText(ActivityRegularTwoDigitPanel.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads "Code" with optString, so both the text "200" and the number 200 match. Each data
     * element must have date, game_type1 and game_type2. Otherwise getString throws, the catch
     * ends parsing, entries already added stay in datesResponses, and sendToDates is not reached.
     */
    private void getData(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String code = jsonObject.optString("Code");
            String message = jsonObject.optString("message");

            if (code.equals("200")) {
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
                Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each date in order, so spinner position i matches datesResponses index i. With no
     * dates it shows a toast and sets no adapter; getSelectedItem then stays null, and
     * place_bet_triple stops with "Date Not Found!".
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {

        ArrayList<String> categories = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                categories.add(datesResponses.get(i).getDate1());
            }
            SeTDates(categories);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Setting the adapter selects the first date, which fires onItemSelected and so sets the
     * radios for that date.
     */
    private void SeTDates(ArrayList<String> categories) {
        // Creating adapter for spinner
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, categories);
        // Drop down layout style - list view with radio button
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        // attaching data adapter to spinner
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * Only an id that Validations.isValidString accepts starts a request. The loader shown here is
     * hidden at the start of every reply and on failure in initCallWallet.
     */
    private void getWallet(String sp_emp_id) {

        if (Validations.isValidString(sp_emp_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(sp_emp_id);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initCallWallet(String sp_emp_id) {

        try {
            Call<String> stringCall = retroApi.getWallet(sp_emp_id);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden first so every reply, whatever its branch, closes the loader before
                    // parsing.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responseBody = response.body();
                            try {
                                wallet(responseBody);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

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
                            Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    viewDialoque.hideDialog();
                    throwable.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads "data" as text, so a numeric balance such as 250 arrives as "250". A "Code" other than
     * "200" only shows the server message and leaves walletTv as it was.
     */
    private void wallet(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String code = jsonObject.optString("Code");
            String message = jsonObject.optString("message");
            if (code.equals("200")) {
                String data = jsonObject.optString("data");
                sendToWallet(data);

            } else {
                Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * walletTv always shows the returned text, even an empty one, and only text that passes
     * isValidString is saved under "sp_wallet". place_bet_triple parses walletTv, so a non-numeric
     * value there stops placement with the wallet toast.
     */
    private void sendToWallet(String data) {
        walletTv.setText(data);
        Context context = ActivityRegularTwoDigitPanel.this;
        if (Validations.isValidString(data)) {
            SharedPreferences prefs = Validations.getSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sp_wallet", data);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();

        }


    }

    private void initialize() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // The service interface comes from the Retrofit instance that SSLPinning.getRetrofit
        // returns, and every request on this screen uses it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }


    //go back
    public void back(View view) {
        finish();
    }


    /**
     * Whitespace-only text counts as empty because of the trim.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Checks the form, builds UserBid objects from the three kind lists, and sends the first one
     * not yet accepted. Every check that fails shows a toast and leaves all six bids null, so the
     * send block at the end finds nothing to send.
     */
    public void place_bet_triple(View view) {
        // A wallet view text that is not a number shows a toast and stops. parseDouble throws
        // NumberFormatException if the total view holds text that is not a number. clear_triple
        // resets the total to "0" for this reason.
        Double w;
        try {
            w = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double t = Double.parseDouble(txt_total.getText().toString());

        // Drop bids left over from an earlier placement. The flags of bids the server accepted
        // stay set until clear_triple or new rows, so a retry after a refused bid does not send
        // those twice.
        userSPOpenBid = userSPCloseBid = userDPOpenBid = userDPCloseBid = userTPOpenBid = userTPCloseBid = null;

        if (getGameType() == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else {
            // At least two digit characters are needed, the same rule the lookup uses. The session
            // and amount checks read the form as it is now, while each row keeps the amount and
            // session it was added with.
            if (getDigitPannel().length() < 2) {
                Toast.makeText(this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();
            } else if (getAmount().equals("")) {
                Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            } else if (!Validations.validateEdt(getAmount())) {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            } else {
                // Rows come only from a lookup reply, so a form whose digits were typed but never
                // looked up stops here.
                if (data_list.isEmpty()) {
                    Toast.makeText(this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
                } else {
                    // The total must not exceed the wallet balance. For example, a wallet of 100
                    // with a total of 100 is accepted.
                    if (t > w) {
                        Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
                    } else if (date_sp.getSelectedItem() == null) {
                        Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                    } else {
                        String date = date_sp.getSelectedItem().toString();
                        SharedPreferences prefs = Validations.getSharedPreferences(this);
                        // The stored employee id becomes dp_id on every bid; it may be null if
                        // nothing is stored.
                        String dp_id = prefs.getString("sp_emp_id", null);
                        // Worked case: SP rows 123 Open 10, 124 Open 10 and 125 Close 20 give an
                        // SP Open bid of two games totalling 20 and an SP Close bid of one game
                        // totalling 20.
                        if (!sp_data_list.isEmpty()) {
                            ArrayList<Game> list_openSp = new ArrayList<>();
                            ArrayList<Game> list_closeSp = new ArrayList<>();
                            for (int i = 0; i < sp_data_list.size(); i++) {
                                RegularChoicePanna regularChoicePanna = sp_data_list.get(i);
                                //Now creating a Game object.
                                Game game = new Game();
                                DataF dataF = new DataF();
                                dataF.setGame(regularChoicePanna.getPanna());
                                dataF.setMoney(regularChoicePanna.getMoney());
                                game.setDataF(dataF);
                                // Only the exact text "Open" goes to the open list; any other game
                                // type lands in the close list.
                                if (regularChoicePanna.getGameType().equals("Open")) {
                                    list_openSp.add(game);
                                } else {
                                    list_closeSp.add(game);
                                }
                            }
                            int total_openSp = 0;
                            int total_closeSp = 0;
                            // Each row's money must parse with Integer.parseInt, and the sum goes
                            // to the bid as text. A parse error here is not caught in this method.
                            for (int i = 0; i < sp_data_list.size(); i++) {
                                if (sp_data_list.get(i).getGameType().equals("Open")) {
                                    total_openSp = total_openSp + Integer.parseInt(sp_data_list.get(i).getMoney());
                                } else {
                                    total_closeSp = total_closeSp + Integer.parseInt(sp_data_list.get(i).getMoney());
                                }
                            }
                            // A bid is built only for a session with rows. A kind with only Close
                            // rows leaves its Open bid null, and the send order skips it.
                            if (!list_openSp.isEmpty()) {
                                // All bids of one press share dp_id, the app text, the market and
                                // the chosen date. The game name carries the kind as its suffix,
                                // and the game type is the session.
                                userSPOpenBid = new UserBid();
                                userSPOpenBid.setList_game(list_openSp);
                                userSPOpenBid.setDp_id(dp_id);
                                userSPOpenBid.setApp("ab-games");
                                userSPOpenBid.setGame_name("TWO DIGIT PANEL-SP");
                                userSPOpenBid.setTotal(String.valueOf(total_openSp));
                                userSPOpenBid.setBazar_name(bid);
                                userSPOpenBid.setDate(date);
                                userSPOpenBid.setGame_type("Open");
                            }
                            if (!list_closeSp.isEmpty()) {
                                userSPCloseBid = new UserBid();
                                userSPCloseBid.setList_game(list_closeSp);
                                userSPCloseBid.setDp_id(dp_id);
                                userSPCloseBid.setApp("ab-games");
                                userSPCloseBid.setGame_name("TWO DIGIT PANEL-SP");
                                userSPCloseBid.setTotal(String.valueOf(total_closeSp));
                                userSPCloseBid.setBazar_name(bid);
                                userSPCloseBid.setDate(date);
                                userSPCloseBid.setGame_type("Close");
                            }

                        }
                        // Same grouping and totals as the SP block, applied to DP rows.
                        if (!dp_data_list.isEmpty()) {
                            ArrayList<Game> list_openDP = new ArrayList<>();
                            ArrayList<Game> list_closeDP = new ArrayList<>();
                            for (int i = 0; i < dp_data_list.size(); i++) {
                                RegularChoicePanna regularChoicePanna = dp_data_list.get(i);
                                //Now creating a Game object.
                                Game game = new Game();
                                DataF dataF = new DataF();
                                dataF.setGame(regularChoicePanna.getPanna());
                                dataF.setMoney(regularChoicePanna.getMoney());
                                game.setDataF(dataF);
                                if (regularChoicePanna.getGameType().equals("Open")) {
                                    list_openDP.add(game);
                                } else {
                                    list_closeDP.add(game);
                                }
                            }
                            int total_openDP = 0;
                            int total_closeDP = 0;
                            for (int i = 0; i < dp_data_list.size(); i++) {
                                if (dp_data_list.get(i).getGameType().equals("Open")) {
                                    total_openDP = total_openDP + Integer.parseInt(dp_data_list.get(i).getMoney());
                                } else {
                                    total_closeDP = total_closeDP + Integer.parseInt(dp_data_list.get(i).getMoney());
                                }
                            }
                            if (!list_openDP.isEmpty()) {
                                userDPOpenBid = new UserBid();
                                userDPOpenBid.setList_game(list_openDP);
                                userDPOpenBid.setDp_id(dp_id);
                                userDPOpenBid.setApp("ab-games");
                                userDPOpenBid.setGame_name("TWO DIGIT PANEL-DP");
                                userDPOpenBid.setTotal(String.valueOf(total_openDP));
                                userDPOpenBid.setBazar_name(bid);
                                userDPOpenBid.setDate(date);
                                userDPOpenBid.setGame_type("Open");
                            }
                            if (!list_closeDP.isEmpty()) {
                                userDPCloseBid = new UserBid();
                                userDPCloseBid.setList_game(list_closeDP);
                                userDPCloseBid.setDp_id(dp_id);
                                userDPCloseBid.setApp("ab-games");
                                userDPCloseBid.setGame_name("TWO DIGIT PANEL-DP");
                                userDPCloseBid.setTotal(String.valueOf(total_closeDP));
                                userDPCloseBid.setBazar_name(bid);
                                userDPCloseBid.setDate(date);
                                userDPCloseBid.setGame_type("Close");
                            }
                        }
                        // Same grouping as the SP block, applied to TP rows.
                        if (!tp_data_list.isEmpty()) {
                            ArrayList<Game> list_openTP = new ArrayList<>();
                            ArrayList<Game> list_closeTP = new ArrayList<>();
                            for (int i = 0; i < tp_data_list.size(); i++) {
                                RegularChoicePanna regularChoicePanna = tp_data_list.get(i);
                                //Now creating a Game object.
                                Game game = new Game();
                                DataF dataF = new DataF();
                                dataF.setGame(regularChoicePanna.getPanna());
                                dataF.setMoney(regularChoicePanna.getMoney());
                                game.setDataF(dataF);
                                if (regularChoicePanna.getGameType().equals("Open")) {
                                    list_openTP.add(game);
                                } else {
                                    list_closeTP.add(game);
                                }
                            }
                            int total_openTP = 0;
                            int total_closeTP = 0;
                            // Here the Open rows' money adds up in total_closeTP and the Close
                            // rows' in total_openTP. Each sum is then set on the bid of its own
                            // session: total_closeTP on the Open bid and total_openTP on the Close
                            // bid.
                            for (int i = 0; i < tp_data_list.size(); i++) {
                                if (tp_data_list.get(i).getGameType().equals("Open")) {
                                    total_closeTP = total_closeTP + Integer.parseInt(tp_data_list.get(i).getMoney());
                                } else {
                                    total_openTP = total_openTP + Integer.parseInt(tp_data_list.get(i).getMoney());
                                }
                            }
                            if (!list_openTP.isEmpty()) {
                                userTPOpenBid = new UserBid();
                                userTPOpenBid.setList_game(list_openTP);
                                userTPOpenBid.setDp_id(dp_id);
                                userTPOpenBid.setApp("ab-games");
                                userTPOpenBid.setGame_name("TWO DIGIT PANEL-TP");
                                userTPOpenBid.setTotal(String.valueOf(total_closeTP));
                                userTPOpenBid.setBazar_name(bid);
                                userTPOpenBid.setDate(date);
                                userTPOpenBid.setGame_type("Open");
                            }
                            if (!list_closeTP.isEmpty()) {
                                userTPCloseBid = new UserBid();
                                userTPCloseBid.setList_game(list_closeTP);
                                userTPCloseBid.setDp_id(dp_id);
                                userTPCloseBid.setApp("ab-games");
                                userTPCloseBid.setGame_name("TWO DIGIT PANEL-TP");
                                userTPCloseBid.setTotal(String.valueOf(total_openTP));
                                userTPCloseBid.setBazar_name(bid);
                                userTPCloseBid.setDate(date);
                                userTPCloseBid.setGame_type("Close");
                            }
                        }
                    }
                }
            }
        }
        // Send order is fixed: SP Open, SP Close, DP Open, DP Close, TP Open, TP Close, leaving out
        // bids already accepted. The flag is set before the call so the callback moves on to the
        // next bid.
        if (userSPOpenBid != null && !isSPOpenRequestProcessed) {
            isSPOpenRequestProcessed = true;
            // The loader stays up for the whole chain. playCall hides it on a refused or failed
            // bid, and showEmptyDialog or getJson hides it at the end. When every built bid is
            // already flagged, no branch runs and the press does nothing visible.
            viewDialoque.showDialog();
            playCall(userSPOpenBid, view);

        } else if (userSPCloseBid != null && !isSPCloseRequestProcessed) {
            isSPCloseRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userSPCloseBid, view);

        } else if (userDPOpenBid != null && !isDPOpenRequestProcessed) {
            isDPOpenRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userDPOpenBid, view);

        } else if (userDPCloseBid != null && !isDPCloseRequestProcessed) {
            isDPCloseRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userDPCloseBid, view);

        } else if (userTPOpenBid != null && !isTPOpenRequestProcessed) {
            isTPOpenRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userTPOpenBid, view);

        } else if (userTPCloseBid != null && !isTPCloseRequestProcessed) {
            isTPCloseRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userTPCloseBid, view);

        }

    }

    /**
     * Sends one bid. A successful, non-empty reply with a "Code" of "200" sends the next unsent
     * bid in the same fixed order. Any other reply ends the chain, and this bid and the remaining
     * ones are sent by the next place bet.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            // The UserBid is sent and the reply is read as text, to be parsed here as JSON.
            Call<String> stringCall = retroApi.getUserBitss(userBid);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // A reply whose "Code" is not "200" ends the chain in getJson,
                                // which shows the error toast. Otherwise the next unsent bid is
                                // sent, and the reply to the last bid in the chain reaches getJson
                                // and opens the thank-you dialog.
                                if (!new JSONObject(response.body()).optString("Code").equals("200")) {
                                    markUnsent(userBid);
                                    getJson(response.body());
                                } else if (userSPOpenBid != null && !isSPOpenRequestProcessed) {
                                    isSPOpenRequestProcessed = true;
                                    playCall(userSPOpenBid, view);
                                } else if (userSPCloseBid != null && !isSPCloseRequestProcessed) {
                                    isSPCloseRequestProcessed = true;
                                    playCall(userSPCloseBid, view);
                                } else if (userDPOpenBid != null && !isDPOpenRequestProcessed) {
                                    isDPOpenRequestProcessed = true;
                                    playCall(userDPOpenBid, view);
                                } else if (userDPCloseBid != null && !isDPCloseRequestProcessed) {
                                    isDPCloseRequestProcessed = true;
                                    playCall(userDPCloseBid, view);
                                } else if (userTPOpenBid != null && !isTPOpenRequestProcessed) {
                                    isTPOpenRequestProcessed = true;
                                    playCall(userTPOpenBid, view);
                                } else if (userTPCloseBid != null && !isTPCloseRequestProcessed) {
                                    isTPCloseRequestProcessed = true;
                                    playCall(userTPCloseBid, view);
                                } else {
                                    String responseBody = response.body();
                                    getJson(responseBody);
                                }

                            } catch (Exception ex) {
                                // A body that is not JSON lands here. The loader is hidden, this
                                // bid's flag stays set, and no message is shown.
                                viewDialoque.hideDialog();
                                ex.printStackTrace();
                            }
                        } else {
                            // An empty body counts as not accepted. The flag is cleared so the
                            // next place bet sends this bid again, and the error body's message is
                            // shown if it has one.
                            ActivityRegularTwoDigitPanel.this.call = "no";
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
                                Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // An HTTP error also clears this bid's flag, and the chain stops without
                        // sending the remaining bids.
                        markUnsent(userBid);
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // A transport failure clears the flag and hides the loader but shows no toast.
                    markUnsent(userBid);
                    viewDialoque.hideDialog();
                    throwable.printStackTrace();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the flag of a bid that did not go through, so the next place bet sends it again.
     * Bids the server accepted before it keep their flags and are not sent a second time.
     */
    private void markUnsent(UserBid userBid) {
        // Matching is by reference (==), so only the field that holds this same object has its
        // flag cleared. The other fields keep theirs.
        if (userBid == userSPOpenBid) isSPOpenRequestProcessed = false;
        if (userBid == userSPCloseBid) isSPCloseRequestProcessed = false;
        if (userBid == userDPOpenBid) isDPOpenRequestProcessed = false;
        if (userBid == userDPCloseBid) isDPCloseRequestProcessed = false;
        if (userBid == userTPOpenBid) isTPOpenRequestProcessed = false;
        if (userBid == userTPCloseBid) isTPCloseRequestProcessed = false;
    }

    /**
     * Last step of a chain, or of a bid the server refused. Code "200" shows the thank-you dialog
     * with the server message. Any other code hides the loader, clears list_dataG and the amount
     * field, and shows the message. The rows and the kind lists stay as they are, so place bet can
     * be pressed again.
     */
    private void getJson(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String code = jsonObject.optString("Code");
            String message = jsonObject.optString("message");

            if (code.equals("200")) {
                showEmptyDialog(message);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            viewDialoque.hideDialog();
            e.printStackTrace();
        }

    }

    /**
     * Shows a full-width popup centered over linearLayout1, titled "Triple Patti" and showing the
     * message. OK dismisses it and passes the message to initClear.
     */
    private void showPopUp(String message) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.my_dialogue, null);
        Button buttonOk = (Button) popupView.findViewById(R.id.buttonOk);
        ImageView image_v_show_pop_up = (ImageView) popupView.findViewById(R.id.image_v_show_pop_up);
        TextView textView = popupView.findViewById(R.id.success_text_dialogue);
        TextView textView1 = popupView.findViewById(R.id.text_success_id);
        textView.setText("Triple Patti");
        textView1.setVisibility(View.VISIBLE);
        textView1.setText(message);
        buttonOk.setVisibility(View.VISIBLE);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });


    }


    /**
     * Clears the amount field and list_dataG and shows the message. After 300 ms it opens
     * DashBoard.
     */
    private void initClear(String message) {
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // A Handler made with no arguments posts to the calling thread's looper, which is the main
        // thread when OK's click calls this.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(ActivityRegularTwoDigitPanel.this, DashBoard.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing DashBoard in the task comes to the
                // front and the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        }, 300);


    }

    /**
     * Open is tested first. Null means no session is chosen, which both the lookup check and place
     * bet refuse with the same toast.
     */
    private String getGameType() {
        if (openRadioButton.isChecked()) {
            return "Open";
        } else if (closeRadioButton.isChecked()) {
            return "Close";
        } else {
            return null;
        }
    }

    /**
     * Resets the form to its starting state: both text fields, all four row lists, the adapter's
     * rows once it exists, the six sent flags, and both counters. The "0" matters because
     * place_bet_triple parses txt_total. The built UserBid objects stay until the next press
     * replaces them.
     */
    public void clear_triple(View view) {
        edtSPMotor.setText("");
        amountEditText.setText("");
        data_list.clear();
        sp_data_list.clear();
        dp_data_list.clear();
        tp_data_list.clear();
        isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;
        if (regularChoicePannaAdapter != null) {
            regularChoicePannaAdapter.reset();
        }
        txt_total.setText("0");
        txt_bids.setText("0");
    }

    /**
     * Reloads the wallet balance using the stored employee id, as initComponent does at start.
     */
    public void update(View view) {
        Context context = ActivityRegularTwoDigitPanel.this;
        SharedPreferences prefs = Validations.getSharedPreferences(context);
        String sp_emp_id = prefs.getString("sp_emp_id", null);
        getWallet(sp_emp_id);
    }

    /**
     * Trimmed, so surrounding spaces never reach the validation or the rows.
     */
    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    public String getDigitPannel() {
        return edtSPMotor.getText().toString().trim();
    }

    /**
     * Checks that a session is chosen, that there are at least two digit characters, and that
     * Validations.validateEdt accepts the amount (its toast asks for at least 5). Only then does
     * it ask the server to expand the digits. Unlike place_bet_triple, it has no separate
     * empty-amount check.
     */
    public void getTwoDigitPanelValidation(View view) {
        if (getGameType() == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else {
            if (getDigitPannel().length() < 2) {
                Toast.makeText(this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();
            } else {
                if (!Validations.validateEdt(getAmount())) {
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                } else {
                    getTwoDigitPanel();
                }
            }
        }
    }

    private void getTwoDigitPanel() {
        try {
            viewDialoque.showDialog();
            // This local Call named call hides the String field of the same name inside this
            // method.
            Call<String> call = retroApi.twoDigitPannel(getDigitPannel());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden before any branch, so each reply closes the loader whatever it holds.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responseBody = response.body();
                            try {
                                parseTwoDigitPanelResponse(responseBody);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            viewDialoque.hideDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Turns a lookup reply into rows. The reply must have a "data" object; if it does not,
     * getJSONObject throws and the catch drops the whole reply with no toast. Each of the SP, DP
     * and TP arrays is optional, and a missing one adds no rows.
     */
    private void parseTwoDigitPanelResponse(String responseBody) {
        try {
            ArrayList<RegularChoicePanna> regularChoicePannaslist = new ArrayList<>();
            JSONObject responseObject = new JSONObject(responseBody);
            JSONObject dataObject = responseObject.getJSONObject("data");
            JSONArray spArray = dataObject.optJSONArray("SP");
            JSONArray dpArray = dataObject.optJSONArray("DP");
            JSONArray tpArray = dataObject.optJSONArray("TP");
            if (spArray != null) {
                for (int i = 0; i < spArray.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    regularChoicePanna.setPanna(spArray.getString(i));
                    // Each row takes the amount and session selected now, so rows from separate
                    // lookups can carry different amounts and sessions.
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    // contains uses RegularChoicePanna equality. A row equal to one already in its
                    // kind list is skipped, so only rows new to their list reach this batch.
                    if (!sp_data_list.contains(regularChoicePanna)) {
                        regularChoicePannaslist.add(regularChoicePanna);
                        sp_data_list.add(regularChoicePanna);
                    }
                }
            }
            if (dpArray != null) {
                for (int i = 0; i < dpArray.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    regularChoicePanna.setPanna(dpArray.getString(i));
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    if (!dp_data_list.contains(regularChoicePanna)) {
                        regularChoicePannaslist.add(regularChoicePanna);
                        dp_data_list.add(regularChoicePanna);
                    }
                }
            }
            if (tpArray != null) {
                for (int i = 0; i < tpArray.length(); i++) {
                    RegularChoicePanna motorChoicePanna = new RegularChoicePanna();
                    motorChoicePanna.setPanna(tpArray.getString(i));
                    motorChoicePanna.setMoney(getAmount());
                    motorChoicePanna.setGameType(getGameType());
                    if (!tp_data_list.contains(motorChoicePanna)) {
                        regularChoicePannaslist.add(motorChoicePanna);
                        tp_data_list.add(motorChoicePanna);
                    }
                }
            }
            // An empty batch covers both a reply with no arrays and one whose rows are all already
            // present.
            if (regularChoicePannaslist.isEmpty()) {
                Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            } else {
                // New rows make a new placement, so every bet in the form is sent again.
                isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;
                data_list.addAll(regularChoicePannaslist);
                // The adapter is built once, with the first batch, and attached to the list. Later
                // batches are passed to setDataList.
                if (regularChoicePannaAdapter == null) {
                    regularChoicePannaAdapter = new RegularChoicePannaAdapter(this, regularChoicePannaslist);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rvTwoDigitPanel.setLayoutManager(mLayoutManager);
                    rvTwoDigitPanel.setAdapter(regularChoicePannaAdapter);
                } else {
                    regularChoicePannaAdapter.setDataList(regularChoicePannaslist);
                }
                // The counters are recomputed over all of data_list, not only this batch. For
                // example, three new rows at amount 10 on an empty form give bids 3 and total 30.
                updateBids(data_list, null, null, null);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes the row count and money total from the list it is given. When panna is set, it
     * first builds a probe row from panna, money and gameType, removes the first equal row from
     * each kind list, and makes data_list's contents match the given list. A null panna, as
     * parseTwoDigitPanelResponse passes, skips all of that.
     */
    public void updateBids(ArrayList<RegularChoicePanna> regularChoicePannaslist, String panna, String money, String gameType) {
        if (panna != null) {
            RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
            regularChoicePanna.setPanna(panna);
            regularChoicePanna.setMoney(money);
            regularChoicePanna.setGameType(gameType);
            // Check if the item exists in sp_data_list and remove it
            if (sp_data_list.contains(regularChoicePanna)) {
                sp_data_list.remove(regularChoicePanna);
            }

            // Check if the item exists in dp_data_list and remove it
            if (dp_data_list.contains(regularChoicePanna)) {
                dp_data_list.remove(regularChoicePanna);
            }

            // Check if the item exists in tp_data_list and remove it
            if (tp_data_list.contains(regularChoicePanna)) {
                tp_data_list.remove(regularChoicePanna);
            }
            data_list.clear();
            data_list.addAll(regularChoicePannaslist);
        }
        int bids = regularChoicePannaslist.size();
        int total = 0;
        for (int i = 0; i < regularChoicePannaslist.size(); i++) {
            // Each money must parse as an int. For example, rows with money 10, 10 and 20 give
            // bids 3 and total 40.
            total = total + Integer.parseInt(regularChoicePannaslist.get(i).getMoney());
        }
        txt_total.setText(String.valueOf(total));
        txt_bids.setText(String.valueOf(bids));
    }


}
