/*
 * Holds one page of browsing history as parsed from a response: the tabs, this page's records and
 * the total page count. IMOrderRecorydapter shows the records, and later pages reach it through J.
 */
package com.ch999.imjiuji.model;

import java.util.List;

/** Page of the user's browsing history in the IM chat: the tabs, this page's records and the page count. */
public class IMWatchRecordListNewBean {
    private List<TabsBean> tabs;
    private List<BrowsingHistoryV3ListBean> browsingHistoryV3List;
    private int pages;

    public List<TabsBean> getTabs() { return tabs; }
    public List<BrowsingHistoryV3ListBean> getBrowsingHistoryV3List() { return browsingHistoryV3List; }
    public int getPages() { return pages; }

    /**
     * A tab pairs the text shown for it with its value.
     */
    public static class TabsBean {
        private String tabText;
        private String tabVal;

        public String getTabText() { return tabText; }
        public String getTabVal() { return tabVal; }
    }

    /**
     * One viewed product: the adapter shows its name, colour and price, and price stays a string
     * shown without formatting.
     */
    public static class BrowsingHistoryV3ListBean {
        private String image;
        private String productName;
        private String color;
        private String price;
        private String uqId;
        private int productType;
        private String link;

        public String getImage() { return image; }
        public String getProductName() { return productName; }
        public String getColor() { return color; }
        public String getPrice() { return price; }
        public String getUqId() { return uqId; }
        public int getProductType() { return productType; }
        public String getLink() { return link; }
    }
}
