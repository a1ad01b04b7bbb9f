// Replacement for RxJava 2's io.reactivex.schedulers.Schedulers (shadows the served jar's class): the code calls io()
// also by its obfuscated name d(). The schedulers are the served jar's own.
package io.reactivex.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class Schedulers {
  private static final Scheduler COMPUTATION = new ComputationScheduler();
  private static final Scheduler IO = new IoScheduler();
  private static final Scheduler NEW_THREAD = new NewThreadScheduler();
  private static final Scheduler SINGLE = new SingleScheduler();

  private Schedulers() {}

  public static Scheduler computation() {
    return RxJavaPlugins.onComputationScheduler(COMPUTATION);
  }

  public static Scheduler io() {
    return RxJavaPlugins.onIoScheduler(IO);
  }

  public static Scheduler newThread() {
    return RxJavaPlugins.onNewThreadScheduler(NEW_THREAD);
  }

  public static Scheduler single() {
    return RxJavaPlugins.onSingleScheduler(SINGLE);
  }

  public static Scheduler trampoline() {
    return TrampolineScheduler.instance();
  }

  public static Scheduler d() {
    return io();
  }
}
