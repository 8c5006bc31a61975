/*
 * Keeps the per-mount compare_sync table, and path rows in compare_version, in step with local
 * file actions, then pushes pending changes to the server through HttpEngine. Read methods query
 * with the shared cols projection and copy each row into a FileData by column index. Write methods
 * insert or update rows and set status to UPLOADING for adds and renames, or DISKDELETE and
 * UUIDELETE for removals; those rows are hidden from every read here. addUploadingFiles and
 * sendRequestUnSyncList later sweep each mount by status, call the server, and then mark rows
 * SYNCED, bump their actlast, or delete them. Static fields hold a view-refresh listener, a
 * chat-send listener and a cached photo-sync mount id shared by all callers.
 */
package com.velvovik.library.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.ViewRefreshListener;
import com.velvovik.library.data.AccountInfoData;
import com.velvovik.library.data.ChatMessageData;
import com.velvovik.library.data.ChatMetaData;
import com.velvovik.library.data.CompareMount;
import com.velvovik.library.data.FileData;
import com.velvovik.library.data.FileOperationData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilFile;
import com.velvovik.library.util.UtilOffline;
import com.velvovik.library.util.UtilSQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件操作管理器 包括文件增、删、改、移、复制
 * 
 */
public class FileDataManager {

	/**
	 * Each COLUMN_ constant is the position of a name in cols, so cursors built from cols can be
	 * read by index; adding, removing or reordering a name in cols means renumbering these to
	 * match.
	 */
	private final static int COLUMN_PATH = 0;
	private final static int COLUMN_PARENT = 1;
	private final static int COLUMN_DIR = 2;
	private final static int COLUMN_FILEHASH = 3;
	private final static int COLUMN_FILESIZE = 4;
	private final static int COLUMN_UUIDHASH = 5;
	private final static int COLUMN_LASTTIME = 6;
	private final static int COLUMN_LASTMEMBERID = 7;
	private final static int COLUMN_LASTMEMBENAME = 8;
	private final static int COLUMN_VERSION = 9;
	private final static int COLUMN_STATUS = 10;
	private final static int COLUMN_CREATORID = 11;
	private final static int COLUMN_CREATORTIME = 12;
	private final static int COLUMN_CREATORNAME = 13;
	private final static int COLUMN_FILENAME = 14;
	private final static int COLUMN_TYPE = 15;
	private final static int COLUMN_FILE_URL = 16;
	private final static int COLUMN_PHOTO_DATELINE = 17;
	/**
	 * One process-wide refresh listener, replaced by setViewRefreshListener and cleared by
	 * deleteListener; addFile calls it after every write attempt when it is non-null.
	 */
	public static ViewRefreshListener mListener;
	/**
	 * Cached photo-sync mount id; 0 means not yet loaded, and getPhotoSyncData reloads it from
	 * Config while it stays 0.
	 */
	public static int mMountId;
	/**
	 * Receives the chat message built by preUploadFile for a copied upload; when null, that
	 * message is dropped.
	 */
	public static ChatSendListener mChatSendListener;

	/**
	 * Projection shared by every query here, in the order the COLUMN_ indexes expect.
	 */
	private final static String[] cols = { "path", "parent", "dir",
			"filehash", "filesize", "uuidhash", "lasttime",
			"lastid", "lastname", "version", "status",
			"creatorid", "creatortime", "creatorname",
			"filename", "type", "file_url", "photo_dateline" };

	/**
	 * 根据指定目录 从数据库中获得所有文件信息
	 * 
	 * @param fullPath
	 *            指定目录 如/aaa/
	 * @param mountId
	 *            同步空间id
	 * @return
	 */
	public static ArrayList<FileData> getFilesFromPath(String fullPath, int mountId) {
		// Lists the direct children of one folder: rows whose parent equals fullPath exactly, so
		// "Doc/" lists "Doc/a.txt" but not "Doc/sub/b.txt", with both deleted statuses left out.
		DebugFlag.logInfo("sql", "getFilesFromPath:" + fullPath);
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		ArrayList<FileData> tempList = new ArrayList<FileData>();
		if (db != null && db.isOpen()) {
			// Single quotes are doubled before being placed inside the SQL literal, so a parent
			// like O'Neil/ is written as 'O''Neil/'; ordering by dir DESC then path ASC puts
			// folders first when folders carry dir 1.
			Cursor cursor = UtilSQLite.getInstance().openQuery(
					"compare_sync",
					cols,
					"parent='" + fullPath.replace("'", "''") + "' AND status!="
							+ DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND status!="
							+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal(), null, db, "dir DESC,path ASC", null);
			// A null cursor and an unopened database both produce an empty list, never null.
			if (cursor == null) {
				return tempList;
			}
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// below does not run.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FileData fileData = new FileData();
				fileData.setVersion(cursor.getString(COLUMN_VERSION));
				fileData.setFullpath(cursor.getString(COLUMN_PATH));
				fileData.setUpFullpath(cursor.getString(COLUMN_PARENT));
				fileData.setDir(cursor.getInt(COLUMN_DIR));
				fileData.setFilehash(cursor.getString(COLUMN_FILEHASH));
				fileData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
				fileData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
				fileData.setDateline(cursor.getLong(COLUMN_LASTTIME));
				fileData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
				fileData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
				fileData.setCreateId(cursor.getInt(COLUMN_CREATORID));
				fileData.setCreateMemberName(cursor.getString(COLUMN_CREATORNAME));
				fileData.setCreateTime(cursor.getLong(COLUMN_CREATORTIME));
				fileData.setFilename(cursor.getString(COLUMN_FILENAME));
				// The mount id is not a table column, so it is copied from the argument; type,
				// status, file_url and photo_dateline are not read into the result here.
				fileData.setMountId(mountId);

				tempList.add(fileData);
				cursor.moveToNext();
			}
			cursor.close();
		}
		DebugFlag.logInfo("sql", "endgetFile");

