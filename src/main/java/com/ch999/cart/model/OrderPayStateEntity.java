/*
 * Plain mutable fields with no logic; getters return the stored references, so the product list is
 * shared with whoever set it.
 */
package com.ch999.cart.model;

import java.util.List;

/** An order's pay state (OrderApi.queryPayState): its state and a note, and the products it bought (ppid, count). */
public class OrderPayStateEntity {
    /**
     * Kept as free text rather than a fixed set of values, so any check on it is a string
     * comparison made by callers.
     */
    private String state;
    private String hint;
    private List<ProductBean> products;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public static class ProductBean {
        private int ppid;
        /**
         * A primitive that reads as 0 when never set.
         */
        private int count;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
