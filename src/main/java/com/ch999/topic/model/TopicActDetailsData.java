/*
 * Holds an activity page in two parts: index, the entries each with a picture and its own
 * products, and moreproduct, a separate product grid. The two product types carry similar data
 * under different names: ProductEntity has ppid, while ProductListBean has id and an ordering by
 * price. Only IndexEntity and ProductListBean implement Serializable, so only they can go through
 * Java serialization; the outer object and Moreproduct cannot.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * An activity's entries and its product grid.
 */
public class TopicActDetailsData {
    /**
     * Null until set; entries keep the order given.
     */
    private List<IndexEntity> index;
    /**
     * A single object, not a list; the product list inside it may also be null.
     */
    private Moreproduct moreproduct;

    public List<IndexEntity> getIndex() {
        return index;
    }

    public void setIndex(List<IndexEntity> index) {
        this.index = index;
    }

    public Moreproduct getMoreproduct() {
        return moreproduct;
    }

    public void setMoreproduct(Moreproduct moreproduct) {
        this.moreproduct = moreproduct;
    }

    /**
     * The activity's product grid.
     */
    public static class Moreproduct {
        private List<ProductEntity> product;

        public List<ProductEntity> getProduct() {
            return product;
        }

        public void setProduct(List<ProductEntity> product) {
            this.product = product;
        }

        /**
         * A product of the activity grid.
         */
        public static class ProductEntity {
            /**
             * A plain int named ppid here, unlike id in ProductListBean; 0 until set.
             */
            private int ppid;
            private String name;
            private String pic;
            /**
             * Price is a double, so values such as 0.1 are not exact; it is kept as given.
             */
            private double price;

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }

    /**
     * An activity entry with its picture and products.
     */
    public static class IndexEntity implements Serializable {
        private int id;
        private String name;
        private String detailpic;
        /**
         * Null until set. Sorting it with Collections.sort uses compareTo below, lowest price
         * first.
         */
        private List<ProductListBean> productList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetailpic() {
            return detailpic;
        }

        public void setDetailpic(String detailpic) {
            this.detailpic = detailpic;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * A product of an activity entry; its natural order is by price.
         */
        public static class ProductListBean implements Serializable, Comparable<ProductListBean> {
            private int id;
            private String name;
            private String pic;
            private double price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            @Override
            public int compareTo(ProductListBean other) {
                // Double.compare gives ascending price order. For example, 99.0 against 199.0
                // returns a negative number, equal prices return 0, and NaN sorts after every
                // number. Two products at the same price compare as 0 even though equals,
                // inherited from Object, is false. A TreeSet or TreeMap keyed by these would
                // therefore keep only one of them.
                return Double.compare(price, other.price);
            }
        }
    }
}
