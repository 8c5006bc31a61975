/*
 * Shows the user agreement from a fixed layout, sets its title, and makes the support action bar
 * visible.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

public class UserProtocolActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol_layout);
        setTitle("用户协议");
        getSupportActionBar().show();
    }
}
