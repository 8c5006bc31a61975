/*
 * Runs a one-photo verification step. On start it checks the account through HandBrushUtil and
 * asks the server for the auth state. Tapping the photo view requests camera and storage
 * permission and starts capture through UtilGetHeadImage; onActivityResult then stores the
 * returned file path according to flag. Submitting scales the photo to fit within 480x640,
 * compresses it, Base64-encodes it and sends it with authImg. The engine's apiId 64 callbacks
 * drive a loading dialog and, on code "0", send a broadcast with action "action.auth1" and finish.
 * The photo path survives activity recreation through the saved instance state.
 */
package com.ixnezo.shoushua.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Base64;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.AuthData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushImageUtil;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.MPermissionUtils;
import com.ixnezo.shoushua.utils.UtilGetHeadImage;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.io.File;

public class AccountAuthActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {

    private AccountAuthActivity context = this;
    private ImageView auth_account1_return;
    /** 照片1的路径、照片3的Base64数据 */
    private String id1ImageString, id1ImageString3;
    /** 照片3的路径 */
    private String id3ImageString;
    /** UserData数据 */
    private UserData userData;
    private String authState;
    private LoadingDialog dialog;
    private UtilGetHeadImage mUtilGetHeadImage;
    private LinearLayout prent_ll;
    File sdcard = Environment.getExternalStorageDirectory();
    private ImageView mIV_Id3 = null;
    private ImageView mIV_Id1= null;
    /**
     * Records which slot the next capture result fills: 3 for id3ImageString, 1 for
     * id1ImageString; while it is 0, onActivityResult drops any returned path.
     */
    private int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renzheng);
        initViews();
        // When the activity is recreated, the saved path is reloaded so the preview and the submit
        // check both see the earlier capture.
        if (savedInstanceState!=null){
            id3ImageString=savedInstanceState.getString("id3ImageString");
            if (!TextUtils.isEmpty(id3ImageString)){
                Bitmap bitmap=HandBrushImageUtil.getImageByteArray(id3ImageString);
                mIV_Id3.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id3ImageString",id3ImageString);
    }

    /** 初始化布局 */
    private void initViews() {
        // The dialog is created before checkAuth is sent later in this method, so onRequestStart
        // can show it.
        dialog = new LoadingDialog(this);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        Utils.fullScreen(this, prent_ll, R.color.customer_profite);
        mIV_Id3 = (ImageView) findViewById(R.id.shenfenq);
        auth_account1_return = (ImageView) findViewById(R.id.auth_account1_return);
        mIV_Id3.setOnClickListener(this);
        auth_account1_return.setOnClickListener(this);
        findViewById(R.id.submit_bt).setOnClickListener(this);
        mUtilGetHeadImage = new UtilGetHeadImage(this, mIV_Id3);

        //获取UserData数据
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails, the activity finishes without sending any request; otherwise
        // checkAuth is sent with the user's getSaruNum value.
        if (!HandBrushUtil.checkAccountSign(context, userData)) {
            finish();
        } else {
            HandBrushHttpEngine.getInstance().checkAuth(this, userData.getSaruNum());
        }
    }

    @Override
    public void onClick(View view) {
        // Guards against a null helper; this one has no image view until setmIB_HeadImg attaches
        // one.
        if (mUtilGetHeadImage == null) mUtilGetHeadImage = new UtilGetHeadImage(this, null);
        switch (view.getId()) {
            case R.id.auth_account1_return:
                //返回
                finish();
                break;
            case R.id.shenfenq:
                //照片3
                flag=3;
                // Capture begins only in onPermissionGranted; on denial a tips dialog is shown
                // instead.
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted () {
                        mUtilGetHeadImage.captureImageInitialization();
                    }

                    @Override
                    public void onPermissionDenied () {
                        MPermissionUtils.showTipsDialog(AccountAuthActivity.this);
                    }
                });
                mUtilGetHeadImage.setmIB_HeadImg(mIV_Id3);
                break;
            case R.id.submit_bt:
                // The account is checked again at submit time; after that, a missing photo path
                // blocks the request with a toast.
                if (!HandBrushUtil.checkAccountSign(context, userData)) {
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(id3ImageString)) {
                    UtilDialog.showNormalToast("审核照片不可为空！");
                    return;
                } else {
                    //发送请求
                    id1ImageString3 = photo(id3ImageString);
                    HandBrushHttpEngine.getInstance().authImg(this, userData.getSaruNum(), "", id1ImageString3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片转base64字符串
     *
     * @param phontString 照片的路径
     */
    private String photo(String phontString) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitTest = BitmapFactory.decodeFile(phontString);
        final float newWidth = 480f;
        final float newHeitht = 640f;
        options.inJustDecodeBounds = false;
        // 缩放图片的尺寸
        Matrix matrix = new Matrix();
        float scaleWidth = 0;
        float scaleHeigh = 0;
        float s = 0;
        float w = bitTest.getWidth();
        float h = bitTest.getHeight();
        // s is the smaller of the two ratios, so the whole image fits inside 480x640 with its
        // aspect ratio kept: 1920x1080 gives 0.25 and 0.59, so s=0.25 and the result is 480x270,
        // while a 240x320 image gives 2 and 2 and is enlarged to 480x640.
        scaleWidth = newWidth / w;
        scaleHeigh = newHeitht / h;
        if (scaleHeigh < scaleWidth) {
            s = scaleHeigh;
        } else {
            s = scaleWidth;
        }
        matrix.postScale(s, s);
        // 产生缩放后的Bitmap对象
        Bitmap resizeBitmap = Bitmap.createBitmap(bitTest, 0, 0, (int) w, (int) h, matrix, true);
        // createBitmap can return the source itself when nothing changes, so the original is
        // recycled only when a distinct bitmap came back.
        if (resizeBitmap != bitTest) {
            bitTest.recycle();
        }
        DebugFlag.logBugTracer("银行卡图片的高度：" + resizeBitmap.getHeight() + "  银行卡图片的宽度：" + resizeBitmap.getWidth());
        DebugFlag.logBugTracer("银行卡图片的高度：" + bitTest.getHeight() + "  银行卡图片的宽度：" + bitTest.getWidth());
        // The scaled bitmap is compressed by HandBrushImageUtil and its bytes Base64-encoded into
        // the string sent to the server.
        byte[] data = HandBrushImageUtil.compressImageToByteArray(resizeBitmap);
        return Base64.encodeBytes(data);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is tested before apiId, so it shows the disconnect dialog for any request.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 64) {
            if (object != null) {
                AuthData mData = (AuthData) object;
                // Only the code "0" counts as success; any other code shows the server's error
                // text and keeps the activity open.
                if (mData.getCode().equals("0")) {
                    //发送广播
                    Intent mIntent = new Intent();
                    mIntent.setAction("action.auth1");
                    sendBroadcast(mIntent);
                    finish();
                } else {
                    UtilDialog.showNormalToast(mData.getError());
                }
            } else {
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
            }
        }
    }

    /**
     * Read once when the class loads, so a later mount or unmount is not seen by deleteFile.
     */
    private static String sdState = Environment.getExternalStorageState();

    /** 递归方法删除文件(外置SD卡) */
    public static void deleteFile(File file) {
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        if (apiId == 64) {
            // Touching outside does not close the dialog, so it stays up until onRequestEnd
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        if (apiId == 64) {
            dialog.dismiss();
        }
    }

    /**
     * Request codes handled in onActivityResult: 1 passes an OK result and its intent to the
     * caller and finishes, and 2 starts another capture for photo 3.
     */
    final private int CONFIRM_AUTH = 1;

    final private int CONFIRM_TAKE_PHOTO = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets MPermissionUtils call the listener registered in onClick.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CONFIRM_AUTH && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            return;
        } else if (requestCode == CONFIRM_TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
            flag=3;
            mUtilGetHeadImage.setmIB_HeadImg(mIV_Id3);
            mUtilGetHeadImage.captureImageInitialization();
            return;
        } else if(requestCode==153&& resultCode==RESULT_OK&&data!=null){
            flag=1;
            mUtilGetHeadImage.setmIB_HeadImg(mIV_Id1);
            mUtilGetHeadImage.captureImageInitialization();
            return;
        }
        // Any other result goes to the helper, which returns the photo path; the path is kept only
        // if that file exists, and it goes into the slot chosen by flag.
        String photopath = mUtilGetHeadImage.teamDealActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(photopath) && new File(photopath).exists()) {
            switch (flag) {
                case 1:
                    id1ImageString=photopath;
                    if (!TextUtils.isEmpty(id1ImageString)){
                        DebugFlag.logBugTracer("照片1已经填充！");
                    }
                    break;
                case 3:
                    id3ImageString=photopath;
                    if (!TextUtils.isEmpty(id3ImageString)){
                        DebugFlag.logBugTracer("照片3已经填充！");
                    }
                    break;
            }
        }
    }

}
