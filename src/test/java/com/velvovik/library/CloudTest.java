/*
 * Robolectric tests for cloud folders, run against the backend. setUp empties the compare tables
 * of mounts 1 to 3 and calls CompareMananger.rlease, so each test begins with no local data. Calls
 * that reach the backend run on a worker thread through inWorker, which joins before the test goes
 * on. compare(mount) pulls the backend's changes into the local tree, FileDataManager queries read
 * that tree back, and serverPaths reads what the backend holds, so both sides can be checked.
 */
package com.velvovik.library;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnezo.shoushua.Backend;
import com.velvovik.library.data.AccountInfoData;
import com.velvovik.library.data.CompareListData;
import com.velvovik.library.data.CompareMount;
import com.velvovik.library.data.FileData;
import com.velvovik.library.data.FileOperationData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.net.CompareMananger;
import com.velvovik.library.net.FileDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;

/** Cloud folders: the backend's changes pulled into the compare database, and local adds, renames and deletes sent back. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn();
        // Mounts 1 to 3 are the ones the tests use; both compare tables are emptied for each of
        // them.
        for (int mount = 1; mount <= 3; mount++) {
            SQLiteDatabase db = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mount).getWritableDatabase();
            db.delete("compare_sync", null, null);
            db.delete("compare_version", null, null);
        }
        CompareMananger.rlease();
    }

    /** Runs the job on a worker thread, as the library's cloud calls run, and waits for it. */
    static void inWorker(Runnable job) {
        // join blocks the test thread until the job ends, and an interrupt is rethrown unchecked.
        // An exception inside the job ends only the worker thread, and the test then checks
        // whatever state the job left.
        Thread t = new Thread(job);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** name, size and last member of each entry, as a file list shows them. */
    static String names(List<FileData> files) {
        StringBuilder out = new StringBuilder();
        for (FileData f : files) {
            // "; " goes only between entries. Directories (getDir() == 1) get "/" and no size,
            // files get a space and their size, for example "pos.png 73" followed by the last
            // member's name.
            out.append(out.length() > 0 ? "; " : "").append(f.getFilename()).append(f.getDir() == 1 ? "/" : " " + f.getFilesize())
                    .append(" ").append(f.getLastMemberName());
        }
        return out.toString();
    }

    /** The team's mount 2 (organisation 7) in the mounts table, as the account's mount list puts it there. */
    static void teamMount() {
        ArrayList<CompareMount> mounts = new ArrayList<CompareMount>();
        // The test later checks use, total, org use and org total as 10, 100, 50 and 1000, and the
        // member type is MANAGER's ordinal.
        mounts.add(new CompareMount(2, "张明", 7, "门店共享", 10, 100, 50, 1000, "", "", false,
                CompareMount.MemberType.MANAGER.ordinal(), "", "{}", 0, 0));
        CompareMananger.initMountsTable(mounts);
    }

    private static void compare(final int mount) {
        inWorker(new Runnable() {
            public void run() {
                CompareMananger.getInstance(mount).startToCompare(false);
            }
        });
    }

    /** The paths the backend keeps for a mount. */
    static String serverPaths(BackendServer server, int mount) {
        List<String> paths = new ArrayList<String>();
        for (JsonElement e : server.db.getAsJsonArray("cloudFiles")) {
            JsonObject f = e.getAsJsonObject();
            // Skips other mounts and entries with a "deleted" property; List.toString returns the
            // paths in store order, as "[a, b]".
            if (f.get("mount_id").getAsInt() == mount && !f.has("deleted")) {
                paths.add(f.get("fullpath").getAsString());
            }
        }
        return paths.toString();
    }

    @Test
    public void compareBringsTheAccountsFoldersAndFilesIntoTheLocalTree() {
        final AccountInfoData[] account = new AccountInfoData[1];
        inWorker(new Runnable() {
            public void run() {
                // The account info is fetched on the worker thread and handed back through the
                // one-element array.
                account[0] = HttpEngine.getInstance().getAccountInfoData();
            }
        });
        assertEquals("张明 13800138000 2 [recent, 重要合同, 门店资料]", account[0].getMemberName() + " " + account[0].getMemberPhone()
                + " " + account[0].getYunkuCount() + " " + account[0].getFavourList());
        compare(1);
        System.out.println("/ : " + names(FileDataManager.getFilesFromPath("/", 1)));
        System.out.println("/文档/ : " + names(FileDataManager.getFilesFromPath("/文档/", 1)));
        assertEquals("手机相册/ 张明; 文档/ 张明", names(FileDataManager.getFilesFromPath("/", 1)));
        assertEquals("收款说明.txt 67 张明", names(FileDataManager.getFilesFromPath("/文档/", 1)));
        assertEquals("pos.png 73 张明", names(FileDataManager.getFilesFromPath("/手机相册/", 1)));
    }

    @Test
    public void foldersAddedRenamedAndDeletedLocallyReachTheBackend() {
        teamMount();
        CompareMount team = CompareMananger.getAllMounts("mountid=2", null).get(0);
        assertEquals("10 100 50 1000", team.getUse() + " " + team.getTotal() + " " + team.getOrgUse() + " " + team.getOrgTotal());
        compare(2);
        // Both levels are created locally, and addUploadingFiles then sends them, so the backend
        // gets /报表/ and /报表/2026/.
        FileDataManager.addDirs("/报表/2026", 2);
        inWorker(new Runnable() {
            public void run() {
                FileDataManager.addUploadingFiles();
            }
        });
        assertEquals("[/门店资料/, /门店资料/门头照片.png, /报表/, /报表/2026/]", serverPaths(server, 2));

        // The first entry under /门店资料/ is deleted and the folder is renamed, both locally, before
        // sendRequestUnSyncList sends them.
        FileDataManager.deleteFile(FileDataManager.getFilesFromPath("/门店资料/", 2).get(0));
        FileDataManager.renameFile(FileDataManager.getFileByPath("/报表/", 2), "/月报/");
        System.out.println("/ : " + names(FileDataManager.getFilesFromPath("/", 2)));
        inWorker(new Runnable() {
            public void run() {
                FileDataManager.sendRequestUnSyncList();
                FileDataManager.addUploadingFiles();
            }
        });
        // A second compare brings the backend's result back, so the renamed subfolder shows under
        // /月报/.
        compare(2);
        System.out.println("/ : " + names(FileDataManager.getFilesFromPath("/", 2)));
        assertEquals("[/门店资料/, /月报/, /月报/2026/]", serverPaths(server, 2));
        assertEquals("月报/ 张明; 门店资料/ 张明", names(FileDataManager.getFilesFromPath("/", 2)));
        assertEquals("2026/ 张明", names(FileDataManager.getFilesFromPath("/月报/", 2)));
        assertEquals("", names(FileDataManager.getFilesFromPath("/门店资料/", 2)));
    }

    @Test
    public void backendRefusesOtherAccountsMountsUnknownFilesAndContent() {
        final Object[] answers = new Object[3];
        inWorker(new Runnable() {
            public void run() {
                // Mount 3 does not belong to the account, so the backend answers 403 with a null
                // list. The other two calls name a path and content that the backend does not
                // have.
                answers[0] = HttpEngine.getInstance().compareSync("", 3, 0, 0, 0, 0);
                answers[1] = HttpEngine.getInstance().deleteFileSync(1, "/文档/没有的文件.txt");
                answers[2] = HttpEngine.getInstance().addFile(1, "/文档/新文件.txt", "0123456789abcdef", 10, null, 0);
            }
        });
        CompareListData other = (CompareListData) answers[0];
        assertEquals("403 没有该库的权限 null", other.getCode() + " " + other.getErrorMsg() + " " + other.getList());
        assertEquals("404 文件不存在", ((FileOperationData) answers[1]).getCode() + " " + ((FileOperationData) answers[1]).getErrorMsg());
        assertEquals("404 服务器上没有该文件，请上传", ((FileOperationData) answers[2]).getCode() + " "
                + ((FileOperationData) answers[2]).getErrorMsg());
        // After the refusals, comparing mount 3 leaves its local root empty.
        compare(3);
        assertEquals("", names(FileDataManager.getFilesFromPath("/", 3)));
    }
}
