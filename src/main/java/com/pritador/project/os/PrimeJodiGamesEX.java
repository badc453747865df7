/*
 * Screen for placing jodi bets on one market: it loads the wallet balance and the bid dates for
 * the market named in the launching Intent, lets the user pick numbers as chips, and submits one
 * bid with the same stake on every picked number. onCreate builds the API client first, then binds
 * views and starts the dates request, then the wallet request. Their Retrofit callbacks fill the
 * date spinner and the wallet text. Picked numbers are the children of chip_top, and the amount
 * watcher, updateTotal and place_bet_jodi each derive the total as the stake times that child
 * count. The string field call blocks a second submission while a bid request is in flight, and
 * each failure path sets it back to "no".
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
import android.widget.AdapterView;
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
 * Activity whose fields are shared between the UI listeners and the Retrofit callbacks, which
 * Retrofit on Android delivers on the main thread, so the callbacks can touch views directly.
 */
public class PrimeJodiGamesEX extends AppCompatActivity{
    /**
     * Set by initialize; every request method dereferences it, so initialize must run before
     * initComponent, getWallet or place_bet_jodi.
     */
    private RetroApi retroApi;
    /**
     * Shows the balance string exactly as the server returned it; place_bet_jodi parses this text
     * back with Double.parseDouble, so any non-numeric text blocks betting.
     */
    private TextView walletTextView;
    private TextView button;
    private RelativeLayout oneLayout;
    /**
     * Stake typed once and applied to every selected chip; its watcher keeps totalTextView in
     * step.
     */
    private EditText amountEditText;
    //ArrayList
    private ArrayList<JodiResponseJ> list_patti = new ArrayList<>();
    //List
    private List<String> jodiList = Arrays.asList("11", "13", "17","19","23","29","31","37","41","43","47","53","59","61","67","71","73","79","83","89","97");
    /**
     * Dates from the dates response, appended in server order; it is the backing list of the
     * spinner adapter built in sendToDates.
     */
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Rebuilt on each submission with one Game per chip in chip_top, then handed to UserBid;
     * getJson clears it after a rejected bid.
     */
    private ArrayList<Game> list_dataG= new ArrayList<>();
    //String
    private String bid,open,close,name;
    //Spinner
    private Spinner date_spinner;
    //ChipGroup
    ChipGroup chipGroup;
    /**
     * Holds the selected numbers; its child count multiplied by the stake is the total shown and
     * sent.
     */
    ChipGroup chip_top;
    //TextView
    TextView totalTextView;
    /**
     * Header text that shows the bid extra once it passes validation.
     */
    TextView text_app;
    //Dialog
    ViewDialoque viewDialoque;
    //PopupWindow
    PopupWindow popupWindow;
    //DBHelper
    private DBHelper db;
    //ProgressDialog
    private ProgressDialog progress;
    //LinearLayout
    LinearLayout zeroLayout;
    /**
     * Container of totalTextView, made visible the first time a total is computed.
     */
    LinearLayout total_layout;
    //ArrayAdapter
    private ArrayAdapter adapter;
    /**
     * Adapter over list_dates, created only after the dates response arrives, so the spinner has
     * no items and no selection until then.
     */
    private ArrayAdapter arrayAdapter;
    //String
    String user_id,call = "no";
    //Numbers
     double input_a,price;
     /**
      * Incremented on each accepted tap of the zero button; since that button is disabled after
      * the first tap, it normally reaches 1.
      */
     int count0=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initComponent, whose findViewById calls all resolve against this layout.
        setContentView(R.layout.activity_prime_jodi_games_ex);
        getSupportActionBar().hide();

        // The user id is null when the preference was never written, and getWallet then skips the
        // wallet request.
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        user_id = sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        // Created before getWallet, which shows this dialog and relies on the wallet callbacks to
        // hide it.
        viewDialoque = new ViewDialoque(this);

