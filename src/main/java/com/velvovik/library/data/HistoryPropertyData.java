/*
 * Builds the file record of one history entry from a JSON object and tags it with the mount id the
 * caller passes in.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 一条操作历史所涉及的文件
 */
public class HistoryPropertyData {

    private int mountId;
    private String fullpath;
    private String filename;
    private int dir;

    /**
     * A null object gives null; absent keys become an empty string or 0 through the opt getters.
     */
    public static HistoryPropertyData create(JSONObject property, int mountId) {
        if (property == null) {
            return null;
        }
        HistoryPropertyData data = new HistoryPropertyData();
        data.mountId = mountId;
        data.fullpath = property.optString("fullpath");
        data.filename = property.optString("filename");
        data.dir = property.optInt("dir");
        return data;
    }
}
