/*
 * Shows an employee's bank account and payment-app numbers and lets the user edit and save them.
 * On creation the fields are filled from shared preferences and locked, the API proxy is built,
 * and the stored record is requested for the employee id held in preferences. A successful fetch
 * overwrites the fields and sets the starting mode: locked if a record exists, open for first
 * entry if not. The edit label toggles the fields and the save button through the shared countM
 * flag. The save button posts the form, then caches and shows the values the server echoes back;
 * every network callback returns early once the fragment has lost its activity.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.SaveBankData;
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

public class BanksDetails extends Fragment {

    // INITIALIZE VARIABLE
    private TextInputEditText bank_name_ed,ifsc_code_ed,acc_holder_name_ed,
                            acc_number_ed,phone_pay_ed,paytm_number_ed,google_pay_ed,airtel_money_ed;
    private Button save_bank_details;
    /**
     * Anchor passed to Snackbar.make in snack(); it is looked up in onCreateView before any
     * listener can call snack().
     */
    private CoordinatorLayout parentLO;
    private TextView editTextView;
    /**
     * Edit-mode flag shared by the edit-label toggle and sendToRequest: 0 means the fields are
     * locked and the next tap unlocks them, and 1 means they are unlocked and the next tap locks
     * them and resets it to 0.
     */
    int countM=0;
    /**
     * Assigned by initialize() inside onCreateView before getData runs; getData and initSaveBank
     * both call through it.
     */
    private RetroApi retroApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.banks_details, container, false);
        // The anchor is found before initComponent runs, so snack() is usable as soon as the
        // listeners below are attached.
        parentLO = (CoordinatorLayout) view.findViewById(R.id.co_ordinator_lay_bank);

        // initialize compnent
        initComponent(view);

        // The employee id may be null if it was never stored; it is captured as final so the save
        // listener can use the same value passed to getData.
        SharedPreferences sp = Validations.getSharedPreferences(getActivity());
        final String emp_id = sp.getString("sp_emp_id",null);
        sp.getString("sp_emp_name",null);
        // Must run before getData below, because getData calls through retroApi, which this sets.
        initialize();


        editTextView.setTextColor(Color.parseColor("#f90606"));

        // SEND TO REQUEST
        getData(emp_id);

        // SAVE BANKS DETAILS
        save_bank_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each value is trimmed before validation, so leading and trailing spaces never
                // reach the server.
                String Bank_nameED = bank_name_ed.getText().toString().trim();
                String Ifsc_code_ED = ifsc_code_ed.getText().toString().trim();
                String ACC_Holder_Name_ED = acc_holder_name_ed.getText().toString().trim();
                String ACC_number_ED = acc_number_ed.getText().toString().trim();
                String Phone_Pay_ED = phone_pay_ed.getText().toString().trim();
                String Paytm_number_ED = paytm_number_ed.getText().toString().trim();
                String Google_pay_ED = google_pay_ed.getText().toString().trim();

               // Only the employee id, bank name, holder name, account number and IFSC code are
               // passed to the check; the phone-pay, Paytm and Google Pay numbers may be left
               // empty.
               if(Validations.isValidString(emp_id,Bank_nameED,ACC_Holder_Name_ED,ACC_number_ED,Ifsc_code_ED))
                    {
                        // Arguments follow initSaveBank's parameter order: user id, bank name,
                        // holder name, account number, IFSC, then the airtel-money slot and the
                        // three payment numbers.
                        initSaveBank(emp_id,Bank_nameED,ACC_Holder_Name_ED,ACC_number_ED,Ifsc_code_ED,"hfgh"
                                ,Phone_Pay_ED,Paytm_number_ED,Google_pay_ED);

                }else {
                    // Shown at the top of the screen by snack(); nothing is sent to the server in
                    // this case.
                    snack("FIELD SHOULD NOT BE EMPTY!");
                }


            }
        });
        // Toggles between locked and editing mode; countM remembers the current mode between taps.
        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


               // With countM at 0 the fields unlock, the label takes the editing color and the
               // save button appears; otherwise everything relocks, the button hides and countM
               // returns to 0.
               if (countM==0){
                   countM++;

                   bank_name_ed.setEnabled(true);
                   ifsc_code_ed.setEnabled(true);
                   bank_name_ed.setEnabled(true);
                   acc_holder_name_ed.setEnabled(true);
                   paytm_number_ed.setEnabled(true);
                   google_pay_ed.setEnabled(true);
                   bank_name_ed.setEnabled(true);
                   acc_number_ed.setEnabled(true);
                   bank_name_ed.setEnabled(true);
                   phone_pay_ed.setEnabled(true);

                   editTextView.setTextColor(Color.parseColor("#00FF00"));
                   save_bank_details.setVisibility(View.VISIBLE);

               }else{

                   bank_name_ed.setEnabled(false);
                   ifsc_code_ed.setEnabled(false);
                   bank_name_ed.setEnabled(false);
                   acc_holder_name_ed.setEnabled(false);
                   paytm_number_ed.setEnabled(false);
                   google_pay_ed.setEnabled(false);
                   bank_name_ed.setEnabled(false);
                   acc_number_ed.setEnabled(false);
                   bank_name_ed.setEnabled(false);
                   phone_pay_ed.setEnabled(false);
                   countM=0;
                  editTextView.setTextColor(Color.parseColor("#f90606"));
                  save_bank_details.setVisibility(View.GONE);


               }
            }
        });

        return view;
    }

    // SEND TO DATA REQUEST
    private void getData(String emp_id) {

        // The call is asynchronous, so this try only catches errors raised while building or
        // enqueuing it, not failures inside the callbacks.
        try {

            //send to request process
            retroApi.getBankD(emp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // The callback may arrive after the fragment has left its activity; returning
                    // here avoids Toasts with a null context and writes to views that are gone.
                    if (getActivity() == null) return;
                    // A 2xx reply with a null body falls to the inner else. Retrofit gives no
                    // errorBody for successful responses, so there json stays null and only the
                    // log line runs.
                    if (response.isSuccessful()) {
                        if(response.body() != null) {
                            Log.i("onSuccess", response.body().toString());

                            String jsonresponse = response.body().toString();

                            try {
                                // Any parse problem is logged and swallowed, so the fields keep
                                // the values loaded from preferences.
                                SetData(jsonresponse);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        } else {

                            System.out.println("dsegfff");
                            JSONObject json = null;

                            try {

                                if (response.errorBody() != null) json = new JSONObject(response.errorBody().string());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (json != null) Toast.makeText(getActivity(),  json.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");

                        }
                    } else{


                        try {
                            System.out.println("dsegfff");
                            // Error replies are expected as JSON with a message field; a missing
                            // body or non-JSON text ends in the catch and no Toast is shown.
                            JSONObject json = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(),  json.getString("message"), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure is only logged; the form keeps its cached values and its
                    // locked state.
                    t.printStackTrace();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // SET RESPONSE
    private void SetData(String jsonresponse) {
        try {
            // Expected shape is an object with a Code and a data array of records. Code goes
            // through optString, so both "200" and the number 200 become the string "200" and
            // match.
            JSONObject obj = new JSONObject(jsonresponse);
            ArrayList<SaveBankData> listBankd = new ArrayList<>();
            // Any other code toasts the server message and leaves the list empty, which
            // sendToRequest treats as no saved record and opens the form for entry.
            if (obj.optString("Code").equals("200")) {

                //  data_array
                JSONArray dataArray = obj.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {

                    SaveBankData bankdata = new SaveBankData();
                    JSONObject dataobj = dataArray.getJSONObject(i);

                    // The server key dp_id is stored as the user id.
                    bankdata.setUser_id(dataobj.optString("dp_id"));
                    bankdata.setBank_names(dataobj.optString("bank_name"));
                    bankdata.setAcc_holder_names(dataobj.optString("account_holder_name"));
                    bankdata.setAcc_numbers(dataobj.optString("account_number"));
                    // ifsc_code and the three payment numbers use getString, so a record missing
                    // any of them throws JSONException and skips sendToRequest. The other keys
                    // fall back to an empty string through optString.
                    bankdata.setIfsc(dataobj.getString("ifsc_code"));
                    bankdata.setAirtel_moneys(dataobj.optString("airtail_money_number"));
                    bankdata.setPhone_pays(dataobj.getString("phone_pay_number"));
                    bankdata.setPaytm_numbers(dataobj.getString("paytm_number"));
                    bankdata.setGoogle_pays(dataobj.getString("google_pay_number"));

                    listBankd.add(bankdata);
                    System.out.println(listBankd.size());
                }

            } else {
                Toast.makeText(getActivity(), obj.optString("message"), Toast.LENGTH_SHORT).show();

            }
            // Runs for both branches, so a non-200 reply still reaches sendToRequest with an empty
            // list.
            sendToRequest(listBankd);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // SEND TO REQUEST
    private void sendToRequest(ArrayList<SaveBankData> listBankd) {


        // For a non-empty list each record is written into the fields and the form is locked. With
        // several records the last one stays visible, because each pass overwrites the fields.
        if (listBankd.size()>0) {
            for (int i=0;i<listBankd.size();i++){

                String acc_holder_names = listBankd.get(i).getAcc_holder_names();
                String acc_numbers = listBankd.get(i).getAcc_numbers();
                String ifsc_number = listBankd.get(i).getIfsc();
                final String apt_moneys = listBankd.get(i).getAirtel_moneys();
                String phone_pays = listBankd.get(i).getPhone_pays();
                initSetComponent(acc_holder_names, acc_numbers, apt_moneys, ifsc_number,
                        listBankd.get(i).getBank_names(),phone_pays,listBankd.get(i).getPaytm_numbers(),
                        listBankd.get(i).getGoogle_pays());

                bank_name_ed.setEnabled(false);
                ifsc_code_ed.setEnabled(false);
                bank_name_ed.setEnabled(false);
                acc_holder_name_ed.setEnabled(false);
                paytm_number_ed.setEnabled(false);
                google_pay_ed.setEnabled(false);
                bank_name_ed.setEnabled(false);
                acc_number_ed.setEnabled(false);
                bank_name_ed.setEnabled(false);
                phone_pay_ed.setEnabled(false);
                editTextView.setTextColor(Color.parseColor("#f90606"));
                save_bank_details.setVisibility(View.GONE);

                // With a record already stored, the button now offers an update rather than a
                // first save.
                save_bank_details.setText("Update Bank Details");
            }
        } else
        {

            // No stored record: every field opens for first entry and the save button is shown.
            bank_name_ed.setEnabled(true);
            ifsc_code_ed.setEnabled(true);
            bank_name_ed.setEnabled(true);
            acc_holder_name_ed.setEnabled(true);
            paytm_number_ed.setEnabled(true);
            google_pay_ed.setEnabled(true);
            bank_name_ed.setEnabled(true);
            acc_number_ed.setEnabled(true);
            bank_name_ed.setEnabled(true);
            phone_pay_ed.setEnabled(true);

            editTextView.setTextColor(Color.parseColor("#00FF00"));
            save_bank_details.setVisibility(View.VISIBLE);

            save_bank_details.setText("Save Bank Details");
            // Set to 1 because the form is already in editing mode, so the next tap on the edit
            // label locks it instead of unlocking it again.
            countM=1;

        }
    }

    private void initialize() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

       Retrofit retrofit = new Retrofit.Builder().baseUrl("https://bank-service.example/")
               .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // The service proxy is created from the Retrofit instance returned by
        // SSLPinning.getRetrofit(), not from the one built just above.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

    }

    // SAVE BANK DETAILS
    private void initSaveBank(final String user_id, String bank_name, String acc_holder_name, String acc_number,
                              final String ifsc_number, String airtel_money_number, String phone_pay_number,
                              String paytm_number, String google_pay_number) {


        try {
            // The reply is converted straight into SaveBankData, which carries a code, a message
            // and a nested data record.
            retroApi.saveBankDetails(user_id,bank_name,acc_holder_name,acc_number,ifsc_number,airtel_money_number
                    ,phone_pay_number,paytm_number,google_pay_number).enqueue(new Callback<SaveBankData>() {
                @Override
                public void onResponse(Call<SaveBankData> call, Response<SaveBankData> response) {

                    // Same guard as in getData: the Toasts and preference writes below need a live
                    // activity.
                    if (getActivity() == null) return;
                    // When the reply is a 2xx with a body, its message is always toasted; only
                    // code "200" goes on to cache and display the record.
                    if (response.isSuccessful() && response.body() != null){

                        SaveBankData bank_response = response.body();

                        System.out.println(bank_response.getCode());

                        Toast.makeText(getActivity(),bank_response.getMessage(),Toast.LENGTH_SHORT).show();

                        if (bank_response.getCode().equals("200")){

                            save_bank_details.setText("Update Bank Details");

                            // The values come from the server's echoed record rather than from the
                            // form, so the fields and the cache show what the server returned.
                            final String acc_holder_names = bank_response.getDataBank().getAcc_holder_names();
                            final String acc_numbers = bank_response.getDataBank().getAcc_numbers();
                            final String apt_moneys = bank_response.getDataBank().getAirtel_moneys();
                            final String ifsc_number = bank_response.getDataBank().getIfsc();
                            String bank_name = bank_response.getDataBank().getBank_names();
                            String phone_pay_number = bank_response.getDataBank().getPhone_pays();
                            String paytm_number = bank_response.getDataBank().getPaytm_numbers();
                            String google_pay = bank_response.getDataBank().getGoogle_pays();
                            System.out.println("dp_id1"+user_id);
                            // Cached under the same keys initComponent reads, so the next time
                            // this screen opens the fields are filled before the fetch returns;
                            // the airtel-money value is not cached.
                            SharedPreferences sp = Validations.getSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("sp_acc_holder",acc_holder_names);
                            editor.putString("sp_acc_number",acc_numbers);
                            editor.putString("sp_ifsc",ifsc_number);
                            editor.putString("sp_bank_d",bank_name);
                            editor.putString("sp_phone_pay",phone_pay_number);
                            editor.putString("sp_paytm",paytm_number);
                            editor.putString("sp_google_pay",google_pay);
                            editor.apply();
                            editor.commit();

                                // Only the text changes here; the enabled state, the button's
                                // visibility and countM stay as the edit toggle left them.
                                initSetComponent(acc_holder_names, acc_numbers, apt_moneys,
                                        ifsc_number, bank_name, phone_pay_number, paytm_number, google_pay);


                        } else {


                            try {

                                JSONObject json = new JSONObject(response.errorBody().string());
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_LONG).show();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {

                        try {
                            // With no error body an empty object is parsed instead, so getString
                            // throws, the catch logs it and no Toast appears.
                            JSONObject json = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                }

                @Override
                public void onFailure(Call<SaveBankData> call, Throwable t) {
                    // A network failure is only logged; the user gets no message and the form
                    // keeps what was typed.
                    t.printStackTrace();
                }
            });
        } catch (Exception e ){
            e.printStackTrace();
        }

    }

    // SET TO COMPONENT
    private void initSetComponent(String acc_holder_names, String acc_numbers,
                                  String apt_moneys, String ifsc_number, String bank_name,
                                  String phone_pay_number, String paytm_number, String google_pay) {

        // Writes seven of the eight values into their fields; enabled state and button label are
        // left to the caller.
        bank_name_ed.setText(bank_name);
        ifsc_code_ed.setText(ifsc_number);
        acc_number_ed.setText(acc_numbers);
        phone_pay_ed.setText(phone_pay_number);
        acc_holder_name_ed.setText(acc_holder_names);
        paytm_number_ed.setText(paytm_number);
        google_pay_ed.setText(google_pay);
    }

    // INITIALIZE COMPONENT
    private void initComponent(View view) {

        // Each view reference must be found before any listener or network callback uses it, which
        // is why onCreateView calls this first.
        bank_name_ed = (TextInputEditText) view.findViewById(R.id.bank_name_edt);
        ifsc_code_ed = (TextInputEditText) view.findViewById(R.id.ifsc_code_edt);
        acc_holder_name_ed = (TextInputEditText) view.findViewById(R.id.account_holder_name_edt);
        acc_number_ed = (TextInputEditText) view.findViewById(R.id.acc_number_edt);
        phone_pay_ed = (TextInputEditText) view.findViewById(R.id.phone_pay_number);
        paytm_number_ed = (TextInputEditText) view.findViewById(R.id.paytm_number_edt);
        google_pay_ed = (TextInputEditText) view.findViewById(R.id.google_pay_edt);

        save_bank_details = (Button) view.findViewById(R.id.bank_button);

        editTextView = (TextView) view.findViewById(R.id.edit_my_details);

        // A key that was never stored reads as null, and setText(null) leaves that field blank,
        // e.g. on first launch before any save.
        SharedPreferences sp = Validations.getSharedPreferences(getActivity());
        String acc_holder = sp.getString("sp_acc_holder",null);
        String acc_number = sp.getString("sp_acc_number",null);
        String ifsc = sp.getString("sp_ifsc",null);
        String bank_d = sp.getString("sp_bank_d",null);
        String sp_phone_pay = sp.getString("sp_phone_pay",null);
        String sp_paytm = sp.getString("sp_paytm",null);
        String sp_google_pay = sp.getString("sp_google_pay",null);


        bank_name_ed.setText(bank_d);
        ifsc_code_ed.setText(ifsc);
        acc_holder_name_ed.setText(acc_holder);
        acc_number_ed.setText(acc_number);
        phone_pay_ed.setText(sp_phone_pay);
        paytm_number_ed.setText(sp_paytm);
        google_pay_ed.setText(sp_google_pay);

        // The form always starts locked; sendToRequest reopens it later if the server reports no
        // stored record.
        bank_name_ed.setEnabled(false);
        ifsc_code_ed.setEnabled(false);
        bank_name_ed.setEnabled(false);
        acc_holder_name_ed.setEnabled(false);
        paytm_number_ed.setEnabled(false);
        google_pay_ed.setEnabled(false);
        bank_name_ed.setEnabled(false);
        acc_number_ed.setEnabled(false);
        bank_name_ed.setEnabled(false);
        phone_pay_ed.setEnabled(false);

        editTextView.setTextColor(Color.parseColor("#f90606"));
    }

    private void snack(String message) {

        // LENGTH_LONG keeps the message up a few seconds; the steps below restyle the bar before
        // show().
        Snackbar snackbar = Snackbar.make(parentLO,message,Snackbar.LENGTH_LONG);
        View sanckBarView = snackbar.getView();
        // The cast relies on the bar being laid out inside a CoordinatorLayout, which parentLO is;
        // overwriting gravity moves the bar to the top of the screen.
        CoordinatorLayout.LayoutParams params =(CoordinatorLayout.LayoutParams)sanckBarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        sanckBarView.setLayoutParams(params);
        snackbar.setActionTextColor(Color.parseColor("#ffffff"));
        sanckBarView.setBackgroundColor(Color.parseColor("#aa000000"));
        sanckBarView.bringToFront();
        sanckBarView.animate();


        snackbar.show();
    }
}
