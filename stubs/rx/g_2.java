// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
// g_2 is the obfuscated name of Observable; its b2 (just) and r2 (map) keep the g_2 type.
package rx;

import rx.functions.Func1;

public class g_2<T> extends Observable<T> {
    g_2(Observable<T> source) {
        super(source.onSubscribe);
    }

    public static <T> g_2<T> b2(T value) {
        return new g_2<>(Observable.just(value));
    }

    @Override
    public <R> g_2<R> r2(Func1<? super T, ? extends R> f) {
        return new g_2<>(map(f));
    }
}
