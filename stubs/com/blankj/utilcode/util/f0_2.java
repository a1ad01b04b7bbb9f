// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): GsonUtils. h from JSON, v to JSON.
package com.blankj.utilcode.util;

public final class f0_2 {
  private f0_2() {}

  public static <T> T h(String json, Class<T> type) {
    return GsonUtils.fromJson(json, type);
  }

  public static String v(Object object) {
    return GsonUtils.toJson(object);
  }
}
