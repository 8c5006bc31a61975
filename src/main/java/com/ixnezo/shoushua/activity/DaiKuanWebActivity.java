/*
 * Opens a web page chosen by the "type" extra inside a WebView. initViews sets the title, maps
 * type to a fixed address (or, for "h5", builds one from HandBrushHttpEngine's server constants
 * and the stored phone number), then attaches a WebViewClient that keeps navigation inside the
 * view and shows a progress dialog while a page loads. The back key steps through the WebView
 * history before leaving the activity. progressDialog is the shared state: it is non-null from
 * onPageStarted until the matching onPageFinished.
 */
package com.ixnezo.shoushua.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.util.DebugFlag;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class DaiKuanWebActivity extends BaseActionBarActivity {
    private WebView webView;
    private LinearLayout prent_ll;
    private ImageView return_btn;
    private TextView title_text;
    private String type;
    /**
     * Null whenever no load is in progress; onPageStarted creates it only when null, so a second
     * start before a finish does not stack another dialog.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_kuan_web);
        // Read before initViews because both the title and the address depend on it.
        type = getIntent().getStringExtra("type");
        initViews();
    }

    private void initViews() {
        //处理 上面的栏的颜色
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        //返回按钮
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置标题
        title_text = (TextView) findViewById(R.id.title_text);
        // Only "h5" gets the share-register title; every other value, including ones with no
        // matching address, gets the service title.
        if (type.equals("h5")) {
            title_text.setText("分享注册");
        } else {
            title_text.setText("服务");
        }
        //加载网页
        webView = (WebView) findViewById(R.id.daikuan_web);
        // Each value is compared constant-first; a type that matches no branch loads nothing and
        // leaves the WebView blank.
        if ("shouji".equals(type)) {
            webView.loadUrl("http://m.mobp2p.com/");
        } else if ("zhijian".equals(type)) {
            webView.loadUrl("https://www.yizhenmoney.com/toloaning.html");
        } else if ("faxin".equals(type)) {
            webView.loadUrl("http://h5.faxindai.com:8020/fxd-h5/page/login.html");
        } else if ("zhongan".equals(type)) {
            webView.loadUrl("https://www.zac-esd.com/ad09");
        } else if ("yiren".equals(type)) {
            webView.loadUrl("http://landingpage.yirendai.com/12/1/?utm_source=bd-pc-ss&utm_medium=SEM_borrower&utm_campaign=%C6%B7%C5%C6%B4%CA&utm_content=%D2%CB%C8%CB%B4%FB-%BA%CB%D0%C4&utm_term=%D2%CB%C8%CB%B4%FB&utm_cparameters=baiduPC03#anchor");
        } else if ("99".equals(type)) {
            webView.loadUrl("http://99dai.cn/dk/index.shtml?utm_source=baidu&utm_medium=CPC&utm_term=%E7%AB%8B%E5%88%BB%E8%B4%B7&utm_content=%E7%83%AD%E9%97%A8%E8%AF%8D&utm_campaign=PC-%E8%B4%B7%E6%AC%BE%E8%AF%8D-%E9%80%9A%E7%94%A8%EF%BC%88%E4%B8%8A%E6%B5%B7%EF%BC%89");
        } else if ("paipai".equals(type)) {
            webView.loadUrl("http://www.ppdai.com/landingcs.html?utm_tag=baidu_pc29092&regsourceid=42&se=bkw=pc&utm_source=baidu&utm_medium=cpc&utm_campaign=jingpin&utm_content=jingpin-tonghang&utm_term=%E5%AE%9C%E4%BA%BA%E8%B4%B7");
        } else if ("niwo".equals(type)) {
            webView.loadUrl("http://www.niwodai.com/daikuan/");
        } else if ("dianrong".equals(type)) {
            webView.loadUrl("https://www.dianrong.com/new-borrower/online-borrower");
        } else if ("zada".equals(type)) {
            webView.loadUrl("http://www.sc.com/cn/personal-banking/personal-loans/promotion/p_loan1103/");
        } else if ("guangfa".equals(type)) {
            webView.loadUrl("http://www.cgbchina.com.cn/Channel/20187626?utm_source=CPC&utm_campaign=1%E5%93%81%E7%89%8C%E8%AF%8D-%E5%B9%BF%E5%8F%91%E8%B4%B7%E6%AC%BE%E9%80%9A%E7%94%A8-PH1&utm_adgroup=%E5%B9%BF%E5%8F%91%E8%B4%B7%E6%AC%BE&utm_term=%E5%B9%BF%E5%8F%91%E9%93%B6%E8%A1%8C%E8%B4%B7%E6%AC%BE&utm_medium=Baidu&utm_channel=pc&hmsr=Baidu&hmmd=CPC&hmpl=1%E5%93%81%E7%89%8C%E8%AF%8D-%E5%B9%BF%E5%8F%91%E8%B4%B7%E6%AC%BE%E9%80%9A%E7%94%A8-PH1&hmkw=%E5%B9%BF%E5%8F%91%E9%93%B6%E8%A1%8C%E8%B4%B7%E6%AC%BE&hmci=pc");
        } else if ("pingan".equals(type)) {
            webView.loadUrl("http://www.10100000.com/Market/2016/03/01/index.html?utm_source=MKT_baidu_ss&utm_medium=cpc&utm_campaign=Market-c&WT.mc_id=CXX-BD-TY2160129-160325-7867&");
        } else if ("kuaiyi".equals(type)) {
            webView.loadUrl("http://www.bomin-sha.com/index.html?utm_source=baidu&utm_medium=cpc&utm_campaign=sh201604");
        } else if ("xingye".equals(type)) {
            webView.loadUrl("https://personalbank.cib.com.cn/pers/main/pubinfo/persLoanApply.do");
        } else if ("zhaoshang".equals(type)) {
            webView.loadUrl("http://95555.cmbchina.com/cmbO2O/LoanApply.aspx?loantype=13&citycode=571001&fromweb=011700010010000A0032");
        } else if ("jijietong".equals(type)) {
            webView.loadUrl("http://m.jijietong.com:8680/h5-static/moblie_web_new/regist/online_regist_wb/index.html?chan_code=W_XMKJ");
        } else if ("h5".equals(type)) {
            // Built from the engine's server URL and PATH, then the phone number from
            // HandBrushUtil, then a fixed barndId=5 parameter.
            webView.loadUrl(HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + HandBrushUtil.getPhoneNum(this) + "&barndId=5");
        }
        //添加监听事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载的url
                view.loadUrl(url);
                return true;
            }

            //加载网页时开始载入页面
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A redirect chain fires several starts, and this check keeps a single dialog for
                // all of them.
                if (progressDialog == null) {
                    //显示小对话框
                    progressDialog = new ProgressDialog(DaiKuanWebActivity.this);
                    progressDialog.setMessage("数据加载中，请稍后。。。");
                    progressDialog.show();
                    // Re-enabled in onPageFinished together with closing the dialog.
                    webView.setEnabled(false);//当加载网页时不接收用户点击的动作
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            //加载网页结束
            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {

                        progressDialog.dismiss();//关闭小对话框
                        // Resetting to null lets the next onPageStarted show a fresh dialog.
                        progressDialog = null;
                        webView.setEnabled(true);


                }
            }
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load; the error is only logged and nothing is
                // shown to the user.
                handler.cancel();
                DebugFlag.logBugTracer("errorCode" + error);
            }
        });
        //设置webview缓存
        WebSettings webSettings = webView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);//支持Js
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; otherwise the default
        // handling runs and leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
