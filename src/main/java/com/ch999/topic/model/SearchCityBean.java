package com.ch999.topic.model;

/**
 * A city found by the city search.
 */
public class SearchCityBean {
}
