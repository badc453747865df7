/*
 * Runs a betting screen with ten labelled amount rows, a running total, a wallet balance and a
 * date picker, and sends the filled rows to the server as one UserBidKing request. onCreate calls
 * initComponent, which reads the intent extras, binds the views, builds retroApi, asks for the
 * wallet balance and fills the date spinner; onCreate then attaches the key, focus and text
 * listeners to the ten amount fields. Each edit in any field runs onTextChanged, which rechecks
 * all ten fields and writes their sum to totalEditText. Pressing the place-bet button runs
 * place_bet_sangam, then initSetterDouble, initCom and playCall, and the reply goes to getJson.
 * The call field stops a second submit while a request is in flight, and every failure path sets
 * it back.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.pojo.UserBidKing;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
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
 * The activity is itself the TextWatcher for all ten amount fields, so one onTextChanged serves
 * every field and cannot tell which field changed; it rechecks all of them each time.
 */
public class ActivityKingGameSangam extends AppCompatActivity implements TextWatcher {

    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * The ten label views name the rows, and initSetterDouble sends their trimmed text as each
     * row's game value. walletTv shows the balance that initCallWallet fetched.
     */
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView,
            sevenTextView, eightTextView, nineTextView, walletTv,totalTextView;
    /**
     * The ten amount inputs, one for each label in the same order, so oneEditText pairs with
     * oneTextView. Only these fields are watched by onTextChanged.
     */
    private EditText zeroEditText, oneEditText, twoEditText, threeEditText, fourEditText, fiveEditText, sixEditText,
            sevenEditText, eightEditText, ninEditText;
    /**
     * Despite its name this is a TextView. onTextChanged writes the sum to it, and initCom needs
     * its trimmed text to pass isValidString before it builds a request.
     */
    private TextView totalEditText;
    private String open, close;
    /**
     * Sum of input_a to input_j. onTextChanged recomputes it after every edit, so it always
     * follows the current contents of the fields.
     */
    private double price;
    private TextView app_bar_tv;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Spinner entries in dd-MM-yyyy form. initComponent adds two or three entries depending on
     * status, and dateFormat later parses the selected one with the same pattern.
     */
    private ArrayList<String> list_dates = new ArrayList<>();
    private Spinner date_sp;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    /**
     * Intent extra "name". initCom sends it as game_type and needs it to pass isValidString before
     * it will submit.
     */
    private String name = "";
    /**
     * Intent extra "status". Its text decides whether today is offered in the date spinner.
     */
    private String status= "";
    /**
     * Intent extra "time", copied into the bid request as is.
     */
    private String time = "";
    /**
     * Assigned by initialize. Every network method here uses it, so initialize has to run before
     * getWallet or playCall.
     */
    private RetroApi retroApi;
    /**
     * Progress dialog. It is shown before the wallet and bet requests and hidden in their
     * callbacks or on an early reject.
     */
    ViewDialoque viewDialoque;
    /**
     * Rows accepted for the current submit, in row order from zero to nine. initCom sends this
     * same list object as list_game.
     */
    ArrayList<DataF> list_dataG = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * Intent extra "bid". It is shown as the app bar title and sent as bazar_name.
     */
    String bid;
    /**
     * Root layout of the screen, bound in initComponent.
     */
    CoordinatorLayout linearLayout1;
    /**
     * Submit gate with the values "no" and "yes". place_bet_sangam runs only when it is "no" and
     * then sets it to "yes". initCom's reject path, getJson's non-200 path and every error branch
     * of playCall set it back to "no". On a 200 reply it stays "yes" because the activity then
     * finishes.
     */
    String call = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initComponent runs, because every findViewById there
        // looks up views in this layout.
        setContentView(R.layout.activity_sangam);
        this.getSupportActionBar().hide();
        //Initialize dialoque
        viewDialoque = new ViewDialoque(ActivityKingGameSangam.this);

