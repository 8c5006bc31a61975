/*
 * Static helpers that show toasts and dialogs for the app and hold a single shared progress
 * dialog. Plain toasts use the application instance as their context. Most dialog methods cast
 * their Context to Activity, so callers must pass an Activity. Cross-thread toasts and app
 * shutdown go through an IMethod set with setIMethod; until it is set, those calls do nothing.
 * Dialogs are built with CustomAlertDialogCreater and shown at once, and their button listeners
 * carry the actions: deleting files, logging out and finishing the Activity.
 */
package com.velvovik.library.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.velvovik.library.Config;
import com.velvovik.library.CustomAlertDialogCreater;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.IMethod;
import com.velvovik.library.R;
import com.velvovik.library.data.VersionData;

import java.io.File;

/**
 * Dialog+Toast相关静态方法
 */
public class UtilDialog {
    /**
     * Only one loading dialog is tracked at a time; showDialogLoading dismisses the previous one
     * before replacing this reference.
     */
    public static ProgressDialog loadingDialog = null;
    /**
     * Stays null until setIMethod is called; every use checks for null and silently skips the
     * call.
     */
    private static IMethod mIMethod;

    public static void setIMethod(IMethod method){
        mIMethod = method;
    }


    /**
     * Uses the application instance rather than an Activity, so it works even when no Activity is
     * at hand.
     */
    public static void showNormalToast(String text) {
        Toast.makeText(CustomApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalToast(int resId) {
        Toast.makeText(CustomApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showCrossThreadToast(String string){
        if(mIMethod != null){
            mIMethod.showCrossThreadToast(string);
        }
    }

    public static void showCrossThreadToast(int resId){
        if(mIMethod != null){
            mIMethod.showCrossThreadToast(resId);
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the positive button. That button
     * finishes the Activity and then asks IMethod, if set, to kill the application.
     */
    public static void showDialogNoSdcard(final Context context) {
        final CustomAlertDialogCreater dlgCreater = CustomAlertDialogCreater.build(context);
        dlgCreater.setMessage(context.getString(R.string.tip_start_no_sdcard)).setTitle(
                context.getString(R.string.app_name)).setCancelAble(false);
        dlgCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                ((Activity) context).finish();
                if(mIMethod != null){
                    mIMethod.killApplicationByPackageName(context);
                }
            }
        });
        Dialog dialog = dlgCreater.create();
        dialog.show();
    }

    public static void showNetDisconnectDialog() {
        UtilDialog.showNormalToast(R.string.tip_net_is_not_available);
    }

    /**
     * Both buttons log out and finish the Activity. The positive button first deletes everything
     * under Config.getRootPath() and passes true to logOut; the negative button keeps the files
     * and passes false.
     */
    public static void showDeleteLocalFileDialog(final Context context) {
        CustomAlertDialogCreater dlgCreater = CustomAlertDialogCreater.build(context);
        dlgCreater.setMessage(context.getString(R.string.tip_delete_local_file)).setTitle(
                context.getString(R.string.release)).setCancelAble(false);
        dlgCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                Util.deleteFile(Config.getRootPath());
                Util.logOut(context, true);
                ((Activity) context).finish();
            }
        });
        dlgCreater.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                Util.logOut(context, false);
                ((Activity) context).finish();
            }
        });
        Dialog dialog = dlgCreater.create();
        dialog.show();
    }

    public static void showDialogClearCache(final Context context) {
        // All three paths are computed when the dialog is built, not when the button is pressed.
        final String fileCachePath = Config.getRootPath() + File.separator + "file" + File.separator;
        final String fileThumbNailPath = UtilOffline.getCachePath() + ".thumbnail/";
        final String fileTempCachePath = UtilOffline.getCacheTempPath();
        final CustomAlertDialogCreater dlgCreater = CustomAlertDialogCreater.build(context);
        dlgCreater.setTitle(context.getString(R.string.clear_cache)).setMessage(
                context.getString(R.string.tip_clear_local_cache)).setCancelAble(false);
        dlgCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                Util.deleteFile(fileCachePath);
                Util.deleteFile(fileThumbNailPath);
                Util.deleteFile(fileTempCachePath);
                UtilDialog.showNormalToast(String.format(context.getString(R.string.action_succuss),
                        context.getString(R.string.clear_cache)));
            }
        });
        dlgCreater.setOnNegativeListener(null);
        Dialog dialog = dlgCreater.create();
        dialog.show();

    }

    /**
     * Does nothing if the context is null or the Activity is finishing; in that case the shared
     * reference is kept. The reference is also kept when the dialog exists but is not showing.
     */
    public static void dismissLoadingDialog(Context context) {
        if (context == null || ((Activity) context).isFinishing())
            return;
        if (UtilDialog.loadingDialog != null && UtilDialog.loadingDialog.isShowing()) {
            UtilDialog.loadingDialog.dismiss();
            UtilDialog.loadingDialog = null;
        }
    }

    public static void showTopToast(Context context, String content) {
        Toast toat = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        // Centred horizontally and shifted by -300 on the y axis from the default toast position.
        toat.setGravity(Gravity.CENTER_HORIZONTAL, 0, -300);
        toat.show();
    }

    public static void showTopToast(Context context, int contentId) {
        Toast toat = Toast.makeText(context, contentId, Toast.LENGTH_SHORT);
        toat.setGravity(Gravity.CENTER_HORIZONTAL, 0, -300);
        toat.show();
    }

    public static void showDialogLoading(Context context, String message,
                                         DialogInterface.OnKeyListener onKeyListener, boolean canCancel) {

        // Dismisses any dialog still showing first, so it is not left on screen once the reference
        // is overwritten.
        dismissLoadingDialog(context);
        UtilDialog.loadingDialog = new ProgressDialog(context);
        UtilDialog.loadingDialog.setMessage(message);
        UtilDialog.loadingDialog.setOnKeyListener(onKeyListener);
        UtilDialog.loadingDialog.setIndeterminate(true);
        UtilDialog.loadingDialog.setCancelable(canCancel);
        // The dialog is created and stored even when the Activity is finishing, but it is shown
        // only when the Activity is not.
        if (!((Activity) context).isFinishing()) {
            UtilDialog.loadingDialog.show();
        }
    }

    /**
     * Acts as a confirmation step only: the positive button opens showDeleteLocalFileDialog, which
     * holds the actual logout choices.
     */
    public static void showLogoutDialog(final Context context) {
        CustomAlertDialogCreater dlgCreater = CustomAlertDialogCreater.build(context);
        dlgCreater.setMessage(context.getString(R.string.tip_release)).setTitle(
                context.getString(R.string.release));
        dlgCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {

            @Override
            public void onClick(Dialog dialog) {
                UtilDialog.showDeleteLocalFileDialog(context);
            }
        });
        dlgCreater.setOnNegativeListener(null);
        Dialog dialog = dlgCreater.create();
        dialog.show();

    }

    public static void showCanUpdateDialog(Context context,
                                           CustomAlertDialogCreater.DialogBtnListner btnListener, VersionData versionData) {

        // With null version data, no dialog is shown.
        if (versionData == null)
            return;
        CustomAlertDialogCreater dlgCreater = CustomAlertDialogCreater.build(context);
        String updateTitle = context.getString(R.string.app_name);
        dlgCreater.setTitle(updateTitle)
                .setMessage(
                        String.format(context.getString(R.string.tip_find_new_version),
                                versionData.getVersion())).setCancelAble(false);
        dlgCreater.setOnPositiveListener(btnListener);
        dlgCreater.setOnNegativeListener(null);
        // Any exception from creating or showing the dialog is swallowed, so the caller gets no
        // sign that the update prompt failed.
        try {
            Dialog dialog = dlgCreater.create();
            dialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * Shows the version-log text at font size 14 in a scrollable message, with no action attached
     * to the positive button.
     */
    public static void showDebugLog(Context context) {
        CustomAlertDialogCreater dlgCreater = CustomAlertDialogCreater.build(context);
        String updateTitle = context.getString(R.string.new_version_log);
        dlgCreater.setTitle(updateTitle).
                setMessage(
                        context.getString(R.string.new_version_log_desc)).setMessagefontSize(14)
                .setMessageScrollable(true);
        dlgCreater.setOnPositiveListener(null);
        Dialog dialog = dlgCreater.create();
        dialog.show();
    }
}
