/*
 * Parses a department that a file is shared with from JSON into an id and a name; null JSON yields
 * null.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 文件共享给的部门
 */
public class ShareGroup {

    private int id;
    private String name;

    public static ShareGroup create(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShareGroup data = new ShareGroup();
        data.id = json.optInt("id");
        data.name = json.optString("name");
        return data;
    }
}
