// Stand-in for the maker's logger cn.zy.log.ZYLog (not served): writes through android.util.Log.
package cn.zy.log;

import android.util.Log;

public class ZYLog {

	private static final String TAG = "ZYLog";

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, String.valueOf(msg), tr);
	}
}
