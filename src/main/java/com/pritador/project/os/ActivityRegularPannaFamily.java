/*
 * Lets a user turn a three-digit entry into the server's SP, DP and TP panna family, list those
 * pannas as rows with the chosen amount and Open or Close session, and place them as bids against
 * the wallet balance. Startup reads intent extras, then fetches the wallet balance and the dates
 * for the bazar id, and choosing a date enables or disables the two session buttons. Rows are held
 * in data_list for totals and, by category, in sp_data_list, dp_data_list and tp_data_list, while
 * updateBids keeps the total and count labels in step. Placing groups rows by category and session
 * into at most six UserBid objects and sends them one at a time, each accepted response triggering
 * the next send from playCall. Six boolean flags record which bids have been sent: markUnsent
 * clears one on failure, and clear_triple or newly added rows clear them all. Retrofit delivers
 * these callbacks on the main thread, so they update views directly.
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

public class ActivityRegularPannaFamily extends AppCompatActivity {
    /**
     * Digit entry sent to the panna family request; getPannaFamily returns its trimmed text, and
     * both validation paths need at least three characters in it.
     */
    EditText edtSPMotor;
    private RecyclerView rvSPMotor;
    private TextView txt_bids, txt_total;
    private Spinner date_sp;
    private ArrayAdapter<String> arrayAdapter;
    private TextView walletTv;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton;
    private RadioButton closeRadioButton;
    private TextView oneTextView;
    private TextView zeroTextView;
    private TextView twoTextView;
    private TextView threeTextView;
    private TextView fourTextView;
    private TextView fiveTextView;
    private TextView sixTextView;
    private TextView sevenTextView;
    private TextView eightTextView;
    private TextView nineTextView;
    private TextView app_bar_tv;
    String left_digit = "", middle_digit = "", right_digit = "";
    CoordinatorLayout linearLayout1;
    private RetroApi retroApi;
    /**
     * Built fresh by each place_bet_triple: one bid per category (SP, DP, TP) and session, left
     * null when that pair has no rows. playCall and markUnsent read these same objects.
     */
    UserBid userSPOpenBid, userSPCloseBid, userDPOpenBid, userDPCloseBid, userTPOpenBid, userTPCloseBid;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    /**
     * Emptied by getJson when a bid is refused and by initClear.
     */
    ArrayList<Game> list_dataG = new ArrayList<>();

    /**
     * Bazar id from the intent: shown as the title, used to request dates and sent as each bid's
     * bazar name.
     */
    String bid;
    private String open, close, name;
    /**
     * Filled by getData from the dates response and searched by findSessionsByDate; rows are only
     * appended, so a second dates response would add to the list rather than replace it.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    EditText amountEditText;
    PopupWindow popupWindow;
    /**
     * Progress dialog, shown before wallet, family and bid requests and hidden in their callbacks.
     */
    ViewDialoque viewDialoque;
    /**
     * Set back to "no" when a bid response is empty or refused.
     */
    String call = "no";
    private double price;
    com.pritador.project.os.RegularChoicePannaAdapter regularChoicePannaAdapter;
    /**
     * Every row in the form, used for the total and bid count. The three lists below hold the same
     * row objects split by SP, DP and TP, and place_bet_triple builds bids from those three only.
     */
    ArrayList<RegularChoicePanna> data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> sp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> dp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> tp_data_list = new ArrayList<>();
    /**
     * True once that bid has been handed to playCall in the current placement; both
     * place_bet_triple and the playCall chain skip any bid whose flag is set.
     */
    boolean isSPOpenRequestProcessed, isDPOpenRequestProcessed, isTPOpenRequestProcessed, isSPCloseRequestProcessed, isDPCloseRequestProcessed, isTPCloseRequestProcessed;
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panna_family);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);
        amountEditText = findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvSPMotor = findViewById(R.id.rvSPMotor);
        // initComponent assigns date_sp and must run before the listener below is attached, or
        // date_sp would still be null.
        initComponent();
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Child 0 of the spinner is the view showing the selected item; it is recoloured
                // white each time a date is chosen.
                TextView textView = (TextView) adapterView.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.colorWhite));
                String dNames = adapterView.getItemAtPosition(i).toString();
                // The selected label is the date text from the server, so it matches a
                // DatesResponse by getDate1 and decides which sessions can be chosen.
                findSessionsByDate(datesResponses, dNames);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Success dialog for accepted bids. The progress dialog is hidden first, and the message is
     * the one from the final server response of the chain.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        // android.R.id.content is the activity's root container; it is passed only so the inflated
        // layout gets parent layout params, since attachToRoot is false.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Not cancelable, so the user leaves only through the OK button and the reset in its
        // handler runs each time.
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update reloads the wallet balance into walletTv so the next wallet check uses
                // the server figure; clear_triple empties rows, totals and the six flags so the
                // next placement starts from nothing.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks every row whose date text equals name: game_type1 of "NULL" disables Open and
     * game_type2 of "NULL" disables Close, each shown in the error colour and unchecked so
     * getGameType cannot return it. Any other value enables the button in green. No match leaves
     * both buttons as they were, and for repeated dates the last match wins. Example: a row with
     * game_type1 "NULL" and game_type2 "x" leaves only Close selectable.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name) == true) {
                String cDate = datesResponse.getGameType1();
                String oDate = datesResponse.getGameType2();
                if (cDate.equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if (oDate.equals("NULL")) {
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

    /**
     * Reads the stored employee id and the intent extras, finds the views, then prepares retroApi
     * and starts the wallet and date requests.
     */
    private void initComponent() {
        SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularPannaFamily.this);
        String sp_emp_id = sp.getString("sp_emp_id", null);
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
        // initialize creates retroApi, which getWallet and initDate both use, so it has to come
        // first.
        initialize();
        getWallet(sp_emp_id);
        initDate(bid);
    }


    /**
     * Requests the dates for the bazar id. A successful body goes to getData; an empty body or an
     * HTTP error shows the server's "message" from the error body, and a network failure shows
     * "Date Not Found!" instead.
     */
    private void initDate(String id) {
        try {
            retroApi.getDates(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String mResponse = response.body();
                            try {
                                getData(mResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject reader = null;
                            try {
                                // Without an error body, "{}" is parsed, so getString("message")
                                // below throws a JSONException that is only logged and no toast
                                // appears.
                                reader = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                String message = reader.getString("message");
                                Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            // For HTTP errors the JSON error body is expected to carry a
                            // "message"; any failure to read or parse it is only logged.
                            JSONObject reader = new JSONObject(response.errorBody().string());
                            String message = reader.getString("message");
                            Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularPannaFamily.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"Code":"200","data":[{"date":…,"game_type1":…,"game_type2":…}]}. Code is read as
     * text with optString, which gives "" when absent, so a missing Code takes the same path as
     * any other non-200 and its message is toasted. A row missing any of the three keys throws,
     * ending the loop with the earlier rows kept and sendToDates skipped.
     */
    private void getData(String mResponse) {
        try {
            JSONObject jsonObject = new JSONObject(mResponse);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    datesResponse.setDate1(jsonObject1.getString("date"));
                    datesResponse.setGameType1(jsonObject1.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject1.getString("game_type2"));
                    // Rows are appended to datesResponses, which findSessionsByDate later searches
                    // by date text.
                    datesResponses.add(datesResponse);
                }
                sendToDates(datesResponses);
            } else {
                String message = jsonObject.optString("message");
                Toast.makeText(ActivityRegularPannaFamily.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the rows into spinner labels in server order. An empty list leaves the spinner as it
     * was and shows a toast, so place_bet_triple later finds no selected date.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> datesList = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                String name = datesResponses.get(i).getDate1();
                datesList.add(name);
            }
            SeTDates(datesList);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the spinner adapter with one layout for the closed spinner and one for dropdown
     * rows; the listener set in onCreate reacts when one of these dates becomes selected.
     */
    private void SeTDates(ArrayList<String> dateList) {
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, dateList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * Does nothing when the id fails Validations.isValidString, leaving walletTv unchanged;
     * otherwise it shows the progress dialog that initCallWallet's callbacks hide.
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
     * Handles responses like initDate, except that the progress dialog is hidden at the start of
     * every callback and a network failure is only logged.
     */
    private void initCallWallet(String id) {
        try {
            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String mResponse = response.body();
                            try {
                                wallet(mResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                // With no error body, "{}" makes getString throw, so the
                                // JSONException is logged and no toast is shown.
                                JSONObject reader = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                String message = reader.getString("message");
                                Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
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
                            JSONObject reader = new JSONObject(response.errorBody().string());
                            String message = reader.getString("message");
                            Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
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
     * Expects {"Code":"200","data":"1500"}; data is read as text, so a numeric 1500 also becomes
     * "1500". Any other Code toasts the message and leaves the balance label unchanged.
     */
    private void wallet(String mResponse) {
        try {
            JSONObject jsonObject = new JSONObject(mResponse);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                String twallet = jsonObject.optString("data");
                sendToWallet(twallet);
            } else {
                String message = jsonObject.optString("message");
                Toast.makeText(ActivityRegularPannaFamily.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is set even when the value is not valid, and place_bet_triple parses this label,
     * so text it cannot parse stops placement with a toast. A valid value is also stored under
     * "sp_wallet".
     */
    private void sendToWallet(String twallet) {
        walletTv.setText(twallet);
        if (Validations.isValidString(twallet)) {
            SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularPannaFamily.this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("sp_wallet", twallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares retroApi, which every request in this activity goes through; the instance comes
     * from SSLPinning.getRetrofit().
     */
    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://games-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient);
        Retrofit retrofit = builder.build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    public void back(View view) {
        finish();
    }

    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Checks the form in a fixed order and toasts the first failure: session chosen, at least
     * three digits, amount present and valid, at least one row, total within the wallet, date
     * selected. Bids are built only when every check passes; otherwise the six bids stay null from
     * the reset below and nothing is sent.
     */
    public void place_bet_triple(View view) {
        // Both labels must hold numeric text. A label that does not parse, such as an empty
        // balance from the wallet call, shows a toast and stops.
        Double Wallet_Amount;
        Double TotalAmount;
        try {
            Wallet_Amount = Double.parseDouble(walletTv.getText().toString());
            TotalAmount = Double.parseDouble(txt_total.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flags of bids the server accepted stay set until clear_triple or new rows, so a
        // retry after a refused bid does not send those twice.
        userSPOpenBid = userSPCloseBid = userDPOpenBid = userDPCloseBid = userTPOpenBid = userTPCloseBid = null;
        if (getGameType() == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        }
        else if (getPannaFamily().length() < 3) {
            Toast.makeText(this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();
        } else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        }
        else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or"+ " equal to 5!", Toast.LENGTH_SHORT).show();
        }
        else if (data_list.isEmpty()) {
            // Rows exist only after a panna family response has added them.
            Toast.makeText(this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
        }  else if (TotalAmount > Wallet_Amount) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (date_sp.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else {
            // The date text exactly as shown in the spinner becomes each bid's date.
            String dateN = date_sp.getSelectedItem().toString();
            SharedPreferences preferences = Validations.getSharedPreferences(ActivityRegularPannaFamily.this);
            // Stored employee id, sent in every bid as dp_id.
            String empId = preferences.getString("sp_emp_id", null);
            // Rows are split by the session each row was saved with, not by the radio button
            // checked now, so one placement can send both Open and Close bids.
            if (sp_data_list.isEmpty()== false){
                ArrayList<Game> game_list_sp_o = new ArrayList<>();
                ArrayList<Game> game_list_sp_c = new ArrayList<>();
                for (int i = 0; i< sp_data_list.size(); i++){
                    RegularChoicePanna regularChoicePanna_sp = sp_data_list.get(i);
                    Game game_sp = new Game();
                    DataF gameData_sp = new DataF();
                    gameData_sp.setGame(regularChoicePanna_sp.getPanna());
                    gameData_sp.setMoney(regularChoicePanna_sp.getMoney());
                    game_sp.setDataF(gameData_sp);
                    if (regularChoicePanna_sp.getGameType().equals("Open")){
                        game_list_sp_o.add(game_sp);
                    }else {
                        game_list_sp_c.add(game_sp);
                    }
                }
                // Example: SP rows 123 Open 10, 128 Open 10 and 137 Close 20 give an Open bid of
                // two games totalling "20" and a Close bid of one game totalling "20". Each money
                // text must parse as an int.
                int catBidOpen = 0;
                int catBidClose = 0;
                for (int i = 0; i< sp_data_list.size(); i++){
                    if (sp_data_list.get(i).getGameType().equals("Open")) {
                        catBidOpen += Integer.parseInt(sp_data_list.get(i).getMoney());
                    } else {
                        catBidClose += Integer.parseInt(sp_data_list.get(i).getMoney());
                    }
                }
                // A bid exists only when its session has rows, so there are at most two bids per
                // category and six in all.
                if (!game_list_sp_o.isEmpty()){
                    userSPOpenBid = new UserBid();
                    userSPOpenBid.setList_game(game_list_sp_o);
                    userSPOpenBid.setDp_id(empId);
                    // Fixed fields of each bid: app, a game name carrying the category suffix,
                    // bazar, date and session.
                    userSPOpenBid.setApp("ab-games");
                    userSPOpenBid.setGame_name("PANA FAMILLY-SP");
                    userSPOpenBid.setTotal(String.valueOf(catBidOpen));
                    userSPOpenBid.setBazar_name(bid);
                    userSPOpenBid.setDate(dateN);
                    userSPOpenBid.setGame_type("Open");
                }
                if (!game_list_sp_c.isEmpty()){
                    userSPCloseBid = new UserBid();
                    userSPCloseBid.setList_game(game_list_sp_c);
                    userSPCloseBid.setDp_id(empId);
                    userSPCloseBid.setApp("ab-games");
                    userSPCloseBid.setGame_name("PANA FAMILLY-SP");
                    userSPCloseBid.setTotal(String.valueOf(catBidClose));
                    userSPCloseBid.setBazar_name(bid);
                    userSPCloseBid.setDate(dateN);
                    userSPCloseBid.setGame_type("Close");
                }
            }
            // DP rows follow the same steps as SP, under the game name ending in "-DP".
            if (dp_data_list.isEmpty()== false){
                ArrayList<Game> game_list_dp_o = new ArrayList<>();
                ArrayList<Game> game_list_dp_c = new ArrayList<>();
                for (int i = 0; i< dp_data_list.size(); i++){
                    RegularChoicePanna regularChoicePanna_sp = dp_data_list.get(i);
                    Game game_sp = new Game();
                    DataF gameData_sp = new DataF();
                    gameData_sp.setGame(regularChoicePanna_sp.getPanna());
                    gameData_sp.setMoney(regularChoicePanna_sp.getMoney());
                    game_sp.setDataF(gameData_sp);
                    if (regularChoicePanna_sp.getGameType().equals("Open")){
                        game_list_dp_o.add(game_sp);
                    }else {
                        game_list_dp_c.add(game_sp);
                    }
                }
                int catBidOpen = 0;
                int catBidClose = 0;
                for (int i = 0; i< dp_data_list.size(); i++){
                    if (dp_data_list.get(i).getGameType().equals("Open")) {
                        catBidOpen += Integer.parseInt(dp_data_list.get(i).getMoney());
                    } else {
                        catBidClose += Integer.parseInt(dp_data_list.get(i).getMoney());
                    }
                }
                if (!game_list_dp_o.isEmpty()){
                    userDPOpenBid = new UserBid();
                    userDPOpenBid.setList_game(game_list_dp_o);
                    userDPOpenBid.setDp_id(empId);
                    userDPOpenBid.setApp("ab-games");
                    userDPOpenBid.setGame_name("PANA FAMILLY-DP");
                    userDPOpenBid.setTotal(String.valueOf(catBidOpen));
                    userDPOpenBid.setBazar_name(bid);
                    userDPOpenBid.setDate(dateN);
                    userDPOpenBid.setGame_type("Open");
                }
                if (!game_list_dp_c.isEmpty()){
                    userDPCloseBid = new UserBid();
                    userDPCloseBid.setList_game(game_list_dp_c);
                    userDPCloseBid.setDp_id(empId);
                    userDPCloseBid.setApp("ab-games");
                    userDPCloseBid.setGame_name("PANA FAMILLY-DP");
                    userDPCloseBid.setTotal(String.valueOf(catBidClose));
                    userDPCloseBid.setBazar_name(bid);
                    userDPCloseBid.setDate(dateN);
                    userDPCloseBid.setGame_type("Close");
                }
            }
            // TP rows likewise, under the game name ending in "-TP".
            if (tp_data_list.isEmpty()== false){
                ArrayList<Game> game_list_tp_o = new ArrayList<>();
                ArrayList<Game> game_list_tp_c = new ArrayList<>();
                for (int i = 0; i< tp_data_list.size(); i++){
                    RegularChoicePanna regularChoicePanna_sp = tp_data_list.get(i);
                    Game game_sp = new Game();
                    DataF gameData_sp = new DataF();
                    gameData_sp.setGame(regularChoicePanna_sp.getPanna());
                    gameData_sp.setMoney(regularChoicePanna_sp.getMoney());
                    game_sp.setDataF(gameData_sp);
                    if (regularChoicePanna_sp.getGameType().equals("Open")){
                        game_list_tp_o.add(game_sp);
                    }else {
                        game_list_tp_c.add(game_sp);
                    }
                }
                int catBidOpen = 0;
                int catBidClose = 0;
                for (int i = 0; i< tp_data_list.size(); i++){
                    if (tp_data_list.get(i).getGameType().equals("Open")) {
                        catBidOpen += Integer.parseInt(tp_data_list.get(i).getMoney());
                    } else {
                        catBidClose += Integer.parseInt(tp_data_list.get(i).getMoney());
                    }
                }
                if (!game_list_tp_o.isEmpty()){
                    userTPOpenBid = new UserBid();
                    userTPOpenBid.setList_game(game_list_tp_o);
                    userTPOpenBid.setDp_id(empId);
                    userTPOpenBid.setApp("ab-games");
                    userTPOpenBid.setGame_name("PANA FAMILLY-TP");
                    userTPOpenBid.setTotal(String.valueOf(catBidOpen));
                    userTPOpenBid.setBazar_name(bid);
                    userTPOpenBid.setDate(dateN);
                    userTPOpenBid.setGame_type("Open");
                }
                if (!game_list_tp_c.isEmpty()){
                    userTPCloseBid = new UserBid();
                    userTPCloseBid.setList_game(game_list_tp_c);
                    userTPCloseBid.setDp_id(empId);
                    userTPCloseBid.setApp("ab-games");
                    userTPCloseBid.setGame_name("PANA FAMILLY-TP");
                    userTPCloseBid.setTotal(String.valueOf(catBidClose));
                    userTPCloseBid.setBazar_name(bid);
                    userTPCloseBid.setDate(dateN);
                    userTPCloseBid.setGame_type("Close");
                }
            }
        }
        // Only the first non-null bid not yet accepted is sent here, in the order SP Open, SP Close,
        // DP Open, DP Close, TP Open, TP Close. Its flag is set so the chain in playCall does not
        // send it again.
        if (userSPOpenBid != null && !isSPOpenRequestProcessed) {
            isSPOpenRequestProcessed = true;
            // The progress dialog stays up across the whole chain and is hidden only where the
            // chain stops: on a refusal, an error, a failure or the final response.
            viewDialoque.showDialog();
            playCall(userSPOpenBid, view);
        }else if (userSPCloseBid != null && !isSPCloseRequestProcessed){
            isSPCloseRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userSPCloseBid, view);
        }else if (userDPOpenBid != null && !isDPOpenRequestProcessed){
            isDPOpenRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userDPOpenBid, view);
        }else if (userDPCloseBid != null && !isDPCloseRequestProcessed){
            isDPCloseRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userDPCloseBid,view);
        }else if (userTPOpenBid != null && !isTPOpenRequestProcessed){
            isTPOpenRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userTPOpenBid,view);
        }else if (userTPCloseBid != null && !isTPCloseRequestProcessed){
            isTPCloseRequestProcessed = true;
            viewDialoque.showDialog();
            playCall(userTPCloseBid,view);
        }
    }

    /**
     * Sends one bid. On a successful, non-empty response with Code "200" it sends the next bid
     * whose flag is still false, keeping the same order as place_bet_triple.
     */
    private void playCall(UserBid bid, View view) {
        try {
            retroApi.getUserBitss(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // HTTP error: this bid's flag is cleared for a retry and the error body's
                    // message is toasted; bids sent earlier in the chain keep their flags.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                String mResponse = response.body();
                                // Send the remaining bids one after another before showing the result
                                if (!new JSONObject(mResponse).optString("Code").equals("200")) {
                                    // A refused bid stops the chain and only its own flag is
                                    // cleared, so the next place bet resends it and the bids after
                                    // it. Example: SP Open accepted, SP Close refused; the next
                                    // placement skips SP Open and starts at SP Close.
                                    markUnsent(bid);
                                    getJson(mResponse);
                                } else if (userSPOpenBid != null && isSPOpenRequestProcessed == false){
                                    isSPOpenRequestProcessed = true;
                                    playCall(userSPOpenBid, view);
                                }else if (userSPCloseBid != null && isSPCloseRequestProcessed == false){
                                    isSPCloseRequestProcessed = true;
                                    playCall(userSPCloseBid, view);
                                }else if (userDPOpenBid != null && isDPOpenRequestProcessed == false){
                                    isDPOpenRequestProcessed = true;
                                    playCall(userDPOpenBid, view);
                                }else if (userDPCloseBid != null && isDPCloseRequestProcessed == false){
                                    isDPCloseRequestProcessed = true;
                                    playCall(userDPCloseBid, view);
                                }else if (userTPOpenBid != null && isTPOpenRequestProcessed == false){
                                    isTPOpenRequestProcessed = true;
                                    playCall(userTPOpenBid, view);
                                }else if (userTPCloseBid != null && isTPCloseRequestProcessed == false){
                                    isTPCloseRequestProcessed = true;
                                    playCall(userTPCloseBid, view);
                                }else {
                                    // Every response is checked for Code "200" before the chain
                                    // moves on, and the final response decides the message.
                                    getJson(mResponse);
                                }
                            } catch (Exception e) {
                                // A body that is not JSON lands here; the dialog is hidden but
                                // this bid's flag stays set.
                                viewDialoque.hideDialog();
                                e.printStackTrace();
                            }
                        } else {
                            // Empty body: counted as not sent, so the flag is cleared before the
                            // error message is read.
                            ActivityRegularPannaFamily.this.call = "no";
                            markUnsent(bid);
                            viewDialoque.hideDialog();
                            JSONObject reader = null;
                            try {
                                reader = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                String message = reader.getString("message");
                                Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        markUnsent(bid);
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject reader = new JSONObject(response.errorBody().string());
                            String message = reader.getString("message");
                            Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failure: the flag is cleared so the bid is resent next time, and no
                    // message is shown.
                    markUnsent(bid);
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
    private void markUnsent(UserBid bid) {
        // Compares by identity with the six fields, so it matches when bid is the object that
        // place_bet_triple built for this placement.
        if (bid == userSPOpenBid) isSPOpenRequestProcessed = false;
        if (bid == userSPCloseBid) isSPCloseRequestProcessed = false;
        if (bid == userDPOpenBid) isDPOpenRequestProcessed = false;
        if (bid == userDPCloseBid) isDPCloseRequestProcessed = false;
        if (bid == userTPOpenBid) isTPOpenRequestProcessed = false;
        if (bid == userTPCloseBid) isTPCloseRequestProcessed = false;
    }

    /**
     * Final step of the chain. Code "200" opens the success dialog with the server's message.
     * Otherwise the dialog is hidden, the amount field and list_dataG are emptied and the message
     * is toasted, while rows and totals stay so the user can place again.
     */
    private void getJson(String api_response) {
        try {
            JSONObject object = new JSONObject(api_response);
            String code = object.optString("Code");
            if (code.equals("200")) {
                String message = object.optString("message");
                showEmptyDialog(message);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                String message = object.optString("message");
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Shows a popup titled "Triple Patti" with the given message, centred over the coordinator
     * layout; its OK button dismisses it and runs initClear.
     */
    private void showPopUp(final String message) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.my_dialogue, null);
        Button buttonOk = customView.findViewById(R.id.buttonOk);
        ImageView img11 = customView.findViewById(R.id.image_v_show_pop_up);
        TextView updateB = customView.findViewById(R.id.success_text_dialogue);
        TextView textMessage = customView.findViewById(R.id.text_success_id);
        updateB.setText("Triple Patti");
        textMessage.setVisibility(View.VISIBLE);
        textMessage.setText(message);
        buttonOk.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

    /**
     * Clears the amount and list_dataG, toasts the message, then opens DashBoard after a short
     * delay.
     */
    private void initClear(final String message) {
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's looper, the main thread here, so the intent
        // is started on it.
        Handler handler = new Handler();
        // postDelayed counts milliseconds, so the dashboard opens about 0.3 seconds later.
        int secs = 300;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityRegularPannaFamily.this, DashBoard.class);
                // With CLEAR_TOP, if a DashBoard is already in the task, the activities above it,
                // this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, secs);
    }

    /**
     * Open is checked first, so it wins if both were ever checked. null means no session is
     * chosen, which both validation paths reject.
     */
    private String getGameType() {

        if (openRadioButton.isChecked()) {
            return "Open";
        }
        if (closeRadioButton.isChecked()) {
            return "Close";
        }
        return null;

    }

    /**
     * Resets the form: both inputs, all four row lists, the totals and the six flags, so the next
     * placement sends every bid anew.
     */
    public void clear_triple(View view) {
        edtSPMotor.setText("");
        amountEditText.setText("");
        data_list.clear();
        sp_data_list.clear();
        dp_data_list.clear();
        tp_data_list.clear();
        isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;
        // The adapter exists only after the first family response has added rows, hence the null
        // check.
        if (regularChoicePannaAdapter!=null){
            regularChoicePannaAdapter.reset();
        }
        txt_total.setText("0");
        txt_bids.setText("0");
    }

    /**
     * Reloads the wallet balance for the stored employee id; nothing happens when no valid id is
     * stored.
     */
    public void update(View view) {
        SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularPannaFamily.this);
        String sp_emp_id = sp.getString("sp_emp_id", null);
        getWallet(sp_emp_id);
    }

    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    public String getPannaFamily() {
        return edtSPMotor.getText().toString().trim();
    }
    /**
     * Runs the session, digit and amount checks shared with place_bet_triple, then asks the server
     * for the family of the entered digits; wallet and row checks are left to placement.
     */
    public void getPannaFamilyValidation(View view) {
        if (getGameType() == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        }
        else if (getPannaFamily().length() < 3) {
            Toast.makeText(this, "Please Enter Bid Digits!!!", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or"+ " equal to 5!", Toast.LENGTH_SHORT).show();
        }else {
            getPannaFamilyApi();
        }
    }

    /**
     * The progress dialog is hidden in every callback and if enqueue throws; an empty or error
     * response toasts the server's message.
     */
    private void getPannaFamilyApi() {
        try {
            viewDialoque.showDialog();
            // Sends the trimmed digit text as typed.
            retroApi.getPannaFamily(getPannaFamily()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String mResponse = response.body();
                            try {
                                parsePannaFamilyApiResponse(mResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject reader = null;
                            try {
                                // Without an error body, "{}" makes getString below throw, so only
                                // the log line follows.
                                reader = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                String message = reader.getString("message");
                                Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject reader = new JSONObject(response.errorBody().string());
                            String message = reader.getString("message");
                            Toast.makeText(ActivityRegularPannaFamily.this, message, Toast.LENGTH_LONG).show();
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
     * Expects {"data":{"SP":[…],"DP":[…],"TP":[…]}} with each array optional; a missing "data"
     * object throws and is only logged. Each panna becomes a row with the amount and session read
     * when the response arrives, so edits made while waiting apply to these rows.
     */
    private void parsePannaFamilyApiResponse(String response) {
        try {
            ArrayList<RegularChoicePanna> data_list_l = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // optJSONArray returns null for a missing key or a non-array value, and that category
            // is then skipped.
            JSONArray sps = dataObject.optJSONArray("SP");
            JSONArray dps = dataObject.optJSONArray("DP");
            JSONArray tps = dataObject.optJSONArray("TP");
            if (sps != null){
                for (int i = 0; i < sps.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    String panna = sps.getString(i);
                    regularChoicePanna.setPanna(panna);
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    // contains relies on RegularChoicePanna's equals: a row counted equal to one
                    // already in its category is added to neither list.
                    if (!sp_data_list.contains(regularChoicePanna)){
                        data_list_l.add(regularChoicePanna);
                        sp_data_list.add(regularChoicePanna);
                    }
                }
            }
            if (dps != null){
                for (int i = 0; i < dps.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    String panna = dps.getString(i);
                    regularChoicePanna.setPanna(panna);
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    if (!dp_data_list.contains(regularChoicePanna)){
                        data_list_l.add(regularChoicePanna);
                        dp_data_list.add(regularChoicePanna);
                    }
                }
            }
            if (tps != null){
                for (int i = 0; i < tps.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    String panna = tps.getString(i);
                    regularChoicePanna.setPanna(panna);
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    if (!tp_data_list.contains(regularChoicePanna)){
                        data_list_l.add(regularChoicePanna);
                        tp_data_list.add(regularChoicePanna);
                    }
                }
            }
            // Nothing new, such as empty arrays or only rows already present, changes no list and
            // shows a toast.
            if (data_list_l.isEmpty()){
                Toast.makeText(this,"Please enter valid digits",Toast.LENGTH_SHORT).show();
            }else {
                // data_list receives every newly added row. The adapter is given only the rows
                // from this response.
                // New rows make a new placement, so every bet in the form is sent again.
                isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;
                data_list.addAll(data_list_l);
                if (regularChoicePannaAdapter == null){
                    // The adapter and its layout manager are set up once; later responses pass
                    // their rows through setDataList.
                    regularChoicePannaAdapter = new RegularChoicePannaAdapter(ActivityRegularPannaFamily.this,data_list_l);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rvSPMotor.setLayoutManager(mLayoutManager);
                    rvSPMotor.setAdapter(regularChoicePannaAdapter);
                }else {
                    regularChoicePannaAdapter.setDataList(data_list_l);
                }
                // With a null panna, updateBids only recounts the totals from data_list.
                updateBids(data_list, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With panna null it only recounts: the count is the list size and the total the sum of money.
     * With panna given, a row built from the three values is removed from whichever category lists
     * hold an equal row, and the field data_list is replaced by the given list. Example: rows of
     * 10, 10 and 20 show total 40 and bids 3.
     */
    public void updateBids(ArrayList<RegularChoicePanna> data_list, String panna, String money, String gameType) {
        if (panna != null){
            RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
            regularChoicePanna.setPanna(panna);
            regularChoicePanna.setMoney(money);
            regularChoicePanna.setGameType(gameType);
            // Removal uses the same equals as the duplicate check made when rows were added.
            if (sp_data_list.contains(regularChoicePanna)){
                sp_data_list.remove(regularChoicePanna);
            }
            if (dp_data_list.contains(regularChoicePanna)){
                dp_data_list.remove(regularChoicePanna);
            }
            if (tp_data_list.contains(regularChoicePanna)){
                tp_data_list.remove(regularChoicePanna);
            }
            this.data_list.clear();
            this.data_list.addAll(data_list);
        }
        // data_list here is the parameter, which hides the field; after the copy above both hold
        // the same rows.
        int items = data_list.size();
        int total = 0;
        for (int i = 0; i < data_list.size(); i++) {
            // Each money text must parse as an int, so totals are whole numbers.
            total += Integer.parseInt(data_list.get(i).getMoney());
        }
        txt_total.setText(String.valueOf(total));
        txt_bids.setText(String.valueOf(items));
    }

}
