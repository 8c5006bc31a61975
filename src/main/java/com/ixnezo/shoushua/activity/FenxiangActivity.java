/*
 * Shows the activity_fenxiang layout and nothing more; no views are looked up or wired.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.widget.Button;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

public class FenxiangActivity extends BaseActionBarActivity {
   private Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenxiang);

    }
}
