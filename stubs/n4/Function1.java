// Stand-in for Kotlin's one-argument function type in a renamed package (not served): the stdlib Function1.
package n4;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {}
