package com.ch999.topic.model;

/**
 * A shop's repair point (维修点): its name and address, as a store's.
 */
public class WxData extends StoreData2 {
}
