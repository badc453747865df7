/*
 * Offers a list of payment app rows and forwards the chosen one, with the payment details this
 * screen was started with, to OurUpiActivity. On creation it sets up the layout and the action
 * bar, then asks the gateway status endpoint which options are enabled and hides the rows the
 * response disables. Each row's click handler first checks that its app's package is installed on
 * the device. If it is not, the handler only reports the problem and the screen stays open. If it
 * is, the handler copies the incoming extras into a new intent and closes this screen.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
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

public class SUpiGatewayActivity extends AppCompatActivity {
    private final String TAG = "SUpiGateway";

    /**
     * Payment app rows; the status response can hide four of them, while the code never hides
     * llsUpiGooglePay.
     */
    private LinearLayout llsUpiGooglePay, llsUpiPaytm, llsUpiBhim, llsUpiAmazonPay, llsUpiPhonePe;

    /**
     * Must be assigned in onCreate before PaymentGatewayStatus runs, because that call uses it
     * straight away.
     */
    private RetroApi retroApi;;
    /**
     * Progress dialog shown for the status request and hidden in both the success and failure
     * callbacks.
     */
    private ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supi_gateway);

        viewDialoque= new ViewDialoque(this);

        llsUpiGooglePay= findViewById(R.id.llsUpiGooglePay);
        llsUpiPaytm= findViewById(R.id.llsUpiPaytm);
        llsUpiBhim= findViewById(R.id.llsUpiBhim);
        llsUpiAmazonPay= findViewById(R.id.llsUpiAmazonPay);
        llsUpiPhonePe= findViewById(R.id.llsUpiPhonePe);

        // getSupportActionBar() returns null when the theme has no action bar, so these calls need
        // a theme that supplies one.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient clients = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(clients)
                .build();

        // The API instance comes from the pinned Retrofit client
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        // Runs last, after the views and retroApi are assigned, because the callback hides rows
        // and the request needs the API instance.
        PaymentGatewayStatus();

    }
    /**
     * The five handlers below take a View, which fits a layout onClick binding, and differ only in
     * the package they check and the UPI_NAME label they send.
     */
    public void sUpiPhonePe(View view) {
        // The check runs before the payment screen opens, so a missing app gives a toast and the
        // user can pick another row.
        if (!Validations.isPackageInstalled("com.phonepe.app", getPackageManager())) {
            Log.e(TAG, "UPI App with package 'com.phonepe.app' is not installed on this device.");
            Toast.makeText(SUpiGatewayActivity.this, "UPI App with package 'com.phonepe.app' is not installed on this device.", Toast.LENGTH_SHORT).show();

        }else {
            // getStringExtra returns null for an absent key, so a missing extra is forwarded as
            // null and not rejected here.
            String upiId = getIntent().getStringExtra("UPI_ID");
            String merchantCode = getIntent().getStringExtra("MERCHANT_CODE");
            String amount = getIntent().getStringExtra("AMOUNT");

            // Besides the five copied extras, UPI_NAME tells OurUpiActivity which app the user
            // picked.
            Intent phonepe = new Intent(SUpiGatewayActivity.this, OurUpiActivity.class);
            phonepe.putExtra("UPI_NAME", "PhonePe");
            phonepe.putExtra("AMOUNT", amount);
            phonepe.putExtra("UPI_ID", upiId);
            phonepe.putExtra("MERCHANT_CODE", merchantCode);
            phonepe.putExtra("NAME", getIntent().getStringExtra("NAME"));
            phonepe.putExtra("NOTE", getIntent().getStringExtra("NOTE"));
            startActivity(phonepe);
            // Finishing removes this screen from the back stack, so going back from OurUpiActivity
            // skips the app list.
            finish();
        }
    }
    /**
     * Same flow as sUpiPhonePe, with a different package check and label "Paytm".
     */
    public void sUpiPaytm(View view) {
        if (!Validations.isPackageInstalled("net.one97.paytm", getPackageManager())) {
            Log.e(TAG, "UPI App with package 'net.one97.paytm' is not installed on this device.");
            Toast.makeText(SUpiGatewayActivity.this, "UPI App with package 'net.one97.paytm' is not installed on this device.", Toast.LENGTH_SHORT).show();

        }else {
            String upiId = getIntent().getStringExtra("UPI_ID");
            String merchantCode = getIntent().getStringExtra("MERCHANT_CODE");
            String amount = getIntent().getStringExtra("AMOUNT");

            Intent paytm = new Intent(SUpiGatewayActivity.this, OurUpiActivity.class);
            paytm.putExtra("UPI_NAME", "Paytm");
            paytm.putExtra("AMOUNT", amount);
            paytm.putExtra("UPI_ID", upiId);
            paytm.putExtra("MERCHANT_CODE", merchantCode);
            paytm.putExtra("NAME", getIntent().getStringExtra("NAME"));
            paytm.putExtra("NOTE", getIntent().getStringExtra("NOTE"));
            startActivity(paytm);
            finish();
        }
    }
    /**
     * Same flow as sUpiPhonePe, with a different package check and label "GooglePay".
     */
    public void sUpiGooglePay(View view) {
        if (!Validations.isPackageInstalled("com.google.android.apps.nbu.paisa.user", getPackageManager())) {
            Log.e(TAG, "UPI App with package 'com.google.android.apps.nbu.paisa.user' is not installed on this device.");
            Toast.makeText(SUpiGatewayActivity.this, "UPI App with package 'com.google.android.apps.nbu.paisa.user' is not installed on this device.", Toast.LENGTH_SHORT).show();

        }else {
            String upiId = getIntent().getStringExtra("UPI_ID");
            String merchantCode = getIntent().getStringExtra("MERCHANT_CODE");
            String amount = getIntent().getStringExtra("AMOUNT");

            Intent googlePay = new Intent(SUpiGatewayActivity.this, OurUpiActivity.class);
            googlePay.putExtra("UPI_NAME", "GooglePay");
            googlePay.putExtra("AMOUNT", amount);
            googlePay.putExtra("UPI_ID", upiId);
            googlePay.putExtra("MERCHANT_CODE", merchantCode);
            googlePay.putExtra("NAME", getIntent().getStringExtra("NAME"));
            googlePay.putExtra("NOTE", getIntent().getStringExtra("NOTE"));
            startActivity(googlePay);
            finish();
        }
    }
    /**
     * Same flow as sUpiPhonePe, with a different package check and label "AmazonPay".
     */
    public void sUpiAmazonPay(View view) {
        if (!Validations.isPackageInstalled("in.amazon.mShop.android.shopping", getPackageManager())) {
            Log.e(TAG, "UPI App with package 'in.amazon.mShop.android.shopping' is not installed on this device.");
            Toast.makeText(SUpiGatewayActivity.this, "UPI App with package 'in.amazon.mShop.android.shopping' is not installed on this device.", Toast.LENGTH_SHORT).show();

        }else {
            String upiId = getIntent().getStringExtra("UPI_ID");
            String merchantCode = getIntent().getStringExtra("MERCHANT_CODE");
            String amount = getIntent().getStringExtra("AMOUNT");

            Intent amazonPay = new Intent(SUpiGatewayActivity.this, OurUpiActivity.class);
            amazonPay.putExtra("UPI_NAME", "AmazonPay");
            amazonPay.putExtra("AMOUNT", amount);
            amazonPay.putExtra("UPI_ID", upiId);
            amazonPay.putExtra("MERCHANT_CODE", merchantCode);
            amazonPay.putExtra("NAME", getIntent().getStringExtra("NAME"));
            amazonPay.putExtra("NOTE", getIntent().getStringExtra("NOTE"));
            startActivity(amazonPay);
            finish();
        }
    }
    /**
     * Same flow as sUpiPhonePe, with a different package check and label "Bhim".
     */
    public void sUpiBhim(View view) {
        if (!Validations.isPackageInstalled("in.org.npci.upiapp", getPackageManager())) {
            Log.e(TAG, "UPI App with package 'in.org.npci.upiapp' is not installed on this device.");
            Toast.makeText(SUpiGatewayActivity.this, "UPI App with package 'in.org.npci.upiapp' is not installed on this device.", Toast.LENGTH_SHORT).show();

        }else {
            String upiId = getIntent().getStringExtra("UPI_ID");
            String merchantCode = getIntent().getStringExtra("MERCHANT_CODE");
            String amount = getIntent().getStringExtra("AMOUNT");

            Intent bhim = new Intent(SUpiGatewayActivity.this, OurUpiActivity.class);
            bhim.putExtra("UPI_NAME", "Bhim");
            bhim.putExtra("AMOUNT", amount);
            bhim.putExtra("UPI_ID", upiId);
            bhim.putExtra("MERCHANT_CODE", merchantCode);
            bhim.putExtra("NAME", getIntent().getStringExtra("NAME"));
            bhim.putExtra("NOTE", getIntent().getStringExtra("NOTE"));
            startActivity(bhim);
            finish();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Finishing first closes the screen whatever the superclass returns.
        finish(); // Finish the current activity and navigate back
        return super.onSupportNavigateUp();
    }
    /**
     * Sends the status request asynchronously, and the Retrofit callbacks change the row
     * visibility. Until a response arrives, all rows stay as the layout defines them.
     */
    private void PaymentGatewayStatus()
    {
        viewDialoque.showDialog();
        // The response is read as a raw String, which the Scalars converter provides, and is then
        // parsed by hand with org.json.
        Call<String> call= retroApi.GatewayStatus();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before the status check, so an HTTP error response also
                // closes it.
                viewDialoque.hideDialog();
                // A non-2xx response changes nothing, so every row stays visible.
                if (response.isSuccessful())
                {
                   Log.d(TAG, "onResponse Gateway status: "+response.body());
                   try {
                       // A null body becomes "{}". That object has no "data" key, so getJSONArray
                       // throws, the catch below handles it, and no row is hidden.
                       JSONObject jsonObject1= new JSONObject(response.body() != null ? response.body() : "{}");
                       JSONArray jsonArray= jsonObject1.getJSONArray("data");
                       for (int i= 0 ; i< jsonArray.length(); i++)
                       {
                           JSONObject jsonObject= jsonArray.getJSONObject(i);
                           // Only entries whose gatewayname is exactly "SUPI" are read. Other
                           // entries are skipped, and if several match, each one can hide more
                           // rows.
                           if (jsonObject.getString("gatewayname").equals("SUPI")){

                               // Each flag hides one row unless its value reads as the string "1".
                               // The mapping is netbanking to Paytm, upi to Bhim, wallets to
                               // AmazonPay and cards to PhonePe. Example:
                               // {"gatewayname":"SUPI","netbanking":"1","upi":"0","wallets":"1","cards":"1"}
                               // hides only the Bhim row.
                               if (!jsonObject.getString("netbanking").equals("1"))
                               {
                                   llsUpiPaytm.setVisibility(View.GONE);
                               }
                               // Rows are only hidden and never shown again, so a hidden row stays
                               // gone for the life of this activity.
                               if (!jsonObject.getString("upi").equals("1"))
                               {
                                   llsUpiBhim.setVisibility(View.GONE);
                               }
                               if (!jsonObject.getString("wallets").equals("1"))
                               {
                                   llsUpiAmazonPay.setVisibility(View.GONE);
                               }
                               if (!jsonObject.getString("cards").equals("1"))
                               {
                                   llsUpiPhonePe.setVisibility(View.GONE);
                               }

                           }
                       }

                   } catch (JSONException e) {
                       // A missing key in any entry throws here and ends the loop early, so later
                       // entries are not read. Rows hidden before the throw stay hidden.
                       e.printStackTrace();
                   }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
               // A network failure only logs the message and leaves every row visible, so all five
               // apps can still be picked.
               viewDialoque.hideDialog();
               Log.d(TAG, "onFailure "+t.getMessage());
            }
        });
    }
}
