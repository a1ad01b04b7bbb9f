/*
 * Gives a ViewPager a fixed list of fragments with their tab titles; the page count comes from
 * fragments, not from titles.
 */
package com.ch999.topic.adapter;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pager of the store screens: one fragment per tab title. */
public class TableViewPageAdapter extends FragmentStatePagerAdapter {
    private final Resources resources;
    private final List<Fragment> fragments;
    private final String[] titles;

    public TableViewPageAdapter(FragmentManager fm, Resources resources, List<Fragment> fragments, String[] titles) {
        // With this behavior only the shown page's fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.resources = resources;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array, or one shorter than fragments, gives null for the pages it lacks.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
