package com.ch999.jiujibase.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Pages of fragments with their tab titles (the store screens' pager, given the titles as a list). */
public class TableViewPageAdapter extends com.ch999.topic.adapter.TableViewPageAdapter {

    public TableViewPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, null, fragments, titles.toArray(new String[0]));
    }
}
