/*
 * Uploads one queued transfer item by streaming its content URI as a chunked POST body, with
 * account, mount, server path, hash, size and dateline in the query string. While sending, it
 * honours pause and stop between chunks and writes throttled progress to the item's row with
 * status 3. A 200 reply writes status 4, marks success in NetManager and broadcasts completion;
 * any other code marks an error, and an IOException puts the item back to pending.
 */
package com.velvovik.library.net;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.velvovik.library.Config;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.URLEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传一个传输任务（netinfo 中 type = 2 的一行）：
 * POST URL_API_SERVER + "/PhonePospInterface/upload_file?account=&mount_id=&fullpath=&filehash=&filesize=&dateline="，
 * 请求体为文件内容，应答 200 表示成功
 */
public class UploadRunnable extends NetRunnable {

    private static final String TAG = "UploadRunnable";
    private static final int TIMEOUT = 30000;
    private final Context mContext;
    private final FileSyncDBItemInfo mInfo;

    public UploadRunnable(Context context, FileSyncDBItemInfo item) {
        mContext = context;
        mInfo = item;
    }

    @Override
    public void run() {
        // A null item has nothing to upload and no row to mark.
        if (mInfo == null) {
            return;
        }
        // URI of the item's own row, formed by appending its id to the netinfo URI.
        Uri itemUri = ContentUris.withAppendedId(DatabaseColumns.NetColumns.CONTENT_URI, mInfo.mId);
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            in = mContext.getContentResolver().openInputStream(Uri.parse(mInfo.mUri));
            // Every text parameter is URL-encoded as UTF-8; numeric ones are appended as they are.
            String url = HttpEngine.URL_API_SERVER + HttpEngine.API_PATH + "upload_file?account="
                    + URLEncoder.encodeUTF8(Config.getAccountId(mContext)) + "&mount_id=" + mInfo.mMountId
                    + "&fullpath=" + URLEncoder.encodeUTF8(mInfo.mServerPath)
                    + "&filehash=" + URLEncoder.encodeUTF8(String.valueOf(mInfo.mfilehash))
                    + "&filesize=" + mInfo.mTotalBytes + "&dateline=" + mInfo.mCreateDateline;
            DebugFlag.logNet(TAG, url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Chunked streaming with the default chunk size sends the body without buffering all
            // of it in memory first.
            conn.setChunkedStreamingMode(0);
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[4096];
            long current = 0;
            long lastUpdateBytes = 0;
            long lastUpdateTime = 0;
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                // Checked after each read: a paused task blocks here, and a stopped one returns at
                // once without reading a response or changing the row's status.
                waitIfPaused();
                if (isStop()) {
                    return;
                }
                out.write(buffer, 0, bytesRead);
                current += bytesRead;
                long now = System.currentTimeMillis();
                // Progress is written only when more than MIN_PROGRESS_STEP bytes and more than
                // MIN_PROGRESS_TIME have both passed since the last write, which limits provider
                // updates.
                if (current - lastUpdateBytes > DownloadRunnable.MIN_PROGRESS_STEP
                        && now - lastUpdateTime > DownloadRunnable.MIN_PROGRESS_TIME) {
                    updateItem(itemUri, current, 3);
                    lastUpdateBytes = current;
                    lastUpdateTime = now;
                }
            }
            // Closing the body ends the request before the response code is read.
            out.close();
            int code = conn.getResponseCode();
            DebugFlag.logNet(TAG, "upload " + mInfo.mId + " -> " + code);
            if (code == HttpURLConnection.HTTP_OK) {
                // Writes the final byte count with status 4 before NetManager and the broadcast
                // report completion.
                updateItem(itemUri, current, 4);
                NetManager.setItemSuccess(mContext, mInfo.mId, current);
                mContext.sendBroadcast(UIConstant.createUploadComplete(mInfo));
            } else {
                NetManager.setItemError(mContext, mInfo.mId);
            }
        } catch (IOException e) {
            // Network or read failures, including a source that cannot be opened, return the item
            // to pending rather than to error.
            DebugFlag.logException(TAG, "upload " + mInfo.mId + ": " + e);
            NetManager.setItemPending(mContext, mInfo.mId);
        } finally {
            // Cleanup runs on every exit, including the early return on stop.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes the byte count, the status and a fresh lastmodify to the item's row; the provider
     * then notifies observers of that row.
     */
    private void updateItem(Uri itemUri, long current, int status) {
        ContentValues values = new ContentValues();
        values.put("current", current);
        values.put("status", status);
        values.put("lastmodify", System.currentTimeMillis());
        mContext.getContentResolver().update(itemUri, values, null, null);
    }

    @Override
    long getRunnableId() {
        return mInfo.mId;
    }
}
