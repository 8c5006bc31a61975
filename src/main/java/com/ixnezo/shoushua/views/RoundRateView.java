/*
 * A ring with a number in the middle. showNumberWithAnimation drives a fraction from 0 to 1 over
 * one second, and each frame scales both the blue arc and the shown value by it, drawn over a
 * faint full ring. The ring fits a square on the view's smaller side, centered in the view.
 */
package com.ixnezo.shoushua.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 圆环加中间的数字：showNumberWithAnimation 时圆环画满一圈，数字从 0 滚到目标值
 */
public class RoundRateView extends View {
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float number;
    /**
     * Animation progress from 0 to 1; the arc sweeps 360 times this value, starting at the top.
     */
    private float fraction;

    public RoundRateView(Context context) {
        this(context, null);
    }

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF3F8CFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showNumberWithAnimation(final float number) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                // For example, a target of 80 at fraction 0.25 shows "20.00".
                RoundRateView.this.number = number * fraction;
                invalidate();
            }
        });
        animator.start();
    }

    /** 显示的数字 */
    private String getText() {
        return new DecimalFormat("0.00").format(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        // Inset by one stroke, then shifted to the center. For example, a 400×300 view gives size
        // 300, stroke 25, an oval from 25 to 275, moved right by 50.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        ringPaint.setColor(0x333F8CFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF3F8CFF);
        canvas.drawArc(oval, -90, 360 * fraction, false, ringPaint);
        textPaint.setTextSize(size / 5);
        // The baseline is moved down by a third of the text size so the digits sit near the
        // vertical center.
        canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
