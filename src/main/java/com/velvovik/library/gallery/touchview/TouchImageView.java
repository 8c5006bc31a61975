/*
 * Lets the user pinch-zoom and drag an image while its scale type is MATRIX. Whenever a bitmap is
 * set or the view size changes, the shared matrix is reset so the image fits centred, and the zoom
 * goes back to 1. Pinch and drag then post their changes onto that matrix, and after each change
 * applyMatrix re-centres or clamps the image so no empty edge shows. mScale tracks the current
 * zoom relative to the fitted size.
 */
package com.velvovik.library.gallery.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的 ImageView（ScaleType 为 MATRIX 时生效）
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final PointF mLast = new PointF();
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom to the range 1 to 4 relative to the fitted size, so the
                // image never shrinks below fitted; at 3.5 with a factor of 1.5 the result is 4.
                float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                // The matrix already holds the old zoom, so only the ratio is posted, around the
                // gesture focus; going from 3.5 to 4 posts about 1.14.
                mMatrix.postScale(scale / mScale, scale / mScale, detector.getFocusX(), detector.getFocusY());
                mScale = scale;
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** 图片居中完整显示，缩放复位 */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Waits until there is both a drawable and a measured size; once layout gives a size,
        // onSizeChanged calls this again.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Resetting the zoom keeps mScale in step with the freshly fitted matrix.
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /** 图片小于视图时居中，大于视图时不留空边 */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        // Maps the image bounds through the matrix, then shifts each axis by the correction that
        // offset computes.
        mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    private static float offset(float start, float end, int size) {
        // An image no larger than the view is centred: with start 10, end 110 and size 200 the
        // shift is 40, which places it at 50..150.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // A larger image is moved only when an edge shows a gap: a left gap of 20 gives -20, a
        // right gap gives size - end, and otherwise there is no shift.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other scale types, or no drawable, fall back to the normal ImageView touch handling.
        if (getScaleType() != ScaleType.MATRIX || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so a pinch updates the zoom before any drag is
        // applied.
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // 以仍在屏幕上的第一根手指为拖动基准
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        float x = event.getX(index);
        float y = event.getY(index);
        // A drag is applied only on MOVE events outside a pinch, and only when zoomed in; at zoom
        // 1 the image is fitted and there is nothing to pan.
        if (action == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress() && mScale > 1f) {
            mMatrix.postTranslate(x - mLast.x, y - mLast.y);
            applyMatrix();
        }
        // The point is recorded on every event, DOWN included, so the first MOVE measures from
        // where the finger touched.
        mLast.set(x, y);
        return true;
    }
}
