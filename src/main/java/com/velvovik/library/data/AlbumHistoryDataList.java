/*
 * Parses a transfer-history reply into AlbumHistoryData records, each with sender and receiver ids
 * and names, a file count and a dateline. create returns null on unparsable JSON. With code 200 it
 * walks the "list" array. Other codes set the error code and message.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumHistoryDataList extends BaseData {

    public static final String KEY_LIST = "list";
    private ArrayList<AlbumHistoryData> list;

    public static AlbumHistoryDataList create(Bundle bundle) {
        AlbumHistoryDataList data = new AlbumHistoryDataList();
        JSONObject jRequest = null;
        try {
            jRequest = new JSONObject(bundle.getString("response"));
        } catch (JSONException e) {

        }

        if (jRequest == null) {
            return null;
        }

        int code = bundle.getInt("code");
        data.setCode(code);

        if (code == 200) {// 成功

            ArrayList<AlbumHistoryData> dataList = new ArrayList<AlbumHistoryData>();

            JSONArray jaList = jRequest.optJSONArray(KEY_LIST);

            // A missing "list" array means zero iterations and an empty result list.
            int count = jaList == null ? 0 : jaList.length();

            for (int i = 0; i < count; i++) {

                AlbumHistoryData item = new AlbumHistoryData();

                JSONObject jMount = jaList.optJSONObject(i);

                item.setRecordId(jMount.optInt("id"));

                item.setFromId(jMount.optInt("from_id"));
                item.setFromName(jMount.optString("from_name"));

                item.setToId(jMount.optInt("to_id"));
                item.setToName(jMount.optString("to_name"));

                // The JSON field "fcount" is stored through setFount.
                item.setFount(jMount.optInt("fcount"));
                // The dateline is read as an int here, whereas AlbumShowListData reads its
                // datelines as long.
                item.setDateline(jMount.optInt("dateline"));


                JSONArray files = jMount.optJSONArray("files");

                // Each entry of the record's "files" array becomes a map of fname, fhash and
                // fsize; opt keeps each value in the type the JSON held, such as String or
                // Integer.
                ArrayList<HashMap> fileMaps=new ArrayList<>();

                int len = files.length();

                for (int j = 0; j < len; j++) {

                    JSONObject fileJSONObject = files.optJSONObject(j);
                    HashMap<String, Object> fileMap = new HashMap<>();
                    fileMap.put("fname", fileJSONObject.opt("fname"));
                    fileMap.put("fhash", fileJSONObject.opt("fhash"));
                    fileMap.put("fsize", fileJSONObject.opt("fsize"));
                    fileMaps.add(fileMap);

                }

                dataList.add(item);

            }
            data.setList(dataList);

        } else {// 失败
            // The error branch parses the same response text again and reads the error code and
            // message from that second object.
            JSONObject jResponse = null;

            try {
                jResponse = new JSONObject(bundle.getString("response"));
            } catch (Exception e) {

            }

            if (jResponse == null) {
                return null;
            }

            data.setErrorCode(jResponse.optInt("error_code"));
            data.setErrorMsg(jResponse.optString("error_msg"));
        }
        return data;
    }

    public ArrayList<AlbumHistoryData> getList() {
        return list;
    }

    public void setList(ArrayList<AlbumHistoryData> list) {
        this.list = list;
    }
}
