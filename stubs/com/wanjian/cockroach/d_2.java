// Stand-in for the crash-guard library (not served): installation (obfuscated name). It cannot keep a JVM main loop alive after a
// crash, so it only reports each uncaught exception to the handler's g and then passes it to the handler before it.
package com.wanjian.cockroach;

import android.content.Context;

public final class d_2 {
  private d_2() {}

  public static synchronized void g(Context context, e_2 handler) {
    Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
      handler.g(thread, throwable);
      if (previous != null) previous.uncaughtException(thread, throwable);
    });
  }
}
