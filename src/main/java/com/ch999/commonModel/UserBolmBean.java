package com.ch999.commonModel;

import java.util.ArrayList;
import java.util.List;

/** The address book that ContactUtil.getUserBolm reads: each phone number with its contact's name. It is uploaded as
 *  JSON (AppApi.saveContactList, act=SaveTXL). */
public class UserBolmBean {
    private final List<Contact> contacts = new ArrayList<>();

    public void add(String name, String phone) {
        contacts.add(new Contact(name, phone));
    }

    public static class Contact {
        private final String name;
        private final String phone;

        Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }
}
