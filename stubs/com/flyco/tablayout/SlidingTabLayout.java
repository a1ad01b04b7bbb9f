// Stand-in for the tab layout library's SlidingTabLayout (not served): text tabs kept in step with a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends TabRow {
  private ViewPager viewPager;

  public SlidingTabLayout(Context context) {
    this(context, null);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Titles come from the pager adapter's page titles. */
  public void setViewPager(ViewPager vp) {
    CharSequence[] titles = new CharSequence[vp.getAdapter().getCount()];
    for (int i = 0; i < titles.length; i++) titles[i] = vp.getAdapter().getPageTitle(i);
    bind(vp, titles);
  }

  /**
   * The titles are taken as given, unlike the library, which throws IllegalStateException when
   * they are empty or their count differs from the pager's page count.
   */
  public void setViewPager(ViewPager vp, String[] titles) {
    bind(vp, titles);
  }

  private void bind(ViewPager vp, CharSequence[] titles) {
    viewPager = vp;
    setTitles(titles);
    vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (position != getCurrentTab()) setCurrentTab(position);
      }
    });
    setCurrentTab(vp.getCurrentItem());
  }

  @Override
  void onCurrentTabChanged(int index) {
    if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
  }
}
