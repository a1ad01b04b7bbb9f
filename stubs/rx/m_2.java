// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
// m_2 is the obfuscated name of the observer type; Observer and Subscriber are m_2s.
package rx;

public interface m_2<T> {
    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
