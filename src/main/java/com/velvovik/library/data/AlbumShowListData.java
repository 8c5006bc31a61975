/*
 * Parses an album's file listing into AlbumShowData items. With code 200, each "files" element
 * supplies its sender, receiver, hashes, ids and dateline. Its nested "property" object gives
 * cipher type and comment count. The avatar comes from the top-level "members" object keyed by
 * sender. Unparsable JSON returns null, and other codes set only the error fields.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumShowListData extends BaseData {

    public static final String KEY_LIST = "files";
    private ArrayList<AlbumShowData> list;

    public static AlbumShowListData create(Bundle bundle) {
        AlbumShowListData data = new AlbumShowListData();

        JSONObject jRequest = null;
        try {
            jRequest = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }

        if (jRequest == null) {
            return null;
        }

        int code = bundle.getInt("code");
        data.setCode(code);

        if (code == 200) {// 成功
            ArrayList<AlbumShowData> list = new ArrayList<AlbumShowData>();
            JSONArray jaList = jRequest.optJSONArray(KEY_LIST);

            // Object mapping each sender to a member object whose "avatar" field getAvatar reads.
            JSONObject jSenderList=jRequest.optJSONObject("members");

            int len = jaList.length();
            for (int i = 0; i < len; i++) {
                AlbumShowData showData = new AlbumShowData();
                JSONObject jdata = jaList.optJSONObject(i);
                showData.setSender(jdata.optString("sender"));
                // The receiver is read from the key spelled "recevier".
                showData.setReceiver( jdata.optString("recevier"));
                showData.setDateline(jdata.optLong("dateline"));
                showData.setFilehash(jdata.optString("filehash"));
                showData.setUuidHash(jdata.optString("hash"));
                showData.setRefer(jdata.optString("refer"));
                showData.setSearchId(jdata.optString("id"));
                JSONObject jProperty=jdata.optJSONObject("property");
                String secret=jProperty.optString("secret");
                // An empty secret counts as 0; otherwise the string is parsed, so "2" gives cipher
                // type 2, and a non-numeric value throws NumberFormatException.
                showData.setCipherType(Integer.valueOf(secret.equals("")?"0":jProperty.optString("secret")));
                showData.setCommentCount(jProperty.optInt("topic_number"));

                showData.setAvatar(getAvatar(jSenderList,showData.getSender()));

                list.add(showData);
            }
            data.setList(list);
        } else {// 失败
            data.setErrorCode(jRequest.optInt("error_code"));
            data.setErrorMsg(jRequest.optString("error_msg"));
        }
        return data;
    }

    public void setList(ArrayList<AlbumShowData> list) {
        this.list = list;
    }

    public ArrayList<AlbumShowData> getList(){
        return this.list;
    }

    /**
     * Orders items newest first: for datelines 100 and 200, compare returns 1, so the 200 item
     * sorts ahead.
     */
    private static class MyComparator implements Comparator<AlbumShowData> {

        @Override
        public int compare(AlbumShowData bean, AlbumShowData bean2) {
            return bean.getDateline() > bean2.getDateline() ? -1 : bean.getDateline() < bean2.getDateline() ? 1 : 0;
        }
    }

    /**
     * Yields "" when the members object or the sender's entry is missing: the resulting
     * NullPointerException is caught, its stack trace printed, and url keeps its initial value.
     */
    public static String getAvatar(JSONObject jSenderList,String sender){
        String url="";
        try {
            JSONObject jSender=jSenderList.optJSONObject(sender);
            url=jSender.optString("avatar");
        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }
}
