package com.ch999.msgcenter.model;

/**
 * Marker for the message centre's local-database classes, passed to the database configuration
 * with the other modules' markers.
 */
public class MsgCenterRealModule {
}
