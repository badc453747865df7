/*
 * Runs one Jodi betting screen: it loads the wallet balance, the draw dates for a bazar and the
 * game's Jodi numbers, then lets the user pick numbers as chips and send a single bid for all of
 * them. onCreate builds the API client, wires the views and starts three independent Retrofit
 * requests whose callbacks fill the wallet text, the date spinner and the local DBHelper table.
 * Picked numbers live as chips in chip_top, and their count times the entered amount gives the
 * total shown in totalTextView. place_bet_jodi reads the wallet text, the total text, the spinner
 * and chip_top, builds a UserBid and hands it to playCall. The string field call is shared by the
 * bid path and its callbacks to block a second send.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.JodiResponseJ;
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
 * Several XML click handlers are public methods taking a View (zero_tv, place_bet_jodi, back,
 * clear_text_jodi, update), so their names must match the layout's onClick attributes.
 */
public class JodiGamesEX extends AppCompatActivity {

    /**
     * Read from shared preferences in onCreate; getWallet and the refresh handler use it, and no
     * wallet request is made when it is invalid.
     */
    String user_id;
    /**
     * Bazar id from the intent; it is shown as the screen title, used to fetch dates and sent as
     * bazar_name in the bid.
     */
    private String bid;
    /**
     * Rebuilt by getJodi on each successful Jodi response from the server's akda and patti pairs.
     */
    private ArrayList<JodiResponseJ> list_patti = new ArrayList<>();
    private String close;
    ChipGroup chip_top;
    private TextView button;

    private DBHelper db;
    /**
     * Holds the last result of db.getPattiJ("0"), which zero_tv turns into selectable chips.
     */
    private ArrayList<String> jodiList;
    private String name;
    private ArrayList<String> list_dates = new ArrayList<>();
    private Spinner date_spinner;
    /**
     * Reused for each bid: place_bet_jodi clears it and fills one Game per chip in chip_top, and
     * getJson clears it after a rejected bid.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    private String open;
    private ArrayAdapter arrayAdapter;
    private RetroApi retroApi;
    private ProgressDialog progress;
    private ArrayAdapter adapter;
    ViewDialoque viewDialoque;
    private TextView walletTextView;
    private EditText amountEditText;
    /**
     * Only ever set to 0 when the amount field is blank or invalid, then copied into price.
     */
    double inputAmount;

    ChipGroup chipGroup;

    LinearLayout linear0Layout;


    RelativeLayout linearOneLayout;
    PopupWindow popupWindow;
    /**
     * Incremented each time zero_tv finds data; the button is disabled on that first success.
     */
    int count0 = 0;
    LinearLayout total_layout;
    TextView totalTextView;

    /**
     * The last amount read from the field by the watcher or updateTotal, or 0 when the field is
     * blank or invalid.
     */
    double price;

    TextView zero_v,text_app;

    /**
     * Holds "no" or "yes"; every path that ends a bid attempt without finishing the screen puts
     * back "no", and a Code 200 reply leaves "yes" until the success dialog closes the activity.
     */
    String call = "no";


