package com.ch999.user.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A card of the VIP club header: type 0 carries an IphoneVipBean (the iPhone VIP card), type 1 the
 * VipClubBean (the member's club card).
 */
public class VipClubCardMultiEntity implements MultiItemEntity {
    private final int itemType;
    private final Object data;

    public VipClubCardMultiEntity(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
