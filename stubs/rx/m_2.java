// Stand-in for RxJava 1's observer contract under its obfuscated name (the served jar has only rx.Observer):
// the callbacks a stream delivers to. rx.Observer (shadowed in stubs/rx) extends it, so every Subscriber is one.
package rx;

public interface m_2<T> {
  void onCompleted();

  void onError(Throwable e);

  void onNext(T t);
}
