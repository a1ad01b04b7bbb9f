// Replacement for RxJava 1's rx.Observer (shadows the served jar's class, same methods): the code also uses the
// contract under its obfuscated name rx.m_2, which this interface extends.
package rx;

public interface Observer<T> extends m_2<T> {}
