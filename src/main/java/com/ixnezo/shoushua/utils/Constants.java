/*
 * Static values read across the app; the storage path is computed once, when the class first
 * loads, from the external storage root.
 */
package com.ixnezo.shoushua.utils;

import android.os.Environment;

public class Constants {

    /** 屏幕宽高（像素），BrushApplication 启动时设置 */
    public static int displayWidth;
    public static int displayHeight;

    /** 认证照片的保存目录 */
    public static final String FILE_ACCOUNT_AUTH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/HandBrush/account_auth/";
}
