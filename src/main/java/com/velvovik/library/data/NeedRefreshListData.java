/*
 * Turns a response bundle into a list of system messages and the top-level dateline, and keeps the
 * bundle's code. Unlike MessageListData, it parses the same fields whatever the code is and never
 * leaves the list null.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeedRefreshListData extends BaseData {
    private static final String KEY_SYSMSG = "sysmsg";
    private static final String KEY_DATELINE = "dateline";
    private ArrayList<NeedRefreshData> list;
    private long dateline;

    /**
     * Returns null when the bundle is null or its response cannot be parsed as a JSON object; a
     * missing dateline gives 0.
     */
    public static NeedRefreshListData create(Bundle bundle) {
        JSONObject object = null;
        try {
            object = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
        }

        if (object == null) {
            return null;
        }

        NeedRefreshListData data = new NeedRefreshListData();
        data.setCode(bundle.getInt("code"));

        data.setDateline(object.optLong(KEY_DATELINE));

        JSONArray array = object.optJSONArray(KEY_SYSMSG);

        if (array != null) {
            ArrayList<NeedRefreshData> list = new ArrayList<>();
            JSONObject object1;
            NeedRefreshData refreshData;
            for (int i = 0; i < array.length(); i++) {

                object1 = array.optJSONObject(i);

                refreshData = NeedRefreshData.create(object1);

                // Elements for which NeedRefreshData.create returns null, such as non-object
                // entries, are dropped, so list positions can differ from the array's.
                if (refreshData != null) {
                    list.add(refreshData);
                }
            }
            data.setList(list);
        } else {
            // A missing sysmsg array still yields an empty list, so getList is non-null for every
            // returned instance.
            data.setList(new ArrayList<NeedRefreshData>());
        }
        return data;
    }

    public ArrayList<NeedRefreshData> getList() {
        return list;
    }

    public void setList(ArrayList<NeedRefreshData> list) {
        this.list = list;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }
}
