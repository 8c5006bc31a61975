/*
 * Card-recognition reply extending ResponseResult; it exposes the recognized name, ID number and
 * bank card number through getters only.
 */
package com.ixnezo.shoushua.data;

/**
 * 身份证、银行卡识别结果
 * name : 姓名，cerNo : 身份证号，accNo : 银行卡号
 */
public class CameraCard extends ResponseResult {

    private String name;
    private String cerNo;
    private String accNo;

    public String getName() {
        return name;
    }

    public String getCerNo() {
        return cerNo;
    }

    public String getAccNo() {
        return accNo;
    }
}