    /**
     * The order of the calls matters: viewDialoque must exist before getWallet shows it,
     * initialize must set retroApi before initComponent starts the date and Jodi requests, and
     * initComponent must bind the views the wallet callback writes to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_games_ex);
        getSupportActionBar().hide();


        // Only the user id is kept; an id missing from preferences stays null and getWallet then
        // makes no request.
        SharedPreferences sp = Validations.getSharedPreferences(this);
        user_id = sp.getString("sp_emp_id", null);
        sp.getString("sp_emp_name", null);

        // One progress dialog shared by the wallet, Jodi and bid requests, so whichever callback
        // returns first hides it.
        viewDialoque = new ViewDialoque(this);

        initialize();
        initComponent();
        getWallet(user_id);

        // Recomputes the total on every keystroke so it always reflects the current amount and the
        // current number of chips.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // A blank field or one that fails isValidString resets price to 0 and shows "0.0",
            // which place_bet_jodi can still parse as a double.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!isEmpty(amountEditText)) {
                    String amount = amountEditText.getText().toString().trim();

                    if (Validations.isValidString(amount)) {
                        if (Validations.validateEdt(amount)) {

                            // Parsed only after both validation checks pass. With 10 typed and 3
                            // chips the loop adds 10 three times and shows 30.
                            int getAmt = Integer.parseInt(amountEditText.getText().toString().trim());
                            int total = 0;
                            // The text is written inside the loop, so with no chips in chip_top
                            // the total text keeps its previous value while price is still
                            // updated.
                            for (int i = 0; i < chip_top.getChildCount(); i++) {
                                total = total + (getAmt);
                                if (Validations.validateEdt(String.valueOf(getAmt))) {

                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total));
                                } else {

                                    updateTotal();
                                    Toast.makeText(JodiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Stored even when chip_top is empty, so price tracks the field rather
                            // than the total.
                            price = getAmt;

                        }
                        else {
                            updateTotal();
                            Toast.makeText(JodiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // Reached when the amount is not a valid string, for example text the
                        // validator rejects.
                        inputAmount = 0;
                        price = inputAmount;
                        totalTextView.setText("0.0");
                    }
                }
                else
                {
                    inputAmount = 0;
                    price = inputAmount;
                    totalTextView.setText("0.0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Shows amount × chip count without validating the amount. For example, 4 with 2 chips shows
     * 8. It returns early on a blank field. With no chips the text is left as it was.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }

        int getAmt = Integer.parseInt(amountEditText.getText().toString().trim());

        int total = 0;
        for (int i = 0; i < chip_top.getChildCount(); i++) {
            total = total + (getAmt);


            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total));
        }
        price = getAmt;
    }


    /**
     * Trims first, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Shown only after a Code 200 bid reply. It is not cancelable, so the only way out is OK,
     * which closes the activity; the bid guard is not reset because the screen is leaving.
     */
    private void showEmptyDialog(String msg) {

        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);


        TextView textView = dialogView.findViewById(R.id.txt_message);
        textView.setText(msg);


