package com.ch999.jiujibase.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ch999.commonModel.UserBolmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts.
 */
public class ContactUtil {

    /**
     * The phone numbers of the contact the cursor (from a contact pick) stands on, without spaces
     * and dashes; empty when the contact has none.
     */
    public static List<String> getPhoneNumbers(Context context, Cursor cursor) {
        List<String> numbers = new ArrayList<>();
        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        if (hasPhone <= 0) {
            return numbers;
        }
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phones == null) {
            return numbers;
        }
        try {
            int column = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (phones.moveToNext()) {
                String number = phones.getString(column);
                if (number != null) {
                    numbers.add(number.replace(" ", "").replace("-", ""));
                }
            }
        } finally {
            phones.close();
        }
        return numbers;
    }

    /**
     * The phone's address book: each phone number (without spaces and dashes) with its contact's name; null when
     * there is none or it may not be read.
     */
    public static UserBolmBean getUserBolm(Context context) {
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UserBolmBean book = new UserBolmBean();
            do {
                String number = cursor.getString(1);
                book.add(cursor.getString(0), number == null ? null : number.replace(" ", "").replace("-", ""));
            } while (cursor.moveToNext());
            return book;
        } catch (SecurityException e) {
            return null;
        }
    }
}
