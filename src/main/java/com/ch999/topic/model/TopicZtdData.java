package com.ch999.topic.model;

/**
 * A pickup store of a city (its name and address, as a store's).
 */
public class TopicZtdData extends StoreData2 {
}
