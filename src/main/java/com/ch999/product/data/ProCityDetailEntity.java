package com.ch999.product.data;

/** Product detail for the chosen city (delivery, price), plus the guess-you-like list bean. */
public class ProCityDetailEntity {
    private String price;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    /** Recommended products ("guess you like") for a product. */
    public static class GuessYouLike {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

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

    public int getStockCount() { return stockCount; }
    public void setStockCount(int stockCount) { this.stockCount = stockCount; }
    public String getStockText() { return stockText; }
    public void setStockText(String stockText) { this.stockText = stockText; }
    public java.util.List<com.ch999.jiujibase.data.ProductNewPackageBean> getPackages() { return packages; }
    public void setPackages(java.util.List<com.ch999.jiujibase.data.ProductNewPackageBean> packages) { this.packages = packages; }
    public RecommendBean getRecommend() { return recommend; }
    public void setRecommend(RecommendBean recommend) { this.recommend = recommend; }

    /** Recommended fittings: a title and the products, six to a page. */
    public static class RecommendBean {
        private String title;
        private java.util.List<ListBeanX> list;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public java.util.List<ListBeanX> getList() { return list; }
        public void setList(java.util.List<ListBeanX> list) { this.list = list; }

        /** One fitting: its product id, name, price and picture. */
        public static class ListBeanX {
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
        private boolean recommend;
        private java.util.List<SkuBean> sku;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isRecommend() { return recommend; }
        public void setRecommend(boolean recommend) { this.recommend = recommend; }
        public java.util.List<SkuBean> getSku() { return sku; }
        public void setSku(java.util.List<SkuBean> sku) { this.sku = sku; }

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
}
