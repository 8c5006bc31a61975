/*
 * Turns a response bundle into a list of messages. The bundle's "response" string is parsed as
 * JSON, and its "code" int decides whether the update list or the error fields are read. Each
 * element of updates becomes a MessageData through MessageData.create.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListData extends BaseData {
    private static final String KEY_NEW_DATELINE = "dateline";
    private static final String KEY_UPDATES = "updates";
    private static final String KEY_UPDATE_COUNTS = "update_count";
    private int new_dateline = 0;
    private int new_count = 0;
    private ArrayList<MessageData> list;

    public int getNewCount() {
        return new_count;
    }

    public void setNewCount(int new_count) {
        this.new_count = new_count;
    }

    public int getNewDateline() {
        return new_dateline;
    }

    public void setNewDateline(int new_dateline) {
        this.new_dateline = new_dateline;
    }

    /**
     * Returns null when the bundle is null or its response cannot be parsed as a JSON object,
     * because the exception is swallowed and object stays null.
     */
    public static MessageListData create(Bundle bundle) {
        JSONObject object = null;
        try {
            object = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {
        }
        if (object == null) {
            return null;
        }

        MessageListData data = new MessageListData();
        int code = bundle.getInt("code");

        // With code 200 but no updates array, list stays null rather than empty.
        if (code == 200) {
            JSONObject object2;

            data.setNewDateline(object.optInt(KEY_NEW_DATELINE));
            data.setNewCount(object.optInt(KEY_UPDATE_COUNTS));

            JSONArray array = object.optJSONArray(KEY_UPDATES);
            if (array != null) {
                ArrayList<MessageData> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    object2 = array.optJSONObject(i);
                    MessageData message = MessageData.create(object2);
                    if (message != null) {
                        list.add(message);
                    }
                }

                data.setList(list);
            }
        } else {
            // On any other code, the body is read as error_code and error_msg, and list stays
            // null.
            data.setErrorCode(object.optInt("error_code"));
            data.setErrorMsg(object.optString("error_msg"));
        }

        data.setCode(code);
        return data;
    }

    public ArrayList<MessageData> getList() {
        return list;
    }

    public void setList(ArrayList<MessageData> list) {
        this.list = list;
    }

}
