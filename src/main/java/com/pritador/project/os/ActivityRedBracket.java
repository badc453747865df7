/*
 * An activity where a signed-in user picks two-digit numbers from a fixed set, enters one amount
 * per number, and sends them as a single Jodi bid for a chosen date. onCreate reads the user id
 * from shared preferences and builds the API client. It then starts asynchronous requests for the
 * wallet balance, the dates for the bazar id passed in the intent, and the Jodi patti table, which
 * is copied into the local database. Chips created by zero_tv start in chipGroup and move to
 * chip_top when checked, and every total is the per-number amount times chip_top's child count.
 * place_bet_jodi checks the total against the wallet text, guards the request with the call flag,
 * and sends a UserBid through playCall; a success shows a dialog that closes the activity.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.Context;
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

public class ActivityRedBracket extends AppCompatActivity {

    /**
     * Read once in onCreate from the "sp_emp_id" preference; getWallet only sends a request when
     * Validations.isValidString accepts it, and update reuses it to refresh the balance.
     */
    String user_id;
    /**
     * Filled from intent extras in initComponent. bid is shown as the title, sent for the dates
     * request and used as the bazar name in the bid, while name becomes the bid's game name.
     */
    private String name, bid, open, close;
    /**
     * walletTextView holds the balance text exactly as the server sent it, and place_bet_jodi
     * parses that text back into a number; button is the control zero_tv disables after adding the
     * chips.
     */
    private TextView walletTextView, button;
    /**
     * Hidden until zero_tv first adds the chips.
     */
    LinearLayout linear0;
    private EditText amountEditText;
    private DBHelper db;
    private RetroApi retroApi;
    private Spinner date_spinner;
    private ArrayAdapter adapter;
    /**
     * Adapter over list_dates that backs date_spinner, set in sendToDates.
     */
    private ArrayAdapter arrayAdapter;
    /**
     * Dismissed in the date callbacks only when it is non-null.
     */
    private ProgressDialog progress;
    TextView text_app;
    /**
     * Loading dialog shown by getWallet and place_bet_jodi and hidden in the request callbacks.
     */
    ViewDialoque viewDialoque;
    TextView zero_v;

    /**
     * Holds akda and patti pairs from getJodi; initComponent seeds it with one empty pair, which a
     * code 200 response clears.
     */
    private ArrayList<JodiResponseJ> list_patti = new ArrayList<>();
    /**
     * The twenty fixed numbers that zero_tv turns into chips, in this order.
     */
    private ArrayList<String> jodiList = new ArrayList<>();
    /**
     * getData appends each received date without clearing first, and sendToDates gives this same
     * list to the spinner adapter.
     */
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Games for the current bid attempt; place_bet_jodi clears and refills it on every send, and
     * getJson clears it when the server refuses.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();

    /**
     * "no" while no bid request is in flight. place_bet_jodi sets it to "yes" before sending, and
     * every refusal or failure path sets it back, so taps made while a request is pending do
     * nothing.
     */
    String call = "no";

    RelativeLayout linearOne;
    TextView totalTextView;
    LinearLayout total_layout;

    /**
     * Only ever set to 0, when the amount is empty or invalid, and then copied into price.
     */
    double input_a;
    /**
     * Last per-number amount taken from the amount field, or 0 when the field is empty or invalid.
     */
    double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent looks up its views.
        setContentView(R.layout.activity_red_braces);

        getSupportActionBar().hide();

        SharedPreferences sp = Validations.getSharedPreferences(ActivityRedBracket.this);
        // Null when no user id is stored.
        user_id = sp.getString("sp_emp_id", null);
        sp.getString("sp_emp_name", null);

        // Created before getWallet, which shows it right away.
        viewDialoque = new ViewDialoque(this);

        // These strings become chip texts and, once selected, the game numbers sent in the bid.
        jodiList.add("11");
        jodiList.add("16");
        jodiList.add("22");
        jodiList.add("27");
        jodiList.add("33");
        jodiList.add("38");
        jodiList.add("44");
        jodiList.add("49");
        jodiList.add("55");
        jodiList.add("50");
        jodiList.add("66");
        jodiList.add("61");
        jodiList.add("77");
        jodiList.add("72");
        jodiList.add("88");
        jodiList.add("83");
        jodiList.add("99");
        jodiList.add("94");
        jodiList.add("00");
        jodiList.add("05");

        // initialize must run first because initComponent starts requests through retroApi.
        // initComponent must run before getWallet and before the watcher below, because both use
        // views it looks up.
        initialize();
        initComponent();

        getWallet(user_id);
        // Recomputes the total on every edit; chip moves and removals reset the field to its own
        // text only to run this again.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and resets price to 0 and the total to
                // "0.0".
                if (!isEmpty(amountEditText)) {
                    String per_rupee = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(per_rupee)) {
                        // When validateEdt rejects the amount, a toast shows the minimum-of-5
                        // message and updateTotal still shows the product.
                        if (Validations.validateEdt(per_rupee)) {
                            // Example: with "10" typed and three chips in chip_top, the loop adds
                            // 10 three times and shows 30. With no chips, the loop never runs, the
                            // total reads "0" and the layout's visibility is left unchanged.
                            int rupee = Integer.parseInt(amountEditText.getText().toString());
                            int total = 0;
                            totalTextView.setText(String.valueOf(total));
                            for (int i = 0; i < chip_top.getChildCount(); i++) {
                                total = total + rupee;
                                if (Validations.validateEdt(String.valueOf(rupee))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(total));
                                } else {
                                    Toast.makeText(ActivityRedBracket.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // Stored even when no chip is selected.
                            price = rupee;
                        } else {
                            Toast.makeText(ActivityRedBracket.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }

                    } else {
                        // Reached when Validations.isValidString rejects the trimmed text.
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
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Computes the same product as the watcher, without the per-chip validation, so a rejected
     * amount is still totalled: 4 with three chips shows 12. It is only called from the watcher
     * after the field was found non-empty.
     */
    private void updateTotal() {
        int rupee = Integer.parseInt(amountEditText.getText().toString());
        int total = 0;
        for (int i = 0; i < chip_top.getChildCount(); i++) {
            total = total + rupee;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(total));
        }
        price = rupee;
    }

    /**
     * Trims first, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }


    /**
     * Used after a bid is accepted. It hides the loading dialog and shows msg in a dialog that
     * can't be cancelled, and its OK button closes the activity. This is the only exit from the
     * success path.
     */
    private void showEmptyDialog(String msg) {
        // The loading dialog is still open from place_bet_jodi at this point.
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView text_msg = dialogView.findViewById(R.id.txt_message);
        text_msg.setText(msg);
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
     * chipGroup holds the numbers on offer and chip_top holds the selected ones. chip_top's child
     * count is the multiplier for every total.
     */
    ChipGroup chipGroup, chip_top;

    /**
     * Incremented on each zero_tv press.
     */
    int count0 = 0;
    /**
     * Set by showPopUp and dismissed by that popup's close button.
     */
    PopupWindow popupWindow;

    private void initComponent() {

        text_app = (TextView) findViewById(R.id.text_v_game_app_jodi);
        linearOne = (RelativeLayout) findViewById(R.id.linear_one);

        date_spinner = (Spinner) findViewById(R.id.date_architecture);
        walletTextView = (TextView) findViewById(R.id.text_v_wallet_jodi_game);
        amountEditText = (EditText) findViewById(R.id.amount_edt_jodi_game);


        chipGroup = (ChipGroup) findViewById(R.id.group_chips_single_zero);
        chip_top = (ChipGroup) findViewById(R.id.chip_group);
        linear0 = (LinearLayout) findViewById(R.id.linear0);

        totalTextView = (TextView) findViewById(R.id.total_tv_jodi);

        button = (TextView) findViewById(R.id.zero_button);


        // getStringExtra returns null for an absent extra, and the check below then rejects a
        // missing name or bid.
        bid = getIntent().getStringExtra("bid");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
        name = getIntent().getStringExtra("name");

        total_layout = (LinearLayout) findViewById(R.id.linear_total);

        db = new DBHelper(ActivityRedBracket.this);
        // This runs before onCreate attaches the amount watcher, so it doesn't recompute the
        // total.
        amountEditText.setText("");
        // Both name and bid must be valid; otherwise no dates or patti data are requested, and the
        // spinner stays empty.
        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
            // Placeholder until the patti response arrives.
            list_patti.add(new JodiResponseJ("", ""));
            String gameType = "Jodi";
            initCallpatti(gameType);
        } else {
            Toast.makeText(ActivityRedBracket.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the patti table for gameType and hands a code-level body to getJodi. An empty body
     * shows the error body's message; when there is none, parsing "{}" throws on the missing
     * "message" key, which is caught. A network failure is only printed.
     */
    private void initCallpatti(String gameType) {
        try {
            Call<String> call = retroApi.getJodi(gameType);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hides the loading dialog shown by getWallet, whichever request answers
                    // first.
                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonresponse = response.body();
                            try {
                                getJodi(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            viewDialoque.hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
                            Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * Empties the local patti table before the response code is even checked, so a reply without
     * code 200 leaves it empty. With code 200, each data row is copied into list_patti and into
     * the database.
     */
    private void getJodi(String response) {
        try {
            db.deletTableJ();
            JSONObject jObj = new JSONObject(response);
            String code = jObj.optString("Code");
            if (code.equals("200")) {
                JSONArray data_b = jObj.getJSONArray("data");
                list_patti.clear();
                JodiResponseJ jodiResponse = new JodiResponseJ();
                for (int i = 0; i < data_b.length(); i++) {
                    JSONObject jsonObject = data_b.getJSONObject(i);
                    // getInt throws JSONException for a non-numeric akda, which ends the loop with
                    // the rows already saved kept.
                    jodiResponse.setAkda(String.valueOf(jsonObject.getInt("akda")));
                    jodiResponse.setPatti(jsonObject.getString("patti"));
                    list_patti.add(jodiResponse);
                    String value1 = jsonObject.getString("akda");
                    String value2 = jsonObject.getString("patti");

                    db.savePattiJ(value1, value2);
                }
            } else {
                Toast.makeText(ActivityRedBracket.this, "" + jObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the dates open for this bazar id; a successful body goes to getData, and a network
     * failure shows "Date Not Found!".
     */
    private void initDate(String bid) {
        try {
            Call<String> call = retroApi.getDatesJodi(bid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String jsonresponse = response.body();
                            try {
                                getData(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRedBracket.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the "date" string of each data row, then builds the spinner from the list. Any
     * other code shows the server's message, and the spinner keeps no items.
     */
    private void getData(String response) {
        try {

            JSONObject jObj = new JSONObject(response);
            String code = jObj.optString("Code");
            if (code.equals("200")) {
                JSONArray data_b = jObj.getJSONArray("data");
                DatesResponse datesResponse_sub;
                for (int i = 0; i < data_b.length(); i++) {
                    datesResponse_sub = new DatesResponse();
                    JSONObject jsonObject = data_b.getJSONObject(i);
                    String date = jsonObject.getString("date");
                    list_dates.add(date);
                }

                sendToDates(list_dates);

            } else {
                Toast.makeText(ActivityRedBracket.this, "" + jObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner selects its first item by default, and place_bet_jodi reads the selected item as
     * the bid date.
     */
    private void sendToDates(ArrayList<String> list) {
        arrayAdapter = new ArrayAdapter(ActivityRedBracket.this, R.layout.simple_spinner_dropdown_item, list);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }


    /**
     * Builds retroApi from the Retrofit returned by SSLPinning.getRetrofit; every request in this
     * activity goes through it.
     */
    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        // This instance is built but not used; the pinned client below serves the requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://betting.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Shows the loading dialog, then starts the request; every callback path in initCallWallet
     * hides it again.
     */
    private void getWallet(String user) {
        if (Validations.isValidString(user)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(user);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A successful body goes to wallet; error bodies have their "message" shown as a toast.
     */
    private void initCallWallet(String user) {
        try {
            Call<String> call = retroApi.getWallet(user);
            call.enqueue(new Callback<String>() {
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
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * optString turns a numeric Code of 200 into "200", so both a string and a number match. On
     * success, the "data" value goes to sendToWallet as text.
     */
    private void wallet(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String code = jObj.optString("Code");
            if (code.equals("200")) {
                sendToWallet(jObj.optString("data"));
            } else {
                Toast.makeText(ActivityRedBracket.this, "" + jObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is shown even when it is invalid. Only a valid value is saved under "sp_wallet" in
     * the shared preferences.
     */
    private void sendToWallet(String response) {
        walletTextView.setText(response);
        if (Validations.isValidString(response)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(ActivityRedBracket.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", response);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(ActivityRedBracket.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the activity and returns to the previous screen.
     */
    public void back(View view) {
        finish();
    }

    // Red Bracket
    public void zero_tv(View view) {
        if (jodiList.size() > 0) {
            count0++;
            linear0.setVisibility(View.VISIBLE);
            findChips0(jodiList, "0");
            button.setEnabled(false);
        } else {
            Toast.makeText(ActivityRedBracket.this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates one chip per string, in list order.
     */
    private void findChips0(ArrayList<String> vegItems, String design) {
        for (int i = 0; i < vegItems.size(); i++) {
            String sub_str = vegItems.get(i);
            setChips0(sub_str);
        }
    }


    /**
     * Each chip starts in chipGroup. Its first check moves it to chip_top and shows a close icon.
     * The close icon takes it out of chip_top and puts it in no group, so that number can't be
     * picked again in this activity.
     */
    private void setChips0(String jodi) {
        final Chip chip = new Chip(this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup.setVisibility(View.VISIBLE);
        chipGroup.removeView(chip);

        chip.setChipCornerRadius(15.0f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A view can have only one parent, and addView throws IllegalStateException when
                // the chip is still attached elsewhere. Unchecking also runs this listener and
                // re-adds the chip to chip_top, so it stays selected.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                chip_top.addView(chip);
                // Resetting the field to its own text runs the amount watcher, which recounts
                // chip_top.
                amountEditText.setText(amountEditText.getText().toString());
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chip_top.removeView(chip);
                        // Same re-trigger, so the total drops by one amount after the removal.
                        amountEditText.setText(amountEditText.getText().toString());
                    }
                });

            }
        });
        chipGroup.addView(chip);
    }

    /**
     * The wallet and total are read back from their TextViews. A wallet text that is not numeric
     * shows a toast and stops; the total must hold numeric text here. A bet above the wallet is
     * refused; one equal to it goes on.
     */
    public void place_bet_jodi(View view) {
        // Example: with a wallet of "100", a total of "120" is refused, while "abc" shows a toast
        // and stops.
        Double wallet;
        try {
            wallet = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityRedBracket.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }

        Double bet_amount;
        // The total is the value the watcher last displayed, not one computed here.
        bet_amount = Double.parseDouble(totalTextView.getText().toString());
        if (bet_amount > wallet) {
            Toast.makeText(ActivityRedBracket.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (amountEditText.getText().toString().equals("")) {
            Toast.makeText(ActivityRedBracket.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        } else {
            // A pending request leaves call at "yes", so this tap does nothing.
            if (call == "no"){
                call = "yes";
                viewDialoque.showDialog();
                if (!isEmpty(amountEditText)) {
                    // Trimmed before parsing, unlike the parse in the watcher.
                    int per_rupee = Integer.parseInt(amountEditText.getText().toString().trim());
                    if (Validations.validateEdt(String.valueOf(per_rupee))) {
                        // Empty when the spinner has no items, for example when the dates never
                        // arrived; this leads to the "Fields Should be not empty!" message below.
                        String date = date_spinner.getSelectedItem() != null ? date_spinner.getSelectedItem().toString() : "";
                        SharedPreferences sp = Validations.getSharedPreferences(ActivityRedBracket.this);
                        String dp_id = sp.getString("sp_emp_id", null);
                        String gameType = getGameType();
                        int total_amount = 0;
                        // Games are appended to the list_dataG field, which is cleared first so
                        // that no earlier attempt is sent again.
                        list_dataG.clear();
                        // One Game per selected chip, each carrying the same per-number money.
                        // Example: amount 10 with chips "11", "22" and "00" gives three games of
                        // "10" and a total_amount of 30.
                        for (int i = 0; i < chip_top.getChildCount(); i++) {
                            Game game = new Game();
                            DataF dataF = new DataF();
                            total_amount = total_amount + per_rupee;
                            String gameNumber = ((Chip) chip_top.getChildAt(i)).getText().toString().trim();
                            if (Validations.isValidString(gameNumber)) {
                                if (Validations.validateEdt(String.valueOf(per_rupee))) {
                                    dataF.setGame(gameNumber);
                                    dataF.setMoney(String.valueOf(per_rupee));
                                    game.setDataF(dataF);
                                    list_dataG.add(game);
                                } else {
                                    Toast.makeText(ActivityRedBracket.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                list_dataG.remove(game);
                            }
                        }

                        // With no chips selected, total_amount is 0 and goes to validateEdt like
                        // any other total.
                        if (Validations.isValidString(date)) {
                            if (Validations.validateEdt(String.valueOf(total_amount))) {
                                UserBid userBid = new UserBid();
                                userBid.setList_game(list_dataG);
                                userBid.setDp_id(dp_id);
                                userBid.setApp("ab-games");
                                userBid.setGame_name(name);
                                userBid.setTotal(String.valueOf(total_amount));
                                userBid.setBazar_name(bid);
                                userBid.setDate(date);
                                userBid.setGame_type(gameType);
                                // call stays "yes" and the loading dialog stays open until
                                // playCall's callback answers.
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
                        Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Please select at least one number!", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fixed to the same type initCallpatti requests.
     */
    private String getGameType() {
        return "Jodi";
    }

    /**
     * Posts the bid. A successful body goes to getJson, which decides between accepted and
     * refused. An empty body, an error status or a network failure sets call back to "no" and
     * hides the dialog, so the user can tap again.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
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
                            ActivityRedBracket.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRedBracket.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                        ActivityRedBracket.this.call = "no";
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityRedBracket.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 200 shows the closing dialog and keeps call at "yes". Any other code resets the form
     * but leaves the chips in chip_top, so a retry sends the same numbers once an amount is typed
     * again.
     */
    private void getJson(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String code = jObj.optString("Code");
            if (code.equals("200")) {
                showEmptyDialog(jObj.optString("message"));
            } else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the field runs the watcher, which shows "0.0", and the next lines then
                // clear the list and replace that total with empty text.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("");
                Toast.makeText(this, "" + jObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows msg in a full-width popup centred over linearOne. Its close button dismisses it,
     * clears the amount and closes the activity.
     */
    private void showPopUp(String msg, DataLin dataLin) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);
        final Button closePopupBtn = (Button) popupView.findViewById(R.id.closePopupBtn);
        TextView pp = popupView.findViewById(R.id.pop_uptext);
        pp.setText(msg);

        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearOne, Gravity.CENTER, 0, 0);

        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                amountEditText.setText("");
                finish();
            }
        });
    }

    /**
     * Clearing the field runs the watcher's empty branch, which sets price to 0 and the total to
     * "0.0".
     */
    public void clear_text_jodi(View view) {
        amountEditText.setText("");
    }

    /**
     * Fetches the balance again through getWallet, which shows the loading dialog.
     */
    public void update(View view) {
        getWallet(user_id);
    }


}
