// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
// h_2 is the obfuscated name of Subscriber.
package rx;

public abstract class h_2<T> extends Subscriber<T> {
}
