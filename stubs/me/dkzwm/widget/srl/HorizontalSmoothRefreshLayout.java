// Stand-in for the SmoothRefreshLayout library: the horizontal variant (load-more past the content's right end).
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalSmoothRefreshLayout extends SmoothRefreshLayout {
  public HorizontalSmoothRefreshLayout(Context context) {
    super(context);
  }

  public HorizontalSmoothRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
