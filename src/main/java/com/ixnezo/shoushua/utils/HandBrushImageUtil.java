/*
 * Shrinks images before they are sent. One path decodes a file at a power-of-two sample size. The
 * other re-encodes a Bitmap as JPEG, lowering quality until the bytes fit a budget.
 */
package com.ixnezo.shoushua.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class HandBrushImageUtil {

    /** 上传图片压缩到 100KB 以内 */
    public static byte[] compressImageToByteArray(Bitmap bitmap) {
        return compress(bitmap, 100 * 1024);
    }

    /** 证件识别用：保留更多细节，压缩到 300KB 以内 */
    public static byte[] compressImageToByteArray1(Bitmap bitmap) {
        return compress(bitmap, 300 * 1024);
    }

    private static byte[] compress(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps 100, 90, … down to 10. The loop stops at 10 even if the output is still
        // larger than maxBytes, so the result can exceed the budget.
        while (baos.size() > maxBytes && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 按路径读取图片，长边缩到 1280 像素以内
     */
    public static Bitmap getImageByteArray(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Sample doubles until the longer side divided by it is at most 1280. For example, a 4000
        // px side gives 2000 at sample 2 and 1000 at sample 4, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
