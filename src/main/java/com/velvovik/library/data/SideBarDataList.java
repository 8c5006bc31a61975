/*
 * Builds the sidebar model from a response Bundle: five lists (share groups, share members,
 * history, remarks, remind members), each read from its own key of one JSON object. create stores
 * the code, parses the response, and on 200 fills every list through a private helper. On other
 * codes it copies error_code and error_msg. All five helpers follow one pattern: a missing key
 * yields an empty list, and elements whose factory returns null are skipped.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SideBarDataList extends BaseData {

    private static final String KEY_REMARK = "remark";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_SHARE_GROUPS = "share_groups";
    private static final String KEY_SHARE_MEMBERS = "share_members";
    private static final String KEY_REMIND_MEMBERS = "remind_members";

    private ArrayList<RemarkData> remarkList;
    private ArrayList<HistoryData> historyList;
    private ArrayList<ShareGroup> shareGroupList;
    private ArrayList<ShareMember> shareMemberList;
    private ArrayList<RemindData> remindList;

    public ArrayList<RemarkData> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(ArrayList<RemarkData> remarkList) {
        this.remarkList = remarkList;
    }

    public ArrayList<HistoryData> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(ArrayList<HistoryData> historyList) {
        this.historyList = historyList;
    }


    public ArrayList<ShareGroup> getShareGroupList() {
        return shareGroupList;
    }

    public void setShareGroupList(ArrayList<ShareGroup> shareGroupList) {
        this.shareGroupList = shareGroupList;
    }

    public ArrayList<ShareMember> getShareMemberList() {
        return shareMemberList;
    }

    public void setShareMemberList(ArrayList<ShareMember> shareMemberList) {
        this.shareMemberList = shareMemberList;
    }

    public static SideBarDataList create(Bundle bundle) {
        JSONObject json = null;

        SideBarDataList list = new SideBarDataList();
        // The code is stored before parsing, but if parsing fails the object is thrown away, so
        // the stored code is lost with it.
        int code = bundle.getInt("code");
        list.setCode(code);
        try {
            json = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
            json = null;
        }

        // Unparseable responses give null whatever the code, so a non-200 reply with a non-JSON
        // body cannot be told apart from a bad 200 reply.
        if (json == null) {
            list = null;
        } else {
            // All five lists are set only here; on the error path they stay null, so list getters
            // are non-null only after a successful create.
            if (code == 200) {
                list.setShareGroupList(createShareGroup(json));
                list.setShareMemberList(createShareMember(json));
                list.setHistoryList(createHistory(json));
                list.setRemarkList(createRemark(json));
                list.setRemindList(createRemind(json));
            } else {
                // Absent keys fall back to optInt's and optString's defaults, so an error object
                // without these fields still gives a non-null result.
                list.setErrorCode(json.optInt("error_code"));
                list.setErrorMsg(json.optString("error_msg"));
            }
        }

        return list;
    }

    /**
     * For example, {"history":[{...}, 5]} gives a one-element list when HistoryData.create rejects
     * the null from optJSONObject; a missing "history" key gives an empty list.
     */
    private static ArrayList<HistoryData> createHistory(JSONObject json) {

        JSONArray jsonHistory = json.optJSONArray(KEY_HISTORY);
        ArrayList<HistoryData> temp;
        if (jsonHistory != null) {
            temp = new ArrayList<HistoryData>();

            for (int i = 0; i < jsonHistory.length(); i++) {
                JSONObject jsonTemp = jsonHistory.optJSONObject(i);
                HistoryData historyData = HistoryData.create(jsonTemp);
                if (historyData != null) {
                    temp.add(historyData);
                }
            }
        } else {
            temp = new ArrayList<HistoryData>();
        }
        return temp;
    }

    /**
     * Remarks use the same pattern as history, keyed by "remark".
     */
    private static ArrayList<RemarkData> createRemark(JSONObject json) {

        JSONArray jsonRemark = json.optJSONArray(KEY_REMARK);
        ArrayList<RemarkData> temp;
        if (jsonRemark != null) {
            temp = new ArrayList<RemarkData>();

            for (int i = 0; i < jsonRemark.length(); i++) {
                JSONObject jsonTemp = jsonRemark.optJSONObject(i);
                RemarkData remarkData = RemarkData.create(jsonTemp);
                if (remarkData != null) {
                    temp.add(remarkData);
                }
            }
        } else {
            temp = new ArrayList<RemarkData>();

        }
        return temp;
    }

    /**
     * Share members are read from "share_members"; entries that ShareMember.create rejects are
     * left out, so list size may be smaller than the JSON array length.
     */
    private static ArrayList<ShareMember> createShareMember(JSONObject json) {
        JSONArray jsonShareMember = json.optJSONArray(KEY_SHARE_MEMBERS);
        ArrayList<ShareMember> temp;
        if (jsonShareMember != null) {
            temp = new ArrayList<ShareMember>();

            for (int i = 0; i < jsonShareMember.length(); i++) {
                JSONObject jsonTemp = jsonShareMember.optJSONObject(i);
                ShareMember shareMember = ShareMember.create(jsonTemp);
                if (shareMember != null) {
                    temp.add(shareMember);
                }
            }
        } else {
            temp = new ArrayList<ShareMember>();
        }
        return temp;
    }

    /**
     * Share groups are read from "share_groups" with the same skip-on-null rule.
     */
    private static ArrayList<ShareGroup> createShareGroup(JSONObject json) {
        JSONArray jsonShareGroup = json.optJSONArray(KEY_SHARE_GROUPS);
        ArrayList<ShareGroup> temp;
        if (jsonShareGroup != null) {
            temp = new ArrayList<ShareGroup>();

            for (int i = 0; i < jsonShareGroup.length(); i++) {
                JSONObject jsonTemp = jsonShareGroup.optJSONObject(i);
                ShareGroup shareGroup = ShareGroup.create(jsonTemp);
                if (shareGroup != null) {
                    temp.add(shareGroup);
                }
            }
        } else {
            temp = new ArrayList<ShareGroup>();
        }
        return temp;
    }

    /**
     * The list is read from the "remind_members" key, which feeds getRemindList.
     */
    private static ArrayList<RemindData> createRemind(JSONObject json) {
        JSONArray jsonRemindData = json.optJSONArray(KEY_REMIND_MEMBERS);
        ArrayList<RemindData> temp;
        if (jsonRemindData != null) {
            temp = new ArrayList<>();

            for (int i = 0; i < jsonRemindData.length(); i++) {
                JSONObject jsonTemp = jsonRemindData.optJSONObject(i);
                RemindData remindData = RemindData.create(jsonTemp);
                if (remindData != null) {
                    temp.add(remindData);
                }
            }
        } else {
            temp = new ArrayList<>();
        }
        return temp;
    }

    public ArrayList<RemindData> getRemindList() {
        return remindList;
    }

    public void setRemindList(ArrayList<RemindData> remindList) {
        this.remindList = remindList;
    }
}
