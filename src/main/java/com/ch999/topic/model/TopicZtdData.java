package com.ch999.topic.model;

/**
 * A pickup store of a city.
 */
public class TopicZtdData {
}
