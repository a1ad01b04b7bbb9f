// Stand-in for the vertical ViewPager library (not served): a ViewPager (pages are swiped sideways here).
package me.kaelaela.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
  public VerticalViewPager(Context context) {
    super(context);
  }

  public VerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
