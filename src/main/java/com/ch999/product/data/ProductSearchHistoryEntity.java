/*
 * A Realm-stored search keyword with the time it was created, kept as the decimal text of
 * System.currentTimeMillis().
 */
package com.ch999.product.data;

import io.realm.RealmObject;

/** One locally stored search keyword; searchTime is the epoch milliseconds as text. */
public class ProductSearchHistoryEntity extends RealmObject {
    private String searchKey;
    private String searchTime;

    /**
     * Realm needs a public no-argument constructor to create instances when reading.
     */
    public ProductSearchHistoryEntity() {
    }

    public ProductSearchHistoryEntity(String searchKey) {
        this.searchKey = searchKey;
        // The time is stamped at construction, not when the object is saved.
        this.searchTime = String.valueOf(System.currentTimeMillis());
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
}
