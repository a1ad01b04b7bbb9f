// Stand-in for the round-corner layout library (not served): a RelativeLayout laid out as usual (corners are not clipped).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
  public RCRelativeLayout(Context context) {
    super(context);
  }

  public RCRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
