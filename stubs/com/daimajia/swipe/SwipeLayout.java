// Stand-in for the swipe-to-reveal layout library (not served): a FrameLayout keeping its show mode and whether
// swiping is on (there is no swipe gesture here; the surface view stays shown).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
  private ShowMode showMode = ShowMode.PullOut;
  private boolean swipeEnabled = true;

  public SwipeLayout(Context context) {
    this(context, null);
  }

  public SwipeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setShowMode(ShowMode mode) {
    showMode = mode;
  }

  public void setSwipeEnabled(boolean enabled) {
    swipeEnabled = enabled;
  }

  public enum ShowMode {
    LayDown,
    PullOut
  }
}
