package com.ch999.topic.model;

/**
 * A shop's WeChat contact data.
 */
public class WxData {
}
