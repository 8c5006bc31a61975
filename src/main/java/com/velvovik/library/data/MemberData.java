/*
 * Describes one member read from JSON: contact details, photo, title, a role number, storage size
 * figures and the organization the member comes from. Several numeric fields use -1 to mean "not
 * given", both as field defaults and as fallbacks in create. The selected flag is state that
 * create never sets.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class MemberData {

    private static final String KEY_MEMBEREMAIL = "member_email";
    private static final String KEY_MEMBERID = "member_id";
    private static final String KEY_MEMBERNAME = "member_name";
    private static final String KEY_MEMBERPHOTO = "member_photo";
    private static final String KEY_MEMBERTITLE = "member_title";
    private static final String KEY_MEMBERTYPE = "member_type";
    private static final String KEY_MEMBERPHONE = "member_phone";

    private static final String KEY_SIZE = "size";
    private static final String KEY_SHARE_SIZE = "size_share";
    private static final String KEY_FROM_ORG_ID = "from_org_id";
    private static final String KEY_FROM_ORG_NAME = "from_org_name";

    private String member_photo;
    /**
     * -1 means no role; the recognized roles are the three MEMBER_TYPE_ constants 0, 1 and 2.
     */
    private int member_type = -1;
    private int member_id = -1;
    private String member_email;
    private String member_name;
    private String member_title;
    /**
     * -1 until set; create keeps -1 when size is missing.
     */
    private long size = -1;
    /**
     * Starts at -1, but create passes no fallback for size_share, so a missing key stores 0.
     */
    private long shareSize = -1;
    private String member_phone;

    /**
     * Role numbers matched against member_type; MemberListData sorts members into lists by these
     * three values.
     */
    public static final int MEMBER_TYPE_ADMIN = 0;
    public static final int MEMBER_TYPE_ADMINMEMBER = 1;
    public static final int MEMBER_TYPE_MEMBER = 2;
    /**
     * Not read from JSON; false until setSelected is called.
     */
    private boolean selected;

    private String from_org_name;
    private int from_org_id;


    /**
     * Requires a non-null object, because the first optInt call is made on it. member_type,
     * member_id and size fall back to -1 when missing or non-numeric; the other numbers fall back
     * to 0 and strings to "".
     */
    public static MemberData create(JSONObject jsonObject) {
        MemberData data = new MemberData();
        data.setMemberType(jsonObject.optInt(KEY_MEMBERTYPE, -1));
        data.setMemberId(jsonObject.optInt(KEY_MEMBERID, -1));
        data.setMemberEmail(jsonObject.optString(KEY_MEMBEREMAIL));
        data.setMemberPhoto(jsonObject.optString(KEY_MEMBERPHOTO));
        data.setMemberName(jsonObject.optString(KEY_MEMBERNAME));
        data.setMemberTitle(jsonObject.optString(KEY_MEMBERTITLE));
        data.setMemberPhone(jsonObject.optString(KEY_MEMBERPHONE));
        // from_org_id falls back to 0, not -1, when absent.
        data.setFromOrgId(jsonObject.optInt(KEY_FROM_ORG_ID));
        data.setFromOrgName(jsonObject.optString(KEY_FROM_ORG_NAME));

        data.setSize(jsonObject.optLong(KEY_SIZE, -1));
        data.setShareSize(jsonObject.optLong(KEY_SHARE_SIZE));
        return data;
    }

    public int getMemberType() {
        return member_type;
    }

    public void setMemberType(int member_type) {
        this.member_type = member_type;
    }

    public int getMemberId() {
        return member_id;
    }

    public void setMemberId(int member_id) {
        this.member_id = member_id;
    }

    public String getMemberEmail() {
        return member_email;
    }

    public void setMemberEmail(String member_email) {
        this.member_email = member_email;
    }

    public String getMemberPhoto() {
        return member_photo;
    }

    public void setMemberPhoto(String member_photo) {
        this.member_photo = member_photo;
    }

    public String getMemberName() {
        return member_name;
    }

    public void setMemberName(String member_name) {
        this.member_name = member_name;
    }

    public String getMemberTitle() {
        return member_title;
    }

    public void setMemberTitle(String member_title) {
        this.member_title = member_title;
    }

    public String getMemberPhone() {
        return member_phone;
    }

    public void setMemberPhone(String member_phone) {
        this.member_phone = member_phone;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public long getShareSize() {
        return shareSize;
    }

    public void setShareSize(long shareSize) {
        this.shareSize = shareSize;
    }

    public int getFromOrgId() {
        return from_org_id;
    }

    public void setFromOrgId(int from_org_id) {
        this.from_org_id = from_org_id;
    }

    public String getFromOrgName() {
        return from_org_name;
    }

    public void setFromOrgName(String from_org_name) {
        this.from_org_name = from_org_name;
    }
}
