/*
 * Screen where a user enters bet amounts against ten digit labels, picks a date and an Open or
 * Close session, and sends them as one bid. On start, initComponent creates the API client and
 * requests both the wallet balance and the list of dates. The dates fill a spinner, and each
 * selection enables or disables the two session radio buttons from the matching DatesResponse. One
 * TextWatcher keeps the ten input_ fields and the total text in step with the amount fields as the
 * user types. place_bet_triple checks the total, the balance and the session, then
 * initSetterTriple, initCom and playCall build and send a UserBid, with the call field blocking a
 * second submission until the request fails or is refused.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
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
 * Implements TextWatcher so the activity itself is the listener added to all ten amount fields in
 * onCreate; each keystroke in any of them runs onTextChanged.
 */
public class TriplePattiGame extends AppCompatActivity implements TextWatcher {


    /**
     * Last accepted amount of each field, input_a for the zero field through input_j for the nine
     * field. A field that is empty, blank or rejected holds 0.0, and onTextChanged sums all ten
     * into price.
     */
    double input_a,input_b,input_c,input_d,input_e,input_f,input_g,input_h,input_i,input_j;
    /**
     * The ten digit TextViews supply the label sent as each row's game. totalEditText shows the
     * running sum, which place_bet_triple and initCom read back as text rather than recomputing
     * it.
     */
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView,
            sixTextView, sevenTextView, eightTextView, nineTextView,totalEditText,walletTv,app_bar_tv;
    private EditText zeroEditText, oneEditText, twoEditText, threeEditText, fourEditText, fiveEditText,
            sixEditText, sevenEditText, eightEditText, ninEditText;

    /**
     * Set by initialize and null until then, so getWallet, initDate and playCall must not run
     * before it.
     */
    private RetroApi retroApi;
    /**
     * Sum of input_a to input_j, recomputed on every text change and written to totalEditText.
     */
    private double price;
    private Spinner date_sp;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton,closeRadioButton;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Rows of the bid being built; cleared at the start of initSetterTriple and by the reset
     * paths, so it never carries rows from an earlier attempt.
     */
    ArrayList<Game> list_dataG = new ArrayList<>();
    PopupWindow popupWindow;
    CoordinatorLayout linearLayout1;
    /**
     * Intent extra "bid": shown as the screen title, sent to getDates, and set as the bid's bazar
     * name.
     */
    String bid;
    private String open,close;
    /**
     * Intent extra "name", set as the bid's game name; initCom refuses the bid if it fails
     * isValidString.
     */
    private String name;
    /**
     * Progress dialog shown while the wallet request or a bid request is in flight and hidden by
     * their callbacks.
     */
    ViewDialoque viewDialoque;
    /**
     * Filled by getData from the dates reply and searched by findSessionsByDate on each spinner
     * selection.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * Submission guard: "no" lets place_bet_triple start a request, "yes" means one is in flight
     * or has already succeeded.
     */
    String call="no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initComponent, whose findViewById calls look up views in this layout.
        setContentView(R.layout.triple_patti);
        // The title is shown in app_bar_tv instead of the action bar.
        getSupportActionBar().hide();
        // Created before initComponent, because getWallet inside it shows this dialog.
        viewDialoque = new ViewDialoque(this);
        // Runs before the listeners below are attached, since it binds the fields they are
        // attached to.
        initComponent();

        // The same watcher on all ten fields; onTextChanged ignores its arguments and rereads
        // every field, so which field changed does not matter.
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

