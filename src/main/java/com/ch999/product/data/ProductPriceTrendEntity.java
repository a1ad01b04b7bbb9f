/*
 * Holds a price history as a list of points for a chart. Each point is a date label and a float
 * price, kept in list order.
 */
package com.ch999.product.data;

import java.util.List;

/** A product's price trend (productPriceTrend answer): one point per date, drawn by MyTrendView. */
public class ProductPriceTrendEntity {
    private List<PriceTrendsBean> priceTrends;

    public List<PriceTrendsBean> getPriceTrends() { return priceTrends; }
    public void setPriceTrends(List<PriceTrendsBean> priceTrends) { this.priceTrends = priceTrends; }

    public static class PriceTrendsBean {
        /** The date label, e.g. "01/05". */
        private String time;
        /**
         * A float, so it carries only about seven significant digits; larger or finer prices are
         * rounded.
         */
        private float price;

        public PriceTrendsBean() {
        }

        public PriceTrendsBean(String time, float price) {
            this.time = time;
            this.price = price;
        }

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public float getPrice() { return price; }
        public void setPrice(float price) { this.price = price; }
    }
}
