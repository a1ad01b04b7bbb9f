// Stand-in for the SmartRefreshLayout library (not served): the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
  public ClassicsFooter(Context context) {
    this(context, null);
  }

  public ClassicsFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
