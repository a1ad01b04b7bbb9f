/*
 * Data holder for one row of a multi-type list. The MultiItemEntity item type is what the list
 * adapter uses to pick a layout for the row.
 */
package com.ch999.topic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop detail row (type 2): the shop's coupons under a header with a "more" link.
 */
public class CouponsData implements MultiItemEntity {
    private String title;
    private String nativeFun;
    private String moreLink;
    /**
     * Starts empty rather than null, but setCouponsList can still store null.
     */
    private List<ShopdetailData.CouponsBean> couponsList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNativeFun() {
        return nativeFun;
    }

    public void setNativeFun(String nativeFun) {
        this.nativeFun = nativeFun;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public List<ShopdetailData.CouponsBean> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<ShopdetailData.CouponsBean> couponsList) {
        this.couponsList = couponsList;
    }

    @Override
    public int getItemType() {
        // Must stay distinct from the other row types of the same list; NativeData uses 1.
        return 2;
    }
}
