// Obfuscated name of kotlin.Unit (the result of a function that returns no value), which the code
// names as the result type of its n4.l_2 (Function1) listeners.
package kotlin;

public final class k2_2 {
    public static final k2_2 INSTANCE = new k2_2();

    private k2_2() {
    }
}
