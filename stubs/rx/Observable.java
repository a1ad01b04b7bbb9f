// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx;

import java.util.concurrent.TimeUnit;

import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * A cold stream: each subscribe runs onSubscribe again. Obfuscated twins delegate to the real names:
 * F0 create, b2 just, V1 interval, M combineLatest, r2 map, q1 filter, j4 skip, R4 take, I0 debounce,
 * i1 doOnSubscribe, c3 onBackpressureBuffer, L4 subscribeOn, X2 observeOn, F4 subscribe(Observer),
 * G4 subscribe(Subscriber), I4 subscribe(onNext), J4 subscribe(onNext, onError).
 */
public class Observable<T> {
    final OnSubscribe<T> onSubscribe;

    protected Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
    }

    public static <T> Observable<T> create(OnSubscribe<T> f) {
        return new Observable<>(f);
    }

    public static <T> Observable<T> F0(OnSubscribe<T> f) {
        return create(f);
    }

    public static <T> Observable<T> just(T value) {
        return create(s -> {
            if (!s.isUnsubscribed()) s.onNext(value);
            if (!s.isUnsubscribed()) s.onCompleted();
        });
    }

    public static <T> Observable<T> b2(T value) {
        return just(value);
    }

    public static <T> Observable<T> from(Iterable<? extends T> items) {
        return create(s -> {
            for (T t : items) {
                if (s.isUnsubscribed()) return;
                s.onNext(t);
            }
            if (!s.isUnsubscribed()) s.onCompleted();
        });
    }

    /** Emits 0, 1, 2, ... on the computation scheduler: the first after initialDelay, then every period. */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return create(s -> {
            Scheduler.Worker w = Schedulers.computation().createWorker();
            s.add(w);
            long start = System.nanoTime() + unit.toNanos(initialDelay);
            long[] count = {0};
            Action0[] tick = new Action0[1];
            tick[0] = () -> {
                s.onNext(count[0]++);
                w.schedule(tick[0], start + count[0] * unit.toNanos(period) - System.nanoTime(), TimeUnit.NANOSECONDS);
            };
            w.schedule(tick[0], initialDelay, unit);
        });
    }

    public static Observable<Long> V1(long initialDelay, long period, TimeUnit unit) {
        return interval(initialDelay, period, unit);
    }

    /** Once both sources have emitted, emits f(latest of a, latest of b) on every emission of either. */
    @SuppressWarnings("unchecked")
    public static <T1, T2, R> Observable<R> combineLatest(Observable<? extends T1> a, Observable<? extends T2> b,
                                                          Func2<? super T1, ? super T2, ? extends R> f) {
        return create(child -> {
            Object[] latest = new Object[2];
            boolean[] has = new boolean[2];
            int[] completed = {0};
            Observable<?>[] sources = {a, b};
            for (int i = 0; i < 2; i++) {
                int k = i;
                ((Observable<Object>) sources[k]).feed(new Relay<Object, R>(child) {
                    @Override
                    void next(Object v) {
                        R r;
                        synchronized (latest) {
                            latest[k] = v;
                            has[k] = true;
                            if (!has[0] || !has[1]) return;
                            r = f.call((T1) latest[0], (T2) latest[1]);
                        }
                        child.onNext(r);
                    }

                    @Override
                    public void onCompleted() {
                        synchronized (latest) {
                            // a source that ends without a value means nothing can be combined any more
                            if (has[k] && ++completed[0] < 2) return;
                        }
                        child.onCompleted();
                    }
                });
            }
        });
    }

    public static <T1, T2, R> Observable<R> M(Observable<? extends T1> a, Observable<? extends T2> b,
                                              Func2<? super T1, ? super T2, ? extends R> f) {
        return combineLatest(a, b, f);
    }

    public final <R> Observable<R> map(Func1<? super T, ? extends R> f) {
        return lift(child -> new Relay<T, R>(child) {
            @Override
            void next(T t) {
                child.onNext(f.call(t));
            }
        });
    }

    public <R> Observable<R> r2(Func1<? super T, ? extends R> f) {
        return map(f);
    }

    public final Observable<T> filter(Func1<? super T, Boolean> predicate) {
        return lift(child -> new Relay<T, T>(child) {
            @Override
            void next(T t) {
                if (predicate.call(t)) child.onNext(t);
            }
        });
    }

    public final Observable<T> q1(Func1<? super T, Boolean> predicate) {
        return filter(predicate);
    }

    public final Observable<T> skip(int count) {
        return lift(child -> new Relay<T, T>(child) {
            int seen;

            @Override
            void next(T t) {
                if (seen >= count) child.onNext(t);
                else seen++;
            }
        });
    }

    public final Observable<T> j4(int count) {
        return skip(count);
    }

    /** Passes the first count items, then completes and unsubscribes from the source. */
    public final Observable<T> take(int count) {
        return lift(child -> new Relay<T, T>(child) {
            int seen;

            @Override
            void next(T t) {
                // With a count of 0 the first item still passes before completion, unlike RxJava
                // 1, whose take(0) completes at once and emits nothing.
                seen++;
                child.onNext(t);
                if (seen >= count) {
                    unsubscribe();
                    child.onCompleted();
                }
            }
        });
    }

    public final Observable<T> R4(int count) {
        return take(count);
    }

    /** Emits an item only after timeout has passed without a newer one (computation scheduler); the last one is flushed on completion. */
    public final Observable<T> debounce(long timeout, TimeUnit unit) {
        return create(child -> {
            Scheduler.Worker w = Schedulers.computation().createWorker();
            child.add(w);
            feed(new Relay<T, T>(child) {
                long index;
                T last;
                boolean has;

                @Override
                void next(T t) {
                    long i;
                    synchronized (this) {
                        i = ++index;
                        last = t;
                        has = true;
                    }
                    w.schedule(() -> emit(i), timeout, unit);
                }

                void emit(long i) {
                    T v;
                    synchronized (this) {
                        if (!has || (i >= 0 && i != index)) return;
                        v = last;
                        last = null;
                        has = false;
                    }
                    child.onNext(v);
                }

                @Override
                public void onCompleted() {
                    w.schedule(() -> {
                        emit(-1);
                        child.onCompleted();
                    });
                }

                @Override
                public void onError(Throwable e) {
                    w.schedule(() -> child.onError(e));
                }
            });
        });
    }

    public final Observable<T> I0(long timeout, TimeUnit unit) {
        return debounce(timeout, unit);
    }

    /** Runs action on the subscribing thread each time the stream is subscribed to. */
    public final Observable<T> doOnSubscribe(Action0 action) {
        return create(child -> {
            action.call();
            feed(child);
        });
    }

    public final Observable<T> i1(Action0 action) {
        return doOnSubscribe(action);
    }

    /** Items are never dropped here (no backpressure), so this is the stream itself. */
    public final Observable<T> onBackpressureBuffer() {
        return this;
    }

    public final Observable<T> c3() {
        return onBackpressureBuffer();
    }

    /** Subscribes to the source (runs its onSubscribe) on a worker of scheduler. */
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        return create(child -> {
            Scheduler.Worker w = scheduler.createWorker();
            child.add(w);
            w.schedule(() -> feed(child));
        });
    }

    public final Observable<T> L4(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    /** Delivers every event, in order, on a worker of scheduler. */
    public final Observable<T> observeOn(Scheduler scheduler) {
        return create(child -> {
            Scheduler.Worker w = scheduler.createWorker();
            child.add(w);
            feed(new Relay<T, T>(child) {
                @Override
                void next(T t) {
                    w.schedule(() -> child.onNext(t));
                }

                @Override
                public void onCompleted() {
                    w.schedule(child::onCompleted);
                }

                @Override
                public void onError(Throwable e) {
                    // An error here waits behind the items already queued, unlike RxJava 1's
                    // default observeOn, which lets an error cut ahead of pending items and drops
                    // them.
                    w.schedule(() -> child.onError(e));
                }
            });
        });
    }

    public final Observable<T> X2(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    /**
     * Starts the stream. After onCompleted or onError (or an exception from onNext, which goes to onError)
     * nothing more is delivered and the whole chain is unsubscribed. Returns the subscriber.
     */
    public final Subscription subscribe(Subscriber<? super T> subscriber) {
        // No onStart hook runs before the source starts, unlike RxJava 1's subscribe, because
        // Subscriber here has no such method.
        feed(new Safe<T>(subscriber));
        return subscriber;
    }

    public final Subscription G4(Subscriber<? super T> subscriber) {
        return subscribe(subscriber);
    }

    @SuppressWarnings("unchecked")
    public final Subscription subscribe(Observer<? super T> observer) {
        if (observer instanceof Subscriber) return subscribe((Subscriber<? super T>) observer);
        return subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                observer.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }
        });
    }

    public final Subscription F4(Observer<? super T> observer) {
        return subscribe(observer);
    }

    /** Without an error handler an error is thrown as OnErrorNotImplementedException. */
    public final Subscription subscribe(Action1<? super T> onNext) {
        return subscribe(onNext, null);
    }

    public final Subscription I4(Action1<? super T> onNext) {
        return subscribe(onNext);
    }

    public final Subscription subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
        return subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A null onError is accepted here and treated as a missing handler, unlike RxJava
                // 1's two-argument subscribe, which rejects a null onError with
                // IllegalArgumentException.
                if (onError == null) throw new OnErrorNotImplementedException(e);
                onError.call(e);
            }

            @Override
            public void onNext(T t) {
                onNext.call(t);
            }
        });
    }

    public final Subscription J4(Action1<? super T> onNext, Action1<Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** Runs onSubscribe for s; an exception it throws goes to s.onError. */
    final void feed(Subscriber<? super T> s) {
        try {
            onSubscribe.call(s);
        } catch (OnErrorNotImplementedException e) {
            throw e;
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    private <R> Observable<R> lift(Func1<Subscriber<? super R>, Subscriber<? super T>> operator) {
        return create(child -> feed(operator.call(child)));
    }

    /** Subscriber between two stages; unsubscribing the downstream child unsubscribes it. */
    abstract static class Relay<T, R> extends Subscriber<T> {
        final Subscriber<? super R> child;

        Relay(Subscriber<? super R> child) {
            this.child = child;
            child.add(this);
        }

        abstract void next(T t);

        @Override
        public final void onNext(T t) {
            if (isUnsubscribed()) return;
            try {
                next(t);
            } catch (OnErrorNotImplementedException e) {
                throw e;
            } catch (Throwable e) {
                unsubscribe();
                child.onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isUnsubscribed()) child.onError(e);
        }

        @Override
        public void onCompleted() {
            if (!isUnsubscribed()) child.onCompleted();
        }
    }

    /** The last stage: delivers at most one terminal event, then unsubscribes the chain. */
    private static final class Safe<T> extends Subscriber<T> {
        private final Subscriber<? super T> actual;
        private volatile boolean done;

        Safe(Subscriber<? super T> actual) {
            this.actual = actual;
            actual.add(this);
        }

        @Override
        public void onNext(T t) {
            if (done || isUnsubscribed()) return;
            try {
                actual.onNext(t);
            } catch (OnErrorNotImplementedException e) {
                throw e;
            } catch (Throwable e) {
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done || isUnsubscribed()) return;
            done = true;
            try {
                actual.onError(e);
            } finally {
                actual.unsubscribe();
            }
        }

        @Override
        public void onCompleted() {
            if (done || isUnsubscribed()) return;
            done = true;
            try {
                actual.onCompleted();
            } finally {
                actual.unsubscribe();
            }
        }
    }
}
