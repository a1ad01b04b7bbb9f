// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * A cold stream: each subscribe runs the chain again. Obfuscated twins: j3 just, G5 subscribeOn, Y3 observeOn.
 */
public abstract class Observable<T> {
    protected abstract void subscribeActual(Observer<? super T> observer);

    /**
     * Calls subscribeActual directly, with no null check on observer and no plugin hook; RxJava's
     * subscribe rejects a null observer with a NullPointerException.
     */
    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(observer);
    }

    public final <E extends Observer<? super T>> E subscribeWith(E observer) {
        subscribe(observer);
        return observer;
    }

    /**
     * Accepts null and emits it as the item, where RxJava's just throws a NullPointerException for
     * a null item.
     */
    public static <T> Observable<T> just(T value) {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                Relay<T, T> flag = new Relay<>(null, null);
                observer.onSubscribe(flag);
                if (!flag.isDisposed()) observer.onNext(value);
                if (!flag.isDisposed()) observer.onComplete();
            }
        };
    }

    public static <T> Observable<T> j3(T value) {
        return just(value);
    }

    /** An exception from mapper cancels the upstream and goes to onError. */
    public final <R> Observable<R> map(Function<? super T, ? extends R> mapper) {
        Observable<T> source = this;
        return new Observable<R>() {
            @Override
            protected void subscribeActual(Observer<? super R> observer) {
                source.subscribe(new Relay<T, R>(observer, null) {
                    @Override
                    public void onNext(T t) {
                        if (isDisposed()) return;
                        R r;
                        try {
                            r = mapper.apply(t);
                        } catch (Throwable e) {
                            dispose();
                            observer.onError(e);
                            return;
                        }
                        observer.onNext(r);
                    }
                });
            }
        };
    }

    /** Subscribes to the upstream on a worker of scheduler. */
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        Observable<T> source = this;
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                Scheduler.Worker worker = scheduler.createWorker();
                Relay<T, T> relay = new Relay<>(observer, worker);
                relay.announced = true;
                observer.onSubscribe(relay);
                worker.schedule(() -> source.subscribe(relay));
            }
        };
    }

    public final Observable<T> G5(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    /** Delivers every event, in order, on a worker of scheduler; nothing is delivered after dispose. */
    public final Observable<T> observeOn(Scheduler scheduler) {
        Observable<T> source = this;
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                Scheduler.Worker worker = scheduler.createWorker();
                source.subscribe(new Relay<T, T>(observer, worker) {
                    @Override
                    public void onNext(T t) {
                        worker.schedule(() -> {
                            if (!isDisposed()) observer.onNext(t);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error waits behind the items already scheduled, so every earlier item
                        // is delivered first; RxJava's observeOn without delayError may deliver
                        // the error ahead of queued items and drop them.
                        worker.schedule(() -> {
                            if (!isDisposed()) observer.onError(e);
                        });
                    }

                    @Override
                    public void onComplete() {
                        worker.schedule(() -> {
                            if (!isDisposed()) observer.onComplete();
                        });
                    }
                });
            }
        };
    }

    public final Observable<T> Y3(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    /** Passes events downstream and is the downstream's Disposable: disposing it cancels upstream and extra. */
    static class Relay<T, R> implements Observer<T>, Disposable {
        final Observer<? super R> downstream;
        final Disposable extra;
        volatile Disposable upstream;
        volatile boolean disposed;
        boolean announced;

        Relay(Observer<? super R> downstream, Disposable extra) {
            this.downstream = downstream;
            this.extra = extra;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            if (disposed) d.dispose();
            if (!announced) {
                announced = true;
                downstream.onSubscribe(this);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(T t) {
            if (!disposed) downstream.onNext((R) t);
        }

        @Override
        public void onError(Throwable e) {
            if (!disposed) downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (!disposed) downstream.onComplete();
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable d = upstream;
            if (d != null) d.dispose();
            if (extra != null) extra.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
