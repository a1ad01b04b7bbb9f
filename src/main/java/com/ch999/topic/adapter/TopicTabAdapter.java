/*
 * Gives a ViewPager one TopicActFragment per category, titled with the category's name. The page
 * count and titles read the list live.
 */
package com.ch999.topic.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ch999.topic.model.ActData;
import com.ch999.topic.view.fragment.TopicActFragment;

import java.util.List;

/** One TopicActFragment page per activity category (its ActData under "data"), titled with the category's name. */
public class TopicTabAdapter extends FragmentStatePagerAdapter {
    private final List<ActData> categories;

    public TopicTabAdapter(FragmentManager fm, List<ActData> categories) {
        // Only the visible page is resumed; the other kept pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and the pager restores saved pages itself, so all
        // per-page input must travel in the arguments.
        TopicActFragment fragment = new TopicActFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", categories.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
