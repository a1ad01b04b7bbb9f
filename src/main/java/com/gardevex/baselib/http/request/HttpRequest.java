/*
 * Runs one prepared OkHttp request asynchronously and turns its outcome into a callback. execute()
 * picks the client, enqueues the call and returns it. OkHttp's onResponse or onFailure then goes
 * through handle(), which validates and parses on OkHttp's thread, or through fail(). Both post
 * the result through the callback's handler.
 */
package com.gardevex.baselib.http.request;

import android.text.TextUtils;

import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.HttpCallback;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() sends it on HttpManager's client and hands the outcome to the
 * callback on the main thread: a non-2xx status gives the server error message, a body the
 * callback cannot parse the parse error message, and transport failures the timeout, connect,
 * network or cancel message. The id given to the callback is the request code the callback
 * validated, or the HTTP status for a server error, or 0.
 */
public class HttpRequest {
    private final Request request;
    /**
     * Zero, the default, or a negative value keeps the client's own timeout.
     */
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /** Milliseconds; overrides the client's timeout for this request. */
    public HttpRequest connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public HttpRequest readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public HttpRequest writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public <T> Call execute(final HttpCallback<T> callback) {
        OkHttpClient client = HttpManager.getClient();
        // A derived client is built only when an override is set. newBuilder() shares the original
        // dispatcher, so HttpManager.cancelTag still finds the call.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, failureMessage(call, e), 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed on every path, including the early return for a bad
                // status.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // isSuccessful() means a 2xx status. For example, a 404 reaches onError
                        // with the server error message and id 404.
                        fail(callback, call, HttpManager.getServerErrorMessage(), r.code());
                        return;
                    }
                    // The whole body is read into a string on OkHttp's worker thread. An
                    // IOException while reading is reported like an onFailure.
                    handle(callback, call, r, r.body() == null ? "" : r.body().string());
                } catch (IOException e) {
                    fail(callback, call, failureMessage(call, e), 0);
                }
            }
        });
        return call;
    }

    private static <T> void handle(final HttpCallback<T> callback, final Call call, Response response, String body) {
        String result;
        final T data;
        try {
            // Cleared first because the callback may be reused, and the check below treats any set
            // data as success. A leftover value would let an empty result pass.
            callback.setValidateData(null);
            result = callback.validateReponse(body, 0);
            if (HttpCallback.VALIDATE_TRUNCATED.equals(result)) {
                return;
            }
            // VALIDATE_SUCCESS passes. "" passes only if validateReponse set validate data;
            // without it, it fails with the parse error message. Any other text, such as "token
            // expired", goes to onError as the message.
            boolean ok = HttpCallback.VALIDATE_SUCCESS.equals(result)
                    || (TextUtils.isEmpty(result) && callback.getValidateData() != null);
            if (!ok) {
                fail(callback, call, TextUtils.isEmpty(result) ? HttpManager.getParseErrorMessage() : result,
                        callback.getRequestCode());
                return;
            }
            String validated = callback.getValidateData();
            data = callback.parseNetworkResponse(validated == null ? body : validated, response, 0);
        } catch (Exception e) {
            HttpManager.log("parse failed: " + e);
            fail(callback, call, HttpManager.getParseErrorMessage(), callback.getRequestCode());
            return;
        }
        // A null result counts as a parse failure; for example, Gson returns null for an empty
        // body.
        if (data == null) {
            fail(callback, call, HttpManager.getParseErrorMessage(), callback.getRequestCode());
            return;
        }
        // Read after validation, so a request code set by validateReponse becomes the id given to
        // onSucc.
        final int id = callback.getRequestCode();
        callback.getCallbackHandler().post(() -> callback.deliverSuccess(data, id));
    }

    private static String failureMessage(Call call, IOException e) {
        HttpManager.log(call.request().url() + " failed: " + e);
        // Checked first because cancelling makes OkHttp fail the call with an IOException, which
        // would otherwise count as a network error.
        if (call.isCanceled()) return HttpManager.getCancelMessage();
        // SocketTimeoutException is an InterruptedIOException, so connect and read timeouts both
        // map here.
        if (e instanceof InterruptedIOException) return HttpManager.getTimeoutMessage();
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return HttpManager.getConnectErrorMessage();
        }
        return HttpManager.getNetworkErrorMessage();
    }

    private static void fail(final HttpCallback<?> callback, final Call call, String message, final int id) {
        // Only the message reaches the callback. The original exception appears only in the debug
        // log, and not at all for a bad status or a failed validation.
        final Exception e = new Exception(message);
        callback.getCallbackHandler().post(() -> callback.onError(call, e, id));
    }
}
