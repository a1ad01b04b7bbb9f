// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex.schedulers;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;

/** Obfuscated twin: d io. */
public final class Schedulers {
    private static final Executor IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "RxIo2");
        t.setDaemon(true);
        return t;
    });
    private static final Scheduler IO_SCHEDULER = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new SerialWorker();
        }
    };

    private Schedulers() {
    }

    /** Workers share a cached thread pool. */
    public static Scheduler io() {
        return IO_SCHEDULER;
    }

    public static Scheduler d() {
        return io();
    }

    /**
     * Unlike an RxJava io worker, which keeps one thread for all its tasks, this worker drains its
     * queue on any pool thread, so successive tasks may change threads.
     */
    private static final class SerialWorker extends Scheduler.Worker implements Runnable {
        private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger pending = new AtomicInteger();
        private volatile boolean disposed;

        @Override
        public void schedule(Runnable run) {
            if (disposed) return;
            queue.offer(run);
            if (pending.getAndIncrement() == 0) IO.execute(this);
        }

        @Override
        public void run() {
            do {
                Runnable r = queue.poll();
                if (r != null && !disposed) r.run();
            } while (pending.decrementAndGet() != 0);
        }

        @Override
        public void dispose() {
            disposed = true;
            queue.clear();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
