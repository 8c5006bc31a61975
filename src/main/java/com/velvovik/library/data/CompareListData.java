/*
 * Parses a Bundle-wrapped listing response into a list of FileData entries, plus the listing's
 * version and dateline, tagged with the path that was requested. create is the single entry point.
 * It parses the response string and copies the metadata and code. On code 200 it then builds the
 * list item by item through FileData.create; on any other code it keeps the server's error code
 * and message instead.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import com.velvovik.library.util.DebugFlag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompareListData extends BaseData {

    /**
     * Stays null for non-200 responses, because create sets it only on code 200; on code 200 it is
     * never null.
     */
    private ArrayList<FileData> list;
    private int version;
    private long dateline;
    /**
     * Starts as an empty string and is overwritten by create with its fullpath argument, which may
     * be null.
     */
    private String requestPath = "";

    public ArrayList<FileData> getList() {
        return list;
    }

    public void setList(ArrayList<FileData> list) {
        this.list = list;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    private static final String KEY_LIST = "list";
    private static final String KEY_VERSION = "version";
    private static final String KEY_DATELINE = "dateline";

    /**
     * Returns null only when the response string can't be parsed as a JSON object. version and
     * dateline are read before the code is checked, so they are set even for error responses and
     * fall back to 0 when absent.
     */
    public static CompareListData create(Bundle bundle, String fullpath) {
        DebugFlag.logInfo("sql", "CompareListData create");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }
        if (jsonObject == null) {
            return null;
        }

        CompareListData compareListData = new CompareListData();
        int code = bundle.getInt("code");
        compareListData.setRequestPath(fullpath);
        compareListData.setDateline(jsonObject.optLong(KEY_DATELINE));
        compareListData.setVersion(jsonObject.optInt(KEY_VERSION));
        compareListData.setCode(code);

        if (code == 200) {
            JSONArray jsonArrayMyList = jsonObject.optJSONArray(KEY_LIST);
            if (jsonArrayMyList != null) {
                ArrayList<FileData> traversalList = new ArrayList<FileData>();
                // Entries that FileData.create turns into null are skipped, so the list can be
                // shorter than the array and indices need not match. For example, five items with
                // one rejected give a list of four.
                for (int i = 0; i < jsonArrayMyList.length(); i++) {
                    JSONObject jsonItem = jsonArrayMyList.optJSONObject(i);
                    FileData dirData = FileData.create(jsonItem);
                    if (dirData != null) {
                        traversalList.add(dirData);
                    }
                }
                compareListData.setList(traversalList);
            } else {
                compareListData.setList(new ArrayList<FileData>());
            }
        } else {
            compareListData.setErrorCode(jsonObject.optInt("error_code"));
            compareListData.setErrorMsg(jsonObject.optString("error_msg"));
        }
        return compareListData;
    }

    //get dateline
    public long getDateline() {
        return dateline;
    }

    //set dateline
    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

}
