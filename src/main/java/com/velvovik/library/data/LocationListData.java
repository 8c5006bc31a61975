/*
 * Parses a search response Bundle into a list of LocationData by reading the "list" array from the
 * JSON reply. The search distance comes from the Bundle itself, not from the JSON.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationListData extends BaseData {

    private static final String KEY_LIST = "list";
    private static final String KEY_SEARCH_DISTANCE = "search_distance";

    private ArrayList<LocationData> list;
    private int searchDistance;

    public ArrayList<LocationData> getList() {
        return list;
    }

    public void setList(ArrayList<LocationData> list) {
        this.list = list;
    }

    public int getSearchDistance() {
        return searchDistance;
    }

    public void setSearchDistance(int searchDistance) {
        this.searchDistance = searchDistance;
    }

    /**
     * Returns null when the response string is missing or not a JSON object.
     */
    public static LocationListData create(Bundle bundle) {
        LocationListData data = null;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
        }

        if (null == jsonObject) {
            return data;
        }

        data = new LocationListData();
        int code = bundle.getInt("code");
        // Taken from the Bundle extras and 0 when that key is absent. It is stored for both
        // success and error results.
        int searchDistance = bundle.getInt("search_distance");
        data.setSearchDistance(searchDistance);
        data.setCode(code);

        if (code == 200) {

            JSONArray jsonArray = jsonObject.optJSONArray(KEY_LIST);

            // When list is missing or not an array, the list field stays null even on code 200, so
            // callers must check getList for null.
            if (null != jsonArray) {

                ArrayList<LocationData> list = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    // A non-object element gives null here, LocationData.create returns null for
                    // it and the loop skips it.
                    JSONObject object = jsonArray.optJSONObject(i);
                    LocationData locationData = LocationData.create(object);
                    if (null == locationData) {
                        continue;
                    }

                    list.add(locationData);
                }
                data.setList(list);

            }
        } else {
            data.setErrorCode(jsonObject.optInt("error_code"));
            data.setErrorMsg(jsonObject.optString("error_msg"));
        }

        return data;
    }
}
