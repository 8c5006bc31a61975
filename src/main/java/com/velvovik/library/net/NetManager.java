/*
 * Keeps a content-provider table of transfer tasks and moves each task through its lifecycle; type
 * 1 rows are downloads and type 2 rows are uploads. The add methods insert a row with status 1 and
 * give its new id to the download or upload manager's queue, together with a FileSyncDBItemInfo
 * read back by getDBItemInfo. The setItem methods then move the row to success (4), error (5) or
 * canceled (6), and report the result to SyncManager for rows with sync = 1. Every query uses the
 * PRO_NETMANAGER projection, so the COLUMNS_ constants are positions in that array. Every
 * account-scoped query filters on Config.getAccountId.
 */
package com.velvovik.library.net;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.util.Util;

import java.io.File;
import java.io.IOException;

/**
 * 用于多任务下载/上传的管理类
 */
public class NetManager {

    private static final String LOG_TAG = "NetManager";

    /**
     * Projection passed to every query in this class. Its order fixes the COLUMNS_ index constants
     * below, so adding or moving a name means renumbering those constants.
     */
    public static final String[] PRO_NETMANAGER = new String[]{
            "_id",
            "uri",
            "_data",
            "lastmodify",
            "mimetype",
            "status",
            "title",
            "filehash",
            "current",
            "total",
            "operation",
            "mount_id",
            "server_path",
            "type",
            "visible",
            "sync",
            "account",
            "upload_server",
            "upload_session",
            "data_type",
            "file_version",
            "createdateline"
    };

    /**
     * Zero-based positions in PRO_NETMANAGER, valid only for cursors built with that projection;
     * for example, COLUMNS_STATUS 5 reads the "status" column.
     */
    public static final int COLUMNS_ID = 0;
    public static final int COLUMNS_URI = 1;
    public static final int COLUMNS_DATA = 2;
    public static final int COLUMNS_LASTMODIFY = 3;
    public static final int COLUMNS_MIMETYPE = 4;
    public static final int COLUMNS_STATUS = 5;
    public static final int COLUMNS_TITLE = 6;
    public static final int COLUMNS_FILEHASH = 7;
    public static final int COLUMNS_CURRENTBYTES = 8;
    public static final int COLUMNS_TOTALBYTES = 9;
    public static final int COLUMNS_OPERATION = 10;
    public static final int COLUMNS_MOUNTID = 11;
    public static final int COLUMNS_SERVERPATH = 12;
    public static final int COLUMNS_TYPE = 13;
    public static final int COLUMNS_VISIBLE = 13;
    public static final int COLUMNS_SYNC = 15;
    public static final int COLUMNS_ACCOUNT = 16;
    public static final int COLUMNS_UPLOAD_SERVER = 17;
    public static final int COLUMNS_UPLOAD_SESSION = 18;
    public static final int COLUMNS_DATA_TYPE = 19;
    public static final int COLUMNS_FILE_VERSION = 20;
    public static final int COLUMNS_CREATE_DATELINE = 21;

    /**
     * 获取本机器上某个正在下载的文件
     *
     * @return 对应下载任务的指针
     */
    public static Cursor getDownloadingItem(Context context, String fileName) {

        // Matches the account's type 1 rows whose status is 1 or 3, the two states this class
        // counts as still running, with the title bound as an argument. Rows come back ordered by
        // _id.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND type = 1"
                + " AND title = ? AND (status = 1 OR status = 3)";

        Cursor cursor = context.getContentResolver()
                .query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, new String[]{fileName},
                        "_id");

