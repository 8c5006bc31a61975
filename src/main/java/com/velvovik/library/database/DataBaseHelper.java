/*
 * Manages several SQLite database files for the app, each opened through this one SQLiteOpenHelper
 * subclass and each kept in a static field so that later calls reuse the same helper. The static
 * getters create a helper on first use with a fixed file name and schema version; compare
 * databases are kept per mount id in a SparseArray. When Android opens a file, onCreate or
 * onUpgrade chooses what to do by looking for a known file name inside the database path. Upgrades
 * are built from small step methods chained for each supported old/new version pair, and
 * closeAllDB closes the helpers it caches.
 */
package com.velvovik.library.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.velvovik.library.Config;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilSQLite;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Tag used by the DebugFlag logging in onCreate.
     */
    final static String LOG_TAG = DataBaseHelper.class.getSimpleName();
    /**
     * Cached helper for provider.db; created by getProviderDB and reused after that.
     */
    private static DataBaseHelper mProviderDB;
    /**
     * Compare-database helpers keyed by mount id. It is created lazily by getCompareDB, so it
     * stays null until the first compare database is asked for.
     */
    private static SparseArray<DataBaseHelper> maps;
    /**
     * Public, so other code can read it directly, but it is null until getMountsDB has run once.
     */
    public static DataBaseHelper mMountDB;
    private static DataBaseHelper mChatDB;
    private static DataBaseHelper mMemberDB;
    private static DataBaseHelper mShowAlbumDB;
    private static DataBaseHelper mConfirmDB;
    private static DataBaseHelper mBanksDB;
    /**
     * Public, like mMountDB, and null until getFileSyncDB has run.
     */
    public static DataBaseHelper mFileSynDB;

    /**
     * Lazy singleton for provider.db at schema version 5. Being synchronized on the class stops
     * two threads from each building a helper for the same file. The name has no directory prefix,
     * so SQLiteOpenHelper puts the file in the context's default database directory.
     */
    public static synchronized DataBaseHelper getProviderDB(Context context) {
        if (mProviderDB == null) {
            mProviderDB = new DataBaseHelper(context, "provider.db", null, 5);
        }

        return mProviderDB;

    }

    /**
     * Returns one helper per mount id, built on first request from Config.getMountDBPath(mountId)
     * followed by "compare.db" at version 4. For example, the first call for mount 7 stores a new
     * helper under key 7, and later calls for 7 get that same object back.
     */
    public static synchronized DataBaseHelper getCompareDB(Context context, int mountId) {
        if (maps == null) {
            maps = new SparseArray<>();
        }

        if (maps.get(mountId) == null) {
            maps.put(mountId, new DataBaseHelper(context, Config.getMountDBPath(mountId) + "compare.db", 4));
        }

        return maps.get(mountId);
    }


    /**
     * Not synchronized, and it creates nothing: it reports true only once getCompareDB has already
     * built the helper for this mount id.
     */
    public static boolean getInitedStatus(int mountId) {
        return !(maps == null || maps.get(mountId) == null);
    }


	/**
	 * Lazy helper for file_sync.db under Config.getUserPath(), at version 2, which matches the
	 * only upgrade step handled for that file.
	 */
	public static synchronized DataBaseHelper getFileSyncDB(Context context) {
		if (mFileSynDB == null) {
			mFileSynDB = new DataBaseHelper(context, Config.getUserPath() + "file_sync.db", 2);
		}
		return mFileSynDB;

	}

    /**
     * Lazy helper for mounts.db at version 4. Its create and upgrade steps do not catch
     * SQLiteException.
     */
    public static synchronized DataBaseHelper getMountsDB(Context context) {
        if (mMountDB == null) {
            mMountDB = new DataBaseHelper(context, Config.getUserPath() + "mounts.db", 4);
        }
        return mMountDB;
    }

    /**
     * Lazy helper for chat.db at version 3; onUpgrade covers moves from 1 or 2.
     */
    public static synchronized DataBaseHelper getChatDB(Context context) {
        if (mChatDB == null) {
            mChatDB = new DataBaseHelper(context, Config.getUserPath() + "chat.db", 3);
        }
        return mChatDB;
    }

    /**
     * Lazy helper for member.db at version 3. Its upgrades change tables that are found by name
     * prefix, not a fixed list.
     */
    public static synchronized DataBaseHelper getMemberDB(Context context) {
        if (mMemberDB == null) {
            mMemberDB = new DataBaseHelper(context, Config.getUserPath() + "member.db", 3);
        }
        return mMemberDB;
    }

    /**
     * Lazy helper for album_show.db at version 1, so only onCreate applies to it.
     */
    public static synchronized DataBaseHelper getShowAlbumDB(Context context) {
        if (mShowAlbumDB == null) {
            mShowAlbumDB = new DataBaseHelper(context, Config.getUserPath() + "album_show.db", 1);
        }
        return mShowAlbumDB;
    }

    public static synchronized DataBaseHelper getConfirmDB(Context context) {
        if (mConfirmDB == null) {
            mConfirmDB = new DataBaseHelper(context, Config.getUserPath() + "confirm.db", 1);
        }
        return mConfirmDB;
    }

    /**
     * Lazy helper for banks.db at version 1.
     */
    public static synchronized DataBaseHelper getBanksDB(Context context) {
        if (mBanksDB == null) {
            mBanksDB = new DataBaseHelper(context, Config.getUserPath() + "banks.db", 1);
        }
        return mBanksDB;
    }

	/**
	 * Used only through the public constructor or the static getters; passes the cursor factory
	 * and version straight to SQLiteOpenHelper.
	 */
	private DataBaseHelper(Context context, String name,
							   SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Passes a null CursorFactory so SQLiteOpenHelper uses its default cursors. Because this
	 * constructor is public, callers can also build helpers the static caches do not track.
	 */
	public DataBaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * Runs only when the file does not exist yet. The first branch whose file name appears in the
	 * path wins, so the order of these checks matters if a path contains more than one of these
	 * names.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
        DebugFlag.logInfo(LOG_TAG, "onCreate");

        // Each create method already holds the newest columns, so a new database never needs the
        // upgrade steps.
        if (db.getPath().contains("compare.db")) {
            createCompareTables(db);
        } else if (db.getPath().contains("file_sync.db")) {
            createFileSyncTables(db);
        } else if (db.getPath().contains("mounts.db")) {
            createMountsTable(db);
        } else if (db.getPath().contains("provider.db")) {
            createProviderTable(db);
        } else if (db.getPath().contains("chat.db")) {
            createChatDatelineTable(db);
        } else if (db.getPath().contains("album_show.db")) {
            createAlbumShowDatelineTable(db);
        } else if (db.getPath().contains("banks.db")) {
            createBanksSavedTable(db);
        }
	}

	/**
	 * SQLiteOpenHelper calls this when the stored version is lower than the version given to the
	 * constructor, and newVersion is that constructor version. Only the exact old/new pairs listed
	 * below run any code. For example, a provider.db stored at version 3 and opened with version 5
	 * takes the 3-to-5 branch and runs updateProvideVersion3to4 and then updateProvideVersion4to5.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (db.getPath().contains("provider.db")) {
            // Steps must run in ascending order, because each one expects the columns left by the
            // step before it.
            if (oldVersion == 3 && newVersion == 4) {
                updateProvideVersion3to4(db);
            } else if (oldVersion == 2 && newVersion == 3) {
                updateProvidVersion2to3(db);
            } else if (oldVersion == 2 && newVersion == 4) {
                updateProvidVersion2to3(db);
                updateProvideVersion3to4(db);
            } else if (oldVersion == 4 && newVersion == 5) {
                updateProvideVersion4to5(db);
            } else if (oldVersion == 3 && newVersion == 5) {
                updateProvideVersion3to4(db);
                updateProvideVersion4to5(db);
            } else if (oldVersion == 2 && newVersion == 5) {
                updateProvidVersion2to3(db);
                updateProvideVersion3to4(db);
                updateProvideVersion4to5(db);
            }
        } else if (db.getPath().contains("compare.db")) {
            // There is no separate 1-to-2 step for compare databases, so versions 1 and 2 both
            // upgrade by starting from updateCompareVersion2to3.
            if (oldVersion == 2 && newVersion == 3) {
                updateCompareVersion2to3(db);
            } else if (oldVersion == 1 && newVersion == 3) {
                updateCompareVersion2to3(db);
            } else if (oldVersion == 3 && newVersion == 4) {
                updateCompareVersion3to4(db);
            } else if ((oldVersion == 1 || oldVersion == 2) && newVersion == 4) {
                updateCompareVersion2to3(db);
                updateCompareVersion3to4(db);
            }
        } else if (db.getPath().contains("chat.db")) {
            if (oldVersion == 1 && newVersion == 2) {
                updateChatRecordVersion1to2(db);
            } else if (oldVersion == 2 && newVersion == 3) {
                updateChatDbVersion2to3(db);
            } else if (oldVersion == 1 && newVersion == 3) {
                updateChatRecordVersion1to2(db);
                updateChatDbVersion2to3(db);
            }
        } else if (db.getPath().contains("mounts.db")) {
            if (oldVersion == 1 && newVersion == 2) {
                updateMounts1to2(db);
            } else if (oldVersion == 1 && newVersion == 3) {
                updateMounts1to2(db);
                updateMounts2to3(db);
            } else if (oldVersion == 2 && newVersion == 4) {
                updateMounts2to3(db);
                updateMounts3to4(db);
            } else if (oldVersion == 3 && newVersion == 4) {
                updateMounts3to4(db);
            } else if (oldVersion == 1 && newVersion == 4) {
                updateMounts1to2(db);
                updateMounts2to3(db);
                updateMounts3to4(db);
            }
        } else if (db.getPath().contains("member.db")) {
            if (oldVersion == 1 && newVersion == 2) {
                updateMemberVersion1to2(db);
            } else if (oldVersion == 2 && newVersion == 3) {
                updateMemberVersion2to3(db);
            } else if (oldVersion == 1 && newVersion == 3) {
                updateMemberVersion1to2(db);
                updateMemberVersion2to3(db);
            }
        } else if (db.getPath().contains("file_sync.db")) {
            if (oldVersion == 1 && newVersion == 2) {
                updateFileSync1to2(db);
            }
        }
	}

    /**
     * Adds email and phone columns to each table whose name starts with the member prefix. The
     * tables are found by listing the database's tables through UtilSQLite, so tables created at
     * runtime are covered too.
     */
    private void updateMemberVersion1to2(SQLiteDatabase db) {
        try {
            // Removing the placeholder leaves the prefix "member_member_"; a table named
            // member_member_12 would match and receive both new columns.
            String table_pre = "member_member_%s".replace("%s", "");
            ArrayList<String> list = UtilSQLite.getInstance().getTables(db);
            // The ALTER statements for all matching tables are grouped into one transaction.
            db.beginTransaction();
            for (String sqlStr : list) {
                if (sqlStr.startsWith(table_pre)) {
                    String sql = "ALTER TABLE " + sqlStr + " ADD COLUMN email varchar[50];";
                    db.execSQL(sql);
                    sql = "ALTER TABLE " + sqlStr + " ADD COLUMN phone varchar[20];";
                    db.execSQL(sql);
                }
            }
            // Marking the transaction successful before endTransaction commits every ALTER run in
            // the loop.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a uuid column to every table with the member prefix, the same way
     * updateMemberVersion1to2 does.
     */
    private void updateMemberVersion2to3(SQLiteDatabase db) {
        try {
            String table_pre = "member_member_%s".replace("%s", "");
            ArrayList<String> list = UtilSQLite.getInstance().getTables(db);
            db.beginTransaction();
            for (String sqlStr : list) {
                if (sqlStr.startsWith(table_pre)) {
                    String sql = "ALTER TABLE " + sqlStr + " ADD COLUMN uuid varchar[50];";
                    db.execSQL(sql);
                }
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Adds the type column to compare_sync with a default of 0, so existing rows read as 0.
	 */
	void updateCompareVersion2to3(SQLiteDatabase db) {
		try {
			String sql = "ALTER TABLE compare_sync ADD COLUMN type INTEGER default 0;";
			db.execSQL(sql);
		}
		catch (SQLiteException e) {
            e.printStackTrace();
		}
	}

    /**
     * Adds file_url and photo_dateline to compare_sync. Each column is added by its own statement
     * because an ALTER TABLE adds one column at a time.
     */
    void updateCompareVersion3to4(SQLiteDatabase db) {
        try {
            String sql = "ALTER TABLE compare_sync ADD COLUMN file_url varchar[1000];";
            db.execSQL(sql);

            sql = "ALTER TABLE compare_sync ADD COLUMN photo_dateline bigint;";
            db.execSQL(sql);
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds the lastmessage column to chat_dateline_record; createChatDatelineTable already
     * includes it for new files.
     */
    void updateChatRecordVersion1to2(SQLiteDatabase db) {
        try {
            String sql = "ALTER TABLE chat_dateline_record ADD COLUMN lastmessage TEXT";
            db.execSQL(sql);
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a stat column, defaulting to 0, to every table whose name starts with "orgid_", such as
     * orgid_5. The tables are found through UtilSQLite and changed in one transaction.
     */
    void updateChatDbVersion2to3(SQLiteDatabase db) {
        try {
            String table_pre = "orgid_%s".replace("%s", "");
            ArrayList<String> list = UtilSQLite.getInstance().getTables(db);
            db.beginTransaction();
            for (String sqlStr : list) {
                if (sqlStr.startsWith(table_pre)) {
                    String sql = "ALTER TABLE " + sqlStr + " ADD COLUMN stat INTEGER DEFAULT 0;";
                    db.execSQL(sql);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds file_version to netinfo; createTableNetInfo already includes this column for new files.
     */
    void updateProvideVersion3to4(SQLiteDatabase db) {
        try {
            String sql = "ALTER TABLE netinfo ADD COLUMN file_version TEXT;";
            db.execSQL(sql);
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds createdateline to netinfo with a default of 0, so rows from before the upgrade read 0.
     */
    void updateProvideVersion4to5(SQLiteDatabase db) {
        try {
            String sql = "ALTER TABLE netinfo ADD COLUMN createdateline BIGINT default 0;";
            db.execSQL(sql);
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the account_id column from account by copying the other three columns into
     * account_backup, dropping account, recreating it without account_id, and copying the rows
     * back. The recreated table declares no column types and no UNIQUE constraint.
     */
    void updateProvidVersion2to3(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE account_backup(_id,domain,name,account_id); ";
            db.execSQL(sql);

            sql = "INSERT INTO account_backup SELECT _id,domain,name,account_id FROM account; ";
            db.execSQL(sql);

            sql = "DROP TABLE account; ";
            db.execSQL(sql);

            sql = "CREATE TABLE account(_id,domain,name); ";
            db.execSQL(sql);

            sql = "INSERT INTO account SELECT _id,domain,name FROM account_backup; ";
            db.execSQL(sql);

            sql = "DROP TABLE account_backup;";
            db.execSQL(sql);
        }
        catch (SQLiteException e) {

        }
    }

    /**
     * Adds the dateline column to file_sync; the catch is empty, so errors are silent.
     */
    void updateFileSync1to2(SQLiteDatabase db) {
        try {
            String sql = "ALTER TABLE file_sync ADD COLUMN dateline bigint;";
            db.execSQL(sql);
        }
        catch (SQLiteException e) {

        }
    }

	/**
	 * The primary key on uripath allows only one row per uripath.
	 */
	private void createFileSyncTables(SQLiteDatabase db) {
		try {
			String createFileSyncSql = "CREATE TABLE file_sync("
										+ "uripath varchar[500],"
										+ "member_id int,"
										+ "mount_id int,"
										+ "path varchar[50]," //文件相对路径
										+ "filedate char[40],"
										+ "filesize bigint,"
										+ "status int,"
										+ "dateline bigint,"
										+ "PRIMARY KEY (uripath)"
										+ ");";
			db.execSQL(createFileSyncSql);
		} catch (Exception e) {}
	}

    /**
     * One row per orgid, which is the primary key.
     */
    private void createChatDatelineTable(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE chat_dateline_record("
                    + "orgid int,"
                    + "lastdateline bigint,"
                    + "getmessagedateline bigint,"
                    + "lastmessage TEXT,"
                    + "PRIMARY KEY (orgid)"
                    + ");";
            db.execSQL(sql);
        }
        catch (Exception e) {
        }
    }

	/**
	 * Creates compare_share, compare_version and compare_sync, each keyed by path with COLLATE
	 * NOCASE. As a result, "A/b.txt" and "a/B.txt" count as the same key. The creates run in order
	 * inside one try, so a failure stops the tables after it from being created.
	 */
	private void createCompareTables(SQLiteDatabase db) {
		try {
			String createURISql = "CREATE TABLE compare_share("
										+ "path varchar[1000] COLLATE NOCASE,"
										+ "dir int, "
										+ "synctype int,"
										+ "local int,"
										+ "org int,"
										+ "PRIMARY KEY (path)"
										+ ");";

			db.execSQL(createURISql);

			String createVersionSql = "CREATE TABLE compare_version("
										+ "path varchar[1000] COLLATE NOCASE,"
										+ "version int,"
										+ "dateline bigint,"
										+ "changekey char[40],"
										+ "local int,"
										+ "org int,"
										+ "synctype int,"
										+ "PRIMARY KEY (path)"
										+ ");";

			db.execSQL(createVersionSql);

            // Already includes type, file_url and photo_dateline, the columns the compare upgrade
            // steps add, so a fresh version 4 file and an upgraded one have the same shape.
            String createSql = "CREATE TABLE compare_sync("
                    + "path varchar[1000] COLLATE NOCASE,"
                    + "parent varchar[1000] COLLATE NOCASE,"
                    + "filename varchar[40], "
                    + "dir int, "
                    + "filehash char[40],"
                    + "filesize bigint,"
                    + "uuidhash char[40],"
                    + "lasttime bigint,"
                    + "lastid int,"
                    + "lastname varchar[50],"
                    + "creatortime bigint,"
                    + "creatorid int,"
                    + "creatorname varchar[50],"
                    + "lock int,"
                    + "locktime bigint,"
                    + "lockid int,"
                    + "lockname varchar[50],"
                    + "status int,"
                    + "version int,"
                    + "diskversion int,"
                    + "actlast bigint,"
                    + "share int,"
                    + "publish INTEGER default 0,"
                    + "type INTEGER default 0,"
                    + "file_url varchar[1000],"
                    + "photo_dateline bigint,"
                    + "PRIMARY KEY (path)"
                    + ");";

            db.execSQL(createSql);
		}
		catch (Exception e) {}
	}

	/**
	 * One row per mountid; it already has orgbackground, property, orgtype and adddateline,
	 * matching what updateMounts1to2 through 3to4 add.
	 */
	private void createMountsTable(SQLiteDatabase db){
		String mountsTableSql = "CREATE TABLE compare_mounts("
								+ "mountid int,"
								+ "name varchar[100],"
								+ "orgid int,"
								+ "orgname varchar[100],"
				
								+ "use bigint,"
								+ "total bigint,"
				
								+ "orguse bigint," //容量
								+ "orgtotal bigint," //总容量
								+ "orgdescription varchar[500],"
								+ "orgfind int,"
								+ "orglogurl varchar[200],"
								+ "membertype int,"
								+ "orgbackground varchar[200],"
								+ "property TEXT,"
                                + "orgtype INTEGER default 0,"
                                + "adddateline bigint default 0,"

								+ "PRIMARY KEY (mountid)"
								+ ");";

		db.execSQL(mountsTableSql);
	}

    /**
     * Unlike the other upgrade steps, it does not catch SQLiteException, so if the column already
     * exists the exception goes to the caller.
     */
    private void updateMounts1to2(SQLiteDatabase db) {
        String mountsTableSql = "ALTER TABLE compare_mounts ADD COLUMN orgbackground varchar[200];";
        db.execSQL(mountsTableSql);
    }

    private void updateMounts2to3(SQLiteDatabase db) {
        String mountsTableSql = "ALTER TABLE compare_mounts ADD COLUMN property TEXT;";
        db.execSQL(mountsTableSql);
    }

    /**
     * Adds orgtype and adddateline, both defaulting to 0, by two separate ALTER statements.
     */
    private void updateMounts3to4(SQLiteDatabase db) {
        String mountsTableSql = "ALTER TABLE compare_mounts ADD COLUMN orgtype  INTEGER default 0;";
        db.execSQL(mountsTableSql);
        mountsTableSql = "ALTER TABLE compare_mounts ADD COLUMN adddateline  bigint default 0;";
        db.execSQL(mountsTableSql);
    }



    /**
     * provider.db holds two tables, netinfo and account, created in that order.
     */
    void createProviderTable(SQLiteDatabase db) {
        createTableNetInfo(db);
        createTableAccount(db);
    }

    /**
     * UNIQUE (uri,_data) ON CONFLICT REPLACE means that inserting a row with an existing uri and
     * _data pair deletes the old row and stores the new one. uri, _data and account must be
     * non-null.
     */
    private void createTableNetInfo(SQLiteDatabase db) {
        String sqlSep = " CREATE TABLE netinfo ( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uri TEXT NOT NULL, "
                + "_data TEXT NOT NULL,"
                + "lastmodify INTEGER,"
                + "mimetype TEXT,"
                + "status INTEGER default 1 ,"
                + "title TEXT,"
                + "filehash TEXT,"
                + "current INTEGER default 0, "
                + "total INTEGER,"
                + "operation INTEGER default 0,"
                + "mount_id INTEGER, "
                + "server_path TEXT, "
                + "type INTEGER,"
                + "visible INTEGER default 0,"
                + "sync INTEGER default 0,"
                + "account TEXT NOT NULL,"
                + "upload_server TEXT,"
                + "upload_session TEXT,"
                + "data_type INTEGER default 0,"
                + "file_version TEXT,"
                + "createdateline BIGINT default 0,"
                + " UNIQUE (uri,_data"
                + ") ON CONFLICT REPLACE "
                + ") ";

        db.execSQL(sqlSep);
    }

    /**
     * Rows get an autoincrement _id; dateline is stored as text, not as a number.
     */
    private void createAlbumShowDatelineTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE album_show_dateline_record("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sender varchar[50], "
                + "receiver varchar[1000], "
                + "refer varchar[1000], "
                + "dateline varchar[30], "
                + "filehash varchar[100], "
                + "id varchar[50], "
                + "secret varchar[10], "
                + "like varchar[50], "
                + "avatar varchar[1000], "
                + "phone varchar[20], "
                + "uuidHash varchar[100]);";
        db.execSQL(sql);
    }

    /**
     * UNIQUE (domain,name) ON CONFLICT REPLACE replaces an existing row that has the same domain
     * and name.
     */
    private void createTableAccount(SQLiteDatabase db) {
        String sqlSep = " CREATE TABLE account ( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "domain TEXT,"
                + "name TEXT,"
                + " UNIQUE (domain,name) ON CONFLICT REPLACE "
                + ") ";
        db.execSQL(sqlSep);
    }

    /**
     * All three data columns are NOT NULL, so an insert that leaves any of them out fails.
     */
    private void createBanksSavedTable(SQLiteDatabase db) {
        String sql = " CREATE TABLE brush_saved_banks ( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bank_name TEXT NOT NULL,"
                + "num_bank_card TEXT NOT NULL,"
                + "name_card_holder TEXT NOT NULL);";
        db.execSQL(sql);
    }

    /**
     * Closes the mounts, compare, file-sync, chat, member, album, confirm and bank helpers that
     * exist. Each is null-checked except the compare entries, which are only reached when maps
     * exists. The static fields keep their objects after closing, so a later getter returns the
     * same helper, and SQLiteOpenHelper reopens the database when it is next asked for one.
     */
    public static void closeAllDB() {
        if (mMountDB != null) {
            mMountDB.close();
        }
        if (maps != null) {
            // Walks the SparseArray by index, uses keyAt to get each mount id, and closes that
            // mount's helper.
            for(int i = 0; i < maps.size(); i++) {
                int key = maps.keyAt(i);
                SQLiteOpenHelper db = maps.get(key);
                db.close();
            }
        }
        if (mFileSynDB != null) {
            mFileSynDB.close();
        }
        if (mChatDB != null) {
            mChatDB.close();
        }
        if (mMemberDB != null) {
            mMemberDB.close();
        }
        if (mShowAlbumDB != null) {
            mShowAlbumDB.close();
        }
        if (mConfirmDB != null) {
            mConfirmDB.close();
        }
        if (mBanksDB != null) {
            mBanksDB.close();
        }
    }
}
