/*
 * Wraps Android SQLiteDatabase calls behind a shared instance and holds the database file names,
 * table names, table-name formats and schema version numbers used with them. Most methods take an
 * open SQLiteDatabase from the caller, catch any exception and log it through DebugFlag.logDB
 * instead of rethrowing, so a failure shows up only as a null cursor or a write that did not
 * happen. The batch execQuery opens its own database through DataBaseHelper's file-sync helper,
 * and one openRawQuery overload opens a database from a file path. Query methods move the returned
 * cursor to its first row, and the caller closes it.
 */
package com.velvovik.library.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvovik.library.CustomApplication;
import com.velvovik.library.database.DataBaseHelper;

import java.io.File;
import java.util.ArrayList;

public class UtilSQLite {
    private static UtilSQLite mInstance = new UtilSQLite();
    public final static String ALBUM_TABLE_NAME_SHOW_RECORD = "album_show_dateline_record";
    public final static String CHAT_TABLE_NAME_CHAT_DATELINE_RECORD = "chat_dateline_record";
    /**
     * Filled with String.format; an org id of 42 gives the table name orgid_42.
     */
    public final static String CHAT_TABLE_NAME_ORG_FORMAT = "orgid_%s";
    public final static String CONFIRM_TABLE_NAME_CONFIRM = "confirm_confirm";
    public final static String CONFIRM_TABLE_NAME_MEMORIAL = "confirm_memorial";
    public final static String CONFIRM_TABLE_NAME_NOTIFY_INFO = "confirm_notify_info";

    /**
     * Filled with String.format the same way; an id of 42 gives member_member_42.
     */
    public final static String MEMBER_TABLE_MEMBER_FORMAT = "member_member_%s";
    public static final String FILE_TABLE_NAME_SYNC = "file_sync";
    public final static String COMPARE_TABLE_NAME_MOUNTS = "compare_mounts";
    public final static String COMPARE_TABLE_NAME_SHARE = "compare_share";
    public final static String COMPARE_TABLE_NAME_SYNC = "compare_sync";
    public final static String COMPARE_TABLE_NAME_VERSION = "compare_version";
    public final static String BRUSH_TABLE_NAME_SAVED_BANKS = "brush_saved_banks";
    private final static String LOG_TAG = "SQLiteUtil";
    public final static int ALBUM_SHOW_DB_VERSION = 1;
    public final static int CHAT_DB_VERSION = 3;
    public final static int MEMBER_DB_VERSION = 3;
    public final static int CONFIRM_DB_VERSION = 1;
    public final static int FILE_SYNC_DB_VERSION = 2;
    public final static int COMPARE_DB_VERSION = 4; // 数据库版本,升级用。
    public final static int HAND_BRUSH_DB_VERSION = 1;
    // =====数据库版本========
    public final static int MOUNTS_DB_VERSION = 4;
    public static final int PROVIDER_DB_VERSION = 5;
    // ======数据库名==========
    public final static String DB_NAME_ALBUM_SHOW = "album_show.db";
    public final static String DB_NAME_CHAT = "chat.db";
    public final static String DB_NAME_MEMBER = "member.db";
    public final static String DB_NAME_CONFIRM = "confirm.db";
    public final static String DB_NAME_MOUNTS = "mounts.db";
    public final static String DB_NAME_FILE_SYNC = "file_sync.db";
    public final static String DB_NAME_BANKS = "banks.db";
    public final static String DB_NAME_PROVIDER = "provider.db";
    // Sqlite3自建表名
    public final static String SQLITE_MASTER_TABLE = "sqlite_master";
    public final static String DB_NAME_COMPARE = "compare.db";

    private UtilSQLite() {

    }

    /**
     * Returns the instance built when the class loads, creating a new one only if the field is
     * null.
     */
    public static UtilSQLite getInstance() {
        if (mInstance == null) {
            mInstance = new UtilSQLite();
        }
        return mInstance;
    }

    private SQLiteDatabase openDB(String DBName) {
        SQLiteDatabase operaDB = null;
        String pathName = DBName;
        // The argument is used as a file path and opened read-write without the create flag, so a
        // missing file makes openDatabase throw instead of creating an empty database.
        operaDB = SQLiteDatabase.openDatabase(pathName, null, SQLiteDatabase.OPEN_READWRITE);

        return operaDB;
    }

    private SQLiteDatabase openDB() {
        // Always the file-sync database from DataBaseHelper, whatever the SQL is meant for.
        SQLiteDatabase operaDB = DataBaseHelper.getFileSyncDB(CustomApplication.getInstance()).getWritableDatabase();
        return operaDB;
    }


