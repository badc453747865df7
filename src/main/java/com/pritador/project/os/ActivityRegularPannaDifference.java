/*
 * Runs a betting screen where the user picks a date, an Open or Close session, digits and an
 * amount, then places the resulting bids. On creation it reads the intent extras, builds the API
 * client, loads the wallet balance and the list of dates, and each date chosen in the spinner
 * enables or disables the two session buttons. Each request for digits asks the server for
 * matching entries under the keys SP, DP and TP, and adds them to the row lists and the running
 * totals. Placing a bet groups those rows into up to six UserBid objects, by kind and session, and
 * sends them one at a time through playCall. The six bid fields, their six flags and the row lists
 * are shared by these steps, and a successful placement ends in a dialog that refreshes the wallet
 * and clears the form.
 */
package com.pritador.project.os;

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

/**
 * A single activity holds both the form state and the network callbacks. All Retrofit callbacks
 * here update views and fields directly, on the thread where Retrofit delivers them.
 */
public class ActivityRegularPannaDifference extends AppCompatActivity {

    /**
     * walletTv shows the balance as plain text, and place_bet_triple parses it back as a double.
     * txt_total and txt_bids hold the integer sum and the count of the rows in data_list.
     */
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView,
            sixTextView, sevenTextView, eightTextView, nineTextView, walletTv, txt_bids, txt_total;
    private RadioButton openRadioButton, closeRadioButton;

    private TextView   app_bar_tv;
    private double price;
    private String open, close, name;
    private Spinner date_sp;
    private RadioGroup radioGroup;
    CoordinatorLayout linearLayout1;
    /**
     * Progress dialog that is shown before the wallet, digits and bid requests, and hidden by
     * their callbacks or error paths.
     */
    ViewDialoque viewDialoque;
    PopupWindow popupWindow;
    /**
     * Market identifier from the intent extra "bid". It is the app bar title, the argument of the
     * dates request and the bazar_name of every UserBid.
     */
    String  bid;

    /**
     * Assigned in initialize, which initComponent calls before any request is made, so every
     * request method depends on initComponent having run.
     */
    private RetroApi retroApi;
    private ArrayAdapter<String> arrayAdapter;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled by getData from the dates response, in server order. findSessionsByDate scans it by
     * the date text shown in the spinner.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();

    String call = "no";
    String left_digit = "";
    String right_digit = "";
    String middle_digit = "";
    double input_a, input_b, input_c,
            input_d, input_e, input_f,
            input_g, input_h, input_i, input_j;

    EditText amountEditText;

/**
 * Every row currently in the form, accumulated across digit requests. updateBids sums its money
 * for the totals, and place_bet_triple only checks that it is not empty.
 */
ArrayList<RegularChoicePanna> data_list = new ArrayList<>();
    /**
     * Per-kind row lists that place_bet_triple turns into bids. Their contains and remove calls
     * use RegularChoicePanna's equals, so what counts as a duplicate row depends on that class.
     */
    ArrayList<RegularChoicePanna> sp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> dp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> tp_data_list = new ArrayList<>();

    /**
     * Created on the first response that adds rows, and reused after that. It stays null until
     * then, which is why clear_triple checks it first.
     */
    RegularChoicePannaAdapter regularChoicePannaAdapter;

    private RecyclerView rvSPMotor;
    EditText edtSPMotor;

    /**
     * Rebuilt on each place bet. A field left null means there were no rows of that kind for that
     * session, and the send chain skips it.
     */
    UserBid userSPOpenBid;
    UserBid userSPCloseBid;
    UserBid userDPOpenBid;
    UserBid userDPCloseBid;
    UserBid userTPOpenBid;
    UserBid userTPCloseBid;

    /**
     * A true flag means the matching bid's request has already been started and was not
     * refused. clear_triple and new rows reset them.
     */
    boolean isSPOpenRequestProcessed;
    boolean isSPCloseRequestProcessed;
    boolean isDPOpenRequestProcessed;
    boolean isDPCloseRequestProcessed;
    boolean isTPOpenRequestProcessed;
    boolean isTPCloseRequestProcessed;