        // Each of the ten fields selects its whole text on focus, so typing replaces the old
        // amount instead of adding to it; focusing a field holding 10 and typing 5 gives 5, not
        // 105.
        zeroEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        oneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        twoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        threeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        fourEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        fiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        sixEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        sevenEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        eightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });
        ninEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }
            }
        });

        // The selected item is one of the date strings sendToDates put in the spinner, and that
        // same text is matched against the dates in datesResponses.
        date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String dnltodates = parent.getItemAtPosition(position).toString();
                findSessionsByDate(datesResponses,dnltodates);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the server's success message in a dialog that back and outside taps cannot dismiss.
     * Its OK button closes it and finishes the activity, and call is still "yes" meanwhile, so no
     * second bid can start from this screen.
     */
    private void showEmptyDialog(String message){
        // Hides the progress dialog left open since place_bet_triple.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflate the layout of the custom dialog
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        // Create the AlertDialog Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        // Create and show the AlertDialog
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Set the dialog to not cancelable
        alertDialog.setCancelable(false);

        // Access the views in the custom dialog
        TextView textViewMessage = dialogView.findViewById(R.id.txt_message);
        TextView buttonOK = dialogView.findViewById(R.id.buttonOk);

        // Set up the views and actions as needed
        textViewMessage.setText(message);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Leaves the screen without resetting any field; a new visit starts from onCreate.
                finish();
            }
        });

    }

    // Enables or disables the open/close options for the selected date
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String DateName1) {
        // Every entry with an equal date is applied in turn, so with duplicate dates the last one
        // decides. A date with no entry leaves both buttons as they were.
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(DateName1)) {
                // A session is closed only when the server sent the literal text "NULL".
                // Unchecking it keeps getGameType from returning a session disabled for this date;
                // for example, game_type1 "NULL" with any other game_type2 leaves only Close
                // selectable.
                if (datesResponse.getGameType1().equals("NULL")){
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                    openRadioButton.setChecked(false);
                }else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    // Enabling does not check the button; the user still has to pick a session
                    // before place_bet_triple accepts the bet.
                    openRadioButton.setEnabled(true);
                }
                if (datesResponse.getGameType2().equals("NULL")){
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                    closeRadioButton.setChecked(false);
                }else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Reads the user id and intent extras, binds every view, then starts the two requests.
     * initialize has to run before getWallet and initDate, because both call through retroApi.
     */
    private void initComponent() {
        SharedPreferences sp = Validations.getSharedPreferences(TriplePattiGame.this);
        // Null when no id is stored. getWallet only sends a request when isValidString accepts it,
        // and initCom checks it again before sending a bid.
        String idOff = sp.getString("sp_emp_id", null);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        radioGroup = (RadioGroup) findViewById(R.id.radio_group_r_triple);
        openRadioButton = (RadioButton) findViewById(R.id.open_rd_triple);
        closeRadioButton = (RadioButton) findViewById(R.id.close_rd_triple);
        zeroTextView = findViewById(R.id.zero_tv_triple);
        oneTextView = findViewById(R.id.one_tv_triple);
        linearLayout1 = findViewById(R.id.coordinate_l_triple);
        // two
        twoTextView = findViewById(R.id.two_tv_triple);
        // three
        threeTextView = findViewById(R.id.three_tv_triple);
        // four
        fourTextView = findViewById(R.id.four_tv_triple);
        //five
        fiveTextView = findViewById(R.id.five_tv_triple);
        //six
        sixTextView = findViewById(R.id.six_tv_triple);
        //seven
        sevenTextView = findViewById(R.id.seven_tv_triple);
        //eight
        eightTextView = findViewById(R.id.eight_tv_triple);
        //nine
        nineTextView = findViewById(R.id.nine_tv_triple);


        //zero
        zeroEditText = findViewById(R.id.zero_et_triple);
        //one
        oneEditText = findViewById(R.id.one_et_triple);
        //two
        twoEditText = findViewById(R.id.two_et_triple);
        //three
        threeEditText = findViewById(R.id.three_et_triple);
        //four
        fourEditText = findViewById(R.id.four_et_triple);
        //five
        fiveEditText = findViewById(R.id.five_et_triple);
        //six
        sixEditText = findViewById(R.id.six_et_triple);
        //seven
        sevenEditText = findViewById(R.id.seven_et_triple);
        //eight
        eightEditText = findViewById(R.id.eight_et_triple);
        //nine
        ninEditText = findViewById(R.id.nine_et_triple);

        //total
        totalEditText = findViewById(R.id.total_et_triple);
        // Matches the text String.valueOf gives for 0.0, which place_bet_triple reads as no amount
        // entered.
        totalEditText.setText("0.0");
        app_bar_tv = findViewById(R.id.text_v_game_app_triple);
        app_bar_tv.setText(bid);
        date_sp = (Spinner) findViewById(R.id.city_spinner_architech_triple);
        walletTv = (TextView) findViewById(R.id.text_v_wallet_triple);
        initialize();
        // Shows the progress dialog, which stays up until the wallet reply or failure arrives.
        getWallet(idOff);
        // Fills the date spinner asynchronously; until that reply arrives the spinner has no
        // items.
        initDate(bid);

    }

    /**
     * Requests the dates for this bazar name. A successful body goes to getData, which fills
     * datesResponses and the spinner; every other outcome only logs or shows a toast and leaves
     * the spinner empty, so initCom later finds no selected date and refuses the bid.
     */
    private void initDate(String bazar_name) {
        try {
            retroApi.getDates(bazar_name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                            if (response.body() != null) {
                                        Log.i("onSuccess", response.body());

                                String jsonresponse = response.body();
                                try {
                                    getData(jsonresponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Successful status but no body: the error body, or "{}" when
                                // there is none, is read for a message. With "{}", getString
                                // throws JSONException, which is caught, so no toast appears.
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
                                    Toast.makeText(TriplePattiGame.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.i("onEmptyResponse", "Returned empty response");
                            }

                    } else {
                        // Error status: the error body is expected to be JSON with a "message"
                        // key; any failure reading it is caught and only printed.
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(TriplePattiGame.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(TriplePattiGame.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"Code": ..., "data": [{"date", "game_type1", "game_type2"}, ...]}. optString turns
     * a numeric Code into text, so 200 sent as a number or as a string both match; a missing Code
     * gives "" and takes the else branch.
     */
    private void getData(String jsonresponse) {
        try {
            JSONObject jsonObj = new JSONObject(jsonresponse);
            if (jsonObj.optString("Code").equals("200")) {
                JSONArray data = jsonObj.getJSONArray("data");
                // Entries are appended without clearing datesResponses; initDate runs once per
                // activity, so the list holds one reply. A missing key in any entry throws
                // JSONException, which skips sendToDates, so the spinner stays empty even though
                // earlier entries were already added.
                for (int i = 0; i < data.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject = data.getJSONObject(i);
                    datesResponse.setDate1(jsonObject.getString("date"));
                    datesResponse.setGameType1(jsonObject.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject.getString("game_type2"));

                    datesResponses.add(datesResponse);
                }
                sendToDates(datesResponses);
            } else {
                // optString gives "" when there is no message, so the toast can be blank.
                Toast.makeText(TriplePattiGame.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each date string, in reply order, into the spinner list. An empty data array shows
     * the Date Not Found toast and sets no adapter.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> dateslist = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                dateslist.add(datesResponses.get(i).getDate1());
            }
            SeTDates(dateslist);

        } else {
            Toast.makeText(TriplePattiGame.this,"Date Not Found!",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The spinner items are these plain strings, so getSelectedItem in initCom returns the date
     * text sent with the bid, and onItemSelected passes the same text to findSessionsByDate.
     */
    private void SeTDates(ArrayList<String> dateslist) {
        arrayAdapter = new ArrayAdapter<String>(TriplePattiGame.this, R.layout.simple_spinner_dropdown_item, dateslist);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_sp.setAdapter(arrayAdapter);

    }

    /**
     * Shared by initComponent and update. Only with an id that isValidString accepts does it show
     * the progress dialog and request the balance; otherwise nothing happens and walletTv keeps
     * its current text.
     */
    private void getWallet(String idOff) {
        if (Validations.isValidString(idOff)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(idOff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the balance request; the progress dialog shown by getWallet is hidden as soon as any
     * response arrives, and a non-null body goes to wallet.
     */
    private void initCallWallet(String idOff) {
        try {
            retroApi.getWallet(idOff).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                            if (response.body() != null) {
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
                                    // With no error body this parses "{}", whose getString throws
                                    // JSONException; that is caught, so no toast is shown.
                                    jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                    Toast.makeText(TriplePattiGame.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(TriplePattiGame.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // A failed request only hides the dialog; walletTv keeps whatever it showed
                    // before.
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With Code "200" the "data" value, read as text, is the balance. optString returns "" when
     * data is absent, and that text goes to sendToWallet like any other.
     */
    private void wallet(String jsonresponse) {
        try {
            JSONObject jsonObj = new JSONObject(jsonresponse);
            if (jsonObj.optString("Code").equals("200")) {

                String dp_data = jsonObj.optString("data");
                sendToWallet(dp_data);
            } else {
                Toast.makeText(TriplePattiGame.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text even when it fails the check, so place_bet_triple later parses exactly what
     * is shown; text such as "" makes Double.parseDouble throw and the bet is refused. A balance
     * that passes isValidString is also stored under "sp_wallet".
     */
    private void sendToWallet(String wallet) {
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)){
            SharedPreferences.Editor editor = Validations.getSharedPreferences(TriplePattiGame.this).edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        }else {
            Toast.makeText(TriplePattiGame.this,"Wallet Balance not Found!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets retroApi, which getWallet, initDate and playCall all call through; it must run before
     * any of them.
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
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }



    /**
     * Takes a View so it can serve as a click handler; it only finishes the activity, with no
     * request or reset.
     */
    public void back (View view){
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * One watcher serves all ten amount fields, so every change rereads all ten, not just the
     * edited one. Every branch assigns its input_ field, so after each run input_a to input_j
     * mirror the current text of the zero to nine fields. Empty or whitespace-only text, and an
     * amount rejected by validateEdt, counts as 0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The amount is parsed only after its trimmed text passes isValidString and validateEdt.
        // The parse itself uses the untrimmed text, which Double.parseDouble accepts because it
        // ignores leading and trailing whitespace.
        if (!isEmpty(zeroEditText)) {
            String zeroValue = zeroEditText.getText().toString().trim();
            if (Validations.isValidString(zeroValue)) {
                boolean value = Validations.validateEdt(zeroValue);
                if (value) {

                    input_a= Double.parseDouble(zeroEditText.getText().toString());

                    // These in-branch sums are replaced by the final sum after the last field, so
                    // for the total only the input_ assignments matter.
                    price = input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    // Because every change rereads all ten fields, an amount that validateEdt
                    // rejects toasts again whenever any field changes, not only when this field is
                    // edited.
                    input_a=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Text that trims to something non-empty but fails isValidString still counts as
                // 0.
                input_a=0.0;
                price = 0.0 + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;
            }
        } else {
            input_a=0.0;
        price = 0.0 + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;
    }
        // Fields one to nine repeat the same three outcomes (accepted, rejected with a toast,
        // blank), each writing its own input_ field.
        if (!isEmpty(oneEditText)) {
            String oneValue = oneEditText.getText().toString().trim();
            if (Validations.isValidString(oneValue)) {
                boolean value = Validations.validateEdt(oneValue);
                if (value) {

                    input_b= Double.parseDouble(oneEditText.getText().toString());

                  price = input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_b=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_b=0.0;
              price = input_a + 0.0+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;
            }
        } else {
            input_b=0.0;
          price = input_a + 0.0+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;
        }

        if (!isEmpty(twoEditText)) {
            String twoValue = twoEditText.getText().toString().trim();
            if (Validations.isValidString(twoValue)) {
                boolean value = Validations.validateEdt(twoValue);
                if (value) {

                    input_c= Double.parseDouble(twoEditText.getText().toString());

                   price = input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_c=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_c=0.0;
              price = input_a + input_b+0.0+input_d + input_e + input_f +input_g + input_h + input_i + input_j;
            }
        } else {
            input_c=0.0;
          price = input_a + input_b+0.0+input_d + input_e + input_f +input_g + input_h + input_i + input_j;
        }

        if (!isEmpty(threeEditText)) {
            String threeValue = threeEditText.getText().toString().trim();
            if (Validations.isValidString(threeValue)) {
                boolean value = Validations.validateEdt(threeValue);
                if (value) {

                    input_d= Double.parseDouble(threeEditText.getText().toString());

                 price = input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_d=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_d=0.0;
               price = input_a + input_b+input_c+0.0 + input_e + input_f +input_g + input_h + input_i + input_j;
            }
        } else {
            input_d=0.0;
         price = input_a + input_b+input_c+0.0 + input_e + input_f +input_g + input_h + input_i + input_j;
        }

        if (!isEmpty(fourEditText)) {
            String fourValue = fourEditText.getText().toString().trim();
            if (Validations.isValidString(fourValue)) {
                boolean value = Validations.validateEdt(fourValue);
                if (value) {

                    input_e= Double.parseDouble(fourEditText.getText().toString());

                  price = input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_e=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_e=0.0;
               price =  input_a + 0.0+input_b+input_c+input_d + input_f +input_g + input_h + input_i + input_j;
            }
        } else {
            input_e=0.0;
          price =  input_a + 0.0+input_b+input_c+input_d + input_f +input_g + input_h + input_i + input_j;
        }

        if (!isEmpty(fiveEditText)) {
            String fiveValue = fiveEditText.getText().toString().trim();
            if (Validations.isValidString(fiveValue)) {
                boolean value = Validations.validateEdt(fiveValue);
                if (value) {

                    input_f= Double.parseDouble(fiveEditText.getText().toString());

                 price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_f=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_f=0.0;
               price =  input_a + input_b+input_c+input_d + 0.0 +input_g + input_h + input_i + input_j;
            }
        } else {
            input_f=0.0;
           price =  input_a + input_b+input_c+input_d + 0.0 +input_g + input_h + input_i + input_j;
        }

        if (!isEmpty(sixEditText)) {
            String sixValue = sixEditText.getText().toString().trim();
            if (Validations.isValidString(sixValue)) {
                boolean value = Validations.validateEdt(sixValue);
                if (value) {

                    input_g= Double.parseDouble(sixEditText.getText().toString());

                  price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_g=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_g=0.0;
              price =  input_a + input_b+input_c+input_d + input_e + input_f +0.0 + input_h + input_i + input_j;
            }
        } else {
            input_g=0.0;
           price =  input_a + input_b+input_c+input_d + input_e + input_f +0.0 + input_h + input_i + input_j;
        }

        if (!isEmpty(sevenEditText)) {
            String sevenValue = sevenEditText.getText().toString().trim();
            if (Validations.isValidString(sevenValue)) {
                boolean value = Validations.validateEdt(sevenValue);
                if (value) {

                    input_h= Double.parseDouble(sevenEditText.getText().toString());

                 price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_h=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_h=0.0;
              price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g +0.0+ input_i + input_j;
            }
        } else {
            input_h=0.0;
           price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g +0.0+ input_i + input_j;
        }

        if (!isEmpty(eightEditText)) {
            String eightValue = eightEditText.getText().toString().trim();
            if (Validations.isValidString(eightValue)) {
                boolean value = Validations.validateEdt(eightValue);
                if (value) {

                    input_i= Double.parseDouble(eightEditText.getText().toString());

                  price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_i=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_i=0.0;
              price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g+ input_h +0.0+ input_j;
            }
        } else {
            input_i=0.0;
           price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g+ input_h +0.0+ input_j;
        }

        if (!isEmpty(ninEditText)) {
            String nineValue = ninEditText.getText().toString().trim();
            if (Validations.isValidString(nineValue)) {
                boolean value = Validations.validateEdt(nineValue);
                if (value) {

                    input_j= Double.parseDouble(ninEditText.getText().toString());

                  price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i + input_j;

                } else {
                    input_j=0.0;
                    Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }

            } else {
                input_j=0.0;
               price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i+0.0;
            }
        } else {
            input_j=0.0;
          price =  input_a + input_b+input_c+input_d + input_e + input_f +input_g + input_h + input_i+0.0;
        }


        // Final sum over all ten fields, replacing every partial sum above. Example: zero field 10
        // and three field 20 with the rest empty gives input_a 10.0, input_d 20.0 and price 30.0.
        price = input_e + input_a + input_b+input_c+input_d + input_f +input_g + input_h + input_i + input_j;
        // String.valueOf always prints a decimal part: typing 5 shows "5.0", and an all-empty form
        // shows "0.0", the exact text place_bet_triple compares against.
        totalEditText.setText(String.valueOf(price));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Whitespace-only text counts as empty, so "   " returns true and its field adds 0 to the
     * total.
     */
    private boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Click handler for the bet button. It reads the shown balance and total, refuses with a toast
     * at the first check that fails, and otherwise starts the bid chain through initSetterTriple.
     */
    public void place_bet_triple(View view) {
        String TypeOpenClose = getGameType();
        Double myWallet;
        try {
            // Uses the balance as shown, last set by sendToWallet; text that is not a number ends
            // the attempt here.
            myWallet = Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(TriplePattiGame.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Within this class the total text is only ever set from String.valueOf or to "0.0", so it
        // parses as a number.
        Double totalAmount = Double.valueOf(Double.parseDouble(totalEditText.getText().toString()));
        // The checks run in this order and the first match wins. The total must not exceed the
        // balance: with a wallet of 100.0, a total of 100.0 is accepted.
        if (totalAmount > myWallet) {
            Toast.makeText(TriplePattiGame.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (totalEditText.getText().toString().equals("0.0")) {
            Toast.makeText(TriplePattiGame.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        }else if (Double.parseDouble(totalEditText.getText().toString()) < 5) {
            Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        }else if (!Validations.isValidString(TypeOpenClose) || TypeOpenClose.equals("NULL")) {
            Toast.makeText(TriplePattiGame.this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else {
            // While call is "yes", a tap does nothing and shows no toast.
            if (call=="no"){
                // Set before the request so a second tap cannot queue a duplicate bid. It goes
                // back to "no" in initCom when a field is missing, in playCall on an empty body,
                // an error status or a failed request, and in getJson on a non-200 code or an
                // unreadable reply.
                call="yes";
                // Stays up until a callback in playCall or getJson hides it, or showEmptyDialog
                // hides it before showing the result.
                viewDialoque.showDialog();
                initSetterTriple(view);
            }

        }
    }

    /**
     * Builds one Game row per field with an accepted amount, pairing the trimmed label text of the
     * matching digit TextView as game with the field's text as money. A row that validateEdt
     * rejects is dropped with a toast, and the remaining rows still go out with the shown total.
     */
    private void initSetterTriple(View view) {
        list_dataG.clear();
        Game datab = new Game();
        DataF dataF = new DataF();

        String tAmount0 = zeroEditText.getText().toString();
        String tDigits0 = zeroTextView.getText().toString().trim();

        // Both the amount and its digit label must pass isValidString before the amount is checked
        // at all.
        if (Validations.isValidString(tAmount0, tDigits0)) {
            boolean value = Validations.validateEdt(tAmount0);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount0);
                dataF.setGame(tDigits0);
                dataF.setMoney(tAmount0);
                datab.setDataF(dataF);
                // A row holds only the digit label and the amount; the session, date and total are
                // set once on the UserBid in initCom.
                list_dataG.add(datab);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(datab);
        }

        // Fields one to nine repeat the same steps, each with a fresh Game and DataF, so rows
        // never share an object.
        Game game = new Game();
        DataF dataF1 = new DataF();

        String tAmount1 = oneEditText.getText().toString();
        String tDigits1 = oneTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount1, tDigits1)) {
            boolean value = Validations.validateEdt(tAmount1);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount1);
                dataF1.setGame(tDigits1);
                dataF1.setMoney(tAmount1);
                game.setDataF(dataF1);
                list_dataG.add(game);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game);
        }

        Game game2 = new Game();
        DataF dataF2 = new DataF();

        String tAmount2 = twoEditText.getText().toString();
        String tDigits2 = twoTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount2, tDigits2)) {
            boolean value = Validations.validateEdt(tAmount2);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount2);
                dataF2.setGame(tDigits2);
                dataF2.setMoney(tAmount2);
                game2.setDataF(dataF2);
                list_dataG.add(game2);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game2);
        }

        Game game3 = new Game();
        DataF dataF3 = new DataF();

        String tAmount3 = threeEditText.getText().toString();
        String tDigits3 = threeTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount3, tDigits3)) {
            boolean value = Validations.validateEdt(tAmount3);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount3);
                dataF3.setGame(tDigits3);
                dataF3.setMoney(tAmount3);
                game3.setDataF(dataF3);
                list_dataG.add(game3);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game3);
        }

        Game game4 = new Game();
        DataF dataF4 = new DataF();

        String tAmount4 = fourEditText.getText().toString();
        String tDigits4 = fourTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount4, tDigits4)) {
            boolean value = Validations.validateEdt(tAmount4);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount4);
                dataF4.setGame(tDigits4);
                dataF4.setMoney(tAmount4);
                game4.setDataF(dataF4);
                list_dataG.add(game4);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game4);
        }

        Game game5 = new Game();
        DataF dataF5 = new DataF();

        String tAmount5 = fiveEditText.getText().toString();
        String tDigits5 = fiveTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount5, tDigits5)) {
            boolean value = Validations.validateEdt(tAmount5);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount5);
                dataF5.setGame(tDigits5);
                dataF5.setMoney(tAmount5);
                game5.setDataF(dataF5);
                list_dataG.add(game5);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game5);
        }

        Game game6 = new Game();
        DataF dataF6 = new DataF();

        String tAmount6 = sixEditText.getText().toString();
        String tDigits6 = sixTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount6, tDigits6)) {
            boolean value = Validations.validateEdt(tAmount6);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount6);
                dataF6.setGame(tDigits6);
                dataF6.setMoney(tAmount6);
                game6.setDataF(dataF6);
                list_dataG.add(game6);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game6);
        }

        Game game7 = new Game();
        DataF dataF7 = new DataF();

        String tAmount7 = sevenEditText.getText().toString();
        String tDigits7 = sevenTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount7, tDigits7)) {
            boolean value = Validations.validateEdt(tAmount7);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount7);
                dataF7.setGame(tDigits7);
                dataF7.setMoney(tAmount7);
                game7.setDataF(dataF7);
                list_dataG.add(game7);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game7);
        }

        Game game8 = new Game();
        DataF dataF8 = new DataF();

        String tAmount8 = eightEditText.getText().toString();
        String tDigits8 = eightTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount8, tDigits8)) {
            boolean value = Validations.validateEdt(tAmount8);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount8);
                dataF8.setGame(tDigits8);
                dataF8.setMoney(tAmount8);
                game8.setDataF(dataF8);
                list_dataG.add(game8);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game8);
        }

        Game game9 = new Game();
        DataF dataF9 = new DataF();

        String tAmount9 = ninEditText.getText().toString();
        String tDigits9 = nineTextView.getText().toString().trim();

        if (Validations.isValidString(tAmount9, tDigits9)) {
            boolean value = Validations.validateEdt(tAmount9);
            if (value) {
                int requiredValue = Integer.parseInt(tAmount9);
                dataF9.setGame(tDigits9);
                dataF9.setMoney(tAmount9);
                game9.setDataF(dataF9);
                list_dataG.add(game9);
            }else {
                Toast.makeText(TriplePattiGame.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }

        } else {
            list_dataG.remove(game9);
        }

        // list_dataG is cleared at the start of this method, so it holds only this attempt's
        // entries.
        initCom(list_dataG, view);
    }

    /**
     * Assembles the UserBid from the stored user id, the fixed app tag "ab-games", bid, the
     * selected date, name, the shown total and the session. If isValidString refuses any of the
     * checked values, call goes back to "no", the dialog hides and a toast ends the attempt.
     */
    private void initCom(ArrayList<Game> list_game, View view) {
        SharedPreferences sp = Validations.getSharedPreferences(TriplePattiGame.this);
        String idOff = sp.getString("sp_emp_id", null);
        // getSelectedItem returns null when the spinner has no items; the date check below then
        // refuses the bid.
        Object selectedDate = date_sp.getSelectedItem();
        String tBDate = selectedDate != null ? selectedDate.toString() : null;
        // The session is not part of the check below; place_bet_triple has already required one.
        String tType = getGameType();
        // The total sent is the screen text, such as "30.0", not a sum over list_game.
        String tBTotalAmount = totalEditText.getText().toString().trim();
        if (Validations.isValidString(idOff, "ab-games", bid, tBDate, name,tBTotalAmount)) {
            UserBid userBid = new UserBid();
            userBid.setList_game(list_game);
            userBid.setDp_id(idOff);
            userBid.setApp("ab-games");
            userBid.setGame_name(name);
            userBid.setTotal(tBTotalAmount);
            userBid.setBazar_name(bid);
            userBid.setDate(tBDate);
            userBid.setGame_type(tType);
            playCall(userBid, view);
        } else {
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(TriplePattiGame.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the bid. A non-null body goes to getJson, which decides between success and refusal;
     * every other outcome resets call to "no" and hides the dialog so the user can try again.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.i("onSuccess", response.body());

                            String jsonresponse = response.body();
                            try {
                                getJson(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The qualified name is needed here because the callback parameter
                            // named call hides the field.
                            TriplePattiGame.this.call = "no";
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
                                Toast.makeText(TriplePattiGame.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        TriplePattiGame.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(TriplePattiGame.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    TriplePattiGame.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "200" ends the flow in showEmptyDialog with the server's message. Any other code frees
     * the guard and empties all ten fields, which also runs onTextChanged and brings the total
     * back to 0.0, so the user starts again from an empty form.
     */
    private void getJson(String jsonresponse) {
        try {
            JSONObject jsonObj = new JSONObject(jsonresponse);
            if (jsonObj.optString("Code").equals("200")) {
                showEmptyDialog(jsonObj.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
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
                Toast.makeText(TriplePattiGame.this, "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // An unreadable reply also frees the guard and hides the dialog, but leaves the
            // entered amounts in place for another try.
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }
    }

    private void showPopUp(String message) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.my_dialogue, null);
        Button btClose = layout.findViewById(R.id.buttonOk);

        ImageView imageView = layout.findViewById(R.id.image_v_show_pop_up);
        TextView text = (TextView) layout.findViewById(R.id.success_text_dialogue);
        TextView msg = (TextView) layout.findViewById(R.id.text_success_id);
        text.setText("Triple Patti");

        msg.setVisibility(View.VISIBLE);
        msg.setText(message);

        btClose.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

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
        Toast.makeText(TriplePattiGame.this, message, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intExit = new Intent(TriplePattiGame.this, DashBoard.class);
                intExit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intExit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intExit);
            }
        }, 300);

    }

    /**
     * Open is checked first, so "Open" wins if both buttons report checked. Returns null when
     * neither is, for example after findSessionsByDate unchecks a session that is closed for the
     * chosen date.
     */
    private String getGameType() {
        String type = null;
        if (openRadioButton.isChecked()) {
            type = "Open";
        } else if (closeRadioButton.isChecked()) {
            type = "Close";
        }
        return type;
    }

    /**
     * Each setText runs onTextChanged, so input_a to input_j and price are already 0 when the
     * total is set to "0.0". The call guard and the date and session choices are left as they are.
     */
    public void clear_triple(View view) {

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
     * Refreshes the balance through the same path used at start, reading the user id from
     * preferences again so a value stored since then is used.
     */
    public void update (View view) {
        SharedPreferences sp = Validations.getSharedPreferences(TriplePattiGame.this);
        String idOff = sp.getString("sp_emp_id", null);
        getWallet(idOff);
    }


}
