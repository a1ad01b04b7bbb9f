package com.ch999.topic.model;

/**
 * Result of text recognition on an uploaded picture.
 */
public class OrcData {
}
