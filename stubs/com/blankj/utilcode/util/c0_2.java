// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): FileUtils. p deletes a file or folder by path.
package com.blankj.utilcode.util;

public final class c0_2 {
  private c0_2() {}

  public static boolean p(String filePath) {
    return FileUtils.delete(filePath);
  }
}
