// Stand-in for the SmartRefreshLayout library (not served): the horizontal variant, the same layout turned sideways.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
  public SmartRefreshHorizontal(Context context) {
    super(context);
  }

  public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
