package com.ch999.product.data;

/** Specification choice of a product after changing spec: the chosen ppid. */
public class ProductSpecEntity {
    private String ppid;

    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }
}
