/*
 * Routes Android log output by category: each category method writes to Logcat only when its own
 * fixed flag and Config.LOG_VISIBLE are both true. The flags are compile-time constants, so
 * turning one off reduces that category's calls to no-ops.
 */
package com.velvovik.library.util;

import android.util.Log;

import com.velvovik.library.Config;

public class DebugFlag {
    /**
     * With these values only the net, info and exception categories can log; service, UI and
     * database calls do nothing.
     */
    private static final boolean FLAG_SERVICE = false;
    private static final boolean FLAG_NET = true;
    private static final boolean FLAG_UI = false;
    private static final boolean FLAG_DB = false;
    private static final boolean FLAG_INFO = true;
    private static final boolean FLAG_EXCEPTION = true;

    public static void logService(String tag, String message) {
        if (FLAG_SERVICE) {
            if (Config.LOG_VISIBLE)
                Log.i(tag, message);
        }
    }

    public static void logNet(String tag, String message) {
        if (FLAG_NET) {
            if (Config.LOG_VISIBLE)
                Log.i(tag, message);
        }
    }

    public static void logUI(String tag, String message) {
        if (FLAG_UI) {
            if (Config.LOG_VISIBLE)
                Log.i(tag, message);
        }
    }

    public static void logDB(String tag, String message) {
        if (FLAG_DB) {
            if (Config.LOG_VISIBLE)
                Log.i(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (FLAG_INFO) {
            if (Config.LOG_VISIBLE)
                Log.i(tag, message);
        }
    }

    /**
     * Logs at error level, unlike the other categories, which all log at info level.
     */
    public static void logException(String tag, String message) {
        if (FLAG_EXCEPTION) {
            if (Config.LOG_VISIBLE)
                Log.e(tag, message);
        }
    }

    /**
     * This method and the next ignore the category flags and depend only on Config.LOG_VISIBLE,
     * each logging under its own fixed tag.
     */
    public static void logBugTracer(String message) {

        if (Config.LOG_VISIBLE
                )
            Log.i("sample_Bug_Tracer", message);

    }
    public static void logJHL(String message) {
        if (Config.LOG_VISIBLE
                )
            Log.i("sampleuser", message);
    }
}
