// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/** Runs work through Workers; each Worker runs its actions one at a time, in order. */
public abstract class Scheduler {
    public abstract Worker createWorker();

    public abstract static class Worker implements Subscription {
        public abstract void schedule(Action0 action);

        public abstract void schedule(Action0 action, long delay, TimeUnit unit);
    }
}
