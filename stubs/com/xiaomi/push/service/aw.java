// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): message ids (obfuscated name); a() = a new unique id.
package com.xiaomi.push.service;

import java.util.UUID;

public final class aw {
  private aw() {}

  public static String a() {
    return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
  }
}
