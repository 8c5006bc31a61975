/*
 * Turns a response Bundle holding an HTTP-style "code" and a "response" string into a list of
 * ShareMemberData. A 200 code means the response is a JSON array whose object elements each become
 * one entry. Any other code means it is a JSON object carrying error_code and error_msg.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareMemberListData extends BaseData {
	private ArrayList<ShareMemberData> mlist;

	public static ShareMemberListData create(Bundle bundle) {
		ShareMemberListData data = new ShareMemberListData();
		int code = bundle.getInt("code");

		// Only this branch records the code on the result; the error branch stores just the error
		// fields.
		if (code == 200) {
			data.setCode(code);
			try {
				JSONArray jsonArray = new JSONArray(
						bundle.getString("response"));
				if (jsonArray != null) {
					ArrayList<ShareMemberData> list = new ArrayList<ShareMemberData>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonTemp = jsonArray.optJSONObject(i);
						// ShareMemberData.create returns null for a null input, so array elements
						// that are not objects are dropped here.
						ShareMemberData shareMemberData = ShareMemberData.create(jsonTemp);
						if (shareMemberData != null) {
							list.add(shareMemberData);
						}
					}
					data.setList(list);
				}
			} catch (JSONException e) {
				// A success response that is not a valid JSON array makes the whole result null
				// rather than an empty list.
				data = null;
			}
		} else {
			JSONObject jsonObject = null;

			try {
				jsonObject = new JSONObject(
						bundle.getString("response"));
			} catch (Exception e) {
				jsonObject = null;
			}

			// An error response whose body cannot be parsed also yields null, so callers must
			// check for null on both paths.
			if (jsonObject == null) {
				data = null;
			} else {
				data.setErrorCode(jsonObject.optInt("error_code"));
				data.setErrorMsg(jsonObject.optString("error_msg"));
			}
		}
		return data;
	}

	public ArrayList<ShareMemberData> getList() {
		return mlist;
	}

	public void setList(ArrayList<ShareMemberData> list) {
		this.mlist = list;
	}
}
