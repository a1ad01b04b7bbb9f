// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): message action types (obfuscated name).
package com.xiaomi.push;

public enum ho {
  Notification
}
