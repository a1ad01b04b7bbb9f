// Stand-in for the swipe-back library (not served): c(activity) = the activity's swipe-back page, whose k(enabled)
// turns swiping back on or off (the stand-in has no swipe gesture; it keeps the setting).
package com.jude.swipbackhelper;

import android.app.Activity;
import java.util.Map;
import java.util.WeakHashMap;

public final class SwipeBackHelper {
  private static final Map<Activity, Page> PAGES = new WeakHashMap<>();

  private SwipeBackHelper() {}

  public static synchronized Page c(Activity activity) {
    return PAGES.computeIfAbsent(activity, a -> new Page());
  }

  public static final class Page {
    private boolean swipeBackEnabled = true;

    public Page k(boolean enabled) {
      swipeBackEnabled = enabled;
      return this;
    }
  }
}
