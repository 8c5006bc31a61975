/*
 * Keypad screen where the user types a collection amount and then continues by the "type" extra it
 * was started with: "shuaka" asks for location and Bluetooth permissions and turns Bluetooth on,
 * "nocard" sends a sign-in request, and "code" opens the QR-code screen. On creation it checks the
 * account and asks the server for the profile, whose bank name and card tail fill the header. Key
 * presses edit a StringBuilder that the amount TextView mirrors, and submit reads that TextView.
 * Network callbacks show and hide a loading dialog, and a sign-in response is routed by the user's
 * renMark.
 */
package com.ixnezo.shoushua.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.CustomAlertDialogCreater;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.MyInfo;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.Constants;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.MPermissionUtils;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

public class PaymentInputActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {
    private TextView num_1_btn1;
    private TextView num_2_btn1;
    private TextView num_3_btn1;
    private TextView num_4_btn1;
    private TextView num_5_btn1;
    private TextView num_6_btn1;
    private TextView num_7_btn1;
    private TextView num_8_btn1;
    private TextView num_9_btn1;
    private TextView num_point_btn1;
    private TextView num_0_btn1;
    private TextView num_00_btn1;
    private TextView num_back_btn1;
    private TextView num_submit;
    private LoadingDialog dialog;
    private TextView payment_money;
    private LinearLayout bill;
    private LinearLayout payment_input_ll, prent_ll;
    private LinearLayout payment_number_ll;
    /**
     * Amount as typed, kept as the source of every edit; payment_money is refreshed from it after
     * each change, and submit reads the TextView rather than this builder.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private String amountString;
    /**
     * Read from the intent in initView; submit acts only on "shuaka", "nocard" and "code", and any
     * other value leaves submit doing nothing after the amount checks.
     */
    private String type;
    private UserData userData;
    private ImageView input_img;

