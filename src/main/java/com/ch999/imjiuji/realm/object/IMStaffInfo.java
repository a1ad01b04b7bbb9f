package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/** Customer-service staff entry of the IM staff list: the staff's IM uid, staff id and name. */
public class IMStaffInfo extends RealmObject {
    private long uid;
    private int staffId;
    private String nickname;

    public long getUid() { return uid; }
    public int getStaffId() { return staffId; }
    public String getNickname() { return nickname; }
}
