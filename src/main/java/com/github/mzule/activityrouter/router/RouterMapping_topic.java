/*
 * Hands the store, city, scan, maintenance, album, map and shop-detail screens to Routers.map.
 * Four screens are reachable under two patterns each, a bare name plus an address or a second
 * name, sharing the ExtraTypes built just before them. Each later screen gets a new one.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.topic.ParkingGuidanceActivity;
import com.ch999.topic.ShopPositionIntroduceActivity;
import com.ch999.topic.StoreGuideActivity;
import com.ch999.topic.view.fragment.AllCityActivity;
import com.ch999.topic.view.fragment.AlwaysStoreActivity;
import com.ch999.topic.view.fragment.StoreSearchActivity;
import com.ch999.topic.view.fragment.ZxingScanActivity;
import com.ch999.topic.view.page.MapStoresActivity;
import com.ch999.topic.view.page.NineJiMaintenanceActivity;
import com.ch999.topic.view.page.ShopPicCommensActivity;

// Route table for the store and topic screens.
public final class RouterMapping_topic {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    Routers.map("parkGuidance", ParkingGuidanceActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // id is named through q though neither store-guide pattern has an :id segment.
    options.q("id".split(","));
    Routers.map("ClientShopGuidance", StoreGuideActivity.class, null, options);
    Routers.map("https://m.shop.example/dianpudetail.aspx", StoreGuideActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // "key,optimize" splits into two names, key and optimize, handed to q as one two-element
    // array.
    options.q("key,optimize".split(","));
    Routers.map("AllCity", AllCityActivity.class, null, options);
    Routers.map("citySelect", AllCityActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/stores/purchased", AlwaysStoreActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("storeSearch", StoreSearchActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // jsScanType goes through q for both scan names, ZXingScan and wexx_scan, since they share
    // this options object.
    options.q("jsScanType".split(","));
    Routers.map("ZXingScan", ZxingScanActivity.class, null, options);
    Routers.map("wexx_scan", ZxingScanActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/after-service/repairShop", NineJiMaintenanceActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("ShopAlbums", ShopPicCommensActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // mapStores/Navigation is a bare name with a slash, not a full address.
    Routers.map("mapStores/Navigation", MapStoresActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // The shop-detail screen is registered under an address ending in .aspx and under
    // store/shopdetail, a bare name with the same path.
    Routers.map("https://m.shop.example/store/shopdetail.aspx", ShopPositionIntroduceActivity.class, null, options);
    Routers.map("store/shopdetail", ShopPositionIntroduceActivity.class, null, options);
  }
}
