// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): SPUtils' default instance. i instance, B put a string, r get a string.
package com.blankj.utilcode.util;

public final class a1 {
  private static final a1 INSTANCE = new a1();

  private a1() {}

  public static a1 i() {
    return INSTANCE;
  }

  public void B(String key, String value) {
    SPUtils.getInstance().put(key, value);
  }

  public String r(String key, String defaultValue) {
    return SPUtils.getInstance().getString(key, defaultValue);
  }

}
