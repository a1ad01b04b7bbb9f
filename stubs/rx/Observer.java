// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx;

public interface Observer<T> extends m_2<T> {
}
