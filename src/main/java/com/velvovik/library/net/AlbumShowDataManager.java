/*
 * Caches album activity records for each phone in a SQLite table and reads them back one page at a
 * time, newest first. insertShowList creates the table on first use and upserts each record.
 * getShowList walks the cursor backwards from the end in pages of twenty. The one shared instance
 * holds a page counter that each non-empty read advances and initPage resets, so a reader calls
 * initPage before loading the first page again.
 */
package com.velvovik.library.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvovik.library.CustomApplication;
import com.velvovik.library.data.AlbumShowData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilSQLite;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumShowDataManager {

    /**
     * Cursor column positions. Each must match the index of its name in showCols, because
     * getShowList reads columns by position.
     */
    private static final int COLUMN_SHOW_SENDER = 0;
    private static final int COLUMN_SHOW_RECEIVER = 1;
    private static final int COLUMN_SHOW_REFER = 2;
    private static final int COLUMN_SHOW_DATELINE = 3;
    private static final int COLUMN_SHOW_FILEHASH = 4;
    private static final int COLUMN_SHOW_ID = 5;
    private static final int COLUMN_SHOW_SECRET = 6;
    private static final int COLUMN_SHOW_LIKE = 7;
    private static final int COLUMN_SHOW_AVATAR = 8;
    private static final int COLUMN_SHOW_PHONE = 9;
    private static final int COLUMN_SHOW_UUIDHASH = 10;

    private static final String[] showCols = new String[]{"sender",
            "receiver", "refer", "dateline", "filehash", "id", "secret",
            "like", "avatar", "phone", "uuidHash" };
    /**
     * Created on the first getInstance call and shared afterwards, which lets the page counter
     * persist between reads.
     */
    private static AlbumShowDataManager instance;

    /**
     * One-based page number for the next getShowList call.
     */
    private int page = 1;
    private final static int pageCount = 20;

    public static AlbumShowDataManager getInstance(){
        if(instance == null){
            instance = new AlbumShowDataManager();
        }

        return instance;
    }

    /**
     * 插入相册动态
     *
     * @param list
     */
    public void insertShowList(ArrayList<AlbumShowData> list, String phone) {
        DataBaseHelper dataBaseHelper = DataBaseHelper
                .getShowAlbumDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        for (AlbumShowData data : list) {
            // All records go into the same table whatever the phone; the phone column keeps them
            // apart.
            String tableName = "album_show_dateline_record";
            if (db != null && db.isOpen()) {
                boolean success = true;
                if (!UtilSQLite.getInstance().isTableExists(tableName, db)) {
                    success = createAlbumShowTable(db, tableName);
                    // A failed create returns at once, so the remaining records of the list are
                    // not written.
                    if(!success) return;
                }

                // Existence is checked by id alone, while the update below also matches the phone.
                Cursor c = UtilSQLite.getInstance().openQuery(tableName,
                        showCols,
                        "id = '" + data.getSearchId() + "'", null, db, null, null);
                ContentValues values = new ContentValues();
                values.put("dateline", data.getDateline());
                values.put("filehash", data.getFilehash());
                values.put("id", data.getSearchId());
                // Comment count and cipher type are stored as text and parsed back to numbers in
                // getShowList.
                values.put("like", String.valueOf(data.getCommentCount()));
                values.put("receiver", data.getReceiver());
                values.put("refer", data.getRefer());
                values.put("secret", String.valueOf(data.getCipherType()));
                values.put("sender", data.getSender());
                values.put("avatar", data.getAvatar());
                values.put("phone", phone);
                values.put("uuidHash", data.getUuidHash());

                if (c != null && c.getCount() != 0) {// 要插入的相册已存在，更新
                    String whereClause = "id" + " = ? and phone =? ";
                    UtilSQLite.getInstance().update("album_show_dateline_record", values, whereClause,
                            new String[] { data.getSearchId(), phone }, db);
                } else {
                    // Insert receives the column names joined with commas.
                    UtilSQLite.getInstance().insert(tableName,
                            Util.strArrayToString(showCols, ","), values, db);
                }
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * 获取数据库中相册的动态
     *
     * @param phone
     * @return
     */
    public ArrayList<AlbumShowData> getShowList(String phone) {
        String tableName = "album_show_dateline_record";
        DataBaseHelper dataBaseHelper = DataBaseHelper
                .getShowAlbumDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        ArrayList<AlbumShowData> list = new ArrayList<AlbumShowData>();
        if (db != null && db.isOpen()
                && UtilSQLite.getInstance().isTableExists(tableName, db)) {
            Cursor c = UtilSQLite.getInstance().openQuery(tableName, showCols,
                    "phone = '" + phone + "'", null, db, null, null);
            if (c != null && c.getCount() > 0) {
                int count = 0;
                // Page p starts at row count-1-(p-1)*20 and moves backwards. With 45 rows, page 1
                // reads rows 44 to 25, page 2 reads rows 24 to 5, and page 3 reads rows 4 to 0,
                // stopping when the cursor passes before the first row. For page 4 the position is
                // negative, the cursor sits before the first row and nothing is read.
                c.moveToPosition(c.getCount() - 1 - (page - 1) * pageCount);
                for (; count < pageCount && !c.isBeforeFirst(); count++) {
                    AlbumShowData albumShowData = new AlbumShowData();
                    albumShowData.setSender(c.getString(COLUMN_SHOW_SENDER));
                    albumShowData
                            .setReceiver(c.getString(COLUMN_SHOW_RECEIVER));
                    albumShowData
                            .setFilehash(c.getString(COLUMN_SHOW_FILEHASH));
                    albumShowData.setSearchId(c.getString(COLUMN_SHOW_ID));
                    albumShowData.setRefer(c.getString(COLUMN_SHOW_REFER));
                    albumShowData.setDateline(Long.valueOf(c
                            .getString(COLUMN_SHOW_DATELINE)));
                    albumShowData.setCommentCount(Integer.valueOf(c
                            .getString(COLUMN_SHOW_LIKE)));
                    // An empty secret column is read as cipher type 0 instead of being parsed.
                    albumShowData.setCipherType(Integer.valueOf(c.getString(
                            COLUMN_SHOW_SECRET).equals("") ? "0" : c
                            .getString(COLUMN_SHOW_SECRET)));
                    albumShowData.setAvatar(c.getString(COLUMN_SHOW_AVATAR));
                    albumShowData.setUuidHash(c.getString(COLUMN_SHOW_UUIDHASH));
                    list.add(albumShowData);
                    c.moveToPrevious();
                }
                // Advanced only when the query matched rows.
                page++;
                // Rows were collected from the end backwards, so reversing restores the cursor's
                // order within the page.
                Collections.reverse(list);
                if (c != null) {
                    c.close();
                }
            }
        }

        return list;
    }

    /**
     * The statement names the table itself; tableName appears only in the log line. Any exception,
     * such as the table already existing, yields false.
     */
    private static boolean createAlbumShowTable(SQLiteDatabase db,
                                                String tableName) {
        DebugFlag.logInfo("longConnect", "createTable:" + tableName);
        boolean success = true;
        try {
            String sql = "CREATE TABLE album_show_dateline_record(_id INTEGER PRIMARY KEY AUTOINCREMENT, sender varchar[50], receiver varchar[1000], refer varchar[1000], dateline varchar[30], filehash varchar[100], id varchar[50], secret varchar[10], like varchar[50], avatar varchar[1000], phone varchar[20], uuidHash varchar[100]);";
            db.execSQL(sql);
        } catch (Exception ex) {
            success = false;
        }
        return success;
    }

    /**
     * Resets paging so the next getShowList returns the last twenty rows again.
     */
    public void initPage(){
        page = 1;
    }
}
