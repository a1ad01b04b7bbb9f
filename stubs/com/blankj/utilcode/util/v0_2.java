// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): RegexUtils. k does the whole input match the regex.
package com.blankj.utilcode.util;

public final class v0_2 {
  private v0_2() {}

  public static boolean k(String regex, CharSequence input) {
    return RegexUtils.isMatch(regex, input);
  }
}
