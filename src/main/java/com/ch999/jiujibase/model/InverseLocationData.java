package com.ch999.jiujibase.model;

/**
 * Address found for coordinates by the reverse geocoding service.
 */
public class InverseLocationData {
}
