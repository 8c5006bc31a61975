/*
 * Shows the bank list layout; only its ListView is looked up, and this class attaches no adapter
 * or data to it.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

public class BankListActivity extends BaseActionBarActivity {
    private ListView mLV_Bank;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        mLV_Bank=(ListView)findViewById(R.id.bank_list);
    }
}
