package com.ch999.inventory.easy;

import android.app.Activity;
import android.content.Intent;

/**
 * Screens hand each activity result here first, so that a result of a request the helper started reaches
 * its handler. Nothing in the app starts a request through it, so no handler waits and a result passes
 * through to the screen unchanged.
 */
public class ResultDispatcher {
    /** Hands the result to the handler waiting for requestCode on this activity; none waits here. */
    public static boolean dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
