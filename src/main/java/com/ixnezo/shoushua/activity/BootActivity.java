/*
 * Splash screen that decides where the app goes at launch. onCreate starts JPush and sets up the
 * transparent status bar. It then reads isFirstRun from the "share" preferences, records the start
 * time and calls checkSdcard. With storage mounted, a first run opens the guide after 500 ms.
 * Otherwise, an existing account of the given type triggers a sign-in with the stored phone number
 * and password; with no account, the login screen opens. A successful sign-in reaches
 * onReceivedData, which opens MainActivity no sooner than stayTime after start; any other result
 * goes to HandBrushUtil.signOut.
 */
package com.ixnezo.shoushua.activity;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class BootActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    /**
     * Start time taken in onCreate and compared with stayTime, so the splash stays visible at
     * least 2000 ms before MainActivity opens.
     */
    private long mStartTime;
    private final long stayTime = 2000;
    private boolean isFirstRun = true;
    private SharedPreferences.Editor editor;
    @InjectView(R.id.login_btn)
    Button loginBtn;
    private LinearLayout prent_ll;//状态栏透明调节

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot_layout);
        ButterKnife.inject(this);
        JPushInterface.setDebugMode(true);     //设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        SharedPreferences sp = getSharedPreferences("share", Context.MODE_PRIVATE);
        // The default is true when the key is absent, so a fresh install counts as a first run.
        isFirstRun = sp.getBoolean("isFirstRun", true);
        // The editor is kept in a field because the flag is only written later, from the delayed
        // runnable in checkAppFirstLogin.
        editor = sp.edit();
        mStartTime = System.currentTimeMillis();
        checkSdcard();
    }

    /**
     * 检查sdcard是否有效
     */
    private void checkSdcard() {
        // Only a mounted external storage lets the checks go on. Any other state shows the
        // no-sdcard dialog, and the activity stays open.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            if (!checkAppFirstLogin()) {
                checkBindingAccount();
            }
        } else {
            UtilDialog.showDialogNoSdcard(this);
        }
    }

    private boolean checkAppFirstLogin() {
        if (isFirstRun) {
            Log.d("debug", "第一次运行");
        } else {
            Log.d("debug", "不是第一次运行");
        }
        // Returns the flag as read in onCreate. true makes checkSdcard skip checkBindingAccount,
        // because the guide will open instead.
        boolean isStartActivity = isFirstRun;
        if (isFirstRun) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // commit writes synchronously, and only once the guide is actually started.
                    // The next launch then reads false and goes through the account check.
                    editor.putBoolean("isFirstRun", false);
                    editor.commit();
                    Util.startActivity(BootActivity.this, GuideActivity.class);
                    finish();
                }
            }, 500);
        }
        return isStartActivity;
    }

    private void checkBindingAccount() {
        AccountManager am = AccountManager.get(this);
        // Any account of this type counts as bound. The sign-in result returns to onReceivedData,
        // because this activity is the listener.
        if (am != null && am.getAccountsByType("com.handbrush.yifuguanjia").length > 0) {
            String mPhoneNum = HandBrushUtil.getPhoneNum(this);
            String mPassword = HandBrushUtil.getPassword(this);
            HandBrushHttpEngine.getInstance().SignIn(this, mPhoneNum, mPassword, "5");
        } else {
            Util.startActivity(this, AuthenticatorActivity.class);
            finish();
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Only responses tagged 3 are handled; others are ignored.
        if (apiId == 3) {
            if (object != null) {
                UserData mUserData = (UserData) object;
                // Result code 0 is success. Any non-zero code, or a null object, goes to
                // HandBrushUtil.signOut instead.
                if (mUserData.getResultCode() == 0) {
                    long currnetTimme = System.currentTimeMillis();
                    long tempTime = currnetTimme - mStartTime;
                    // Example: a response after 700 ms posts MainActivity with a delay of 2000 −
                    // 700 = 1300 ms. A response after 2500 ms opens it at once.
                    if (tempTime < stayTime) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(BootActivity.this, MainActivity.class);
                                BootActivity.this.startActivity(intent);
                                BootActivity.this.finish();
                            }
                        }, stayTime - tempTime);
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        this.startActivity(intent);
                        this.finish();
                    }
                } else {
                    HandBrushUtil.signOut(this);
                    return;
                }
            } else {
                HandBrushUtil.signOut(this);
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Opens the login screen and closes the splash, the same as the no-account path in
     * checkBindingAccount.
     */
    private void logIn() {
        Util.startActivity(this, AuthenticatorActivity.class);
        finish();
    }
}
