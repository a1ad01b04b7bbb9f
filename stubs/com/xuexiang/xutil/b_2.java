// Stand-in for the XUtil library's entry (obfuscated name, not served): h = init with the application.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class b_2 {
  private static Context context;

  private b_2() {}

  public static void h(Application application) {
    context = application.getApplicationContext();
  }
}
