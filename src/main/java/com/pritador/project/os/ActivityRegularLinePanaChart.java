/*
 * Runs a betting screen where the user picks three-digit entries as chips, enters one amount per
 * chip, chooses a date and an Open or Close session, and posts the bid. onCreate builds retroApi,
 * binds the views, and starts the wallet, dates and patti requests. The dates reply fills
 * date_spinner, and each date row decides which session radio button is enabled. The patti reply
 * is stored through DBHelper and read back by one_tv to nine_tv, while zero_tv uses the fixed
 * panaList. Picked chips sit in chipGroup_top, whose child count times the amount gives the total
 * that place_bet_single sends, with the call field blocking a second send while one is pending.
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
 * The public methods that take a single View (zero_tv to nine_tv, place_bet_single, update, back,
 * clear_text_single) have the signature Android uses for onClick handlers named in a layout. Every
 * network reply arrives on the main thread and updates these views directly.
 */
public class ActivityRegularLinePanaChart extends AppCompatActivity implements View.OnClickListener{

    /**
     * Handles a click on a chip that has this activity as its click listener. It removes that chip
     * from chipGroup0.
     */
    @Override
    public void onClick(View v) {

        // The cast throws ClassCastException if this listener is ever attached to a view that is
        // not a Chip.
        Chip chip = (Chip) v;
        chipGroup0.removeView(chip);
    }
    /**
     * chipGroup_top holds the chips the user has picked, and its child count is the number of
     * entries in the bid and the multiplier for every total. chipGroup0 to chipGroup9 hold the
     * unpicked chips of each row.
     */
    ChipGroup chipGroup_top, chipGroup0, chipGroup1, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, chipGroup7, chipGroup8, chipGroup9;
    private Spinner date_spinner;
    private TextView walletTextView;
    private EditText amountEditText;
    private RadioGroup radioGroup;
    private RadioButton openRadioButton;
    private RadioButton closeRadioButton;
    /**
     * Progress dialog that is shown before a request and hidden in that request's callbacks or on
     * a failed validation in place_bet_single.
     */
    ViewDialoque viewDialoque;
    LinearLayout linearLayout, total_layout, linearLayout1, linearLayout0, linearLayout2, linearLayout3, linearLayout4,linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9;
    private RetroApi retroApi;
    /**
     * Read from Intent extras in initComponent. bid is shown as the title, used to request dates
     * and sent as bazar name; name selects the patti list and is sent as game name.
     */
    private String bid, name, open, close;
    TextView text_app, button,one,two, three, four, five, six, seven, eight, nine, totalTextView;
    private ArrayAdapter adapter;
    private ArrayAdapter arrayAdapter;
    /**
     * Preset list of 50 entries that zero_tv turns into chips. one_tv through nine_tv read
     * database results into lists of their own.
     */
    private List<String> panaList = Arrays.asList("100", "290", "380", "470", "560", "110", "129", "138", "147", "156", "256",
            "247", "238", "229", "120", "356", "347", "239", "338", "130", "456", "447", "348", "249", "140", "150", "259"
            , "358", "457", "556", "160", "269", "368", "467", "566", "170", "279", "378", "477", "567", "180", "289", "388", "478", "568"
            , "190", "299", "389", "479", "569");

    /**
     * list_dataG is rebuilt from chipGroup_top on each bet. list_single_patti mirrors the rows
     * stored by getSinglePatti. datesResponses holds the parsed date rows that findSessionsByDate
     * searches.
     */
    private ArrayList<String> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    private ArrayList<Game> list_dataG = new ArrayList<>();
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    View view_pf;

    private DBHelper db;
    /**
     * Send guard for place_bet_single: "no" while no bid request is pending, "yes" from the moment
     * a bid starts until a callback or a failed check sets it back.
     */
    String call = "no";
    PopupWindow popupWindow;

    /**
     * Each rowN_tv handler increments its own counter by one when it finds data for that row.
     */
    int count0 = 0;
    int count1 = 0;
    int count2 = 0;
    int count3 = 0;
    int count4 = 0;
    int count5 = 0;
    int count6 = 0;
    int count7 = 0;
    int count8 = 0;
    int count9 = 0;
    /**
     * price keeps the last whole amount parsed from amountEditText; input_a is set to 0.0, and
     * copied to price, when the amount is empty or fails isValidString.
     */
    double input_a, price;

