/*
 * Stores saved bank cards in the brush_saved_banks table of the banks database and reads them back
 * as SavedBanksData objects. addBanks creates the table on first use, then updates the row whose
 * card number matches or inserts a new one, so saving the same card number again overwrites its
 * row. getBanksList reads all rows in the column order set by banksCols, which the COLUM_ indices
 * must follow.
 */
package com.ixnezo.shoushua.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvovik.library.CustomApplication;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilSQLite;
import com.ixnezo.shoushua.data.SavedBanksData;

import java.util.ArrayList;

public class SqliteBanksMan {

    /**
     * Positions within banksCols, and so within the cursor columns getBanksList reads; reordering
     * banksCols requires changing these.
     */
    private static final int COLUM_BANK_NAME = 0;
    private static final int COLUM_NAME_CARD_HOLDER = 1;
    private static final int COLUM_BANK_CARD_NUM = 2;
    private static final String[] banksCols = new String[]{
            "bank_name",
            "name_card_holder",
            "num_bank_card"
    };

    public static void addBanks(SavedBanksData banksData) {
        DataBaseHelper base = DataBaseHelper.getBanksDB(CustomApplication.getInstance());
        SQLiteDatabase datdbase = base.getWritableDatabase();

        String tableName = "brush_saved_banks";
        // The table is created here on first use; if creation fails the card is not saved and the
        // method returns after logging.
        if (!UtilSQLite.getInstance().isTableExists(tableName, datdbase)) {

            boolean success = createBanksTable(datdbase, tableName);
            if (!success) {
                DebugFlag.logInfo("sql", "addBanks unsuccessful");
                return;
            }
        }

        ContentValues values = new ContentValues();
        values.put("bank_name", banksData.getBankName());
        values.put("name_card_holder", banksData.getCreditName());
        values.put("num_bank_card", banksData.getCardNum());

        // The card number is the match key: an existing row with the same number is updated,
        // otherwise a new row is inserted.
        String[] cardNumArgs = new String[]{String.valueOf(banksData.getCardNum())};
        Cursor c = datdbase.query(tableName,
                banksCols, "num_bank_card=?",
                cardNumArgs, null, null, null);
        if (null != c && c.getCount() > 0) {
            UtilSQLite.getInstance().update(tableName, values,
                    "num_bank_card=?", cardNumArgs, datdbase);
        } else {
            UtilSQLite.getInstance().insert(tableName,
                    Util.strArrayToString(banksCols, ","), values, datdbase);
        }

        // The cursor is closed only after the update or insert, since its row count decides which
        // one runs.
        if (null != c) {
            c.close();
        }

    }

    public static ArrayList<SavedBanksData> getBanksList() {


        ArrayList<SavedBanksData> banksList = new ArrayList<SavedBanksData>();

        DataBaseHelper base = DataBaseHelper.getBanksDB(CustomApplication.getInstance());
        SQLiteDatabase datdbase = base.getReadableDatabase();

        Cursor c = UtilSQLite.getInstance().openQuery("brush_saved_banks", banksCols, null,
                null, datdbase, null, null);
        // A null cursor yields an empty list; otherwise every row is read from first to last.
        if (null != c) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                String bank_name = c.getString(COLUM_BANK_NAME);
                String name_card_holder = c.getString(COLUM_NAME_CARD_HOLDER);
                String bank_card_num = c.getString(COLUM_BANK_CARD_NUM);

                SavedBanksData data = new SavedBanksData();
                data.setBankName(bank_name);
                data.setCreditName(name_card_holder);
                data.setCardNum(bank_card_num);
                banksList.add(data);

                c.moveToNext();
            }
            c.close();
        }

        return banksList;
    }

    private static boolean createBanksTable(SQLiteDatabase database, String tableName) {

        DebugFlag.logInfo("longConnect", "createMemberTable:" + tableName);
        // The table name is written into the statement itself, so the tableName argument only
        // affects the log line.
        String sql = " CREATE TABLE brush_saved_banks"
                + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bank_name TEXT UNNOT NULL,"
                + "num_bank_card TEXT NOT NULL,"
                + "name_card_holder TEXT NOT NULL);";

        // Returns false when execSQL throws, for example when the table already exists, since the
        // statement has no IF NOT EXISTS.
        boolean success = true;
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            success = false;
        }

        return success;
    }
}
