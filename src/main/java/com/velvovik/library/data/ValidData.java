/*
 * Holds one user record (avatar, email, name, member id, VIP flag) read from a JSON object. create
 * returns null for a null object. Otherwise it fills every field with org.json opt getters, so
 * absent keys take defaults instead of throwing.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class ValidData extends BaseData {
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_ISVIP = "isvip";

    private String avatar;
    private String email;
    private String name;
    private int memberId;
    private boolean isVip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int member) {
        this.memberId = member;
    }

    /**
     * A non-object array element reaches here as null and produces null, which ValidListData uses
     * to skip it.
     */
    public static ValidData create(JSONObject jsonObject) {
        ValidData updateData;
        if (jsonObject != null) {

            updateData = new ValidData();
            updateData.setAvatar(jsonObject.optString(KEY_AVATAR));
            updateData.setEmail(jsonObject.optString(KEY_EMAIL));
            updateData.setName(jsonObject.optString(KEY_NAME));
            // A missing or non-numeric member_id gives 0.
            updateData.setMemberId(jsonObject.optInt(KEY_MEMBER_ID));
            // VIP only when isvip is exactly 1; 0, 2 or a missing key all mean not VIP.
            updateData.setVip(jsonObject.optInt(KEY_ISVIP) == 1);

        } else {
            updateData = null;
        }
        return updateData;
    }
}
