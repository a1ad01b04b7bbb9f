// Part of the tab layout stand-in (the library is not served): a row of text tabs, one selected, reporting taps.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class TabRow extends LinearLayout {
  private int currentTab;
  private v1.OnTabSelectListener listener;

  TabRow(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  void setTitles(CharSequence[] titles) {
    removeAllViews();
    for (int i = 0; i < titles.length; i++) {
      TextView tab = new TextView(getContext());
      tab.setText(titles[i]);
      tab.setGravity(Gravity.CENTER);
      final int index = i;
      tab.setOnClickListener(v -> onTabClick(index));
      addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
    if (currentTab >= titles.length) currentTab = 0;
    markSelected();
  }

  private void onTabClick(int index) {
    if (index == currentTab) {
      if (listener != null) listener.a(index);
      return;
    }
    setCurrentTab(index);
    if (listener != null) listener.g(index);
  }

  private void markSelected() {
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == currentTab);
  }

  /** Hook for layouts bound to a pager: the tab at index became current. */
  void onCurrentTabChanged(int index) {}

  public void setCurrentTab(int index) {
    currentTab = index;
    markSelected();
    onCurrentTabChanged(index);
  }

  public int getCurrentTab() {
    return currentTab;
  }

  public int getTabCount() {
    return getChildCount();
  }

  /** The title view of the tab at index. */
  public TextView i(int index) {
    return (TextView) getChildAt(index);
  }

  public void setOnTabSelectListener(v1.OnTabSelectListener listener) {
    this.listener = listener;
  }
}
