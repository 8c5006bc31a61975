/*
 * Holds one album member or contact: phone number and name, gender, avatar URL, mount id, a sort
 * key and an invited flag. create fills mount id, phone, gender and avatar from a single-member
 * reply when the code is 200. Other parsers and callers fill instances through the setters or the
 * two-argument constructor.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import org.json.JSONObject;

public class AlbumMemberInfoData extends BaseData {

    private int mountId;
    private String gender;
    private String phoneName;
    private String phoneNum;
    private String headImage;
    /**
     * No parser shown sets sortLetters or invited; they are filled only through their setters.
     */
    private String sortLetters;
    private int invited;

    public AlbumMemberInfoData() {
    }

    /**
     * Sets just the display name and number; every other field stays at its default.
     */
    public AlbumMemberInfoData(String phoneName, String phoneNum) {
        this.phoneName = phoneName;
        this.phoneNum = phoneNum;
    }

    /**
     * Returns null when "response" is not a JSON object; for a non-200 code the record carries
     * only the code, and the error fields stay unset.
     */
    public static AlbumMemberInfoData create(Bundle b) {
        JSONObject jRequest = null;
        try {
            jRequest = new JSONObject(b.getString("response"));
        } catch (Exception e) {

        }

        if (jRequest == null) {
            return null;
        }

        AlbumMemberInfoData data = new AlbumMemberInfoData();

        int code = b.getInt("code");
        data.setCode(code);

        if (code == 200) {// 成功

            // optInt and optString give 0 and "" for missing keys, so these fields are never null
            // on success.
            data.setMountId(jRequest.optInt("mount_id"));
            data.setPhoneNum(jRequest.optString("phone"));
            data.setGender(jRequest.optString("gender"));
            data.setHeadImage(jRequest.optString("avatar"));

        }
        return data;
    }

    public int getMountId() {
        return mountId;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public int getInvited() {
        return invited;
    }

    public void setInvited(int invited) {
        this.invited = invited;
    }
}
