// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): SPUtils' default instance. i instance, f get a boolean.
package com.blankj.utilcode.util;

public final class a1_2 {
  private static final a1_2 INSTANCE = new a1_2();

  private a1_2() {}

  public static a1_2 i() {
    return INSTANCE;
  }

  public boolean f(String key, boolean defaultValue) {
    return SPUtils.getInstance().getBoolean(key, defaultValue);
  }
}
