/*
 * Shows the payment channel screen: it only sets the layout, shows the action bar and sets the
 * title.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

public class ChoicePayActivity extends BaseActionBarActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_pay);
        getSupportActionBar().show();
        setTitle("支付通道");
	}

}
