/*
 * Web payment page that fixes its title and, on every close, sends the "action.NoCard" broadcast.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 无卡支付通道的 H5 支付页（return_type 0：code_url 是网址）
 */
public class NoCardWebViewActivity extends DetailsWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it replaces the title taken from the "name" extra.
        setWebTitle("无卡支付");
    }

    @Override
    protected void onDestroy() {
        // 离开支付页后首页重新登录刷新用户信息
        sendBroadcast(new Intent("action.NoCard"));
        // The broadcast is sent before super.onDestroy, whether or not the payment finished.
        super.onDestroy();
    }
}
