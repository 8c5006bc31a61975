/*
 * Gives the fixed pic.jpg in app-private storage, the camera screen's default output file.
 */
package myapplication;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 拍照图片的保存文件（应用私有目录）
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
