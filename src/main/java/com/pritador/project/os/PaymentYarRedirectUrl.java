/*
 * Loads a deposit page built from the amount, depositBankCode and dp_id intent extras into a
 * WebView, then watches its navigations. The WebViewClient keeps each navigation inside the
 * WebView, except one whose URL contains the return endpoint path. That one starts DashBoard
 * instead, and the return page is never loaded. MyLoadingTask shows the ViewDialoque preloader and
 * hides it 5000 ms after the task completes, whether or not the page has loaded.
 */
package com.pritador.project.os;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PaymentYarRedirectUrl extends AppCompatActivity {
    private WebView jodiChartWebView;
    private Handler handler;
    /**
     * Set from the amount extra in inComponent and embedded in the deposit URL.
     */
    String amount;
    ViewDialoque viewDialoque;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wac_game_view);
        getSupportActionBar().hide();
        // Must run before the client is attached, since it assigns jodiChartWebView and amount.
        inComponent();
        viewDialoque = new ViewDialoque(this);
        jodiChartWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the payment provider redirects to the return endpoint once the payment is done
                if(url.indexOf("/index.php/api/yaar-pay-return") > -1){
                    // The match is a substring test on the whole URL. This activity is not
                    // finished, so it stays beneath DashBoard.
                    Intent intent = new Intent(PaymentYarRedirectUrl.this, DashBoard.class);
                    startActivity(intent);
                }else{
                    view.loadUrl(url);
                }
                // True in both branches, so the WebView never handles a URL on its own; other URLs
                // are reloaded explicitly.
                return true;
            }
        });

        handler = new Handler();
        new MyLoadingTask().execute(); //show preloader for 5 seconds
    }

    private void paymentDialog(){

            new MaterialAlertDialogBuilder(PaymentYarRedirectUrl.this)
                    .setCancelable(true)
                    .setTitle("Payment Result " + amount + " INR")
                    .setIcon(getResources().getDrawable(R.drawable.ic_success))
                    .setMessage("Payment processing...")
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PaymentYarRedirectUrl.this, DashBoard.class);
                            startActivity(intent);
                        }
                    }).create().show();

    }

    private void inComponent(){
        jodiChartWebView = findViewById(R.id.web_course_e_jodi);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        String depositBankCode = intent.getStringExtra("depositBankCode");
        String dp_id = intent.getStringExtra("dp_id");
        // Values are concatenated without URL encoding, so they must already be safe to put in a
        // query. For example, amount 500, code YP_SBIN and id 42 give
        // ...?amount=500&depositBankCode=YP_SBIN&dp_id=42. A missing extra appears as the text
        // "null".
        String url = "https://payments.example/index.php/api/yaarpay-deposit?amount=" + amount + "&depositBankCode=" + depositBankCode + "&dp_id=" + dp_id;
        System.out.println("payment redirect url ------ > "+ url);
        jodiChartWebView.getSettings().setLoadsImagesAutomatically(true);
        jodiChartWebView.getSettings().setJavaScriptEnabled(true);
        jodiChartWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        jodiChartWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        jodiChartWebView.getSettings().setLoadWithOverviewMode(true);
        jodiChartWebView.getSettings().setUseWideViewPort(true);

        jodiChartWebView.getSettings().setBuiltInZoomControls(false);
        jodiChartWebView.getSettings().setSupportZoom(false);
        jodiChartWebView.setWebChromeClient(new WebChromeClient());
        // This first load starts before onCreate sets the WebViewClient; later navigations go
        // through that client.
        jodiChartWebView.loadUrl(url);
    }
    public void back(View view) {
        finish();
    }

    /**
     * A timing-only task with no background work: it shows the preloader first and hides it 5000
     * ms after completing.
     */
    private class MyLoadingTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show the preloader
            viewDialoque.showDialog();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The delay starts when the empty task completes, so it is not tied to page load.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // hide the preloader
                    viewDialoque.hideDialog();
                }
            }, 5000);
        }
    }


}
