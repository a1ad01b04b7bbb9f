package com.ch999.topic.model;

/**
 * A shop's info as the legacy map page loads it.
 */
public class TopicMapData {
}
