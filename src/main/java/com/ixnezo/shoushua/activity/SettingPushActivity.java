/*
 * Shows and toggles the signed-in user's push-notification setting. On creation it asks
 * HandBrushHttpEngine for the current state using the user's SaruNum, and the button sends a
 * toggle request with the same number. Both replies arrive in onReceivedData, which relabels the
 * button from the state reply and closes the screen after a successful toggle.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class SettingPushActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private UserData userData;
    private Button push_btn;
    private LinearLayout prent_ll;
    private ImageView return_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push);
        initView();

        userData = HandBrushHttpEngine.getInstance().getUserData();
        // An invalid account closes the screen before push_btn is bound or any request is sent.
        if (!HandBrushUtil.checkAccountSign(SettingPushActivity.this, userData)) {
            finish();
            return;
        }
        push_btn = (Button) findViewById(R.id.push_btn);
        push_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field userData that was checked above.
                HandBrushHttpEngine.getInstance().push_on_off(SettingPushActivity.this, userData.getSaruNum());
            }
        });

        HandBrushHttpEngine.getInstance().push_state(this, userData.getSaruNum());
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }
        // For the state reply, "0" gives the button the enable label and any other string the
        // disable label; a null reply leaves the label unchanged.
        if (apiId == 76) {
            if (object != null) {
                if (((String) object).equals("0")) {
                    push_btn.setText("开 启");
                } else {
                    push_btn.setText("关 闭");
                }
            }
        } else if (apiId == 77) {
            if (object != null) {
                // This local variable shadows the field and holds only the toggle reply.
                UserData userData = (UserData) object;
                // A non-zero result code gets no message, and the screen stays open.
                if (userData.getResultCode() == 0) {
                    UtilDialog.showTopToast(SettingPushActivity.this, "设置成功");
                    finish();
                }
            } else {
                UtilDialog.showNormalToast("连接服务器失败！");
            }
        }

    }

    /**
     * No loading indicator is shown for either request.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }


    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);

        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
