/*
 * Turns a Bundle holding a code and a response string into a list of CompareMount entries, using
 * one of two parsers matched to the response shape. create expects a JSON object whose list array
 * holds entries for CompareMount.create. createSearch expects the response itself to be a JSON
 * array of entries for CompareMount.createSearch. Both keep the code, and on a non-200 code both
 * set an empty list instead of reading error details.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompareMountList extends BaseData {

    private ArrayList<CompareMount> list;

    public ArrayList<CompareMount> getList() {
        return list;
    }

    public void setList(ArrayList<CompareMount> list) {
        this.list = list;
    }

    public static final String KEY_LIST = "list";

    /**
     * Returns null when the response isn't a JSON object. A missing list array gives an empty
     * list. Array elements that aren't objects are dropped, because optJSONObject yields null for
     * them, CompareMount.create returns null for null, and null results are skipped.
     */
    public static CompareMountList create(Bundle bundle) {

        CompareMountList compareMountList = new CompareMountList();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }
        if (jsonObject == null) {
            return null;
        }
        int code = bundle.getInt("code");
        compareMountList.setCode(code);
        if (code == 200) {
            JSONArray jsonArray = jsonObject.optJSONArray(KEY_LIST);
            ArrayList<CompareMount> mounts = new ArrayList<CompareMount>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    CompareMount compareMount = CompareMount.create(json);
                    if (compareMount != null) {
                        mounts.add(compareMount);
                    }
                }
            }
            compareMountList.setList(mounts);
        } else {
            compareMountList.setList(new ArrayList<CompareMount>());
        }
        return compareMountList;
    }

    /**
     * Never returns null, but bundle must be non-null, since getInt is called outside the try. A
     * response that fails to parse as a JSON array leaves jsonArray null, so with code 200 the
     * result is an empty list, just as for an empty array.
     */
    public static CompareMountList createSearch(Bundle bundle) {

        CompareMountList compareMountList = new CompareMountList();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(bundle.getString("response"));
        } catch (Exception e) {

        }
        int code = bundle.getInt("code");
        compareMountList.setCode(code);
        if (code == 200) {
            ArrayList<CompareMount> mounts = new ArrayList<CompareMount>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    CompareMount compareMount = CompareMount.createSearch(json);
                    if (compareMount != null) {
                        mounts.add(compareMount);
                    }
                }
            }
            compareMountList.setList(mounts);
        } else {
            compareMountList.setList(new ArrayList<CompareMount>());
        }
        return compareMountList;
    }
}
