// Stand-in for the activity router library's named callback, which no registry serves: the route
// callback whose failure hook is error(); d() forwards to it.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public interface RouterCallback extends f_2 {
    void error(Context context, Uri uri, Throwable err);

    @Override
    default void d(Context context, Uri uri, Throwable e) {
        error(context, uri, e);
    }
}
