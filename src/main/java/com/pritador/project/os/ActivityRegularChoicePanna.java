/*
 * Builds and places choice panna bets. On start it reads the user id from shared preferences and
 * the bazar and game details from the intent, then loads the wallet balance and the bet dates. For
 * the picked date it enables or disables the open and close sessions. Adding rows sends the
 * checked type boxes and three digits to the server, and each returned panna becomes a row with
 * the current amount and session, kept per type and in data_list. Placing regroups the rows into
 * at most six bids by type and session, which playCall sends one by one, with flags marking the
 * accepted ones.
 */
package com.pritador.project.os;

import android.content.Intent;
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
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.RegularChoicePanna;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.ArrayList;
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
 * The public methods that take a View are entry points for user actions. Their View argument is
 * only passed along and never dereferenced, so null is accepted, as showEmptyDialog does with
 * update and clear_triple.
 */
public class ActivityRegularChoicePanna extends AppCompatActivity {

    /**
     * Intent extras read in initComponent. bid is shown as the title, used as the key of the dates
     * request and set as the bazar name of every bid; name is the game name that initCom sends.
     */
    private String bid, open, close, name;
    private TextView app_bar_tv;
    CoordinatorLayout linearLayout1;
    /**
     * date_sp holds the date texts from the server, while the three digit spinners hold the fixed
     * lists built in onCreate.
     */
    private Spinner date_sp, spinner_left_digit, spinner_right_digit, spinner_middle_digit;
    private ArrayAdapter<String> arrayAdapter;
    private RetroApi retroApi;

    /**
     * Shows the balance text from the wallet response; place_bet_triple parses this same text as
     * the wallet amount.
     */
    private TextView walletTv;
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView, nineTextView;
    private TextView txt_left_digit, txt_middle_digit, txt_right_digit, txt_total, txt_bids;
    /**
     * amountEditText is the stake stamped on each new row; the three digit fields are sent as
     * typed to the choice panna request.
     */
    EditText amountEditText, etLeftDigit, etMiddleDigit, etRightDigit;
    private RadioGroup radioGroup;

    RadioButton radio_btn_sp, radio_btn_dp, radio_btn_tp;

    /**
     * getGameType maps these buttons to "Open" or "Close", and findSessionsByDate enables or
     * disables each one for the chosen date.
     */
    private RadioButton openRadioButton, closeRadioButton;

    PopupWindow popupWindow;

    /**
     * One pending bid per type and session, rebuilt on each place_bet_triple; null means there are
     * no rows of that kind. markUnsent matches against these fields by reference.
     */
    UserBid userSPOpenBid, userSPCloseBid, userDPOpenBid, userDPCloseBid, userTPOpenBid, userTPCloseBid;

    /**
     * Digit choices for the three spinners, each list starting with a placeholder entry at
     * position 0.
     */
    List<String> left_digit_list = new ArrayList<>();
    List<String> middle_digit_list = new ArrayList<>();
    List<String> right_digit_list = new ArrayList<>();
    /**
     * Every date record parsed by getData, in response order; findSessionsByDate searches it by
     * date text.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();

    String call = "no";
    String left_digit = "", right_digit = "", middle_digit = "";

    private double price;
    double input_a, input_b, input_c, input_d, input_e, input_f, input_g, input_h, input_i, input_j;
    /**
     * True once the matching bid was handed to playCall and has not failed since; both
     * place_bet_triple and playCall skip a bid whose flag is true. markUnsent clears a flag on
     * failure; clear_triple and newly added rows clear them all.
     */
    boolean isSPOpenRequestProcessed, isSPCloseRequestProcessed, isDPOpenRequestProcessed, isDPCloseRequestProcessed, isTPOpenRequestProcessed, isTPCloseRequestProcessed;

    /**
     * Lists the added rows; its layout manager and adapter are set on the first parse that adds
     * rows.
     */
    private RecyclerView rvChoicePanna;

    /**
     * data_list holds every row on screen and is what updateBids sums for the total and count. The
     * three typed lists hold the same rows split by checked type and are what place_bet_triple
     * turns into bids; parseChoicePannaPattiResponse refuses a row equal to one already in its
     * typed list.
     */
    ArrayList<RegularChoicePanna> data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> sp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> dp_data_list = new ArrayList<>();
    ArrayList<RegularChoicePanna> tp_data_list = new ArrayList<>();

