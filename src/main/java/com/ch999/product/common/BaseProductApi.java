package com.ch999.product.common;

/** Common base of the product module's request classes. */
public class BaseProductApi {
}
