/*
 * Second step of a card-not-present payment. It receives card, holder and order details through
 * the launching intent, shows the phone number, and lets the user either type and submit the SMS
 * code or ask for it again. A 60-second countdown runs on a Timer background thread and is applied
 * to the resend button through the main-thread handler. It starts on creation and again after each
 * successful resend. Server replies arrive in onReceivedData keyed by apiId, and a payment reply
 * opens either the info-submit screen or the result screen, then closes this one.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.NoCardCheckData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 无卡交易界面
 *
 */
public class NoCardNextActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {

    private TextView nocard_codePhone;
    private EditText nocard_versionCode_et;
    private Button   mBtn_ObtainAuthCode;
    private Button   nocard_submitPay;
    private String   phoneNo;
    private String   customerName;
    private String   acctNo;//卡号
    private String   cvn2;//CVN2
    private String   expDate;//有效期
    private String   orderNum;//订单号
    private String   idCardnum;//开户人证件号码
    private String   soId;
    /**
     * Bound to the thread that builds the activity, so the timer's background ticks update the
     * button on the UI thread. At zero it cancels the task and re-enables the button; otherwise it
     * shows the remaining seconds, for example "重发验证码(59)" after the first tick.
     */
    private Handler  handler      = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_TICK://验证码倒计时
                    if (seconds == 0) {
                        timerTask.cancel();
                        mBtn_ObtainAuthCode.setEnabled(true);
                        mBtn_ObtainAuthCode.setBackgroundResource(R.color.customer_profite);
                        mBtn_ObtainAuthCode.setText("重发验证码");
                    } else if (seconds >= 0) {
                        mBtn_ObtainAuthCode.setText("重发验证码(" + seconds + ")");
                    }

