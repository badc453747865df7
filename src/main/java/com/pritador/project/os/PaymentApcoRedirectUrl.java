/*
 * Loads the payment page whose address comes in the "url" extra, inside a WebView with JavaScript
 * and DOM storage enabled, and keeps navigation inside that view. A URL containing
 * "index.php/api/apcopayreturn" opens DashBoard instead of loading; every other URL loads in the
 * same WebView. A loading dialog appears at start and is hidden five seconds after MyLoadingTask
 * completes.
 */
package com.pritador.project.os;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

public class PaymentApcoRedirectUrl extends AppCompatActivity {
    private WebView jodiChartWebView;
    ViewDialoque viewDialoque;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wac_game_view);
        getSupportActionBar().hide();
        inComponent();
        viewDialoque = new ViewDialoque(this);
        //handling inload and online link
        jodiChartWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // indexOf > -1 is a substring test, so the return path matches anywhere in the
                // URL, query string included. Returning true for every URL stops the WebView from
                // navigating by itself, and the else branch loads the URL in place.
                if (url.indexOf("index.php/api/apcopayreturn") > -1) {
                    Intent intent = new Intent(PaymentApcoRedirectUrl.this, DashBoard.class);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // The no-argument Handler binds to the thread running onCreate, which is the main thread,
        // so the delayed hideDialog runs where the UI can be touched.
        handler = new Handler();
        new MyLoadingTask().execute();
    }
    /**
     * Builds a result dialog from the txid, amount, status and currency query parameters. Only the
     * exact status "APPROVED" gets the success icon and leads to DashBoard. Any other status, or a
     * missing one, shows the warning icon and opens ActivityDepositWithdrawal with hide_withdraw
     * set to true.
     */
    private void paymentDialog(Uri uri){
        String paymentId = uri.getQueryParameter("txid");
        String amount = uri.getQueryParameter("amount");
        String status = uri.getQueryParameter("status");
        String currency = uri.getQueryParameter("currency");
        if("APPROVED".equals(status)){
            new MaterialAlertDialogBuilder(this)
                    .setCancelable(true)
                    .setTitle("Payment Result " + amount + " " + currency)
                    .setIcon(getResources().getDrawable(R.drawable.ic_success))
                    .setMessage("PaymentId : " +paymentId+" is "+status)
                    .setPositiveButton("Okay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(PaymentApcoRedirectUrl.this, DashBoard.class);
                                    startActivity(intent);
                                }
                            })
                    .create()
                    .show();
        }else{
            new MaterialAlertDialogBuilder(this)
                    .setCancelable(true)
                    .setTitle("Payment Result " + amount + " " + currency)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setMessage("PaymentId : " +paymentId+" is "+status)
                    .setPositiveButton("Okay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(PaymentApcoRedirectUrl.this, ActivityDepositWithdrawal.class);
                                    intent.putExtra("hide_withdraw", true);
                                    startActivity(intent);
                                }
                            })
                    .create()
                    .show();
        }
    }
    /**
     * doInBackground does no work, so onPostExecute follows almost at once. The dialog therefore
     * stays up for about five seconds, whether or not the page has finished loading.
     */
    private class MyLoadingTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            viewDialoque.showDialog();
        }
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewDialoque.hideDialog();
                }
            },5000);
        }
    }

    /**
     * The WebView is configured before loadUrl, so the page loads with JavaScript, DOM storage and
     * wide-viewport overview mode on and zoom off.
     */
    private void inComponent() {
        jodiChartWebView = findViewById(R.id.web_course_e_jodi);
        String link = getIntent().getStringExtra("url");
        jodiChartWebView.getSettings().setLoadsImagesAutomatically(true);
        jodiChartWebView.getSettings().setJavaScriptEnabled(true);
        jodiChartWebView.getSettings().setDomStorageEnabled(true);
        jodiChartWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        jodiChartWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        jodiChartWebView.getSettings().setLoadWithOverviewMode(true);
        jodiChartWebView.getSettings().setUseWideViewPort(true);
        jodiChartWebView.getSettings().setBuiltInZoomControls(false);
        jodiChartWebView.getSettings().setSupportZoom(false);
        jodiChartWebView.setWebChromeClient(new WebChromeClient());
        jodiChartWebView.loadUrl(link);
    }

    /**
     * Public with a View parameter so a click handler can call it; it only closes the activity.
     */
    public void back(View view){
        finish();
    }
}
