// Stand-in for the SmartRefreshLayout library (not served): the classic text header; C is its release-to-refresh text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
  protected String C = "释放刷新";

  public ClassicsHeader(Context context) {
    this(context, null);
  }

  public ClassicsHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
