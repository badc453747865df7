/*
 * Shows a chart web page full-screen in a WebView, with a loading dialog over it. inComponent
 * configures the WebView and starts the page load. onCreate then keeps links inside the WebView
 * and starts MyLoadingTask, which shows the dialog and hides it five seconds after an empty
 * background step. viewDialoque must exist before the task runs, since both of its callbacks use
 * it.
 */
package com.pritador.project.os;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PanelCharts extends AppCompatActivity {

    private WebView panelChartWebView;
    ViewDialoque viewDialoque;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_charts);
        getSupportActionBar().hide();
        inComponent();
        viewDialoque = new ViewDialoque(PanelCharts.this);

        panelChartWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Created on the main thread, so the delayed hide in MyLoadingTask runs on the UI thread.
        handler = new Handler();
        new MyLoadingTask().execute();
    }

    private void inComponent() {
        panelChartWebView = (WebView) findViewById(R.id.web_course_e);
        panelChartWebView.getSettings().setLoadsImagesAutomatically(true);
        panelChartWebView.getSettings().setJavaScriptEnabled(true);
        panelChartWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        panelChartWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // With a wide viewport and overview mode, the page is zoomed out to fit the screen width.
        panelChartWebView.getSettings().setLoadWithOverviewMode(true);
        panelChartWebView.getSettings().setUseWideViewPort(true);
        panelChartWebView.getSettings().setBuiltInZoomControls(false);
        panelChartWebView.getSettings().setSupportZoom(false);

        panelChartWebView.setWebChromeClient(new WebChromeClient());
        panelChartWebView.loadUrl("https://charts.example/web/site/chartp");
    }

    /**
     * Public with a single View parameter, the form a layout onClick handler needs; it closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Its callbacks run on the main thread, so the dialog timing does not depend on the page's
     * actual loading progress.
     */
    private class MyLoadingTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            viewDialoque.showDialog();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // keep the loading dialog up for a while so the chart page can render
            handler.postDelayed(new Runnable() {
                public void run() {
                    viewDialoque.hideDialog();
                }
            }, 5000);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }
    }
}
