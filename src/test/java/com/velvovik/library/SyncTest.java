/*
 * Robolectric tests for media auto-sync, driven by preferences, MediaStore image rows and the
 * backend. setUp points sync at mount 1 and a Camera folder under external files, turns sync on,
 * and creates the image table. It also clears all sync records, sets SyncManager.mDateline to 0
 * and empties compare_sync for mounts 1 and 2. Each picture is written both as a file and as a
 * MediaStore row. scan runs SyncManager.addSyncFileToDB on a worker thread, and queued lists mount
 * 1's sync folder. The tests cover the service waiting for a visible screen, once-only queueing,
 * Wi-Fi-only uploads, and pausing on network or battery broadcasts.
 */
package com.velvovik.library;

import android.content.ContentValues;
import static android.content.Context.CONNECTIVITY_SERVICE;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.MediaStore;

import com.ixnezo.shoushua.Backend;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.net.FileDataManager;
import com.velvovik.library.net.NetManager;
import com.velvovik.library.net.SyncManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Media auto-sync: SyncService scans the configured folders and queues new pictures for upload into the sync mount. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private BackendServer server;
    private CustomApplication app;
    private File camera;
    private SharedPreferences.Editor prefs;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn();
        app = CustomApplication.getInstance();
        camera = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        prefs = app.getSharedPreferences(Config.PREFS_NAME, 0).edit();
        // SyncMountDirs holds only the Camera folder's path, so pictures elsewhere fall outside
        // the scan. commit writes synchronously, before any test step reads the preferences.
        prefs.putInt("SyncMountId", 1).putString("SyncMountDirs", camera.getPath()).putBoolean("SyncStatus", true).commit();
        TableProvider.create(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data TEXT, _size INTEGER, date_modified INTEGER");
        SyncManager.delSyncInfoAll();
        // mDateline is static state; setting it to 0 keeps an earlier test's value from carrying
        // over.
        SyncManager.mDateline = 0;
        DataBaseHelper.getCompareDB(app, 1).getWritableDatabase().delete("compare_sync", null, null);
        DataBaseHelper.getCompareDB(app, 2).getWritableDatabase().delete("compare_sync", null, null);
    }

    /** A picture file and its MediaStore row. */
    private void picture(File dir, String name, long modified) throws Exception {
        // The content is "picture " plus the name, so IMG_001.jpg gives 8 + 11 = 19 bytes, the
        // size the expected listings show. The row stores the path, that length and the given
        // modified time.
        File file = new File(dir, name);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(("picture " + name).getBytes());
        out.close();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The sync folder of the mount as the cloud listing shows it. */
    private static String queued() {
        // Always lists mount 1, even in a test that switches SyncMountId; the result is rendered
        // by CloudTest.names.
        return CloudTest.names(FileDataManager.getFilesFromPath(Config.getSyncPath() + "/", 1));
    }

    /** Whether a sync thread started after those {@code before} waits for the app to become visible. */
    private static boolean syncThreadWaits(Set<Thread> before) {
        // Matches threads absent from before whose class name starts with SyncService's name,
        // which also covers its nested and anonymous classes, and that are in WAITING state.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getClass().getName().startsWith(SyncService.class.getName()) && t.getState() == Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serviceTheAppStartsQueuesTheFolderNewPicturesWhileTheAppIsVisible() throws Exception {
        picture(camera, "IMG_001.jpg", 1767300000);
        picture(camera, "IMG_002.jpg", 1767300100);
        picture(new File(app.getExternalFilesDir(null), "Download"), "other.jpg", 1767300200);
        // The application already asked for SyncService; that intent is taken from the shadow and
        // used to build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        final Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        // create() only: the service is not given a start command here.
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, started).create();
        // Once a new sync thread is waiting, nothing has been queued yet.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return syncThreadWaits(before);
            }
        });
        assertEquals("", queued());
        // Bringing up a screen and idling the main looper lets the waiting thread go on; the test
        // then waits until two entries are queued.
        Robolectric.buildActivity(TransManagerActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return queued().split(";").length == 2;
            }
        });
        System.out.println("queued: " + queued());
        // Only the two Camera pictures are queued; the Download picture lies outside
        // SyncMountDirs.
        assertEquals("IMG_001.jpg 19 张明; IMG_002.jpg 19 张明", queued());
        service.destroy();
    }

    private static void scan() {
        // One scan on a worker thread; returns only after it finishes.
        CloudTest.inWorker(new Runnable() {
            public void run() {
                SyncManager.addSyncFileToDB();
            }
        });
    }

    @Test
    public void scanQueuesEachNewPictureOnceAndPassesOverThoseTakenWhileSyncIsOff() throws Exception {
        picture(camera, "IMG_001.jpg", 1767300000);
        // With SyncImage off the scan queues nothing; after turning it on, two scans queue the
        // picture only once.
        prefs.putBoolean("SyncImage", false).commit();
        scan();
        assertEquals("", queued());
        prefs.putBoolean("SyncImage", true).commit();
        scan();
        scan();
        assertEquals("IMG_001.jpg 19 张明", queued());
        picture(camera, "IMG_002.jpg", 1767300100);
        // A picture added while SyncStatus is off is passed over for good. After sync is turned
        // back on, the next scan queues only the picture added later.
        prefs.putBoolean("SyncStatus", false).commit();
        scan();
        prefs.putBoolean("SyncStatus", true).commit();
        picture(camera, "IMG_003.jpg", 1767300200);
        scan();
        assertEquals("IMG_001.jpg 19 张明; IMG_003.jpg 19 张明", queued());
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(CONNECTIVITY_SERVICE);
        // A negative type clears the active network; any other type makes a connected network of
        // that type active.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void queuedPicturesAreUploadedToATeamMountOverWifiOnly() throws Exception {
        // Moves sync to team mount 2, which CloudTest.teamMount puts into the mounts table.
        CloudTest.teamMount();
        prefs.putInt("SyncMountId", 2).commit();
        picture(camera, "IMG_001.jpg", 1767300000);
        picture(camera, "IMG_002.jpg", 1767300100);
        scan();
        network(ConnectivityManager.TYPE_MOBILE);
        CloudTest.inWorker(new Runnable() {
            public void run() {
                FileDataManager.addUploadingFiles();
            }
        });
        // On mobile data, addUploadingFiles put nothing into the upload queue.
        assertEquals(0, NetManager.getUploadCursor(app).getCount());
        network(ConnectivityManager.TYPE_WIFI);
        CloudTest.inWorker(new Runnable() {
            public void run() {
                FileDataManager.addUploadingFiles();
            }
        });
        // The uploads finish after addUploadingFiles returns; the wait ends once both sync records
        // reach STATUS_SUCCESS.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return SyncManager.getSyncInfos(SyncManager.STATUS_SUCCESS, null).getCount() == 2;
            }
        });
        // The two pictures land under the sync folder on the server, after the mount's existing
        // entries.
        assertEquals("[/门店资料/, /门店资料/门头照片.png, /手机相册/IMG_002.jpg, /手机相册/IMG_001.jpg]", CloudTest.serverPaths(server, 2));
    }

    @Test
    public void wifiOnlySyncPausesOnAMobileNetworkOrALowBattery() {
        // Before SyncWifi is set, a connectivity broadcast on mobile data turns sync off and shows
        // the mobile-network toast.
        network(ConnectivityManager.TYPE_MOBILE);
        Robolectric.buildActivity(TransManagerActivity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSyncStatus());
        assertEquals("当前为移动网络", ShadowToast.getTextOfLatestToast());
        // Allowing mobile data turns sync back on at the next broadcast. With no network at all,
        // the toast reports that the network is unavailable.
        prefs.putBoolean("SyncWifi", false).commit();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSyncStatus());
        network(-1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        // Wi-Fi-only again with mount 0. Battery broadcasts then keep sync on at level 95 and
        // pause it at 30 with the low-battery toast.
        prefs.putBoolean("SyncWifi", true).putInt("SyncMountId", 0).commit();
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 95));
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSyncStatus());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30));
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSyncStatus());
        assertEquals("电量低，已暂停同步", ShadowToast.getTextOfLatestToast());
        service.destroy();
    }
}
