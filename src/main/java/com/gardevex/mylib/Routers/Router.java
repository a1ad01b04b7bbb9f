package com.gardevex.mylib.Routers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.router.Routers;
import com.github.mzule.activityrouter.router.f_2;

/**
 * Opens app screens through the activity router. A route name without a scheme gets the app scheme
 * set with setScheme ("main" becomes "zlf://main"); URLs with a scheme are opened as they are.
 */
public class Router {
    private static String scheme;

    public static void setScheme(String appScheme) {
        scheme = appScheme;
    }

    static String toUrl(String url) {
        return scheme == null || url.contains("://") ? url : scheme + url;
    }

    /**
     * Collects route, context, extras and request code; the setter names differ by caller but each
     * group sets the same field. go() and its synonyms open the route with the Application's callback.
     */
    public static class RouterBuilder {
        private String url;
        private Context context;
        private Bundle bundle;
        private int requestCode = -1;

        public RouterBuilder url(String url) { this.url = url; return this; }
        public RouterBuilder setUrl(String url) { return url(url); }
        public RouterBuilder withUrl(String url) { return url(url); }
        public RouterBuilder path(String url) { return url(url); }
        public RouterBuilder setPath(String url) { return url(url); }
        public RouterBuilder withPath(String url) { return url(url); }
        public RouterBuilder setLink(String url) { return url(url); }
        public RouterBuilder build(String url) { return url(url); }
        public RouterBuilder to(String url) { return url(url); }

        public RouterBuilder context(Context context) { this.context = context; return this; }
        public RouterBuilder setContext(Context context) { return context(context); }
        public RouterBuilder withContext(Context context) { return context(context); }
        public RouterBuilder from(Context context) { return context(context); }
        public RouterBuilder with(Context context) { return context(context); }
        public RouterBuilder create(Context context) { return context(context); }
        public RouterBuilder setActivity(Activity activity) { return context(activity); }
        public RouterBuilder withActivity(Activity activity) { return context(activity); }
        public RouterBuilder createFromActivity(Activity activity) { return context(activity); }
        public RouterBuilder createForActivity(Activity activity) { return context(activity); }

        public RouterBuilder bundle(Bundle bundle) { this.bundle = bundle; return this; }
        public RouterBuilder setBundle(Bundle bundle) { return bundle(bundle); }
        public RouterBuilder withBundle(Bundle bundle) { return bundle(bundle); }
        public RouterBuilder extras(Bundle bundle) { return bundle(bundle); }
        public RouterBuilder putBundle(Bundle bundle) { return bundle(bundle); }

        /** With an Activity context the screen is started for this result code. */
        public RouterBuilder requestCode(int requestCode) { this.requestCode = requestCode; return this; }
        public RouterBuilder setRequestCode(int requestCode) { return requestCode(requestCode); }
        public RouterBuilder withRequestCode(int requestCode) { return requestCode(requestCode); }

        public void go() { goWithCallback(Routers.callbackOf(context)); }
        public void navigate() { go(); }
        public void start() { go(); }
        public void open() { go(); }
        public void launch() { go(); }

        public void goWithCallback(f_2 callback) {
            Routers.open(context, Uri.parse(toUrl(url)), bundle, requestCode, callback);
        }
    }

    public static class Builder extends RouterBuilder {
    }
}
