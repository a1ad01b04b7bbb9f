/*
 * Configures Realm with a database named shop.realm that may be read and written on the UI thread.
 * The database is deleted rather than migrated when its schema changes.
 */
package com.ch999.user;

import com.ch999.baseres.BaseAppliction;
import com.gardevex.mylib.RxTools.cache.LibApplication;

import io.realm.RealmConfiguration;

/**
 * 用户中心
 */
public class UserApplication extends BaseAppliction{
    @Override
    public void onCreate() {
        super.onCreate();
        LibApplication.realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .name("shop.realm")
                .build();
    }

}
