/*
 * A ScrollView whose touch interception can be switched off with setFlag(true), so its children
 * receive whole gestures. With the flag false it behaves as a normal ScrollView.
 */
package com.ixnezo.shoushua.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 签名时（flag 为 true）不拦截触摸，子 View 可以自由画
 */
public class CustomScrollview extends ScrollView {
    private boolean flag;

    public CustomScrollview(Context context) {
        super(context);
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is true it never takes over a gesture, so dragging on a child does not
        // scroll.
        return !flag && super.onInterceptTouchEvent(ev);
    }
}
