/*
 * Performs form-encoded POSTs and returns either the raw status and body or an object parsed with
 * Gson. request does the blocking exchange, and requestQuietly turns its IOException into null for
 * the synchronous cloud calls. post runs request on a three-thread daemon pool, and onResult lets
 * a subclass adjust the result before delivery. One lazily created instance shares static state:
 * the account and the server URLs that setServer derives from a single base. Each cloud method
 * sends the current account and wraps the Bundle in a data object.
 */
package com.velvovik.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velvovik.library.data.AccountInfoData;
import com.velvovik.library.data.CompareListData;
import com.velvovik.library.data.FileOperationData;
import com.velvovik.library.net.NetManager;
import com.velvovik.library.util.DebugFlag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：表单 POST 到 URL_API_SERVER + "/PhonePospInterface/" + action，应答为 JSON（Gson 解析）。
 * 请求在后台线程执行，回调在主线程，顺序为 onRequestStart、onReceivedData、onRequestEnd。
 */
public class HttpEngine {

    private static final String TAG = "HttpEngine";
    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;
    public static final String API_PATH = "/PhonePospInterface/";

    /** 服务器地址（不带结尾的 /），应用启动时由资源 server_url 通过 setServer 设置 */
    public static String URL_API_SERVER = "http://127.0.0.1:8085";
    /** 邀请注册分享页：URL_API_SERVER + PATH + 手机号 + "&barndId=5" */
    public static final String PATH = "/mobile/html/share/register?phone=";
    /** 无卡收款分享页：URL_API_SERVER + NOCARD_PATH + "saruLruid=..&name=.." */
    public static final String NOCARD_PATH = "/mobile/html/freecard/share?";
    /**
     * Both URLs are recomputed by setServer from the base URL.
     */
    public static String IMAGE_PATH;
    public static String URL_API_ALBUM_SHOW_FILE_THUMB_BIG;

    static {
        // Runs once when the class loads, so the derived URLs exist even if setServer is never
        // called.
        setServer(URL_API_SERVER);
    }

    public interface DataListener {
        void onReceivedData(int apiId, Object object, int errorId);

        void onRequestStart(int apiId);

        void onRequestEnd(int apiId);
    }

    protected static HttpEngine sInstance;
    /** 云端调用所属账号（登录成功后由子类设置） */
    protected static String sAccount = "";

    protected final Gson mGson = new Gson();
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Daemon threads named after TAG do not keep the process alive; a fourth concurrent post waits
     * in the queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Cleared by setAccount when the account changes and refilled by getAccountInfoData.
     */
    private AccountInfoData mAccountInfoData;

    protected HttpEngine() {
    }

    public static synchronized HttpEngine getInstance() {
        if (sInstance == null) {
            sInstance = new HttpEngine();
        }
        return sInstance;
    }

