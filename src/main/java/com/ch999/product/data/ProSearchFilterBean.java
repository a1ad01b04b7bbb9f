/*
 * Keeps the search list's filter values as one bean; hspid starts as an empty list and its setter
 * swaps a null argument for a new empty list. searchType starts as "1" and inStock at 0, so a
 * fresh bean already carries those values.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** Filter state of the search list sent with each search; hspid is never null. */
public class ProSearchFilterBean {
    private String ppid;
    private List<String> hspid = new ArrayList<>();
    private String cityId;
    private String stockId;
    private int inStock;
    private String searchType = "1";

    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }
    public List<String> getHspid() { return hspid; }
    /**
     * Passing null here yields a fresh empty list, so getHspid().add(...) stays usable after any
     * call to this setter.
     */
    public void setHspid(List<String> hspid) { this.hspid = hspid == null ? new ArrayList<>() : hspid; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getStockId() { return stockId; }
    public void setStockId(String stockId) { this.stockId = stockId; }
    public int getInStock() { return inStock; }
    public void setInStock(int inStock) { this.inStock = inStock; }
    public String getSearchType() { return searchType; }
    public void setSearchType(String searchType) { this.searchType = searchType; }
}
