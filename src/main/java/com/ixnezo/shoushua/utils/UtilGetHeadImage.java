/*
 * Takes a photo with the camera or accepts a picked image, then shows it in the given ImageView
 * and returns its file path. captureImageInitialization picks a new file path, hands it to the
 * camera through a FileProvider Uri and starts the capture with request code 113;
 * teamDealActivityResult must then be given the activity's result. The pending path lives in the
 * static photoPath, shared by all instances, and dealReturnPhoto clears it after one use.
 */
package com.ixnezo.shoushua.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.ixnezo.shoushua.BrushApplication;

import java.io.File;

public class UtilGetHeadImage {
    private Activity mActivity;
    private static UtilGetHeadImage instance;
    private ImageView mIB_HeadImg;

    public UtilGetHeadImage(Activity activity, ImageView ib_headImg){
        mActivity = activity;
        mIB_HeadImg = ib_headImg;
    }

    public static String photoPath = "";
    private Uri mImageCaptureUri;

    public void setmIB_HeadImg(ImageView mIB_HeadImg) {
        this.mIB_HeadImg = mIB_HeadImg;
    }
    /*-------启动相机拍照--------------------------*/
    public void captureImageInitialization(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp gives each capture its own file name under
        // Constants.FILE_ACCOUNT_AUTH.
        photoPath = Constants.FILE_ACCOUNT_AUTH + System.currentTimeMillis() + ".jpg";
        File file = new File(photoPath);

        // Creates the missing folder so the camera app can write the file.
        if(!file.getParentFile().isDirectory()){
            file.getParentFile().mkdirs();
        }

        // The authority must match the package name plus .FileProvider as declared for the app's
        // FileProvider, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(BrushApplication.getInstance(),
                        BrushApplication.getInstance().getPackageName() + ".FileProvider",
                        file));
        // If no camera app handles the intent, the error is printed and no result arrives, while
        // photoPath keeps the new path.
        try {
            mActivity.startActivityForResult(intent, 113);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理返回的信息
     */
    public String teamDealActivityResult(int requestCode, int resultCode, Intent data){
        // Returns the image path only for a successful result of code 113 or 114; any other code
        // or a cancelled result gives null.
        switch (requestCode) {
            // 处理拍照返回的代码
            case 113:
                if (resultCode == Activity.RESULT_OK) {
                    return dealReturnPhoto();
                }
                break;
            // 处理相册选取的图片返回的代码
            case 114:
                if (resultCode == Activity.RESULT_OK) {
                    // Code 114 carries the chosen image as a Uri, which Utils.getImageAbsolutePath
                    // turns into a file path before the shared display step.
                    mImageCaptureUri = data.getData();
                    Log.e("hand_brush", "获取图片路径begin：" + System.currentTimeMillis());
                    photoPath = Utils.getImageAbsolutePath(mActivity, mImageCaptureUri);

                    Log.e("hand_brush", "获取图片路径end：" + System.currentTimeMillis());
                    return dealReturnPhoto();
                }
                break;
        }
        return null;
    }


    /*处理拍照返回的信息
     */
    public String dealReturnPhoto() {
        // photoPath is cleared before use, so a second call without a new capture returns null and
        // leaves the ImageView unchanged.
        String returnPathPhoto = photoPath;
        photoPath = null;
        if(!TextUtils.isEmpty(returnPathPhoto)) {
            Log.e("hand_brush", "begin:" + System.currentTimeMillis());
            Bitmap mHeadImg = HandBrushImageUtil.getImageByteArray(returnPathPhoto);
            mIB_HeadImg.setImageBitmap(mHeadImg);
        }
        return returnPathPhoto;
    }
}
