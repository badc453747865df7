/*
 * Drives a registration screen. On creation it binds the form, a captcha image and a terms
 * checkbox, builds the API client and requests the list of states. Choosing a state requests that
 * state's cities, and the chosen labels are kept in the state and city fields that the final save
 * request reads. Sign-up runs a chain of form checks and then three asynchronous calls in order: a
 * mobile-number check, a device-ID check, then the save. Each call starts the next only when the
 * server reports status 0. A successful save stores the returned profile in shared preferences and
 * opens OTP verification.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.DataModel.DataCityList;
import com.pritador.project.os.DataModel.DataStateList;
import com.pritador.project.os.cont.AppData;
import com.pritador.project.os.pojo.SaveData;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Holds the form state between the spinner callbacks and the sign-up button. Network callbacks
 * arrive on the main thread through Retrofit's Android executor, so they touch views directly.
 */
public class Sign_Up extends AppCompatActivity {

    /**
     * Inputs read by sign_up; every value is trimmed before it is validated or sent.
     */
    private TextInputEditText name_et, last_name_et, create_password_edt, conform_pass, mobile_et, referral_code_et;
    private TextInputEditText txtEmail;
    /**
     * Loading dialog shared by termsCondition and the sign-up chain. It is created in
     * initComponent, so both depend on onCreate having finished.
     */
    ViewDialoque viewDialoque;
    private ProgressDialog progress;
    /**
     * Assigned in initialize from the pinned Retrofit instance; every request on this screen goes
     * through it.
     */
    private RetroApi retroApi;
    /**
     * Toggle flag for the referral field: 0 means hidden, 1 means shown, flipped by
     * looking_around.
     */
    int countR;
    Spinner spinner_state,spinner_city;
    /**
     * Labels of the current spinner choices. They start empty and hold the placeholder text while
     * the placeholder row is selected; initHit sends whatever they contain at the time of the
     * save.
     */
    String  city = "" ,state = "" ;
    CaptchaImageView captchaImageView;
    TextInputEditText captchaInput;
    ImageView refreshButton;
    MaterialCheckBox checkBox;
    /**
     * Mirrors the checkbox through its listener. It starts false, so sign_up refuses to submit
     * until the box has been ticked.
     */
    boolean isTermsAccept;
    TextView lblTerms;
    TextInputLayout referral_code_it;
    /**
     * Pairs of id and name, used to turn the selected state label back into the id that the city
     * request needs.
     */
    List<DataStateList> stateList = new ArrayList<>();
    /**
     * Backing list of the state spinner: the "Select State" placeholder at index 0, then the names
     * in server order.
     */
    List<String> stateStringList = new ArrayList<>();
    /**
     * Parsed city entries; the spinner itself is fed from cityStringList.
     */
    List<DataCityList> cityList = new ArrayList<>();
    /**
     * Backing list of the city spinner. It is cleared on each city response so that changing the
     * state replaces the choices.
     */
    List<String> cityStringList = new ArrayList<>();
  RadioButton rbMale,rbFemale;


