/*
 * Runs a screen where the user picks a date and an open or close session, types a motor of
 * distinct digits, fetches the matching entries from the server and then submits them as one bid.
 * onCreate calls initComponent, which reads the intent extras, binds views and calls initialize to
 * set retroApi before getWallet and initDate start their requests. The dates reply goes through
 * getData, sendToDates and SeTDates into the spinner, and selecting a date lets findSessionsByDate
 * switch the radio buttons. Fetched entries gather in data_list, and updateBids writes their count
 * and total into labels that place_bet_triple later reads before playCall sends the bid.
 */
package com.pritador.project.os;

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
 * Holds the chosen entries in data_list and the session choice in the radio buttons, and passes
 * the wallet balance and the total between methods through the text of walletTv and txt_total.
 */
public class ActivityRegularSPMotor extends AppCompatActivity {
    /**
     * Filled from the launching intent's extras in initComponent; name is sent as the bid's game
     * name.
     */
    private String name,open,close;

    private RadioGroup radioGroup;

    private TextView app_bar_tv,txt_bids;

    private RadioButton openRadioButton;
    CoordinatorLayout linearLayout1;
    private TextView txt_total;
    private TextView walletTv;
    private Spinner date_sp;
    private RadioButton closeRadioButton;
    private double price;
    /**
     * Intent extra "bid"; shown as the title, sent to the dates request as the game name and sent
     * again as the bazar name of the submitted bid.
     */
    String bid;
    private RecyclerView rvSPMotor;
    EditText edtSPMotor;
    private ArrayAdapter<String> arrayAdapter;
    ArrayList<Game> list_dataG = new ArrayList<>();
    /**
     * Filled by getData and searched by date in findSessionsByDate; entries are appended, never
     * cleared, so each dates reply adds to what is already there.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    EditText amountEditText;
    PopupWindow popupWindow;
    double input_a ;
    double input_b ;
    double input_c ;
    double input_d ;
    double input_e ;
    double input_f ;
    double input_g ;
    double input_h ;
    double input_i ;
    double input_j ;
    /**
     * Set to "no" on the empty-body and non-200 paths of the bid reply.
     */
    String call = "no";
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    /**
     * Created on the first fetch that yields new entries; clear_triple resets it only when it
     * exists.
     */
    RegularChoicePannaAdapter regularChoicePannaAdapter;
    /**
     * Stays null until initialize runs; every request method dereferences it, so initialize must
     * come before any of them.
     */
    private RetroApi retroApi;
    /**
     * Progress dialog shown before the wallet and entry requests and hidden from their callbacks
     * and from some error paths.
     */
    ViewDialoque viewDialoque ;
    String left_digit = "";
    String right_digit = "";
    String middle_digit = "";

