/*
 * Holds the HTTP layer's process-wide state and starts requests. All fields are static, so init()
 * and the message setters, though instance methods, change what every HttpManager and every
 * HttpRequest sees. HttpRequest reads the client, the debug flag and the messages when a call runs
 * or fails. Builders from get(), post() and postString() build requests that run on getClient(),
 * and cancelTag finds those calls through that client's dispatcher.
 */
package com.gardevex.baselib.http;

import android.content.Context;
import android.util.Log;

import com.gardevex.baselib.http.builder.GetBuilder;
import com.gardevex.baselib.http.builder.PostBuilder;
import com.gardevex.baselib.http.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry to the HTTP layer. init() keeps the application's OkHttpClient and the error messages
 * (shared by every instance); get()/post()/postString()/postJson() start request builders, and
 * the cancel methods cancel the calls made with a given tag.
 */
public class HttpManager {
    /**
     * Replaced on each init(). If getClient() ran first, it holds a default client until then.
     */
    private static OkHttpClient client;
    private static Context appContext;
    private static boolean debug;
    private static String parseErrorMessage = "Parse error";
    private static String connectErrorMessage = "Connect error";
    private static String serverErrorMessage = "Server error";
    private static String timeoutMessage = "Timeout";
    private static String networkErrorMessage = "Network error";
    private static String cancelMessage = "Canceled";

    public void init(OkHttpClient okHttpClient, Context context, boolean isDebug) {
        client = okHttpClient;
        appContext = context;
        debug = isDebug;
    }

    /** The client given to init(), or a plain one while init() has not run. */
    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void log(String message) {
        // Silent unless init() was given isDebug true, since the flag starts false.
        if (debug) Log.d("HttpManager", message);
    }

    public GetBuilder get() {
        return new GetBuilder();
    }

    /** A GET request, as get(). */
    public GetBuilder request() {
        return get();
    }

    public PostBuilder post() {
        return new PostBuilder();
    }

    public PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * Same builder as postString(); RequestFactory.postString gives both the JSON media type.
     */
    public PostStringBuilder postJson() {
        return new PostStringBuilder();
    }

    /** Cancels the queued and running calls whose tag is {@code tag}. */
    public void cancelTag(Object tag) {
        // A null tag cancels nothing.
        if (tag == null) return;
        OkHttpClient c = getClient();
        // Queued and running calls are both checked. A cancelled call reaches its callback's
        // onError with the cancel message, because HttpRequest checks isCanceled first. Clients
        // that HttpRequest derives with newBuilder() share this dispatcher, so their calls are
        // found too.
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancel(Object tag) {
        cancelTag(tag);
    }

    public void cancelRequests(Object tag) {
        cancelTag(tag);
    }

    /**
     * The messages are read only when a request fails, so a change also applies to requests
     * already sent.
     */
    public void setParseErrorMessage(String message) { parseErrorMessage = message; }
    public void setConnectErrorMessage(String message) { connectErrorMessage = message; }
    public void setServerErrorMessage(String message) { serverErrorMessage = message; }
    public void setTimeoutMessage(String message) { timeoutMessage = message; }
    public void setNetworkErrorMessage(String message) { networkErrorMessage = message; }
    public void setCancelMessage(String message) { cancelMessage = message; }

    public static String getParseErrorMessage() { return parseErrorMessage; }
    public static String getConnectErrorMessage() { return connectErrorMessage; }
    public static String getServerErrorMessage() { return serverErrorMessage; }
    public static String getTimeoutMessage() { return timeoutMessage; }
    public static String getNetworkErrorMessage() { return networkErrorMessage; }
    public static String getCancelMessage() { return cancelMessage; }
}
