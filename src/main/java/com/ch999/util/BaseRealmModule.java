package com.ch999.util;

import io.realm.annotations.RealmModule;

/** Realm module of the base layer's stored classes. */
@RealmModule(library = true, classes = {BaseData.class})
public class BaseRealmModule {
}
