// Obfuscated name of kotlin.jvm.functions.Function1 (a one-argument function).
package n4;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
