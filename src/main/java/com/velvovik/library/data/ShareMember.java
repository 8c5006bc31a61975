/*
 * Parses a member that a file is shared with from JSON, keeping id, name and photo; null JSON
 * yields null, and absent keys read as 0 or empty.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 文件共享给的成员
 */
public class ShareMember {

    private int memberId;
    private String memberName;
    private String memberPhoto;

    public static ShareMember create(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShareMember data = new ShareMember();
        data.memberId = json.optInt("member_id");
        data.memberName = json.optString("member_name");
        data.memberPhoto = json.optString("member_photo");
        return data;
    }
}
