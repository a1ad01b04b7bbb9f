/*
 * Describes the city-dependent part of a product page: the price, stock of the chosen spec,
 * combos, recommended fittings, promotions and instalment offers, plus the nested bean for the
 * guess-you-like list. It is a pure data tree of getters and setters with no logic; every
 * reference field starts null and every int starts at 0. Three nested classes share the simple
 * name ListBean, and Java picks the one nearest in scope, so the same word means a different type
 * depending on where it is written.
 */
package com.ch999.product.data;

import java.util.List;

/** Product detail for the chosen city (delivery, price), plus the guess-you-like list bean. */
public class ProCityDetailEntity {
    /**
     * Held as text and never parsed here, so any formatting comes in with the value as it is.
     */
    private String price;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    /** Recommended products ("guess you like") for a product. */
    public static class GuessYouLike {
        /**
         * No field of the enclosing class holds a GuessYouLike, so it is filled and used as a bean
         * of its own.
         */
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        /**
         * ListBean here resolves to ProCityDetailEntity.ListBean, the guess-you-like product, not
         * the gift or instalment plan beans of the same name.
         */
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() { return list; }
        public void setList(java.util.List<ListBean> list) { this.list = list; }
    }

    // ---- product page: stock of the chosen spec, combos, recommended fittings ----
    /** Units in stock for the chosen spec in this city; 0 means sold out. */
    private int stockCount;
    /** Stock text shown beside the chosen spec ("现货", "无货"). */
    private String stockText;
    /** Combos (packages) the product is sold in. */
    private java.util.List<com.ch999.jiujibase.data.ProductNewPackageBean> packages;
    /** Recommended fittings (accessories) for the product. */
    private RecommendBean recommend;

    /**
     * stockCount and stockText are separate fields set independently; nothing here keeps the text
     * in line with the count, so a reader that needs both must check each.
     */
    public int getStockCount() { return stockCount; }
    public void setStockCount(int stockCount) { this.stockCount = stockCount; }
    public String getStockText() { return stockText; }
    public void setStockText(String stockText) { this.stockText = stockText; }
    /**
     * The combo list uses the base module's package bean; it may be null as well as empty.
     */
    public java.util.List<com.ch999.jiujibase.data.ProductNewPackageBean> getPackages() { return packages; }
    public void setPackages(java.util.List<com.ch999.jiujibase.data.ProductNewPackageBean> packages) { this.packages = packages; }
    public RecommendBean getRecommend() { return recommend; }
    public void setRecommend(RecommendBean recommend) { this.recommend = recommend; }

    /** Recommended fittings: a title and the products, six to a page. */
    public static class RecommendBean {
        private String title;
        /**
         * Elements are ListBeanX, the fitting bean, named apart from the guess-you-like ListBean
         * in this file; at six to a page, 14 fittings fill pages of 6, 6 and 2, and the paging
         * itself is not done in this bean.
         */
        private java.util.List<ListBeanX> list;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public java.util.List<ListBeanX> getList() { return list; }
        public void setList(java.util.List<ListBeanX> list) { this.list = list; }

        /** One fitting: its product id, name, price and picture. */
        public static class ListBeanX {
            /**
             * Product id is an int here, while the search result beans keep ppid as a String, so a
             * value must be converted when passed between them.
             */
            private int ppid;
            private String name;
            private String price;
            private String imagePath;

            public int getPpid() { return ppid; }
            public void setPpid(int ppid) { this.ppid = ppid; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getImagePath() { return imagePath; }
            public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        }
    }

    /** One "guess you like" product: its name, whether it is a recommendation, and its skus (the first one is shown). */
    public static class ListBean {
        private String name;
        /**
         * Primitive flag, so an unset value reads as false.
         */
        private boolean recommend;
        /**
         * A reader taking the first sku must test for null and empty first, since get(0) on an
         * empty list throws IndexOutOfBoundsException.
         */
        private java.util.List<SkuBean> sku;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isRecommend() { return recommend; }
        public void setRecommend(boolean recommend) { this.recommend = recommend; }
        public java.util.List<SkuBean> getSku() { return sku; }
        public void setSku(java.util.List<SkuBean> sku) { this.sku = sku; }

