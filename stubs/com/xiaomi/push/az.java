// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): device-info settings (obfuscated name); a() = collecting is enabled, false here.
package com.xiaomi.push;

import android.content.Context;
import java.util.Map;

public class az {
  private static az instance;

  public static synchronized az a(Context context) {
    if (instance == null) instance = new az();
    return instance;
  }

  public boolean a() {
    return false;
  }

  public void a(Map<String, String> extra) {}
}
