/*
 * Reads the amount, bank code and payer details from the intent and the user id from the stored
 * profile, then sends one net-banking request. The HTML reply goes to the shared WebView setup.
 * Unlike the gateway screen, this one has no profile fallback for payer details.
 */
package com.pritador.project.os.paymero;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests a net-banking payment page for the chosen bank and shows the returned HTML in a
 * WebView. The page can call back into the app through "AndroidFunction". Twin of
 * PaymeroWalletActivity.
 */
public class PaymeroNetBankingActivity extends PaymeroPageActivity {
    private static final String TAG = "PaymeroNetBanking";
    /**
     * These start empty but are overwritten in onCreate by getStringExtra, which gives null for
     * any absent extra, so a missing extra is sent as null, not "".
     */
    String amount="";
    String bank_code="";
    String dp_id="";
    String city="";
    String postcode="";
    String firstname="";
    String lastname="";
    String email="";
    String mobile="";
    String address="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_net_banking);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);

        webView=findViewById(R.id.webView);
        amount=getIntent().getStringExtra("AMOUNT");
        bank_code=getIntent().getStringExtra("BANK_CODE");

        firstname=getIntent().getStringExtra("firstname");
        lastname=getIntent().getStringExtra("lastname");
        email=getIntent().getStringExtra("email");
        mobile=getIntent().getStringExtra("mobile");
        city=getIntent().getStringExtra("city");
        postcode=getIntent().getStringExtra("postcode");
        address=getIntent().getStringExtra("address");
        Log.d(TAG, "amount: "+amount);
        Log.d(TAG, "bank_code: "+bank_code);
        // The dialog and API must exist before callNetBanking, which uses both straight away.
        viewDialoque=new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        SharedPreferences sp = Validations.getSharedPreferences(this);
        // Null when no user id was stored; it is sent as is.
        dp_id = sp.getString("sp_emp_id", null);
        callNetBanking();
    }

    private void callNetBanking() {
        // Stays up until onResponse or pageFailed hides it.
        viewDialoque.showDialog();
        retroApi.PaymeroNetBanking(dp_id,amount,address,city,postcode,firstname,lastname,email,mobile,bank_code).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any HTTP status reaches here; a reply with no body passes null on to
                // webViewInit.
                viewDialoque.hideDialog();
                Log.d(TAG, "PaymeroNetBanking Response body: "+response.body());
                // The body is the HTML of the payment page.
                webViewInit(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "onFailure "+t.getMessage());
                pageFailed();
            }
        });
    }
}