        /**
         * Same field set as ListBeanX but a separate type, so values must be copied field by field
         * to move between them.
         */
        public static class SkuBean {
            private int ppid;
            private String name;
            private String price;
            private String imagePath;

            public int getPpid() { return ppid; }
            public void setPpid(int ppid) { this.ppid = ppid; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getImagePath() { return imagePath; }
            public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        }
    }

    // ---- promotions and instalments (the detail dialogs) ----
    private List<PromotionsBean> promotions;
    private InstalmentBean instalment;

    /**
     * promotions starts null, unlike the empty lists of some other beans in this package, so test
     * it before iterating.
     */
    public List<PromotionsBean> getPromotions() { return promotions; }
    public void setPromotions(List<PromotionsBean> promotions) { this.promotions = promotions; }
    public InstalmentBean getInstalment() { return instalment; }
    public void setInstalment(InstalmentBean instalment) { this.instalment = instalment; }

    /**
     * A promotion of the product: gifts to choose (options; type is how many may be chosen, 0 all given), a package of
     * goods, a coupon promotion (type 7 or 13, its coupons fetched by id) or a plain text with an optional link.
     */
    public static class PromotionsBean {
        /**
         * Kept as a String; it is the id by which a coupon promotion's coupons are fetched.
         */
        private String id;
        private String title;
        private String description;
        /**
         * type carries two meanings: for a gift promotion it is how many options may be picked, 0
         * meaning all are given, while 7 and 13 mark a coupon promotion. With type 2 and three
         * options, two may be chosen; with type 0 all three are given.
         */
        private int type;
        private String link;
        /**
         * Each Option is one group of gifts; the options list and the goods list are both optional
         * and may be null.
         */
        private List<Option> options;
        /**
         * Products of a package promotion; the element type is the GoodsListBean nested directly
         * in ProCityDetailEntity.
         */
        private List<GoodsListBean> goodsListBeans;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public List<Option> getOptions() { return options; }
        public void setOptions(List<Option> options) { this.options = options; }
        public List<GoodsListBean> getGoodsListBeans() { return goodsListBeans; }
        public void setGoodsListBeans(List<GoodsListBean> goodsListBeans) { this.goodsListBeans = goodsListBeans; }

        /** One group of gifts offered together. */
        public static class Option {
            /**
             * ListBean here resolves to Option.ListBean, the gift, because the member class
             * shadows the outer ListBean.
             */
            private List<ListBean> list;

            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }

            /** A gift: its product (ppid), picture and link. */
            public static class ListBean {
                private int ppid;
                private String imagePath;
                private String link;

                public int getPpid() { return ppid; }
                public void setPpid(int ppid) { this.ppid = ppid; }
                public String getImagePath() { return imagePath; }
                public void setImagePath(String imagePath) { this.imagePath = imagePath; }
                public String getLink() { return link; }
                public void setLink(String link) { this.link = link; }
            }
        }
    }

    /** A product of a promotion package: picture, name and the price saved. */
    public static class GoodsListBean {
        private int ppid;
        private String name;
        private String picUrl;
        /**
         * The saving is text, so it is shown as given and never subtracted from any price here.
         */
        private String reducedPrice;

        public int getPpid() { return ppid; }
        public void setPpid(int ppid) { this.ppid = ppid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public String getReducedPrice() { return reducedPrice; }
        public void setReducedPrice(String reducedPrice) { this.reducedPrice = reducedPrice; }
    }

