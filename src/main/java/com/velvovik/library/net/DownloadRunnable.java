/*
 * Downloads one database-tracked item to a local file on a worker thread, resuming from the file's
 * current length with an HTTP Range request when the file already holds data. run() holds a
 * partial wake lock, fetches one URL built from the item's file hash, streams the body into the
 * file, and writes progress and the final state back through the content resolver at the item's
 * row URI. Pausing and stopping use the inherited mPauseLock, mUnpaused, isPaused and isStop().
 * Exit paths report through notifySuccess, notifyPending or notifyError, which update NetManager
 * and broadcast according to the item's operation.
 */
package com.velvovik.library.net;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.velvovik.library.HttpEngine;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.util.DebugFlag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Use for Download File.
 */
public class DownloadRunnable extends NetRunnable {

    private static final String TAG = "NetThread";
    /**
     * Progress is written to the database only after more than this many bytes arrive since the
     * last write; with the 1024-byte buffer that is five full reads (5120 > 4096), since four give
     * exactly 4096, which is not greater.
     */
    public static final int MIN_PROGRESS_STEP = 4096;
    /**
     * Minimum gap in milliseconds between progress writes; both this and MIN_PROGRESS_STEP must be
     * exceeded.
     */
    public static final long MIN_PROGRESS_TIME = 1500;
    private FileSyncDBItemInfo mInfo;
    private Context mContext;
    /**
     * When set, receives progress percentages in place of the gallery broadcast that notifyRunning
     * otherwise sends.
     */
    public DownloadProgressListener mDownloadProgressListener;

    public interface DownloadProgressListener {
        /**
         * Receives 100 * current / total as computed in notifyRunning, or 0 when the item's total
         * is not positive.
         */
        public void onProgressChanged(int progress);
    };

    public DownloadRunnable(Context context, FileSyncDBItemInfo item, DownloadProgressListener downloadProgressListener) {
        mContext = context;
        mInfo = item;
        this.mDownloadProgressListener = downloadProgressListener;

        DebugFlag.logNet(TAG, "mInfo is:" + mInfo.toString());
    }

