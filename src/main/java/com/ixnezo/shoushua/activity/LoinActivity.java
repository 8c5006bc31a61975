/*
 * Opens the login layout and writes diagnostics to the log under the "test" tag. It logs the
 * default display's pixel size and density, then compares the account image's layout-params width
 * with the width it measures at.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

public class LoinActivity extends BaseActionBarActivity {
    private ImageView mIV_Account;
    private ImageView mIV_Test;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        getScreenInfo();

        mIV_Account = (ImageView)findViewById(R.id.account_iv);
        // The layout-params width is either a pixel value or one of the negative MATCH_PARENT or
        // WRAP_CONTENT constants.
        Log.d("test", "适配后的宽度px：" + mIV_Account.getLayoutParams().width);
        Log.d("test", "m自适应宽度px：" + getViewWidth(mIV_Account));
    }

    /**
     * Passes the LayoutParams constant straight in as both measure specs, then returns the width
     * this measure call produced rather than the one from the last layout pass.
     */
    public int getViewWidth(ImageView view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredWidth();
    }
    /**
     * Does the same for a LinearLayout but returns the measured height.
     */
    public int getViewHeight(LinearLayout view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredHeight();
    }

    /**
     * Reads the metrics of the default display of this activity's window manager and only logs
     * them.
     */
    public void getScreenInfo(){
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        float density = metric.density;      // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）

        Log.d("test", "屏幕宽度：" + metric.widthPixels);
        Log.d("test", "屏幕高度：" + metric.heightPixels);
        Log.d("test", "屏幕密度倍数：" + metric.density);
        Log.d("test", "屏幕密度dpi：" + metric.densityDpi);

    }
}
