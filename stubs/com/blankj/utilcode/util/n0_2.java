// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): NotificationUtils. a are notifications enabled.
package com.blankj.utilcode.util;

public final class n0_2 {
  private n0_2() {}

  public static boolean a() {
    return NotificationUtils.areNotificationsEnabled();
  }
}
