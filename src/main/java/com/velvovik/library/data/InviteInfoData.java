/*
 * Wraps the server reply to an invitation send. On success it keeps the reply's info and url
 * together with the caller-given send type and recipient; otherwise it keeps the error code and
 * message.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import org.json.JSONObject;

public class InviteInfoData extends BaseData {

    private static final String KEY_URL = "url";
    private static final String KEY_INFO = "info";
    /**
     * Values callers pass as sendType; this class only stores them.
     */
    public static final int SEND_TYPE_EMAIL = 1;
    public static final int SEND_TYPE_PHONE = 2;

    private int sendType;
    private String sendTo;
    private String url;
    private String info;

    /**
     * Returns null when the Bundle's response string is missing or not a JSON object. sendType and
     * sendTo are not read from the reply and are stored only when code is 200, so an error result
     * leaves them 0 and null.
     */
    public static InviteInfoData create(Bundle bundle, int sendType, String sendTo) {
        InviteInfoData data = null;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
        }

        if (null == jsonObject) {
            return data;
        }

        data = new InviteInfoData();
        int code = bundle.getInt("code");
        data.setCode(code);

        if (code == 200) {  //正确返回
            data.setInfo(jsonObject.optString(KEY_INFO));
            data.setUrl(jsonObject.optString(KEY_URL));
            data.setSendType(sendType);
            data.setSendTo(sendTo);
        } else {//错误返回
            data.setErrorCode(jsonObject.optInt("error_code"));
            data.setErrorMsg(jsonObject.optString("error_msg"));
        }

        return data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }
}
