package com.torvinor.bauhinia.tools;

import com.torvinor.bauhinia.db.model.Conversation;

import java.util.Comparator;

/** Orders conversations by their last message time, newest first. */
public class SortConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation a, Conversation b) {
        return Long.compare(b.lastMsgTime, a.lastMsgTime);
    }
}
