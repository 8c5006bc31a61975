/*
 * Holds intent actions, extra keys, error codes and progress limits, and builds intents that carry
 * a task id. Each action is the application's package name plus a suffix. The actions are
 * therefore computed when the class first loads, and CustomApplication.getInstance() must already
 * return the application by then.
 */
package com.velvovik.library.net;

import android.content.Intent;

import com.velvovik.library.CustomApplication;

public class UIConstant {
	static final String PACKAGE_NAME = CustomApplication.getInstance().getPackageName();
	
	public static final String EXTRA_ID = "extra.id";
	public static final String EXTRA_ERROR_CODE = "extra.error_code";
	public static final String EXTRA_ERROR_DES = "extra.error_des";
	public static final String EXTRA_TYPE = "extra.type";
	
	/**
	 * Example: for a package named com.example.app, ACTION_OPEN is com.example.app.open.
	 */
	public static final String ACTION_OPEN = PACKAGE_NAME + ".open";
	public static final String ACTION_SHARE = PACKAGE_NAME + ".share";
	public static final String ACTION_DOWNLOAD = PACKAGE_NAME + ".download";
	public static final String ACTION_UPLOAD_COMPLETE = PACKAGE_NAME + ".upload";
	public static final String ACTION_VERSION_VIEW = PACKAGE_NAME + ".version_view";
	public static final String ACTION_GALLERY = PACKAGE_NAME + ".gallery";
	public static final String ACTION_ERROR = PACKAGE_NAME + ".error";
	
	public static final int ERROR_NET_NO = -1;
	public static final int ERROR_NET_TIMEOUT = -2;
	public static final int ERROR_STREAM = -3;
	
	public static final int MIN_PROGRESS_STEP = 4096;
	public static final long MIN_PROGRESS_TIME = 1500;
	
	/**
	 * The id is stored as a long, so a receiver must read it with getLongExtra; getIntExtra would
	 * return its default value.
	 */
	public static final Intent createErrorIntent(long id, String errorDes, int errorCode, int type) {
		
		Intent intent = new Intent(ACTION_ERROR);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_ERROR_CODE, errorCode);
		intent.putExtra(EXTRA_ERROR_DES, errorDes);
		intent.putExtra(EXTRA_TYPE, type);
		
		return intent;
	}
	
	/**
	 * Each factory from here on differs only in its action and carries just info.mId under
	 * EXTRA_ID; a null info throws NullPointerException.
	 */
	public static final Intent createDownload(FileSyncDBItemInfo info) {
		Intent intent = new Intent(ACTION_DOWNLOAD);
		intent.putExtra(EXTRA_ID, info.mId);
		
		return intent;
	}
	
	public static final Intent createUploadComplete(FileSyncDBItemInfo info) {
		Intent intent = new Intent(ACTION_UPLOAD_COMPLETE);
		intent.putExtra(EXTRA_ID, info.mId);
		
		return intent;
	}
	
	public static final Intent createOpenAfter(FileSyncDBItemInfo info) {
		Intent intent = new Intent(ACTION_OPEN);
		intent.putExtra(EXTRA_ID, info.mId);
		
		return intent;
	}
	
	public static final Intent createShareAfter(FileSyncDBItemInfo info) {
		Intent intent = new Intent(ACTION_SHARE);
		intent.putExtra(EXTRA_ID, info.mId);
		
		return intent;
	}
	
	public static final Intent createGalleryAfter(FileSyncDBItemInfo info) {
		Intent intent = new Intent(ACTION_GALLERY);
		intent.putExtra(EXTRA_ID, info.mId);
		
		return intent;
	}
	
	public static final Intent createVersionViewAfter(FileSyncDBItemInfo info) {
		Intent intent = new Intent(ACTION_VERSION_VIEW);
		intent.putExtra(EXTRA_ID, info.mId);
		
		return intent;
	}
}
