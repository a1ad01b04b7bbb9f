package com.gardevex.mylib.RxTools.cache;

import io.realm.annotations.RealmModule;

/** Realm module of this library's stored classes. */
@RealmModule(library = true, classes = {CacheEntity.class})
public class LibRealmModule {
}
