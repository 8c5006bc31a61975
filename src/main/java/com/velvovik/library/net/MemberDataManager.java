/*
 * Keeps a per-organization member list in a local SQLite database, with one table per organization
 * named member_member_<orgId> that createMemberTable builds on first write. saveMemberData merges
 * a full server list into that table. It reads the current rows through the private
 * getMemberDataList, skips unchanged entries, upserts the rest by memberid and deletes rows no
 * longer present, all in one transaction. addMember and deleteMember change a single row.
 * getMemberData, the public getMemberDataList and getMemberNameFromOrg read rows back into
 * GroupAndMemberData objects or a display name. Callers reach all of this through the shared
 * instance from getInstance.
 */
package com.velvovik.library.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velvovik.library.CustomApplication;
import com.velvovik.library.data.GroupAndMemberData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilSQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MemberDataManager {
    /**
     * Created lazily by getInstance on the first call. The class keeps no other state, so each
     * method opens the member database itself.
     */
    public static MemberDataManager mIntance = null;
    /**
     * Column order used by every query. The COLUM_ constants below are positions in this array, so
     * reordering it shifts every cursor read. It also supplies the column list passed to insert.
     */
    private static final String[] memberCols = {"membername", "avatarurl", "orgid", "memberid", "username", "invited",
            "email", "phone", "uuid"};

    private static final int COLUM_MEMBER_NAME = 0;
    private static final int COLUM_MEMBER_AVATAR = 1;
    /**
     * Position 2 is orgid, which no read here uses, so it has no constant.
     */
    private static final int COLUM_MEMBER_MEMBER_ID = 3;
    private static final int COLUM_MEMBER_USERNAME = 4;
    private static final int COLUM_MEMBER_INVITED = 5;
    private static final int COLUM_MEMBER_EMAIL = 6;
    private static final int COLUM_MEMBER_PHONE = 7;
    private static final int COLUM_MEMBER_UUID = 8;

    public static MemberDataManager getInstance() {
        if (mIntance == null) {
            mIntance = new MemberDataManager();
        }
        return mIntance;
    }

    /**
     * Makes the stored members of orgId match list. Entries found unchanged are removed from the
     * caller's list itself. It returns without writing if list is null, the database is not open,
     * or the table cannot be created.
     */
    public void saveMemberData(int orgId, ArrayList<GroupAndMemberData> list) {
        if (null == list) {
            return;
        }
        DebugFlag.logInfo("sql", "saveMemberData list:" + list.size());

        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db == null || !db.isOpen()) {
            return;
        }

        // One table per organization, so orgId 7 gives member_member_7.
        String tableName = String.format("member_member_%s", orgId);
        if (!UtilSQLite.getInstance().isTableExists(tableName, db)) {
            boolean successed = createMemberTable(db, tableName);
            if (!successed) {
                return;
            }
        }

        // Snapshot of the rows before the merge. After the loop below it holds only members whose
        // memberid matches nothing in list, and those rows are deleted at the end.
        ArrayList<GroupAndMemberData> cacheList = getMemberDataList(orgId);
        ArrayList<GroupAndMemberData> sameList = new ArrayList<>();

        Iterator<GroupAndMemberData> it = cacheList.iterator();
        while (it.hasNext()) {
            GroupAndMemberData mgOld = it.next();
            for (GroupAndMemberData memGroupAndMemberData :
                    list) {
                GroupAndMemberData mgNew = memGroupAndMemberData;
                // Example: the table holds ids 1, 2 and 3, and list holds 1 (equal), 2 (renamed)
                // and 4. Cached 1 goes to sameList, cached 2 leaves on the id match, and cached 3
                // stays and is later deleted.
                if (mgOld.equals(mgNew)) {
                    //有重复的人
                    sameList.add(mgNew);
                    it.remove();
                } else if(mgOld.getMemberId() == mgNew.getMemberId()) {
                    //移除cacheList中数据
                    it.remove();
                }
            }
        }

        //服务器更新
        Iterator<GroupAndMemberData> itFormNet = list.iterator();
        // Drops from the caller's list every entry equal to one in sameList, so in the example
        // only 2 and 4 are written below.
        while (itFormNet.hasNext()) {
            GroupAndMemberData mgNew = itFormNet.next();
            for (GroupAndMemberData mgold :
                    sameList) {
                if (mgold.equals(mgNew)) {
                    //移除服务器更新
                    itFormNet.remove();
                }
            }
        }

        // Upserts and deletes share one transaction so that they are committed together.
        db.beginTransaction();

        ContentValues values;
        for (GroupAndMemberData data : list) {
            values = new ContentValues();
            values.put("avatarurl", data.getLogUrl());
            values.put("orgid", orgId);
            values.put("memberid", data.getMemberId());
            values.put("membername", data.getName());
            values.put("username", data.getUserName());
            values.put("phone", data.getPhone());
            values.put("email", data.getEmail());
            values.put("invited", data.isInvited() ? 1 : 0);
            values.put("uuid", data.getGuid());


            // memberid is an int, so it goes into the clause as a bare number. A matching row
            // means update and no row means insert.
            Cursor cursor = UtilSQLite.getInstance().openQuery(tableName, memberCols,
                    "memberid=" + data.getMemberId(), null, db, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                UtilSQLite.getInstance().update(tableName, values, "memberid=" + data.getMemberId(), null, db);
            } else {
                UtilSQLite.getInstance().insert(tableName, Util.strArrayToString(memberCols, ","), values, db);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        //删除cacheList
        for (GroupAndMemberData data :
                cacheList) {
           // Removes cached members absent from the server list. An empty but non-null list leaves
           // cacheList untouched, so every existing row is deleted.
           UtilSQLite.getInstance().delete(tableName, "memberid=" + data.getMemberId(), null, db);
        }

        // Marks the batch as successful, so endTransaction commits it instead of rolling it back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Inserts or updates one member by memberid, creating the table first if needed. Unlike
     * saveMemberData it runs without a transaction and without checking that the database is open.
     */
    public void addMember(int orgId, GroupAndMemberData data) {
        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String tableName = String.format("member_member_%s", orgId);
        if (!UtilSQLite.getInstance().isTableExists(tableName, db)) {
            boolean successed = createMemberTable(db, tableName);
            if (!successed) {
                DebugFlag.logInfo("sql", "addmember unsuccessful");
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("avatarurl", data.getLogUrl());
        values.put("orgid", orgId);
        values.put("memberid", data.getMemberId());
        values.put("membername", data.getName());
        values.put("username", data.getUserName());
        // Phone and email are written as empty strings, so an update here clears values stored
        // earlier by saveMemberData.
        values.put("phone", "");
        values.put("email", "");
        values.put("invited", data.isInvited() ? 1 : 0);
        values.put("uuid", data.getGuid());

        Cursor cursor = UtilSQLite.getInstance().openQuery(tableName, memberCols,
                "memberid=" + data.getMemberId(), null, db, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            UtilSQLite.getInstance().update(tableName, values, "memberid=" + data.getMemberId(), null, db);
        } else {
            UtilSQLite.getInstance().insert(tableName, Util.strArrayToString(memberCols, ","), values, db);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public void deleteMember(int orgId, GroupAndMemberData data) {
        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String tableName = String.format("member_member_%s", orgId);
        // Removes every row with this memberid. The table is not created here if it is missing.
        UtilSQLite.getInstance().delete(tableName, "memberid=" + data.getMemberId(), null, db);
    }

    /**
     * Reads every member of orgId into a map keyed by username. The map is empty if the query
     * returns no cursor.
     */
    public HashMap<String, GroupAndMemberData> getMemberData(int orgId) {
        HashMap<String, GroupAndMemberData> urlArray = new HashMap<>();
        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase mDB = dbHelper.getReadableDatabase();
        Cursor cursor = UtilSQLite.getInstance().openQuery(String.format("member_member_%s", orgId),
                memberCols, null, null, mDB, null, null);

        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String memberName = cursor.getString(COLUM_MEMBER_NAME);
                String logUrl = cursor.getString(COLUM_MEMBER_AVATAR);
                String userName = cursor.getString(COLUM_MEMBER_USERNAME);
                int memberId = cursor.getInt(COLUM_MEMBER_MEMBER_ID);
                // invited is stored as 1 or 0, and any value other than 1 reads as false.
                boolean invited = (cursor.getInt(COLUM_MEMBER_INVITED) == 1);
                String phone = cursor.getString(COLUM_MEMBER_PHONE);
                String email = cursor.getString(COLUM_MEMBER_EMAIL);
                String uuid = cursor.getString(COLUM_MEMBER_UUID);


                GroupAndMemberData memberData = new GroupAndMemberData();
                memberData.setUserName(userName);
                memberData.setName(memberName);
                memberData.setLogUrl(logUrl);
                memberData.setMemberId(memberId);
                memberData.setInvited(invited);
                memberData.setEmail(email);
                memberData.setPhone(phone);
                memberData.setGuid(uuid);

                // Rows that share a username overwrite each other, so the last one read wins.
                urlArray.put(userName, memberData);
            }
            cursor.close();
        }


        return urlArray;
    }

    /**
     * Returns all members of orgId in table order, except that a member whose membername equals
     * selfMemberName moves to the front with head type 3. An empty or null selfMemberName returns
     * an empty list without querying.
     */
    public ArrayList<GroupAndMemberData> getMemberDataList(int orgId, String selfMemberName) {
        ArrayList<GroupAndMemberData> list = new ArrayList<>();

        if (TextUtils.isEmpty(selfMemberName)) {
            return list;
        }

        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = UtilSQLite.getInstance().openQuery(String.format("member_member_%s", orgId),
                memberCols, null, null, db, null, null);

        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String memberName = cursor.getString(COLUM_MEMBER_NAME);
                String logUrl = cursor.getString(COLUM_MEMBER_AVATAR);
                String userName = cursor.getString(COLUM_MEMBER_USERNAME);
                int memberId = cursor.getInt(COLUM_MEMBER_MEMBER_ID);
                boolean invited = (cursor.getInt(COLUM_MEMBER_INVITED) == 1);
                String phone = cursor.getString(COLUM_MEMBER_PHONE);
                String email = cursor.getString(COLUM_MEMBER_EMAIL);
                String uuid = cursor.getString(COLUM_MEMBER_UUID);

                GroupAndMemberData memberData = new GroupAndMemberData();
                memberData.setUserName(userName);
                memberData.setName(memberName);
                memberData.setLogUrl(logUrl);
                memberData.setMemberId(memberId);
                memberData.setInvited(invited);
                memberData.setEmail(email);
                memberData.setPhone(phone);
                memberData.setGuid(uuid);

                // If several rows match, each is inserted at index 0, so the last matching row
                // ends up first.
                if (memberName.equals(selfMemberName)) {
                    // the current user is put first, with its own head type
                    memberData.setHeadType(3);
                    list.add(0, memberData);
                } else {
                    list.add(memberData);
                }
            }
            cursor.close();
        }
        return list;

    }

    /**
     * Builds the pre-merge snapshot for saveMemberData. The uuid column is not read, so these
     * objects carry no guid from the table.
     */
    private ArrayList<GroupAndMemberData> getMemberDataList(int orgId) {
        ArrayList<GroupAndMemberData> list = new ArrayList<>();
        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = UtilSQLite.getInstance().openQuery(String.format("member_member_%s", orgId),
                memberCols, null, null, db, null, null);

        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String memberName = cursor.getString(COLUM_MEMBER_NAME);
                String logUrl = cursor.getString(COLUM_MEMBER_AVATAR);
                String userName = cursor.getString(COLUM_MEMBER_USERNAME);
                int memberId = cursor.getInt(COLUM_MEMBER_MEMBER_ID);
                boolean invited = (cursor.getInt(COLUM_MEMBER_INVITED) == 1);
                String phone = cursor.getString(COLUM_MEMBER_PHONE);
                String email = cursor.getString(COLUM_MEMBER_EMAIL);

                GroupAndMemberData memberData = new GroupAndMemberData();
                memberData.setUserName(userName);
                memberData.setName(memberName);
                memberData.setLogUrl(logUrl);
                memberData.setMemberId(memberId);
                memberData.setInvited(invited);
                memberData.setEmail(email);
                memberData.setPhone(phone);

                list.add(memberData);

            }
            cursor.close();
        }

        return list;
    }

    /**
     * Looks up the membername stored for a username. It returns sender unchanged when no row
     * matches or the query returns no cursor.
     */
    public String getMemberNameFromOrg(String orgId, String sender) {
        DataBaseHelper dbHelper = DataBaseHelper.getMemberDB(CustomApplication.getInstance());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // username is text, so sqlEscapeString wraps the value in single quotes and doubles any
        // quote inside. A null sender becomes the string "null" through String.valueOf.
        Cursor cursor = UtilSQLite.getInstance().openQuery(String.format("member_member_%s", orgId),
                memberCols, "username=" + DatabaseUtils.sqlEscapeString(String.valueOf(sender)), null, db, null, null);
        String memberName = sender;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    memberName = cursor.getString(COLUM_MEMBER_NAME);
                }
            }
            cursor.close();
        }

        return memberName;
    }


    /**
     * Returns false instead of throwing when the CREATE TABLE statement fails, and callers then
     * skip their write. tableName is concatenated into the SQL, so it must be a valid identifier,
     * as the member_member_<orgId> names built above are.
     */
    private static boolean createMemberTable(SQLiteDatabase db, String tableName) {
        DebugFlag.logInfo("longConnect", "createMemberTable:" + tableName);
        try {
            String sqlSep = "CREATE TABLE " + tableName + "(memberid int PRIVATE KEY,orgid int,"
                    + "membername char[50],username char[50],avatarurl char[200],invited int,phone varchar[20],"
                    + "email varchar[50],uuid varchar[50]" + ");";
            db.execSQL(sqlSep);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
