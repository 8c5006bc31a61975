/*
 * Parses a member to remind on file updates from JSON; null input returns null, and missing keys
 * read as 0 or empty.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 文件更新时提醒的成员
 */
public class RemindData {

    private int memberId;
    private String memberName;

    public static RemindData create(JSONObject json) {
        if (json == null) {
            return null;
        }
        RemindData data = new RemindData();
        data.memberId = json.optInt("member_id");
        data.memberName = json.optString("member_name");
        return data;
    }
}
