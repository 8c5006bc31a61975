/*
 * Lazily created singleton over one private SharedPreferences file. Values are strings, writes are
 * synchronous, and a missing key reads as an empty string.
 */
package com.ixnezo.shoushua.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private Context appContext;
    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences("shoushua_config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // Rebuilt when a context from a different application context arrives. Only the
        // application context is kept, so no Activity is held.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void putValue(String key, String value) {
        // commit() blocks the calling thread until the write is stored.
        sp.edit().putString(key, value).commit();
    }

    public String getStringValue(String key) {
        return sp.getString(key, "");
    }
}
