/*
 * Static helpers shared across the library: starting screens and opening files in other apps,
 * reading the app version and network state, formatting times and sizes, deleting and copying
 * files, and downscaling bitmaps. The cached-download helpers work as a chain. copyFile and
 * openLocalFile both go through copy, which writes with UtilFile.copyStream into a path that
 * Config builds from a file hash, and openLocalFile then passes the copy to openFile. logOut,
 * dealDownloadFile and the URI and network helpers reach the application through
 * CustomApplication.getInstance, its transfer managers and NetManager, so they need the
 * application to be running.
 */
package com.velvovik.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.net.DownloadRunnable;
import com.velvovik.library.net.NetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用静态方法
 */
public class Util {

    private static final String LOG_TAG = "Util";
    private static final int XOR_KEY = 0x5A;
    /**
     * Longest side, in pixels, that decodeSampledBitmapFromFile aims for when it picks a sample
     * size.
     */
    private static final int MAX_BITMAP_SIDE = 1280;

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shared by getVersion and getVersionCode. A missing package yields null, and each caller
     * turns that into its own default: "" or 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static void hideSoftKeyBoard(Activity activity) {
        // Uses the token of the focused view when there is one. Otherwise the decor view still
        // supplies the window token, so the keyboard can be hidden even when nothing has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
        // 4.5 + 0.5 = 5 px, not a truncated 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 秒级时间戳格式化为 yyyy-MM-dd HH:mm */
    public static String formateTime(long seconds) {
        // Converts seconds to the milliseconds Date expects, so 1 becomes 1000.
        return formateTime(seconds * 1000, "yyyy-MM-dd HH:mm");
    }

    public static String formateTime(long millis, String pattern) {
        // A new SimpleDateFormat is made on each call because that class keeps mutable state and
        // is not thread-safe; the default locale decides the localized parts of the pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable or no network is active; both callers
        // treat null as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // True only for a connected Wi-Fi network, so a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailableEx() {
        // Uses the application instance, so callers need no Context.
        NetworkInfo info = getActiveNetwork(CustomApplication.getInstance());
        return info != null && info.isConnected();
    }

    /** 路径的最后一段，目录保留结尾的 /，如 /a/b/ 得到 b/ */
    public static String getNameFromPath(String path) {
        // A trailing slash is skipped when searching for the last separator. For "/a/b.txt", end
        // is 8 and the last '/' at or before index 7 is at 2, giving "b.txt". A path with no '/'
        // comes back whole, because lastIndexOf returns -1.
        int end = path.endsWith("/") ? path.length() - 1 : path.length();
        return path.substring(path.lastIndexOf('/', end - 1) + 1);
    }

    public static String strArrayToString(String[] arr, String separator) {
        return TextUtils.join(separator, arr);
    }

    /** 当前 Unix 时间（秒） */
    public static long getUnixDateline() {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    /** 删除文件或整个目录 */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable directory, and the recursion
        // stops there. Children are removed first because File.delete fails on a non-empty
        // directory. Failures are not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 退出账号：停止传输，清除未完成的上传和用户信息缓存；deleteLocal 时同时清除本地缓存
     */
    public static void logOut(Context context, boolean deleteLocal) {
        CustomApplication app = CustomApplication.getInstance();
        // Order of steps: stop the download queue and both upload queues, then trim unfinished
        // upload records, then drop the cached user info.
        app.getDownLoadManager().removeAllTask(0);
        app.getUploadManager().removeAllTask(0);
        app.getUploadManager().removeAllTask(1);
        NetManager.trimUploadUncompleteItem(context);
        UtilOffline.delUserInfo();
        if (deleteLocal) {
            UtilOffline.delCache();
        }
    }

    /** 异或加解密（两次调用得到原文） */
    public static String strEnDecodeXor(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed in place with the same key, so the output has the same length.
            // Only the low 8 bits change, and a char's high byte is kept.
            chars[i] ^= XOR_KEY;
        }
        return new String(chars);
    }

    public static String getRealPathFromURI(Uri uri) {
        // A file: URI already carries the filesystem path. Other URIs are resolved through the
        // MediaStore DATA column of the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = CustomApplication.getInstance().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // Returns null when the query gives no cursor or no rows, or when the row holds a null
        // DATA value.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /** 按比例缩小解码图片，失败返回 null */
    public static Bitmap decodeSampledBitmapFromFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, with no pixel memory allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits. A 4000x3000 image goes 4000,
            // 2000, 1000, so sampleSize 4 decodes about 1000x750. If the file cannot be read,
            // outWidth and outHeight stay -1, the loop leaves sampleSize at 1, and the second
            // decode returns null.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_BITMAP_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static void bitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        // Missing parent directories are created so the stream can open, and an existing file is
        // overwritten.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Always JPEG at quality 85, whatever extension the path has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
        } catch (IOException e) {
            // Write errors are logged and swallowed, so callers get no sign of failure.
            DebugFlag.logException(LOG_TAG, "bitmapToFile: " + e.getMessage());
        }
    }

