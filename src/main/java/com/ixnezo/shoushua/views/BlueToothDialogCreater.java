/*
 * Builds a list dialog of device names without showing it. The listener gets the tapped row's
 * index, which matches the deviceNames array, and Cancel just closes the dialog.
 */
package com.ixnezo.shoushua.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 蓝牙刷卡器选择框：列出搜到的设备名，点选后回调下标
 */
public class BlueToothDialogCreater {

    public static Dialog create(Context context, String[] deviceNames, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("请选择蓝牙刷卡器")
                .setItems(deviceNames, listener)
                .setNegativeButton("取消", null)
                .create();
    }
}
