/*
 * Builds a list of choice-panna bets from three entered digits and the checked SP, DP and TP
 * boxes, then submits them as up to three UserBidStarLine requests. onCreate reads the intent
 * extras and fetches the wallet balance through retroApi, which initComponent sets up first.
 * getChoicePannaPattiValidation sends the digits to the server. parseChoicePannaPattiResponse
 * turns the returned SP, DP and TP arrays into rows in the per-type lists and data_list, and
 * updateBids recomputes the bid count and total. place_bet_triple checks the form against the
 * wallet, builds one bid per non-empty type list and hands them to playCall, which sends them one
 * after another and uses the three processed flags to skip bids already accepted. After a success,
 * the dialog's OK button refreshes the wallet and clears the form.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.pritador.project.os.pojo.StarLineChoicePanna;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.pojo.UserBidStarLine;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class ActivityStarLineChoicePanna extends AppCompatActivity {
    private RadioButton openRadioButton, closeRadioButton;
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView, walletTv,
            app_bar_tv;
    CoordinatorLayout linearLayout1;
    private RetroApi retroApi;
    private RadioGroup radioGroup;
    private Spinner spinner_date,spinner_left_digit,spinner_middle_digit,spinner_right_digit;
    /**
     * bid comes from the "bid" extra; it is shown in the app bar and sent as bazar_name. time
     * comes from the "time" extra; it is shown in txt_time and sent with every bid.
     */
    String bid, time;
    private String open, close, name;
    /**
     * initComponent replaces this with the "status" extra before onCreate reads it to decide
     * whether today is offered as a bid date.
     */
    String status = "";
    ViewDialoque viewDialoque;
    private TextView txt_total, txt_bids;
    TextView txt_time;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    StarLineChoicePannaAdapter starLineChoicePannaAdapter;
    private RecyclerView rvChoicePanna;
    private CheckBox cbSP,cbDP,cbTP;
    private TextView txt_left_digit,txt_middle_digit,txt_right_digit;
    List<String> left_digit_list=new ArrayList<>();
    List<String> middle_digit_list=new ArrayList<>();
    List<String> right_digit_list=new ArrayList<>();
    EditText amountEditText;
    EditText etLeftDigit,etMiddleDigit,etRightDigit;
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;
    private double price;
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    String call = "no";
    PopupWindow popupWindow;
    /**
     * Hold the text last picked in each digit spinner, including the "Select Digit" placeholder at
     * index 0, and mirror it into the matching label. The server request reads the EditTexts
     * instead.
     */
    String left_digit="",right_digit="",middle_digit="";
    /**
     * Every row on screen across all three types, in the order added. updateBids sums its money
     * values into txt_total and counts it into txt_bids.
     */
    ArrayList<StarLineChoicePanna> data_list=new ArrayList<>();
    /**
     * Rows per type, and these are what place_bet_triple sends. parseChoicePannaPattiResponse adds
     * a panna to a list only if the list does not already contain an equal item.
     */
    ArrayList<StarLineChoicePanna> sp_data_list=new ArrayList<>();
    ArrayList<StarLineChoicePanna> dp_data_list=new ArrayList<>();
    ArrayList<StarLineChoicePanna> tp_data_list=new ArrayList<>();
    /**
     * Bid dates offered in spinner_date, formatted as yyyy-MM-dd. It holds tomorrow, with today
     * placed before it when the status allows.
     */
    ArrayList<String> lists_date=new ArrayList<>();
    RadioButton radio_btn_sp,radio_btn_dp,radio_btn_tp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_choice_panna);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        txt_time = findViewById(R.id.txt_time);
        spinner_left_digit = findViewById(R.id.spinner_left_digit);
        spinner_middle_digit = findViewById(R.id.spinner_middle_digit);
        spinner_right_digit = findViewById(R.id.spinner_right_digit);
        txt_left_digit = findViewById(R.id.txt_left_digit);
        txt_middle_digit = findViewById(R.id.txt_middle_digit);
        txt_right_digit = findViewById(R.id.txt_right_digit);
        amountEditText = findViewById(R.id.amountEditText);
        etLeftDigit = findViewById(R.id.etLeftDigit);
        etMiddleDigit = findViewById(R.id.etMiddleDigit);
        etRightDigit = findViewById(R.id.etRightDigit);

        radio_btn_tp=findViewById(R.id.radio_btn_tp);
        radio_btn_sp=findViewById(R.id.radio_btn_sp);
        radio_btn_dp=findViewById(R.id.radio_btn_dp);
        rvChoicePanna=findViewById(R.id.rvChoicePanna);

        cbSP=findViewById(R.id.cbSP);
        cbDP=findViewById(R.id.cbDP);
        cbTP=findViewById(R.id.cbTP);

        // Index 0 of each digit list is a placeholder. The left and middle lists offer 1 to 9, and
        // the right list offers 0 to 9.
        left_digit_list.add("Select Digit");
        left_digit_list.add("1");
        left_digit_list.add("2");
        left_digit_list.add("3");
        left_digit_list.add("4");
        left_digit_list.add("5");
        left_digit_list.add("6");
        left_digit_list.add("7");
        left_digit_list.add("8");
        left_digit_list.add("9");

        middle_digit_list.add("Select Digit");
        middle_digit_list.add("1");
        middle_digit_list.add("2");
        middle_digit_list.add("3");
        middle_digit_list.add("4");
        middle_digit_list.add("5");
        middle_digit_list.add("6");
        middle_digit_list.add("7");
        middle_digit_list.add("8");
        middle_digit_list.add("9");
        right_digit_list.add("Select Digit");
        right_digit_list.add("0");
        right_digit_list.add("1");
        right_digit_list.add("2");
        right_digit_list.add("3");
        right_digit_list.add("4");
        right_digit_list.add("5");
        right_digit_list.add("6");
        right_digit_list.add("7");
        right_digit_list.add("8");
        right_digit_list.add("9");
        // This must run before txt_time.setText and the date spinner setup. It reads time and
        // status from the intent and binds spinner_date, so without it time is still null and
        // spinner_date is null when its adapter is set.
        initComponent();
        txt_time.setText(time);
        Calendar now = Calendar.getInstance();
        //today's date
        Date startDate = now.getTime();

        //tomorrow's date
        now.add(Calendar.DAY_OF_YEAR, 1);
        Date futureDate = now.getTime();

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        now.add(Calendar.DAY_OF_YEAR, 2);

        String strStartDate = formatter.format(startDate);
        String strFutureDate = formatter.format(futureDate);

        // If status contains "Running For Today", the spinner lists today first and then tomorrow.
        // Otherwise it lists tomorrow only, so the first selected date is tomorrow.
        if (status.contains("Running For Today")) {
            lists_date.add(strStartDate);
        }
        lists_date.add(strFutureDate);
        ArrayAdapter<String> spinnerArrayAdapter_game = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, lists_date);
        spinnerArrayAdapter_game.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_date.setAdapter(spinnerArrayAdapter_game);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, left_digit_list);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_left_digit.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAdapterM = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, middle_digit_list);
        spinnerArrayAdapterM.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_middle_digit.setAdapter(spinnerArrayAdapterM);

        ArrayAdapter<String> spinnerArrayAdapterR = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, right_digit_list);
        spinnerArrayAdapterR.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_right_digit.setAdapter(spinnerArrayAdapterR);

        // All three listeners only copy the chosen text into a field and its label. Picking a
        // digit here changes nothing in the request that getChoicePannaPatti sends.
        spinner_right_digit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                String Selecteddata = adapterView.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + Selecteddata);
                right_digit = Selecteddata;
                txt_right_digit.setText(right_digit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_middle_digit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                String Selecteddata = adapterView.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + Selecteddata);
                middle_digit = Selecteddata;
                txt_middle_digit.setText(middle_digit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_left_digit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                String Selecteddata = adapterView.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + Selecteddata);
                left_digit = Selecteddata;
                txt_left_digit.setText(left_digit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Hides the progress dialog, then shows the server's message in a dialog that back or outside
     * taps cannot dismiss. Only its OK button closes it.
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
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK refreshes the wallet from the server, which shows the progress dialog again.
                // It also clears the rows, totals and sent flags, so the next placement starts
                // from an empty form.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });
    }

    private void initComponent() {
        // emp_id is read from the shared preferences key "sp_emp_id" and is null when absent. In
        // that case getWallet makes no request.
        SharedPreferences spLogin = Validations.getSharedPreferences(this);

        String emp_id = spLogin.getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
        status = getIntent().getStringExtra("status");
        time = getIntent().getStringExtra("time");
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
        spinner_date =  findViewById(R.id.spinner_date);
        walletTv = findViewById(R.id.text_v_wallet_triple);
        // initialize must run before getWallet because initCallWallet calls retroApi, which
        // initialize assigns.
        initialize();
        getWallet(emp_id);
    }

    /**
     * Shows the progress dialog and starts the request only when Validations.isValidString accepts
     * emp_id. Otherwise nothing happens and walletTv keeps its layout text.
     */
    private void getWallet(String emp_id) {
        if (Validations.isValidString(emp_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(emp_id);
            } catch (Exception validationException) {
                validationException.printStackTrace();
            }
        }
    }


    private void initCallWallet(String emp_id) {
        try {

            // The request is asynchronous, so walletTv is filled only when onResponse runs on a
            // later callback. place_bet_triple stops with a toast if its text is not yet a number.
            retroApi.getWallet(emp_id)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            System.out.println(response);
                            viewDialoque.hideDialog();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {

                                    Log.i("onSuccess", response.body());

                                    String jsonresponse = response.body();
                                    try {
                                        wallet(jsonresponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    // This is a successful status with a null body. The error
                                    // body, or "{}" when there is none, is parsed for "message".
                                    // "{}" has no message, so getString throws JSONException,
                                    // which is caught, and no toast appears.
                                    JSONObject jObjError = null;
                                    viewDialoque.hideDialog();
                                    try {
                                        jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                                        Toast.makeText(ActivityStarLineChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    Log.i("onEmptyResponse", "Returned empty response");

                                }

                            } else {
                                viewDialoque.hideDialog();
                                try {
                                    viewDialoque.hideDialog();
                                    // A failing status with no error body makes errorBody() null.
                                    // The resulting exception is caught by the broad catch, so
                                    // only the log line runs.
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(ActivityStarLineChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.i("onEmptyResponse", "Returned empty response");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // On a network failure, only the progress dialog is hidden. The wallet
                            // label is left unchanged and no toast is shown.
                            t.printStackTrace();
                            viewDialoque.hideDialog();

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void wallet(String jsonresponse) {


        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            // "Code" is compared as the string "200". optString gives "" when the key is missing,
            // which takes the else branch and toasts the message, possibly empty.
            if (jsonObject.optString("Code").equals("200")) {
                String wallet = jsonObject.optString("data");
                System.out.println(wallet);
                sendToWallet(wallet);
            } else {
                String message = jsonObject.optString("message");

                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {

        System.out.println(wallet);
        // The label is set before validation, so an invalid value still appears. place_bet_triple
        // parses this label as the balance.
        walletTv.setText(wallet);
        // The balance is saved under "sp_wallet" only when Validations.isValidString accepts it.
        // Otherwise the stored value is left as it was.
        if (Validations.isValidString(wallet)) {
            SharedPreferences spLogin = Validations.getSharedPreferences(this);
            SharedPreferences.Editor et = spLogin.edit();
            et.putString("sp_wallet", wallet);
            et.apply();
            et.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Assigns retroApi from SSLPinning.getRetrofit(). Every request on this screen goes through
     * that instance.
     */
    private void initialize() {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    public void back(View view) {
        finish();


    }



    /**
     * Whitespace-only text counts as empty because of the trim before the length check.
     */
    private boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;
        return true;
    }

    /**
     * The checks run in order: wallet balance, amount present, amount accepted by validateEdt, at
     * least one row, and a date. The first one that fails shows its toast, and no bid is built.
     */
    public void place_bet_triple(View view) {

        // bids belong to this placement only; the flags of bids the server accepted stay set until
        // clear_triple or new rows, so a retry after a refused bid does not send those twice
        userBidSP = null;
        userBidDP = null;
        userBidTP = null;

        // The wallet label shows the server's value; text there that is not a number stops the
        // bet with a toast. txt_total is reset to "0" by clear_triple and must hold a number, or
        // parseDouble throws here before any check runs.
        Double currentWalletAmount;
        try {
            currentWalletAmount = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double totAmount=Double.valueOf(Double.parseDouble(txt_total.getText().toString()));

        // The total compared here is the sum of the row amounts shown in txt_total, not the amount
        // field. For example, a wallet of 100 with a total of 150 is refused.
        if (totAmount > currentWalletAmount) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();

        } else if (getAmount().equals("")) {

            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();

        } else if (!Validations.validateEdt(getAmount())) {

            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();

        }
        else if (sp_data_list.isEmpty()&&dp_data_list.isEmpty()&&tp_data_list.isEmpty()) {
            Toast.makeText(this, "Please Add Panna with + Add More button",
                    Toast.LENGTH_SHORT).show();
        }
        else if (spinner_date.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
        else {

                String date = spinner_date.getSelectedItem().toString();
                SharedPreferences spLogin = Validations.getSharedPreferences(this);
                String emp_id = spLogin.getString("sp_emp_id", null);


                // Each row becomes a DataF with its panna as the game and its stored money. The
                // three blocks below differ only in the source list, the game_name and the bid
                // field they fill.
                if (!sp_data_list.isEmpty()) {
                    ArrayList<DataF>list_data_sp =new ArrayList<>();
                    for (int i = 0; i <sp_data_list.size(); i++) {
                        StarLineChoicePanna item =sp_data_list.get(i);
                        DataF obj=new DataF();
                        obj.setGame(item.getPanna());
                        obj.setMoney(item.getMoney());
                        list_data_sp.add(obj);
                    }
                    if (!list_data_sp.isEmpty()){
                        // Every bid carries the same app value, time, bazar name, selected date
                        // and emp_id as dp_id. The "Choice Panna-SP", "-DP" and "-TP" game names
                        // tell the three bids apart.
                        userBidSP = new UserBidStarLine();
                        userBidSP.setApp("ab-games");
                        userBidSP.setTime(time);
                        userBidSP.setBazar_name(bid);
                        userBidSP.setDate(date);
                        userBidSP.setDp_id(emp_id);
                        userBidSP.setGame_name("Choice Panna-SP");
                        userBidSP.setList_game(list_data_sp);
                    }
                    }

                if (!dp_data_list.isEmpty()) {
                    ArrayList<DataF>list_data_dp =new ArrayList<>();
                    for (int i = 0; i <dp_data_list.size(); i++) {
                        StarLineChoicePanna item =dp_data_list.get(i);
                        DataF obj=new DataF();
                        obj.setGame(item.getPanna());
                        obj.setMoney(item.getMoney());
                        list_data_dp.add(obj);
                    }
                    if (!list_data_dp.isEmpty()){
                        userBidDP = new UserBidStarLine();
                        userBidDP.setApp("ab-games");
                        userBidDP.setTime(time);
                        userBidDP.setBazar_name(bid);
                        userBidDP.setDate(date);
                        userBidDP.setDp_id(emp_id);
                        userBidDP.setGame_name("Choice Panna-DP");
                        userBidDP.setList_game(list_data_dp);

                    }
                }
                if (!tp_data_list.isEmpty()) {
                    ArrayList<DataF>list_data_tp =new ArrayList<>();
                    for (int i = 0; i <tp_data_list.size(); i++) {
                        StarLineChoicePanna item =tp_data_list.get(i);
                        DataF obj=new DataF();
                        obj.setGame(item.getPanna());
                        obj.setMoney(item.getMoney());
                        list_data_tp.add(obj);
                    }
                    if (!list_data_tp.isEmpty()){
                        userBidTP = new UserBidStarLine();
                        userBidTP.setApp("ab-games");
                        userBidTP.setTime(time);
                        userBidTP.setBazar_name(bid);
                        userBidTP.setDate(date);
                        userBidTP.setDp_id(emp_id);
                        userBidTP.setGame_name("Choice Panna-TP");
                        userBidTP.setList_game(list_data_tp);
                    }
                }


        }


        // The bids were nulled at the start, so they are non-null here only when this tap passed
        // every check. The first bid present in SP, DP, TP order and not yet accepted is sent, and
        // its flag is set first so the chain in playCall does not send it a second time.
        if (userBidSP != null && !isSPRequestProcessed) {
            isSPRequestProcessed = true;

            viewDialoque.showDialog();
            playCall(userBidSP, view);
        } else if (userBidDP != null && !isDPRequestProcessed) {
            isDPRequestProcessed = true;

            viewDialoque.showDialog();
            playCall(userBidDP, view);
        } else if (userBidTP != null && !isTPRequestProcessed) {
            isTPRequestProcessed = true;

            viewDialoque.showDialog();
            playCall(userBidTP, view);
        }

    }

    /**
     * Rebuilt on every place_bet_triple tap and nulled at its start. playCall reads them to find
     * the next bid to send, and markUnsent compares against them to clear a flag.
     */
    UserBidStarLine userBidSP, userBidDP, userBidTP;

    // Sends one bid; on success the next unsent SP, DP or TP bid follows, and the last response is shown.
    // A rejected bid, an error status or a failure stops the chain with a message.
    private void playCall(UserBidStarLine starLineBid, View view) {
        // The dialog is shown again on each chained call, and each response hides it.
        viewDialoque.showDialog();

        retroApi.getUserStarLineBets(starLineBid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String bid_list = response.body();
                    try {
                        // For example, with SP and TP rows and no DP rows, place_bet_triple sends
                        // SP first. Its "200" reply skips the set SP flag and the null DP bid and
                        // sends TP. TP's "200" reply reaches the last branch. Any reply without
                        // "200" stops the chain at that bid.
                        if (!new JSONObject(bid_list).optString("Code").equals("200")) {
                            markUnsent(starLineBid);
                            getJson(bid_list);
                        } else if (userBidSP != null && !isSPRequestProcessed) {
                            isSPRequestProcessed = true;
                            playCall(userBidSP, view);
                        } else if (userBidDP != null && !isDPRequestProcessed) {
                            isDPRequestProcessed = true;
                            playCall(userBidDP, view);
                        } else if (userBidTP != null && !isTPRequestProcessed) {
                            isTPRequestProcessed = true;
                            playCall(userBidTP, view);
                        } else {
                            // Only the reply to the last bid in the chain is shown. Since its Code
                            // is "200", getJson opens the success dialog with its message.
                            getJson(bid_list);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    markUnsent(starLineBid);
                    try {
                        // A missing error body or a missing "message" key is caught and falls back
                        // to the generic toast.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(ActivityStarLineChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityStarLineChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                // The flag is cleared before the toast, so tapping place bet again resends this
                // bid and skips those already accepted.
                markUnsent(starLineBid);
                viewDialoque.hideDialog();
                Toast.makeText(ActivityStarLineChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the flag of a bid that did not go through, so the next place bet sends it again.
     * Bids the server accepted before it keep their flags and are not sent a second time.
     */
    private void markUnsent(UserBidStarLine starLineBid) {
        // These comparisons use reference identity. A late reply for a bid object built by an
        // earlier tap matches none of the current fields and clears no flag.
        if (starLineBid == userBidSP) isSPRequestProcessed = false;
        if (starLineBid == userBidDP) isDPRequestProcessed = false;
        if (starLineBid == userBidTP) isTPRequestProcessed = false;
    }

    /**
     * Each flag becomes true once its bid has been sent or is in flight, and stays true unless
     * the bid is refused. clear_triple and new rows clear them, and playCall checks them before
     * each request in the chain.
     */
    boolean isSPRequestProcessed;
    boolean isDPRequestProcessed;
    boolean isTPRequestProcessed;

    /**
     * A reply with Code "200" opens the success dialog. Any other code hides the progress dialog
     * and toasts the server's message. Text that is not JSON only hides the dialog.
     */
    private void getJson(String jsonresponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            if (jsonObject.optString("Code").equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                String message = jsonObject.optString("message");
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            viewDialoque.hideDialog();
        }
    }




    /**
     * Returns "Open" or "Close" from the radio buttons, checking Open first, and returns null when
     * neither is checked.
     */
    private String getGameType() {
        String val = null;
        if (openRadioButton.isChecked())
            return "Open";
        if (closeRadioButton.isChecked())
            return "Close";
        return val;
    }








    /**
     * Resets the checkboxes, digit fields, amount, all row lists and the three sent flags, and
     * asks the adapter to reset when one exists. txt_total goes back to "0" so place_bet_triple
     * can still parse it.
     */
    public void clear_triple(View view) {
        cbSP.setChecked(false);
        cbDP.setChecked(false);
        cbTP.setChecked(false);
        etLeftDigit.setText("");
        etMiddleDigit.setText("");
        etRightDigit.setText("");
        amountEditText.setText("");
        data_list.clear();
        sp_data_list.clear();
        dp_data_list.clear();
        tp_data_list.clear();
        isSPRequestProcessed = false;
        isDPRequestProcessed = false;
        isTPRequestProcessed = false;
        if (starLineChoicePannaAdapter != null) {
            starLineChoicePannaAdapter.reset();
        }
        txt_total.setText("0");
        txt_bids.setText("0");

    }

    /**
     * Re-fetches the wallet balance with the emp_id stored in shared preferences. It is called
     * from the success dialog as well.
     */
    public void update(View view) {
        SharedPreferences pref = Validations.getSharedPreferences(this);
        String emp_id = pref.getString("sp_emp_id", null);
        getWallet(emp_id);


    }

    /**
     * Checks, in order, that at least one type box is ticked, that at least one digit field is
     * filled, and that validateEdt accepts the amount. Only then does it request the pannas.
     */
    public void getChoicePannaPattiValidation(View view) {
        StringBuilder types=new StringBuilder();
        if (cbSP.isChecked()) {
            types.append(cbSP.getText()+",");
        }
        if (cbDP.isChecked()) {
            types.append(cbDP.getText()+",");
        }

        if (cbTP.isChecked()) {
            types.append(cbTP.getText()+",");
        }
        // Each ticked box appends its text and a comma, so an empty builder means no box is
        // ticked.
        if (types.length()==0) {
            Toast.makeText(this, "Please Select SP,DP or TP CheckBox", Toast.LENGTH_SHORT).show();

        }
        else if (etLeftDigit.getText().toString().isEmpty()&&etMiddleDigit.getText().toString().isEmpty()&&etRightDigit.getText().toString().isEmpty()){
            Toast.makeText(this, "Please Enter Digit!!!", Toast.LENGTH_SHORT).show();

        }
        else if (!Validations.validateEdt(getAmount())) {

            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();

        }

        else {
            String selectedTypes=types.toString();

            getChoicePannaPatti(selectedTypes);
        }
    }

    private void getChoicePannaPatti(String jodi_type) {
        try {
            viewDialoque.showDialog();
            // The trailing comma is cut off before sending. For example, boxes reading A and B
            // build "A,B,", which is sent as "A,B". The digits come from the EditTexts as typed.
            retroApi.getChoicePannaPatti(jodi_type.substring(0,jodi_type.length()-1), etLeftDigit.getText().toString(), etMiddleDigit.getText().toString(),etRightDigit.getText().toString())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {

                                    String jsonresponse = response.body();
                                    try {
                                        parseChoicePannaPattiResponse(jsonresponse);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    JSONObject jObjError = null;
                                    try {
                                        // This is a successful status with a null body. Parsing
                                        // "{}" succeeds, but getString("message") then throws
                                        // JSONException, which is caught, so no toast appears.
                                        jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {

                                        Toast.makeText(ActivityStarLineChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Log.i("onEmptyResponse", "Returned empty response");

                                }

                            }
                            else {

                                JSONObject jObjError = null;
                                try {
                                    jObjError = new JSONObject(response.errorBody().string());

                                    Toast.makeText(ActivityStarLineChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            viewDialoque.hideDialog();
                            Toast.makeText(ActivityStarLineChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();

                        }
                    });
        } catch (Exception e) {
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Reads data.SP, data.DP and data.TP from the reply. A missing "data" object throws and is
     * caught, so nothing is added. A missing array is skipped.
     */
    private void parseChoicePannaPattiResponse(String jsonresponse) {
        try {
            ArrayList<StarLineChoicePanna>choicePannas=new ArrayList<>();
            JSONObject jsonObject = new JSONObject(jsonresponse);
            JSONObject data_obj =jsonObject.getJSONObject("data");
            JSONArray sp_array =data_obj.optJSONArray("SP");
            JSONArray dp_array =data_obj.optJSONArray("DP");
            JSONArray tp_array =data_obj.optJSONArray("TP");

            if (sp_array != null) {
                for (int i = 0; i <sp_array.length(); i++) {
                    StarLineChoicePanna item = new StarLineChoicePanna();
                    item.setPanna(sp_array.getString(i));
                    // The current amount field is stamped on each new row. Later edits to the
                    // field do not change rows already added.
                    item.setMoney(getAmount());
                    // contains relies on StarLineChoicePanna's equals, so the duplicate check
                    // follows however that class defines equality. Duplicates are dropped from
                    // both the new batch and the type list.
                    if (!sp_data_list.contains(item)) {
                        choicePannas.add(item);
                        sp_data_list.add(item);
                    }
                }
            }

            if (dp_array != null) {
                for (int i = 0; i <dp_array.length(); i++) {
                    StarLineChoicePanna item = new StarLineChoicePanna();
                    item.setPanna(dp_array.getString(i));
                    item.setMoney(getAmount());
                    if (!dp_data_list.contains(item)) {
                        choicePannas.add(item);
                        dp_data_list.add(item);

                    }
                }
            }
            if (tp_array != null) {
                for (int i = 0; i <tp_array.length(); i++) {
                    StarLineChoicePanna item = new StarLineChoicePanna();
                    item.setPanna(tp_array.getString(i));
                    item.setMoney(getAmount());
                    if (!tp_data_list.contains(item)) {
                        choicePannas.add(item);
                        tp_data_list.add(item);
                    }
                }
            }

            // The batch is empty when the reply has no pannas, or when every returned panna is
            // already in its type list.
            if (choicePannas.isEmpty()) {
                Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            } else {
                // data_list keeps every panna on screen across all types and drives the totals.
                // The adapter gets only the newly added items.
                // New rows make a new placement, so every bet in the form is sent again.
                isSPRequestProcessed = isDPRequestProcessed = isTPRequestProcessed = false;
                data_list.addAll(choicePannas);
                if(starLineChoicePannaAdapter==null){
                    starLineChoicePannaAdapter = new StarLineChoicePannaAdapter(this, choicePannas);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    rvChoicePanna.setLayoutManager(layoutManager);
                    rvChoicePanna.setAdapter(starLineChoicePannaAdapter);

                }else {
                    starLineChoicePannaAdapter.setDataList(choicePannas);
                }
                updateBids(data_list, null,null);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the trimmed amount text. It is "" when the field is blank, which place_bet_triple
     * checks for before validating.
     */
    public String getAmount() {
        String total_amo;
        total_amo = amountEditText.getText().toString().trim();
        return total_amo;
    }

    /**
     * Recounts the bids and the money total from list. When address is non-null, it also first
     * removes an item with that panna and money from every type list that contains an equal one,
     * then replaces data_list with list's contents.
     */
    public void updateBids(ArrayList<StarLineChoicePanna> list, String address,String phone) {
        if(address!=null){

            // address and phone are used as the panna and the money of the item to remove. Removal
            // goes through equals, just as the duplicate check does.
            StarLineChoicePanna panna=new StarLineChoicePanna();
            panna.setPanna(address);
            panna.setMoney(phone);
            if (sp_data_list.contains(panna)){
                sp_data_list.remove(panna);
            }
            if (dp_data_list.contains(panna)){
                dp_data_list.remove(panna);
            }
            if (tp_data_list.contains(panna)){
                tp_data_list.remove(panna);
            }
            data_list.clear();
            data_list.addAll(list);
        }
        int bids = list.size();
        int total = 0;
        for (int i = 0; i < list.size(); i++) {

            // Each money string must be an integer, or parseInt throws NumberFormatException. For
            // example, three rows of "10" give a total of 30 and a bid count of 3.
            total = total + Integer.parseInt(list.get(i).getMoney());

        }
        txt_total.setText(String.valueOf(total));
        txt_bids.setText(String.valueOf(bids));
    }
}