        // Order matters: initialize sets retroApi, initComponent binds views and starts the dates
        // request with it, and only then is the wallet request made.
        initialize();
        initComponent();
        getWallet(user_id);
        ///////////Amount/////////////
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A blank or whitespace-only field resets the stake to 0 and the shown total to
                // "0.0".
                if (isEmpty(amountEditText)) {
                    input_a=0;
                    price=input_a;
                    totalTextView.setText("0.0");
                } else {
                    // Validations.isValidString and validateEdt decide whether the text is usable;
                    // when validateEdt rejects it, updateTotal runs and a toast is shown instead
                    // of a new total.
                    String sAmount  = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(sAmount)) {
                        if (Validations.validateEdt(sAmount)) {
                            // Parsed from the untrimmed getText then trimmed; Integer.parseInt
                            // throws NumberFormatException on non-integer text such as "5.5",
                            // which nothing here catches.
                            int amount = Integer.parseInt(amountEditText.getText().toString().trim());
                            int sum=0;
                            // Sums the stake once per chip: stake 10 with three chips gives 10,
                            // 20, then 30, and the last value written to totalTextView is 30. With
                            // no chips the loop never runs and the total text is left as it was.
                            for (int a = 0; a < chip_top.getChildCount(); a++) {
                                double input2 = amount;
                                sum += input2;
                                if (Validations.validateEdt(String.valueOf(amount))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(sum));
                                } else {
                                    updateTotal();
                                    Toast.makeText(PrimeJodiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // price keeps the last accepted stake, set even when no chip is
                            // selected.
                            price = amount;

                        } else {
                            updateTotal();
                            Toast.makeText(PrimeJodiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Text that is non-blank but fails isValidString is treated like an empty
                        // field.
                        input_a=0;
                        price=input_a;
                        totalTextView.setText("0.0");
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });




        // Only restyles the spinner; the chosen date is read later through getSelectedItem in
        // place_bet_jodi.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Child 0 of the spinner is the view showing the current selection, recoloured
                // white on each selection.
                TextView tvSelected = (TextView) parent.getChildAt(0);
                tvSelected.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }






    /**
     * Same total as the watcher: the amount times the number of chips in chip_top. It expects the
     * field to hold an integer, since Integer.parseInt throws NumberFormatException on anything
     * else. It returns early on a blank field.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        int amount = Integer.parseInt(amountEditText.getText().toString().trim());
        int sum = 0;
        // With no chips in chip_top the loop body never runs, so the total text and its layout
        // keep their previous state while price is still updated.
        for (int a = 0; a < chip_top.getChildCount(); a++) {
            double input2 =amount;
            sum += input2;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(sum));
        }
        price = amount;
    }
    /**
     * Trims before measuring, so a field holding only spaces counts as empty here, unlike the
     * plain equals("") test in place_bet_jodi.
     */
    private boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() > 0)
            return false;
        return true;
    }

    /**
     * Shown after a bid the server accepts: it hides the loading dialog first, then shows the
     * server message in a dialog whose OK button closes both the dialog and this screen.
     */
    private void showEmptyDialog(String msg){
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only way out, and
        // it always finishes the activity.
        alertDialog.setCancelable(false);
        TextView buttonok = dialogView.findViewById(R.id.buttonOk);
        TextView txt_msg = dialogView.findViewById(R.id.txt_message);
        txt_msg.setText(msg);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }
    /**
     * Binds every view field, reads the launch extras and starts the dates request; it must follow
     * setContentView and initialize, since it finds views and calls retroApi through initDate.
     */
    private void initComponent() {
        text_app=(TextView) findViewById(R.id.text_v_game_app_jodi);
        oneLayout=(RelativeLayout) findViewById(R.id.linear_one);
        date_spinner=(Spinner) findViewById(R.id.date_architecture);
        walletTextView=(TextView) findViewById(R.id.text_v_wallet_jodi_game);
        amountEditText=(EditText) findViewById(R.id.amount_edt_jodi_game);
        //ChipGroup
        chipGroup=(ChipGroup) findViewById(R.id.group_chips_single_zero);
        chip_top=(ChipGroup) findViewById(R.id.chip_group);

        zeroLayout=(LinearLayout) findViewById(R.id.linear0);

        totalTextView =(TextView) findViewById(R.id.total_tv_jodi);
        button=(TextView)findViewById(R.id.zero_button);

        // Market data comes from the launching Intent; any missing extra is null, and open and
        // close are only stored.
        bid=getIntent().getStringExtra("bid");
        open=getIntent().getStringExtra("open");
        close=getIntent().getStringExtra("close");
        name=getIntent().getStringExtra("name");
        total_layout=(LinearLayout) findViewById(R.id.linear_total);
        // Clears the field before the watcher is attached, so no total is computed here.
        amountEditText.setText("");

        db = new DBHelper(PrimeJodiGamesEX.this);
        // Both name and bid must pass validation; otherwise the header stays unset, no dates are
        // requested and the spinner stays empty.
        if (Validations.isValidString(name,bid)) {
            text_app.setText(bid);
            initDate(bid);
        } else
            Toast.makeText(PrimeJodiGamesEX.this, "GameName not Found!", Toast.LENGTH_SHORT).show();

    }

