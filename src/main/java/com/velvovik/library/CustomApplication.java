/*
 * Application subclass that stores itself as a static singleton in onCreate, registers a
 * connectivity receiver at runtime and starts SyncService. Callers report visibility through
 * activityResumed and activityPaused, and only real changes reach the registered status listeners.
 * It lazily creates two separate ThreadPoolManager instances, one for downloads and one for
 * uploads. The sync status, pause and resume calls all go to the upload pool. MIME lookups go to a
 * single MimeTypes instance.
 */
package com.velvovik.library;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velvovik.library.mime.MimeTypes;
import com.velvovik.library.net.NetStatusReceiver;
import com.velvovik.library.net.ThreadPoolManager;

import java.util.ArrayList;

/**
 * 库的 Application：前后台状态、上传/下载线程池、文件类型
 */
public class CustomApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static CustomApplication mInstance;

    /**
     * 应用前后台切换的监听
     */
    public interface GKApplicationStatusListener {
        void statChanged(boolean isVisible);
    }

    /**
     * Add, remove and notify all hold this list's own monitor.
     */
    private final ArrayList<GKApplicationStatusListener> mStatusListeners = new ArrayList<GKApplicationStatusListener>();
    /**
     * Starts false, so the first activityResumed counts as a change and notifies the listeners.
     */
    private boolean mActivityVisible;
    private ThreadPoolManager mDownloadManager;
    private ThreadPoolManager mUploadManager;
    private final MimeTypes mMimeTypes = new MimeTypes();

    public static CustomApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Android 7.0 起清单中注册的接收器收不到网络变化广播，需在运行时注册
        registerReceiver(new NetStatusReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // 自动同步服务，实现 GKApplicationStatusListener，随界面显示/隐藏继续或挂起
        startService(new Intent(this, SyncService.class));
    }

    public void addStatusListener(GKApplicationStatusListener listener) {
        synchronized (mStatusListeners) {
            mStatusListeners.add(listener);
        }
    }

    public void removeStatusListener(GKApplicationStatusListener listener) {
        synchronized (mStatusListeners) {
            mStatusListeners.remove(listener);
        }
    }

    public boolean isActivityVisible() {
        return mActivityVisible;
    }

    public void activityResumed() {
        setActivityVisible(true);
    }

    public void activityPaused() {
        setActivityVisible(false);
    }

    private void setActivityVisible(boolean visible) {
        // Repeated calls are dropped, e.g. resume, resume, pause notifies true once and then false
        // once.
        if (mActivityVisible == visible) {
            return;
        }
        mActivityVisible = visible;
        synchronized (mStatusListeners) {
            // Listeners run on the thread that reported the change, while the list lock is held.
            for (GKApplicationStatusListener listener : mStatusListeners) {
                listener.statChanged(visible);
            }
        }
    }

    /**
     * Synchronized on the application object, so concurrent first calls still share one pool; the
     * upload getter works the same way.
     */
    public synchronized ThreadPoolManager getDownLoadManager() {
        if (mDownloadManager == null) {
            mDownloadManager = new ThreadPoolManager();
        }
        return mDownloadManager;
    }

    public synchronized ThreadPoolManager getUploadManager() {
        if (mUploadManager == null) {
            mUploadManager = new ThreadPoolManager();
        }
        return mUploadManager;
    }

    /** 下载队列是否在运行（未暂停） */
    public boolean getDownloadStatus() {
        return getDownLoadManager().getStatus();
    }

    /** 上传队列是否在运行（未暂停） */
    public boolean getUploadStatus() {
        return getUploadManager().getStatus();
    }

    /** 自动同步上传是否在运行 */
    public boolean getSyncStatus() {
        // The sync state is read from the upload pool, not the download pool.
        return getUploadManager().getSyncStatus();
    }

    public void pauseSyncManager() {
        getUploadManager().pauseSyncTask();
    }

    public void resumeSyncManager() {
        getUploadManager().resumeSyncTask();
    }

    public String getFileMimeType(String fileName) {
        return mMimeTypes.getMimeType(fileName);
    }
}
