// Stand-in for the picture selector library (not served; its gallery UI cannot run here): the entry point (obfuscated name); a = from an Activity, b = from a Fragment, l = pick this media kind.
package com.luck.picture.lib;

import android.app.Activity;
import androidx.fragment.app.Fragment;

public final class y_2 {
  private y_2() {}

  public static y_2 a(Activity activity) {
    return new y_2();
  }

  public static y_2 b(Fragment fragment) {
    return new y_2();
  }

  public x_2 l(int mimeType) {
    return new x_2(mimeType);
  }
}
