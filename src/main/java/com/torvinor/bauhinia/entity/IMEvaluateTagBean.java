package com.torvinor.bauhinia.entity;

/**
 * One evaluation tag offered when rating a customer-service session; the first commit reads no field of it, it is only passed on in lists.
 */
public class IMEvaluateTagBean {
}
