// Stand-in for RxJava 1's Subscriber under its obfuscated name (not served): the served rx.Subscriber.
package rx;

public abstract class h_2<T> extends Subscriber<T> {}
