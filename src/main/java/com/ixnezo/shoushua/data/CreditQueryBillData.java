/*
 * Bill-query reply giving the bank's SMS number and the message text; resultCode is a String, so
 * it is compared as text.
 */
package com.ixnezo.shoushua.data;

/**
 * 信用卡账单查询：把短信内容 content 发到银行号码 phone，resultCode : 0 支持
 */
public class CreditQueryBillData {

    private String resultCode;
    private String phone;
    private String content;

    public String getResultCode() {
        return resultCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }
}
