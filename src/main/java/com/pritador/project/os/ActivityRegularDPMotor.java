/*
 * Lets a player build and submit a DP motor bet for one market. On start it loads the market's bid
 * dates and the wallet balance. The player picks a date and an Open or Close session, types a
 * motor of distinct digits and a stake, and the server expands that motor into pannas. Each
 * expansion is appended to data_list, shown in the recycler view and summed into the total and
 * bid-count views. Placing the bet reads that shared state (data_list, txt_total, walletTv's text,
 * the spinner and the radio buttons) and posts a UserBid. On a confirmed bet, a dialog refreshes
 * the wallet and clears the form.
 */
package com.pritador.project.os;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
 * Every network callback runs against these fields, so the screen's selections and queued pannas
 * live here between asynchronous requests.
 */
public class ActivityRegularDPMotor extends AppCompatActivity {
    private RadioButton openRadioButton,closeRadioButton;
    private RadioGroup radioGroup;
    private TextView zeroTextView,oneTextView,twoTextView,threeTextView,fourTextView,fiveTextView,sixTextView,sevenTextView,eightTextView,nineTextView;
    /**
     * Holds the date strings taken from datesResponses. Its selection decides which sessions are
     * enabled and is sent as the bet's date.
     */
    private Spinner date_sp;
    /**
     * txt_total holds the summed stake as integer text and txt_bids holds the panna count.
     * place_bet_triple parses txt_total as a number, so it should only ever hold digits.
     */
    private TextView txt_total,txt_bids;
    CoordinatorLayout coordinatorLayout;
    private RecyclerView rvDPMotor;
    /**
     * Market name from the "bid" intent extra. It is shown in the app bar, used to request dates
     * and sent as the bazar name.
     */
    String bid;
    private String open,close,name;
    private TextView app_bar_tv;
    private ArrayAdapter<String> arrayAdapter;
    EditText amountEditText,edtSPMotor;
    /**
     * Created in initialize. Every server call in the class goes through it, so initialize must
     * run before getWallet and initDate.
     */
    private RetroApi retroApi;
    PopupWindow popupWindow;
    ViewDialoque viewDialoque;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled from the dates response and never cleared. findSessionsByDate searches it by the
     * spinner's date text.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    String call = "no";
    /**
     * Shows the wallet balance string from the server. place_bet_triple parses this text, so a
     * balance that is not numeric blocks betting.
     */
    private TextView  walletTv;
    private double price;
    double input_a,input_b,input_c,input_d,input_e,input_f,input_g,input_h,input_i,input_j;
    String left_digit="", right_digit="", middle_digit="";
    /**
     * Created on the first successful expansion and reused afterwards. clear_triple resets it when
     * it exists.
     */
    RegularChoicePannaAdapter regularChoicePannaAdapter;
    /**
     * Every panna queued for the bet, across all expansions. New entries are checked against it
     * before being added.
     */
    ArrayList<RegularChoicePanna> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_dp_motor);
        getSupportActionBar().hide();
        // Progress dialog shared by the wallet, motor and bet requests; each path that shows it
        // has to hide it again.
        viewDialoque  = new ViewDialoque(this);
        amountEditText = findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvDPMotor = findViewById(R.id.rvDPMotor);
        // Binds the remaining views and fires the wallet and dates requests. Their callbacks
        // arrive later on the main thread, after the spinner listener below is attached.
        initComponent();
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner holds plain date strings, so the selected item's text is the key
                // matched against each DatesResponse date.
                String personName = adapterView.getItemAtPosition(i).toString();
                findSessionsByDate(datesResponses, personName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        edtSPMotor.addTextChangedListener(new TextWatcher() {

            // Snapshot of the motor text before each edit, compared with the newly typed
            // character.
            private String inputBeforeChange;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                inputBeforeChange = charSequence.toString();
            }

            // A deletion adds no character, so it is passed over.
            // Any other change treats the character at start as the one just entered.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A digit already present in the motor is dropped again
                if (count > 0 && charSequence.length() != start)
                {

                    // The length check above keeps start+1 inside the text. Only the first
                    // inserted character is examined, so a pasted run is judged by its first
                    // character alone.
                    String currentInput = charSequence.subSequence(start,start+1).toString();
                    // Example: the motor is "123" and the user types "2" at the end. The text
                    // becomes "1232", start is 3 and currentInput is "2". Since "123" contains
                    // "2", the text is rebuilt as "123" and the cursor moves to the end.
                    if(inputBeforeChange.contains(currentInput))
                    {
                        // setText would fire this watcher again. The listener is detached while
                        // the entered character is removed, then attached again afterwards.
                        edtSPMotor.removeTextChangedListener(this);
                        CharSequence newString = charSequence.toString().substring(0, start) + charSequence.toString().substring(start + 1);
                        edtSPMotor.setText(newString);
                        edtSPMotor.setSelection(edtSPMotor.getText().length());
                        edtSPMotor.addTextChangedListener(this);
                    }}
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Shows the server's success message in a dialog after a bet is accepted. The progress dialog
     * is hidden first so the two do not stack.
     */
    private void showEmptyDialog(String msg) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // With cancelling disabled, the OK button is the only way out, so the wallet refresh and
        // form reset below run before the player goes on.
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(msg);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refetches the wallet so the deducted balance appears, then clears the motor,
                // amount, queued pannas and totals.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Enables each session radio button for the selected date unless the server marked it with the
     * literal string "NULL", in which case the button turns red and is disabled. If no entry
     * matches, the buttons keep their previous state; if several match, the last one's settings
     * stand.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {

            if (datesResponse.getDate1().equals(name)) {
                // game_type1 controls the Open session and game_type2 controls the Close session.
                if(datesResponse.getGameType1().equals("NULL")){
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);

                }else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if(datesResponse.getGameType2().equals("NULL")){
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);

                }else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }


            }
        }
    }

    /**
     * Reads the intent extras and the stored employee id and binds the session, digit and header
     * views. It then builds the API client and starts the wallet and dates requests, both
     * asynchronous.
     */
    private void initComponent() {
        SharedPreferences sp =  Validations.getSharedPreferences(this);
        // Employee id saved under "sp_emp_id". When it is missing, getWallet sends no request and
        // the wallet text stays as laid out.
        String emp_id = sp.getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name  = getIntent().getStringExtra("name");
        radioGroup = findViewById(R.id.radio_group_r_triple);
        openRadioButton = findViewById(R.id.open_rd_triple);
        closeRadioButton = findViewById(R.id.close_rd_triple);
        zeroTextView = findViewById(R.id.zero_tv_triple);
        oneTextView = findViewById(R.id.one_tv_triple);
        coordinatorLayout = findViewById(R.id.coordinate_l_triple);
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
        // Must run before getWallet and initDate, which both use retroApi.
        initialize();
        getWallet(emp_id);
        initDate(bid);

    }

    /**
     * Requests the market's dates. A successful body goes to getData, an error body's "message" is
     * toasted, and a network failure shows "Date Not Found!".
     */
    private void initDate(String bid) {
        try{
            retroApi.getDates(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                        {
                            String retrofitData = response.body();
                            try
                            {
                                getData(retrofitData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // The error body is read once as a string, with "{}" used when
                                // there is none. That fallback has no "message" key, so the toast
                                // below throws a JSONException, which is caught and logged.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularDPMotor.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();

        }
    }


    /**
     * Expects {"Code":"200","data":[{"date","game_type1","game_type2"},...]}. optString turns a
     * numeric 200 into "200", so either form matches. A missing Code becomes "" and falls through
     * to the message toast.
     */
    private void getData(String response) {
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject(response);
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i =0; i<jsonArray.length(); i++)
                {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    datesResponse.setDate1(jsonObject1.getString("date"));
                    datesResponse.setGameType1(jsonObject1.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject1.getString("game_type2"));
                    // Entries keep server order, which becomes the order of the spinner items.
                    datesResponses.add(datesResponse);
                }
                sendToDates(datesResponses);
            }else {
                Toast.makeText(this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Extracts only the date strings for the spinner. An empty list leaves the spinner without an
     * adapter, so getSelectedItem stays null and place_bet_triple's date check fails.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> data = new ArrayList<>();
        if (datesResponses.size()>0){
            for (int i = 0; i<datesResponses.size(); i++)
            {
                data.add(datesResponses.get(i).getDate1());
            }
            SeTDates(data);
        }else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Giving the spinner an adapter selects its first date. That selection runs the listener set
     * in onCreate, which enables the matching sessions.
     */
    private void SeTDates(ArrayList<String> datesResponses) {
        arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, datesResponses);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * Shows the progress dialog only when an employee id is stored, so no dialog is left open when
     * nothing is requested.
     */
    private void getWallet(String emp_id) {
        if (Validations.isValidString(emp_id)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every response and failure path hides the progress dialog opened by getWallet. A successful
     * body is handed to wallet().
     */
    private void initCallWallet(String emp_id){
        try{
            retroApi.getWallet(emp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                        {
                            String retrofitData = response.body();
                            try
                            {
                                wallet(retrofitData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            viewDialoque.hideDialog();
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Expects {"Code":"200","data":<balance>}. The balance is read with optString, so a numeric
     * value becomes its string form and an absent one becomes "".
     */
    private void wallet(String response) {
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject(response);
            if (jsonObject.optString("Code").equals("200")) {
                String data = jsonObject.optString("data");
                sendToWallet(data);
            }else {
                Toast.makeText(this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The text is always shown, even when empty. Only a valid string is also stored under
     * "sp_wallet" in shared preferences.
     */
    private void sendToWallet(String data) {
        walletTv.setText(data);
        if (Validations.isValidString(data))
        {
            SharedPreferences sp = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            String sp_emp_id = "sp_wallet";
            editor.putString(sp_emp_id,data);
            editor.apply();
            editor.commit();

        }else
        {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();
        // retroApi is created from SSLPinning.getRetrofit(), the Retrofit instance behind every
        // request this class makes.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Takes a View so it can serve as a click handler; it simply closes this screen.
     */
    public void back(View view) {

        finish();
    }

    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Both the wallet and total views are parsed as numbers before any check runs. A wallet text
     * that does not parse shows a toast and stops; the total must already hold numeric text.
     * clear_triple and updateBids keep the total numeric.
     */
    public void place_bet_triple(View view) {
        Double wallet;
        try {
            wallet = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double total = Double.parseDouble(txt_total.getText().toString());
         // The checks below run in a fixed order, and the first one that fails shows its toast and
         // stops. For example, with no session chosen the player is told about the session even if
         // the motor is also too short.
         String gameType = getGameType();
        if (gameType == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        }else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        }else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        }else if (data_list.isEmpty()) {
            Toast.makeText(this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
        } else if (total > wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (date_sp.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else {
            String spinnerText = date_sp.getSelectedItem().toString();
            SharedPreferences sp =  Validations.getSharedPreferences(this);
            String emp_id = sp.getString("sp_emp_id", null);
            // Copies the market-name field here because the local UserBid declared below shadows
            // the name bid.
            String bids = bid;
            String gameType1 = getGameType();
            ArrayList<Game>game = new ArrayList<>();

            // Each queued panna becomes one Game whose DataF carries that panna and its own stake.
            // Pannas added under an earlier amount keep that amount.
            for (int i=0;i<data_list.size();i++)
            {
                RegularChoicePanna regularChoicePanna = data_list.get(i);
                Game games = new Game();
                DataF dataF = new DataF();
                dataF.setGame(regularChoicePanna.getPanna());
                dataF.setMoney(regularChoicePanna.getMoney());
                games.setDataF(dataF);
                game.add(games);
            }

            // The submitted total is recomputed from data_list rather than read from txt_total.
            // Each stake must parse as an int. Example: stakes "10", "10" and "20" give 40.
            int sumA = 0;
            for (int i = 0; i < data_list.size(); i++) {
                sumA = sumA + Integer.parseInt(data_list.get(i).getMoney());
            }
            UserBid bid = new UserBid();
            bid.setList_game(game);
            bid.setDp_id(emp_id);
            bid.setApp("ab-games");
            bid.setGame_name(name);
            bid.setTotal(String.valueOf(sumA));
            bid.setBazar_name(bids);
            bid.setDate(spinnerText);
            bid.setGame_type(gameType1);
            // The request is asynchronous, so this method returns before the server answers.
            playCall(bid,view);
        }

    }


    /**
     * Posts the bid. A body goes to getJson; otherwise the error body's "message" is toasted. A
     * network failure is only logged.
     */
    private void playCall(UserBid bid, View view) {
        try{
            retroApi.getUserBitss(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                        {
                            String retrofitData = response.body();
                            try
                            {
                                getJson(retrofitData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            ActivityRegularDPMotor.this.call = "no";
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
                                Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Code "200" means the bet was accepted and opens the confirmation dialog. Any other code
     * clears the amount field and toasts the message but keeps data_list and the totals, so the
     * player can adjust and resend.
     */
    private void getJson(String response) {
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject(response);
            if (jsonObject.optString("Code").equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            }else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                Toast.makeText(this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void showPopUp(String msg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.my_dialogue, null);
        Button btnCancel = inflatedView.findViewById(R.id.buttonOk);
        ImageView image = inflatedView.findViewById(R.id.image_v_show_pop_up);
        TextView text = inflatedView.findViewById(R.id.success_text_dialogue);
        TextView success = inflatedView.findViewById(R.id.text_success_id);
        text.setText("Triple Patti");
        success.setVisibility(View.VISIBLE);
        success.setText(msg);
        btnCancel.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(coordinatorLayout, Gravity.CENTER, 0, 0);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                initClear( msg);
            }
        });
    }
    private void initClear(String msg) {
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Intent i=new Intent(ActivityRegularDPMotor.this, DashBoard.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }, 300);



    }

    /**
     * Open is checked first. Null means neither session is chosen, which both validation paths
     * reject before any request.
     */
    private String getGameType() {


        if (openRadioButton.isChecked()) {
            return "Open";
        }else if (closeRadioButton.isChecked()) {
            return "Close";
        } else {
            return null;
        }
    }

    /**
     * Resets every input and the adapter. It also puts "0" back into both counters, so
     * place_bet_triple can still parse the total after a clear.
     */
    public void clear_triple(View view) {
       edtSPMotor.setText("");
        amountEditText.setText("");
        data_list.clear();
        if (regularChoicePannaAdapter != null) {
            regularChoicePannaAdapter.reset();
        }
        txt_total.setText("0");
        txt_bids.setText("0");

    }

    /**
     * Refetches the wallet with the stored employee id; the confirmation dialog calls it with a
     * null View.
     */
    public void update(View view) {
        SharedPreferences sp = Validations.getSharedPreferences(this);
        String emp_id =  sp.getString("sp_emp_id", null);
        getWallet(emp_id);
    }

    /**
     * Trimmed, so an amount of only spaces reads as "" and hits the empty-amount check.
     */
    public String getAmount(){
        return amountEditText.getText().toString().trim();
    }
    /**
     * Trimmed, so leading or trailing spaces do not count toward the four-character minimum.
     */
    public String getMotor(){
        return edtSPMotor.getText().toString().trim();
    }

    /**
     * Runs before asking the server to expand the motor. It requires a session, at least four
     * motor characters and a stake accepted by Validations.validateEdt. Unlike place_bet_triple,
     * it does not check the date or the wallet.
     */
    public void getDPMotarPattiValidation(View view) {
        if (getGameType() == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        }  else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        }else {
            getDPMotarPatti();
        }
    }
    /**
     * Sends the game type "DP" with the motor. The progress dialog is hidden on every outcome,
     * including an exception thrown while enqueuing.
     */
    private void getDPMotarPatti() {
        try{
            viewDialoque.showDialog();
            retroApi.getMotarPatti("DP",getMotor()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                        {
                            String retrofitData = response.body();
                            try
                            {
                                parseDPMotarPattiResponse(retrofitData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }else {
                        try {

                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        }catch (Exception e){
            viewDialoque.hideDialog();
            e.printStackTrace();

        }
    }
    /**
     * Turns each string in "data" into a RegularChoicePanna that carries the current amount and
     * session. Any entry already in data_list is skipped. contains uses RegularChoicePanna.equals,
     * so what counts as a duplicate depends on that method. The response's Code is not checked
     * here.
     */
    private void parseDPMotarPattiResponse(String response) {
        try{
            ArrayList<RegularChoicePanna> data_list2 = new ArrayList<>();
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i =0; i<jsonArray.length(); i++)
            {
                RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                regularChoicePanna.setPanna(jsonArray.getString(i));
                // The stake is captured now, so editing the amount field later does not change
                // queued pannas.
                regularChoicePanna.setMoney(getAmount());
                regularChoicePanna.setGameType(getGameType());
                if (!data_list.contains(regularChoicePanna)) {
                    data_list2.add(regularChoicePanna);
                }
            }
            // Empty when the server returned no pannas or every returned panna equals one already
            // queued.
            if (data_list2.isEmpty()) {
                Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            } else {
                // data_list receives every new panna, while the adapter is handed only this batch.
                data_list.addAll(data_list2);
                if (regularChoicePannaAdapter == null) {
                    regularChoicePannaAdapter = new RegularChoicePannaAdapter(this, data_list2);
                    LinearLayoutManager llm = new LinearLayoutManager(this);
                    rvDPMotor.setLayoutManager(llm);
                    rvDPMotor.setAdapter(regularChoicePannaAdapter);
                } else {
                    regularChoicePannaAdapter.setDataList(data_list2);
                }
                // A null panna skips the replace branch, so the totals are taken from the full
                // data_list.
                updateBids(data_list, null, null, null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Recomputes the stake total and bid count from data. When panna is non-null, data also
     * replaces the contents of data_list, which lets a caller hand in an updated list.
     */
    public void updateBids(ArrayList<RegularChoicePanna> data, String panna, String money, String gameType) {
        if (panna != null) {
            RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
            regularChoicePanna.setPanna(panna);
            regularChoicePanna.setMoney(money);
            regularChoicePanna.setGameType(gameType);
            data_list.clear();
            data_list.addAll(data);
        }
        int sumA = 0;
        int bids = data.size();
        for (int i = 0; i < data.size(); i++) {
            // Each stake is parsed as an int. A non-integer throws NumberFormatException before
            // either view is updated. Example: four pannas at "5" give a total of 20 and a count
            // of 4.
            sumA = sumA + Integer.parseInt(data.get(i).getMoney());
        }
        txt_total.setText(String.valueOf(sumA));
        txt_bids.setText(String.valueOf(bids));
    }
}
