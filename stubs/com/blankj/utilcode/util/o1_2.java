// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): Utils. a the Application; d_2 the foreground (a) / background (b) listener.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;

public final class o1_2 {
  private o1_2() {}

  public static Application a() {
    return Utils.getApp();
  }

  public interface d_2 {
    void a(Activity activity);

    void b(Activity activity);
  }
}
