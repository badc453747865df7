/*
 * Lets the user pick a wallet before paying. onCreate copies the amount and billing details from
 * the launching Intent, sets up retroApi and fetches the wallet list. paymentGatewaList turns that
 * list into one radio button per entry. Picking a button stores the button's code tag in
 * wallet_code. BankSelectNext then forwards that code, with the copied details, to
 * PaymeroWalletActivity and finishes this screen.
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

public class PaymeroWalletSelectionActivity extends AppCompatActivity {
    RetroApi retroApi;
    /**
     * Starts empty and only the radio listener sets it; BankSelectNext treats the empty value as
     * nothing chosen.
     */
    String amount="";
    String wallet_code="";
    ViewDialoque viewDialoque;
    String city="";
    String postcode="";
    String firstname="";
    String lastname="";
    String email="";
    String mobile="";
    String address="";
    private static final String TAG = "PaymeroWalletSel";
    RadioGroup radio_group;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_wallet_selection);

        // Html.fromHtml turns the font tag into styled text, so the title shows in black.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>Select Wallet</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);
        amount=getIntent().getStringExtra("AMOUNT");
        firstname=getIntent().getStringExtra("firstname");
        lastname=getIntent().getStringExtra("lastname");
        email=getIntent().getStringExtra("email");
        mobile=getIntent().getStringExtra("mobile");
        city=getIntent().getStringExtra("city");
        postcode=getIntent().getStringExtra("postcode");
        address=getIntent().getStringExtra("address");
        viewDialoque=new ViewDialoque(this);
        // Must run before paymentGatewaList, which dereferences retroApi.
        retroInit();
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_group.setOrientation(RadioGroup.VERTICAL);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // button ids equal their position in the group
                RadioButton selected_RadioButton = (RadioButton) group.getChildAt(checkedId);
                // Say the response lists banks [{name A, code X}, {name B, code Y}]. Tapping B
                // gives checkedId 1, child 1 and wallet_code "Y".
                wallet_code=String.valueOf(selected_RadioButton.getTag());
            }
        });
        paymentGatewaList();
    }

    /**
     * Called from the layout's onClick, hence public with a View parameter. Finishing after
     * startActivity removes this screen, so Back from the payment page does not return here.
     */
    public void BankSelectNext(View view) {
        if(!wallet_code.isEmpty()){
            Intent intent = new Intent(PaymeroWalletSelectionActivity.this, PaymeroWalletActivity.class);
            // These extra keys must match the keys read by getStringExtra in
            // PaymeroWalletActivity.onCreate, or the values arrive as null.
            intent.putExtra("AMOUNT",amount);
            intent.putExtra("WALLET_CODE",wallet_code);
            intent.putExtra("firstname",firstname);
            intent.putExtra("lastname",lastname);
            intent.putExtra("email",email);
            intent.putExtra("mobile",mobile);
            intent.putExtra("city",city);
            intent.putExtra("address",address);
            intent.putExtra("postcode",postcode);
            startActivity(intent);
            finish();
        }else{
            Toast.makeText(PaymeroWalletSelectionActivity.this,"Please select your bank",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects a JSON body shaped as {status, message, data: {banks: [{name, code}]}}. Only status
     * "success" builds buttons; any other status shows message in a toast.
     */
    public void paymentGatewaList(){
        viewDialoque.showDialog();
        Call<String> call = retroApi.PaymeroWalletList();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // A null body comes from a non-success HTTP status or an empty reply. Returning
                // here keeps null away from the JSON parser.
                if (response.body() == null) {
                    Toast.makeText(PaymeroWalletSelectionActivity.this, "Unable to load wallets", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response.body());
                    Log.d(TAG, "onResponse: "+obj);
                    // optString gives an empty string for a missing status, which falls to the
                    // else branch.
                    if (obj.optString("status").equals("success")) {
                        // Clears earlier buttons so a repeated call does not duplicate the list.
                        radio_group.removeAllViews();
                        JSONArray bankArray=obj.getJSONObject("data").getJSONArray("banks");
                        for (int i = 0; i < bankArray.length(); i++) {
                            JSONObject bankDict = bankArray.getJSONObject(i);
                            RadioButton radioButton = new RadioButton(PaymeroWalletSelectionActivity.this);
                            // The listener relies on radio_group holding only these buttons, since
                            // getChildAt uses the checked id directly as a child index.
                            radioButton.setId(i);
                            // getString throws JSONException when name or code is missing, which
                            // ends the loop and jumps to the catch.
                            radioButton.setText(bankDict.getString("name"));
                            radioButton.setTag(bankDict.getString("code"));
                            radioButton.setTextSize(16f);
                            radioButton.setTypeface(null, Typeface.BOLD);
                            // Tints the radio circle black to match the black title.
                            radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            // setMargins takes pixels, so the 16 below each row is not scaled by
                            // screen density.
                            params.setMargins(0,0, 0, 16);
                            radio_group.addView(radioButton, params);
                        }
                    } else {
                        Toast.makeText(PaymeroWalletSelectionActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body, or a missing data or banks key, is only printed. The user
                    // sees no toast, and the list stays empty or partly built.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Toast.makeText(PaymeroWalletSelectionActivity.this, "Unable to load wallets", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sets retroApi from SSLPinning.getRetrofit(); paymentGatewaList sends its request through
     * that instance.
     */
    private void retroInit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://wallet-host.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Bound from the layout's onClick; it leaves without a selection and starts nothing.
     */
    public void cancel(View view) {
        finish();
    }
}
