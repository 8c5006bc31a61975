/*
 * Keeps one shared instance that tracks app notifications in a map keyed by sync item id, cancels
 * them through the system NotificationManager, and removes the matching download and upload tasks
 * when items are deleted. The sync summary is tracked under SYS_NOTIFICATION_ID and counted by two
 * counters that deleteSyncNotification resets. A separate progress notification for downloading a
 * new app version has its own negative id and a reused builder. addNotificationItem,
 * deleteNotifincationItem and deleteAllNotitication change the map inside mLock.
 */
package com.ixnezo.shoushua.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.velvovik.library.CustomApplication;
import com.velvovik.library.data.ChatNotificationData;
import com.velvovik.library.net.FileSyncDBItemInfo;
import com.velvovik.library.net.NetManager;
import com.velvovik.library.util.DebugFlag;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NotifyManager {
	public static final long SYS_NOTIFICATION_ACT = 10;
	public static final long SYS_NOTIFICATION_ID = 1;
	
	public static final long ACTIVE_NOTIFICATION_ATTEND_ACT = 20;
	public static final long ACTIVE_NOTIFICATION_SIGNIN_ACT = 21;
	public static final long ACTIVE_NOTIFICATION_ID = 2;
	public static final long ACTIVE_NOTIFICATION_SHARE_NEW = 30;
	
	
	Context mContext;
	private NotificationManager mNM;

	/**
	 * Placeholder Notification objects keyed by sync item id, or by SYS_NOTIFICATION_ID for the
	 * sync summary; this class never posts these entries, so they serve only as bookkeeping.
	 */
	HashMap<Long, Notification> mNotificationsMap;

	ArrayList<Long> mNotificationsList;
	/**
	 * Zero-length array used only as the monitor for the synchronized blocks.
	 */
	byte[] mLock = new byte[0];

	int mSyncCountAll = 0;
	int mSyncCountSuccess = 0;
	private ChatNotificationData mChatData;
    /**
     * Fixed id for the new-version download notification, so each update replaces the previous one
     * in place.
     */
    private static final int NOTIFICATION_ID_NEW_APP_DOWNLOAD = -1;
    private NotificationCompat.Builder mNewAppDownloadPorgressBuilder;
	static NotifyManager instance = null;
	
	private static final int LIGHT_OFF_MS = 1200;
	private static final int LIGHT_ON_MS = 400;
	private static final int LIGHT_COLOR = 0xFF1F5EA1;

	private static final String LOG_TAG = "NotifyManager";
	
	
	private NotifyManager(Context cx) {
		mContext = cx;
		mNM = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mNotificationsMap = new HashMap<Long, Notification>();
		mNotificationsList = new ArrayList<Long>();
		
		
		
	}

	/**
	 * Created on the first call from the application context, then returned on every later call.
	 */
	public static NotifyManager getInstance() {
		if (instance == null) {
			instance = new NotifyManager(CustomApplication.getInstance());
		}
		return instance;
	}

	/**
	 * Bubble sort in place, ascending: each outer pass moves the largest remaining value to the
	 * end, so [3, 1, 2] becomes [1, 2, 3] after the first pass.
	 */
	void sortList(Long[] longArray) {
		for ( int i = 0 ; i < longArray . length ; i++ )
		{
		    for ( int j = 0 ; j < longArray . length - i - 1 ; j++ )
		    {
		        if ( longArray [ j ] > longArray [ j + 1 ] )
		        {
		            long temp = longArray [ j ] ;
		            longArray [ j ] = longArray [ j + 1 ] ;
		            longArray [ j + 1 ] = temp ;
		        }
		    }
		}
	}

	public void addNotificationSyncCountAll() {
		synchronized (mLock) {
			mSyncCountAll++;
			// Runs under the same lock so the count check in createSyncNotification sees the count
			// just incremented.
			createSyncNotification();
		}
		
		DebugFlag.logInfo(LOG_TAG, "add sync");
	}

	/**
	 * Adds a placeholder under SYS_NOTIFICATION_ID only if none exists yet and at least one sync
	 * has been counted; with mSyncCountAll at 0 nothing is added.
	 */
	public void createSyncNotification() {
		if (!mNotificationsMap.containsKey(SYS_NOTIFICATION_ID)) {
			Notification noti;
			
			if (mSyncCountAll > 0) {
				noti = new Notification();
				mNotificationsMap.put(SYS_NOTIFICATION_ID, noti);
			}
			
		}
	}

	public void addNotificationSyncCountSuccess() {

		mSyncCountSuccess++;
		DebugFlag.logInfo(LOG_TAG, "add sync success");
	}
	
	/**
	 * Reuses one builder across calls and posts under the same id, so each call updates the
	 * existing notification; a progress of 42 shows "42%" and a bar filled 42 out of 100, and
	 * ongoing keeps it from being swiped away until cancelled.
	 */
	public void setNewAppDownloadNotification(String appName, int progress){
	    if(null == mNewAppDownloadPorgressBuilder){
            mNewAppDownloadPorgressBuilder = new NotificationCompat.Builder(mContext);
        }

        int smallIcon = R.drawable.icon;

        String title2 = String.format(mContext.getString(com.velvovik.library.R.string.notification_title_format_download), appName);
		mNewAppDownloadPorgressBuilder.setContentTitle(title2)
                .setContentText(progress+"%")
                .setProgress(100, progress, false)
                .setSmallIcon(smallIcon)
				.setTicker(title2)
				.setOngoing(true)
				.setAutoCancel(false)
				;
		mNM.notify(NOTIFICATION_ID_NEW_APP_DOWNLOAD, mNewAppDownloadPorgressBuilder.build());
	}
	/**
	 * Static so it can be called without creating the singleton; when no instance exists yet it
	 * does nothing.
	 */
	public static void clearNewAppDownloadNotification(){
	   if(null != instance){
	       instance.mNM.cancel(NOTIFICATION_ID_NEW_APP_DOWNLOAD);
	   }
	}

	public void setDownloadFailedNotification(){
        // Replaces the shared builder, so the progress bar and percent text from earlier updates
        // are dropped and the failure message takes over the same notification id.
        mNewAppDownloadPorgressBuilder = new NotificationCompat.Builder(mContext);
        int smallIcon = R.drawable.icon;
        String title2 = mContext.getString(com.velvovik.library.R.string.tip_downloading_new_apk_error);
        mNewAppDownloadPorgressBuilder.setContentTitle(title2)
                .setSmallIcon(smallIcon)
                .setTicker(title2)
                .setOngoing(true)
                .setAutoCancel(true);
        mNM.notify(NOTIFICATION_ID_NEW_APP_DOWNLOAD, mNewAppDownloadPorgressBuilder.build());
    }
	
	public void addNotificationItem(long syncItemID) {

		synchronized (mLock) {
			Notification noti;

			noti = new Notification();
			mNotificationsMap.put(syncItemID, noti);
		}
		DebugFlag.logInfo(LOG_TAG, "add id is:" + syncItemID);
	}

	/**
	 * Cancels listed items whose database record has status 4 or 5, skipping negative keys;
	 * sizeMore is one less than the list size, so a list of 3 allows at most 2 removals before the
	 * loop stops, and any exception is logged and ends the pass.
	 */
	private void deleteNotifincationMore() {
		int sizeMore = mNotificationsList.size() - 1;
		if (sizeMore > 0) {
			int sizeDelete = 0;
			try {
				for (Long key : mNotificationsList) {
					if (key < 0) {
						continue;
					}

					FileSyncDBItemInfo itemInfo = NetManager
							.getDBItemInfo(key);

					if (itemInfo != null) {

						if (itemInfo.mStatus == 5
								|| itemInfo.mStatus == 4) {

							mNotificationsList.remove(key);
							mNM.cancel(key.intValue());
							sizeDelete++;
						}
					}

					if (sizeMore <= sizeDelete) {
						break;
					}

				}
			} catch (Exception e) {
				DebugFlag.logException(LOG_TAG, "deleteNotifincationMore(): error:"+e.toString());
			}
		}
	}

	/**
	 * Removes the map entry and cancels the notification whose id is the item id narrowed to int;
	 * only positive ids also have their download task and both upload task kinds removed.
	 */
	public void deleteNotifincationItem(long syncItemID) {
		synchronized (mLock) {
			mNotificationsMap.remove(new Long(syncItemID));
			mNM.cancel((int) syncItemID);
			if (syncItemID > 0) {
				CustomApplication.getInstance().getDownLoadManager()
						.removeTask(syncItemID, 0);
				CustomApplication.getInstance().getUploadManager()
						.removeTask(syncItemID, 0);
				CustomApplication.getInstance().getUploadManager()
						.removeTask(syncItemID, 1);
			}
		}
		DebugFlag.logInfo(LOG_TAG, "del id is:" + syncItemID);
	}

	public void deleteAllNotitication() {
		synchronized (mLock) {
			Set<Long> notifyKey = mNotificationsMap.keySet();
			int notificationSize = notifyKey.size();
			DebugFlag.logInfo(LOG_TAG,
					"del all sizie is:" + notificationSize);
			for (Iterator<Long> keyIterator = notifyKey.iterator(); keyIterator
					.hasNext();) {
				long key = keyIterator.next();

				// Negative keys are skipped here, but the whole map is still cleared after the
				// loop.
				if (key < 0) {
					continue;
				}

				DebugFlag.logInfo(LOG_TAG, "del all  is : "+ key);
				
				FileSyncDBItemInfo itemInfo = NetManager
						.getDBItemInfo(key);

				// Tasks are removed only for keys that still have a database record.
				if (itemInfo != null) {
					CustomApplication.getInstance().getDownLoadManager()
							.removeTask(key, 0);
					CustomApplication.getInstance().getUploadManager()
							.removeTask(key, 0);
					CustomApplication.getInstance().getUploadManager()
							.removeTask(key, 1);
				}
			}
			mNotificationsMap.clear();
			mNotificationsList.clear();
		}

		// Runs outside the lock and cancels every notification this app has posted, including the
		// download one.
		mNM.cancelAll();
	}

	/**
	 * Drops the sync summary from both collections, resets both counters so the next
	 * addNotificationSyncCountAll counts from 1, and cancels it in the system tray.
	 */
	public void deleteSyncNotification() {
		mNotificationsMap.remove(Long
				.valueOf(SYS_NOTIFICATION_ID));
		for (Iterator<Long> keyIterator = mNotificationsList.iterator(); keyIterator
				.hasNext();) {
			long key = keyIterator.next();
			if (key == SYS_NOTIFICATION_ID) {
				// Removing through the iterator avoids a concurrent modification error while
				// walking the list.
				keyIterator.remove();
			}
		}

		mSyncCountAll = 0;
		mSyncCountSuccess = 0;

		mNM.cancel((int) SYS_NOTIFICATION_ID);
	}
	
	/**
	 * Scans up to 100 running tasks and returns true when one has both its top and base activity
	 * in the fixed package, false otherwise.
	 */
	private boolean checkAppIsRunning() {
		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取正在运行的Activity列表
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);

		for (ActivityManager.RunningTaskInfo info : tasks) {
			if (info.topActivity.getPackageName().equals("com.dada.smart_logistics")
					&& info.baseActivity.getPackageName().equals(
							"com.dada.smart_logistics")) {
				return true;
			}
		}
		return false;
	}
}
