/*
 * Plain holder for one shared album file entry: sender, receiver, time, hashes, reference, search
 * id, cipher type, comment count and sender avatar. AlbumShowListData.create fills every field
 * from a JSON element. The class has no logic beyond its accessors.
 */
package com.velvovik.library.data;

public class AlbumShowData extends BaseData {

    private String receiver;
    /**
     * Filled from "dateline" via optLong and used by the newest-first comparator in
     * AlbumShowListData.
     */
    private long dateline;
    private String sender;
    /**
     * Comes from the JSON key "hash", while filehash comes from "filehash" and searchId from "id".
     */
    private String uuidHash;
    private String refer;
    private String searchId;
    private String filehash;
    /**
     * 0 when the item's property.secret is empty; otherwise that string read as an integer.
     */
    private int cipherType;
    private int commentCount;
    /**
     * Looked up from the reply's "members" map by sender; "" when no entry exists.
     */
    private String avatar;

    public AlbumShowData() {

    }

    public void setReceiver(String receiver){
        this.receiver = receiver;
    }
    public String getReceiver(){
        return receiver;
    }

    public void setSender(String sender){
        this.sender = sender;
    }
    public String getSender(){
        return sender;
    }


    public void setDateline(long dateline){
        this.dateline = dateline;
    }
    public long getDateline(){
        return dateline;
    }

    public void setUuidHash(String hash){
        this.uuidHash = hash;
    }
    public String getUuidHash(){
        return uuidHash;
    }

    public void setFilehash(String hash){
        this.filehash = hash;
    }
    public String getFilehash(){
        return filehash;
    }

    public void setRefer(String refer){
        this.refer = refer;
    }
    public String getRefer(){
        return refer;
    }

    public void setSearchId(String id){
        this.searchId = id;
    }
    public String getSearchId(){
        return searchId;
    }

    public void setCipherType(int type){
        this.cipherType = type;
    }

    public int getCipherType(){
        return cipherType;
    }

    public void setCommentCount(int count){
        this.commentCount = count;
    }

    public int getCommentCount(){
        return commentCount;
    }


    public void setAvatar(String url){
        this.avatar = url;
    }

    public String getAvatar(){
        return avatar;
    }

}
