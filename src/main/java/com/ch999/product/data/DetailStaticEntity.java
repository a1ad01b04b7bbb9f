/*
 * Holds the static part of a product page as plain fields with getters and setters: the name,
 * picture list, optional video, selling point, main parameters, brand zone and the 3D view frames.
 * Nested beans describe the video, each parameter row and the brand zone with its product list, so
 * the whole page is one tree rooted here. No field is set on construction and none is checked, so
 * every reference may be null until its setter runs, and a caller must test before use.
 */
package com.ch999.product.data;

/** Static (cacheable) product detail: the product name. */
public class DetailStaticEntity {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    // ---- product page: pictures, video, selling point, parameters, brand zone ----
    private java.util.List<String> pics;
    /**
     * Starts null; test it for null before reading poster or src from it.
     */
    private VideoBean video;
    private String sellingPoint;
    /**
     * Kept in the given order, each entry one key and value pair; the list may be null as well as
     * empty.
     */
    private java.util.List<ParamsBean> params;
    /**
     * The brand zone bean; its productList is a further nested list, so both the bean and that
     * list can be null.
     */
    private MonopolyBean monopoly;

    public java.util.List<String> getPics() { return pics; }
    public void setPics(java.util.List<String> pics) { this.pics = pics; }
    public VideoBean getVideo() { return video; }
    public void setVideo(VideoBean video) { this.video = video; }
    public String getSellingPoint() { return sellingPoint; }
    public void setSellingPoint(String sellingPoint) { this.sellingPoint = sellingPoint; }
    public java.util.List<ParamsBean> getParams() { return params; }
    public void setParams(java.util.List<ParamsBean> params) { this.params = params; }
    public MonopolyBean getMonopoly() { return monopoly; }
    public void setMonopoly(MonopolyBean monopoly) { this.monopoly = monopoly; }

    /** The 3D view's frames: pictures of the product turned step by step, in order (none: no 3D view). */
    private java.util.List<String> threeDPics;

    /**
     * Read as an ordered sequence, so reordering the list changes the order in which the frames
     * turn.
     */
    public java.util.List<String> getThreeDPics() { return threeDPics; }
    public void setThreeDPics(java.util.List<String> threeDPics) { this.threeDPics = threeDPics; }

    /** The product video: poster picture and source. */
    public static class VideoBean {
        private String poster;
        private String src;

        public String getPoster() { return poster; }
        public void setPoster(String poster) { this.poster = poster; }
        public String getSrc() { return src; }
        public void setSrc(String src) { this.src = src; }
    }

    /** One main parameter (key, value) shown in the parameter row. */
    public static class ParamsBean {
        private String key;
        private String value;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    /** The brand zone: brand name, fans, icon, store button and link, some of the brand's products. */
    public static class MonopolyBean {
        private String name;
        /**
         * The fan count is held as text, so it is shown as given and never summed or compared as a
         * number here.
         */
        private String careNum;
        private String titleImage;
        private String btnImage;
        private String btnText;
        /**
         * Link for the store button whose look and label come from btnImage and btnText.
         */
        private String brandStoreLink;
        private java.util.List<ProductListBean> productList;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCareNum() { return careNum; }
        public void setCareNum(String careNum) { this.careNum = careNum; }
        public String getTitleImage() { return titleImage; }
        public void setTitleImage(String titleImage) { this.titleImage = titleImage; }
        public String getBtnImage() { return btnImage; }
        public void setBtnImage(String btnImage) { this.btnImage = btnImage; }
        public String getBtnText() { return btnText; }
        public void setBtnText(String btnText) { this.btnText = btnText; }
        public String getBrandStoreLink() { return brandStoreLink; }
        public void setBrandStoreLink(String brandStoreLink) { this.brandStoreLink = brandStoreLink; }
        public java.util.List<ProductListBean> getProductList() { return productList; }
        public void setProductList(java.util.List<ProductListBean> productList) { this.productList = productList; }

        /** A product of the brand: picture, name, price and link. */
        public static class ProductListBean {
            private String imagePath;
            private String name;
            /**
             * Price kept as text, like the other product beans of this package, so no number
             * formatting happens here.
             */
            private String price;
            private String link;

            public String getImagePath() { return imagePath; }
            public void setImagePath(String imagePath) { this.imagePath = imagePath; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
        }
    }
}
