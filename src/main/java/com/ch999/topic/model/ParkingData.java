package com.ch999.topic.model;

/**
 * A parking entry of an area (its name, address and position, as a parking place near a shop).
 */
public class ParkingData extends ParkingInfoNew.ParkingInfoBean {
}
