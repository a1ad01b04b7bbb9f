// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new Scheduler() {
        @Override
        public Worker createWorker() {
            Handler handler = new Handler(Looper.getMainLooper());
            return new Worker() {
                private volatile boolean disposed;

                @Override
                public void schedule(Runnable run) {
                    if (disposed) return;
                    Message message = Message.obtain(handler, () -> {
                        if (!disposed) run.run();
                    });
                    message.obj = this;
                    handler.sendMessage(message);
                }

                @Override
                public void dispose() {
                    disposed = true;
                    handler.removeCallbacksAndMessages(this);
                }

                @Override
                public boolean isDisposed() {
                    return disposed;
                }
            };
        }
    };

    private AndroidSchedulers() {
    }

    /** Posts every task to the main Looper, even when already on the main thread. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
