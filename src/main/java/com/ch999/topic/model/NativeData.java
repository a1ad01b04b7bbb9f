/*
 * Plain data holder for one row of a multi-type list; its fixed item type lets the list adapter
 * choose the entry layout for it.
 */
package com.ch999.topic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Shop detail row (type 1): an entry with a title, a sub-line and a link.
 */
public class NativeData implements MultiItemEntity {
    private String title;
    private String nativeFun;
    private String link;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int getItemType() {
        // Distinct from CouponsData's 2, so the two row kinds are told apart.
        return 1;
    }
}
