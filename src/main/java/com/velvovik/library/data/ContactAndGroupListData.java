/*
 * Parses a server reply held in a Bundle, where "response" is JSON text and "code" is the HTTP
 * status, into lists of groups, contacts and organisation members. Each element is built by the
 * matching type's create factory. After an HTTP 200 reply, all three lists are non-null, and a
 * missing array becomes an empty list. For any other status the lists stay null, and error_code
 * and error_msg are copied into the BaseData fields. Returns null when the response text can't be
 * parsed as a JSON object.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactAndGroupListData extends BaseData {
    private static final String KEY_GROUP_LIST = "groups";
    private static final String KEY_CONTACT_LIST = "contacts";
    private static final String KEY_ORG_LIST = "org_members";

    private ArrayList<GroupData> groupList;
    private ArrayList<ContactData> contactList;
    private ArrayList<MemberData> memberList;


    /**
     * Any exception thrown while building the JSONObject is caught and swallowed. Such a failure
     * leaves jsonInstance null, so the method returns null instead of throwing.
     */
    public static ContactAndGroupListData create(Bundle bundle) {
        JSONObject jsonInstance = null;
        try {
            jsonInstance = new JSONObject(bundle.getString("response"));

        } catch (Exception e) {

        }

        if (jsonInstance == null) {
            return null;
        }

        ContactAndGroupListData entity = new ContactAndGroupListData();

        // The status comes from the Bundle, not the JSON. Bundle.getInt returns 0 for a missing
        // key, which sends the reply to the error branch.
        int code = bundle.getInt("code");

        entity.setCode(code);


        if (code == HttpURLConnection.HTTP_OK) {
            JSONArray listArrayJson = jsonInstance.optJSONArray(KEY_GROUP_LIST);
            if (listArrayJson != null) {
                ArrayList<GroupData> array = new ArrayList<GroupData>();
                for (int i = 0; i < listArrayJson.length(); i++) {
                    // optJSONObject yields null for entries that aren't objects. Any entry for
                    // which create returns null is dropped, so a list can be shorter than its JSON
                    // array.
                    JSONObject jsonObject = listArrayJson.optJSONObject(i);
                    GroupData data = GroupData.create(jsonObject);
                    if (data != null) {
                        array.add(data);
                    }
                }
                entity.setGroupList(array);

            } else {
                entity.setGroupList(new ArrayList<GroupData>());
            }

            // The contacts array is parsed the same way as the groups array above, but with
            // ContactData.create.
            JSONArray memberListArrayJson = jsonInstance.optJSONArray(KEY_CONTACT_LIST);
            if (memberListArrayJson != null) {
                ArrayList<ContactData> contactArray = new ArrayList<ContactData>();

                for (int i = 0; i < memberListArrayJson.length(); i++) {
                    JSONObject jsonObject = memberListArrayJson.optJSONObject(i);
                    ContactData data = ContactData.create(jsonObject);
                    if (data != null) {
                        contactArray.add(data);
                    }
                }
                entity.setContactList(contactArray);

            } else {
                entity.setContactList(new ArrayList<ContactData>());

            }


            // The org_members array is parsed into MemberData the same way.
            JSONArray orgListArrayJson = jsonInstance.optJSONArray(KEY_ORG_LIST);
            if (orgListArrayJson != null) {
                ArrayList<MemberData> memberArray = new ArrayList<MemberData>();

                for (int i = 0; i < orgListArrayJson.length(); i++) {
                    JSONObject jsonObject = orgListArrayJson.optJSONObject(i);
                    MemberData data = MemberData.create(jsonObject);
                    if (data != null) {
                        memberArray.add(data);
                    }
                }
                entity.setMemberList(memberArray);

            } else {
                entity.setMemberList(new ArrayList<MemberData>());

            }


        } else {
            // optInt falls back to 0 and optString to "" when the key is missing.
            entity.setErrorCode(jsonInstance.optInt("error_code"));
            entity.setErrorMsg(jsonInstance.optString("error_msg"));
        }

        return entity;
    }

    public ArrayList<GroupData> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<GroupData> groupList) {
        this.groupList = groupList;
    }

    public ArrayList<ContactData> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<ContactData> contactList) {
        this.contactList = contactList;
    }

    public ArrayList<MemberData> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<MemberData> memberList) {
        this.memberList = memberList;
    }


}
