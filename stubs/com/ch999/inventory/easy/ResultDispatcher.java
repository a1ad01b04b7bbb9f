// Stand-in for the activity-result helper (com.ch999.inventory.easy), which no registry serves: screens hand
// each activity result to it so that results of requests the helper started reach their handlers. No code that
// runs here starts a request through it, so no handler waits and a result passes through unchanged.
package com.ch999.inventory.easy;

import android.app.Activity;
import android.content.Intent;

public class ResultDispatcher {
    /** Hands the result to the handler waiting for requestCode on this activity; none waits here. */
    public static boolean dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