    /**
     * Set only in the apiId 38 branch of onReceivedData, and later put into the
     * NoCardChooseActivity intent as the "info" extra.
     */
    private MyInfo info;
    private TextView input_tv;
    private ImageView return_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_input);
        initView();

    }


    private void initView() {
        dialog = new LoadingDialog(this);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // When the account check fails the activity finishes before any view is looked up or
        // wired, so no key listeners exist in that case.
        if (!HandBrushUtil.checkAccountSign(PaymentInputActivity.this, userData)) {
            finish();
        } else {
            // The result is expected back through onReceivedData, where the apiId 38 branch reads
            // a MyInfo to fill input_tv and input_img.
            HandBrushHttpEngine.getInstance().myinfo(this, userData.getSaruNum());
            return_btn = (ImageView) findViewById(R.id.return_btn);
            input_img = (ImageView) findViewById(R.id.input_img);
            input_tv = (TextView) findViewById(R.id.input_tv);
            payment_money = (TextView) findViewById(R.id.payment_money);
            bill = (LinearLayout) findViewById(R.id.bill);
            payment_input_ll = (LinearLayout) findViewById(R.id.payment_input_ll);
            num_1_btn1 = (TextView) findViewById(R.id.num_1_btn1);
            num_2_btn1 = (TextView) findViewById(R.id.num_2_btn1);
            num_3_btn1 = (TextView) findViewById(R.id.num_3_btn1);
            num_4_btn1 = (TextView) findViewById(R.id.num_4_btn1);
            num_5_btn1 = (TextView) findViewById(R.id.num_5_btn1);
            num_6_btn1 = (TextView) findViewById(R.id.num_6_btn1);
            num_7_btn1 = (TextView) findViewById(R.id.num_7_btn1);
            num_8_btn1 = (TextView) findViewById(R.id.num_8_btn1);
            num_9_btn1 = (TextView) findViewById(R.id.num_9_btn1);
            num_point_btn1 = (TextView) findViewById(R.id.num_point_btn1);
            num_0_btn1 = (TextView) findViewById(R.id.num_0_btn1);
            num_00_btn1 = (TextView) findViewById(R.id.num_00_btn1);
            num_back_btn1 = (TextView) findViewById(R.id.num_back_btn1);
            num_submit = (TextView) findViewById(R.id.num_submit);
            payment_number_ll = (LinearLayout) findViewById(R.id.payment_number_ll);
            // The keypad is sized from the screen width, e.g. a displayWidth of 1080 gives a
            // height of 900 px; the cast needs payment_number_ll's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) payment_number_ll.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) (Constants.displayWidth / 1.2);
            payment_number_ll.setLayoutParams(lp);
            type = getIntent().getStringExtra("type");
            num_1_btn1.setOnClickListener(this);
            num_2_btn1.setOnClickListener(this);
            num_3_btn1.setOnClickListener(this);
            num_4_btn1.setOnClickListener(this);
            num_5_btn1.setOnClickListener(this);
            num_6_btn1.setOnClickListener(this);
            num_7_btn1.setOnClickListener(this);
            num_8_btn1.setOnClickListener(this);
            num_9_btn1.setOnClickListener(this);
            num_point_btn1.setOnClickListener(this);
            num_0_btn1.setOnClickListener(this);
            num_00_btn1.setOnClickListener(this);
            num_back_btn1.setOnClickListener(this);
            num_submit.setOnClickListener(this);
            return_btn.setOnClickListener(this);
            bill.setOnClickListener(this);
        }

    }

    /**
     * Snapshot of the builder taken at the start of each click; the digit rules below test this
     * snapshot, not the builder as it changes.
     */
    private String string;

    @Override
    public void onClick(View v) {
        string = stringBuilder.toString();
        // Ignore further digits once there are 7 integer digits or 2 decimal digits
        if (!string.equals("")) {
            // Only digit keys (1 to 9, 0 and 00) are limited, so point, back, submit, return and
            // bill keep working on a full amount.
            if (v.getId() != R.id.num_point_btn1 && v.getId() != R.id.num_back_btn1 && v.getId() != R.id
                    .num_submit && v.getId() != R.id.return_btn && v.getId() != R.id.bill) {
                String[] numbers = string.split("\\.");
                // Traces: "1234567" splits to one part with no dot and 7 digits, so the key is
                // ignored; "12.34" has 2 decimals and is ignored; "12." splits to one part because
                // the trailing empty piece is dropped, but it contains a dot, so the test falls to
                // the two-part case and the digit is allowed.
                if ((numbers.length == 1 && !string.contains(".") ? numbers[0].length() >= 7 : numbers.length ==
                        2 && numbers[1].length() >= 2)) {
                    return;
                }
            }
        }

        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.bill:
                Intent intent = new Intent(this, BillActivity.class);
                startActivity(intent);
                break;
            case R.id.num_1_btn1:
                // The only text that starts with "0" but not "0." is "0" itself, because the 0 and
                // 00 keys refuse to add to it; a new digit replaces that zero, e.g. "0" then 5
                // gives "5". The same rule repeats for keys 2 to 9.
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("1");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_2_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("2");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_3_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("3");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_4_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("4");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_5_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("5");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_6_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("6");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_7_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("7");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_8_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("8");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_9_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append("9");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_point_btn1:
                // A point is added only after at least one digit and only once, so a fraction
                // below one must be typed as 0 then point, giving "0.".
                if (stringBuilder.length() != 0 && !stringBuilder.toString().contains(".")) {
                    stringBuilder.append(".");
                    payment_money.setText(stringBuilder);
                }
                break;
            case R.id.num_0_btn1:

                // Zero is refused when the amount is exactly "0", so no leading zeros build up; on
                // an empty amount it is accepted and gives "0".
                if (string.startsWith("0") && !string.startsWith("0."))
                    break;
                stringBuilder.append("0");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_00_btn1:
                if (string.startsWith("0") && !string.startsWith("0."))
                    break;
                // An empty amount refuses 00, so the amount can never start with a double zero.
                if (stringBuilder.length() == 0)
                    break;
                // With a point, 00 is allowed only before any decimal digit: "12." gives "12.00",
                // while "12.3" is refused. Without a point it needs fewer than 6 integer digits:
                // "12345" gives "1234500", the 7-digit maximum, while "123456" is refused.
                if (string.contains(".") ? string.length() - string.indexOf(".") - 1 >= 1 : string.length() >= 6)
                    break;
                stringBuilder.append("00");
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_back_btn1:
                // Back on an empty amount changes nothing, but the text is still refreshed from
                // the builder.
                if (stringBuilder.length() > 0)
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                payment_money.setText(stringBuilder);
                break;
            case R.id.num_submit:
                // Spaces are stripped from the displayed text before it is checked and sent on;
                // this value is also what the apiId 3 branch later passes as "amount".
                amountString = payment_money.getText().toString().replace(" ", "");

                if (TextUtils.isEmpty(amountString)) {
                    UtilDialog.showNormalToast("收款金额不可为空！");
                    return;
                }
                // Amounts below 5 are rejected: "4.99" fails, while "5" and "5." both parse to 5.0
                // and pass.
                if (Double.parseDouble(amountString) < 5) {
                    UtilDialog.showNormalToast("收款金额不可小于5元！");
                    return;
                }
                Float.valueOf(amountString);
                if (type.equals("shuaka")) {
                    // Request code 1 comes back through onRequestPermissionsResult, which hands it
                    // to MPermissionUtils so that one of the listener methods below runs.
                    MPermissionUtils.requestPermissionsResult(this, 1,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.BLUETOOTH,
                                    Manifest.permission.BLUETOOTH_ADMIN
                            }, new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // Bluetooth is switched on only when it is off; nothing more
                                    // happens here once it is on.
                                    BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                                    if (!blueadapter.isEnabled()) {
                                        blueadapter.enable();
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(PaymentInputActivity.this);
                                }
                            });
                } else if (type.equals("nocard")) {
                    String phone = HandBrushUtil.getPhoneNum(PaymentInputActivity.this);
                    String pass = HandBrushUtil.getPassword(PaymentInputActivity.this);
                    // Signs in again with the phone number and password that HandBrushUtil stores,
                    // passing "5" as the last argument; onReceivedData's apiId 3 branch continues
                    // the no-card flow with amountString as set above.
                    HandBrushHttpEngine.getInstance().SignIn(this, phone, pass, "5");

                } else if (type.equals("code")) {
                    // Opens the QR screen with the user's saru number, the fixed type "weixin" and
                    // the amount exactly as typed.
                    Intent weixin = new Intent(PaymentInputActivity.this, Qrcode_qq_weixinActivity.class);
                    weixin.putExtra("saru", userData.getSaruNum());
                    weixin.putExtra("type", "weixin");
                    weixin.putExtra("amount", amountString);
                    startActivity(weixin);
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // MPermissionUtils gets the result first so that the listener given in the "shuaka" branch
        // can run; the base class then handles it as usual.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is tested before apiId, so a failure of any request shows the disconnect
        // dialog and skips the handling below.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 38) {
            if (object != null) {
                DebugFlag.logBugTracer("我的资料");
                info = (MyInfo) object;
                // The header shows the bank name and the card number's last four characters, e.g.
                // "6222021234567890" gives "(7890)"; a number of four characters or fewer is shown
                // whole. Bank icon and text change only when the card number is not empty.
                if (!TextUtils.isEmpty(info.getSaruBackcard())) {
                    String str = info.getSaruBackcard();
                    if (str.length() > 4) {
                        // This local variable hides the string field, so the click snapshot is not
                        // changed here.
                        String string = str.substring(str.length() - 4, str.length());
                        input_tv.setText(info.getParentBankName() + "(" + string + ")");
                    } else {
                        input_tv.setText(info.getParentBankName() + "(" + str + ")");
                    }
                    Utils.cardImg(info.getParentBankName(), input_img);
                }

            } else {
                UtilDialog.showNormalToast("连接服务器失败");
            }
        } else if (apiId == 3) {
            // renMark values 1, 5, 6 and 7 go on to NoCardChooseActivity with the amount, type "2"
            // and the profile; 2 gets a dialog leading to the auth-check screen; any other value
            // only gets a toast.
            if (userData.getRenMark() == 1 || userData.getRenMark() == 5 || userData.getRenMark() == 6 || userData
                    .getRenMark() == 7) {
                Intent intent = new Intent(this, NoCardChooseActivity.class);
                intent.putExtra("amount", amountString);
                intent.putExtra("type", "2");
                intent.putExtra("info", info);
                startActivity(intent);
            } else if (userData.getRenMark() == 2) {
                CustomAlertDialogCreater dialogCreater = CustomAlertDialogCreater.build(this);
                dialogCreater.setTitle("提示");
                dialogCreater.setMessage("您还未通过认证审核");
                // The positive button opens AccountAuthCheckActivity, and the negative button
                // closes the dialog.
                dialogCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
                    @Override
                    public void onClick(Dialog dialog) {
                        Intent intent = new Intent(PaymentInputActivity.this, AccountAuthCheckActivity.class);
                        startActivity(intent);
                    }
                });
                dialogCreater.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialogCreater.create().show();

            } else {
                UtilDialog.showNormalToast("请完善认证资料,如已提交,请等待审核");

            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // Every request start shows the same loading dialog, which an outside touch cannot close;
        // onRequestEnd dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();
    }
}