    /** Instalment offers: the row text on the product page, a link, and one detail per way of paying in instalments. */
    public static class InstalmentBean {
        private String title;
        private String tag;
        private String linkTitle;
        private String link;
        /**
         * Kept in the given order; it may be null as well as empty.
         */
        private List<DetailBean> detail;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public String getLinkTitle() { return linkTitle; }
        public void setLinkTitle(String linkTitle) { this.linkTitle = linkTitle; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public List<DetailBean> getDetail() { return detail; }
        public void setDetail(List<DetailBean> detail) { this.detail = detail; }

        /** A way of paying in instalments: its plans (list), or its sub-ways (childen), tips and extra links. */
        public static class DetailBean {
            private String name;
            private String tips;
            private String tip2;
            private int type;
            /**
             * Its accessors are isIsBaitiao and setIsBaitiao because the field name already starts
             * with is.
             */
            private boolean isBaitiao;
            private String imagePath;
            /**
             * A way carries plans in list or sub-ways in childen, and each sub-way may itself hold
             * plans or further sub-ways.
             */
            private List<ListBean> list;
            private List<ChildenBean> childen;
            private List<LinkItem> linkItems;

            /**
             * Needed beside the full constructor so a bean can be created empty and filled by
             * setters.
             */
            public DetailBean() {
            }

            /**
             * Sets every field but linkItems, which stays null until setLinkItems runs; the
             * arguments follow the field order, and because tips and tip2 are both Strings,
             * swapping them still compiles.
             */
            public DetailBean(String name, String tips, String tip2, int type, boolean isBaitiao, String imagePath,
                              List<ListBean> list, List<ChildenBean> childen) {
                this.name = name;
                this.tips = tips;
                this.tip2 = tip2;
                this.type = type;
                this.isBaitiao = isBaitiao;
                this.imagePath = imagePath;
                this.list = list;
                this.childen = childen;
            }

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTips() { return tips; }
            public void setTips(String tips) { this.tips = tips; }
            public String getTip2() { return tip2; }
            public void setTip2(String tip2) { this.tip2 = tip2; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            public boolean isIsBaitiao() { return isBaitiao; }
            public void setIsBaitiao(boolean isBaitiao) { this.isBaitiao = isBaitiao; }
            public String getImagePath() { return imagePath; }
            public void setImagePath(String imagePath) { this.imagePath = imagePath; }
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }
            public List<ChildenBean> getChilden() { return childen; }
            public void setChilden(List<ChildenBean> childen) { this.childen = childen; }
            public List<LinkItem> getLinkItems() { return linkItems; }
            public void setLinkItems(List<LinkItem> linkItems) { this.linkItems = linkItems; }

            /** A plan: the monthly payment, its tip and description. */
            public static class ListBean {
                /**
                 * Monthly payment held as text and shown as given.
                 */
                private String monthPays;
                private String tips;
                private String description;

                public String getMonthPays() { return monthPays; }
                public void setMonthPays(String monthPays) { this.monthPays = monthPays; }
                public String getTips() { return tips; }
                public void setTips(String tips) { this.tips = tips; }
                public String getDescription() { return description; }
                public void setDescription(String description) { this.description = description; }
            }

            /** A sub-way (a bank, a card) with the same fields as its parent. */
            public static class ChildenBean {
                private String name;
                private String tips;
                private String tip2;
                private int type;
                private boolean isBaitiao;
                private String imagePath;
                /**
                 * ListBean here is DetailBean.ListBean, the plan, taken from the enclosing class.
                 */
                private List<ListBean> list;
                /**
                 * ChildenBean repeats DetailBean's fields except linkItems and holds ChildenBean
                 * again, so sub-ways nest to any depth; a recursive walk must stop at a null or
                 * empty childen.
                 */
                private List<ChildenBean> childen;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getTips() { return tips; }
                public void setTips(String tips) { this.tips = tips; }
                public String getTip2() { return tip2; }
                public void setTip2(String tip2) { this.tip2 = tip2; }
                public int getType() { return type; }
                public void setType(int type) { this.type = type; }
                public boolean isIsBaitiao() { return isBaitiao; }
                public void setIsBaitiao(boolean isBaitiao) { this.isBaitiao = isBaitiao; }
                public String getImagePath() { return imagePath; }
                public void setImagePath(String imagePath) { this.imagePath = imagePath; }
                public List<ListBean> getList() { return list; }
                public void setList(List<ListBean> list) { this.list = list; }
                public List<ChildenBean> getChilden() { return childen; }
                public void setChilden(List<ChildenBean> childen) { this.childen = childen; }
            }

            /** A further link under a way's plans. */
            public static class LinkItem {
                /**
                 * text is the link's label and url its target; neither is checked.
                 */
                private String text;
                private String url;

                public String getText() { return text; }
                public void setText(String text) { this.text = text; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }
}