        return cursor;
    }

    /**
     * 获取所有正在下载的任务
     *
     * @return 对应下载任务的指针
     */
    public static Cursor getDownloadingItems(Context context) {

        // Same filter as getDownloadingItem without the title, so it returns every running
        // download of the account.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND type = 1 AND (status = 1 OR status = 3)";

        Cursor cursor = context.getContentResolver()
                .query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, null,
                        "_id");

        return cursor;
    }

    public static Cursor getDownloadCursor(Context context) {

        // Every download of the account that has not reached status 4, which includes rows left at
        // status 5 or 6 by setItemError and setItemCanceled.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND type = 1 AND (status != 4)";

        Cursor cursor = context.getContentResolver()
                .query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, null,
                        "_id");

        return cursor;
    }


    /**
     * 设置任务暂停
     */
    public static void setItemPending(Context context, long id) {
        ContentValues values = new ContentValues();
        // Only the status is set back to 1; current bytes are kept, whereas setItemCanceled also
        // resets them to 0.
        values.put("status", 1);
        context.getContentResolver()
                .update(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id),
                        values, null, null);
    }

    /**
     * 设置任务完成
     */
    public static void setItemSuccess(Context context, long id, long size) {
        ContentValues values = new ContentValues();
        // The final size is written into current, so a finished row shows current equal to the
        // size passed in.
        values.put("current", size);
        values.put("status", 4);
        context.getContentResolver()
                .update(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id),
                        values, null, null);


        // Re-reads the row after the update to decide the follow-up work. This call requires
        // getItemCursor to return a non-null cursor.
        Cursor cursor = getItemCursor(id);

        if (cursor.moveToFirst()) {

            // For an upload (type 2), the server path is flagged as synced in the compare database
            // of that row's mount, which is opened per mountID through
            // DataBaseHelper.getCompareDB.
            if (cursor.getInt(COLUMNS_TYPE) == 2) {

                int mountID = cursor.getInt(COLUMNS_MOUNTID);
                String serverPath = cursor.getString(COLUMNS_SERVERPATH);
                DataBaseHelper compareDb = DataBaseHelper.getCompareDB(context,
                        mountID);
                SQLiteDatabase compareSqlite = compareDb.getWritableDatabase();
                FileDataManager.flagSyned(compareSqlite, serverPath);
            }

            if (cursor.getInt(COLUMNS_SYNC) == 1) {
                // Sync-driven tasks report status 3 to SyncManager, keyed by the uri column
                // without its first seven characters. setItemError reports 4 and setItemCanceled
                // reports 1 for the same key.
                SyncManager.setSyncInfoStatus(cursor.getString(COLUMNS_URI).substring(7), 3);
            }

        }

        cursor.close();

    }

    /**
     * 设置任务失败
     */
    public static void setItemError(Context context, long id) {
        ContentValues values = new ContentValues();
        // Status 5 leaves current untouched, so the progress reached before the failure stays
        // stored.
        values.put("status", 5);
        context.getContentResolver()
                .update(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id),
                        values, null, null);

        Cursor cursor = getItemCursor(id);

        if (cursor.moveToFirst()) {
            if (cursor.getInt(COLUMNS_SYNC) == 1) {
                SyncManager.setSyncInfoStatus(cursor.getString(COLUMNS_URI).substring(7), 4);
            }
        }

        cursor.close();


    }

    /**
     * 设置任务取消
     */
    public static void setItemCanceled(Context context, long id) {
        ContentValues values = new ContentValues();
        // Cancelling resets progress to 0 together with setting status 6, so a later re-add starts
        // from zero.
        values.put("current", 0);
        values.put("status", 6);
        context.getContentResolver()
                .update(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id),
                        values, null, null);


        Cursor cursor = getItemCursor(id);

        if (cursor.moveToFirst()) {

            if (cursor.getInt(COLUMNS_SYNC) == 1) {

                String localPath = cursor.getString(COLUMNS_URI).substring(7);

                SyncManager.setSyncInfoStatus(localPath, 1);
            }

        }

        cursor.close();
    }

    /**
     * 添加文件下载信息
     *
     * @param mountID    mountID
     * @param serverPath 服务器地址
     * @param hash       hash
     * @param size       size
     * @param operation  自动打开或者其它操作
     * @param dataType   dataType
     * @param version    文件版本
     */
    public static void addDownloadInfo(Context context, int mountID, String serverPath, String hash, long size, int operation, int dataType, String version, DownloadRunnable.DownloadProgressListener downloadProgressListener) {

        // An empty or null server path adds no row and queues nothing.
        if (TextUtils.isEmpty(serverPath)) {
            return;
        }

        // The local target path is derived from the hash alone by Config.getLocalFilePath; missing
        // parent directories are created before the file.
        String localPath = Config
                .getLocalFilePath(hash);

        File file = new File(localPath);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // 重新创建空的本地文件
        file.delete();

        // Deleting and then creating leaves an empty file at localPath and discards any earlier
        // content. If creation fails, the exception is only printed and the row is still inserted
        // and queued.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The title is Util.getNameFromPath of the server path with every slash removed;
        // getDownloadingItem matches on this title.
        String title = Util.getNameFromPath(serverPath).replace("/", "");

        // A new download row starts with status 1, current 0 and type 1. The server path goes into
        // uri and server_path stays unset, which is why getSpecialItem and deleteSpecialItem
        // filter on uri.
        ContentValues values = new ContentValues();
        values.put("mount_id", mountID);
        values.put("uri", serverPath);
        values.put("_data", localPath);
        values.put("title", title);
        values.put("mimetype", CustomApplication.getInstance().getFileMimeType(localPath));
        values.put("status", 1);
        values.put("filehash", hash);
        values.put("current", 0);
        values.put("total", size);
        values.put("type", 1);
        values.put("operation", operation);
        values.put("data_type", dataType);
        values.put("file_version", version);
        values.put("account", Config.getAccountId(context));
        Uri uri = context.getContentResolver().insert(
                DatabaseColumns.NetColumns.CONTENT_URI, values);

        // The inserted row id becomes the queue key. The runnable receives the row as read back by
        // getDBItemInfo, and queue 0 is the one stopPoolTaskById clears for downloads.
        long newDownloadId = ContentUris.parseId(uri);

        // 将此任务加入下载队列
        CustomApplication.getInstance().getDownLoadManager().addExecuteTask(newDownloadId,
                new DownloadRunnable(context, getDBItemInfo(newDownloadId), downloadProgressListener), 0);


    }

    /**
     * 获取FileSyncDBItemInfo
     *
     * @param lid id
     * @return FileSyncDBItemInfo
     */
    public static FileSyncDBItemInfo getDBItemInfo(long lid) {
        // Reads one row by id through the application's resolver rather than a caller's context,
        // and copies its columns into a FileSyncDBItemInfo.
        Cursor cursor = CustomApplication.getInstance().getContentResolver()
                .query(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, lid),
                        PRO_NETMANAGER, null, null, null);

        // Stays null when the query returns no cursor or no row, so callers get null for an
        // unknown id; the cursor is closed on both paths.
        FileSyncDBItemInfo fileSyncDBItemInfo = null;

        if (cursor != null && cursor.moveToFirst()) {
            fileSyncDBItemInfo = new FileSyncDBItemInfo(cursor.getLong(COLUMNS_ID),
                    cursor.getString(COLUMNS_URI), cursor.getString(COLUMNS_DATA), cursor.getString(COLUMNS_MIMETYPE), cursor.getString(COLUMNS_TITLE),
                    cursor.getInt(COLUMNS_STATUS), cursor.getInt(COLUMNS_TYPE), cursor.getLong(COLUMNS_LASTMODIFY),
                    cursor.getString(COLUMNS_FILEHASH), cursor.getLong(COLUMNS_CURRENTBYTES),
                    cursor.getLong(COLUMNS_TOTALBYTES), cursor.getInt(COLUMNS_OPERATION),
                    cursor.getString(COLUMNS_SERVERPATH), cursor.getInt(COLUMNS_MOUNTID),
                    cursor.getInt(COLUMNS_SYNC), cursor.getString(COLUMNS_FILE_VERSION), cursor.getInt(COLUMNS_CREATE_DATELINE));

            cursor.close();

        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        return fileSyncDBItemInfo;

    }

    /**
     * 加载cursor
     *
     * @param id long
     * @return cursor
     */
    public static Cursor getItemCursor(long id) {
        // Returns the cursor still positioned before its first row. The caller must move and close
        // it, as the setItem methods do.
        Cursor cursor = CustomApplication.getInstance().getContentResolver().query(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id), PRO_NETMANAGER, null, null, null);
        return cursor;
    }


    /**
     * 删除NetManager数据库中的任务，已完成的任务只做隐藏
     *
     * @param context
     */
    public static void deleteNetItem(Context context, long id) {

        Cursor netManagerCursor = context.getContentResolver().query(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id), PRO_NETMANAGER, null, null, null);

        if (netManagerCursor != null && netManagerCursor.moveToFirst()) {

            netManagerCursor.getInt(COLUMNS_SYNC);

            // The status is copied out before closing, so no cursor stays open during the update
            // or delete below.
            int status = netManagerCursor.getInt(COLUMNS_STATUS);

            netManagerCursor.close();

            // A completed row (status 4) is only hidden by setting visible to 1, which removes it
            // from getCompleteCursor. Any other status first stops the queued task and then
            // deletes the row.
            if (status == 4) {

                ContentValues values = new ContentValues();

                values.put("visible", 1);

                context.getContentResolver().update(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id), values, null, null);

            } else {

                stopPoolTaskById(id);

                context.getContentResolver().delete(
                        ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI,
                                id), null, null);
            }
        } else {
            if (netManagerCursor != null) {
                netManagerCursor.close();
            }
        }
    }


    /**
     * 移除Netmanager数据库中某个上传任务
     *
     * @param context
     * @param serverPath
     */
    public static void deleteUploadingItem(Context context, String serverPath) {
        // Deletes every upload row of the account that has this server path, without touching the
        // upload queues.
        String where = "account = '"
                + Config.getAccountId(context)
                + "' AND type = 2 AND (server_path = ?)";

        context.getContentResolver()
                .delete(DatabaseColumns.NetColumns.CONTENT_URI, where,
                        new String[]{serverPath});
    }

    /**
     * 删除数据库中任务,重新查询插入一个任务
     *
     * @param context
     * @param id
     */
    public static void setItemReload(Context context, long id) {

        Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, id), PRO_NETMANAGER, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {

            // The row is removed or hidden first, but the cursor already holds its values, which
            // are used to re-add an upload. Download rows are only removed, not re-added.
            deleteNetItem(context, id);

            if (cursor.getInt(COLUMNS_TYPE) == 2) {
                // A row that was not complete is gone, so addUploadInfo finds no match and
                // inserts. A completed row was only hidden, and addUploadInfo still inserts
                // because status 4 counts as finished.
                addUploadInfo(context, Uri.parse(cursor.getString(COLUMNS_URI)), cursor.getInt(COLUMNS_MOUNTID), cursor.getString(COLUMNS_SERVERPATH),
                        cursor.getLong(COLUMNS_TOTALBYTES), cursor.getInt(COLUMNS_SYNC), cursor.getString(COLUMNS_FILEHASH), cursor.getLong(COLUMNS_CREATE_DATELINE));
            }
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 根据同步帐号id来删除数据库中所有未完成的上传任务
     *
     * @param context
     */
    public static void trimUploadUncompleteItem(Context context) {
        // Removes the account's upload rows with any status other than 4, without stopping their
        // queued tasks.
        String where = "account = '"
                + Config.getAccountId(context)
                + "' AND type = 2 AND status != 4";

        context.getContentResolver()
                .delete(DatabaseColumns.NetColumns.CONTENT_URI, where,
                        null);
    }

    /**
     * 添加文件上传信息
     *
     * @param context
     * @param uri
     * @param mountID
     * @param serverPath
     * @param size
     */
    public static void addUploadInfo(Context context, Uri uri, int mountID, String serverPath, long size, int sync, String hash, long createDateline) {
        if (uri == null) {
            return;
        }

        // Only the oldest row for this path (lowest _id) decides the outcome, because the cursor
        // is ordered by _id and only its first row is read.
        Cursor netManagerCursor = getUploadingItems(context, serverPath);

        boolean shouldInsert = false;

        // If the query returns null, nothing is inserted or queued.
        if (netManagerCursor != null) {
            if (netManagerCursor.getCount() > 0) {

                if (netManagerCursor.moveToFirst()) {

                    int status = netManagerCursor.getInt(COLUMNS_STATUS);

                    // A new row is added only when that oldest row has finished as canceled (6),
                    // error (5) or success (4). Any other status, such as 1 or 3, blocks the
                    // insert so a running path is not queued twice.
                    if (status == 6 ||
                            status == 5 ||
                            status == 4
                            ) {

                        shouldInsert = true;

                        int netManagerID = netManagerCursor.getInt(COLUMNS_ID);

                        // For non-sync uploads the old row goes through deleteNetItem, so it is
                        // hidden if complete and deleted otherwise. Sync uploads keep canceled and
                        // completed rows and drop only an error row.
                        if (sync == 0) {
                            deleteNetItem(context, netManagerID);
                        } else {

                            if (status == 5) {
                                deleteNetItem(context, netManagerID);
                            }
                        }


                    }

                }

            } else {
                // No earlier row for this path means the task is inserted.
                shouldInsert = true;
            }

            if (shouldInsert) {

                ContentValues values = new ContentValues();
                // Upload rows store the source uri in uri and only the file name, not a path, in
                // _data and title. The mime type is looked up from that name.
                values.put("uri", uri.toString());
                String fileName = Util.getNameFromPath(serverPath).replace("/", "");
                values.put("_data", fileName);
                values.put("mount_id",
                        mountID);
                values.put("server_path", serverPath);
                values.put("title", fileName);
                values.put("mimetype",
                        CustomApplication.getInstance().getFileMimeType(fileName));
                values.put("status",
                        1);
                values.put("current", 0);
                values.put("total", size);
                values.put("filehash", hash);
                values.put("type",
                        2);
                values.put("operation", 0);

                values.put("createdateline", createDateline);

                values.put("account", Config.getAccountId(context));

                values.put("sync", sync);

                Uri insertUri = context.getContentResolver().insert(DatabaseColumns.NetColumns.CONTENT_URI, values);

                // The new id serves both as the queue key and to read the task back. sync, which
                // is 0 or 1, selects the upload queue; these are the two upload queues that
                // stopPoolTaskById clears.
                long lid = ContentUris.parseId(insertUri);

                //上传文件

                CustomApplication.getInstance().getUploadManager().addExecuteTask(lid,
                        new UploadRunnable(context, getDBItemInfo(lid)), sync);

            }

            netManagerCursor.close();
        }
    }

    /**
     * 获取NetManager数据库中正在上传的cursor
     *
     * @param context 上下文
     * @return cursor
     */
    public static Cursor getUploadCursor(Context context) {

        // Every upload of the account not yet at status 4, ordered by _id.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND type = 2 AND status != 4";

        Cursor cursor = context.getContentResolver()
                .query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, null,
                        "_id");

        return cursor;

    }

    /**
     * 获取完成的cursor
     *
     * @param context 上下文
     * @return cursor
     */
    public static Cursor getCompleteCursor(Context context) {
        // Completed rows of both types that are still shown. visible 0 means shown, and
        // deleteNetItem and deleteCompleteItemAll set it to 1.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND status = 4 AND visible = 0";

        Cursor cursor = context.getContentResolver().query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, null, "_id");

        return cursor;
    }

    /**
     * 清空完成的任务显示
     *
     * @param context 上下文
     */
    public static final void deleteCompleteItemAll(Context context) {
        // Hides rather than deletes: every completed row of the account gets visible 1 and stays
        // in the table.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND status = 4";

        ContentValues values = new ContentValues();

        values.put("visible", 1);

        context.getContentResolver().update(DatabaseColumns.NetColumns.CONTENT_URI, values, where, null);

    }

    /**
     * 获取正在上传
     *
     * @param context    上下文
     * @param serverPath serverPath
     * @return cursor
     */
    public static final Cursor getUploadingItems(Context context, String serverPath) {
        // Returns the account's upload rows for this path in every status, oldest first;
        // addUploadInfo relies on that order.
        String where = "account = '"
                + Config.getAccountId(context)
                + "' AND type= 2 AND server_path = ?";

        Cursor cursor = context.getContentResolver().query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, new String[]{serverPath},
                "_id");

        return cursor;
    }

    /**
     * 获取特定dataType的下载任务
     *
     * @param context
     * @param uri
     * @param dataType
     * @return
     */
    public static Cursor getSpecialItem(Context context, String uri, int dataType) {

        // Matches downloads whose uri column, which holds the server path written by
        // addDownloadInfo, equals the argument and whose data_type equals dataType. No sort order
        // is given.
        String where = "account = '" + Config.getAccountId(context)
                + "' AND type= 1 AND uri = ?"
                + " AND data_type = " + dataType;

        Cursor cursor = context.getContentResolver().query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, new String[]{uri}, null);

        return cursor;
    }

    /**
     * 删除特定dataType的下载任务
     *
     * @param context
     * @param uri
     * @param dataType
     */
    public static final void deleteSpecialItem(Context context, String uri, int dataType) {

        String where = "account = '" + Config.getAccountId(context)
                + "' AND type = 1 AND uri = ?"
                + " AND data_type = " + dataType;
        String[] whereArgs = new String[]{uri};

        Cursor cursor = context.getContentResolver().query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, whereArgs, null);

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                // Column 0 is _id. Only the first match's task is stopped, but the delete reuses
                // the same filter and removes every matching row.
                long localID = cursor.getLong(0);

                stopPoolTaskById(localID);

                context.getContentResolver().delete(DatabaseColumns.NetColumns.CONTENT_URI, where, whereArgs);
            }
            cursor.close();
        }

    }

    /**
     * 获得正在上传的数量
     *
     * @return 数量
     */
    public static final int numberUploadItem(Context context) {

        String where = "account = '" + Config.getAccountId(context)
                + "' AND type = 2 AND (status = 1 OR status = 3 ) ";

        Cursor cursor = context.getContentResolver()
                .query(DatabaseColumns.NetColumns.CONTENT_URI, PRO_NETMANAGER, where, null, null);

        int number = 0;

        // The count is read only after moveToFirst succeeds, so an empty result or a null cursor
        // gives 0.
        if (cursor != null && cursor.moveToFirst()) {
            number = cursor.getCount();
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        return number;
    }


    //更新任务的操作类型
    public static void updateOperation(Context context, long localID, int newOperation) {

        ContentValues values = new ContentValues();
        // Only the operation column of the row with localID is written; the other columns keep
        // their values.
        values.put("operation", newOperation);
        context.getContentResolver().update(ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, localID), values, null, null);

    }

    /**
     * Removes the id from download queue 0 and from both upload queues, 0 and 1, so callers need
     * not know the row's type or sync flag. Ids of 0 or below are ignored.
     */
    private static void stopPoolTaskById(long localId) {
        if (localId > 0) {
            CustomApplication.getInstance().getDownLoadManager().removeTask(localId, 0);
            CustomApplication.getInstance().getUploadManager().removeTask(localId, 0);
            CustomApplication.getInstance().getUploadManager().removeTask(localId, 1);
        }
    }

}
