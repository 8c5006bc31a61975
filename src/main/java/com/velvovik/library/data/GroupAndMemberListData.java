/*
 * Parses a response Bundle into two lists of GroupAndMemberData: the "members" array through
 * GroupAndMemberData.create and the "invites" array through createInvite. The Bundle's "response"
 * string is parsed as a JSON object. Its "code" int decides between the success branch and reading
 * error_code and error_msg.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupAndMemberListData extends BaseData {

    public static final String KEY_MEMBERS = "members";
    public static final String KEY_INVITES = "invites";

    private ArrayList<GroupAndMemberData> list;
    private ArrayList<GroupAndMemberData> inviteList;

    /**
     * Returns null when the response string is missing or not a JSON object; otherwise it returns
     * an object whose code is set.
     */
    public static GroupAndMemberListData create(Bundle bundle) {
        GroupAndMemberListData data = null;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
        }

        if (null == jsonObject) {
            return data;
        }

        data = new GroupAndMemberListData();
        int code = bundle.getInt("code");
        data.setCode(code);

        // An absent or JSON-null array key yields an empty list, so on a 200 reply that parses
        // cleanly both getters return non-null lists.
        if (code == 200) {

            try {
                // getJSONArray throws when the key holds a non-array value. The catch below then
                // leaves both lists null, or only the invite list if members was already parsed.
                JSONArray jsonArray = jsonObject.isNull(KEY_MEMBERS) ? null : jsonObject.getJSONArray(KEY_MEMBERS);

                if (null != jsonArray) {
                    ArrayList<GroupAndMemberData> list = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject gives null for non-object elements, create turns that into
                        // null and the loop skips it, so the list can be shorter than the array.
                        JSONObject object = jsonArray.optJSONObject(i);

                        GroupAndMemberData memberData = GroupAndMemberData.create(object);
                        if (null == memberData) {
                            continue;
                        }

                        list.add(memberData);
                    }

                    data.setList(list);
                } else {
                    data.setList(new ArrayList<GroupAndMemberData>());
                }

                JSONArray jsonArrayInvite = jsonObject.isNull(KEY_INVITES) ? null : jsonObject.getJSONArray(KEY_INVITES);

                if (null != jsonArrayInvite) {
                    ArrayList<GroupAndMemberData> list = new ArrayList<>();

                    for (int i = 0; i < jsonArrayInvite.length(); i++) {
                        JSONObject object = jsonArrayInvite.optJSONObject(i);

                        GroupAndMemberData memberData = GroupAndMemberData.createInvite(object);
                        if (null == memberData) {
                            continue;
                        }

                        list.add(memberData);
                    }

                    data.setInviteList(list);
                } else {
                    data.setInviteList(new ArrayList<GroupAndMemberData>());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Missing error fields read as 0 and "".
            data.setErrorCode(jsonObject.optInt("error_code"));
            data.setErrorMsg(jsonObject.optString("error_msg"));
        }
        return data;
    }

    public ArrayList<GroupAndMemberData> getList() {
        return list;
    }

    public void setList(ArrayList<GroupAndMemberData> list) {
        this.list = list;
    }

    public ArrayList<GroupAndMemberData> getInviteList() {
        return inviteList;
    }

    public void setInviteList(ArrayList<GroupAndMemberData> inviteList) {
        this.inviteList = inviteList;
    }
}
