package com.ch999.baseres;

import android.app.Application;

import com.gardevex.mylib.RxTools.cache.LibApplication;

import io.realm.RealmConfiguration;

/** Base of the app's Application; gives the shared Realm configuration the application set up. */
public class BaseAppliction extends Application {

    public static RealmConfiguration getRealmConfiguration() {
        return LibApplication.realmConfiguration;
    }
}
