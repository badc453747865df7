/*
 * Hosts a payment page in a WebView and reacts when that page reaches the return endpoint.
 * onCreate calls inComponent to configure the view and load the page named by the "url" intent
 * extra. It then attaches a WebViewClient that routes each later navigation. Any other URL is
 * reloaded in the same WebView; a return URL is parsed and handed to paymentDialog, which reads
 * txid, amount, status and currency from its query string. The dialog's button then opens
 * DashBoard on approval and the deposit/withdrawal screen otherwise. MyLoadingTask, started last
 * in onCreate, shows the ViewDialoque preloader and hides it 5000 ms after the task completes,
 * whether or not the page has loaded.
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

/**
 * Shows the payment page passed in the "url" extra inside a WebView. Once the page navigates to
 * the return endpoint, a dialog shows the payment result.
 */
public class PaymentRupeeRedirectUrl extends AppCompatActivity {
    /**
     * Assigned in inComponent, which onCreate calls before attaching the WebViewClient to it.
     */
    private WebView jodiChartWebView;
    /**
     * Created in onCreate on the main thread before MyLoadingTask starts, because onPostExecute
     * posts the hide step on it.
     */
    private Handler handler;
    /**
     * Preloader that MyLoadingTask shows and hides; it must be constructed before the task is
     * executed.
     */
    ViewDialoque viewDialoque;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wac_game_view);
        // Requires a theme that supplies an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().hide();
        // Starts the first page load with the default client; the override below is attached later
        // in this same main-thread pass, before any navigation callback can run.
        inComponent();
        viewDialoque = new ViewDialoque(this);
        jodiChartWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Parsed here so that the return branch can hand paymentDialog a Uri whose query
                // parameters are already split out.
                Uri uri = Uri.parse(url);
                // the payment provider redirects to the return endpoint once the payment is done
                if(url.indexOf("index.php/api/ruppe-return") > -1){
                    // The path can appear anywhere in the URL, including inside a query string.
                    // The return page itself is never loaded, and this activity is not finished,
                    // so it stays beneath the screen opened from the result dialog.
                    paymentDialog(uri);
                }else{
                    // Other navigations are loaded explicitly, which keeps them inside this
                    // WebView.
                    view.loadUrl(url);
                }
                // Returning true in both branches means the WebView never handles the URL on its
                // own.
                return true;
            }
        });

        handler = new Handler();
        // AsyncTask must be executed on the main thread. Because doInBackground does nothing,
        // onPostExecute runs almost at once and starts the 5000 ms delay.
        new MyLoadingTask().execute(); //show preloader for 5 seconds
    }

    /**
     * Builds the result dialog from the return URL's query. For example,
     * ...?txid=T1&amount=500&status=APPROVED&currency=INR gives the title "Payment Result 500 INR"
     * and the message "PaymentId : T1 is APPROVED". A missing parameter comes back as null and
     * shows as the text "null".
     */
    private void paymentDialog(Uri uri){
        String txid = uri.getQueryParameter("txid");
        String amount = uri.getQueryParameter("amount");
        String paymentStatus = uri.getQueryParameter("status");
        String currency = uri.getQueryParameter("currency");
        // Only the exact, case-sensitive string APPROVED counts as success. A null status or any
        // other value takes the warning branch, and putting the constant first keeps a null status
        // from throwing.
        if("APPROVED".equals(paymentStatus)){
            new MaterialAlertDialogBuilder(PaymentRupeeRedirectUrl.this)
                    .setCancelable(true)
                    .setTitle("Payment Result " + amount + " " + currency)
                    .setIcon(getResources().getDrawable(R.drawable.ic_success))
                    .setMessage("PaymentId : " + txid + " is " + paymentStatus)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PaymentRupeeRedirectUrl.this, DashBoard.class);
                            // Only this button starts DashBoard. Dismissing the cancelable dialog
                            // with back or an outside tap leaves the user on the WebView.
                            startActivity(intent);
                        }
                    }).create().show();
        }else {
            new MaterialAlertDialogBuilder(PaymentRupeeRedirectUrl.this)
                    .setCancelable(true)
                    .setTitle("Payment Result " + amount + " " + currency)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setMessage("PaymentId : " + txid + " is " + paymentStatus)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PaymentRupeeRedirectUrl.this, ActivityDepositWithdrawal.class);
                            // Sets the boolean extra hide_withdraw to true for every status other
                            // than APPROVED, including a missing one.
                            intent.putExtra("hide_withdraw", true);
                            startActivity(intent);
                        }
                    }).create().show();
        }
    }

    private void inComponent(){
        jodiChartWebView = findViewById(R.id.web_course_e_jodi);
        // The first page comes only from this extra, so the launching intent must supply it.
        String URL = getIntent().getStringExtra("url");
        jodiChartWebView.getSettings().setLoadsImagesAutomatically(true);
        // Page scripts can run, and navigations they start still pass through
        // shouldOverrideUrlLoading.
        jodiChartWebView.getSettings().setJavaScriptEnabled(true);
        jodiChartWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        jodiChartWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        jodiChartWebView.getSettings().setLoadWithOverviewMode(true);
        // The wide viewport and overview mode together fit the page's width to the screen, and the
        // zoom settings below stop the user from rescaling it.
        jodiChartWebView.getSettings().setUseWideViewPort(true);

        jodiChartWebView.getSettings().setBuiltInZoomControls(false);
        jodiChartWebView.getSettings().setSupportZoom(false);
        // A plain WebChromeClient gives default handling of browser UI events such as JavaScript
        // dialogs.
        jodiChartWebView.setWebChromeClient(new WebChromeClient());
        jodiChartWebView.loadUrl(URL);
    }
    /**
     * Public with a View parameter so that a layout onClick attribute can bind to it; it finishes
     * the activity.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Used only as a timing hook for the preloader: it does no background work.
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
            // Nothing to compute; returning null passes control straight to onPostExecute on the
            // main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The 5000 ms count starts when the task completes, not when the page loads, so the
            // preloader hides on that timer alone.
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