        // Dismissing before finish keeps the dialog from outliving the activity's window.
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
     * Binds the views and reads the intent extras bid, open, close and name; the date and Jodi
     * requests start only when both name and bid are valid.
     */
    private void initComponent() {

        text_app = findViewById(R.id.text_v_game_app_jodi);
        linearOneLayout = findViewById (R.id.linear_one);
        date_spinner = findViewById(R.id.date_architecture);
        walletTextView = findViewById(R.id.text_v_wallet_jodi_game);
        amountEditText = findViewById(R.id.amount_edt_jodi_game);

        chipGroup = findViewById(R.id.group_chips_single_zero);
        chip_top = findViewById(R.id.chip_group);
        linear0Layout = findViewById(R.id.linear0);
        totalTextView = findViewById(R.id.total_tv_jodi);
        button = findViewById(R.id.zero_button);

        // A missing extra gives null here, which the check below rejects with a toast instead of
        // sending a request.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name= getIntent().getStringExtra("name");

        total_layout = findViewById(R.id.linear_total);
        // Clearing the field fires the amount watcher, which sets price to 0 and the total text to
        // "0.0" as a starting value.
        amountEditText.setText("");
        db = new DBHelper(this);

        if (Validations.isValidString(name,bid)) {
            text_app.setText(bid);

            // Both requests run in parallel; the date list and the Jodi table can arrive in either
            // order.
            initDate(bid);
            initCallpatti(name);

        }
        else
        {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Fetches the Jodi numbers for the game name and hides the progress dialog shown by getWallet.
     * Server errors show the "message" from the error body. Network failures hide the dialog and
     * are logged.
     */
    private void initCallpatti(String pname) {

        try {

            Call<String> call = retroApi.getJodi(pname);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            String res = response.body();

                            try {
                                getJodi(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();

                            JSONObject json_pri = null;
                            try {
                                json_pri = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(JodiGamesEX.this, json_pri.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            // A non-success response always has an error body in Retrofit, so this
                            // reads its JSON and shows its "message"; a body that is not JSON is
                            // only logged.
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(JodiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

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
     * Empties the local Jodi table before parsing, so a reply that is not Code 200 or fails to
     * parse leaves the table empty and zero_tv then reports no data.
     */
    private void getJodi(String response) {

        try {
            db.deletTableJ();

            JSONObject json_obj_jodi = new JSONObject(response);
            // optString turns a numeric Code into text, so both 200 and "200" in the JSON match.
            if (json_obj_jodi.optString("Code").equals("200")) {
                JSONArray jsonArray = json_obj_jodi.getJSONArray("data");
                list_patti.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponseJ app = new JodiResponseJ();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // akda is read as an int for the in-memory list but as a string for the
                    // database, so a non-numeric akda throws here and ends the loop before that
                    // row is saved.
                    app.setAkda(String.valueOf(jsonObject.getInt("akda")));
                    app.setPatti(jsonObject.getString("patti"));
                    list_patti.add(app);

                    db.savePattiJ(jsonObject.getString("akda"),jsonObject.getString("patti"));



                }

            } else {
                Toast.makeText(this, "" + json_obj_jodi.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Fetches the draw dates for the bazar. Only a Code 200 reply with a data array fills the
     * spinner; failures show a toast and leave it empty.
     */
    private void initDate(String bid) {

        try {
            Call<String> call = retroApi.getDatesJodi(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            String res = response.body();

                            try {
                                getData(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (progress != null) {
                                progress.dismiss();
                            }

                            JSONObject json_pri = null;
                            try {
                                json_pri = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(JodiGamesEX.this, json_pri.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {


                        JSONObject jsonObject = null;
                        try {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(JodiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    t.printStackTrace();

                    // With no dates the spinner has no selected item, and place_bet_jodi later
                    // stops with "Fields Should be not empty!".
                    Toast.makeText(JodiGamesEX.this, "Date Not Found!", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Collects each entry's "date" string in server order and hands the whole list to the spinner;
     * one entry without "date" aborts the parse and the spinner is never set.
     */
    private void getData(String response) {

        try {
            JSONObject json_obj_jodi = new JSONObject(response);
            if (json_obj_jodi.optString("Code").equals("200")) {


                JSONArray jsonArray = json_obj_jodi.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    new DatesResponse();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String date = jsonObject.getString("date");

                    // list_dates is not cleared here; it starts empty and is filled by the single
                    // initDate call made from initComponent.
                    list_dates.add(date);

                }

                // Called once after the loop, so the spinner shows all dates or none.
                sendToDates(list_dates);


            } else {
                Toast.makeText(this, "" + json_obj_jodi.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The adapter wraps the same list object; the first item becomes the default selection that
     * place_bet_jodi reads.
     */
    private void sendToDates(ArrayList<String> list_dates) {

        arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, list_dates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);



    }

    /**
     * Only the retroApi assignment affects the rest of the screen; every request here goes through
     * the client from SSLPinning.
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

        // built but unused; the api below comes from the pinned client
        new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Must run before initComponent, because initDate and initCallpatti call retroApi
        // directly.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);


    }


    /**
     * Shows the shared progress dialog only when uid is valid; the wallet and Jodi callbacks hide
     * it.
     */
    private void getWallet(String uid) {
        if (Validations.isValidString(uid)) {
            viewDialoque.showDialog();
            try {

                initCallWallet(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On a Code 200 body the wallet value goes to walletTextView, which place_bet_jodi later
     * compares against the total.
     */
    private void initCallWallet(String id) {

        try {
            Call<String> call = retroApi.getWallet(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden before the body is looked at, so every reply or failure clears the
                    // dialog.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            String res = response.body();

                            try {
                                wallet(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();

                            JSONObject json_pri = null;
                            try {
                                json_pri = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(JodiGamesEX.this, json_pri.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(JodiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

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
     * Passes the "data" field as text with no numeric check; sendToWallet decides whether to store
     * it.
     */
    private void wallet(String response) {
        try {
            JSONObject json_obj_jodi = new JSONObject(response);
            // A non-200 Code leaves the wallet text as it was and only shows the server message.
            if (json_obj_jodi.optString("Code").equals("200")) {

                String wallet = json_obj_jodi.optString("data");

                sendToWallet(wallet);


            } else {
                Toast.makeText(this, "" + json_obj_jodi.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The text view is set even when the value is invalid. place_bet_jodi later parses this text
     * as a double and stops with a toast when the server value is not numeric.
     */
    private void sendToWallet(String wallet) {

        walletTextView.setText(wallet);

        if (Validations.isValidString(wallet)) {
            SharedPreferences sp = Validations.getSharedPreferences(this);
            SharedPreferences.Editor Ed = sp.edit();
            // Stored under "sp_wallet" so other screens reading the same preferences see the
            // latest balance.
            Ed.putString("sp_wallet", wallet);
            Ed.apply();
            Ed.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * XML handler that loads the numbers stored by DBHelper for key "0" and shows them as chips
     * once; the button is disabled afterwards so a second tap cannot add the same chips again.
     */
    public void zero_tv(View view) {

        // Reads whatever DBHelper holds at tap time; getJodi empties and refills its Jodi table
        // when the game data arrives, so an early tap can find no rows and only show the toast.
        jodiList = db.getPattiJ("0");

        if (jodiList.size() > 0) {
            count0++;
            linear0Layout.setVisibility(View.VISIBLE);
            findChips0(jodiList, "0");
            // Disabled only on success, so a tap that found no data can be retried.
            button.setEnabled(false);

        } else {
            Toast.makeText(JodiGamesEX.this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Makes one chip per number, in list order; the second argument is not read.
     */
    private void findChips0(ArrayList<String> listData1, String s) {

        for (int i = 0; i < listData1.size(); i++) {
            String ss = listData1.get(i);
            setChips0(ss);
        }
    }

    /**
     * Each new chip starts in chipGroup. Any check change moves it into chip_top, where it counts
     * toward the total, and its close icon then removes it from the screen.
     */
    private void setChips0(String jodi) {

        Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup.setVisibility(View.VISIBLE);

        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup.removeView(chip);

        // Fires on both checking and unchecking, so toggling a chip already in chip_top removes it
        // and adds it again at the end rather than taking it out.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A view can have only one parent, so it is detached from chipGroup or chip_top
                // before addView, which would otherwise throw.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);

                }
                // Every child of chip_top is a Chip created here; place_bet_jodi casts each child
                // to Chip on that basis.
                chip_top.addView(chip);
                updateTotal();

                chip.setCloseIconVisible(true);
                // A closed chip is removed from chip_top and not put back in chipGroup, so that
                // number cannot be picked again until zero_tv reloads chips.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                        updateTotal();
                    }
                });


            }
        });
        chipGroup.addView(chip);


    }

    /**
     * XML click handler. The checks run in this order: balance against total, then empty amount,
     * then the in-flight guard. A wallet text that does not parse as a double shows a toast and
     * stops; the total text must parse as a double. A bid is refused when the total is above the
     * balance.
     */
    public void place_bet_jodi(View view) {

        Double PandaWallet;
        try {
            PandaWallet = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(JodiGamesEX.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        Double betTotal = Double.valueOf(Double.parseDouble(totalTextView.getText().toString()));

        if (betTotal > PandaWallet) {
            Toast.makeText(JodiGamesEX.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        }
        else {
            // An amount of only spaces passes this raw check but fails the trimmed isEmpty check
            // below and ends on the "Please select at least one number!" message.
            if (amountEditText.getText().toString().equals("") ) {
                Toast.makeText(JodiGamesEX.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            } else {
                // "yes" while a bid request is in flight, so it isn't sent twice
                if (call == "no")
                {
                    // Set before the dialog appears and before any check inside this branch, so
                    // each rejecting branch below has to reset it and hide the dialog.
                    call = "yes";
                    viewDialoque.showDialog();
                    if (!isEmpty(amountEditText)) {
                        int getAmt = Integer.parseInt(amountEditText.getText().toString().trim());

                        if (Validations.validateEdt(String.valueOf(getAmt))) {

                        // The spinner's current item is the bid date; with no dates loaded it is
                        // null and the bid is rejected below.
                        Object selectedDate = date_spinner.getSelectedItem();
                        String dateRes = selectedDate != null ? selectedDate.toString() : null;
                        SharedPreferences sp = Validations.getSharedPreferences(this);
                        String ids = sp.getString("sp_emp_id", null);
                        String typeRes = getGameType();

                        int total = 0;
                        list_dataG.clear();
                        // One Game per chip, each carrying the chip text and the same amount. With
                        // amount 10 and chips "12" and "45" the list holds two entries of money
                        // "10" and total becomes 20.
                        for (int i = 0; i < chip_top.getChildCount(); i++) {

                            Game game = new



                                    Game();
                            DataF dataF = new DataF();

                            // Added before the chip text is checked, so every chip in chip_top
                            // counts toward total.
                            total = total + (getAmt);
                            Chip chip = (Chip) chip_top.getChildAt(i);
                            String get = chip.getText().toString().trim();

                            // A chip with blank text gets no Game entry, and remove does nothing
                            // because that Game was never added.
                            if (Validations.isValidString(get)) {

                                if (Validations.validateEdt(String.valueOf(getAmt))) {
                                    dataF.setGame(get);
                                    dataF.setMoney(String.valueOf(getAmt));

                                    game.setDataF(dataF);


                                    list_dataG.add(game);
                                } else {
                                    Toast.makeText(JodiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                list_dataG.remove(game);

                            }
                        }


                        // The date and the total are checked here before the request is built.
                        if (Validations.isValidString(dateRes)) {

                            if (Validations.validateEdt(String.valueOf(total))) {

                                // The bid carries the user id from preferences, the game name and
                                // bazar id from the intent, the spinner date, the fixed game type
                                // and the total as text.
                                UserBid ub = new UserBid();
                                ub.setList_game(list_dataG);
                                ub.setDp_id(ids);
                                // A fixed app identifier sent with every bid from this screen.
                                ub.setApp("ab-games");
                                ub.setGame_name(name);
                                ub.setTotal(String.valueOf(total));
                                ub.setBazar_name(bid);
                                ub.setDate(dateRes);
                                ub.setGame_type(typeRes);
                                playCall(ub, view);
                            } else {
                                call = "no";
                                viewDialoque.hideDialog();
                                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                            }


                        } else {
                            // A missing date ends the attempt here, so no request is sent.
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                        }

                    }
                    else {
                            call = "no";
                            viewDialoque.hideDialog();
                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                        }


                    } else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Please select at least one number!", Snackbar.LENGTH_LONG).show();
                    }
                }

            }
        }



    }


    /**
     * Sends the bid. A body with any code goes to getJson. A null body resets the guard and shows
     * the error message. A non-success status or a failed request also resets the guard.
     */
    private void playCall(UserBid userBid, View view) {

        try {
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            String res = response.body();

                            try {
                                getJson(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JodiGamesEX.this.call = "no";
                            viewDialoque.hideDialog();

                            JSONObject json_pri = null;
                            try {
                                json_pri = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(JodiGamesEX.this, json_pri.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        JodiGamesEX.this.call = "no";
                        viewDialoque.hideDialog();
                        JSONObject jsonObject = null;
                        try {
                            viewDialoque.hideDialog();
                            jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(JodiGamesEX.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    t.printStackTrace();
                    JodiGamesEX.this.call = "no";
                    viewDialoque.hideDialog();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the bid reply: Code 200 opens the success dialog, and any other code or a parse
     * failure puts back the guard and hides the dialog so the user can try again.
     */
    private void getJson(String response_main) {

        try {
            JSONObject json_purchased = new JSONObject(response_main);
            if (json_purchased.optString("Code").equals("200")) {
                // The server's "message" is shown as given; an absent message gives empty text.
                showEmptyDialog(json_purchased.optString("message"));

            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the field also fires the amount watcher; the chips in chip_top stay, so
                // the user can enter a new amount and resend.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(this, "" + json_purchased.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }

    }


    /**
     * Shows msg in a full-width popup centred over linearOneLayout; closing it clears the amount
     * and finishes the activity. The item argument is not read.
     */
    private void showPopUp( String msg, DataLin item) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);

        Button btnClosePopup = popupView.findViewById(R.id.closePopupBtn);

        TextView textView = popupView.findViewById(R.id.pop_uptext);
        textView.setText(msg);

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(popupView, width, height);

        // linearOneLayout must already be attached to the window, which holds once the layout is
        // set in onCreate.
        popupWindow.showAtLocation(linearOneLayout, Gravity.CENTER, 0, 0);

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
     * XML handler that closes the screen without any request.
     */
    public void back(View view) {
            finish();

    }

    /**
     * Emptying the field fires the amount watcher, which resets price to 0 and the total text to
     * "0.0".
     */
    public void clear_text_jodi(View view) {

        amountEditText.setText("");
    }

    /**
     * XML handler that fetches the balance again and shows the progress dialog while it loads.
     */
    public void update(View view) {
        getWallet(user_id);
    }

    /**
     * Sent as game_type in every bid built by place_bet_jodi.
     */
    private String getGameType() {
        return "Jodi";
    }
}
