// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): DeviceUtils. o the device's unique id.
package com.blankj.utilcode.util;

public final class y_2 {
  private y_2() {}

  public static String o() {
    return DeviceUtils.getUniqueDeviceId();
  }
}
