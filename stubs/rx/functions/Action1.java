// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.functions;

public interface Action1<T> {
    void call(T t);
}
