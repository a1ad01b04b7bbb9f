// Stand-in for Kotlin's one-argument function type under an obfuscated name (not served): the stdlib Function1.
package n4;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {}
