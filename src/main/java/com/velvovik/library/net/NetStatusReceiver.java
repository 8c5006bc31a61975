/*
 * Reacts to connectivity broadcasts by pausing or resuming sync, re-logging chat and showing
 * toasts to the user. A static IMethod, set through setIMethod and shared by every receiver
 * instance, is the callback for resume and re-login; while it is null those steps are skipped.
 */
package com.velvovik.library.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.IMethod;
import com.velvovik.library.R;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;

/**
 * 网络变化监听接收器
 */
public class NetStatusReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = "NetStatusReceiver";
    private static IMethod mIMethod;

    public static void setIMethod(IMethod iMethod) {
        mIMethod = iMethod;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugFlag.logInfo(LOG_TAG, "net stat change");
        // Any action other than CONNECTIVITY_ACTION returns before any network check.
        if (!intent.getAction().equals(
                ConnectivityManager.CONNECTIVITY_ACTION)) {
            // is not CONNECTIVITY_ACTION do nothing
            return;
        }
        boolean isConnection = Util.isNetworkAvailableEx();

        if (isConnection) {
            if (Config.getSyncStatus(context)) {
                // With sync enabled, being on a non-Wi-Fi network with the SyncWifi option checked
                // pauses a running sync; in every other case the callback resumes sync.
                if (!Util.isNetworkWifi(context) && Config.getSyncMountCheck(context, "SyncWifi")) {
                    if (CustomApplication.getInstance().getSyncStatus()) {
                        CustomApplication.getInstance().pauseSyncManager();
                    }
                } else if (null != mIMethod) {
                    mIMethod.syncResume(context);
                }
            }

            //网络在使用过程中改变
            if (CustomApplication.getInstance().isActivityVisible() && !Util.isNetworkWifi(context)) {
                UtilDialog.showNormalToast(R.string.tip_net_is_2g_or_3g_net);
            }

            if (null != mIMethod) {
                mIMethod.chatReLogin(context);
            }

        } else {
            if (CustomApplication.getInstance().isActivityVisible()) {
                UtilDialog.showNormalToast(R.string.tip_net_is_not_available);
            }
        }

    }
}
