/*
 * Shared MediaStore query for the media providers. getList builds a filter on modified time and
 * optional directory prefixes, queries the subclass's URI, and passes each row to the subclass's
 * create to build its data object.
 */
package com.velvovik.library.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取文件列表，按修改时间从新到旧排列
 */
abstract class MediaProvider implements AbstractProvider {

    /**
     * Column order matters: getList reads the path at index 0, the size at 1 and the modified time
     * at 2.
     */
    private static final String[] PROJECTION = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED};

    private final Context mContext;
    private final Uri mUri;

    MediaProvider(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    /** 由一条媒体记录生成数据对象，dateline 为毫秒 */
    abstract Object create(String path, String filedate, long filesize, long dateline);

    @Override
    public List<?> getList() {
        // Uses no directory filter and a cutoff of 0, so every row with a modified time after the
        // epoch is returned.
        return getList(null, null, 0);
    }

    /**
     * @param dirs        要扫描的目录，以 separator 分隔；null 表示全部
     * @param separator   目录分隔符
     * @param sinceMillis 只取修改时间晚于此时刻（毫秒）的文件
     */
    @Override
    public List<?> getList(String dirs, String separator, long sinceMillis) {
        // DATE_MODIFIED is in seconds, so the millisecond cutoff is divided by 1000: 1,500,999 ms
        // becomes 1500 s.
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.DATE_MODIFIED + " > " + sinceMillis / 1000);
        if (dirs != null) {
            where.append(" AND (0");
            // split treats separator as a regular expression; with "/a;/b" and ";" the clause
            // becomes AND (0 OR _data LIKE '/a/%' OR _data LIKE '/b/%').
            for (String dir : dirs.split(separator)) {
                if (dir.length() > 0) {
                    where.append(" OR ").append(MediaStore.MediaColumns.DATA).append(" LIKE ")
                            .append(DatabaseUtils.sqlEscapeString((dir.endsWith("/") ? dir : dir + "/") + "%"));
                }
            }
            where.append(")");
        }
        List<Object> list = new ArrayList<Object>();
        Cursor cursor = mContext.getContentResolver().query(mUri, PROJECTION, where.toString(), null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long modified = cursor.getLong(2);
                // filedate keeps the seconds as text, while dateline converts them to
                // milliseconds.
                list.add(create(cursor.getString(0), String.valueOf(modified), cursor.getLong(1), modified * 1000));
            }
            cursor.close();
        }
        return list;
    }
}
