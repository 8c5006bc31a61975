/*
 * Takes one photo through the system camera and returns it as Base64 JPEG text. onCreate picks the
 * output file from the incoming intent or from FileUtil, clears it, and passes the camera
 * permission check before calling capture. capture launches the camera with a FileProvider URI to
 * that file. onActivityResult reads the file back through encodePhoto, which downscales and
 * compresses it, and returns it with the caller's contentType echoed. A denied permission, a
 * missing camera app, a cancelled shot or an unreadable photo each end with RESULT_CANCELED.
 */
package myapplication.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import myapplication.FileUtil;

/**
 * 拍摄身份证 / 银行卡：用系统相机拍到 "outputFilePath"，
 * 返回 "contentType" 和 "photoStr"（压缩后 JPEG 的 Base64）
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_PHOTO_STR = "photoStr";
    /**
     * Serves as both the permission request code and the activity request code.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Longest side, in pixels, that the returned photo aims for.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * The file the camera writes and encodePhoto reads. It is set in onCreate on every creation,
     * recreation included.
     */
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        mFile = path == null ? FileUtil.getSaveFile(this) : new File(path);
        // On recreation the file is neither deleted nor the camera relaunched, since the running
        // camera's photo may already be in the file.
        if (savedInstanceState != null) {
            return; // 相机还在拍，等结果
        }
        if (mFile.getParentFile() != null) {
            mFile.getParentFile().mkdirs();
        }
        // Removes any earlier photo so that encodePhoto cannot take it for a new shot.
        mFile.delete();
        // Runtime permission applies from API 23; before that, the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAPTURE);
        } else {
            capture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant is checked, which covers the single CAMERA request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture();
        } else {
            Toast.makeText(this, "请允许使用相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", mFile));
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Encoding runs only for RESULT_OK. A cancelled shot ends quietly, while an OK result with
        // no usable photo shows the retake toast.
        String photo = resultCode == RESULT_OK ? encodePhoto() : null;
        if (photo != null) {
            Intent result = new Intent();
            // contentType is copied from the launching intent so the caller can match the photo to
            // its request.
            result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            result.putExtra(KEY_PHOTO_STR, photo);
            setResult(RESULT_OK, result);
        } else {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "拍照失败，请重新拍摄", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 读出拍好的照片，长边缩到 MAX_SIDE 以内，压成 JPEG 再转 Base64；没有照片时返回 null
     */
    private String encodePhoto() {
        if (!mFile.exists() || mFile.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode. An unreadable file leaves the sizes at -1, which keeps inSampleSize
        // at 1, and the full decode below then returns null.
        BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        options.inSampleSize = 1;
        // Power-of-two sampling: a 4000x3000 photo ends at 4, about 1000x750, while an 800x500
        // photo stays at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 JPEG. The bitmap is recycled right after, since only the bytes are needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // NO_WRAP keeps the Base64 text on one line, with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
