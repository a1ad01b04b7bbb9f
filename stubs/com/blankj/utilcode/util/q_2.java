// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ClipboardUtils. f the clipboard text, c copy text.
package com.blankj.utilcode.util;

public final class q_2 {
  private q_2() {}

  public static CharSequence f() {
    return ClipboardUtils.getText();
  }

  public static void c(CharSequence text) {
    ClipboardUtils.copyText(text);
  }
}
