package com.ch999.topic.model;

/**
 * A page of the unusual-to-camp list.
 */
public class TopicUnusualToCampData {
}
