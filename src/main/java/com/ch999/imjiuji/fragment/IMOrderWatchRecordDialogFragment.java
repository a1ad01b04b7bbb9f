/*
 * Shows a bottom dialog with one page per browsing-history tab. After the view is created,
 * initViews binds the widgets and initData builds an IMChatPresenter that asks for history of type
 * "1", page 1. The dialog is the presenter's BrowsingHistoryView, so the reply comes back through
 * showBrowsingHistory or onBrowsingHistoryFail. On success only the tab list of the reply is used:
 * setupTabs makes an IMOrderWatchRecordListFragment per tab, gives it the tab value as its "type"
 * argument, and puts the pages in a ViewPager tied to the sliding tab strip. onStart sizes and
 * places the window each time the dialog starts.
 */
package com.ch999.imjiuji.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.presenter.IMChatPresenter;
import com.ch999.jiujibase.adapter.TableViewPageAdapter;
import com.ch999.jiujibase.util.DisplayUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class IMOrderWatchRecordDialogFragment extends DialogFragment implements IMChatPresenter.BrowsingHistoryView {

    private ImageView closeButton;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private IMOrderListDialogFragment.OnOrderListListener listener;
    /**
     * The arguments bundle is empty because the dialog needs no input; the tab list comes from the
     * presenter's reply.
     */
    public static IMOrderWatchRecordDialogFragment newInstance() {
        Bundle args = new Bundle();
        IMOrderWatchRecordDialogFragment fragment = new IMOrderWatchRecordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before initData, which uses loadingLayout. The close icon just dismisses the
     * dialog.
     */
    private void initViews(View rootView) {
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        tabLayout = rootView.findViewById(R.id.pagerStrip);
        viewPager = rootView.findViewById(R.id.ItemViewFlipper);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private IMChatPresenter presenter;
    private LoadingLayout loadingLayout;
    private IMWatchRecordListNewBean watchRecord;

    /**
     * The presenter must exist before the first requestRecord call. Retry taps and empty taps on
     * the loading layout both repeat the same request. Layer 0 is set before anything is sent.
     */
    private void initData() {
        presenter=new IMChatPresenter(getContext(),this);
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(0);
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayout2.LoadingListener() {
            @Override
            public void onRetryClick() {
                requestRecord();
            }

            @Override
            public void onEmptyClick() {
                requestRecord();
            }
        });
        requestRecord();
    }

    /**
     * Reads only getTabs() of the stored reply, so it must run after showBrowsingHistory has set
     * watchRecord. Titles and fragments are filled in the same loop, which keeps tab i's text
     * paired with page i. For example, two tabs give two pages, each of which requests its own tab
     * value.
     */
    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (IMWatchRecordListNewBean.TabsBean tab : watchRecord.getTabs()) {
            Fragment fragment = new IMOrderWatchRecordListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", tab.getTabVal());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(tab.getTabText());
        }
        TableViewPageAdapter adapter = new TableViewPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // The offscreen limit equals the page count, so every tab's page is kept alive and each
        // list fragment is created, and starts loading, without being swiped to. ViewPager raises
        // a value below 1 to 1, so zero tabs still gives a limit of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * This is the dialog's own request: a fixed type "1" and page 1. Its reply is used only for
     * the tab list.
     */
    private void requestRecord() {
        presenter.getUserBrowsingHistory("1",1);
    }

    @Override
    public void onBrowsingHistoryFail(String msg) {
        // A reply can arrive after the dialog has been dismissed and detached. Late replies are
        // dropped here so that the views are not touched.
        if (!isAdded()) {
            return;
        }
        loadingLayout.setDisplayViewLayer(2);
    }

    @Override
    public void showBrowsingHistory(IMWatchRecordListNewBean bean) {
        // Same guard as the failure path. It matters here too, because getChildFragmentManager in
        // setupTabs throws when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        loadingLayout.setDisplayViewLayer(4);
        // Must be stored before setupTabs runs, since setupTabs reads it.
        this.watchRecord = bean;
        setupTabs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the order-list callback.
        // Otherwise it stays null.
        if (context instanceof IMOrderListDialogFragment.OnOrderListListener) {
            listener = (IMOrderListDialogFragment.OnOrderListListener) context;
        }
    }
    public interface TabSelectListener {
        void onTabSelected(int selectedTabPosition, int lastTabPosition);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        View view = inflater.inflate(R.layout.im_activity_order_watch_record, container, false);
        //去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //点击外部可关闭
        getDialog().setCanceledOnTouchOutside(true);
        //去除背景
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 设置窗口大小
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // The height is 58% of the screen height, truncated: a screen height of 2000 gives
            // 1160. The width fills the parent and the window sits at the bottom.
            int height = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.58F);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup waits until onViewCreated so that the widgets exist when the first request is
        // fired.
        initViews(view);
        initData();
    }


}
