// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;

/** Activity helpers. */
public final class a_2 {
    private a_2() {
    }

    /** Same as {@link ActivityUtils#getTopActivity()}. */
    public static Activity P() {
        return ActivityUtils.getTopActivity();
    }

    /** Whether the activity is neither finishing nor destroyed. */
    public static boolean R(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether the context is, or wraps, an activity that is alive. */
    public static boolean S(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && R((Activity) context);
    }

    /** Finishes every open activity. */
    public static void C1() {
        for (Activity activity : new ArrayList<>(o1_2.activities)) {
            activity.finish();
        }
    }
}
