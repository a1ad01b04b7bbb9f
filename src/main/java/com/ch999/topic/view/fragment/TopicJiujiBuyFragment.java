/*
 * Builds a titled screen whose tabs and pager pages come from a list of ActData fetched by
 * TopicJiujiBuyPresenter. onCreateView runs findViews, setUp and loadData in that order. setUp
 * styles the toolbar that findViews located. loadData passes the context that setUp assigned. The
 * presenter answers through onSucc, which fills the tabs and pager, or through onFail, which logs
 * the message and shows it in a toast. The toolbar's back button closes the host activity.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicTabAdapter;
import com.ch999.topic.model.ActData;
import com.ch999.topic.persenter.TopicJiujiBuyPresenter;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.mylib.Tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class TopicJiujiBuyFragment extends BaseFragment implements BaseView, MDToolbar.OnMenuClickListener{
    private View rootView;
    private Context context;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TopicTabAdapter tabAdapter;
    private List<ActData> topicList = new ArrayList<>();
    private TopicJiujiBuyPresenter presenter;
    private MDToolbar toolbar;
    private String title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.topic_jiujibuy, null);
        findViews();
        setUp();
        loadData();
        return rootView;
    }

    @Override
    public void prepareView() {
    }

    @Override
    public void findViews() {
        tabLayout = rootView.findViewById(R.id.tab_FindFragment_title);
        viewPager = rootView.findViewById(R.id.vp_FindFragment_pager);
        toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        // The title is the short company name from string resources followed by Buy.
        title = getString(R.string.comp_jiuji_short_name) + "Buy";
        context = getActivity();
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setBackTitle("");
        toolbar.setMainTitle(title);
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setOnMenuClickListener(this);
    }

    @Override
    public void loadData() {
        // The presenter gets this fragment as its BaseView, so its reply arrives later through
        // onSucc or onFail rather than as a return value.
        presenter = new TopicJiujiBuyPresenter(this);
        presenter.getActData(context);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onSucc(Object result) {
        // The result is cast to List<ActData> without a check. An empty list adds no tabs and
        // gives the pager no pages.
        topicList = (List<ActData>) result;
        for (int i = 0; i < topicList.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(topicList.get(i).getName()));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Using the child fragment manager ties the page fragments to this fragment's lifecycle
        // rather than the activity's.
        tabAdapter = new TopicTabAdapter(getChildFragmentManager(),topicList);
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager links tab taps and page swipes. It also rebuilds the tab list from
        // the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onFail(String msg) {
        Logger.log("==msg=="+msg);
        ToastUtils2.showToast(mContext, "返回错误"+ msg);
    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }
}