    /**
     * Returns true when the file does not exist; false only when an existing file could not be
     * deleted.
     */
    public boolean deleteDB(String DBName) {
        boolean result = true;
        File file = new File(DBName);
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }


    public void execQuery(String[] sqls) {
        SQLiteDatabase db = null;
        try {
            DebugFlag.logInfo("sql", "begin to insert");
            db = openDB();
            db.beginTransaction();
            // Each statement has its own try, so a failing one is logged and skipped while the
            // rest still commit together in the one transaction.
            for (String sql : sqls) {
                try {
                    db.execSQL(sql);
                } catch (Exception e) {
                    DebugFlag.logDB(LOG_TAG, "execQuerys:" + e.getMessage() + "sql:" + sql);
                }
            }
            db.setTransactionSuccessful();
            DebugFlag.logInfo("sql", "end to insert");
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "execQuerys:" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }


    public void execQuery(String sql, SQLiteDatabase db) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "execQuery:" + e.getMessage());
        }
    }


    public void insert(String tableName, String nullColumnHack, ContentValues value, SQLiteDatabase db) {
        try {
            db.insert(tableName, nullColumnHack, value);
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "insert:" + e.getMessage());
        }
    }

    /**
     * Bad rows are dropped without logging; the transaction is still marked successful, so every
     * row that did insert is committed together.
     */
    public void insert(String tableName, String nullColumnHack, ArrayList<ContentValues> valueArr, SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (ContentValues value : valueArr) {
                try {
                    db.insert(tableName, nullColumnHack, value);
                } catch (Exception e) {
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "insert:" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }


    public void delete(String tableName, String whereClause, String[] whereArgs, SQLiteDatabase db) {
        try {
            db.delete(tableName, whereClause, whereArgs);
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "delete:" + e.getMessage());
        }
    }


    public void update(String tableName, ContentValues values, String whereClause, String[] whereArgs, SQLiteDatabase db) {
        try {
            db.update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "upate:" + e.getMessage());
        }
    }


    public Cursor openQuery(String tableName, String[] columns, String condStr, String limit, SQLiteDatabase db, String orderBy, String groupBy) {
        Cursor cursor = null;
        try {
            // No selection args are passed, so condStr must hold its values inline; having is null
            // and the limit is a string such as "1".
            cursor = db.query(tableName, columns, condStr, null, groupBy, null, orderBy, limit);
            // Places the cursor on the first row so callers can read at once; on an empty result
            // it returns false and the cursor stays usable.
            cursor.moveToFirst();
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "openQuery:" + e.getMessage());
        }

        return cursor;
    }


    public Cursor openRawQuery(String DbName, String sql, String[] selectionArgs) {
        Cursor cursor = null;
        SQLiteDatabase operaDB = null;
        try {
            // Opens the database from its file path on each call.
            operaDB = openDB(DbName);
            cursor = operaDB.rawQuery(sql, selectionArgs);
            cursor.moveToFirst();
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "openRawQuery:" + e.getMessage());
        }
        return cursor;
    }


    public Cursor openRawQuery(String sql, String[] selectionArgs, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            cursor.moveToFirst();
        } catch (Exception e) {
            DebugFlag.logDB(LOG_TAG, "openRawQuery:" + e.getMessage());
        }
        return cursor;
    }


    public boolean isTableExists(String tableName, SQLiteDatabase db) {
        boolean flag = false;
        int count;
        // Escape single quotes so the name stays inside the SQL string literal
        String safeName = tableName == null ? null : tableName.replace("'", "''");
        // The limit of "1" makes the count 0 or 1; a null name is joined as the text null and so
        // matches only a table of that name.
        Cursor cursor = openQuery(UtilSQLite.SQLITE_MASTER_TABLE, null, "(tbl_name='" + safeName + "')", "1", db, null, null);
        count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            flag = true;
        }
        return flag;
    }


    public ArrayList<String> getTables(SQLiteDatabase db) {
        // Reads tbl_name from every catalog row, so an index or trigger adds its table's name
        // again and a name can appear more than once.
        Cursor cursor = openQuery(UtilSQLite.SQLITE_MASTER_TABLE, new String[]{"tbl_name"}, null, null, db, null, null);
        ArrayList<String> result = new ArrayList<String>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String s = cursor.getString(0);
                    result.add(s);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return result;
    }


}
