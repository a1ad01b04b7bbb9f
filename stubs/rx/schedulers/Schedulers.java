// Replacement for RxJava 1's rx.schedulers.Schedulers (shadows the served jar's class): the code calls it by the
// plain and by obfuscated names (a = computation, e = io, f = new thread). The schedulers are the served jar's own.
package rx.schedulers;

import java.util.concurrent.Executor;
import rx.Scheduler;
import rx.internal.schedulers.ExecutorScheduler;
import rx.internal.schedulers.ImmediateScheduler;
import rx.internal.schedulers.TrampolineScheduler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaSchedulersHook;

public final class Schedulers {
  private static final Scheduler COMPUTATION = RxJavaSchedulersHook.createComputationScheduler();
  private static final Scheduler IO = RxJavaSchedulersHook.createIoScheduler();
  private static final Scheduler NEW_THREAD = RxJavaSchedulersHook.createNewThreadScheduler();

  private Schedulers() {}

  public static Scheduler immediate() {
    return ImmediateScheduler.INSTANCE;
  }

  public static Scheduler trampoline() {
    return TrampolineScheduler.INSTANCE;
  }

  public static Scheduler computation() {
    return RxJavaHooks.onComputationScheduler(COMPUTATION);
  }

  public static Scheduler io() {
    return RxJavaHooks.onIOScheduler(IO);
  }

  public static Scheduler newThread() {
    return RxJavaHooks.onNewThreadScheduler(NEW_THREAD);
  }

  public static Scheduler from(Executor executor) {
    return new ExecutorScheduler(executor);
  }

  public static Scheduler a() {
    return computation();
  }

  public static Scheduler e() {
    return io();
  }

  public static Scheduler f() {
    return newThread();
  }
}
