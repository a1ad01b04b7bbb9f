// Stand-in for an obfuscated name of the utilcodex library (the served library has only the plain names): ClickUtils. p a click listener ignoring quick repeat taps on this view, c ignoring
// quick taps on any view.
package com.blankj.utilcode.util;

import android.view.View;

public final class p_2 {
  private p_2() {}

  public static void p(View view, View.OnClickListener listener) {
    ClickUtils.applySingleDebouncing(view, listener);
  }

  public static void c(View view, View.OnClickListener listener) {
    ClickUtils.applyGlobalDebouncing(view, listener);
  }
}
