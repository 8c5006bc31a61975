/*
 * Splits a member list response into three lists by role, stored in a SparseArray keyed by member
 * type. A 200 code means the response is a JSON array of members. Any other code means it is a
 * JSON object carrying error_code and error_msg.
 */
package com.velvovik.library.data;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberListData extends BaseData {
    /**
     * Keys are member type values; get returns null for a key that was never set.
     */
    private SparseArray<ArrayList<MemberData>> mMemberDataSparse = new SparseArray<ArrayList<MemberData>>();


    /**
     * Returns null when the response cannot be parsed in the shape its code expects, for example a
     * 200 reply whose body is an object rather than an array.
     */
    public static MemberListData create(Bundle bundle) {
        MemberListData data = new MemberListData();
        int code = bundle.getInt("code");
        data.setCode(code);
        if (code == 200) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(bundle.getString("response"));
            } catch (Exception e) {
                jsonArray = null;
            }

            if (jsonArray == null) {
                return null;
            }

            ArrayList<MemberData> ownerList = new ArrayList<MemberData>();
            ArrayList<MemberData> adminList = new ArrayList<MemberData>();
            ArrayList<MemberData> commenList = new ArrayList<MemberData>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                MemberData memberData = MemberData.create(object);
                if (memberData == null) {
                    continue;
                }

                // Members with any other type, including -1 from a missing member_type, go into no
                // list and are dropped.
                switch (memberData.getMemberType()) {
                    case MemberData.MEMBER_TYPE_ADMIN:
                        ownerList.add(memberData);
                        break;
                    case MemberData.MEMBER_TYPE_ADMINMEMBER:
                        adminList.add(memberData);
                        break;
                    case MemberData.MEMBER_TYPE_MEMBER:
                        commenList.add(memberData);
                        break;
                    default:
                        break;
                }
            }

            // All three keys are stored even when a list is empty, so after a 200 reply
            // getMemberList returns non-null for each role; after an error reply it returns null.
            data.setMemberList(MemberData.MEMBER_TYPE_ADMIN, ownerList);
            data.setMemberList(MemberData.MEMBER_TYPE_ADMINMEMBER, adminList);
            data.setMemberList(MemberData.MEMBER_TYPE_MEMBER, commenList);
        } else {
            JSONObject json = null;
            try {
                json = new JSONObject(bundle.getString("response"));
            } catch (Exception e) {
                json = null;
            }
            if (json == null) {
                return null;
            }
            data.setErrorCode(json.optInt("error_code"));
            data.setErrorMsg(json.optString("error_msg"));
        }

        return data;

    }

    public static MemberListData createContact(Bundle bundle) {
        return null;
    }

    public ArrayList<MemberData> getMemberList(int type) {
        return mMemberDataSparse.get(type);
    }

    public void setMemberList(int type, ArrayList<MemberData> memberList) {
        mMemberDataSparse.put(type, memberList);
    }

    /**
     * The three role keys in the order of the ownerList, adminList and commenList buckets, for
     * callers that walk every list.
     */
    public static final int[] memberType = {MemberData.MEMBER_TYPE_ADMIN,
            MemberData.MEMBER_TYPE_ADMINMEMBER, MemberData.MEMBER_TYPE_MEMBER};
}
