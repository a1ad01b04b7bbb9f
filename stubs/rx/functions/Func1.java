// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.functions;

public interface Func1<T, R> {
    R call(T t);
}