    private static boolean copy(Context context, Uri uri, File target) {
        target.getParentFile().mkdirs();
        try {
            // copyStream closes both streams. Any exception, including a URI that cannot be
            // opened, is logged and turned into false.
            UtilFile.copyStream(context.getContentResolver().openInputStream(uri), new FileOutputStream(target));
            return true;
        } catch (Exception e) {
            DebugFlag.logException(LOG_TAG, "copy: " + e.getMessage());
            return false;
        }
    }

    /** 把 uri 指向的文件复制到以 hash 命名的本地缓存 */
    public static boolean copyFile(Context context, Uri uri, String filehash) {
        // Config builds the destination path from the hash, and an existing copy at that path is
        // overwritten.
        return copy(context, uri, new File(Config.getLocalFilePath(filehash)));
    }

    public static void openFile(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Lets the receiving app read a content URI it would otherwise have no permission for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles this URI and MIME type.
            UtilDialog.showNormalToast("没有可以打开此文件的应用");
        }
    }

    /**
     * 打开以 hash 缓存的下载文件：先以原文件名复制到临时目录，再交给其他应用
     *
     * @param operation 传输完成后的操作，目前都按打开处理
     */
    public static void openLocalFile(Context context, String filehash, String fileName, int operation) {
        // fileName is appended straight to the temp directory path, so the copy carries the
        // original name and extension that the viewing app sees.
        File target = new File(UtilOffline.getOpenTempPath() + fileName);
        // If the copy fails, nothing is opened and this method shows no message.
        if (copy(context, Uri.fromFile(new File(Config.getLocalFilePath(filehash))), target)) {
            // The MIME type comes from the real file name, not from the hash-named cache file.
            openFile(context, Uri.fromFile(target), CustomApplication.getInstance().getFileMimeType(fileName));
        }
    }

    /**
     * 下载文件（已在下载中的不重复添加）
     */
    public static void dealDownloadFile(Context context, int mountId, String fullPath, String filehash, long filesize,
                                        int operation, String version,
                                        DownloadRunnable.DownloadProgressListener listener) {
        // The lookup key is the last path segment with its slashes removed, so the folder "/a/b/"
        // is checked as "b".
        Cursor cursor = NetManager.getDownloadingItem(context, getNameFromPath(fullPath).replace("/", ""));
        // The item counts as already downloading when the query returns at least one row. The
        // cursor is closed before any new record is added.
        boolean downloading = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (!downloading) {
            // Queued as a storage download, with the caller's listener receiving progress.
            NetManager.addDownloadInfo(context, mountId, fullPath, filehash, filesize, operation,
                    DatabaseColumns.NetColumns.DATA_TYPE_DOWNLOAD_STORAGE, version, listener);
        }
    }
}
