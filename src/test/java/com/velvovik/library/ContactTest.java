/*
 * Robolectric test for ContactManager's two readers. Contacts, phone numbers, emails and SIM rows
 * are put into test tables created through TableProvider and filled through the content resolver.
 * The fixture has a contact with two numbers and an email, one with only a landline, one with only
 * an email, one with a country-prefixed mobile, and one SIM entry. The expected JSON shows which
 * of these each reader keeps and how it writes numbers. A later batch of email-only contacts
 * checks that the list reader goes past the first 50 contacts.
 */
package com.velvovik.library;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.velvovik.library.phonecontact.ContactManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** ContactManager over the phone's contacts and the SIM card (the host's providers, filled by the test). */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * Content URI the SIM contacts are read from; it gets its own test table below.
     */
    private static final Uri SIM = Uri.parse("content://icc/adn");

    /**
     * kv alternates column names and values. Each value is stored as its String.valueOf text, so
     * numbers land as strings. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static void row(Uri uri, Object... kv) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            values.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    @Test
    public void contactsWithAMobileNumberOrAnEmailAreReadFromThePhoneAndTheSim() {
        TableProvider.create(ContactsContract.Contacts.CONTENT_URI, "_id INTEGER, display_name TEXT, has_phone_number INTEGER");
        TableProvider.create(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id INTEGER, data1 TEXT");
        TableProvider.create(ContactsContract.CommonDataKinds.Email.CONTENT_URI, "contact_id INTEGER, data1 TEXT");
        TableProvider.create(SIM, "name TEXT, number TEXT, display_name TEXT"); // the SIM provider is asked to sort by display_name
        row(ContactsContract.Contacts.CONTENT_URI, "_id", 1, "display_name", "王芳", "has_phone_number", 1);
        row(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 1, "data1", "138 0013 8001");
        row(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 1, "data1", "13900139000");
        row(ContactsContract.CommonDataKinds.Email.CONTENT_URI, "contact_id", 1, "data1", " wangfang@example.com ");
        row(ContactsContract.Contacts.CONTENT_URI, "_id", 2, "display_name", "赵强", "has_phone_number", 1);
        row(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 2, "data1", "010-62345678");
        row(ContactsContract.Contacts.CONTENT_URI, "_id", 3, "display_name", "陈静", "has_phone_number", 0);
        row(ContactsContract.CommonDataKinds.Email.CONTENT_URI, "contact_id", 3, "data1", "chenjing@example.com");
        row(ContactsContract.Contacts.CONTENT_URI, "_id", 4, "display_name", "孙丽", "has_phone_number", 1);
        row(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 4, "data1", "+86 136 0013 6000");
        row(SIM, "name", "刘洋", "number", "13700137000");

        // The listener adds one per counted contact; the one-slot array lets the anonymous
        // listener change the count.
        final int[] counted = new int[1];
        Gson gson = new Gson();
        String invite = gson.toJson(ContactManager.getPhoneContactList(RuntimeEnvironment.getApplication(), new ContactManager.ContactCountListener() {
            public void onCountPlusOne() {
                counted[0]++;
            }
        }));
        System.out.println(invite);
        // Expected from the invite list: three entries, with the landline-only contact and the SIM
        // entry left out. The +86 prefix is dropped, but spaces inside numbers are kept, the email
        // is trimmed, and the listener fires three times.
        assertEquals("[{\"displayName\":\"孙丽\",\"emails\":[],\"phones\":[\"136 0013 6000\"]},"
                + "{\"displayName\":\"王芳\",\"emails\":[\"wangfang@example.com\"],\"phones\":[\"138 0013 8001\",\"13900139000\"]},"
                + "{\"displayName\":\"陈静\",\"emails\":[\"chenjing@example.com\"],\"phones\":[]}] 3", invite + " " + counted[0]);
        String phones = gson.toJson(ContactManager.getContactPhoneNum(RuntimeEnvironment.getApplication()));
        System.out.println(phones);
        // The phone-number reader removes spaces as well as the +86 prefix, and keeps only mobile
        // numbers. It includes the SIM entry and leaves out the email-only contact.
        assertEquals("[{\"contactName\":\"王芳\",\"phoneNumList\":[\"13800138001\",\"13900139000\"]},"
                + "{\"contactName\":\"孙丽\",\"phoneNumList\":[\"13600136000\"]},{\"contactName\":\"刘洋\",\"phoneNumList\":[\"13700137000\"]}]", phones);
        // past the first 50 contacts
        for (int id = 5; id < 60; id++) {
            row(ContactsContract.Contacts.CONTENT_URI, "_id", id, "display_name", "客户" + id, "has_phone_number", 0);
            row(ContactsContract.CommonDataKinds.Email.CONTENT_URI, "contact_id", id, "data1", "c" + id + "@example.com");
        }
        // The 4 earlier contacts minus the landline-only one leave 3. Adding 55 email-only
        // contacts for ids 5 to 59 gives 58. A null listener is accepted here.
        assertEquals(58, ContactManager.getPhoneContactList(RuntimeEnvironment.getApplication(), null).size());
    }
}
