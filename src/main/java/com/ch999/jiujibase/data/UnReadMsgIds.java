package com.ch999.jiujibase.data;

/**
 * Ids of unread member messages.
 */
public class UnReadMsgIds {
}
