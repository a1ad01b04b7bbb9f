package com.gardevex.mylib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.http.iface.TextHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The older text API: form GET/POST on HttpManager's client, the body handed to a
 * {@link TextHandler} on the main thread. A non-2xx status is a failure. init() sets the url
 * used when a call gives none.
 */
public class MyHttp {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String defaultUrl;

    public static void init(Context context, String url) {
        defaultUrl = url;
    }

    public static void get(String url, RequestParams params, TextHandler handler) {
        HttpUrl.Builder b = HttpUrl.get(urlOr(url)).newBuilder();
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            if (params.enCode) b.addQueryParameter(e.getKey(), e.getValue());
            else b.addEncodedQueryParameter(e.getKey(), e.getValue());
        }
        send(request(b.build().toString(), params).get().build(), handler);
    }

    public static void post(String url, RequestParams params, TextHandler handler) {
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            if (params.enCode) b.add(e.getKey(), e.getValue());
            else b.addEncoded(e.getKey(), e.getValue());
        }
        send(request(urlOr(url), params).post(b.build()).build(), handler);
    }

    private static String urlOr(String url) {
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    private static Request.Builder request(String url, RequestParams params) {
        Request.Builder b = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(params.cookie)) b.header("Cookie", params.cookie);
        return b;
    }

    private static void send(Request request, final TextHandler handler) {
        HttpManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> handler.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    int code = r.code();
                    if (r.isSuccessful()) MAIN.post(() -> handler.onSuccess(code, body));
                    else MAIN.post(() -> handler.onFailure(new IOException("HTTP " + code)));
                } catch (IOException e) {
                    MAIN.post(() -> handler.onFailure(e));
                }
            }
        });
    }
}
