/*
 * Keeps a file_sync table of local files to upload and feeds new media into it. addSyncFileToDB
 * asks media providers for items newer than a cached dateline, and passes each image to
 * addSyncInfo. addSyncInfo looks the row up by uriPath, skips a file whose size and date are
 * unchanged, and otherwise updates or inserts the row and hands the file to
 * FileDataManager.preUploadFile. The other methods read, requeue or delete rows by uriPath or
 * status. The static mSyncPath and mDateline are caches filled once from Config or the table and
 * shared by all callers.
 */
package com.velvovik.library.net;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.data.AudioData;
import com.velvovik.library.data.FileData;
import com.velvovik.library.data.ImageData;
import com.velvovik.library.data.VideoData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.provider.AbstractProvider;
import com.velvovik.library.provider.AudioProvider;
import com.velvovik.library.provider.ImageProvider;
import com.velvovik.library.provider.VideoProvider;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilSQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SyncManager {
	private static final String LOG_TAG = "SyncManager";
	
	/**
	 * Values kept in the status column; rows inserted by addSyncInfo start at 0, which is none of
	 * these.
	 */
	public static final int STATUS_PENDING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_SUCCESS = 3;
	public static final int STATUS_ERROR = 4;
	
	/**
	 * Positions of file_sync columns in a row queried with all columns; addSyncInfo reads filedate
	 * at 4 and filesize at 5, the same values as COLUMNS_FILEDATE and COLUMNS_FILESIZE.
	 */
	public static final int COLUMNS_URIPATH	=	0;
	public static final int COLUMNS_MEMBER_ID	=	1;
	public static final int COLUMNS_MOUNT_ID=	2;
	public static final int COLUMNS_PATH		=	3;
	public static final int COLUMNS_FILEDATE	=	4;
	public static final int COLUMNS_FILESIZE	=	5;
	public static final int COLUMNS_STATUS	=	6;
	
	/**
	 * An empty mSyncPath or a zero mDateline means not yet loaded, so the getters below read them
	 * again on the next call.
	 */
	public static String mSyncPath = "";
	public static long mDateline = 0;

	// 将字符串转义为SQL字面量（null 写作 'null'）
	private static String sqlQuote(String value) {
		// sqlEscapeString doubles inner single quotes and wraps the text in quotes, e.g. O'Brien
		// becomes 'O''Brien'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * The status is an int, so it goes into the where clause unquoted; limit is passed as given,
	 * e.g. "10" for at most ten rows, and the returned cursor is left open for the caller.
	 */
	public static Cursor getSyncInfos(int status, String limit) {
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getReadableDatabase();
		return UtilSQLite.getInstance().openQuery("file_sync", null, "status=" + status,
						 limit, sqDB, null, null);
	}
	
	/**
	 * Limited to one row; addSyncInfo treats a count above zero as already recorded.
	 */
	public static Cursor getSyncInfo(String uriPath){
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getReadableDatabase();
		return UtilSQLite.getInstance().openQuery("file_sync", null, "uriPath=" + sqlQuote(uriPath),
						"1", sqDB, null, null);
	}
	
	/**
	 * Sorting by dateline descending with limit 1 puts the newest dateline in the first row; the
	 * result stays 0 when the table is empty or no cursor comes back.
	 */
	public static long getLastItemDateline() {
		long dateline = 0;
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getReadableDatabase();
		String column = "dateline";
		Cursor c = UtilSQLite.getInstance().openQuery("file_sync", new String[]{column},null,
						"1", sqDB, column + " DESC", null);
		
		if (c!=null && c.getCount() > 0 && c.moveToFirst()) {
			dateline = c.getInt(c.getColumnIndexOrThrow(column));
		} else {
			if (c!=null) {
				c.close();
			}
			
		}

		return dateline;
	}
	
	/**
	 * Moves every row whose status equals the argument back to STATUS_PENDING, e.g. passing
	 * STATUS_RUNNING requeues rows left running.
	 */
	public static void setSyncInfoToPending(int status) {
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getReadableDatabase();
	
		UtilSQLite.getInstance().execQuery("update file_sync set status=" + STATUS_PENDING + " where status='"+ status +"'", sqDB);
	}
	
	public static void setSyncInfoStatus(String uriPath, int status) {
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getWritableDatabase();
		
		UtilSQLite.getInstance().execQuery("update file_sync set status="+ status +" where uriPath="+ sqlQuote(uriPath), sqDB);
	}
	
	public static void delSyncInfo(String uriPath) {
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getWritableDatabase();
		
		UtilSQLite.getInstance().execQuery("delete from file_sync where uriPath="+ sqlQuote(uriPath), sqDB);
	}
	
	public static void delSyncInfoAll() {
		DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
		SQLiteDatabase sqDB = db.getWritableDatabase();
		
		UtilSQLite.getInstance().execQuery("delete from file_sync", sqDB);
	}
	
	/**
	 * Config.getSyncPath is read only while the cache is null or empty, so a later change to the
	 * configured path is not seen here.
	 */
	public static  String getSyncPath() {
		if (TextUtils.isEmpty(mSyncPath)) {
			mSyncPath = Config.getSyncPath();
		}
		
		return mSyncPath;
	}
	
	public static void addSyncInfo(String vpath, String uriPath, String filedate, long filesize, long dateline, int mountId) {
		if (uriPath == null) {
			return;
		}

		DebugFlag.logBugTracer("addSyncInfo:"+uriPath);
		Cursor c = getSyncInfo(uriPath);
		
		if (c != null) {
			if (c.getCount() > 0) { //如果已经存在
				long dbFilesize = c.getLong(5);
				
				// Example: a stored size of 2048 against an incoming 2048 goes on to compare
				// dates, while 4096 against 2048 goes straight to the update.
				if (dbFilesize == filesize) { //如果文件大小相同
					String dbFiledate = c.getString(4);
					
					// A null filedate counts as a match here, so the size alone decides.
					if (filedate == null || dbFiledate.equals(filedate)) { //如果filedate相同，表明文件相同不用重复同步
						c.close();
						return;
					}
				}

				DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
				SQLiteDatabase sqDB = db.getWritableDatabase();
				// The update leaves the status column as it was.
				UtilSQLite.getInstance().execQuery("update file_sync set path=" + sqlQuote(vpath) + ", filedate="+ sqlQuote(filedate) +", filesize="+ filesize + ",dateline=" + dateline +" where uriPath=" + sqlQuote(uriPath),sqDB);
				FileDataManager.preUploadFile(CustomApplication.getInstance(),Uri.parse("file://"+uriPath),mountId,0,Config.getSyncPath() + "/",true, dateline);
			} else { //不存在的时候执行插入操作
				c.close();
				SQLiteDatabase sqDB = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance()).getWritableDatabase();
				UtilSQLite.getInstance().execQuery("insert into file_sync (uripath,path,filedate,filesize,status,dateline) VALUES ("+ sqlQuote(uriPath) +","+ sqlQuote(vpath) +","+ sqlQuote(filedate) +","+ filesize +",0," + dateline + ")", sqDB);
				FileDataManager.preUploadFile(CustomApplication.getInstance(),Uri.parse("file://"+uriPath),mountId,0,Config.getSyncPath() + "/",true, dateline);
			}

		}else {

			// With no cursor at all the file is inserted just as when no row was found.
			DataBaseHelper db = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance());
			SQLiteDatabase sqDB = db.getWritableDatabase();
			UtilSQLite.getInstance().execQuery("insert into file_sync (uripath,path,filedate,filesize,status,dateline) VALUES ("+ sqlQuote(uriPath) +","+ sqlQuote(vpath) +","+ sqlQuote(filedate) +","+ filesize +",0," + dateline+ ")", sqDB);
			FileDataManager.preUploadFile(CustomApplication.getInstance(),Uri.parse("file://"+uriPath),mountId,0,Config.getSyncPath() + "/",true, dateline);
		}

	}
	
	/**
	 * Zero doubles as not loaded, so while the table is empty every call queries the database
	 * again.
	 */
	public static long getDateline() {
		if (mDateline==0) {
			mDateline = getLastItemDateline();
		}
		
		return mDateline;
	}
	
	/**
	 * Returns early unless a positive sync mount id and non-empty mount dirs are configured. Each
	 * media type enabled in Config asks its provider for items past getDateline. Only image items
	 * are passed to addSyncInfo, and each loop stops as soon as Config.getSyncStatus turns false.
	 * Any exception is logged and swallowed.
	 */
	public static void addSyncFileToDB() {
		try {
			String path;
			Context context = CustomApplication.getInstance();
			int mountId = Config.getSyncMountId(context);

			if (mountId <= 0) {
				return;
			}

			String dirs = Config.getSyncMountDirs(context);
			DebugFlag.logBugTracer("addSyncFileToDB:"+mountId+":"+dirs);

			if (dirs == null || dirs.length() == 0) {
				return;
			}

			String syncDir = ":";

			if (Config.getSyncMountCheck(context, "SyncMovie")) {
				AbstractProvider provider = new VideoProvider(context);
				List<VideoData> vDatas = (List<VideoData>) provider.getList(dirs, syncDir, getDateline());
				if (!vDatas.isEmpty()) {
					for (VideoData vData : vDatas) {
						if (!Config.getSyncStatus(context)) {
							break;
						}
					}
				}
			}
			if (Config.getSyncMountCheck(context, "SyncImage")) {
				DebugFlag.logBugTracer("SP_SYNC_KEY_IMAGE:"+true);
				AbstractProvider provider = new ImageProvider(context);
				List<ImageData> iDatas = (List<ImageData>) provider.getList(dirs, syncDir, getDateline());
				if (!iDatas.isEmpty()) {
					for (ImageData iData : iDatas) {
						if (!Config.getSyncStatus(context)) {
							break;
						}

						ImageData mData = iData;
						path = mData.getPath();
						addSyncInfo(getSyncPath(), path, mData.getFiledate(), mData.getFilesize(), mData.getDateline(), mountId);
					}
					// Runs even when the loop stopped early; the next getDateline call then
					// returns the first item's dateline instead of reading the table.
					mDateline = iDatas.get(0).getDateline();
					DebugFlag.logBugTracer("mDateline:"+mDateline);
				}
			}
			if (Config.getSyncMountCheck(context, "SyncMusic")) {
				AbstractProvider provider = new AudioProvider(context);
				List<AudioData> aDatas = (List<AudioData>) provider.getList(dirs, syncDir, getDateline());
				if (!aDatas.isEmpty()) {
					for (AudioData aData : aDatas) {
						if (!Config.getSyncStatus(context)) {
							break;
						}
						AudioData mData = aData;
					}
				}

			}
		} catch (Exception e) {
			DebugFlag.logUI(LOG_TAG, new StringBuilder().append("addSyncFileToDB(): error:").append(e.getMessage()).toString());
		}
	}

	public static void downloadSyncFileFromServer(ArrayList<FileData> fileDatas) {
		for (FileData fileData : fileDatas) {
			String localFullPath =  Config.SDCARD_PATH + "/" + fileData.getFullpath();
			File localFile = new File(localFullPath);
			if (localFile.exists() && fileData.getDir() != 1) {
				fileData.getFilesize();
			}
		}
	}


}
