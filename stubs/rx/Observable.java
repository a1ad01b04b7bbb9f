// Replacement for RxJava 1's rx.Observable (shadows the served jar's class). The code calls the operators both by
// their plain names and by the obfuscated names of its original build, which the served class lacks. This class keeps
// the served jar's binary contract that its operators and RxBinding use (OnSubscribe, Operator, create/unsafeCreate,
// subscribe/unsafeSubscribe, lift, map ...) and builds every operator from the jar's own implementations.
// Obfuscated names: F0 create, b2 just, V1 interval, M combineLatest, r2 map, q1 filter, R4 take, j4 skip,
// I0 debounce, c3 toList, i1 doOnSubscribe, L4 subscribeOn, X2 observeOn, I4 / J4 subscribe(onNext[, onError]),
// F4 subscribe(Observer), G4 subscribe(Subscriber).
package rx;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Functions;
import rx.internal.operators.OnSubscribeCombineLatest;
import rx.internal.operators.OnSubscribeFilter;
import rx.internal.operators.OnSubscribeFromIterable;
import rx.internal.operators.OnSubscribeLift;
import rx.internal.operators.OnSubscribeMap;
import rx.internal.operators.OnSubscribeTimerPeriodically;
import rx.internal.operators.OperatorDebounceWithTime;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.operators.OperatorDoOnSubscribe;
import rx.internal.operators.OperatorObserveOn;
import rx.internal.operators.OperatorSkip;
import rx.internal.operators.OperatorSubscribeOn;
import rx.internal.operators.OperatorTake;
import rx.internal.operators.OperatorToObservableList;
import rx.internal.util.ActionSubscriber;
import rx.internal.util.ObserverSubscriber;
import rx.internal.util.RxRingBuffer;
import rx.internal.util.ScalarSynchronousObservable;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class Observable<T> {
  final OnSubscribe<T> onSubscribe;

  protected Observable(OnSubscribe<T> f) {
    this.onSubscribe = f;
  }

  public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {}

  public interface Operator<R, T> extends Func1<Subscriber<? super R>, Subscriber<? super T>> {}

  public interface Transformer<T, R> extends Func1<Observable<T>, Observable<R>> {}

  // ---- creating

  public static <T> Observable<T> create(OnSubscribe<T> f) {
    return new Observable<>(RxJavaHooks.onCreate(f));
  }

  public static <T> Observable<T> unsafeCreate(OnSubscribe<T> f) {
    return new Observable<>(RxJavaHooks.onCreate(f));
  }

  public static <T> Observable<T> F0(OnSubscribe<T> f) {
    return create(f);
  }

  public static <T> Observable<T> just(T value) {
    return ScalarSynchronousObservable.create(value);
  }

  public static <T> Observable<T> b2(T value) {
    return just(value);
  }

  public static <T> Observable<T> from(Iterable<? extends T> iterable) {
    return unsafeCreate(new OnSubscribeFromIterable<>(iterable));
  }

  public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
    return unsafeCreate(new OnSubscribeTimerPeriodically(initialDelay, period, unit, scheduler));
  }

  public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
    return interval(initialDelay, period, unit, Schedulers.computation());
  }

  public static Observable<Long> V1(long initialDelay, long period, TimeUnit unit) {
    return interval(initialDelay, period, unit);
  }

  @SuppressWarnings("unchecked")
  public static <T1, T2, R> Observable<R> combineLatest(Observable<? extends T1> o1, Observable<? extends T2> o2,
      Func2<? super T1, ? super T2, ? extends R> combineFunction) {
    List<Observable<?>> sources = Arrays.asList(o1, o2);
    return unsafeCreate(new OnSubscribeCombineLatest<Object, R>((Iterable) sources, Functions.fromFunc(combineFunction)));
  }

  public static <T1, T2, R> Observable<R> M(Observable<? extends T1> o1, Observable<? extends T2> o2,
      Func2<? super T1, ? super T2, ? extends R> combineFunction) {
    return combineLatest(o1, o2, combineFunction);
  }

  // ---- operators

  public final <R> Observable<R> lift(Operator<? extends R, ? super T> operator) {
    return unsafeCreate(new OnSubscribeLift<>(onSubscribe, operator));
  }

  public final <R> Observable<R> map(Func1<? super T, ? extends R> func) {
    return unsafeCreate(new OnSubscribeMap<>(this, func));
  }

  public <R> Observable<R> r2(Func1<? super T, ? extends R> func) {
    return map(func);
  }

  public final Observable<T> filter(Func1<? super T, Boolean> predicate) {
    return unsafeCreate(new OnSubscribeFilter<>(this, predicate));
  }

  public Observable<T> q1(Func1<? super T, Boolean> predicate) {
    return filter(predicate);
  }

  public final Observable<T> take(int count) {
    return lift(new OperatorTake<>(count));
  }

  public Observable<T> R4(int count) {
    return take(count);
  }

  public final Observable<T> skip(int count) {
    return lift(new OperatorSkip<>(count));
  }

  public Observable<T> j4(int count) {
    return skip(count);
  }

  public final Observable<T> debounce(long timeout, TimeUnit unit) {
    return lift(new OperatorDebounceWithTime<>(timeout, unit, Schedulers.computation()));
  }

  public Observable<T> I0(long timeout, TimeUnit unit) {
    return debounce(timeout, unit);
  }

  public final Observable<List<T>> toList() {
    return lift(OperatorToObservableList.<T>instance());
  }

  public Observable<List<T>> c3() {
    return toList();
  }

  public final Observable<T> distinctUntilChanged() {
    return lift(OperatorDistinctUntilChanged.<T>instance());
  }

  public final Observable<T> doOnSubscribe(Action0 subscribe) {
    return lift(new OperatorDoOnSubscribe<>(subscribe));
  }

  public Observable<T> i1(Action0 subscribe) {
    return doOnSubscribe(subscribe);
  }

  public final Observable<T> subscribeOn(Scheduler scheduler) {
    return unsafeCreate(new OperatorSubscribeOn<>(this, scheduler, true));
  }

  public Observable<T> L4(Scheduler scheduler) {
    return subscribeOn(scheduler);
  }

  public final Observable<T> observeOn(Scheduler scheduler) {
    return lift(new OperatorObserveOn<>(scheduler, false, RxRingBuffer.SIZE));
  }

  public Observable<T> X2(Scheduler scheduler) {
    return observeOn(scheduler);
  }

  // ---- subscribing

  /** Subscribes without the safety wrapper; errors thrown while subscribing go to the subscriber. */
  public final Subscription unsafeSubscribe(Subscriber<? super T> subscriber) {
    try {
      subscriber.onStart();
      RxJavaHooks.onObservableStart(this, onSubscribe).call(subscriber);
      return RxJavaHooks.onObservableReturn(subscriber);
    } catch (Throwable e) {
      Exceptions.throwIfFatal(e);
      try {
        subscriber.onError(RxJavaHooks.onObservableError(e));
      } catch (Throwable inner) {
        Exceptions.throwIfFatal(inner);
        RxJavaHooks.onObservableError(inner);
      }
      return Subscriptions.unsubscribed();
    }
  }

  /** Subscribes through a SafeSubscriber, which keeps the subscriber to the Observable contract. */
  public final Subscription subscribe(Subscriber<? super T> subscriber) {
    if (subscriber == null) throw new IllegalArgumentException("subscriber can not be null");
    return unsafeSubscribe(subscriber instanceof SafeSubscriber ? subscriber : new SafeSubscriber<>(subscriber));
  }

  public final Subscription subscribe(Observer<? super T> observer) {
    if (observer instanceof Subscriber) return subscribe((Subscriber<? super T>) observer);
    if (observer == null) throw new NullPointerException("observer is null");
    return subscribe(new ObserverSubscriber<T>(observer));
  }

  public final Subscription subscribe(Action1<? super T> onNext) {
    return subscribe(onNext, ERROR_NOT_IMPLEMENTED, Actions.empty0());
  }

  public final Subscription subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
    return subscribe(onNext, onError, Actions.empty0());
  }

  public final Subscription subscribe(Action1<? super T> onNext, Action1<Throwable> onError, Action0 onCompleted) {
    if (onNext == null) throw new IllegalArgumentException("onNext can not be null");
    if (onError == null) throw new IllegalArgumentException("onError can not be null");
    if (onCompleted == null) throw new IllegalArgumentException("onComplete can not be null");
    return subscribe(new ActionSubscriber<T>(onNext, onError, onCompleted));
  }

  public Subscription I4(Action1<? super T> onNext) {
    return subscribe(onNext);
  }

  public Subscription J4(Action1<? super T> onNext, Action1<Throwable> onError) {
    return subscribe(onNext, onError);
  }

  public Subscription F4(Observer<? super T> observer) {
    return subscribe(observer);
  }

  public Subscription G4(Subscriber<? super T> subscriber) {
    return subscribe(subscriber);
  }

  private static final Action1<Throwable> ERROR_NOT_IMPLEMENTED = e -> {
    throw new OnErrorNotImplementedException(e);
  };

  private static final class Actions {
    static Action0 empty0() {
      return () -> {};
    }
  }
}
