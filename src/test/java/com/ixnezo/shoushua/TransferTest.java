/*
 * Exercises the transfer queue, kept as download and upload rows in a content-provider table, with
 * a local backend at the far end. Each test starts from an emptied queue and adds work through the
 * calls the app uses. It then waits on row counts by type and status before checking the files on
 * disk, the files the backend stored and what TransManagerActivity shows. The helpers write local
 * files, queue uploads with their computed hash, tap views by their text and read a backend file
 * record by path under a lock on the server. Further tests cover resumed downloads, refused
 * uploads and the download notification.
 */
package com.ixnezo.shoushua;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnezo.shoushua.utils.NotifyManager;
import com.velvovik.library.Config;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.TransManagerActivity;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.net.DownloadRunnable;
import com.velvovik.library.net.NetManager;
import com.velvovik.library.net.UIConstant;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilFile;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transfer queue: downloads, uploads, TransManagerActivity's tabs and menu, NotifyManager. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Identifiers of the two sample files the backend serves; each download names one, and its
     * local copy is saved at Config.getLocalFilePath of that identifier.
     */
    static final String TXT = "15ae9495bb714c4618c09e04ca388129ab444d34", PNG = "f675cd548cfa86fd62d794988b0d387f215a623d";
    /**
     * Expected content of the TXT file. It is 22 three-byte UTF-8 characters plus a newline, 67
     * bytes in all, which matches the size passed when queuing it; the resume test splits it at
     * byte 30.
     */
    static final String TEXT = "收款凭证说明：每笔交易完成后可在账单中查看。\n";
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn();
        app = RuntimeEnvironment.getApplication();
        // Delete every queue row so that the counts in waitRows only see this test's work.
        app.getContentResolver().delete(DatabaseColumns.NetColumns.CONTENT_URI, null, null);
    }

    /** Waits until the queue holds n rows matching where (type 1 download, 2 upload; status 4 done, 5 failed). */
    static void waitRows(final Context context, final String where, final int n) {
        // Waits for an exact count, not a minimum, so an extra matching row keeps it waiting; the
        // cursor is closed on each poll.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                Cursor c = context.getContentResolver().query(DatabaseColumns.NetColumns.CONTENT_URI, null, where, null, null);
                int count = c.getCount();
                c.close();
                return count == n;
            }
        });
    }

    static String show(android.app.Activity activity) {
        // Run one second of main-looper work so list updates posted from the transfer threads
        // reach the screen before it is dumped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String screen = Backend.screen(activity);
        System.out.println(screen);
        return screen;
    }

    /**
     * Walks the view tree depth first and taps every TextView whose text matches exactly, not only
     * the first one found.
     */
    static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            Backend.tap(root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static File write(String name, byte[] data) throws Exception {
        // Files are written to the app's cache directory; the upload helper then turns them into
        // file URIs.
        return write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), data);
    }

    static File write(File f, byte[] data) throws Exception {
        // Parent directories are created first, which paths under Config need; an existing file is
        // overwritten.
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f;
    }

    /** Queues an upload the way FileDataManager does (HttpEngine.uploadFile, hash from UtilFile). */
    static String upload(File f, String fullpath) {
        // The size and hash come from the file as it is at this moment and are handed to
        // uploadFile along with the URI, so changing the file afterwards makes them disagree, as
        // the refusal test does.
        UtilFile.FileInfo info = UtilFile.getFileInfo(RuntimeEnvironment.getApplication(), Uri.fromFile(f));
        HttpEngine.getInstance().uploadFile(1, fullpath, Uri.fromFile(f), info.filesize, 0, info.filehash, 0);
        return info.filehash;
    }

    private JsonObject cloudFile(String fullpath) {
        // The server's list is read under its lock, since its threads may be writing to it; null
        // means no record exists at that path.
        synchronized (server) {
            for (JsonElement e : server.list("cloudFiles")) {
                if (e.getAsJsonObject().get("fullpath").getAsString().equals(fullpath)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static byte[] bytes(int size) {
        // Byte i holds the ASCII digit i mod 10, so byte 12 is '2'.
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) ('0' + i % 10);
        }
        return data;
    }

    @Test
    public void downloadsTwoFilesThenOpensOneAndClearsTheCompletedTab() throws Exception {
        TransManagerActivity trans = Robolectric.buildActivity(TransManagerActivity.class).setup().get();
        // Two downloads are queued with sizes 67 and 73; the test waits for both rows to reach
        // status 4, after which the download tab must be empty.
        Util.dealDownloadFile(trans, 1, "/文档/收款说明.txt", TXT, 67, 0, "1", null);
        Util.dealDownloadFile(trans, 1, "/手机相册/pos.png", PNG, 73, 0, "1", null);
        waitRows(trans, "type = 1 AND status = 4", 2);
        assertTrue(show(trans).contains("[没有下载任务]"));

        // Switch to the completed tab by tapping its label; the rows must then show both file
        // names and the 67-byte size.
        click(trans.getWindow().getDecorView(), "已完成");
        String screen = show(trans);
        assertTrue(screen.contains("[收款说明.txt]") && screen.contains("[pos.png]") && screen.contains(" | 67 B]"));
        ListView list = (ListView) trans.findViewById(R.id.list);
        // Tapping the first completed row must open the saved file with a text/plain view intent
        // whose path holds the downloaded text.
        Backend.tap(Backend.row(list, 0));
        Intent open = shadowOf(trans).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals(TEXT, new String(Files.readAllBytes(new File(open.getData().getPath()).toPath()), "UTF-8"));

        // Clearing all completed tasks asks for confirmation first; the positive button then
        // empties the tab.
        shadowOf(trans).clickMenuItem(R.id.menu_clear_all);
        Backend.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(show(trans).contains("[没有已完成的任务]"));
    }

    @Test
    public void uploadTabPausesListsRemovesAndStartsUploadsIntoTheBackend() throws Exception {
        TransManagerActivity trans = Robolectric.buildActivity(TransManagerActivity.class,
                new Intent().putExtra(TransManagerActivity.EXTRA_INTENT_TYPE, TransManagerActivity.INTENT_TYPE_UPLOAD)).setup().get();
        // Pausing before anything is queued keeps the new uploads from starting. The menu is read
        // from mMenu by reflection to check that start-all has replaced pause-all.
        shadowOf(trans).clickMenuItem(R.id.menu_pause_all);
        Field menuField = TransManagerActivity.class.getDeclaredField("mMenu");
        menuField.setAccessible(true);
        Menu menu = (Menu) menuField.get(trans);
        assertTrue(menu.findItem(R.id.menu_start_all).isVisible() && !menu.findItem(R.id.menu_pause_all).isVisible());
        byte[] csv = bytes(9000);
        // The 9000-byte file must show as 0% of 9.00 kB in its row, and the empty file adds a
        // zero-size upload.
        String hash = upload(write("流水.csv", csv), "/文档/流水.csv");
        upload(write("备注.txt", new byte[0]), "/文档/备注.txt");
        assertTrue(show(trans).contains("[流水.csv] [0%  0 B/9.00 kB ] [重新加载] [删除] [备注.txt]"));
        // Uploads are paused, so the backend holds no record yet.
        assertNull(cloudFile("/文档/流水.csv"));
        ListView list = (ListView) trans.findViewById(R.id.list);
        // The second row's delete removes the empty upload before start-all, so that file must
        // never reach the backend.
        Backend.tap(list.getChildAt(1).findViewById(R.id.download_delete));
        assertFalse(show(trans).contains("备注.txt"));

        shadowOf(trans).clickMenuItem(R.id.menu_start_all);
        assertTrue(menu.findItem(R.id.menu_pause_all).isVisible() && !menu.findItem(R.id.menu_start_all).isVisible());
        // Start-all swaps the menu items back and lets the remaining upload run; exactly one
        // upload row must reach status 4.
        waitRows(trans, "type = 2 AND status = 4", 1);
        Thread.sleep(300); // time enough for the removed upload to have run, had it stayed in the queue
        assertTrue(show(trans).contains("[没有上传任务]"));
        JsonObject f = cloudFile("/文档/流水.csv");
        // The backend record must carry the hash the helper computed, the size 9000 and the name
        // taken from the path.
        assertEquals(hash + " 9000 流水.csv", f.get("filehash").getAsString() + " " + f.get("filesize") + " " + f.get("filename").getAsString());
        // The backend keeps file content Base64-encoded under its hash; decoding it must give back
        // the bytes that were uploaded.
        synchronized (server) {
            assertArrayEquals(csv, Base64.getDecoder().decode(server.db.getAsJsonObject("fileContents").get(hash).getAsString()));
        }
        assertNull(cloudFile("/文档/备注.txt"));
    }

    @Test
    public void uploadOfAChangedFileOrIntoAnotherMerchantsMountIsRefusedAndShownFailed() throws Exception {
        // The first upload's size and hash are taken before its content changes, so they no longer
        // match the file that is sent.
        File f = write("收据.txt", "金额 100.00".getBytes("UTF-8"));
        UtilFile.FileInfo info = UtilFile.getFileInfo(app, Uri.fromFile(f));
        // The new content has the same length as the old, so only the hash differs from the values
        // queued with the upload.
        write("收据.txt", "金额 900.00".getBytes("UTF-8"));
        HttpEngine.getInstance().uploadFile(1, "/文档/收据.txt", Uri.fromFile(f), info.filesize, 0, info.filehash, 0);
        File g = write("发票.txt", "发票 200.00".getBytes("UTF-8"));
        info = UtilFile.getFileInfo(app, Uri.fromFile(g));
        // This upload passes 3 as the first argument where the others pass 1.
        HttpEngine.getInstance().uploadFile(3, "/发票.txt", Uri.fromFile(g), info.filesize, 0, info.filehash, 0);
        // Both uploads must end at status 5, and neither file may appear in the backend.
        waitRows(app, "type = 2 AND status = 5", 2);
        assertNull(cloudFile("/文档/收据.txt"));
        assertNull(cloudFile("/发票.txt"));
        TransManagerActivity trans = Robolectric.buildActivity(TransManagerActivity.class,
                new Intent().putExtra(TransManagerActivity.EXTRA_INTENT_TYPE, TransManagerActivity.INTENT_TYPE_UPLOAD)).setup().get();
        String screen = show(trans);
        assertTrue(screen.contains("[收据.txt]") && screen.contains("[发票.txt]"));
        // Failed rows show the reload control; findViewById returns the first such view in the
        // list.
        assertEquals(View.VISIBLE, trans.findViewById(R.id.download_reload).getVisibility());
    }

    @Test
    public void resumedDownloadFetchesOnlyTheRestAndAMissingFileNeverCompletes() throws Exception {
        // A full download comes first; its completed row is then reused for the resume.
        Util.dealDownloadFile(app, 1, "/文档/收款说明.txt", TXT, 67, 0, "1", null);
        waitRows(app, "type = 1 AND status = 4", 1);
        // an interrupted download: 30 bytes on disk are kept, only the rest is asked for (Range)
        Cursor c = NetManager.getCompleteCursor(app);
        c.moveToFirst();
        // Column 0 of the completed cursor is read as the row id.
        long id = c.getLong(0);
        c.close();
        File local = new File(Config.getLocalFilePath(TXT));
        byte[] kept = new byte[30];
        Arrays.fill(kept, (byte) 'x');
        // Replace the saved file with 30 bytes of 'x' and set the row back to pending, so the
        // runnable, run here on the test thread, goes on from byte 30.
        write(local, kept);
        NetManager.setItemPending(app, id);
        new DownloadRunnable(app, NetManager.getDBItemInfo(id), null).run();
        byte[] text = TEXT.getBytes("UTF-8");
        // The expected file is the 30 kept bytes followed by bytes 30 to 66 of the text, 67 bytes
        // in all; the x's surviving shows the first 30 bytes were not fetched again.
        byte[] expected = Arrays.copyOf(kept, text.length);
        System.arraycopy(text, 30, expected, 30, text.length - 30);
        assertArrayEquals(expected, Files.readAllBytes(local.toPath()));
        assertEquals(DatabaseColumns.NetColumns.STATUS_SUCCESS, NetManager.getDBItemInfo(id).mStatus);

        // a file the backend doesn't have: the download goes back to pending, nothing is saved as done
        final List<Long> told = new ArrayList<Long>();
        // Collect the ids carried by download broadcasts, to learn when the attempt for the
        // missing file has ended.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getLongExtra(UIConstant.EXTRA_ID, 0));
            }
        }, new IntentFilter(UIConstant.ACTION_DOWNLOAD));
        // An identifier for which the backend has no file, queued with size 10.
        String missing = "0000000000000000000000000000000000000000";
        Util.dealDownloadFile(app, 1, "/文档/丢失.txt", missing, 10, 0, "1", null);
        c = NetManager.getDownloadingItem(app, "丢失.txt");
        c.moveToFirst();
        final long missingId = c.getLong(0);
        c.close();
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return told.contains(missingId);
            }
        });
        // The row must be back at pending and the local file empty or absent; File.length gives 0
        // in both cases.
        assertEquals(DatabaseColumns.NetColumns.STATUS_PENDING, NetManager.getDBItemInfo(missingId).mStatus);
        assertEquals(0, new File(Config.getLocalFilePath(missing)).length());
    }

    @Test
    public void uploadedFileDownloadsBackWithProgressInTheNotification() throws Exception {
        byte[] data = bytes(20000);
        // Upload first so the backend holds the 20000-byte file, then download it back under the
        // same hash.
        String hash = upload(write("报表.csv", data), "/文档/报表.csv");
        waitRows(app, "type = 2 AND status = 4", 1);

        final List<Integer> progress = new ArrayList<Integer>();
        // The listener records each progress value and updates the download notification with it,
        // so the notification ends up showing the last value reported.
        NetManager.addDownloadInfo(app, 1, "/文档/报表.csv", hash, data.length, 0, 0, "1",
                new DownloadRunnable.DownloadProgressListener() {
                    @Override
                    public void onProgressChanged(int p) {
                        progress.add(p);
                        NotifyManager.getInstance().setNewAppDownloadNotification("报表.csv", p);
                    }
                });
        waitRows(app, "type = 1 AND status = 4", 1);
        assertArrayEquals(data, Files.readAllBytes(new File(Config.getLocalFilePath(hash)).toPath()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        System.out.println(n.extras.getString(Notification.EXTRA_TITLE) + " " + n.extras.getString(Notification.EXTRA_TEXT) + " " + progress);
        assertEquals("正在下载报表.csv", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(progress.get(progress.size() - 1) + "%", n.extras.getString(Notification.EXTRA_TEXT));
        // The first reported progress must lie strictly between 0 and 100, so at least one report
        // arrives partway through the transfer.
        assertTrue(progress.get(0) > 0 && progress.get(0) < 100);
        // Clearing the download notification must leave no notification posted.
        NotifyManager.clearNewAppDownloadNotification();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
