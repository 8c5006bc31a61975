/*
 * Supplies the library's paths and sync settings as static helpers. Every directory getter builds
 * on getRootPath, which resolves the app's external files directory once and caches it, falling
 * back to the internal files directory. Account and mount directories are created on demand under
 * that root. Sync options come from one private SharedPreferences file, with a default chosen per
 * key. The account segment comes from HttpEngine's static account field.
 * CustomApplication.getInstance must already return the running application before any path getter
 * is called.
 */
package com.velvovik.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 库的配置：日志开关、本地目录，以及保存在 SharedPreferences 中的同步设置
 */
public final class Config {

    public static boolean LOG_VISIBLE = false;

    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();

    /** 文件缩略图地址，参数依次为 hash、filehash（换服务器地址时需随之更新） */
    public static String FILE_THUMBNAIL_FORMAT = HttpEngine.URL_API_SERVER + HttpEngine.API_PATH
            + "file_thumbnail?hash=%s&filehash=%s";

    /** 同步设置所在的 SharedPreferences */
    public static final String PREFS_NAME = "velvovik_config";

    /**
     * Filled on the first getRootPath call and reused after that; it is guarded by the class lock
     * through that synchronized method.
     */
    private static String mRootPath;

    private Config() {
    }

    /**
     * Returns the path unchanged whether the directory was just created, already existed or could
     * not be made, so it can be chained inside the getters.
     */
    private static String mkdirs(String path) {
        new File(path).mkdirs();
        return path;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 应用数据根目录（外部存储上的应用目录，不可用时为内部目录），结尾不带 /
     */
    public static synchronized String getRootPath() {
        if (mRootPath == null) {
            CustomApplication app = CustomApplication.getInstance();
            File dir = app.getExternalFilesDir(null);
            mRootPath = mkdirs((dir != null ? dir : app.getFilesDir()).getAbsolutePath());
        }
        return mRootPath;
    }

    /** 当前账号的目录，结尾带 / */
    public static String getUserPath() {
        // With root R and account abc this creates and returns R/abc/; before login the segment is
        // 0, giving R/0/.
        return mkdirs(getRootPath() + "/" + getAccountId(CustomApplication.getInstance()) + "/");
    }

    public static String getPhotosRootPath() {
        return getRootPath() + "/photos";
    }

    /** 某个同步空间的数据库目录，结尾带 / */
    public static String getMountDBPath(int mountId) {
        // For mount 7 and account abc this gives R/abc/7/; mkdirs runs again on every call.
        return mkdirs(getUserPath() + mountId + "/");
    }

    /** 以文件 hash 为名的本地缓存文件 */
    public static String getLocalFilePath(String filehash) {
        // Unlike the user and mount paths, the file folder is not created here.
        return getRootPath() + "/file/" + filehash;
    }

    /** 相册同步在服务器上的目录 */
    public static String getSyncPath() {
        return "/手机相册";
    }

    /** 云端账号（HttpEngine 登录后设置），未登录时为 "0" */
    public static String getAccountId(Context context) {
        return TextUtils.isEmpty(HttpEngine.sAccount) ? "0" : HttpEngine.sAccount;
    }

    /** 自动同步到的同步空间 id，0 表示未设置 */
    public static int getSyncMountId(Context context) {
        return prefs(context).getInt("SyncMountId", 0);
    }

    /** 需要同步的本地目录，以 : 分隔 */
    public static String getSyncMountDirs(Context context) {
        // When nothing is saved, this is the single DCIM path, with no separator.
        return prefs(context).getString("SyncMountDirs",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath());
    }

    /**
     * 同步选项：SynLowPowerFlag、SyncWifi、SyncImage 默认开启，SyncMovie、SyncMusic 默认关闭
     */
    public static boolean getSyncMountCheck(Context context, String key) {
        // Every key other than SyncMovie and SyncMusic defaults to true, unknown keys included.
        return prefs(context).getBoolean(key, !"SyncMovie".equals(key) && !"SyncMusic".equals(key));
    }

    /** 是否开启自动同步 */
    public static boolean getSyncStatus(Context context) {
        return prefs(context).getBoolean("SyncStatus", false);
    }

    /** 上传前是否压缩图片 */
    public static boolean getCompressUploadStatus(Context context) {
        return prefs(context).getBoolean("CompressUpload", false);
    }

    /** 是否接收聊天消息通知 */
    public static boolean getSettingAccessPushMessage(Context context) {
        return prefs(context).getBoolean("AccessPushMessage", true);
    }
}
