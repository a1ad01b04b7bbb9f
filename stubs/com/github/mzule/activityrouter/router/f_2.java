// Stand-in for the activity router library's route callback (obfuscated name), which no registry serves:
// what the router calls around opening a URL, written from how the app implements it.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public interface f_2 {
    /** Before matching; returning true means the callback handled the URL and the router stops. */
    boolean a(Context context, Uri uri);

    /** After the matched screen was opened. */
    void b(Context context, Uri uri);

    /** No route matches the URL. */
    void c(Context context, Uri uri);

    /** A route matched but opening it failed. */
    void d(Context context, Uri uri, Throwable e);
}
