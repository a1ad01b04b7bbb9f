// Stand-in for the SmartRefreshLayout library (not served): the header with a "second floor" above it. v = enable the second floor,
// z = its listener, x = max drag rate, y = floor rate (settings kept; the stand-in has no dragging).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
  private boolean enableTwoLevel = true;
  private float maxRate = 2.5f;
  private float floorRate = 1.9f;
  private OnTwoLevelListener listener;

  public TwoLevelHeader(Context context) {
    this(context, null);
  }

  public TwoLevelHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TwoLevelHeader v(boolean enabled) {
    enableTwoLevel = enabled;
    return this;
  }

  public TwoLevelHeader z(OnTwoLevelListener listener) {
    this.listener = listener;
    return this;
  }

  public TwoLevelHeader x(float rate) {
    maxRate = rate;
    return this;
  }

  public TwoLevelHeader y(float rate) {
    floorRate = rate;
    return this;
  }
}
