// Stand-in for an obfuscated RxJava 1 Observable type (not served): b2 = just, r2 = map, I4 = subscribe(Action1).
package rx;

import rx.functions.Action1;
import rx.functions.Func1;

public class g_2<T> extends Observable<T> {
  protected g_2(OnSubscribe<T> onSubscribe) {
    super(onSubscribe);
  }

  static <T> g_2<T> wrap(Observable<T> source) {
    return new g_2<T>(subscriber -> source.unsafeSubscribe(subscriber));
  }

  public static <T> g_2<T> b2(T value) {
    return wrap(Observable.just(value));
  }

  public final <R> g_2<R> r2(Func1<? super T, ? extends R> func) {
    return wrap(map(func));
  }

  public final Subscription I4(Action1<? super T> onNext) {
    return subscribe(onNext);
  }
}
