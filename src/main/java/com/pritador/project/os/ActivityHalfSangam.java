/*
 * Lets a user build a list of half-sangam entries, each a digit and a pana joined by a dash with a
 * number of points, and submit them as one bid against their wallet balance. onCreate sets up the
 * network API, loads the wallet and the date list for the bazar named in the launching intent, and
 * wires text watchers that either echo the typed digit or ask the server for matching panas,
 * showing the result in a suggestion list the user has to tap. Each add-more moves the two picked
 * values and the points into data_list and the running totals, and clicking a row subtracts it
 * again. placebet checks the total against the wallet, turns data_list into a UserBid and sends it
 * while the call flag keeps a second request from starting; a 200 reply shows a dialog that closes
 * the activity. The openDigit flag decides which field holds the digit and which the pana, and
 * only openDigit(View) flips it.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.Adapter.FullSangamAdapter;
import com.pritador.project.os.cont.DBHelper;
import com.pritador.project.os.model.FullSangam;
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

public class ActivityHalfSangam extends AppCompatActivity {

    /**
     * In the default mode (openDigit true) enterdigit takes the open digit and enteropenclosepana
     * the close pana; with openDigit false enterdigit takes the open pana and enteropenclosepana
     * the close digit. enterpoints holds the points for the entry being added.
     */
    EditText enterdigit,enteropenclosepana,enterpoints;
    private TextView walletTextView;
    /**
     * totalbid shows how many entries data_list has and totalamount the sum of their points; the
     * add, remove and bet code parse both texts back as integers, so they must stay plain whole
     * numbers.
     */
    TextView totalbid,totalamount,addmore,txt_digit,txt_open_pana,text_app;
    private String bid, name;
    /**
     * Reassigned by both suggestion setters and by SeTDates, so it only refers to the adapter
     * built most recently; each view keeps the adapter it was given.
     */
    private ArrayAdapter arrayAdapter;
    private Spinner date_spinner;
    TextView totalTextView;
    private EditText amountEditText;
    /**
     * Bid payload built from data_list in placebet; it is cleared before each build and again
     * after a non-200 reply.
     */
    private ArrayList<Game> list_dataG = new ArrayList<>();
    ArrayList<JodiResponse> list_single_patti = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    /**
     * Entries added by the add-more button, shown by fullSangamAdapter and turned into the bid;
     * totalamount is kept equal to the sum of their points.
     */
    ArrayList<FullSangam> data_list;
    PopupWindow popupWindow;
    /**
     * Scratch sum that the add and remove handlers write before copying it into totalamount; both
     * recompute it from the displayed text, so its value between those calls is not read.
     */
    int total = 0;
    RadioGroup radioGroup;
    RadioButton open, close;
    LinearLayout ltopendigit, ltopenclosepana;
    ListView listoepndigit,listopenclosepana;
    RecyclerView sangam_recyle;
    FullSangamAdapter fullSangamAdapter;
    /**
     * In-flight flag for placebet that only ever holds the literals "no" and "yes". placebet
     * compares it with ==, which matches because every assignment here uses one of those interned
     * literals, so any new assignment must also use a literal.
     */
    String call = "no";


    /**
     * Suggestion lists for the two fields: either the single typed digit or the panas returned by
     * the fullSangam request.
     */
    ArrayList<String> opendigitlist,openclosepanalsit;
    private RetroApi retroApi;
    ViewDialoque viewDialoque;
    private DBHelper db;
    /**
     * Mode switch: true pairs an open digit with a close pana, false an open pana with a close
     * digit. The text watchers, the add-more messages and the length filters all branch on it.
     */
    private boolean openDigit=true;
    LinearLayout total_layout;
    /**
     * Order matters: viewDialoque must exist before getWallet shows it, initialize must set
     * retroApi before getWallet and initComponent start requests, and initComponent must find the
     * input views before the listeners below are attached to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_sangam);

        // getSupportActionBar returns null when the theme has no action bar, so this call needs a
        // theme that provides one.
        getSupportActionBar().hide();

        data_list = new ArrayList<>();
        opendigitlist = new ArrayList<>();
        openclosepanalsit = new ArrayList<>();
        sangam_recyle = findViewById(R.id.recycler_sangam);

        // Progress dialog shown during the wallet request and the bid submission, and hidden from
        // their callbacks.
        viewDialoque = new ViewDialoque(ActivityHalfSangam.this);
        addmore = findViewById(R.id.addmorehalf);
        // Employee id saved in shared preferences under sp_emp_id; when the key is absent
        // getString returns null, which getWallet passes to Validations.isValidString before any
        // request.
        String empId = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        initialize();
        getWallet(empId);
        initComponent();

        open = findViewById(R.id.open_rd_half);
        close = findViewById(R.id.close_rd_half);

        txt_open_pana = findViewById(R.id.txt_open_pana);
        txt_digit = findViewById(R.id.txt_digit);

        radioGroup = findViewById(R.id.radio_group_half);

        // placebet reads the chosen date on demand through getSelectedItem, so selection events
        // need no handling.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the two labels follow the radio buttons; the openDigit mode, the length filters and
        // the list heights change only in openDigit(View).
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (open.isChecked()){

                    txt_open_pana.setText("CLOSE PANA");
                    txt_digit.setText("OPEN DIGIT");

                }else{

                    txt_open_pana.setText("OPEN PANA");
                    txt_digit.setText("CLOSE DIGIT");

                }

            }
        });


        // Fills the suggestion list under enterdigit. A digit yields just the typed text; a pana
        // triggers a server lookup for matching panas. The list stays visible until an item is
        // tapped, and add-more refuses to add while it is visible.
        enterdigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(openDigit) {
                    //////////////////////open digit /////////////////////////////////

                    if (enterdigit.getText().toString().isEmpty()) {

                        ltopendigit.setVisibility(View.GONE);
                    } else {

                        // A one-item list holding exactly the typed text, so typing 7 offers only
                        // 7 and the tap confirms the digit.
                        opendigitlist.clear();

                        String digit = enterdigit.getText().toString();
                        opendigitlist.add(digit);
                        SeTDigitSpinner(opendigitlist);
                        ltopendigit.setVisibility(View.VISIBLE);

                    }
                } else {

                    //////////////////////open pana /////////////////////////////////

                    opendigitlist.clear();
                    // Re-enabled on every change; only the ordering check below turns it off
                    // again.
                    addmore.setClickable(true);

                    // Lets the suggestion list scroll inside a scrolling parent.
                    listoepndigit.setNestedScrollingEnabled(true);

                    if (enterdigit.getText().toString().isEmpty()) {

                        ltopendigit.setVisibility(View.GONE);
                    } else if (start >= 1 && before == 0) {


                        // Reached when characters are inserted at position one or later with
                        // nothing replaced, as when typing the second or third character. The
                        // first two digits must not descend: typing 1 then 3 gives 13 and goes on
                        // to the request, while 3 then 1 gives 31, which sets the error, disables
                        // add-more and hides the list.
                        int digit1 = Integer.parseInt(String.valueOf(s.charAt(0)));
                        int digit2 = Integer.parseInt(String.valueOf(s.charAt(1)));
                        int digit3;
                        if (start == 2) {
                            digit3 = Integer.parseInt(String.valueOf(s.charAt(2)));
                        }
                        if (digit2 < digit1) {

                            enterdigit.setError("Please enter a valid pana");

                            addmore.setClickable(false);
                            ltopendigit.setVisibility(View.GONE);

                        } else {

                            ltopendigit.setVisibility(View.GONE);

                            opendigitlist.clear();

                            String pana = enterdigit.getText().toString().trim();

                            // Asks the server for panas matching the partial text; each element of
                            // the reply's data array becomes one suggestion in its string form.
                            retroApi.fullSangam(pana).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                    if (response.isSuccessful()) {

                                        if (response.body() != null) {

                                            String json = response.body();
                                            try {

                                                opendigitlist.clear();

                                                JSONObject jsonObject = new JSONObject(json);

                                                // A reply without a data array throws JSONException
                                                // here, which the catch only prints, so the
                                                // suggestion adapter is not rebuilt.
                                                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                                JSONArray array = jsonObject1.getJSONArray("data");

                                                for (int i = 0; i < array.length(); i++) {

                                                    String data = array.get(i).toString();

                                                    opendigitlist.add(data);
                                                }

                                                SeTDigitSpinner(opendigitlist);

                                            } catch (Exception o) {
                                                o.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    t.printStackTrace();
                                }
                            });

                            // Shown before the reply arrives; the suggestions appear once
                            // SeTDigitSpinner runs in the callback.
                            ltopendigit.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // Covers the first character, deletions and replacements with the same
                        // lookup but no ordering check; for example, deleting the last digit of
                        // 123 asks again for 12.
                        ltopendigit.setVisibility(View.GONE);
                        opendigitlist.clear();
                        String pana = enterdigit.getText().toString().trim();

                        retroApi.fullSangam(pana).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                                if (response.isSuccessful()) {

                                    if (response.body() != null) {

                                        String json = response.body();
                                        try {

                                            opendigitlist.clear();

                                            JSONObject jsonObject = new JSONObject(json);

                                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                            JSONArray array = jsonObject1.getJSONArray("data");

                                            for (int i = 0; i < array.length(); i++) {

                                                String data = array.get(i).toString();

                                                opendigitlist.add(data);
                                            }

                                            SeTDigitSpinner(opendigitlist);

                                        } catch (Exception o) {
                                            o.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });

                        ltopendigit.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirror of the enterdigit watcher for the second field: in the default mode it looks up
        // panas from the server, otherwise it offers the typed digit alone.
        enteropenclosepana.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(openDigit) {
                    //////////////////////close pana /////////////////////////////////

                    openclosepanalsit.clear();
                    addmore.setClickable(true);

                    listopenclosepana.setNestedScrollingEnabled(true);

                    if (enteropenclosepana.getText().toString().isEmpty()) {

                        ltopenclosepana.setVisibility(View.GONE);
                    } else if (start >= 1 && before == 0) {


                        // Same ordering check as for the open pana: 45 passes, while 54 sets the
                        // error and blocks add-more until the next change re-enables it.
                        int digit1 = Integer.parseInt(String.valueOf(s.charAt(0)));
                        int digit2 = Integer.parseInt(String.valueOf(s.charAt(1)));
                        int digit3;
                        if (start == 2) {
                            digit3 = Integer.parseInt(String.valueOf(s.charAt(2)));
                        }
                        if (digit2 < digit1) {

                            enteropenclosepana.setError("Please enter a valid pana");

                            addmore.setClickable(false);
                            ltopenclosepana.setVisibility(View.GONE);

                        } else {

                            ltopenclosepana.setVisibility(View.GONE);

                            openclosepanalsit.clear();

                            String pana = enteropenclosepana.getText().toString().trim();

                            // Matching panas go into openclosepanalsit and onto the close list
                            // through SeTOpenCloseSpinner.
                            retroApi.fullSangam(pana).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                    if (response.isSuccessful()) {

                                        if (response.body() != null) {

                                            String json = response.body();
                                            try {

                                                openclosepanalsit.clear();

                                                JSONObject jsonObject = new JSONObject(json);

                                                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                                JSONArray array = jsonObject1.getJSONArray("data");

                                                for (int i = 0; i < array.length(); i++) {

                                                    String data = array.get(i).toString();

                                                    openclosepanalsit.add(data);
                                                }

                                                SeTOpenCloseSpinner(openclosepanalsit);

                                            } catch (Exception o) {
                                                o.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    t.printStackTrace();
                                }
                            });

                            ltopenclosepana.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // The first character, deletions and replacements take the lookup without
                        // the ordering check.
                        ltopenclosepana.setVisibility(View.GONE);
                        openclosepanalsit.clear();
                        String pana = enteropenclosepana.getText().toString().trim();

                        retroApi.fullSangam(pana).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                                if (response.isSuccessful()) {

                                    if (response.body() != null) {

                                        String json = response.body();
                                        try {

                                            openclosepanalsit.clear();

                                            JSONObject jsonObject = new JSONObject(json);

                                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                            JSONArray array = jsonObject1.getJSONArray("data");

                                            for (int i = 0; i < array.length(); i++) {

                                                String data = array.get(i).toString();

                                                openclosepanalsit.add(data);
                                            }

                                            SeTOpenCloseSpinner(openclosepanalsit);

                                        } catch (Exception o) {
                                            o.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });

                        ltopenclosepana.setVisibility(View.VISIBLE);

                    }
                } else {

                    //////////////////////close digit /////////////////////////////////

                    if (enteropenclosepana.getText().toString().isEmpty()) {

                        ltopenclosepana.setVisibility(View.GONE);
                    } else {

                        // Close-digit mode: the typed text is the only suggestion and must be
                        // tapped to confirm it.
                        openclosepanalsit.clear();

                        String digit = enteropenclosepana.getText().toString();
                        openclosepanalsit.add(digit);
                        SeTOpenCloseSpinner(openclosepanalsit);
                        ltopenclosepana.setVisibility(View.VISIBLE);

                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // setText fires the watcher again, which makes the list visible; hiding it afterwards is
        // what lets add-more accept the entry, since add-more refuses while a suggestion list is
        // visible. A pana reply that arrives later only refills the adapter and leaves the list
        // hidden.
        listoepndigit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                enterdigit.setText(parent.getItemAtPosition(position).toString());
                ltopendigit.setVisibility(View.GONE);
                enterdigit.clearFocus();

                // Drops the suggestions once one has been chosen.
                opendigitlist.clear();
            }
        });

        // Same pick-then-hide order as the open list, so the visibility check in add-more passes.
        listopenclosepana.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                enteropenclosepana.setText(parent.getItemAtPosition(position).toString());
                ltopenclosepana.setVisibility(View.GONE);
                enteropenclosepana.clearFocus();

            }
        });

        // Checks run in order: all three fields filled, no suggestion list still open, then the
        // points through Validations.validateEdt. Only after all of them pass is an entry added
        // and the totals updated.
        addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (enterdigit.getText().toString().isEmpty()) {
                    Toast.makeText(ActivityHalfSangam.this, "Digit can't empty", Toast.LENGTH_SHORT).show();
                } else if (enteropenclosepana.getText().toString().equals("")) {
                    Toast.makeText(ActivityHalfSangam.this, "Pana can't empty", Toast.LENGTH_SHORT).show();
                } else if (enterpoints.getText().toString().equals("")) {
                    Toast.makeText(ActivityHalfSangam.this, "Points can't empty", Toast.LENGTH_SHORT).show();
                } else if (ltopendigit.getVisibility() == View.VISIBLE) {

                    // The message names the field that matches the current mode, in line with the
                    // labels set in openDigit(View).
                    String text = "";

                    if(openDigit){
                        text = "Please select open digit";
                    } else {
                        text = "Please select open pana";
                    }
                    Toast.makeText(ActivityHalfSangam.this, text, Toast.LENGTH_SHORT).show();

                } else if (ltopenclosepana.getVisibility() == View.VISIBLE) {

                    String text = "";

                    if(openDigit){
                        text = "Please select close pana";
                    } else {
                        text = "Please select close digit";
                    }
                    Toast.makeText(ActivityHalfSangam.this, text, Toast.LENGTH_SHORT).show();

                } else if (!Validations.validateEdt(enterpoints.getText().toString())) {
                    Toast.makeText(ActivityHalfSangam.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                } else {

                    // The sangam string joins the two fields with a dash in field order, for
                    // example 5-123 in the default mode or 123-5 with openDigit false; the points
                    // are parsed as an int.
                    FullSangam fullSangam = new FullSangam();
                    fullSangam.setSangam(enterdigit.getText().toString() + "-" + enteropenclosepana.getText().toString());
                    fullSangam.setPoints(Integer.parseInt(enterpoints.getText().toString()));

                    data_list.add(fullSangam);

                    // Clearing the fields fires both watchers with empty text, which hide the
                    // lists; the explicit hides below do the same again.
                    enterdigit.setText("");
                    enteropenclosepana.setText("");
                    enterpoints.setText("");
                    ltopendigit.setVisibility(View.GONE);
                    ltopenclosepana.setVisibility(View.GONE);
                    enterdigit.requestFocus();

                    // Scrolls to the new last row.
                    sangam_recyle.scrollToPosition(data_list.size()-1);

                    totalbid.setText(data_list.size() + "");

                    // Each pass overwrites total with the displayed amount plus that entry's
                    // points, so after the loop it holds the old display plus the last entry,
                    // which is the new one. Example: a display of 10 with entries of 10 and 20
                    // gives 20, then 30, and 30 is shown.
                    for (int i = 0; i < data_list.size(); i++) {

                        total = Integer.parseInt(totalamount.getText().toString())+data_list.get(i).getPoints();

                    }

                    totalamount.setText(total + "");

                }

            }
        });


        // The adapter is built over data_list, the same list that add-more and the row click
        // change.
        fullSangamAdapter = new FullSangamAdapter(ActivityHalfSangam.this,data_list);
        sangam_recyle.setLayoutManager(new LinearLayoutManager(ActivityHalfSangam.this));
        sangam_recyle.setAdapter(fullSangamAdapter);
        fullSangamAdapter.notifyDataSetChanged();

        // A row click removes that entry: its points come off the displayed total first, while the
        // index still points at it, and then the row is removed and the count updated. Example: a
        // total of 30 minus a 20-point row leaves 10.
        fullSangamAdapter.setOnItemClickListener(new FullSangamAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                total = Integer.parseInt(totalamount.getText().toString()) - data_list.get(position).getPoints();
                totalamount.setText(total + "");
                data_list.remove(position);
                totalbid.setText(data_list.size() + "");
                fullSangamAdapter.notifyItemInserted(position);
                // Redraws every row so the list on screen matches data_list after the removal.
                fullSangamAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * True when the text is empty or only whitespace.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    /**
     * Final step of a successful bid: hides the progress dialog and shows the server message in a
     * dialog that cannot be cancelled, so OK is the only way out, and OK also closes the activity.
     */
    private void showEmptyDialog(String message) {

        viewDialoque.hideDialog();

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        TextView textView = dialogView.findViewById(R.id.txt_message);
        textView.setText(message);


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
     * Starts a wallet request only when the id passes Validations.isValidString; both callbacks of
     * initCallWallet hide the progress dialog shown here.
     */
    private void getWallet(String emp) {

        if (Validations.isValidString(emp)) {

            try {

                viewDialoque.showDialog();
                initCallWallet(emp);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * A successful reply with a body goes to wallet(); otherwise the message field of the error
     * body, when it parses as JSON, is shown as a toast. Parse and read errors are printed and
     * leave the screen unchanged.
     */
    private void initCallWallet(String emp) {

        try {

            retroApi.getWallet(emp).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    System.out.println(response);

                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String json = response.body();
                            try {
                                wallet(json);
                            } catch (Exception o) {
                                o.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObj = null;
                            try {
                                if (response.errorBody() != null) {
                                    jsonObj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                if (jsonObj != null) {
                                    Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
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
     * Only a Code of 200 carries the balance in data. optString gives an empty string for a
     * missing Code, so such a reply takes the toast branch with its message field, or with an
     * empty text.
     */
    private void wallet(String response) {

        try {

            JSONObject jsonObjectCode = new JSONObject(response);
            if (jsonObjectCode.optString("Code").equals("200")) {

                String wallet = jsonObjectCode.optString("data");
                System.out.println(wallet);

                sendToWallet(wallet);

            } else {
                Toast.makeText(this, "" + jsonObjectCode.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text view is updated even with an invalid value, but only a valid one is stored under
     * sp_wallet. placebet later parses this same text as the balance.
     */
    private void sendToWallet(String wallet) {
        System.out.println(wallet);

        walletTextView.setText(wallet);

        if (Validations.isValidString(wallet)) {

            SharedPreferences.Editor editor = Validations.getSharedPreferences(ActivityHalfSangam.this).edit();
            editor.putString("sp_wallet", wallet);
            // apply writes in the background and commit writes again synchronously; either one
            // stores the value.
            editor.apply();
            editor.commit();

        } else {

            Toast.makeText(ActivityHalfSangam.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * retroApi comes from SSLPinning.getRetrofit(); onCreate calls this before any request method,
     * so retroApi is set when they run.
     */
    private void initialize() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://bazaar.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).build();

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Looks up the views and reads bid and name from the launching intent. The date request starts
     * only when both extras are valid, with bid used as the bazar name; without them the date
     * spinner stays empty and placebet finds no selected date.
     */
    private void initComponent() {

        text_app = findViewById(R.id.text_v_game_app_half);
        date_spinner = findViewById(R.id.date_half);
        walletTextView = findViewById(R.id.text_v_wallet_gameAppC_half);

        bid = getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");

        enterdigit = findViewById(R.id.openhalfpana);
        enteropenclosepana = findViewById(R.id.closehalfpana);

        enterpoints = findViewById(R.id.enter_points);
        totalamount = findViewById(R.id.halftotalamount);
        totalbid = findViewById(R.id.halftotalbid);
        ltopendigit = findViewById(R.id.ltopendigit);
        ltopenclosepana = findViewById(R.id.ltopenclosepana);
        listoepndigit = findViewById(R.id.listview_open_digit);
        listopenclosepana = findViewById(R.id.listviewopenclosepana);

        // Local database that getSinglePatti fills with akda and patti pairs.
        db = new DBHelper(ActivityHalfSangam.this);

        if (Validations.isValidString(name, bid)) {
            text_app.setText(bid);
            initDate(bid);
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the jodi data for akda and hands a successful body to getSinglePatti; error bodies
     * are shown as toasts in the same way as for the wallet request.
     */
    private void initCallSingle(String akda) {

        try {

            retroApi.getJodi(akda).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    System.out.println(response);

                    viewDialoque.hideDialog();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String json = response.body();
                            try {
                                getSinglePatti(json);
                            } catch (Exception o) {
                                o.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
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
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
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
     * Empties the patti table before the reply is checked, so a non-200 reply or a parse error
     * leaves the table empty. Each data item needs both akda and patti; a missing key throws and
     * stops the loop, and the pairs saved so far stay in the table.
     */
    private void getSinglePatti(String response) {

        try {

            db.deletTableP();
            JSONObject jsonObjectCode = new JSONObject(response);
            if (jsonObjectCode.optString("Code").equals("200")) {

                list_single_patti.clear();
                JSONArray jsonArray = jsonObjectCode.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JodiResponse jodiResponse = new JodiResponse();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    jodiResponse.setAkda(jsonObject.getString("akda"));
                    jodiResponse.setPatti(jsonObject.getString("patti"));

                    db.savePatti(jsonObject.getString("akda"),jsonObject.getString("patti"));

                    list_single_patti.add(jodiResponse);
                    System.out.println(list_single_patti.size());
                }


            } else {
                Toast.makeText(this, "" + jsonObjectCode.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the dates for the bazar; a transport failure shows Date Not Found, and other errors
     * show the server's message.
     */
    private void initDate(String bazar) {
        try {

            retroApi.getDates(bazar).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String json = response.body();
                            try {
                                getData(json);
                            } catch (Exception o) {
                                o.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {

                        try {

                            viewDialoque.hideDialog();
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ActivityHalfSangam.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds datesResponses from a 200 reply and fills the spinner. Every item needs date,
     * game_type1 and game_type2; a missing key throws before sendToDates runs, so the spinner is
     * not filled at all.
     */
    private void getData(String res) {

        try {

            System.out.println("any");

            datesResponses.clear();
            JSONObject jsonObjectCode = new JSONObject(res);
            if (jsonObjectCode.optString("Code").equals("200")) {

                JSONArray jsonArray = jsonObjectCode.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    DatesResponse jodiResponse = new DatesResponse();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    jodiResponse.setDate1(jsonObject.getString("date"));
                    jodiResponse.setGameType1(jsonObject.getString("game_type1"));
                    jodiResponse.setGameType2(jsonObject.getString("game_type2"));

                    datesResponses.add(jodiResponse);
                    System.out.println(datesResponses.size());
                }

                sendToDates(datesResponses);

            } else {
                Toast.makeText(this, "" + jsonObjectCode.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new adapter over the given list and sets it on the open suggestion list; the
     * watchers pass opendigitlist.
     */
    private void SeTDigitSpinner(ArrayList<String> arrayList) {

        arrayAdapter = new ArrayAdapter(this, R.layout.spinner_txt, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapter.notifyDataSetChanged();
        listoepndigit.setAdapter(arrayAdapter);

    }


    /**
     * Same as SeTDigitSpinner, but for the close suggestion list.
     */
    private void SeTOpenCloseSpinner(ArrayList<String> arrayList) {

        arrayAdapter = new ArrayAdapter(this, R.layout.spinner_txt, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapter.notifyDataSetChanged();
        listopenclosepana.setAdapter(arrayAdapter);

    }

    /**
     * Only the date strings reach the spinner, in reply order, so placebet sends the text of the
     * selected date; the game types stay in datesResponses only.
     */
    private void sendToDates(ArrayList<DatesResponse> datesResponses) {

        ArrayList<String> date = new ArrayList<>();

        if (datesResponses.size() > 0) {

            for (int i = 0; i < datesResponses.size(); i++) {

                date.add(datesResponses.get(i).getDate1());
                System.out.println(date.size());
            }

            SeTDates(date);

        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void SeTDates(ArrayList<String> date) {

        arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, date);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        date_spinner.setAdapter(arrayAdapter);

    }

    /**
     * The view must be a Chip, or the cast throws ClassCastException.
     */
    public void onClick(View view) {

        Chip chip = ((Chip) view);

    }

    public void back(View view) {

        finish();

    }

    /**
     * Sends the assembled bid. A successful body goes to getJson; an empty body, an error status
     * or a transport failure puts call back to no and hides the progress dialog, so the bet can be
     * tried again.
     */
    private void playCall(UserBid userBid, View view) {

        try {

            retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            String json = response.body();
                            try {
                                getJson(json);
                            } catch (Exception o) {
                                o.printStackTrace();
                            }
                        } else {
                            ActivityHalfSangam.this.call = "no";
                            viewDialoque.hideDialog();
                            System.out.println("dsegfff");
                            JSONObject jsonObj = null;
                            try {
                                if (response.errorBody() != null) {
                                    jsonObj = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                if (jsonObj != null) {
                                    Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Log.i("onEmptyResponse", "Returned empty response");
                        }

                    } else {
                        ActivityHalfSangam.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ActivityHalfSangam.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ActivityHalfSangam.this.call = "no";
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Checks run in order: numeric wallet text, a non-zero total, a total within the balance, and
     * call still at no. A failed wallet parse returns early; the zero and balance checks show a
     * message and send nothing.
     */
    public void placebet(View view) {


        Double wallet;
        try {
            wallet = Double.parseDouble(walletTextView.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Appending ".0" turns the integer total into a decimal, so "30" becomes 30.0. A wallet
        // text that is not numeric stops the bet above with a toast. The bid must not exceed
        // the balance: a wallet of 30.0 with a total of 30 goes on.
        Double bidamt = Double.parseDouble(totalamount.getText().toString() + ".0");

        // A displayed total of 0 stops the bet before the balance check.
        if(Integer.parseInt(totalamount.getText().toString()) == 0){

            Toast.makeText(this, "Please add atleast one pana", Toast.LENGTH_SHORT).show();

        } else if (bidamt > wallet) {

            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();

        } else if (call == "no") {
            // The flag is set before the request goes out, so further taps while it is in flight
            // match none of the branches and do nothing. It goes back to "no" when the amount
            // check fails, when no date is available, when a successful reply has no body, when the
            // request fails, or when the server answers with a non-200 code.
            call = "yes";

            viewDialoque.showDialog();

            // The integer total is what the bid carries and what is checked against the minimum.
            int bid_amt = Integer.parseInt(totalamount.getText().toString().trim());

            if (!Validations.validateEdt(bid_amt + "")) {
                call = "no";
                viewDialoque.hideDialog();
                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
            } else {
                // With no dates loaded, getSelectedItem() returns null and the date counts as
                // missing.
                Object selectedDate = date_spinner.getSelectedItem();
                String date = selectedDate != null ? selectedDate.toString() : null;

                // The same sp_emp_id value used for the wallet request, sent as dp_id.
                String dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

                // list_dataG is a field, so it is cleared here before this call's entries are
                // added.
                list_dataG.clear();
                // Each entry becomes one Game whose DataF holds the sangam string and that entry's
                // points as text. The inner check tests the overall total again, not the entry's
                // own points.
                for (int i = 0; i < data_list.size(); i++) {

                    Game game = new Game();
                    DataF dataF = new DataF();

                    System.out.println("jodi" + bid_amt);

                    String jodi_patti = data_list.get(i).getSangam();

                    System.out.println("jodi" + jodi_patti);


                    if (Validations.isValidString(jodi_patti)) {

                        if (Validations.validateEdt(bid_amt + "")) {

                            dataF.setGame(jodi_patti);
                            dataF.setMoney("" + data_list.get(i).getPoints());

                            game.setDataF(dataF);

                            list_dataG.add(game);

                        } else {
                            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // An entry whose sangam fails isValidString is left out of the payload.
                        list_dataG.remove((game));

                    }

                }

                if (Validations.isValidString(date)) {

                    // game_name and game_type both carry the name extra, bazar_name carries the
                    // bid extra, and total carries the integer sum of points.
                    UserBid userBid = new UserBid();

                    userBid.setList_game(list_dataG);
                    userBid.setDp_id(dp_id);
                    userBid.setApp("ab-games");
                    userBid.setGame_name(name);
                    userBid.setTotal(bid_amt + "");
                    userBid.setBazar_name(bid);
                    userBid.setDate(date);
                    userBid.setGame_type(name);


                    playCall(userBid, view);

                } else {

                    call = "no";
                    viewDialoque.hideDialog();

                    Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();

                }
            }
        }
    }

    /**
     * A 200 reply ends the flow in showEmptyDialog, and call stays at yes because the activity
     * finishes on OK. Any other code resets the flag and the payload, and data_list stays as it is
     * so the user can try again.
     */
    private void getJson(String response) {

        try {

            JSONObject jsonObjectCode = new JSONObject(response);
            if (jsonObjectCode.optString("Code").equals("200")) {

                showEmptyDialog(jsonObjectCode.optString("message"));

            } else {

                call = "no";
                viewDialoque.hideDialog();
                // The null checks skip these resets when either field was never assigned.
                if (amountEditText != null) {
                    amountEditText.setText("");
                }
                list_dataG.clear();
                if (totalTextView != null) {
                    totalTextView.setText("0.0");
                }
                Toast.makeText(this, "" + jsonObjectCode.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the popup layout with the message; its close button dismisses the window held in
     * popupWindow and passes the same message to initClear.
     */
    private void showPopUp(String message, DataLin dataLin) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_window, null);

        Button close = customView.findViewById(R.id.closePopupBtn);
        TextView textView = customView.findViewById(R.id.pop_uptext);
        textView.setText(message);

        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                initClear(message);
            }
        });
    }

    /**
     * Shows the message as a toast, then finishes the activity 300 ms later through a Handler
     * bound to the calling thread's looper.
     */
    private void initClear(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                finish();
            }
        }, 300);

    }

    /**
     * Refreshes the wallet with the stored id, by the same path as the load in onCreate.
     */
    public void update(View view) {

        getWallet(Validations.getSharedPreferences(this).getString("sp_emp_id", null));

    }

    /**
     * Resets both totals to 0, which the add-more sum and placebet's zero check read back, and
     * empties data_list.
     */
    public void clearall(View view) {
        totalbid.setText("0");
        totalamount.setText("0");
        data_list.clear();
        // The new adapter is built over the same, now empty, data_list.
        fullSangamAdapter = new FullSangamAdapter(this,data_list);
        sangam_recyle.setLayoutManager(new LinearLayoutManager(this));
        sangam_recyle.setAdapter(fullSangamAdapter);
        fullSangamAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the mode and sets each field's maximum length to match: the digit field takes 1
     * character and the pana field 3. The digit's suggestion list is sized to 50 dp for its single
     * item and the pana list to 500 dp for the server results.
     */
    public void openDigit(View view) {


        openDigit = !openDigit;

        if(openDigit){

            txt_digit.setText("OPEN DIGIT");
            txt_open_pana.setText("CLOSE PANA");
            enterdigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            enteropenclosepana.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            ViewGroup.LayoutParams params = ltopendigit.getLayoutParams();
            // convertDipToPixels turns the dp value into the pixel height that the layout params
            // take.
            params.height = Validations.convertDipToPixels(this,50);
            ltopendigit.setLayoutParams(params);
            ViewGroup.LayoutParams params1 = ltopenclosepana.getLayoutParams();
            params1.height = Validations.convertDipToPixels(this,500);
            ltopenclosepana.setLayoutParams(params1);

        } else {

            txt_digit.setText("OPEN PANA");
            txt_open_pana.setText("CLOSE DIGIT");
            enterdigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            enteropenclosepana.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});

            ViewGroup.LayoutParams params = ltopenclosepana.getLayoutParams();
            params.height = Validations.convertDipToPixels(this,50);
            ltopenclosepana.setLayoutParams(params);
            ViewGroup.LayoutParams params1 = ltopendigit.getLayoutParams();
            params1.height = Validations.convertDipToPixels(this,500);
            ltopendigit.setLayoutParams(params1);

        }

    }

}
