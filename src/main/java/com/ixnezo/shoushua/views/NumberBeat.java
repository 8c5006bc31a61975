/*
 * A TextView that animates its text from zero to a target over one second. One method formats
 * two-decimal amounts and the other whole numbers. Each call starts a new ValueAnimator that
 * rewrites the text on every frame.
 */
package com.ixnezo.shoushua.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从 0 滚动到目标值
 */
public class NumberBeat extends TextView {
    private static final long DURATION = 1000;

    public NumberBeat(Context context) {
        super(context);
    }

    public NumberBeat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 金额，保留两位小数 */
    public void showNumberWithAnimation(float number) {
        // One formatter is made per call and reused by every frame of that animation. The last
        // frame shows the target itself, for example 12.5 as "12.50".
        final DecimalFormat format = new DecimalFormat("0.00");
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format.format(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /** 整数（人数等） */
    public void showNumberWithAnimation1(int number) {
        // Intermediate values are whole numbers, so a small target passes through only a few
        // distinct steps.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
