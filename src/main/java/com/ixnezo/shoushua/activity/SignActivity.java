/*
 * Shows the receipt of a completed card payment and keeps the user on it until a signature has
 * been shown. init checks the account, then fills terminal number, amount, reference number, card
 * number and the current time from the launching intent's extras. Tapping the signature area
 * passes reference number, amount and card number to SignatureActivity and closes this screen.
 * When a result with request code 1 and a "bitmap" extra arrives, the signature image is
 * displayed, and the home button or the back key then hands a WaitTakeNowData record to
 * TakeNowActivity.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.activity.t0.TakeNowActivity;
import com.ixnezo.shoushua.data.ResponseResult;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.WaitTakeNowData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.Base64Util;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.views.CallBackGes;
import com.ixnezo.shoushua.views.CustomScrollview;
import com.xiumin.shoushua.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 显示已签支付签名
 */
public class SignActivity extends BaseActionBarActivity implements CallBackGes, HttpEngine.DataListener {

    private TextView mTV_TermNum;
    private TextView mTV_TradeCash;
    private TextView mTV_ReferNum;
    private TextView mTV_BankCardNum;
    private TextView mTV_PayTime;
    /**
     * Prompt view that is hidden once a signature image is displayed in mIV_Sign.
     */
    private TextView mIV_ToastSign;
    private ImageView mIV_Sign;

