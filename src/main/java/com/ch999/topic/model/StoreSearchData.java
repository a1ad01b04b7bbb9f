package com.ch999.topic.model;

/**
 * Result of a store search by name.
 */
public class StoreSearchData {
}
