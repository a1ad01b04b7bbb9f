// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): TimeUtils. M now as "yyyy-MM-dd HH:mm:ss", c0 a time's distance from now in units of ms
// (negative when it is past).
package com.blankj.utilcode.util;

public final class k1_2 {
  private k1_2() {}

  public static String M() {
    return TimeUtils.getNowString();
  }

  public static long c0(String time, int unit) {
    return TimeUtils.getTimeSpanByNow(time, unit);
  }
}
