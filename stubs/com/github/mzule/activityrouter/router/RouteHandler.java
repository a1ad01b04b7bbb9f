// Stand-in for the activity router library's non-Activity route target, which no registry serves: the
// third argument of Routers.map; when set, opening the route calls it with the extras instead of
// starting the Activity. The app's route tables pass null; RouterInit's evaluation link passes one.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.os.Bundle;

public interface RouteHandler {
    void handle(Context context, Bundle extras);
}