    /**
     * Views are looked up, then initComponent runs, and only then is the spinner listener
     * attached, because date_sp is first assigned inside initComponent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panna_difference);

        getSupportActionBar().hide();

        viewDialoque = new ViewDialoque(this);
        amountEditText = findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvSPMotor = findViewById(R.id.rvSPMotor);

        initComponent();

        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The spinner's first child is the view showing the selected item, and it is
                // recoloured white on each selection.
                TextView text_color = (TextView) adapterView.getChildAt(0);
                text_color.setTextColor(ActivityRegularPannaDifference.this.getResources().getColor(R.color.colorWhite));

                // The selected item is the date text, not a user name. It is matched against
                // getDate1 of each loaded entry.
                String username = adapterView.getItemAtPosition(pos).toString();
                findSessionsByDate(datesResponses, username);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    /**
     * Shown after a bid response with Code "200". It cannot be dismissed by tapping outside, so
     * the OK button is the only way to close it.
     */
    private void showEmptyDialog(String message) {
        // The progress dialog from the bid chain is closed first, so it does not stay over the
        // result.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);


        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);

        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-fetching the wallet shows the balance after the bids, and clear_triple
                // empties the rows and resets the send flags, so the same rows cannot be placed
                // again from this form.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Enables a session button only when the selected date offers that session. The literal text
     * "NULL" in game_type1 or game_type2 marks it as unavailable. For example, an entry with
     * game_type1 "NULL" and any other game_type2 leaves Open red, disabled and unchecked, and
     * Close green and enabled.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String sname) {


        for (DatesResponse datesResponse : datesResponses) {
            // If no entry matches, both buttons keep their last state. If several entries share
            // the date, each is applied in turn, so the last one decides.
            if (datesResponse.getDate1().equals(sname)) {

                // A disabled button is also unchecked, so getGameType cannot return a session that
                // the chosen date does not offer.
                if (datesResponse.getGameType1().equals("NULL")){
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                }else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }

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

    private void initComponent() {
        // The employee id may be null when nothing is stored. getWallet then skips the request,
        // and place bets carry that null as dp_id.
        String id_emp = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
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
        app_bar_tv = findViewById(R.id.text_v_game_app_triple);
        app_bar_tv.setText(bid);
        date_sp = findViewById(R.id.city_spinner_architech_triple);

        walletTv = findViewById(R.id.text_v_wallet_triple);


        // This must come before getWallet and initDate, since both use retroApi.
        initialize();
        getWallet(id_emp);

        initDate(bid);


    }

    /**
     * Requests the available dates for the market. A successful body goes to getData, which fills
     * the spinner. Error bodies are read as JSON, and their "message" is shown as a toast.
     */
    private void initDate(String bid) {

        try {

            Call<String> call = retroApi.getDates(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A success status with a body goes to getData. A success status with no body,
                    // or a non-success status, falls through to the error-body handling below.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String results = response.body();
                            try {
                                getData(results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // initDate never shows the progress dialog itself. Hiding it here
                            // closes the one that getWallet may have opened.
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
                                Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure only shows a toast, so the spinner stays empty and
                    // place_bet_triple stops with "Date Not Found!".
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularPannaDifference.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses a body shaped like
     * {"Code":"200","data":[{"date":...,"game_type1":...,"game_type2":...}]} into DatesResponse
     * entries, and then fills the spinner.
     */
    private void getData(String results) {


        try {

            JSONObject mainObj = new JSONObject(results);
            int seq = 0;
            String string2 = "200";
            // optString returns "" when Code is absent, so a body without it takes the else branch
            // and shows its "message" as a toast.
            if (mainObj.optString("Code").equals(string2)) {
                JSONArray jsonArray = mainObj.getJSONArray("data");
                // getString throws when an entry lacks one of the three keys. Entries before it
                // stay in datesResponses, but sendToDates is skipped, so the spinner stays empty.
                for (seq = 0; seq < jsonArray.length(); ++seq) {
                    DatesResponse OnjectItem = new DatesResponse();
                    JSONObject dataobj = jsonArray.getJSONObject(seq);
                    String date = dataobj.getString("date");
                    String game_type1 = dataobj.getString("game_type1");
                    String game_type2 = dataobj.getString("game_type2");

                    OnjectItem.setDate1(date);
                    OnjectItem.setGameType1(game_type1);
                    OnjectItem.setGameType2(game_type2);

                    datesResponses.add(OnjectItem);

                }

                // The whole accumulated list is passed on, so a second call would list the earlier
                // dates again.
                sendToDates(datesResponses);
            } else {
                Toast.makeText(this, "" + mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each entry's date text, in order, into the spinner's item list. Position i in the
     * spinner is the date of entry i.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {

        ArrayList<String> dateNames = new ArrayList<>();
        int x = 0;
        // The size check guards the do-while, which would otherwise read index 0 of an empty list.
        if (datesResponses.size() > 0) {
            do {
                dateNames.add(datesResponses.get(x).getDate1());
                ++x;
            } while (x < datesResponses.size());

            SeTDates(dateNames);


        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Installs the date list in the spinner with its own item and dropdown layouts. Each later
     * selection runs findSessionsByDate.
     */
    private void SeTDates(ArrayList<String> dateNames) {

        arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, dateNames);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);

    }

    /**
     * The progress dialog is shown only when a request is made, and the wallet callback hides it
     * on any response or failure.
     */
    private void getWallet(String id_emp) {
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
     * Fetches the balance for the employee id. Every response path and onFailure hide the dialog
     * that getWallet showed.
     */
    private void initCallWallet(String id_emp) {

        try {

            Call<String> call = retroApi.getWallet(id_emp);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is hidden before the status is checked, so it closes on every
                    // response, whatever the status.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String results = response.body();
                            try {
                                wallet(results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            viewDialoque.hideDialog();

                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
     * Reads the balance from a body shaped like {"Code":"200","data":...}. optString turns a
     * numeric data value into its text, and a missing value into "".
     */
    private void wallet(String results) {

        try {

            JSONObject mainObj = new JSONObject(results);

            String string2 = "200";
            if (mainObj.optString("Code").equals(string2)) {

                String balance = mainObj.optString("data");

                sendToWallet(balance);


            } else {
                Toast.makeText(this, "" + mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the balance and stores it under "sp_wallet" in the shared preferences.
     */
    private void sendToWallet(String balance) {

        // The text is set before validation, so an invalid balance still replaces the old one.
        // place_bet_triple then fails to parse it and stops.
        walletTv.setText(balance);

        if (Validations.isValidString(balance)) {

            SharedPreferences prefss = Validations.getSharedPreferences(this);
            SharedPreferences.Editor edittor = prefss.edit();
            edittor.putString("sp_wallet", balance);
            edittor.apply();
            edittor.commit();

        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Sets up retroApi, which every request in this activity goes through.
     */
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        String BASE_URL = "https://games.example/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // The API interface comes from SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }


    /**
     * Closes this screen without saving anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Returns true for empty or whitespace-only text, since the text is trimmed first.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Checks the form, splits the rows into up to six bids, and starts sending the first bid whose
     * flag is not yet set.
     */
    public void place_bet_triple(View view) {

        // This id is copied into each bid as dp_id without being checked here.
        String id_emp = Validations.getSharedPreferences(this).getString("sp_emp_id", null);


        // Both values are parsed before any validation runs. A walletTv text that is not a number
        // shows a toast and stops; txt_total must already hold numeric text. clear_triple sets
        // txt_total to "0" for this reason.
        Double walletDD;
        try {
            walletDD = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double totalDD = Double.parseDouble(txt_total.getText().toString());
        // The flags of bids the server accepted stay set until clear_triple or new rows, so a
        // retry after a refused bid does not send those twice.
        userSPOpenBid = userSPCloseBid = userDPOpenBid = userDPCloseBid = userTPOpenBid = userTPCloseBid = null;

        // The checks run in this order, and the first failure shows its message and stops. The
        // order is: Open/Close chosen, digits entered, amount entered, amount accepted by
        // validateEdt, at least one panna added, total not above wallet, and a date loaded.
        String game_type = getGameType();
        if (game_type == null) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (getPannaDifference().isEmpty()) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();

        } else if (getAmount().equals("")) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else if(data_list.isEmpty()){
            Toast.makeText(ActivityRegularPannaDifference.this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
        } else if (totalDD > walletDD){
            Toast.makeText(ActivityRegularPannaDifference.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (date_sp.getSelectedItem() == null) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }else {
            // The spinner item is the same date text that getData stored from the server.
            String date = date_sp.getSelectedItem().toString();
            // The game name gets a suffix of "-SP", "-DP" or "-TP", so each kind is sent as its
            // own named game.
            String game_name = "PANA DIFFRENCE";

            // Rows are split by the session stored on each row when it was added, not by the
            // button checked now. For example, SP rows 123/10/Open, 145/20/Close and 167/5/Open
            // give an Open bid with games 123 and 167 and total 15, and a Close bid with game 145
            // and total 20.
            if (!sp_data_list.isEmpty()) {
                ArrayList<Game> arrayList_open_SP = new ArrayList<>();
                ArrayList<Game> arrayList_close_SP = new ArrayList<>();

                for (int i = 0; i < sp_data_list.size(); i++) {

                    RegularChoicePanna data = sp_data_list.get(i);
                    Game game = new Game();
                    DataF dataObj = new DataF();
                    dataObj.setGame(data.getPanna());
                    dataObj.setMoney(data.getMoney());
                    game.setDataF(dataObj);

                    // Any game type other than exactly "Open" goes to the Close list.
                    if (data.getGameType().equals("Open")) {
                        arrayList_open_SP.add(game);
                    } else {
                        arrayList_close_SP.add(game);
                    }

                }

                int total_open = 0;
                int total_close = 0;
                for (int i = 0; i < sp_data_list.size(); i++) {
                    if (sp_data_list.get(i).getGameType().equals("Open")) {
                        // The money text must be an integer, because parseInt throws
                        // NumberFormatException on text such as "10.5".
                        total_open += Integer.parseInt(sp_data_list.get(i).getMoney());
                    } else {
                        total_close += Integer.parseInt(sp_data_list.get(i).getMoney());
                    }
                }

                // A bid object is created only when its list has at least one game, so an empty
                // session leaves its field null and the send chain skips it.
                if (!arrayList_open_SP.isEmpty()) {
                    userSPOpenBid = new UserBid();
                    userSPOpenBid.setList_game(arrayList_open_SP);
                    userSPOpenBid.setDp_id(id_emp);
                    userSPOpenBid.setApp("ab-games");
                    userSPOpenBid.setGame_name(game_name + "-SP");
                    userSPOpenBid.setTotal(String.valueOf(total_open));
                    userSPOpenBid.setBazar_name(bid);
                    userSPOpenBid.setDate(date);
                    userSPOpenBid.setGame_type("Open");
                }

                if (!arrayList_close_SP.isEmpty()) {
                    userSPCloseBid = new UserBid();
                    userSPCloseBid.setList_game(arrayList_close_SP);
                    userSPCloseBid.setDp_id(id_emp);
                    userSPCloseBid.setApp("ab-games");
                    userSPCloseBid.setGame_name(game_name + "-SP");
                    userSPCloseBid.setTotal(String.valueOf(total_close));
                    userSPCloseBid.setBazar_name(bid);
                    userSPCloseBid.setDate(date);
                    userSPCloseBid.setGame_type("Close");
                }
            }

            // Same grouping and totals as the SP block, for the DP rows.
            if (!dp_data_list.isEmpty()) {
                ArrayList<Game> arrayList_open_DP = new ArrayList<>();
                ArrayList<Game> arrayList_close_DP = new ArrayList<>();

                for (int i = 0; i < dp_data_list.size(); i++) {

                    RegularChoicePanna data = dp_data_list.get(i);
                    Game game = new Game();
                    DataF dataObj = new DataF();
                    dataObj.setGame(data.getPanna());
                    dataObj.setMoney(data.getMoney());
                    game.setDataF(dataObj);

                    if (data.getGameType().equals("Open")) {
                        arrayList_open_DP.add(game);
                    } else {
                        arrayList_close_DP.add(game);
                    }

                }

                int total_open = 0;
                int total_close = 0;
                for (int i = 0; i < dp_data_list.size(); i++) {
                    if (dp_data_list.get(i).getGameType().equals("Open")) {
                        total_open += Integer.parseInt(dp_data_list.get(i).getMoney());
                    } else {
                        total_close += Integer.parseInt(dp_data_list.get(i).getMoney());
                    }
                }

                if (!arrayList_open_DP.isEmpty()) {
                    userDPOpenBid = new UserBid();
                    userDPOpenBid.setList_game(arrayList_open_DP);
                    userDPOpenBid.setDp_id(id_emp);
                    userDPOpenBid.setApp("ab-games");
                    userDPOpenBid.setGame_name(game_name + "-DP");
                    userDPOpenBid.setTotal(String.valueOf(total_open));
                    userDPOpenBid.setBazar_name(bid);
                    userDPOpenBid.setDate(date);
                    userDPOpenBid.setGame_type("Open");
                }

                if (!arrayList_close_DP.isEmpty()) {
                    userDPCloseBid = new UserBid();
                    userDPCloseBid.setList_game(arrayList_close_DP);
                    userDPCloseBid.setDp_id(id_emp);
                    userDPCloseBid.setApp("ab-games");
                    userDPCloseBid.setGame_name(game_name + "-DP");
                    userDPCloseBid.setTotal(String.valueOf(total_close));
                    userDPCloseBid.setBazar_name(bid);
                    userDPCloseBid.setDate(date);
                    userDPCloseBid.setGame_type("Close");
                }
            }

            // Same grouping and totals as the SP block, for the TP rows.
            if (!tp_data_list.isEmpty()) {
                ArrayList<Game> arrayList_open_TP = new ArrayList<>();
                ArrayList<Game> arrayList_close_TP = new ArrayList<>();

                for (int i = 0; i < tp_data_list.size(); i++) {

                    RegularChoicePanna data = tp_data_list.get(i);
                    Game game = new Game();
                    DataF dataObj = new DataF();
                    dataObj.setGame(data.getPanna());
                    dataObj.setMoney(data.getMoney());
                    game.setDataF(dataObj);

                    if (data.getGameType().equals("Open")) {
                        arrayList_open_TP.add(game);
                    } else {
                        arrayList_close_TP.add(game);
                    }

                }

                int total_open = 0;
                int total_close = 0;
                for (int i = 0; i < tp_data_list.size(); i++) {
                    if (tp_data_list.get(i).getGameType().equals("Open")) {
                        total_open += Integer.parseInt(tp_data_list.get(i).getMoney());
                    } else {
                        total_close += Integer.parseInt(tp_data_list.get(i).getMoney());
                    }
                }

                if (!arrayList_open_TP.isEmpty()) {
                    userTPOpenBid = new UserBid();
                    userTPOpenBid.setList_game(arrayList_open_TP);
                    userTPOpenBid.setDp_id(id_emp);
                    userTPOpenBid.setApp("ab-games");
                    userTPOpenBid.setGame_name(game_name + "-TP");
                    userTPOpenBid.setTotal(String.valueOf(total_open));
                    userTPOpenBid.setBazar_name(bid);
                    userTPOpenBid.setDate(date);
                    userTPOpenBid.setGame_type("Open");
                }

                if (!arrayList_close_TP.isEmpty()) {
                    userTPCloseBid = new UserBid();
                    userTPCloseBid.setList_game(arrayList_close_TP);
                    userTPCloseBid.setDp_id(id_emp);
                    userTPCloseBid.setApp("ab-games");
                    userTPCloseBid.setGame_name(game_name + "-TP");
                    userTPCloseBid.setTotal(String.valueOf(total_close));
                    userTPCloseBid.setBazar_name(bid);
                    userTPCloseBid.setDate(date);
                    userTPCloseBid.setGame_type("Close");
                }
            }

            // send the first prepared bid not yet accepted; playCall chains the remaining ones
            if (userSPOpenBid != null && !isSPOpenRequestProcessed) {
                // The flag is set before the request starts, so the chain in playCall and a later
                // place bet both skip this bid unless markUnsent clears the flag again.
                isSPOpenRequestProcessed = true;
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
    }

    /**
     * Sends one bid and, on each successful response with a body and Code "200", starts the next
     * bid in the fixed order SP Open, SP Close, DP Open, DP Close, TP Open, TP Close. Only one
     * request is in flight at a time, and the progress dialog stays up until the chain ends.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            // On each response, the callback reads the six bid fields and flags as they are at
            // that moment, not as they were when the chain started.
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            try {

                                // send the next bid that has not been sent yet, otherwise handle the result
                                String bidResult = response.body();
                                // For example, with only SP Open and DP Close prepared: SP Open
                                // returns Code "200", so the null fields are skipped and DP Close
                                // is sent. If DP Close then returns another Code, its flag is
                                // cleared and getJson shows the message. A later place bet sends
                                // only DP Close.
                                if (!new JSONObject(bidResult).optString("Code").equals("200")) {
                                    markUnsent(userBid);
                                    getJson(bidResult);
                                } else if(userSPOpenBid != null && !isSPOpenRequestProcessed){
                                    isSPOpenRequestProcessed = true;
                                    playCall(userSPOpenBid,view);
                                } else if(userSPCloseBid != null && !isSPCloseRequestProcessed){
                                    isSPCloseRequestProcessed = true;
                                    playCall(userSPCloseBid,view);
                                } else if(userDPOpenBid != null && !isDPOpenRequestProcessed){
                                    isDPOpenRequestProcessed = true;
                                    playCall(userDPOpenBid,view);
                                } else if(userDPCloseBid != null && !isDPCloseRequestProcessed){
                                    isDPCloseRequestProcessed = true;
                                    playCall(userDPCloseBid,view);
                                } else if(userTPOpenBid != null && !isTPOpenRequestProcessed){
                                    isTPOpenRequestProcessed = true;
                                    playCall(userTPOpenBid,view);
                                } else if(userTPCloseBid != null && !isTPCloseRequestProcessed){
                                    isTPCloseRequestProcessed = true;
                                    playCall(userTPCloseBid,view);
                                } else {
                                    // Only the body of the last bid in the chain, or of a refused
                                    // one, is handed to getJson. Earlier responses are checked for
                                    // success, a non-null body and Code "200" before the next bid
                                    // goes out.
                                    String results = response.body();
                                    getJson(results);
                                }

                            } catch (Exception e) {
                                // A body that is not valid JSON ends the chain here and hides the
                                // dialog.
                                viewDialoque.hideDialog();
                                e.printStackTrace();
                            }

                        } else {
                            // A success status with no body counts as not sent. The flag is
                            // cleared, and the chain stops with the error body's message.
                            ActivityRegularPannaDifference.this.call = "no";
                            markUnsent(userBid);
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
                                Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A non-success response ends the chain here, so this bid and any bids
                        // not yet sent stay unsent.
                        markUnsent(userBid);
                        // The dialog is hidden twice on this path, and a second hide has no
                        // further effect on the chain.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure clears this bid's flag and ends the chain, with no
                    // toast.
                    markUnsent(userBid);
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag of a bid that did not go through, so the next place bet sends it again.
     * Bids the server accepted before it keep their flags and are not sent a second time.
     */
    private void markUnsent(UserBid userBid) {
        // Matching is by object identity, so only the exact object the request was built from is
        // matched. If place_bet_triple has rebuilt the fields since then, a late callback for an
        // old bid clears no flag.
        if (userBid == userSPOpenBid) isSPOpenRequestProcessed = false;
        if (userBid == userSPCloseBid) isSPCloseRequestProcessed = false;
        if (userBid == userDPOpenBid) isDPOpenRequestProcessed = false;
        if (userBid == userDPCloseBid) isDPCloseRequestProcessed = false;
        if (userBid == userTPOpenBid) isTPOpenRequestProcessed = false;
        if (userBid == userTPCloseBid) isTPCloseRequestProcessed = false;
    }

    /**
     * Handles the last bid response. Code "200" opens the result dialog, and any other Code clears
     * only the amount and shows the server message, so the rows stay for a retry.
     */
    private void getJson(String results) {

        try {

            JSONObject mainObj = new JSONObject(results);

            String string2 = "200";
            // A body without Code gives "" here, so it is treated as a refusal.
            if (mainObj.optString("Code").equals(string2)) {

                showEmptyDialog(mainObj.optString("message"));

            } else {
                // This clears list_dataG and the amount field, but leaves the row lists, totals
                // and flags as they are.
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                Toast.makeText(this, mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            viewDialoque.hideDialog();
            e.printStackTrace();
        }


    }

    /**
     * Builds a full-width popup centred over the coordinator layout. Its OK button dismisses it
     * and runs initClear with the same message.
     */
    private void showPopUp(final String message) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.my_dialogue, null);

        Button buttonPopup = (Button) customView.findViewById(R.id.buttonOk);
        ImageView image_v_show_pop_up = (ImageView) customView.findViewById(R.id.image_v_show_pop_up);

        TextView success_text_dialogue = (TextView) customView.findViewById(R.id.success_text_dialogue);
        TextView text_success_id = (TextView) customView.findViewById(R.id.text_success_id);

        // The heading is always "Triple Patti", and only the message line changes.
        success_text_dialogue.setText("Triple Patti");
        text_success_id.setVisibility(View.VISIBLE);
        text_success_id.setText(message);

        buttonPopup.setVisibility(View.VISIBLE);
        // create the popup window
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindow
                = new PopupWindow(customView, width, height);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window token
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        // dismiss the popup window when the button is clicked
        buttonPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

    /**
     * Clears the amount, shows the message and then opens DashBoard. CLEAR_TOP with NEW_TASK
     * closes the screens above an existing DashBoard instance.
     */
    private void initClear(final String message) {

        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The dashboard opens after 300 milliseconds, and this screen is not finished here.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityRegularPannaDifference.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 300);

    }

    /**
     * Returns "Open" or "Close" from the radio buttons, or null when neither is checked.
     */
    private String getGameType() {
        String type = null;
        // Open is tested first, so if both were checked, Open would win.
        if (openRadioButton.isChecked())
            type = "Open";
        else if (closeRadioButton.isChecked())
            type = "Close";

        return type;
    }

    /**
     * Resets the form for a new placement. It can be called from the layout with a view, or with
     * null from the result dialog.
     */
    public void clear_triple(View vieww) {
        edtSPMotor.setText("");
        amountEditText.setText("");

        data_list.clear();
        sp_data_list.clear();
        dp_data_list.clear();
        tp_data_list.clear();
        isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;

        if(regularChoicePannaAdapter != null){
            regularChoicePannaAdapter.reset();
        }

        // The total is reset to "0" rather than "", so place_bet_triple can still parse it.
        txt_total.setText("0");
        txt_bids.setText("0");
    }

    /**
     * Refreshes the wallet balance. The progress dialog and the request only happen when a valid
     * employee id is stored.
     */
    public void update(View vieww) {

        String id_emp = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        getWallet(id_emp);

    }

    /**
     * Returns the amount text trimmed, so "" means nothing was entered.
     */
    public String getAmount() {
        String amount = amountEditText.getText().toString().trim();
        return amount;
    }

    /**
     * Returns the trimmed digit text that is sent to the server as the digits to look up.
     */
    public String getPannaDifference() {
        String rate = edtSPMotor.getText().toString().trim();
        return rate;
    }

    /**
     * Runs the first checks of place_bet_triple before asking the server for the digits. There is
     * no separate empty-amount check, so an empty amount reaches validateEdt directly.
     */
    public void getPannaDifferenceValidation(View view) {

        String game_type = getGameType();
        if (game_type == null) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (getPannaDifference().isEmpty()) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();

        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(ActivityRegularPannaDifference.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else {
            getPannaDifferenceApi();
        }

    }

    /**
     * Sends the digit text and passes a successful body to parsePannaDifferenceApiResponse. Error
     * bodies are read as JSON for a "message" toast.
     */
    private void getPannaDifferenceApi() {
        try {
            // The dialog is shown before the request is queued, and the catch below hides it if
            // queuing throws.
            viewDialoque.showDialog();
            // The digits are read again here, at send time, and the parser reads the amount and
            // session at response time, so edits made in between apply.
            Call<String> call = retroApi.getPannaDifference(getPannaDifference());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String results = response.body();
                            try {
                                parsePannaDifferenceApiResponse(results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");

                        }
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularPannaDifference.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Turns the server's lists into rows, each with the current amount and session, and keeps only
     * those not already in the matching kind list. The new rows are added to data_list and the
     * adapter, and the totals are recomputed.
     */
    private void parsePannaDifferenceApiResponse(String results) {
        RegularChoicePanna data;
        try {
            ArrayList<RegularChoicePanna> bidsData = new ArrayList<>();
            JSONObject mainObj = new JSONObject(results);
            // A body without a "data" object throws here, and the catch below means nothing is
            // added.
            JSONObject dataObj = mainObj.getJSONObject("data");

            // optJSONArray returns null for an absent key, so a response may hold any subset of
            // SP, DP and TP.
            JSONArray spJSONArray = dataObj.optJSONArray("SP");
            JSONArray dpJSONArray = dataObj.optJSONArray("DP");
            JSONArray tpJSONArray = dataObj.optJSONArray("TP");

            if(spJSONArray != null){
                for (int i = 0; i < spJSONArray.length(); i++){
                    data = new RegularChoicePanna();
                    data.setPanna(spJSONArray.getString(i));
                    data.setMoney(getAmount());
                    data.setGameType(getGameType());
                    // For example, with amount "10", Open checked, SP ["128","137"] and DP
                    // ["118"]: if sp_data_list already holds a row equal to 128/10/Open, bidsData
                    // becomes 137 and 118, and only those two rows are added.
                    if (!sp_data_list.contains(data)) {
                        bidsData.add(data);
                        sp_data_list.add(data);
                    }
                }
            }

            if(dpJSONArray != null){
                for (int i = 0; i < dpJSONArray.length(); i++){
                    data = new RegularChoicePanna();
                    data.setPanna(dpJSONArray.getString(i));
                    data.setMoney(getAmount());
                    data.setGameType(getGameType());
                    if (!dp_data_list.contains(data)) {
                        bidsData.add(data);
                        dp_data_list.add(data);
                    }
                }
            }

            if(tpJSONArray != null){
                for (int i = 0; i < tpJSONArray.length(); i++){
                    data = new RegularChoicePanna();
                    data.setPanna(tpJSONArray.getString(i));
                    data.setMoney(getAmount());
                    data.setGameType(getGameType());
                    if (!tp_data_list.contains(data)) {
                        bidsData.add(data);
                        tp_data_list.add(data);
                    }
                }
            }

            // Empty means the response had no entries, or every entry was already in its list.
            if(bidsData.isEmpty()){
                Toast.makeText(this,"Please enter valid digits",Toast.LENGTH_SHORT).show();
            } else {

                // data_list accumulates across requests, while bidsData holds only this response's
                // new entries.
                // New rows make a new placement, so every bet in the form is sent again.
                isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;
                data_list.addAll(bidsData);

                // The adapter is created with only the rows new in this response. How setDataList
                // merges them with the rows it already shows is up to the adapter.
                if(regularChoicePannaAdapter == null){
                    regularChoicePannaAdapter = new RegularChoicePannaAdapter(this, bidsData);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rvSPMotor.setLayoutManager(mLayoutManager);
                    rvSPMotor.setAdapter(regularChoicePannaAdapter);
                }else {
                    regularChoicePannaAdapter.setDataList(bidsData);
                }

                // With a null panna, updateBids only recomputes the count and total from the
                // accumulated data_list.
                updateBids(data_list,null,null,null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the bid count and money total from bidsData. A non-null panna also removes that
     * row: the matching row is dropped from whichever kind list holds it, and data_list is
     * replaced with bidsData.
     */
    public void updateBids(ArrayList<RegularChoicePanna> bidsData, String panna, String money, String gameType) {

        // The removed row is rebuilt from panna, money and game type, so the lists find it only if
        // their equals matches on these values.
        if(panna != null){
            RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
            regularChoicePanna.setPanna(panna);
            regularChoicePanna.setMoney(money);
            regularChoicePanna.setGameType(gameType);
            // remove deletes only the first equal element, so one call takes out one matching row.
            if(sp_data_list.contains(regularChoicePanna)){
                sp_data_list.remove(regularChoicePanna);
            }
            if(dp_data_list.contains(regularChoicePanna)){
                dp_data_list.remove(regularChoicePanna);
            }
            if(tp_data_list.contains(regularChoicePanna)){
                tp_data_list.remove(regularChoicePanna);
            }

            // data_list takes bidsData as the new full row set, so the caller must pass the
            // remaining rows, not just the removed one.
            data_list.clear();
            data_list.addAll(bidsData);
        }

        // For example, rows with money "10", "10" and "20" give 3 bids and a total of 40. Text
        // that is not an integer makes parseInt throw.
        int bids = bidsData.size();
        int total = 0;
        for (int i = 0; i < bidsData.size(); i++) {
            total += Integer.parseInt(bidsData.get(i).getMoney());
        }

        txt_total.setText(String.valueOf(total));
        txt_bids.setText(String.valueOf(bids));

    }
}
