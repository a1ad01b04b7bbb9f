/*
 * Wraps a list of CustomerServiceBean entries; the list stays null until setList is called.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Customer service staff of a store.
 */
public class StoreCustomerService {
    private List<CustomerServiceBean> list;

    public List<CustomerServiceBean> getList() {
        return list;
    }

    public void setList(List<CustomerServiceBean> list) {
        this.list = list;
    }
}
