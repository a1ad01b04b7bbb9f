// Stand-in for the over-scroll bounce library's set-up helper (obfuscated name, not served): e(view, orientation)
// adds the bounce effect to a RecyclerView; the stand-in leaves the view's scrolling as it is.
package me.everything.android.ui.overscroll;

import androidx.recyclerview.widget.RecyclerView;

public final class h_2 {
  private h_2() {}

  public static void e(RecyclerView recyclerView, int orientation) {}
}
