/*
 * Describes a group in one of two shapes read from JSON. create fills the id, name and member
 * count, while createShareGroupData fills the group name, group id, group count and the delete and
 * edit permissions. The two factories set disjoint fields, so the getters for the other shape
 * return null, 0 or false. The selected flag is set by neither factory and starts false.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class GroupData {

    /**
     * Keys read by create.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_MEMBER_COUNT = "member_count";

    /**
     * Keys read by createShareGroupData.
     */
    private static final String KEY_GROUP_NAME = "group_name";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_DEL_ENABLE = "del_enable";
    private static final String KEY_EDIT_ENABLE = "edit_enable";
    private static final String KEY_GROUP_COUNT = "group_count";

    private int id;
    private String name;
    private int memberCount;
    private boolean isSelected;

    private boolean delEnable;
    private boolean editEnable;
    private String groupName;
    private int groupCount;
    private int groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns null for a null object; missing keys give 0 and "" through optInt and optString.
     */
    public static GroupData create(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        GroupData data = new GroupData();
        data.setId(jsonObject.optInt(KEY_ID));
        data.setMemberCount(jsonObject.optInt(KEY_MEMBER_COUNT));
        data.setName(jsonObject.optString(KEY_NAME));
        return data;
    }

    /**
     * Returns null for a null object; a missing group_name reads as "" and the id and count as 0.
     */
    public static GroupData createShareGroupData(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        GroupData data = new GroupData();
        data.setGroupName(jsonObject.optString(KEY_GROUP_NAME));
        // Only the number 1 maps to true. 0, any other number or a missing key gives false; for
        // example, del_enable 2 yields false.
        data.setDelEnable(jsonObject.optInt(KEY_DEL_ENABLE) == 1 ? true : false);
        data.setGroupId(jsonObject.optInt(KEY_GROUP_ID));
        data.setEditEnable(jsonObject.optInt(KEY_EDIT_ENABLE) == 1 ? true : false);
        data.setGroupCount(jsonObject.optInt(KEY_GROUP_COUNT));
        return data;
    }

    public boolean isDelEnable() {
        return delEnable;
    }

    public void setDelEnable(boolean delEnable) {
        this.delEnable = delEnable;
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
