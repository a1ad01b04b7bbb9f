package com.ch999.jiujibase.model;

/**
 * Ids of newly received member messages.
 */
public class UnReadReceiveMsgIds {
}
