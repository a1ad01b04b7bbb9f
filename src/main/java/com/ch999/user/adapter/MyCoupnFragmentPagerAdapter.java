/*
 * Feeds a ViewPager with coupon list fragments and their tab titles. Titles come from titleList
 * while it is non-null and from titleArray otherwise. Each setter swaps the fragment list and
 * calls notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, a refresh
 * rebuilds every page from the new list instead of keeping the old fragment at that index.
 */
package com.ch999.user.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ch999.jiujibase.adapter.SpeciallyFragmentPagerAdapter;
import com.ch999.user.view.MyCouponListBaseFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCoupnFragmentPagerAdapter extends SpeciallyFragmentPagerAdapter {
    private List<MyCouponListBaseFragment> fragments;
    /**
     * Takes priority over titleArray in getPageTitle whenever it is non-null; the constructor
     * leaves it null, so the array is used until setFragmentsAndTitleList runs.
     */
    private List<String> titleList;
    private String[] titleArray;

    public MyCoupnFragmentPagerAdapter(FragmentManager fm, List<MyCouponListBaseFragment> fragments, String[] titleArray) {
        super(fm);
        this.fragments = fragments;
        this.titleArray = titleArray;
    }

    @NotNull
    @Override
    public MyCouponListBaseFragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragmentsAndTitleList(List<MyCouponListBaseFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titleList = titles;
        notifyDataSetChanged();
    }

    public void setFragmentsAndTitleArray(List<MyCouponListBaseFragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titleArray = titles;
        // Cleared so getPageTitle falls back to the new array rather than a stale list from an
        // earlier setFragmentsAndTitleList call.
        this.titleList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList!= null ?
                titleList.get(position) : titleArray[position];
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // POSITION_NONE makes the pager treat no existing page as still in place, so after
        // notifyDataSetChanged each page is instantiated again from the current fragments list.
        return POSITION_NONE;
    }
}
