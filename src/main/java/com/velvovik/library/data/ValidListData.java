/*
 * Turns a response Bundle into a list of ValidData. On a 200 code the response must be a JSON
 * array of user objects. Any other code reads error fields from a JSON object.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidListData extends BaseData {
    private ArrayList<ValidData> list;

    public static ValidListData create(Bundle bundle) {
        JSONArray jsonArray = null;
        ValidListData data = new ValidListData();
        int code = bundle.getInt("code");
        // Stored up front, so the non-200 result keeps the code even when its body cannot be
        // parsed.
        data.setCode(code);
        if (code == 200) {
            try {
                jsonArray = new JSONArray(bundle.getString("response"));
            } catch (Exception e) {
                jsonArray = null;
            }

            if (jsonArray == null) {
                // A 200 reply whose body is not a JSON array gives null, not an empty list.
                data = null;
            } else {
                ArrayList<ValidData> temp = new ArrayList<>();
                JSONObject jsonTemp;
                ValidData dataTemp;

                // Elements that are not objects give null from optJSONObject and then from
                // ValidData.create, so they are left out; an array of three with one number gives
                // two entries.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonTemp = jsonArray.optJSONObject(i);
                    dataTemp = ValidData.create(jsonTemp);
                    if (dataTemp != null) {
                        temp.add(dataTemp);
                    }
                }
                data.setList(temp);
            }
        } else {
            // Unlike the 200 path, a parse failure here still returns the object, with only the
            // code set and the error fields left unset.
            try {
                JSONObject jsonObject = new JSONObject(bundle.getString("response"));
                data.setErrorMsg(jsonObject.optString("error_msg"));
                data.setErrorCode(jsonObject.optInt("error_code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public ArrayList<ValidData> getList() {
        return list;
    }

    public void setList(ArrayList<ValidData> list) {
        this.list = list;
    }
}
