package com.ch999.topic.model;

/**
 * A parking entry of an area.
 */
public class ParkingData {
}
