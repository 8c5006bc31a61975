/*
 * Turns a file-listing reply into FileData lists plus paging and permission values. The caller's
 * parentPath, start, bool and mountIndex are stored as given rather than read from the reply, and
 * parentPath is also passed to every FileData.create. bool picks the layout: 1 fills myList and
 * teamList from my_files and team_files. Any other value fills fileList from the first key present
 * among my_files, team_files and list. The overridden code and error accessors read and write the
 * inherited code, error_code and error_msg fields directly.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileListData extends BaseData {
	private int count;
	private int start;
	private int auth;
	private int local;
	/**
	 * Stays "" until create stores the caller's path, which may itself be null.
	 */
	private String parentPath = "";
	private int orgShare;
	private ArrayList<FileData> myList;
	private ArrayList<FileData> teamList;


	/**
	 * The layout selector passed to create. Only the value 1 means separate my and team lists.
	 */
	private int bool;

	private ArrayList<FileData> fileList;
	/**
	 * Starts at -1 and is never set by create. Only setFlag changes it.
	 */
	private int flag = -1;
	private int mountId;


	private static final String KEY_COUNT = "count";
	private static final String KEY_LIST = "list";
	private static final String KEY_AUTH = "auth";
	private static final String KEY_LOCAL = "local";
	private static final String KEY_ORG_SHARE = "org_share";
	private static final String KEY_MY_FILES = "my_files";
	private static final String KEY_TEAM_FILES = "team_files";

	/**
	 * Returns null when the response text can't be parsed. On any non-200 status only the error
	 * fields are filled, and every list stays null.
	 */
	public static FileListData create(Bundle bundle, String parentPath, int start, int bool, int mountIndex) {
		JSONObject jsonInstance = null;
		try {
			jsonInstance = new JSONObject(bundle.getString("response"));

		} catch (Exception e) {

		}

		if (jsonInstance == null) {
			return null;
		}

		FileListData entity = new FileListData();

		// Taken from the Bundle rather than the JSON. A missing key reads as 0, which falls into
		// the error branch.
		int code = bundle.getInt("code");

		entity.setCode(code);
		if (code == HttpURLConnection.HTTP_OK) {

			// count, auth, local and org_share use optInt, so each is 0 when absent. start,
			// parentPath, mountIndex and bool are copied from the arguments.
			entity.setCount(jsonInstance.optInt(KEY_COUNT));
			entity.setStart(start);
			entity.setAuth(jsonInstance.optInt(KEY_AUTH));
			entity.setLocal(jsonInstance.optInt(KEY_LOCAL));
			entity.setOrgShare(jsonInstance.optInt(KEY_ORG_SHARE));
			entity.setParentPath(parentPath);
			entity.setMountId(mountIndex);
			entity.setBool(bool);

			// In this branch both myList and teamList end up non-null, possibly empty, while
			// fileList stays null.
			if (bool == 1) {

				JSONArray myListArray = jsonInstance.optJSONArray(KEY_MY_FILES);
				if (myListArray != null) {
					ArrayList<FileData> item = new ArrayList<FileData>();
					for (int i = 0; i < myListArray.length(); i++) {
						JSONObject jsonObject = myListArray.optJSONObject(i);
						// Entries for which FileData.create returns null are skipped, so a list
						// can be shorter than its array.
						FileData data = FileData.create(jsonObject, parentPath);
						if (data != null) {
							item.add(data);
						}
					}
					entity.setMyList(item);
				} else {
					entity.setMyList(new ArrayList<FileData>());
				}

				JSONArray teamListArray = jsonInstance.optJSONArray(KEY_TEAM_FILES);
				if (teamListArray != null) {
					ArrayList<FileData> item = new ArrayList<FileData>();
					for (int i = 0; i < teamListArray.length(); i++) {
						JSONObject jsonObject = teamListArray.optJSONObject(i);
						FileData data = FileData.create(jsonObject, parentPath);
						if (data != null) {
							item.add(data);
						}
					}
					entity.setTeamList(item);
				} else {
					entity.setTeamList(new ArrayList<FileData>());
				}

			} else {
				JSONArray jsonArray = null;
				// has() checks only that the key exists. If my_files exists but isn't an array,
				// the fallback keys are not tried and the result is an empty list. For example,
				// {"team_files":[...],"list":[...]} uses team_files and ignores list.
				if (jsonInstance.has(KEY_MY_FILES)) {
					jsonArray = jsonInstance.optJSONArray(KEY_MY_FILES);
				} else if (jsonInstance.has(KEY_TEAM_FILES)) {
					jsonArray = jsonInstance.optJSONArray(KEY_TEAM_FILES);
				} else {
					jsonArray = jsonInstance.optJSONArray(KEY_LIST);
				}
				// In this branch only fileList is assigned, so myList and teamList remain null.
				if (jsonArray != null) {
					ArrayList<FileData> list = new ArrayList<FileData>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						FileData data = FileData.create(jsonObject, parentPath);
						if (data != null) {
							list.add(data);
						}
					}
					entity.setFileList(list);
				} else {
					entity.setFileList(new ArrayList<FileData>());
				}
			}
		} else {
			// optInt gives 0 and optString gives "" when the reply lacks these keys.
			entity.setErrorCode(jsonInstance.optInt("error_code"));
			entity.setErrorMsg(jsonInstance.optString("error_msg"));
		}

		return entity;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public int getErrorCode() {
		return error_code;
	}

	@Override
	public void setErrorCode(int errno_code) {
		this.error_code = errno_code;
	}

	@Override
	public String getErrorMsg() {
		return error_msg;
	}

	@Override
	public void setErrorMsg(String errno_msg) {
		this.error_msg = errno_msg;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<FileData> getFileList() {
		return fileList;
	}

	public void setFileList(ArrayList<FileData> fileList) {
		this.fileList = fileList;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getAuth() {
		return auth;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}

	public int getLocal() {
		return local;
	}

	public void setLocal(int local) {
		this.local = local;
	}

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String parent_path) {
		this.parentPath = parent_path;
	}

	public int getOrgShare() {
		return orgShare;
	}

	public void setOrgShare(int org_share) {
		this.orgShare = org_share;
	}

	public ArrayList<FileData> getMyList() {
		return myList;
	}

	public void setMyList(ArrayList<FileData> myList) {
		this.myList = myList;
	}

	public ArrayList<FileData> getTeamList() {
		return teamList;
	}

	public void setTeamList(ArrayList<FileData> teamList) {
		this.teamList = teamList;
	}

	public int getBool() {
		return bool;
	}

	public void setBool(int bool) {
		this.bool = bool;
	}

	public int getMountId() {
		return mountId;
	}

	public void setMountId(int mountId) {
		this.mountId = mountId;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
