package com.torvinor.bauhinia.entity;

/** One evaluation tag offered for a score when rating a customer-service session. */
public class IMEvaluateTagBean {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
