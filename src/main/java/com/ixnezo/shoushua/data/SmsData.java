/*
 * Immutable name and phone pair: both are fixed in the constructor and only read afterwards.
 */
package com.ixnezo.shoushua.data;

/**
 * 通讯录联系人
 */
public class SmsData {

    private String name;
    private String phone;

    public SmsData(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
