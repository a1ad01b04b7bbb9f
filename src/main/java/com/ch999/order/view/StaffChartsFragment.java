/*
 * Hosts three ranking tabs in a ViewPager under a toolbar and builds each tab's page from the
 * launching Intent. onCreateView reads the optional "index" (starting tab) and "type" (title
 * prefix) extras, then runs initView and initData. initData reads the required "data" extra as the
 * staff user, adds the tabs and attaches the pager adapter. The inner adapter creates a
 * StaffChartListFragment for each position and passes it the user's id, job and a one-based
 * ranking index. Back on the toolbar finishes the activity.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.google.android.material.tabs.TabLayout;

/** 管家排行榜 */
public class StaffChartsFragment extends BaseFragment implements MDToolbar.OnMenuClickListener,LoadingLayout2.LoadingListener {

    /**
     * The inner FragmentStatePagerAdapter declared below.
     */
    StaffAdapter pagerAdapter;
    String[] tabTitles = {"本店排名","全区排名","全国排名"};
    View rootView;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Zero-based pager position to open first, taken from the "index" extra when present.
     */
    int initialTab = 0;
    String type = "";


    /**
     * Taken from the Intent's "data" extra in initData; getItem reads it for every page.
     */
    OrderData.SubCh999UserListBean shopUser;

    MDToolbar toolbar;

    @Override
    public void initView() {
        tabLayout =rootView. findViewById(R.id.tab);
        viewPager =rootView. findViewById(R.id.view_page);
        toolbar= rootView.findViewById(R.id.toolbar);

    }

    @Override
    public void initData() {
        toolbar.setMainTitle(type+"排行榜");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setBackTitle("");
        toolbar.setOnMenuClickListener(this);
        // The Intent must carry this extra, or getItem fails when it reads the id and job.
        shopUser= (OrderData.SubCh999UserListBean) getActivity().getIntent().getSerializableExtra("data");
        for(int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        pagerAdapter = new StaffAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every tab's page alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(initialTab);
        // setupWithViewPager repopulates the tabs from getPageTitle, which returns the same
        // tabTitles entries.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_staff_charts, null, false);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), true);
        // The extras are read before initView/initData, because initData uses type for the title
        // and initialTab for the start page.
        if (getActivity().getIntent().hasExtra("index")) {
            initialTab = getActivity().getIntent().getExtras().getInt("index");
        }
        if (getActivity().getIntent().hasExtra("type")) {
            type = getActivity().getIntent().getExtras().getString("type");
        }
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "StaffChartsFragment");

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void showError() {

    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void onRightClick() {

    }

    private class StaffAdapter extends FragmentStatePagerAdapter {

        public StaffAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per title, three in all.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment =new StaffChartListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ch999id",shopUser.getCh999_id());
            bundle.putInt("job",shopUser.getJob());
            // The child's index is one-based: an "index" extra of 2 opens position 2, whose page
            // gets index 3.
            bundle.putInt("index",position+1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
