/*
 * Keeps a local SQLite copy of each mount's remote file listing in step with the server, and keeps
 * the shared compare_mounts table that describes the mounts. Each instance serves one mount id and
 * opens that mount's compare database. Instances are cached in a static SparseArray by
 * getInstance. startToCompare reads every compare_version row and hands each to getCompareData.
 * That method asks HttpEngine.compareSync for changes since the stored version and dateline,
 * applies them to compare_sync and compare_version in one transaction, then stores the new
 * version. The static methods read, upsert, reconcile and delete compare_mounts rows in the
 * separate mounts database.
 */
package com.velvovik.library.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velvovik.library.CustomApplication;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.data.AlbumMemberInfoData;
import com.velvovik.library.data.CompareListData;
import com.velvovik.library.data.CompareMount;
import com.velvovik.library.data.CompareVersion;
import com.velvovik.library.data.FileData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilSQLite;

import java.util.ArrayList;
import java.util.Iterator;

public class CompareMananger {
    /**
     * Chooses which per-mount compare database every instance method opens; set once in the
     * constructor.
     */
    private int mMountId = 0;
    /**
     * Page-size threshold: a successful response with at least this many entries makes
     * getCompareData request again from the version it just stored.
     */
    public final static int COMPARE_LIST_SIZE = 1000;
    /**
     * Cache of one instance per mount id, created lazily by getInstance and dropped as a whole by
     * rlease.
     */
    private static SparseArray<CompareMananger> maps;
    /**
     * Joined with commas and passed as the second argument of the compare_sync insert calls in
     * getCompareData and insertBookFileData.
     */
    public final static String[] syncCols = {"path", "parent", "dir", "filehash", "filesize", "uuidhash", "lasttime", "lastid",
            "lastname", "creatortime", "creatorid", "creatorname", "lock", "locktime", "lockid", "lockname", "status", "version",
            "diskversion", "actlast", "file_url", "photo_dateline"};

    /**
     * Joined with commas and passed as the second argument of the compare_version insert in
     * getCompareData.
     */
    public final static String[] versionCols = {"path", "version", "dateline", "changekey", "local", "org", "synctype"};

    /**
     * Projection for compare_mounts queries; its positions are the MOUNTS_COLUMN_ indices below,
     * so changing its order means changing them too. The same spellings, "mountid " and "orgname "
     * included, are used as ContentValues keys in initMountData.
     */
    public final static String[] mountsCols = {"mountid ", "name", "use", "total", "orgid", "orgname ", "orguse", "orgtotal",
            "orglogurl", "orgfind", "orgdescription", "membertype", "orgbackground", "property", "orgtype", "adddateline"};

    /**
     * Cursor indices into the mountsCols projection, for example MOUNTS_COLUMN_ORGID 4 reads
     * "orgid" and MOUNTS_COLUMN_ADD_DATELINE 15 reads "adddateline".
     */
    public static int MOUNTS_COLUMN_MOUNTID = 0;
    public static int MOUNTS_COLUMN_NAME = 1;
    public static int MOUNTS_COLUMN_USE = 2;
    public static int MOUNTS_COLUMN_TOTAL = 3;
    public static int MOUNTS_COLUMN_ORGID = 4;
    public static int MOUNTS_COLUMN_ORGNAME = 5;
    public static int MOUNTS_COLUMN_ORGUSE = 6;
    public static int MOUNTS_COLUMN_ORGTOTAL = 7;
    public static int MOUNTS_COLUMN_ORG_LOG_URL = 8;
    public static int MOUNTS_COLUMN_ORG_FIND = 9;
    public static int MOUNTS_COLUMN_ORG_DESCRIPTION = 10;
    public static int MOUNTS_COLUMN_MEMBERTYPE = 11;
    public static int MOUNTS_COLUMN_ORG_BACKGROUND = 12;
    public static int MOUNTS_COLUMN_PROPERTY = 13;
    public static int MOUNTS_COLUMN_ORG_TYPE = 14;
    public static int MOUNTS_COLUMN_ADD_DATELINE = 15;

