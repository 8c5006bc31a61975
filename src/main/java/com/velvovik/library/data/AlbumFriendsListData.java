/*
 * Parses a reply listing an album's friends into AlbumMemberInfoData entries. It returns null when
 * "response" is not a JSON object. With code 200 it appends one entry per element of the "friends"
 * array. Other codes keep only the code, and no error fields are read.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumFriendsListData extends BaseData {

    /**
     * Starts as an empty list, so getAlbumMemberInfoDatas returns a non-null list for any reply
     * create accepts.
     */
    private ArrayList<AlbumMemberInfoData> albumMemberInfoDatas = new ArrayList<>();

    public static AlbumFriendsListData create(Bundle b) {
        JSONObject jData = null;
        try {
            jData = new JSONObject(b.getString("response"));
        } catch (Exception e) {
        }

        if (jData == null) {
            return null;
        }

        AlbumFriendsListData data = new AlbumFriendsListData();

        int code = b.getInt("code");
        data.setCode(code);

        if (code == 200) {// 成功

            JSONArray jaFriends = jData.optJSONArray("friends");

            // Without a "friends" array the list simply stays empty.
            if (jaFriends != null) {

                int friendCount = jaFriends.length();

                for (int i = 0; i < friendCount; i++) {

                    JSONObject jObject = jaFriends.optJSONObject(i);
                    // Only phone, gender and avatar are copied; mountId, phoneName, sortLetters
                    // and invited keep their defaults.
                    AlbumMemberInfoData albumMemberInfoData = new AlbumMemberInfoData();
                    albumMemberInfoData.setPhoneNum(jObject.optString("phone"));
                    albumMemberInfoData.setGender(jObject.optString("gender"));
                    albumMemberInfoData.setHeadImage(jObject.optString("avatar"));

                    data.albumMemberInfoDatas.add(albumMemberInfoData);

                }
            }
        }
        return data;
    }

    public ArrayList<AlbumMemberInfoData> getAlbumMemberInfoDatas() {
        return albumMemberInfoDatas;
    }

    public void setAlbumMemberInfoDatas(ArrayList<AlbumMemberInfoData> albumMemberInfoDatas) {
        this.albumMemberInfoDatas = albumMemberInfoDatas;
    }
}
