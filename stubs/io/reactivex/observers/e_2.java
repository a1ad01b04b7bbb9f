// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Obfuscated name of DisposableObserver: an Observer that can cancel its own subscription. */
public abstract class e_2<T> implements Observer<T>, Disposable {
    private volatile Disposable upstream;
    private volatile boolean disposed;

    @Override
    public final void onSubscribe(Disposable d) {
        upstream = d;
        if (disposed) d.dispose();
    }

    @Override
    public final void dispose() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) d.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
