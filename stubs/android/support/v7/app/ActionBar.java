// Stand-in for appcompat-v7's ActionBar (not served): hands every call on to the platform
// android.app.ActionBar it wraps.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Passes each call to the wrapped platform android.app.ActionBar, unlike appcompat, which supplies
 * its own bar implementation.
 */
public class ActionBar {

	final android.app.ActionBar mBar;

	ActionBar(android.app.ActionBar bar) {
		mBar = bar;
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		mBar.setDisplayShowHomeEnabled(showHome);
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		mBar.setDisplayShowTitleEnabled(showTitle);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		mBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setBackgroundDrawable(Drawable d) {
		mBar.setBackgroundDrawable(d);
	}

	public void setCustomView(int resId) {
		mBar.setCustomView(resId);
	}

	public View getCustomView() {
		return mBar.getCustomView();
	}

	public void show() {
		mBar.show();
	}

	public void hide() {
		mBar.hide();
	}
}
