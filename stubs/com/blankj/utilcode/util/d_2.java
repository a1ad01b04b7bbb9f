// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): AppUtils. L is debug build, T open the app's settings page, X listen for foreground
// and background, a relaunch the app.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class d_2 {
  private d_2() {}

  public static boolean L() {
    return AppUtils.isAppDebug();
  }

  public static void T() {
    AppUtils.launchAppDetailsSettings();
  }

  public static void X(o1_2.d_2 listener) {
    AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
      @Override
      public void onForeground(Activity activity) {
        listener.a(activity);
      }

      @Override
      public void onBackground(Activity activity) {
        listener.b(activity);
      }
    });
  }

  public static void a() {
    AppUtils.relaunchApp();
  }
}
