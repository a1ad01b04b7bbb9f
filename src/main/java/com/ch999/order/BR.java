package com.ch999.order;

/** The data-binding variable ids of the order layouts: item, the row an adapter binds. */
public class BR {
    public static final int item = 1;
}
