/*
 * Holds the search screen's reply in one object: plain keyword lists for history and hot words, a
 * SearchExtraBean with two titled tabs of linked items, advertisement rows, keyword-to-url
 * redirects and a keyword. Only isEmpty has logic; it decides whether the reply carries anything
 * at all. The top-level hotSearch is a list of strings, while SearchExtraBean.hotSearch is a tab
 * object, so the two are separate data despite the shared name.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** The search screen's data: server history, hot words, discovery and hot-search tabs, ads, keyword urls and hint. */
public class SearchHostoryEntity {
    /**
     * Every list here is null until set.
     */
    private ArrayList<String> history;
    private ArrayList<String> hotSearch;
    private SearchExtraBean searchExtr;
    private ArrayList<AdvertiseBean> advertise;
    private ArrayList<UrlSearchesBean> urlSearches;
    private String searchKeyword;

    /** True when the reply carries none of the parts. */
    public boolean isEmpty() {
        // Each list counts as empty when null or of size 0, and the keyword when null or "".
        // searchExtr counts only by being null, so an extra object whose tabs are both null still
        // makes the reply non-empty. Example: only hotSearch = ["phone"] set gives false; all
        // fields null gives true.
        return (history == null || history.isEmpty()) && (hotSearch == null || hotSearch.isEmpty())
                && searchExtr == null && (advertise == null || advertise.isEmpty())
                && (urlSearches == null || urlSearches.isEmpty()) && (searchKeyword == null || searchKeyword.isEmpty());
    }

    /**
     * The getters return the stored lists themselves, so changes made through them change this
     * object.
     */
    public ArrayList<String> getHistory() { return history; }
    public void setHistory(ArrayList<String> history) { this.history = history; }
    public ArrayList<String> getHotSearch() { return hotSearch; }
    public void setHotSearch(ArrayList<String> hotSearch) { this.hotSearch = hotSearch; }
    public SearchExtraBean getSearchExtr() { return searchExtr; }
    public void setSearchExtr(SearchExtraBean searchExtr) { this.searchExtr = searchExtr; }
    public ArrayList<AdvertiseBean> getAdvertise() { return advertise; }
    public void setAdvertise(ArrayList<AdvertiseBean> advertise) { this.advertise = advertise; }
    public ArrayList<UrlSearchesBean> getUrlSearches() { return urlSearches; }
    public void setUrlSearches(ArrayList<UrlSearchesBean> urlSearches) { this.urlSearches = urlSearches; }
    public String getSearchKeyword() { return searchKeyword; }
    public void setSearchKeyword(String searchKeyword) { this.searchKeyword = searchKeyword; }

    /** The discovery and hot-search tabs. */
    public static class SearchExtraBean {
        private HotSearchBean discovery;
        private HotSearchBean hotSearch;

        public HotSearchBean getDiscovery() { return discovery; }
        public void setDiscovery(HotSearchBean discovery) { this.discovery = discovery; }
        public HotSearchBean getHotSearch() { return hotSearch; }
        public void setHotSearch(HotSearchBean hotSearch) { this.hotSearch = hotSearch; }

        public static class HotSearchBean {
            private String title;
            private String icon;
            /**
             * Starts as an empty list, so a tab built without items still yields a non-null list
             * unless setItems is given null.
             */
            private List<ItemsBean> items = new ArrayList<>();

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getIcon() { return icon; }
            public void setIcon(String icon) { this.icon = icon; }
            public List<ItemsBean> getItems() { return items; }
            public void setItems(List<ItemsBean> items) { this.items = items; }
        }

        /** One entry of a tab; extra holds the title colour of a discovery entry. */
        public static class ItemsBean {
            private String title;
            private String description;
            private String image;
            private String image2;
            private String link;
            private String extra;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getDescription() { return description; }
            public void setDescription(String description) { this.description = description; }
            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public String getImage2() { return image2; }
            public void setImage2(String image2) { this.image2 = image2; }
            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            public String getExtra() { return extra; }
            public void setExtra(String extra) { this.extra = extra; }
        }
    }

    public static class AdvertiseBean {
        private String title;
        private String content;
        private String link;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /** Keywords (comma-separated) that open appUrl instead of the result list. */
    public static class UrlSearchesBean {
        /**
         * Keeps the raw comma-joined text, for example "a,b" for two keywords; nothing in this
         * class splits it.
         */
        private String keyword;
        private String appUrl;

        public String getKeyword() { return keyword; }
        public void setKeyword(String keyword) { this.keyword = keyword; }
        public String getAppUrl() { return appUrl; }
        public void setAppUrl(String appUrl) { this.appUrl = appUrl; }
    }
}
