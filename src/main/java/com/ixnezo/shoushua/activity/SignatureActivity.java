/*
 * Collects a handwritten signature on a PaintView and hands it to TakeNowActivity. onCreate binds
 * the views through ButterKnife, registers itself as the PaintView callback and shows the amount
 * passed from SignActivity. The reset button clears the drawing. The submit button runs
 * createFile, which scales the drawn bitmap and Base64-encodes a compressed copy into image. When
 * image is not null, it builds a common record and starts TakeNowActivity with PNG bytes under
 * "bitmap1" and the record under "t0data". The network callbacks only report failures for API id
 * 7.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.activity.t0.TakeNowActivity;
import com.ixnezo.shoushua.data.ResponseResult;
import com.ixnezo.shoushua.data.WaitTakeNowData;
import com.ixnezo.shoushua.data.common;
import com.ixnezo.shoushua.utils.Base64Util;
import com.ixnezo.shoushua.utils.HandBrushImageUtil;
import com.ixnezo.shoushua.views.CallBackGes;
import com.ixnezo.shoushua.views.PaintView;
import com.xiumin.shoushua.R;

import java.io.ByteArrayOutputStream;

/**
 * 签名页面
 */

public class SignatureActivity extends BaseActionBarActivity implements HttpEngine.DataListener, CallBackGes {
    /**
     * The fields are package-private so the injector class can assign them directly.
     */
    @InjectView(R.id.reset_btn)
    Button resetBtn;
    @InjectView(R.id.submit_btn)
    Button submitBtn;
    @InjectView(R.id.sign_ll)
    PaintView signPv;
    private String referNum;
    private String amount;
    private String cardNum;
    private byte[] photoBytes = null;
    private String image;
    private Bitmap mSignBitmap;
    private WaitTakeNowData waitData = new WaitTakeNowData();
    private TextView amount1;
    private TextView textView;
    /**
     * Receipt record filled on submit and passed to TakeNowActivity under "t0data".
     */
    private common comm = new common();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature);

        // Injection must come before signPv is used, because signPv stays null until ButterKnife
        // assigns it.
        ButterKnife.inject(SignatureActivity.this);
        signPv.setCallBack(this);
        // These keys match the extras SignActivity puts when it opens this screen.
        referNum=getIntent().getStringExtra("referNum");
        amount=getIntent().getStringExtra("amount");
        cardNum=getIntent().getStringExtra("cardNum");
        amount1 = (TextView) findViewById(R.id.amount);
        // The amount is shown exactly as passed, with no rounding: "12.5" shows as ￥12.5, and a
        // missing extra shows as ￥null.
        amount1.setText("￥"+amount);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //重置
            case R.id.reset_btn:
                signPv.clear();
                break;
            //提交
            case R.id.submit_btn:
                // createFile sets both mSignBitmap and image, and the block below relies on both.
                createFile();
                if (image != null) {
                    comm.setCash_status("未取现");
                    comm.setOrder(referNum);
                    comm.setTypeName(cardNum);
                    comm.setTradeTime(Util.formateTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                    comm.setAmt("" + amount);
                    UtilDialog.showNormalToast("上传签名成功！");
                    ByteArrayOutputStream baos;
                    baos = new ByteArrayOutputStream();
                    int options = 100;
                    // PNG is lossless, so the quality value is ignored and the full scaled bitmap
                    // goes into the intent.
                    mSignBitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
                    byte[] bitmapByte = baos.toByteArray();
                    Intent intent = new Intent();
                    intent.putExtra("bitmap1", bitmapByte);
                    intent.setClass(SignatureActivity.this, TakeNowActivity.class);
                    intent.putExtra("t0data", comm);
                    startActivity(intent);
                    finish();

                }
                break;

            default:
                break;
        }
    }

    protected void createFile() {
        // getCachebBitmap supplies the drawing, and its width is the divisor in the scaling below.
        mSignBitmap = signPv.getCachebBitmap();
        DebugFlag.logBugTracer("签名文件的宽：" + mSignBitmap.getWidth()
                + "  签名文件的高：" + mSignBitmap.getHeight());
        // Scales to a fixed width of 700 px and keeps the aspect ratio with integer math: a
        // 1080×540 drawing becomes 700×(540*700/1080) = 700×350.
        mSignBitmap = Bitmap.createScaledBitmap(mSignBitmap, 700, mSignBitmap.getHeight() * 700 / mSignBitmap.getWidth(), true);
        DebugFlag.logBugTracer("签名文件的宽：" + mSignBitmap.getWidth()
                + "  签名文件的高：" + mSignBitmap.getHeight());
        // The compressed bytes are kept in photoBytes and their Base64 text in image. The PNG sent
        // on submit is made separately from mSignBitmap.
        photoBytes = HandBrushImageUtil.compressImageToByteArray(mSignBitmap);
        image = Base64Util.encode(photoBytes);
    }

    @Override
    public void isFouces(boolean b) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields when the screen is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            switch (apiId) {
                case 7:
                    if (object != null) {
                        ResponseResult result = (ResponseResult) object;
                        // Only non-zero result codes are reported; a success shows nothing here.
                        if (0 != result.getResultCode()) {
                            //上传错误
                            UtilDialog.showNormalToast(result.getMessage());
                        }
                    } else {
                        UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                    }
                    break;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
