/*
 * Application entry point that runs once per process. It sets up the shared HTTP engine, screen
 * size, image loader and library callbacks before any activity uses them. A static instance and a
 * main-thread Handler are kept so other code, including library code running off the UI thread,
 * can show toasts and trigger app-level actions through the IMethod callbacks registered at the
 * end of onCreate.
 */
package com.ixnezo.shoushua;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.IMethod;
import com.velvovik.library.net.NetStatusReceiver;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.Constants;
import com.xiumin.shoushua.R;

/**
 * 应用入口：服务器地址、屏幕尺寸、网络引擎、图片加载器和库回调
 */
public class BrushApplication extends CustomApplication implements IMethod {
    /**
     * Set in onCreate, so getInstance returns null only if it is called before the Application has
     * been created.
     */
    private static BrushApplication sInstance;
    /**
     * Bound to the main looper so any thread can post UI work such as toasts.
     */
    private Handler mHandler;

    public static BrushApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Created before the library callbacks are registered, because showCrossThreadToast needs
        // it as soon as UtilDialog or NetStatusReceiver can call back.
        mHandler = new Handler(Looper.getMainLooper());
        // 服务器地址只在 res/values 的 server_url 里设置
        HandBrushHttpEngine.setServer(getString(R.string.server_url));
        // The server address is set just above, before the engine is first obtained here, so the
        // engine exists with the resource address before any screen asks for it.
        HandBrushHttpEngine.getInstance();
        // Stored in Constants so screens can size views without their own Context; these are the
        // pixel sizes at startup, e.g. 1080 x 1920.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constants.displayWidth = dm.widthPixels;
        Constants.displayHeight = dm.heightPixels;
        // cn.zy.imageloader 交给 Universal-Image-Loader
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build());
        // After the image loader is configured (3 threads, 50 * 1024 * 1024 = 52,428,800-byte disk
        // cache, LIFO so the newest request loads first), the app registers itself as the IMethod
        // callback for dialogs and network-status changes. This is done last so the callbacks only
        // run once everything above is ready.
        UtilDialog.setIMethod(this);
        NetStatusReceiver.setIMethod(this);
    }

    /**
     * Posts to the main thread so callers on worker threads can show a toast; the text is shown
     * when the main looper runs the Runnable, not at the time of the call.
     */
    @Override
    public void showCrossThreadToast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BrushApplication.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resolves the string on the calling thread, then takes the same posting path.
     */
    @Override
    public void showCrossThreadToast(final int resId) {
        showCrossThreadToast(getString(resId));
    }

    /**
     * The context argument is not used; only this app's own process is killed.
     */
    @Override
    public void killApplicationByPackageName(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Uses the inherited sync manager; nothing extra is done here.
     */
    @Override
    public void syncResume(Context context) {
        resumeSyncManager();
    }

    @Override
    public void chatReLogin(Context context) {
        // 本应用不用库的聊天功能，网络恢复后无需重新登录聊天
    }
}
