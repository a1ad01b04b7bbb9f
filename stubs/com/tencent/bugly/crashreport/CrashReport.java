// Stand-in for the Bugly crash-report SDK (not served; it uploads to a remote service): reports go nowhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import java.util.Map;

public final class CrashReport {
  private CrashReport() {}

  public static void postCatchedException(Throwable throwable) {}

  public static void postException(int category, String name, String message, String stack, Map<String, String> extras) {}

  public static class UserStrategy {
    private String deviceId;

    public UserStrategy(Context context) {}

    public UserStrategy setDeviceID(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
  }
}
