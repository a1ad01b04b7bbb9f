package com.ch999.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Persists, in shared preferences, the events not yet sent, the request bodies waiting for upload
 * and the order-process steps recorded before an order is placed. Each list is a JSON array.
 */
public class StatisticsStore {
    private static final String PREFERENCES = "STATISTICS_STORE";
    private static final String EVENTS = "EVENTS";
    private static final String CONNECTIONS = "CONNECTIONS";
    private static final String ORDER_PROCESS = "ORDER_PROCESS";

    private final SharedPreferences preferences;

    public StatisticsStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private JSONArray read(String key) {
        try {
            return new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void write(String key, JSONArray array) {
        preferences.edit().putString(key, array.toString()).apply();
    }

    public synchronized void addEvent(JSONObject event) {
        JSONArray events = read(EVENTS);
        events.put(event);
        write(EVENTS, events);
    }

    public synchronized int eventCount() {
        return read(EVENTS).length();
    }

    /**
     * Returns all stored events as a JSON array string and removes them from the store.
     */
    public synchronized String takeEvents() {
        String events = read(EVENTS).toString();
        write(EVENTS, new JSONArray());
        return events;
    }

    public synchronized void addConnection(String body) {
        JSONArray connections = read(CONNECTIONS);
        connections.put(body);
        write(CONNECTIONS, connections);
    }

    /**
     * The oldest request body waiting for upload, or null when none is left.
     */
    public synchronized String firstConnection() {
        JSONArray connections = read(CONNECTIONS);
        return connections.length() == 0 ? null : connections.optString(0);
    }

    public synchronized void removeFirstConnection() {
        JSONArray connections = read(CONNECTIONS);
        if (connections.length() > 0) {
            connections.remove(0);
            write(CONNECTIONS, connections);
        }
    }

    public synchronized void addOrderProcess(Map<String, String> step) {
        JSONArray steps = read(ORDER_PROCESS);
        steps.put(new JSONObject(step));
        write(ORDER_PROCESS, steps);
    }

    /**
     * The recorded steps in order, or null when none was recorded.
     */
    public synchronized List<Map<String, String>> getOrderProcess() {
        JSONArray steps = read(ORDER_PROCESS);
        if (steps.length() == 0) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.optJSONObject(i);
            Map<String, String> map = new HashMap<>();
            if (step != null) {
                Iterator<String> keys = step.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, step.optString(key));
                }
            }
            list.add(map);
        }
        return list;
    }

    public synchronized void removeOrderProcess() {
        preferences.edit().remove(ORDER_PROCESS).apply();
    }
}
