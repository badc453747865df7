/*
 * A betting screen that turns a typed set of distinct digits (the motor) and an amount into a list
 * of pannas and submits them as one starline bid. initComponent reads the intent extras, binds
 * views, builds retroApi through initialize and then loads the wallet balance into walletTv. The
 * "+ Add More" path runs getDPMotarPattiValidation, getDPMotarPatti and parseDPMotarPattiResponse,
 * which append to the shared data_list; updateBids then writes the bid count and total into
 * txt_bids and txt_total. place_bet_triple parses walletTv and txt_total back into numbers, checks
 * them, and sends the bid through playCall and getJson. On success, showEmptyDialog refreshes the
 * wallet and clears the form.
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

public class ActivityStarLineDPMotor extends AppCompatActivity {
    CoordinatorLayout linearLayout1;
    private RetroApi retroApi;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    private TextView walletTv;
    private ArrayAdapter<String> arrayAdapter;
    private double price;

    private TextView txt_bids, txt_total;

    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView;
    private TextView app_bar_tv;
    private Spinner spinner_date;

    ViewDialoque viewDialoque;
    EditText amountEditText, edtSPMotor;
    private RecyclerView rvDPMotor;
    TextView txt_time;

    /**
     * Only cleared in getJson and initClear; the bid lists actually sent are built from data_list.
     */
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    ArrayList<Game> list_dataG = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    String call = "no";
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;
    String left_digit = "";
    String right_digit = "";
    String middle_digit = "";
    String bid, time;
    private String open, close, name;
    /**
     * Pannas added through the motor lookup, each with its own money string. place_bet_triple
     * sends this list, updateBids totals it, and clear_triple empties it.
     */
    ArrayList<StarLineChoicePanna> data_list = new ArrayList<>();

    /**
     * Filled from the "status" intent extra. onCreate offers today's date only when this text
     * contains "Running For Today".
     */
    String status = "";
    /**
     * Backs the date spinner. It holds either today and tomorrow or tomorrow alone, as yyyy-MM-dd
     * strings.
     */
    ArrayList<String> lists_date = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_dp_motor);
        getSupportActionBar().hide();
        viewDialoque = new ViewDialoque(ActivityStarLineDPMotor.this);
        amountEditText = findViewById(R.id.amountEditText);
        edtSPMotor = findViewById(R.id.edtSPMotor);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        rvDPMotor = findViewById(R.id.rvDPMotor);
        txt_time = findViewById(R.id.txt_time);

        // Must run before the next line, because it is what assigns time, status and spinner_date
        // from the intent and layout.
        initComponent();
        txt_time.setText(time);
        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_YEAR, 2);
        String todayAsString = dateFormat.format(today);
        String tomorrowAsString = dateFormat.format(tomorrow);
        // Example: a status of "Running For Today" gives a spinner holding today's and tomorrow's
        // dates; any other status leaves only tomorrow's date.
        if (status.contains("Running For Today")) {
            lists_date.add(todayAsString);
        }
        lists_date.add(tomorrowAsString);

        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(ActivityStarLineDPMotor.this, R.layout.simple_spinner_dropdown_item, lists_date);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        // place_bet_triple later sends the selected string as the bid date.
        spinner_date.setAdapter(arrayAdapter);


        // Rejects a typed digit that is already present in the motor
        edtSPMotor.addTextChangedListener(new TextWatcher() {
            // A snapshot of the text taken just before each edit, so a typed digit is compared
            // against the old text rather than against text that already contains it.
            private String inputBeforeChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputBeforeChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // An append at the end gives start == old length and s.length() == start + 1, so
                // the check passes. A deletion adds no character and is let
                // through.
                if (count > 0 && s.length() != start)
                {
                    // Only the first inserted character is compared, so a paste of several
                    // characters is checked on that first character alone.
                    String addendum = s.subSequence(start, start + 1).toString();
                    if (inputBeforeChange.contains(addendum)) {
                        // The watcher detaches itself before calling setText; otherwise the revert
                        // would fire onTextChanged again on this same watcher.
                        edtSPMotor.removeTextChangedListener(this);
                        // This drops the character just entered. For example, "123" followed by a typed
                        // "2" gives "1232"; start is 3 and "2" is already in "123", so the text
                        // goes back to "123".
                        CharSequence reverted = s.toString().substring(0, start) + s.toString().substring(start + 1);
                        edtSPMotor.setText(reverted);
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // the next digit.
                        edtSPMotor.setSelection(edtSPMotor.getText().length());
                        edtSPMotor.addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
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
     * Success dialog for a placed bid. Its OK button refreshes the wallet through update and
     * resets the form through clear_triple; both accept a null View because neither reads it.
     */
    private void showEmptyDialog(String message) {
        // Hides the progress dialog in case it is still showing when the result arrives.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Back and outside taps cannot close the dialog, so the wallet refresh and the form reset
        // run only when OK is pressed.
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        TextView btn_yes = dialogView.findViewById(R.id.buttonOk);
        txt_message.setText(message);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update(null);
                clear_triple(null);
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Looks for entries whose getDate1 equals the given name. The literal text "NULL" in
     * getGameType1 or getGameType2 disables and unchecks the Open or Close button, and any other
     * value enables it in green. If several entries match, the last one decides.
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

    /**
     * Reads the bid, open, close, name, time and status extras, then binds the radio group, digit
     * labels, spinner and wallet label. initialize must run before getWallet, because retroApi is
     * assigned there and the wallet request uses it.
     */
    private void initComponent() {
        SharedPreferences sh = Validations.getSharedPreferences(this);
        // The stored id can be null; getWallet sends a request only when Validations.isValidString
        // accepts it.
        String sp_emp_id = sh.getString("sp_emp_id", null);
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
        getWallet(sp_emp_id);
    }

    /**
     * Shows the progress dialog and starts the wallet request. The dialog is hidden again in the
     * request's callbacks, not here.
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
     * Asynchronous wallet lookup. Every callback branch hides the progress dialog. A successful
     * body goes to wallet(), and error bodies are read as JSON for a "message" to toast.
     */
    private void initCallWallet(String dp_id) {

        try {
            retroApi.getWallet(dp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonresponse = response.body();
                            try {
                                wallet(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // When both the body and the error body are missing, "{}" is
                                // parsed; getString("message") then throws a JSONException, which
                                // is caught, so no toast is shown.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityStarLineDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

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
                            Toast.makeText(ActivityStarLineDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
     * The wallet is accepted only when "Code" reads "200". optString turns a numeric 200 into
     * "200" and a missing key into "", which takes the toast branch. Example:
     * {"Code":"200","data":"1500"} ends in sendToWallet("1500").
     */
    private void wallet(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Code = jsonObject.optString("Code");
            if (Code.equals("200")) {
                String message = jsonObject.optString("data");
                sendToWallet(message);
            } else {
                Toast.makeText(ActivityStarLineDPMotor.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {
        // The label is set before validation, and place_bet_triple later parses this same text as
        // the balance.
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sh = Validations.getSharedPreferences(ActivityStarLineDPMotor.this);
            SharedPreferences.Editor myEdit = sh.edit();
            // Caches the balance under "sp_wallet" in the shared preferences that also hold
            // "sp_emp_id".
            myEdit.putString("sp_wallet", wallet);
            myEdit.apply();
            myEdit.commit();

        } else {
            Toast.makeText(ActivityStarLineDPMotor.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // retroApi, used by every request in this class, comes from SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    public void back(View view) {
        finish();
    }

    /**
     * Whitespace-only input counts as empty.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    PopupWindow popupWindow;

    public void place_bet_triple(View view) {
        // Both values are parsed before any check runs. A non-numeric wallet label stops the bet,
        // and txt_total must already hold numeric text when the button is pressed.
        Double walletBalance;
        try {
            walletBalance = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityStarLineDPMotor.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // txt_total holds the sum written by updateBids, not the per-panna amount in
        // amountEditText; clear_triple resets it to "0".
        Double betAmount = Double.parseDouble(txt_total.getText().toString());

        // Checks run in this order and only the first failing one shows its toast. A bid needs a
        // motor of at least four characters, an amount that Validations.validateEdt accepts, at
        // least one panna, a total no greater than the balance and a selected date.
        if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        } else if (getAmount().equals("")) {
            Toast.makeText(ActivityStarLineDPMotor.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(ActivityStarLineDPMotor.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else if (data_list.isEmpty()) {
            Toast.makeText(ActivityStarLineDPMotor.this, "Please add Panna with + Add More button", Toast.LENGTH_SHORT).show();

        } else if (betAmount > walletBalance) {
            Toast.makeText(ActivityStarLineDPMotor.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (spinner_date.getSelectedItem() == null) {
            Toast.makeText(ActivityStarLineDPMotor.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else {
                String date1 = spinner_date.getSelectedItem().toString();
                SharedPreferences sh = Validations.getSharedPreferences(this);
                String sp_emp_id = sh.getString("sp_emp_id", null);
                ArrayList<DataF> list_game = new ArrayList<>();

                // Each panna is sent with its own money value, so the server receives the
                // per-panna split rather than the total.
                for (int i = 0; i < data_list.size(); i++) {
                    StarLineChoicePanna starLineChoicePanna = data_list.get(i);
                    DataF data = new DataF();
                    data.setGame(starLineChoicePanna.getPanna());
                    data.setMoney(starLineChoicePanna.getMoney());
                    list_game.add(data);
                }
                UserBidStarLine userBidStarLine = new UserBidStarLine();
                // Bazar name comes from the "bid" extra and game name from the "name" extra; the
                // app tag is a fixed string.
                userBidStarLine.setApp("ab-games");
                userBidStarLine.setTime(time);
                userBidStarLine.setBazar_name(bid);
                userBidStarLine.setDate(date1);
                userBidStarLine.setDp_id(sp_emp_id);
                userBidStarLine.setGame_name(name);
                userBidStarLine.setList_game(list_game);
                playCall(userBidStarLine, view);
        }

    }


    /**
     * Submits the bid. A successful non-null body goes to getJson. Otherwise the error body's
     * "message" is toasted, with "Something Went Wrong!!" shown when that body is missing or is
     * not JSON with a message.
     */
    private void playCall(UserBidStarLine userBidStarLine, View view) {
        viewDialoque.showDialog();
        retroApi.getUserStarLineBets(userBidStarLine).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String jsonresponse = response.body();
                    getJson(jsonresponse);
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(ActivityStarLineDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityStarLineDPMotor.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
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

    /**
     * A "Code" of "200" opens the success dialog with the server's message. Any other code toasts
     * the message and clears the amount, but keeps data_list and the motor, so the user can
     * correct the input and retry.
     */
    private void getJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Code = jsonObject.optString("Code");
            if (Code.equals("200")) {
                String message = jsonObject.optString("message");
                showEmptyDialog(message);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                amountEditText.setText("");
                String message = jsonObject.optString("message");
                Toast.makeText(ActivityStarLineDPMotor.this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            viewDialoque.hideDialog();
        }
    }


    /**
     * Shows a result message in a full-width popup centred over linearLayout1. Closing it hands
     * the message to initClear.
     */
    private void showPopUp(String mssg) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.my_dialogue, null);
        final Button closeButton = (Button) customView.findViewById(R.id.buttonOk);
        ImageView imageView = (ImageView) customView.findViewById(R.id.image_v_show_pop_up);
        TextView textViewTitle = (TextView) customView.findViewById(R.id.success_text_dialogue);
        TextView success_text = (TextView) customView.findViewById(R.id.text_success_id);
        textViewTitle.setText("Triple Patti");
        success_text.setVisibility(View.VISIBLE);
        success_text.setText(mssg);
        closeButton.setVisibility(View.VISIBLE);

        // The popup is kept in a field so the close button's listener can dismiss it.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(mssg);
            }

        });
    }

    /**
     * Clears the amount, toasts the message, and after 300 ms opens DashBoard with CLEAR_TOP and
     * NEW_TASK.
     */
    private void initClear(String message) {
        amountEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent x = new Intent(ActivityStarLineDPMotor.this, DashBoard.class);
                x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                x.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(x);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * The Open button is checked first, so it wins if both report checked. With neither checked
     * the result is null.
     */
    private String getGameType() {
        if (openRadioButton.isChecked()) {
            return "Open";
        }

        //if second radio button is checked
        if (closeRadioButton.isChecked()) {
            return "Close";
        }
        return null;
    }

    /**
     * Resets the motor, amount, panna list, adapter and both counters. The total goes back to "0",
     * which place_bet_triple can still parse as a number.
     */
    public void clear_triple(View view) {
        edtSPMotor.setText("");
        amountEditText.setText("");
        data_list.clear();
        if (starLineChoicePannaAdapter != null)
            starLineChoicePannaAdapter.reset();
        txt_total.setText( "0");
        txt_bids.setText("0");
    }

    /**
     * Re-reads the stored id and reloads the wallet; showEmptyDialog calls this with a null View.
     */
    public void update(View view) {
        SharedPreferences sh = Validations.getSharedPreferences(this);
        String sp_emp_id = sh.getString("sp_emp_id", null);
        getWallet(sp_emp_id);
    }

    public String getAmount() {
        return amountEditText.getText().toString().trim();

    }
    /**
     * The text watcher on edtSPMotor rejects repeated digits as they are typed, so the length
     * checked against 4 counts distinct digits for typed input.
     */
    public String getMotor() {
        return edtSPMotor.getText().toString().trim();
    }


    /**
     * Button handler that validates before the server lookup. It needs at least four motor
     * characters and an amount that validateEdt accepts; unlike place_bet_triple, it does not
     * check an empty amount separately.
     */
    public void getDPMotarPattiValidation(View view) {
        if (getMotor().length() < 4) {
            Toast.makeText(this, "Minimum 4 Digit Motor is Required!!!", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else {
            getDPMotarPatti();
        }
    }

    StarLineChoicePannaAdapter starLineChoicePannaAdapter;

    /**
     * Sends "DP" together with the trimmed motor. The progress dialog is hidden in every callback
     * and in the catch block if enqueueing throws.
     */
    private void getDPMotarPatti() {
        try {
            viewDialoque.showDialog();

            retroApi.getMotarPatti("DP", getMotor()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonresponse = response.body();
                            try {
                                parseDPMotarPattiResponse(jsonresponse);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            JSONObject jObjError = null;
                            try {
                                // A missing error body becomes "{}", which has no "message";
                                // getString then throws a JSONException that is caught below.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Logs that the successful response had a null body.
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineDPMotor.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Expects a "data" array of panna strings. Each panna gets the current amount text as its
     * money, and pannas already in data_list, as judged by StarLineChoicePanna.equals, are
     * skipped. Example: with "A" already listed, a response of ["A","B"] adds only "B".
     */
    private void parseDPMotarPattiResponse(String json) {
        try {
            ArrayList<StarLineChoicePanna> arrayListTemp = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                StarLineChoicePanna starLineChoicePanna = new StarLineChoicePanna();
                starLineChoicePanna.setPanna(jsonArray.getString(i));
                starLineChoicePanna.setMoney(getAmount());
                if (!data_list.contains(starLineChoicePanna)) {
                    arrayListTemp.add(starLineChoicePanna);
                }
            }
            // If every returned panna was already listed, or the array is empty, a toast is shown
            // and neither the list nor the totals change.
            if (arrayListTemp.isEmpty()) {
                Toast.makeText(ActivityStarLineDPMotor.this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
                return;
            }

            if (arrayListTemp != null && arrayListTemp.size() > 0) {
                data_list.addAll(arrayListTemp);
                // The first batch creates the adapter and attaches it to rvDPMotor; later batches
                // pass only the new pannas to setDataList.
                if (starLineChoicePannaAdapter == null) {
                    starLineChoicePannaAdapter = new StarLineChoicePannaAdapter(ActivityStarLineDPMotor.this, arrayListTemp);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityStarLineDPMotor.this);
                    rvDPMotor.setLayoutManager(linearLayoutManager);
                    rvDPMotor.setAdapter(starLineChoicePannaAdapter);
                } else {
                    starLineChoicePannaAdapter.setDataList(arrayListTemp);
                }
                // Recounts over the whole data_list, not just this batch, so the counters reflect
                // every panna added so far.
                updateBids(data_list, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null panna, as from parseDPMotarPattiResponse, it only recounts the given list. With
     * a non-null panna it first replaces this.data_list with the given list. Example: three pannas
     * with money "10" give 3 bids and a total of 30.
     */
    public void updateBids(ArrayList<StarLineChoicePanna> data_list, String panna, String amount) {
        if (panna != null) {
            StarLineChoicePanna starLineChoicePanna = new StarLineChoicePanna();
            starLineChoicePanna.setPanna(panna);
            starLineChoicePanna.setMoney(amount);
            this.data_list.clear();
            this.data_list.addAll(data_list);
        }
        int bids = data_list.size();
        int amt = 0;
        for (int i = 0; i < data_list.size(); i++) {
            String a = data_list.get(i).getMoney();
            // Money must be whole-number text; a value such as "10.5" makes Integer.parseInt throw
            // NumberFormatException.
            int b = Integer.parseInt(a);
            amt += b;
        }
        txt_total.setText( String.valueOf(amt));
        txt_bids.setText(String.valueOf(bids));
    }
}
