/*
 * Holds the configured default search keywords as a list of title-only beans; the list starts
 * empty, but its setter stores whatever it is given, null included.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** Configured page content; serachKeywor holds the default search keywords. */
public class PageContentListEntity {
    private List<ContentBean> serachKeywor = new ArrayList<>();

    public List<ContentBean> getSerachKeywor() { return serachKeywor; }
    public void setSerachKeywor(List<ContentBean> serachKeywor) { this.serachKeywor = serachKeywor; }

    public static class ContentBean {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
