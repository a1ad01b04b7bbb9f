package com.gardevex.mylib.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies a response sets ("name=value" of each Set-Cookie), per host, in the
 * "http_cookies" preferences, replacing earlier ones of the same name; AddCookiesInterceptor sends
 * them back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    static final String PREFS = "http_cookies";
    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            String host = chain.request().url().host();
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            Map<String, String> cookies = parse(prefs.getString(host, ""));
            for (String header : setCookies) {
                String pair = header.split(";", 2)[0].trim();
                int eq = pair.indexOf('=');
                if (eq > 0) cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : cookies.entrySet()) {
                if (sb.length() > 0) sb.append("; ");
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            prefs.edit().putString(host, sb.toString()).apply();
        }
        return response;
    }

    static Map<String, String> parse(String cookieHeader) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : cookieHeader.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        return map;
    }
}
