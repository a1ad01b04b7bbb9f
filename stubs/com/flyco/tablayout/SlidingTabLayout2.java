// Stand-in for the tab layout library's SlidingTabLayout2 (not served): text tabs over a ViewPager2 of fragments.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;

public class SlidingTabLayout2 extends TabRow {
  private ViewPager2 viewPager;

  public SlidingTabLayout2(Context context) {
    this(context, null);
  }

  public SlidingTabLayout2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Shows these fragments in the pager, one tab per title. */
  public void x(ViewPager2 vp, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
    vp.setAdapter(new FragmentStateAdapter(activity) {
      @NonNull
      @Override
      public Fragment createFragment(int position) {
        return fragments.get(position);
      }

      @Override
      public int getItemCount() {
        return fragments.size();
      }
    });
    if (viewPager != vp) {
      vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
          if (position != getCurrentTab()) setCurrentTab(position);
        }
      });
    }
    viewPager = vp;
    setTitles(titles);
  }

  @Override
  void onCurrentTabChanged(int index) {
    if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
  }
}
