/*
 * Static file helpers built around streams. copyStream is the shared copy loop and closes both
 * ends; readFileData here and Util's cache copies rely on it. getFileInfo reads a URI once to
 * produce a SHA-1 hex hash and a byte count, and takes the name from getFileName. getExtension
 * feeds the case-insensitive check in isImageFile. Apart from copyStream, which throws, read and
 * write failures are logged through DebugFlag: getFileInfo signals them with a null hash,
 * readFileData with "", and writeFileData not at all.
 */
package com.velvovik.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文件读写相关静态方法
 */
public class UtilFile {

    private static final String LOG_TAG = "UtilFile";
    /**
     * Matched against lowercased extensions, so every entry must stay lowercase.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /**
     * 文件信息：内容的 SHA-1、文件名、大小
     */
    public static class FileInfo {
        public String filehash;
        public String filename;
        public long filesize;
    }

    /** 扩展名（不含点），没有时为 "" */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // A dot before the last '/' belongs to a directory, not to the name. "a.d/file" gives "",
        // while "photo.JPG" gives "JPG" with its case kept.
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1);
    }

    public static String getFileName(Context context, Uri uri) {
        // Only content URIs are asked for a display name. For other schemes, or when the provider
        // gives none, the last segment of the URI path is used.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return new File(uri.getPath()).getName();
    }

    public static boolean isImageFile(String fileName) {
        // Lowercasing with Locale.US keeps the comparison independent of the device language.
        return IMAGE_EXTENSIONS.contains(getExtension(fileName).toLowerCase(Locale.US));
    }

    /** 读取 uri 指向的文件，计算 SHA-1 和大小；读取失败时 filehash 为 null */
    public static FileInfo getFileInfo(Context context, Uri uri) {
        FileInfo info = new FileInfo();
        info.filename = getFileName(context, uri);
        try {
            // Hashing and counting happen in the same pass, so the content is read only once.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                    // filesize adds up the bytes actually read. After a read error it holds the
                    // partial count, and filehash stays null.
                    info.filesize += n;
                }
            } finally {
                in.close();
            }
            StringBuilder hash = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits formatted as unsigned, so -1 gives
                // "ff" and the whole hash is 40 characters.
                hash.append(String.format("%02x", b));
            }
            info.filehash = hash.toString();
        } catch (IOException e) {
            DebugFlag.logException(LOG_TAG, "getFileInfo: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            DebugFlag.logException(LOG_TAG, "getFileInfo: " + e.getMessage());
        }
        return info;
    }

    /** 复制流，结束后关闭两端 */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Because both ends are closed here, callers must not reuse either stream afterwards.
            in.close();
            out.close();
        }
    }

    /** 读取整个文件，失败时返回 "" */
    public static String readFileData(String path, String charset) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(new FileInputStream(path), out);
            // An unknown charset name also throws an IOException here, and the method returns "".
            return out.toString(charset);
        } catch (IOException e) {
            DebugFlag.logException(LOG_TAG, "readFileData: " + e.getMessage());
            return "";
        }
    }

    /** 写入整个文件，需要时创建上级目录 */
    public static void writeFileData(String path, String data, String charset) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            // Opening the stream truncates any existing file before the data is encoded, so an
            // unknown charset leaves the file empty.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data.getBytes(charset));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            DebugFlag.logException(LOG_TAG, "writeFileData: " + e.getMessage());
        }
    }
}
