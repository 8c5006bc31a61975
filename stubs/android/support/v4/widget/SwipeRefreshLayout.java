// Stand-in for support-v4's SwipeRefreshLayout (not in r7): a FrameLayout around one scrolling child;
// pulling down while the child is at its top calls onRefresh(); setRefreshing shows a spinner.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Starts a drag when a downward move passes the touch slop while the first child cannot scroll up,
 * and on release more than 64 dp below the press shows a ProgressBar and calls onRefresh; unlike
 * the support library, nothing follows the finger during the drag.
 */
public class SwipeRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener mListener;
	private boolean mRefreshing;
	private ProgressBar mProgress;
	private final int mTouchSlop;
	private final float mTriggerDistance;
	private float mDownY;
	private boolean mDragging;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mTriggerDistance = 64 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		if (refreshing && mProgress == null) {
			mProgress = new ProgressBar(getContext());
			addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		}
		if (mProgress != null) {
			mProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		}
	}

	private boolean canStartDrag() {
		View child = getChildAt(0);
		return isEnabled() && !mRefreshing && (child == null || !child.canScrollVertically(-1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canStartDrag()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - mDownY > mTouchSlop) {
				mDragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			return canStartDrag();
		case MotionEvent.ACTION_UP:
			if (canStartDrag() && ev.getY() - mDownY > mTriggerDistance) {
				setRefreshing(true);
				if (mListener != null) {
					mListener.onRefresh();
				}
			}
			mDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return true;
	}
}
