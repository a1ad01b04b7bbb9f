package com.gardevex.mylib.http.cookie;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the cookies ReceivedCookiesInterceptor kept for the request's host as a Cookie header. */
public class AddCookiesInterceptor implements Interceptor {
    private final Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookies = context.getSharedPreferences(ReceivedCookiesInterceptor.PREFS, Context.MODE_PRIVATE)
                .getString(request.url().host(), "");
        if (TextUtils.isEmpty(cookies)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().addHeader("Cookie", cookies).build());
    }
}
