// Stand-in for the loading-state layout library (not served): the second loading layout, the same as LoadingLayout.
package com.example.ricky.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingLayout2 extends LoadingLayout {
  public LoadingLayout2(Context context) {
    super(context);
  }

  public LoadingLayout2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
