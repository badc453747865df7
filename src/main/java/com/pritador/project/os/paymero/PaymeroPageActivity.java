package com.pritador.project.os.paymero;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.DashBoard;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.webservers.RetroApi;

/**
 * What PaymeroGatewayActivity and PaymeroNetBankingActivity share: the payment page their request
 * returns as HTML is shown in webView as PaymeroWalletActivity shows its own, the page's
 * "AndroidFunction" doneClick() goes back to DashBoard, and Up closes the screen.
 */
public abstract class PaymeroPageActivity extends AppCompatActivity {
    WebView webView;
    RetroApi retroApi;
    ViewDialoque viewDialoque;
    final Handler myHandler = new Handler();

    void webViewInit(String html) {
        viewDialoque.showDialog();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "AndroidFunction");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                viewDialoque.hideDialog();
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** The page request failed: the dialog goes and the user is told. */
    void pageFailed() {
        viewDialoque.hideDialog();
        Toast.makeText(this, "Unable to load the payment page. Please try again.", Toast.LENGTH_LONG).show();
    }

    public class JavaScriptInterface {
        Context mContext;
        JavaScriptInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void doneClick() {
            myHandler.post(new Runnable() {
                public void run() {
                    Intent intent = new Intent(PaymeroPageActivity.this, DashBoard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
