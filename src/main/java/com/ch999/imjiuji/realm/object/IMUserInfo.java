/*
 * A Realm-stored user record with one getter and setter per field and no other logic;
 * IMJIUJIRealmModule lists this class, so Realm keeps these four fields in the IM module's store.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/** IM user profile as the IM service returns it. */
public class IMUserInfo extends RealmObject {
    /**
     * Nothing here marks uid as a primary key, so Realm itself does not stop two records sharing
     * one uid.
     */
    private long uid;
    private String username;
    private String nickname;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
