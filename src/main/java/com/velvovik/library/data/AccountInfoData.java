/*
 * Turns a server reply, carried in an Android Bundle as a JSON string under "response" and an int
 * status under "code", into one account record. create returns null when the response cannot be
 * parsed as a JSON object. Otherwise it stores the code. A code of 200 copies the profile fields
 * and builds the favourites list, and any other code fills only the error code and message.
 * createEmpty gives a record with every field at its default. The getters and setters add no
 * logic.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

public class AccountInfoData {
    
    /**
     * JSON keys that create reads; the favourites and error keys are each read in only one of the
     * two branches.
     */
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_EMAIL = "member_email";
    private static final String KEY_MEMBER_NAME = "member_name";
    private static final String KEY_PHOTOURL = "avatar";
    private static final String KEY_FAVOURITE_NAME="favorite_names";
    private static final String KEY_MEMBER_PHONE="member_phone";
    private static final String KEY_YUNKU_COUNT="yunku_count";
    private static final String KEY_ERRORCODE="error_code";
    private static final String KEY_ERRORMSG="error_msg";
    
    private int code;
    private int error_code;
    private String error_msg;
    /**
     * Starts at -1, and only the 200 branch of create overwrites it, so records from createEmpty
     * or from a failed reply report -1.
     */
    private int memberId = -1;
    private String email;
    private String memberName;
    private String photourl;
    private String memberPhone;
    private int yunkuCount;
    /**
     * Null until create sees code 200; in that case the first element is always "recent".
     */
    private ArrayList<String> favourList;
    
    public static AccountInfoData create(Bundle bundle){
        JSONObject jData = null;

        try {
            // Any parse failure is swallowed and leaves jData null, so the caller gets null
            // instead of a record.
            jData = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
            
        }
        
        if(jData==null){
            return null;
        }
        
        AccountInfoData data = new AccountInfoData();
        // Bundle.getInt yields 0 when "code" is absent, so such a reply takes the error branch.
        int code = bundle.getInt("code");
        data.setCode(code);
        
        if (code == 200) {// 成功
            // optInt and optString give 0 and "" for missing keys, so on success no string field
            // is left null.
            data.setMemberId(jData.optInt(KEY_MEMBER_ID));      
            data.setEmail(jData.optString(KEY_EMAIL));
            data.setMemberName(jData.optString(KEY_MEMBER_NAME));   
            data.setMemberId(jData.optInt(KEY_MEMBER_ID));
            data.setPhotourl(jData.optString(KEY_PHOTOURL));
            data.setMemberPhone(jData.optString(KEY_MEMBER_PHONE));
            data.setYunkuCount(jData.optInt(KEY_YUNKU_COUNT));
            // favorite_names is read as an object keyed "1", "2", and so on, up to its length; for
            // example {"1":"Trips","2":"Family"} gives ["recent","Trips","Family"].
            JSONObject jsTemp=jData.optJSONObject(KEY_FAVOURITE_NAME);
            ArrayList<String> list=new ArrayList<String>();
            list.add("recent");
            for(int i=0;jsTemp!=null&&i<jsTemp.length();i++){
                String str=jsTemp.optString(""+(i+1));
                list.add(str);
            }
            data.setFavourList(list);
            
        }else{
            // On failure only the error fields are filled; memberId stays -1 and favourList stays
            // null.
            data.setErrnoCode(jData.optInt(KEY_ERRORCODE));
            data.setErrnoMsg(jData.optString(KEY_ERRORMSG));
        }
        return data;        
    }
    
    /**
     * Nothing is parsed, so code is 0 and memberId is -1.
     */
    public static AccountInfoData createEmpty(){
        return new AccountInfoData();
    }


    // Getset

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public int getErrnoCode() {
        return error_code;
    }
    
    public void setErrnoCode(int errno_code) {
        this.error_code = errno_code;
    }
    
    public String getErrorMsg() {
        return error_msg;
    }
    
    public void setErrnoMsg(String errno_msg) {
        this.error_msg = errno_msg;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public ArrayList<String> getFavourList() {
        return favourList;
    }

    public void setFavourList(ArrayList<String> favourList) {
        this.favourList = favourList;
    }

    public int getYunkuCount() {
        return yunkuCount;
    }

    public void setYunkuCount(int yunkuCount) {
        this.yunkuCount = yunkuCount;
    }


}
