// Stand-in for appcompat-v7's ActionBarActivity (not served): a plain android.app.Activity whose
// getSupportActionBar() wraps the platform ActionBar (null when the theme has none).
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	private ActionBar mSupportActionBar;

	public ActionBar getSupportActionBar() {
		android.app.ActionBar bar = getActionBar();
		if (bar == null) {
			return null;
		}
		if (mSupportActionBar == null || mSupportActionBar.mBar != bar) {
			mSupportActionBar = new ActionBar(bar);
		}
		return mSupportActionBar;
	}
}
