package com.ch999.product.data;

/** Result of the demo-machine check: the goods number and ppid shown on the demo screen. */
public class ShowPlayVerifyBean {
    private String goodsNb;
    private String ppid;

    public String getGoodsNb() { return goodsNb; }
    public void setGoodsNb(String goodsNb) { this.goodsNb = goodsNb; }
    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }
}
