package com.ch999.topic.model;

/**
 * Area resolved from a coordinate pair.
 */
public class TopicAreaIdData {
}
