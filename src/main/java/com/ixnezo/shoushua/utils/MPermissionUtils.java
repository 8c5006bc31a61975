/*
 * Runs runtime permission requests through one static slot. requestPermissionsResult finds the
 * missing permissions and calls the listener at once if there are none. Otherwise it stores the
 * listener and request code, then asks the system. The host Activity must forward its
 * onRequestPermissionsResult here; that method matches the code, clears the slot and reports
 * granted only when every result is granted. Only one request can be pending, and a second request
 * replaces the first listener.
 */
package com.ixnezo.shoushua.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * 运行时权限：requestPermissionsResult 申请，Activity 的 onRequestPermissionsResult 转给本类
 */
public class MPermissionUtils {
    /**
     * -1 means no request is pending.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        ArrayList<String> denied = new ArrayList<String>();
        // Below API 23 permissions are granted at install, so the list stays empty and the
        // listener is told they are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        activity.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other code, or arriving when nothing is pending, are ignored.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // The slot is cleared before the callback runs, so the listener may start a new request
        // from inside it, and a repeated result is ignored.
        mOnPermissionListener = null;
        mRequestCode = -1;
        // An empty result array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 权限被拒绝：提示去设置里打开
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens this app's own details page in system settings, where the user can
                        // grant the permissions.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();
    }
}
