/*
 * Upload of a supporting photo for a card payment order. The user takes a photo with
 * CameraActivity, which returns it as a Base64 string. The string is decoded for a preview, and
 * the same string is sent with the user's saruNum and the order number through authImg, with this
 * activity as the data listener. The listener callbacks drive the loading dialog, and on success
 * they notify the bill screen and close.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.AuthData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.io.File;

import myapplication.camera.CameraActivity;

/**
 * 无卡订单补交资料：该卡第一次在本账户交易时，拍摄持卡人身份证+交易卡照片上传（authImg，extra 为订单号）
 */
public class SubmitNocardInfoActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Taken once in onCreate; its saruNum is sent with the upload.
     */
    private UserData userData;
    private ImageView mIV_Photo;
    /**
     * From the "orderNum" extra; both shown and uploaded.
     */
    private String orderNum;
    /**
     * Base64 photo from the camera screen; stays null until a photo comes back, which blocks
     * submission.
     */
    private String photoStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_nocard_info);
        // The account must pass checkAccountSign; otherwise the screen closes before any other
        // setup.
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // The return stops setup, so no view below is touched on a finishing activity.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        LinearLayout prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        findViewById(R.id.return_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("补交资料");
        Intent intent = getIntent();
        // Extras can be missing; the text then reads "null" and no photo upload goes out without a
        // tap.
        orderNum = intent.getStringExtra("orderNum");
        String fee = intent.getStringExtra("fee");
        String state = intent.getStringExtra("state");
        ((TextView) findViewById(R.id.submit_order)).setText("订单号：" + orderNum);
        ((TextView) findViewById(R.id.submit_money)).setText("交易金额：￥" + intent.getStringExtra("money"));
        TextView feeText = (TextView) findViewById(R.id.submit_fee);
        feeText.setText("手续费：" + fee);
        // The fee row is hidden when the "fee" extra is empty or missing.
        feeText.setVisibility(TextUtils.isEmpty(fee) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.submit_state)).setText(TextUtils.isEmpty(state) ? "待上传资料" : state);
        mIV_Photo = (ImageView) findViewById(R.id.submit_photo_img);
        // Tapping the image opens the camera; the button submits.
        mIV_Photo.setOnClickListener(this);
        Button submit = (Button) findViewById(R.id.submit_btn);
        submit.setOnClickListener(this);
    }

    /**
     * The return arrow, the photo and the submit button are all routed here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.submit_photo_img:
                // The output path is inside the app's private files directory, and the photo is
                // always written to the same file name.
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath", new File(getFilesDir(), "nocard_info.jpg").getAbsolutePath());
                intent.putExtra("contentType", "nocardInfo");
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            case R.id.submit_btn:
                // Without a photo the user only gets a toast and no request is sent.
                if (TextUtils.isEmpty(photoStr)) {
                    UtilDialog.showNormalToast("请拍摄持卡人身份证+交易卡照片");
                } else {
                    // The response comes back in onReceivedData, because this activity is passed
                    // as the listener.
                    HandBrushHttpEngine.getInstance().authImg(this, userData.getSaruNum(), orderNum, photoStr);
                }
                break;
        }
    }

    /**
     * A cancelled camera screen or missing result data leaves any earlier photo in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            // The string replaces any earlier photo, so a retake overwrites the one to be
            // uploaded.
            photoStr = data.getStringExtra("photoStr");
            // Decoded only for the preview; the original string is what gets uploaded.
            byte[] bytes = Base64.decode(photoStr, Base64.DEFAULT);
            mIV_Photo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    /**
     * Failure cases show a toast or dialog and keep the screen open so the user can retry.
     */
    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Responses with any api id other than 64 are ignored.
        if (apiId != 64) {
            return;
        }
        // errorId 1 shows the library's network-disconnected dialog, before the response object is
        // checked.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (object == null) {
            UtilDialog.showNormalToast("连接服务器失败！");
        } else {
            AuthData data = (AuthData) object;
            // Code "0" counts as success; any other code shows the server error text, or "提交失败"
            // when it is empty.
            if ("0".equals(data.getCode())) {
                UtilDialog.dismissLoadingDialog(this);
                UtilDialog.showNormalToast("提交成功，请耐心等待审核");
                // 账单页刷新
                sendBroadcast(new Intent("action.account"));
                // The "action.account" broadcast is sent first so the bill screen refreshes before
                // the user returns to it.
                finish();
            } else {
                UtilDialog.showNormalToast(TextUtils.isEmpty(data.getError()) ? "提交失败" : data.getError());
            }
        }
    }

    /**
     * Shows a loading dialog for the upload; the last argument comes from the library's own
     * signature.
     */
    @Override
    public void onRequestStart(int apiId) {
        if (apiId == 64) {
            UtilDialog.showDialogLoading(this, "正在提交...", null, true);
        }
    }

    /**
     * Closes the dialog when the request ends, on success or failure.
     */
    @Override
    public void onRequestEnd(int apiId) {
        if (apiId == 64) {
            UtilDialog.dismissLoadingDialog(this);
        }
    }
}
