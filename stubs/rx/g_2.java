// Stand-in for an obfuscated RxJava 1 Observable type (not served): an Observable whose b2 (just) and r2 (map)
// keep the type.
package rx;

import rx.functions.Func1;

public class g_2<T> extends Observable<T> {
  protected g_2(OnSubscribe<T> onSubscribe) {
    super(onSubscribe);
  }

  private static <T> g_2<T> wrap(Observable<T> source) {
    return new g_2<T>(subscriber -> source.unsafeSubscribe(subscriber));
  }

  public static <T> g_2<T> b2(T value) {
    return wrap(Observable.just(value));
  }

  @Override
  public <R> g_2<R> r2(Func1<? super T, ? extends R> func) {
    return wrap(map(func));
  }
}
