/*
 * Payment page whose "url" extra can be a web address or raw HTML.
 */
package com.ixnezo.shoushua.activity;

import android.text.TextUtils;

/**
 * 无卡支付通道的 H5 支付页（return_type 1：code_url 可能直接是页面 HTML，如自动提交的表单）
 */
public class NoCardWebViewDActivity extends NoCardWebViewActivity {

    /**
     * The parent's onCreate calls this override with the "url" extra.
     */
    @Override
    protected void load(String url) {
        // Empty values and http or https addresses take the parent path; empty ones load nothing.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            super.load(url);
        } else {
            // Anything else is rendered as UTF-8 HTML with no base URL, e.g. a string beginning
            // "<form" is drawn directly.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }
}
