// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): device identifiers (obfuscated name). On the JVM there is no device id (f, h give null) and no space id (-1).
package com.xiaomi.push;

import android.content.Context;

public final class j_2 {
  private j_2() {}

  public static String f(Context context) {
    return null;
  }

  public static String h(Context context) {
    return null;
  }

  public static void a(Context context, String messageId) {}

  public static int a() {
    return -1;
  }
}
