/*
 * Parses one system message entry from JSON into a type, a timestamp, a text and an organization
 * id, the last read from a nested property.params object. NeedRefreshListData.create builds one of
 * these for each element of its sysmsg array.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class NeedRefreshData {
    private static final String KEY_PARAMS = "params";
    private static final String KEY_ORG_ID = "org_id";
    private static final String KEY_PROPERTY = "property";
    private static final String KEY_DATELINE = "dateline";
    private static final String KEY_TEXT = "text";
    private static final String KEY_TYPE = "type";
    private long dateline;
    private String text;
    private int type;
    private int orgId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns null only for a null object. Missing type and dateline become 0, and missing text
     * becomes the empty string.
     */
    public static NeedRefreshData create(JSONObject object) {
        if (object == null) {
            return null;
        }
        NeedRefreshData data = new NeedRefreshData();

        data.setType(object.optInt(KEY_TYPE));
        data.setDateline(object.optLong(KEY_DATELINE));
        data.setText(object.optString(KEY_TEXT));
        // If property or params is absent, optJSONObject returns null, the chained call throws,
        // and the catch leaves orgId at 0; a missing org_id also gives 0.
        try {
            data.setOrgId(object.optJSONObject(KEY_PROPERTY).optJSONObject(KEY_PARAMS).optInt(KEY_ORG_ID));
        } catch (Exception e) {
        }


        return data;
    }
}
