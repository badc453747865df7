/*
 * Lets a user pick pana numbers from eight server-supplied groups, set one stake per pana, and
 * place the bids for a chosen date and open or close session. onCreate starts the wallet, dates
 * and eight group requests; each group response fills its own list and the shared SP, DP and TP
 * lists. A digit button turns its group into checkable chips, and checking a chip moves it into
 * chipGroup_top. The shown total is the typed stake times the number of chips in chipGroup_top.
 * place_bet_single splits the selected chips into SP, DP and TP payloads and sends them one after
 * another through playCall, with three flags recording which groups are already in flight or
 * accepted.
 */
package com.pritador.project.os;

import android.content.Context;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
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
 * Implements View.OnClickListener through onClick, which treats every clicked view as a Chip and
 * removes it from chipGroup0.
 */
public class ActivityRegularEvenOddPana extends AppCompatActivity implements View.OnClickListener {

    GridView gridView;
    GridView gridView1;
    private ArrayList<String> list_patti=new ArrayList();
    private ArrayList<String> list_dates=new ArrayList();
    /**
     * getJson clears this list when a bid is refused, next to resetting the amount and the total.
     */
    private ArrayList<Game> list_dataG=new ArrayList<>();
    /**
     * Rows of akda and patti parsed by getSinglePatti; cleared on each response with code 200
     * before being refilled row by row.
     */
    ArrayList<JodiResponse>list_single_patti=new ArrayList<>();
    /**
     * Local store that getSinglePatti empties and then refills with the same akda and patti rows
     * it adds to list_single_patti; created in initComponent.
     */
    private DBHelper db;
    private Spinner date_spinner;
    /**
     * Intent extra; it is only checked for validity together with bid before the dates request
     * starts.
     */
    private String name;
    /**
     * Date entries from the last dates response; getData clears and refills it, and
     * findSessionsByDate scans it on every spinner selection.
     */
    ArrayList<DatesResponse>datesResponses=new ArrayList<>();
    /**
     * Intent extra "bid": shown as the header text, sent as the key of the dates request, and
     * written as bazar_name into every bid payload.
     */
    private String bid;
    private EditText amountEditText;
    /**
     * Bid payloads of the current place-bet press, one per SP, DP and TP group; place_bet_single
     * nulls and rebuilds them, and playCall and markUnsent compare against them by reference.
     */
    private UserBid userBidSP,userBidDP,userBidTP;
    /**
     * Panas of the EEO group, filled by the getOddEven("EEO") response and turned into chips by
     * zero_tv; the next seven lists follow the same pattern with their own code and digit button.
     */
    private ArrayList<String> panaEEOList;
    private ArrayList<String> panaEOOList;
    private ArrayList<String> panaOOEList;
    private ArrayList<String> panaEOEList;
    private ArrayList<String> panaEEEList;
    private ArrayList<String> panaOEEList;
    private ArrayList<String> panaOEOList;
    private ArrayList<String> panaOOOList;
    /**
     * All panas from the "SP" arrays of the eight group responses, in arrival order;
     * place_bet_single uses membership in this list to classify a selected pana as SP.
     */
    private ArrayList<String> panaSPList;
    /**
     * DP counterpart of panaSPList; consulted only for a pana that is not in panaSPList.
     */
    private ArrayList<String> panaDPList;
    /**
     * TP counterpart; consulted last, so a selected pana that is in none of the three lists ends
     * up in no bid at all.
     */
    private ArrayList<String> panaTPList;
    private RadioGroup radioGroup;
    private String open, close;
    /**
     * chipGroup0 to chipGroup7 hold the unselected chips of each digit; chipGroup_top holds the
     * selected ones, and its child count drives both the shown total and the bid lists.
     */
    ChipGroup chipGroup0,chipGroup1,chipGroup2,chipGroup3,chipGroup4,chipGroup5,chipGroup6,chipGroup7,chipGroup8,chipGroup_top;
    LinearLayout linearLayout0,linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6,linearLayout7,linearLayout;
    /**
     * Set to "no" by playCall and getJson when a bid response comes back empty or refused.
     */
    String call="no";
    LinearLayout linearLayout8;
    TextView totalTextView,text_app;
    private TextView walletTextView;
    /**
     * Progress dialog shown by getWallet and by place_bet_single; the handlers of those requests
     * hide it, and for bids it stays up across the whole SP, DP, TP chain.
     */
    ViewDialoque viewDialoque;
    private RadioButton openRadioButton, closeRadioButton;
    /**
     * Kept as a field so the close button set up in showPopUp can dismiss the same window.
     */
    PopupWindow popupWindow;
    LinearLayout total_layout;
    View view_pf;
    /**
     * price holds the per-pana stake from the last amount the watcher or updateTotal accepted, and
     * 0 when the field is empty or fails the string check; input_a only carries that zero.
     */
    double input_a;
    double price;
    /**
     * Each digit handler increments its own counter when it loads its chips, at the same moment it
     * disables its button.
     */
    int count0=0,count1=0,count2=0,count3=0,count4=0,count5=0,count6=0,count7=0,count8=0,count9=0;
    /**
     * Single Retrofit service behind every request of this activity; initialize sets it before any
     * call is made.
     */
    private RetroApi retroApi;
    /**
     * Adapter of the date spinner, replaced by SeTDates each time a dates response with entries
     * arrives.
     */
    private ArrayAdapter arrayAdapter;
    /**
     * Digit buttons; each is disabled once its group's chips are loaded, so a group's chips are
     * added to the screen only once.
     */
    TextView button,one,two,three,four,five,six,seven,eight,nine;
    private ArrayAdapter adapter;
    /**
     * A flag is true once its group has been sent and has not come back failed or refused; all
     * three reset when a pana joins chipGroup_top, and one at a time in markUnsent.
     */
    private boolean isSPRequestProcessed,isDPRequestProcessed,isTPRequestProcessed;


