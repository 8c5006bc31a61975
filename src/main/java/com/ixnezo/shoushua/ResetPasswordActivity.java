/*
 * Collects a new password twice for the phone number passed in the launching intent's "phone_num"
 * extra, checks both entries, and sends a reset request through the HandBrushHttpEngine singleton.
 * The engine reports back through the DataListener callbacks with apiId 16. On start they show a
 * blocking loading dialog and on end they dismiss it. When data arrives, result code 0 closes the
 * screen; any other result leaves it open with the server message shown.
 */
package com.ixnezo.shoushua;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.ResponseResult;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.xiumin.shoushua.R;

public class ResetPasswordActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private Intent intent;
    private String mPhoneNum;
    private EditText mET_Password;
    private EditText mET_ConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        getSupportActionBar().show();
        setTitle("重置密码");
        intent=getIntent();
        // Without the extra, mPhoneNum stays null and every submit stops at the empty-phone check.
        if (intent.hasExtra("phone_num")){
            mPhoneNum=intent.getStringExtra("phone_num");
        }
        mET_Password=(EditText)findViewById(R.id.password_edit);
        mET_ConfirmPassword=(EditText)findViewById(R.id.confirm_password_edit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.finish_btn:
                if (TextUtils.isEmpty(mPhoneNum)){
                    UtilDialog.showTopToast(this,"手机号不可为空！");
                    return;
                }
                //获取密码
                String pass=mET_Password.getText().toString().replace(" ","");
                if (TextUtils.isEmpty(pass)){
                    UtilDialog.showTopToast(this,"密码不可为空！");
                    return;
                }
                //获取确认密码
                String confirmPass=mET_ConfirmPassword.getText().toString().replace(" ","");
                if (TextUtils.isEmpty(confirmPass)){
                    UtilDialog.showTopToast(this,"确认密码不可为空！");
                    return;
                }else if (!pass.equals(confirmPass)){
                    UtilDialog.showTopToast(this,"两次密码输入不一致,请重新输入！");
                    mET_Password.setText("");
                    mET_ConfirmPassword.setText("");
                    return;
                }
                //发送请求
                HandBrushHttpEngine.getInstance().resetPass(this,mPhoneNum,pass,confirmPass,"");
                break;
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Callbacks for any other apiId are ignored by this screen.
        if (apiId==16){
            if (object!=null){
                ResponseResult result=(ResponseResult)object;
                UtilDialog.showTopToast(this,result.getMessage());
                // Any nonzero code keeps the activity open, with the server message already shown
                // above.
                if (result.getResultCode()==0){
                    UtilDialog.dismissLoadingDialog(this);
                    finish();
                }
            }else {
                // A null result object is treated as a failed server connection.
                UtilDialog.showTopToast(this,com.velvovik.library.R.string.tip_connect_server_failed);
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        if (apiId==16){
            UtilDialog.showDialogLoading(this, "正在重置密码", null, false);
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        if (apiId==16){
            UtilDialog.dismissLoadingDialog(this);
        }
    }
}
