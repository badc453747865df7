/*
 * Screen for placing star-line triple patti bets. A user types an amount next to each of ten
 * labels, and every keystroke re-sums all ten amounts into a total. The wallet balance is fetched
 * at start and again on request (getWallet to initCallWallet to wallet to sendToWallet) and
 * written into walletTv. Submitting runs place_bet_triple, which checks the total against that
 * text, then initSetterTriple builds the bet list, initCom wraps it, playCall sends it and getJson
 * handles the reply. The call flag stays "yes" while a submission is in flight, and picking a date
 * in the spinner triggers a time lookup.
 */
package com.pritador.project.os;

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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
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

public class ActivityStarLineGameTriplePatti extends AppCompatActivity implements TextWatcher {

    /**
     * Labels whose trimmed text is sent as the game value of a bet. Each label pairs with the edit
     * text of the same digit name, for example zeroTextView with zeroEditText.
     */
    private TextView oneTextView,twoTextView,threeTextView,fourTextView,fiveTextView,sixTextView,sevenTextView,eightTextView,nineTextView,zeroTextView;
    /**
     * Amount fields, one per label. This activity is registered as the TextWatcher on every one of
     * them, so any edit reruns onTextChanged.
     */
    private EditText oneEditText,twoEditText,threeEditText,fourEditText,fiveEditText,sixEditText,sevenEditText,eightEditText,ninEditText,zeroEditText;
    /**
     * Holds the total as produced by String.valueOf(double), for example "15.0". place_bet_triple
     * parses this text back and also compares it with the literal "0.0".
     */
    private TextView totalEditText;
    /**
     * Last accepted amount per field: a is the zero field, b the one field, and so on up to j for
     * the nine field. They persist between keystrokes so the total can be summed from all ten at
     * once.
     */
    double input_a,input_b,input_c,input_d,input_e,input_f,input_g,input_h,input_i,input_j;

    /**
     * Sum of input_a through input_j. onTextChanged assigns it last, just before showing it.
     */
    private double price;
    TextView txt_wallet_amount;
    private TextView walletTv,app_bar_tv;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton,closeRadioButton;

    /**
     * Loading dialog. It is shown before each wallet or bet request and hidden on every response
     * or failure path.
     */
    ViewDialoque viewDialoque;
    private ArrayAdapter<String> arrayAdapter;
    private Spinner spinner_date;
    /**
     * Times offered for the selected date, always starting with the "Select Time" entry. initTime
     * refills it.
     */
    ArrayList<String> lists_time = new ArrayList<String>();
    /**
     * Dates for the date spinner: today, only when the status extra says it is running for today,
     * and then tomorrow.
     */
    ArrayList<String> lists_date = new ArrayList<String>();
    ArrayList<UserBid> list_Bids = new ArrayList<UserBid>();
    /**
     * Starts as the intent's date extra and is replaced by whatever the date spinner reports as
     * selected.
     */
    private String date = "";
    /**
     * Comes from the intent's time extra. It is shown in txt_time, checked against "Select Time"
     * before a bet, and sent with the bet.
     */
    private String time = "";
    private String name = "";
    /**
     * Comes from the intent. It is shown in the app bar, sent as the bazar name of a bet and
     * passed to the time lookup.
     */
    String bid;
    TextView txt_time;
    private String status= "";
    /**
     * Bet entries collected by initSetterTriple and handed to initCom. It is cleared at the start
     * of each submit and whenever the fields are reset.
     */
    ArrayList<DataF> list_dataG = new ArrayList<>();
    private RetroApi retroApi;
    ArrayList<DatesResponse> datesResponses  = new ArrayList<>();
    CoordinatorLayout linearLayout1;
    PopupWindow popupWindow;

