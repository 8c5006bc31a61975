/*
 * Toggles only the light-status-bar flag on the window's decor view, keeping the other system UI
 * flags as they were. Below API 23 it does nothing.
 */
package com.ixnezo.shoushua.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class NoticeUtils {

    /**
     * 状态栏文字和图标：dark 为深色（用于浅色状态栏），否则为浅色
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
