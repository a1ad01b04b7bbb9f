package com.ch999.jiujibase.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base of the pagers of fragment pages (coupon pages, order pages): a FragmentPagerAdapter that keeps
 * its pages and tells each whether it is the page shown through setMenuVisibility (the pages load
 * lazily on it).
 */
public abstract class SpeciallyFragmentPagerAdapter extends FragmentPagerAdapter {

    @SuppressWarnings("deprecation")
    public SpeciallyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
