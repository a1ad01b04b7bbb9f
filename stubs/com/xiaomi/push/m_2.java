// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): environment check (obfuscated name); d() = the SDK is switched off, false here.
package com.xiaomi.push;

public final class m_2 {
  private m_2() {}

  public static boolean d() {
    return false;
  }
}
