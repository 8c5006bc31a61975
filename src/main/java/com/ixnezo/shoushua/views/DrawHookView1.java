/*
 * A self-running animation driven by onDraw. Each frame draws the progress for the current step,
 * then advances the step and schedules the next frame about 16 ms later, until 56 steps are done.
 * The first 36 steps sweep a circle clockwise from the top; the next 20 draw a check mark in two
 * strokes. The color is a static field shared by every instance and read on each frame.
 */
package com.ixnezo.shoushua.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 成功的打勾动画：先画圆，再画勾；颜色取静态的 color
 */
public class DrawHookView1 extends View {
    public static int color = Color.GREEN;
    private static final int CIRCLE_STEPS = 36;
    private static final int HOOK_STEPS = 20;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    /**
     * Never reset, so the animation plays once per instance.
     */
    private int step;

    public DrawHookView1(Context context) {
        this(context, null);
    }

    public DrawHookView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(size / 20, 1);
        // The radius leaves one stroke width inside the smaller side, so the round stroke is not
        // clipped at the edges.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        int circle = Math.min(step, CIRCLE_STEPS);
        canvas.drawArc(oval, -90, 360f * circle / CIRCLE_STEPS, false, paint);
        if (step > CIRCLE_STEPS) {
            // 勾：左点 -> 底点 -> 右上点，两段按进度画出
            float t = Math.min(step - CIRCLE_STEPS, HOOK_STEPS) / (float) HOOK_STEPS;
            float x1 = cx - r / 2, y1 = cy, x2 = cx - r / 8, y2 = cy + r / 3, x3 = cx + r / 2, y3 = cy - r / 3;
            // The first stroke uses the first half of t: at t = 0.25 half of it is drawn, and from
            // t = 0.5 it is whole. The second stroke then grows as t goes from 0.5 to 1.
            float t1 = Math.min(t * 2, 1);
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * t1, y1 + (y2 - y1) * t1, paint);
            if (t > 0.5f) {
                float t2 = (t - 0.5f) * 2;
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * t2, y2 + (y3 - y2) * t2, paint);
            }
        }
        if (step < CIRCLE_STEPS + HOOK_STEPS) {
            step++;
            // Frames stop once step reaches 56, leaving the finished drawing.
            postInvalidateDelayed(16);
        }
    }
}
