// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex.disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
