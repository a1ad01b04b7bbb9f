package com.ch999.product.data;

/** A row of the "更多分类" list: its item type and the category bean it shows. */
public class MoreCateStyleBean {
    private int itemType;
    private Object data;

    public MoreCateStyleBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() { return itemType; }
    public Object getData() { return data; }
}
