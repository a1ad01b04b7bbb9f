// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): notification kinds (obfuscated name); a_6 is the kind's wire name.
package com.xiaomi.push;

public enum hy {
  ClientInfoUpdate("client_info_update");

  public final String a_6;

  hy(String name) {
    a_6 = name;
  }
}
