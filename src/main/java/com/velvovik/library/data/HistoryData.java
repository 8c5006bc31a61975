/*
 * Holds one history entry parsed from JSON: who acted (name and photo), the action name, a
 * dateline number and a nested property object. The property object is built by
 * HistoryPropertyData.create, which also receives the entry's top-level mount_id.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class HistoryData {

    /**
     * Not filled by create; only setRenderContent sets it.
     */
    private String renderContent;
    private long dateline;
    private String avatar;
    private String act;
    private String memberName;

    private HistoryPropertyData historyPropertyData;

    private static final String KEY_DATELINE = "dateline";
    private static final String KEY_MOUNT_ID = "mount_id";
    private static final String KEY_MEMBER_PHOTO = "member_photo";
    private static final String KEY_ACT_NAME = "act_name";
    private static final String KEY_MEMBER_NAME = "member_name";
    private static final String KEY_PROPERTY = "property";

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public String getRenderContent() {
        return renderContent;
    }

    public void setRenderContent(String renderContent) {
        this.renderContent = renderContent;
    }

    public HistoryPropertyData getHistoryPropertyData() {
        return historyPropertyData;
    }

    public void setHistoryPropertyData(HistoryPropertyData historyPropertyData) {
        this.historyPropertyData = historyPropertyData;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Returns null for a null object. A missing dateline reads as 0 and missing strings read as
     * "".
     */
    public static HistoryData create(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        HistoryData data = new HistoryData();
        data.setDateline(jsonObject.optLong(KEY_DATELINE));
        data.setAvatar(jsonObject.optString(KEY_MEMBER_PHOTO));
        data.setAct(jsonObject.optString(KEY_ACT_NAME));
        data.setMemberName(jsonObject.optString(KEY_MEMBER_NAME));

        // mount_id sits on the entry itself, not inside property, so it is read here and handed to
        // the nested factory; a missing value passes 0.
        int mountId = jsonObject.optInt(KEY_MOUNT_ID);
        // optJSONObject returns null when property is missing or not an object, so
        // HistoryPropertyData.create can receive null.
        data.setHistoryPropertyData(HistoryPropertyData.create(jsonObject.optJSONObject(KEY_PROPERTY), mountId));
        return data;
    }
}
