/*
 * Lets the user pick two-digit jodi numbers from four fixed sets of 25, split by whether each
 * digit is even or odd, set one amount per number, and submit them as a single bet. onCreate reads
 * the user id and builds the API client, then starts the date and wallet requests and wires the
 * amount field to a running total. Each set button adds all of its numbers as checked chips to
 * chip_top, which is the selection shared by all four sets. Checking or closing a chip moves it
 * between chip_top and its own group, and every move recomputes the total as the amount times
 * chip_top's child count. place_bet_jodi builds a UserBid from chip_top and posts it, and the call
 * field blocks a second submit until a rejection or failure resets it.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.cont.DBHelper;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.JodiResponseJ;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The public methods that take one View match the signature Android requires for android:onClick
 * handlers, so their names and parameter lists must match any such binding.
 */
public class ActivityJodiEvenOdd extends AppCompatActivity {

    /**
     * totalTextView is written by the text watcher, updateTotal and getJson, and place_bet_jodi
     * reads its text back as the bet total to compare with the wallet.
     */
    TextView totalTextView,zero_v;

    private ProgressDialog progress;

    /**
     * Holds the balance string from the wallet response. place_bet_jodi parses this view's text
     * for its balance check, so until a numeric balance has arrived every bet is refused with a
     * toast.
     */
    private TextView walletTextView;

    /**
     * Read from the launching Intent in initComponent. bid is used to fetch the dates and is sent
     * as the bazar name, and name is sent as the game name.
     */
    private String name, bid,open,close;

    private TextView zero_button;

    private TextView one_button;

    private TextView two_button;

    private TextView three_button;

    /**
     * Local store that getJodi empties and then refills with akda/patti pairs.
     */
    private DBHelper db;

    LinearLayout total_layout;

    private EditText amountEditText;

    private Spinner date_spinner;

    private RetroApi retroApi;

    String user_id;

    /**
     * chipGroup0 to chipGroup3 hold the unchecked numbers of each set. chip_top holds every
     * selected number across all four sets, and its child count is both the multiplier for the
     * total and the list of numbers that gets posted.
     */
    ChipGroup chipGroup0, chipGroup1, chipGroup2, chipGroup3,chip_top;

    /**
     * Each container is made visible by its matching set button.
     */
    LinearLayout linearLayout0,linearLayout1,linearLayout2,linearLayout3;

    /**
     * Rebuilt by getJodi from the data array of the server response.
     */
    private ArrayList<JodiResponseJ> list_patti = new ArrayList<>();

    private ArrayAdapter adapter;

    private ArrayAdapter arrayAdapter;

    /**
     * Submit guard. place_bet_jodi sets it to "yes" and the bet proceeds only while it is "no".
     * Every rejection, network failure and non-200 result sets it back to "no". A 200 result
     * leaves it "yes", and the success dialog then finishes the activity.
     */
    String call = "no";

    /**
     * The four lists together cover 00 to 99 with 25 numbers each, classed by the parity of the
     * first and second digit. In this list both digits are even, for example 42.
     */
    private final List<String> evenEvenJodiList = Arrays.asList("00","20","40","60","80","02","22","42","62","82","04","24","44","64","84","06","26","46","66","86","08","28","48","68","88");

    /**
     * First digit even and second digit odd, for example 23.
     */
    private final List<String> evenOddJodiList = Arrays.asList("01", "21", "41", "61", "81", "03", "23", "43", "63", "83", "05", "25", "45", "65", "85", "07", "27", "47", "67", "87", "09", "29", "49", "69", "89");

    /**
     * Both digits odd, for example 57.
     */
    private final List<String> oddOddJodiList = Arrays.asList("11", "31", "51", "71", "91", "13", "33", "53", "73", "93", "15", "35", "55", "75", "95", "17", "37", "57", "77", "97", "19", "39", "59", "79", "99");

    /**
     * First digit odd and second digit even, for example 74.
     */
    private final List<String> oddEvenJodiList = Arrays.asList("10", "30", "50", "70", "90", "12", "32", "52", "72", "92", "14", "34", "54", "74", "94", "16", "36", "56", "76", "96", "18", "38", "58", "78", "98");

