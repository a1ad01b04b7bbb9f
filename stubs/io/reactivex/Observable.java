// Replacement for RxJava 2's io.reactivex.Observable (shadows the served jar's class). The code calls some operators
// by the obfuscated names of its original build (j3 just, G5 subscribeOn, Y3 observeOn), which the served class
// lacks. This class keeps the jar's contract for its operator classes (final subscribe(Observer) calling
// subscribeActual) and builds each operator from the jar's own implementations.
package io.reactivex;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Observable<T> implements ObservableSource<T> {
  public static int bufferSize() {
    return Flowable.bufferSize();
  }

  public static <T> Observable<T> just(T item) {
    ObjectHelper.requireNonNull(item, "item is null");
    return RxJavaPlugins.onAssembly(new ObservableJust<T>(item));
  }

  public static <T> Observable<T> j3(T item) {
    return just(item);
  }

  public final <R> Observable<R> map(Function<? super T, ? extends R> mapper) {
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    return RxJavaPlugins.onAssembly(new ObservableMap<T, R>(this, mapper));
  }

  public final Observable<T> subscribeOn(Scheduler scheduler) {
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    return RxJavaPlugins.onAssembly(new ObservableSubscribeOn<T>(this, scheduler));
  }

  public final Observable<T> G5(Scheduler scheduler) {
    return subscribeOn(scheduler);
  }

  public final Observable<T> observeOn(Scheduler scheduler) {
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    return RxJavaPlugins.onAssembly(new ObservableObserveOn<T>(this, scheduler, false, bufferSize()));
  }

  public final Observable<T> Y3(Scheduler scheduler) {
    return observeOn(scheduler);
  }

  /** Hands the observer (after the plugin hook) to subscribeActual; a failure there goes to the plugins' error handler. */
  @Override
  public final void subscribe(Observer<? super T> observer) {
    ObjectHelper.requireNonNull(observer, "observer is null");
    try {
      subscribeActual(RxJavaPlugins.onSubscribe(this, observer));
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      Exceptions.throwIfFatal(e);
      RxJavaPlugins.onError(e);
    }
  }

  public final <E extends Observer<? super T>> E subscribeWith(E observer) {
    subscribe(observer);
    return observer;
  }

  protected abstract void subscribeActual(Observer<? super T> observer);
}
