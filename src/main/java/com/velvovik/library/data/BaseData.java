/*
 * Base for response objects, holding a status code, an error code, an error message and a key with
 * plain getters and setters; the protected fields let subclasses fill them directly.
 */
package com.velvovik.library.data;

/**
 * 接口返回数据的基类：状态码、错误码、错误信息
 */
public class BaseData {

    protected int code;
    protected int error_code;
    protected String error_msg;
    protected String key;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return error_code;
    }

    public void setErrorCode(int error_code) {
        this.error_code = error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public void setErrorMsg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
