// Stand-in for RxAndroid 1's AndroidSchedulers under its obfuscated name (not served): c = the main-thread scheduler.
package rx.android.schedulers;

import rx.Scheduler;

public final class a_2 {
  private a_2() {}

  public static Scheduler c() {
    return AndroidSchedulers.mainThread();
  }
}
