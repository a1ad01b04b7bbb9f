package com.ch999.topic.model.iterface;

/**
 * Marker for the topic module's local-database classes, passed to the database configuration with
 * the other modules' markers.
 */
public class Topicmodule {
}