    private void  initCallpatti(String src){
        try {
            Call<String> call=retroApi.getJodi(src);
            call.enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 System.out.println(response);
                                 viewDialoque.hideDialog();
                                 if (response.isSuccessful()) {
                                     if (response.body() != null) {
                                         Log.i("onSuccess", response.body());

                                         String jsonresponse = response.body();

                                         try {
                                             getJodi(jsonresponse);

                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }
                                     } else {
                                         viewDialoque.hideDialog();
                                         System.out.println("dsegfff");
                                         JSONObject jObjError = null;
                                         try {
                                             jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                             Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
                                         System.out.println("dsegfff");
                                         JSONObject jObjError = new JSONObject(response.errorBody().string());
                                         Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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

                         }


            );

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void getJodi(String response) {
        try {
            db.deletTableJ();
            JSONObject obj = new JSONObject(response);
            if (obj.optString("Code").equals("200")) {
                JSONArray  dataArray= obj.getJSONArray("data");
                list_patti.clear();
                JodiResponseJ patti_num=new JodiResponseJ();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataToJson = dataArray.getJSONObject(i);
                    patti_num.setAkda(String.valueOf(dataToJson.getInt("akda")));
                    patti_num.setPatti(dataToJson.getString("patti"));
                    list_patti.add(patti_num);
                    db.savePattiJ(dataToJson.getString("akda"),dataToJson.getString("patti"));
                    System.out.println(list_patti.size());
                }
            } else
                Toast.makeText(PrimeJodiGamesEX.this, "" +obj.optString("message"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Requests the dates for one market; a 2xx response with a body goes to getData, while other
     * outcomes show the server's message or only log.
     */
    private void initDate(String bid) {
        try {
            Call<String> call = retroApi.getDatesJodi(bid);
            call.enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 // Retrofit treats any 2xx code as successful; a null body there
                                 // still falls to the error-body branch.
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
                                         // progress is never assigned in the shown code, so this
                                         // null check makes the dismiss a no-op.
                                         if (progress != null) {
                                             progress.dismiss();
                                         }
                                         JSONObject jObjError = null;
                                         try {
                                             // A null error body is replaced by "{}", so
                                             // getString("message") throws JSONException, which is
                                             // caught and no toast appears.
                                             jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                                             Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         } catch (IOException e) {
                                             e.printStackTrace();
                                         }
                                         Log.i("onEmptyResponse", "Returned empty response");
                                     }

                                 } else {
                                     // On a non-2xx code the server's JSON error body is expected
                                     // to carry a message field; a body that is not JSON only
                                     // prints a stack trace.
                                     try {
                                         if (progress != null) {
                                             progress.dismiss();
                                         }
                                         JSONObject jObjError = new JSONObject(response.errorBody().string());
                                         Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();

                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }

                                 }
                             }

                             // A network failure only logs, leaving the spinner empty with no
                             // notice to the user.
                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 t.printStackTrace();
                             }}

                      );

                }catch(Exception ex) {
                    ex.printStackTrace();

                }
    }
    /**
     * Accepts the payload only when its Code field is the string "200"; then each element of the
     * data array must hold a date field, and a missing one aborts the loop by JSONException after
     * earlier dates were already added.
     */
    private void getData(String response){
        try {
            System.out.println("any");
            JSONObject obj = new JSONObject(response);
            if (obj.optString("Code").equals("200")) {
                JSONArray  dataArray= obj.getJSONArray("data");
                for(int i=0;i<dataArray.length();i++){
                    DatesResponse dt=new DatesResponse();
                    JSONObject dataToJson = dataArray.getJSONObject(i);
                    String week =dataToJson.getString("date");
                    // Appends without clearing, so a second call would add duplicate dates to the
                    // spinner.
                    list_dates.add(week);
                }
                //send data to spinner
                sendToDates(list_dates);
            } else
                Toast.makeText(this, "" +obj.optString("message"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the dates to the spinner; the first date becomes the default selection that
     * place_bet_jodi sends.
     */
    private void sendToDates(ArrayList<String> list_dates){
        arrayAdapter=new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item,list_dates);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);

    }

    /**
     * Sets retroApi, which every request method depends on.
     */
    private void  initialize(){
        HttpLoggingInterceptor  logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit rt=new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // The API interface used by all requests here is created from the Retrofit instance that
        // SSLPinning.getRetrofit returns.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }






    /**
     * Shows the loading dialog and starts the wallet request only for a valid user id; with a null
     * or invalid id nothing is shown or requested.
     */
    private void getWallet(String user_id) {
        if (Validations.isValidString(user_id)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(user_id);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the balance; every callback path hides the loading dialog that getWallet showed, and
     * a 2xx response with a body goes to wallet.
     */
    private void initCallWallet(String user_id) {
        try {
            Call<String> call=retroApi.getWallet(user_id);
            call.enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 System.out.println(response);
                                 // Hidden before any branching, so the dialog closes whatever the
                                 // status code.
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
                                         System.out.println("dsegfff");
                                         JSONObject jObjError = null;
                                         try {
                                             // A null error body becomes "{}", and the following
                                             // getString("message") then throws JSONException,
                                             // which is caught.
                                             jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         } catch (IOException e) {
                                             e.printStackTrace();
                                         }
                                         try {
                                             Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                         Log.i("onEmptyResponse", "Returned empty response");
                                     }
                                 } else {
                                     // Non-2xx codes show the server message when the error body
                                     // is JSON with a message field.
                                     viewDialoque.hideDialog();
                                     try {
                                         System.out.println("dsegfff");
                                         JSONObject jObjError = new JSONObject(response.errorBody().string());
                                         Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }
                                     Log.i("onEmptyResponse", "Returned empty response");
                                 }
                             }



                             // Unlike the dates and bid-list callbacks, a failed wallet call still
                             // hides the dialog, so the screen is not left blocked.
                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 t.printStackTrace();
                                 viewDialoque.hideDialog();
                             }

                         }


            );

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reads the balance from the data field when Code is the string "200"; otherwise the server
     * message is toasted and the wallet text is left unchanged.
     */
    private void wallet(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optString("Code").equals("200")) {

                // optString yields an empty string when data is missing, which sendToWallet then
                // reports as not found.
                String wallet=obj.optString("data");
                System.out.println(wallet);
                sendToWallet(wallet);

            } else
                Toast.makeText(this, "" +obj.optString("message"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays the balance, then caches it in shared preferences under sp_wallet only when it
     * passes validation.
     */
    private void sendToWallet(String wallet){
        System.out.println(wallet);
        // Set before validation, so even a rejected value is shown, and place_bet_jodi later fails
        // to parse it and reports the wallet as missing.
        walletTextView.setText(wallet);
        if (Validations.isValidString(wallet)) {
            // The preference write uses the same shared preferences that hold sp_emp_id.
            SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        }
        else
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();

    }


    /**
     * Takes a View so it can serve as a click handler; it fills chipGroup with one chip per entry
     * of jodiList and reveals the zero layout.
     */
    public void zero_tv(View view) {

        if (jodiList.size() > 0) {
            final String s1 = "0";
            // Counts accepted taps; disabling the button below keeps the chips from being added
            // twice.
            count0++;
            zeroLayout.setVisibility(View.VISIBLE);
            findChips0(jodiList, s1);
            // Disabled after the first use, since each call would add a second full set of chips.
            button.setEnabled(false);
        } else
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Adds one chip per list entry, in list order; the digit argument is not used by the loop.
     */
    private void findChips0(List<String> jodiList, String digit) {
        for (int i = 0; i < jodiList.size(); i++) {
            String jodiList2 = jodiList.get(i);
            setChips0(jodiList2);
        }
    }
    /**
     * Builds one checkable chip for a jodi string and adds it to chipGroup, wiring the listeners
     * that move it into chip_top and remove it from there.
     */
    private void setChips0(String jodi) {
        // Each jodi gets a fresh checkable chip in chipGroup. Checking it moves it to chip_top,
        // which is what the total and the bet read.
        final Chip chip = new Chip(PrimeJodiGamesEX.this);
        chip.setText(jodi);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup.setVisibility(View.VISIBLE);
        chip.setChipCornerRadius(15f);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup.removeView(chip);
        // Fires on every check-state change, both checking and unchecking; each time the chip is
        // detached from its current parent and appended to chip_top, so toggling a chip already in
        // chip_top moves it to the end.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A view can have only one parent, so addView below would throw
                // IllegalStateException without this detach.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }
                // Joining chip_top is what counts the chip in the total, so updateTotal runs right
                // after.
                chip_top.addView(chip);
                updateTotal();
                // The close icon appears only once the chip has been selected.
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the chip from chip_top without returning it to chipGroup, so
                        // that number can no longer be picked on this screen.
                        chip_top.removeView(chip);
                        updateTotal();
                    }
                });

            }

        });

