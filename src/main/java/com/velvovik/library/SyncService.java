/*
 * Runs a background sync loop and adjusts sync to battery state for as long as the service exists.
 * onCreate builds a worker thread and posts a message so the main-thread Handler starts it. While
 * the app reports a visible activity, the worker queues sync files every SYNC_PEROID_TIME ms;
 * otherwise it parks in wait() on its own Thread object. statChanged, called through the
 * application status listener, posts a delayed wake message, and the Handler notifies that same
 * object. A battery receiver updates the static IS_LOW_POWDER and IS_CHARGING flags and uses them
 * with stored settings to pause or resume the application's sync manager.
 */
package com.velvovik.library;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.velvovik.library.net.SyncManager;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;

public class SyncService extends Service implements CustomApplication.GKApplicationStatusListener {

    final static String LOG_TAG = "SyncService";
    /**
     * Pause in milliseconds between sync passes while an activity is visible.
     */
    private int SYNC_PEROID_TIME = 15000;
    /**
     * Set by the worker when no activity was visible on its last pass. statChanged schedules a
     * wake only when it is true, because only then is the worker parked in wait().
     */
    private boolean IS_SYNCED_LONG_TIME = false;
    /**
     * Set in onDestroy and checked at the top of each loop pass, so the worker leaves its loop on
     * its next pass, not at once.
     */
    private boolean isDestroy;

    private Thread mSyncThread;
    //是否没电
    public static boolean IS_LOW_POWDER = false;
    //是否在充电
    public static boolean IS_CHARGING = false;
    //低电量限制
    final static int POWER_LIMIT = 90;

    /**
     * MSG_START_TO_SYNC starts the worker once; MSG_WAKE_UP_TO_SYNC releases it from wait().
     */
    private static final int MSG_START_TO_SYNC = 1, MSG_WAKE_UP_TO_SYNC = 2;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TO_SYNC:
                    // Starting only from the NEW state means a repeated start message is ignored
                    // instead of throwing IllegalThreadStateException.
                    if (mSyncThread != null && mSyncThread.getState() == Thread.State.NEW) {
                        mSyncThread.start();
                    }
                    break;
                case MSG_WAKE_UP_TO_SYNC:
                    // The notify is sent only if the worker is parked; if it is still running or
                    // sleeping, the message has no effect.
                    if (mSyncThread != null && mSyncThread.getState() == Thread.State.WAITING) {
                        DebugFlag.logInfo(LOG_TAG, "sync wake up");
                        // Must lock the object the worker waits on; inside the worker's run, this
                        // is the Thread itself, so mSyncThread is the matching monitor.
                        synchronized (mSyncThread) {
                            mSyncThread.notify();
                        }
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugFlag.logInfo(LOG_TAG, "onCreate");
        createThread();
        CustomApplication.getInstance().addStatusListener(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(mBatInfoReceiver, filter);
        // Posting the start instead of calling it inline starts the thread from the Handler after
        // onCreate returns.
        mHandler.sendEmptyMessage(MSG_START_TO_SYNC);
    }

    public void createThread() {
        mSyncThread = new Thread() {
            @Override
            public void run() {
                // Each pass either queues files and sleeps, when visible, or parks until
                // statChanged wakes it.
                while (!isDestroy) {
                    if (CustomApplication.getInstance().isActivityVisible()) {
                        SyncManager.addSyncFileToDB();
                        IS_SYNCED_LONG_TIME = false;
                    } else {
                        IS_SYNCED_LONG_TIME = true;
                    }
                    try {
                        if (IS_SYNCED_LONG_TIME) {
                            // 界面不可见时挂起，等待 statChanged 唤醒
                            synchronized (this) {
                                try {
                                    DebugFlag.logInfo(LOG_TAG, "sync wait");
                                    wait();
                                } catch (InterruptedException e) {
                                }
                            }
                        } else {
                            Thread.sleep(SYNC_PEROID_TIME);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        CustomApplication.getInstance().removeStatusListener(this);
        unregisterReceiver(mBatInfoReceiver);
        if (mHandler != null) {
            mHandler.removeMessages(MSG_START_TO_SYNC);
            mHandler.removeMessages(MSG_WAKE_UP_TO_SYNC);
        }
        mSyncThread = null;
        DebugFlag.logService(LOG_TAG, "onDestroy");
    }

    @Override
    public void statChanged(boolean isVisible) {
        // Example: the worker parked while hidden, so IS_SYNCED_LONG_TIME is true; when an
        // activity becomes visible, a wake is posted 500 ms later. Removing any pending wake first
        // means rapid visibility changes leave at most one queued.
        if (mHandler != null && mSyncThread != null && isVisible && IS_SYNCED_LONG_TIME) {
            mHandler.removeMessages(MSG_WAKE_UP_TO_SYNC);
            mHandler.sendEmptyMessageDelayed(MSG_WAKE_UP_TO_SYNC, 500);
        }
    }

    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            //电池相关  电量百分比小于90 视为低电量
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // When the extras are absent, level defaults to 0 and scale to 100.
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Level is scaled to a percentage with integer division. For example, level 45 of
                // scale 50 gives 90, which is not below POWER_LIMIT, while 44 of 50 gives 88 and
                // counts as low.
                IS_LOW_POWDER = ((current * 100) / total) < POWER_LIMIT;
                if (IS_LOW_POWDER) {
                    UtilDialog.showNormalToast(R.string.tip_is_low_power);
                }
            }
            //充电相关 充电中或已充满
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging, so a full battery on the charger never
                // triggers a pause.
                IS_CHARGING = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
            //电池容量是否小于90 同步开关 wifi开关 网络连接
            if (Config.getSyncMountCheck(arg0, "SynLowPowerFlag")) {
                // Reached for every received action, including ACTION_POWER_CONNECTED, which sets
                // no flag itself but re-evaluates pause and resume from the current static values.
                if (IS_LOW_POWDER && !IS_CHARGING && Config.getSyncStatus(arg0)) {
                    //如果正在同步 则暂停
                    if (CustomApplication.getInstance().getSyncStatus()) {
                        CustomApplication.getInstance().pauseSyncManager();
                    }
                } else if (Config.getSyncStatus(arg0)) {
                    // Resuming needs Wi-Fi unless the "SyncWifi" check is off, and it is skipped
                    // if sync is already running.
                    if (Util.isNetworkWifi(arg0) || !Config.getSyncMountCheck(arg0, "SyncWifi")) {
                        //如果正在同步 则不操作
                        if (!CustomApplication.getInstance().getSyncStatus()) {
                            CustomApplication.getInstance().resumeSyncManager();
                        }
                    }
                }
            }
        }
    };


}
