package com.ch999.jiujibase.model;

/**
 * Ids of recalled messages.
 */
public class RecalledMsgIds {
}
