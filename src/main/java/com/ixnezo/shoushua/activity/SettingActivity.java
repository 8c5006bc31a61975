/*
 * Settings screen that routes taps on its rows to other screens, short toasts or sign-out. Every
 * clickable row, the sign-out button and the return arrow share the single onClick switch.
 * onReceivedData handles a version-check reply by comparing the server build number with the
 * installed version code. The request start and end callbacks show and hide a loading dialog
 * around any request. The update row's click itself only shows a toast.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.AndroidVersion;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

public class SettingActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {
    private LinearLayout setting_cache_ll;
    private LinearLayout myinfo;
    private LinearLayout update;
    private LinearLayout managerPass;
    private LinearLayout about;
    private LinearLayout setting_push_ll;
    /**
     * Package-private, unlike the other views; wired to sign-out in init.
     */
    Button goOut;
    private LinearLayout prent_ll;
    private ImageView return_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        init();

    }

    /**
     * Binds each settings row to this activity's onClick. A row missing from the layout would make
     * findViewById return null, and the setOnClickListener call would then throw.
     */
    private void init() {
        setting_cache_ll = (LinearLayout) findViewById(R.id.setting_cache_ll);
        update = (LinearLayout) findViewById(R.id.check_updata_ll);
        managerPass = (LinearLayout) findViewById(R.id.modify_password_ll);
        about = (LinearLayout) findViewById(R.id.about_us_ll);
        goOut = (Button) findViewById(R.id.sign_out_btn);
        myinfo = (LinearLayout) findViewById(R.id.setting_myinfo_ll);
        setting_push_ll= (LinearLayout) findViewById(R.id.setting_push_ll);

        setting_cache_ll.setOnClickListener(this);
        myinfo.setOnClickListener(this);
        update.setOnClickListener(this);
        managerPass.setOnClickListener(this);
        about.setOnClickListener(this);
        goOut.setOnClickListener(this);
        setting_push_ll.setOnClickListener(this);

    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 means a network failure: show the disconnect dialog and stop.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }
        // apiId 9 carries an AndroidVersion; a null object means the server could not be reached.
        if (apiId == 9) {
            if (object != null) {
                AndroidVersion androidVersion = (AndroidVersion) object;
                // A non-zero result code shows the server's message instead of comparing versions.
                if (androidVersion.getResultCode() == 0) {
                    Log.e("hand_brush", androidVersion.toString());
                    Log.e("hand_brush", "version_code" + Util.getVersionCode(this));
                    // The comparison is strictly greater. With server build 12 and installed
                    // version code 11 the update dialog opens, while 11 against 11 shows the
                    // up-to-date toast.
                    if (androidVersion.getBuild() > Util.getVersionCode(this)) {
                        Utils.showVersionUpdateDialog(this, androidVersion);
                    } else {
                        UtilDialog.showNormalToast("当前版本以为最新版本！");
                    }
                } else {
                    UtilDialog.showNormalToast(androidVersion.getMessage());
                }
            } else {
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
            }

        }

    }

    @Override
    public void onRequestStart(int apiId) {
        // Shown at the start of any request this activity issues and dismissed in onRequestEnd.
        UtilDialog.showDialogLoading(this, "正在检查更新...", null, true);
    }

    @Override
    public void onRequestEnd(int apiId) {
        UtilDialog.dismissLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.modify_password_ll:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.setting_myinfo_ll:
                startActivity(new Intent(this, MyInfoActivity.class));
                break;
            case R.id.check_updata_ll:
                // Shows the up-to-date toast without contacting the server.
                UtilDialog.showNormalToast("当前已是最新版本！");
                break;
            case R.id.about_us_ll:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_push_ll:
                startActivity(new Intent(this,SettingPushActivity.class));
                break;
            case R.id.setting_cache_ll:
                // Shows a success toast without clearing anything in this method.
                UtilDialog.showNormalToast("清除成功");
                break;

            case R.id.sign_out_btn:
                // Sign-out is handed to HandBrushUtil with this activity as context.
                HandBrushUtil.signOut(SettingActivity.this);
                break;
        }
    }

    /**
     * Makes the root layout full-screen, sets the status bar text colour through NoticeUtils, and
     * routes the return arrow through onClick.
     */
    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);

        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);
    }
}
