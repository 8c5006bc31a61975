/*
 * Wraps a list of album member records so it can be cached as one object.
 */
package com.velvovik.library.data;

import java.util.ArrayList;

/**
 * 相册好友信息缓存（以Gson存取）
 */
public class PhotoFriendInfoListData {

    /**
     * Starts empty rather than null, so a fresh instance can be iterated at once.
     */
    private ArrayList<AlbumMemberInfoData> list = new ArrayList<AlbumMemberInfoData>();

    public ArrayList<AlbumMemberInfoData> getList() {
        return list;
    }

    public void setList(ArrayList<AlbumMemberInfoData> list) {
        this.list = list;
    }
}
