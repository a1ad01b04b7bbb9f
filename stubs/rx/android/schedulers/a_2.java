// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
// a_2 is the obfuscated name of AndroidSchedulers.
package rx.android.schedulers;

import rx.Scheduler;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler c() {
        return AndroidSchedulers.mainThread();
    }
}
