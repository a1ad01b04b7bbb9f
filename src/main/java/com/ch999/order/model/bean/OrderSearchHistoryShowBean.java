package com.ch999.order.model.bean;

import java.io.Serializable;

/** One entry of the member's order search history: the words searched. */
public class OrderSearchHistoryShowBean implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
