// Stand-in for Kotlin's one-argument function type (kotlin.jvm.functions.Function1) under the short package name the
// search list imports it by.
package functions;

public interface Function1<P1, R> {
  R invoke(P1 p1);
}
