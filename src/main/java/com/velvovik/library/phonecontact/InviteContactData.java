/*
 * Holds a phone contact who can be invited, with a display name, emails and phones.
 */
package com.velvovik.library.phonecontact;

import java.util.ArrayList;

/**
 * 通讯录中可邀请的联系人
 */
public class InviteContactData {

    private String displayName;
    private ArrayList<String> emails;
    private ArrayList<String> phones;

    public InviteContactData(String displayName, ArrayList<String> emails, ArrayList<String> phones) {
        this.displayName = displayName;
        this.emails = emails;
        // A null phone list becomes empty so it can always be iterated; emails are kept as given,
        // possibly null.
        this.phones = phones != null ? phones : new ArrayList<String>();
    }
}
