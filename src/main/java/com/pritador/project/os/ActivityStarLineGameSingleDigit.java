/*
 * Runs a screen where the user stakes amounts on the ten single digits, zero to nine, for one star
 * line market and sends them as one bid. onCreate reads the market, game, time, date and status
 * from the launching intent. It starts the wallet request through getWallet and fills the date
 * spinner, and picking a date asks initTime for that day's times. Each edit in any amount field
 * reruns onTextChanged, which rebuilds input_a to input_j and writes their sum to the total view.
 * place_bet checks that total against the wallet and the minimums, then initSetter gathers the
 * rows, initCom wraps them and playCall posts them. getJson then shows a closing dialog or resets
 * the form, and the call field blocks a second submission while one is pending.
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
import com.pritador.project.os.cont.AppData;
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

/**
 * Registers itself as the TextWatcher of all ten amount fields, so the three watcher callbacks
 * below run for edits in any of them. The callbacks are not told which field changed, so
 * onTextChanged rescans all ten each time.
 */
public class ActivityStarLineGameSingleDigit extends AppCompatActivity implements TextWatcher {

    /**
     * Anchor view for the centered popup in showPopUp; it is found in onCreate before any popup
     * can be shown.
     */
    CoordinatorLayout linearLayout1;
    /**
     * Kept in a field so the popup's own button listener can dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * Market name from the intent extra "bid". It titles the app bar, is passed to initTime to
     * fetch times, and is sent as the bazar name in initCom.
     */
    String bid;
    /**
     * Game name from the intent extra "name", sent as game_name. initCom refuses to submit when it
     * fails isValidString.
     */
    private String name;
    TextView txt_wallet_amount,game_name_tv,txt_time;
    ArrayList<UserBid> list_Bids = new ArrayList<UserBid>();
    ViewGroup viewGroup;

    /**
     * walletTv shows the balance text written by sendToWallet. place_bet parses this same text as
     * the balance, so what is on screen is what the bet is checked against.
     */
    private TextView zeroTextView,walletTv;
    private TextView oneTextView;
    private TextView twoTextView;
    private TextView threeTextView;
    private TextView fourTextView,app_bar_tv;
    private TextView fiveTextView;
    private TextView sixTextView;
    private TextView sevenTextView;
    private TextView eightTextView;
    private TextView nineTextView;
    private TextView totalTextView;
    private TextView totalEditText;
    /**
     * Ten amount inputs, one per digit from zero to nine, each paired with the label TextView of
     * the same digit. initSetter sends the label text as the game and the typed text as the money.
     */
    private EditText zeroEditText;
    private EditText oneEditText;
    private EditText twoEditText;
    private EditText threeEditText;
    private EditText fourEditText;
    private EditText fiveEditText;
    private EditText sixEditText;
    private EditText sevenEditText;
    private EditText eightEditText;
    private EditText ninEditText;
    /**
     * Last amounts read from the ten inputs, input_a for zero through input_j for nine.
     * onTextChanged overwrites every one of them on each call, using 0 for an empty field, so none
     * keeps a stale value after a field is cleared.
     */
    double input_a;
    double input_b;
    double input_c;
    double input_d;
    double input_e;
    double input_f;
    double input_g;
    double input_h;
    double input_i;
    double input_j;
    /**
     * Sum of input_a to input_j as last computed by onTextChanged. The total view shows it through
     * String.valueOf, so amounts of 10 and 25 show "35.0".
     */
    private double price;
    private Spinner spinner_date;
    /**
     * Starts as the intent's "date" extra and is replaced each time the spinner reports a
     * selection. initCom sends whatever value it holds at submit time.
     */
    private String date="";
    /**
     * Slot time from the intent extra "time", shown in txt_time. place_bet stops while it equals
     * "Select Time", and initCom sends it with the bid.
     */
    private String time="";