        chipGroup.addView(chip);
    }


    /**
     * Validates the wallet, total, stake and date, builds a UserBid with one entry per chip in
     * chip_top and sends it through playCall; the call field keeps a second tap from sending
     * another bid while one is pending.
     */
    public void place_bet_jodi(View view) {
        Double wallet_v;
        try {
            // The balance text must parse as a double; an empty or non-numeric wallet text stops
            // the bet here.
            wallet_v= Double.valueOf(Double.parseDouble(walletTextView.getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(PrimeJodiGamesEX.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The total must not exceed the balance: with a wallet of 100, a total of 100 is
        // accepted. Both values are parsed from on-screen text, so this check runs before the
        // empty-amount check and sees "0.0" when the field is cleared.
        if (Double.valueOf(Double.parseDouble(totalTextView.getText().toString())) > wallet_v) {
            Toast.makeText(PrimeJodiGamesEX.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            return;
        }else if(amountEditText.getText().toString().equals("")){
            Toast.makeText(PrimeJodiGamesEX.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
            return;
        }else if (call == "no") {
            // Set before the request so a repeated tap is ignored; every rejection branch below
            // and every failed callback in playCall and getJson sets it back to "no".
            call = "yes";
            viewDialoque.showDialog();
            if (!isEmpty(amountEditText)) {
                // Integer.parseInt requires an integer stake, for example "10"; text such as
                // "10.5" throws here, after call has already become "yes".
                int userBalance = Integer.parseInt(amountEditText.getText().toString().trim());
                if (Validations.validateEdt(String.valueOf(userBalance))) {
                    UserBid userBid = new UserBid();

                    // getSelectedItem returns null when the dates never loaded, and the date check
                    // below then rejects the bet.
                    Object selectedDate = date_spinner.getSelectedItem();
                    String date_v = selectedDate != null ? selectedDate.toString() : null;
                    // The user id is read again from preferences rather than from the user_id
                    // field.
                    String dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
                    String game_type = getGameType();

                    int sum = 0;
                    list_dataG.clear();
                    // One Game per chip, each carrying the full stake; with stake 20 and chips
                    // "11" and "13", list_dataG gets two entries with money "20" and sum ends at
                    // 40.
                    for (int a = 0; a < chip_top.getChildCount(); a++) {
                        Game game = new Game();
                        DataF dataF =new DataF();
                        double input2 = userBalance;
                        sum += input2;
                        Chip chip_search = (Chip) chip_top.getChildAt(a);
                        String games = chip_search.getText().toString().trim();
                        System.out.println("jodi"+sum);
                        System.out.println("jodi"+games);
                        if (Validations.isValidString(games)) {
                            if (Validations.validateEdt(String.valueOf(userBalance))) {
                                dataF.setGame(games);
                                dataF.setMoney(String.valueOf(userBalance));
                                game.setDataF(dataF);
                                list_dataG.add(game);
                            } else
                                Toast.makeText(PrimeJodiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                        } else {
                            list_dataG.remove(game);
                        }
                    }

                    // A missing or invalid date sends nothing and shows a snackbar instead.
                    if (Validations.isValidString(date_v)) {

                        System.out.println("amt"+sum);
                        // The summed total is validated as a whole; with no chips selected, sum is
                        // 0 and that value is what is checked.
                        if (Validations.validateEdt(String.valueOf(sum))) {

                            // The total sent is the computed sum, not the text shown in
                            // totalTextView.
                            userBid.setList_game(list_dataG);
                            userBid.setDp_id(dp_id);
                            userBid.setApp("ab-games");
                            userBid.setGame_name(name);
                            userBid.setTotal(String.valueOf(sum));
                            userBid.setBazar_name(bid);
                            userBid.setDate(date_v);
                            userBid.setGame_type(game_type);
                            // The bid is sent only when every check above passes; the loading
                            // dialog shown earlier stays up until the response is handled.
                            playCall(userBid,view);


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
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                }
            } else {
                // Reached when the stake is whitespace only, because the earlier equals("") test
                // did not catch it.
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Please select at least one number!", Snackbar.LENGTH_LONG).show();
            }
        }
    }




    /**
     * Posts the bid; a 2xx response with a body goes to getJson, which decides between the success
     * dialog and a reset, while every other outcome resets call and hides the loading dialog.
     */
    private void playCall(UserBid userBid,View view) {
        try {
            Call<String> call = retroApi.getUserBitss(userBid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // Here call is the Retrofit Call parameter, so the activity field has to be
                    // qualified as PrimeJodiGamesEX.this.call.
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
                            // Resetting the guard lets the user retry after an empty body.
                            PrimeJodiGamesEX.this.call = "no";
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
                                Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }  else {
                        // On a non-2xx code the guard is released before the error body is parsed,
                        // so even an unparsable body leaves betting possible again.
                        PrimeJodiGamesEX.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrimeJodiGamesEX.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }


                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // A network failure also releases the guard and closes the dialog, so the
                    // screen does not stay blocked.
                    PrimeJodiGamesEX.this.call = "no";
                    viewDialoque.hideDialog();
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }


                }

    /**
     * Interprets the bid response: Code "200" shows the success dialog, which ends the screen; any
     * other code resets the form so a new bid can be entered.
     */
    private void getJson(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optString("Code").equals("200")) {
            // The call field stays "yes" here, so no further bid can be sent before
            // showEmptyDialog's OK button finishes the activity.
            showEmptyDialog(obj.optString("message"));

            } else {
                // Releasing the guard and clearing the form let the user retry after a rejected
                // bid.
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the field also fires the amount watcher, which sets the total to "0.0";
                // the selected chips stay in chip_top.
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(this, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }
    }


    private void showPopUp(String message,DataLin data_res) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup_window,null);
        Button closePopupBtn = (Button) customView.findViewById(R.id.closePopupBtn);
        TextView pop_uptext=(TextView) customView.findViewById(R.id.pop_uptext);
        pop_uptext.setText(message);
        //instantiate popup window
        popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //display the popup window
        popupWindow.showAtLocation(oneLayout, Gravity.CENTER, 0, 0);

        //close the popup window on button click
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
     * Closes the screen without any request or confirmation.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Clearing the field triggers the watcher, which resets the total to "0.0".
     */
    public void clear_text_jodi(View view) {
        amountEditText.setText("");
    }

    /**
     * Reloads the balance through the same path as onCreate, including the loading dialog and the
     * sp_wallet cache.
     */
    public void update(View view) {
        getWallet(user_id);
    }
    /**
     * Fixed game type sent in every UserBid built on this screen.
     */
    private String getGameType() {
        return "Jodi";
    }

}
