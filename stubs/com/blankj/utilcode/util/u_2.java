// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ColorUtils. a a colour resource's value, o parse a colour string.
package com.blankj.utilcode.util;

public final class u_2 {
  private u_2() {}

  public static int a(int colorRes) {
    return ColorUtils.getColor(colorRes);
  }

  public static int o(String colorString) {
    return ColorUtils.string2Int(colorString);
  }
}