    /**
     * Filled by getData and given directly to the spinner adapter in sendToDates.
     */
    private ArrayList<String> list_dates = new ArrayList<>();

    /**
     * Holds one Game per selected number for the current bet and is handed to UserBid as the same
     * list object.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();

    TextView text_app;

    /**
     * Holds the last per-number amount (not the total). It is set to 0 when the field is empty or
     * fails isValidString.
     */
    double price;

    PopupWindow popupWindow;

    /**
     * Loading dialog that is shown while the wallet and bet requests are pending and hidden by
     * their callbacks.
     */
    ViewDialoque viewDialoque;

    double input_a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_even_odd);
        getSupportActionBar().hide();
        // sp_emp_id is the user id for the wallet request. It is null when nothing was stored, and
        // getWallet only calls the server when Validations.isValidString accepts the id.
        SharedPreferences sp = Validations.getSharedPreferences(ActivityJodiEvenOdd.this);
        user_id = sp.getString("sp_emp_id", null);
        sp.getString("sp_emp_name", null);
        // Must be created before getWallet shows it and before any callback hides it.
        viewDialoque = new ViewDialoque(ActivityJodiEvenOdd.this);
        // initialize must run before initComponent, because initComponent ends by calling
        // initDate, which uses retroApi.
        initialize();
        initComponent();
        // Runs after initComponent, so walletTextView is already bound when the asynchronous
        // response writes to it.
        getWallet(user_id);
        // The watcher is attached after initComponent has cleared the field, so that initial clear
        // does not run it. The later clears in getJson and clear_text_jodi do run it.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or whitespace-only input sets price to 0 and shows 0.0 as the total.
                if (!isEmpty(amountEditText)) {
                    String amount = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(amount)){
                        if (Validations.validateEdt(amount)) {
                            // The loop has the same result as updateTotal: amount 20 with 3
                            // selected chips shows 60. With no chips the loop never runs and this
                            // path leaves the shown total unchanged.
                            int totalPrice = Integer.parseInt(amountEditText.getText().toString().trim());
                            int finalTotal = 0;
                            for (int index = 0; index < chip_top.getChildCount(); index++) {
                                finalTotal += totalPrice;
                                if (Validations.validateEdt(String.valueOf(totalPrice))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(finalTotal));
                                }else {
                                    // updateTotal recomputes the shown total from the same field,
                                    // so the total still follows the amount even though the toast
                                    // rejects it.
                                    updateTotal();
                                    Toast.makeText(ActivityJodiEvenOdd.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            price = totalPrice;
                        }else {
                            // For an amount that fails validateEdt, the warning toast appears and
                            // updateTotal still refreshes the total from the raw field.
                            Toast.makeText(ActivityJodiEvenOdd.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    }else {
                        input_a = 0;
                        price = input_a;
                        totalTextView.setText("0.0");
                    }
                }else {
                    input_a = 0;
                    price = input_a;
                    totalTextView.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Child 0 is the row the spinner currently displays. It is cast to TextView only
                // to recolour the selected text white.
                TextView v = (TextView) parent.getChildAt(0);

                v.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The total is the per-number amount times the number of chips in chip_top: amount 10 with 25
     * chips gives 250. With no chips the loop never runs and the shown total is 0.
     * No amount check is made here. On an empty field it returns early and price keeps its earlier
     * value.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        int totalPrice = Integer.parseInt(amountEditText.getText().toString().trim());
        int finalTotal = 0;
        for (int index = 0; index < chip_top.getChildCount(); index++) {
            finalTotal += totalPrice;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(finalTotal));
        }
        totalTextView.setText(String.valueOf(finalTotal));
        // price gets the per-number amount, not the multiplied total.
        price = totalPrice;
    }

    private boolean isEmpty(EditText etText) {
        // Because of trim, whitespace-only text counts as empty.
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Used after a 200 bet response. It hides the loading dialog and shows the server message in a
     * dialog that back presses and outside taps cannot dismiss. Its OK button dismisses the dialog
     * and finishes the activity.
     */
    private void showEmptyDialog(String s) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(ActivityJodiEvenOdd.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        //Now we need an AlertDialog.Builder object

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityJodiEvenOdd.this);
        //setting the view of the builder to our custom view that we already inflated

        builder.setView(dialogView);
        //finally creating the alert dialog and displaying it
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView message = dialogView.findViewById(R.id.txt_message);
        message.setText(s);

        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Binds the views and reads the Intent extras. The date request at the end needs retroApi, so
     * initialize must already have run.
     */
    private void initComponent() {
        text_app = findViewById(R.id.text_v_game_app_jodi);
        date_spinner = findViewById(R.id.date_architecture);
        walletTextView = findViewById(R.id.text_v_wallet_jodi_game);
        amountEditText = findViewById(R.id.amount_edt_jodi_game);

        chipGroup0 = findViewById(R.id.group_chips_single_zero);
        chipGroup1 = findViewById(R.id.group_chips_single_one);
        chipGroup2 = findViewById(R.id.group_chips_single_two);
        chipGroup3 = findViewById(R.id.group_chips_single_three);
        chip_top = findViewById(R.id.chip_group);

        linearLayout0 = findViewById(R.id.linear0);
        linearLayout1 = findViewById(R.id.linear1);
        linearLayout2 = findViewById(R.id.linear2);
        linearLayout3 = findViewById(R.id.linear3);

        totalTextView = findViewById(R.id.total_tv_jodi);
        zero_button = findViewById(R.id.zero_button);
        one_button = findViewById(R.id.one_button);
        two_button = findViewById(R.id.two_button);
        three_button = findViewById(R.id.three_button);

        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        total_layout = findViewById(R.id.linear_total);
        amountEditText.setText("");

        db = new DBHelper(this);

        // Both name and bid must pass isValidString. Otherwise no dates are requested, the spinner
        // has no items, and place_bet_jodi later falls back to an empty date and stops at its date
        // check.
        if (Validations.isValidString(name,bid)){
            text_app.setText(bid);
            initDate(bid);
        }else {
            Toast.makeText(ActivityJodiEvenOdd.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the jodi table for bid and passes the raw JSON body to getJodi. Every response hides
     * the loading dialog, while onFailure only logs the error.
     */
    private void initCallpatti(String bid) {

        try {

            Call<String> call = retroApi.getJodi(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            String myResponse = response.body();

                            try {

                                getJodi(myResponse);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                // For a successful response with no body, the error body is read
                                // instead, falling back to "{}". On "{}" getString("message")
                                // throws JSONException, so the only result is a log entry.
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }

                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // Any exception here, including a missing message key, is caught by
                            // the broad catch and only logged.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the local table first. For Code "200" it rebuilds list_patti and the table from the
     * data array. For any other Code the table stays empty and the server message is toasted.
     */
    private void getJodi(String myResponse) {
        try {
            db.deletTableJ();
            JSONObject jsonObject = new JSONObject(myResponse);

            // optString returns "" for a missing Code, so a response without Code takes the else
            // branch. The same holds in getData, wallet and getJson.
            if (jsonObject.optString("Code").equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                list_patti.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    JodiResponseJ pw = new JodiResponseJ();

                    // akda goes through getInt for the list entry, so a leading zero in a string
                    // value is lost there. getString keeps the server's text for the database row.
                    pw.setAkda(String.valueOf(obj.getInt("akda")));
                    pw.setPatti(obj.getString("patti"));

                    list_patti.add(pw);

                    String akdaPrice = obj.getString("akda");
                    String pattiPrice = obj.getString("patti");

                    db.savePattiJ(akdaPrice, pattiPrice);
                }
            } else {
                Toast.makeText(ActivityJodiEvenOdd.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the selectable dates for bid. A body goes to getData, errors toast the server
     * message when one can be parsed, and a network failure shows "Date Not Found!".
     */
    private void initDate(String bid) {
        try {

            Call<String> call = retroApi.getDatesJodi(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityJodiEvenOdd.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            String myResponse = response.body();

                            try {

                                getData(myResponse);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }

                    } else {
                        try {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData(String myResponse) {
        try {
            JSONObject jsonObject = new JSONObject(myResponse);

            // Each entry's date is appended to list_dates and the spinner is bound only on Code
            // 200. An entry without a date key throws JSONException inside the loop, so
            // sendToDates is skipped and the spinner gets no adapter.
            if (jsonObject.optString("Code").equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse dateResponse = new DatesResponse();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);

                    String dates = jsonObj.getString("date");

                    list_dates.add(dates);
                }
                sendToDates(list_dates);

            } else {
                Toast.makeText(ActivityJodiEvenOdd.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToDates(ArrayList<String> list_dates) {

        // ArrayAdapter keeps a reference to the given list, so later changes to list_dates appear
        // only after notifyDataSetChanged. Setting the adapter selects the first date, which fires
        // onItemSelected and recolours the text.
        arrayAdapter = new ArrayAdapter<>(ActivityJodiEvenOdd.this, R.layout.simple_spinner_dropdown_item, list_dates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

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
                .baseUrl("https://games-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every request in this activity goes through this retroApi, which is created from the
        // Retrofit that SSLPinning.getRetrofit returns.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Shows the loading dialog and then starts the wallet request, whose callbacks hide the dialog
     * again. If isValidString rejects the id, nothing is shown or requested. update() calls this
     * again to refresh the balance.
     */
    private void getWallet(String user_id) {

        if (Validations.isValidString(user_id)) {

            viewDialoque.showDialog();
            try {

                initCallWallet(user_id);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initCallWallet(String user_id) {

        try {

            // A successful body goes to wallet(). Every other outcome hides the dialog and, where
            // the error body parses, toasts its message.
            Call<String> call = retroApi.getWallet(user_id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            String myResponse = response.body();

                            try {

                                wallet(myResponse);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                    } else {

                        viewDialoque.hideDialog();

                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wallet(String myResponse) {
        try {
            JSONObject jsonObject = new JSONObject(myResponse);
            // On Code "200" the data field is passed on as a string. optString gives "" when data
            // is missing, and that "" still reaches sendToWallet and its isValidString check.
            if (jsonObject.optString("Code").equals("200")) {

                String wallet = jsonObject.optString("data");
                sendToWallet(wallet);

            } else {
                Toast.makeText(ActivityJodiEvenOdd.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToWallet(String wallet) {

        // The text is written to the view before it is checked, so a rejected value is still
        // shown. Only a value that passes isValidString is saved under sp_wallet.
        walletTextView.setText(wallet);

        if (Validations.isValidString(wallet)) {

            SharedPreferences sp = Validations.getSharedPreferences(ActivityJodiEvenOdd.this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(ActivityJodiEvenOdd.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    //... Zero Jodi List Start ...//

    int count0 = 0;
    private boolean isEvenEvenChipCheckedIgnore = true;

    /**
     * Adds all 25 even-even numbers as selected chips and then disables its button, so the set
     * cannot be added twice. The list is fixed and non-empty, so the else branch is not reached.
     */
    public void zero_tv(View view) {
        /*shows the even-even jodi chips*/
        if (evenEvenJodiList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(evenEvenJodiList, "0");
            zero_button.setEnabled(false);

        } else {
            Toast.makeText(ActivityJodiEvenOdd.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order matters. The ignore flag is cleared only after every chip has been created and
     * placed in chip_top. From then on it stays false, so later chips, including those made from
     * the close icon, take the full listener path. The digit argument is not read.
     */
    private void findChips0(List<String> jodiList, String digit) {
        for (int i = 0; i < jodiList.size(); i++) {
            setChips0(jodiList.get(i), false);
        }
        isEvenEvenChipCheckedIgnore = false;
    }

    /**
     * With same=true it builds an unchecked chip in chipGroup0, which is how a closed chip comes
     * back. With same=false it builds a checked chip straight into chip_top, which is how the
     * first fill works. The listener is attached before setChecked, so the first-fill check runs
     * it once while the flag is still true.
     */
    private void setChips0(String jodi, boolean same) {
        final Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup0.setVisibility(View.VISIBLE);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The close-icon handler is installed only when the checked state changes. A chip
                // made with same=true gets it the first time the user checks it. Closing it throws
                // away this chip and creates a fresh unchecked one with the same text, so 25 chips
                // at amount 10 drop from 250 to 240.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // During the first fill the flag is true, so the listener stops here after
                // installing the close-icon handler, and setChips0 itself places the chip in
                // chip_top.
                if (isEvenEvenChipCheckedIgnore) {
                    return;
                }
                // A view can have only one parent, and addView on an attached view throws
                // IllegalStateException, so the chip is detached first.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // A checked chip moves to chip_top with its close icon. An unchecked one goes back
                // to chipGroup0 without it. Both paths recompute the total.
                if (b) {
                    chip.setCloseIconVisible(true);
                    chip_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup0.addView(chip);
                }
                updateTotal();
            }
        });
        if (same) {
            chipGroup0.addView(chip);
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chip_top.addView(chip);
            updateTotal();
        }
    }

    //... One Jodi List Start ...//

    private boolean isEvenOddChipCheckedIgnore = true;
    /**
     * Same flow as zero_tv, using the even-odd set, chipGroup1, linearLayout1 and
     * isEvenOddChipCheckedIgnore.
     */
    public void one_tv(View view) {
         /*shows the even-odd jodi chips*/
        if (evenOddJodiList.size() > 0) {
            count0++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(evenOddJodiList, "0");
            one_button.setEnabled(false);
        } else {
            Toast.makeText(ActivityJodiEvenOdd.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears isEvenOddChipCheckedIgnore only after all 25 chips are in chip_top, for the same
     * reason as in findChips0.
     */
    private void findChips1(List<String> jodiList, String digit) {
        for (int i = 0; i < jodiList.size(); i++) {
            setChips1(jodiList.get(i), false);
        }
        isEvenOddChipCheckedIgnore = false;
    }

    private void setChips1(String jodi, boolean same) {
        final Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Set before the ignore check, as in setChips0, so chips from the first fill also
                // answer the close icon.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                        setChips1(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                if (isEvenOddChipCheckedIgnore) {
                    return;
                }

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                if (b) {
                    chip.setCloseIconVisible(true);
                    chip_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup1.addView(chip);
                }
                updateTotal();
            }
        });
        // same=true returns a closed number to chipGroup1. same=false adds it checked to chip_top
        // and refreshes the total, adding one more amount for each chip.
        if (same) {
            chipGroup1.addView(chip);
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chip_top.addView(chip);
            updateTotal();
        }
    }

    //... Two Jodi List Start ...//

    private boolean isoddOddChipCheckedIgnore = true;
    /**
     * Same flow as zero_tv, using the odd-odd set, chipGroup2, linearLayout2 and
     * isoddOddChipCheckedIgnore.
     */
    public void two_tv(View view) {
         /*shows the odd-odd jodi chips*/
        if (oddOddJodiList.size() > 0) {
            count0++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(oddOddJodiList, "0");
            two_button.setEnabled(false);
        } else {
            Toast.makeText(ActivityJodiEvenOdd.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag is cleared after the loop, so the setChecked calls during the fill do not move
     * chips.
     */
    private void findChips2(List<String> jodiList, String digit) {
        for (int i = 0; i < jodiList.size(); i++) {
            setChips2(jodiList.get(i), false);
        }
        isoddOddChipCheckedIgnore = false;
    }

    private void setChips2(String jodi, boolean same) {
        final Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup2.setVisibility(View.VISIBLE);
        chipGroup2.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Set before the ignore check, as in setChips0.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                        setChips2(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                if (isoddOddChipCheckedIgnore) {
                    return;
                }

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                if (b) {
                    chip.setCloseIconVisible(true);
                    chip_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup2.addView(chip);
                }
                updateTotal();
            }
        });
        // Placement matches setChips0, with chipGroup2 as the home group of unchecked chips.
        if (same) {
            chipGroup2.addView(chip);
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chip_top.addView(chip);
            updateTotal();
        }
    }

    //... Three Jodi List Start ...//

    private boolean isoddEvenChipCheckedIgnore = true;
    /**
     * Same flow as zero_tv, using the odd-even set, chipGroup3, linearLayout3 and
     * isoddEvenChipCheckedIgnore.
     */
    public void three_tv(View view) {
         /*shows the odd-even jodi chips*/
        if (oddEvenJodiList.size() > 0) {
            count0++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(oddEvenJodiList, "0");
            three_button.setEnabled(false);
        } else {
            Toast.makeText(ActivityJodiEvenOdd.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag is cleared after the loop, so the setChecked calls during the fill do not move
     * chips.
     */
    private void findChips3(List<String> jodiList, String digit) {
        for (int i = 0; i < jodiList.size(); i++) {
            setChips3(jodiList.get(i), false);
        }
        isoddEvenChipCheckedIgnore = false;
    }

    private void setChips3(String jodi, boolean same) {
        final Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup3.setVisibility(View.VISIBLE);
        chipGroup3.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Set before the ignore check, as in setChips0.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                        setChips3(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                if (isoddEvenChipCheckedIgnore) {
                    return;
                }

                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                if (b) {
                    chip.setCloseIconVisible(true);
                    chip_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup3.addView(chip);
                }
                updateTotal();


            }
        });
        // Placement matches setChips0, with chipGroup3 as the home group of unchecked chips.
        if (same) {
            chipGroup3.addView(chip);
        } else {
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chip_top.addView(chip);
            updateTotal();
        }
    }

    /**
     * Checks run in order: the total must not exceed the wallet (equal is enough, so
     * wallet 100 with total 100 goes on), the amount field must not be empty, no bet may be in
     * flight, the amount must pass validateEdt, and the date must be valid. Every rejection after
     * call is set resets it to "no" and hides the loading dialog.
     */
    public void place_bet_jodi(View v) {

        // Both values are parsed from on-screen text. A wallet view that does not hold a plain
        // number shows a toast and stops; the total view must hold a plain number, and "0.0" is
        // the reset value of the total.
        Double walletAmount;// wallet Amount
        try {
            walletAmount = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double betAmount = Double.valueOf(Double.parseDouble(totalTextView.getText().toString()));// Bet amount

        // Wallet 100.0 with a total of 120 stops here with the deposit toast. call has not been
        // set yet, so nothing needs resetting.
        if (betAmount > walletAmount) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else {

            // Only exactly empty text is caught here. Whitespace-only text passes this check, is
            // caught by isEmpty below, and ends in the "Please select at least one number!"
            // snackbar.
            if (amountEditText.getText().toString().equals("")) {
                Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            } else {

                // call holds only the literals "no" and "yes" assigned in this class, and the
                // comparison relies on them being the same string objects. While a bet is in
                // flight a second tap does nothing, not even a toast.
                if (call == "no") {

                    call = "yes";

                    viewDialoque.showDialog();

                    if (!isEmpty(amountEditText)) {
                        int totalPrice = Integer.parseInt(amountEditText.getText().toString().trim());

                        if (Validations.validateEdt(String.valueOf(totalPrice))) {
                            // With no adapter or an empty list, getSelectedItem returns null and
                            // date becomes "", which fails the date check below.
                            Object selectedDate = date_spinner.getSelectedItem();
                            String date = selectedDate != null ? selectedDate.toString() : "";
                            // dp_id is read again from the same sp_emp_id key that onCreate stored
                            // in user_id.
                            String dp_id = Validations.getSharedPreferences(ActivityJodiEvenOdd.this).getString("sp_emp_id", null);
                            String game_type = getGameType();

                            list_dataG.clear();
                            int finalTotal = 0;
                            // Builds one Game per chip in chip_top, each with the same per-number
                            // amount. finalTotal is amount times chip count, for example 10 × 25 =
                            // 250, which matches the shown total.
                            for (int index = 0; index < chip_top.getChildCount(); index++) {
                                Game game = new Game();
                                DataF dataF = new DataF();

                                finalTotal += totalPrice;
                                String dataFJodi = ((Chip) chip_top.getChildAt(index)).getText().toString().trim();

                                if (Validations.isValidString(dataFJodi)) {
                                    if (Validations.validateEdt(String.valueOf(totalPrice))) {
                                        dataF.setGame(dataFJodi);
                                        dataF.setMoney(String.valueOf(totalPrice));
                                        game.setDataF(dataF);

                                        // list_dataG is a field and is cleared before each build
                                        // and in getJson on a non-200 Code.
                                        list_dataG.add(game);
                                    }else {
                                        Toast.makeText(ActivityJodiEvenOdd.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    list_dataG.remove(game);
                                }

                            }


                            if (Validations.isValidString(date)) {

                                // The multiplied finalTotal, not the per-number amount, is what
                                // gets checked here.
                                if (Validations.validateEdt(String.valueOf(finalTotal))) {

                                    UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(dp_id);
                                    userBid.setApp("ab-games");
                                    userBid.setGame_name(name);
                                    userBid.setTotal(String.valueOf(finalTotal));
                                    userBid.setBazar_name(bid);
                                    userBid.setDate(date);
                                    userBid.setGame_type(game_type);

                                    // From here on, playCall's callbacks are responsible for
                                    // resetting call and hiding the dialog.
                                    playCall(userBid, v);
                                }else {
                                    call = "no";
                                    viewDialoque.hideDialog();
                                    Snackbar.make(v, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(v, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                            }

                        } else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(v, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                        }

                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(v, "Please select at least one number!", Snackbar.LENGTH_LONG).show();
                    }
                }


            }

        }

    }

    /**
     * Posts the bet and passes any body to getJson, which chooses between the success dialog and a
     * reset. Each error path here sets call back to "no" and hides the dialog so the user can
     * retry.
     */
    private void playCall(UserBid userBid, View v) {
        try {

            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // The explicit outer reference is needed because the callback parameter named
                    // call hides the field.
                    ActivityJodiEvenOdd.this.call = "no";
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityJodiEvenOdd.this, "Network error, please try again!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            String myResponse = response.body();
                            try {

                                getJson(myResponse);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ActivityJodiEvenOdd.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                    } else {
                        ActivityJodiEvenOdd.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityJodiEvenOdd.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //...Method to parse api response...//
    private void getJson(String myResponse) {
        // Code "200" leaves call as "yes" and shows the success dialog. Any other Code clears the
        // amount and the bet list, sets the total text to 0.0 and toasts the message. Clearing the
        // amount runs the text watcher, which sets price to 0. chip_top keeps its chips, so a new
        // amount rebuilds the total from them.
        try {
            JSONObject jsonObject = new JSONObject(myResponse);
            if (jsonObject.optString("Code").equals("200")) {

                showEmptyDialog(jsonObject.optString("message"));

            } else {
                call = "no";
                viewDialoque.hideDialog();
                amountEditText.setText("");

                list_dataG.clear();
                totalTextView.setText("0.0");

                Toast.makeText(ActivityJodiEvenOdd.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity, and any unsent selection is lost with it.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Clearing the field runs the text watcher, which sets price to 0 and shows 0.0 as the total.
     */
    public void clear_text_jodi(View view) {
        amountEditText.setText("");
    }

    /**
     * Requests the wallet balance again, which shows the loading dialog until the callback hides
     * it.
     */
    public void update(View view) {
        getWallet(user_id);
    }

    private String getGameType(){
        // Always returns "Jodi", which place_bet_jodi sends as the bet's game_type.
        String gameType = "Jodi";
        return gameType;
    }
}
