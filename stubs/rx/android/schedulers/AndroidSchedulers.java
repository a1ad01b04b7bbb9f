// Replacement for RxAndroid 1's AndroidSchedulers (shadows the served class): the code calls mainThread() also by
// its obfuscated name c(). The scheduler is the served library's own Looper scheduler on the main Looper.
package rx.android.schedulers;

import android.os.Looper;
import rx.Scheduler;

public final class AndroidSchedulers {
  private static Scheduler mainThread;

  private AndroidSchedulers() {}

  public static synchronized Scheduler mainThread() {
    if (mainThread == null) mainThread = new LooperScheduler(Looper.getMainLooper());
    return mainThread;
  }

  public static Scheduler c() {
    return mainThread();
  }
}
