// Stand-in for a small base library's thread helper (not served): runs a task on the main thread, at once when
// already there.
package com.ryan.baselib.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private ThreadUtil() {}

  public static void runOnUiThread(Runnable task) {
    if (Looper.myLooper() == Looper.getMainLooper()) task.run();
    else MAIN.post(task);
  }
}
