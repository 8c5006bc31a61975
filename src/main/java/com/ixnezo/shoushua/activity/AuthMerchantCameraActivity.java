/*
 * Collects five merchant verification photos (business licence, storefront, business premises,
 * checkout counter and settlement card) and submits them in one request. Tapping a photo tile
 * records its slot in state, asks for camera and storage permission, and on grant calls
 * UtilGetHeadImage.captureImageInitialization. When a result comes back, onActivityResult uses
 * state to pick the tile and field, and photo() downsamples the image at
 * UtilGetHeadImage.photoPath, shows it and stores it Base64-encoded. Submit requires all five
 * slots, joins them with commas and sends them; the engine's listener callbacks drive the loading
 * dialog and the success handling.
 */
package com.ixnezo.shoushua.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Base64;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushImageUtil;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.MPermissionUtils;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.UtilGetHeadImage;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

/**
 * Serves as the click listener for every tile and button, and is passed to the HTTP engine as its
 * DataListener, so request callbacks arrive in onReceivedData, onRequestStart and onRequestEnd.
 */
public class AuthMerchantCameraActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {

    private ImageView return_btn, camera_jingying, camera_mentou, camera_shouyin, camera_card, camera_zhizhao;
    private Button merchant_camera_submit;
    private LinearLayout prent_ll;
    /**
     * Created in initView with the licence tile; onClick builds a fallback with no view if
     * initView left this null.
     */
    private UtilGetHeadImage mUtilGetHeadImage;
    //门头照，执照，经营场所，收银台，结算卡
    private String photoString,mentou,jingying,zhizhao , card , cardPhoto,shouyin;
    /**
     * Logged-in user taken from the engine; its getSaruNum() value is sent with the submission.
     */
    private UserData userData;
    /**
     * Slot that the pending capture fills, set in onClick and read in onActivityResult, using the
     * key in the comment below; e.g. tapping the licence tile sets 2, so the returned image goes
     * to zhizhao.
     */
    private int state;
    //做判断 ，1代表门头，2代表执照，3代表经营，4代表收银台，5代表卡照片
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_merchant_camera);
        initView();
    }

    /**
     * The loading dialog is built and the account checked before any view is bound; if the check
     * fails the activity finishes and returns early, leaving the views and mUtilGetHeadImage
     * unset.
     */
    private void initView() {
        dialog = new LoadingDialog(this);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        camera_zhizhao = (ImageView) findViewById(R.id.camera_zhizhao);
        camera_mentou = (ImageView) findViewById(R.id.camera_mentou);
        merchant_camera_submit = (Button) findViewById(R.id.merchant_camera_submit);
        merchant_camera_submit.setOnClickListener(this);
        camera_mentou.setOnClickListener(this);
        camera_zhizhao.setOnClickListener(this);
        // The helper is given the licence tile, but photo() places each image on whichever tile
        // state selects.
        mUtilGetHeadImage = new UtilGetHeadImage(this, camera_zhizhao);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);

        camera_jingying = (ImageView) findViewById(R.id.camera_jingying);
        camera_jingying.setOnClickListener(this);
        camera_shouyin = (ImageView) findViewById(R.id.camera_shouyin);
        camera_shouyin.setOnClickListener(this);
        camera_card = (ImageView) findViewById(R.id.camera_card);
        camera_card.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Covers the case where initView returned before creating the helper; the fallback has no
        // target view.
        if (mUtilGetHeadImage == null) {
            mUtilGetHeadImage = new UtilGetHeadImage(this, null);
        }
        switch (v.getId()){
            case R.id.return_btn:
                finish();
                break;
            case R.id.camera_zhizhao:
                // The slot must be stored before the permission request, because the image arrives
                // later through onActivityResult and only this value tells which tile it belongs
                // to.
                state = 2;
                // Camera and storage are requested together under request code 1; the listener
                // runs once onRequestPermissionsResult forwards the system answer to
                // MPermissionUtils.
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}//权限数组 , 一起申请
                        , new MPermissionUtils.OnPermissionListener() {//回调
                            @Override
                            public void onPermissionGranted() {
                                mUtilGetHeadImage.captureImageInitialization();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(AuthMerchantCameraActivity.this);
                            }
                        });

                break;
            case R.id.camera_mentou:
                // Same flow as the licence tile, with state 1 for the storefront.
                state = 1;
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}//权限数组 , 一起申请
                        , new MPermissionUtils.OnPermissionListener() {//回调
                            @Override
                            public void onPermissionGranted() {
                                mUtilGetHeadImage.captureImageInitialization();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(AuthMerchantCameraActivity.this);
                            }
                        });

                break;
            case R.id.camera_jingying:

                // Same flow, with state 3 for the business premises.
                state = 3;
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}//权限数组 , 一起申请
                        , new MPermissionUtils.OnPermissionListener() {//回调
                            @Override
                            public void onPermissionGranted() {
                                mUtilGetHeadImage.captureImageInitialization();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(AuthMerchantCameraActivity.this);
                            }
                        });

                break;
            case R.id.camera_shouyin:
                // Same flow, with state 4 for the checkout counter.
                state = 4;
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}//权限数组 , 一起申请
                        , new MPermissionUtils.OnPermissionListener() {//回调
                            @Override
                            public void onPermissionGranted() {
                                mUtilGetHeadImage.captureImageInitialization();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(AuthMerchantCameraActivity.this);
                            }
                        });
                break;
            case R.id.camera_card:
                // Same flow, with state 5 for the settlement card.
                state = 5;
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}//权限数组 , 一起申请
                        , new MPermissionUtils.OnPermissionListener() {//回调
                            @Override
                            public void onPermissionGranted() {
                                mUtilGetHeadImage.captureImageInitialization();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(AuthMerchantCameraActivity.this);
                            }
                        });

                break;
            case  R.id.merchant_camera_submit:
                // Checks run in a fixed order and stop at the first missing photo, so one tap
                // shows at most one toast.
                if (TextUtils.isEmpty(zhizhao)) {
                    Toast.makeText(this, "营业执照不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mentou)) {
                    Toast.makeText(this, "门头照片不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(jingying)) {
                    Toast.makeText(this, "经营场所照片不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(shouyin)) {
                    Toast.makeText(this, "收银台照片不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(card)) {
                    Toast.makeText(this, "结算卡照片不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The order is licence, storefront, premises, checkout counter, card, matching the
                // checks; e.g. encodings L, S, P, C, K become "L,S,P,C,K".
                String s = zhizhao+","+mentou+","+jingying+","+shouyin+","+card;
                // The reply comes back through this activity's DataListener callbacks;
                // onReceivedData acts only on apiId 85.
                HandBrushHttpEngine.getInstance().auth_merchant_camera(this, userData.getSaruNum(), s);
                break;
            default:break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets the OnPermissionListener registered in onClick receive its granted or
        // denied call.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Scales the file at UtilGetHeadImage.photoPath to fit within 600x600, shows it on view and
     * returns its Base64 encoding; if the path is empty nothing is decoded and the current
     * cardPhoto value is returned, which is null before any capture.
     */
    private String photo(ImageView view){
        String photoString = UtilGetHeadImage.photoPath;
        if (!TextUtils.isEmpty(photoString)) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels, so the sample
            // size can be chosen before the real decode.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoString, opt);
            int maxWidth = 600;
            int maxHeight = 600;
            opt.inSampleSize = 1;
            // Doubles the sample size while halving once more still leaves both sides at least
            // 600; e.g. 2400x1800: 1200 and 900 pass, giving 2, then 600 passes but 450 fails, so
            // it stays 2 and decodes about 1200x900.
            while (opt.outWidth / (opt.inSampleSize * 2) >= maxWidth && opt.outHeight / (opt.inSampleSize * 2) >= maxHeight) {
                opt.inSampleSize *= 2;
            }
            opt.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeFile(photoString, opt);
            int w = bm.getWidth();
            int h = bm.getHeight();
            Matrix matrix = new Matrix();//缩放
            float scanleWigth = ((float) maxWidth) / w;
            float scanleHeigth = ((float) maxHeight) / h;
            // Taking the smaller factor keeps the aspect ratio and fits both sides within 600; for
            // 1200x900, min(0.5, 0.667)=0.5 gives 600x450. Images with both sides under 600 get a
            // factor above 1 and are enlarged.
            float scanle = Math.min(scanleWigth, scanleHeigth);
            matrix.postScale(scanle, scanle);
            Bitmap bmap = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
            // createBitmap can return the source itself when nothing changes, so the source is
            // recycled only when a new bitmap was made.
            if (bmap != bm) {
                bm.recycle();
            }
            view.setImageBitmap(bmap);
            // Kept in cardPhoto and returned, so the caller assigns it to the slot's own field.
            cardPhoto = Base64.encodeBytes(HandBrushImageUtil.compressImageToByteArray(bmap));
        }
        return cardPhoto;

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 113 is handled; a result other than RESULT_OK leaves every slot
        // unchanged.
        if (requestCode == 113) {
            if (resultCode == RESULT_OK) {
                // Routes by the state set in onClick; any other value ignores the image.
                if(state == 1){
                    mentou = photo(camera_mentou);
                    DebugFlag.logBugTracer("选择的是门头");
                }else if(state == 2) {
                    DebugFlag.logBugTracer("选择的是执照");
                    zhizhao = photo(camera_zhizhao);
                }else if(state ==3){
                    jingying = photo(camera_jingying);
                    DebugFlag.logBugTracer("选择的是经营");
                }else if(state == 4){
                    DebugFlag.logBugTracer("选择的是收银台");
                    shouyin = photo(camera_shouyin);
                }else if(state == 5){
                    DebugFlag.logBugTracer("选择的是卡照片");
                    card = photo(camera_card);
                }
            }
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // When errorId is 1 only the disconnect dialog is shown and the payload is ignored.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 85) {
            if (object != null) {
                UserData resultData = (UserData) object;
                // Result code 0 counts as success: toast, broadcast "action.auth1" for any
                // registered receivers, then close; other codes show the server's error message.
                if (resultData.getResultCode() == 0) {
                    UtilDialog.showNormalToast("提交成功");
                    Intent intent = new Intent();
                    intent.setAction("action.auth1");
                    sendBroadcast(intent);
                    finish();
                } else {
                    UtilDialog.showNormalToast(resultData.getErrorMsg());
                }
            } else {
                // A null payload shows the library's connect-failed string.
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // Touches outside the dialog can't dismiss it while the request runs; onRequestEnd hides
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();
    }

}
