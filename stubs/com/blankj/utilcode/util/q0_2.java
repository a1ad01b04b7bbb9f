// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): PathUtils. w the app's external pictures folder.
package com.blankj.utilcode.util;

public final class q0_2 {
  private q0_2() {}

  public static String w() {
    return PathUtils.getExternalAppPicturesPath();
  }
}
