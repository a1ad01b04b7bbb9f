// Stand-in for the activity router library's callback provider under its obfuscated name, which no
// registry serves: the Application returns its route callback from a(); it is also a
// RouterCallbackProvider, so callers asking under either name get the same callback.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public interface g_2 extends RouterCallbackProvider {
    f_2 a();

    @Override
    default RouterCallback provideRouterCallback() {
        f_2 callback = a();
        if (callback == null || callback instanceof RouterCallback) {
            return (RouterCallback) callback;
        }
        return new RouterCallback() {
            public boolean a(Context context, Uri uri) { return callback.a(context, uri); }
            public void b(Context context, Uri uri) { callback.b(context, uri); }
            public void c(Context context, Uri uri) { callback.c(context, uri); }
            public void error(Context context, Uri uri, Throwable err) { callback.d(context, uri, err); }
        };
    }
}
