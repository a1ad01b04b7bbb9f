package com.ch999.topic.model;

import java.util.List;

/**
 * Result of a store search by name: the stores whose name, number or address match the word.
 */
public class StoreSearchData {
    private List<StoreBean> stores;

    public List<StoreBean> getStores() {
        return stores;
    }

    public void setStores(List<StoreBean> stores) {
        this.stores = stores;
    }

    /** A matching store: its id, name and address. */
    public static class StoreBean {
        private int id;
        private String areaName;
        private String areaAddress;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }
    }
}
