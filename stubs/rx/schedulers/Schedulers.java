// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.schedulers;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.functions.Action0;

/** Obfuscated twins: e io, a computation, f newThread. */
public final class Schedulers {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(daemon("RxTimer"));
    private static final Executor IO = Executors.newCachedThreadPool(daemon("RxIo"));
    private static final Executor COMPUTATION =
            Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()), daemon("RxComputation"));

    private Schedulers() {
    }

    /** Workers share a cached thread pool. */
    public static Scheduler io() {
        return pooled(IO);
    }

    public static Scheduler e() {
        return io();
    }

    /** Workers share a pool with one thread per processor. */
    public static Scheduler computation() {
        // A worker here may run consecutive actions on different pool threads, though still one at
        // a time, unlike RxJava 1, whose computation workers are each pinned to one event-loop
        // thread.
        return pooled(COMPUTATION);
    }

    public static Scheduler a() {
        return computation();
    }

    /** Each worker has a thread of its own, ended when the worker is unsubscribed. */
    public static Scheduler newThread() {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                return new ExecutorWorker(Executors.newSingleThreadExecutor(daemon("RxNewThread")), true);
            }
        };
    }

    public static Scheduler f() {
        return newThread();
    }

    private static Scheduler pooled(Executor executor) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                return new ExecutorWorker(executor, false);
            }
        };
    }

    private static ThreadFactory daemon(String name) {
        AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    /** Runs its actions one at a time, in order, on the executor; delayed ones are queued when due. */
    private static final class ExecutorWorker extends Scheduler.Worker implements Runnable {
        private final Executor executor;
        private final boolean ownsExecutor;
        private final Queue<Action0> queue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger pending = new AtomicInteger();
        private volatile boolean unsubscribed;

        ExecutorWorker(Executor executor, boolean ownsExecutor) {
            this.executor = executor;
            this.ownsExecutor = ownsExecutor;
        }

        @Override
        public void schedule(Action0 action) {
            if (unsubscribed) return;
            queue.offer(action);
            if (pending.getAndIncrement() == 0) executor.execute(this);
        }

        @Override
        public void schedule(Action0 action, long delay, TimeUnit unit) {
            // Actions cannot be cancelled one by one, unlike RxJava 1, where schedule returns a
            // Subscription for each action; a delayed action is dropped only when the whole worker
            // is unsubscribed before its timer task fires.
            if (delay <= 0) schedule(action);
            else if (!unsubscribed) TIMER.schedule(() -> schedule(action), delay, unit);
        }

        @Override
        public void run() {
            do {
                Action0 action = queue.poll();
                if (action != null && !unsubscribed) {
                    try {
                        action.call();
                    } catch (Throwable e) {
                        Thread t = Thread.currentThread();
                        t.getUncaughtExceptionHandler().uncaughtException(t, e);
                    }
                }
            } while (pending.decrementAndGet() != 0);
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            queue.clear();
            if (ownsExecutor) ((ExecutorService) executor).shutdown();
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
