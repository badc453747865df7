/*
 * Drives a screen where the user picks three-digit entries as chips, types one amount and submits
 * all picked entries as a single bid to a web service. On start it loads the wallet balance, the
 * dates with their two session types, and the akda/patti pairs that getSinglePatti writes to the
 * local DBHelper table. Each row handler, zero_tv to nine_tv, builds the chips for its digit, and
 * selecting a chip moves it into chipGroup_top. The text watcher and updateTotal keep the total at
 * the amount times the number of chips in chipGroup_top. place_bet_single turns those chips into a
 * UserBid for playCall, guarded by the string field call, which the failure paths in
 * place_bet_single, playCall and getJson set back to "no"; a reply with Code "200" ends in a
 * dialog that closes the activity.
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
 * Implements View.OnClickListener only for onClick below, which removes a Chip from chipGroup0;
 * moving chips between the groups is done by the check-change listeners each setChips method
 * attaches.
 */
public class ABR100GamesEX extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows the balance text from the wallet reply; place_bet_single parses this same text as the
     * balance, so whatever sendToWallet writes here is what a bid is checked against.
     */
    private TextView walletTextView;
    /**
     * Title text; initComponent shows the bid extra in it.
     */
    TextView text_app;
    /**
     * One amount that applies to every selected chip; the watcher in onCreate and updateTotal
     * multiply it by the chip count in chipGroup_top.
     */
    private EditText amountEditText;
    private RadioGroup radioGroup;
    /**
     * Enabled or disabled per date by findSessionsByDate; getGameType only counts a button that is
     * both checked and enabled.
     */
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * Fixed labels for the zero row. one_tv to nine_tv read the entries from the database into
     * lists of their own.
     */
    private List<String> panaList = Arrays.asList("120","123","124","125","126","127","128",
            "129","130","134","136","138","140","145","146","147","148","149","150","156","158",
            "160","167","168","169","170","178","180","189","190","230","234","235","236","237","238","239",
            "245","247","249","250","256","257","258","259","267","269","270","278","279","289","290","340","345","346","347",
            "348","349","350","356","358","360","367","368","369","370","378","380","389","390","450","456","457","458","459",
            "467","469","470","478","479","489","490","560","567","568","569","570","578","580","589","590","670","678","679",
            "689","690","780","789","790","890");
    LinearLayout linearLayout,total_layout;
    /**
     * Read from the launching Intent's extras: bid is shown as the title, sent to getDates and
     * used as the bazar name, while name is sent to getJodi and used as the game name.
     */
    private String bid,open,close,name;
    private Spinner date_spinner;
    /**
     * Progress dialog shown before the wallet and bid requests and hidden in their callbacks and
     * error paths.
     */
    ViewDialoque viewDialoque;
    //single pATTI
    TextView button,one,two,three,four,five,six,seven,eight,nine;
    /**
     * Containers made visible when the row for the matching digit is built.
     */
    LinearLayout linearLayout0,linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6,linearLayout7,linearLayout8,linearLayout9;

    private ArrayList<String> list_patti=new ArrayList<>();

    private ArrayList<String> list_dates=new ArrayList<>();

    /**
     * Entries of the bid being built; cleared at the start of each submission and again when the
     * server answers with a Code other than "200".
     */
    private ArrayList<Game> list_dataG=new ArrayList<>();
    /**
     * Filled from the getJodi reply alongside the DBHelper table; the row handlers read from the
     * table, not from this list.
     */
    ArrayList<JodiResponse> list_single_patti=new ArrayList<>();

    private RetroApi retroApi;

    /**
     * Dates with their two session types from getDates; findSessionsByDate looks up the spinner's
     * text here, and getData clears it before each parse.
     */
    ArrayList<DatesResponse> datesResponses=new ArrayList<>();

    /**
     * Re-entry guard for place_bet_single: "no" lets a submission start, "yes" blocks further taps
     * until a failure path sets it back.
     */
    String call="no";
    private ArrayAdapter adapter;
    /**
     * Each count goes up by one every time its row handler builds a row.
     */
    int count0=0,count1=0,count2=0,count3=0,count4=0,count5=0,count6=0,count7=0,count8=0,count9=0;
    /**
     * Replaced by SeTDates on each dates reply.
     */
    private ArrayAdapter arrayAdapter;

    /**
     * Row groups holding the unselected chips for digits 0 to 9.
     */
    ChipGroup chipGroup0,chipGroup1,chipGroup2,chipGroup3,chipGroup4,chipGroup5,chipGroup6,chipGroup7,
            chipGroup8,chipGroup9;
    /**
     * The current selection; its child count drives the total, and each child becomes one bid
     * entry in place_bet_single.
     */
    ChipGroup       chipGroup_top;

    /**
     * Hidden in onCreate and shown as soon as any chip is moved into the selection.
     */
    View view_pf;
    /**
     * Shows amount times selected count; place_bet_single parses this text with
     * Double.parseDouble, so it must hold a number when a bid is placed.
     */
    TextView totalTextView;
    /**
     * price holds the last parsed amount, or 0 when the field is empty or rejected by
     * isValidString; input_a only carries that zero.
     */
    double input_a,price;

    /**
     * Kept in a field so the dismiss button's listener can close the same window.
     */
    PopupWindow popupWindow;

    /**
     * Local table of akda and patti pairs, rewritten by getSinglePatti and read by the row
     * handlers one_tv to nine_tv.
     */
    private DBHelper db;

    // ignores check changes of the zero chips while they are being created
    private boolean isChipCheckedIgnore = true;

    /**
     * Builds the network client first, then binds the views, starts the date and jodi requests and
     * asks for the wallet; initialize has to run before initComponent and getWallet because both
     * send their requests through retroApi.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abr_100_games_ex);
        getSupportActionBar().hide();

        // The stored id sp_emp_id keys the wallet request; getWallet only sends it when
        // Validations.isValidString accepts the id.
        final SharedPreferences pre = Validations.getSharedPreferences(ABR100GamesEX.this);
        String op = pre.getString("sp_emp_id", null);
        pre.getString("sp_emp_name", null);

        viewDialoque=new ViewDialoque(this);
        initialize();
        initComponent();
        getWallet(op);
        initComponent();

        // The chip area and the total stay hidden until a chip is selected or an amount produces a
        // total.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);

        // Choosing a date enables or disables the Open and Close buttons for that date through
        // findSessionsByDate.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String str = adapterView.getItemAtPosition(i).toString();
                findSessionsByDate(datesResponses, str);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Recomputes the total on every keystroke, so the figure shown always follows the text in
        // the field and the chips selected at that moment.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or whitespace-only input resets price to zero and the total to "0.0", the
                // text place_bet_single then parses.
                if (!isEmpty(amountEditText)) {
                    String valid = amountEditText.getText().toString().trim();
                    if (Validations.isValidString(valid)) {

                        if (Validations.validateEdt(valid)) {
                            // Example: amount 25 with 4 chips in chipGroup_top makes all_price 25,
                            // 50, 75 and then 100, and the total shows 100. With no chip selected
                            // the loop never runs and the total text keeps its old value.
                            int q = Integer.parseInt(amountEditText.getText().toString());
                            int all_price = 0;
                            for (int j = 0; j < chipGroup_top.getChildCount(); j++) {
                                all_price += q;
                                if (Validations.validateEdt(String.valueOf(q))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(all_price));
                                } else {
                                    Toast.makeText(ABR100GamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();
                                }
                            }
                            // price takes the amount even when no chip is selected.
                            price = q;
                        }else {
                            Toast.makeText(ABR100GamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    }
                    else {
                        // Text that isValidString rejects counts as an amount of zero.
                        input_a = 0.00;
                        price = input_a;
                        totalTextView.setText("0.0");
                    }
                } else {
                    input_a = 0.00;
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
     * Recomputes the total from the amount field and the current chip count in chipGroup_top;
     * every chip move calls it. An empty field changes nothing, and with no chip selected the
     * total text keeps its old value while price still becomes the amount.
     */
    private void updateTotal() {
        if (isEmpty(amountEditText)) {
            return;
        }
        // Integer.parseInt needs a whole number here; digits beyond the int range throw
        // NumberFormatException.
        int q = Integer.parseInt(amountEditText.getText().toString());
        int all_price=0;
        for (int j=0;j<chipGroup_top.getChildCount();j++){
            all_price +=q;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(all_price));
        }
        price = q;
    }

    /**
     * Whitespace-only text counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Error body text, or an empty JSON object when the reply has no error body.
     */
    private String errorText(Response<String> response) throws IOException {
        return response.errorBody() != null ? response.errorBody().string() : "{}";
    }

    /**
     * Shows the server's message after a successful bid in a dialog whose OK button dismisses it
     * and finishes the activity, so the bid screen is left after a success.
     */
    private void showEmptyDialog(String str) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // With cancelable off, back presses and outside taps don't dismiss it, so leaving goes
        // through the OK button.
        alertDialog.setCancelable(false);

        TextView txt_m=dialogView.findViewById(R.id.txt_message);
        txt_m.setText(str);
        TextView button2 = dialogView.findViewById(R.id.buttonOk);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Compares the spinner text with each stored date by exact string equality. A game type equal
     * to the literal string "NULL" disables that session's button and colours it with errorColor,
     * and any other value enables it in green. If several entries share a date the last one
     * decides, and with no match both buttons keep their previous state.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String str) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(str)) {
                if(datesResponse.getGameType1().equals("NULL")){
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    openRadioButton.setEnabled(false);
                }else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if(datesResponse.getGameType2().equals("NULL")){
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                }else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Shows the progress dialog and starts the wallet request; an id that isValidString rejects
     * sends no request.
     */
    private void getWallet(String id){
        if (Validations.isValidString(id)){
            try {
                viewDialoque.showDialog();
                initCallWallet(id);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs asynchronously through Retrofit; each response hides the progress dialog. A successful
     * body goes to wallet(), otherwise the "message" field of the error body is shown as a toast.
     */
    private void initCallWallet(String id) {
        try {
            retroApi.getWallet(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {
                        if(response.body() != null) {
                            String body = response.body();
                            try {
                                wallet(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // A successful reply without a body falls back to the error body,
                            // which errorText turns into an empty JSON object when there is none.
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(errorText(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ABR100GamesEX.this,jsonObject.getString("message"),Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        viewDialoque.hideDialog();

                        try {
                            viewDialoque.hideDialog();

                            // A non-2xx reply is expected to carry a JSON error body with a
                            // "message" field; any failure while reading it is only logged.
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABR100GamesEX.this,jsonObj.getString("message"),Toast.LENGTH_LONG).show();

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
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The reply is JSON with a string Code; only "200" passes its data field on to sendToWallet,
     * any other code shows the reply's message.
     */
    private void wallet(String data) {

        try {
            JSONObject jsonObject=new JSONObject(data);

            if(jsonObject.optString("Code").equals("200")){
                sendToWallet(jsonObject.optString("data"));
            }
            else {
                Toast.makeText(ABR100GamesEX.this,""+jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the balance to the screen before checking it, and stores it under sp_wallet only when
     * isValidString accepts it.
     */
    private void sendToWallet(String data) {

        walletTextView.setText(data);

        if (Validations.isValidString(data)) {
            SharedPreferences pre = Validations.getSharedPreferences(this);
            SharedPreferences.Editor edit = pre.edit();
            edit.putString("sp_wallet", data);
            edit.apply();
            edit.commit();
        } else {
            Toast.makeText(ABR100GamesEX.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();


        // retroApi, the client behind every request in this activity, is created from
        // SSLPinning.getRetrofit().
        retroApi=SSLPinning.getRetrofit().create(RetroApi.class);

    }

    /**
     * Binds the views, reads the Intent extras and creates db; when name and bid both pass
     * isValidString it sets the title and starts the date and jodi requests.
     */
    private void initComponent() {
        text_app=findViewById(R.id.text_v_game_app_single);
        linearLayout=findViewById(R.id.linear_oneS);
        date_spinner=findViewById(R.id.date_architectureS);
        walletTextView=findViewById(R.id.text_v_wallet_single_game);
        amountEditText=findViewById(R.id.amount_edt_single);
        radioGroup=findViewById(R.id.radio_group_r);
        openRadioButton=findViewById(R.id.open_rd);
        total_layout=findViewById(R.id.linear_total);
        closeRadioButton=findViewById(R.id.close_rd);
        bid=getIntent().getStringExtra("bid");
        open=getIntent().getStringExtra("open");;
        close=getIntent().getStringExtra("close");;
        name=getIntent().getStringExtra("name");;
        chipGroup_top=findViewById(R.id.group_top_chips);
        chipGroup0=findViewById(R.id.group_chips_single_zero);
        chipGroup1=findViewById(R.id.group_chips_single_one);
        chipGroup2=findViewById(R.id.group_chips_single_two);
        chipGroup3=findViewById(R.id.group_chips_single_three);
        chipGroup4=findViewById(R.id.group_chips_single_four);
        chipGroup5=findViewById(R.id.group_chips_single_five);
        chipGroup6=findViewById(R.id.group_chips_single_six);
        chipGroup7=findViewById(R.id.group_chips_single_seven);
        chipGroup8=findViewById(R.id.group_chips_single_eight);
        chipGroup9=findViewById(R.id.group_chips_single_nine);
        view_pf=findViewById(R.id.view_p);
        totalTextView=findViewById(R.id.total_tv_single);

        // Runs before onCreate adds the text watcher, so clearing the field here computes no
        // total.
        amountEditText.setText("");

        button=findViewById(R.id.zero_button);
        one=findViewById(R.id.one_t);
        two=findViewById(R.id.two_t);
        three=findViewById(R.id.three_t);
        four=findViewById(R.id.four_t);
        five=findViewById(R.id.five_t);
        six=findViewById(R.id.six_t);
        seven=findViewById(R.id.seven_t);
        eight=findViewById(R.id.eight_t);
        nine=findViewById(R.id.nine_t);

        linearLayout0=findViewById(R.id.linear0);
        linearLayout1=findViewById(R.id.linear1);
        linearLayout2=findViewById(R.id.linear2);
        linearLayout3=findViewById(R.id.linear3);
        linearLayout4=findViewById(R.id.linear4);
        linearLayout5=findViewById(R.id.linear5);
        linearLayout6=findViewById(R.id.linear6);
        linearLayout7=findViewById(R.id.linear7);
        linearLayout8=findViewById(R.id.linear8);
        linearLayout9=findViewById(R.id.linear9);

        db=new DBHelper(ABR100GamesEX.this);

        // Both extras must pass isValidString; otherwise no dates or entries are fetched and only
        // a toast appears.
        if(Validations.isValidString(name,bid)){
            text_app.setText(bid);
            initDate(bid);
            initCallSingle(name);
        }else {
            Toast.makeText(ABR100GamesEX.this,"GameName not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the akda/patti pairs for the game name. A successful body goes to getSinglePatti,
     * and an error reply shows the message from its error body.
     */
    private void initCallSingle(String name) {
        try {
            retroApi.getJodi(name).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {
                        if(response.body() != null) {
                            String body = response.body();
                            try {
                                getSinglePatti(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(errorText(response));
                                Toast.makeText(ABR100GamesEX.this,jsonObject.getString("message"),Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABR100GamesEX.this,jsonObj.getString("message"),Toast.LENGTH_LONG).show();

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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties the DBHelper table before parsing, so the table is cleared even when Code isn't
     * "200" or the JSON fails. Each entry of data is then saved with its akda and patti and added
     * to list_single_patti, and a JSONException part way through the array keeps the entries saved
     * before it.
     */
    private void getSinglePatti(String data) {
        try {
            db.deletTableP();
            JSONObject jsonObject=new JSONObject(data);
            if(jsonObject.optString("Code").equals("200")){
                list_single_patti.clear();
                JSONArray jsonArray=jsonObject.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++){
                    JodiResponse playerResponse=new JodiResponse();
                    JSONObject object=jsonArray.getJSONObject(i);
                    playerResponse.setAkda(object.getString("akda"));
                    playerResponse.setPatti(object.getString("patti"));
                    db.savePatti(object.getString("akda"),object.getString("patti"));
                    list_single_patti.add(playerResponse);
                }
            }
            else {
                Toast.makeText(ABR100GamesEX.this,""+jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Logic for ZERO
    private void setChips0(String pana, boolean ischipCheckedIgnore) {
        // With ischipCheckedIgnore false the chip is created checked, straight into chipGroup_top;
        // with true it goes unchecked into chipGroup0, which is how a chip closed from the
        // selection comes back. In both cases the listener below moves the chip between the two
        // groups once the isChipCheckedIgnore field has turned false.
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup0.setVisibility(View.VISIBLE);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.removeView(chip);

        // The close-icon handler is attached only when the check state changes. For chips built by
        // findChips0 that change is the setChecked(true) below, which fires while
        // isChipCheckedIgnore is still true, so the handler gets attached but the move is skipped.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the chip from the selection and rebuilding it through
                        // setChips0(text, true) puts a new, unchecked chip into chipGroup0; the
                        // closed chip object is not reused.
                        chipGroup_top.removeView(chip);
                        setChips0(chip.getText().toString(), true);
                        updateTotal();
                    }
                });
                // True only while the zero row is first being built; findChips0 clears it after
                // its loop.
                if (isChipCheckedIgnore) {
                    return;
                }

                // A view can have only one parent, so the chip is detached before being added to
                // the other group; addView would otherwise throw IllegalStateException.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip);
                }

                // Checked sends the chip to the selection with a close icon; unchecked sends it
                // back to chipGroup0 without one.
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

        if (ischipCheckedIgnore) {
            chipGroup0.addView(chip);
        } else {
            // setChecked fires the listener here, before the chip has a parent; the early return
            // on isChipCheckedIgnore is what stops that listener from also adding the chip to
            // chipGroup_top, which the next lines do.
            chip.setChecked(true);
            chip.setCloseIconVisible(true);
            chipGroup_top.addView(chip);
            view_pf.setVisibility(View.VISIBLE);
            updateTotal();
        }

    }

    /**
     * Fetches the dates and session types for bid. A successful body goes to getData, an error
     * reply shows its message, and a network failure shows "Date Not Found!".
     */
    private void initDate(String bid) {
        try {
            retroApi.getDates(bid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        if(response.body() != null) {
                            String body = response.body();
                            try {
                                getData(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(errorText(response));
                                Toast.makeText(ABR100GamesEX.this,jsonObject.getString("message"),Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABR100GamesEX.this,jsonObj.getString("message"),Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ABR100GamesEX.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears datesResponses before parsing so each reply replaces the old dates; each entry keeps
     * its date and both game types, and sendToDates then fills the spinner. A Code other than
     * "200" shows the reply's message and leaves the list empty.
     */
    private void getData(String response) {
        try {
            datesResponses.clear();
            JSONObject jsonObject=new JSONObject(response);
            if(jsonObject.optString("Code").equals("200")){
                JSONArray jsonArray=jsonObject.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++){
                    DatesResponse playerResponse=new DatesResponse();
                    JSONObject object=jsonArray.getJSONObject(i);
                    playerResponse.setDate1(object.getString("date"));
                    playerResponse.setGameType1(object.getString("game_type1"));
                    playerResponse.setGameType2(object.getString("game_type2"));
                    datesResponses.add(playerResponse);
                }
                sendToDates(datesResponses);
            }
            else {
                Toast.makeText(ABR100GamesEX.this,""+jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the date strings into a new list in the same order, so spinner position i
     * matches entry i of datesResponses; an empty list shows a toast and leaves the spinner's
     * adapter as it was.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> list_num=new ArrayList<>();
        if(datesResponses.size()>0){
            for (int i=0;i<datesResponses.size();i++){
                String str=datesResponses.get(i).getDate1();
                list_num.add(str);
            }
            SeTDates(list_num);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Date Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter replaces whatever the spinner showed before, using the dropdown layout for the
     * open list.
     */
    private void SeTDates(ArrayList<String> list_num) {

        arrayAdapter= new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, list_num);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);
    }

    /**
     * Casts the clicked view to Chip, so it only works on Chip views; the chip is removed from
     * chipGroup0 and added nowhere else.
     */
    @Override
    public void onClick(View view) {
        Chip btn=(Chip)view;
        chipGroup0.removeView(btn);
    }

    /**
     * Public with a View parameter, the shape Android's XML onClick attribute calls; it closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }


    //for making chips of zero when zero_tv click
    public void zero_tv(View view) {
        // Uses the fixed panaList; the other row handlers read the database result for their
        // digit into lists of their own. Disabling the button stops the row from being built
        // twice.
        if (panaList.size()>0){
            count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            // findChips0 builds every chip already selected, so opening the zero row puts every
            // entry of panaList into the selection at once and the total becomes the amount times
            // that count.
            findChips0(panaList,"0");
            button.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets isChipCheckedIgnore to false only after every chip exists, so later taps on zero chips
     * move them between the groups.
     */
    private void findChips0(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++){
            String type=panaList.get(i);
            setChips0(type,false);

        }
        isChipCheckedIgnore = false;

    }

    //for making chips of one when one_tv click
    public void one_tv(View view) {
        // Reads the database entries for "1" into a list of its own and builds the row once, then
        // disables the label. If the table holds nothing for the digit, only a toast is shown.
        List<String> panaList=db.getPatti("1");
        if (panaList.size()>0){
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            // Builds one chip per entry returned for "1", in the order getPatti returns them.
            findChips1(panaList,"1");
            one.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One chip per entry in list order; an entry listed twice gets two chips.
     */
    private void findChips1(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips1(type);
        }
    }

    /**
     * Unlike the zero row, each chip starts unchecked in chipGroup1. Any change of its check
     * state, on or off, moves it into chipGroup_top with a close icon, and closing it drops it
     * from the selection without returning it to chipGroup1.
     */
    private void setChips1(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup1.addView(chip);
        chipGroup1.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                // A selected chip tapped off is removed and added back at the end of
                // chipGroup_top, so it stays in the selection and the count is unchanged.
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                // Attached anew on every check change, replacing the handler set by the previous
                // change.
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

    //for making chips of two when two_tv click
    public void two_tv(View view) {
        // Same flow as one_tv for digit "2": read the table, build the row once and disable the
        // label; an empty result only shows a toast.
        List<String> panaList=db.getPatti("2");
        if (panaList.size()>0){
            count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaList,"2");
            two.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips2(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips2(type);
        }
    }

    /**
     * Starts unchecked in chipGroup2; any check change moves it into the selection, and its close
     * icon removes it from the selection, leaving chipGroup2 without it.
     */
    private void setChips2(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup2.addView(chip);
        chipGroup2.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                // Appending raises the child count of chipGroup_top by one before updateTotal
                // runs: 3 chips at amount 20 become 4 chips and a total of 80.
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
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


//for making chips of three when three_tv click
    public void three_tv(View view) {
        // The table is filled only when getSinglePatti parses the getJodi reply; until then, or
        // while it holds nothing for "3", the label stays enabled and can be tapped again.
        List<String> panaList=db.getPatti("3");
        if (panaList.size()>0){
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaList,"3");
            three.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips3(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips3(type);
        }
    }

    /**
     * The chip stays in chipGroup3 until its first check change and never returns there after
     * that.
     */
    private void setChips3(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup3.addView(chip);
        chipGroup3.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
                chip.setCloseIconVisible(true);
                // Closing takes the chip out of the selection and recomputes the total with one
                // chip fewer: 4 chips at 20 drop from 80 to 60.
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

    //for making chips of four when four_tv click
    public void four_tv(View view) {
        // count4 and linearLayout4 change only when the table holds entries for "4"; otherwise the
        // row stays hidden.
        List<String> panaList=db.getPatti("4");
        if (panaList.size()>0){
            count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaList,"4");
            four.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips4(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips4(type);
        }
    }

    /**
     * Builds a chip for the row of digit 4 with the same selection behaviour as setChips1.
     */
    private void setChips4(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup4.addView(chip);
        chipGroup4.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                // updateTotal runs after the move, so the new chip is already counted in the
                // total.
                updateTotal();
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

    //for making chips of five when five_tv click
    public void five_tv(View view) {
        // Builds the row for "5" from the table once, then disables the label so it isn't built a
        // second time.
        List<String> panaList=db.getPatti("5");
        if (panaList.size()>0){
            count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaList,"5");
            five.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips5(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips5(type);
        }
    }

    /**
     * Starts unchecked in chipGroup5; its first check change moves it into the selection for good.
     */
    private void setChips5(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup5.addView(chip);
        chipGroup5.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Detached first because a view can have only one parent.
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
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

    //for making chips of six when six_tv click
    public void six_tv(View view) {
        // Builds the row for "6" from the table; with no entries for it only a toast appears and
        // the label stays enabled.
        List<String> panaList=db.getPatti("6");
        if (panaList.size()>0){
            count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaList,"6");
            six.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips6(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips6(type);
        }
    }

    /**
     * Starts unchecked in chipGroup6; a check change moves it into the selection, and the close
     * icon removes it and recomputes the total.
     */
    private void setChips6(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup6.addView(chip);
        chipGroup6.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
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

    //for making chips of seven when seven_tv click
    public void seven_tv(View view) {
        // Builds the row for "7" from the table once and disables the label afterwards.
        List<String> panaList=db.getPatti("7");
        if (panaList.size()>0){
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaList,"7");
            seven.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips7(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips7(type);
        }
    }

    /**
     * Starts unchecked in chipGroup7; once moved into the selection it stays there until its close
     * icon is pressed.
     */
    private void setChips7(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup7.addView(chip);
        chipGroup7.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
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

    //for making chips of eight when eight_tv click
    public void eight_tv(View view) {
        // Builds the row for "8" from the table; each entry returned becomes one chip.
        List<String> panaList=db.getPatti("8");
        if (panaList.size()>0){
            count8++;
            linearLayout8.setVisibility(View.VISIBLE);
            findChips8(panaList,"8");
            eight.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips8(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips8(type);
        }
    }

    /**
     * Starts unchecked in chipGroup8 and follows the same move and close rules as the other rows
     * from one to nine.
     */
    private void setChips8(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup8.addView(chip);
        chipGroup8.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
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

    //for making chips of nine when nine_tv click
    public void nine_tv(View view) {
        // Builds the row for "9" from the table once; an empty result leaves linearLayout9 hidden.
        List<String> panaList=db.getPatti("9");
        if (panaList.size()>0){
            count9++;
            linearLayout9.setVisibility(View.VISIBLE);
            findChips9(panaList,"9");
            nine.setEnabled(false);
        }
        else {
            Toast.makeText(ABR100GamesEX.this,"Data Not Found!",Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips9(List<String> panaList, String digit) {
        for(int i=0;i<panaList.size();i++) {
            String type=panaList.get(i);
            setChips9(type);
        }
    }

    /**
     * Starts unchecked in chipGroup9; a check change moves it into the selection and recomputes
     * the total.
     */
    private void setChips9(String pana) {
        Chip chip = new Chip(this);
        chip.setText(pana);
        chip.setClickable(true);
        chip.setCheckable(true);
        chipGroup9.addView(chip);
        chipGroup9.setVisibility(View.VISIBLE);

        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chip.getParent() != null) {
                    ((ViewGroup)chip.getParent()).removeView(chip);
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                updateTotal();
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

    //For Single Game Bet
    public void place_bet_single(View view) {

        // Submits one entry per chip in the top group, each for the typed amount. Both the wallet
        // and the total are parsed from their TextViews; if the wallet is not a number the bid
        // stops with a toast, and the total must hold a number when this runs.
        Double wallet;
        try {
            wallet=Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }

        // After the amount is cleared the total reads "0.0", which parses to 0 and passes the
        // balance check whenever the balance isn't negative.
        double price=Double.parseDouble(totalTextView.getText().toString());
        Double total_amount=Double.valueOf(price);

        // A total up to the wallet balance goes on; only a total above the balance is refused.
        if(total_amount>wallet){

            Toast.makeText(ABR100GamesEX.this,"You don't have sufficient wallet amount Please Deposite your account !",Toast.LENGTH_SHORT).show();

        }
        else if (amountEditText.getText().toString().equals("")){
            Toast.makeText(ABR100GamesEX.this,"Please Enter Amount !",Toast.LENGTH_SHORT).show();
        }
        else {

            // One submission at a time: the flag becomes "yes" here, and each early exit below
            // sets it back with the progress dialog hidden.
            if (call == "no") {
                call = "yes";

                viewDialoque.showDialog();
                if (!isEmpty(amountEditText)) {
                    int q = Integer.parseInt(amountEditText.getText().toString().trim());
                    if (Validations.validateEdt(String.valueOf(q))){

                        // dates stays null when the spinner has no selection; it is checked with
                        // isValidString only after the entries have been built.
                        String dates=date_spinner.getSelectedItem()!=null?date_spinner.getSelectedItem().toString():null;
                        final SharedPreferences pre = Validations.getSharedPreferences(this);
                        String id= pre.getString("sp_emp_id", null);
                        String name_bazar=bid;
                        String namee=name;
                        String game_type=getGameType();

                        // getGameType returns null when no enabled button is checked, and the
                        // literal "NULL" is refused here as well.
                        if (Validations.isValidString(game_type) && !game_type.equals("NULL")) {
                            int all_price=0;
                            list_dataG.clear();

                            // Each selected chip becomes one DataF entry with the same money
                            // value, and all_price adds q per chip: 3 chips at 10 give three
                            // entries of 10 and a total of 30.
                            for (int j=0;j<chipGroup_top.getChildCount();j++){
                                Game game =new Game();
                                DataF dataF=new DataF();

                                Chip chip=(Chip)chipGroup_top.getChildAt(j);
                                String gType=chip.getText().toString().trim();
                                all_price +=q;

                                if (Validations.isValidString(gType)) {
                                    if (Validations.validateEdt(String.valueOf(q))){
                                        dataF.setGame(gType);
                                        dataF.setMoney(String.valueOf(q));
                                        game.setDataF(dataF);
                                        // list_dataG is cleared before this loop, so entries
                                        // from an earlier attempt are not sent again.
                                        list_dataG.add(game);
                                    }else {
                                        Toast.makeText(ABR100GamesEX.this,"Bet amount should greater or equal to 5!",Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    list_dataG.remove(game);
                                }
                            }

                            if (Validations.isValidString(dates)) {
                                // Here validateEdt checks the sum of all entries, not the single
                                // amount; with no chip selected all_price is 0.
                                if (Validations.validateEdt(String.valueOf(all_price))) {
                                    UserBid userBid = new UserBid();
                                    userBid.setList_game(list_dataG);
                                    userBid.setDp_id(id);
                                    // The app field is a fixed string; the other fields come from
                                    // preferences, the Intent extras, the spinner and the radio
                                    // buttons.
                                    userBid.setApp("ab-games");
                                    userBid.setGame_name(namee);
                                    userBid.setTotal(String.valueOf(all_price));
                                    userBid.setBazar_name(name_bazar);
                                    userBid.setDate(dates);
                                    userBid.setGame_type(game_type);

                                    // From here the flag stays "yes" until playCall or getJson
                                    // sets it back on a failure.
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
                    }else {
                        call = "no";
                        viewDialoque.hideDialog();
                        Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                    }
                }else {
                    call = "no";
                    viewDialoque.hideDialog();
                    Snackbar.make(view, "Please select atleast one number!", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts the UserBid. A successful body goes to getJson, while an empty body, an error status
     * or a network failure sets call back to "no", hides the dialog and, where it can, shows the
     * server's message.
     */
    private void playCall(UserBid userBid, final View view) {
        try {
            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        if(response.body() != null) {
                            String body = response.body();
                            try {
                                getJson(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // The callback parameter is also named call, so the field is reached
                            // through ABR100GamesEX.this.
                            ABR100GamesEX.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(errorText(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ABR100GamesEX.this,jsonObject.getString("message"),Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        ABR100GamesEX.this.call = "no";
                        viewDialoque.hideDialog();

                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ABR100GamesEX.this,jsonObj.getString("message"),Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    ABR100GamesEX.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Code "200" leaves call at "yes" and opens the dialog that finishes the activity. Any other
     * code resets the amount, the entry list and the total so the user starts over, and a parse
     * failure resets only the flag and the dialog.
     */
    private void getJson(String data) {

        try {
            JSONObject jsonObject=new JSONObject(data);

            if(jsonObject.optString("Code").equals("200")){
                showEmptyDialog(jsonObject.optString("message"));
            }
            else {
                call = "no";
                viewDialoque.hideDialog();
                // Clearing the amount also fires the watcher, which sets price to 0 and the total
                // to "0.0".
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ABR100GamesEX.this,""+jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(ABR100GamesEX.this,"Please try again!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given text in a centred popup; linearLayout1 only supplies the window to attach it
     * to. Dismissing it hands the same text to initClear.
     */
    private void showPopUp(String total, DataLin dataLins) {

        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_window, null);

        Button btnDismiss = (Button)popupView.findViewById(R.id.closePopupBtn);
        TextView textView=(TextView)popupView.findViewById(R.id.pop_uptext);
        textView.setText(total);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                initClear(total);
            }
        });
    }

    /**
     * Shows the text as a toast, then finishes the activity 300 ms later through a Handler on the
     * current thread's Looper.
     */
    private void initClear(String str){

        Toast.makeText(ABR100GamesEX.this,str,Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },300);

    }

    /**
     * Returns null when neither enabled button is checked; callers must handle that.
     */
    private String getGameType() {
        // A checked button that findSessionsByDate has disabled for the chosen date doesn't count,
        // so picking a date without that session removes it as a choice for the bid.
        if (openRadioButton.isChecked() && openRadioButton.isEnabled()) {
            return "Open";
        } else if (closeRadioButton.isChecked() && closeRadioButton.isEnabled()) {
            return "Close";
        }
        return null;
    }

    /**
     * Reads the stored user id again and reloads the wallet balance, showing the progress dialog
     * while the request runs.
     */
    public void update(View view) {
        final SharedPreferences pre = Validations.getSharedPreferences(this);
        String ids= pre.getString("sp_emp_id", null);
        getWallet(ids);
    }

    /**
     * Clearing fires the watcher, which zeroes price and shows "0.0" as the total; the selected
     * chips stay where they are.
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }
}
