package com.ixnezo.shoushua.views;

/**
 * PaintView 的手势回调：按下时 isFouces(true)，抬起时 isFouces(false)
 */
public interface CallBackGes {
    /**
     * Called from PaintView.onTouchEvent: once when a stroke starts and once when it ends.
     */
    void isFouces(boolean focus);
}
