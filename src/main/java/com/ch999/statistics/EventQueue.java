/*
 * Turns one recorded event into a JSON object and appends it to the shared store; the segmentation
 * may come as a map or as a list of ParaData. Counting and taking also go straight to the store,
 * so events recorded from several threads land in the same persisted array that events() later
 * empties.
 */
package com.ch999.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Builds event objects and keeps them in the store until events() hands them to the connection
 * queue.
 */
public class EventQueue {
    private final StatisticsStore store;

    EventQueue(StatisticsStore store) {
        this.store = store;
    }

    int size() {
        return store.eventCount();
    }

    /**
     * All queued events as a JSON array string; the queue is empty afterwards.
     */
    String events() {
        return store.takeEvents();
    }

    void recordEvent(String key, int label, String value, int duration, String url, Map<String, String> segmentation) {
        // A null map becomes an empty object, so every event carries a segmentation field.
        store.addEvent(event(key, label, value, duration, url, segmentation == null ? new JSONObject() : new JSONObject(segmentation)));
    }

    void recordEvent(String key, int label, String value, int duration, String url, List<ParaData> segmentation) {
        JSONObject params = new JSONObject();
        if (segmentation != null) {
            for (ParaData para : segmentation) {
                try {
                    // A repeated key overwrites the earlier value, so the last ParaData with that
                    // key wins.
                    params.put(para.getKey(), para.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        store.addEvent(event(key, label, value, duration, url, params));
    }

    private static JSONObject event(String key, int label, String value, int duration, String url, JSONObject segmentation) {
        JSONObject event = new JSONObject();
        try {
            event.put("key", key);
            event.put("label", label);
            event.put("value", value);
            event.put("duration", duration);
            event.put("url", url);
            event.put("segmentation", segmentation);
            // The time is taken when the event is built, not when it is sent.
            event.put("time", Statistics.formatTime(Statistics.currentTimestampMs()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }
}
