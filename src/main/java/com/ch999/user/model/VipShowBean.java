/*
 * Wraps one row of a member page: an int type code taken from the constants below, an untyped
 * payload and an optional extra, so readers switch on getType and cast getObject to whatever that
 * type carries.
 */
package com.ch999.user.model;

public class VipShowBean {
    public static final  int TYPE_USER_INFO = 1;
    public static final  int TYPE_GROW_UP = 2;
    public static final  int TYPE_PROPERTY = 3;
    public static final  int TYPE_PRIVILEGE = 4;
    public static final  int TYPE_MENU = 5;
    public static final  int TYPE_AD = 6;
    public static final  int TYPE_WISH = 7;
    public static final  int TYPE_SALE = 8;
    public static final  int TYPE_COUPON = 9;
    /**
     * Codes jump from 9 to 16 and all are distinct; nothing here rejects a type outside this set.
     */
    public static final  int TYPE_SIGNIN = 16;
    public static final  int TYPE_REDEMPTION = 17;
    public static final  int TYPE_INTEGRAL = 18;
    public static final int TYPE_SALE_TITLE = 19;
    public static final  int TYPE_TASK = 20;

    private Object object;
    private Object extra;
    private int type;

    public VipShowBean(int type,Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }

}
