/*
 * Holds the history timeline row of a shop detail list: a heading plus the
 * ShopdetailData.HistoryBean entries, and a fixed item type by which a multi-type adapter picks
 * the row's layout.
 */
package com.ch999.topic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Shop detail row (type 3): the shop's history timeline.
 */
public class ShopHistoryData implements MultiItemEntity {
    private String title;
    /**
     * Stored as given, not copied, and null until set.
     */
    private List<ShopdetailData.HistoryBean> historyList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ShopdetailData.HistoryBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<ShopdetailData.HistoryBean> historyList) {
        this.historyList = historyList;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
