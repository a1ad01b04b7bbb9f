package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Ids (uuids) of unread member messages, one entry a conversation.
 */
public class UnReadMsgIds {
    private List<String> msgIds;

    public List<String> getMsgIds() { return msgIds; }
    public void setMsgIds(List<String> msgIds) { this.msgIds = msgIds; }
}