    public void run() {
        PowerManager.WakeLock wakeLock = null;
        File file;
        Uri mItemUri;
        long lastUpdateBytes = 0;
        long lastUpdateTime = 0;
        long now = 0;
        long currentBytes = 0;// 当前下载文件大小
        boolean continuingDownload = false;
        FileOutputStream outputStream = null;

        // A missing file name ends the task as an error before any wake lock is taken or request
        // is made.
        if (!TextUtils.isEmpty(mInfo.mFileName)) {
            file = new File(mInfo.mFileName);// 文件用来记录下载好的文件
        } else {
            notifyError();
            return;
        }

        byte[] buffer = new byte[1024];
        // Row URI of this item; every progress, completion and failure update below targets it.
        mItemUri = Uri.parse(DatabaseColumns.NetColumns.CONTENT_URI + "/" + mInfo.mId);

        int bytesRead = 0;// 每次读取的字节数
        try {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            // Keeps the CPU running for the whole transfer; the finally block releases it on every
            // exit taken after this point.
            wakeLock.acquire();

            if (file.exists() && file.length() > 0) {
                currentBytes = file.length();

                if (currentBytes <= 0) {
                    if (mInfo.mTotalBytes == 0) {
                        // 已下载的文件长度为0,且下载列表的总长度为0，则直接标记为下载完成
                        ContentValues values = new ContentValues();
                        values.put("current", currentBytes);// 没有已经下载的时候，当前长度为0
                        values.put("lastmodify", System.currentTimeMillis());// 更新时间
                        values.put("total", currentBytes);// 文件的全部长度为已下载的文件
                        values.put("status", 4);// 下载状态为完成

                        mContext.getContentResolver().update(mItemUri, values, null, null);
                        notifySuccess();

                        file.createNewFile();
                        return;
                    }
                } else {
                    // Append mode keeps the bytes already on disk so the server's partial content
                    // continues them.
                    outputStream = new FileOutputStream(file, true);// 此处寻找到文件的末尾进行文件的写入
                    continuingDownload = true;// 当前是断点续传
                }
            } else {
                // Fresh download: the request carries no Range header and a 200 response is
                // expected.
                file.createNewFile();
                continuingDownload = false;// 当前不是断点续传
                currentBytes = 0;
            }

            // Counting starts from the bytes already on disk, so the first progress write needs
            // more than 4096 new bytes; lastUpdateTime of 0 lets the time condition pass at once.
            lastUpdateBytes = currentBytes;
            lastUpdateTime = 0;
            now = 0;

            HttpParams httpParams = new BasicHttpParams();

            // 设置连接超时时长
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);

            // 设置读取超时时长
            HttpConnectionParams.setSoTimeout(httpParams, 30000);

            // 定义客户端
            HttpClient client = new DefaultHttpClient(httpParams);

            HttpGet get;
            HttpResponse response;

            String serverUrl;
            String[] urlList = new String[1];
            // The template is filled with the item's file hash; the list holds one URL, and the
            // break at the loop's end means only one attempt is made.
            urlList[0] = String.format(HttpEngine.URL_API_ALBUM_SHOW_FILE_THUMB_BIG, mInfo.mfilehash);
            for (String url : urlList) {
                serverUrl = url;

                get = new HttpGet(serverUrl);// 创建下载的http请求

                if (continuingDownload) {// 如果是断点续传
                    // 设置下载开始到结束的位置
                    get.addHeader("Range", "bytes=" + currentBytes + "-");
                }

                try {
                    // 执行http请求
                    response = client.execute(get);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed request leaves the item pending rather than in error, so it can be
                    // retried.
                    notifyPending();
                    return;
                }

                int statusCode = response.getStatusLine().getStatusCode();// 获取返回的状态码

                // A fresh download expects 200 and a resumed one expects 206; anything else is
                // examined below.
                if ((!continuingDownload && statusCode != HttpStatus.SC_OK)| (continuingDownload && statusCode != HttpStatus.SC_PARTIAL_CONTENT)) {
                    // A 200 while resuming means the server sent the whole file, so the partial
                    // file is discarded and writing restarts at byte 0.
                    if (statusCode == HttpStatus.SC_OK) {
                        DebugFlag.logInfo(TAG, "onResponse StatusCode == 200");
                        // 返回200，表明服务器不支持断点续传，需要重新下载
                        DebugFlag.logInfo(TAG, "Server not support  StatusCode == 200");

                        if (outputStream != null) {
                            outputStream.close();

                            new File(mInfo.mFileName).delete();
                            new File(mInfo.mFileName).createNewFile();

                            outputStream = new FileOutputStream(mInfo.mFileName);
                            // 将下载的文件定义为新创建的文件
                            continuingDownload = false;
                            currentBytes = 0;
                        }

                        DebugFlag.logInfo(TAG, "entryStream Length is:" + response.getEntity().getContentLength());
                    } else if (DatabaseColumns.NetColumns.isStatusError(statusCode)) {// 返回错误代码
                        notifyPending();
                        return;
                    }
                }

                String contentLength = null;

                if (continuingDownload) {
                    Header header = response.getFirstHeader("Accept-Ranges");
                    if (header != null) {
                        DebugFlag.logInfo(TAG, "AcceptRange header is:" + header.toString());
                    }

                    header = response.getFirstHeader("Content-Length");
                    if (header != null) {
                        contentLength = header.getValue();
                        DebugFlag.logInfo(TAG, "Context Length header is:" + header.toString());
                    }

                    // A resumed download without a Content-Length header is abandoned as pending;
                    // when present, its value only marks that the total must not be overwritten at
                    // completion.
                    if (contentLength == null) {
                        notifyPending();
                        return;
                    }

                    if (outputStream == null) {
                        outputStream = new FileOutputStream(new File(mInfo.mFileName), true);// true追加到文件末尾，继续下载
                    }
                }

                InputStream entryStream;
                try {
                    entryStream = response.getEntity().getContent();// 获取response的返回得到下载的内容
                } catch (IOException e) {
                    notifyPending();
                    return;
                }

                while (!isStop()) {
                    // Blocks here while paused; the lock is taken before checking isPaused so a
                    // resume signal on mUnpaused is not missed, and an interrupt simply ends the
                    // wait.
                    mPauseLock.lock();
                    try {
                        while (isPaused) {
                            mUnpaused.await();
                        }
                    } catch (InterruptedException e) {

                    } finally {
                        mPauseLock.unlock();
                    }

                    try {
                        bytesRead = entryStream.read(buffer);// 读取内容

                        // End of stream marks the item complete (status 4); the total is set to
                        // the bytes received only for a non-resumed transfer, where contentLength
                        // stays null.
                        if (bytesRead == -1) {// 当前文件下载完成
                            ContentValues values = new ContentValues();
                            values.put("current", currentBytes);// 当前可读的长度
                            if (contentLength == null) {// 当前的长度等于读取的长度
                                values.put("total", currentBytes);// 总长度
                            }
                            values.put("lastmodify", System.currentTimeMillis());
                            values.put("status", 4);
                            mContext.getContentResolver().update(mItemUri, values, null, null);

                            notifySuccess();
                            return;
                        }

                        try {
                            // Opened lazily for a fresh download, whose file was created empty
                            // above.
                            if (outputStream == null) {
                                outputStream = new FileOutputStream(mInfo.mFileName, true);// true追加到文件结尾
                            }
                            outputStream.write(buffer, 0, bytesRead);// 文件写入
                        } catch (IOException e) {
                            e.printStackTrace();
                            notifyPending();
                            return;
                        }
                    } catch (IOException e) {
                        // A network read failure records the bytes written so far with status 1 so
                        // a later run can resume from the file length.
                        ContentValues values = new ContentValues();
                        values.put("current", currentBytes);// 文件已写入的长度
                        values.put("status", 1);// 更新状态
                        mContext.getContentResolver().update(mItemUri, values, null, null);

                        notifyPending();
                        return;
                    }

                    currentBytes += bytesRead;
                    now = System.currentTimeMillis();// 当前时间

                    // Both thresholds must be exceeded: more than 4096 bytes and more than 1500 ms
                    // since the last write, which limits database and broadcast traffic.
                    if (currentBytes - lastUpdateBytes > MIN_PROGRESS_STEP && now - lastUpdateTime > MIN_PROGRESS_TIME) {
                        // 当前写入的长度大于最小写入间隔并且时间间隔大于一定的时间，则更新文件的下载长度，时间
                        ContentValues updateValues = new ContentValues();
                        updateValues.put("current", currentBytes);// 当前下载的文件长度
                        updateValues.put("status", 3);// 当前处理下载的状态
                        updateValues.put("lastmodify", System.currentTimeMillis());// 最后的更新时间
                        mContext.getContentResolver().update(mItemUri, updateValues, null, null);

                        lastUpdateBytes = currentBytes;
                        lastUpdateTime = now;

                        notifyRunning(mInfo.mTotalBytes, lastUpdateBytes);
                    }

                    if (mInfo.mStatus == 6) {
                    }
                }

                // Reached only when isStop() ends the read loop, which leaves without a database
                // update or any notify call.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, including wake lock or file creation problems, marks the item as
            // an error.
            notifyError();
        } finally {
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (wakeLock != null)
                wakeLock.release();
        }
    }

