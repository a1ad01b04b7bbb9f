package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store the member bought from (a store of the lists, with its count); serviceStr is the service names joined for
 * display.
 */
public class AlwaysStoreData extends StoreData2 implements Serializable {
    /** How many times the member bought there. */
    private int count;
    private List<String> service;
    private String serviceStr;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getService() {
        return service;
    }

    public void setService(List<String> service) {
        this.service = service;
    }

    public String getServiceStr() {
        return serviceStr;
    }

    public void setServiceStr(String serviceStr) {
        this.serviceStr = serviceStr;
    }
}