    /**
     * In-flight guard for bet submission. place_bet_triple sets it to "yes" before building the
     * request, and every failure path in initCom, playCall and getJson puts it back to "no" so the
     * user can try again.
     */
    String call = "no";
    TextView game_name_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_line_triple_patti);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);
        // User id stored under "sp_emp_id". It is null when absent, and getWallet then does
        // nothing beyond its validity check.
        SharedPreferences sp1=Validations.getSharedPreferences(ActivityStarLineGameTriplePatti.this);
        String dp_id11 = sp1.getString("sp_emp_id", null);
        // Intent extras that describe the game being played.
        bid=getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");
        time=getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        // status must be present in the intent, because contains is called on it below without a
        // null check.
        status=getIntent().getStringExtra("status");
        txt_time=findViewById(R.id.txt_time);
        // The time from the intent is displayed as is and is never changed on this screen.
        txt_time.setText(time);
        radioGroup=(RadioGroup)findViewById(R.id.radio_group_r_triple);
        openRadioButton=(RadioButton)findViewById(R.id.open_rd_triple);
        closeRadioButton=(RadioButton)findViewById(R.id.close_rd_triple);

        // No open or close choice is offered here, so both radio buttons are hidden.
        openRadioButton.setVisibility(View.GONE);
        closeRadioButton.setVisibility(View.GONE);


        zeroTextView=(TextView)findViewById(R.id.zero_tv_triple);
        oneTextView=(TextView)findViewById(R.id.one_tv_triple);
        linearLayout1 = (CoordinatorLayout)findViewById(R.id.coordinate_l_triple);
        twoTextView=(TextView)findViewById(R.id.two_tv_triple);
        threeTextView=(TextView)findViewById(R.id.three_tv_triple);
        fourTextView=(TextView)findViewById(R.id.four_tv_triple);
        fiveTextView=(TextView)findViewById(R.id.five_tv_triple);
        sixTextView=(TextView)findViewById(R.id.six_tv_triple);
        sevenTextView=(TextView)findViewById(R.id.seven_tv_triple);
        eightTextView=(TextView)findViewById(R.id.eight_tv_triple);
        nineTextView=(TextView)findViewById(R.id.nine_tv_triple);


        zeroEditText=(EditText)findViewById(R.id.zero_et_triple);
        oneEditText=(EditText)findViewById(R.id.one_et_triple);
        twoEditText=(EditText)findViewById(R.id.two_et_triple);
        threeEditText=(EditText)findViewById(R.id.three_et_triple);
        fourEditText=(EditText)findViewById(R.id.four_et_triple);
        fiveEditText=(EditText)findViewById(R.id.five_et_triple);
        sixEditText=(EditText)findViewById(R.id.six_et_triple);
        sevenEditText=(EditText)findViewById(R.id.seven_et_triple);
        eightEditText=(EditText)findViewById(R.id.eight_et_triple);
        ninEditText=(EditText)findViewById(R.id.nine_et_triple);

        totalEditText=(TextView)findViewById(R.id.total_et_triple);
        // "0.0" is the same text place_bet_triple treats as "no number picked".
        totalEditText.setText("0.0");
        app_bar_tv=(TextView)findViewById(R.id.text_v_game_app_triple);
        app_bar_tv.setText(bid);

        spinner_date = findViewById(R.id.spinner_date);

        walletTv = findViewById(R.id.text_v_wallet_triple);

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // retroApi is created from the Retrofit instance returned by SSLPinning.getRetrofit. The
        // wallet, time and bet requests all go through it.
        Retrofit retrofit =SSLPinning.getRetrofit();
        retroApi = retrofit.create(RetroApi.class);

        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        // calendar now points at tomorrow, so oneDayAfter is tomorrow's date formatted as
        // yyyy-MM-dd.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date oneDayAfter = calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        Date twoDayAfter = calendar.getTime();

        String string_cd = dateFormat.format(currentDate);
        String string_od = dateFormat.format(oneDayAfter);
        dateFormat.format(twoDayAfter);
        // A substring match, so any status text that contains "Running For Today" adds today ahead
        // of tomorrow.
        if(status.contains("Running For Today")) {
            lists_date.add(string_cd);
        }

        // Tomorrow is always offered. When the status does not match, it is the only date.
        lists_date.add(string_od);

        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, lists_date);
        arrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown);
        // The spinner lists lists_date, and its listener below copies the selected entry into
        // date.
        spinner_date.setAdapter(arrayAdapter2);
        System.out.println(string_cd);
        System.out.println(string_od);

        // Starts the wallet request before the watchers are attached. The balance arrives
        // asynchronously into walletTv.
        getWallet(dp_id11);
        // One watcher serves all ten fields. It ignores which field changed and re-reads them all.
        zeroEditText.addTextChangedListener(this);
        oneEditText.addTextChangedListener(this);
        twoEditText.addTextChangedListener(this);
        threeEditText.addTextChangedListener(this);
        fourEditText.addTextChangedListener(this);
        fiveEditText.addTextChangedListener(this);
        sixEditText.addTextChangedListener(this);
        sevenEditText.addTextChangedListener(this);
        eightEditText.addTextChangedListener(this);
        ninEditText.addTextChangedListener(this);
        // Selecting the whole field on focus means typing replaces the previous amount rather than
        // appending to it. The same listener is repeated for each of the ten fields.
        zeroEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        oneEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        twoEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        threeEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        fourEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        fiveEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        sixEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        sevenEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        eightEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        ninEditText.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){
                    EditText edt = (EditText)v;
                    edt.selectAll();
                }
            }
        });

        // Each date selection overwrites date and refetches the available times for the current
        // bid and that date.
        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String datename = parent.getItemAtPosition(position).toString();
                date = datename;
                System.out.println("selected categaries " + date);
                initTime(bid,date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hides the loading dialog, then shows the server message in a dialog that back or an outside
     * touch cannot dismiss. Its OK button both dismisses the dialog and finishes the activity,
     * which is how a successful bet leaves this screen.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView msg = (TextView) dialogView.findViewById(R.id.txt_message);
        msg.setText(message);
        final TextView buttonOk = (TextView) dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                finish();
            }
        });
    }
    /**
     * Fetches the times for bid and date asynchronously. On a "Code" of "200", it appends each
     * data[i].time after the placeholder and builds arrayAdapter over lists_time; otherwise it
     * toasts the server message.
     */
    private void initTime(String bid,String date) {
        // The list is cleared first so choosing another date does not add times to those of the
        // previous date.
        lists_time.clear();
        lists_time.add("Select Time");
        try {
            Call<String> stringCall = retroApi.getStarLineTime(bid,date);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.optString("Code");
                                // Code is compared as a string. optString yields an empty string
                                // when the key is missing, so a reply without Code takes the toast
                                // branch.
                                if(code.equals("200"))
                                {
                                    JSONArray sadvc = jsonObject.getJSONArray("data");

                                    for (int i=0;i<sadvc.length();i++) {
                                        JSONObject resobj = sadvc.getJSONObject(i);

                                        // getString throws when an entry has no "time". The outer
                                        // catch then stops the loop, leaving only the times read
                                        // so far.
                                        String time=resobj.getString("time");
                                        lists_time.add(time);
                                        System.out.println(datesResponses.size());
                                    }
                                    arrayAdapter = new ArrayAdapter<>(ActivityStarLineGameTriplePatti.this, R.layout.simple_spinner_dropdown_item, lists_time);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

                                }
                                else
                                {
                                    Toast.makeText(ActivityStarLineGameTriplePatti.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A successful status with no body. The error body, or "{}" when there
                            // is none, is parsed for a message, and getString on "{}" throws a
                            // JSONException that is caught below.
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineGameTriplePatti.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // A non-success HTTP status. The error body is parsed for "message", and
                        // any failure, including a missing body or missing key, is caught and
                        // printed.
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameTriplePatti.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs only when the id passes Validations.isValidString. It shows the loading dialog, which
     * initCallWallet's callbacks hide again. It is called from onCreate and from update.
     */
    private void getWallet(String dp_id11)
    {
        if(Validations.isValidString(dp_id11))
        {
            try
            {
                viewDialoque.showDialog();
                initCallWallet(dp_id11);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Requests the wallet for the user id. Every response hides the loading dialog first, and a
     * successful body is handed to wallet for parsing.
     */
    private void initCallWallet(String dp_id11)
    {
        try {
            Call<String> stringCall = retroApi.getWallet(dp_id11);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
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
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityStarLineGameTriplePatti.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameTriplePatti.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure only hides the dialog. walletTv keeps its previous text,
                    // so place_bet_triple may still find no number there.
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the wallet reply. With "Code" "200", the "data" value is read as a string, so a JSON
     * number such as 250 arrives as "250", and it is passed to sendToWallet. Any other code toasts
     * the message.
     */
    private void wallet(String jsonResponse)
    {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            String code = jsonObject.optString("Code");
            if(code.equals("200"))
            {
                String dataResponsesArray = jsonObject.optString("data");
                System.out.println(dataResponsesArray);
                sendToWallet(dataResponsesArray);

            }
            else
            {
                Toast.makeText(ActivityStarLineGameTriplePatti.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the balance text and caches it under "sp_wallet" when it passes
     * Validations.isValidString. The text is written to walletTv before the check, so
     * place_bet_triple later parses whatever data held.
     */
    private void sendToWallet(String dataResponsesArray )
    {
        System.out.println(dataResponsesArray);
        walletTv.setText(dataResponsesArray);
        if(Validations.isValidString(dataResponsesArray))
        {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityStarLineGameTriplePatti.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", dataResponsesArray);
            editor.apply();
            editor.commit();
        }
        else
        {
            Toast.makeText(ActivityStarLineGameTriplePatti.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Takes a View so it matches the signature of a click handler. It closes the screen without
     * sending anything.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    /**
     * Recomputes the total from all ten fields on every keystroke. For each field, empty or
     * invalid text counts as 0. Text rejected by validateEdt also counts as 0, with a toast, so
     * the toast can repeat for a bad field while another field is edited. parseDouble
     * throws on text that is not a number, so the fields' input type must keep them numeric.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String res_a,res_b,res_c,res_d,res_e,res_f,res_g,res_h,res_i,res_j;
        // The zero field feeds input_a. Each of the ten blocks below has the same three outcomes:
        // empty or invalid text gives 0, and an accepted value gives its parsed amount.
        if(isEmpty(zeroEditText)) {
            input_a = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        }
        else {

            res_a=zeroEditText.getText().toString().trim();
            if(Validations.isValidString(res_a)){
                if(Validations.validateEdt(res_a) ){
                    // The untrimmed text is parsed here. For example, zero "10" and one "5" with
                    // the rest empty give input_a 10.0 and input_b 5.0, so the total shown is
                    // "15.0".
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    // On rejection, price is not recomputed in this branch. That is harmless
                    // because the final sum after the last block covers every field.
                    input_a = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_a = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(oneEditText)) {
            input_b = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        }
        else {
            res_b=oneEditText.getText().toString().trim();
            if(Validations.isValidString(res_b)){
                if(Validations.validateEdt(res_b) ){
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_b = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_b = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(twoEditText)) {
            input_c = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        }
        else {

            res_c=twoEditText.getText().toString().trim();
            if(Validations.isValidString(res_c)){
                if(Validations.validateEdt(res_c) ){
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_c = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_c = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(threeEditText)) {
            input_d = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        }
        else {


            res_d=threeEditText.getText().toString().trim();
            if(Validations.isValidString(res_d)){
                if(Validations.validateEdt(res_d) ){
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_d = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_d = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        }

        // The four field feeds input_e. The terms are written in a different order here, but the
        // sum is the same.
        if(isEmpty(fourEditText)) {
            input_e = 0.0;
            price = input_a + input_e + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        }
        else {

            res_e=fourEditText.getText().toString().trim();
            if(Validations.isValidString(res_e)){
                if(Validations.validateEdt(res_e) ){
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    price =  input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_e = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_e = 0.0;
                price = input_a + input_e + input_b + input_c + input_d+ input_f + input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(fiveEditText)) {
            input_f = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
        }
        else {

            res_f=fiveEditText.getText().toString().trim();
            if(Validations.isValidString(res_f)){
                if(Validations.validateEdt(res_f) ){
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_f = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_f = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(sixEditText)) {
            input_g = 0.0;
            price = input_e + input_a + input_b + input_c + input_d +input_f + input_g + input_h + input_i + input_j;
        }
        else {

            res_g=sixEditText.getText().toString().trim();
            if(Validations.isValidString(res_g)){
                if(Validations.validateEdt(res_g) ){
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_g = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_g = 0.0;
                price = input_e + input_a + input_b + input_c + input_d + input_f +  input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(sevenEditText)) {
            input_h = 0.0;
            price = input_e + input_a + input_b + input_c + input_d + input_f + input_g +  input_h + input_i + input_j;
        }
        else {

            res_h=sevenEditText.getText().toString().trim();
            if(Validations.isValidString(res_h)){
                if(Validations.validateEdt(res_h) ){
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f +input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_h = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_h = 0.0;
                price = input_e + input_a + input_b + input_c + input_d +input_f + input_g + input_h + input_i + input_j;

            }
        }

        if(isEmpty(eightEditText)) {
            input_i = 0.0;
            price = input_e + input_a + input_b + input_c + input_d  + input_f + input_g + input_h + input_i + input_j;
        }
        else {
            res_i=eightEditText.getText().toString().trim();
            if(Validations.isValidString(res_i)){
                if(Validations.validateEdt(res_i) ){
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d + input_f + input_g +input_h + input_i + input_j;
                }
                else
                {
                    input_i = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_i = 0.0;
                price = input_e + input_a + input_b + input_c + input_d  + input_f + input_g +input_h + input_i + input_j;

            }
        }

        // The nine field is ninEditText and feeds input_j.
        if(isEmpty(ninEditText)) {
            input_j = 0.0;
            price = input_e + input_a + input_b + input_c + input_d  + input_f + input_g +input_h + input_i + input_j;
        }
        else {

            res_j=ninEditText.getText().toString().trim();
            if(Validations.isValidString(res_j)){
                if(Validations.validateEdt(res_j) ){
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    price = input_e + input_a + input_b + input_c + input_d  + input_f + input_g + input_h + input_i + input_j;
                }
                else
                {
                    input_j = 0.0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                input_j = 0.0;
                price = input_e + input_a + input_b + input_c + input_d +  input_f + input_g + input_h + input_i + input_j;

            }
        }
        // This final sum is the one that counts. The price assignments inside the blocks are all
        // overwritten by it.
        price = input_e + input_a + input_b + input_c + input_d  + input_f + input_g +input_h + input_i + input_j;
        // When every field is empty or rejected, this shows "0.0", which place_bet_triple then
        // reads as no selection.
        totalEditText.setText(String.valueOf(price));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    private boolean isEmpty(EditText etText)
    {
        // Text made only of spaces counts as empty, because it is trimmed before the length check.
        return etText.getText().toString().trim().length() <= 0;
    }
    /**
     * Click handler for the submit button. The checks run in order: time chosen, wallet readable,
     * total within the wallet, total not "0.0", total at least 5, and no submission already in
     * flight.
     */
    public void place_bet_triple(View view)
    {
        // time is fixed from the intent on this screen, so this branch depends only on what the
        // previous screen passed in.
        if(!"Select Time".equals(time)) {

            // If the wallet text is not a number, for example before the balance has loaded, the
            // bet is refused.
            Double wall;
            try {
                wall = Double.parseDouble(walletTv.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The total text always comes from String.valueOf(double) or the literal "0.0", so it
            // parses as a double.
            Double tot = Double.parseDouble(totalEditText.getText().toString());

            // A balance equal to the total is enough. With a wallet of 100.0 and a total of 100.0,
            // the bet is accepted.
            if (tot > wall) {
                Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            }
            else if (totalEditText.getText().toString().equals("0.0")) {
                Toast.makeText(this, "Please Select Number !", Toast.LENGTH_SHORT).show();
            }
            else if (Double.parseDouble(totalEditText.getText().toString()) < 5.0) {
                Toast.makeText(ActivityStarLineGameTriplePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
            else if(call == "no")
            {
                // The dialog is shown before the list is built. Every path that fails afterwards
                // hides it again together with resetting call.
                viewDialoque.showDialog();
                call = "yes";
                initSetterTriple(view);
            }
        }
        else
        {
            Toast.makeText(this, "Please Select Time!!!", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * For each of the ten label and amount pairs, adds a DataF with the label as game and the raw
     * amount text as money, provided both strings are valid and validateEdt accepts the amount. A
     * rejected pair only toasts; the remaining pairs are still collected and initCom is always
     * called, even with an empty list.
     */
    private void initSetterTriple(View view) {
        list_dataG.clear();
        Game game = new Game();
        DataF dataF_ = new DataF();
        String input = zeroEditText.getText().toString();
        String zeroLabel = zeroTextView.getText().toString().trim();
        // Both the amount and the label must pass Validations.isValidString before the amount
        // itself is validated.
        if (Validations.isValidString(input, zeroLabel)) {
            if (Validations.validateEdt(input)) {
                // The parsed value is discarded, but Integer.parseInt throws NumberFormatException
                // on text that is not a whole number, such as "5.5", before the entry can be
                // added.
                Integer.parseInt(input);
                dataF_.setGame(zeroLabel);
                // The money is sent exactly as typed, not as the number parsed above.
                dataF_.setMoney(input);
                game.setDataF(dataF_);
                // list_dataG is a field, not a local list. It is emptied at the start of each
                // submit, so entries from an earlier attempt are not sent again.
                list_dataG.add(dataF_);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {

            list_dataG.remove(dataF_);
        }

        Game game1 = new Game();
        DataF dataF_1 = new DataF();
        String input1 = oneEditText.getText().toString();
        String oneLabel = oneTextView.getText().toString().trim();

        if(Validations.isValidString(input1,oneLabel)){
            if(Validations.validateEdt(input1) ) {
                Integer.parseInt(input1);
                dataF_1.setGame(oneLabel);
                dataF_1.setMoney(input1);
                game1.setDataF(dataF_1);
                list_dataG.add(dataF_1);

            }

            else
            {

                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_1);

        }
        Game game2 = new Game();
        DataF dataF_2 = new DataF();
        String input2 = twoEditText.getText().toString();
        String twoLabel = twoTextView.getText().toString().trim();
        if(Validations.isValidString(input2,twoLabel)){
            if(Validations.validateEdt(input2) ) {
                Integer.parseInt(input2);
                dataF_2.setGame(twoLabel);
                dataF_2.setMoney(input2);
                game2.setDataF(dataF_2);
                list_dataG.add(dataF_2);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_2);
        }
        Game game3 = new Game();
        DataF dataF_3 = new DataF();
        String input3 = threeEditText.getText().toString();
        String threeLabel = threeTextView.getText().toString().trim();
        if(Validations.isValidString(input3,threeLabel)){
            if(Validations.validateEdt(input3) ) {
                Integer.parseInt(input3);
                dataF_3.setGame(threeLabel);
                dataF_3.setMoney(input3);
                game3.setDataF(dataF_3);
                list_dataG.add(dataF_3);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_3);
        }
        Game game4 = new Game();
        DataF dataF_4 = new DataF();
        String input4 = fourEditText.getText().toString();
        String fourLabel = fourTextView.getText().toString().trim();
        if(Validations.isValidString(input4,fourLabel)){
            if(Validations.validateEdt(input4) ) {
                Integer.parseInt(input4);
                dataF_4.setGame(fourLabel);
                dataF_4.setMoney(input4);
                game4.setDataF(dataF_4);
                list_dataG.add(dataF_4);
            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_4);
        }
        Game game5 = new Game();
        DataF dataF_5 = new DataF();
        String input5 = fiveEditText.getText().toString();
        String fiveLabel = fiveTextView.getText().toString().trim();
        if(Validations.isValidString(input5,fiveLabel)){
            if(Validations.validateEdt(input5) ) {
                Integer.parseInt(input5);
                dataF_5.setGame(fiveLabel);
                dataF_5.setMoney(input5);
                game5.setDataF(dataF_5);
                list_dataG.add(dataF_5);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_5);
        }
        Game game6 = new Game();
        DataF dataF_6 = new DataF();
        String input6 = sixEditText.getText().toString();
        String sixLabel = sixTextView.getText().toString().trim();
        if(Validations.isValidString(input6,sixLabel)){
            if(Validations.validateEdt(input6) ) {
                Integer.parseInt(input6);
                dataF_6.setGame(sixLabel);
                dataF_6.setMoney(input6);
                game6.setDataF(dataF_6);
                list_dataG.add(dataF_6);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_6);
        }
        Game game7 = new Game();
        DataF dataF_7 = new DataF();
        String input7 = sevenEditText.getText().toString();
        String sevenLabel = sevenTextView.getText().toString().trim();
        if(Validations.isValidString(input7,sevenLabel)){
            if(Validations.validateEdt(input7) ) {
                Integer.parseInt(input7);
                dataF_7.setGame(sevenLabel);
                dataF_7.setMoney(input7);
                game7.setDataF(dataF_7);
                list_dataG.add(dataF_7);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_7);
        }
        Game game8 = new Game();
        DataF dataF_8= new DataF();
        String input8 = eightEditText.getText().toString();
        String eightLabel = eightTextView.getText().toString().trim();
        if(Validations.isValidString(input8,eightLabel)){
            if(Validations.validateEdt(input8) ) {
                Integer.parseInt(input8);
                dataF_8.setGame(eightLabel);
                dataF_8.setMoney(input8);
                game8.setDataF(dataF_8);
                list_dataG.add(dataF_8);

            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_8);
        }
        Game game9 = new Game();
        DataF dataF_9 = new DataF();
        String input9 = ninEditText.getText().toString();
        String nineLabel = nineTextView.getText().toString().trim();
        if(Validations.isValidString(input9,nineLabel)){
            if(Validations.validateEdt(input9) ) {
                Integer.parseInt(input9);
                dataF_9.setGame(nineLabel);
                dataF_9.setMoney(input9);
                game9.setDataF(dataF_9);
                list_dataG.add(dataF_9);
            }
            else
            {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }
        else {

            list_dataG.remove(dataF_9);
        }
        // The list passed on holds only the accepted pairs, in field order from zero to nine.
        initCom( list_dataG,view);

    }
    /**
     * Builds the bet request from the stored user id, the intent values and the collected entries.
     * If any required value is invalid, nothing is sent and the guard is released.
     */
    private void initCom(ArrayList<DataF> list_dataG, View view) {
        String dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        String app = "ab-games";
        // This total is only part of the validity check below. It is not set on the request.
        String price = totalEditText.getText().toString().trim();

        // Every one of these strings must pass Validations.isValidString, including the total
        // text.
        if (Validations.isValidString(dp_id, app, bid, date, name, price)) {
            UserBidStarLine userBid = new UserBidStarLine();
            userBid.setApp(app);
            // The time sent is the one from the intent. The date is the one last selected in the
            // spinner.
            userBid.setTime(time);
            userBid.setBazar_name(bid);
            userBid.setDate(date);
            userBid.setDp_id(dp_id);
            userBid.setGame_name(name);
            userBid.setList_game(list_dataG);
            playCall(userBid,view);
        }
        else
        {
            // Releasing the flag and hiding the dialog lets the user press submit again after this
            // failure.
            call="no";
            viewDialoque.hideDialog();
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts the bet asynchronously. A successful body is handed to getJson, and every other
     * outcome resets call to "no" and hides the dialog.
     */
    private void playCall(UserBidStarLine userBid, View view) {
        try {
            Call<String> stringCall = retroApi.getUserStarLineBets(userBid);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                // getJson decides the rest. On success it leaves call as "yes",
                                // because the dialog it opens finishes the activity.
                                getJson(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The outer class is named explicitly because the callback's call
                            // parameter hides the call field.
                            ActivityStarLineGameTriplePatti.this.call="no";
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineGameTriplePatti.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        ActivityStarLineGameTriplePatti.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameTriplePatti.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure releases the guard and hides the dialog, so the same
                    // entries can be submitted again.
                    t.printStackTrace();
                    ActivityStarLineGameTriplePatti.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the bet reply. "Code" "200" opens the final dialog with the server message. Any other
     * code resets the guard, the entries and all fields, then toasts the message.
     */
    private void getJson(String jsonResponse)
    {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            String code = jsonObject.optString("Code");

            // On success the guard stays "yes" and the fields stay filled, because leaving this
            // screen through the dialog's OK button is the only way forward.
            if(code.equals("200"))
            {
                showEmptyDialog(jsonObject.optString("message"));
            }
            else
            {
                call="no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                // Each setText fires onTextChanged, so the total drops as the fields empty and
                // ends at "0.0" before being set to "0.0" directly.
                zeroEditText.setText("");
                oneEditText.setText("");
                twoEditText.setText("");
                threeEditText.setText("");
                fourEditText.setText("");
                fiveEditText.setText("");
                sixEditText.setText("");
                sevenEditText.setText("");
                eightEditText.setText("");
                ninEditText.setText("");
                totalEditText.setText("0.0");
                Toast.makeText(this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }


        }
        catch (JSONException e) {
            // A reply that is not JSON releases the guard and hides the dialog without clearing
            // the entered amounts.
            e.printStackTrace();
            call="no";
            viewDialoque.hideDialog();
        }
    }
    private void showPopUp(String bidid_str) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.my_dialogue, null);
        Button close = (Button) customView.findViewById(R.id.buttonOk);
        ImageView image = (ImageView) customView.findViewById(R.id.image_v_show_pop_up);
        TextView game_id = (TextView)customView.findViewById(R.id.success_text_dialogue);
        TextView bid_id = (TextView)customView.findViewById(R.id.text_success_id);
        game_id.setText("Triple Patti");
        bid_id.setVisibility(View.VISIBLE);
        bid_id.setText(bidid_str);
        close.setVisibility(View.VISIBLE);
        //instantiate popup window
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //display the popup window
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                initClear(bidid_str);

            }
        });

    }
    private void initClear(String bid) {
        zeroEditText.setText("");
        oneEditText.setText("");
        twoEditText.setText("");
        threeEditText.setText("");
        fourEditText.setText("");
        fiveEditText.setText("");
        sixEditText.setText("");
        sevenEditText.setText("");
        eightEditText.setText("");
        ninEditText.setText("");
        totalEditText.setText("0.0");
        list_dataG.clear();

        Toast.makeText(this, bid, Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },300);

    }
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
     * Click handler that empties all ten fields. Each setText reruns onTextChanged, so the input
     * values fall to zero as well. It does not touch the call flag.
     */
    public void clear_triple(View view)
    {
        zeroEditText.setText("");
        oneEditText.setText("");
        twoEditText.setText("");
        threeEditText.setText("");
        fourEditText.setText("");
        fiveEditText.setText("");
        sixEditText.setText("");
        sevenEditText.setText("");
        eightEditText.setText("");
        ninEditText.setText("");
        totalEditText.setText("0.0");
        list_dataG.clear();
    }

    /**
     * Click handler that refetches the wallet using the stored user id. getWallet shows the
     * loading dialog, and the callbacks hide it again.
     */
    public void update(View view)
    {
        SharedPreferences sp1 = Validations.getSharedPreferences(ActivityStarLineGameTriplePatti.this);
        String dp_id1 = sp1.getString("sp_emp_id", null);
        getWallet(dp_id1);
    }
}
