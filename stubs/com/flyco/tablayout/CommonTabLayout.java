// Stand-in for the tab layout library's CommonTabLayout (not served): text tabs built from tab entities.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import java.util.ArrayList;

public class CommonTabLayout extends TabRow {
  public CommonTabLayout(Context context) {
    this(context, null);
  }

  public CommonTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTabData(ArrayList<? extends v1.b_2> tabs) {
    CharSequence[] titles = new CharSequence[tabs.size()];
    for (int i = 0; i < titles.length; i++) titles[i] = tabs.get(i).getTabTitle();
    setTitles(titles);
  }
}
