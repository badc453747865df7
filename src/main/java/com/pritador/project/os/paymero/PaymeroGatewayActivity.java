/*
 * Builds a payment-page request for one of five named gateways and hands the HTML reply to the
 * shared WebView setup. onCreate must set webView, viewDialoque and retroApi before callGateway,
 * since the request and both callbacks use them. Each payer field comes from the intent extra of
 * that name when present, else from the stored profile. The user id always comes from the stored
 * profile.
 */
package com.pritador.project.os.paymero;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests a payment page from the gateway named in the "GATEWAY" extra for the "AMOUNT" extra
 * and shows the returned HTML in a WebView, as PaymeroWalletActivity does. Payer details come
 * from the intent (PaymeroUserDetailsActivity puts them) or else from the stored profile.
 */
public class PaymeroGatewayActivity extends PaymeroPageActivity {
    private static final String TAG = "PaymeroGateway";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_gateway);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);

        webView = findViewById(R.id.webView);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // Either extra may be null. A null gateway ends in the default branch below, and a null
        // amount is sent as is.
        callGateway(getIntent().getStringExtra("GATEWAY"), getIntent().getStringExtra("AMOUNT"));
    }

    /**
     * Returns the extra whenever the intent has it, even an empty one; otherwise it returns the
     * preference, which is null if never stored. For example, with no "city" extra, city comes
     * from "sp_emp_city".
     */
    private String detail(String extra, String pref) {
        String value = getIntent().getStringExtra(extra);
        return value != null ? value : Validations.getSharedPreferences(this).getString(pref, null);
    }

    private void callGateway(String gateway, String amount) {
        // Read only from preferences; a null id is passed on unchanged.
        String dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        String firstname = detail("firstname", "sp_emp_name");
        String lastname = detail("lastname", "sp_emp_last_name");
        String email = detail("email", "sp_email");
        String mobile = detail("mobile", "sp_emp_contact");
        String address = detail("address", "sp_address");
        String city = detail("city", "sp_emp_city");
        String postcode = detail("postcode", "sp_postcode");

        Call<String> call;
        // String.valueOf turns a null gateway into "null", so the switch cannot throw on it.
        // Matching is exact and case-sensitive, so "sabpaisa" reaches the default branch.
        switch (String.valueOf(gateway)) {
            // The gateways take the same values in different orders, and Sabpaisa and Rushpay take
            // no postcode, so each argument list must match its RetroApi method.
            case "Sabpaisa":
                call = retroApi.sabpaisaPayment(dp_id, amount, city, address, firstname, lastname, email, mobile);
                break;
            case "Zenpay":
                call = retroApi.zenpayPayment(dp_id, amount, address, firstname, lastname, email, mobile, city, postcode);
                break;
            case "Rushpay":
                call = retroApi.RushpayPayment(dp_id, amount, address, firstname, lastname, email, mobile, city);
                break;
            case "Zaakpay":
                call = retroApi.zaakPayment(dp_id, amount, address, firstname, lastname, email, mobile, city, postcode);
                break;
            case "Atompay":
                call = retroApi.atomPayment(dp_id, amount, address, firstname, lastname, email, mobile, city, postcode);
                break;
            default:
                // No payment-page request exists for this gateway.
                Toast.makeText(this, gateway + " is not available", Toast.LENGTH_SHORT).show();
                finish();
                // Returning here skips the dialog and the request for an unknown gateway.
                return;
        }
        // onResponse hides this dialog, then webViewInit shows it again until the page finishes
        // loading.
        viewDialoque.showDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Every HTTP reply lands here whatever its status, and a reply without a body
                // gives null, which is still passed to webViewInit.
                viewDialoque.hideDialog();
                Log.d(TAG, gateway + " Response body: " + response.body());
                // The body is the HTML of the payment page.
                webViewInit(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // pageFailed hides the dialog and shows a toast; the screen stays open with
                // nothing loaded.
                Log.d(TAG, "onFailure " + t.getMessage());
                pageFailed();
            }
        });
    }
}
