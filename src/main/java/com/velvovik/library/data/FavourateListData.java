/*
 * Parses a reply Bundle into a status code, a count, optional error details and a file list.
 * Unlike the BaseData subclasses, it keeps its own code and error fields. The count is taken from
 * the Bundle's "count" int, not from the JSON, and reads as 0 when that key is absent. If the
 * response text can't be parsed, create returns null.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavourateListData{
	
	private int code;
	private int error_code;
	private String error_msg;
	private int count;
	private ArrayList<FileData> fileList;


	private static final String KEY_ERRORCODE = "error_code";
	private static final String KEY_ERRORMSG = "error_msg";
	private static final String KEY_LIST = "list";
	
	
	public static FavourateListData create(Bundle bundle){
		JSONObject jsonInstance = null;
		try {
			jsonInstance = new JSONObject(bundle.getString("response"));

		} catch (Exception e) {

		}

		if (jsonInstance == null) {
			return null;
		}

		FavourateListData entity = new FavourateListData();

		int code = bundle.getInt("code");
		int count = bundle.getInt("count");
		entity.setCode(code);
		entity.setCount(count);

		// On HTTP 200, fileList is assigned only when a "list" array exists. Otherwise it stays
		// null, so callers must handle both null and empty lists.
		if (code == HttpURLConnection.HTTP_OK) {
			
			JSONArray jsonArray = jsonInstance.optJSONArray(KEY_LIST);
			if (jsonArray != null) {
				// items are read but not parsed, so the list stays empty
				ArrayList<FileData> list = new ArrayList<FileData>();
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonArray.optJSONObject(i);
				}
				entity.setFileList(list);
			}

		} else {
			// optInt gives 0 and optString gives "" for missing keys.
			entity.setError_code(jsonInstance.optInt(KEY_ERRORCODE));
			entity.setError_msg(jsonInstance.optString(KEY_ERRORMSG));
		}

		return entity;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public ArrayList<FileData> getFileList() {
		return fileList;
	}

	public void setFileList(ArrayList<FileData> fileList) {
		this.fileList = fileList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
}
