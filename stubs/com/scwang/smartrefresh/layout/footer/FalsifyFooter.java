// Stand-in for the SmartRefreshLayout library (not served): an empty footer that only lets the content be dragged up.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class FalsifyFooter extends View implements RefreshFooter {
  public FalsifyFooter(Context context) {
    this(context, null);
  }

  public FalsifyFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
