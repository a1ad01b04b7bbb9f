// Replacement for RxJava 2 and RxAndroid 2, written for this project's callers (real and obfuscated member names).
package io.reactivex.functions;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