    public static int SYNC_COLUMN_PATH = 0;
    public static int SYNC_COLUMN_PARENT = 1;
    public static int SYNC_COLUMN_DIR = 2;
    public static int SYNC_COLUMN_FILEHASH = 3;
    public static int SYNC_COLUMN_FILESIZE = 4;
    public static int SYNC_COLUMN_UUIDHASH = 5;
    public static int SYNC_COLUMN_LASTTIME = 6;
    public static int SYNC_COLUMN_LASTID = 7;
    public static int SYNC_COLUMN_LASTNAME = 8;
    public static int SYNC_COLUMN_CREATORTIME = 9;
    public static int SYNC_COLUMN_CREATORID = 10;
    public static int SYNC_COLUMN_CREATORNAME = 11;
    public static int SYNC_COLUMN_LOCK = 12;
    public static int SYNC_COLUMN_LOCK_ID = 13;
    public static int SYNC_COLUMN_LOCK_NAME = 14;
    public static int SYNC_COLUMN_STATUS = 15;
    public static int SYNC_COLUMN_VERSION = 16;
    public static int SYNC_COLUMN_ACTLAST = 17;

    /**
     * Used by getAllVersionItem, which queries compare_version with a null projection, so these
     * indices depend on the table's own column order: path, version, dateline, changekey.
     */
    public static int VERSION_COLUMN_PATH = 0;
    public static int VERSION_COLUMN_VERSION = 1;
    public static int VERSION_COLUMN_DATELINE = 2;
    public static int VERSION_COLUMN_CHANGEKEY =3;
    /**
     * Cached id of the mount whose row has orgid 0; the value 0 means not found yet, so
     * getSelfMountId keeps querying until it gets a nonzero id.
     */
    private static int selfMoundId = 0;

    /**
     * Every construction runs initVersion with an empty path, so a fresh compare database always
     * gets one version row to start comparing from.
     */
    public CompareMananger(int mountId) {
        this.mMountId = mountId;
        this.initVersion("");
    }

    public int getMountId() {
        return this.mMountId;
    }

    /**
     * Synchronized so that two threads asking for the same id get the same instance; the instance
     * is built, and initVersion run, only on the first request for that id.
     */
    public synchronized static CompareMananger getInstance(int mountId) {
        if (null == maps) {
            maps = new SparseArray<CompareMananger>();
        }

        if (null == maps.get(mountId)) {
            maps.put(mountId, new CompareMananger(mountId));
        }

        return maps.get(mountId);
    }

    /**
     * Drops every cached instance at once; later getInstance calls build new ones and rerun
     * initVersion, while references already handed out keep working.
     */
    public static void rlease() {
        if (maps != null) {
            maps = null;
        }
    }

