/*
 * Lets a user turn a set of digits into StarLine two digit panel bets and submit them. The digits
 * and an amount go to the server, which returns matching SP, DP and TP pannas. Each panna becomes
 * a row priced at the entered amount, kept in data_list and in a per-category list, with the
 * totals shown below. Placing the bet turns each non-empty category into its own UserBidStarLine
 * and sends them one request at a time through playCall, with per-category flags recording which
 * were accepted. The wallet balance is fetched on start and again after a successful placement.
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
import com.pritador.project.os.pojo.StarLineChoicePanna;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.pojo.UserBidStarLine;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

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
 * Screen state lives in fields shared by the network callbacks. The three category lists and
 * data_list hold the rows, the userBid fields and flags hold a placement in progress, and retroApi
 * must be set by initialize before any request is made.
 */
public class ActivityStarLineTwoDigitPanel extends AppCompatActivity {

    /**
     * walletTv holds the balance as text, and place_bet_triple parses that text as the number the
     * bid total is checked against.
     */
    private TextView app_bar_tv,walletTv;
    private ArrayAdapter<String> arrayAdapter;
    private Spinner spinner_date;
    private TextView txt_bids,txt_total;
    TextView txt_time;
    ArrayList<UserBid>list_Bids=new ArrayList<>();
    /**
     * list_dataG is only cleared in this code, after a refused bet and in initClear.
     */
    ArrayList<Game> list_dataG = new ArrayList<>();
    private TextView zeroTextView,oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView,sevenTextView, eightTextView, nineTextView;
    private RadioButton closeRadioButton,openRadioButton;
    ArrayList<DatesResponse>datesResponses=new ArrayList<>();
    private RetroApi retroApi;
    /**
     * call is set back to "no" whenever a placement is refused or its reply can't be read. status
     * decides in date() whether today is offered. bid is both the title and the bazar name sent
     * with each bet.
     */
    String call="no",left_digit="",right_digit="",middle_digit="",bid,time,status="";
    private String name,open,close;
    CoordinatorLayout linearLayout1;
    PopupWindow popupWindow;
    private RadioGroup radioGroup;
    StarLineChoicePannaAdapter starLineChoicePannaAdapter;
    private RecyclerView rvTwoDigitPanel;
    EditText amountEditText,edtSPMotor;
    private double price;
    /**
     * data_list holds every row on screen in the order added. sp_, dp_ and tp_data_list hold the
     * same rows split by the category the server listed them under, and each non-empty one becomes
     * one request when the bet is placed.
     */
    ArrayList<StarLineChoicePanna>data_list=new ArrayList<>(),sp_data_list=new ArrayList<>(),dp_data_list=new ArrayList<>(),tp_data_list=new ArrayList<>();
    double inputA,inputB;
    /**
     * Spinner options built by date(). Entries are appended, never cleared, so a second call would
     * repeat them.
     */
    ArrayList<String>lists_date=new ArrayList<>();
    double inputC,inputD,inputE,inputF,inputG,inputH,inputI,inputJ;
    /**
     * Progress dialog shown around each request; every response path of each request hides it
     * again.
     */
    ViewDialoque viewDialoque;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_two_digit_panel);
        getSupportActionBar().hide();
        viewDialoque=new ViewDialoque(this);
        amountEditText = findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        txt_time = findViewById(R.id.txt_time);
        rvTwoDigitPanel = findViewById(R.id.rvTwoDigitPanel);
        // initComponent must run before the next two lines: it reads time and status from the
        // intent and finds spinner_date, and date() uses both.
        initComponent();
        txt_time.setText(time);
        date();
    }


    /**
     * Offers the dates a bet can be placed for, in yyyy-MM-dd form: today only when the status
     * extra contains "Running For Today", then always the next day. The calendar moves forward one
     * day after today is captured, so date keeps today and afterTomorrow holds the next day. A
     * status without that text leaves a single option, the next day, which the spinner selects by
     * default.
     */
    private void date(){
        Calendar futureCalendar = Calendar.getInstance();
        Date date = futureCalendar.getTime();
        futureCalendar.add(Calendar.DAY_OF_YEAR, 1); // tomorrow (today+1)
        Date afterTomorrow = futureCalendar.getTime();
        SimpleDateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd");
        futureCalendar.add(Calendar.DAY_OF_YEAR, 2);
        String strDate = destFormat.format(date);
        String strAfterTomorrow = destFormat.format(afterTomorrow);
        if (status.contains("Running For Today")){
            lists_date.add(strDate);
        }
        lists_date.add(strAfterTomorrow);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, lists_date);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_date.setAdapter(adapter);
    }

    /**
     * Success dialog shown once every bid of a placement is accepted. It can't be cancelled, so OK
     * is the only way out. OK refreshes the balance from the server and empties the form, rows and
     * flags, readying a new placement.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityStarLineTwoDigitPanel.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStarLineTwoDigitPanel.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView txt_err_msg = dialogView.findViewById(R.id.txt_message);
        txt_err_msg.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reads the stored user id and the launch extras, then binds the views. initialize must come
     * before getWallet, because the wallet request goes through retroApi, which is null until
     * then.
     */
    private void initComponent(){
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityStarLineTwoDigitPanel.this);
        String userIdStr = sharedPreferences.getString("sp_emp_id",null);
        Intent intent=getIntent();
        bid=intent.getStringExtra("bid");
        open=intent.getStringExtra("open");
        close=intent.getStringExtra("close");
        name=intent.getStringExtra("name");
        status = getIntent().getStringExtra("status");
        time=intent.getStringExtra("time");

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
        spinner_date = findViewById(R.id.spinner_date);
        walletTv = findViewById(R.id.text_v_wallet_triple);
        initialize();
        getWallet(userIdStr);
    }


    /**
     * Skips the request entirely when the id fails isValidString, leaving the wallet label
     * unchanged. place_bet_triple then stops at its wallet parse if that label is not a number.
     */
    private void getWallet(String id){
        if (Validations.isValidString(id)){
            try {
                viewDialoque.showDialog();
                initCallWallet(id);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A successful body goes to wallet(). A successful empty body or an error response has its
     * error body read as JSON and its "message" field shown. A failure only logs.
     */
    private void initCallWallet(String id){
        try {
            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()){
                        if (response.body()!=null){
                            String responseString=response.body();
                            try {
                                wallet(responseString);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                // Falls back to "{}" when there is no error body.
                                // getString("message") then throws JSONException, which is caught,
                                // so nothing is shown.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityStarLineTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineTwoDigitPanel.this, jsonObject1.getString("message"), Toast.LENGTH_LONG).show();
                        }
                        catch (Exception e){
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
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Code is read with optString, which gives "" when the field is absent, so a reply without
     * Code takes the else branch and shows its message. Only Code "200" updates the balance, which
     * is read as text from the data field.
     */
    private void wallet(String responseString){
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code=jsonObject.optString("Code");
            if (code.equals("200")){
                String message = jsonObject.optString("data");
                sendToWallet(message);
            }
            else {
                String message = jsonObject.optString("message");
                Toast.makeText(ActivityStarLineTwoDigitPanel.this,""+message,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is set before the value is checked, so an invalid value is still displayed. Only a
     * valid value is stored under "sp_wallet".
     */
    private void sendToWallet(String wallet){
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)){
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityStarLineTwoDigitPanel.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet",wallet);
            editor.apply();
            editor.commit();
        }
        else {
            Toast.makeText(ActivityStarLineTwoDigitPanel.this,"Wallet Balance not Found!",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * retroApi comes from SSLPinning.getRetrofit(), and every request in this class goes through
     * it.
     */
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api-host.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        retroApi=SSLPinning.getRetrofit().create(RetroApi.class);
    }



    public void back(View view) {
        finish();
    }

    /**
     * Returns true when the field is blank after trimming, so input made only of spaces counts as
     * empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }


    /**
     * Entry point of the bet button. All three pending bids are reset first, so a tap that fails
     * validation leaves every bid null and nothing from an earlier tap is sent. The flags of bids
     * the server accepted stay set until clear_triple or new rows, so a retry after a refused bid
     * does not send those twice.
     */
    public void place_bet_triple(View view) {
        userBidSP = null;
        userBidDP = null;
        userBidTP = null;
        // A wallet label that is not a plain number stops the bet with a toast. txt_total must
        // hold a plain number, or parseDouble throws before any check runs; clear_triple keeps
        // txt_total at "0" for this reason.
        Double wallets;
        try {
            wallets = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double bids = Double.parseDouble(txt_total.getText().toString());
        // These checks read the entry fields, not the rows, so digits and an amount must still be
        // in them when placing. parseTwoDigitPanelResponse leaves both fields filled, but a
        // refused bet empties the amount field in getJson.
        String digit = getDigitPannel();
        if(digit.length()<2){
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();
        }
        else if (getAmount().equals("")){
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        }
        else if (!Validations.validateEdt(getAmount())){
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        }
        else if(data_list.isEmpty()){
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
        }
        else if (bids > wallets) {
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        }
        else if (spinner_date.getSelectedItem() == null) {
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
        else {
            // Every category bid shares the selected date, the user id stored under sp_emp_id, the
            // time extra and bid as bazar name. Only the game name and the rows differ.
            String selectedData = spinner_date.getSelectedItem().toString();
            String userId = Validations.getSharedPreferences(ActivityStarLineTwoDigitPanel.this).getString("sp_emp_id", null);
            if(!sp_data_list.isEmpty()){
                ArrayList<DataF> list_dataS = new ArrayList<>();
                // Each row becomes one DataF carrying the panna and the amount stored in the row,
                // not the current amount field.
                for(int i = 0; i < sp_data_list.size(); i++) {
                    final StarLineChoicePanna starLineDigitBasedJodi = sp_data_list.get(i);
                    DataF com_D = new DataF();
                    com_D.setGame(starLineDigitBasedJodi.getPanna());
                    com_D.setMoney(starLineDigitBasedJodi.getMoney());
                    list_dataS.add(com_D);
                }
                if(!list_dataS.isEmpty()){
                    userBidSP = new UserBidStarLine();
                    userBidSP.setApp("ab-games");
                    userBidSP.setTime(time);
                    userBidSP.setBazar_name(bid);
                    userBidSP.setDate(selectedData);
                    userBidSP.setDp_id(userId);
                    userBidSP.setGame_name("TWO DIGIT PANEL-SP");
                    userBidSP.setList_game(list_dataS);
                }
            }
            if(!dp_data_list.isEmpty()){
                ArrayList<DataF> list_dataD = new ArrayList<>();
                for(int i = 0; i < dp_data_list.size(); i++) {
                    final StarLineChoicePanna starLineDigitBasedJodi = dp_data_list.get(i);
                    DataF com_d = new DataF();
                    com_d.setGame(starLineDigitBasedJodi.getPanna());
                    com_d.setMoney(starLineDigitBasedJodi.getMoney());
                    list_dataD.add(com_d);
                }
                if(!list_dataD.isEmpty()){
                    userBidDP = new UserBidStarLine();
                    userBidDP.setApp("ab-games");
                    userBidDP.setTime(time);
                    userBidDP.setBazar_name(bid);
                    userBidDP.setDate(selectedData);
                    userBidDP.setDp_id(userId);
                    userBidDP.setGame_name("TWO DIGIT PANEL-DP");
                    userBidDP.setList_game(list_dataD);
                }
            }
            if(!tp_data_list.isEmpty()){
                ArrayList<DataF> list_dataT = new ArrayList<>();
                for(int i = 0; i < tp_data_list.size(); i++) {
                    final StarLineChoicePanna starLineDigitBasedJodi = tp_data_list.get(i);
                    DataF com_T = new DataF();
                    com_T.setGame(starLineDigitBasedJodi.getPanna());
                    com_T.setMoney(starLineDigitBasedJodi.getMoney());
                    list_dataT.add(com_T);
                }
                if(!list_dataT.isEmpty()){
                    userBidTP = new UserBidStarLine();
                    userBidTP.setApp("ab-games");
                    userBidTP.setTime(time);
                    userBidTP.setBazar_name(bid);
                    userBidTP.setDate(selectedData);
                    userBidTP.setDp_id(userId);
                    userBidTP.setGame_name("TWO DIGIT PANEL-TP");
                    userBidTP.setList_game(list_dataT);
                }
            }
        }
        // Only the first non-null bid not yet accepted is sent here, in SP, DP, TP order; its flag
        // is set first so the chain in playCall does not send it again.
        if(userBidSP!=null && !isSPRequestProcessed){
            isSPRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userBidSP,view);
        }
        else if(userBidDP!=null && !isDPRequestProcessed){
            isDPRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userBidDP,view);
        }
        else if(userBidTP!=null && !isTPRequestProcessed){
            isTPRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userBidTP,view);
        }
    }

    /**
     * A null bid means that category has nothing to send; a true flag means its request has
     * already been issued and was not refused.
     */
    UserBidStarLine userBidSP,userBidDP,userBidTP;
    boolean isSPRequestProcessed,isDPRequestProcessed,isTPRequestProcessed;

    /**
     * Sends one bid. After a successful non-null response with Code "200" it sends the next unsent
     * bid in SP, DP, TP order; the last response, or a refused one, is passed to getJson. An
     * unsuccessful response or a failure ends the chain with a message, and later bids stay
     * unsent.
     */
    private void playCall(UserBidStarLine userBid, View view){
        // Shown here as well because the chain below calls playCall directly, without showing the
        // dialog first.
        viewDialoque.showDialog();
        retroApi.getUserStarLineBets(userBid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        String responseString=response.body();
                        try {
                            // Send the remaining SP, DP and TP bids one after another; a refused bid stops
                            // the chain with its message
                            if (!new JSONObject(responseString).optString("Code").equals("200")) {
                                // A refused bid clears only its own flag, so bids accepted before
                                // it are not resent. Later bids were never flagged, so the next
                                // tap sends them too.
                                markUnsent(userBid);
                                getJson(responseString);
                            }
                            else if(userBidSP!=null && !isSPRequestProcessed){
                                isSPRequestProcessed = true;
                                playCall(userBidSP,view);
                            }
                            else if(userBidDP!=null && !isDPRequestProcessed){
                                isDPRequestProcessed = true;
                                playCall(userBidDP,view);
                            }
                            else if(userBidTP!=null && !isTPRequestProcessed){
                                isTPRequestProcessed = true;
                                playCall(userBidTP,view);
                            }
                            else {
                                // Reached when no unsent bid is left. Example: with SP and TP rows
                                // but no DP, SP is sent, its "200" reply skips the null DP and
                                // sends TP, and TP's "200" reply lands here, so TP's message is
                                // the one shown.
                                getJson(responseString);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // An HTTP error clears this bid's flag and shows the error body's message, or
                    // a generic message when the body can't be read.
                    markUnsent(userBid);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                        Toast.makeText(ActivityStarLineTwoDigitPanel.this, jsonObject1.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                markUnsent(userBid);
                viewDialoque.hideDialog();
                Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the flag of a bid that did not go through, so the next place bet sends it again.
     * Bids the server accepted before it keep their flags and are not sent a second time.
     */
    private void markUnsent(UserBidStarLine userBid) {
        // Matching is by reference, against the bid objects the fields hold when the response
        // arrives.
        if (userBid == userBidSP) isSPRequestProcessed = false;
        if (userBid == userBidDP) isDPRequestProcessed = false;
        if (userBid == userBidTP) isTPRequestProcessed = false;
    }

    /**
     * Handles the final reply of a placement. Code "200" opens the success dialog with the
     * server's message. Any other code empties the amount field and list_dataG and shows the
     * message, but keeps the rows. The bet can be retried once an amount is typed again, since
     * place_bet_triple stops at its amount check while the field is empty.
     */
    private void getJson(String responseString){
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code=jsonObject.optString("Code");
            if (code.equals("200")){
                String message = jsonObject.optString("message");
                showEmptyDialog(message);
            }
            else{
                call="no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                String message = jsonObject.optString("message");
                Toast.makeText(ActivityStarLineTwoDigitPanel.this,message,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            call="no";
            viewDialoque.hideDialog();
        }
    }


    /**
     * Shows content in a popup centred over the coordinator layout. OK closes the popup and hands
     * the same text to initClear.
     */
    private void showPopUp(String content) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.my_dialogue, null);
        final Button buttonOk = customView.findViewById(R.id.buttonOk);
        ImageView imageView = customView.findViewById(R.id.image_v_show_pop_up);
        TextView tx = customView.findViewById(R.id.success_text_dialogue);
        TextView txContent = customView.findViewById(R.id.text_success_id);
        tx.setText("Triple Patti");
        txContent.setVisibility(View.VISIBLE);
        txContent.setText(content);
        buttonOk.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        buttonOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        initClear(content);
                    }
                });
    }

    /**
     * Empties the amount field and list_dataG, shows msg, then after 300 ms opens DashBoard with
     * CLEAR_TOP and NEW_TASK. If DashBoard is already in the task, the activities above it are
     * finished.
     */
    private void initClear(String msg){
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(ActivityStarLineTwoDigitPanel.this, msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(ActivityStarLineTwoDigitPanel.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        },300);
    }


    /**
     * Open is returned when both buttons are checked, and null when neither is checked.
     */
    private String getGameType(){
        if(openRadioButton.isChecked()){
            return "Open";
        }
        if(closeRadioButton.isChecked()){
            return "Close";
        }
        return null;
    }
    /**
     * Returns the form to its starting state. The flags are cleared along with the rows, so the
     * next placement sends every category it builds. The adapter is reset only if it exists,
     * because it is created on the first successful fetch.
     */
    public void clear_triple(View view){
        edtSPMotor.setText("");
        amountEditText.setText("");
        data_list.clear();
        sp_data_list.clear();
        dp_data_list.clear();
        tp_data_list.clear();
        isSPRequestProcessed = false;
        isDPRequestProcessed = false;
        isTPRequestProcessed = false;
        if(starLineChoicePannaAdapter != null){
            starLineChoicePannaAdapter.reset();
        }
        txt_total.setText("0");
        txt_bids.setText("0");
    }

    /**
     * Re-reads the stored user id and refreshes the balance. It ignores its view argument, which
     * is why showEmptyDialog can pass null.
     */
    public void update(View view){
        SharedPreferences sharedPreferences=Validations.getSharedPreferences(ActivityStarLineTwoDigitPanel.this);
        String userIdStr = sharedPreferences.getString("sp_emp_id",null);
        getWallet(userIdStr);
    }

    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    public String getDigitPannel() {
        return edtSPMotor.getText().toString().trim();
    }

    /**
     * Runs before fetching pannas because each fetched row copies the amount field as its money.
     * Digits shorter than two characters, or an amount failing validateEdt, stop the request with
     * a toast.
     */
    public void getTwoDigitPanelValidation(View view){
        String digit = getDigitPannel();
        if(digit.length()<2){
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();
        }
        else if (!Validations.validateEdt(getAmount())){
            Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        }
        else {
            getTwoDigitPanel();
        }
    }

    /**
     * Sends the trimmed digits to the server and passes a successful body to
     * parseTwoDigitPanelResponse. Other replies show the server's message, and failures only log.
     * The outer catch hides the dialog if building or queueing the call throws.
     */
    private void getTwoDigitPanel(){
        try {
            viewDialoque.showDialog();
            retroApi.twoDigitPannel(getDigitPannel()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()){
                        if (response.body()!=null){
                            String responseString=response.body();
                            try {
                                parseTwoDigitPanelResponse(responseString);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineTwoDigitPanel.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse","Returned empty response");
                        }
                    }
                    else {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineTwoDigitPanel.this, jsonObject1.getString("message"), Toast.LENGTH_LONG).show();
                        }
                        catch (Exception e){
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
        }
        catch (Exception e){
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Expects a data object holding optional SP, DP and TP string arrays. A missing data object
     * throws JSONException, which is caught at the end, so nothing is added.
     */
    private void parseTwoDigitPanelResponse(String responseString){
        try {
            ArrayList<StarLineChoicePanna> bids = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(responseString);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONArray arraySingle = dataObject.optJSONArray("SP");
            JSONArray arrayDouble = dataObject.optJSONArray("DP");
            JSONArray arrayTriple = dataObject.optJSONArray("TP");
            if(arraySingle!=null){
                // Each panna becomes a row priced at the current amount field. contains relies on
                // the equality StarLineChoicePanna defines, so a row is skipped only when an equal
                // one is already in that category's list.
                for(int i = 0;i<arraySingle.length();i++){
                    String data = arraySingle.getString(i);
                    final StarLineChoicePanna starLine = new StarLineChoicePanna();
                    starLine.setPanna(data);
                    starLine.setMoney(getAmount());
                    if(!sp_data_list.contains(starLine)){
                        bids.add(starLine);
                        sp_data_list.add(starLine);
                    }
                }
            }
            if(arrayDouble!=null){
                for(int i = 0;i<arrayDouble.length();i++){
                    String data = arrayDouble.getString(i);
                    final StarLineChoicePanna starLine = new StarLineChoicePanna();
                    starLine.setPanna(data);
                    starLine.setMoney(getAmount());
                    if(!dp_data_list.contains(starLine)){
                        bids.add(starLine);
                        dp_data_list.add(starLine);
                    }
                }
            }
            if(arrayTriple!=null){
                for(int i = 0;i<arrayTriple.length();i++){
                    String data = arrayTriple.getString(i);
                    final StarLineChoicePanna starLine = new StarLineChoicePanna();
                    starLine.setPanna(data);
                    starLine.setMoney(getAmount());
                    if(!tp_data_list.contains(starLine)){
                        bids.add(starLine);
                        tp_data_list.add(starLine);
                    }
                }
            }
            // Empty when the server returned no pannas, or when every one was already present
            // under that equality. In that case no row, flag or total changes.
            if(bids.isEmpty()){
                Toast.makeText(ActivityStarLineTwoDigitPanel.this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            }
            else {
                // New rows make a new placement, so every bet in the form is sent again.
                isSPRequestProcessed = isDPRequestProcessed = isTPRequestProcessed = false;
                data_list.addAll(bids);
                // The adapter is created on the first fetch with only the new rows. Later fetches
                // pass only the new rows to setDataList, while data_list keeps all rows for the
                // totals.
                if(starLineChoicePannaAdapter==null){
                    starLineChoicePannaAdapter = new StarLineChoicePannaAdapter(ActivityStarLineTwoDigitPanel.this,bids);
                    LinearLayoutManager manager = new LinearLayoutManager(ActivityStarLineTwoDigitPanel.this);
                    rvTwoDigitPanel.setLayoutManager(manager);
                    rvTwoDigitPanel.setAdapter(starLineChoicePannaAdapter);
                }else {
                    starLineChoicePannaAdapter.setDataList(bids);
                }
                // Example: digits "12" with amount 10 returning three SP pannas and one DP panna
                // give four rows, so updateBids shows a total of 40 and 4 bids.
                updateBids(data_list,null,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the total and count from bids. With a non-null id it first removes the row equal
     * to that panna and amount from each category list, then replaces data_list with the list
     * passed in.
     */
    public void updateBids(ArrayList<StarLineChoicePanna> bids,String id,String amt){
        if(id!=null){
            final StarLineChoicePanna choicePanna = new StarLineChoicePanna();
            choicePanna.setPanna(id);
            choicePanna.setMoney(amt);
            // Removal uses the same equality as contains, so the row is taken out of whichever
            // category lists hold an equal one.
            if(sp_data_list.contains(choicePanna)){
                sp_data_list.remove(choicePanna);
            }
            if(dp_data_list.contains(choicePanna)){
                dp_data_list.remove(choicePanna);
            }
            if(tp_data_list.contains(choicePanna)){
                tp_data_list.remove(choicePanna);
            }
            data_list.clear();
            data_list.addAll(bids);
        }
        int totalBids = 0;
        // Each money text goes through Integer.parseInt, so an amount such as "10.5" throws
        // NumberFormatException out of this method. Example: rows of 10, 10 and 20 give a total of
        // 40 and a count of 3.
        for (int i = 0; i < bids.size(); i++) {
            String betBid = bids.get(i).getMoney();
            totalBids = totalBids + Integer.parseInt(betBid);
        }
        // The total is always written as a whole number, which place_bet_triple then parses as the
        // bid total.
        txt_total.setText(String.valueOf(totalBids));
        txt_bids.setText(String.valueOf(bids.size()));
    }
}
