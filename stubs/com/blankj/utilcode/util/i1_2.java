// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ThreadUtils. m0 main-thread handler, p0 I/O pool, f0 cached pool.
package com.blankj.utilcode.util;

import android.os.Handler;
import java.util.concurrent.ExecutorService;

public final class i1_2 {
  private i1_2() {}

  public static Handler m0() {
    return ThreadUtils.getMainHandler();
  }

  public static ExecutorService p0() {
    return ThreadUtils.getIoPool();
  }

  public static ExecutorService f0() {
    return ThreadUtils.getCachedPool();
  }
}
