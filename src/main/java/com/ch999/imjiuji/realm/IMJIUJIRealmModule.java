package com.ch999.imjiuji.realm;

import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;

import io.realm.annotations.RealmModule;

/** Realm module of the IM module's stored classes. */
@RealmModule(library = true, classes = {IMUserInfo.class, IMStaffInfo.class, IMProductDataBean.class})
public class IMJIUJIRealmModule {
}
