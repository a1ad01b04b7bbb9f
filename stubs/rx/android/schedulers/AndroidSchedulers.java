// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Action0;

/** Obfuscated twin: c mainThread (also a_2.c). */
public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new LooperWorker(new Handler(Looper.getMainLooper()));
        }
    };

    private AndroidSchedulers() {
    }

    /** Posts every action to the main Looper, even when already on the main thread. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    public static Scheduler c() {
        return mainThread();
    }

    private static final class LooperWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean unsubscribed;

        LooperWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void schedule(Action0 action) {
            schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public void schedule(Action0 action, long delay, TimeUnit unit) {
            if (unsubscribed) return;
            Message message = Message.obtain(handler, () -> {
                if (!unsubscribed) action.call();
            });
            message.obj = this;
            handler.sendMessageDelayed(message, Math.max(0, unit.toMillis(delay)));
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
