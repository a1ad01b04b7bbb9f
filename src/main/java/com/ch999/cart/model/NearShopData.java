package com.ch999.cart.model;

import com.ch999.jiujibase.data.StoreBean;

/** A store near the member (AddressApi.loadNearShops): name, address and distance. */
public class NearShopData extends StoreBean {
}
