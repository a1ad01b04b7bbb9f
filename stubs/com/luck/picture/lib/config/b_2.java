// Stand-in for the picture selector library (not served; its gallery UI cannot run here): media kinds (obfuscated name); v = images, A = images and videos.
package com.luck.picture.lib.config;

public final class b_2 {
  private b_2() {}

  public static int A() {
    return 0;
  }

  public static int v() {
    return 1;
  }
}
