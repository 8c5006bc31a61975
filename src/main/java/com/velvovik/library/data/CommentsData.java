/*
 * Plain holder for one comment: its id, a remark id, the text, a dateline, and the author's id,
 * name and photo URL, all filled from a JSON object by create.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class CommentsData {
    private int id;
    private int remarkId;
    private String text;
    private int dateline;
    private String memberName;
    private String memberPhotourl;
    private int memberId;

    private static final String KEY_ID = "id";
    /**
     * The remarkId field is read from this remind_id key.
     */
    private static final String KEY_REMIND_ID = "remind_id";
    private static final String KEY_TEXT = "text";
    private static final String KEY_DATELINE = "dateline";
    private static final String KEY_MEMBER_NAME = "member_name";
    private static final String KEY_MEMBER_PHOTOURL = "member_photourl";
    private static final String KEY_MEMBER_ID = "member_id";

    /**
     * json must not be null, since there is no null guard before the first optInt. Each call
     * returns a new object. Absent keys leave 0 for the ints and the optString default for the
     * strings, so a partial object still yields a comment rather than an exception.
     */
    public static CommentsData create(JSONObject json) {
        CommentsData commentsData = new CommentsData();
        commentsData.setId(json.optInt(KEY_ID));
        commentsData.setRemarkId(json.optInt(KEY_REMIND_ID));
        commentsData.setMemberId(json.optInt(KEY_MEMBER_ID));
        commentsData.setDateline(json.optInt(KEY_DATELINE));
        commentsData.setMemberName(json.optString(KEY_MEMBER_NAME));
        commentsData.setText(json.optString(KEY_TEXT));
        commentsData.setMemberPhotourl(json.optString(KEY_MEMBER_PHOTOURL));
        return commentsData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDateline() {
        return dateline;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhotourl() {
        return memberPhotourl;
    }

    public void setMemberPhotourl(String memberPhotourl) {
        this.memberPhotourl = memberPhotourl;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
