// Stand-in for the picture selector library (not served; its gallery UI cannot run here): the picker options (obfuscated name). The options are accepted and
// ignored; x (show the picker for a result) cannot show a gallery here, so the listener hears onCancel.
package com.luck.picture.lib;

import u2.j_2;

public final class x_2 {
  private final int mimeType;

  x_2(int mimeType) {
    this.mimeType = mimeType;
  }

  public x_2 k1(int style) { return this; }
  public x_2 e1(int color) { return this; }
  public x_2 l0(boolean value) { return this; }
  public x_2 Z(boolean value) { return this; }
  public x_2 B(Object imageEngine) { return this; }
  public x_2 H(boolean value) { return this; }
  public x_2 M0(int selectionMode) { return this; }
  public x_2 r0(int maxSelectNum) { return this; }
  public x_2 S(boolean value) { return this; }
  public x_2 o0(boolean value) { return this; }
  public x_2 j1(boolean value) { return this; }
  public x_2 y(boolean value) { return this; }
  public x_2 v0(int quality) { return this; }
  public x_2 z(int width, int height) { return this; }
  public x_2 B0(boolean value) { return this; }
  public x_2 s(boolean value) { return this; }
  public x_2 j(boolean value) { return this; }
  public x_2 l1(int seconds) { return this; }
  public x_2 F0(int seconds) { return this; }

  @SuppressWarnings("rawtypes")
  public void x(j_2 listener) {
    if (listener != null) listener.onCancel();
  }
}
