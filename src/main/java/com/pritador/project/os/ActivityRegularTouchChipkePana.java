/*
 * Lets the user pick three-digit numbers as chips, type one amount that applies to each chosen
 * number, choose a date and an Open or Close session, and submit them together as one bid.
 * onCreate builds the API client and reads the intent extras, then starts three requests. The
 * wallet balance fills walletTextView, the dates fill the spinner, and the patti rows are written
 * to db through DBHelper. zero_tv uses the fixed panaList, while one_tv through nine_tv read rows
 * back from db, and every selected chip ends up in chipGroup_top. The text watcher and updateTotal
 * show the amount times the number of chips in that group. place_bet_single checks the balance and
 * the fields and builds a UserBid; playCall sends it, and getJson either closes the screen through
 * a dialog or resets it, with the call field blocking a second submission until a reply or error
 * arrives.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pritador.project.os.pojo.DataLin;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.JodiResponse;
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
 * Apart from the lifecycle and listener methods, the public methods each take a single View, which
 * is the signature Android requires for handlers named by android:onClick in a layout.
 */
public class ActivityRegularTouchChipkePana extends AppCompatActivity implements View.OnClickListener {

    /**
     * chipGroup_top holds every number currently selected; its child count multiplies the amount
     * for the total, and its chips become the bid entries. chipGroup0 to chipGroup9 hold the
     * numbers listed under each digit that are not selected.
     */
    ChipGroup chipGroup_top, chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9;
    private EditText amountEditText;
    /**
     * price keeps the last amount accepted by validateEdt in the text watcher, or 0 when the field
     * is cleared or rejected by isValidString; input_a is only used to carry that 0.
     */
    double input_a, price;
    LinearLayout linearLayout;
    TextView text_app;
    private String bid, open, close, name;
    private DBHelper db;
    /**
     * Submission guard holding "no" or "yes": place_bet_single sets it to "yes" before sending,
     * and each rejected or failed path sets it back to "no", so a second tap while a bid is in
     * flight does nothing.
     */
    String call = "no";
    /**
     * Fixed list of three-digit strings that zero_tv turns into chips. one_tv through nine_tv
     * load their digit's list into a list of their own.
     */
    private List<String> panaList = Arrays.asList("120", "123", "124", "125", "126", "127", "128", "129", "130", "134", "140",
            "145", "150", "156", "160", "167", "170", "178", "180", "189", "190", "230", "234", "235", "236", "237", "238", "239",
            "245", "256", "267", "278", "290", "345", "346", "347", "348", "349", "340", "289", "489", "390", "490", "356", "456", "367", "458",
            "378", "450", "389", "560", "589", "670", "590", "690", "457", "467", "459", "478", "569", "678", "679", "689", "789", "780", "790", "890",
            "567", "568", "578");
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Rebuilt from chipGroup_top on each submission, with one Game per selected chip, all carrying
     * the same amount.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    private Spinner date_spinner;
    private TextView walletTextView;
    TextView totalTextView;
    /**
     * Rows parsed from the getJodi reply in getSinglePatti; the same rows are written to db, and
     * the digit buttons query db rather than this list.
     */
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    /**
     * Date entries from getDates, each with two session type strings; findSessionsByDate scans it
     * whenever the spinner selection changes.
     */
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    private ArrayAdapter adapter;
    LinearLayout total_layout, linearLayout0, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9;

