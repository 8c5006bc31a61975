/*
 * Holds one sharing entry read from a JSON object: the caller's rights level and its display text,
 * whether adding is allowed, a count, and lists of member contacts and groups. The static create
 * method reads each scalar with org.json opt getters, so absent keys fall back to defaults instead
 * of throwing. It then builds both lists, passing each element to the ContactData and GroupData
 * factories. After create, both lists are non-null, and the two array helpers flatten them into
 * email and group-id strings.
 */
package com.velvovik.library.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareMemberData {
	private static final String KEY_RIGHTS_DESCRIPTION = "rights_description";
	private static final String KEY_ADD_ENABLE = "add_enable";
	private static final String KEY_COUNT = "count";
	private static final String KEY_RIGHTS = "rights";
	private static final String KEY_RIGHTS_NAME = "rights_name";
	private static final String KEY_MEMBERS = "members";
	private static final String KEY_GROUPS = "groups";
	private int rights;//权限。//0成员 1管理员 2创建者
	private String rightsName;//权限对应显示文字
	private boolean addEnable;//是否允许增加成员及部门
	private int count;//成员数组总数
	private ArrayList<ContactData> memberList;
	private ArrayList<GroupData> groupList;//所有部门信息的列表
	private String rightsDescription;

	/**
	 * Clamps to the range 0 to 2 on read, while setRights stores any value, so a stored 5 or -1 is
	 * reported as 0.
	 */
	public int getRights() {
		if(rights>=0 && rights<= 2){
			return rights;
		}
		return 0;
	}

	public void setRights(int rights) {
		this.rights = rights;
	}

	public String getRightsName() {
		return rightsName;
	}

	public void setRightsName(String rightsName) {
		this.rightsName = rightsName;
	}

	public String getRightsDescription() {
		return rightsDescription;
	}

	public void setRightsDescription(String rightsDescription) {
		this.rightsDescription = rightsDescription;
	}


	public boolean isAddEnable() {
		return addEnable;
	}

	public void setAddEnable(boolean addEnable) {
		this.addEnable = addEnable;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<ContactData> getMemberList() {
		return memberList;
	}

	/**
	 * Never returns null: a null list gives a zero-length array. Otherwise one email per member,
	 * in list order, so three members give a three-element array.
	 */
	public String[] getMemberEmailArray() {
		String[] emails = new String[memberList == null ? 0 : memberList.size()];
		if (memberList != null && memberList.size() > 0) {
			for (int i = 0; i < memberList.size(); i++) {
				emails[i] = memberList.get(i).getEmail();
			}
		}
		return emails;
	}

	/**
	 * Same shape as getMemberEmailArray: sized to the group list, empty when the list is null, and
	 * each group id turned into a String by concatenation.
	 */
	public String[] getGroupiddArray() {
		String[] groupids = new String[groupList == null ? 0 : groupList.size()];
		if (groupList != null && groupList.size() > 0) {
			for (int i = 0; i < groupList.size(); i++) {
				groupids[i] = groupList.get(i).getGroupId() + "";
			}
		}
		return groupids;
	}

	public void setMemberList(ArrayList<ContactData> memberList) {
		this.memberList = memberList;
	}

	public ArrayList<GroupData> getGroupList() {
		return groupList;
	}

	public void setGroupList(ArrayList<GroupData> groupList) {
		this.groupList = groupList;
	}

	public static ShareMemberData create(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		ShareMemberData data = new ShareMemberData();
		data.setRights(jsonObject.optInt(KEY_RIGHTS));
		// True only when the value is exactly 1; a missing key (optInt gives 0) or a value such as
		// 2 both give false.
		data.setAddEnable(jsonObject.optInt(KEY_ADD_ENABLE) == 1);
		// Read straight from the JSON, not derived from the members array, so it can differ from
		// getMemberList().size(), especially since null entries are dropped below.
		data.setCount(jsonObject.optInt(KEY_COUNT));
		data.setRightsName(jsonObject.optString(KEY_RIGHTS_NAME));
		data.setRightsDescription(jsonObject.optString(KEY_RIGHTS_DESCRIPTION));

		// A missing or non-array "members" still leaves an empty list, so callers can iterate
		// without a null check; elements the factory rejects are skipped.
		JSONArray jsonArray = jsonObject.optJSONArray(KEY_MEMBERS);
		if (jsonArray != null) {
			ArrayList<ContactData> contactsList = new ArrayList<ContactData>();
			ContactData contactData;
			JSONObject jsonTemp;
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonTemp = jsonArray.optJSONObject(i);
				contactData = ContactData.createShareMemeber(jsonTemp);
				if (contactData != null) {
					contactsList.add(contactData);
				}
			}
			data.setMemberList(contactsList);
		} else {
			data.setMemberList(new ArrayList<ContactData>());
		}

		// Groups follow the same rule as members: an absent key gives an empty list, and rejected
		// elements are skipped.
		jsonArray = jsonObject.optJSONArray(KEY_GROUPS);
		if (jsonArray != null) {
			ArrayList<GroupData> groups = new ArrayList<GroupData>();
			GroupData groupData;
			JSONObject jsonTemp;
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonTemp = jsonArray.optJSONObject(i);
				groupData = GroupData.createShareGroupData(jsonTemp);
				if (groupData != null) {
					groups.add(groupData);
				}
			}
			data.setGroupList(groups);
		} else {
			data.setGroupList(new ArrayList<GroupData>());
		}
		return data;
	}
}
