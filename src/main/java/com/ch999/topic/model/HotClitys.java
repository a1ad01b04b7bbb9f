package com.ch999.topic.model;

/**
 * A hot city of the city picker (an id and a name, as a city of the store city list).
 */
public class HotClitys extends TopicCityData {
}
