/*
 * Parses one discussion remark on a file from JSON into its id, author id and name, text and
 * dateline.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 文件的一条讨论
 */
public class RemarkData {

    private int id;
    private int memberId;
    private String memberName;
    private String text;
    private long dateline;

    /**
     * Null input gives null; missing keys fall back to 0 or an empty string through the opt
     * getters.
     */
    public static RemarkData create(JSONObject json) {
        if (json == null) {
            return null;
        }
        RemarkData data = new RemarkData();
        data.id = json.optInt("id");
        data.memberId = json.optInt("member_id");
        data.memberName = json.optString("member_name");
        data.text = json.optString("text");
        data.dateline = json.optLong("dateline");
        return data;
    }
}
