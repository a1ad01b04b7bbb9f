package com.ch999.product.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ch999.product.view.fragment.CategoryListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per category. Each page is identified by its fragment's randomId, so a new list of
 * fragments replaces the old pages instead of reusing them by position.
 */
public class CategoryListPageAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public CategoryListPageAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments.addAll(fragments);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /** Drops the pages' fragments. */
    public void release() {
        fragments.clear();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return ((CategoryListFragment) fragments.get(position)).randomId;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (((CategoryListFragment) fragment).randomId == itemId) {
                return true;
            }
        }
        return false;
    }
}
