/*
 * Parses a response bundle into a message code and a uniqid, and keeps the bundle's integer code
 * as well.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import org.json.JSONObject;

public class PhoneUniqidData extends BaseData{
    private String messageCode;
    private String uniqid;

    /**
     * Returns null when the bundle is null or its response is not a JSON object. Both strings are
     * read only when code is 200 and otherwise stay null. The JSON "code" string is kept separate
     * from the bundle's integer code.
     */
    public static PhoneUniqidData create(Bundle b){
        JSONObject object = null;
        try {
            object = new JSONObject(b.getString("response"));
        }catch (Exception e){}

        if(object == null){
            return null;
        }

        PhoneUniqidData data = new PhoneUniqidData();
        int code = b.getInt("code");
        data.setCode(code);
        if(code == 200){
            data.setMessageCode(object.optString("code"));
            data.setUniqid(object.optString("uniqid"));
        }

        return data;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }
}
