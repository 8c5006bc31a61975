package com.velvovik.library;

import android.content.Context;

/**
 * 宿主应用提供给库的回调（由 UtilDialog.setIMethod / NetStatusReceiver.setIMethod 注入）
 */
public interface IMethod {

    /** 在任意线程弹出 Toast */
    void showCrossThreadToast(String text);

    /**
     * Same as the String form, but takes a string resource id.
     */
    void showCrossThreadToast(int resId);

    /** 结束应用 */
    void killApplicationByPackageName(Context context);

    /** 网络恢复后继续同步 */
    void syncResume(Context context);

    /** 网络变化后重新登录聊天 */
    void chatReLogin(Context context);
}
