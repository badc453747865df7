/*
 * Hosts one WebView whose content is picked once, at creation, from the intent's "type" extra: a
 * fixed chart address, an HTML body cut out of a prefixed extra, or the extra itself loaded as an
 * address. JavaScript is on and pages are fitted to the screen width.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Shows one page chosen by the "type" extra: "chart" is the panel chart, "Terms_Condition : "
 * followed by a body shows that body, and anything else is loaded as a URL.
 */
public class ActivityWebView extends AppCompatActivity {

    /**
     * When the extra starts with this marker, the rest is HTML markup, not an address. The
     * trailing space is part of the match.
     */
    private static final String TERMS_PREFIX = "Terms_Condition : ";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Objects.requireNonNull(getSupportActionBar()).hide();

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A tapped link is loaded in this same view, and returning true tells the WebView this
        // handler dealt with the URL.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        String type = getIntent().getStringExtra("type");
        if ("chart".equals(type)) {
            // The same page PanelCharts shows.
            webView.loadUrl("https://charts.example/web/site/chartp");
        } else if (type != null && type.startsWith(TERMS_PREFIX)) {
            // Example: an extra of "Terms_Condition : <p>Hi</p>" leaves the body "<p>Hi</p>".
            String body = type.substring(TERMS_PREFIX.length());
            // The body is sent Base64-encoded with the "base64" encoding, so characters such as
            // '#' or '%' in the HTML need none of the URL escaping that loadData otherwise
            // requires.
            String encoded = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
            webView.loadData(encoded, "text/html; charset=utf-8", "base64");
        } else {
            webView.loadUrl(type);
        }
    }
}
