package com.ch999.news.model;

/**
 * Marker for the news module's local-database classes, passed to the database configuration with
 * the other modules' markers.
 */
public class NewsModule {
}
