// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): LogUtils. p info log with a tag.
package com.blankj.utilcode.util;

public final class k0 {
  private k0() {}

  public static void p(String tag, Object... contents) {
    LogUtils.iTag(tag, contents);
  }
}
