/*
 * Reply carrying the scan-to-pay address, with getters only; resultCode is a String, so success is
 * tested as text against "0".
 */
package com.ixnezo.shoushua.data;

/**
 * 扫码收款地址，resultCode : 0 成功，code_url : 收款页面地址
 */
public class AppBean {

    private String resultCode;
    private String code_url;
    private String errorMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getCode_url() {
        return code_url;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
