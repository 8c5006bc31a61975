/*
 * Reads the device contacts through the Android contacts provider and turns them into lists of
 * names with phone numbers and emails. The two public invite methods first count all contacts.
 * They then fetch them in pages of 50, sorted by localized display name, and for each contact run
 * extra queries for phone numbers and email addresses, keeping only contacts with something
 * usable. getContactPhoneNum instead reads every contact in one pass and keeps only numbers that
 * match a mobile-number pattern. It then appends entries read from SIM contact URIs. A
 * ContactCountListener, when given, is told once per kept contact so a caller can show progress.
 */
package com.velvovik.library.phonecontact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.velvovik.library.ContactPhoneNum;
import com.velvovik.library.util.DebugFlag;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactManager {

    /**
     * Progress callback used by the paged methods: onCountPlusOne fires once for each contact
     * added to a result list, never for contacts that are skipped.
     */
    public interface ContactCountListener {
        void onCountPlusOne();
    }


    /**
     * Returns contacts that have at least one kept phone number or email, sorted by display name
     * within each page of 50. Pages are requested at offsets 0, 50, 100, and so on until the
     * offset reaches the total count; with 120 contacts that makes three page queries, at offsets
     * 0, 50 and 100.
     */
    public static ArrayList<InviteContactData> getPhoneContactList(
            Context context, ContactCountListener listener) {
        // Must equal the 50 written into the LIMIT clause of the page query; if the two differ,
        // contacts are skipped or read twice.
        int splitCount = 50;
        int index = 0;
        // The count is taken once, up front; contacts added or removed while paging are not
        // counted again.
        int total = getContactCount(context);

        ArrayList<InviteContactData> retList = new ArrayList<InviteContactData>();

        while (index < total) {
            ArrayList<InviteContactData> insertList = getPhoneContactList(
                    context, index, listener);
            retList.addAll(insertList);
            index += splitCount;
        }

        return retList;
    }

    /**
     * Counts every row in the contacts table, querying only the _ID column to keep the cursor
     * small. A null cursor is reported as 0, which makes the paging loops run no pages at all.
     */
    private static int getContactCount(Context context) {
        Cursor cur = context.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cur == null) {
            return 0;
        }
        int count = cur.getCount();
        cur.close();
        return count;
    }

    /**
     * Reads one page of up to 50 contacts, starting at index, and builds an InviteContactData for
     * each contact that has a kept phone number or an email.
     */
    private static ArrayList<InviteContactData> getPhoneContactList(
            Context context, int index, ContactCountListener listener) {
        ArrayList<InviteContactData> contactList = new ArrayList<InviteContactData>();
        ContentResolver cr = context.getContentResolver();
        // LIMIT and OFFSET are appended to the sort-order string, so paging relies on the provider
        // placing that string at the end of its SQL ORDER BY clause.
        Cursor cur = cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER}, null, null,
                ContactsContract.Contacts.DISPLAY_NAME
                        + " COLLATE LOCALIZED ASC" + " LIMIT 50 OFFSET "
                        + index);
        if (cur != null) {
            if (cur.moveToFirst()) {
                int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
                int displayNameColumn = cur
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                do {
                    String contactId = cur.getString(idColumn);
                    String disPlayName = cur.getString(displayNameColumn);
                    // HAS_PHONE_NUMBER is read as an int, and only a value above 0 triggers the
                    // phone query. A contact without numbers therefore costs one extra query
                    // (email) instead of two.
                    int phoneCount = cur
                            .getInt(cur
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    ArrayList<String> phoneNumList = new ArrayList<String>();
                    if (phoneCount > 0) {
                        // The contact id is concatenated into the selection rather than bound as
                        // an argument; its value comes from the provider's own _ID column.
                        Cursor pCur = cr
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId, null, null);

                        if (pCur != null) {
                            if (pCur.moveToFirst()) {
                                do {
                                    String phoneNo = pCur
                                            .getString(pCur
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    // Keeps only numbers that start with "1" or "+86"; numbers
                                    // starting with anything else, such as "0", are dropped. Kept
                                    // numbers lose every "+86" and tab character and are then
                                    // trimmed, so "+86 13800000000" becomes "13800000000".
                                    if (phoneNo == null
                                            || phoneNo.startsWith("1")
                                            || phoneNo.startsWith("+86")) {
                                        if (phoneNo != null) {
                                            phoneNo = phoneNo.replace("+86", "")
                                                    .replace("\t", "").trim();
                                            phoneNumList.add(phoneNo);
                                        }
                                    }
                                } while (pCur.moveToNext());
                            }
                            pCur.close();
                        }
                    }

                    // Emails are queried for every contact, including those without phone numbers,
                    // so a contact with only an email still qualifies.
                    Cursor emailCur = cr.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID
                                    + " = " + contactId, null, null);
                    ArrayList<String> phoneEmailList = new ArrayList<String>();
                    if (emailCur != null) {
                        if (emailCur.moveToFirst()) {
                            do {
                                String email = emailCur
                                        .getString(emailCur
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                // Null email values are skipped; all others are trimmed before
                                // being stored.
                                if (email != null) {
                                    phoneEmailList.add(email.trim());
                                }
                            } while (emailCur.moveToNext());
                        }
                        emailCur.close();
                    }

                    // A contact with neither a kept number nor an email is dropped, and the
                    // listener is not notified for it.
                    if (phoneEmailList.size() != 0 || phoneNumList.size() != 0) {
                        InviteContactData contactData = new InviteContactData(
                                disPlayName, phoneEmailList, phoneNumList);
                        contactList.add(contactData);

                        if (listener != null) {
                            listener.onCountPlusOne();
                        }
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        }
        return contactList;
    }


    /**
     * Uses the same paging as getPhoneContactList, but keeps only contacts with at least one email
     * address; phone numbers are never read on this path.
     */
    public static ArrayList<InviteContactData> getContactHasEmail(
            Context context, ContactCountListener listener) {
        int splitCount = 50;
        int index = 0;
        int total = getContactCount(context);

        ArrayList<InviteContactData> retList = new ArrayList<InviteContactData>();

        while (index < total) {
            ArrayList<InviteContactData> insertList = getContactHasEmail(context, index, listener);
            retList.addAll(insertList);
            index += splitCount;
        }
        return retList;

    }

    private static ArrayList<InviteContactData> getContactHasEmail(
            Context context, int index, ContactCountListener listener) {
        ArrayList<InviteContactData> contactList = new ArrayList<InviteContactData>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER}, null, null,
                ContactsContract.Contacts.DISPLAY_NAME
                        + " COLLATE LOCALIZED ASC" + " LIMIT 50 OFFSET "
                        + index);
        if (cur != null) {
            if (cur.moveToFirst()) {
                int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
                int displayNameColumn = cur
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                do {
                    String contactId = cur.getString(idColumn);
                    String disPlayName = cur.getString(displayNameColumn);

                    // Runs one email query for each contact on the page, so a full page costs up
                    // to 51 provider queries.
                    Cursor emailCur = cr
                            .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                    new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID
                                            + " = " + contactId, null, null);
                    ArrayList<String> phoneEmailList = new ArrayList<String>();
                    if (emailCur != null) {
                        if (emailCur.moveToFirst()) {
                            do {
                                String email = emailCur
                                        .getString(emailCur
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                email = email.trim();
                                phoneEmailList.add(email);
                            } while (emailCur.moveToNext());
                        }
                        emailCur.close();
                    }

                    if (phoneEmailList.size() != 0) {
                        // The phone list passed here is null, not empty, so users of
                        // InviteContactData from this path must cope with a null number list.
                        InviteContactData contactData = new InviteContactData(
                                disPlayName, phoneEmailList, null);
                        contactList.add(contactData);

                        if (listener != null) {
                            listener.onCountPlusOne();
                        }
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        }

        return contactList;

    }

    /**
     * Reads all contacts in a single query with no paging and no sort order. It keeps only
     * contacts with at least one number matching the mobile pattern, then appends SIM entries.
     * Contacts whose HAS_PHONE_NUMBER is 0 are never added, and no listener is involved.
     */
    public static ArrayList<ContactPhoneNum> getContactPhoneNum(Context context) {

        ArrayList<ContactPhoneNum> contactList = new ArrayList<ContactPhoneNum>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER}, null, null,
                null);
        if (cur != null) {
            if (cur.moveToFirst()) {
                int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
                int displayNameColumn = cur
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                do {
                    ContactPhoneNum contact = new ContactPhoneNum();
                    String contactId = cur.getString(idColumn);
                    String disPlayName = cur.getString(displayNameColumn);
                    contact.setContactName(disPlayName);
                    int phoneCount = cur
                            .getInt(cur
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (phoneCount > 0) {
                        Cursor pCur = cr
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId, null, null);

                        if (pCur != null) {
                            // Created only on the first matching number, so a null value here
                            // means none of this contact's numbers has matched so far.
                            ArrayList<String> phoneNumList = null;
                            if (pCur.moveToFirst()) {
                                do {
                                    String phoneNo = pCur
                                            .getString(pCur
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    if (phoneNo != null) {
                                        // First removes "+86", then every non-digit, so "+86
                                        // 138-0000-0000" becomes "13800000000".
                                        Pattern p = Pattern.compile("[^0-9]");
                                        Matcher m = p.matcher(phoneNo.replace("+86", ""));
                                        phoneNo = m.replaceAll("");
                                        // Accepts exactly 11 digits: 13 followed by any digit, 15
                                        // followed by any digit except 4, or 18 followed by 0 or 5
                                        // to 9, then 8 more digits. "13800000000" passes, while
                                        // "15400000000" and "02012345678" fail.
                                        Pattern p2 = Pattern
                                                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
                                        Matcher m2 = p2.matcher(phoneNo);
                                        if (m2.matches()) {
                                            if (phoneNumList == null) {
                                                phoneNumList = new ArrayList<String>();
                                            }
                                            phoneNumList.add(phoneNo);
                                        }
                                    }
                                } while (pCur.moveToNext());
                                // If the cursor had rows but none of them matched, the contact is
                                // set to null so that the check below leaves it out.
                                if (phoneNumList != null
                                        && phoneNumList.size() != 0) {
                                    contact.setPhoneNumList(phoneNumList);
                                } else {
                                    contact = null;
                                }
                            }
                            pCur.close();
                        }
                        if (contact != null) {
                            contactList.add(contact);
                        }
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        }
        // SIM entries are appended after the phone-book contacts, reading two URIs in turn. Each
        // read stands on its own, and a null cursor from either one simply adds nothing.
        Uri iccuri = Uri.parse("content://icc/adn");
        getSimContacts(context, contactList, iccuri);
        iccuri = Uri.parse("content://sim/adn");
        getSimContacts(context, contactList, iccuri);
        return contactList;

    }

    /**
     * Appends one ContactPhoneNum for each SIM row whose "name" column is not null. Each entry
     * gets a one-element list holding the raw "number" value, with no pattern filtering. The list
     * parameter is untyped, so the caller's element type is not checked here.
     */
    private static void getSimContacts(Context context, ArrayList contactList,
                                       Uri uri) {
        ContentResolver cr1 = context.getContentResolver();
        Cursor cur1 = cr1.query(uri, null, null, null,
                "display_name COLLATE LOCALIZED ASC");

        if (cur1 != null) {
            // The row count is written through DebugFlag.logInfo, which prints only when info
            // logging and Config.LOG_VISIBLE are both on.
            DebugFlag.logInfo("contact num from sim card = ", cur1.getCount()
                    + "");
            if (cur1.moveToFirst()) {
                do {
                    // Each row is handled in its own try block. A row that throws has its stack
                    // trace printed and is skipped, and the loop moves on to the next row.
                    try {
                        ContactPhoneNum contact = new ContactPhoneNum();
                        int displayNameColumn;
                        int iNum;
                        displayNameColumn = cur1
                                .getColumnIndex("name");
                        iNum = cur1.getColumnIndex("number");
                        contact.setContactName(cur1
                                .getString(displayNameColumn));
                        if (contact.getContactName() != null) {
                            String phoneNo = cur1.getString(iNum);
                            ArrayList<String> phoneNumList = new ArrayList<String>();
                            phoneNumList.add(phoneNo);
                            contact.setPhoneNumList(phoneNumList);
                            if (contact.getPhoneNumList() != null
                                    || contact.getPhoneNumList().isEmpty()) {
                                contactList.add(contact);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cur1.moveToNext());
            }
            cur1.close();
        }
    }

}
