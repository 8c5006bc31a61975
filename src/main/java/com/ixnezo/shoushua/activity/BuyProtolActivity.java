/*
 * Shows the purchase agreement layout with the title 购买协议 and makes the support action bar
 * visible.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

/**
 * 购买协议页面
 */
public class BuyProtolActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_protol);
        //加载头部Title等
        setTitle("购买协议");
        getSupportActionBar().show();
    }
}
