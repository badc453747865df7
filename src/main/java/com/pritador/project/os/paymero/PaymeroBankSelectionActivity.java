/*
 * Screen that loads a list of banks from the server, shows one radio button per bank, and passes
 * the chosen bank code on to PaymeroNetBankingActivity. The amount and customer extras from the
 * starting intent are held in fields and forwarded unchanged along with BANK_CODE. The radio group
 * listener stores the checked button's tag in bank_code, and BankSelectNext will not continue
 * while bank_code is empty.
 */
package com.pritador.project.os.paymero;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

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

public class PaymeroBankSelectionActivity extends AppCompatActivity {

    RadioGroup radio_group;
    ViewDialoque viewDialoque;
    RetroApi retroApi;
    /**
     * bank_code stays an empty string until a radio button is checked; BankSelectNext uses that
     * emptiness to decide whether a bank was chosen.
     */
    String amount = "", bank_code = "";
    private static final String TAG = "NetBankingSel";
    String city = "";
    String postcode = "";
    String firstname = "";
    String lastname = "";
    String email = "";
    String mobile = "";
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_bank_selection);

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>Select Bank</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);

        // getStringExtra returns null for any extra the caller did not put, so these fields can be
        // null and are then forwarded as null.
        amount = getIntent().getStringExtra("AMOUNT");
        firstname = getIntent().getStringExtra("firstname");
        lastname = getIntent().getStringExtra("lastname");
        email = getIntent().getStringExtra("email");
        mobile = getIntent().getStringExtra("mobile");
        city = getIntent().getStringExtra("city");
        postcode = getIntent().getStringExtra("postcode");
        address = getIntent().getStringExtra("address");
        viewDialoque = new ViewDialoque(this);
        retroInit();

        radio_group = findViewById(R.id.radio_group);
        radio_group.setOrientation(RadioGroup.VERTICAL);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // button ids are their positions in the group
                RadioButton rb = (RadioButton) group.getChildAt(checkedId);
                // The tag is the code string stored when paymentGatewaList built the button, so
                // bank_code holds the server's code for the checked bank.
                bank_code = String.valueOf(rb.getTag());
                Toast.makeText(PaymeroBankSelectionActivity.this, "bank code: " + bank_code, Toast.LENGTH_SHORT).show();
            }
        });


        paymentGatewaList();
    }


    /**
     * Public with a single View parameter, the form Android requires for a method named in a
     * layout's onClick attribute.
     */
    public void BankSelectNext(View view) {

        // Only a non-empty bank_code lets the flow continue; otherwise the toast is the only
        // feedback.
        if (!bank_code.isEmpty()) {
            Intent intent = new Intent(PaymeroBankSelectionActivity.this, PaymeroNetBankingActivity.class);
            intent.putExtra("AMOUNT", amount);
            intent.putExtra("BANK_CODE", bank_code);
            intent.putExtra("firstname", firstname);
            intent.putExtra("lastname", lastname);
            intent.putExtra("email", email);
            intent.putExtra("mobile", mobile);
            intent.putExtra("city", city);
            intent.putExtra("postcode", postcode);
            intent.putExtra("address", address);
            startActivity(intent);
            // finish removes this screen, so going back from the next screen skips the bank list.
            finish();
        } else {
            Toast.makeText(this, "Please select your bank", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the bank list request asynchronously, and the dialog is hidden in both callbacks. On a
     * success status, existing buttons are removed before new ones are added, so reloading does
     * not duplicate them.
     */
    public void paymentGatewaList() {

        viewDialoque.showDialog();
        Call<String> call = retroApi.PaymeroBankSelection();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();

                if (response.body() == null) {
                    Toast.makeText(PaymeroBankSelectionActivity.this, "Unable to load banks", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Log.d(TAG, "onResponse: " + jsonObject);
                    // optString gives an empty string for a missing status, so anything but the
                    // exact text success falls to the message toast.
                    if (jsonObject.optString("status").equals("success")) {
                        radio_group.removeAllViews();
                        // Expects data to be an object holding a banks array; if either is
                        // missing, the call throws and the catch only prints the trace, leaving
                        // the group empty because removeAllViews has already run.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("banks");
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            RadioButton radioButton = new RadioButton(PaymeroBankSelectionActivity.this);
                            // Because removeAllViews ran first, each index used as an id is also
                            // that button's child position, which getChildAt(checkedId) in the
                            // listener depends on; the third bank gets id 2 and sits at child
                            // index 2.
                            radioButton.setId(i);
                            radioButton.setText(jsonObject1.getString("name"));
                            radioButton.setTag(jsonObject1.getString("code"));
                            radioButton.setTextSize(16);
                            radioButton.setTypeface(null, Typeface.BOLD);
                            radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, 0, 16);
                            radio_group.addView(radioButton, layoutParams);
                        }
                    } else {
                        Toast.makeText(PaymeroBankSelectionActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Toast.makeText(PaymeroBankSelectionActivity.this, "Unable to load banks", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void retroInit() {


        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://results.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // retroApi comes from SSLPinning.getRetrofit(); paymentGatewaList, called at the end of
        // onCreate, needs it to be set already.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * The toolbar back arrow closes the screen without passing a bank on.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Leaves without starting the net banking screen, so no bank code or customer data is passed
     * on.
     */
    public void cancel(View view) {
        finish();
    }
}
