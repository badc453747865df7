/*
 * Lets a user pick jodi numbers for one market and place one bet per picked number, all with the
 * same stake. onCreate reads the user id, builds the API service and screen, fills the date
 * spinner from the intent extras and starts two requests: the jodi list, which is stored through
 * DBHelper, and the wallet balance, which is shown in the header. The zero button turns the stored
 * numbers into chips, and checking a chip moves it into chip_top, the selected group.
 * place_bet_jodi checks the balance, builds a UserBidKing and posts it; the call field blocks a
 * second post until a response resets it.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.JodiResponseJ;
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
import java.util.Locale;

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
 * Screen state is kept in fields because the network callbacks, the text watcher and the click
 * handlers all read and write it after onCreate returns.
 */
public class ActivityKingGameJodi extends AppCompatActivity {
    LinearLayout linearLayout0;
    RelativeLayout linearLayout1;
    TextView text_app;
    private EditText amountEditText;
    /**
     * price holds the stake for each number, taken from the last valid amount typed;
     * place_bet_jodi multiplies it by the selected chip count. input_a is only used to reset price
     * to 0.0.
     */
    double price,input_a;
    PopupWindow popupWindow;

    private TextView walletTextView;
    TextView totalTextView;
    TextView zero_v;
    LinearLayout total_layout;
    ChipGroup chipGroup,chip_top;
    private Spinner date_spinner;
    private RetroApi retroApi;
    private ArrayAdapter adapter,arrayAdapter;
    String user_id;
    private ProgressDialog progress;
    private DBHelper db;
    /**
     * bid is the market name, shown as the title and matched by the month-edge date rules; name is
     * the game name sent to getJodi and stored as game_type in the bet; time is sent as the bet
     * time.
     */
    private String bid,open,
            close,name="",time ="";
    private TextView button;
    private ArrayList<String> jodiList;
    /**
     * Filled by getJodi from the server list; chips come from DBHelper, not from this list.
     */
    private ArrayList<JodiResponseJ> list_patti = new ArrayList<>();
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * One entry per selected number, built by place_bet_jodi and sent in the bet; getJson clears
     * it when the server rejects the bet.
     */
    private ArrayList<DataF> list_dataG = new ArrayList<>();
    ViewDialoque viewDialoque;
    /**
     * In-flight guard for the bet request: place_bet_jodi sets it to "yes" before posting, and
     * each error path resets it to "no".
     */
    String call = "no";
    /**
     * Intent extra that decides whether today is offered in the date spinner.
     */
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_activity_jodi_games_ex);
        getSupportActionBar().hide();
        // Reads the logged-in user id that getWallet and the bet use; the name lookup's result is
        // not kept.
        SharedPreferences prefs = Validations.getSharedPreferences(this);
        user_id = prefs.getString("sp_emp_id", null);
        prefs.getString("sp_emp_name", null);
        viewDialoque = new ViewDialoque(this);
        // initialize must run first, because initComponent starts the jodi request through
        // retroApi and getWallet uses it after that.
        initialize();
        initComponent();
        getWallet(user_id);

        // Keeps the total label equal to the stake times the number of selected chips, recomputed
        // on each edit of the amount.
        amountEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isEmpty(amountEditText)) {
                    String input_amt = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(input_amt)) {
                        final boolean percent_check = Validations.validateEdt(input_amt);
                        if (percent_check) {
                            // Example: amount 10 with three chips in chip_top makes the loop add
                            // 10 three times, so the label reads 30. With no chips selected the
                            // loop does not run and the label keeps its old text.
                            int input_amount = Integer.parseInt(amountEditText.getText().toString());
                            int amt = 0;
                            for (int i=0;i<chip_top.getChildCount();i++){
                                amt+=input_amount;
                                final boolean amount_check = Validations.validateEdt(String.valueOf(input_amount));
                                if (amount_check) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(amt));
                                } else {
                                    Toast.makeText(ActivityKingGameJodi.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }

                            }
                            // The stake is stored only after validation passes, so place_bet_jodi
                            // uses the last valid amount.
                            price = input_amount;


                        }
                        else {
                            Toast.makeText(ActivityKingGameJodi.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Text that fails isValidString, like an empty field, sets the stake to
                        // zero, so place_bet_jodi sees a total of 0 and asks the user to pick
                        // numbers.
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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recomputes the total label from the raw amount without validating it. It runs after a failed
     * check, so the label still shows the product, and price takes the rejected amount.
     */
    private void updateTotal() {
        int input_amount = Integer.parseInt(amountEditText.getText().toString());
        int amt = 0;
        for (int i=0;i<chip_top.getChildCount();i++){
            amt+=input_amount;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(amt));
        }
        price = input_amount;
    }
    /**
     * Whitespace-only text counts as empty because of the trim.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }
    /**
     * Shows the server's success message in a dialog that can't be cancelled. Its OK button is the
     * only way out, and it closes the activity, so no second bet can be placed from this screen.
     */
    private void showEmptyDialog(final String msg) {
        // Hides the loading dialog that place_bet_jodi opened before the bet request.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityKingGameJodi.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityKingGameJodi.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        final TextView message = dialogView.findViewById(R.id.txt_message);
        message.setText(msg);

        final TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ActivityKingGameJodi.this.finish();
            }
        });
    }
    /**
     * Binds the views, reads the intent extras, builds the list of dates that can be bet on, and
     * starts the jodi list request. The extras bid, name, time and status are read here, and the
     * date rules below depend on bid.
     */
    private void initComponent() {
        text_app = findViewById(R.id.text_v_game_app_jodi);
        linearLayout1 = findViewById(R.id.linear_one);
        date_spinner = (Spinner) findViewById(R.id.date_architecture);
        walletTextView = findViewById(R.id.text_v_wallet_jodi_game);
        amountEditText = findViewById(R.id.amount_edt_jodi_game);
        chipGroup = (ChipGroup) findViewById(R.id.group_chips_single_zero);
        chip_top = (ChipGroup) findViewById(R.id.chip_group);
        linearLayout0 = findViewById(R.id.linear0);
        totalTextView = findViewById(R.id.total_tv_jodi);
        totalTextView.setText("0.0");
        button = findViewById(R.id.zero_button);
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        total_layout = findViewById(R.id.linear_total);
        db = new DBHelper(this);
        status = getIntent().getStringExtra("status");
        // Number of days in the current month. The later checks compare days that may fall in the
        // next month with this value.
        int lastDateValue = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Games closed on the last or first day of the month skip that day
        Date date1;
        // Example: in a 30-day month, on day 30, with bid "Gali", date1 moves to day 1 of the next
        // month. For a first-date market such as "Disawar" on day 1, date1 moves to day 2.
        if (lastDateValue == today && isLastDateGame()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            date1 = calendar.getTime();
        } else if (1 == today && isFirstDateGame()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            date1 = calendar.getTime();
        } else {
            date1 = calendar.getTime();
        }
        // Each later date starts the day after the previous one, so the three dates stay in order
        // and never repeat. Each check skips at most one day.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int dateTwoNo = calendar.get(Calendar.DAY_OF_MONTH);
        Date date2;
        // Example: on day 29 of a 30-day month with a last-date market, date2 would be day 30, so
        // it moves to day 1 of the next month, and date3 becomes day 2.
        if (lastDateValue == dateTwoNo && isLastDateGame()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            date2 = calendar.getTime();
        } else if (1 == dateTwoNo && isFirstDateGame()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            date2 = calendar.getTime();
        } else {
            date2 = calendar.getTime();
        }
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int dateThreeNo = calendar.get(Calendar.DAY_OF_MONTH);

        Date date3;
        if (lastDateValue == dateThreeNo && isLastDateGame()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            date3 = calendar.getTime();
        } else if (1 == dateThreeNo && isFirstDateGame()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            date3 = calendar.getTime();
        } else {
            date3 = calendar.getTime();
        }
        String d1 = df.format(date1);
        String d2 = df.format(date2);
        String d3 = df.format(date3);
        // A market already running for tomorrow drops today's date, so the spinner offers two
        // dates instead of three. The intent is expected to carry the status extra.
        if (status.contains("Running For Tomorrow")) {
            list_dates.add(d2);
            list_dates.add(d3);
        } else {
            list_dates.add(d1);
            list_dates.add(d2);
            list_dates.add(d3);
        }
        // The spinner shows the dates in dd-MM-yyyy form; place_bet_jodi turns the selected one
        // into yyyy-MM-dd before sending.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, list_dates);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(adapter);
        // The jodi list is fetched only when both the game name and the market name are valid;
        // otherwise no numbers can be loaded.
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initCallpatti(name);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Markets matched here, ignoring case, skip the last day of the month in initComponent's date
     * list.
     */
    public boolean isLastDateGame() {
        if (bid.equalsIgnoreCase("Faridabad") || bid.equalsIgnoreCase("Ghaziabad") || bid.equalsIgnoreCase("Gali")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Markets matched here, ignoring case, skip the first day of the month in initComponent's date
     * list.
     */
    public boolean isFirstDateGame() {
        if (bid.equalsIgnoreCase("Disawar") || bid.equalsIgnoreCase("Balaji") || bid.equalsIgnoreCase("Janta") || bid.equalsIgnoreCase("Metro") || bid.equalsIgnoreCase("Gali Gold") || bid.equalsIgnoreCase("Kalyan Gold") || bid.equalsIgnoreCase("Disawar Gold") || bid.equalsIgnoreCase("Rajdhani Gold") || bid.equalsIgnoreCase("Kuber") || bid.equalsIgnoreCase("Dhanlaxmi") || bid.equalsIgnoreCase("Mumbai")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Fetches the jodi table for a game and passes the raw JSON to getJodi. Errors give a toast
     * with the server's "message" when the error body parses, and are only logged otherwise.
     */
    private void initCallpatti(String game) {

        try {

            Call<String> call = retroApi.getJodi(game);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The loading dialog is shared with the wallet request, so whichever response
                    // arrives first hides it.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            try {
                                getJodi(jsonResponse);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityKingGameJodi.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityKingGameJodi.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");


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
     * Replaces the local jodi table with the server list. The table is emptied before parsing, so
     * an error response or bad JSON leaves it empty, and zero_tv then reports no data.
     */
    private void getJodi(String jsonResponse) {
        try {
            db.deletTableJ();
            JSONObject jsonObjectPatti = new JSONObject(jsonResponse);
            // optString turns a numeric Code into text, so both 200 and "200" count as success.
            boolean getResult = jsonObjectPatti.optString("Code").equals("200");
            if (getResult) {
                final JSONArray arrayPatti = jsonObjectPatti.getJSONArray("data");
                list_patti.clear();
                for (int i = 0; i < arrayPatti.length(); i++) {
                    JSONObject object = arrayPatti.getJSONObject(i);
                    JodiResponseJ list_patti_data = new JodiResponseJ();
                    // akda is read as an int here but stored as the raw string in the database; a
                    // row without akda or patti throws, which stops the loop, and the rows already
                    // saved stay in the table.
                    list_patti_data.setAkda(String.valueOf(object.getInt("akda")));
                    list_patti_data.setPatti(object.getString("patti"));
                    list_patti.add(list_patti_data);
                    db.savePattiJ(object.getString("akda"), object.getString("patti"));
                }

            } else {
                Toast.makeText(ActivityKingGameJodi.this, "" + jsonObjectPatti.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }

    }
    /**
     * Sets up networking. The service interface used by every request in this activity is created
     * from SSLPinning.getRetrofit().
     */
    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Refreshes the balance only for a valid user id, showing the loading dialog before the
     * asynchronous request.
     */
    private void getWallet(String uId) {
        if (Validations.isValidString(uId)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(uId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Requests the wallet balance and passes a successful body to wallet. Error bodies give a
     * toast with their "message", and a network failure only hides the loading dialog.
     */
    private void initCallWallet(String uId) {

        try {

            Call<String> call = retroApi.getWallet(uId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    viewDialoque.hideDialog();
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
                                Toast.makeText(ActivityKingGameJodi.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            System.out.println("dsegfff");
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameJodi.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");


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
     * Passes the "data" field of a Code 200 response to sendToWallet as text; any other code shows
     * the server message.
     */
    private void wallet(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            boolean getResult = jsonObject.optString("Code").equals("200");
            if (getResult) {

                final String wallet_amount = jsonObject.optString("data");
                System.out.println(wallet_amount);
                sendToWallet(wallet_amount);

            } else {
                Toast.makeText(ActivityKingGameJodi.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }

    }

    /**
     * The label is set even when the value is invalid; place_bet_jodi later parses this label as
     * the balance, so text that is not a number blocks betting.
     */
    private void sendToWallet(String wallet_amount) {
        System.out.println(wallet_amount);
        walletTextView.setText(wallet_amount);
        if (Validations.isValidString(wallet_amount)) {
            SharedPreferences prefs = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            // Caches the balance under "sp_wallet" in the shared preferences used by Validations.
            editor.putString("sp_wallet", wallet_amount);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    int count0 = 0;

    /**
     * Loads the numbers stored for "0" and shows them as chips. The button is disabled afterwards,
     * so a second tap can't add the same chips again.
     */
    public void zero_tv(View view) {
        jodiList = db.getPattiJ("0");
        if (jodiList.size() > 0) {
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(jodiList, "0");
            button.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adds one chip for each string, in list order; the title is not used.
     */
    private void findChips0(ArrayList<String> chipsList0, String title) {
        for (int i = 0; i < chipsList0.size(); i++) {
            setChips0(chipsList0.get(i));
        }
    }

    /**
     * Builds one checkable chip for a jodi number inside chipGroup, the pick list.
     */
    private void setChips0(String jodi) {
        Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup.setVisibility(View.VISIBLE);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(this.getColorStateList(R.color.colorWhite));
        chipGroup.removeView(chip);

        // The listener runs on both check and uncheck, so each toggle detaches the chip and
        // appends it again at the end of chip_top.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Move the chip from the pick list to the selected group
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chip_top.addView(chip);
                chip.setCloseIconVisible(true);
                // Closing only detaches the chip from chip_top; it is not put back into chipGroup,
                // so that number leaves both groups.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                    }
                });
            }
        });
        chipGroup.addView(chip);
    }


    /**
     * Turns the spinner's dd-MM-yyyy text into the yyyy-MM-dd form sent with the bet. A parse
     * failure returns an empty string, which place_bet_jodi rejects with a snackbar.
     */
    private String dateFormat(String date) {
        String outDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date convertedDate = sdf.parse(date);
            SimpleDateFormat sdfnewFormat = new SimpleDateFormat("yyyy-MM-dd");
            outDate = sdfnewFormat.format(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outDate;
    }

    /**
     * Checks the time, balance, selection and stake, then builds and posts the bet. Every early
     * exit after the guard resets call to "no" and hides the loading dialog, so the user can try
     * again.
     */
    public void place_bet_jodi(View view) {
        // "Select Time" in the time extra means no time was picked, so no bet is attempted.
        if(!"Select Time".equals(time)){
        final Double WAmt;
        try {
            WAmt = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityKingGameJodi.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stake per number times the numbers selected now, for example price 20 with three chips
        // gives 60. It is computed from the chips at tap time, not read from the total label.
        final Double total = Double.valueOf(price * chip_top.getChildCount());

        // An equal balance is enough. For example, wallet 100 with total 100 goes on.
        // The wallet label is filled only by sendToWallet; text that is not a number stops the
        // bet above with a toast.
        if (total > WAmt) {
            Toast.makeText(ActivityKingGameJodi.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();

        } else if (total == 0) {
            // A zero total means either no chip is selected or the stake was reset to zero by the
            // text watcher.
            Toast.makeText(ActivityKingGameJodi.this, "Please Select Number !", Toast.LENGTH_SHORT).show();
        }
        else if (call == "no") {
            call = "yes";
            viewDialoque.showDialog();

            if (!isEmpty(amountEditText)) {
                final int getAmount = Integer.parseInt(amountEditText.getText().toString().trim());
                final boolean amountCheck = Validations.validateEdt(String.valueOf(getAmount));
                if (amountCheck) {
                    // Reads the chosen date and the user id again from preferences, so the id sent
                    // is the one stored now.
                    final String dateSel = date_spinner.getSelectedItem().toString();
                    final String date = dateFormat(dateSel);
                    final String uid = Validations.getSharedPreferences(ActivityKingGameJodi.this)
                            .getString("sp_emp_id", null);
                    getGameType();
                    int amt=0;
                    // Builds one DataF per chip in chip_top with the same stake, and sums the
                    // stakes into amt. Example: stake 10 with four chips gives amt 40.
                    for (int i=0;i<chip_top.getChildCount();i++) {
                        Game game = new Game();
                        DataF dataF = new DataF();
                        amt+=getAmount;
                        System.out.println("jodi"+amt);
                        // Each child of chip_top is cast to Chip, so this group must hold only
                        // chips.
                        final String jodi = ((Chip) chip_top.getChildAt(i)).getText().toString().trim();
                        System.out.println("jodi"+jodi);
                        if (Validations.isValidString(jodi)) {
                            final boolean amount_check = Validations.validateEdt(String.valueOf(getAmount));
                            if (amount_check) {
                                dataF.setGame(jodi);
                                dataF.setMoney(String.valueOf(getAmount));
                                game.setDataF(dataF);
                                // Entries are appended to the list kept between attempts; only a
                                // rejected bet clears it in getJson.
                                list_dataG.add(dataF);

                            } else {
                                Toast.makeText(ActivityKingGameJodi.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            list_dataG.remove(game);
                        }
                    }

                    if (Validations.isValidString(date)) {
                        System.out.println("amt"+amt);
                        // The whole stake, not a single number's stake, must pass validateEdt
                        // before the bet is sent.
                        final boolean c_amount = Validations.validateEdt(String.valueOf(amt));
                        if (c_amount) {


                            // Fills the request body: the fixed app tag, the chosen time, the
                            // market, the converted date, the user id, the game name and the list
                            // of numbers with their stakes.
                            UserBidKing userBid = new UserBidKing();
                            userBid.setApp("ab-games");
                            userBid.setTime(time);
                            userBid.setBazar_name(bid);
                            userBid.setDate(date);
                            userBid.setDp_id(uid);
                            userBid.setGame_type(name);
                            userBid.setList_game(list_dataG);
                            Log.e("POJO", "userBid " + userBid);
                            playCall(userBid, view);


                        } else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();

                        }

                    }
                    else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();

                    }

                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                }
            }

            else {
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Please select at least one number!", Snackbar.LENGTH_LONG).show();
            }
            }
    } else{
            Toast.makeText(ActivityKingGameJodi.this, "Please Select Time!!!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Posts the bet. A successful body goes to getJson; HTTP errors and network failures reset
     * call to "no" and hide the loading dialog so the user can retry.
     */
    private void playCall(UserBidKing userBid, View view) {
        try {
            Call<String> call = retroApi.getUserKingBets(userBid);
            call.enqueue(new Callback<String>() {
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
                            // An empty success body counts as a failure: the guard is reset and
                            // any server message is shown.
                            ActivityKingGameJodi.this.call = "no";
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
                                Toast.makeText(ActivityKingGameJodi.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        ActivityKingGameJodi.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityKingGameJodi.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");


                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityKingGameJodi.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Code 200 ends the flow with the success dialog and leaves call at "yes" until the activity
     * closes. Any other code resets the form: the guard, the amount, the list of numbers and the
     * total label.
     */
    private void getJson(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            boolean getResult = jsonObject.optString("Code").equals("200");
            if (getResult) {
                // The loading dialog stays up until showEmptyDialog hides it.
                showEmptyDialog(jsonObject.optString("message"));
            } else {
                this.call = "no";
                viewDialoque.hideDialog();
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ActivityKingGameJodi.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }

    }


    /**
     * Shows a popup centred over linearLayout1 with the given message; the second argument is not
     * read.
     */
    private void showPopUp(String message, DataLin list_data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_window, null);
        Button btnClosePopup = layout.findViewById(R.id.closePopupBtn);
        final TextView txt = layout.findViewById(R.id.pop_uptext);
        txt.setText(message);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        // Closing the popup clears the amount and finishes the activity.
        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                amountEditText.setText("");
                finish();
            }
        });
    }

    /**
     * Closes the screen without any request.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Clearing the amount fires the text watcher, which sets the stake and the total label to
     * zero.
     */
    public void clear_text_jodi(View view) {
        amountEditText.setText("");
    }

    /**
     * Fetches the balance again for the stored user id and shows the loading dialog while it runs.
     */
    public void update(View view) {
        getWallet(user_id);
    }

    /**
     * Always returns "Jodi"; place_bet_jodi calls it but sends the game name from the intent as
     * game_type.
     */
    private String getGameType() {
        return "Jodi";
    }
}
