/*
 * Draws a gray track with a blue fill whose width is the progress share of the view width.
 * setProgress clamps the value, redraws, and reports the clamped value to an optional listener.
 */
package com.ixnezo.shoushua.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条（0~100），进度变化时回调 ProgressListener
 */
public class HorizontalProgressBar extends View {

    public interface ProgressListener {
        void currentProgressListener(float currentProgress);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ProgressListener progressListener;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgress(float progress) {
        // Clamped to 0–100, so 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (progressListener != null) {
            // The listener gets the value after clamping, on every call, even if the value did not
            // change.
            progressListener.currentProgressListener(this.progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#3F8CFF"));
        // For example, a width of 300 at progress 40 fills 0–120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
    }
}
