// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.functions;

public interface Action0 {
    void call();
}
