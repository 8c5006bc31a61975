/*
 * Registration screen for another sign-up route: the user enters a phone number, requests an SMS
 * code, then submits the phone number, code and a password typed twice. Clicks validate input and
 * fire requests through HandBrushHttpEngine. Replies come back through onRequestStart,
 * onReceivedData and onRequestEnd, keyed by apiId 4 for registration and 14 for the code. After a
 * code is sent, a Timer thread counts down 60 seconds and the main-thread handler updates the
 * button. A successful registration returns the phone number and password to the caller with
 * RESULT_OK.
 */
package com.ixnezo.shoushua.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 其他注册方式的注册页面
 *
 */
public class OtherRegistActivity extends BaseActionBarActivity implements HttpEngine.DataListener, View.OnClickListener {

    private EditText  mET_PhoneNum;
    private EditText  mET_Password;
    private EditText  mET_ConfirmPassword;
    private EditText  mET_AuthCode;
    private CheckBox  mCB_UserProtocol;
    private TextView  mTV_UserProtocol;
    private Button    mBtn_Register;
    private Button    mBtn_ObtainAuthCode;
    /**
     * Bound to the main thread, it applies each timer tick to the code button. At zero it cancels
     * the task and re-enables the button with the resend label.
     */
    private Handler  handler      = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_TICK://验证码倒计时
                    if (seconds == 0) {
                        timerTask.cancel();
                        mBtn_ObtainAuthCode.setEnabled(true);
                        mBtn_ObtainAuthCode.setBackgroundResource(R.color.color_f);
                        mBtn_ObtainAuthCode.setText("重发验证码");
                    } else if (seconds >= 0) {
                        mBtn_ObtainAuthCode.setText("重发验证码(" + seconds + ")");
                    }
                    break;
            }
        }
    };
    private final int     TIME_TICK    = 1;
    private Timer         timer;
    private TimerTask     timerTask;
    private int           seconds;
    /**
     * Set on each register click, even when a later check fails, and read when the registration
     * reply arrives.
     */
    private String        phoneNum;
    private String        authCode;
    private String        password;
    private LinearLayout  prent_ll;
    private ImageView return_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_regist);
        // initView runs first and wires the root layout and back button, which the lookups below
        // don't cover.
        initView();
        mET_PhoneNum = (EditText) findViewById(R.id.phone_num_edit1);
        mET_Password = (EditText) findViewById(R.id.password_edit1);
        mET_ConfirmPassword = (EditText) findViewById(R.id.password_edit2);
        mBtn_Register = (Button) findViewById(R.id.regist_btn1);
        mBtn_Register.setOnClickListener(this);
        mBtn_ObtainAuthCode = (Button) findViewById(R.id.obtian_auth_code_btn);
        mBtn_ObtainAuthCode.setOnClickListener(this);
        mET_AuthCode = (EditText) findViewById(R.id.auth_code_edit1);

    }


    /**
     * Returns true only for 11-digit numbers that start with 1 followed by a digit from 3 to 9.
     * Null or empty input returns false before matches is reached. For example, "13812345678"
     * passes, "12812345678" fails on the second digit, and "1381234567" fails with ten digits.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3,4,5,6,7,8,9,"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles) && telRegex.length() != 11) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.obtian_auth_code_btn://获取验证码
                // This local shadows the field, so requesting a code does not change the number
                // that a later registration returns.
                String phoneNum = mET_PhoneNum.getText().toString().replace(" ", "");
                if (isMobileNO(phoneNum)) {//否则弹出相应提示信息
                    HandBrushHttpEngine.getInstance().obtainAuthCode(this, phoneNum, "0", "5");
                } else {
                    UtilDialog.showNormalToast("请输入正确的手机号码");
                }
                break;

            case R.id.regist_btn1://注册
                // Reuses the local declared in the previous case, which is in scope across the
                // whole switch, and copies it into the field for the reply handler.
                phoneNum = mET_PhoneNum.getText().toString().replace(" ", "");
                this.phoneNum = phoneNum;
                // Checks run in a fixed order (phone format, code, password, confirmation,
                // equality), and the first failure shows one toast and stops. Spaces are stripped
                // from every field, so "ab c" and "abc" count as the same password.
                if (!isMobileNO(phoneNum)) {
                    UtilDialog.showNormalToast("手机号码格式不正确");
                    break;
                }

                String code = mET_AuthCode.getText().toString().replace(" ", "");
                this.authCode = code;
                if (TextUtils.isEmpty(code)) {
                    UtilDialog.showNormalToast("验证码不可为空！");
                    break;
                }


                String password = mET_Password.getText().toString().replace(" ", "");
                this.password = password;
                if (TextUtils.isEmpty(password)) {
                    UtilDialog.showNormalToast("密码不可为空！");
                    break;
                }

                String confirmPassword = mET_ConfirmPassword.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(confirmPassword)) {
                    UtilDialog.showNormalToast("确认密码不可为空！");
                    break;
                }

                if (!password.equals(confirmPassword)) {
                    UtilDialog.showNormalToast("两次密码输入不一致！");
                    break;
                }

                // Reached only after every check above passes.
                HandBrushHttpEngine.getInstance().regist(this, phoneNum, password, HandBrushUtil.getPhoneNum(this), code, "5");
                break;
        }

    }


    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            // onRequestStart disabled the code button for apiId 14, so it is restored here when
            // the network fails.
            if (apiId == 14) {
                mBtn_ObtainAuthCode.setEnabled(true);
                mBtn_ObtainAuthCode.setText("获取验证码");
            }
        } else {
            if (apiId == 4) {// 注册
                if (object != null) {
                    UserData data = (UserData) object;
                    if (data.getResultCode() == 0) {
                        Log.e("RegistTag","注册成功！");
                        UtilDialog.dismissLoadingDialog(this);
                        UtilDialog.showNormalToast("注册成功！");
                        // Reuses the launching intent to carry the new phone number and password
                        // back to the caller.
                        Intent intent = getIntent();
                        intent.putExtra("phone_num", phoneNum);
                        intent.putExtra("password", password);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        UtilDialog.showNormalToast(data.getMessage());
                    }
                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            } else if (apiId == 14) {//获取验证码

                if (object != null) {
                    UserData data = (UserData) object;
                    // Result code 0 means the code was sent; the button stays disabled and the
                    // countdown takes over.
                    if (data.getResultCode() == 0) {
                        getCodeAgainLoadingOver();
                    } else {
                        UtilDialog.showNormalToast(data.getErrorMsg());
                        mBtn_ObtainAuthCode.setEnabled(true);
                        mBtn_ObtainAuthCode.setText("获取验证码");
                    }
                } else {
                    mBtn_ObtainAuthCode.setEnabled(true);
                    mBtn_ObtainAuthCode.setText("获取验证码");
                    UtilDialog.showNormalToast("连接服务器失败！");
                }


            }
        }

    }

    @Override
    public void onRequestStart(int apiId) {
        if (apiId == 4) {
            UtilDialog.showDialogLoading(this, "正在注册...", null, true);
        } else if (apiId == 14) {
            getCodeAgainLoading();//等待状态
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        // Only the registration dialog is closed here; the code button's state is settled in
        // onReceivedData instead.
        if (apiId == 4) {
            UtilDialog.dismissLoadingDialog(this);
        }
    }

    private void getCodeAgainLoading() {
        //获取验证码
        mBtn_ObtainAuthCode.setEnabled(false);
        mBtn_ObtainAuthCode.setText("正在获取验证码...");

    }

    /**
     * Starts the 60-second lock: the first tick comes after 1 s and then one each second, so the
     * button reads 59, 58 and so on. It becomes usable again about a minute later, when the count
     * reaches 0.
     */
    private void getCodeAgainLoadingOver() {
        mBtn_ObtainAuthCode.setEnabled(false);
        mBtn_ObtainAuthCode.setText("重发验证码(60)");
        mBtn_ObtainAuthCode.setBackgroundResource(R.color.color_f);
        seconds = 60;
        timerTask = new TimerTask() {
            public void run() {
                seconds--;
                handler.sendEmptyMessage(TIME_TICK);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);

    }
    /**
     * The back arrow closes the screen without setting a result, so the caller gets the default
     * cancelled result.
     */
    private void initView() {
        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true,this);
        return_btn= (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
