// Stand-in for the crash-guard library (not served): the handler of caught crashes (obfuscated name). g = a thread died of an uncaught
// exception, f = an exception was caught on the main thread, d = the screen may have gone black, e = safe mode began.
package com.wanjian.cockroach;

public abstract class e_2 {
  protected abstract void g(Thread thread, Throwable throwable);

  protected abstract void f(Throwable throwable);

  protected abstract void d(Throwable throwable);

  protected abstract void e();
}
