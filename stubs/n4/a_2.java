// Obfuscated name of kotlin.jvm.functions.Function0 (a function without arguments).
package n4;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
