/*
 * A process-wide singleton that opens a Realm from the shared library configuration on every call.
 * Writes run inside transactions: save and insertAll copy objects in, findAll reads a sorted
 * result, and the two delete methods remove search records by key or every row of a class.
 */
package com.ch999.product.data;

import com.gardevex.mylib.RxTools.cache.LibApplication;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/** Reads and writes the product module's Realm objects in the app's shared realm. */
public class ProductRealmOperation {
    private static ProductRealmOperation instance;

    /**
     * Synchronized so that two threads calling this for the first time at once cannot build two
     * instances.
     */
    public static synchronized ProductRealmOperation getInstance() {
        if (instance == null) {
            instance = new ProductRealmOperation();
        }
        return instance;
    }

    private Realm realm() {
        return Realm.getInstance(LibApplication.realmConfiguration);
    }

    public void save(Object object) {
        try (Realm db = realm()) {
            // If the copy throws, executeTransaction cancels the transaction and rethrows;
            // try-with-resources closes the instance either way.
            db.executeTransaction(realm -> realm.copyToRealm(object));
        }
    }

    public void insertAll(List<?> objects) {
        try (Realm db = realm()) {
            // All objects go into one transaction, so a failure on any of them stores none. A null
            // list throws when the loop starts.
            db.executeTransaction(realm -> {
                for (Object object : objects) {
                    realm.copyToRealm(object);
                }
            });
        }
    }

    public <E> RealmResults<E> findAll(Class<E> clazz, String sortField, Sort sort) {
        return realm().where(clazz).findAll().sort(sortField, sort);
    }

    /** Removes every stored search record with this key. */
    public void deleteSearchHistoryFromTable(String searchKey) {
        try (Realm db = realm()) {
            // The "searchKey" string must match the entity's field name; renaming that field
            // without changing this string breaks the query.
            db.executeTransaction(realm -> realm.where(ProductSearchHistoryEntity.class)
                    .equalTo("searchKey", searchKey).findAll().deleteAllFromRealm());
        }
    }

    public void clearTable(Class<?> clazz) {
        try (Realm db = realm()) {
            db.executeTransaction(realm -> realm.delete(clazz));
        }
    }
}
