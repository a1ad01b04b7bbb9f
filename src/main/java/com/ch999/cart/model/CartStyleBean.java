/*
 * Pairs an int style code with an untyped payload; callers must cast object to whatever type goes
 * with the style, since nothing here ties the two.
 */
package com.ch999.cart.model;

public class CartStyleBean {
    private int style;
    private Object object;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public CartStyleBean() {}

    /**
     * Sets both fields at once; the no-arg constructor leaves style at 0 and object null.
     */
    public CartStyleBean(int style, Object object) { this.style = style; this.object = object; }
}
