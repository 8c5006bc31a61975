/*
 * Content provider over two tables, netinfo and account, in the provider database. Each URI is
 * matched to a code that indexes the TABLES and TYPES arrays, and single-row URIs add an _id
 * condition to the caller's selection. Every operation therefore follows one path: match, build
 * the where clause, run on the writable database, and for writes, notify observers.
 */
package com.velvovik.library.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.database.DatabaseColumns;

/**
 * content://com.velvovik.cloud/netinfo[/#] 与 /account[/#]，数据在 provider.db
 */
public class CloudProvider extends ContentProvider {

    private static final int NETINFO = 1;
    private static final int NETINFO_ID = 2;
    private static final int ACCOUNT = 3;
    private static final int ACCOUNT_ID = 4;
    /**
     * Indexed by the match codes 1 to 4, so slot 0 is never used and the entries must stay in this
     * order; TYPES below follows the same rule.
     */
    private static final String[] TABLES = {null, DatabaseColumns.NetColumns.TABLE_NAME,
            DatabaseColumns.NetColumns.TABLE_NAME, DatabaseColumns.AccountColumns.TABLE_NAME,
            DatabaseColumns.AccountColumns.TABLE_NAME};
    private static final String[] TYPES = {null, DatabaseColumns.NetColumns.CONTENT_TYPE,
            DatabaseColumns.NetColumns.CONTENT_TYPE_ITEM, DatabaseColumns.AccountColumns.CONTENT_TYPE,
            DatabaseColumns.AccountColumns.CONTENT_TYPE_ITEM};
    /**
     * URIs that match nothing give NO_MATCH, which match turns into an IllegalArgumentException.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(DatabaseColumns.AUTHORITY, DatabaseColumns.NetColumns.TABLE_NAME, NETINFO);
        MATCHER.addURI(DatabaseColumns.AUTHORITY, DatabaseColumns.NetColumns.TABLE_NAME + "/#", NETINFO_ID);
        MATCHER.addURI(DatabaseColumns.AUTHORITY, DatabaseColumns.AccountColumns.TABLE_NAME, ACCOUNT);
        MATCHER.addURI(DatabaseColumns.AUTHORITY, DatabaseColumns.AccountColumns.TABLE_NAME + "/#", ACCOUNT_ID);
    }

    @Override
    public boolean onCreate() {
        // The database is opened on each call through db(), so creation has nothing to set up.
        return true;
    }

    private SQLiteDatabase db() {
        // Fetched from the helper on every call; reads also use the writable handle.
        return DataBaseHelper.getProviderDB(getContext()).getWritableDatabase();
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /** 单条 uri 时把 _id 条件并入 where */
    private static String where(Uri uri, int match, String selection) {
        if (match != NETINFO_ID && match != ACCOUNT_ID) {
            return selection;
        }
        // parseId takes the last path segment, so .../netinfo/7 with selection status=2 becomes
        // _id=7 AND (status=2); the parentheses stop an OR in the selection from bypassing the id
        // check.
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        return TYPES[match(uri)];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        Cursor cursor = db().query(TABLES[match], projection, where(uri, match, selection), selectionArgs,
                null, null, sortOrder);
        // Registers the cursor on the request URI so changes notified for it, or for rows beneath
        // it, reach the cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        // New netinfo rows get the current time as lastmodify unless the caller supplies one; the
        // caller's ContentValues is changed in place.
        if (match == NETINFO && !values.containsKey(DatabaseColumns.NetColumns.C_LASTMODIFY)) {
            values.put(DatabaseColumns.NetColumns.C_LASTMODIFY, System.currentTimeMillis());
        }
        long id = db().insert(TABLES[match], null, values);
        // A failed insert returns null and notifies no one.
        if (id < 0) {
            return null;
        }
        // Notifies the new row's URI, for example .../netinfo/12; cursors registered on the table
        // URI also hear it, because cursor registration covers descendants.
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        notifyChange(itemUri);
        return itemUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = db().update(TABLES[match], values, where(uri, match, selection), selectionArgs);
        // Notifies even when no row changed.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = db().delete(TABLES[match], where(uri, match, selection), selectionArgs);
        notifyChange(uri);
        return count;
    }
}