		return tempList;
	}

	/**
	 * 获取相册同步下的所有相册数据 包括子文件夹
	 * 
	 * @return
	 */
	public static ArrayList<FileData> getPhotoSyncData() {
		// Gathers photo rows from the top level of the photo-sync mount and from one level below
		// each top-level entry, then orders them newest photo first.
		ArrayList<FileData> photoList = new ArrayList<FileData>();
		// Loads the mount id once; if Config also yields 0 there is no photo mount and an empty
		// list is returned.
		if (mMountId == 0) {
			mMountId = Config.getSyncMountId(CustomApplication.getInstance());
		}
		if (mMountId == 0) {
			return photoList;
		}

		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mMountId);
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		// 相册同步的根目录
		String rootFolder = Config.getSyncPath() + "/";
		DebugFlag.logBugTracer("getPhotoSyncData:" + rootFolder);

		/* 获取根目录下所有文件夹 */
		ArrayList<FileData> files = getFilesFromPath("", mMountId);
		ArrayList<String> paths = new ArrayList<String>();
		FileData fileData;
		String fullpath;
		boolean isRootExist = false;
		for (Iterator<FileData> iterator = files.iterator(); iterator.hasNext();) {
			fileData = iterator.next();
			fullpath = fileData.getFullpath();
			// Tracks whether the sync folder itself already has a row, so it is not queued twice
			// below.
			if (fullpath.equals(rootFolder)) {
				isRootExist = true;
			}
			paths.add(fullpath);
		}
		// Adds the sync folder path when it has no row, so its children are still read.
		if (!isRootExist) {// 如果数据库中无根目录（相册同步目录）
			paths.add(rootFolder);
		}
		// 遍历所有文件夹 获取文件夹下所有文件存至photoList表中
		for (Iterator<String> iterator = paths.iterator(); iterator.hasNext();) {
			// Each path is queried separately, so the combined list arrives grouped by folder and
			// must be re-sorted at the end.
			String path = iterator.next();
			if (db != null && db.isOpen()) {
				Cursor cursor = UtilSQLite.getInstance().openQuery(
						"compare_sync",
						cols,
						"parent='" + path.replace("'", "''") + "' AND status!="
								+ DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND photo_dateline!="
								+ DatabaseColumns.SyncStatus.UPLOADING.ordinal() + " AND filesize!="
								+ DatabaseColumns.SyncStatus.UPLOADING.ordinal() + " AND status!="
								+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal(), null, db, "photo_dateline DESC", null);
				// A null cursor ends the scan and returns the photos collected so far, without the
				// final sort.
				if (cursor == null) {
					return photoList;
				}
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					FileData photoData = new FileData();
					photoData.setVersion(cursor.getString(COLUMN_VERSION));
					photoData.setFullpath(cursor.getString(COLUMN_PATH));
					photoData.setUpFullpath(cursor.getString(COLUMN_PARENT));
					photoData.setDir(cursor.getInt(COLUMN_DIR));
					photoData.setFilehash(cursor.getString(COLUMN_FILEHASH));
					photoData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
					photoData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
					photoData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
					photoData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
					photoData.setCreateId(cursor.getInt(COLUMN_CREATORID));
					photoData.setCreateMemberName(cursor.getString(COLUMN_CREATORNAME));
					photoData.setCreateTime(cursor.getLong(COLUMN_CREATORTIME));
					photoData.setFilename(cursor.getString(COLUMN_FILENAME));
					// lasttime becomes the item's dateline, while photo_dateline is kept
					// separately and drives the ordering.
					long dateline=cursor.getLong(COLUMN_LASTTIME);
					photoData.setFileUri(cursor.getString(COLUMN_FILE_URL));
					photoData.setPhotoDateline(cursor.getLong(COLUMN_PHOTO_DATELINE));
					photoData.setDateline(dateline);
					photoData.setMountId(mMountId);
					photoList.add(photoData);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}
		// 排序
		Collections.sort(photoList, new FileDataComparator());

		// The list was sorted just above with FileDataComparator, largest photo_dateline first;
		// equal values keep their folder order because Collections.sort is stable.
		return photoList;
	}
	
	/**
	 * 按lasttime降序分页获取不包括目录的文件
	 * 
	 * @param num
	 *            int 多少条
	 * @param mountId
	 * @return ArrayList<FileData>
	 */
	public static ArrayList<FileData> getFileWithoutDir(int mountId, int num, int from) {
		// Pages through non-folder rows, newest lasttime first; for example num 20 with from 40
		// returns the 41st to 60th rows.
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getWritableDatabase();

		ArrayList<FileData> tempList = new ArrayList<FileData>();
		if (db != null && db.isOpen()) {

			// num and from are concatenated into the LIMIT and OFFSET text, so they must be
			// non-negative ints chosen by the caller.
			Cursor cursor = UtilSQLite.getInstance().openRawQuery(
					"SELECT " + Util.strArrayToString(cols, ",") + " FROM compare_sync WHERE "
							+ "dir!=1 AND status!="
							+ DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND status!="
							+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal() + " ORDER BY lasttime DESC"
							+ " LIMIT " + num + " offset " + from, null, db);
			// A null cursor leaves the list empty rather than failing.
			if (null != cursor) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					FileData fileData = new FileData();
					fileData.setVersion(cursor.getString(COLUMN_VERSION));
					fileData.setFullpath(cursor.getString(COLUMN_PATH));
					fileData.setUpFullpath(cursor.getString(COLUMN_PARENT));
					fileData.setDir(cursor.getInt(COLUMN_DIR));
					fileData.setFilehash(cursor.getString(COLUMN_FILEHASH));
					fileData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
					fileData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
					fileData.setDateline(cursor.getLong(COLUMN_LASTTIME));
					fileData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
					fileData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
					fileData.setCreateId(cursor.getInt(COLUMN_CREATORID));
					fileData.setCreateMemberName(cursor.getString(COLUMN_CREATORNAME));
					fileData.setCreateTime(cursor.getLong(COLUMN_CREATORTIME));
					fileData.setFilename(cursor.getString(COLUMN_FILENAME));
					fileData.setMountId(mountId);
					tempList.add(fileData);
					cursor.moveToNext();
				}

				cursor.close();
			}

		}
		return tempList;
	}
	//查询指定时间之后更新的文件（不包括目录）
	public static ArrayList<FileData> getDataAfterDateline(int mountId, long beginDateline) {
		// Returns every live non-folder row whose lasttime is strictly greater than beginDateline,
		// newest first; with beginDateline 1000 a row at exactly 1000 is left out, and there is no
		// row limit.
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getWritableDatabase();

		ArrayList<FileData> tempList = new ArrayList<FileData>();
		if (db != null && db.isOpen()) {

			Cursor cursor = UtilSQLite.getInstance().openRawQuery(
					"SELECT " + Util.strArrayToString(cols, ",") + " FROM compare_sync WHERE lasttime>"+beginDateline+" AND "
							+ "dir!=1 AND status!="
							+ DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND status!="
							+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal() + " ORDER BY lasttime DESC ",
							null, db);
			if (null != cursor) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					FileData fileData = new FileData();
					fileData.setVersion(cursor.getString(COLUMN_VERSION));
					fileData.setFullpath(cursor.getString(COLUMN_PATH));
					fileData.setUpFullpath(cursor.getString(COLUMN_PARENT));
					fileData.setDir(cursor.getInt(COLUMN_DIR));
					fileData.setFilehash(cursor.getString(COLUMN_FILEHASH));
					fileData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
					fileData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
					fileData.setDateline(cursor.getLong(COLUMN_LASTTIME));
					fileData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
					fileData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
					fileData.setCreateId(cursor.getInt(COLUMN_CREATORID));
					fileData.setCreateMemberName(cursor.getString(COLUMN_CREATORNAME));
					fileData.setCreateTime(cursor.getLong(COLUMN_CREATORTIME));
					fileData.setFilename(cursor.getString(COLUMN_FILENAME));
					// Unlike getFileWithoutDir, this copy also fills photo_dateline.
					fileData.setPhotoDateline(cursor.getLong(COLUMN_PHOTO_DATELINE));
					
					fileData.setMountId(mountId);
					tempList.add(fileData);
					cursor.moveToNext();
				}

				cursor.close();
			}

		}
		return tempList;
	}
	/**
	 * 设置fileview刷新监听
	 * 
	 * @param l
	 */
	public static void setViewRefreshListener(ViewRefreshListener l) {
		// Only one listener is held; a second call replaces the first.
		mListener = l;
	}

	/**
	 * 删除刷新监听
	 */
	public static void deleteListener() {
		mListener = null;
	}

	/**
	 * 添加文件
	 * 
	 * @param fileData
	 */
	public static void addFile(FileData fileData) {
		// Upserts the row for fileData's path and queues it for upload by setting status
		// UPLOADING, which addUploadingFiles later picks up.
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(),fileData.getMountId());
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		if (db == null || !db.isOpen()) {
			return;
		}
		// The path is matched exactly, with quotes doubled for the SQL literal.
		String where="path = '" + fileData.getFullpath().replace("'", "''") + "'";
		Cursor cursor = UtilSQLite.getInstance().openQuery("compare_sync", cols, where, null, db, null, null);
		if (cursor == null) {
			return;
		}
		// The current member and time are written as both creator and last modifier, so updating
		// an existing row also overwrites its creator fields.
		AccountInfoData accountInfoData = HttpEngine.getInstance().getAccountInfoData();
		String membername = accountInfoData.getMemberName();
		int memberid = accountInfoData.getMemberId();
		long unixTime = Util.getUnixDateline();
		ContentValues cv = new ContentValues();
		cv.put("path", fileData.getFullpath());
		cv.put("parent", fileData.getUpFullpath());
		cv.put("filename", fileData.getFilename());
		cv.put("dir", fileData.getDir());
		cv.put("filehash", fileData.getFilehash());
		cv.put("filesize", fileData.getFilesize());
		cv.put("uuidhash", fileData.getUuidHash());
		cv.put("file_url", fileData.getFileUri());
		cv.put("lasttime", unixTime);
		cv.put("lastid", memberid);
		cv.put("lastname", membername);
		cv.put("creatortime", unixTime);
		cv.put("creatorid", memberid);
		cv.put("creatorname", membername);
		cv.put("version", fileData.getVersion());
		cv.put("type", fileData.isSync() ? 1 : 0);
		cv.put("file_url", fileData.getFileUri().toString());
		cv.put("status", DatabaseColumns.SyncStatus.UPLOADING.ordinal());
		cv.put("photo_dateline", fileData.getPhotoDateline());
		// No row at this path yet, so a new one is inserted.
		if (cursor.getCount() == 0) {
			UtilSQLite.getInstance().insert("compare_sync", Util.strArrayToString(cols, ","), cv, db);
		} else {
			// An existing folder row is left untouched, so re-adding a folder never resets its
			// status or owner; an existing file row is overwritten with the new data.
			if(fileData.getDir()!=1){
				UtilSQLite.getInstance().update("compare_sync", cv, where, null, db);
			}
		}
		// The listener is told even when the existing-folder branch wrote nothing.
		if (mListener != null) {
			mListener.onRefreshData();
		}
		cursor.close();
	}
	/**
	 * 还原添加文件 数据库更改
	 * 
	 * @param fileData
	 */
	public static void revertData(FileData fileData) {
		// Rewrites an existing row at fileData's path back to UPLOADING with fresh member and time
		// stamps; when no row exists nothing is inserted.
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(),fileData.getMountId());
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		if (db == null || !db.isOpen()) {
			return;
		}
		String where="path = '" + fileData.getFullpath().replace("'", "''") + "'";
		Cursor cursor = UtilSQLite.getInstance().openQuery("compare_sync", cols, where, null, db, null, null);
		if (cursor == null) {
			return;
		}
		// Unlike addFile, file_url and photo_dateline are not written, so those columns keep their
		// stored values, and no listener is notified.
		AccountInfoData accountInfoData = HttpEngine.getInstance().getAccountInfoData();
		String membername = accountInfoData.getMemberName();
		int memberid = accountInfoData.getMemberId();
		long unixTime = Util.getUnixDateline();
		ContentValues cv = new ContentValues();
		cv.put("path", fileData.getFullpath());
		cv.put("parent", fileData.getUpFullpath());
		cv.put("filename", fileData.getFilename());
		cv.put("dir", fileData.getDir());
		cv.put("filehash", fileData.getFilehash());
		cv.put("filesize", fileData.getFilesize());
		cv.put("uuidhash", fileData.getUuidHash());
		cv.put("lasttime", unixTime);
		cv.put("lastid", memberid);
		cv.put("lastname", membername);
		cv.put("creatortime", unixTime);
		cv.put("creatorid", memberid);
		cv.put("creatorname", membername);
		cv.put("version", fileData.getVersion());
		cv.put("type", fileData.isSync() ? 1 : 0);
		cv.put("status", DatabaseColumns.SyncStatus.UPLOADING.ordinal());
		if (cursor.getCount() != 0) {
				UtilSQLite.getInstance().update("compare_sync", cv, where, null, db);
		}
		cursor.close();
	}

	/**
	 * 删除文件
	 * 
	 * @param fileData
	 */
	public static void deleteFile(FileData fileData) {
		// Soft-deletes only the exact path by setting DISKDELETE; the row stays until
		// sendRequestUnSyncList gets a 200 from the server and then removes it together with every
		// row under that path prefix.
		DebugFlag.logInfo("opration", "deleteFile(): mountId=>"+fileData.getMountId()+":fullPath=>"+fileData.getFullpath());
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), fileData.getMountId());
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		
		String fullPath = fileData.getFullpath();
		if (db == null || !db.isOpen()) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put("status", DatabaseColumns.SyncStatus.DISKDELETE.ordinal());//标记为删除状态
		UtilSQLite.getInstance().update("compare_sync", values, "path =  '"
				+ fullPath.replace("'", "''") + "'", null, db);
		//不是文件夹时，删除正在上传的任务
		if(fileData.getDir()!=1){
			// For a file, any pending upload task for the same path is also removed through
			// NetManager.
			NetManager.deleteUploadingItem(CustomApplication.getInstance(), fileData.getFullpath());
		}
	}

	/**
	 * 重命名本地文件
	 * 
	 * @param oldFileData
	 * @param newPath
	 */
	public static void renameFile(FileData oldFileData, String newPath) {
		// Moves the row at the old path and every row whose path starts with it to newPath inside
		// one transaction, re-queues them as UPLOADING, and flags the old path UUIDELETE so the
		// server copy is removed later.
		DebugFlag.logInfo("opration", "renameFile(): mountId=>"
				+ oldFileData.getMountId() + ":fullPath=>"
				+ oldFileData.getFullpath() + ":renamepath=>"+newPath);
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), oldFileData.getMountId());
		SQLiteDatabase db = myDbHelper.getWritableDatabase();

		// The escaped old path is used only inside SQL literals; the raw path is used for string
		// replacement and bound arguments.
		String oldFullpath = oldFileData.getFullpath().replace("'", "''");
		
		if (db == null || !db.isOpen()) {
			return;
		}
		// The LIKE prefix match picks up the item itself and, for a folder, all of its
		// descendants.
		Cursor cursorCompare = UtilSQLite.getInstance().openQuery("compare_sync", cols,
				"path LIKE '" + oldFullpath + "%'", null, db, null, null);
		// When the query fails nothing is changed and no transaction is started.
		if (cursorCompare != null) {
			db.beginTransaction();
			cursorCompare.moveToFirst();
			while (!cursorCompare.isAfterLast()) {
				String path = cursorCompare.getString(COLUMN_PATH);
				String parent = cursorCompare.getString(COLUMN_PARENT);
				int dir = cursorCompare.getInt(COLUMN_DIR);
				String filehash = cursorCompare.getString(COLUMN_FILEHASH);
				String uuidHash = cursorCompare.getString(COLUMN_UUIDHASH);
				long size = cursorCompare.getLong(COLUMN_FILESIZE);
				int creatorId = cursorCompare.getInt(COLUMN_CREATORID);
				String creatorName = cursorCompare.getString(COLUMN_CREATORNAME);
				long creatorTime = cursorCompare.getLong(COLUMN_CREATORTIME);
				String lastName = cursorCompare.getString(COLUMN_LASTMEMBENAME);
				int lastId = cursorCompare.getInt(COLUMN_LASTMEMBERID);
				String version = cursorCompare.getString(COLUMN_VERSION);

				// Pattern.quote and Matcher.quoteReplacement make this a literal replacement of
				// the first occurrence only; with old "Doc/" and new "Docs/", "Doc/sub/a.txt"
				// becomes "Docs/sub/a.txt", and a $ or backslash in newPath is copied as-is.
				String afterPath = path.replaceFirst(Pattern.quote(oldFileData.getFullpath()), Matcher.quoteReplacement(newPath));
				
				// An empty parent marks a top-level row and stays empty; every other parent gets
				// the same prefix rewrite as the path.
				String afterParent ="";
				if (!parent.equals("")) {
					afterParent = parent.replaceFirst(Pattern.quote(oldFileData.getFullpath()), Matcher.quoteReplacement(newPath));
				}

				ContentValues cv = new ContentValues();
				cv.put("path", afterPath);
				cv.put("parent", afterParent);
				// The name is taken from the rewritten path with any slashes stripped.
				cv.put("filename", Util.getNameFromPath(afterPath).replace("/", ""));
				cv.put("dir", dir);
				cv.put("filehash", filehash);
				cv.put("filesize", size);
				cv.put("uuidhash", uuidHash);
				cv.put("lasttime", Util.getUnixDateline());
				cv.put("creatorname", creatorName);
				cv.put("creatorid", creatorId);
				cv.put("creatortime", creatorTime);
				cv.put("lastname", lastName);
				cv.put("lastid", lastId);
				cv.put("version", version);
				// The moved row is queued for upload under its new path.
				cv.put("status", DatabaseColumns.SyncStatus.UPLOADING.ordinal());
				
				// Checks whether a row already exists at the target path before choosing insert or
				// update.
				Cursor updateCursor = UtilSQLite.getInstance().openQuery("compare_sync", cols,
						"path = '" + afterPath.replace("'", "''") + "'", null, db, null, null);
				
				// With no row at the new path, a fresh row is inserted and the source row stays in
				// the table.
				if (updateCursor == null || updateCursor.getCount() == 0) {
					// 数据库中不存在新路径的项时插入新项
					db.insert("compare_sync", Util.strArrayToString(cols, ","), cv);
				} else {
					// Otherwise the source row at the old path is rewritten in place with the new
					// values.
					db.update("compare_sync", cv, "path='"+path.replace("'", "''")+"'", null);
				}
				
				if (updateCursor != null) {
					updateCursor.close();
				}
				cursorCompare.moveToNext();
			}
			cursorCompare.close();

			ContentValues values = new ContentValues();

			//修改重命名的文件为删除状态
			values.put("status", DatabaseColumns.SyncStatus.UUIDELETE.ordinal());
			// Only the exact old path is flagged UUIDELETE; the old rows of its descendants are
			// removed later, when sendRequestUnSyncList deletes by path prefix after the server
			// confirms.
			UtilSQLite.getInstance().update("compare_sync", values, "path = '" + oldFullpath + "'",
					null, db);
			
			// compare_version is rewritten only when a version row exists for the exact old path.
			Cursor upateCursor = UtilSQLite.getInstance().openQuery("compare_version", null,
					"path='" + oldFullpath + "'", null, db, null, null);
			if (upateCursor != null) {
				if (upateCursor.getCount() > 0) {
					// Swaps the old prefix for the new one: with old "Doc/" (length 4) and new
					// "Docs/", "Doc/a.txt" becomes "Docs/" plus substr from position 5, giving
					// "Docs/a.txt".
					db.execSQL("UPDATE compare_version SET path = ? || substr(path, length(?) + 1) WHERE path LIKE '"
							+ oldFullpath + "%'", new Object[] { newPath, oldFileData.getFullpath() });
				}
				upateCursor.close();
			}
			
			// Commits every insert, update and status change above as one unit.
			db.setTransactionSuccessful();
			db.endTransaction();
			//不是文件夹时，删除正在上传的任务
			if(oldFileData.getDir()!=1){
				NetManager.deleteUploadingItem(CustomApplication.getInstance(), oldFileData.getFullpath());
			}
		}
	}

	public static void copyFile(FileData oldFileData, FileData newFileData) {
		// TODO 暂不处理复制
	}
	
	public static void moveFile(FileData oldFileData, FileData newFileData) {
		// TODO 移动文件 暂不处理
	}

	/**
	 * 获取所有需要删除的文件(DISKDELETE UUIDELETE) >>发送删除请求
	 */
	public static void sendRequestUnSyncList() {
		// 获取所有mount
		ArrayList<CompareMount> list = CompareMananger.getAllMounts("membertype<"
				+ CompareMount.MemberType.BOOKER.ordinal(), null);
		// Sweeps each mount whose membertype is below the BOOKER ordinal, looking for rows marked
		// DISKDELETE or UUIDELETE.
		for (CompareMount compareMount : list) {
			DebugFlag.logInfo("sync", "mountId:" + compareMount.getMountId());
			int mountId = compareMount.getMountId();
			DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), compareMount.getMountId());
			SQLiteDatabase db = myDbHelper.getWritableDatabase();
			if (null == myDbHelper) {
				break;
			}
			if (db != null && db.isOpen()) {
				// Selects the rows flagged by deleteFile or renameFile.
				Cursor cursor = UtilSQLite.getInstance().openQuery(
						"compare_sync",
						cols,
						"status=" + DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " OR "
								+ "status=" + DatabaseColumns.SyncStatus.UUIDELETE.ordinal(), null, db, null, null);
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						while (!cursor.isAfterLast()) {
							int status = cursor.getInt(COLUMN_STATUS);
							String path = cursor.getString(COLUMN_PATH);
							// The escaped form is used only in the SQL text; the server is sent
							// the raw path.
							String escapedPath = path.replace("'", "''");
							DebugFlag.logInfo("sync", "status:" + status + " fullPath:" + escapedPath);
							if (status == DatabaseColumns.SyncStatus.DISKDELETE.ordinal()||status == DatabaseColumns.SyncStatus.UUIDELETE.ordinal()) {
								// One server delete per flagged row; a null result or any code
								// other than 200 leaves the row flagged, so it is retried on the
								// next sweep.
								FileOperationData fileOperationData = HttpEngine.getInstance().deleteFileSync(mountId, path);
								if (fileOperationData != null && fileOperationData.getCode() == 200) {
									// After success every local row under the path prefix is
									// removed, so a deleted folder takes its descendants with it,
									// and matching compare_version rows go too.
									UtilSQLite.getInstance().delete("compare_sync", "path LIKE '" + escapedPath + "%'",
											null, db);
									Cursor c = UtilSQLite.getInstance().openQuery("compare_version", null,
											"path LIKE '" + escapedPath + "%'", null, db, null, null);
									if (c != null && c.getCount() > 0) {
										UtilSQLite.getInstance().delete("compare_version", "path LIKE '" + escapedPath + "%'",
												null, db);
									}
								}
							}

							cursor.moveToNext();
						}
					}
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * 刷新item时间
	 * @param db
	 * @param fullpath
	 */
	public static void flagActionTime(SQLiteDatabase db, String fullpath){
		// Stamps actlast with the current time, moving the row behind the others in the actlast
		// ASC order used by addUploadingFiles; fullpath is placed in the SQL literal as given, so
		// callers pass it with quotes already doubled, as addUploadingFiles does.
		ContentValues values = new ContentValues();
		values.put("actlast", Util.getUnixDateline());
		UtilSQLite.getInstance().update("compare_sync", values, "path='"+fullpath+"'", null, db);
	}
	/**
	 * Marks the row SYNCED so it leaves the UPLOADING queue; fullpath must already have its quotes
	 * doubled.
	 */
	public static void flagSyned(SQLiteDatabase db, String fullpath){
		ContentValues values = new ContentValues();
		values.put("status", DatabaseColumns.SyncStatus.SYNCED.ordinal());
		UtilSQLite.getInstance().update("compare_sync", values, "path='"+fullpath+"'", null, db);
	}
	/**
	 * 获取所有需要新增的文件
	 */
	public static void addUploadingFiles() {
		// For each mount with a non-zero orgid and membertype below BOOKER, takes UPLOADING rows
		// in actlast order and hands them to HttpEngine; folders and files take different paths.
		DebugFlag.logInfo("upload","addUploadingFiles");
		ArrayList<CompareMount> list = CompareMananger.getAllMounts("orgid!=0 AND membertype<"
				+ CompareMount.MemberType.BOOKER.ordinal(), null);

		for (CompareMount compareMount : list) {
			int mountId = compareMount.getMountId();
			// The database is opened per mount, and the cursor is closed only inside the
			// open-database branch.
			DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
			SQLiteDatabase db = myDbHelper.getWritableDatabase();
			//按actlast时间升序查找待上传的数据
			Cursor cursor = UtilSQLite.getInstance().openQuery(
					"compare_sync",
					cols,
					"status=" + DatabaseColumns.SyncStatus.UPLOADING.ordinal(), "10", db, "actlast ASC", null);

			if (db != null && db.isOpen()) {
				if (cursor != null && cursor.getCount() > 0) {
					DebugFlag.logInfo("upload","has items to upload");
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						// The raw path goes to the server; the escaped path is for flagSyned and
						// flagActionTime.
						String path = cursor.getString(COLUMN_PATH);
						String escapedPath = path.replace("'", "''");
						String hash = cursor.getString(COLUMN_FILEHASH);
						long dateline = cursor.getLong(COLUMN_PHOTO_DATELINE);
						long filesize = cursor.getLong(COLUMN_FILESIZE);
						int sync = cursor.getInt(COLUMN_TYPE);
						int dir = cursor.getInt(COLUMN_DIR);
						
						// A folder is created on the server with an empty hash and zero size; a
						// 200 result marks it SYNCED, any other code bumps actlast, and a null
						// result leaves the row unchanged.
						if(dir==1){ //是文件夹
							DebugFlag.logInfo("upload","folder add");
							FileOperationData fileOperationData = HttpEngine.getInstance().addFile(mountId, path, "", 0L, CustomApplication.getInstance(),0L);
							if (fileOperationData != null) {
								if(fileOperationData.getCode()==200){//添加成功
									flagSyned(db, escapedPath);
								}else{
									flagActionTime(db, escapedPath);
								}
							}
						}else{
							// For a file row, file_url holds the local path that preUploadFile
							// stored.
							String filePath=cursor.getString(COLUMN_FILE_URL);
							DebugFlag.logInfo("upload", "uploadFile ,syn:"+sync+",filehash:"+hash+",fileurl:"+filePath);
							Context context=CustomApplication.getInstance();
							// A type of 1 marks a direct upload from the original file, passing
							// its photo dateline; it runs only when the SyncWifi setting is on and
							// the device is on Wi-Fi, otherwise the row is left as is.
							if (sync ==1 ) { // 1直传
								if (Config.getSyncMountCheck(context, "SyncWifi")) { //直传需开启仅wifi上传
									if (Util.isNetworkWifi(context)) {//当前不是wifi时不直传
										HttpEngine.getInstance().uploadFile(mountId,path,Uri.parse("file://"+filePath),filesize,sync,hash,dateline);
										flagActionTime(db, escapedPath);
									}
								}
								
							}else{
								// Other files are uploaded from the local copy found by
								// Config.getLocalFilePath from the hash, with a zero dateline.
								HttpEngine.getInstance().uploadFile(mountId,path,
										Uri.parse("file://"+Config.getLocalFilePath(hash)),filesize,sync,hash,0L);
								// Only actlast moves after an upload call; the row stays UPLOADING
								// in this method.
								flagActionTime(db, escapedPath);
							}
						}
						cursor.moveToNext();
					}
				}
				if (null != cursor) {
					cursor.close();
				}
			}
		}
		DebugFlag.logInfo("upload","end addUploadingFiles");
	}

	public static void preUploadFile(Context context, Uri uri, int mountId,
			int fid, String upFullpath, boolean isDirectly, long photoDateline) { // 预处理文件
		// Builds a FileData for the chosen file and records it through addFile; for a non-direct
		// upload it first copies the file locally under its hash and then emits a chat message for
		// fid.
		DebugFlag.logInfo("upload", "uri:" + uri.toString()+" upFullPath\uff1a"+upFullpath);
		//直传时如果上传目录下有相同文件名的 就不做处理
		String filename = UtilFile.getFileName(context, uri);
		// upFullpath is joined directly to the file name, so it must end with "/": "Photos/" plus
		// "a.jpg" gives "Photos/a.jpg".
		String path = upFullpath + filename;
		// A direct upload is skipped when a live row already exists at the same path.
		if(isDirectly&&fileExist(path, mountId)){
			return;
		}
		
		UtilFile.FileInfo fileInfo ;
		// With compression on, an image is decoded as a sampled bitmap and written to the cache
		// temp folder under the same name, and uri is switched to that copy so hash, size and
		// file_url all describe the compressed file.
		if(UtilFile.isImageFile(filename)&&Config.getCompressUploadStatus(context)){
			// A file URL is read by its path; any other URI is resolved to a real path first.
			File file=new File(URLUtil.isFileUrl(uri.toString())?uri.getPath():Util.getRealPathFromURI(uri));
			Bitmap bit=Util.decodeSampledBitmapFromFile(file);
			String temppath=UtilOffline.getCacheTempPath()+filename;
			Util.bitmapToFile(bit, temppath);
			uri=Uri.parse("file://"+temppath);
			fileInfo = UtilFile.getFileInfo(context, uri);
	
		}else{
			fileInfo = UtilFile.getFileInfo(context, uri);
		}
		
		String hash = fileInfo.filehash;
		FileData fileData = new FileData();
		fileData.setMountId(mountId);
		fileData.setUpFullpath(upFullpath);
		fileData.setFilename(fileInfo.filename);
		fileData.setFullpath(path);
		fileData.setFilehash(hash);
		fileData.setFilesize(fileInfo.filesize);
		// The sync flag becomes the type column (1 direct, 0 copied) that addUploadingFiles
		// branches on.
		fileData.setSync(isDirectly);
		fileData.setFileUri(uri.getPath());
		// The dateline arrives in milliseconds and is stored in seconds: 1500000000123 becomes
		// 1500000000.
		fileData.setPhotoDateline(photoDateline/1000);
		if (isDirectly) {// 是否直传
			addFile(fileData);
		} else {
			// When the local copy fails, no row is written and no message is sent.
			if(Util.copyFile(context, uri, hash)){//复制到本地成功
				addFile(fileData);
				ChatMetaData metaData = new ChatMetaData();
				metaData.setFilehash(fileData.getFilehash());
				metaData.setVersion(fileData.getVersion());
				metaData.setFullpath(fileData.getFullpath());
				metaData.setMount_id(fileData.getMountId());
				metaData.setHash(fileData.getUuidHash());
				metaData.setFilesize(fileData.getFilesize());
				String membername = HttpEngine.getInstance().getAccountInfoData().getMemberName();
				ChatMessageData data = new ChatMessageData();
				data.setMeteData(metaData.toJsonString());
				data.setStatus(1);
				data.setTime(Util.getUnixDateline());
				data.setType("file");
				// The receiver is fid written as a decimal string, such as 42 becoming "42".
				data.setReceiver(fid+"");
				data.setSender(membername);
				data.setContent("");
				if (mChatSendListener != null) {
					mChatSendListener.onSendMessage(data);
				}

			}
		}
	}

	/**
	 * 根据文件名搜索已同步的文件
	 * 
	 * @param mountId
	 * @param fileName
	 * @return
	 */
	public static ArrayList<FileData> searchByMount(int mountId, String fileName, String upPath) {
		// Finds live rows in one mount whose filename contains fileName and whose parent starts
		// with upPath; an empty upPath matches every parent.
		ArrayList<FileData> fileList = new ArrayList<FileData>();

		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		if (db == null || !db.isOpen()) {
			return fileList;
		}
		// Both patterns go in as bound arguments, so no quote doubling is needed; LIKE treats any
		// % or _ inside fileName or upPath as wildcards, and folders sort first.
		Cursor cursor = db.query("compare_sync", cols, "filename LIKE ? AND "
				+ "status!=" + DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND "
				+ "status!=" + DatabaseColumns.SyncStatus.UUIDELETE.ordinal() + " AND "
				+ "parent LIKE ?",
				new String[] { "%" + fileName + "%" ,upPath+"%"}, null, null,
				"dir DESC");
		if (cursor == null) {
			return fileList;
		}
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FileData fileData = new FileData();
				fileData.setVersion(cursor.getString(COLUMN_VERSION));
				fileData.setFullpath(cursor.getString(COLUMN_PATH));
				fileData.setUpFullpath(cursor.getString(COLUMN_PARENT));
				fileData.setDir(cursor.getInt(COLUMN_DIR));
				fileData.setFilehash(cursor.getString(COLUMN_FILEHASH));
				fileData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
				fileData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
				fileData.setDateline(cursor.getLong(COLUMN_LASTTIME));
				fileData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
				fileData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
				// Creator fields are not filled in search results.
				fileData.setFilename(cursor.getString(COLUMN_FILENAME));
				fileData.setMountId(mountId);

				fileList.add(fileData);
				cursor.moveToNext();
			}
		}

		cursor.close();

		return fileList;
	}

	/**
	 * 检测指定路径下文件是否存在，不管是文件夹还是文件 文件或文件夹已经存在 需要排除删除状态
	 * 
	 * @param path
	 *            全路径，如[/Doc/aaa.txt]
	 * @param mountId
	 *            同步空间id
	 * @return
	 */
	public static boolean fileExist(String path, int mountId) {
		// Returns true only for a live row at exactly this path; rows flagged DISKDELETE or
		// UUIDELETE count as absent, and an unopened database gives false.
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		if (db == null || !db.isOpen()) {
			return false;
		}

		Cursor cursor = db.query("compare_sync", cols, "path ='" + path.replace("'", "''") + "' AND "
				+ "status!=" + DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND status!="
				+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal(), null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		if (cursor != null)
			cursor.close();

		return false;
	}

	/**
	 * 根据文件hash检测指定路径下文件及其属性
	 * 
	 * @param hash
	 *            根据文件hash
	 * @param mountId
	 *            同步空间id
	 * @return
	 */
	public static FileData getFileByHash(int mountId, String hash) {
		// Returns the first live row with this content hash, or null; several paths can share a
		// hash, and with no ORDER BY the row returned is whichever SQLite yields first.
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		if (db == null || !db.isOpen()) {
			return null;
		}

		FileData fileData = null;
		Cursor cursor = db.query("compare_sync", cols, "filehash ='" + hash.replace("'", "''") + "' AND "
				+ "status!=" + DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND status!="
				+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal(), null, null, null, null);
		if (cursor == null || cursor.getCount() <= 0) {
			if (cursor != null) {
				cursor.close();
			}
			return fileData;
		}
		fileData = new FileData();
		if (cursor.moveToFirst()) {
			fileData.setVersion(cursor.getString(COLUMN_VERSION));
			fileData.setFullpath(cursor.getString(COLUMN_PATH));
			fileData.setUpFullpath(cursor.getString(COLUMN_PARENT));
			fileData.setDir(cursor.getInt(COLUMN_DIR));
			fileData.setFilehash(cursor.getString(COLUMN_FILEHASH));
			fileData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
			fileData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
			fileData.setDateline(cursor.getLong(COLUMN_LASTTIME));
			fileData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
			fileData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
			fileData.setFilename(cursor.getString(COLUMN_FILENAME));
			// Unlike the other single-row lookups, file_url is filled here.
			fileData.setFileUri(cursor.getString(COLUMN_FILE_URL));
			fileData.setMountId(mountId);
			cursor.close();
		}
		cursor.close();

		return fileData;
	}

	/**
	 * Same lookup as fileExist but returns the row's data, or null when there is no live row at
	 * that path.
	 */
	public static FileData getFileByPath(String path, int mountId) {
		DataBaseHelper myDbHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mountId);
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		if (db == null || !db.isOpen()) {
			return null;
		}
		Cursor cursor = db.query("compare_sync", cols, "path ='" + path.replace("'", "''") + "' AND "
				+ "status!=" + DatabaseColumns.SyncStatus.DISKDELETE.ordinal() + " AND status!="
				+ DatabaseColumns.SyncStatus.UUIDELETE.ordinal(), null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			FileData fileData;
			if (cursor.moveToFirst()) {
				fileData = new FileData();
				fileData.setVersion(cursor.getString(COLUMN_VERSION));
				fileData.setFullpath(cursor.getString(COLUMN_PATH));
				fileData.setUpFullpath(cursor.getString(COLUMN_PARENT));
				fileData.setDir(cursor.getInt(COLUMN_DIR));
				fileData.setFilehash(cursor.getString(COLUMN_FILEHASH));
				fileData.setFilesize(cursor.getLong(COLUMN_FILESIZE));
				fileData.setUuidHash(cursor.getString(COLUMN_UUIDHASH));
				fileData.setDateline(cursor.getLong(COLUMN_LASTTIME));
				fileData.setLastMemberId(cursor.getInt(COLUMN_LASTMEMBERID));
				fileData.setLastMemberName(cursor.getString(COLUMN_LASTMEMBENAME));
				fileData.setFilename(cursor.getString(COLUMN_FILENAME));
				fileData.setMountId(mountId);
				cursor.close();
				return fileData;
			}
			cursor.close();
		}
		if (cursor != null)
			cursor.close();
		return null;
	}

	/**
	 * selection is passed straight to CompareMananger.getAllMounts; each chosen mount is searched
	 * whole (empty upPath) and results are appended in mount order.
	 */
	public static ArrayList<FileData> searchFromAllMount(String fileName, String selection) {
		ArrayList<CompareMount> list = CompareMananger.getAllMounts(selection, null);
		ArrayList<FileData> fileList = new ArrayList<FileData>();
		for (CompareMount mount : list) {
			fileList.addAll(searchByMount(mount.getMountId(), fileName,""));
		}
		return fileList;
	}
	
	/**
	 * 添加文件夹 如果不存在，则循环创建文件夹
	 * @param fullPath
	 * @param mountId
	 */
	public static void addDirs(String fullPath, int mountId){
		// Splits a relative folder path and offers each level to addFile: "a/b/c" produces "a/"
		// with parent "", "a/b/" with parent "a/", and "a/b/c/" with parent "a/b/".
		String[] paths=fullPath.split("/");
		// One FileData is reused and mutated on each pass; addFile reads it synchronously, so
		// nothing keeps a stale reference.
		FileData data=new FileData();
		for(int i=0;i<paths.length;i++){
			data.setDir(1);
			String filename=paths[i].replace("/","");
			data.setFilename(filename);
			// A leading "/" makes the first element empty, so the first level written is "/" with
			// an empty parent.
			if(i==0){
				data.setUpFullpath("");
				data.setFullpath(paths[i]+"/");
			}else{
				String up="";
				for(int j=0;j<i;j++){
					up+=paths[j]+"/";
				}
				data.setUpFullpath(up);
				data.setFullpath(up+filename+"/");
			}
			data.setMountId(mountId);
			// Existence is checked against the whole fullPath, not each level; when it is absent
			// every level is passed to addFile, which inserts missing folders and leaves existing
			// folder rows unchanged.
			if(!fileExist(fullPath, mountId)){
				DebugFlag.logInfo("FileDataMangager", fullPath+","+mountId);
				addFile(data);
			}
		}
		
	}
	/**
	 * Callback that preUploadFile uses to hand over the chat message for a copied upload.
	 */
	public static interface ChatSendListener {
		public void onSendMessage(ChatMessageData data);
	}

	/**
	 * Only one chat listener is kept; a later call replaces the earlier one.
	 */
	public static void setChatSendListener(ChatSendListener l) {
		mChatSendListener = l;
	}

	public static void removeChatSendListener() {
		mChatSendListener = null;
	}
	/**
	 * Orders FileData by photo_dateline, largest first, using explicit comparisons rather than
	 * subtraction so long values cannot overflow an int result.
	 */
	private static class FileDataComparator implements Comparator<Object> {
		/**
		 * 按照片时间降序排序
		 */
		@Override
		public int compare(Object o1, Object o2) {
			FileData f1 = (FileData) o1;
			FileData f2 = (FileData) o2;

			// For example 200 against 100 gives -1, so the 200 item comes first; equal datelines
			// give 0.
			return f1.getPhotoDateline() > f2.getPhotoDateline() ? -1 : f1.getPhotoDateline() < f2.getPhotoDateline() ? 1 : 0;
		}
	}
}
