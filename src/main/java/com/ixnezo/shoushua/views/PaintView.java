/*
 * Captures a signature. Touch events build the current stroke in a Path, which onDraw paints over
 * an offscreen white bitmap. When the finger lifts, the stroke is burned into that bitmap and the
 * Path is emptied. The bitmap is created lazily at the view size, or 700×350 before layout, and is
 * rebuilt on resize keeping its old drawing. An optional CallBackGes is told true when a stroke
 * starts and false when it ends.
 */
package com.ixnezo.shoushua.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板：白底黑字，笔迹画在缓存图上，getCachebBitmap 取出签名
 */
public class PaintView extends View {
    private Paint paint = new Paint();
    private Path path = new Path();
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX, lastY;
    private CallBackGes callBack;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
    }

    public void setCallBack(CallBackGes callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the live bitmap, not a copy, so later strokes or clear() change what the caller
     * holds.
     */
    public Bitmap getCachebBitmap() {
        ensureBitmap();
        return cacheBitmap;
    }

    public void clear() {
        path.reset();
        // Before the first draw there is no bitmap yet, so only the pending path is reset.
        if (cacheCanvas != null) {
            cacheCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }

    private void ensureBitmap() {
        int w = getWidth() > 0 ? getWidth() : 700;
        int h = getHeight() > 0 ? getHeight() : 350;
        // On a size change the new bitmap starts white and the old one is drawn at the top-left,
        // so shrinking crops the drawing and growing adds white margins.
        if (cacheBitmap == null || cacheBitmap.getWidth() != w || cacheBitmap.getHeight() != h) {
            Bitmap old = cacheBitmap;
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            if (old != null) {
                cacheCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensureBitmap();
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callBack != null) {
                    callBack.isFouces(true);
                }
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line by curving to the midpoint between the previous and current
                // points, using the previous point as the control point.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the stroke at the lift point, then commits it to the bitmap so it survives
                // path.reset().
                path.lineTo(x, y);
                ensureBitmap();
                cacheCanvas.drawPath(path, paint);
                path.reset();
                if (callBack != null) {
                    callBack.isFouces(false);
                }
                break;
        }
        // Stored for every action, so the next MOVE curves from this point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
