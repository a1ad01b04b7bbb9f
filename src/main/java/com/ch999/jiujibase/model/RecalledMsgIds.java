package com.ch999.jiujibase.model;

import java.util.List;

/**
 * Ids (uuids) of the member's recalled messages.
 */
public class RecalledMsgIds {
    private List<String> msgIds;

    public List<String> getMsgIds() { return msgIds; }
    public void setMsgIds(List<String> msgIds) { this.msgIds = msgIds; }
}
