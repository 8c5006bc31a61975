/*
 * Shows a web page inside the app, taking "url", "name" and "type" from the launching Intent.
 * onCreate sets up the WebView, then calls two overridable hooks, createChromeClient and load, so
 * subclasses can change progress handling or how the url is loaded. http and https links stay in
 * the WebView, while other schemes are passed to the system. The back key walks the page history
 * first, and closing a page of type "vip" sends the "action.auth1" broadcast.
 */
package com.ixnezo.shoushua.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.util.DebugFlag;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

/**
 * 网页详情：加载 "url"，标题为 "name"
 */
public class DetailsWebActivity extends BaseActionBarActivity {
    /**
     * Protected so subclasses can change settings or load content directly.
     */
    protected WebView webView;
    /**
     * Read from the "type" extra and used both for logging and for deciding the broadcast in
     * onDestroy.
     */
    protected String type;
    private TextView title_text;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_web);
        LinearLayout prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        // fullScreen comes from the base activity and is given the root layout so it can adjust it
        // for the status bar.
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        ImageView return_btn = (ImageView) findViewById(R.id.return_btn);
        // The return arrow only closes the activity; the in-page history is handled by the back
        // key instead.
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_text = (TextView) findViewById(R.id.title_text);
        progressBar = (ProgressBar) findViewById(R.id.details_web_progress);
        webView = (WebView) findViewById(R.id.details_web);
        // JavaScript and DOM storage are enabled so script-driven pages can run; wide viewport
        // plus overview mode scale a desktop-width page to fit the screen.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returning false lets the WebView load the link itself; returning true means the app has
        // dealt with it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other scheme, e.g. "tel:10086", falls through to the system below.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // tel:, weixin:, alipays: 等交给系统
                try {
                    // Opens the link in whatever app handles the scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // When no app handles the scheme, the failure is only logged and the page
                    // stays where it was.
                    DebugFlag.logBugTracer("no activity for " + url);
                }
                // Returned even when no app was found, so the WebView never tries to load a
                // non-web scheme itself.
                return true;
            }
        });
        // A hook method, so subclasses can supply their own chrome client before the page starts
        // loading.
        webView.setWebChromeClient(createChromeClient());
        // Read before load, because load logs it.
        type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        // A missing or empty "name" extra falls back to the app name as the title.
        setWebTitle(TextUtils.isEmpty(name) ? getString(R.string.app_name) : name);
        // load is overridable, e.g. to render raw HTML instead of a URL.
        load(getIntent().getStringExtra("url"));
    }

    /**
     * Subclasses call this after super.onCreate to replace the title taken from the Intent.
     */
    protected void setWebTitle(String title) {
        title_text.setText(title);
    }

    /**
     * Logs every request; an empty or null url leaves the WebView blank.
     */
    protected void load(String url) {
        DebugFlag.logBugTracer("DetailsWeb " + type + " : " + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Called once from onCreate; override it to return a subclass of ProgressChromeClient so the
     * progress bar keeps working.
     */
    protected WebChromeClient createChromeClient() {
        return new ProgressChromeClient();
    }

    /**
     * Inner class, because it updates the activity's progress bar.
     */
    protected class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar hides when progress reaches 100 and shows again when a new page starts
            // loading.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the previous page in the WebView; only when there is no history does
        // it close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The broadcast is sent only when the page was opened with type "vip".
        if ("vip".equals(type)) {
            // 账户升级页关闭后刷新用户信息
            sendBroadcast(new Intent("action.auth1"));
        }
        // The WebView is destroyed before super.onDestroy, so it is never used after this point.
        webView.destroy();
        super.onDestroy();
    }
}