                    break;
            }
        }
    };
    private       Timer      timer;
    private        TimerTask timerTask;
    /**
     * Shared between the timer thread, which decrements it, and the handler, which reads it.
     */
    private        int       seconds;
    /**
     * A final field with a constant initializer is a constant variable, which is why it can serve
     * as a case label in the handler.
     */
    private final  int       TIME_TICK    = 1;
    private        String    saruLruid;
    private        String    transAmt;
    private        String    type;
    /**
     * Shown only while the apiId 62 request runs; see onRequestStart and onRequestEnd.
     */
    private        LoadingDialog dialog;
    private        String    money;//支付金额
    private        String    fee;//手续费金额
    private        ImageView return_btn;
    private        LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_card_next);
        dialog = new LoadingDialog(this);
        initView();
        // All values are read as plain strings, and a missing extra leaves its field null; the
        // fields are forwarded as they are to the requests in onClick.
        Intent intent = getIntent();
        saruLruid = intent.getStringExtra("saruLruid");
        transAmt = intent.getStringExtra("transAmt");
        type = intent.getStringExtra("type");
        phoneNo = intent.getStringExtra("phoneNo");
        customerName = intent.getStringExtra("customerName");
        acctNo = intent.getStringExtra("acctNo");
        cvn2 = intent.getStringExtra("cvn2");
        expDate = intent.getStringExtra("expDate");
        orderNum = intent.getStringExtra("orderNum");
        idCardnum = intent.getStringExtra("idCardnum");
        soId = intent.getStringExtra("soId");
        money = intent.getStringExtra("money");
        fee = intent.getStringExtra("fee");
        nocard_codePhone.setText(phoneNo);
        // The countdown starts and the toast reports a sent code without any request being made
        // from this screen.
        getCodeAgainLoadingOver();
        UtilDialog.showNormalToast("验证码已发送");
    }

    private void initView() {
        nocard_codePhone = (TextView) findViewById(R.id.nocard_codePhone);
        nocard_versionCode_et = (EditText) findViewById(R.id.nocard_versionCode_et);
        mBtn_ObtainAuthCode = (Button) findViewById(R.id.nocard_versionCode_bt);
        nocard_submitPay = (Button) findViewById(R.id.nocard_submitPay);
        mBtn_ObtainAuthCode.setOnClickListener(this);
        nocard_submitPay.setOnClickListener(this);
        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true,this);
        return_btn= (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.nocard_versionCode_bt:
                // Resend path: repeats the commit call with the stored card data and two empty
                // strings in the middle slots. The countdown restarts only when a reply with apiId
                // 17 carries result code 1000.
                HandBrushHttpEngine.getInstance().noCardCommitPay(this, saruLruid, transAmt, acctNo, phoneNo, cvn2, customerName, expDate, type, "", "", idCardnum, soId);//重新获取验证码

                break;
            case R.id.nocard_submitPay:
                // Spaces are removed before the emptiness check, so a code made only of spaces
                // counts as empty and nothing is sent.
                String code = nocard_versionCode_et.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(code)) {
                    HandBrushHttpEngine.getInstance().nocardGetVersionCode(this, saruLruid, transAmt, type, phoneNo, customerName, acctNo, cvn2, expDate, orderNum, code, idCardnum);
                } else {
                    UtilDialog.showNormalToast("验证码不可为空！");
                }
                break;
        }
    }



    /**
     * Locks the resend button for 60 seconds. The task fires first after 1 s and then every
     * second, so the label goes 60, 59, 58 and so on. The button is re-enabled on the tick that
     * brings the count to 0, about a minute later.
     */
    private void getCodeAgainLoadingOver() {
        mBtn_ObtainAuthCode.setEnabled(false);
        mBtn_ObtainAuthCode.setText("重发验证码(60)");
        mBtn_ObtainAuthCode.setBackgroundResource(R.color.customer_profite);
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
    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 stands for a network failure: only the disconnect dialog appears, and apiId is
        // not examined.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            if (apiId == 62) {
                if (object != null) {
                    NoCardCheckData data = (NoCardCheckData) object;
                    // Result code 10 sends the user to SubmitNocardInfoActivity with type "1" and
                    // an empty state, carrying the order number, amount and fee.
                    if (data.getResultCode() == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "1");
                        intent.putExtra("orderNum", orderNum);
                        intent.putExtra("state", "");
                        intent.putExtra("money", money);
                        intent.putExtra("fee", fee);
                        intent.setClass(NoCardNextActivity.this, SubmitNocardInfoActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (data.getResultCode() == 0) {
                        UtilDialog.showNormalToast("支付成功");
                        Intent intent = new Intent();
                        // The broadcast goes out before any extras are added, so it carries only
                        // the action. The same Intent object is then reused to open the result
                        // screen.
                        intent.setAction("action.auth1");
                        sendBroadcast(intent);
                        intent.putExtra("money", money);
                        intent.putExtra("order", orderNum);
                        intent.putExtra("fee", fee);
                        intent.putExtra("type", "无卡支付");
                        intent.setClass(NoCardNextActivity.this, Lirun_TishiActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("money", money);
                        intent.putExtra("order", orderNum);
                        intent.putExtra("message", data.getErrorMsg());
                        intent.putExtra("fee", fee);
                        intent.putExtra("type", "无卡支付");
                        intent.setClass(NoCardNextActivity.this, Lirun_TishiActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            } else if (apiId == 17) {// 无卡支付提交信息
                if (object != null) {
                    NoCardCheckData data = (NoCardCheckData) object;
                    // For this reply, 1000 means the code was sent, and only then is the countdown
                    // restarted.
                    if (data.getResultCode() == 1000) {
                        getCodeAgainLoadingOver();
                        UtilDialog.showNormalToast("验证码已发送");
                    } else {
                        UtilDialog.showNormalToast(data.getErrorMsg());
                    }
                } else {
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            }

        }

    }

    @Override
    public void onRequestStart(int apiId) {
        if (apiId == 62) {
            // The dialog cannot be dismissed by touching outside it while the payment request
            // runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        // Mirrors onRequestStart, so the dialog is hidden only for the request that showed it.
        if (apiId == 62) {
            dialog.dismiss();
        }
    }
}
