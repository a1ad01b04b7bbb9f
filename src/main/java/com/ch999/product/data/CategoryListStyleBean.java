package com.ch999.product.data;

/** A row of a category's sub list: type 0 child block, 1 hot sale, 2 picture block. */
public class CategoryListStyleBean {
    private int type;
    private Object object;

    public CategoryListStyleBean(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