    /**
     * Seeds compare_version with a row for the given path at version 0, dateline 0 and an empty
     * change key, so the first startToCompare sends those zeros for that path.
     */
    public void initVersion(String path) {
        DebugFlag.logInfo("sql", "insertVersion=>" + mMountId + " path=>" + path);
        DataBaseHelper dataBaseHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mMountId);
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        if (null != db && db.isOpen()) {
            // Any exception from the query or the insert is swallowed, so a failed seed only shows
            // up later as an empty version table.
            try {
                Cursor c = db.query("compare_version", null, null, null, null, null, null);
                // The table is seeded only when it has no rows; once any row exists, later calls
                // with another path change nothing.
                if (c == null || c.getCount() == 0) {
                    // Single quotes are doubled for the SQL literal, so a path a'b is written as
                    // 'a''b'.
                    String insertSql = "insert into compare_version(path,version,dateline,changekey) values('"
                            + path.replace("'", "''") + "',0,0,'');";
                    db.execSQL(insertSql);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Returns the mountid of the first compare_mounts row with orgid 0 and caches it. When no such
     * row exists it returns 0 and leaves the cache unset, so the next call queries again.
     */
    public static int getSelfMountId() {
        if (selfMoundId == 0) {
            DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
            SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
            if (null != db && db.isOpen()) {
                Cursor cursor = UtilSQLite.getInstance().openQuery("compare_mounts", new String[]{"mountid "}, "orgid=0", null, db, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    return selfMoundId;
                }

                if (cursor.moveToFirst()) {
                    selfMoundId = cursor.getInt(0);
                }
                cursor.close();
            }
        }
        return selfMoundId;
    }

    /**
     * Builds a CompareMount from the compare_mounts row for mountId. When the row is missing or
     * the database is closed, it returns a freshly constructed object whose mount id was never
     * set. Only name, org name, description, logo url, find flag, background, member type and org
     * type are copied; the usage totals, orgid, property and add dateline keep the object's
     * defaults.
     */
    public static CompareMount getCompareMountData(int mountId) {

        CompareMount data = new CompareMount();
        DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        if (null != db && db.isOpen()) {
            Cursor cursor = UtilSQLite.getInstance().openQuery("compare_mounts",mountsCols, "mountid =" + mountId, null, db, null, null);
            if (cursor == null || cursor.getCount() == 0) {

                if(cursor!=null){
                    cursor.close();
                }

                return data;
            }

            if (cursor.moveToFirst()) {
                data.setMountId(mountId);
                data.setCreaterName(cursor.getString(CompareMananger.MOUNTS_COLUMN_NAME));
                data.setOrgName(cursor.getString(CompareMananger.MOUNTS_COLUMN_ORGNAME));
                data.setOrgDesc(cursor.getString(CompareMananger.MOUNTS_COLUMN_ORG_DESCRIPTION));
                data.setOrgLogUrl(cursor.getString(CompareMananger.MOUNTS_COLUMN_ORG_LOG_URL));
                // orgfind is stored as an integer: 1 maps to true and any other value to false.
                data.setOrgFind(cursor.getInt(CompareMananger.MOUNTS_COLUMN_ORG_FIND) == 1);
                data.setOrgBackgroud(cursor.getString(CompareMananger.MOUNTS_COLUMN_ORG_BACKGROUND));
                data.setType(cursor.getInt(CompareMananger.MOUNTS_COLUMN_MEMBERTYPE));
                data.setCreaterName(cursor.getString(CompareMananger.MOUNTS_COLUMN_NAME));
                data.setOrgType(cursor.getInt(CompareMananger.MOUNTS_COLUMN_ORG_TYPE));

            }

            cursor.close();
        }
        return data;
    }

    /**
     * Removes every compare_mounts row with this org id, which can be several mounts, and then has
     * ChatDataMananger delete the chat table for the same org id.
     */
    public static void deleteMountData(int orgId) {

        DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        if (null != db && db.isOpen()) {
            UtilSQLite.getInstance().delete("compare_mounts", "orgid=" + orgId, null, db);
            ChatDataMananger.getInstance().deleteChatTable(orgId);

        }

    }

    /**
     * Public entry that opens the writable mounts database and upserts one mount without a
     * surrounding transaction.
     */
    public static void initMountData(CompareMount data) {
        DebugFlag.logInfo("sql", "insert orgid:" + data.getOrgId());
        DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        initMountData(data, db);
    }

    /**
     * Upsert keyed on mount id. It first checks whether a row with this mountid exists, fills
     * ContentValues with the fields that carry a value, and then updates or inserts; the caller's
     * db supplies any transaction.
     */
    private static void initMountData(CompareMount item,SQLiteDatabase db){
        DebugFlag.logInfo("sql", "insert mountId:" + item.getMountId());
        Cursor cursor = UtilSQLite.getInstance().openQuery("compare_mounts", null, "mountid =" + item.getMountId(), null, db, null,null);
        ContentValues values = new ContentValues();
        // Optional fields are put only when set, so on update an omitted field keeps its stored
        // value; for example, a type of -1 leaves membertype as it was. orgtotal, orguse, use,
        // total, orgfind and orglogurl are always written and always overwrite.
        if (item.getMountId() > 0) {
            values.put("mountid ", item.getMountId());
        }

        if (!TextUtils.isEmpty(item.getCreaterName())) {
            values.put("name", item.getCreaterName());
        }

        if (item.getOrgId() > 0) {
            values.put("orgid", item.getOrgId());
        }

        if (!TextUtils.isEmpty(item.getOrgName())) {
            values.put("orgname ", item.getOrgName());
        }

        values.put("orgtotal", item.getOrgTotal());
        values.put("orguse", item.getOrgUse());
        values.put("use", item.getUse());
        values.put("total", item.getTotal());
        if (!TextUtils.isEmpty(item.getOrgDesc())) {
            values.put("orgdescription", item.getOrgDesc());
        }
        values.put("orgfind", item.isOrgFind() ? 1 : 0);

        values.put("orglogurl", item.getOrgLogUrl());

        if (item.getType() != -1) {
            values.put("membertype", item.getType());
        }
        if (!TextUtils.isEmpty(item.getOrgBackgroud()) && item.getOrgBackgroud().equals("-1")) {
            values.put("orgbackground", item.getOrgBackgroud());
        }
        if (!TextUtils.isEmpty(item.getProperty())) {
            values.put("property", item.getProperty());
        }
        if (item.getOrgType() != -1) {
            values.put("orgtype", item.getOrgType());
        }
        if (item.getAddDateline() > 0) {
            values.put("adddateline", item.getAddDateline());
        }


        // Joined mount column names, handed to UtilSQLite.insert together with the values.
        String cols = Util.strArrayToString(mountsCols, ",");

        // Whether a row for this mountid already existed decides update or insert, so two calls
        // with the same id leave a single row.
        if (null != cursor && cursor.getCount() > 0) {
            UtilSQLite.getInstance().update("compare_mounts", values, "mountid =" + item.getMountId(), null, db);
        } else {
            UtilSQLite.getInstance().insert("compare_mounts",cols,values, db);
        }

        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Turns every compare_version row into a CompareVersion of path, version and dateline;
     * changekey is not read. Returns an empty list when the database is not open or the query
     * gives no cursor.
     */
    public ArrayList<CompareVersion> getAllVersionItem() {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mMountId);
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        ArrayList<CompareVersion> list = new ArrayList<CompareVersion>();
        if (null != db && db.isOpen()) {
            Cursor cursor = UtilSQLite.getInstance().openQuery("compare_version",null, null, null, db,null,null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String path = cursor.getString(CompareMananger.VERSION_COLUMN_PATH);
                    int version = cursor.getInt(CompareMananger.VERSION_COLUMN_VERSION);
                    long dateline = cursor.getLong(CompareMananger.VERSION_COLUMN_DATELINE);
                    CompareVersion data = new CompareVersion(path, version, dateline);
                    list.add(data);
                }

                cursor.close();
            }
        }
        return list;
    }

    /**
     * Counts the mounts whose membertype equals SUPER_MANAGER by loading the full matching rows
     * and taking the list size.
     */
    public static int getMountCountCreated() {
        return getAllMounts("membertype=" + CompareMount.MemberType.SUPER_MANAGER, null).size();
    }

    /**
     * Loads compare_mounts rows matching a raw where clause, with null meaning all rows, ordered
     * by membertype ascending, and maps each row through the MOUNTS_COLUMN_ indices. The limit
     * string is passed on to openQuery.
     */
    public static ArrayList<CompareMount> getAllMounts(String selection,String limit) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        ArrayList<CompareMount> list = new ArrayList<CompareMount>();
        if (null != db && db.isOpen()) {
            Cursor cursor = UtilSQLite.getInstance().openQuery("compare_mounts", mountsCols, selection, limit, db,"membertype ASC", null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    int mountId = cursor.getInt(CompareMananger.MOUNTS_COLUMN_MOUNTID);
                    String name = cursor.getString(CompareMananger.MOUNTS_COLUMN_NAME);
                    String orgName = cursor.getString(CompareMananger.MOUNTS_COLUMN_ORGNAME);
                    int orgId = cursor.getInt(CompareMananger.MOUNTS_COLUMN_ORGID);
                    long total = cursor.getLong(CompareMananger.MOUNTS_COLUMN_TOTAL);
                    long use = cursor.getLong(CompareMananger.MOUNTS_COLUMN_USE);
                    long orgUse = cursor.getLong(CompareMananger.MOUNTS_COLUMN_ORGUSE);
                    long orgTotal = cursor.getLong(CompareMananger.MOUNTS_COLUMN_ORGTOTAL);
                    String orgLogUrl = cursor.getString(CompareMananger.MOUNTS_COLUMN_ORG_LOG_URL);
                    boolean orgFind = cursor.getInt(CompareMananger.MOUNTS_COLUMN_ORG_FIND) == 1 ? true : false;
                    String orgDescription = cursor.getString(CompareMananger.MOUNTS_COLUMN_ORG_DESCRIPTION);
                    int memberType = cursor.getInt(CompareMananger.MOUNTS_COLUMN_MEMBERTYPE);
                    String orgBackground = cursor.getString(CompareMananger.MOUNTS_COLUMN_ORG_BACKGROUND);
                    String property = cursor.getString(CompareMananger.MOUNTS_COLUMN_PROPERTY);
                    int orgType = cursor.getInt(CompareMananger.MOUNTS_COLUMN_ORG_TYPE);
                    long addDateline = cursor.getLong(CompareMananger.MOUNTS_COLUMN_ADD_DATELINE);
                    CompareMount data = new CompareMount(mountId, name, orgId, orgName, use, total, orgUse, orgTotal, orgLogUrl, orgDescription,
                            orgFind, memberType, orgBackground, property, orgType, addDateline);
                    list.add(data);
                }

                cursor.close();
            }
        }

        return list;
    }

