// Stand-in for the activity router library's entry point, which no registry serves: route tables
// register URL patterns and names with map(); open() finds the route for a URL and starts its Activity
// with the URL's query parameters and :placeholders as extras, typed by the route's ExtraTypes.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Routers {
    /** Extra holding the URL that opened the screen. */
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.RAW_URL";
    private static final Map<String, Mapping> mappings = new LinkedHashMap<>();
    private static boolean initialized;

    private static void init() {
        if (!initialized) {
            initialized = true;
            RouterInit.init();
        }
    }

    /** Registers a route; the same format registered again replaces the earlier entry. */
    public static void map(String format, Class<? extends Activity> activity, RouteHandler handler, ExtraTypes extraTypes) {
        init();
        mappings.put(format, new Mapping(format, activity, handler, extraTypes));
    }

    /** Opens a URL with the callback the Application provides, if any. */
    public static boolean h(Context context, String url) {
        return open(context, Uri.parse(url), null, -1, callbackOf(context));
    }

    public static boolean open(Context context, Uri uri, f_2 callback) {
        return open(context, uri, null, -1, callback);
    }

    /** The Application's route callback, or null when it provides none. */
    public static f_2 callbackOf(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof g_2) return ((g_2) app).a();
        return app instanceof RouterCallbackProvider ? ((RouterCallbackProvider) app).provideRouterCallback() : null;
    }

    /**
     * The callback may take the URL first (its a() returning true counts as opened). Otherwise the
     * matching route with the fewest placeholders opens, with the given extras over the URL's; with a
     * request code >= 0 and an Activity context it is started for a result. Returns whether it opened.
     */
    public static boolean open(Context context, Uri uri, Bundle extras, int requestCode, f_2 callback) {
        if (callback != null && callback.a(context, uri)) return true;
        init();
        Mapping found = null;
        List<String> parts = null;
        for (Mapping mapping : mappings.values()) {
            List<String> p = mapping.match(uri);
            if (p != null && (found == null || mapping.placeholders() < found.placeholders())) {
                found = mapping;
                parts = p;
            }
        }
        if (found == null) {
            if (callback != null) callback.c(context, uri);
            return false;
        }
        try {
            Bundle bundle = found.extras(uri, parts);
            if (extras != null) bundle.putAll(extras);
            bundle.putString(KEY_RAW_URL, uri.toString());
            if (found.handler != null) {
                found.handler.handle(context, bundle);
            } else {
                Intent intent = new Intent(context, found.activity).putExtras(bundle);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            if (callback != null) callback.d(context, uri, e);
            return false;
        }
        if (callback != null) callback.b(context, uri);
        return true;
    }
}
