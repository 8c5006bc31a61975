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

public class PufaWebActivity extends BaseActionBarActivity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pufa_web);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        setTitle("浦发信用卡");
        getSupportActionBar().show();
        webView = (WebView) findViewById(R.id.web_pufa);
        webView.loadUrl("https://mbank.spdbccc.com.cn/creditcard/indexActivity.htm?data=000004");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                DebugFlag.logBugTracer("errorCode" + errorCode + "   " + "description" + description +
                "  " + "failingUrl" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                DebugFlag.logBugTracer("errorCode" + error);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // back navigates inside the web view history instead of closing the activity
            webView.goBack();
            onKeyDown = true;
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }
}
