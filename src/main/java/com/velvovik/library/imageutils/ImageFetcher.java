/*
 * Holds the state of a thumbnail loader: the target edge size, a memory cache measured in bytes, a
 * disk cache directory and a flag that background tasks can read to stop early. Both caches exist
 * only after addImageCache is called. closeCache drops the memory cache and leaves it null until
 * addImageCache runs again.
 */
package com.velvovik.library.imageutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.velvovik.library.util.UtilOffline;

import java.io.File;

/**
 * 缩略图加载器：内存缓存与磁盘缓存目录，页面暂停时可让后台任务提前结束
 */
public class ImageFetcher {

    /** 缩略图边长（像素） */
    private final int mImageSize;
    private LruCache<String, Bitmap> mMemoryCache;
    private File mDiskCacheDir;
    /**
     * Volatile, so a value set on the UI thread is seen by worker threads.
     */
    private volatile boolean mExitTasksEarly;

    public ImageFetcher(Context context, int imageSize) {
        mImageSize = imageSize;
    }

    /**
     * 建立缓存：内存缓存占可用内存的 1/8，磁盘缓存位于缓存目录下的 diskCacheDirName
     */
    public void addImageCache(Activity activity, String diskCacheDirName) {
        // Allows one eighth of the heap limit; a 256 MB limit gives 32 MB of bitmaps.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Weighs each entry by its bitmap byte count, so the limit counts bytes rather
                // than entries.
                return bitmap.getByteCount();
            }
        };
        mDiskCacheDir = new File(UtilOffline.getCachePath() + diskCacheDirName);
        mDiskCacheDir.mkdirs();
    }

    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
    }

    /** 释放内存缓存（磁盘缓存保留） */
    public void closeCache() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
            mMemoryCache = null;
        }
    }
}
