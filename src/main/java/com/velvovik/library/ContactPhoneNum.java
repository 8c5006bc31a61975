/*
 * Holds one contact's name and phone numbers. The list starts empty, not null, and the getter
 * returns the stored list itself, so callers can add to it directly.
 */
package com.velvovik.library;

import java.util.ArrayList;

/**
 * 联系人及其电话号码
 */
public class ContactPhoneNum {

    private String contactName;
    private ArrayList<String> phoneNumList = new ArrayList<String>();

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public ArrayList<String> getPhoneNumList() {
        return phoneNumList;
    }

    public void setPhoneNumList(ArrayList<String> phoneNumList) {
        this.phoneNumList = phoneNumList;
    }
}
