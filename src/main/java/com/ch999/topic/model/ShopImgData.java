/*
 * Holds the album row of a shop detail list: a heading, the image addresses as strings and a link,
 * with a fixed item type a multi-type adapter uses to pick the layout.
 */
package com.ch999.topic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Shop detail row (type 4): the shop's album strip; sliding past its end opens link.
 */
public class ShopImgData implements MultiItemEntity {
    private String title;
    private String link;
    private List<String> shopImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<String> getShopImg() {
        return shopImg;
    }

    public void setShopImg(List<String> shopImg) {
        this.shopImg = shopImg;
    }

    @Override
    public int getItemType() {
        // Keep this apart from the other row types, such as 3 in ShopHistoryData.
        return 4;
    }
}
