package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store of the all-stores list; serviceStr is the service names joined for display.
 */
public class AlwaysStoreData implements Serializable {
    private List<String> service;
    private String serviceStr;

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
