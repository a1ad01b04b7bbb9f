// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): StringUtils. d the string resource's text.
package com.blankj.utilcode.util;

public final class h1_2 {
  private h1_2() {}

  public static String d(int resId) {
    return StringUtils.getString(resId);
  }
}
