package com.ch999.topic.model;

/**
 * A city of the (old) store city list.
 */
public class TopicCityData {
}
