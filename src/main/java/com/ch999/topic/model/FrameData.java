package com.ch999.topic.model;

/**
 * A topic frame page's data.
 */
public class FrameData {
}
