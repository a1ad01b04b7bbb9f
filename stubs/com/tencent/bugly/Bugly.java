// Stand-in for the Bugly crash-report SDK (not served; it uploads to a remote service): set-up, which has nothing to start here.
package com.tencent.bugly;

import android.content.Context;
import com.tencent.bugly.crashreport.CrashReport;

public final class Bugly {
  private Bugly() {}

  public static void init(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {}
}
