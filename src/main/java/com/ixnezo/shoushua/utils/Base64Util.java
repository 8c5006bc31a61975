/*
 * Converts bytes to Base64 text and Base64 text back into a Bitmap.
 */
package com.ixnezo.shoushua.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Util {

    /**
     * NO_WRAP leaves out line breaks, so the output stays on one line.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Base64 字符串转为图片，无法解码时返回 null
     */
    public static Bitmap convertStringToIcon(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, caught below; decodeByteArray
            // returns null for bytes that are not an image, so both failures give null.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
