/*
 * A swipe-to-reveal row. Child 0 is pinned to the right edge behind child 1, and horizontal drags
 * move child 1's translationX between 0 and minus child 0's width. A drag starts only when
 * horizontal motion exceeds both the touch slop and the vertical motion. On release the row snaps
 * open if more than half the hidden width is exposed, otherwise closed. status changes only when
 * the snap finishes, after the listener has heard that the animation started.
 */
package com.ixnezo.shoushua.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑删除的列表项：第一个子 View 是藏在右侧的按钮（如删除），第二个子 View 是列表项本身，
 * 向左滑动列表项露出按钮
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    /**
     * Changed only through changeStatus, either after an animation ends or on an instant set.
     */
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;
    private int touchSlop;
    /**
     * Touch position and item offset at ACTION_DOWN; later moves apply relative to these, so a
     * drag can continue from an already open position.
     */
    private float downX, downY, downTranslation;
    /**
     * Once true, onInterceptTouchEvent keeps returning true, so the rest of the gesture goes to
     * onTouchEvent.
     */
    private boolean dragging;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    private View hiddenView() {
        return getChildAt(0);
    }

    private View itemView() {
        return getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View hidden = hiddenView();
        if (hidden != null) {
            int width = right - left;
            // Places child 0 flush against the right edge at its measured width, keeping its
            // vertical bounds, whatever FrameLayout's gravity gave it.
            hidden.layout(width - hidden.getMeasuredWidth(), hidden.getTop(), width, hidden.getBottom());
        }
    }

    /**
     * 打开或关闭，smooth 为 true 时动画过去
     */
    public void setStatus(final Status newStatus, boolean smooth) {
        final View item = itemView();
        if (item == null) {
            return;
        }
        // Child 1 existing means child 0 exists, so hiddenView() is non-null here. Open shifts the
        // item left by the hidden view's full width.
        float target = newStatus == Status.Open ? -hiddenView().getWidth() : 0;
        // The start callbacks fire even when the row is already in that state; onStatusChanged
        // fires only on a real change.
        if (listener != null) {
            if (newStatus == Status.Open) {
                listener.onStartOpenAnimation();
            } else {
                listener.onStartCloseAnimation();
            }
        }
        if (smooth) {
            // Until the 200 ms slide ends, status still holds the old state.
            item.animate().translationX(target).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    changeStatus(newStatus);
                }
            });
        } else {
            // Cancels any running slide, so its end action does not later overwrite this state.
            item.animate().cancel();
            item.setTranslationX(target);
            changeStatus(newStatus);
        }
    }

    private void changeStatus(Status newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(newStatus);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTranslation = itemView() == null ? 0 : itemView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Horizontal motion wins only past the slop and when larger than the vertical
                // motion. The parent is then told not to intercept, so its vertical scrolling
                // cannot take the drag.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View item = itemView();
        if (item == null) {
            return super.onTouchEvent(ev);
        }
        int hiddenWidth = hiddenView().getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTranslation = item.getTranslationX();
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = downTranslation + ev.getX() - downX;
                // Clamped between fully open and closed. For example, with a hidden width of 200,
                // a drag that starts open at -200 and moves right by 50 gives -150.
                item.setTranslationX(Math.max(-hiddenWidth, Math.min(0, t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps open past the halfway point. With a width of 200, an offset of -120
                // exposes 120, which is more than 100, so it opens; -80 closes.
                setStatus(-item.getTranslationX() > hiddenWidth / 2f ? Status.Open : Status.Close, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
