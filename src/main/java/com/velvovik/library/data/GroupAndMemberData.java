/*
 * Holds one row of a group's people list, built from server JSON in one of three ways. create
 * reads an existing member; createInvite reads a pending invitation, using different keys for the
 * name, id and email; createHeader makes an otherwise empty row that carries only a head type. The
 * factories fill overlapping but different fields, so which getters hold data depends on the
 * factory used. A row's headType stays 0 unless createHeader set it.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class GroupAndMemberData {

    /**
     * Keys read by create and createInvite. KEY_NAME and KEY_EMAIL are read only for invitations,
     * while KEY_MEMBER_NAME and KEY_MEMBER_CONTACT_EMAIL are read only for members.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_UUID = "guid";
    public static final String KEY_MEMBER_NAME = "member_name";
    public static final String KEY_MEMBER_USERNAME = "username";
    public static final String KEY_MEMBER_ID = "member_id";
    public static final String KEY_ACCEPT_MEMBER_ID = "accept_member_id";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MEMBER_CONTACT_PHONE = "contact_phone";
    public static final String KEY_MEMBER_CONTACT_EMAIL = "contact_email";

    private int memberId;
    private String guid;
    private String name;
    private String userName;
    /**
     * Starts as an empty string, so header rows, which never set it, return "" rather than null.
     */
    private String logUrl = "";
    private String email;
    private String phone;
    /**
     * 0 for rows from create or createInvite; it holds whatever type createHeader was given for
     * header rows.
     */
    private int headType;
    /**
     * Set to true by create; createInvite and createHeader leave it false.
     */
    private boolean isInvited;
    public static final int HEAD_ADD = 1;
    public static final int HEAD_DEL = 2;
    public static final int HEAD_SELF = 3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    /**
     * Returns null for a null object. Missing string keys become "" and a missing member_id
     * becomes 0 through optString and optInt; guid is left null.
     */
    public static GroupAndMemberData create(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        GroupAndMemberData data = new GroupAndMemberData();
        data.setName(jsonObject.optString(KEY_MEMBER_NAME));
        data.setLogUrl(jsonObject.optString(KEY_AVATAR));
        data.setUserName(jsonObject.optString(KEY_MEMBER_USERNAME));
        data.setMemberId(jsonObject.optInt(KEY_MEMBER_ID));
        data.setPhone(jsonObject.optString(KEY_MEMBER_CONTACT_PHONE));
        data.setEmail(jsonObject.optString(KEY_MEMBER_CONTACT_EMAIL));
        data.setInvited(true);
        return data;
    }

    public static GroupAndMemberData createInvite(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        GroupAndMemberData data = new GroupAndMemberData();
        data.setName(jsonObject.optString(KEY_NAME));
        data.setLogUrl(jsonObject.optString(KEY_AVATAR));
        // The invitation's id comes from accept_member_id and is stored in the same memberId field
        // that members use.
        data.setMemberId(jsonObject.optInt(KEY_ACCEPT_MEMBER_ID));
        data.setPhone(jsonObject.optString(KEY_MEMBER_CONTACT_PHONE));
        data.setEmail(jsonObject.optString(KEY_EMAIL));
        data.setGuid(jsonObject.optString(KEY_UUID));
        return data;
    }

    /**
     * The type is stored as given, without checking it against the HEAD_ constants.
     */
    public static GroupAndMemberData createHeader(int type) {
        GroupAndMemberData data = new GroupAndMemberData();
        data.setHeadType(type);
        return data;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean isInvited) {
        this.isInvited = isInvited;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
