// Stand-in for RxJava 2's DisposableObserver under its obfuscated name (not served): the served DisposableObserver.
package io.reactivex.observers;

public abstract class e_2<T> extends DisposableObserver<T> {}
