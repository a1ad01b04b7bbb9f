// Stand-in for SwipeBackHelper (swipe-to-close activities), called with obfuscated names: c getCurrentPage, k setSwipeBackEnable.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    private SwipeBackHelper() {
    }

    public static synchronized SwipeBackPage c(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) PAGES.put(activity, page = new SwipeBackPage());
        return page;
    }

    /** The swipe settings of one activity. */
    public static final class SwipeBackPage {
        private boolean swipeBackEnabled = true;

        public SwipeBackPage k(boolean enabled) {
            swipeBackEnabled = enabled;
            return this;
        }
    }
}
