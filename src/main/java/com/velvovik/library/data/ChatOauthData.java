/*
 * Turns a token request result held in a Bundle, made of a numeric code and a JSON response
 * string, into a token and its time on code 200, or into an error code and message for any other
 * code.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import org.json.JSONObject;

public class ChatOauthData extends BaseData {
    private String token;
    private long time;


    /**
     * Returns null when the response string is missing or is not a JSON object, because the parse
     * exception is swallowed and jsonObject stays null. The code is stored in both branches.
     */
    public static ChatOauthData create(Bundle bundle) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }

        if (jsonObject == null) {
            return null;
        }

        ChatOauthData chatOauthData = null;
        int code = bundle.getInt("code");
        chatOauthData = new ChatOauthData();
        chatOauthData.setCode(code);

        if (code == 200) {
            chatOauthData.setTime(jsonObject.optLong("time"));
            chatOauthData.setToken(jsonObject.optString("token"));
        } else {
            chatOauthData.setErrorCode(jsonObject.optInt("error_code"));
            chatOauthData.setErrorMsg(jsonObject.optString("error_msg"));
        }

        return chatOauthData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
