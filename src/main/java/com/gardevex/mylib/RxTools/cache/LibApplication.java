package com.gardevex.mylib.RxTools.cache;

import io.realm.RealmConfiguration;

/** Holds the shared Realm configuration that the application sets at start. */
public class LibApplication {
    public static RealmConfiguration realmConfiguration;
}
