package com.ch999.product.model;

/** A row of the comment detail list: style 0 the comment itself, style 1 a reply. */
public class CommentDetailStyleBean {
    private int style;
    private Object object;

    public CommentDetailStyleBean(int style, Object object) {
        this.style = style;
        this.object = object;
    }

    public int getStyle() {
        return style;
    }

    public Object getObject() {
        return object;
    }
}
