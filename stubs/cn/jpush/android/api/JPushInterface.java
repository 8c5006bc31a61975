// Stand-in for the JPush SDK's JPushInterface (not served): push is not rebuilt, so init only notes the
// application context and the debug flag decides whether that is logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static boolean sDebug;
	private static Context sContext;

	public static void setDebugMode(boolean debug) {
		sDebug = debug;
	}

	public static void init(Context context) {
		sContext = context.getApplicationContext();
		if (sDebug) {
			Log.d("JPush", "init " + sContext.getPackageName() + ": push is not available in this build");
		}
	}
}
