package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/** IM user profile as the IM service returns it. */
public class IMUserInfo extends RealmObject {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