    private void notifyRunning(long total, long current) {
        if (mDownloadProgressListener != null) {
            // The product is computed in long before the cast, e.g. total 2000 and current 500
            // give 100 * 500 / 2000 = 25.
            mDownloadProgressListener.onProgressChanged((int) (total > 0 ? 100 * current / total : 0));
        } else {
            Intent intentGallery = UIConstant.createGalleryAfter(mInfo);
            mContext.sendBroadcast(intentGallery);
        }
    }

    private void notifySuccess() {
        // Marks the item done with its stored total, then picks the broadcast from mOperation 0 to
        // 4; other values send none.
        NetManager.setItemSuccess(mContext, mInfo.mId, mInfo.mTotalBytes);
        // Open and share and version view after transmit
        if (mInfo.mOperation == 0) {
            Intent intent = UIConstant.createDownload(mInfo);
            mContext.sendBroadcast(intent);
        } else if (mInfo.mOperation == 1) {
            Intent intent = UIConstant.createOpenAfter(mInfo);
            mContext.sendBroadcast(intent);
        } else if (mInfo.mOperation == 2) {
            Intent intent = UIConstant.createShareAfter(mInfo);
            mContext.sendBroadcast(intent);
        } else if (mInfo.mOperation == 3) {
            Intent intentGallery = UIConstant.createGalleryAfter(mInfo);
            mContext.sendBroadcast(intentGallery);
        } else if (mInfo.mOperation == 4) {
            Intent intent = UIConstant.createVersionViewAfter(mInfo);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Only operations 3 and 0 produce a broadcast after the item is marked as failed.
     */
    void notifyError() {
        DebugFlag.logInfo(TAG, "nofityError");
        NetManager.setItemError(mContext, mInfo.mId);

        if (mInfo.mOperation == 3) {
            Intent intent = UIConstant.createGalleryAfter(mInfo);
            mContext.sendBroadcast(intent);
        } else if (mInfo.mOperation == 0) {
            Intent intent = UIConstant.createDownload(mInfo);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Same broadcasts as notifyError, but the item is marked pending so it can be run again.
     */
    void notifyPending() {
        DebugFlag.logInfo(TAG, "nofityPending");
        NetManager.setItemPending(mContext, mInfo.mId);

        if (mInfo.mOperation == 3) {
            Intent intent = UIConstant.createGalleryAfter(mInfo);
            mContext.sendBroadcast(intent);
        } else if (mInfo.mOperation == 0) {
            Intent intent = UIConstant.createDownload(mInfo);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Identity follows the item id alone, so two runnables for the same item are equal; the cast
     * keeps only the low 32 bits of the id.
     */
    public int hashCode() {
        return (int) mInfo.mId;
    }

    public boolean equals(Object object) {
        return ((object instanceof DownloadRunnable) && (mInfo.mId == ((DownloadRunnable) object).mInfo.mId));
    }

    @Override
    long getRunnableId() {
        // Exposes the item id for NetRunnable, matching the id used by equals and hashCode.
        return mInfo.mId;
    }
}
