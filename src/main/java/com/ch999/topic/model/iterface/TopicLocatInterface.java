package com.ch999.topic.model.iterface;

/**
 * Locating view: receives the resolved area or city, or the failure message.
 */
public interface TopicLocatInterface {
    void succs(Object o);

    void fail(String msg);
}
