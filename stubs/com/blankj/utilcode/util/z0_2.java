// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): SPStaticUtils. T put a string, z get a string ("" when unset).
package com.blankj.utilcode.util;

public final class z0_2 {
  private z0_2() {}

  public static void T(String key, String value) {
    SPStaticUtils.put(key, value);
  }

  public static String z(String key) {
    return SPStaticUtils.getString(key);
  }
}
