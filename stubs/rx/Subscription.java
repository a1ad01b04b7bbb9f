// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx;

public interface Subscription {
    void unsubscribe();

    boolean isUnsubscribed();
}