    /**
     * Sets up the screen and starts the startup requests. emp_id comes from shared preferences and
     * may be null, in which case getWallet decides through isValidString whether to send the
     * wallet request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_pana_chart);
        getSupportActionBar().hide();
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String emp_id = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        viewDialoque = new ViewDialoque(this);
        // initialize must run before initComponent, because initComponent starts the dates and
        // patti requests through retroApi.
        initialize();
        initComponent();
        getWallet(emp_id);
        initComponent();
        // The selection area and the total stay hidden until the first chip is added to
        // chipGroup_top.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);

        // Choosing a date looks up that date's row and enables or disables the Open and Close
        // buttons from its two game types.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String value_data = parent.getItemAtPosition(position).toString();
                findSessionsByDate(datesResponses, value_data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Recomputes the total on every edit of the amount field.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only text counts as empty here and resets the total label to "0.0",
                // which place_bet_single later parses as a double.
                if (!isEmpty(amountEditText)) {
                    String responseValue_n = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(responseValue_n)) {
                        boolean checkMrp = Validations.validateEdt(responseValue_n);
                        if (checkMrp) {
                            // parseInt throws on text that is not a whole number, so this relies
                            // on validateEdt having accepted the text first. Example: amount "10"
                            // with 3 chips in chipGroup_top adds 10 three times and shows 30.
                            int number = Integer.parseInt(amountEditText.getText().toString());
                            int total = 0;
                            // With no chips in chipGroup_top the loop body does not run, so the
                            // total label keeps whatever it showed before while price is still
                            // updated.
                            for (int i3 = 0; i3 < chipGroup_top.getChildCount(); i3++) {
                                total += number;
                                // number does not change inside the loop, so every pass gets the
                                // same validateEdt result as the check above.
                                checkMrp = Validations.validateEdt(String.valueOf(number));
                                if (checkMrp) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total));
                                } else {
                                    Toast.makeText(ActivityRegularLinePanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    // After the warning, updateTotal recomputes the label from the
                                    // current amount and chip count.
                                    updateTotal();
                                }
                            }
                            price = number;
                        } else {
                            Toast.makeText(ActivityRegularLinePanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Text that fails isValidString zeroes the stored amount and shows "0.0"
                        // as the total.
                        input_a = 0.0;
                        price = input_a;
                        totalTextView.setText("0.0");
                    }
                } else {
                    input_a = 0.0;
                    price = input_a;
                    totalTextView.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sets the total label to the amount times the number of chips in chipGroup_top, e.g. amount
     * 20 with 4 chips gives "80". It returns without changes on an empty amount, and with no chips
     * the label keeps its old value because the loop body does not run.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) return;
        // Throws NumberFormatException if the field holds text that is not a whole number.
        int number = Integer.parseInt(amountEditText.getText().toString());
        int total = 0;
        for (int i3 = 0; i3 < chipGroup_top.getChildCount(); i3++) {
            total += number;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total));
        }
        price = number;

    }

    /**
     * Trims first, so a field holding only spaces is treated as empty.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Shown after a bid reply with Code "200". The dialog cannot be cancelled, so its OK button is
     * the only way out, and it also finishes the activity.
     */
    private void showEmptyDialog(String message) {

        // The progress dialog from place_bet_single is still open at this point, so it is hidden
        // before the result dialog appears.
        viewDialoque.hideDialog();
        final ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate
                (R.layout.thank_you_dialog, viewGroup, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView textM = dialogView.findViewById(R.id.txt_message);
        textM.setText(message);

        dialogView.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();

            }
        });
    }

    /**
     * Applies every row whose date equals the selected text, so with duplicate dates the last
     * match decides. If no row matches, both buttons keep their previous state.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String name) {

        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(name)) {

                // The literal text "NULL" as a game type marks that session as closed for the
                // date; unchecking the button keeps getGameType from returning a closed session.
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
     * Fetches the balance only when the id passes isValidString; otherwise the wallet text is left
     * as it is. The progress dialog is shown before the request and hidden in onResponse
     * or onFailure.
     */
    private void getWallet(String id) {

        // The progress dialog is shown only when the request is actually sent, and the callbacks
        // hide it.
        boolean checkMrp = Validations.isValidString(id);
        if (checkMrp) {
            try {
                viewDialoque.showDialog();
                initCallWallet(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initCallWallet(String id) {

        try {
            // The Retrofit callback runs on the main thread, so the views can be updated directly.
            // Any HTTP response or a failure hides the progress dialog.
            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is hidden first, so every HTTP outcome below leaves it closed.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        // A successful status with a null body falls to the error branch, which
                        // reads a "message" from the error body.
                        if (response.body() != null) {
                            String responseValue = response.body();
                            try {
                                wallet(responseValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // With no error body the fallback "{}" has no "message" key, so
                                // getString below throws JSONException, which is caught and
                                // logged.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularLinePanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A non-2xx status shows the server's "message" from the error body as a
                        // toast; a missing or non-JSON body only logs the exception.
                        viewDialoque.hideDialog();

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularLinePanaChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * Expects a JSON reply whose "Code" is the string "200" and whose "data" holds the balance.
     * optString returns an empty string for a missing key, so a reply without "Code" counts as
     * failure and shows its "message".
     */
    private void wallet(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean code = jsonObject.optString("Code").equals("200");
            if (code) {
                sendToWallet(jsonObject.optString("data"));

            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is set before validation, so a value that isValidString rejects is still shown.
     * place_bet_single later parses this label as the balance, and only a valid value is stored
     * under "sp_wallet".
     */
    private void sendToWallet(String res) {
        walletTextView.setText(res);
        boolean ssWallet = Validations.isValidString(res);
        if (ssWallet) {
            SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
            editor.putString("sp_wallet", res);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every request in this class goes through this retroApi, built from the Retrofit instance
        // that SSLPinning returns.
        retroApi = SSLPinning
                .getRetrofit()
                .create(RetroApi.class);

    }

    /**
     * Binds the views, reads the Intent extras and creates the database helper. Then, when name
     * and bid pass validation, it shows bid as the title and starts the dates request for bid and
     * the patti request for name.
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
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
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
        // Clearing the amount fires the TextWatcher, which resets the total label to "0.0".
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
        // db is created before the requests are sent, because the patti reply writes its rows
        // through it.
        db = new DBHelper(this);
        // Both extras must pass; otherwise no dates or patti are requested and the spinner and
        // rows stay empty.
        boolean checkName = Validations.isValidString(name, bid);
        if (checkName) {
            text_app.setText(bid);
            initDate(bid);
            initCallSingle(name);

        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the patti list for this game name. A reply goes to getSinglePatti; failures are
     * shown as toasts from the error body, and onFailure only logs.
     */
    private void initCallSingle(String name) {

        try {
            retroApi.getJodi(name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responseValue = response.body();
                            try {
                                getSinglePatti(responseValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularLinePanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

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
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularLinePanaChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * Empties the stored patti table before parsing, so each reply replaces the old rows. A
     * non-200 reply leaves the table empty, and the row buttons then report "Data Not Found!".
     */
    private void getSinglePatti(String response) {
        try {
            db.deletTableP();
            JSONObject jsonObject = new JSONObject(response);
            boolean code = jsonObject.optString("Code").equals("200");
            if (code) {
                list_single_patti.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Rows are saved one by one, so a JSONException part way through keeps the rows
                // saved up to that point.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse games = new JodiResponse();
                    JSONObject object = jsonArray.getJSONObject(i);
                    games.setAkda(object.getString("akda"));
                    games.setPatti(object.getString("patti"));
                    // Each row is stored under its "akda" value, which one_tv to nine_tv later
                    // pass to db.getPatti as "1" to "9".
                    db.savePatti(object.getString("akda"), object.getString("patti"));
                    list_single_patti.add(games);
                }
            } else {

                Toast.makeText(ActivityRegularLinePanaChart.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates one chip for the row 0 list. With addFlag true the chip is placed unchecked in
     * chipGroup0; with addFlag false it is created checked in chipGroup_top, which is how
     * findChips0 adds all of panaList at once.
     */
    private void setChips0(String pana, boolean addFlag) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        // The chip was just created and has no parent yet, so this removeView finds nothing to
        // remove.
        chipGroup0.removeView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The close icon drops this chip from the selection and puts a new unchecked chip
                // with the same text into chipGroup0, so the pana can be picked again. The old
                // chip object is discarded.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        // Runs after findChips0 has cleared isChipCheckedIgnore, so the
                        // replacement chip's own listener moves it on later taps.
                        setChips0(chip.getText().toString(), true);
                        updateTotal();

                    }
                });
                // While findChips0 is still adding chips, setChecked(true) at creation reaches
                // this point; returning here leaves the placement to the addFlag branch below. The
                // close-icon listener above is still attached first.
                if (isChipCheckedIgnore) return;
                // A view can have only one parent and addView throws IllegalStateException for an
                // attached child, so the chip is detached before it moves.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Checked chips go to the selection with a close icon; unchecked ones go back to
                // row 0. Example: with amount 10, picking a fifth chip moves it up and updateTotal
                // shows 50.
                if (isChecked) {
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
        // zero_tv always reaches this method with addFlag false; the true case is used only by the
        // close-icon handler.
        if (addFlag) {
            chipGroup0.addView(chip);
        } else {
            // New chip is automatically checked.
            chip.setChecked(true);
            // Show close icon which was hidden when unchecked
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }
    }

    /**
     * Requests the available dates for this bazar name. A reply goes to getData, which fills the
     * spinner; onFailure shows "Date Not Found!".
     */
    private void initDate(String bazarName) {

        try {
            retroApi.getDates(bazarName).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // The progress dialog is not hidden on success; the wallet and patti callbacks
                    // handle it.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responseValue = response.body();
                            try {
                                getData(responseValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularLinePanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularLinePanaChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularLinePanaChart.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears datesResponses before parsing, so a failed or non-200 reply leaves no dates to match
     * in findSessionsByDate. A JSONException part way through keeps the rows parsed so far but
     * skips sendToDates.
     */
    private void getData(String response) {

        try {
            datesResponses.clear();
            JSONObject jsonObject = new JSONObject(response);
            boolean code = jsonObject.optString("Code").equals("200");
            if (code) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse responses = new DatesResponse();
                    JSONObject object = jsonArray.getJSONObject(i);
                    responses.setDate1(object.getString("date"));
                    responses.setGameType1(object.getString("game_type1"));
                    responses.setGameType2(object.getString("game_type2"));

                    datesResponses.add(responses);
                }
                // Only reached when the whole array parsed; an empty array leads to the "Date Not
                // Found!" toast in sendToDates.
                sendToDates(datesResponses);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the date text of each row, in reply order, into the list the spinner shows.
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
     * Setting the adapter selects the first date, which triggers onItemSelected and so
     * findSessionsByDate for that date.
     */
    private void SeTDates(ArrayList<String> datesResponses) {
        arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, datesResponses);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

    /**
     * Closes the screen without sending anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Fills row 0 from the fixed panaList rather than the database, adding every entry straight
     * into chipGroup_top. The button is disabled afterwards, so the rows are not added twice.
     */
    public void zero_tv(View view) {

        if (panaList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaList, "0");
            button.setEnabled(false);
        } else {

            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * isChipCheckedIgnore is cleared only after every chip is placed, so from then on a checked
     * change on any row 0 chip moves it between chipGroup0 and chipGroup_top.
     */
    private void findChips0(List<String> panaList, String digit) {
        for (int i = 0; i < panaList.size(); i++) {
            setChips0(panaList.get(i), false);
        }
        isChipCheckedIgnore = false;
    }

    /**
     * Starts true so the setChecked(true) calls made while findChips0 builds the chips do not move
     * them; findChips0 sets it to false once it finishes.
     */
    private boolean isChipCheckedIgnore = true;

    /**
     * Loads the stored patti for "1" and fills row 1. On success the row button is disabled so the
     * row is filled once; on an empty list only a toast is shown and the button stays enabled.
     */
    public void one_tv(View view) {
        List<String> panaList = db.getPatti("1");
        if (panaList.size() > 0) {
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaList, "1");
            one.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Adds one unchecked chip per stored entry, in list order.
     */
    private void findChips1(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips1(panaList.get(i));
        }

    }

    /**
     * For rows 1 to 9, the chips start unchecked in their own group. Any checked change, on or
     * off, moves the chip into chipGroup_top. The close icon removes it from the selection without
     * returning it to its row, and the total is recomputed at both steps.
     */
    private void setChips1(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The chip is attached to chipGroup1 or chipGroup_top, and addView throws for an
                // attached child, so it is detached first.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                // Each checked change sets a new close listener; removing the chip from
                // chipGroup_top is enough to drop it from the bid, since the bid and total read
                // only that group.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });

    }

    /**
     * Same as one_tv, for the rows stored under "2", chipGroup2 and the two button.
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

    /**
     * Adds one unchecked chip per stored entry for row 2, in list order.
     */
    private void findChips2(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips2(panaList.get(i));
        }
    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup2. A checked change in either
     * direction moves it into chipGroup_top.
     */
    private void setChips2(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "3", chipGroup3 and the three button.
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

    /**
     * Adds one unchecked chip per stored entry for row 3, in list order.
     */
    private void findChips3(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips3(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup3.
     */
    private void setChips3(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "4", chipGroup4 and the four button.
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

    /**
     * Adds one unchecked chip per stored entry for row 4, in list order.
     */
    private void findChips4(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips4(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup4.
     */
    private void setChips4(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "5", chipGroup5 and the five button.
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

    /**
     * Adds one unchecked chip per stored entry for row 5, in list order.
     */
    private void findChips5(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips5(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup5.
     */
    private void setChips5(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "6", chipGroup6 and the six button.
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

    /**
     * Adds one unchecked chip per stored entry for row 6, in list order.
     */
    private void findChips6(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips6(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup6.
     */
    private void setChips6(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "7", chipGroup7 and the seven button.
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

    /**
     * Adds one unchecked chip per stored entry for row 7, in list order.
     */
    private void findChips7(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips7(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup7.
     */
    private void setChips7(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "8", chipGroup8 and the eight button.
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

    /**
     * Adds one unchecked chip per stored entry for row 8, in list order.
     */
    private void findChips8(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips8(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup8.
     */
    private void setChips8(String pana) {
        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Same as one_tv, for the rows stored under "9", chipGroup9 and the nine button.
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

    /**
     * Adds one unchecked chip per stored entry for row 9, in list order.
     */
    private void findChips9(List<String> panaList, String digit) {

        for (int i = 0; i < panaList.size(); i++) {
            setChips9(panaList.get(i));
        }

    }

    /**
     * Same as setChips1, except that the chip starts in chipGroup9.
     */
    private void setChips9(String pana) {

        final Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        // ATTENTION: setting checkable to false will prevent the chip to be selected
        //  as a choice chip
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));

        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();

                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chipGroup_top.removeView(chip);
                        updateTotal();
                    }
                });
            }
        });
    }

    /**
     * Checks the balance, amount, date and session, builds one entry per chip in chipGroup_top and
     * hands a UserBid to playCall. Each failed check after the guard resets call to "no" and hides
     * the dialog, so the user can try again.
     */
    public void place_bet_single(View view) {
        // The wallet label comes from sendToWallet; if it is not a number the bid stops with a
        // toast. The total label must hold an integer string or "0.0", otherwise parseDouble
        // throws.
        Double wallet;
        try {
            wallet = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityRegularLinePanaChart.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double total_f = Double.parseDouble(totalTextView.getText().toString());
        // A total equal to the balance is allowed; only a larger one is refused; e.g.
        // wallet 100 allows a total of 100 and refuses 105.
        if (total_f > wallet) {
            Toast.makeText(ActivityRegularLinePanaChart.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (amountEditText.getText().toString().equals("")) {
            Toast.makeText(ActivityRegularLinePanaChart.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else if (call == "no") {
            call = "yes";
            viewDialoque.showDialog();
            if (!isEmpty(amountEditText)) {
                String responseValue_n = amountEditText.getText().toString().trim();
                // Throws NumberFormatException if the trimmed amount is not a whole number.
                int number = Integer.parseInt(responseValue_n);
                boolean checkMrp = Validations.validateEdt(String.valueOf(number));
                if (checkMrp) {
                    // The spinner has no selected item before the dates reply arrives, so date_t
                    // is then null and the bid stops with "Fields Should be not empty!".
                    Object selectedDate = date_spinner.getSelectedItem();
                    String date_t = selectedDate != null ? selectedDate.toString() : null;
                    SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
                    String emp_id = sharedPreferences.getString("sp_emp_id", null);
                    // null when neither session button is checked, which fails isValidString and
                    // gives "Please Select Open Or Close!".
                    String typeGame = getGameType();
                    if (Validations.isValidString(typeGame)) {
                        if (!typeGame.equals("NULL")) {
                            int total = 0;
                            list_dataG.clear();
                            // One Game per chip, each carrying the chip text and the same amount.
                            // Example: 3 chips at amount 10 give three entries with money "10" and
                            // a total of 30.
                            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                                final Game game = new Game();
                                final DataF dataF = new DataF();

                                String responseValue = ((Chip) chipGroup_top.getChildAt(i)).getText().toString().trim();

                                total += number;

                                boolean checkDis = Validations.isValidString(responseValue);
                                if (checkDis) {
                                    checkMrp = Validations.validateEdt(String.valueOf(number));
                                    if (checkMrp) {
                                        dataF.setGame(responseValue);
                                        dataF.setMoney(String.valueOf(number));
                                        game.setDataF(dataF);
                                        // list_dataG is cleared before this loop, so only the
                                        // current selection is sent.
                                        list_dataG.add(game);
                                    } else {
                                        Toast.makeText(ActivityRegularLinePanaChart.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    list_dataG.remove(game);
                                }
                            }
                            boolean checkDate = Validations.isValidString(date_t);
                            if (checkDate) {
                                // total is the amount times the chip count, so with no chips it is
                                // 0 and goes to the validateEdt check like any other total.
                                if (Validations.validateEdt(String.valueOf(total))) {
                                    final UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(emp_id);
                                    userBid.setApp("ab-games");
                                    userBid.setGame_name(name);
                                    userBid.setTotal(String.valueOf(total));
                                    userBid.setBazar_name(bid);
                                    userBid.setDate(date_t);
                                    userBid.setGame_type(typeGame);
                                    // call stays "yes" and the dialog stays open here; playCall's
                                    // callbacks or getJson set them back.
                                    playCall(userBid, view);
                                } else {
                                    call = "no";
                                    viewDialoque.hideDialog();
                                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please Select Open Or Close!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the bid. A reply that passes the HTTP status check goes to getJson, which either
     * finishes the screen or resets the form. onFailure resets the flag and hides the dialog.
     */
    private void playCall(UserBid userBid, View view) {

        try {
            // A reply with a body goes to getJson, which owns the reset of call and the dialog for
            // that case; the other branches reset them here.
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responseValue = response.body();
                            try {
                                getJson(responseValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ActivityRegularLinePanaChart.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // With no error body the fallback "{}" has no "message", so
                                // getString below throws JSONException, which is caught and
                                // logged.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularLinePanaChart.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        ActivityRegularLinePanaChart.this.call = "no";
                        viewDialoque.hideDialog();

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularLinePanaChart.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityRegularLinePanaChart.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Code "200" the result dialog is shown and its OK button finishes the screen, so call
     * stays "yes" until then. Otherwise the amount, entry list and total are reset, while the
     * chips stay in chipGroup_top for another try.
     */
    private void getJson(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            boolean code = jsonObject.optString("Code").equals("200");
            if (code) {
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the amount also fires the TextWatcher, which sets the total label to
                // "0.0".
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ActivityRegularLinePanaChart.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            call = "no";
            viewDialoque.hideDialog();
            e.printStackTrace();
        }

    }

    /**
     * Shows a message in a popup centred in the window that holds linearLayout1; its close button
     * dismisses it and calls initClear with the same message.
     */
    private void showPopUp(final String message, DataLin heroList) {

        LayoutInflater inflater = (LayoutInflater) ActivityRegularLinePanaChart.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.popup_window, null);

        Button button = (Button) popupView.findViewById(R.id.closePopupBtn);
        TextView textView = popupView.findViewById(R.id.pop_uptext);
        textView.setText(message);
        // wrap_content sized PopupWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        // close the popup window on button click
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

    /**
     * Shows the message as a toast, then finishes the activity 300 ms later through a Handler on
     * the calling thread's looper.
     */
    private void initClear(String messages) {
        Toast.makeText(this, messages, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Open is checked before Close, so if both were checked "Open" would win. The returned text is
     * sent as game_type in the bid.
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
     * Fetches the balance again for the stored employee id, showing the progress dialog while it
     * loads.
     */
    public void update(View view) {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        String emp_id = sharedPreferences.getString("sp_emp_id", null);
        getWallet(emp_id);
    }

    /**
     * Clearing the field fires the TextWatcher, which resets the total label to "0.0".
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }
}
