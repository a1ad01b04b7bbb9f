// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex;

import io.reactivex.disposables.Disposable;

/** Runs work through Workers; each Worker runs its tasks one at a time, in order, until disposed. */
public abstract class Scheduler {
    public abstract Worker createWorker();

    public abstract static class Worker implements Disposable {
        public abstract void schedule(Runnable run);
    }
}
