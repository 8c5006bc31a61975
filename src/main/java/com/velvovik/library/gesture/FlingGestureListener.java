/*
 * Turns a fling into a left-to-right or right-to-left callback when it is mostly horizontal,
 * covers at least 100 pixels and moves at least 200 pixels per second; any other fling returns
 * false and is left unhandled.
 */
package com.velvovik.library.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 识别水平方向的快速滑动，子类按需覆盖 onLeftToRight / onRightToLeft
 */
public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 200;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        // A fling with dx 150 and dy 180 is rejected because it moves more vertically than
        // horizontally.
        if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())
                || Math.abs(velocityX) < MIN_VELOCITY) {
            return false;
        }
        if (dx > 0) {
            onLeftToRight();
        } else {
            onRightToLeft();
        }
        return true;
    }

    /** 从左向右滑 */
    public void onLeftToRight() {
    }

    /** 从右向左滑 */
    public void onRightToLeft() {
    }
}
