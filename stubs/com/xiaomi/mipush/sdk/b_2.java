// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): the app registration record (obfuscated name); a_7 = app id, empty as no app is registered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b_2 {
  private static b_2 instance;

  public static synchronized b_2 a_6(Context context) {
    if (instance == null) instance = new b_2();
    return instance;
  }

  public String a_7() {
    return "";
  }
}
