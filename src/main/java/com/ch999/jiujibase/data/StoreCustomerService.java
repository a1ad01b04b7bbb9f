package com.ch999.jiujibase.data;

/**
 * Customer service staff of a store.
 */
public class StoreCustomerService {
}
