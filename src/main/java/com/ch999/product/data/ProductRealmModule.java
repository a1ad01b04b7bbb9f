package com.ch999.product.data;

import io.realm.annotations.RealmModule;

/** Realm module of the product module's stored classes. */
@RealmModule(library = true, classes = {ProductSearchHistoryEntity.class})
public class ProductRealmModule {
}
