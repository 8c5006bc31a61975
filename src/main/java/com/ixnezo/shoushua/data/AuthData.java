/*
 * Reply to a verification submission; code is a String, so its check is a text comparison.
 */
package com.ixnezo.shoushua.data;

/**
 * 认证信息提交结果，code : 0 成功，error : 失败原因
 */
public class AuthData {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