    /**
     * Finds the views and attaches their listeners first; initComponent runs last because it
     * creates the dialog and the API client and starts the state request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // requireNonNull throws if the theme supplies no action bar, so this screen needs one to
        // hide.
        Objects.requireNonNull(getSupportActionBar()).hide();
        spinner_state = findViewById(R.id.spinner_state);
        // Tints the spinner background drawable with colorPrimary; SRC_ATOP keeps the drawable's
        // shape and replaces its colour.
        spinner_state.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary) , PorterDuff.Mode.SRC_ATOP);
        spinner_city = findViewById(R.id.spinner_city);
        spinner_city.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary) , PorterDuff.Mode.SRC_ATOP);
        checkBox = findViewById(R.id.checkBox);
        lblTerms = findViewById(R.id.lblTerms);
        rbMale = findViewById(R.id.rbMale);
        rbFemale = findViewById(R.id.rbFemale);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the flag in step with every toggle, including unticking after a tick.
                isTermsAccept = isChecked;
            }
        });
        lblTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label fetches the terms text from the server instead of opening a
                // fixed page.
                termsCondition();
            }
        });
        // ORs the underline bit into the existing paint flags, so the flags already set stay in
        // place.
        lblTerms.setPaintFlags(lblTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        refreshButton = findViewById(R.id.regen);
        captchaInput = findViewById(R.id.captchaInput);
        captchaImageView = findViewById(R.id.image);
        // Turns on the captcha view's dot option before the first image is drawn.
        captchaImageView.setIsDotNeeded(true);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Draws a new captcha; whatever is already typed in captchaInput is left as it is
                // and is checked against the new image.
                captchaImageView.regenerate();
            }
        });
       initComponent();
    }

    /**
     * Shows the loading dialog, fetches the terms as a plain string and passes it to the web view
     * screen in the "type" extra, prefixed with "Terms_Condition : ". Retrofit calls onResponse
     * for any HTTP reply, whatever its status, and onFailure only when there is a network or
     * conversion error.
     */
    public void termsCondition() {
        viewDialoque.showDialog();
        retroApi.termsCondition().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                Intent intent = new Intent(Sign_Up.this, ActivityWebView.class);
                intent.putExtra("type", "Terms_Condition : " + response.body());
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Toast.makeText(Sign_Up.this, "Unable to load terms & conditions, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds the remaining text fields and creates the dialog, then calls initialize, which
     * enqueues the state request. The spinner listeners are attached right after that, before the
     * asynchronous response sets the state adapter, so the listener is ready when the first item
     * is selected.
     */
    private void initComponent() {
        txtEmail = findViewById(R.id.txtEmail);
        create_password_edt = findViewById(R.id.create_password_et);
        conform_pass = findViewById(R.id.conform_password_et);
        mobile_et = findViewById(R.id.user_mobile_et);
        name_et = findViewById(R.id.name_edt);
        last_name_et = findViewById(R.id.last_name_edt);
        referral_code_et = findViewById(R.id.create_Referal_code_et);
        referral_code_it = findViewById(R.id.referral_code_text);
     viewDialoque = new ViewDialoque(Sign_Up.this);
        initialize();
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                spinner_state.setSelection(position);
                // Holds the shown label, so the placeholder row yields "Select State".
                state = parent.getItemAtPosition(position).toString();
                // Matches by substring: every stored state whose name contains the selected label
                // starts its own city request. The city spinner shows whichever response is
                // processed last.
                for (DataStateList dataStateList : stateList) {
                    if (dataStateList.getState().contains(state)) {
                        String id1 = dataStateList.getId();
                        initCityCall(id1);
                    }
                }

            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                spinner_city.setSelection(position);
                // The placeholder row yields "Select City", which sign_up treats as no choice.
                city = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens sign-in and finishes this activity, so Back from sign-in does not return to the form.
     */
    public void Log_in(View view) {
        startActivity(new Intent(Sign_Up.this, Sign_in.class));
        finish();
    }

    /**
     * Sets up the API client and starts loading the state list; called once from initComponent.
     */
    private void initialize() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // The service interface is created from SSLPinning's Retrofit instance, and all calls made
        // here use it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // The state list is requested as soon as the client exists, so the state spinner fills
        // without any user action.
        initCall();

    }

    /**
     * Requests the state list and hands a successful body to getStateList. On errors it tries to
     * show the server's "message" field. Parse failures are only printed, so the spinner then
     * stays empty without a notice.
     */
    private void initCall() {

        try {
            retroApi.getStateList()

                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    String response1 = response.body();
                                    try {
                                        // Exceptions from parsing are printed and the spinner
                                        // keeps whatever was added before the failure.
                                        getStateList(response1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    JSONObject responseErr = null;

                                    try {
                                        // With no error body the text "{}" is parsed.
                                        // getString("message") then throws JSONException, which is
                                        // caught, so no toast appears.
                                        responseErr = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                        Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (progress != null) {
                                    progress.dismiss();
                                }
                                JSONObject responseErr = null;
                                try {
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    // The error body stream is read once here; a missing body or a
                                    // body that is not JSON is absorbed by the broad catch, and no
                                    // toast appears.
                                    responseErr = new JSONObject(response.errorBody().string());

                                    Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            // A network failure leaves the state spinner without items; the screen
                            // has to be reopened to retry.
                            Toast.makeText(Sign_Up.this, "Unable to load states, please try again", Toast.LENGTH_LONG).show();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * First gate of the sign-up chain: asks the server whether this mobile number may register.
     * All form values pass unchanged to blockDeviceId. For example {"status":0} continues the
     * chain, while {"status":1,"message":"..."} hides the dialog and shows that message.
     */
    private void blockMobile(String name, String last_name, String email, String password, String mobile, String app, String firebase_token, String referral, String gender) {

        try {
            retroApi.blockMobile(mobile)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    String response1 = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response1);
                                        // A reply without a numeric "status" makes getInt throw;
                                        // the catch below then hides the dialog and shows the
                                        // generic error.
                                        int status = jsonObject.getInt("status");
                                        if (status == 0) {
                                            blockDeviceId(name, last_name, email, password, mobile, app, firebase_token, referral,gender);

                                        } else {
                                            viewDialoque.hideDialog();
                    Toast.makeText(Sign_Up.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        viewDialoque.hideDialog();
                                        Toast.makeText(Sign_Up.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    // Hides the dialog first, so the user can resubmit even when
                                    // no message can be read from the error body.
                                    viewDialoque.hideDialog();
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    JSONObject responseErr = null;

                                    try {
                                        // Same empty-object fallback as the state request: a
                                        // missing error body ends in a caught JSONException and no
                                        // toast.
                                        responseErr = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                        Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A non-2xx reply ends the chain here; the dialog is hidden before
                                // the error body is read, so the screen never stays blocked.
                                viewDialoque.hideDialog();
                                if (progress != null) {
                                    progress.dismiss();
                                }

                                JSONObject responseErr = null;
                                try {
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    responseErr = new JSONObject(response.errorBody().string());
                                    Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            viewDialoque.hideDialog();
                            // A transport failure ends the chain with a generic toast; sign-up has
                            // to be pressed again.
                            Toast.makeText(Sign_Up.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Second gate: asks whether this device ID may register, then calls initHit on status 0. When
     * Validations cannot supply an ID, the check is skipped and the save goes ahead directly.
     */
    private void blockDeviceId(String name, String last_name, String email, String password, String mobile, String app, String firebase_token, String referral, String gender) {

        try {
            // Read once here; initHit reads the ID again for the save request.
            String deviceId = Validations.getDeviceId(Sign_Up.this);
            if (deviceId==null){
                initHit(name, last_name, email, password, mobile, app, firebase_token, referral, gender);
            }else {
                retroApi.blockblockDeviceId(deviceId)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        String response1 = response.body();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response1);
                                            int status = jsonObject.getInt("status");
                                            if (status == 0) {
                                                // Only status 0 moves on to the save; any other
                                                // status stops the chain and shows the server's
                                                // message.
                                                initHit(name, last_name, email, password, mobile, app, firebase_token, referral, gender);
                                            } else {
                                                viewDialoque.hideDialog();
                                                Toast.makeText(Sign_Up.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            viewDialoque.hideDialog();
                                            Toast.makeText(Sign_Up.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        viewDialoque.hideDialog();
                                        if (progress != null) {
                                            progress.dismiss();
                                        }
                                        JSONObject responseErr = null;
                                        try {
                                            // A missing error body turns into "{}", and the
                                            // resulting JSONException is caught without a toast.
                                            responseErr = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                            Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    viewDialoque.hideDialog();
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    JSONObject responseErr = null;
                                    try {
                                        if (progress != null) {
                                            progress.dismiss();
                                        }
                                        // The broad catch also covers a missing error body, after
                                        // the dialog has already been hidden.
                                        responseErr = new JSONObject(response.errorBody().string());
                                        Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                t.printStackTrace();
                                viewDialoque.hideDialog();
                                Toast.makeText(Sign_Up.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            }
                        });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the state spinner from a JSON reply of the form
     * {"Code":"200","data":[{"id":..,"state":..}]}. The placeholder is added first so that index
     * 0, the spinner's default selection, is the prompt row. Each entry goes into stateList, for
     * id lookup, and stateStringList, for display.
     */
    private void getStateList(String response) {
        stateStringList.add("Select State");

        try {
            JSONObject jsonObject = new JSONObject(response);

            // optString turns a number into text, so both "Code":200 and "Code":"200" match; a
            // missing key gives "" and falls to the message branch.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject AdminInfoObject = jsonArray.getJSONObject(i);
                    // getString throws when an entry lacks "id" or "state"; the catch then stops
                    // the loop and the adapter is never set.
                    DataStateList dataStateList = new DataStateList(AdminInfoObject.getString("id"), AdminInfoObject.getString("state"));
                    stateList.add(dataStateList);
                    stateStringList.add(AdminInfoObject.getString("state"));


                }

                // The first layout draws the closed spinner and the drop-down layout draws the
                // open list rows.
                ArrayAdapter<String> listItem = new ArrayAdapter<String>(getApplicationContext(), R.layout.signup_state_simple_list_item_1, stateStringList);
                listItem.setDropDownViewResource(R.layout.simple_list_item_1);
                spinner_state.setAdapter(listItem);

            } else {
                // optString returns "" for a missing key, so the toast can be blank.
                Toast.makeText(Sign_Up.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the cities of the given state id and hands a successful body to getCityList. Errors
     * are handled the same way as in initCall: the server's message if one can be parsed,
     * otherwise only a stack trace.
     */
    private void initCityCall(String id) {

        try {
            retroApi.getCityList(id)

                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    String response1 = response.body();
                                    try {
                                        getCityList(response1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    JSONObject responseErr = null;
                                    try {
                                        // An absent error body becomes "{}"; the lookup of
                                        // "message" then throws and is caught, and no toast is
                                        // shown.
                                        responseErr = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");


                                        Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (progress != null) {
                                    progress.dismiss();
                                }
                                JSONObject responseErr = null;
                                try {
                                    if (progress != null) {
                                        progress.dismiss();
                                    }
                                    responseErr = new JSONObject(response.errorBody().string());
                                    Toast.makeText(Sign_Up.this, responseErr.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            // On a network failure the city spinner keeps the cities of the
                            // previous state, if any.
                            Toast.makeText(Sign_Up.this, "Unable to load cities, please try again", Toast.LENGTH_LONG).show();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the city choices from {"Code":"200","data":[{"city":..}]}: the list is cleared, the
     * placeholder is put at index 0 and the names are appended in server order, then a new adapter
     * is set. For example two cities give the rows "Select City", A, B.
     */
    private void getCityList(final String response) {
        cityStringList.clear();
        cityStringList.add("Select City");

        try {
            JSONObject jsonObject = new JSONObject(response);
            List<DataCityList> cityLists = new ArrayList<DataCityList>();

            // Same string comparison as for states, so numeric and text 200 both pass.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject AdminInfoObject = jsonArray.getJSONObject(i);
                    // An entry without "city" throws here and the catch skips setting the adapter,
                    // which leaves the earlier adapter on screen.
                    DataCityList dataCityList = new DataCityList(AdminInfoObject.getString("city"));
                    cityList.add(dataCityList);
                    cityStringList.add(AdminInfoObject.getString("city"));

                }

                ArrayAdapter<String> listItem = new ArrayAdapter<String>(getApplicationContext(), R.layout.signup_state_simple_list_item_1, cityStringList);
                listItem.setDropDownViewResource(R.layout.simple_list_item_1);
                // A new adapter resets the spinner to its first row, the placeholder.
                spinner_city.setAdapter(listItem);
            } else {
                Toast.makeText(Sign_Up.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step: sends the form values, a fixed "1.4" field, the current state and city labels,
     * the referral code, and the MAC address and device ID from Validations. On Code "200" it
     * saves the profile the server returns, not the typed input, and opens OTP verification. Code
     * "204" clears the referral field so that a retry can go ahead without it.
     */
    private void initHit(String name, String last_name, String email, String password, String mobile, String app, String firebase_token, String referral, String gender) {
        String macId = Validations.getMacAddress(this);
        String deviceId = Validations.getDeviceId(this);
        // state and city are read at the moment of sending, so they reflect the spinners now, not
        // at the time the button was pressed.
        retroApi.saveData(name, last_name, email, password, mobile, app, firebase_token, "1.4",state,city, referral, macId,deviceId).enqueue(new Callback<SaveData>() {
            @Override
            public void onResponse(Call<SaveData> call, Response<SaveData> response) {
                if (response.isSuccessful()) {
                    // The dialog is hidden before the body is examined, so it is gone whatever the
                    // code turns out to be.
                    viewDialoque.hideDialog();
                    SaveData saveData = response.body();
                    // "Code" here is the field of the SaveData body and is separate from the HTTP
                    // status, which has already passed as successful.
                    if (saveData.getCode().equals("200")) {
                        String name = saveData.getData().getName();
                        String last_name = saveData.getData().getLastName();
                        String mobile = saveData.getData().getMobile();
                        String otp = saveData.getData().getOtp();
                        String dp_id = saveData.getData().getDpId();
                        String email = saveData.getData().getEmail();
                        String state = saveData.getData().getState();

                        // Profile keys read by other screens. The contact status starts as
                        // "Inactive" until OTP verification, and gender is taken from the form
                        // because the response does not carry it.
                        SharedPreferences spUdyogPayPrefs = Validations.getSharedPreferences(Sign_Up.this);
                        SharedPreferences.Editor spUd = spUdyogPayPrefs.edit();
                        spUd.putString("sp_emp_id", dp_id);
                        spUd.putString("sp_email", email);
                        spUd.putString("sp_emp_name", name);
                        spUd.putString("sp_emp_last_name", last_name);
                        spUd.putString("sp_emp_state", state);
                        spUd.putString("sp_emp_contact", mobile);
                        spUd.putString("sp_emp_contact_status", "Inactive");
                        spUd.putString("sp_emp_gender", gender);
                        spUd.apply();
                        spUd.commit();
                        // The OTP shown or checked on the next screen comes from this response.
                        // "from" 1 marks the sign-up path, and finish() removes the form from the
                        // back stack.
                        Intent intent = new Intent(Sign_Up.this, OtpVerfications.class);
                        intent.putExtra("phone", mobile);
                        intent.putExtra("otp", otp);
                        intent.putExtra("app", app);
                        intent.putExtra("name", name);
                        intent.putExtra("from", 1);
                        startActivity(intent);
                        finish();
                    } else if (saveData.getCode().equals("204")) {
                        Toast.makeText(Sign_Up.this, saveData.getMessage(), Toast.LENGTH_LONG).show();
                        // Clearing the referral field means the next submit sends an empty code.
                        referral_code_et.setText("");
                    } else {
                        Toast.makeText(Sign_Up.this, saveData.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    try {
                        viewDialoque.hideDialog();
                        // The error body is read once as text; any failure to read or parse it is
                        // only printed, after the dialog is already hidden.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(Sign_Up.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveData> call, Throwable t) {
                t.printStackTrace();
                viewDialoque.hideDialog();
                Toast.makeText(Sign_Up.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Validates the form in a fixed order and shows one snackbar for the first check that fails,
     * for example "Ann" fails the length check while "Anna" passes. When all checks pass it shows
     * the dialog and starts blockMobile. The e-mail built from the names always ends with a fixed
     * suffix, so it is never empty: first name "Abcd Ef", last name "Gh" and a random 7 give
     * abcdefgh7 plus that suffix, with the number drawn from 0 to 99.
     */
    public void sign_up(View view) {
        String name = name_et.getText().toString().trim();
        String last_name = last_name_et.getText().toString().trim();
        // The e-mail is generated from the name, not entered by the user
        String email_id = name.replaceAll(" ", "").toLowerCase()+last_name.replaceAll(" ", "").toLowerCase()+new Random().nextInt(100)+"@gmail.com";
        String referral = referral_code_et.getText().toString().trim();
        String c_pass = conform_pass.getText().toString().trim();
        String password = create_password_edt.getText().toString().trim();
        String mobile = mobile_et.getText().toString().trim();
        String app = "ab-games";
        // The push token comes from the AppData instance and is passed along to the save request.
        String firebase_token = AppData.getmInstant(Sign_Up.this).getToken();
        // Accepts only ASCII letters and spaces, so digits, hyphens or accented letters fail the
        // check below.
        Pattern pattern = Pattern.compile("^[a-zA-Z ]+$");
        Matcher m = pattern.matcher(name);
        if (!name.isEmpty()) {
            if (m.matches()) {
                // The name is already trimmed, so inner spaces count but leading and trailing ones
                // do not.
                if (name.length() > 3) {
                    if (!last_name.isEmpty()) {
                            if (!email_id.isEmpty()) {
                                if (Validations.isEmailValid(email_id)) {
                                    // The remaining text fields are handed to Validations
                                    // together; the generated e-mail and the referral code are not
                                    // among them, so the referral may be empty.
                                    if (Validations.isValidString(name, last_name, c_pass, password, mobile, app)) {
                                        if (state!="Select State"  && state!=""){
                                            if (city!="Select City" && city!=""){
                                                // Compared after trimming, so the two entries may
                                                // differ only in leading and trailing spaces.
                                                if (password.equals(c_pass)) {
                                                    if (Validations.isValidMobile(mobile)) {

                                                        // Captcha is checked before the terms flag, so a
                                                        // wrong captcha is reported even if the terms are
                                                        // unticked.
                                                        if (!captchaImageView.matches(captchaInput.getText())) {
                                                            Snackbar.make(view, "PLEASE ENTER VALID CAPTCHA!", BaseTransientBottomBar.LENGTH_LONG).show();
                                                        } else if (isTermsAccept){
                                                            viewDialoque.showDialog();
                                                            // getGender may return null when neither option is
                                                            // checked; that value travels through the whole
                                                            // chain to the preferences.
                                                            blockMobile(name, last_name, email_id, password, mobile, app, firebase_token, referral,getGender());
                                                        }else {
                                                            Snackbar.make(view, "Please Accept terms & conditions!", BaseTransientBottomBar.LENGTH_LONG).show();

                                                        }
                                                    } else {
                                                        Snackbar.make(view, "PLEASE ENTER VALID MOBILE NUMBER!", BaseTransientBottomBar.LENGTH_LONG).show();

                                                    }
                                                } else {
                                                    Snackbar.make(view, "PASSWORD MISMATCH!", BaseTransientBottomBar.LENGTH_LONG).show();
                                                }

                                            }else {
                                                Snackbar.make(view, " SELECT CITY !!!", BaseTransientBottomBar.LENGTH_LONG).show();
                                            }

                                        }else {
                                            Snackbar.make(view, " SELECT STATE !!!", BaseTransientBottomBar.LENGTH_LONG).show();
                                        }
                                    }

                                    else
                                    {
                                        Snackbar.make(view, "FIELDS CAN'T BE EMPTY!", BaseTransientBottomBar.LENGTH_LONG).show();
                                    }
                                } else {
                                    Snackbar.make(view, "Please enter valid email id", BaseTransientBottomBar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(view, "Please enter email id", BaseTransientBottomBar.LENGTH_LONG).show();
                            }
                    } else {

                        Snackbar.make(view, "Please enter last name", BaseTransientBottomBar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(view, "First name field accept min. 4 character", BaseTransientBottomBar.LENGTH_LONG).show();
                }
            } else {

                Snackbar.make(view, "First name field accept only alphabet character", BaseTransientBottomBar.LENGTH_LONG).show();
            }
        } else {

            Snackbar.make(view, "Please enter first name", BaseTransientBottomBar.LENGTH_LONG).show();
        }
    }

    /**
     * Each call flips the referral field: from 0 it becomes visible and countR becomes 1, from 1
     * it is hidden and countR becomes 0. The typed code stays and is still sent when hidden.
     */
    public void looking_around(View view) {

        if (countR == 0) {
            countR = 1;
            referral_code_it.setVisibility(View.VISIBLE);
        } else {

            referral_code_it.setVisibility(View.GONE);
            countR = 0;
        }

    }

    /**
     * Male is checked first, so if both buttons were somehow checked, "Male" is returned; with
     * neither checked the result is null.
     */
    private String getGender(){
        String gender = null;
        if (rbMale.isChecked()){
            gender = "Male";
        }else if (rbFemale.isChecked()){
            gender = "Female";
        }
        return gender;
    }

}
