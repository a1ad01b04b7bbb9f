package com.ch999.product.data;

/** Result of a rush sale: the record id. */
public class ProductRushResultBean {
    private String recordId;

    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
}
