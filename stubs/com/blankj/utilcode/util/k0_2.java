// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): LogUtils. l debug log with a tag, o error log.
package com.blankj.utilcode.util;

public final class k0_2 {
  private k0_2() {}

  public static void l(String tag, Object... contents) {
    LogUtils.dTag(tag, contents);
  }

  public static void o(Object... contents) {
    LogUtils.e(contents);
  }
}
