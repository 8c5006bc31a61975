/*
 * Chat message built from a JSON object by create. create copies time, sender, receiver, content,
 * type and metadata with opt lookups, so a missing key gives 0 or empty text instead of throwing.
 * The metadata text can be parsed further into a ChatMetaData through getJsonMetaData. status is
 * never read from JSON and stays 0 until set.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 一条聊天消息，receiver为团队(org)id
 */
public class ChatMessageData {

    private static final String KEY_TIME = "time";
    private static final String KEY_SENDER = "sender";
    private static final String KEY_RECEIVER = "receiver";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TYPE = "type";
    private static final String KEY_METADATA = "metadata";

    private long time;
    private String sender = "";
    private String receiver = "";
    private String content = "";
    private String type = "";
    private String meteData = "";
    private int status;//0正常（已收到），1发送中

    public static ChatMessageData create(JSONObject json) {
        // A null object yields null rather than an empty message, so callers must check the
        // result.
        if (json == null) {
            return null;
        }
        ChatMessageData data = new ChatMessageData();
        data.setTime(json.optLong(KEY_TIME));
        data.setSender(json.optString(KEY_SENDER));
        data.setReceiver(json.optString(KEY_RECEIVER));
        data.setContent(json.optString(KEY_CONTENT));
        data.setType(json.optString(KEY_TYPE));
        data.setMeteData(json.optString(KEY_METADATA));
        return data;
    }

    /**
     * 解析metadata中的文件信息
     */
    public ChatMetaData getJsonMetaData() {
        try {
            // Any failure, including empty or malformed metadata, returns null instead of
            // throwing.
            return ChatMetaData.create(new JSONObject(meteData));
        } catch (Exception e) {
            return null;
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeteData() {
        return meteData;
    }

    public void setMeteData(String meteData) {
        this.meteData = meteData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
