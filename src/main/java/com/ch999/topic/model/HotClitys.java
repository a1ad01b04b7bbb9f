package com.ch999.topic.model;

/**
 * A hot city of the city picker.
 */
public class HotClitys {
}
