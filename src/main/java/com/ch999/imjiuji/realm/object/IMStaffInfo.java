package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/** Customer-service staff entry of the IM staff list (fields come with the chat screens). */
public class IMStaffInfo extends RealmObject {
}
