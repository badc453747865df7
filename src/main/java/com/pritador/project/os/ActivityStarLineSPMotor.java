/*
 * Lets a user build a list of panna bids from a motor of distinct digits and place them for a
 * chosen date. On creation it reads the game details from the launching Intent, builds the date
 * choices, creates retroApi and fetches the wallet balance into walletTv. Fetching pannas sends
 * the motor to getMotarPatti. Each returned panna is stored in data_list with the current amount,
 * shown through the adapter, and summed into the total and bid counters by updateBids. Placing the
 * bet checks the motor, amount, list, wallet and date, then posts a UserBidStarLine. A Code of
 * "200" opens a dialog whose OK button refreshes the wallet and clears the form.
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
 * Screen state lives in the fields below; data_list is the single source for what gets sent when
 * the bet is placed, while txt_total and txt_bids only mirror it.
 */
public class ActivityStarLineSPMotor extends AppCompatActivity {

    /**
     * Game label from the Intent "bid" extra; it is shown in the app bar and sent as the bazar
     * name of the bet.
     */
    String bid;
    private TextView walletTv, txt_total, txt_bids;
    TextView txt_time;
    EditText amountEditText, edtSPMotor;
    private String open;
    private RecyclerView rvSPMotor;
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;
    PopupWindow popupWindow;
    ViewDialoque viewDialoque;
    CoordinatorLayout linearLayout1;
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView, app_bar_tv;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    private String close;
    private String name;
    private RetroApi retroApi;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    private Spinner spinner_date;
    StarLineChoicePannaAdapter starLineChoicePannaAdapter;
    ArrayList<Game> list_dataG = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * call is set back to "no" when a bet is rejected; time comes from the Intent, is shown in
     * txt_time and is sent with the bet.
     */
    String call = "no", left_digit = "", right_digit = "", middle_digit = "", time;
    /**
     * Pannas accumulated across fetches, each carrying the amount that was entered when it was
     * fetched.
     */
    ArrayList<StarLineChoicePanna> data_list = new ArrayList<>();
    /**
     * Intent status text; it only decides whether today's date is offered in the spinner.
     */
    String status = "";
    private double price;
    /**
     * Backing list of the date spinner, holding yyyy-MM-dd strings.
     */
    ArrayList<String> lists_date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_sp_motor);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(this);
        amountEditText = findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvSPMotor = findViewById(R.id.rvSPMotor);
        txt_time = findViewById(R.id.txt_time);
        // initComponent must run before the lines below, because it fills time and status from the
        // Intent, and both are read right after.
        initComponent();
        txt_time.setText(time);
        Calendar cc = Calendar.getInstance();
        Date today = cc.getTime();
        cc.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = cc.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        // This extra shift of the calendar happens after both dates were taken, so it does not
        // affect the list.
        cc.add(Calendar.DAY_OF_YEAR, 2);
        String date_today = format1.format(today);
        String date_tomorrow = format1.format(tomorrow);
        // Today is offered only when status contains "Running For Today", and tomorrow is always
        // offered. For example, a plain status gives the single entry for tomorrow, so the
        // spinner's first item is tomorrow.
        if (status.contains("Running For Today")) {
            lists_date.add(date_today);
        }
        lists_date.add(date_tomorrow);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ActivityStarLineSPMotor.this,
                R.layout.simple_spinner_dropdown_item, lists_date);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

        // The spinner selects its first item by default, which is why place_bet_triple normally
        // finds a non-null date.
        spinner_date.setAdapter(dataAdapter);


        edtSPMotor.addTextChangedListener(new TextWatcher() {

            // Snapshot of the text before each edit, used to see whether the typed digit was
            // already present.
            private String inputBeforeChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputBeforeChange = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs only when a character now sits at the change position, which is
                // the case when text was typed and not when text was deleted. If that character
                // was already in the text before the change, it is dropped again. So
                // typing "2" after "1234" gives "12342" and is put back to "1234", and each motor
                // digit appears only once.
                if (count > 0 && s.length() != start) {
                    // a digit that is already in the motor is removed again
                    String nextInput = s.subSequence(start, start + 1).toString();
                    // contains compares against the whole previous text, so a repeat is caught
                    // wherever the earlier copy sits, not only next to the cursor.
                    if (inputBeforeChange.contains(nextInput)) {
                        // The listener is detached while the text is rewritten, because setText
                        // would otherwise call onTextChanged again with the corrected text.
                        edtSPMotor.removeTextChangedListener(this);


                        // Cuts out exactly the one character at the change position and keeps
                        // everything before and after it.
                        CharSequence finalSequence = s.toString().substring(0, start) + s.toString().substring(start + 1);
                        edtSPMotor.setText(finalSequence);
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        edtSPMotor.setSelection(edtSPMotor.getText().length());

                        edtSPMotor.addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The amount field has a watcher with empty callbacks; the amount is read only on demand
        // through getAmount.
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
     * Shows the server's success message in a dialog that cannot be cancelled by back or an
     * outside tap, so the OK button is the only way out.
     */
    private void showEmptyDialog(String message) {
        // The progress dialog is hidden first so it does not stay on top of the message.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.thank_you_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView messageTxt = dialogView.findViewById(R.id.txt_message);
        messageTxt.setText(message);

        final TextView button = dialogView.findViewById(R.id.buttonOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK refreshes the wallet, which now reflects the placed bet, and resets the
                // motor, amount, list and counters before the dialog closes.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reads the logged-in id and every Intent extra, binds the views, then creates retroApi and
     * requests the wallet. initialize has to come before getWallet because the wallet call uses
     * retroApi.
     */
    private void initComponent() {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        // The stored id is null when no user id was saved, and in that case getWallet sends no
        // request.
        String dp_id = sharedPreferences.getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        status = getIntent().getStringExtra("status");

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
        getWallet(dp_id);
    }

    /**
     * Shows the progress dialog and starts the wallet request only for an id that
     * Validations.isValidString accepts; otherwise nothing happens and walletTv keeps its layout
     * text.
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
     * Runs asynchronously; each callback path hides the progress dialog that getWallet showed.
     */
    private void initCallWallet(String dp_id) {
        try {
            retroApi.getWallet(dp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        // A successful response with a body is handed to wallet for parsing; a
                        // parse problem is only logged.
                        if (response.body() != null) {
                            String responses = response.body();
                            try {
                                wallet(responses);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            viewDialoque.hideDialog();
                            try {
                                // With no error body the text "{}" is parsed, and
                                // getString("message") then throws JSONException, which is caught,
                                // so no toast appears.
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityStarLineSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            // For an HTTP error the error body is expected to be JSON with a
                            // "message" field; anything else is caught and only logged.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply must carry Code equal to "200"; optString turns a numeric 200 into "200" too. A
     * missing Code gives an empty string, and the server message is shown instead.
     */
    private void wallet(String str) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optString("Code").equals("200")) {
                sendToWallet(jsonObject.optString("data"));
            } else {
                Toast.makeText(ActivityStarLineSPMotor.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is always written to walletTv, even when it is invalid. It is stored under
     * "sp_wallet" only when isValidString accepts it; otherwise a toast is shown.
     */
    private void sendToWallet(String wallet) {
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor sEdit = sharedPreferences.edit();

            sEdit.putString("sp_wallet", wallet);
            sEdit.apply();
            sEdit.commit();

        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds the network client for this screen.
     */
    private void initialize() {


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor);


        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient.build())
                .build();

        // Every request in this activity goes through the RetroApi that is created here from
        // SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    public void back(View view) {
        finish();
    }

    /**
     * Treats whitespace-only input as empty, because the text is trimmed before its length is
     * checked.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Both the wallet and the total are parsed from their text views. A wallet label that is not
     * a number stops the bet with a toast. clear_triple and updateBids keep txt_total numeric.
     */
    public void place_bet_triple(View view) {


        Double wallet;
        try {
            wallet = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // txt_total holds a plain integer string set by clear_triple or updateBids, so it parses.
        // The wallet was parsed first, so an invalid balance returns before this line.
        Double total = Double.parseDouble(txt_total.getText().toString());

        // The checks run in a fixed order and only the first one that fails is reported. For
        // example, motor "123" with no amount shows only the motor message.
        if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        } else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else if (data_list.isEmpty()) {
            Toast.makeText(this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();
        } else if (total > wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (spinner_date.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else {
            // The spinner items are yyyy-MM-dd strings, so the date is sent in that form.
            String date_bet = spinner_date.getSelectedItem().toString();
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            String dp_id = sharedPreferences.getString("sp_emp_id", null);

            ArrayList<DataF> arrayList = new ArrayList<>();
            // Copies each panna and the money stored with it into a DataF. Amounts entered before
            // later fetches stay as they were, since each panna keeps its own money.
            for (int i = 0; i < data_list.size(); i++) {
                StarLineChoicePanna one_data = data_list.get(i);
                DataF dataF = new DataF();
                dataF.setGame(one_data.getPanna());
                dataF.setMoney(one_data.getMoney());
                arrayList.add(dataF);
            }

            // The request combines a fixed app tag with the Intent's time, bid and name, the
            // chosen date, the stored user id and the list of pannas.
            UserBidStarLine userBid = new UserBidStarLine();
            userBid.setApp("ab-games");
            userBid.setTime(time);
            userBid.setBazar_name(bid);
            userBid.setDate(date_bet);
            userBid.setDp_id(dp_id);
            userBid.setGame_name(name);
            userBid.setList_game(arrayList);

            playCall(userBid, view);
        }

    }

    /**
     * Posts the bet while the progress dialog is shown; each callback hides it again.
     */
    private void playCall(UserBidStarLine userBid, View view) {
        viewDialoque.showDialog();
        retroApi.getUserStarLineBets(userBid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    // A successful response with an empty body is ignored, with no message to the
                    // user.
                    if (response.body() != null) {
                        String responses = response.body();
                        getJson(responses);
                    }
                } else {
                    try {
                        // Error bodies are read for a "message" field; if that fails, a generic
                        // toast is shown instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(ActivityStarLineSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityStarLineSPMotor.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                viewDialoque.hideDialog();
                Toast.makeText(ActivityStarLineSPMotor.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A Code of "200" goes to showEmptyDialog with the server's message. Any other code resets
     * call, list_dataG and the amount field but keeps data_list and the motor, so the user can
     * place the same bet again.
     */
    private void getJson(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String message = jsonObject.optString("Code");
            if (message.equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            viewDialoque.hideDialog();
        }
    }

    /**
     * Shows the text res in a popup centered over linearLayout1, titled "Triple Patti", with its
     * OK button visible.
     */
    private void showPopUp(String res) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.my_dialogue, null);

        Button ok_btn = customView.findViewById(R.id.buttonOk);
        ImageView imageView = customView.findViewById(R.id.image_v_show_pop_up);
        TextView top_msg = customView.findViewById(R.id.success_text_dialogue);
        TextView success_tx = customView.findViewById(R.id.text_success_id);
        top_msg.setText("Triple Patti");
        success_tx.setVisibility(View.VISIBLE);
        success_tx.setText(res);
        ok_btn.setVisibility(View.VISIBLE);
        // create the popup window
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(customView, width, height);

        // show the popup window
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);


        // dismiss the popup window when OK is pressed
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Dismissing first and then calling initClear means the popup is gone before the
                // navigation starts.
                initClear(res);
            }
        });


    }

    /**
     * Clears the amount field and list_dataG and shows res as a toast. After 300 ms it opens
     * DashBoard with CLEAR_TOP and NEW_TASK, which brings an existing DashBoard to the front and
     * removes the activities above it.
     */
    private void initClear(String res) {
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityStarLineSPMotor.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 300);
    }

    /**
     * Returns null when neither radio button is checked, so a caller must handle null.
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
     * Resets the form to its start state. Totals are set to "0" rather than emptied so that
     * place_bet_triple can still parse txt_total.
     */
    public void clear_triple(View view) {
        edtSPMotor.setText("");
        amountEditText.setText("");
        data_list.clear();
        // The adapter exists only after the first fetch that returned new pannas, hence the null
        // check.
        if (starLineChoicePannaAdapter != null) {
            starLineChoicePannaAdapter.reset();
        }
        txt_total.setText("0");
        txt_bids.setText("0");
    }

    /**
     * Refreshes the wallet with the stored id; the View is unused, so callers may pass null.
     */
    public void update(View view) {
        String dp_id = Validations.getSharedPreferences(this)
                .getString("sp_emp_id", null);
        getWallet(dp_id);
    }

    /**
     * The amount is trimmed, so "  " counts as the empty string in place_bet_triple.
     */
    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    public String getMotor() {
        return edtSPMotor.getText().toString().trim();
    }

    /**
     * Checks length only; the watcher on edtSPMotor already keeps the digits distinct, so four
     * characters here means four different digits.
     */
    public void getSPMotarPattiValidation(View view) {
        if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else {
            getSPMotarPatti();
        }
    }

    /**
     * Requests the pannas for type "SP" and the current motor, with the progress dialog shown
     * until a callback runs.
     */
    private void getSPMotarPatti() {
        try {
            viewDialoque.showDialog();
            retroApi.getMotarPatti("SP", getMotor()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responses = response.body();
                            try {
                                parseSPMotarPattiResponse(responses);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // An empty successful body changes no state, apart from the log entry
                            // and any toast from the error body.
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineSPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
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
        } catch (Exception e) {
            // A failure while building the request would leave the dialog up, so it is hidden here
            // as well.
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Expects JSON whose "data" field is an array of panna strings. A missing or non-array "data"
     * throws, which is caught below, and nothing is changed.
     */
    private void parseSPMotarPattiResponse(String response) {
        try {
            ArrayList<StarLineChoicePanna> dataList = new ArrayList<>();

            JSONObject jsonObjectResponse = new JSONObject(response);
            JSONArray jsonArrayData = jsonObjectResponse.getJSONArray("data");

            for (int i = 0; i < jsonArrayData.length(); i++) {
                StarLineChoicePanna choicePanna = new StarLineChoicePanna();
                choicePanna.setPanna(jsonArrayData.getString(i));
                // Every panna in this batch takes the amount currently in the field. For example,
                // pannas fetched at 10 keep 10 even if the next fetch uses 20.
                choicePanna.setMoney(getAmount());
                // contains relies on StarLineChoicePanna's equals, so whether a repeated panna is
                // skipped depends on how that class compares panna and money.
                if (!data_list.contains(choicePanna)) {
                    dataList.add(choicePanna);
                }
            }
            // The toast appears both when the server returned no pannas and when every returned
            // panna was already in data_list.
            if (dataList.isEmpty()) {
                Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            } else {
                // data_list gets the new pannas appended, while the adapter is given only this
                // batch: it is built from the batch on the first fetch and passed the batch
                // through setDataList afterwards.
                data_list.addAll(dataList);
                if (starLineChoicePannaAdapter == null) {
                    starLineChoicePannaAdapter = new StarLineChoicePannaAdapter(this, dataList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    rvSPMotor.setLayoutManager(linearLayoutManager);
                    rvSPMotor.setAdapter(starLineChoicePannaAdapter);
                } else {
                    starLineChoicePannaAdapter.setDataList(dataList);
                }

                // Recounts from the whole data_list. For example, 2 existing pannas at 10 each
                // plus 3 new at 20 give 5 bids and a total of 80.
                updateBids(data_list, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With motar null it only recounts the given list. With motar non-null, data_list is replaced
     * by the given list first. Each money must be a whole-number string: a value like "10.5" makes
     * parseInt throw, and the counters then keep their old text.
     */
    public void updateBids(ArrayList<StarLineChoicePanna> dataList, String motar, String amount) {
        if (motar != null) {
            StarLineChoicePanna starLineChoicePanna = new StarLineChoicePanna();
            starLineChoicePanna.setPanna(motar);
            starLineChoicePanna.setMoney(amount);
            data_list.clear();
            data_list.addAll(dataList);
        }
        // The bid count is the number of pannas, whatever their amounts are.
        int bids = dataList.size();

        int total = 0;
        for (int i = 0; i < dataList.size(); i++) {
            total += Integer.parseInt(dataList.get(i).getMoney());
        }
        // The sum is written as a plain integer string, which place_bet_triple later parses as a
        // double.
        txt_total.setText(String.valueOf(total));
        txt_bids.setText(String.valueOf(bids));
    }
}
