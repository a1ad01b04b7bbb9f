/*
 * Shows a horizontally scrolling strip of 48dp square image tabs kept in step with a ViewPager.
 * setData rebuilds the tabs from URLs and setViewPager links the pager. Both end by calling
 * select, which marks one tab, fades the rest to half opacity and scrolls the chosen tab into
 * view. A tab click only moves the pager, and the highlight then follows through the page-change
 * listener. A click before setViewPager therefore does nothing.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

/**
 * A row of picture tabs, one per image URL, tied to a ViewPager: a tab click shows its page, and
 * the current page's tab is drawn selected (full opacity, the others faded).
 */
public class CustomViewTabIndicator extends HorizontalScrollView {
    /**
     * The scroll view's single child; its child indexes are the tab positions, matched one to one
     * with pager pages.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;

    public CustomViewTabIndicator(Context context) {
        this(context, null);
    }

    public CustomViewTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /**
     * Can be called before or after setViewPager: the highlight goes to the pager's current page
     * if one is linked, otherwise to 0.
     */
    public void setData(List<String> imageUrls) {
        tabs.removeAllViews();
        int size = DensityUtils.dp2px(getContext(), 48);
        int margin = DensityUtils.dp2px(getContext(), 4);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            // An effectively final copy, so each lambda keeps its own index instead of the loop
            // variable.
            int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) viewPager.setCurrentItem(position);
            });
            tabs.addView(tab, params);
            ImageLoader.display(imageUrls.get(i), tab);
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
            tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
        // Skips scrolling when the position has no tab, for example if the pager is linked before
        // setData or has more pages than images; the alpha loop above has already run.
        if (position < tabs.getChildCount()) {
            // Scrolls so the selected tab's left edge, which includes its 4dp margin, lines up
            // with the strip's start.
            smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
        }
    }
}