    /**
     * Times from the last initTime reply, led by the placeholder "Select Time". initTime empties
     * it before each request.
     */
    ArrayList<String> lists_time= new ArrayList<String>();
    /**
     * Backing list of the date spinner, filled once in onCreate: today first, only when the status
     * says the market runs today, then tomorrow.
     */
    ArrayList<String> lists_date= new ArrayList<String>();
    /**
     * Entries are appended by initSetter, which empties the list first. It is also emptied by
     * clear, by getJson on a non-200 code, and by initClear.
     */
    ArrayList<DataF> list_dataG = new ArrayList<DataF>();
    ArrayList<DatesResponse> datesResponses= new ArrayList<DatesResponse>();
    /**
     * Submission guard. place_bet goes on only while it is "no" and sets it to "yes" before
     * sending. The failure branches of initCom, playCall and getJson set it back to "no". A 200
     * reply leaves it at "yes", and the closing dialog then finishes the screen.
     */
    String call="no";

    /**
     * Service used for the wallet, time and bet requests; onCreate creates it from
     * SSLPinning.getRetrofit().
     */
    private RetroApi retroApi;
    private static String scheduleDate;
    private static String scheduleTime;
    private static String sqlDate;
    private static String sqlTime;
    private RadioButton openRadioButton,closeRadioButton;
    private RadioGroup radioGroup;
    /**
     * Status text from the intent. onCreate reads it to decide whether today's date is offered.
     */
    String status="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen from the launching intent and wires the inputs. Both network flows
        // start here: the wallet request directly, and the time request through the spinner
        // listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_line_activity_game_app_c);
        getSupportActionBar().hide();
        viewDialoque= new ViewDialoque(ActivityStarLineGameSingleDigit.this);
        // User id stored in shared preferences under "sp_emp_id". It is null when absent, and then
        // getWallet sends no request.
        String spEmpId = Validations.getSharedPreferences(ActivityStarLineGameSingleDigit.this).getString("sp_emp_id",null);

        // The extras are kept as fields for later use. bid also titles the app bar below, and time
        // fills txt_time.
        bid = getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        status = getIntent().getStringExtra("status");
        txt_time = findViewById(R.id.txt_time);
        txt_time.setText(time);
        radioGroup =findViewById(R.id.radio_group_r);
        openRadioButton =findViewById(R.id.open_rd);
        closeRadioButton =findViewById(R.id.close_rd);

        // The open and close choices stay hidden. The bid object built in initCom takes no session
        // value from them.
        openRadioButton.setVisibility(View.GONE);
        closeRadioButton.setVisibility(View.GONE);
        openRadioButton.setVisibility(View.GONE);
        closeRadioButton.setVisibility(View.GONE);

        zeroTextView = findViewById(R.id.zero_tv);
        oneTextView = findViewById(R.id.one_tv);
        linearLayout1 = (CoordinatorLayout) findViewById(R.id.coordinate_l);
        twoTextView = findViewById(R.id.two_tv);
        threeTextView = findViewById(R.id.three_tv);
        fourTextView = findViewById(R.id.four_tv);
        fiveTextView = findViewById(R.id.five_tv);
        sixTextView = findViewById(R.id.six_tv);

        sevenTextView = findViewById(R.id.seven_tv);
        eightTextView = findViewById(R.id.eight_tv);
        nineTextView = findViewById(R.id.nine_tv);
        totalTextView = findViewById(R.id.total_tv);
        zeroEditText = findViewById(R.id.zero_et);
        oneEditText = findViewById(R.id.one_et);
        twoEditText = findViewById(R.id.two_et);
        threeEditText = findViewById(R.id.three_et);
        fourEditText = findViewById(R.id.four_et);
        fiveEditText = findViewById(R.id.five_et);
        sixEditText = findViewById(R.id.six_et);
        sevenEditText = findViewById(R.id.seven_et);
        eightEditText = findViewById(R.id.eight_et);
        ninEditText = findViewById(R.id.nine_et);
        totalEditText = findViewById(R.id.total_et);
        // The total starts at "0.0", the same text place_bet treats as no number chosen.
        totalEditText.setText("0.0");
        app_bar_tv = findViewById(R.id.text_v_game_app);
        app_bar_tv.setText(bid);
        spinner_date=(Spinner) findViewById(R.id.spinner_date);
        walletTv=findViewById(R.id.text_v_wallet_gameAppC);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // The time, wallet and bid calls all go through this service instance.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        // Starts the wallet request before the date list exists. Its reply arrives later on the
        // main thread and fills walletTv.
        getWallet(spEmpId);

