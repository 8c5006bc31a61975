/*
 * Shows a fixed credit-card application page in a WebView under an action-bar title. It keeps
 * every link inside the same view and lets the back key walk back through the page history before
 * leaving.
 */
package com.ixnezo.shoushua.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.util.DebugFlag;
import com.xiumin.shoushua.R;

public class PinganWebActivity extends BaseActionBarActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingan_web);

        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        setTitle("平安信用卡");
        getSupportActionBar().show();
        webView = (WebView) findViewById(R.id.web_pingan);
        webView.loadUrl("https://c.pingan.com/apply/mobile/apply/index.html#mainPage");
        // Loading the url in the same view and returning true keeps navigation inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                DebugFlag.logBugTracer("errorCode" + errorCode + "   description" + description + "  failingUrl" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops loading any page whose certificate fails validation; the error is
                // only logged.
                handler.cancel();
                DebugFlag.logBugTracer("errorCode" + error);
            }
        });
        WebSettings settings = webView.getSettings();
        // Cached content is used whenever it exists, even if expired, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; otherwise it falls through to the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