    private TextView oneTextView,twoTextView,threeTextView,fourTextView,
            fiveTextView,sixTextView,sevenTextView,eightTextView,nineTextView,zeroTextView;
    /**
     * Every entry the user has gathered; it feeds the total and count labels and the submitted
     * bid, and is emptied by clear_triple.
     */
    ArrayList<RegularChoicePanna> data_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_sp_motor);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);
        amountEditText =  findViewById(R.id.amountEditText);

        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvSPMotor = findViewById(R.id.rvSPMotor);

        // initComponent assigns date_sp, so it has to run before the listener below is attached;
        // it also starts the wallet and dates requests.
        initComponent();
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ((TextView) arg0.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorWhite));
                String itemAtPosition = arg0.getItemAtPosition(arg2).toString();
                // Each pick re-evaluates which of open and close is allowed for that date.
                findSessionsByDate(datesResponses, itemAtPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // rejects a typed digit that is already present in the motor
        edtSPMotor.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before each edit, used to tell whether the inserted character
            // was already there.
            private String inputBeforeChange;

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                this.inputBeforeChange = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int start, int i2, int i3) {
                // Both the insert guard and the duplicate check run on every edit. A deletion adds
                // no character, so only changes that add or replace text reach the duplicate check. For example, typing "2" after "123" gives start 3 and
                // length 4, so the "2" is checked against "123".
                if (i3 > 0 && charSequence.length() != start) {
                    // Only the first inserted character is taken, so a paste of several characters
                    // is checked by its first one alone.
                    String lastChar = charSequence.subSequence(start, start + 1).toString();
                    if (this.inputBeforeChange.contains(lastChar)) {
                        // setText would fire this watcher again, so it is detached while the text
                        // is rewritten and attached again afterwards.
                        edtSPMotor.removeTextChangedListener(this);
                        // Cuts out just the inserted character. For example, "1232" with start 3
                        // becomes "123".
                        CharSequence subSequence = charSequence.toString().substring(0, start) + charSequence.toString().substring(start + 1);
                        edtSPMotor.setText(subSequence);
                        // Moves the cursor to the end, since setText would otherwise leave it at
                        // the start.
                        edtSPMotor.setSelection(edtSPMotor.getText().length());
                        edtSPMotor.addTextChangedListener(this);
                    }
                }
            }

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
     * Shows a server message in a dialog after a bid has been accepted, and hides the progress
     * dialog first.
     */
    private void showEmptyDialog(String error) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Not cancelable, so the only way out is OK, which always refreshes the wallet and clears
        // the entries.
        alertDialog.setCancelable(false);
        TextView txt_ok = dialogView.findViewById(R.id.txt_message);
        TextView ok = dialogView.findViewById(R.id.buttonOk);
        txt_ok.setText(error);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update ignores its View argument, so null is enough; the wallet is reloaded to
                // show the balance after the bid.
                update(null);
                // Empties the motor, amount and entry list and sets both labels back to "0", ready
                // for a new bid.
                clear_triple(null);
                alertDialog.dismiss();

            }
        });
    }


    /**
     * Finds every date entry whose text equals the selected spinner item and applies its session
     * flags; with no match the buttons keep their current state, and with several matches the last
     * one wins.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {

                // The literal string "NULL" marks a closed session. A button is also unchecked
                // when disabled, so getGameType cannot return a session that this date does not
                // offer.
                if(datesResponse.getGameType1().equals("NULL"))
                {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                }
                else
                {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if(datesResponse.getGameType2().equals("NULL"))
                {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                    closeRadioButton.setChecked(false);
                }
                else
                {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }


    /**
     * Reads the user id stored under "sp_emp_id"; when it is null, getWallet sends no request.
     */
    private void initComponent() {
        SharedPreferences shared_wallet = Validations.getSharedPreferences(this);
        String yo_user_id = shared_wallet.getString("sp_emp_id", null);


        bid =  getIntent().getStringExtra("bid");
        open =  getIntent().getStringExtra("open");
        close =  getIntent().getStringExtra("close");
        name =  getIntent().getStringExtra("name");

        radioGroup = findViewById(R.id.radio_group_r_triple);

        openRadioButton =  findViewById(R.id.open_rd_triple);

        closeRadioButton =  findViewById(R.id.close_rd_triple);

        zeroTextView =  findViewById(R.id.zero_tv_triple);

        oneTextView =  findViewById(R.id.one_tv_triple);
        linearLayout1 = findViewById(R.id.coordinate_l_triple);
        twoTextView =  findViewById(R.id.two_tv_triple);
        threeTextView =  findViewById(R.id.three_tv_triple);
        fourTextView =  findViewById(R.id.four_tv_triple);
        fiveTextView =  findViewById(R.id.five_tv_triple);
        sixTextView =  findViewById(R.id.six_tv_triple);
        sevenTextView =  findViewById(R.id.seven_tv_triple);
        eightTextView =  findViewById(R.id.eight_tv_triple);
        nineTextView =  findViewById(R.id.nine_tv_triple);
        app_bar_tv =  findViewById(R.id.text_v_game_app_triple);
        app_bar_tv.setText(bid);
        date_sp =  findViewById(R.id.city_spinner_architech_triple);

        walletTv =  findViewById(R.id.text_v_wallet_triple);

        // Must run before getWallet and initDate, since both go through retroApi.
        initialize();
        getWallet(yo_user_id);
        initDate(bid);


    }



    /**
     * Requests the dates for a game name and hands a non-empty successful body to getData; other
     * outcomes show the server's "message" where it can be read, or a fixed notice on failure.
     */
    private void initDate( String gameName) {
        try {
            retroApi.getDates(gameName).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String myResponse = response.body();
                            try {
                                getData(myResponse);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // Falls back to "{}" when there is no error body;
                                // getString("message") on that throws JSONException, which is
                                // caught, so no toast appears.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        try {
                            viewDialoque.hideDialog();
                            // A non-success reply is expected to carry a JSON error body with a
                            // "message" field; anything else ends in the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularSPMotor.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose "Code" is "200" and whose "data" array holds objects with date,
     * game_type1 and game_type2.
     */
    private void getData(String myResponse) {

        try {
            JSONObject object = new JSONObject(myResponse);
            // optString gives "" for a missing Code, so such a reply falls to the message branch.
            String statusCode = object.optString("Code");
            if (statusCode.equals("200")) {

                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse dateData = new DatesResponse();
                    JSONObject getDates = jsonArray.getJSONObject(i);
                    // getString throws when a key is missing; entries parsed before that stay in
                    // datesResponses, but the spinner is not filled because sendToDates is never
                    // reached.
                    dateData.setDate1(getDates.getString("date"));
                    dateData.setGameType1(getDates.getString("game_type1"));
                    dateData.setGameType2(getDates.getString("game_type2"));
                    // Dates are appended to the field list, and that list is what
                    // findSessionsByDate searches.
                    datesResponses.add(dateData);
                }
                // The whole accumulated list is passed on, including dates from any earlier reply.
                sendToDates(datesResponses);

            } else {
                Toast.makeText(this, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the date strings in list order into the spinner's items; with no dates it shows a
     * notice and leaves the spinner unchanged.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {

        ArrayList<String> list = new ArrayList<>();

        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                list.add(datesResponses.get(i).getDate1());
            }
            SeTDates(list);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setting the adapter usually selects the first date, which fires onItemSelected and so sets
     * the session buttons without a tap.
     */
    private void SeTDates(ArrayList<String> list) {
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, list);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);
    }



    /**
     * Sends no request unless Validations.isValidString accepts the id; otherwise the progress
     * dialog is shown before the request starts.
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
     * Loads the balance; every callback path hides the progress dialog and a successful body is
     * parsed by wallet.
     */
    private void initCallWallet(String id) {
        try {

            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {

                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String myResponse = response.body();

                            try {
                                wallet(myResponse);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            viewDialoque.hideDialog();

                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * On Code "200" the "data" value, as a string, is the balance; any other code shows the
     * server's message.
     */
    private void wallet(String myResponse) {

        try {
            JSONObject object = new JSONObject(myResponse);
            String statusCode = object.optString("Code");
            if (statusCode.equals("200")) {
                String data = object.optString("data");

                sendToWallet(data);
            } else {
                Toast.makeText(this, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The label always takes the raw value, even when it is rejected, and place_bet_triple later
     * parses that label as a number.
     */
    private void sendToWallet(String data) {

        walletTv.setText(data);
        if (Validations.isValidString(data)) {
            SharedPreferences shared_wallet = Validations.getSharedPreferences(this);
            SharedPreferences.Editor ed1 = shared_wallet.edit();
            // Stores the balance under "sp_wallet" in the shared preferences given by Validations.
            ed1.putString("sp_wallet", data);
            ed1.apply();
            ed1.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // retroApi is created from the Retrofit instance returned by SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }



    /**
     * Closes this screen and returns to the previous one on the back stack.
     */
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
     * Runs its checks in a fixed order, and the first one that fails shows its message and stops:
     * session, motor length, amount present, amount valid, entries present, then balance and date.
     * Only when all pass is a UserBid built and sent.
     */
    public void place_bet_triple(View view) {

        // Both labels must hold plain numbers when the bet is placed. A wallet label that is not a
        // number stops the bet with a message.
        Double wallet;
        try {
            wallet =  Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // txt_total holds the running total from updateBids or clear_triple, for example "60";
        // this parse is not guarded like the wallet one.
        Double totps =  Double.parseDouble(txt_total.getText().toString());
        String game_typ  = getGameType();
        if (game_typ  == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        } else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else if (data_list.isEmpty()) {
            Toast.makeText(this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
        } else {
            // Only a total above the balance is refused. For example, a wallet of 100 with a
            // total of 100 is accepted.
            if(totps >wallet)
            {
                Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            }
            else if(date_sp.getSelectedItem() == null)
            {
                Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
            }
            else
            {

                // The spinner's item text is sent unchanged as the bid date.
                String game_date  = date_sp.getSelectedItem().toString();
                SharedPreferences shared_wallet = Validations.getSharedPreferences(this);
                String yo_user_id = shared_wallet.getString("sp_emp_id", null);
                String game_type  = getGameType();
                ArrayList<Game> list_game = new ArrayList<>();
                int pp = 0;
                // Each entry becomes a Game holding a DataF with its panna and money, in the order
                // of data_list.
                while(pp<data_list.size())
                {
                    RegularChoicePanna dataModel = data_list.get(pp);
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(dataModel.getPanna());
                    dataF.setMoney(dataModel.getMoney());
                    game.setDataF(dataF);
                    list_game.add(game);


                    pp++;
                }
                int g = 0;
                // The total sent is recomputed from the entries, not read from the label. For
                // example, monies "10", "10" and "20" give 40; a money that is not an integer
                // string makes parseInt throw here.
                int total_bu = 0;
                while (g <data_list.size() )
                {
                    total_bu += Integer.parseInt(data_list.get(g).getMoney());
                    g++;
                }
                UserBid userBid = new UserBid();
                userBid.setList_game(list_game);
                userBid.setDp_id(yo_user_id);
                userBid.setApp("ab-games");
                userBid.setGame_name(name);
                userBid.setTotal(String.valueOf(total_bu));
                // The intent's "bid" extra is sent as the bazar name.
                userBid.setBazar_name(bid);
                userBid.setDate(game_date);
                userBid.setGame_type(game_type);
                playCall(userBid,view);
            }
        }

    }


    /**
     * Posts the bid; a successful non-empty body goes to getJson, and a failed call is only
     * logged.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call1, final Response<String> response) {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String myResponse = response.body();

                            try {
                                getJson(myResponse);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            call = "no";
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
                                Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Hides the progress dialog and then shows the server's "message" from the
                        // JSON error body.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code "200" shows the server's message in the dialog that resets the screen. Any other code
     * clears list_dataG and the amount field but keeps data_list, so the same entries can be sent
     * again.
     */
    private void getJson(String myResponse) {
        try {
            JSONObject object = new JSONObject(myResponse);
            String statusCode = object.optString("Code");
            if (statusCode.equals("200")) {
                String message = object.optString("message");

                showEmptyDialog(message);

            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                Toast.makeText(this, object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows a popup centered over the coordinator layout with a fixed title and the given text; OK
     * dismisses it and calls initClear.
     */
    private void showPopUp(String data) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.my_dialogue, null);
        Button ok = popupView.findViewById(R.id.buttonOk);
        ImageView image = popupView.findViewById(R.id.image_v_show_pop_up);
        TextView success = popupView.findViewById(R.id.success_text_dialogue);
        TextView success_id = popupView.findViewById(R.id.text_success_id);
        success.setText("Triple Patti");
        success_id.setVisibility(View.VISIBLE);
        success_id.setText(data);

        ok.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                initClear(data);


            }
        });
    }
    /**
     * Clears the amount, shows the text, then after 300 ms opens DashBoard.
     */
    private void initClear(String string) {
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(ActivityRegularSPMotor.this, DashBoard.class);
                // CLEAR_TOP removes the activities above an existing DashBoard on the back stack
                // instead of stacking a new copy on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 300);

    }

    /**
     * Returns "Open" or "Close" as sent to the server, with open winning if both are checked; null
     * means nothing is chosen, and callers test for that.
     */
    private String getGameType() {
        String gameType = null;

        if (openRadioButton.isChecked()) {
            gameType = "Open";
        } else if (closeRadioButton.isChecked()) {
            gameType = "Close";
        }

        return gameType;
    }

    /**
     * Also sets both labels to "0", which keeps txt_total parseable by place_bet_triple after a
     * reset.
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
     * Reads the stored user id again and reloads the wallet.
     */
    public void update(View view) {
        SharedPreferences shared_wallet = Validations.getSharedPreferences(this);
        String yo_user_id = shared_wallet.getString("sp_emp_id", null);
        getWallet(yo_user_id);

    }

    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    public String getMotor() {
        return edtSPMotor.getText().toString().trim();
    }

    /**
     * Runs the first checks of place_bet_triple before fetching, so each fetched entry gets a
     * valid amount and a session.
     */
    public void getSPMotarPattiValidation(View view) {

        if (getGameType() == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
            return;
        } else if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            return;
        }

        getSPMotarPatti();
    }

    private void getSPMotarPatti() {

        try {
            viewDialoque.showDialog();
            // Sends the fixed type "SP" with the typed motor; the reply lists the entries to add.
            retroApi.getMotarPatti("SP", getMotor()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {

                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            String myResponse = response.body();
                            try {
                                parseSPMotarPattiResponse(myResponse);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {

                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        } catch (Exception ex) {
            viewDialoque.hideDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Turns the reply's "data" array of strings into entries, each carrying the current amount and
     * session. Those that data_list.contains already reports present are dropped, so only new ones
     * are added.
     */
    private void parseSPMotarPattiResponse(String myResponse) {
        try {
            ArrayList<RegularChoicePanna> dataModelArrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(myResponse);
            // No Code field is checked here; a missing or non-array "data" throws, is caught below
            // and adds nothing.
            JSONArray JA = jsonObject.getJSONArray("data");


            for (int s = 0; s < JA.length(); s++) {
                RegularChoicePanna dataModel = new RegularChoicePanna();
                dataModel.setPanna(JA.getString(s));
                dataModel.setMoney(getAmount());
                dataModel.setGameType(getGameType());

                if (!data_list.contains(dataModel))
                    dataModelArrayList.add(dataModel);
            }

            //code for if no data in new arraylist
            if (dataModelArrayList.isEmpty()) {
                // Also shown when every returned entry was already in data_list.
                Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            } else {
                // data_list gets every new entry, while the adapter below receives only this
                // batch.
                data_list.addAll(dataModelArrayList);

                if (regularChoicePannaAdapter == null) {
                    regularChoicePannaAdapter = new RegularChoicePannaAdapter(this, dataModelArrayList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);

                    rvSPMotor.setLayoutManager(layoutManager);
                    rvSPMotor.setAdapter(regularChoicePannaAdapter);
                } else {
                    // Later batches are handed to the existing adapter through setDataList.
                    regularChoicePannaAdapter.setDataList(dataModelArrayList);
                }

                // Counts over all of data_list, not just this batch. For example, a first fetch of
                // 3 entries at 10 and a second of 2 at 20 give 5 bids and a total of 70.
                updateBids(data_list, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the entry count and summed money of data into the two labels. When panna is non-null,
     * data_list is first replaced with the contents of data.
     */
    public void updateBids(ArrayList<RegularChoicePanna> data, String panna, String amount, String type) {
        if (panna != null) {
            RegularChoicePanna dataModel = new RegularChoicePanna();
            dataModel.setPanna(panna);
            dataModel.setMoney(amount);
            dataModel.setGameType(type);

            data_list.clear();
            data_list.addAll(data);
        }

        int bid_size = data.size();
        int total_pts = 0;
        for (int k = 0; k < data.size(); k++) {
            // Each money must be an integer string, otherwise parseInt throws
            // NumberFormatException; for example "5", "15" and "20" give a total of 40 and a count
            // of 3.
            int totl_bt = Integer.parseInt(data.get(k).getMoney());
            total_pts = total_pts + totl_bt;
        }
        txt_total.setText(String.valueOf(total_pts));
        txt_bids.setText(String.valueOf(bid_size));
    }
}
