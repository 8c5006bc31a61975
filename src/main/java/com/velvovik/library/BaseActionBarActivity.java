/*
 * Base activity that replaces the support action bar's content with one of several title-bar
 * layouts and wires the back button in each layout to finish(). Subclasses can add buttons, custom
 * views or a row of tab buttons to that layout. onCreate applies the stored theme and the opening
 * transition, installs the default layout and then hides the bar, so subclasses must show it
 * themselves. ImageFetchers made by the factory methods are kept in a string-keyed map, paused and
 * resumed with the activity, and have their caches closed in onDestroy. Gesture helpers attach
 * GestureDetectors to views for fling-to-close and for a fling, fling, double-tap sequence.
 */
package com.velvovik.library;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.gesture.FlingGestureListener;
import com.velvovik.library.imageutils.ImageFetcher;
import com.velvovik.library.util.Util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseActionBarActivity extends ActionBarActivity implements View.OnClickListener {

	protected static final int TITLE_BAR_TYPE_IOS_TITLE_BAR = 0;

	protected static final int TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_ACTION_BAR = 1;

	protected static final int TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_CUSTOM_VIEW = 2;

	protected static final int TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW = 3;

	protected static final int TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW_HAS_CUSTOM_FUNC = 4;

	/**
	 * Static and public, so changing it affects every activity created afterwards and every later
	 * copyActionbarSetting call.
	 */
	public static int TITLE_BACKGROUND_RES = R.drawable.actionbar_bg;

	/**
	 * Transition pairs: the start pair is applied in onCreate and the finish pair in finish();
	 * initAnimation can replace any of them.
	 */
	private int mStartAnimEnter = R.anim.gk_push_left_in;
	private int mStartAnimExit = R.anim.gk_push_left_out;
	private int mFinishAnimEnter = R.anim.gk_push_right_in;
	private int mFinishAnimExit = R.anim.gk_push_right_out;

	/**
	 * Keyed by the caller's string; null until the first fetcher is created, and set back to null
	 * in onDestroy.
	 */
	private HashMap<String, ImageFetcher> mMap_ImageFetcher;

	/**
	 * Filled by addTabView; index i matches the Integer tag set on each button.
	 */
	private Button[] mTabButtons;

	/**
	 * Read at the start of onCreate, so setThemeSepcail only takes effect if a subclass calls it
	 * before super.onCreate.
	 */
	private int mTheme = R.style.Theme_AppCompat_Light;

	/**
	 * Last style passed to setTitleBarStyle; it guards the function-view setters and the tab
	 * handling in onClick.
	 */
	private int mTitleBarStyle;

	/**
	 * Zero keeps the current value, so callers can override only some transitions; for example
	 * initAnimation(R.anim.x, 0, 0, 0) changes only the entry animation.
	 */
	protected void initAnimation(int startEnter, int startExit, int finishEnter, int finishEixt) {
		if (startEnter != 0)
			mStartAnimEnter = startEnter;
		if (startExit != 0)
			mStartAnimExit = startExit;
		if (finishEnter != 0)
			mFinishAnimEnter = finishEnter;
		if (finishEixt != 0)
			mFinishAnimExit = finishEixt;
	}

	public void setThemeSepcail(int theme) {
		this.mTheme = theme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme has to come before super.onCreate so the theme applies to the views created
		// there.
		setTheme(mTheme);
		super.onCreate(savedInstanceState);
		overridePendingTransition(mStartAnimEnter, mStartAnimExit);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(TITLE_BACKGROUND_RES));
		// Installs the plain layout and wires its back button before hiding the bar, so a subclass
		// that shows the bar gets this layout unless it picks another style.
		setTitleBarStyle(TITLE_BAR_TYPE_IOS_TITLE_BAR);
		getSupportActionBar().hide();
	}

	/**
	 * 把本类的 actionbar 设置套用到外部的 actionbar 上
	 */
	public static void copyActionbarSetting(Context context, ActionBar actionbar, int customView) {
		// Same display flags and background as onCreate, applied to an action bar the caller owns,
		// with the given layout as its custom view.
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setBackgroundDrawable(context.getResources().getDrawable(TITLE_BACKGROUND_RES));
		actionbar.setCustomView(customView);
	}

	/**
	 * 选择 titlebar 的样式
	 * 
	 * @param style
	 */
	public void setTitleBarStyle(int style) {
		// An unknown style leaves the current custom view in place but is still recorded. Styles 2
		// and 3 share one layout and differ only in the mTitleBarStyle value that onClick checks.
		switch (style) {
		case TITLE_BAR_TYPE_IOS_TITLE_BAR:
			getSupportActionBar().setCustomView(R.layout.ios_title_bar);
			break;
		case TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_ACTION_BAR:
			getSupportActionBar().setCustomView(R.layout.ios_title_bar_with_action_bar);
			break;
		case TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_CUSTOM_VIEW:
			getSupportActionBar().setCustomView(R.layout.ios_custom_title_bar);
			break;
		case TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW:
			getSupportActionBar().setCustomView(R.layout.ios_custom_title_bar);
			break;
		case TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW_HAS_CUSTOM_FUNC:
			getSupportActionBar().setCustomView(R.layout.ios_custom_title_bar_with_func);
			break;
		}
		mTitleBarStyle = style;
		// Every layout must contain R.id.title_bar_home as a Button, because getHomeBackBtn casts
		// it; the listener is set again each time the view is replaced.
		getHomeBackBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setRightFunctionView(View btnView, View.OnClickListener listener) {
		// Only the plain title-bar style is accepted here; any other style throws.
		if (mTitleBarStyle != TITLE_BAR_TYPE_IOS_TITLE_BAR) {
			throw new IllegalArgumentException("it's only support for ios title bar style ");
		}
		LinearLayout ll = (LinearLayout) getSupportActionBar().getCustomView().findViewById(R.id.title_bar_function);
		// Appended to the end of the function container, filling it.
		ll.addView(btnView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		btnView.setOnClickListener(listener);
	}

	public void setLeftFunctionView(View btnView, View.OnClickListener listener) {
		if (mTitleBarStyle != TITLE_BAR_TYPE_IOS_TITLE_BAR) {
			throw new IllegalArgumentException("it's only support for ios title bar style ");
		}
		Button home = getHomeBackBtn();
		// Each new view goes directly after the back button in its parent, so with repeated calls
		// the most recent view sits nearest the back button.
		LinearLayout ll = (LinearLayout) home.getParent();
		ll.addView(btnView, ll.indexOfChild(home) + 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		btnView.setOnClickListener(listener);
	}

	public void addCuttomView(View view) {

		// Needs a layout that contains action_bar_custom_content_ll, which the custom and tab
		// layouts are looked up for; the view gets a left margin of the offset dimension.
		LinearLayout contentll = (LinearLayout) getSupportActionBar().getCustomView().findViewById(
				R.id.action_bar_custom_content_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int actionbarMargin = getResources().getDimensionPixelOffset(R.dimen.actionbar_offset_for_center);
		params.setMargins(actionbarMargin, 0, 0, 0);
		contentll.setPadding(0, 0, 0, 0);
		contentll.addView(view, params);

	}

	public void addCustomView(int layout) {
		// Inflated without a parent, so the XML root's layout params are replaced by the
		// MATCH_PARENT params in addCuttomView.
		View view = getLayoutInflater().inflate(layout, null);
		addCuttomView(view);
	}

	public void addTabView(String[] titles) {

		LinearLayout contentll = (LinearLayout) getSupportActionBar().getCustomView().findViewById(
				R.id.action_bar_custom_content_ll);
		int margin = getResources().getDimensionPixelOffset(R.dimen.top_tab_margin);
		// Width 0 and height -1 (MATCH_PARENT) with weight 1 make the container take the parent's
		// remaining width; its right margin adds the offset dimension to the tab margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1,
				1.0f);
		int actionbarMargin = getResources().getDimensionPixelOffset(R.dimen.actionbar_offset_for_center);
		params.setMargins(margin, margin, margin + actionbarMargin, margin);
		contentll.setPadding(0, 0, 0, 0);
		int length = titles.length;
		// Weight sum equals the tab count and each button has weight 1, so three titles give each
		// tab one third of the width.
		contentll.setWeightSum(length);
		contentll.setLayoutParams(params);
		mTabButtons = new Button[length];
		for (int i = 0; i < length; i++) {
			Button button = new Button(this);

			// The first tab gets the left rounded background and starts selected, the last gets
			// the right one; with a single title only the first branch runs. The initial selection
			// does not call the listener or change mTabIndex.
			if (i == 0) {
				button.setBackgroundResource(R.drawable.top_tab_left_corner_round);
				button.setSelected(true);
			} else if (i == length - 1) {
				button.setBackgroundResource(R.drawable.top_tab_right_corner_round);
			} else {
				button.setBackgroundResource(R.drawable.top_tab_center);
			}
			ColorStateList csl = getResources().getColorStateList(R.color.top_tab_text_selector);
			button.setTextColor(csl);
			// The tag holds the index that onClick reads back.
			button.setTag(i);
			button.setOnClickListener(this);
			LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.text_small));
			button.setText(titles[i]);
			mTabButtons[i] = button;
			contentll.addView(button, btnParams);
		}

	}

	private int mTabIndex = 0;

	public TabClickListener mTabClickListener;

	public interface TabClickListener {
		public void onClickTab(int tabSelectedIndex);
	}

	public void setTabClickListener(TabClickListener tabClickListener) {
		this.mTabClickListener = tabClickListener;
	}

	/**
	 * Clears every button's selection, then selects index i; an index outside the array throws.
	 * mTabIndex changes only when a listener is set, so without one getLocalTabIndex keeps its old
	 * value.
	 */
	public void setTab(int i) {
		if (mTabButtons != null) {
			int length = mTabButtons.length;
			for (int j = 0; j < length; j++) {
				mTabButtons[j].setSelected(false);
			}
			mTabButtons[i].setSelected(true);
			if (this.mTabClickListener != null) {
				mTabIndex = i;
				this.mTabClickListener.onClickTab(i);
			}
		}
	}

	public int getLocalTabIndex() {
		return mTabIndex;
	}

	@Override
	public void onClick(View v) {
		// Views without an Integer tag, or any click outside the tab styles, are ignored.
		if ((mTitleBarStyle == TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW || mTitleBarStyle == TITLE_BAR_TYPE_IOS_TITLE_BAR_WITH_TAB_VIEW_HAS_CUSTOM_FUNC) && v.getTag() instanceof Integer) {
			int i = (Integer) v.getTag();
			setTab(i);
		}

	}

	@Override
	public void setTitle(int titleId) {
		// Writes to the title TextView of the current custom view, then updates the activity title
		// as usual.
		TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title_bar_title_tv);
		textView.setText(titleId);
		super.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title_bar_title_tv);
		boolean isEmpty = TextUtils.isEmpty(title);
		// A null or empty title shows the app name in the bar, while super still receives the
		// original value.
		if (isEmpty) {
			textView.setText(R.string.app_name);
		} else {
			textView.setText(title);
		}
		super.setTitle(title);
	}

	public Button getHomeBackBtn() {
		View view = getSupportActionBar().getCustomView().findViewById(R.id.title_bar_home);
		return (Button) view;
	}

	@Override
	protected void onPause() {
		super.onPause();
		CustomApplication.getInstance().activityPaused();
		// Tells every stored fetcher to exit its tasks early while paused; onResume clears this
		// again.
		this.imageFetcherExitTaskEarly(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes each fetcher's cache and drops the map.
		this.imageFetcherActionOnDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CustomApplication.getInstance().activityResumed();
		this.imageFetcherExitTaskEarly(false);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the closing transition takes the place of the default
		// one.
		overridePendingTransition(mFinishAnimEnter, mFinishAnimExit);
	}

	/**
	 * A left-to-right fling on the view finishes the activity. Returning force as true consumes
	 * every touch on the view; false lets the view handle the touches as well.
	 */
	public void addGestureBackListener(View view, final boolean force) {
		final GestureDetector gestureDetector = new GestureDetector(this, new FlingGestureListener() {
			@Override
			public void onLeftToRight() {
				finish();
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return force;
			}
		});
	}

	public void addGestureListener(View view, final boolean force, final GestureDetector detector) {
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return force;
			}
		});
	}

	/**
	 * 新建一个 ImageFetcher，以 fundes 为键保存，页面销毁时统一关闭
	 * 
	 * @param fundes
	 * @return imageFetcher
	 */
	public ImageFetcher getNewImageFetcher(String fundes) {

		// Passes a dimension resource id, not pixels; the two-argument overload converts it.
		int imageSise = R.dimen.list_item_image_size;
		return this.getNewImageFetcher(fundes, imageSise);

	}

	/**
	 * 页面只需要一个 ImageFetcher 时可以用这个创建
	 * 
	 * @return imageFetcher
	 */
	public ImageFetcher getNewImageFetcher() {

		int imageSise = R.dimen.list_item_image_size;
		// Uses the fixed key "loader", so a second call replaces the earlier map entry, and only
		// fetchers still in the map are closed in onDestroy.
		return this.getNewImageFetcher("loader", imageSise);

	}

	public ImageFetcher getNewImageFetcher(int imageSise) {

		return this.getNewImageFetcher("loader", imageSise);

	}

	/**
	 * Takes a pixel size directly instead of a resource id, and stores the fetcher under "loader".
	 */
	public ImageFetcher getNewImageFetcherOnSize(int imageSise) {

		ImageFetcher imageFetcher = new ImageFetcher(this, imageSise);
		String cachePath = ".thumbnail/";
		imageFetcher.addImageCache(this, cachePath);
		if (mMap_ImageFetcher == null) {
			mMap_ImageFetcher = new HashMap<String, ImageFetcher>();
		}
		mMap_ImageFetcher.put("loader", imageFetcher);
		return imageFetcher;

	}

	public ImageFetcher getNewImageFetcher(String fundesc, int sizeId) {

		// sizeId is a dimension resource id turned into pixels; each fetcher gets a cache under
		// ".thumbnail/". A repeated key replaces the previous fetcher in the map.
		ImageFetcher imagefetcher = new ImageFetcher(this, getResources().getDimensionPixelSize(sizeId));
		String cachePath = ".thumbnail/";
		imagefetcher.addImageCache(this, cachePath);
		if (mMap_ImageFetcher == null) {
			mMap_ImageFetcher = new HashMap<String, ImageFetcher>();
		}
		mMap_ImageFetcher.put(fundesc, imagefetcher);
		return imagefetcher;

	}

	private void imageFetcherActionOnDestroy() {
		if (mMap_ImageFetcher != null) {
			// Removing through the iterator avoids ConcurrentModificationException while the map
			// is emptied.
			Iterator<Map.Entry<String, ImageFetcher>> iter = mMap_ImageFetcher.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, ImageFetcher> entry = iter.next();
				ImageFetcher imageFetcher = entry.getValue();
				imageFetcher.closeCache();
				iter.remove();
			}
			mMap_ImageFetcher = null;
		}
	}

	private void imageFetcherExitTaskEarly(boolean isExit) {
		if (mMap_ImageFetcher != null) {
			Iterator<Map.Entry<String, ImageFetcher>> iter = mMap_ImageFetcher.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, ImageFetcher> entry = iter.next();
				ImageFetcher imageFetcher = entry.getValue();
				imageFetcher.setExitTasksEarly(isExit);
			}
		}
	}

	/**
	 * Adds a text button to the plain layout's function area and returns it without a listener,
	 * which the caller must attach; the WithFunc variant below targets the function layout's
	 * container instead.
	 */
	protected Button createActionbarRightTextButton(int resId) {
		LinearLayout ll = (LinearLayout) getSupportActionBar().getCustomView().findViewById(R.id.title_bar_function);
		Button btnView = (Button) getLayoutInflater().inflate(R.layout.function_layout_func_btn, null);
		btnView.setText(resId);
		ll.addView(btnView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return btnView;
	}

	protected Button createActionbarWithFuncRightTextButton(int resId) {
		LinearLayout ll = (LinearLayout) getSupportActionBar().getCustomView().findViewById(
				R.id.actionbar_bar_function_ll);
		Button btnView = (Button) getLayoutInflater().inflate(R.layout.function_layout_func_btn, null);
		btnView.setText(resId);
		ll.addView(btnView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return btnView;
	}

	public void enableViewTransmit(View view) {
		// The secret gesture on the given view opens TransManagerActivity.
		enableSecrectGestureLock(new GestureActionCallback() {

			@Override
			public void onCallBack() {
				Util.startActivity(BaseActionBarActivity.this, TransManagerActivity.class);
			}
		}, view);
	}

	/**
	 * 隐私手势：先从右向左滑，再从左向右滑，然后双击，触发回调
	 */
	public void enableSecrectGestureLock(GestureActionCallback callback, View view) {
		// Touches on the view are always consumed. The fling flags are fields of the activity, not
		// of this listener, so they persist between gestures and across calls.
		addGestureListener(view, true, new GestureDetector(this, new FlingGestureListener() {
			@Override
			public void onRightToLeft() {
				isLeftFlinged = true;
			}

			@Override
			public void onLeftToRight() {
				// A left-to-right fling counts only after a right-to-left fling has set
				// isLeftFlinged.
				if (isLeftFlinged) {
					isRightFlinged = true;
				} else {
					isLeftFlinged = false;
				}
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The callback runs on a double tap only while isGestureUnlock() returns true.
				if (callback != null && isGestureUnlock()) {
					callback.onCallBack();
				}
				return super.onDoubleTap(e);
			}
		}));
	}

	protected interface GestureActionCallback {
		public void onCallBack();
	}

	private boolean isLeftFlinged;
	private boolean isRightFlinged;

	public boolean isGestureUnlock() {
		return isRightFlinged && isRightFlinged;
	}

	/**
	 * 版本19及以上让状态栏透明或着色，并把 linear_bar 设为状态栏高度用来占位
	 */
	@TargetApi(11)
	public void fullScreen(Activity activity, LinearLayout linear_bar) {
		// Below KitKat nothing changes, and linear_bar keeps its current visibility and height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// From Lollipop on, content is laid out under the status bar and the window draws
				// the status bar background in the given color.
				Window window = activity.getWindow();
				View decorView = window.getDecorView();
				int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.parseColor("#ffffff"));
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				// On KitKat only, the translucent-status flag is set through a local constant on
				// the window attributes.
				final int FLAG_TRANSLUCENT_STATUS = 0x04000000;
				attributes.flags |= FLAG_TRANSLUCENT_STATUS;
				window.setAttributes(attributes);
			}
			// linear_bar becomes a placeholder as tall as the status bar, so the content below it
			// starts under the bar; if the height lookup fails the height becomes 0.
			linear_bar.setVisibility(View.VISIBLE);
			int statusBarHeight = getStatusBarHeight1();
			LinearLayout.LayoutParams statusbar = (LinearLayout.LayoutParams) linear_bar
					.getLayoutParams();
			statusbar.height = statusBarHeight;
			linear_bar.setLayoutParams(statusbar);
		}
	}

	public int getStatusBarHeight1() {// 获取状态栏高度
		int statusHeight = 0;
		try {
			// Reads the internal status_bar_height dimension id by reflection and resolves it to
			// pixels; any failure prints the stack trace and leaves the result at 0.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			Field field = clazz.getField("status_bar_height");
			int temp = Integer.parseInt(field.get(object).toString());
			statusHeight = getResources().getDimensionPixelSize(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

}
