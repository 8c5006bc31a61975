/*
 * Builds the comment list for one album item from a Bundle reply holding a JSON "response" and an
 * int "code". create returns null on unparsable JSON. With code 200 it stores "count" through
 * setKey and turns each "topic" element into an AlbumCommentData. Any other code stores the error
 * code and message instead.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumCommentListData extends BaseData {

    public static final String KEY_LIST = "topic";
    private ArrayList<AlbumCommentData> list;

    public static AlbumCommentListData create(Bundle bundle) {
        AlbumCommentListData data = new AlbumCommentListData();

        JSONObject jRequest = null;
        try {
            // Failure to parse leaves jRequest null and makes create return null, even though data
            // was already allocated.
            jRequest = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }

        if (jRequest == null) {
            return null;
        }

        int code = bundle.getInt("code");
        data.setCode(code);

        if (code == 200) {// 成功
            data.setKey(jRequest.optString("count"));
            ArrayList<AlbumCommentData> commentList = new ArrayList<AlbumCommentData>();

            // A missing "topic" array gives an empty list, not null.
            JSONArray jaList = jRequest.optJSONArray(KEY_LIST);
            for (int i = 0; jaList != null && i < jaList.length(); i++) {
                JSONObject jMount = jaList.optJSONObject(i);
                AlbumCommentData mountData = new AlbumCommentData();
                mountData.setId(jMount.optString("timeline"));
                mountData.setSender(jMount.optString("sender"));
                mountData.setMessage(jMount.optString("message"));
                // The dateline arrives as a string and is parsed with Long.valueOf, so an empty or
                // non-numeric value throws NumberFormatException out of create.
                mountData.setDateline(Long.valueOf(jMount.optString("dateline")));
                commentList.add(mountData);
            }
            data.setList(commentList);
        } else {// 失败
            data.setErrorCode(jRequest.optInt("error_code"));
            data.setErrorMsg(jRequest.optString("error_msg"));
        }
        return data;
    }


    /**
     * Private, so only create fills the list; after a non-200 reply getList returns null.
     */
    private void setList(ArrayList<AlbumCommentData> list) {
        this.list = list;
    }

    public ArrayList<AlbumCommentData> getList(){
        return this.list;
    }
}