        // Binds every view field. It must come before the listener setup below, which would
        // otherwise be calling methods on null fields.
        initComponent();

        // Registers the same watcher on all ten fields. A setText from code, such as in clear or
        // getJson, fires it as well and recomputes the total.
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

        // A DEL key event replaces the whole field with "0" instead of removing one digit.
        // Returning false lets the EditText also handle the key. onKey runs for both key-down and
        // key-up, so setText can run twice for one press. Each setText fires onTextChanged, so the
        // total updates at once.
        zeroEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    zeroEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule as the zero field, applied to row one.
        oneEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    oneEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row two.
        twoEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    twoEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row three.
        threeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    threeEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row four.
        fourEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    fourEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row five.
        fiveEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    fiveEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row six.
        sixEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    sixEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row seven.
        sevenEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    sevenEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row eight.
        eightEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    eightEditText.setText("0");
                return false;
            }
        });

        // Same DEL-to-"0" rule, applied to row nine.
        ninEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                    ninEditText.setText("0");
                return false;
            }
        });

        // Selects all text when the field gains focus, so the next digit replaces the old amount.
        // With a field holding "0" after DEL, typing 5 gives "5" and not "05".
        zeroEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });
        // Same select-on-focus behaviour for row one.
        oneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        twoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        threeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        fourEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        fiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        sixEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        sevenEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        eightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });

        ninEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    ((EditText) v).selectAll();
                }
            }
        });
        // The selection is not stored here. initCom reads date_sp.getSelectedItem() at submit
        // time, so the date used is whatever is showing when the button is pressed.
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected= parent.getItemAtPosition(position).toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Reads the user id and the intent extras, binds all views, builds the API client, asks for
     * the wallet balance and fills the date spinner, in that order.
     */
    private void initComponent() {
        SharedPreferences sharedpreferences = Validations.getSharedPreferences(this);
        // The user id saved under sp_emp_id, or null if it was never stored. getWallet skips the
        // request when this does not pass isValidString.
        String emp_id = sharedpreferences.getString("sp_emp_id", null);
        // getStringExtra returns null for a missing extra. bid, name and the others then carry
        // null into the app bar and into initCom's validity check.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        radioGroup = findViewById(R.id.radio_group_r_sangam);
        openRadioButton = findViewById(R.id.open_rd_sangam);
        closeRadioButton = findViewById(R.id.close_rd_sangam);

        zeroTextView = findViewById(R.id.zero_tv_sangam);
        oneTextView = findViewById(R.id.one_tv_sangam);
        linearLayout1 = findViewById(R.id.coordinate_l_sangam);

        twoTextView = findViewById(R.id.two_tv_sangam);
        threeTextView = findViewById(R.id.three_tv_sangam);
        fourTextView = findViewById(R.id.four_tv_sangam);
        fiveTextView = findViewById(R.id.five_tv_sangam);
        sixTextView = findViewById(R.id.six_tv_sangam);
        sevenTextView = findViewById(R.id.seven_tv_sangam);
        eightTextView = findViewById(R.id.eight_tv_sangam);
        nineTextView = findViewById(R.id.nine_tv_sangam);
        totalTextView = findViewById(R.id.total_tv_sangam);
        zeroEditText = findViewById(R.id.zero_et_sangam);

        oneEditText = findViewById(R.id.one_et_sangam);
        twoEditText = findViewById(R.id.two_et_sangam);
        threeEditText = findViewById(R.id.three_et_sangam);
        fourEditText = findViewById(R.id.four_et_sangam);
        fiveEditText = findViewById(R.id.five_et_sangam);
        sixEditText = findViewById(R.id.six_et_sangam);
        sevenEditText = findViewById(R.id.seven_et_sangam);
        eightEditText = findViewById(R.id.eight_et_sangam);
        ninEditText = findViewById(R.id.nine_et_sangam);
        totalEditText = findViewById(R.id.total_et_sangam);

        app_bar_tv = findViewById(R.id.text_v_game_app_sangam);
        // The bid extra is the screen title.
        app_bar_tv.setText(bid);
        date_sp=findViewById(R.id.city_spinner_architech_sangam);
        walletTv = findViewById(R.id.text_v_wallet_sangam);
        //Initialize
        initialize();
        // The request is only queued here. Its reply arrives later on the main thread, after
        // initComponent has returned.
        getWallet(emp_id);

        time= getIntent().getStringExtra("time");
        // status is read with contains a few lines below, so this extra has to be present for the
        // screen to start.
        status = getIntent().getStringExtra("status");

        // c starts at the current moment. date keeps that moment, and each c.add below moves the
        // same Calendar on by one more day.
        Calendar c = Calendar.getInstance();
        Date date =c.getTime();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so on the last day of a month
        // date2 falls in the next month.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date date2 =c.getTime();

        // dateFormat() parses spinner entries with this same dd-MM-yyyy pattern, so the two
        // patterns must stay the same.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // The second add moves c two days past date, so date3 is the day after tomorrow.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date date3 =c.getTime();

        String date_today = dateFormat.format(date);
        String date_tomorrow= dateFormat.format(date2);
        String date_day_after= dateFormat.format(date3);

        // When status contains "Running For Tomorrow", today is left out and the spinner offers
        // two days, tomorrow first. Any other status offers three days starting with today. In
        // both cases the first entry is the one selected by default.
        if (status.contains("Running For Tomorrow")){
            list_dates.add(date_tomorrow);
            list_dates.add(date_day_after);
        }
        else{
            list_dates.add(date_today);
            list_dates.add(date_tomorrow);
            list_dates.add(date_day_after);
        }

        // This local adapter is a separate object from the arrayAdapter field, which only
        // sendToDates assigns.
        ArrayAdapter<String>  arrayAdapter = new ArrayAdapter<String>(this,  R.layout.support_simple_spinner_dropdown_item,list_dates);
        date_sp.setAdapter(arrayAdapter);
    }

    private void initDate(String bid) {
        try {
            retroApi.getDatesJodi(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        String result = null;
                        if (response.body() != null) {
                            result = response.body();
                            try {
                                getData(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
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
                                Toast.makeText(ActivityKingGameSangam.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameSangam.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityKingGameSangam.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String key = object.optString("Code");
            if (key.equals("200")) {
                JSONArray moduleArray = object.getJSONArray("data");
                for (int i = 0; i < moduleArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject moduleInfo = moduleArray.getJSONObject(i);
                    String date = moduleInfo.getString("date");
                    list_dates.add(date);
                }
                sendToDates(list_dates);
            } else {
                Toast.makeText(this, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendToDates(ArrayList<String> list_dates) {
        arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item,
                list_dates);
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * Runs only when emp_id passes isValidString. It shows the progress dialog before queuing the
     * request, and initCallWallet hides it in every callback branch.
     */
    private void getWallet(String emp_id) {
        if (Validations.isValidString(emp_id)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues the wallet request. A 2xx reply with a body goes to wallet(). A 2xx reply with no
     * body or a non-2xx reply has its error body read as JSON, and the "message" value is shown as
     * a toast.
     */
    private void initCallWallet(String emp_id) {
        try {
            retroApi.getWallet(emp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is hidden first, so it closes whichever branch below runs.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        String result = null;
                        // A 2xx reply can still have a null body. The code then falls back to the
                        // error body, or to "{}" when there is none; getString("message") on "{}"
                        // throws a JSONException, which is caught.
                        if (response.body() != null) {
                            result = response.body();
                            try {
                                wallet(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityKingGameSangam.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            // errorBody().string() reads the stream once. A null error body or
                            // text that is not JSON throws, and the catch below only prints it.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameSangam.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityKingGameSangam.this, "Unable to fetch wallet balance!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose "Code" is "200". optString also turns a numeric 200 into "200",
     * and a missing Code becomes "" and goes to the message toast. For {"Code":200,"data":"1500"},
     * "1500" is passed on to sendToWallet.
     */
    private void wallet(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String key = object.optString("Code");
            if (key.equals("200")) {
                String g_id = object.optString("data");
                sendToWallet(g_id);
            } else {
                Toast.makeText(this, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always puts the value in walletTv. It is stored under sp_wallet only when it passes
     * isValidString; otherwise a toast reports that no balance was found.
     */
    private void sendToWallet(String wallet) {
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedpreferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("sp_wallet", wallet);
            // apply() schedules the write in the background, and commit() then writes
            // synchronously, so the value has been written when this method returns.
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets retroApi. The other network methods depend on it and have nothing to call before this
     * runs.
     */
    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(logging).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://betting-app.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        // The service comes from SSLPinning.getRetrofit(), so base URL, converters and HTTP client
        // for every call here are the ones that method sets up.
        RetroApi bazarService =  SSLPinning.getRetrofit().create(RetroApi.class);
        retroApi=bazarService;
    }

    /**
     * Click handler named in the layout. It closes the screen without sending anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Click handler for the place-bet button. While a request is in flight call is "yes", so
     * further taps do nothing until a failure path sets it back to "no". The progress dialog is
     * shown before checking the rows, and initCom hides it again if nothing can be sent.
     */
    public void place_bet_sangam(View view) {
        if(call=="no"){
            call = "yes";
            viewDialoque.showDialog();
            initSetterDouble(view);
        }
    }

    /**
     * Builds one DataF per row, pairing the trimmed label text (zeroLabel to nineLabel) with the
     * typed amount (zeroValue to nineValue). A row is kept only if validateEdt accepts the amount
     * and it parses below 10000: 9999 is kept, 10000 is toasted and skipped. Rejected rows only raise a toast.
     * The remaining rows are still submitted by initCom at the end.
     */
    private void initSetterDouble(View view) {
        list_dataG.clear();
        // Each row gets its own Game and DataF. Only the DataF is added to list_dataG, so the list
        // holds distinct objects, one per accepted row.
        Game game = new Game();
        DataF dataF = new DataF();
        String zeroValue = zeroEditText.getText().toString();
        String zeroLabel = zeroTextView.getText().toString().trim();
        // Both the amount and the label must pass isValidString. An empty amount field takes the
        // else branch with no toast, so rows left blank are skipped silently.
        if (Validations.isValidString(zeroValue, zeroLabel)) {
            if (Validations.validateEdt(zeroValue)) {
                // validateEdt has already accepted the text, so parseInt here is the step that
                // applies the upper limit.
                if (Integer.parseInt(zeroValue) < 10000) {
                    dataF.setGame(zeroLabel);
                    dataF.setMoney(zeroValue);
                    game.setDataF(dataF);
                    // list_dataG is emptied at the start of each submit, so rows from an earlier
                    // attempt are not sent again.
                    list_dataG.add(dataF);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game);
        }

        Game game2 = new Game();
        DataF dataF2 = new DataF();
        String oneValue = oneEditText.getText().toString();
        String oneLabel = oneTextView.getText().toString().trim();
        // Row one goes through the same three checks as row zero. Its DataF is added after row
        // zero's, so the list keeps the on-screen order.
        if (Validations.isValidString(oneValue, oneLabel)) {
            if (Validations.validateEdt(oneValue)) {
                if (Integer.parseInt(oneValue) < 10000) {
                    dataF2.setGame(oneLabel);
                    dataF2.setMoney(oneValue);
                    game2.setDataF(dataF2);
                    list_dataG.add(dataF2);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game2);
        }

        Game game3 = new Game();
        DataF dataF3 = new DataF();
        String twoValue = twoEditText.getText().toString();
        String twoLabel = twoTextView.getText().toString().trim();
        // Row two, with the same checks. If only rows two and seven have amounts, list_dataG ends
        // up with two entries, row two first.
        if (Validations.isValidString(twoValue, twoLabel)) {
            if (Validations.validateEdt(twoValue)) {
                if (Integer.parseInt(twoValue) < 10000) {
                    dataF3.setGame(twoLabel);
                    dataF3.setMoney(twoValue);
                    game3.setDataF(dataF3);
                    list_dataG.add(dataF3);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game3);
        }

        Game game4 = new Game();
        DataF dataF4 = new DataF();
        String threeValue = threeEditText.getText().toString();
        String threeLabel = threeTextView.getText().toString().trim();
        // Row three, with the same checks and order.
        if (Validations.isValidString(threeValue, threeLabel)) {
            if (Validations.validateEdt(threeValue)) {
                if (Integer.parseInt(threeValue) < 10000) {
                    dataF4.setGame(threeLabel);
                    dataF4.setMoney(threeValue);
                    game4.setDataF(dataF4);
                    list_dataG.add(dataF4);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game4);
        }

        Game game5 = new Game();
        DataF dataF5 = new DataF();
        String fourValue = fourEditText.getText().toString();
        String fourLabel = fourTextView.getText().toString().trim();
        // Row four, with the same checks and order.
        if (Validations.isValidString(fourValue, fourLabel)) {
            if (Validations.validateEdt(fourValue)) {
                if (Integer.parseInt(fourValue) < 10000) {
                    dataF5.setGame(fourLabel);
                    dataF5.setMoney(fourValue);
                    game5.setDataF(dataF5);
                    list_dataG.add(dataF5);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game5);
        }

        Game game6 = new Game();
        DataF dataF6 = new DataF();
        String fiveValue = fiveEditText.getText().toString();
        String fiveLabel = fiveTextView.getText().toString().trim();
        // Row five, with the same checks and order.
        if (Validations.isValidString(fiveValue, fiveLabel)) {
            if (Validations.validateEdt(fiveValue)) {
                if (Integer.parseInt(fiveValue) < 10000) {
                    dataF6.setGame(fiveLabel);
                    dataF6.setMoney(fiveValue);
                    game6.setDataF(dataF6);
                    list_dataG.add(dataF6);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game6);
        }

        Game game7 = new Game();
        DataF dataF7 = new DataF();
        String sixValue = sixEditText.getText().toString();
        String sixLabel = sixTextView.getText().toString().trim();
        // Row six, with the same checks and order.
        if (Validations.isValidString(sixValue, sixLabel)) {
            if (Validations.validateEdt(sixValue)) {
                if (Integer.parseInt(sixValue) < 10000) {
                    dataF7.setGame(sixLabel);
                    dataF7.setMoney(sixValue);
                    game7.setDataF(dataF7);
                    list_dataG.add(dataF7);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game7);
        }

        Game game8 = new Game();
        DataF dataF8 = new DataF();
        String sevenValue = sevenEditText.getText().toString();
        String sevenLabel = sevenTextView.getText().toString().trim();
        // Row seven, with the same checks and order.
        if (Validations.isValidString(sevenValue, sevenLabel)) {
            if (Validations.validateEdt(sevenValue)) {
                if (Integer.parseInt(sevenValue) < 10000) {
                    dataF8.setGame(sevenLabel);
                    dataF8.setMoney(sevenValue);
                    game8.setDataF(dataF8);
                    list_dataG.add(dataF8);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game8);
        }

        Game game9 = new Game();
        DataF dataF9 = new DataF();
        String eightValue = eightEditText.getText().toString();
        String eightLabel = eightTextView.getText().toString().trim();
        // Row eight, with the same checks and order.
        if (Validations.isValidString(eightValue, eightLabel)) {
            if (Validations.validateEdt(eightValue)) {
                if (Integer.parseInt(eightValue) < 10000) {
                    dataF9.setGame(eightLabel);
                    dataF9.setMoney(eightValue);
                    game9.setDataF(dataF9);
                    list_dataG.add(dataF9);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game9);
        }

        Game game10 = new Game();
        DataF dataF10 = new DataF();
        String nineValue = ninEditText.getText().toString();
        String nineLabel = nineTextView.getText().toString().trim();
        // Row nine, the last row, with the same checks.
        if (Validations.isValidString(nineValue, nineLabel)) {
            if (Validations.validateEdt(nineValue)) {
                if (Integer.parseInt(nineValue) < 10000) {
                    dataF10.setGame(nineLabel);
                    dataF10.setMoney(nineValue);
                    game10.setDataF(dataF10);
                    list_dataG.add(dataF10);
                }else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        }else {
            list_dataG.remove(game10);
        }
        // Called even when no row was accepted. initCom then takes its reject branch, which hides
        // the dialog and sets call back to "no".
        initCom(list_dataG,view);
    }

    /**
     * Rewrites a spinner entry from day-month-year order to year-month-day order. The input must
     * match dd-MM-yyyy. On a ParseException the trace is printed and the initial "" is returned.
     */
    private String dateFormat(String orgDate) {
        SimpleDateFormat spf = null;
        String newDateStr = "";
        try {
            Date newDate = new SimpleDateFormat("dd-MM-yyyy").parse(orgDate);
            spf = new SimpleDateFormat("yyyy-MM-dd");
            newDateStr = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDateStr;
    }

    /**
     * Builds and sends the bid request. The list must be non-empty, and the user id, bid,
     * converted date, name and total text must all pass isValidString. Otherwise it resets the
     * gate, hides the dialog and asks for an amount.
     */
    private void initCom(ArrayList<DataF> list_dataG,View view) {
        SharedPreferences sharedpreferences = Validations.getSharedPreferences(this);
        String emp_id = sharedpreferences.getString("sp_emp_id", null);
        // getSelectedItem() is the entry showing in the spinner at this moment, converted to the
        // server's date order.
        String date = dateFormat(date_sp.getSelectedItem().toString());

        getGameType();

        // The total is only checked for validity here. The per-row amounts travel to the server
        // inside list_game.
        String ammount = totalEditText.getText().toString().trim();
        if (!list_dataG.isEmpty() && Validations.isValidString(emp_id, "ab-games", bid, date, name,ammount)) {
            UserBidKing userBid = new UserBidKing();
            // "ab-games" is a fixed app value, checked together with the other strings above and
            // sent as the app field.
            userBid.setApp("ab-games");
            userBid.setTime(time);
            userBid.setBazar_name(bid);
            userBid.setDate(date);
            userBid.setDp_id(emp_id);
            userBid.setGame_type(name);
            userBid.setList_game(list_dataG);
            playCall(userBid,view);

        } else {
            // Setting the gate back to "no" lets the user fix the amounts and press place-bet
            // again.
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(this, "Please enter amount!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the bid. A 2xx reply with a body goes to getJson, which handles the gate and the
     * dialog itself. Every other branch sets call to "no" and hides the dialog, so a failed
     * attempt can be retried.
     */
    private void playCall(UserBidKing userBid,View view) {
        try {
            retroApi.getUserKingBets(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        String result = null;
                        if (response.body() != null) {
                            result = response.body();
                            try {
                                getJson(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // ActivityKingGameSangam.this.call is needed here because the
                            // callback's own parameter is also named call and would hide the
                            // field.
                            ActivityKingGameSangam.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // The error body is read only when it exists. If nothing could be
                                // parsed, jObjError stays null and the toast below is skipped.
                                if (response.errorBody() != null) {
                                    jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jObjError != null) {
                                    Toast.makeText(ActivityKingGameSangam.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ActivityKingGameSangam.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            // A null error body or text that is not JSON throws here. The broad
                            // catch only prints it, so the user sees no toast in that case.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameSangam.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    ActivityKingGameSangam.this.call = "no";
                    viewDialoque.hideDialog();
                    Toast.makeText(ActivityKingGameSangam.this, "Unable to place bet, please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On "Code" "200" the server's message is shown in a dialog whose OK button finishes the
     * activity; call stays "yes", so no second submit can start. Any other code resets the gate,
     * the list and all fields, then shows the server's message.
     */
    private void getJson(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String key = object.optString("Code");
            if (key.equals("200")) {
                String message = object.optString("message");
                ArrayList<UserBid> list_bids = new ArrayList<UserBid>();
                showEmptyDialog(message);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                // Each setText("") fires onTextChanged. After the tenth one the total reads "0.0",
                // and the setText on totalEditText below then leaves it blank.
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
                totalEditText.setText("");
                Toast.makeText(this, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    PopupWindow popupWindow;

    private void showPopUp(String msg) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View  inflatedView = layoutInflater.inflate(R.layout.my_dialogue, null);
        Button buttonOk=inflatedView.findViewById(R.id.buttonOk);
        ImageView imageView=inflatedView.findViewById(R.id.image_v_show_pop_up);
        TextView success_text_battel_tv = inflatedView.findViewById(R.id.success_text_dialogue);
        TextView success_text_tv = inflatedView.findViewById(R.id.text_success_id);

        success_text_battel_tv.setText("Sangam");
        success_text_tv.setText(msg);


        popupWindow = new PopupWindow(inflatedView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                initClear(msg);
            }
        });
    }
    /**
     * Hides the progress dialog and shows the message in a dialog that cannot be cancelled. Back
     * presses and taps outside are ignored, so the OK button, which finishes the activity, is the
     * only way out.
     */
    private void showEmptyDialog(String msg) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // setCancelable takes effect even though it is called after show().
        alertDialog.setCancelable(false);
        TextView message = (TextView) dialogView.findViewById(R.id.txt_message);
        message.setText(msg);
        TextView buttonOk = (TextView) dialogView.findViewById(R.id.buttonOk);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                //Use alertDialog to dismiss your AlertDialog
                alertDialog.dismiss();
                finish();
            }
        });
    }
    private void initClear(String msg) {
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
        totalEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
    /**
     * Click handler named in the layout. It blanks all fields and the accepted-row list. The ten
     * setText calls recompute the total to 0.0 before the last line blanks it.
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
        totalEditText.setText("");
        list_dataG.clear();
    }

    /**
     * Required by TextWatcher. Nothing has to happen before the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Holds the accepted amount for each of the ten rows, in row order from zero to nine. An
     * amount that validateEdt rejects, like an empty field, counts as 0.
     */
    double input_a,input_b,input_c,input_d,input_e,input_f,input_g,input_h,input_i,input_j;
    /**
     * Ignores its arguments and rechecks all ten fields from scratch, so one edit anywhere brings
     * every input value and the total up to date. While a field holds a value that validateEdt
     * rejects, every keystroke in any field shows that toast again, because all ten are checked
     * each time.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty or whitespace-only field counts as 0, so clearing a row takes its amount out of
        // the total.
        if (!isEmpty(zeroEditText)) {
            String zeroValue = zeroEditText.getText().toString().trim();

            if (Validations.isValidString(zeroValue)) {
                if (Validations.validateEdt(zeroValue)) {
                    // Only values accepted by validateEdt are parsed. A rejected value sets
                    // input_a to 0 in the else branch and so adds nothing to the total.
                    input_a = Double.parseDouble(zeroEditText.getText().toString());
                    // These running sums inside each branch are partial. The recompute after the
                    // last field is the value that gets shown.
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_a = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_a = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_a = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row one is handled the same way and stores its amount in input_b.
        if (!isEmpty(oneEditText)) {
            String oneValue = oneEditText.getText().toString().trim();

            if (Validations.isValidString(oneValue)) {
                if (Validations.validateEdt(oneValue)) {
                    input_b = Double.parseDouble(oneEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_b = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_b = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_b = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row two, stored in input_c.
        if (!isEmpty(twoEditText)) {
            String twoValue = twoEditText.getText().toString().trim();

            if (Validations.isValidString(twoValue)) {
                if (Validations.validateEdt(twoValue)) {
                    input_c = Double.parseDouble(twoEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_c = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_c = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_c = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row three, stored in input_d.
        if (!isEmpty(threeEditText)) {
            String threeValue = threeEditText.getText().toString().trim();

            if (Validations.isValidString(threeValue)) {
                if (Validations.validateEdt(threeValue)) {
                    input_d = Double.parseDouble(threeEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_d = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_d = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_d = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row four, stored in input_e.
        if (!isEmpty(fourEditText)) {
            String fourValue = fourEditText.getText().toString().trim();


            if (Validations.isValidString(fourValue)) {
                if (Validations.validateEdt(fourValue)) {
                    input_e = Double.parseDouble(fourEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_e = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_e = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_e = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row five, stored in input_f.
        if (!isEmpty(fiveEditText)) {
            String fiveValue = fiveEditText.getText().toString().trim();

            if (Validations.isValidString(fiveValue)) {
                if (Validations.validateEdt(fiveValue)) {
                    input_f = Double.parseDouble(fiveEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_f = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_f = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_f = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row six, stored in input_g.
        if (!isEmpty(sixEditText)) {
            String sixValue = sixEditText.getText().toString().trim();

            if (Validations.isValidString(sixValue)) {
                if (Validations.validateEdt(sixValue)) {
                    input_g = Double.parseDouble(sixEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_g = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_g = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_g = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row seven, stored in input_h.
        if (!isEmpty(sevenEditText)) {
            String sevenValue = sevenEditText.getText().toString().trim();

            if (Validations.isValidString(sevenValue)) {
                if (Validations.validateEdt(sevenValue)) {
                    input_h = Double.parseDouble(sevenEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_h = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_h = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_h = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row eight, stored in input_i.
        if (!isEmpty(eightEditText)) {
            String eightValue = eightEditText.getText().toString().trim();

            if (Validations.isValidString(eightValue)) {
                if (Validations.validateEdt(eightValue)) {
                    input_i = Double.parseDouble(eightEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_i = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_i = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_i = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }

        // Row nine, stored in input_j.
        if (!isEmpty(ninEditText)) {
            String nineValue = ninEditText.getText().toString().trim();

            if (Validations.isValidString(nineValue)) {
                if (Validations.validateEdt(nineValue)) {
                    input_j = Double.parseDouble(ninEditText.getText().toString());
                    price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
                } else {
                    input_j = 0;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                input_j = 0;
                price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
            }
        } else {
            input_j = 0;
            price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;
        }
        // Final sum over all ten rows. With row zero at 10, row three at 25 and the others empty,
        // input_a is 10.0, input_d is 25.0 and price is 35.0.
        price = input_a + input_b+input_c + input_d +input_e+input_f +input_g+input_h+input_i+input_j;

        // String.valueOf on a double always shows a decimal part, so 35 appears as "35.0".
        // totalEditText is not one of the watched fields, so this setText does not run the watcher
        // again.
        totalEditText.setText(String.valueOf(price));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only logs the new text. The total has already been recomputed in onTextChanged.
        Log.v("Log_tag", "After TextChanged" + s.toString());
    }

    /**
     * Trims before measuring, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Click handler named in the layout for refreshing the balance. It re-reads the stored user
     * id, and getWallet does nothing when that id does not pass isValidString.
     */
    public void update(View view) {
        SharedPreferences sharedpreferences = Validations.getSharedPreferences(this);
        String emp_id = sharedpreferences.getString("sp_emp_id", null);
        getWallet(emp_id);
    }

    /**
     * Returns the fixed game name "Sangam".
     */
    private String getGameType() {
        return "Sangam";
    }
}
