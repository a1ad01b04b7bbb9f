// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ActivityUtils. P top activity, C1 finish all, R / S is the activity alive.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;

public final class a_2 {
  private a_2() {}

  public static Activity P() {
    return ActivityUtils.getTopActivity();
  }

  public static void C1() {
    ActivityUtils.finishAllActivities();
  }

  public static boolean R(Activity activity) {
    return ActivityUtils.isActivityAlive(activity);
  }

  public static boolean S(Context context) {
    return ActivityUtils.isActivityAlive(context);
  }
}
