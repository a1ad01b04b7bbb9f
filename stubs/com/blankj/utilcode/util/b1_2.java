// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ScreenUtils. b app screen width, g screen width, e screen height (px).
package com.blankj.utilcode.util;

public final class b1_2 {
  private b1_2() {}

  public static int b() {
    return ScreenUtils.getAppScreenWidth();
  }

  public static int g() {
    return ScreenUtils.getScreenWidth();
  }

  public static int e() {
    return ScreenUtils.getScreenHeight();
  }
}
