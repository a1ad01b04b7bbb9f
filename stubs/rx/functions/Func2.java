// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.functions;

public interface Func2<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
