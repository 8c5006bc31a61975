/*
 * updataInfo reply whose result code is a String, so success is tested as text rather than as
 * integer 0.
 */
package com.ixnezo.shoushua.data;

/**
 * 修改结算信息结果，resultCode : 0000 成功
 */
public class UpdataInfoData {

    private String resultCode;
    private String errorMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
