// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): SizeUtils. b dp to px.
package com.blankj.utilcode.util;

public final class f1_2 {
  private f1_2() {}

  public static int b(float dpValue) {
    return SizeUtils.dp2px(dpValue);
  }
}
