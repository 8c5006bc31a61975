/*
 * Lets a signed-in user change their password. The screen collects the old password, the new
 * password and a confirmation, and checks them locally. It then sends a change request through the
 * shared HandBrushHttpEngine singleton, passing itself as the DataListener. The reply comes back
 * in onReceivedData, which closes the screen on success. The user data fetched in init supplies
 * the account number sent with the request.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ModifyPasswordActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    /**
     * Taken from the engine in init; its account number is sent with every change request, so
     * submitting relies on it being set.
     */
    private UserData userData;
    private ImageView return_btn;
    private Button mBtn_ModifyPass;
    private EditText mET_OldPass;
    private EditText mET_NewPass;
    private EditText mET_ConfirmPass;
    private LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);
        init();
    }

    private void init() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true,this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mET_OldPass = (EditText) findViewById(R.id.old_pass_edit);
        mET_NewPass = (EditText) findViewById(R.id.new_pass_edit);
        mET_ConfirmPass = (EditText) findViewById(R.id.confirm_pass_edit);
        mBtn_ModifyPass = (Button) findViewById(R.id.submit_btn);
        mBtn_ModifyPass.setOnClickListener(this);
        userData = HandBrushHttpEngine.getInstance().getUserData();

        // The account check runs after all listeners are wired; finish() only schedules the close,
        // so init still runs to its end when the check fails.
        if (!HandBrushUtil.checkAccountSign(this,userData)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_btn:
                modifyPassword();
                break;
        }
    }

    /**
     * 调用修改密码 接口
     */
    private void modifyPassword() {

        // Every space is removed, not just leading and trailing ones, so " a b " is checked and
        // sent as "ab"; the other two fields are treated the same way.
        String oldPass = mET_OldPass.getText().toString().replace(" ", "");
        // Checks run in order: old, new, confirm, then match. Only the first failure is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(oldPass)) {
            UtilDialog.showNormalToast("原密码不可为空！！！");
        } else {
            String newPass = mET_NewPass.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(newPass)) {
                UtilDialog.showNormalToast("新密码不可为空！！！");
            } else {
                String confirmPass = mET_ConfirmPass.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(confirmPass)) {
                    UtilDialog.showNormalToast("确认密码不可为空！！！");
                } else {
                    if (!newPass.equals(confirmPass)) {
                        UtilDialog.showNormalToast("两次密码输入不一致！！！");
                    } else {
                        HandBrushHttpEngine.getInstance().modifyPassword(this, userData.getSaruNum(), oldPass, newPass, "5");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestStart(int action) {

    }

    @Override
    public void onRequestEnd(int action) {
    }

    @Override
    public void onReceivedData(int action, Object data, int errorType) {
        // A network error (errorType 1) is handled before the action is looked at, so it shows the
        // disconnect dialog for any request; otherwise only action 10 is handled and other actions
        // are ignored.
        if (errorType == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (action == 10) {
            if (data==null) {
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
            } else {
                // A non-null reply is cast to UserData. Result code 0 shows success and closes the
                // screen; any other code shows the server's message and keeps the screen open for
                // another try.
                UserData data0= (UserData) data;
                int resultCode = data0.getResultCode();
                if (resultCode==0) {
                    UtilDialog.showNormalToast("修改密码成功！");
                    finish();
                } else {
                    UtilDialog.showNormalToast(data0.getErrorMsg());
                }
            }
        }
    }

}