    /**
     * Wires the screen in this order: network service, views, wallet request, second view lookup,
     * date listener, eight group requests, amount watcher. Requests run asynchronously, so the
     * lists and the spinner fill after onCreate returns, in whatever order the responses come.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_even_odd_pana);



        getSupportActionBar().hide();


        // The stored employee id is used only for the wallet request here; place_bet_single reads
        // it again when building the bids.
        SharedPreferences sharedPreferences= Validations.getSharedPreferences(ActivityRegularEvenOddPana.this);
        String empId=sharedPreferences.getString("sp_emp_id",null);
        String empName=sharedPreferences.getString("sp_emp_name",null);


        // Created before getWallet because getWallet shows this dialog as soon as the request
        // starts.
        viewDialoque =new ViewDialoque(this);

        gridView =findViewById(R.id.gridview);
        gridView1 =findViewById(R.id.gridview1);

        // All eleven lists exist before any request is enqueued, so the response handlers and the
        // digit buttons never find them null.
        panaEEOList=new ArrayList<>();
        panaEOOList=new ArrayList<>();
        panaOOEList=new ArrayList<>();
        panaEOEList=new ArrayList<>();
        panaEEEList=new ArrayList<>();
        panaOEEList=new ArrayList<>();
        panaOEOList=new ArrayList<>();
        panaOOOList=new ArrayList<>();
        panaSPList=new ArrayList<>();
        panaDPList=new ArrayList<>();
        panaTPList=new ArrayList<>();

        // initialize has to come first: initComponent may start the dates request, and getWallet
        // the wallet request, both through retroApi.
        initialize();
        initComponent();
        // Needs viewDialoque and retroApi, both set above; an id that fails the string check skips
        // the request and leaves the wallet text as laid out.
        getWallet(empId);

        // Runs the view lookup a second time; this clears the amount again, installs the hierarchy
        // listener again and, when name and bid are valid, enqueues a second dates request.
        initComponent();
        // The divider and the total stay hidden until a chip is selected or a valid amount is
        // typed.
        view_pf.setVisibility(View.GONE);
        totalTextView.setVisibility(View.GONE);



        // Each spinner selection re-enables or disables the open and close radio buttons for that
        // date using the entries getData stored.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner items are the date strings set by SeTDates, so toString gives
                // exactly the value findSessionsByDate compares against getDate1.
                String selectedDate = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries "+selectedDate);
                findSessionsByDate(datesResponses, selectedDate);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });




        // First of eight group requests, one per code; each handler appends to its own group list
        // and to the shared SP, DP and TP lists, so the shared lists hold panas in
        // response-arrival order.
        Call call = retroApi.getOddEven("EEO");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A failed or empty response leaves this group's list empty, so its digit button
                // keeps showing the not-found toast instead of chips.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        // getJSONObject throws when "data" is missing and the catch keeps whatever
                        // was added so far; optJSONArray gives null for a missing key, which the
                        // null checks below skip.
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        // Each pana goes into both the group list and the shared list of its
                        // array's key; a pana sent in two groups appears twice in the shared list,
                        // which is only read through contains.
                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaEEOList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaEEOList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaEEOList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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


        // Same parsing as the EEO request, filling panaEOOList for one_tv.
        Call call2 = retroApi.getOddEven("EOO");
        call2.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaEOOList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaEOOList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaEOOList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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

        // Same parsing, filling panaOOEList for two_tv.
        Call call3 = retroApi.getOddEven("OOE");
        call3.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaOOEList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaOOEList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaOOEList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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

        // Same parsing, filling panaEOEList for three_tv.
        Call call4 = retroApi.getOddEven("EOE");
        call4.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaEOEList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaEOEList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaEOEList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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

        // Same parsing, filling panaEEEList for four_tv.
        Call call5 = retroApi.getOddEven("EEE");
        call5.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaEEEList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }
                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaEEEList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaEEEList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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


        // Same parsing, filling panaOEEList for five_tv.
        Call call6 = retroApi.getOddEven("OEE");
        call6.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaOEEList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaOEEList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaOEEList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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

        // Same parsing, filling panaOEOList for six_tv.
        Call call7 = retroApi.getOddEven("OEO");
        call7.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaOEOList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaOEOList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaOEOList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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

        // Same parsing, filling panaOOOList for seven_tv.
        Call call8 = retroApi.getOddEven("OOO");
        call8.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray spArray = dataObject.optJSONArray("SP");
                        JSONArray dpArray = dataObject.optJSONArray("DP");
                        JSONArray tpArray = dataObject.optJSONArray("TP");

                        if (spArray != null) {
                            for (int j = 0; j < spArray.length(); j++) {
                                String jsonCast = spArray.getString(j);
                                panaOOOList.add(jsonCast);
                                panaSPList.add(jsonCast);
                            }


                        }

                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                String jsonCast = dpArray.getString(j);
                                panaOOOList.add(jsonCast);
                                panaDPList.add(jsonCast);
                            }
                        }

                        if (tpArray != null) {
                            for (int j = 0; j < tpArray.length(); j++) {
                                String jsonCast = tpArray.getString(j);
                                panaOOOList.add(jsonCast);
                                panaTPList.add(jsonCast);
                            }
                        }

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








        // Recomputes the shown total on every edit as the stake times the number of chips in
        // chipGroup_top.
        amountEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Empty or whitespace-only text resets price to 0 and shows "0.0" as the total.
                if (!isEmpty(amountEditText)) {
                    String input = getAmount();

                    if (Validations.isValidString(input)) {
                        if (Validations.validateEdt(input)) {
                            // Integer.parseInt needs plain integer text, so this line relies on
                            // the validation just above accepting only such text.
                            int multiplier = Integer.parseInt(getAmount());

                            int totalAmount = 0;

                            // Adds the stake once per selected chip: 3 chips with 10 typed give
                            // running totals 10, 20, 30 and "30" is shown.
                            for (int i3 = 0; i3 < chipGroup_top.getChildCount(); i3++) {
                                totalAmount += multiplier;
                                if (Validations.validateEdt(String.valueOf(multiplier))) {
                                    total_layout.setVisibility(View.VISIBLE);
                                    totalTextView.setVisibility(View.VISIBLE);
                                    totalTextView.setText(String.valueOf(totalAmount));

                                } else {
                                    // Shown once per selected chip when this branch is reached,
                                    // followed each time by a recount through updateTotal.
                                    Toast.makeText(ActivityRegularEvenOddPana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal();

                                }
                            }
                            // price keeps the per-pana stake, not the total.
                            price = multiplier;

                        } else {
                            // The amount is rejected with a toast, yet updateTotal still
                            // recomputes the total from the same text.
                            Toast.makeText(ActivityRegularEvenOddPana.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal();
                        }
                    } else {
                        // Text that fails the string check is treated like an empty field.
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
            public void afterTextChanged(Editable editable) {

            }


        });




    }

    /**
     * Recomputes stake times selected-chip count without validating the stake; called whenever a
     * chip joins or leaves chipGroup_top and when the watcher rejects an amount.
     */
    private void updateTotal() {
        // With an empty field nothing changes: the total text and price keep their previous
        // values.
        if (isEmpty(amountEditText)) {
            return;
        }

        int multiplier = Integer.parseInt(getAmount());

        int totalAmount = 0;

        // Example: 4 chips and an amount of 25 end with "100" shown; with no chips the loop body
        // never runs, so the total text keeps its last value.
        for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
            totalAmount += multiplier;
            total_layout.setVisibility(View.VISIBLE);
            totalTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(String.valueOf(totalAmount));
        }
        price = multiplier;
    }



    /**
     * Whitespace-only text counts as empty.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Reached when the last bid response of a chain has code 200; it hides the progress dialog,
     * and OK closes the activity, so a fully accepted selection ends this screen.
     */
    private void showEmptyDialog(String bid_successfully) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ActivityRegularEvenOddPana.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Not cancelable, so OK is the only way out; it dismisses the dialog and then finishes the
        // activity.
        alertDialog.setCancelable(false);

        TextView textView=dialogView.findViewById(R.id.txt_message);
        textView.setText(bid_successfully);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();

            }
        });
    }


    /**
     * Every entry whose date equals the selection is applied in turn, so with duplicate dates the
     * last one decides. The literal string "NULL" as a game type disables that session's radio
     * button in the error colour; any other value enables it in green.
     */
    private void findSessionsByDate(ArrayList<DatesResponse> datesResponses, String Name) {
        for (DatesResponse datesResponse : datesResponses) {
            if (datesResponse.getDate1().equals(Name)) {
                System.out.println("dff"+datesResponse.getGameType1());
                if (datesResponse.getGameType1().equals("NULL")) {
                    openRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    // Disabling does not uncheck the button, and getGameType reads only isChecked.
                    openRadioButton.setEnabled(false);
                } else {
                    openRadioButton.setTextColor(getResources().getColor(R.color.green));
                    openRadioButton.setEnabled(true);
                }
                if (datesResponse.getGameType2().equals("NULL")) {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.errorColor));
                    closeRadioButton.setEnabled(false);
                } else {
                    closeRadioButton.setTextColor(getResources().getColor(R.color.green));
                    closeRadioButton.setEnabled(true);
                }

            }
        }

    }

    /**
     * Skips the request when the id fails the string check; otherwise shows the progress dialog,
     * which the callbacks of initCallWallet hide.
     */
    private void getWallet(String empid) {
        if (Validations.isValidString(empid)) {
            try {
                viewDialoque.showDialog();
                initCallWallet(empid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A 2xx response with a body goes to wallet; otherwise the "message" of the error body is
     * shown as a toast.
     */
    private void initCallWallet(String empid) {
        try {
            Call call2 = retroApi.getWallet(empid);
            call2.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    // Hidden before any branch, so every response, success or error, clears the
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
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                // A missing error body becomes "{}", whose getString("message")
                                // throws; that exception is caught and printed below.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            // The error body is read and parsed as JSON here; a failure to read or
                            // parse it is only printed.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network failure only the dialog is hidden; the wallet text stays as it
                    // was.
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a "Code" of "200" is success, and then "data" is the balance string; optString yields
     * an empty string for a missing key, so a response without a code shows the message toast.
     */
    private void wallet(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                String balance = jsonObject.optString("data");
                System.out.println(balance);
                sendToWallet(balance);

            } else {
                String message = jsonObject.optString("message");
                Toast.makeText(ActivityRegularEvenOddPana.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The balance is shown even when it fails the string check; place_bet_single later parses this
     * text as a double, so bidding needs it to hold a number.
     */
    private void sendToWallet(String balance) {
        System.out.println(balance);
        walletTextView.setText(balance);


        // Saved under "sp_wallet" only when the balance passes the string check; otherwise a toast
        // reports it missing.
        if (Validations.isValidString(balance)) {
            SharedPreferences sharedPreferences=Validations.getSharedPreferences(ActivityRegularEvenOddPana.this);
            SharedPreferences.Editor sharedPrefsEdit = sharedPreferences.edit();
            sharedPrefsEdit.putString("sp_wallet",balance);
            sharedPrefsEdit.apply();
            sharedPrefsEdit.commit();



        } else {
            Toast.makeText(ActivityRegularEvenOddPana.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();


        // The service comes from SSLPinning.getRetrofit(), so the base address and converters of
        // every request here are those of that Retrofit instance.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Looks up the views, reads the intent extras and, when name and bid are valid, shows bid and
     * starts the dates request.
     */
    private void initComponent() {
        text_app=findViewById(R.id.text_v_game_app_single);
        linearLayout=findViewById(R.id.linear_oneS);
        date_spinner=findViewById(R.id.date_architectureS);
        walletTextView = findViewById(R.id.text_v_wallet_single_game);
        amountEditText = findViewById(R.id.amount_edt_single);
        radioGroup =findViewById(R.id.radio_group_r);
        openRadioButton = findViewById(R.id.open_rd);
        total_layout=findViewById(R.id.linear_total);
        closeRadioButton = findViewById(R.id.close_rd);
        // Extras are null when absent; the name and bid check below gates the dates request on
        // them.
        bid=getIntent().getStringExtra("bid");
        open=getIntent().getStringExtra("open");
        close=getIntent().getStringExtra("close");
        name=getIntent().getStringExtra("name");
        chipGroup_top = findViewById(R.id.group_top_chips);
        // Only additions to chipGroup_top matter here; new chips first go into chipGroup0 to
        // chipGroup7, and a chip toggled inside chipGroup_top is removed and re-added, which also
        // fires this listener.
        chipGroup_top.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // A new pana makes a new placement, so every bet in the selection is sent again.
                isSPRequestProcessed = isDPRequestProcessed = isTPRequestProcessed = false;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        chipGroup0 = findViewById(R.id.group_chips_single_zero);
        chipGroup1 = findViewById(R.id.group_chips_single_one);
        chipGroup2 = findViewById(R.id.group_chips_single_two);
        chipGroup3 = findViewById(R.id.group_chips_single_three);
        chipGroup4 = findViewById(R.id.group_chips_single_four);
        chipGroup5 = findViewById(R.id.group_chips_single_five);
        chipGroup6 = findViewById(R.id.group_chips_single_six);
        chipGroup7 = findViewById(R.id.group_chips_single_seven);
        view_pf=findViewById(R.id.view_p);
        totalTextView = findViewById(R.id.total_tv_single);
        // Runs before onCreate attaches the amount watcher, so no total is computed by this reset.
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



        linearLayout0 =findViewById(R.id.linear0);
        linearLayout1 =findViewById(R.id.linear1);
        linearLayout2 =findViewById(R.id.linear2);
        linearLayout3 =findViewById(R.id.linear3);
        linearLayout4 =findViewById(R.id.linear4);
        linearLayout5 =findViewById(R.id.linear5);
        linearLayout6 =findViewById(R.id.linear6);
        linearLayout7 =findViewById(R.id.linear7);

        // Created here because getSinglePatti deletes from and writes to this store.
        db=new DBHelper(ActivityRegularEvenOddPana.this);
        // Both name and bid must pass; bid, not name, is shown and sent as the key of the dates
        // request.
        if (Validations.isValidString(name,bid)){
            text_app.setText(bid);
            initDate(bid);
        }else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the akda and patti rows for a bazar and hands a body to getSinglePatti; the error
     * paths show the "message" of the error body.
     */
    private void initCallSingle(String bid) {
        try {
            Call call2 = retroApi.getJodi(bid);
            call2.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    System.out.println(response);
                    viewDialoque.hideDialog();


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String res = response.body();
                            try {
                                getSinglePatti(res);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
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
     * The local table is emptied before the response is parsed, so a non-200 code or unparsable
     * JSON leaves it empty. Each data row is stored both in the database and in list_single_patti.
     */
    private void getSinglePatti(String res) {
        try{
            db.deletTableP();
            JSONObject jsonObject=new JSONObject(res);
            String code=jsonObject.optString("Code");
            if (code.equals("200")){
                JodiResponse data1;
                list_single_patti.clear();
                // getJSONArray and getString throw on a missing key, which ends the loop; rows
                // stored before that stay in the table and in the list.
                JSONArray jsonArray=jsonObject.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++){
                    data1 = new JodiResponse();
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    data1.setAkda(jsonObject1.getString("akda"));
                    data1.setPatti(jsonObject1.getString("patti"));
                    db.savePatti(jsonObject1.getString("akda"),jsonObject1.getString("patti"));
                    list_single_patti.add(data1);
                    System.out.println(list_single_patti.size());

                }
            }else {
                String message=jsonObject.optString("message");
                Toast.makeText(ActivityRegularEvenOddPana.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Requests the dates for a bazar; a body goes to getData, and a network failure shows "Date
     * Not Found!".
     */
    private void initDate(String mBazarName) {
        try {
            Call call2 = retroApi.getDates(mBazarName);
            call2.enqueue(new Callback<String>() {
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
                            viewDialoque.hideDialog();

                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }else {
                        try {
                            viewDialoque.hideDialog();

                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityRegularEvenOddPana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds datesResponses from a response with code 200 and passes it on to sendToDates; two
     * rows, for example, give two entries and two spinner items in the same order.
     */
    private void getData(String res) {
        try{
            System.out.println("any");
            // Cleared before parsing, so a non-200 code or bad JSON leaves it empty and
            // findSessionsByDate then matches nothing.
            datesResponses.clear();
            JSONObject jsonObject=new JSONObject(res);
            String code=jsonObject.optString("Code");
            if (code.equals("200")){
                DatesResponse datesData;
                JSONArray jsonArray=jsonObject.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++){
                    datesData = new DatesResponse();
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    datesData.setDate1(jsonObject1.getString("date"));
                    datesData.setGameType1(jsonObject1.getString("game_type1"));
                    datesData.setGameType2(jsonObject1.getString("game_type2"));
                    datesResponses.add(datesData);
                    System.out.println(datesResponses.size());

                }
                sendToDates(datesResponses);
            }else {
                String message=jsonObject.optString("message");
                Toast.makeText(ActivityRegularEvenOddPana.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * An empty list only shows a toast and leaves the spinner as it was; with no adapter set,
     * getSelectedItem stays null and place_bet_single stops at its date check.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {
        ArrayList<String> list=new ArrayList<>();
        if (datesResponses.size()>0){
            for (int i=0;i<datesResponses.size();i++){
                DatesResponse datesResponse=datesResponses.get(i);
                list.add(datesResponse.getDate1());
                System.out.println(list.size());
            }
            SeTDates(list);
        }else {
            Toast.makeText(ActivityRegularEvenOddPana.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Spinner items are the date strings in response order, which is also the order
     * findSessionsByDate searches.
     */
    private void SeTDates(ArrayList<String> list) {
        arrayAdapter = new ArrayAdapter<String>(ActivityRegularEvenOddPana.this, R.layout.simple_spinner_dropdown_item, list);
        arrayAdapter.setDropDownViewResource( R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);

    }

    /**
     * Casts the clicked view to Chip, so a view of any other type throws ClassCastException; the
     * removal targets chipGroup0 only, so a chip in another group stays where it is.
     */
    @Override
    public void onClick(View v) {
        Chip chip = (Chip) v;
        chipGroup0.removeView(chip);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Click handler for digit 0: once the EEO response has filled its list, it shows the group
     * row, creates its chips and disables the button so they are not added twice; before that only
     * a toast appears.
     */
    public void zero_tv(View view) {
        if (panaEEOList.size()>0){
                count0++;
            linearLayout0.setVisibility(View.VISIBLE);
            findChips0(panaEEOList,"0");
            button.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
        
        
    }

    /**
     * Creates one chip per list entry, in list order, through setChips0.
     */
    private void findChips0(ArrayList<String> pana0, String number) {
        for (int j=0;j< pana0.size();j++) {
            String chipText = pana0.get(j).toString();
            setChips0(chipText);
        }

    }

    /**
     * A new chip starts unselected in chipGroup0; a check change moves it to chipGroup_top with a
     * close icon, and the close icon sends it back through findChips0.
     */
    private void setChips0(String chipText) {

        final Chip chip = new Chip(this);
        chip.setText(chipText);
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setChipCornerRadius(15);
        chip.setChipBackgroundColor(getColorStateList(R.color.colorWhite));
        chipGroup0.setVisibility(View.VISIBLE);
        chipGroup0.addView(chip);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires on both checking and unchecking, so toggling a chip already in chipGroup_top
            // removes it and appends it again at the end.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A view can have only one parent, so the chip is detached before addView; without
                // it addView throws IllegalStateException.
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chip.setCloseIconVisible(true);
                // This addition fires the hierarchy listener, which resets all three sent flags.
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                // The total now counts this chip as well.
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removal leaves the sent flags as they are; only additions reset them.
                        chipGroup_top.removeView(chip);

                        // The EEO list is cut down to just this pana, so findChips0 makes one new
                        // unselected chip for it; chips still in chipGroup0 stay but drop out of
                        // the list, while the shared SP, DP and TP lists are untouched.
                        panaEEOList.clear();
                        panaEEOList.add(0, chip.getText().toString());
                        findChips0(panaEEOList, "0");
                        updateTotal();





                    }
                });
            }
        });
    }

    /**
     * Click handler for digit 1, the same steps as zero_tv with panaEOOList, chipGroup1 and
     * linearLayout1.
     */
    public void one_tv(View view) {
        if (panaEOOList.size()>0){
            count1++;
            linearLayout1.setVisibility(View.VISIBLE);
            findChips1(panaEOOList,"1");
            one.setEnabled(false);
        }else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates one chip per list entry, in list order, through setChips1.
     */
    private void findChips1(ArrayList<String> pana1, String number) {
        for (int i=0;i< pana1.size();i++){
            String chipText=pana1.get(i);
            setChips1(chipText);
        }

    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup1 and panaEOOList.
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
        // Any check change moves the chip to chipGroup_top; its close icon cuts panaEOOList down
        // to this one pana and recreates its chip.
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaEOOList.clear();
                        panaEOOList.add(0, chip.getText().toString());
                        findChips1(panaEOOList, "1");
                        updateTotal();



                    }
                });
            }
        });

    }

    /**
     * Click handler for digit 2, the same steps with panaOOEList, chipGroup2 and linearLayout2.
     */
    public void two_tv(View view) {
         if (panaOOEList.size()>0){
             count2++;
            linearLayout2.setVisibility(View.VISIBLE);
            findChips2(panaOOEList,"2");
             two.setEnabled(false);
        }else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips2(ArrayList<String> pana2, String number) {
        for (int i=0;i< pana2.size();i++){
            String chipText=pana2.get(i);
            setChips2(chipText);
        }
    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup2, with the close icon rebuilding from
     * panaOOEList.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaOOEList.clear();
                        panaOOEList.add(0, chip.getText().toString());
                        findChips2(panaOOEList, "2");
                        updateTotal();



                    }
                });
            }
        });

    }

    /**
     * Click handler for digit 3, the same steps with panaEOEList, chipGroup3 and linearLayout3.
     */
    public void three_tv(View view) {
        if (panaEOEList.size()>0){
            count3++;
            linearLayout3.setVisibility(View.VISIBLE);
            findChips3(panaEOEList,"3");
            three.setEnabled(false);
    }else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips3(ArrayList<String> pana3, String number) {
        for (int i=0;i< pana3.size();i++){
            String chipText=pana3.get(i);
            setChips3(chipText);
        }

    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup3, with the close icon rebuilding from
     * panaEOEList.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                // Unlike the other groups, a selected chip here also shows its checked icon.
                chip.setCheckedIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaEOEList.clear();
                        panaEOEList.add(0, chip.getText().toString());
                        findChips3(panaEOEList, "3");
                        updateTotal();



                    }
                });
            }
        });

    }

    /**
     * Click handler for digit 4, the same steps with panaEEEList, chipGroup4 and linearLayout4.
     */
    public void four_tv(View view) {
        if (panaEEEList.size()>0){
           count4++;
            linearLayout4.setVisibility(View.VISIBLE);
            findChips4(panaEEEList,"4");
            four.setEnabled(false);
         }else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips4(ArrayList<String> pana4, String number) {
        for (int i=0;i< pana4.size();i++){
            String chipText=pana4.get(i);
            setChips4(chipText);
        }

    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup4, with the close icon rebuilding from
     * panaEEEList.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaEEEList.clear();
                        panaEEEList.add(0, chip.getText().toString());
                        findChips4(panaEEEList, "4");
                        updateTotal();



                    }
                });
            }
        });

    }

    /**
     * Click handler for digit 5, the same steps with panaOEEList, chipGroup5 and linearLayout5.
     */
    public void five_tv(View view) {
         if (panaOEEList.size()>0){
             count5++;
            linearLayout5.setVisibility(View.VISIBLE);
            findChips5(panaOEEList,"5");
             five.setEnabled(false);

         }else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips5(ArrayList<String> pana5, String number) {
        for (int i=0;i< pana5.size();i++){
            String chipText=pana5.get(i);
            setChips5(chipText);
        }

    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup5, with the close icon rebuilding from
     * panaOEEList.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaOEEList.clear();
                        panaOEEList.add(0, chip.getText().toString());
                        findChips5(panaOEEList, "5");
                        updateTotal();



                    }
                });
            }
        });

    }

    /**
     * Click handler for digit 6, the same steps with panaOEOList, chipGroup6 and linearLayout6.
     */
    public void six_tv(View view) {
          if (panaOEOList.size()>0){
              count6++;
            linearLayout6.setVisibility(View.VISIBLE);
            findChips6(panaOEOList,"6");
              six.setEnabled(false);

          }else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips6(ArrayList<String> pana6, String number) {
        for (int i=0;i< pana6.size();i++){
            String chipText=pana6.get(i);
            setChips6(chipText);
        }

    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup6, with the close icon rebuilding from
     * panaOEOList.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaOEOList.clear();
                        panaOEOList.add(0, chip.getText().toString());
                        findChips6(panaOEOList, "6");
                        updateTotal();



                    }
                });
            }
        });

    }

    /**
     * Click handler for digit 7, the same steps with panaOOOList, chipGroup7 and linearLayout7.
     */
    public void seven_tv(View view) {
        if (panaOOOList.size()>0){
            count7++;
            linearLayout7.setVisibility(View.VISIBLE);
            findChips7(panaOOOList,"7");
            seven.setEnabled(false);

        }else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void findChips7(ArrayList<String> pana7, String number) {
        for (int i=0;i< pana7.size();i++){
            String chipText=pana7.get(i);
            setChips7(chipText);
        }



    }

    /**
     * Same chip lifecycle as setChips0 for chipGroup7, with the close icon rebuilding from
     * panaOOOList.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chip.getParent() != null) {
                    ((ViewGroup) chip.getParent()).removeView(chip); // Remove from its previous parent
                }
                chipGroup_top.addView(chip);
                view_pf.setVisibility(View.VISIBLE);
                chip.setCloseIconVisible(true);
                updateTotal();
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chipGroup_top.removeView(chip);

                        panaOOOList.clear();
                        panaOOOList.add(0, chip.getText().toString());
                        findChips7(panaOOOList, "8");
                        updateTotal();



                    }
                });
            }
        });
    }



    /**
     * Click handler for placing the bid: validates, builds one payload per SP, DP and TP group
     * among the selected panas, and sends the first group not yet sent.
     */
    public void place_bet_single(View view) {
        // Both values are parsed before any check below. A wallet view without numeric text stops
        // the bid with a toast; the total view must already hold numeric text. The total view is
        // set to "0.0" whenever the amount is cleared or rejected.
        Double wallate;
        try {
            wallate= Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: 3 chips at 10 show a total of 30; with a wallet of 25 the insufficient-balance
        // check below stops the bid.
        Double wallatetotal= Double.parseDouble(totalTextView.getText().toString());
        // The checks stop at the first failure, in this order: session chosen, at least one pana,
        // amount present, amount valid, wallet covers total, date selected.
        if (getGameType()==null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
        } else if (chipGroup_top.getChildCount() == 0) {
            Toast.makeText(this, "Please Select Pana", Toast.LENGTH_SHORT).show();
        }else if (getAmount().equals("")) {
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();

        } else if (!Validations.validateEdt(getAmount())) {
          Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();

        }else if (wallatetotal>wallate){
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();

        }else if (date_spinner.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }else {

            // empId may be null if the preference is missing; it goes into each payload as dp_id
            // unchanged.
            String selecteddate = date_spinner.getSelectedItem().toString();
            SharedPreferences sharedPreferences= Validations.getSharedPreferences(ActivityRegularEvenOddPana.this);
            String empId=sharedPreferences.getString("sp_emp_id",null);

        String typegm=getGameType();
        String gameName=bid;
        // One stake applies to every selected pana, whatever its group.
        int money=Integer.parseInt(getAmount());


        ArrayList<String> spBids = new ArrayList<>();
        ArrayList<String> dpBids = new ArrayList<>();
        ArrayList<String> tpBids = new ArrayList<>();
            // The flag of a bid the server accepted stays set until a pana is added, so a retry
            // after a refused bid does not send it twice.
            userBidSP = null;
            userBidDP = null;
            userBidTP = null;


            // Each selected pana goes to the first shared list that contains it, SP before DP
            // before TP; with one chip in panaSPList and one in panaTPList, spBids and tpBids get
            // one entry each and dpBids stays empty.
            for (int i = 0; i < chipGroup_top.getChildCount(); i++) {
                Chip chip = (Chip) chipGroup_top.getChildAt(i);
                String chipText = chip.getText().toString().trim();

                if (panaSPList.contains(chipText)) {
                    spBids.add(chipText);
                } else if (panaDPList.contains(chipText)) {
                    dpBids.add(chipText);
                } else if (panaTPList.contains(chipText)) {
                    tpBids.add(chipText);
                }
            }

            // The group total is stake times pana count: two SP panas at 10 give total "20", with
            // each game carrying money "10".
            if (!spBids.isEmpty()) {
                ArrayList<Game> list_gameSp= new ArrayList<>();
                int spTotal = 0;
                for (int i = 0; i < spBids.size(); i++) {
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(spBids.get(i));
                    dataF.setMoney(String.valueOf(money));
                    game.setDataF(dataF);
                    list_gameSp.add(game);
                    spTotal += money;
                }
                userBidSP = new UserBid();
                userBidSP.setList_game(list_gameSp);
                userBidSP.setDp_id(empId);
                // App, bazar, date and session are the same in all three payloads; only the SP, DP
                // or TP suffix of game_name differs.
                userBidSP.setApp("ab-games");
                userBidSP.setGame_name("EVEN ODD PANA-SP");
                userBidSP.setTotal(String.valueOf(spTotal));
                userBidSP.setBazar_name(gameName);
                userBidSP.setDate(selecteddate);
                userBidSP.setGame_type(typegm);
            }

            // Built the same way for DP panas, with its own total.
            if (!dpBids.isEmpty()) {
                ArrayList<Game> list_gameDp= new ArrayList<>();
                int dpTotal = 0;
                for (int i = 0; i < dpBids.size(); i++) {
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(dpBids.get(i));
                    dataF.setMoney(String.valueOf(money));
                    game.setDataF(dataF);
                    list_gameDp.add(game);
                    dpTotal += money;
                }
                userBidDP = new UserBid();
                userBidDP.setList_game(list_gameDp);
                userBidDP.setDp_id(empId);
                userBidDP.setApp("ab-games");
                userBidDP.setGame_name("EVEN ODD PANA-DP");
                userBidDP.setTotal(String.valueOf(dpTotal));
                userBidDP.setBazar_name(gameName);
                userBidDP.setDate(selecteddate);
                userBidDP.setGame_type(typegm);
            }

            // Built the same way for TP panas, with its own total.
            if (!tpBids.isEmpty()) {
                ArrayList<Game> list_gameTp= new ArrayList<>();
                int tpTotal = 0;
                for (int i = 0; i < tpBids.size(); i++) {
                    Game game = new Game();
                    DataF dataF = new DataF();
                    dataF.setGame(tpBids.get(i));
                    dataF.setMoney(String.valueOf(money));
                    game.setDataF(dataF);
                    list_gameTp.add(game);
                    tpTotal += money;
                }
                userBidTP = new UserBid();
                userBidTP.setList_game(list_gameTp);
                userBidTP.setDp_id(empId);
                userBidTP.setApp("ab-games");
                userBidTP.setGame_name("EVEN ODD PANA-TP");
                userBidTP.setTotal(String.valueOf(tpTotal));
                userBidTP.setBazar_name(gameName);
                userBidTP.setDate(selecteddate);
                userBidTP.setGame_type(typegm);
            }


            // Only the first non-null group not yet accepted is sent from here, and its flag is set
            // before the call goes out. playCall then sends the remaining groups from its own
            // response handler.
            // Example: if this selection has SP and TP panas but no DP, SP is sent now and TP
            // follows once SP's response arrives.
            if (userBidSP != null && !isSPRequestProcessed) {

                isSPRequestProcessed = true;
                viewDialoque.showDialog();
                playCall(userBidSP, view);


            } else if (userBidDP != null && !isDPRequestProcessed) {

                isDPRequestProcessed = true;
                viewDialoque.showDialog();
                playCall(userBidDP, view);


            } else if (userBidTP != null && !isTPRequestProcessed) {

                isTPRequestProcessed = true;
                viewDialoque.showDialog();
                playCall(userBidTP, view);

            }

        }
    }

    /**
     * Posts one bid group and, on its response, either sends the next unsent group or ends the
     * chain; the progress dialog stays up until getJson or an error path hides it.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            Call call2 = retroApi.getUserBitss(userBid);
            call2.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A 2xx status alone does not mean acceptance; the "Code" inside the body
                    // decides.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String res = response.body();
                            try {

                                // Sends the bids one after another in SP, DP, TP order. Each
                                // response whose code is 200 starts the next group whose flag is
                                // still false. A response with any other code goes to getJson and
                                // ends the chain; otherwise only the response to the last group
                                // sent reaches getJson.
                                if (!new JSONObject(res).optString("Code").equals("200")) {
                                    // The refused group's flag is cleared so the next press
                                    // resends it; groups already accepted keep their flags.
                                    markUnsent(userBid);
                                    getJson(res);
                                } else if (userBidSP != null && !isSPRequestProcessed) {
                                    isSPRequestProcessed = true;
                                    // If SP request is not processed yet, process it
                                    playCall(userBidSP, view);
                                } else if (userBidDP != null && !isDPRequestProcessed) {
                                    isDPRequestProcessed = true;
                                    // If SP request is processed, and DP request is not processed yet, process it
                                    playCall(userBidDP, view);
                                } else if (userBidTP != null && !isTPRequestProcessed) {
                                    isTPRequestProcessed = true;
                                    // If SP and DP requests are processed, and TP request is not processed yet, process it
                                    playCall(userBidTP, view);
                                } else {
                                    // If all requests are processed, process the response
                                    getJson(res);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            // A 2xx response without a body counts as not sent: the flag is
                            // cleared and the dialog hidden.
                            ActivityRegularEvenOddPana.this.call="no";
                            markUnsent(userBid);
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
                                Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }else {
                        // Non-2xx status: the group is marked unsent and the "message" of the
                        // error body is shown.
                        markUnsent(userBid);
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityRegularEvenOddPana.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure also marks the group unsent, so a later press retries it;
                    // no further group is sent.
                    markUnsent(userBid);
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag of a bid that did not go through, so the next place bet sends it again.
     * Bids the server accepted before it keep their flags and are not sent a second time.
     */
    private void markUnsent(UserBid userBid) {
        // Compares by reference, so only the payload objects built by the latest place_bet_single
        // press match.
        if (userBid == userBidSP) isSPRequestProcessed = false;
        if (userBid == userBidDP) isDPRequestProcessed = false;
        if (userBid == userBidTP) isTPRequestProcessed = false;
    }

    /**
     * Ends a bid chain: code 200 shows the thank-you dialog, which closes the screen; any other
     * code hides the progress dialog, clears the amount and total and shows the message.
     */
    private void getJson(String response) {
        try{
            JSONObject jsonObject=new JSONObject(response);
            String code=jsonObject.optString("Code");
            if (code.equals("200")){
                String message = jsonObject.optString("message");
                showEmptyDialog(message);
            }else {
                String message=jsonObject.optString("message");
                call="no";
                viewDialoque.hideDialog();
                // Clearing the amount also runs the watcher, which resets price to 0 and sets the
                // total to "0.0".
                amountEditText.setText("");
                list_dataG.clear();
                totalTextView.setText("0.0");
                Toast.makeText(ActivityRegularEvenOddPana.this, ""+message, Toast.LENGTH_SHORT).show();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }


    }

    /**
     * Shows a centred popup with the message, anchored on the window of linearLayout1; its button
     * dismisses the popup and hands the message on to initClear.
     */
    private void showPopUp(String message, DataLin data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);
        Button closePopupBtn = (Button) popupView.findViewById(R.id.closePopupBtn);
        TextView textView = popupView.findViewById(R.id.pop_uptext);
        textView.setText(message);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(message);
            }
        });
    }

    /**
     * Shows the message and finishes the activity 300 ms later; new Handler() binds to the looper
     * of the calling thread, here the main thread of the click.
     */
    private void initClear(String message) {
        Toast.makeText(ActivityRegularEvenOddPana.this, message, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Open wins if both are checked; null means neither, which place_bet_single reports as a
     * missing session, and the returned string is sent as game_type in every payload.
     */
    private String getGameType() {
        if (openRadioButton.isChecked())
            return "Open";
        else if (closeRadioButton.isChecked())
            return "Close";
        else
            return null;
    }

    /**
     * Click handler that re-reads the stored id and refreshes the wallet balance through
     * getWallet.
     */
    public void update(View view) {
        SharedPreferences sharedPreferences= Validations.getSharedPreferences(ActivityRegularEvenOddPana.this);
        String empId=sharedPreferences.getString("sp_emp_id",null);
        getWallet(empId);
    }

    /**
     * Clearing the text runs the watcher, which sets price to 0 and the total to "0.0".
     */
    public void clear_text_single(View view) {
        amountEditText.setText("");
    }



    /**
     * Trimmed amount text; each parse of the stake in this class reads it through here.
     */
    public String getAmount() {
        return amountEditText.getText().toString().trim();
    }
}
