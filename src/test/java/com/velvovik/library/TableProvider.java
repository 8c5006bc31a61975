package com.velvovik.library;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The host's providers that Robolectric lacks (MediaStore, contacts, SIM): each uri is a table of one in-memory database. */
public class TableProvider extends ContentProvider {
    /**
     * Shared by all registered authorities; static, so its tables outlive provider instances until
     * create() drops them.
     */
    private static final SQLiteDatabase DB = SQLiteDatabase.create(null);

    /** Registers the provider for the uri's authority and gives the uri an empty table of these columns. */
    public static void create(Uri uri, String columns) {
        Robolectric.setupContentProvider(TableProvider.class, uri.getAuthority());
        // Dropping first makes a repeated create() for the same uri start from an empty table.
        DB.execSQL("DROP TABLE IF EXISTS " + table(uri));
        DB.execSQL("CREATE TABLE " + table(uri) + " (" + columns + ")");
    }

    private static String table(Uri uri) {
        // Non-word characters become underscores: "media" + "/external/audio" gives
        // media_external_audio, so uris differing only in punctuation share a table.
        return (uri.getAuthority() + uri.getPath()).replaceAll("\\W", "_");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return DB.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A failed insert yields -1, so the returned uri then ends in /-1.
        return ContentUris.withAppendedId(uri, DB.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