    private Intent intent;
    private LinearLayout mLL_TradeInfo;
    private CustomScrollview scrollview;
    private LinearLayout paintView;
    private byte[] photoBytes = null;
    private Bitmap mSignBitmap;
    private String image;
    private String cardNum;
    private String referNum;
    private String money;
    /**
     * Set only when a signature result arrives; until then onKeyDown swallows the back key.
     */
    private boolean hasSigned;
    /**
     * Receipt data filled in onActivityResult and passed to TakeNowActivity under the key
     * WaitTakeNowData's simple class name.
     */
    private WaitTakeNowData waitData = new WaitTakeNowData();
    private LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_coll_finish_layout);
        init();
    }

    private void init() {
        UserData userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails, the screen closes before any view is looked up, so no other
        // field is set.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        intent = getIntent();
        String sn = intent.getStringExtra("sn");
        money = intent.getStringExtra("money");
        cardNum = intent.getStringExtra("cardNum");
        referNum = intent.getStringExtra("refer_num");
        Log.e("hand_brush", "sn:" + sn + ";money:" + money + ";cardNum:" + cardNum + ";refer_num:" + referNum);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);

        mTV_TermNum = (TextView) findViewById(R.id.terminal_num_txt);
        mTV_TermNum.setText(sn);
        mTV_TradeCash = (TextView) findViewById(R.id.trade_cash_tv);
        // money must be a decimal string, or new BigDecimal throws NumberFormatException
        // (NullPointerException if the extra is missing). It is rounded half up to two places and
        // turned into a double, so "12.345" shows as ￥12.35 while "10" shows as ￥10.0, because the
        // double drops the trailing zero.
        double cash = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTV_TradeCash.setText("￥" + cash);
        mTV_ReferNum = (TextView) findViewById(R.id.refer_to_num_tv);
        mTV_ReferNum.setText(referNum);
        mTV_BankCardNum = (TextView) findViewById(R.id.bank_card_num_tv);
        mTV_BankCardNum.setText(cardNum);
        mTV_PayTime = (TextView) findViewById(R.id.trade_time_tv);
        // The time shown is when this screen opens, not a time taken from the payment data.
        mTV_PayTime.setText(Util.formateTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        mIV_ToastSign = (TextView) findViewById(R.id.toast_sign_iv);
        mIV_Sign = (ImageView) findViewById(R.id.sign_iv);
        mLL_TradeInfo = (LinearLayout) findViewById(R.id.trade_info_ll);

        scrollview = (CustomScrollview) findViewById(R.id.scrollView1);
        paintView = (LinearLayout) findViewById(R.id.sign_ll);
        // A click on the signature area goes to this activity's onClick, which opens the signing
        // screen.
        paintView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These extra keys must match the ones SignatureActivity reads: referNum, amount, cardNum.
        Intent intent = new Intent(SignActivity.this, SignatureActivity.class);
        intent.putExtra("referNum", referNum);
        intent.putExtra("amount", money);
        intent.putExtra("cardNum", cardNum);
        startActivity(intent);
        // finish() takes this screen off the back stack once the signing screen is started.
        finish();
    }

    private String createFile() {
        String signPath = null;
        ByteArrayOutputStream baos = null;
        try {
            String sign_dir = Environment.getExternalStorageDirectory() + File.separator;
            signPath = sign_dir + System.currentTimeMillis() + ".jpg";
            baos = new ByteArrayOutputStream();
            //将bitmap压缩成字节数组输出流
            mSignBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            photoBytes = baos.toByteArray();
            image = Base64Util.encode(photoBytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return signPath;
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is handled only with the disconnect dialog; any other value goes on to the
        // per-API handling.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            switch (apiId) {
                // API id 7 is the only one handled. Result code 0 dismisses the dialog, shows a
                // toast and closes the screen, and any other code shows the server's message.
                case 7:
                    if (object != null) {
                        ResponseResult result = (ResponseResult) object;
                        if (0 == result.getResultCode()) {
                            //上传成功
                            UtilDialog.dismissLoadingDialog(this);
                            UtilDialog.showNormalToast("上传签名成功！");
                            finish();
                        } else {
                            //上传错误
                            UtilDialog.showNormalToast(result.getMessage());
                        }
                    } else {
                        // A null reply is reported with the library's connection-failed string.
                        UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // Shown when a request starts and dismissed in onRequestEnd.
        UtilDialog.showDialogLoading(this, "正在上传签名...", null, true);
    }

    @Override
    public void onRequestEnd(int apiId) {
        UtilDialog.dismissLoadingDialog(this);
    }

    @Override
    public void isFouces(boolean b) {
        // Forwards the CallBackGes flag to the custom scroll view's setFlag.
        scrollview.setFlag(b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The receipt fields are filled on every result, before the request code or data is
        // checked.
        waitData.setOrder(referNum);
        waitData.setTypeName(cardNum);
        waitData.setTradeTime(Util.formateTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        // Concatenating with an empty string turns a null money into the text "null" rather than
        // null.
        waitData.setAmt(""+money);
        waitData.setCash_status("未取现");
        if (data != null) {
            if (data.hasExtra("bitmap")) {
                // Only request code 1 with a "bitmap" byte-array extra switches the screen to the
                // signed state.
                if (requestCode == 1) {
                    hasSigned = true;
                    //返回按钮可用
                    getHomeBackBtn().setEnabled(true);
                    getHomeBackBtn().setVisibility(View.VISIBLE);
                    // Removing the listener and hiding the area stops a second signing pass from
                    // this screen.
                    paintView.setOnClickListener(null);
                    paintView.setVisibility(View.GONE);
                    mIV_ToastSign.setVisibility(View.GONE);
                    mIV_Sign.setVisibility(View.VISIBLE);
                    byte[] bis = data.getByteArrayExtra("bitmap");
                    Bitmap photo = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                    int photoHeight = photo.getHeight();
                    int photoWidth = photo.getWidth();
                    int imageViewWidth = mLL_TradeInfo.getWidth();
                    // The height keeps the photo's aspect ratio at the trade-info width, using
                    // integer division: a 700×350 image in a 1000 px wide layout gets 1000*350/700
                    // = 500 px.
                    int imageviewHeight = imageViewWidth * photoHeight / photoWidth;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageViewWidth, imageviewHeight);
                    mIV_Sign.setLayoutParams(params);
                    DebugFlag.logBugTracer("photoHeight:" + photo.getHeight() + "photoWidth:" + photo.getWidth());
                    DebugFlag.logBugTracer("imagevieHeight:" + mLL_TradeInfo.getHeight() + "imageviewWidth:" + mLL_TradeInfo.getWidth());
                    mIV_Sign.setImageBitmap(photo);
                    // After signing, the home button opens TakeNowActivity with waitData and
                    // closes this screen, the same as the back key.
                    getHomeBackBtn().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(SignActivity.this, TakeNowActivity.class);
                            intent.putExtra(WaitTakeNowData.class.getSimpleName(), waitData);
                            startActivity(intent);
                            finish();
                        }
                    });
                }


            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before a signature, returning true consumes the back key, so the screen cannot be
            // left this way.
            if (!hasSigned) {
                return true;
            } else {
                // After signing, back opens TakeNowActivity with waitData and finishes; the event
                // still goes on to super.onKeyDown below.
                Intent intent = new Intent();
                intent.setClass(this, TakeNowActivity.class);
                intent.putExtra(WaitTakeNowData.class.getSimpleName(), waitData);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
