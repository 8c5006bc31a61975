/*
 * Builds one message entry from a JSON object. create copies the scalar fields using org.json
 * defaults and turns the opts array into OptData entries. It marks the message as viewable when
 * any entry's type is "view", and reads a state value from an optional property object. The other
 * fields, such as selection, member name and new count, are not parsed here and change only
 * through their setters. MessageListData.create calls create once for each element of its updates
 * array.
 */
package com.velvovik.library.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageData extends BaseData {
    private static final String KEY_STAT = "state";
    private static final String KEY_DATELINE = "dateline";
    private static final String KEY_RENDER_CONTENT = "render_content";
    private static final String KEY_ORG_LOGO = "org_logo";
    private static final String KEY_MEMBER_PHOTO = "member_photo";
    private static final String KEY_ID = "id";
    private static final String KEY_OPT = "opts";
    private static final String KEY_MOUNT_ID = "mount_id";
    private static final String KEY_FULLPATH = "fullpath";
    private static final String KEY_DIR = "dir";
    private static final String KEY_FILEHASH = "filehash";
    private static final String KEY_PROPERTY = "property";

    private String memberName;
    private int dateline;
    private String renderContent;
    /**
     * create never sets this, so it stays 0 unless setNewCount is called.
     */
    private int new_count = 0;
    private String orgUrl;
    private String memberPhoto;
    private boolean selected;
    private ArrayList<OptData> optDataList;
    private String id;
    private int mountId;
    private String fullPath;
    private String fileHash;
    private int dir;
    /**
     * Starts at STAT_INVALID (-2); create replaces it only when a property object is present.
     */
    private int stat = -2;
    private boolean isView;

    /**
     * For directories (dir == 1) a trailing slash is added once, so "a/b" becomes "a/b/" and
     * "a/b/" is returned unchanged; any other dir value returns the stored path as is.
     */
    public String getFullPath() {
        return dir == 1 ? fullPath + (fullPath.endsWith("/") ? "" : "/") : fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public int getMountId() {
        return mountId;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getOrgUrl() {
        return orgUrl;
    }

    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    public int getNewCount() {
        return new_count;
    }

    public void setNewCount(int new_count) {
        this.new_count = new_count;
    }

    /**
     * Returns null only for a null object. Missing keys fall back to org.json defaults: dateline
     * to -1, strings to the empty string, and mountId and dir to 0.
     */
    public static MessageData create(JSONObject object) {
        if (object == null) {
            return null;
        }

        MessageData data = new MessageData();
        data.setDateline(object.optInt(KEY_DATELINE, -1));
        data.setRenderContent(object.optString(KEY_RENDER_CONTENT));
        data.setOrgUrl(object.optString(KEY_ORG_LOGO));
        data.setMemberPhoto(object.optString(KEY_MEMBER_PHOTO));
        data.setId(object.optString(KEY_ID));
        data.setMountId(object.optInt(KEY_MOUNT_ID));
        data.setFullPath(object.optString(KEY_FULLPATH));
        data.setFileHash(object.optString(KEY_FILEHASH));
        data.setDir(object.optInt(KEY_DIR));

        JSONObject object1;
        // Entries keep the array's order; a missing opts array leaves an empty list rather than
        // null.
        JSONArray array = object.optJSONArray(KEY_OPT);
        ArrayList<OptData> list = new ArrayList<>();

        OptData optData;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                object1 = array.optJSONObject(i);
                optData = OptData.create(object1);
                if (optData != null) {
                    list.add(optData);
                    // One "view" entry is enough, and nothing in create clears the flag once it is
                    // set.
                    if (optData.getType().equals("view")) {
                        data.setView(true);
                    }
                }
            }
        }

        // With a property object but no state key, stat becomes STAT_UNHANDLE (0); with no
        // property object it stays STAT_INVALID (-2).
        JSONObject property = object.optJSONObject(KEY_PROPERTY);
        if (property != null) {
            data.setStat(property.optInt(KEY_STAT, 0));
        }

        data.setOptDataList(list);

        return data;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getDateline() {
        return dateline;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public String getRenderContent() {
        return renderContent;
    }

    public void setRenderContent(String renderContent) {
        this.renderContent = renderContent;
    }

    /**
     * Selection state only; create leaves it false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<OptData> getOptDataList() {
        return optDataList;
    }

    public void setOptDataList(ArrayList<OptData> optDataList) {
        this.optDataList = optDataList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    /**
     * Named values for stat; create stores whatever integer the state key holds, so other values
     * pass through unchanged.
     */
    public static final int STAT_ACCEPTED = 1;
    public static final int STAT_UNHANDLE = 0;
    public static final int STAT_REJECT = -1;
    public static final int STAT_INVALID = -2;

    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }
}