    /**
     * The labels of the checked boxes form the type list sent with the choice panna request.
     */
    private CheckBox cbSP, cbDP, cbTP;
    /**
     * Loading dialog shown before network requests and hidden by their callbacks.
     */
    ViewDialoque viewDialoque;

    // Regular Choice Panna - SP,DP,TP
    RegularChoicePannaAdapter regularChoicePannaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_choice_panna);
        getSupportActionBar().hide();

        // Created before initComponent, because getWallet inside it shows this dialog.
        viewDialoque = new ViewDialoque(ActivityRegularChoicePanna.this);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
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
        radio_btn_tp = findViewById(R.id.radio_btn_tp);
        radio_btn_sp = findViewById(R.id.radio_btn_sp);
        radio_btn_dp = findViewById(R.id.radio_btn_dp);
        rvChoicePanna = findViewById(R.id.rvChoicePanna);

        cbSP = findViewById(R.id.cbSP);
        cbDP = findViewById(R.id.cbDP);
        cbTP = findViewById(R.id.cbTP);

        // Left and middle spinners offer 1 to 9 and the right one 0 to 9, each after a "Select
        // Digit" placeholder.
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

        // initComponent finds date_sp and starts the wallet and dates requests, so it must run
        // before the listener below is set on date_sp, which is null until then.
        initComponent();

        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorWhite));
                String name = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + name);
                // Enables or disables the two session buttons from the record whose date text
                // equals the chosen item.
                findSessionsByDate(datesResponses, name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0, the placeholder, is what each digit spinner shows until the user picks a
        // digit.
        ArrayAdapter<String> left_adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                left_digit_list);
        spinner_left_digit.setAdapter(left_adapter);

        ArrayAdapter<String> middle_adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                middle_digit_list);
        spinner_middle_digit.setAdapter(middle_adapter);

        ArrayAdapter<String> right_adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                right_digit_list);
        spinner_right_digit.setAdapter(right_adapter);

        // Each digit spinner stores its pick in the matching field and mirrors it in a text view;
        // picking the placeholder stores the text "Select Digit" as well.
        spinner_right_digit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String non = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + non);
                right_digit = non;
                txt_right_digit.setText(non);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_middle_digit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String non = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + non);
                middle_digit = non;
                txt_middle_digit.setText(non);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_left_digit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String non = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + non);
                left_digit = non;
                txt_left_digit.setText(non);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shown when the last bid of a placement is accepted. It hides the loading dialog first, then
     * shows the server message in a dialog that cannot be cancelled, so only the OK button closes
     * it.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityRegularChoicePanna.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update starts a new wallet request behind the loading dialog; clear_triple
                // empties rows, bids and all six flags, so the next placement starts fresh.
                update(null);
                clear_triple(null);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks every record. For each one whose date equals theName, a session type of exactly
     * "NULL" disables that button in the error colour, and any other value enables it in green.
     * With no match both buttons keep their previous state; with duplicate dates the last match
     * wins.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String theName) {

        for (DatesResponse datesResponse : datesResponses) {
                if (datesResponse.getDate1().equals(theName)) {
                System.out.println("dff" + datesResponse.getGameType1());
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }

                if (datesResponse.getGameType2().equals("NULL")) {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Reads the user id stored under "sp_emp_id" and the intent extras, finds the remaining views,
     * then starts the wallet and dates requests.
     */
    private void initComponent() {

        String id = Validations.getSharedPreferences(ActivityRegularChoicePanna.this).getString("sp_emp_id", null);

        Intent i = getIntent();
        bid = i.getStringExtra("bid");
        open = i.getStringExtra("open");
        close = i.getStringExtra("close");
        name = i.getStringExtra("name");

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

        // initialize sets retroApi, which getWallet and initDate both use, so it must run before
        // them.
        initialize();
        getWallet(id);
        initDate(bid);

    }

    /**
     * Requests the dates for the bazar id in bid. A successful non-null body goes to getData;
     * other responses toast the message field of the error body. A network failure only shows
     * "Date Not Found!", which leaves the date spinner empty, so place_bet_triple later refuses to
     * bet.
     */
    private void initDate(String id) {
        try {
            retroApi.getDates(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {/*if response is success and also not empty*/
                            Log.i("onSuccess", response.body());
                            String jsonresponse = response.body();
                            try {
                                getData(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                // An absent error body becomes "{}", whose missing message makes
                                // getString throw below; that exception is caught and logged.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException je) {
                                je.printStackTrace();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularChoicePanna.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Parses the dates response. Each element of data must have date, game_type1 and game_type2,
     * or getString throws and the remaining elements and the spinner update are skipped. Example:
     * {"Code":"200","data":[{"date":"D1","game_type1":"X","game_type2":"NULL"}]} adds one record,
     * the spinner shows D1, and picking D1 enables open and disables close.
     */
    private void getData(String responses) {
        try {
            System.out.println("any");
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(responses);
            // optString gives an empty string for a missing Code, which takes the toast branch.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse dates = new DatesResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    String date = jsonObject1.getString("date");
                    String gameType1 = jsonObject1.getString("game_type1");
                    String gameType2 = jsonObject1.getString("game_type2");

                    dates.setDate1(date);
                    dates.setGameType1(gameType1);
                    dates.setGameType2(gameType2);
                    // Records are appended to the field, never replacing earlier ones, and
                    // findSessionsByDate reads them from there.
                    datesResponses.add(dates);
                    System.out.println(datesResponses.size());
                }
                sendToDates(datesResponses);
            } else {
                Toast.makeText(ActivityRegularChoicePanna.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each record's date text, in order, into the spinner items; an empty list only shows a
     * toast and leaves the spinner as it was.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> arraySpinner = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                arraySpinner.add(datesResponses.get(i).getDate1());
                System.out.println(arraySpinner.size());
            }
            SeTDates(arraySpinner);
        } else {
            Toast.makeText(ActivityRegularChoicePanna.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replacing the adapter makes the spinner select its first date and report it to the listener
     * set in onCreate, which sets the session buttons for that date.
     */
    private void SeTDates(ArrayList<String> dates) {
        arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, dates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * Does nothing when Validations.isValidString rejects the id; otherwise it shows the loading
     * dialog, which initCallWallet's callbacks hide on every outcome.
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
     * A successful body goes to wallet, an empty or failed response toasts the error body's
     * message, and a network failure shows a generic toast. On any failure the balance text stays
     * as it was, so place_bet_triple keeps using the last value shown.
     */
    private void initCallWallet(String id) {
        try {
            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    // Hidden as soon as any response arrives, before the body is checked.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {/*if response is success and also not empty*/
                            Log.i("onSuccess", response.body());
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
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityRegularChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Only a "Code" of "200" passes the data field, read as text, to sendToWallet; any other code
     * toasts the message field.
     */
    private void wallet(String jsonresponse) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonresponse);
            if (jsonObject.optString("Code").equals("200")) {
                String walletPur = jsonObject.optString("data");
                System.out.println(walletPur);
                sendToWallet(walletPur);
            } else {
                Toast.makeText(ActivityRegularChoicePanna.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The balance text is shown even when Validations rejects it, but only a valid value is saved
     * under "sp_wallet". place_bet_triple parses this text later, so a non-numeric value stops
     * betting with a toast.
     */
    private void sendToWallet(String walletPur) {
        System.out.println(walletPur);
        walletTv.setText(walletPur);
        if (Validations.isValidString(walletPur)) {
            SharedPreferences sp = Validations.getSharedPreferences(ActivityRegularChoicePanna.this);
            SharedPreferences.Editor spe = sp.edit();
            spe.putString("sp_wallet", walletPur);
            spe.apply();
            spe.commit();
        } else {
            Toast.makeText(ActivityRegularChoicePanna.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every request in this activity goes through retroApi, which is created from
        // SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }


    public void back(View view) {
        ActivityRegularChoicePanna.this.finish();
    }

    /**
     * A field holding only whitespace counts as empty, because the text is trimmed before its
     * length is checked.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    ArrayList<UserBid> list_Bids = new ArrayList<>();

    /**
     * Checks run in this order: wallet against the displayed total, amount present, amount
     * accepted by Validations.validateEdt, and at least one panna added. The total text must parse
     * as a number here, because Double.parseDouble throws on anything else, including an empty
     * string. A wallet text that does not parse shows a toast and stops.
     */
    public void place_bet_triple(View view) {

        // The balance comes from the text view that sendToWallet filled, not from shared
        // preferences.
        Double wallet;
        try {
            wallet = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // txt_total holds the sum from updateBids, or "0" after clear_triple. Example: wallet
        // "100" and total "120" stop at the insufficient-funds toast, while total "80" goes on to
        // the amount checks.
        Double totalDouble = Double.valueOf(Double.parseDouble(txt_total.getText().toString()));

        if (totalDouble > wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            return;
        } else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            return;
        } else if (sp_data_list.isEmpty() && dp_data_list.isEmpty() && tp_data_list.isEmpty()) {
            Toast.makeText(this, "Please Add Panna with + Add More button", Toast.LENGTH_SHORT).show();
            return;
        } else {

            // The date list stays empty when the dates request failed or returned nothing, and
            // toString would throw on a null selection.
            if (date_sp.getSelectedItem() == null) {
                Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every bid of this placement gets the date selected now, whatever date was selected
            // when its rows were added.
            String date1 = date_sp.getSelectedItem().toString();
            // The same stored user id is set on each bid built below.
            String id = Validations.getSharedPreferences(ActivityRegularChoicePanna.this).getString("sp_emp_id", null);
            // Bids are built anew from the lists, so rows removed since a refused bet are not sent;
            // only the flags of accepted bids carry over.
            userSPOpenBid = userSPCloseBid = userDPOpenBid = userDPCloseBid = userTPOpenBid = userTPCloseBid = null;

            // Built only when SP rows exist; the bid fields were nulled above, so a type with no
            // rows sends nothing.
            if (!sp_data_list.isEmpty()) {

                ArrayList<Game> list_open = new ArrayList<>();
                ArrayList<Game> list_close = new ArrayList<>();

                // Each row becomes a Game holding its panna and the money stored on the row. Rows
                // whose session is not exactly "Open" go to the close list.
                for (int i = 0; i < sp_data_list.size(); i++) {
                    RegularChoicePanna regularChoicePanna = sp_data_list.get(i);
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(regularChoicePanna.getPanna());
                    dataF.setMoney(regularChoicePanna.getMoney());
                    game.setDataF(dataF);

                    if (regularChoicePanna.getGameType().equals("Open")) {
                        list_open.add(game);
                    } else {
                        list_close.add(game);
                    }
                }

                int op = 0;
                int cl = 0;

                // Per-session totals. Example: rows 123 Open 10, 124 Open 10 and 125 Close 20 give
                // op 20 and cl 20, so the open bid carries two games with total "20" and the close
                // bid one game with total "20". Each money value must parse as an int, or
                // Integer.parseInt throws out of this method.
                for (int i = 0; i < sp_data_list.size(); i++) {
                    if (sp_data_list.get(i).getGameType().equals("Open")) {
                        op += Integer.parseInt(sp_data_list.get(i).getMoney());
                    } else {
                        cl += Integer.parseInt(sp_data_list.get(i).getMoney());
                    }
                }

                // A bid is built only for a session that has rows; otherwise its field stays null
                // and the send chain skips it.
                if (!list_open.isEmpty()) {
                    userSPOpenBid = new UserBid();
                    userSPOpenBid.setList_game(list_open);
                    userSPOpenBid.setDp_id(id);
                    userSPOpenBid.setApp("ab-games");
                    userSPOpenBid.setGame_name("Choice Panna-SP");
                    userSPOpenBid.setTotal(String.valueOf(op));
                    userSPOpenBid.setBazar_name(bid);
                    userSPOpenBid.setDate(date1);
                    userSPOpenBid.setGame_type("Open");
                }

                if (!list_close.isEmpty()) {
                    userSPCloseBid = new UserBid();
                    userSPCloseBid.setList_game(list_close);
                    userSPCloseBid.setDp_id(id);
                    userSPCloseBid.setApp("ab-games");
                    userSPCloseBid.setGame_name("Choice Panna-SP");
                    userSPCloseBid.setTotal(String.valueOf(cl));
                    userSPCloseBid.setBazar_name(bid);
                    userSPCloseBid.setDate(date1);
                    userSPCloseBid.setGame_type("Close");
                }
            }

            // DP rows are grouped and totalled the same way as SP rows, under the DP game name.
            if (!dp_data_list.isEmpty()) {
                ArrayList<Game> list_open = new ArrayList<>();
                ArrayList<Game> list_close = new ArrayList<>();

                for (int i = 0; i < dp_data_list.size(); i++) {
                    RegularChoicePanna regularChoicePanna = dp_data_list.get(i);
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(regularChoicePanna.getPanna());
                    dataF.setMoney(regularChoicePanna.getMoney());
                    game.setDataF(dataF);

                    if (regularChoicePanna.getGameType().equals("Open")) {
                        list_open.add(game);
                    } else {
                        list_close.add(game);
                    }
                }

                int op = 0;
                int cl = 0;

                for (int i = 0; i < dp_data_list.size(); i++) {
                    if (dp_data_list.get(i).getGameType().equals("Open")) {
                        op += Integer.parseInt(dp_data_list.get(i).getMoney());
                    } else {
                        cl += Integer.parseInt(dp_data_list.get(i).getMoney());
                    }
                }

                if (!list_open.isEmpty()) {
                    userDPOpenBid = new UserBid();
                    userDPOpenBid.setList_game(list_open);
                    userDPOpenBid.setDp_id(id);
                    userDPOpenBid.setApp("ab-games");
                    userDPOpenBid.setGame_name("Choice Panna-DP");
                    userDPOpenBid.setTotal(String.valueOf(op));
                    userDPOpenBid.setBazar_name(bid);
                    userDPOpenBid.setDate(date1);
                    userDPOpenBid.setGame_type("Open");
                }

                if (!list_close.isEmpty()) {
                    userDPCloseBid = new UserBid();
                    userDPCloseBid.setList_game(list_close);
                    userDPCloseBid.setDp_id(id);
                    userDPCloseBid.setApp("ab-games");
                    userDPCloseBid.setGame_name("Choice Panna-DP");
                    userDPCloseBid.setTotal(String.valueOf(cl));
                    userDPCloseBid.setBazar_name(bid);
                    userDPCloseBid.setDate(date1);
                    userDPCloseBid.setGame_type("Close");
                }
            }

            // TP rows are grouped and totalled the same way, under the TP game name.
            if (!tp_data_list.isEmpty()) {
                ArrayList<Game> list_open = new ArrayList<>();
                ArrayList<Game> list_close = new ArrayList<>();

                for (int i = 0; i < tp_data_list.size(); i++) {
                    RegularChoicePanna regularChoicePanna = tp_data_list.get(i);
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(regularChoicePanna.getPanna());
                    dataF.setMoney(regularChoicePanna.getMoney());
                    game.setDataF(dataF);

                    if (regularChoicePanna.getGameType().equals("Open")) {
                        list_open.add(game);
                    } else {
                        list_close.add(game);
                    }
                }

                int op = 0;
                int cl = 0;

                for (int i = 0; i < tp_data_list.size(); i++) {
                    if (tp_data_list.get(i).getGameType().equals("Open")) {
                        op += Integer.parseInt(tp_data_list.get(i).getMoney());
                    } else {
                        cl += Integer.parseInt(tp_data_list.get(i).getMoney());
                    }
                }

                if (!list_open.isEmpty()) {
                    userTPOpenBid = new UserBid();
                    userTPOpenBid.setList_game(list_open);
                    userTPOpenBid.setDp_id(id);
                    userTPOpenBid.setApp("ab-games");
                    userTPOpenBid.setGame_name("Choice Panna-TP");
                    userTPOpenBid.setTotal(String.valueOf(op));
                    userTPOpenBid.setBazar_name(bid);
                    userTPOpenBid.setDate(date1);
                    userTPOpenBid.setGame_type("Open");
                }

                if (!list_close.isEmpty()) {
                    userTPCloseBid = new UserBid();
                    userTPCloseBid.setList_game(list_close);
                    userTPCloseBid.setDp_id(id);
                    userTPCloseBid.setApp("ab-games");
                    userTPCloseBid.setGame_name("Choice Panna-TP");
                    userTPCloseBid.setTotal(String.valueOf(cl));
                    userTPCloseBid.setBazar_name(bid);
                    userTPCloseBid.setDate(date1);
                    userTPCloseBid.setGame_type("Close");
                }
            }

        }

        // Starts the chain with the first non-null bid not yet accepted, in the same order playCall
        // follows. Its flag is marked so playCall's lookup skips it. The flags of accepted bids
        // stay set until clear_triple or new rows reset them.
        if (userSPOpenBid != null && !isSPOpenRequestProcessed) {
            // When every built bid is already flagged as accepted, none of these branches runs and
            // the tap sends nothing.
            isSPOpenRequestProcessed = true;
            // The loading dialog stays up for the whole chain; only the end of the chain in
            // playCall, getJson or showEmptyDialog hides it.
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

    /**
     * Builds a single bid from the form as it stands: the intent's game name, the typed amount as
     * total and the checked session, then sends it through playCall. date_sp must have a
     * selection, or toString on null throws. If this bid succeeds, playCall goes on to any of the
     * six pending bids whose flag is still clear.
     */
    private void initCom(ArrayList<Game> list_game, View view) {
        String dpId = Validations.getSharedPreferences(ActivityRegularChoicePanna.this).getString("sp_emp_id", null);
        String date1 = date_sp.getSelectedItem().toString();
        String total = getAmount();
        String game_type = getGameType();

        // The user id, the fixed app name, bazar, date, game name and amount must all pass
        // Validations.isValidString; if any fails, the loading dialog is hidden and a generic
        // toast is shown.
        if (Validations.isValidString(dpId, "ab-games", bid, date1, name, total)) {
            UserBid userBid = new UserBid();
            userBid.setList_game(list_game);
            userBid.setDp_id(dpId);
            userBid.setApp("ab-games");
            userBid.setGame_name(name);
            userBid.setTotal(total);
            userBid.setBazar_name(bid);
            userBid.setDate(date1);
            userBid.setGame_type(game_type);
            playCall(userBid, view);
        } else {
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(ActivityRegularChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one bid, and on each successful response sends the next unsent bid in the fixed order
     * SP open, SP close, DP open, DP close, TP open, TP close. A body whose "Code" is not "200"
     * ends the chain and its message is shown; otherwise only the response to the last bid in
     * that chain is shown.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            // The next bid is sent only from inside the previous bid's response, so at most one
            // request of a chain is in flight at a time.
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {/*if response is success and also not empty*/
                            try {
                                // stop on a rejected bid, else send the next pending bid, if any, before reporting the result
                                if (!new JSONObject(response.body()).optString("Code").equals("200")) {
                                    // Unflagging the rejected bid lets a later place bet retry it;
                                    // getJson then hides the loading dialog and toasts the server
                                    // message.
                                    markUnsent(userBid);
                                    getJson(response.body());
                                } else if (userSPOpenBid != null && !isSPOpenRequestProcessed) {
                                    isSPOpenRequestProcessed = true;
                                    playCall(userSPOpenBid, view);
                                } else if (userSPCloseBid != null && !isSPCloseRequestProcessed) {
                                    isSPCloseRequestProcessed = true;
                                    playCall(userSPCloseBid, view);
                                } else if (userDPOpenBid != null && !isDPOpenRequestProcessed) {
                                    isDPOpenRequestProcessed = true;
                                    playCall(userDPOpenBid, view);
                                } else if (userDPCloseBid != null && !isDPCloseRequestProcessed) {
                                    isDPCloseRequestProcessed = true;
                                    playCall(userDPCloseBid, view);
                                } else if (userTPOpenBid != null && !isTPOpenRequestProcessed) {
                                    isTPOpenRequestProcessed = true;
                                    playCall(userTPOpenBid, view);
                                } else if (userTPCloseBid != null && !isTPCloseRequestProcessed) {
                                    isTPCloseRequestProcessed = true;
                                    playCall(userTPCloseBid, view);
                                } else {
                                    // Last bid of the chain: getJson reports its result and, on
                                    // "200", opens the success dialog.
                                    String jsonresponse = response.body();
                                    getJson(jsonresponse);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A successful status with no body also ends the chain and unflags
                            // this bid, so it is sent again next time.
                            ActivityRegularChoicePanna.this.call = "no";
                            markUnsent(userBid);
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException je) {
                                je.printStackTrace();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // A non-success status also ends the chain. This bid and later ones stay
                        // unsent and keep their flags false.
                        markUnsent(userBid);
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // A network failure ends the chain as well; bids accepted earlier keep their
                    // flags, so the next place bet resumes from this one.
                    markUnsent(userBid);
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityRegularChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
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
        // Compared by reference, so only the object currently held in a field matches. A bid
        // replaced by a later place_bet_triple while its request was pending matches none, and no
        // flag changes.
        if (userBid == userSPOpenBid) isSPOpenRequestProcessed = false;
        if (userBid == userSPCloseBid) isSPCloseRequestProcessed = false;
        if (userBid == userDPOpenBid) isDPOpenRequestProcessed = false;
        if (userBid == userDPCloseBid) isDPCloseRequestProcessed = false;
        if (userBid == userTPOpenBid) isTPOpenRequestProcessed = false;
        if (userBid == userTPCloseBid) isTPCloseRequestProcessed = false;
    }

    /**
     * Turns the final response into UI. A "Code" of "200" opens the success dialog with the server
     * message, and that dialog hides the loading dialog; any other code, including a missing one,
     * hides the loading dialog and toasts the message.
     */
    private void getJson(String jsonresponse) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonresponse);
            if (jsonObject.optString("Code").equals("200")) {
                String msg = jsonObject.optString("message");
                showEmptyDialog(msg);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                Toast.makeText(ActivityRegularChoicePanna.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the checked session button to the "Open" or "Close" text that rows and bids carry. It
     * returns null when neither is checked, which getChoicePannaPattiValidation refuses.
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
     * Resets the whole form: checkboxes, digit and amount fields, all four row lists, the six bids
     * with their flags, the adapter rows and both totals. After this, place bet has nothing to
     * send until rows are added again.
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

        userSPOpenBid = userSPCloseBid = userDPOpenBid = userDPCloseBid = userTPOpenBid = userTPCloseBid = null;
        isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = false;
        isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;

        // The adapter is only created by the first parse that adds rows, so it can still be null
        // here.
        if (regularChoicePannaAdapter != null) {
            regularChoicePannaAdapter.reset();
        }

        txt_total.setText("0");
        txt_bids.setText("0");
    }

    /**
     * Reloads the balance for the stored user id; the success dialog calls this after a placement.
     */
    public void update(View view) {
        String id = Validations.getSharedPreferences(ActivityRegularChoicePanna.this).getString("sp_emp_id", null);
        getWallet(id);
    }


    //Regular Choice Panna - SP,DP,TP Start

    public void getChoicePannaPattiValidation(View view) {
        // Checks run in order: a session is chosen, at least one type box is checked, at least one
        // digit is typed, and Validations.validateEdt accepts the amount. The first failure shows
        // its toast and stops before any request.
        String gameType = getGameType();
        if (gameType == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Collects the labels of the checked boxes, each followed by a comma. Example: if the
        // labels read SP and TP and both are checked, value is "SP,TP,", and getChoicePannaPatti
        // drops the last comma.
        StringBuilder value = new StringBuilder();
        if (cbSP.isChecked()) {
            value.append(cbSP.getText() + ",");
        }

        if (cbDP.isChecked()) {
            value.append(cbDP.getText() + ",");
        }

        if (cbTP.isChecked()) {
            value.append(cbTP.getText() + ",");
        }

        if (value.length() == 0) {
            Toast.makeText(this, "Please Select SP,DP or TP CheckBox", Toast.LENGTH_SHORT).show();
            return;
        }

        String leftDigit = etLeftDigit.getText().toString();
        String middleDigit = etMiddleDigit.getText().toString();
        String rightDigit = etRightDigit.getText().toString();

        // Only all three fields empty is refused; a single typed digit is sent with the other two
        // fields empty.
        if (leftDigit.isEmpty() && middleDigit.isEmpty() && rightDigit.isEmpty()) {
            Toast.makeText(this, "Please Enter Digit!!!", Toast.LENGTH_SHORT).show();
            return;
        }

        String amount = getAmount();
        if (!Validations.validateEdt(amount)) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            return;
        }

        getChoicePannaPatti(value.toString());
    }


    /**
     * Sends the type list without its trailing comma, plus the three digit texts as typed. type is
     * never empty here, because the caller returns when no box is checked, so the substring length
     * cannot go negative. Successful bodies go to parseChoicePannaPattiResponse.
     */
    private void getChoicePannaPatti(String type) {
        try {
            viewDialoque.showDialog();
            retroApi.getChoicePannaPatti(type.substring(0, type.length() - 1), etLeftDigit.getText().toString(),
                    etMiddleDigit.getText().toString(), etRightDigit.getText().toString()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden before the body is handled, so every response path leaves the loading
                    // dialog closed.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {/*if response is success and also not empty*/
                            String jsonresponse = response.body();
                            try {
                                parseChoicePannaPattiResponse(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException je) {
                                je.printStackTrace();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularChoicePanna.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityRegularChoicePanna.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Without this, an exception while building the request would leave the loading dialog
            // showing.
            viewDialoque.hideDialog();
            e.printStackTrace();
        }
    }

    /**
     * Turns the returned SP, DP and TP arrays into rows. The data object is required: if it is
     * missing, getJSONObject throws and nothing is added; each array is optional. Every panna gets
     * the amount and session now in the form and is skipped when its typed list already contains
     * an equal row, as RegularChoicePanna's equals decides. Example: SP returns ["123","124"] and
     * an equal 123 row exists, so only 124 is added.
     */
    private void parseChoicePannaPattiResponse(String response) {
        try {
            ArrayList<RegularChoicePanna> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray spArray = data.optJSONArray("SP");
            JSONArray dpArray = data.optJSONArray("DP");
            JSONArray tpArray = data.optJSONArray("TP");

            if (spArray != null) {
                for (int i = 0; i < spArray.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    regularChoicePanna.setPanna(spArray.getString(i));
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    if (!sp_data_list.contains(regularChoicePanna)) {
                        list.add(regularChoicePanna);
                        sp_data_list.add(regularChoicePanna);
                    }
                }
            }

            if (dpArray != null) {
                for (int i = 0; i < dpArray.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    regularChoicePanna.setPanna(dpArray.getString(i));
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    if (!dp_data_list.contains(regularChoicePanna)) {
                        list.add(regularChoicePanna);
                        dp_data_list.add(regularChoicePanna);
                    }
                }
            }

            if (tpArray != null) {
                for (int i = 0; i < tpArray.length(); i++) {
                    RegularChoicePanna regularChoicePanna = new RegularChoicePanna();
                    regularChoicePanna.setPanna(tpArray.getString(i));
                    regularChoicePanna.setMoney(getAmount());
                    regularChoicePanna.setGameType(getGameType());
                    if (!tp_data_list.contains(regularChoicePanna)) {
                        list.add(regularChoicePanna);
                        tp_data_list.add(regularChoicePanna);
                    }
                }
            }

            // When nothing is new, for example when every panna was already present or the arrays
            // were empty, only a toast is shown and the flags are kept.
            if (list.isEmpty()) {
                Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
            } else {
                // New rows make a new placement, so every bet in the form is sent again.
                isSPOpenRequestProcessed = isSPCloseRequestProcessed = isDPOpenRequestProcessed = isDPCloseRequestProcessed = isTPOpenRequestProcessed = isTPCloseRequestProcessed = false;
                // data_list gains only the new rows. The adapter is created with them on first use
                // and gets them through setDataList afterwards.
                data_list.addAll(list);
                if (regularChoicePannaAdapter == null) {
                    regularChoicePannaAdapter = new RegularChoicePannaAdapter(this, list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    rvChoicePanna.setLayoutManager(layoutManager);
                    rvChoicePanna.setAdapter(regularChoicePannaAdapter);
                } else {
                    regularChoicePannaAdapter.setDataList(list);
                }

                // Totals are recomputed over every row in data_list, not only the new ones.
                updateBids(data_list, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trimmed amount text, read for validation and stamped on each new row, so later edits of the
     * field do not change rows already added.
     */
    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    /**
     * Recomputes the bet count and total on screen from list. When deletedPanna is set, a probe
     * row with that panna, money and session is removed from any typed list holding an equal row,
     * and data_list is replaced by list, so list is expected to lack the deleted row already.
     * Example: rows with money 10, 10 and 20 show total 40 and 3 bids.
     */
    public void updateBids(ArrayList<RegularChoicePanna> list, String deletedPanna, String money, String gameType) {
        if (deletedPanna != null) {
            RegularChoicePanna r = new RegularChoicePanna();
            r.setPanna(deletedPanna);
            r.setMoney(money);
            r.setGameType(gameType);

            if (sp_data_list.contains(r)) {
                sp_data_list.remove(r);
            }

            if (dp_data_list.contains(r)) {
                dp_data_list.remove(r);
            }

            if (tp_data_list.contains(r)) {
                tp_data_list.remove(r);
            }

            data_list.clear();
            data_list.addAll(list);
        }

        int size = list.size();
        int amount = 0;
        for (int i = 0; i < list.size(); i++) {
            // Each row's money must be an integer string, or Integer.parseInt throws here.
            amount += Integer.parseInt(list.get(i).getMoney());
        }
        txt_total.setText(String.valueOf(amount));
        txt_bids.setText(String.valueOf(size));
    }
    //Regular Choice Panna - SP,DP,TP End
}
