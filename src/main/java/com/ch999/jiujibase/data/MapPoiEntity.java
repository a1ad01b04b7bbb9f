package com.ch999.jiujibase.data;

/**
 * Points of interest near a location.
 */
public class MapPoiEntity {
}
