/*
 * Before recordEvents runs, the store and server URL must be set through the package-private
 * setters, because both are used without null checks. recordEvents puts the body into the store
 * first and only then schedules a drain. So the body waits in the store even if the drain fails.
 * Because the executor has one thread, drains never overlap and bodies are posted oldest first.
 */
package com.ch999.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wraps event batches with the device and user fields into request bodies, stores them, and posts
 * the stored bodies in order on one background thread. A body is removed only after a 2xx answer;
 * on failure the rest wait for the next batch.
 */
public class ConnectionQueue {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single thread means at most one sendStored runs at a time, so two drains never post or
     * remove the same head body twice.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private StatisticsStore store;
    private String serverURL;
    private Context context;

    void setStatisticsStore(StatisticsStore store) {
        this.store = store;
    }

    void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    void setContext(Context context) {
        this.context = context;
    }

    void recordEvents(String events) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", Statistics.DeviceId);
            body.put("userId", Statistics.UserId);
            body.put("deviceName", Statistics.DeviceName);
            body.put("osVersion", Statistics.OSVersion);
            body.put("appVersion", Statistics.APP_VERSION);
            body.put("netWorkType", Statistics.NetWorkType);
            body.put("ukey", Statistics.Ukey);
            body.put("cityId", Statistics.CityId);
            body.put("gps", Statistics.GPS);
            // The events string must parse as a JSON array; if it does not, the method returns and
            // the batch is never stored.
            body.put("events", new JSONArray(events));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        store.addConnection(body.toString());
        executor.execute(this::sendStored);
    }

    private void sendStored() {
        String body;
        // The head is read again on every pass, so bodies added while a post is in flight are sent
        // in the same drain.
        while ((body = store.firstConnection()) != null) {
            Request request = new Request.Builder().url(serverURL).post(RequestBody.create(body, JSON_TYPE)).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.w(Statistics.TAG, "upload failed: HTTP " + response.code());
                    return;
                }
            } catch (Exception e) {
                Log.w(Statistics.TAG, "upload failed: " + e);
                return;
            }
            // The body is removed only after a success. An HTTP error or exception returns with
            // the body still first, and it is retried when the next recordEvents schedules a
            // drain.
            store.removeFirstConnection();
        }
    }
}
