/*
 * Loads a wallet payment page for the user. onCreate reads the amount, wallet code and billing
 * details from the launching Intent, plus dp_id from shared preferences. callWallet sends these
 * through retroApi and passes the returned string to webViewInit, which renders it as HTML in the
 * WebView. A progress dialog covers the request and the page load. The page can call doneClick on
 * the injected AndroidFunction object, which returns the user to DashBoard on the main thread.
 */
package com.pritador.project.os.paymero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.DashBoard;
import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PaymeroWalletActivity extends AppCompatActivity {
    private static final String TAG = "PaymeroNetBanking";
    WebView webView;
    RetroApi retroApi;
    ViewDialoque viewDialoque;
    /**
     * Each request field is overwritten in onCreate by getStringExtra, which returns null for a
     * missing extra, so these empty defaults do not survive.
     */
    String amount="";
    String wallet_code="";
    String dp_id="";
    String city="";
    String postcode="";
    String firstname="";
    String lastname="";
    String email="";
    String mobile="";
    String address="";
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread. doneClick needs this because JavaScript interface methods are called on a WebView
     * background thread.
     */
    final Handler myHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_wallet);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);

        webView=findViewById(R.id.webView);
        amount=getIntent().getStringExtra("AMOUNT");
        wallet_code=getIntent().getStringExtra("WALLET_CODE");

        firstname=getIntent().getStringExtra("firstname");
        lastname=getIntent().getStringExtra("lastname");
        email=getIntent().getStringExtra("email");
        mobile=getIntent().getStringExtra("mobile");
        city=getIntent().getStringExtra("city");
        postcode=getIntent().getStringExtra("postcode");
        address=getIntent().getStringExtra("address");
        Log.d(TAG, "amount: "+amount);
        Log.d(TAG, "wallet_code: "+wallet_code);
        viewDialoque=new ViewDialoque(this);
        // Must run before callWallet, which dereferences retroApi.
        skill5Init();
        SharedPreferences sp = Validations.getSharedPreferences(this);
        // dp_id is null if the key was never stored, and it is passed to the request as is.
        dp_id = sp.getString("sp_emp_id", null);
        callWallet();
    }

    private void callWallet() {
        viewDialoque.showDialog();
        // The body comes back as a plain String, which webViewInit treats as the HTML markup of
        // the page rather than as an address to open.
        retroApi.PaymeroWallet(dp_id,amount,address,city,postcode,firstname,lastname,email,mobile,wallet_code).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Hidden here and reshown at once by webViewInit, which keeps it up until
                // onPageFinished.
                viewDialoque.hideDialog();
                Log.d(TAG, "PaymeroNetBanking Response body: "+response.body());
                webViewInit(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "onFailure "+t.getMessage());
                viewDialoque.hideDialog();
                // After a failure the screen stays open with an empty WebView and only this toast;
                // nothing retries.
                Toast.makeText(PaymeroWalletActivity.this, "Unable to load the payment page. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void webViewInit(String url) {
        viewDialoque.showDialog();
        // Exposed to page scripts as window.AndroidFunction; only methods marked
        // @JavascriptInterface, here doneClick, can be called from the page.
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        webView.getSettings().setLightTouchEnabled(true);
        // JavaScript must be on for the page's scripts to reach AndroidFunction at all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsi,"AndroidFunction");
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView instead of handing it to another app;
                // returning true tells WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the dialog shown at the start of webViewInit.
                viewDialoque.hideDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        };
        webView.setWebViewClient(webViewClient);
        // A null base URL gives the page a blank origin, so relative links inside the returned
        // HTML do not resolve against the server host.
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);

    }


    /**
     * Sets retroApi from SSLPinning.getRetrofit(); every later request in this activity goes
     * through that instance.
     */
    private void skill5Init() {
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
    /**
     * Inner, non-static class so doneClick can reach the activity's myHandler and start DashBoard
     * from the activity.
     */
    public class JavaScriptInterface {
        Context mContext;
        JavaScriptInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void doneClick() {
            // Posts to myHandler so startActivity runs on the UI thread rather than the thread
            // that invoked the JavaScript call.
            myHandler.post(new Runnable() {
                public void run() {
                    Intent intent = new Intent(PaymeroWalletActivity.this, DashBoard.class);
                    // CLEAR_TOP finishes the activities above an existing DashBoard in the task,
                    // this one included, instead of stacking a new copy on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever lies below. The selection screen finished itself when it
        // launched this one, so the user does not land back on it.
        finish();
        return super.onSupportNavigateUp();
    }
}
