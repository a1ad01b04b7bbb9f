// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ProcessUtils. b is this the main process.
package com.blankj.utilcode.util;

public final class t0_2 {
  private t0_2() {}

  public static boolean b() {
    return ProcessUtils.isMainProcess();
  }
}
