/*
 * Turns a result Bundle into a FileOperationData: the status comes from the "code" int, and error
 * code and message are read from the "response" JSON only when the status is not 200.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * 文件增删等操作的返回结果
 */
public class FileOperationData extends BaseData {

    public static FileOperationData create(Bundle bundle) {
        // A missing or unparsable response leaves json null, so a non-200 result then carries only
        // its code.
        JSONObject json = null;
        try {
            json = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }

        FileOperationData data = new FileOperationData();
        int code = bundle.getInt("code");
        data.setCode(code);
        if (code != 200 && json != null) {
            data.setErrorCode(json.optInt("error_code"));
            data.setErrorMsg(json.optString("error_msg"));
        }
        return data;
    }
}
