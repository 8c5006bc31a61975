/*
 * Collects a phone number, SMS verification code and a password typed twice, checks them locally,
 * and sends them through HandBrushHttpEngine with this activity as the listener for results. The
 * code button asks the engine for a code, onRequestStart(14) locks that button, and a successful
 * reply in onReceivedData starts a 60-second countdown. The countdown is driven by a Timer whose
 * ticks are passed to a main-thread Handler. The submit button sends the fields, and a successful
 * reply with identify 4 returns the phone number and password to the caller through setResult
 * before finishing. Both view setups run once in onCreate after setContentView, since findViewById
 * needs the inflated layout.
 */
package com.ixnezo.shoushua.activity;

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
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class PhoneActiviy extends BaseActionBarActivity implements HttpEngine.DataListener, View.OnClickListener {
    private LinearLayout prent_ll; // 全沉浸式效果

    private ImageView return_btn; // 返回按钮
    private EditText mET_PhoneNum;
    private EditText mET_Password;
    private EditText mET_ConfirmPassword;
    private EditText mET_AuthCode;
    private Button mBtn_ObtainAuthCode;//获取验证码
    private Button mBtn_Register;//注册
    private String authCode;
    private String recomm;// 推荐人手机号
    private String phoneNum;
    private String password;
    private TextView mTV_UserProtocol;
    private CheckBox mCB_UserProtocol;
    private EditText recomm_phone;// 推荐人手机号

    private final int SUCCESSED_CONNECTED_BLUETOOTH_DEVICE = 11;// 蓝牙连接成功
    private final int FAIL_CONNECTED_BLUETOOTH_DEVICE = 12;// 蓝牙连接失败
    private final int FILL_BLUETOOTH_KSN = 13;// 填充蓝牙KSN

    /**
     * Remaining countdown seconds; it is written on the Timer thread and read by the Handler on
     * the main thread.
     */
    private int seconds;//倒计时秒数
    /**
     * Both are created anew on each successful code request; the handler cancels timerTask when
     * seconds reaches 0.
     */
    private Timer timer;//倒计时
    private TimerTask timerTask;//倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_activiy);
        // initView sets the immersive status bar and the back button; initViews binds the form
        // fields and makes this activity the click listener for the two buttons.
        initView();
        initViews();
    }

    private void initViews() {
        mET_PhoneNum = (EditText) findViewById(R.id.phone_num_edit11);
        mET_Password = (EditText) findViewById(R.id.password_edit11);
        mET_ConfirmPassword = (EditText) findViewById(R.id.password_edit21);
        mBtn_Register = (Button) findViewById(R.id.regist_btn11);
        mBtn_Register.setOnClickListener(this);
        mBtn_ObtainAuthCode = (Button) findViewById(R.id.obtian_auth_code_btn1);
        mBtn_ObtainAuthCode.setOnClickListener(this);
        mET_AuthCode = (EditText) findViewById(R.id.auth_code_edit11);
    }

    /**
     * 判断输入的手机号是否合法
     */
    public static boolean isMobileNO(String mobiles) {
        // String.matches needs the whole input to match, so the input must be exactly 11 digits: a
        // 1, then one of 3 to 9, then nine digits. 13812345678 passes, 12812345678 fails on its
        // second digit, and 1381234567 fails on length.
        String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3.4.5.6.7.8.9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // telRegex is longer than 11 characters, so the left test reduces to isEmpty: null or
        // empty input returns false before matches is reached, and any other input goes to the
        // full-string match.
        return TextUtils.isEmpty(mobiles) && telRegex.length() != 11 ? false : mobiles.matches(telRegex);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.obtian_auth_code_btn1://获取验证码
                // Spaces are stripped before validation, so a number typed as 138 1234 5678 still
                // passes.
                String s = mET_PhoneNum.getText().toString().replace(" ", "");
                if (isMobileNO(s)) {
                    // The handlers below treat identify 14 as the start and reply of this request.
                    HandBrushHttpEngine.getInstance().obtainAuthCode(this, s, "1", "5");
                } else {
                    UtilDialog.showNormalToast("请输入正确的手机号码");
                }
                break;
            case R.id.regist_btn11://注册
                // The checks run in order and stop at the first failure, so only one toast appears
                // per click.
                Util.hideSoftKeyBoard(PhoneActiviy.this);
                phoneNum = mET_PhoneNum.getText().toString().replace(" ", "");
                if (!isMobileNO(phoneNum)) {
                    UtilDialog.showNormalToast("手机号码格式不正确");
                    return;
                }
                authCode = mET_AuthCode.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(authCode)) {
                    UtilDialog.showNormalToast("验证码不可为空！");
                    return;
                }
                password = mET_Password.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(password)) {
                    UtilDialog.showNormalToast("密码不可为空！");
                    return;
                }
                // Spaces are stripped from both passwords before comparing, so two entries that
                // differ only by spaces count as equal, and the stripped value is what gets sent.
                String confirmPassword = mET_ConfirmPassword.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(confirmPassword)) {
                    UtilDialog.showNormalToast("确认密码不可为空！");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    UtilDialog.showNormalToast("两次密码输入不一致！");
                    return;
                }
                // Sends the stripped phone number, both passwords and the code. The reply handled
                // as identify 4 in onReceivedData finishes the screen on success, and
                // onRequestEnd(4) dismisses the loading dialog in either case.
                HandBrushHttpEngine.getInstance().resetPass(this, phoneNum, password, confirmPassword, authCode);
                break;
        }
    }

    @Override
    public void onReceivedData(int identify, Object data, int errorType) {
        // errorType 1 means no network. For a pending code request the button is unlocked again,
        // since onRequestStart had disabled it and no countdown will follow.
        if (errorType == 1) {// 网络断开
            UtilDialog.showNetDisconnectDialog();
            if (identify == 14) {
                mBtn_ObtainAuthCode.setEnabled(true);
                mBtn_ObtainAuthCode.setText("获取验证码");
            }
        } else {
            if (identify == 4) {//注册
                if (data != null) {
                    UserData userData = (UserData) data;
                    if (userData.getResultCode() == 0) {
                        Log.e("regdebug", "注册成功！");
                        UtilDialog.dismissLoadingDialog(this);
                        UtilDialog.showNormalToast("注册成功！");
                        // The caller receives the entered phone_num and password as extras on this
                        // activity's own intent, set as the result before finishing.
                        setResult(RESULT_OK,
                                getIntent().putExtra("phone_num", phoneNum).putExtra("password", password));
                        finish();
                    } else {
                        UtilDialog.showNormalToast(userData.getMessage());
                    }
                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            } else if (identify == 14) {//获取验证码
                if (data != null) {
                    UserData userData = (UserData) data;
                    if (userData.getResultCode() == 0) {
                        // Only a resultCode of 0 starts the countdown; each failure path below
                        // re-enables the button with its original label.
                        getCodeAgainLoadingOver();
                    } else {
                        UtilDialog.showNormalToast(userData.getErrorMsg());
                        mBtn_ObtainAuthCode.setEnabled(true);
                        mBtn_ObtainAuthCode.setText("获取验证码");
                    }
                } else {
                    mBtn_ObtainAuthCode.setEnabled(true);
                    mBtn_ObtainAuthCode.setText("获取验证码");
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            } else if (identify == 16) {
                if (data != null) {
                    UserData result = (UserData) data;
                    if (result.getResultCode() == 0) {
                        UtilDialog.showTopToast(this, result.getErrorMsg());
                        UtilDialog.dismissLoadingDialog(this);
                        finish();
                    } else {
                        UtilDialog.dismissLoadingDialog(this);
                        UtilDialog.showTopToast(this, result.getErrorMsg());
                    }
                } else {
                    UtilDialog.showTopToast(this, com.velvovik.library.R.string.tip_connect_server_failed);
                }
            }
        }
    }

    @Override
    public void onRequestStart(int apiFlag) {
        // Disabling the button here prevents a second code request while the first is in flight.
        if (apiFlag == 14){//获取验证码
            getCodeAgainLoading();
        }
    }

    @Override
    public void onRequestEnd(int apiFlag) {
        if (apiFlag == 4){
            UtilDialog.dismissLoadingDialog(this);
        }
    }

    /**
     * 点击获取验证码 加载
     */
    private void getCodeAgainLoading() {
        mBtn_ObtainAuthCode.setEnabled(false);
        mBtn_ObtainAuthCode.setText("正在获取验证码...");
    }

    /**
     * 点击获取验证码 完成
     */
    private void getCodeAgainLoadingOver() {
        // The button stays disabled for the whole countdown and is re-enabled only by the handler
        // when seconds reaches 0.
        mBtn_ObtainAuthCode.setEnabled(false);
        mBtn_ObtainAuthCode.setText("重发验证码(60)");
        mBtn_ObtainAuthCode.setBackgroundResource(R.color.color_f);
        seconds = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                seconds--;
                // TimerTask runs on the Timer's background thread, so the view update is posted as
                // a message to be done on the main thread.
                handler.sendEmptyMessage(TIME_TICK);
            }
        };
        timer = new Timer();
        // The first tick comes after one second, then one every second: seconds goes 59, 58 and so
        // on down to 0. The label therefore shows (59) down to (1), and the button unlocks on the
        // 60th tick, about a minute after the reply.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_TICK:
                    // At 0 the task is cancelled so no further ticks arrive; values below 0 are
                    // ignored by the second test.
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

    private final int TIME_TICK = 1;

    /**
     * 初始化控件
     */
    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);// 调用沉浸式状态栏
        NoticeUtils.setStatusTextColor(true, this); // 状态栏的字体颜色改变
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
