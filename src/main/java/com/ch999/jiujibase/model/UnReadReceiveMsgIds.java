package com.ch999.jiujibase.model;

import com.ch999.jiujibase.data.UnReadMsgIds;

/**
 * Ids (uuids) of newly received member messages still unread, one entry a conversation.
 */
public class UnReadReceiveMsgIds extends UnReadMsgIds {
}