    /**
     * Hidden in onCreate and shown once any chip is selected; nothing in this class hides it
     * again.
     */
    View view_pf;
    PopupWindow popupWindow;
    ViewDialoque viewDialoque;
    private RetroApi retroApi;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton, closeRadioButton;
    private ArrayAdapter arrayAdapter;
    /**
     * Digit buttons that zero_tv through nine_tv disable after loading their chips, so a list
     * cannot be added twice.
     */
    TextView button, one, two, three, four, five, six, seven, eight, nine;
    int count0 = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0, count8 = 0, count9 = 0;
    /**
     * While true, setChips0's check listener returns before moving the chip. It starts true so
     * that setChecked(true) during the zero list load does not move each chip a second time, and
     * findChips0 sets it false once the load ends.
     */
    private boolean isChipCheckedIgnore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_chipke_pana);
        getSupportActionBar().hide();


        // The "sp_emp_id" value is the id sent for the wallet lookup here and, in
        // place_bet_single, the bid's dp_id.
        SharedPreferences shared = Validations.getSharedPreferences(this);
        String id_wallet = (shared.getString("sp_emp_id", null));
        shared.getString("sp_emp_name", null);
        // Created before initialize and getWallet, because getWallet shows this dialog and the
        // network callbacks hide it.
        viewDialoque = new ViewDialoque(this);
        // initialize must run first: initComponent immediately starts initDate and initCallSingle,
        // and both call methods on retroApi, which would still be null otherwise.
        initialize();
        initComponent();
        // The wallet request is asynchronous; walletTextView is filled later by sendToWallet when
        // the reply arrives.
        getWallet(id_wallet);

        initComponent();


        // The selection panel and the total stay hidden until a chip is selected or an amount is
        // typed.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);

        // Each spinner selection re-enables or disables the Open and Close buttons according to
        // the session types stored for that date.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item text is the date string put into the adapter by sendToDates, so it
                // matches getDate1 of the entry it came from.
                String item = parent.getItemAtPosition(position).toString();
                findSessionsByDate(datesResponses, item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

                // Whitespace-only text counts as empty here, which resets price to 0 and shows a
                // total of "0.0".
                if (!isEmpty(amountEditText)) {
                    String amount = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(amount)) {
                        if (Validations.validateEdt(amount)) {


                            // The total is built by adding the amount once per chip in
                            // chipGroup_top; for example, 10 with three selected chips shows 10,
                            // then 20, then 30. With no chips the loop never runs and the total
                            // text keeps its previous value.
                            int money = Integer.parseInt(amountEditText.getText().toString());
                            int total_price = 0;
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                total_price = total_price + money;
                                // money does not change between iterations, so every iteration
                                // takes the same branch as the first.
                                if (Validations.validateEdt(String.valueOf(money))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total_price));

                                } else {
                                    Toast.makeText(ActivityRegularTouchChipkePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();

                                }
                            }
                            // Only an amount that passed validateEdt reaches this line; a rejected
                            // amount leaves price at its previous value.
                            price = money;
                        } else {
                            // updateTotal recomputes the total from the same text without its own
                            // check, so the shown total still follows the typed amount.
                            Toast.makeText(ActivityRegularTouchChipkePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Reached when isValidString rejects the trimmed text; price drops to 0
                        // and the total shows "0.0".
                        input_a = 0;
                        price = input_a;
                        totalTextView.setText("0.0");
                    }
                } else {
                    input_a = 0;
                    price = input_a;
                    totalTextView.setText("0.0");
                }

            }

            @Override
            public void afterTextChanged(Editable sequence) {
            }


        });

    }


    /**
     * Recomputes the total from amountEditText and chipGroup_top after a chip is added, moved or
     * removed. For example, amount 50 with two selected chips shows 100. With no chips the loop is
     * skipped, so removing the last chip leaves the old total on screen, while price is still set
     * to the amount.
     */
    private void updateTotal() {

        // An empty or whitespace-only amount leaves the total and price unchanged.
        if (isEmpty(amountEditText)) return;

        int money = Integer.parseInt(amountEditText.getText().toString());
        int total256 = 0;

        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            total256 = total256 + money;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total256));

        }

        price = money;

    }

    /**
     * True when the text is empty after trimming, so "  " counts as empty.
     */
    private boolean isEmpty(EditText amountEditText) {
        return amountEditText.getText().toString().trim().length() > 0 ? false : true;
    }


    /**
     * Shown after a successful bid from getJson: it hides the progress dialog and shows the
     * server's message in a dialog that cannot be cancelled. The activity ends only when OK is
     * tapped.
     */
    private void showEmptyDialog(String lin) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView textView = dialogView.findViewById(R.id.txt_message);
        textView.setText(lin);
        TextView buttonOk = (TextView) dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The call guard is not reset on this path, because the activity is finishing.
                finish();
            }
        });
    }

    /**
     * Every entry whose date equals the selected item updates the buttons, so with duplicate dates
     * the last match wins, and with no match the buttons keep their previous state. A type equal
     * to the literal "NULL" disables and unchecks that button, so getGameType cannot return it;
     * any other value enables it in green without checking it.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {
        for (DatesResponse datesResponse : datesResponses) {
            // Dates are compared as exact strings, so the spinner text must match the server's
            // "date" value character for character.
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
     * The request starts only for an id that passes isValidString; otherwise no dialog is shown
     * and the wallet text keeps whatever the layout set.
     */
    private void getWallet(String id_wallet) {
        if (Validations.isValidString(id_wallet)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(id_wallet);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Fetches the balance as a raw string. onResponse hides the progress dialog first; a
     * successful reply with a body goes to wallet, and other replies try to show the "message"
     * field of the error body.
     */
    private void initCallWallet(String id) {
        try {
            Call<String> call = retroApi.getWallet(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String json = response.body();
                            try {

                                wallet(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // With no error body the parse uses "{}", so getString("message")
                                // below throws JSONException, which is caught, and no toast
                                // appears.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A non-2xx reply is expected to carry a JSON error body with a "message"
                        // field; any parse or read failure is caught and only logged.
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure only hides the dialog and logs, so walletTextView is not
                    // changed.
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose "Code" equals the string "200" and whose "data" holds the
     * balance. optString returns "" for a missing key, so a reply without "Code" takes the toast
     * branch, and a missing "data" reaches sendToWallet as "".
     */
    private void wallet(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optString("Code").equals("200")) {

                String data = jsonObject.optString("data");
                sendToWallet(data);
            } else {
                // When "message" is missing the toast shows an empty text.
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The text view is set before the check, so place_bet_single later parses whatever the server
     * sent. Only a value accepted by isValidString is also stored under "sp_wallet".
     */
    private void sendToWallet(String wallet_balance) {
        walletTextView.setText(wallet_balance);
        String wallet = "";
        if (Validations.isValidString(wallet_balance)) {
            SharedPreferences shared = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = shared.edit();
            wallet = wallet_balance;
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client1 = new OkHttpClient.Builder().
                addInterceptor(logging).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://betting-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client1);


        Retrofit retrofit = builder.build();
        // the pinned client is the one actually used for requests
        retrofit = SSLPinning.getRetrofit();
        // Every request in this class goes through retroApi, so this method must run before
        // initComponent and getWallet.
        retroApi = retrofit.create(RetroApi.class);
    }

    /**
     * Binds the views and reads the intent extras. Only when both name and bid pass isValidString
     * does it start loading dates and patti rows; otherwise it shows a toast, the spinner stays
     * empty, and the date in place_bet_single is null.
     */
    private void initComponent() {
        text_app = findViewById(R.id.text_v_game_app_single);
        linearLayout = findViewById(R.id.linear_oneS);
        date_spinner = findViewById(R.id.date_architectureS);

        walletTextView = findViewById(R.id.text_v_wallet_single_game);
        amountEditText = findViewById(R.id.amount_edt_single);
        radioGroup = findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);

        total_layout = findViewById(R.id.linear_total);
        closeRadioButton = findViewById(R.id.close_rd);
        // bid is shown in text_app, used to request dates, and sent as bazar_name; name is used to
        // request patti rows and sent as game_name.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        // Chips are added to and removed from this group at run time; its children are always Chip
        // instances, which place_bet_single relies on when it casts them.
        chipGroup_top = findViewById(R.id.group_top_chips);

        chipGroup0 = findViewById(R.id.group_chips_single_zero);
        chipGroup1 = findViewById(R.id.group_chips_single_one);
        chipGroup2 = findViewById(R.id.group_chips_single_two);
        chipGroup3 = findViewById(R.id.group_chips_single_three);
        chipGroup4 = findViewById(R.id.group_chips_single_four);
        chipGroup5 = findViewById(R.id.group_chips_single_five);
        chipGroup6 = findViewById(R.id.group_chips_single_six);
        chipGroup7 = findViewById(R.id.group_chips_single_seven);
        chipGroup8 = findViewById(R.id.group_chips_single_eight);
        chipGroup9 = findViewById(R.id.group_chips_single_nine);

        view_pf = findViewById(R.id.view_p);
        totalTextView = findViewById(R.id.total_tv_single);


        // This runs before onCreate adds the text watcher, so it does not touch price or the
        // total.
        amountEditText.setText("");


        button = findViewById(R.id.zero_button);
        one = findViewById(R.id.one_t);
        two = findViewById(R.id.two_t);
        three = findViewById(R.id.three_t);
        four = findViewById(R.id.four_t);
        five = findViewById(R.id.five_t);
        six = findViewById(R.id.six_t);
        seven = findViewById(R.id.seven_t);
        eight = findViewById(R.id.eight_t);
        nine = findViewById(R.id.nine_t);


        linearLayout0 = findViewById(R.id.linear0);
        linearLayout1 = findViewById(R.id.linear1);
        linearLayout2 = findViewById(R.id.linear2);
        linearLayout3 = findViewById(R.id.linear3);
        linearLayout4 = findViewById(R.id.linear4);
        linearLayout5 = findViewById(R.id.linear5);
        linearLayout6 = findViewById(R.id.linear6);
        linearLayout7 = findViewById(R.id.linear7);
        linearLayout8 = findViewById(R.id.linear8);
        linearLayout9 = findViewById(R.id.linear9);

        // Holds the patti rows written by getSinglePatti and read by one_tv through nine_tv.
        db = new DBHelper(this);

        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            // Both requests run at the same time, and their replies can arrive in any order:
            // initDate fills the date spinner, and initCallSingle refreshes the patti rows in db.
            initDate(bid);
            initCallSingle(name);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the patti rows for the game name; a successful reply goes to getSinglePatti. Error
     * replies hide the dialog and show the server's "message". onFailure only logs, so db keeps
     * its previous rows.
     */
    private void initCallSingle(String bids) {
        try {
            Call<String> call = retroApi.getJodi(bids);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    // The progress dialog was shown by getWallet; hiding it here can close it
                    // before the wallet reply arrives.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String json = response.body();
                            try {

                                getSinglePatti(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The table is emptied before the reply is checked. A non-"200" reply therefore leaves db with
     * no rows, and a parse error leaves only the rows saved before it, so any digit whose getPatti
     * result is empty gets the "Data Not Found!" toast. Each element of "data" must have "akda"
     * and "patti"; a missing key throws JSONException and stops the loop.
     */
    private void getSinglePatti(String json) {

        try {
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(json);
            // optString gives "" when "Code" is missing, so such a reply shows its message and
            // stores no rows.
            if (jsonObject.optString("Code").equals("200")) {
                list_single_patti.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                //looping through all the elements in json array
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse newsreveal = new JodiResponse();
                    //getting json object from the json array
                    JSONObject obj = jsonArray.getJSONObject(i);
                    newsreveal.setAkda(obj.getString("akda"));
                    newsreveal.setPatti(obj.getString("patti"));
                    db.savePatti(obj.getString("akda"), obj.getString("patti"));
                    list_single_patti.add(newsreveal);
                }
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one chip for the fixed zero list. With ischips false, the chip starts checked in
     * chipGroup_top, which is how findChips0 uses it. With true, it starts unchecked in
     * chipGroup0, which is how a selected chip's close icon gives the number back to the zero
     * group as a fresh chip.
     */
    private void setChips0(String pana, boolean ischips) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The close-icon listener is set on every check change, including the
                // setChecked(true) call below that runs while isChipCheckedIgnore is still true,
                // so chips from the first load can be closed.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing discards this chip, puts a new unchecked chip with the same text
                        // into chipGroup0, and recomputes the total.
                        chipGroup_top.removeView(chip);
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // During the first load this return keeps setChecked(true) from moving the chip;
                // the addView after it places the chip instead.
                if (isChipCheckedIgnore) {
                    return;
                }
                // move the chip between the selected group and its digit group
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // After the load, checking a chip moves it to chipGroup_top with a close icon, and
                // unchecking returns it to chipGroup0; the total is recomputed either way.
                if (b) {
                    chip.setCloseIconVisible(true);
                    chipGroup_top.addView(chip);
                } else {
                    chip.setCloseIconVisible(false);
                    chipGroup0.addView(chip);
                }

                view_pf.setVisibility(View.VISIBLE);
                updateTotal();


            }
        });

        if (ischips) {
            chipGroup0.addView(chip);

        } else {
            // setChecked runs before addView, while the chip has no parent, so the listener only
            // installs the close-icon handler and returns.
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }


    }

    /**
     * Requests the dates for the bid value; a successful reply is parsed by getData. On this
     * success path the progress dialog is not hidden here, and onFailure shows "Date Not Found!".
     */
    private void initDate(String game) {
        try {
            Call<String> call = retroApi.getDates(game);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Dates arrive independently of the wallet and patti replies, so the spinner
                    // may fill before or after them.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String json = response.body();
                            try {

                                getData(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularTouchChipkePana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * datesResponses is cleared before parsing, so a failed or non-"200" reply leaves no dates for
     * findSessionsByDate to match.
     */
    private void getData(String json) {
        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optString("Code").equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                //looping through all the elements in json array
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse newsreveal = new DatesResponse();
                    //getting json object from the json array
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Each element must carry "date", "game_type1" and "game_type2". A missing key
                    // stops parsing before sendToDates runs, so the spinner receives no new dates.
                    newsreveal.setDate1(obj.getString("date"));
                    newsreveal.setGameType1(obj.getString("game_type1"));
                    newsreveal.setGameType2(obj.getString("game_type2"));
                    datesResponses.add(newsreveal);

                }
                sendToDates(datesResponses);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies only the date strings, in server order, for the spinner. An empty list shows a toast
     * and leaves any previous adapter in place.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> dates = new ArrayList<>();
        if (datesResponses.size() > 0) {
            for (int i = 0; i < datesResponses.size(); i++) {
                dates.add(datesResponses.get(i).getDate1());
            }
            SeTDates(dates);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setting the adapter makes the spinner select its first date, so the listener from onCreate
     * runs findSessionsByDate for that date and sets the Open and Close buttons.
     */
    private void SeTDates(ArrayList<String> dates1) {
        arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_dropdown_item, dates1);

        arrayAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown);

        // attaching data adapter to spinner
        date_spinner.setAdapter(arrayAdapter);
    }


    @Override
    public void onClick(View view) {
        // Any clicked view is cast to Chip, so this only accepts chips; removing a chip that is
        // not in chipGroup0 has no effect.
        Chip chip = (Chip) view;
        chipGroup0.removeView(chip);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Puts every number of the fixed list straight into chipGroup_top as selected chips and shows
     * linearLayout0. The button is then disabled, so the list cannot be added twice.
     */
    public void zero_tv(View view) {
        if (panaList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            // After this call isChipCheckedIgnore is false, so later taps on these chips move them
            // between groups.
            findChips0(panaList, "0");
            button.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips0(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips0(s, false);
        }
        // Cleared only after every chip is placed, so none of the setChecked(true) calls in
        // setChips0 moves its chip.
        isChipCheckedIgnore = false;
    }


    /**
     * Reads the rows for "1" from db, so it depends on getSinglePatti having stored them. Before
     * that reply arrives, or after it fails, the list is empty, the toast shows, and the button
     * stays enabled for another try.
     */
    public void one_tv(View view) {
        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            // Disabled only after a non-empty load, so the same numbers are never added to
            // chipGroup1 twice.
            one.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips1(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips1(s);
        }
    }

    /**
     * Unlike the zero chips, these start unchecked in chipGroup1. Any check change, on or off,
     * moves the chip to the end of chipGroup_top, so once selected it stays selected until its
     * close icon removes it.
     */
    private void setChips1(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // The chip has just been detached, so this addView does not fail because of an
                // existing parent; a chip already in chipGroup_top simply moves to its end.
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing drops the chip entirely; the number returns only through another
                        // load, which one_tv blocks by disabling its button.
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });
    }


    /**
     * Same flow as one_tv for the rows of "2", filling chipGroup2 under linearLayout2.
     */
    public void two_tv(View view) {
        List<String> panaList = db.getPatti("2");
        if (panaList.size() > 0) {
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList, "2");
            two.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips2(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips2(s);
        }
    }

    /**
     * Same chip behaviour as setChips1: an unchecked chip in chipGroup2 moves to chipGroup_top on
     * any check change and is discarded by its close icon.
     */
    private void setChips2(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });
    }

    /**
     * Same flow as one_tv for the rows of "3"; an empty result keeps the button enabled.
     */
    public void three_tv(View view) {
        List<String> panaList = db.getPatti("3");
        if (panaList.size() > 0) {
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList, "3");
            three.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips3(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips3(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup3.
     */
    private void setChips3(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup3.addView(chip);

        chipGroup3.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    /**
     * Same flow as one_tv for the rows of "4".
     */
    public void four_tv(View view) {
        List<String> panaList = db.getPatti("4");
        if (panaList.size() > 0) {
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList, "4");
            four.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips4(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips4(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup4.
     */
    private void setChips4(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup4.addView(chip);

        chipGroup4.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });

    }

    /**
     * Same flow as one_tv for the rows of "5".
     */
    public void five_tv(View view) {
        List<String> panaList = db.getPatti("5");
        if (panaList.size() > 0) {
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList, "5");
            five.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips5(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips5(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup5.
     */
    private void setChips5(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    /**
     * Same flow as one_tv for the rows of "6".
     */
    public void six_tv(View view) {
        List<String> panaList = db.getPatti("6");
        if (panaList.size() > 0) {
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList, "6");
            six.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips6(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips6(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup6.
     */
    private void setChips6(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    /**
     * Same flow as one_tv for the rows of "7".
     */
    public void seven_tv(View view) {
        List<String> panaList = db.getPatti("7");
        if (panaList.size() > 0) {
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList, "7");
            seven.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips7(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips7(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup7.
     */
    private void setChips7(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    /**
     * Same flow as one_tv for the rows of "8".
     */
    public void eight_tv(View view) {
        List<String> panaList = db.getPatti("8");
        if (panaList.size() > 0) {
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList, "8");
            eight.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips8(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips8(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup8.
     */
    private void setChips8(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    /**
     * Same flow as one_tv for the rows of "9".
     */
    public void nine_tv(View view) {
        List<String> panaList = db.getPatti("9");
        if (panaList.size() > 0) {
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList, "9");
            nine.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    private void findChips9(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            String s = panaList.get(i);
            setChips9(s);
        }
    }

    /**
     * Same chip behaviour as setChips1, starting in chipGroup9.
     */
    private void setChips9(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                updateTotal();

                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });

            }
        });

    }

    public void place_bet_single(View view) {
        // The wallet text comes from the server's "data" field; if it is not a number the bid
        // stops with a toast. The total text is either a sum or "0.0".
        Double walletB;
        try {
            walletB = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The balance check uses the displayed total, while the total actually sent is recomputed
        // from the chips below.
        Double insuf = (Double.parseDouble(totalTextView.getText().toString()));

        // Only a total above the balance is refused. For example, wallet 100 with total 100
        // passes, and total 101 is rejected.
        if (insuf > walletB) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (amountEditText.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else
        {if (call == "no") {
            // The guard is set before any further validation; each later rejection sets it back to
            // "no" and hides the dialog again.
            call = "yes";
            viewDialoque.showDialog();
            if (!isEmpty(amountEditText)) {
                // Every selected chip is bid with this same trimmed amount.
                int money = Integer.parseInt(amountEditText.getText().toString().trim());
                if (Validations.validateEdt(String.valueOf(money))) {
                    Object selectedDate = date_spinner.getSelectedItem();
                    String date = selectedDate != null ? selectedDate.toString() : null;
                    SharedPreferences shared = Validations.getSharedPreferences(this);
                    String id_game = (shared.getString("sp_emp_id", null));
                    // getGameType returns null when neither radio button is checked. The "NULL"
                    // comparison mirrors the literal the server uses to mark an unavailable type
                    // in findSessionsByDate.
                    String gameType = getGameType();
                    if (Validations.isValidString(gameType) && !gameType.equals("NULL")) {
                        int total256 = 0;

                        // Cleared so that a retry after a rejected reply does not resend the
                        // entries from the first attempt.
                        list_dataG.clear();
                        // For example, amount 20 with chips "123", "456" and "789" gives three
                        // entries of 20 and total256 = 60, which is sent as the total. total256
                        // grows for every chip, even one whose text fails isValidString and gets
                        // no entry.
                        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                            Game game = new Game();
                            DataF dataF = new DataF();

                            String game_var_256 = ((Chip) chipGroup_top.getChildAt(i)).getText().toString().trim();

                            total256 = total256 + money;
                            if (Validations.isValidString(game_var_256)) {
                                if (Validations.validateEdt(String.valueOf(money))) {
                                    dataF.setGame(game_var_256);
                                    dataF.setMoney(String.valueOf(money));
                                    game.setDataF(dataF);
                                    list_dataG.add(game);
                                } else {
                                    Toast.makeText(ActivityRegularTouchChipkePana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                list_dataG.remove(game);
                            }
                        }

                        // date is null when the spinner has no item, which happens when no dates
                        // were loaded.
                        if (Validations.isValidString(date)) {
                            // The total, not the single amount, is checked here, so with no chips
                            // total256 is 0 and goes through validateEdt as "0".
                            if (Validations.validateEdt(String.valueOf(total256))) {
                                UserBid userBid = new UserBid();
                                userBid.setList_game(list_dataG);
                                userBid.setDp_id(id_game);
                                userBid.setApp("ab-games");
                                userBid.setGame_name(name);
                                userBid.setTotal(String.valueOf(total256));
                                userBid.setBazar_name(bid);
                                userBid.setDate(date);
                                userBid.setGame_type(gameType);
                                // The request runs asynchronously; the guard stays "yes" and the
                                // dialog stays up until playCall's callback resolves it.
                                playCall(userBid, view);
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                }
            } else {
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_LONG).show();
            }
        }}
    }



    /**
     * Posts the bid. A successful reply with a body goes to getJson, which decides whether the
     * screen closes; the other paths set the guard back to "no" and hide the dialog so the user
     * can try again.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String json = response.body();
                            try {

                                getJson(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ActivityRegularTouchChipkePana.this.call = "no";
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
                                Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ActivityRegularTouchChipkePana.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularTouchChipkePana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityRegularTouchChipkePana.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "200" means the bid was accepted: showEmptyDialog shows the server's message and closes
     * the screen on OK. Any other code resets the guard, clears the amount, list and total, and
     * shows the message. Clearing amountEditText also runs the text watcher, which sets price to 0
     * and the total to "0.0", while the selected chips stay in place.
     */
    private void getJson(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optString("Code").equals("200")) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            // A reply that is not valid JSON only resets the guard and hides the dialog, so the
            // form stays as it was.
            call = "no";
            viewDialoque.hideDialog();
            e.printStackTrace();
        }

    }

    /**
     * Shows mess in a popup centred in the window that holds linearLayout1. Its close button
     * dismisses the popup and calls initClear, which ends the screen.
     */
    private void showPopUp(String mess, DataLin dataLin) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_window, null);

        Button closePopupBtn = (Button) customView.findViewById(R.id.closePopupBtn);
        TextView text = (TextView) customView.findViewById(R.id.pop_uptext);
        text.setText(mess);


        //instantiate popup window

        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //display the popup window

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);


        //close the popup window on button click

        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(mess);
            }
        });

    }

    /**
     * Shows the message and finishes the activity 300 ms later. new Handler() binds to the calling
     * thread's looper, which is the main thread when this runs from a click.
     */
    private void initClear(String message) {
        Toast.makeText(ActivityRegularTouchChipkePana.this, message, Toast.LENGTH_SHORT).show();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    /**
     * Open is tested first, and null is returned when neither button is checked; place_bet_single
     * turns that null into "Please Select Open Or Close!". findSessionsByDate unchecks any button
     * it disables, so a session marked "NULL" is not returned.
     */
    private String getGameType() {
        String gameType;
        if (openRadioButton.isChecked()) {
            gameType = "Open";
            return gameType;
        } else if (closeRadioButton.isChecked()) {
            gameType = "Close";
            return gameType;
        }

        return null;
    }

    /**
     * Repeats the wallet refresh from onCreate using the stored "sp_emp_id"; with no stored id
     * nothing is requested.
     */
    public void update(View v) {
        SharedPreferences shared = Validations.getSharedPreferences(this);
        String id_wallet = (shared.getString("sp_emp_id", null));
        getWallet(id_wallet);
    }

    /**
     * Clearing the field runs the text watcher, which sets price to 0 and shows "0.0" as the
     * total.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }
}