        // Dates come from the device clock and default time zone, formatted yyyy-MM-dd.
        // Calendar.add rolls over month and year ends, so on the last day of a month tomorrow is
        // the first of the next month.
        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DATE, 2);

        String date_d = dateFormat.format(today);
        String datemarkettomorrow =dateFormat.format(tomorrow);
        // Today is offered only while the status contains "Running For Today". Tomorrow is always
        // added, so the spinner never starts empty.
        if(status.contains("Running For Today")) {
            lists_date.add(date_d);
        }
        lists_date.add(datemarkettomorrow);

        // The adapter wraps lists_date directly. Later changes to that list would show only after
        // the adapter is notified.
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, lists_date);
        arrayAdapter1.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner_date.setAdapter(arrayAdapter1);

        System.out.println(date_d);
        System.out.println(datemarkettomorrow);

            // The activity itself is the watcher for all ten inputs, so any keystroke reruns the
            // full total in onTextChanged.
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

        // Selecting all the text on focus lets a newly typed amount replace the old one instead of
        // being appended to it. The same listener repeats for each of the ten inputs below.
        zeroEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        oneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        twoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        threeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        fourEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        fiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        sixEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        sevenEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        eightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        ninEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });

        // Each pick stores the chosen date and fetches its times. Android reports the first item
        // as selected once the spinner is laid out with its adapter, so this also runs for the
        // first date when the screen opens.
        spinner_date.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner items are the formatted date strings, so toString returns the
                // yyyy-MM-dd text sent to the server.
                date = adapterView.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + date);
                initTime(bid,date);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Adapter rebuilt by initTime around lists_time on each reply whose Code is "200".
     */
    private ArrayAdapter<String> arrayAdapter;

    /**
     * Requests the balance only for an id that passes isValidString. It shows the progress dialog
     * here, and the callbacks in initCallWallet hide it.
     */
    private void getWallet(String spEmpId) {
        if (Validations.isValidString(spEmpId)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(spEmpId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress dialog shared by the wallet and bid flows. getWallet and place_bet show it. The
     * network callbacks, getJson, initCom's failure branch and showEmptyDialog hide it.
     */
    ViewDialoque viewDialoque;
    /**
     * Fetches the balance asynchronously. A 2xx reply with a body goes to wallet for parsing. An
     * empty body or an error status shows the "message" field of the error body as a toast.
     */
    private void initCallWallet(String spEmpId) {

        try {
            Call<String> validItemCall = retroApi.getWallet(spEmpId);
            validItemCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    viewDialoque.hideDialog();
                    // Retrofit counts any 2xx status as successful. The server's own "Code" field
                    // inside the body is checked later, in wallet.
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
                            JSONObject jObjError = null;
                            try {
                                // A missing error body is read as "{}". getString("message") then
                                // throws JSONException, so the toast is skipped instead of showing
                                // an empty message.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityStarLineGameSingleDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            // For a non-2xx status, any failure to read or parse the error body is
                            // caught and only printed.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSingleDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply as JSON. A "Code" of "200" means "data" holds the balance; any other code
     * shows the "message" field. optString returns empty text for a missing key, so a reply
     * without "Code" takes the message branch.
     */
    private void wallet(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                String bal = jsonObject.optString("data");
                System.out.println(bal);
                sendToWallet(bal);
            } else {
                String msg = jsonObject.optString("message");
                Toast.makeText(ActivityStarLineGameSingleDigit.this, "" + msg, Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the balance text exactly as received, even when it is not valid. Only a balance that
     * passes isValidString is saved under "sp_wallet" in shared preferences; otherwise a toast
     * says it was not found.
     */
    private void sendToWallet(String bal) {
        System.out.println(bal);
        walletTv.setText(bal);

        if(Validations.isValidString(bal))
        {
            SharedPreferences sp = Validations.getSharedPreferences(ActivityStarLineGameSingleDigit.this);
            SharedPreferences.Editor spe=sp.edit();
            spe.putString("sp_wallet",bal);
            spe.apply();
            spe.commit();
        }
        else
        {
            Toast.makeText(ActivityStarLineGameSingleDigit.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Requests the star line times for a market and date. The list is emptied before the request
     * goes out. The reply then fills it with "Select Time" followed by the "time" field of each
     * entry in "data".
     */
    private void initTime( String bname,String date) {
        lists_time.clear();
        try {
            Call<String> validItemCall = retroApi.getStarLineTime(bname, date);
            validItemCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {

                                // The placeholder is added before the Code check. A reply whose
                                // Code is not "200" therefore leaves the list holding only "Select
                                // Time".
                                lists_time.add("Select Time");

                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.optString("Code");
                                if (code.equals("200")) {
                                    JSONArray  jsonArray =jsonObject.getJSONArray("data");

                                    // getString throws JSONException for an entry without "time".
                                    // The outer catch takes it, and the list keeps the entries
                                    // added before that one.
                                    for (int i=0;i<jsonArray.length();i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            lists_time.add(jsonObject1.getString("time"));
                                            System.out.println(datesResponses.size());

                                    }
                                    // The new adapter is stored in the arrayAdapter field each
                                    // time a reply with Code "200" arrives.
                                    arrayAdapter = new ArrayAdapter<String>(ActivityStarLineGameSingleDigit.this, R.layout.simple_spinner_dropdown_item, lists_time);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

                                } else {
                                    String msg = jsonObject.optString("message");
                                    Toast.makeText(ActivityStarLineGameSingleDigit.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty 2xx body is reported by showing the "message" field of the
                            // error body, read the same way as in initCallWallet.
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineGameSingleDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {

                            viewDialoque.hideDialog();
                            // Non-2xx time replies toast the error body's message. Any failure to
                            // read or parse it is only printed.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSingleDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // A failed time request leaves lists_time as initTime emptied it, with no
                // placeholder added.
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes this screen and returns to the one that launched it.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Submits the bid after checks in this order: a chosen time, the total against the wallet, an
     * empty total, and a total below 10. Only when all pass and no submission is pending does it
     * start initSetter.
     */
    public void place_bet(View view) {
        if(!"Select Time".equals(time)){
            // Both the wallet text and the total text are parsed as numbers. walletTv should hold
            // the balance written by sendToWallet; text that is not a number stops the bet with a
            // toast.
            Double balance;
            try {
                balance = Double.parseDouble(walletTv.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(ActivityStarLineGameSingleDigit.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                return;
            }
            // In this class the total view is only set to "0.0" or to String.valueOf of the summed
            // amounts, so this parse reads a double.
            Double ans = Double.valueOf(Double.parseDouble(totalEditText.getText().toString()));
            // The total must not exceed the balance. With a balance of 100, a total of 100
            // passes and 110 is refused. This check runs first, so a total above the balance gets
            // the wallet message before the other checks.
            if(ans>balance){
                Toast.makeText(ActivityStarLineGameSingleDigit.this,"You don't have sufficient wallet amount Please Deposite your account !",Toast.LENGTH_SHORT).show();
            }
            else if(totalEditText.getText().toString().equals("0.0")){
                Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Select Number !",Toast.LENGTH_SHORT).show();
            }
            else if(Double.parseDouble(totalEditText.getText().toString())<10){
                Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
            }
            else {
                // call only ever holds the literals "no" and "yes", which Java interns, so this
                // reference comparison matches exactly when the guard is open. The flag becomes
                // "yes" before the request, so repeated taps while waiting do nothing.
                if(call=="no"){
                    viewDialoque.showDialog();
                    call="yes";
                    initSetter(view);
                }
            }

        }
        else {
            Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Select Time!!!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the bid list from the ten digit rows, zero to nine in order. A row is added when its
     * amount and label both pass isValidString and validate10Edt accepts the amount. A rejected
     * row gets a toast and is skipped, and the remaining rows still go on to initCom. For example,
     * zero at 20 and three at 5 send one entry: zero's label with money "20".
     */
    private void initSetter(View view) {
        // Emptied first so that a retry after a failed submission does not send earlier rows
        // twice.
        list_dataG.clear();
        Game game0 = new Game();
        DataF dataF_0 = new DataF();
        String zeroEdtText = zeroEditText.getText().toString();
        String zeroTxt = zeroTextView.getText().toString().trim();
        if (Validations.isValidString(zeroEdtText, zeroTxt) ){
            if(Validations.validate10Edt(zeroEdtText)) {
                // The parsed number is not kept. The money field carries the amount as it was
                // typed.
                Integer.parseInt(zeroEdtText);
                dataF_0.setGame(zeroTxt);
                dataF_0.setMoney(zeroEdtText);
                game0.setDataF(dataF_0);
                list_dataG.add(dataF_0);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(game0);

        }

        // Digit one is handled the same way as digit zero. The blocks that follow repeat it for
        // two through nine, each with its own label and input.
        Game game00 = new Game();
        DataF dataF_00 = new DataF();
        String oneEdtTxt = oneEditText.getText().toString();
        String oneTxt = oneTextView.getText().toString().trim();

        if (Validations.isValidString(oneEdtTxt, oneTxt)){
            if(Validations.validate10Edt(oneEdtTxt)) {
                Integer.parseInt(oneEdtTxt);
                dataF_00.setGame(oneTxt);
                dataF_00.setMoney(oneEdtTxt);
                game00.setDataF(dataF_00);
                list_dataG.add(dataF_00);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(dataF_00);
        }

        Game game000 = new Game();
        DataF dataF_000 = new DataF();
        String twoEdtTxt = twoEditText.getText().toString();
        String twoTxt = twoTextView.getText().toString().trim();

        if (Validations.isValidString(twoEdtTxt, twoTxt)){
            if(Validations.validate10Edt(twoEdtTxt)) {
                Integer.parseInt(twoEdtTxt);
                dataF_000.setGame(twoTxt);
                dataF_000.setMoney(twoEdtTxt);
                game000.setDataF(dataF_000);
                list_dataG.add(dataF_000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(dataF_000);
        }

        Game game0000 = new Game();
        DataF dataF_0000 = new DataF();
        String threeEdtTxt = threeEditText.getText().toString();
        String threeTxt = threeTextView.getText().toString().trim();

        if (Validations.isValidString(threeEdtTxt, threeTxt)){
            if(Validations.validate10Edt(threeEdtTxt)) {
                Integer.parseInt(threeEdtTxt);
                dataF_0000.setGame(threeTxt);
                dataF_0000.setMoney(threeEdtTxt);
                game0000.setDataF(dataF_0000);
                list_dataG.add(dataF_0000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            list_dataG.remove(dataF_0000);
        }

        Game game00000 = new Game();
        DataF dataF_00000 = new DataF();
        String fourEdtTxt = fourEditText.getText().toString();
        String fourTxt = fourTextView.getText().toString().trim();

        if (Validations.isValidString(fourEdtTxt, fourTxt)){
            if(Validations.validate10Edt(fourEdtTxt)) {
                Integer.parseInt(fourEdtTxt);
                dataF_00000.setGame(fourTxt);
                dataF_00000.setMoney(fourEdtTxt);
                game00000.setDataF(dataF_00000);
                list_dataG.add(dataF_00000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            list_dataG.remove(dataF_00000);
        }

        Game game000000 = new Game();
        DataF dataF_000000 = new DataF();
        String fiveEdtTxt = fiveEditText.getText().toString();
        String fiveTxt = fiveTextView.getText().toString().trim();

        if (Validations.isValidString(fiveEdtTxt, fiveTxt)){
            if(Validations.validate10Edt(fiveEdtTxt)) {
                Integer.parseInt(fiveEdtTxt);
                dataF_000000.setGame(fiveTxt);
                dataF_000000.setMoney(fiveEdtTxt);
                game000000.setDataF(dataF_000000);
                list_dataG.add(dataF_000000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            list_dataG.remove(dataF_000000);
        }

        Game game0000000 = new Game();
        DataF dataF_0000000 = new DataF();
        String sixEdtTxt = sixEditText.getText().toString();
        String sixTxt = sixTextView.getText().toString().trim();

        if (Validations.isValidString(sixEdtTxt, sixTxt)){
            if(Validations.validate10Edt(sixEdtTxt)) {
                Integer.parseInt(sixEdtTxt);
                dataF_0000000.setGame(sixTxt);
                dataF_0000000.setMoney(sixEdtTxt);
                game0000000.setDataF(dataF_0000000);
                list_dataG.add(dataF_0000000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            list_dataG.remove(dataF_0000000);
        }

        Game game00000000 = new Game();
        DataF dataF_00000000 = new DataF();
        String sevenEdtTxt = sevenEditText.getText().toString();
        String sevenTxt = sevenTextView.getText().toString().trim();

        if (Validations.isValidString(sevenEdtTxt, sevenTxt)){
            if(Validations.validate10Edt(sevenEdtTxt)) {
                Integer.parseInt(sevenEdtTxt);
                dataF_00000000.setGame(sevenTxt);
                dataF_00000000.setMoney(sevenEdtTxt);
                game00000000.setDataF(dataF_00000000);
                list_dataG.add(dataF_00000000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            list_dataG.remove(dataF_00000000);
        }

        Game game000000000 = new Game();
        DataF dataF_000000000 = new DataF();
        String eightEdtTxt = eightEditText.getText().toString();
        String eightTxt = eightTextView.getText().toString().trim();

        if (Validations.isValidString(eightEdtTxt, eightTxt)){
            if(Validations.validate10Edt(eightEdtTxt)) {
                Integer.parseInt(eightEdtTxt);
                dataF_000000000.setGame(eightTxt);
                dataF_000000000.setMoney(eightEdtTxt);
                game000000000.setDataF(dataF_000000000);
                list_dataG.add(dataF_000000000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(dataF_000000000);
        }

        Game game0000000000 = new Game();
        DataF dataF_0000000000 = new DataF();
        String nineEdtTxt = ninEditText.getText().toString();
        String nineTxt = nineTextView.getText().toString().trim();

        if (Validations.isValidString(nineEdtTxt, nineTxt)){
            if(Validations.validate10Edt(nineEdtTxt)) {
                Integer.parseInt(nineEdtTxt);
                dataF_0000000000.setGame(nineTxt);
                dataF_0000000000.setMoney(nineEdtTxt);
                game0000000000.setDataF(dataF_0000000000);
                list_dataG.add(dataF_0000000000);
            }
            else {
                Toast.makeText(this,"Bet amount should greater or equal to 10!",Toast.LENGTH_SHORT).show();
            }
        } else {
            list_dataG.remove(dataF_0000000000);
        }

        // The list can be empty here if no row qualified; initCom does not check its size.
        initCom(list_dataG,view);
    }

    /**
     * Wraps the digit list with the market details for sending. It reads the user id again from
     * shared preferences and passes it, the app tag, bid, date, name, total text and time to
     * isValidString. The total only takes part in that check and is not set on the bid object. If
     * the check fails, it reopens the call guard, hides the dialog and shows a generic toast.
     */
    private void initCom(ArrayList<DataF> list_dataG,View view) {
        String spEmpId = Validations.getSharedPreferences(ActivityStarLineGameSingleDigit.this).getString("sp_emp_id",null);
        String app="ab-games";
        String b_name= bid;
        String date= this.date;
        String game_name = this.name;
        String amount = totalEditText.getText().toString().trim();

        if (Validations.isValidString(spEmpId,app,b_name,date,game_name,amount,time)) {
            UserBidStarLine userSingleBid = new UserBidStarLine();
            userSingleBid.setApp(app);
            userSingleBid.setTime(time);
            userSingleBid.setBazar_name(b_name);
            userSingleBid.setDate(date);
            userSingleBid.setDp_id(spEmpId);
            userSingleBid.setGame_name(game_name);
            userSingleBid.setList_game(list_dataG);
            playCall(userSingleBid,view);
        } else {
            call="no";
            viewDialoque.hideDialog();
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Posts the bid asynchronously. A 2xx reply with a body goes to getJson. An empty body, an
     * error status or a transport failure reopens the call guard and hides the dialog, and where
     * an error body can be read its "message" is shown.
     */
    private void playCall(UserBidStarLine userSingleBid, View view) {
        try {
            Call<String> validItemCall = retroApi.getUserStarLineBets(userSingleBid);
            Log.d("test_single", validItemCall.toString());
            validItemCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                getJson(jsonResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The outer class name is needed because the callback's own parameter
                            // named call shadows the field.
                            ActivityStarLineGameSingleDigit.this.call="no";
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityStarLineGameSingleDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Reopening the guard before the toast lets the user submit again after an
                        // HTTP error without leaving the screen.
                        ActivityStarLineGameSingleDigit.this.call="no";
                        viewDialoque.hideDialog();
                        try {

                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityStarLineGameSingleDigit.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // A transport failure also reopens the guard, so the same form can be sent
                    // again.
                    ActivityStarLineGameSingleDigit.this.call="no";
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Code" of "200" leads to the thank-you dialog and leaves the call guard closed, since that
     * dialog finishes the screen. Any other code clears the inputs, total and list, reopens the
     * guard and shows the server message. Unreadable JSON reopens the guard with a generic toast
     * but keeps the typed amounts.
     */
    private void getJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                // showEmptyDialog hides the progress dialog itself before showing its own.
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                viewDialoque.hideDialog();
                this.call="no";
                list_dataG.clear();
                // Clearing each input fires onTextChanged, which also resets input_a to input_j
                // and brings the total to 0.0. The explicit total reset below writes the same
                // text.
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
                String msg = jsonObject.optString("message");
                Toast.makeText(ActivityStarLineGameSingleDigit.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            call="no";
            viewDialoque.hideDialog();
            Toast.makeText(ActivityStarLineGameSingleDigit.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the form, shows the message, then after 300 ms hands the activity to
     * AppData.finishApp. The Handler is made with the calling thread's looper, which here is the
     * main thread during a click.
     */
    private void initClear(String message) {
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
        Toast.makeText(ActivityStarLineGameSingleDigit.this,message, Toast.LENGTH_SHORT).show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppData.finishApp(ActivityStarLineGameSingleDigit.this);
            }
        }, 300);
    }


    /**
     * Replaces the progress dialog with the thank-you dialog showing the server message. Its OK
     * button dismisses it and finishes the activity, so a form that has been sent is not reused.
     */
    private void showEmptyDialog(String message) {
        viewDialoque.hideDialog();
        android.view.ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityStarLineGameSingleDigit.this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStarLineGameSingleDigit.this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // setCancelable applies to the dialog even after show, so back presses and outside taps
        // leave it open.
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);
        txt_message.setText(message);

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
     * Shows a centered popup titled "Single Digits" with the given message. Its button dismisses
     * the popup and runs initClear, which clears the form and later finishes through AppData.
     */
    private void showPopUp(String message) {
        LayoutInflater inflater = (LayoutInflater) ActivityStarLineGameSingleDigit.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the PopupWindow supplies its own width and height
        // below.
        View customView = inflater.inflate(R.layout.my_dialogue, null);
        Button popUpButton = customView.findViewById(R.id.buttonOk);

        ImageView image = customView.findViewById(R.id.image_v_show_pop_up);
        TextView d_text = customView.findViewById(R.id.success_text_dialogue);
        TextView txt_message = customView.findViewById(R.id.text_success_id);
        d_text.setText("Single Digits");
        txt_message.setText(message);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);//position in center
        popUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }



    /**
     * Required by TextWatcher. Nothing is done before the change, because onTextChanged rereads
     * every field afterward.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Recomputes the total from all ten fields whenever any one changes. Empty or whitespace text
     * gives 0, and text failing isValidString also gives 0. An amount validate10Edt accepts is
     * parsed, and one it rejects is parsed too but raises a toast, so it still counts: 20 in zero
     * and 5 in one show 25.0. Every field is rechecked on each edit, so a field holding 5 toasts
     * again on every keystroke in any field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!isEmpty(zeroEditText)) {
            String zero = zeroEditText.getText().toString().trim();
            if(Validations.isValidString(zero)){
                if(Validations.validate10Edt(zero)){
                    input_a = Double.parseDouble(zeroEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_a=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_a=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        // Digit one into input_b, with the same three-way handling as digit zero. The blocks that
        // follow do the same for two to nine, into input_c to input_j.
        if (!isEmpty(oneEditText)) {
            String one = oneEditText.getText().toString().trim();
            if(Validations.isValidString(one)){
                if(Validations.validate10Edt(one)){
                    input_b = Double.parseDouble(oneEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_b=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_b=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(twoEditText)) {
            String two = twoEditText.getText().toString().trim();
            if(Validations.isValidString(two)){
                if(Validations.validate10Edt(two)){
                    input_c = Double.parseDouble(twoEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_c=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_c=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(threeEditText)) {
            String three = threeEditText.getText().toString().trim();
            if(Validations.isValidString(three)){
                if(Validations.validate10Edt(three)){
                    input_d = Double.parseDouble(threeEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_d=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_d=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(fourEditText)) {
            String four = fourEditText.getText().toString().trim();
            if(Validations.isValidString(four)){
                if(Validations.validate10Edt(four)){
                    input_e = Double.parseDouble(fourEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_e=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_e=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(fiveEditText)) {
            String five = fiveEditText.getText().toString().trim();
            if(Validations.isValidString(five)){
                if(Validations.validate10Edt(five)){
                    input_f = Double.parseDouble(fiveEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_f=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_f=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(sixEditText)) {
            String six = sixEditText.getText().toString().trim();
            if(Validations.isValidString(six)){
                if(Validations.validate10Edt(six)){
                    input_g = Double.parseDouble(sixEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_g=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_g=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(sevenEditText)) {
            String seven = sevenEditText.getText().toString().trim();
            if(Validations.isValidString(seven)){
                if(Validations.validate10Edt(seven)){
                    input_h = Double.parseDouble(sevenEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_h=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_h=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }

        if (!isEmpty(eightEditText)) {
            String eight = eightEditText.getText().toString().trim();
            if(Validations.isValidString(eight)){
                if(Validations.validate10Edt(eight)){
                    input_i = Double.parseDouble(eightEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_i=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_i=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        if (!isEmpty(ninEditText)) {
            String nine = ninEditText.getText().toString().trim();
            if(Validations.isValidString(nine)){
                if(Validations.validate10Edt(nine)){
                    input_j = Double.parseDouble(ninEditText.getText().toString()); //if value is not empty
                    price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

                }
                else {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    Toast.makeText(ActivityStarLineGameSingleDigit.this,"Please Enter amount greater than or equal to 10",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                input_j=0;
                price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;

            }

        } else {
            input_j=0;
            price = input_a + input_b + input_c + input_d + input_e + input_f + input_g + input_h + input_i + input_j ;


        }
        // This final sum replaces every partial price computed above, so each field's block only
        // has to leave its own input_ value right.
        price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j ;
        // String.valueOf on a double always prints a decimal point, so an empty form shows "0.0",
        // matching the check in place_bet.
        totalEditText.setText(String.valueOf(price));



    }



    /**
     * Trims before measuring, so a field of spaces counts as empty and adds 0 to the total.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only logs the new text; totals are computed in onTextChanged.
        Log.v("Log_tag", "After TextChanged" +s.toString());

    }

    /**
     * Resets every amount and the total. Each setText fires onTextChanged, so input_a to input_j
     * drop to 0 as well. Emptying list_dataG leaves nothing from before for the next submission.
     */
    public void clear(View view) {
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
     * Refreshes the balance on request. Unlike getWallet it neither checks the id nor shows the
     * progress dialog, though the callbacks still call hideDialog.
     */
    public void update(View view) {
        String spEmpId = Validations.getSharedPreferences(ActivityStarLineGameSingleDigit.this).getString("sp_emp_id", null);
        initCallWallet(spEmpId);
    }
}