    public static void setServer(String url) {
        // Strips every trailing slash, e.g. base// becomes base, so the appended paths start with
        // exactly one slash.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        URL_API_SERVER = url;
        IMAGE_PATH = url + "/mobile/images/app_icon.png";
        URL_API_ALBUM_SHOW_FILE_THUMB_BIG = url + API_PATH + "album_show_file_thumb_big?filehash=%s";
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        // Returns the drawable's own bitmap instance when it has one, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 gives a 1x1 bitmap, because
        // createBitmap rejects a width or height of zero or less.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 同步 POST，kv 为 字段名,值,字段名,值...；返回 Bundle：code = HTTP 状态码，response = 应答正文
     */
    protected Bundle request(String action, Object... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        // Reads the arguments two at a time and drops an odd trailing key. Example: ("a", 1, "b",
        // null) encodes as a=1&b=.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(kv[i]), "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]), "UTF-8"));
        }
        // Only the first 300 characters of the form are logged.
        DebugFlag.logNet(TAG, action + " " + (form.length() > 300 ? form.substring(0, 300) + "..." : form));
        byte[] out = form.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(URL_API_SERVER + API_PATH + action).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length comes from the encoded UTF-8 bytes, so the body streams unbuffered and
            // Content-Length matches what is written.
            conn.setFixedLengthStreamingMode(out.length);
            OutputStream os = conn.getOutputStream();
            os.write(out);
            os.close();
            int code = conn.getResponseCode();
            // Statuses of 400 and above read the error stream, which can be null; the response
            // text is then empty.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("response", body.toString("UTF-8"));
            DebugFlag.logNet(TAG, action + " -> " + code + " " + bundle.getString("response"));
            return bundle;
        } finally {
            // Runs even when writing or reading throws, so the connection is always released.
            conn.disconnect();
        }
    }

    /** 同步请求，失败返回 null（供后台线程中的云端调用） */
    protected Bundle requestQuietly(String action, Object... kv) {
        try {
            return request(action, kv);
        } catch (IOException e) {
            DebugFlag.logException(TAG, action + ": " + e);
            return null;
        }
    }

    /**
     * 异步请求：应答解析为 type，交给 l 的 apiId；errorId 1 = 网络不通，对象为 null 且 errorId 0 = 服务器或解析失败
     */
    protected void post(final DataListener l, final int apiId, final String action, final Type type, final Object... kv) {
        // This start callback is queued on the main looper before the work is submitted, so it
        // runs before the data callback that the worker posts later.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onRequestStart(apiId);
            }
        });
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                int errorId = 0;
                try {
                    Bundle bundle = request(action, kv);
                    // Only HTTP 200 is parsed; any other status leaves the result null with
                    // errorId 0.
                    if (bundle.getInt("code") == HttpURLConnection.HTTP_OK) {
                        result = mGson.fromJson(bundle.getString("response"), type);
                    }
                } catch (ConnectException e) {
                    errorId = 1;
                } catch (UnknownHostException e) {
                    errorId = 1;
                } catch (NoRouteToHostException e) {
                    errorId = 1;
                } catch (SocketTimeoutException e) {
                    errorId = 1;
                } catch (Exception e) {
                    DebugFlag.logException(TAG, action + ": " + e);
                }
                final Object data = result;
                final int error = errorId;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onResult runs on the main thread just before delivery, and onRequestEnd
                        // follows in the same message.
                        l.onReceivedData(apiId, onResult(action, data), error);
                        l.onRequestEnd(apiId);
                    }
                });
            }
        });
    }

    /** 设置云端调用所属账号，账号变化时重新获取账号信息 */
    protected void setAccount(String account) {
        // A null or unchanged account is ignored and keeps the cached info; a different account
        // clears it so the next fetch reloads.
        if (account != null && !account.equals(sAccount)) {
            sAccount = account;
            mAccountInfoData = null;
        }
    }

    /** 主线程中、交给监听者之前调用，子类可缓存或替换结果 */
    protected Object onResult(String action, Object result) {
        return result;
    }

    // ---------------- 云端（同步，在后台线程调用） ----------------

    public AccountInfoData getAccountInfoData() {
        // Fetches only off the main thread because request blocks; a main-thread call with no
        // cache gets the empty object.
        if (mAccountInfoData == null && Looper.myLooper() != Looper.getMainLooper()) {
            Bundle bundle = requestQuietly("account_info", "account", sAccount);
            mAccountInfoData = bundle == null ? null : AccountInfoData.create(bundle);
        }
        // Never returns null: a failed or skipped fetch yields AccountInfoData.createEmpty.
        return mAccountInfoData != null ? mAccountInfoData : AccountInfoData.createEmpty();
    }

    public CompareListData compareSync(String fullpath, int mountId, int version, long dateline, int init, int start) {
        // Numeric arguments are sent as their String.valueOf text, and a network failure returns
        // null.
        Bundle bundle = requestQuietly("compare_sync", "account", sAccount, "fullpath", fullpath, "mount_id", mountId,
                "version", version, "dateline", dateline, "init", init, "start", start);
        return bundle == null ? null : CompareListData.create(bundle, fullpath);
    }

    public FileOperationData addFile(int mountId, String fullpath, String filehash, long filesize, Context context, long dateline) {
        Bundle bundle = requestQuietly("add_file", "account", sAccount, "mount_id", mountId, "fullpath", fullpath,
                "filehash", filehash, "filesize", filesize, "dateline", dateline);
        return bundle == null ? null : FileOperationData.create(bundle);
    }

    public FileOperationData deleteFileSync(int mountId, String fullpath) {
        Bundle bundle = requestQuietly("delete_file", "account", sAccount, "mount_id", mountId, "fullpath", fullpath);
        return bundle == null ? null : FileOperationData.create(bundle);
    }

    /** 加入上传队列（传输管理），由上传任务发送文件 */
    public void uploadFile(int mountId, String fullpath, Uri uri, long filesize, int sync, String filehash, long dateline) {
        // Uses the application singleton as the context, not the context passed in.
        NetManager.addUploadInfo(CustomApplication.getInstance(), uri, mountId, fullpath, filesize, sync, filehash, dateline);
    }
}
