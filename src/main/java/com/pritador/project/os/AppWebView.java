/*
 * Hosts a WebView that opens a game or payment page chosen by the "type" extra. init reads the
 * views and the extra and builds the API and the dialog. load configures the WebView, registers
 * the JavaScript bridge and then either loads a page from the extras or, for "SSG", asks the
 * server for an encrypted launch URL. The progress dialog shown in load is hidden when a page
 * finishes loading or when a request fails. Pages can call doneClick through the bridge to return
 * to DashBoard.
 */
package com.pritador.project.os;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppWebView extends BaseActivity {

    private WebView wvContainer;
    private TextView tvGoToUpi;
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;
    /**
     * Replaced in init by the "type" extra, which is null if the intent did not carry one.
     */
    private String type = "";

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main looper, and runnables posted from the JavaScript bridge thread run on the UI
     * thread.
     */
    private final Handler myHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        getSupportActionBar().hide();
        init();
        load();
    }

    @Override
    public void onBackPressed() {
        if (wvContainer != null) {
            wvContainer.stopLoading();
            wvContainer.removeAllViews();
            wvContainer.destroy();
        }
        finish();
        super.onBackPressed();
    }

    public void init() {
        wvContainer = findViewById(R.id.wvContainer);
        tvGoToUpi = findViewById(R.id.tvGoToUpi);
        type = getIntent().getStringExtra("type");
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        viewDialoque = new ViewDialoque(AppWebView.this);
    }

    public void load() {
        // The dialog stays up until onPageFinished, or until an error path in getGameLaunchUrlApi
        // hides it.
        viewDialoque.showDialog();
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        wvContainer.getSettings().setJavaScriptEnabled(true);
        // Exposes the @JavascriptInterface methods of jsi to page scripts under the name
        // AndroidFunction, so a page can call AndroidFunction.doneClick().
        wvContainer.addJavascriptInterface(jsi, "AndroidFunction");
        wvContainer.getSettings().setLoadsImagesAutomatically(true);
        wvContainer.getSettings().setDomStorageEnabled(true);
        wvContainer.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvContainer.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        wvContainer.getSettings().setLoadWithOverviewMode(true);
        wvContainer.getSettings().setUseWideViewPort(true);
        wvContainer.getSettings().setBuiltInZoomControls(false);
        wvContainer.getSettings().setSupportZoom(false);
        wvContainer.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Toast.makeText(AppWebView.this, message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });
        wvContainer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                viewDialoque.hideDialog();
            }
        });

        // Arrow cases do not fall through. A type that matches no case loads nothing, and the
        // dialog stays visible.
        switch (type) {
            case "Regular Bazar", "Star Line Bazar", "ManualDepositRpUpi", "Wac", "King Bazar" -> {
                tvGoToUpi.setVisibility(View.GONE);
                wvContainer.loadUrl(getIntent().getStringExtra("game_url"));
            }
            case "InstantDeposit" -> {
                tvGoToUpi.setVisibility(View.VISIBLE);
                String urlType = getIntent().getStringExtra("game_url_type");
                // With "url", game_url holds an address to load; any other value means game_url
                // holds HTML markup, loaded as UTF-8 with no base URL.
                if (urlType.equals("url"))
                    wvContainer.loadUrl(getIntent().getStringExtra("game_url"));
                else
                    wvContainer.loadDataWithBaseURL(null, getIntent().getStringExtra("game_url"), "text/html", "UTF-8", null);
            }
            case "SSG" -> getGameLaunchUrlApi();
        }
    }

    /**
     * The game id, parent and provider extras and the stored employee id are each encrypted and
     * hex-encoded. The "url" field of the JSON reply is decrypted and loaded. On success the
     * dialog is left for onPageFinished to hide. A parse or decrypt error, a non-successful
     * response and a network failure each hide it and show a network error.
     */
    public void getGameLaunchUrlApi() {
        Intent intent = getIntent();

        String id = intent.getStringExtra("id");
        String parent = intent.getStringExtra("parent");
        String provider = intent.getStringExtra("provider");
        String empId = Validations.getSharedPreferences(this).getString("sp_emp_id", null);

        try {
            MCrypt mCrypt = new MCrypt();

            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            retroApi.getLaunchURL(
                            MCrypt.bytesToHex(mCrypt.encrypt(id)),
                            MCrypt.bytesToHex(mCrypt.encrypt(parent)),
                            MCrypt.bytesToHex(mCrypt.encrypt(provider)),
                            MCrypt.bytesToHex(mCrypt.encrypt(empId)))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    MCrypt mCrypt1 = new MCrypt();
                                    // new String(byte[]) decodes the decrypted bytes with the
                                    // platform default charset.
                                    String game_url = new String(mCrypt1.decrypt(jsonObject.optString("url")));
                                    tvGoToUpi.setVisibility(View.GONE);
                                    wvContainer.loadUrl(game_url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    viewDialoque.hideDialog();
                                    Validations.networkError(AppWebView.this);
                                }
                            } else {
                                viewDialoque.hideDialog();
                                Validations.networkError(AppWebView.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            Validations.networkError(AppWebView.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so its methods can reach myHandler and the enclosing activity.
     */
    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void doneClick() {
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AppWebView.this, DashBoard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }
}