    /**
     * Builds a raw UPDATE for one path. changekey is set only when key is non-empty, so an empty
     * key keeps the stored value. Example: path /a, version 5, dateline 100 and key "" give:
     * update compare_version set version=5,dateline=100 where path='/a'. When no row has that
     * path, nothing changes.
     */
    public void updateVersion(String path, int version, long dateline, String key) {

        String updatesql = "update compare_version set version=" + version + ",dateline=" + dateline;
        updatesql += TextUtils.isEmpty(key) ? "" : " ,changekey='" + key.replace("'", "''") + "'";
        updatesql += " where path='" + path.replace("'", "''") + "'";

        DataBaseHelper dataBaseHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mMountId);
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        UtilSQLite.getInstance().execQuery(updatesql, db);
    }

    /**
     * Convenience form that leaves changekey untouched.
     */
    public void updateVersion(String path, int version, long dateline) {
        DebugFlag.logInfo("sql", "updateVersion:path=>" + path + " version=>" + version + " dateline=>" + dateline);
        updateVersion(path, version, dateline, "");
    }

    /**
     * Runs a full compare for the mount. getCompareData can add compare_version rows for newly
     * listed entries, so after the first pass the method rereads the table and compares only the
     * paths missing from the first snapshot. init reaches the server as 1 or 0.
     */
    public void startToCompare(boolean init) {
        DebugFlag.logInfo("sql", "startToCompare,init:" + init);
        ArrayList<CompareVersion> list = getAllVersionItem();
        if (list != null) {
            for (CompareVersion compareVersion : list) {
                getCompareData(compareVersion.getFullPath(), compareVersion.getVersion(), compareVersion.getDateline(), init);
            }

            // keep only the version entries added while comparing
            ArrayList<CompareVersion> shareList = getAllVersionItem();
            Iterator<CompareVersion> it = shareList.iterator();
            while (it.hasNext()) {
                CompareVersion shareitVerssion = it.next();
                // Rows are matched by full path; break stops the inner scan after the first match,
                // so it.remove runs at most once per row.
                for (CompareVersion itVersion : list) {
                    if (itVersion.getFullPath().equals(shareitVerssion.getFullPath())) {
                        it.remove();
                        break;
                    }
                }
            }

            for (CompareVersion compareVersion : shareList) {
                getCompareData(compareVersion.getFullPath(), compareVersion.getVersion(), compareVersion.getDateline(), init);
            }

            // Recurses while the last pass found new version rows. Each recursive call rescans the
            // whole table, including paths already compared, using their updated versions, and
            // stops only when a pass adds no path.
            if (shareList.size() > 0) {
                startToCompare(init);
            }
            DebugFlag.logInfo("sql", "endCompare");

        }
    }

    /**
     * Fetches the changes for fullPath since version and dateline. A null response, a null list or
     * a non-200 code changes no rows; a non-200 code only logs the error message. On 200, every
     * entry is applied inside one transaction, the response's version and dateline are stored for
     * its request path, and a full page triggers another fetch.
     */
    private void getCompareData(String fullPath, int version, long dateline, boolean init) {
        DebugFlag.logInfo("sql", "getCompareData :mountId=>" + mMountId + "fullPath=>" + fullPath + " version=>" + version + " dateline=>"
                + dateline);
        CompareListData listData = HttpEngine.getInstance().compareSync(fullPath, mMountId, version, dateline, init ? 1 : 0, 0);
        if (listData != null) {
            ArrayList<FileData> list = listData.getList();
            if (list != null) {
                if (listData.getCode() == 200) {
                    DebugFlag.logInfo("sql", "check insert update delete size" + list.size());
                    DataBaseHelper dataBaseHelper = DataBaseHelper.getCompareDB(CustomApplication.getInstance(), mMountId);
                    SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
                    if (null != db && db.isOpen()) {
                        db.beginTransaction();
                        for (FileData data : list) {
                            // The path's current compare_sync status decides whether its local row
                            // may be touched; a path with no row counts as REMOTE.
                            Cursor c = db.query("compare_sync", new String[]{"status"},
                                    "path='" + data.getFullpath().replace("'", "''") + "'", null, null, null, null);
                            int status = DatabaseColumns.SyncStatus.REMOTE.ordinal();
                            if (null != c && c.getCount() > 0 && c.moveToFirst()) {
                                status = c.getInt(0);
                            }

                            // cmd 0 deletes the path from both compare_sync and compare_version,
                            // except while its status is UPLOADING. cmd -1 is skipped, and any
                            // other value updates or inserts.
                            if (data.getCmd() == 0) {
                                if (status != DatabaseColumns.SyncStatus.UPLOADING.ordinal()) {
                                    db.delete("compare_sync",
                                            "path='" + data.getFullpath().replace("'", "''") + "'", null);
                                    db.delete("compare_version",
                                            "path='" + data.getFullpath().replace("'", "''") + "'", null);
                                }
                            }
                            else if (data.getCmd() != -1) {
                                // An existing row that is not uploading gets fresh file metadata
                                // and version, and lockname is cleared. Creator fields, status,
                                // locktime, lockid and diskversion keep their stored values.
                                if (null != c && c.getCount() != 0) {
                                    if (status != DatabaseColumns.SyncStatus.UPLOADING.ordinal()) {
                                        ContentValues values = new ContentValues();
                                        values.put("path", data.getFullpath());
                                        values.put("parent", data.getUpFullpath());
                                        values.put("filename", data.getFilename());
                                        values.put("dir", data.getDir());
                                        values.put("filehash", data.getFilehash());
                                        values.put("filesize", data.getFilesize());
                                        values.put("uuidhash", data.getUuidHash());
                                        values.put("lasttime", data.getDateline());
                                        values.put("lastid", data.getLastMemberId());
                                        values.put("lastname", data.getLastMemberName());
                                        values.put("lockname", "");

                                        values.put("version", data.getVersion());
                                        db.update("compare_sync", values, "path='"
                                                + data.getFullpath().replace("'", "''") + "'", null);

                                    }
                                } else {
                                    // A path with no row is inserted as REMOTE, with lock fields
                                    // and diskversion at zero and photo_dateline set to the
                                    // creation time.
                                    ContentValues values = new ContentValues();
                                    values.put("path", data.getFullpath());
                                    values.put("parent", data.getUpFullpath());
                                    values.put("filename", data.getFilename());
                                    values.put("dir", data.getDir());
                                    values.put("filehash", data.getFilehash());
                                    values.put("filesize", data.getFilesize());
                                    values.put("uuidhash", data.getUuidHash());
                                    values.put("lasttime", data.getDateline());
                                    values.put("lastid", data.getLastMemberId());
                                    values.put("lastname", data.getLastMemberName());
                                    values.put("creatortime", data.getCreateTime());
                                    values.put("creatorid", data.getCreateId());
                                    values.put("creatorname", data.getCreateMemberName());
                                    values.put("locktime", 0);
                                    values.put("lockid", 0);
                                    values.put("lockname", "");
                                    values.put("status", DatabaseColumns.SyncStatus.REMOTE.ordinal());
                                    values.put("version", data.getVersion());
                                    values.put("diskversion", 0);
                                    values.put("actlast",0);
                                    values.put("photo_dateline", data.getCreateTime());

                                    db.insert("compare_sync", Util.strArrayToString(syncCols, ","), values);

                                    // When cmd is 1000 or more, the new path also gets its own
                                    // compare_version row at the response dateline and the entry's
                                    // version, which is what startToCompare picks up in its second
                                    // pass.
                                    if (data.getCmd() >= 1000) {
                                        ContentValues cmdValues = new ContentValues();
                                        cmdValues.put("path", data.getFullpath());
                                        cmdValues.put("dateline", listData.getDateline());
                                        cmdValues.put("version", data.getVersion());
                                        cmdValues.put("synctype", 0);
                                        cmdValues.put("changekey", "");
                                        db.insert("compare_version", Util.strArrayToString(versionCols, ","),
                                                cmdValues);
                                    }

                                }
                            }

                            // The status cursor is opened and closed once per entry.
                            if (null != c) {
                                c.close();
                            }
                        }

                        // Commits only after every entry has been applied, so the listing changes
                        // reach the table together.
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                    // Stored even when uploading rows were skipped. This updates only an existing
                    // compare_version row for the request path.
                    updateVersion(listData.getRequestPath(), listData.getVersion(), listData.getDateline());
                    // Example: 1000 entries reach COMPARE_LIST_SIZE, so the method calls itself
                    // from the version it just stored; 999 entries end the loop.
                    if (list.size() >= COMPARE_LIST_SIZE) {
                        getCompareData(listData.getRequestPath(), listData.getVersion(), listData.getDateline(), init);
                    }
                } else {
                    DebugFlag.logInfo("compare", listData.getErrorMsg());
                }
            }
        }
    }

    /**
     * Reconciles the local compare_mounts table with the server's list. A cached row equal to a
     * server item goes to sameList. A cached row with the same mount id but different content is
     * dropped from cacheList, and so is the equal one, so after the loop cacheList holds only
     * local mounts the server no longer lists. The caller's list is then emptied of unchanged
     * items, leaving only new or changed mounts.
     */
    public static void initMountsTable(ArrayList<CompareMount> list) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();

        ArrayList<CompareMount> cacheList = getAllMounts(null,null);
        ArrayList<CompareMount> sameList = new ArrayList<CompareMount>();
        Iterator<CompareMount> itCache = cacheList.iterator();
        while (itCache.hasNext()) {
            CompareMount cacheData = itCache.next();
            for (CompareMount newData : list){
                // Equality is whatever CompareMount.equals defines, and the mount id check below
                // catches changed rows for the same mount.
                if(cacheData.equals(newData)){
                    itCache.remove();
                    sameList.add(newData);
                }else if(cacheData.getMountId()==newData.getMountId()){
                    itCache.remove();
                }
            }

        }
        // Removes unchanged items from the caller's list in place, so that list is shorter after
        // the call returns.
        Iterator<CompareMount> itFromNet = list.iterator();
        while (itFromNet.hasNext()) {
            CompareMount newData = itFromNet.next();
            for (CompareMount compareMount : sameList){
                if(compareMount.equals(newData)){
                    itFromNet.remove();
                }
            }
        }

        // The upserts of new or changed mounts and the deletes of vanished ones run in a single
        // transaction.
        if(null != db && db.isOpen()){
            db.beginTransaction();
            for (CompareMount item : list) {
                initMountData(item, db);
            }
            for(CompareMount item:cacheList){
                UtilSQLite.getInstance().delete("compare_mounts", "mountid =" + item.getMountId(), null, db);

            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Makes sure the album account's mount is stored. It returns early when the first cached row,
     * lowest membertype first, already has this mount id. Otherwise it upserts a mount carrying
     * the given mount id, orgId 7 and type 1. The phone number is set as the email on the object,
     * but initMountData writes no email column.
     */
    public static void initAlbumMountsTable(AlbumMemberInfoData data) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getMountsDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();

        ArrayList<CompareMount> cacheList = getAllMounts(null,null);
        if(cacheList != null && cacheList.size()>0){
            int mountId = cacheList.get(0).getMountId();
            if(mountId == data.getMountId()){
                return;
            }
        }

        if(null != db && db.isOpen()){
            db.beginTransaction();
            CompareMount mount = new CompareMount();
            mount.setMountId(data.getMountId());
            mount.setEmail(data.getPhoneNum());
            mount.setOrgId(7);
            mount.setType(1);
            initMountData(mount, db);
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Upserts one file entry by path in compare_sync, using the caller's database and transaction.
     * Unlike getCompareData, it ignores the row's status, also refreshes the creator fields on
     * update, sets no photo_dateline and never adds a compare_version row. An update leaves
     * status, locktime, lockid and diskversion as stored; an insert starts the row as REMOTE.
     */
    public static void insertBookFileData(FileData data, SQLiteDatabase db) {
        Cursor c = db.query("compare_sync",null, "path='" + data.getFullpath().replace("'", "''") + "'",null,null,null,null);
        if (null != c && c.getCount() != 0) {
            ContentValues values = new ContentValues();
            values.put("path", data.getFullpath());
            values.put("parent", data.getUpFullpath());
            values.put("filename", data.getFilename());
            values.put("dir", data.getDir());
            values.put("filehash", data.getFilehash());
            values.put("filesize", data.getFilesize());
            values.put("uuidhash", data.getUuidHash());
            values.put("lasttime", data.getDateline());
            values.put("lastid", data.getLastMemberId());
            values.put("lastname", data.getLastMemberName());
            values.put("creatortime", data.getCreateTime());
            values.put("creatorid", data.getCreateId());
            values.put("creatorname", data.getCreateMemberName());
            values.put("lockname", "");

            values.put("version", data.getVersion());
            db.update("compare_sync", values, "path='"
                    + data.getFullpath().replace("'", "''") + "'", null);
        }
        else{
            ContentValues values = new ContentValues();
            values.put("path", data.getFullpath());
            values.put("parent", data.getUpFullpath());
            values.put("filename", data.getFilename());
            values.put("dir", data.getDir());
            values.put("filehash", data.getFilehash());
            values.put("filesize", data.getFilesize());
            values.put("uuidhash", data.getUuidHash());
            values.put("lasttime", data.getDateline());
            values.put("lastid", data.getLastMemberId());
            values.put("lastname", data.getLastMemberName());
            values.put("creatortime", data.getCreateTime());
            values.put("creatorid", data.getCreateId());
            values.put("creatorname", data.getCreateMemberName());
            values.put("locktime", 0);
            values.put("lockid", 0);
            values.put("lockname", "");
            values.put("status", DatabaseColumns.SyncStatus.REMOTE.ordinal());
            values.put("version", data.getVersion());
            values.put("diskversion", 0);
            values.put("actlast", 0);

            db.insert("compare_sync", Util.strArrayToString(syncCols, ","), values);
        }

        if (null != c) {
            c.close();
        }
    }

    /**
     * Deletes the exact path from compare_sync and compare_version whatever its status; rows for
     * paths beneath it stay, and the caller's db supplies any transaction.
     */
    public static void deleteBookFileData(FileData data,SQLiteDatabase db){
        db.delete("compare_sync",
                "path='" + data.getFullpath().replace("'", "''") + "'", null);
        db.delete("compare_version",
                "path='" + data.getFullpath().replace("'", "''") + "'", null);
    }


}
