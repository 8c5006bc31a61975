/*
 * Builds an AlertDialog from values collected through chained setters: build starts an instance,
 * and each setter stores one value and returns this. create then lays out the optional message
 * followed by the added views in a vertical layout, and can wrap that layout in a ScrollView. It
 * always adds a positive button. It adds a negative one only after setNegativeText or
 * setOnNegativeListener. Both listeners are adapted through wrap.
 */
package com.velvovik.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 链式创建提示对话框：标题、内容或自定义视图、确定/取消按钮
 */
public class CustomAlertDialogCreater {

    public interface DialogBtnListner {
        void onClick(Dialog dialog);
    }

    private final Context mContext;
    private String mTitle;
    private String mMessage;
    /**
     * Zero or less keeps the TextView's default size; a positive value is passed to
     * setTextSize(float), which reads it as sp.
     */
    private int mMessageFontSize;
    private boolean mMessageScrollable;
    private boolean mCancelable = true;
    private final ArrayList<View> mViews = new ArrayList<View>();
    private String mPositiveText = "确定";
    private String mNegativeText = "取消";
    private DialogBtnListner mPositiveListener;
    private DialogBtnListner mNegativeListener;
    /**
     * Set by either negative setter, so setting only a listener shows the button with its default
     * text.
     */
    private boolean mHasNegative;

    private CustomAlertDialogCreater(Context context) {
        mContext = context;
    }

    public static CustomAlertDialogCreater build(Context context) {
        return new CustomAlertDialogCreater(context);
    }

    public CustomAlertDialogCreater setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomAlertDialogCreater setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CustomAlertDialogCreater setMessagefontSize(int sp) {
        mMessageFontSize = sp;
        return this;
    }

    public CustomAlertDialogCreater setMessageScrollable(boolean scrollable) {
        mMessageScrollable = scrollable;
        return this;
    }

    public CustomAlertDialogCreater setCancelAble(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    /** 在内容区依次加入自定义视图 */
    public CustomAlertDialogCreater setView(View view) {
        mViews.add(view);
        return this;
    }

    public CustomAlertDialogCreater setPositiveText(String text) {
        mPositiveText = text;
        return this;
    }

    /** 设置后显示取消按钮 */
    public CustomAlertDialogCreater setNegativeText(String text) {
        mNegativeText = text;
        mHasNegative = true;
        return this;
    }

    /** listener 为 null 时按钮只关闭对话框 */
    public CustomAlertDialogCreater setOnPositiveListener(DialogBtnListner listener) {
        mPositiveListener = listener;
        return this;
    }

    /** 设置后显示取消按钮，listener 可为 null */
    public CustomAlertDialogCreater setOnNegativeListener(DialogBtnListner listener) {
        mNegativeListener = listener;
        mHasNegative = true;
        return this;
    }

    private static DialogInterface.OnClickListener wrap(final DialogBtnListner listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The cast holds because an AlertDialog passes itself as the DialogInterface.
                    listener.onClick((Dialog) dialog);
                }
            }
        };
    }

    public Dialog create() {
        // Converts 16dp to pixels, e.g. density 2.0 gives 32px of padding on the left, top and
        // right, and none at the bottom.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);
        if (mMessage != null) {
            TextView messageView = new TextView(mContext);
            messageView.setText(mMessage);
            if (mMessageFontSize > 0) {
                messageView.setTextSize(mMessageFontSize);
            }
            content.addView(messageView);
        }
        // Custom views follow the message, in the order setView received them.
        for (View view : mViews) {
            content.addView(view);
        }
        View body = content;
        // The scroll view wraps the whole body, custom views included, not just the message.
        if (mMessageScrollable) {
            ScrollView scrollView = new ScrollView(mContext);
            scrollView.addView(content);
            body = scrollView;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(mTitle).setView(body)
                .setCancelable(mCancelable).setPositiveButton(mPositiveText, wrap(mPositiveListener));
        if (mHasNegative) {
            builder.setNegativeButton(mNegativeText, wrap(mNegativeListener));
        }
        // The dialog is returned without being shown; the caller must call show.
        return builder.create();
    }
}
