/*
 * Shows one page of a staff ranking: a header card for the current user (rank, name, area, points,
 * avatar) above a paged, swipe-refreshable list. onCreateView inflates the layout, wires views and
 * listeners through initView/initData, creates the presenter, and triggers the first load after 50
 * ms. Every load calls presenter.load(userId, job, index, page). Results come back through onSucc
 * or onFail, which stop the swipe indicators and switch the LoadingLayout layer. staffItems and
 * page hold paging state across refresh, load-more and reload. Tapping the avatar opens a
 * full-screen image fragment.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.order.R;
import com.ch999.order.adapter.StaffAdapter;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.presenter.StaffChartPresenter;
import com.ch999.order.widget.BigViwesFragment;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.gardevex.mylib.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**管家总排行榜*/
public class StaffChartListFragment extends BaseFragment implements BaseView,LoadingLayout2.LoadingListener {


    /**
     * Created in onCreateView after initView; the swipe listeners only read it when they fire, so
     * it is set by then.
     */
    StaffChartPresenter presenter;
    /**
     * userId, job and index come from the fragment arguments in initData and are passed unchanged
     * to every load.
     */
    int userId;
    int job;
    int index;
    View rootView;
    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;
    /**
     * Rows from every loaded page, appended in order; the adapter is built over this same list.
     */
    List<StaffListData.ItemsBean> staffItems = new ArrayList<>();
    StaffAdapter adapter;
    StaffListData staffData;
    private LoadingLayout loadingLayout;

    /**
     * Next page to request: starts at 1, resets to 1 on refresh, and advances only after a
     * non-empty page arrives.
     */
    private int page= 1;

    TextView levelText;
    TextView nameText;
    TextView addressText;
    TextView pointsText;
    CircleImageView avatarView;
    RatingBar ratingBar;
    RelativeLayout chartsLayout;


    @Override
    public void initView() {
        // Requires rootView to be inflated already; onCreateView does that first.
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_load_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        levelText = (TextView) rootView.findViewById(R.id.tv_level_staff_1);
        nameText = (TextView) rootView.findViewById(R.id.tv_name_staff_1);
        addressText = (TextView)rootView. findViewById(R.id.tv_addr_staff_1);
        pointsText = (TextView) rootView.findViewById(R.id.tv_jf_staff_1);
        avatarView =rootView. findViewById(R.id.iv_staff_icon_1);
        ratingBar = (RatingBar) rootView.findViewById(R.id.rb_hot_1);
        chartsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_staff_charts);

        chartsLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        rootView.findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        // initData runs from inside initView, so the adapter, arguments and listeners exist before
        // onCreateView creates the presenter.
        initData();
    }

    @Override
    public void initData() {
        loadingLayout.showLoading();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener(v -> onReloadClick(v));
        // getArguments() must be non-null and carry these keys, which StaffChartsFragment's pager
        // adapter supplies.
        userId = getArguments().getInt("ch999id");
        job=getArguments().getInt("job");
        index=getArguments().getInt("index");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new StaffAdapter(getActivity(), job, staffItems);
        recyclerView.setAdapter(adapter);
        // initData runs again on every reload, and this check stops dividers from stacking up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new BaseRecyclerViewDivider(context, LinearLayoutManager.VERTICAL));
        }

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh throws away the accumulated rows and starts again from page 1.
                staffItems.clear();
                page=1;
                presenter.load(userId,job,index,page);
            }
        });


        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page was already advanced by the last successful load, so this fetches the
                // following page.
                presenter.load(userId,job,index,page);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_order_charts_list, null, false);
        initView();
        loadingDialog.show();
        presenter=new StaffChartPresenter(getActivity(),this);
        // The first load is deferred by 50 ms.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.load(userId,job,index,page);
            }
        },50);

        return rootView;
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onLoading() {

    }

    public void showError() {

    }

    @Override
    public void onFail(String msg) {
        loadingDialog.dismiss();
        // Only the indicator actually showing is stopped, whether it was started by
        // pull-to-refresh or by load-more.
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }
        // Layer 2 on failure, in contrast to 1 for an empty first page and 4 when rows are shown.
        loadingLayout.setDisplayViewLayer(2);

    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "StaffChartListFragment");

    }

    @Override
    public void onSucc(Object result) {
        loadingDialog.dismiss();
        staffData=(StaffListData) result;
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }

        // A rank of zero or less shows the placeholder text instead of a number.
        if (staffData.getCurUser().getRanks()>0){
            levelText.setText(staffData.getCurUser().getRanks()+" ");
        }else {
            levelText.setText("暂无\n排名");
        }

        nameText.setText(staffData.getCurUser().getCh999_name());
       addressText.setText( staffData.getCurUser().getAreaName());
       pointsText.setText(CommonUtils.normalizePrice(staffData.getCurUser().getPoints()+""));
        ImageLoader.display(staffData.getCurUser().getHeadImg(), avatarView);
        // The star rating is set straight from the points value, with no scaling.
        ratingBar.setRating((float) staffData.getCurUser().getPoints());
        avatarView.setOnClickListener(view -> showBigAvatar(view));
        //如果当前页没有条数据显示提示交互页
        if (staffData.getItems().size() == 0) {
            // An empty first page switches to layer 1; an empty later page keeps the rows and only
            // shows a toast.
            if (page == 1) {
                loadingLayout.setDisplayViewLayer(1);
            }else {
                ToastUtils2.show(context,"没有更多数据了");
            }
        } else {
            // After a page with rows, page moves on: loading page 1 with items leaves page at 2
            // for the next load-more.
            staffItems.addAll(staffData.getItems());
            adapter.setData(staffItems);
            //加载后续页数据时向下滚动100像素
            if(page>1){
                // Nudges the list down 100 px so newly appended rows come into view.
                recyclerView.smoothScrollBy(0,100);
            }
            page+=1;
            loadingLayout.setDisplayViewLayer(4);
        }
    }

    /**
     * 显示管家头像大图
     */
    private void showBigAvatar(View v){
        // Reads staffData from the last successful load; the avatar click listener is only
        // attached in onSucc, so it is set by then.
        Bundle bundle = new Bundle();
        bundle.putString("img",  staffData.getCurUser().getHeadImg());
        bundle.putString("name",  staffData.getCurUser().getCh999_name());
        BigViwesFragment bigAvatar=BigViwesFragment.newInstance(bundle);
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction().replace(android.R.id.content,bigAvatar,"ViewPagerFragment")
                .addToBackStack(null)
                .commit();
    }

    private void onReloadClick(View v){
        // Re-runs initData, which shows loading and builds a new adapter over the same staffItems,
        // then requests the current page.
        initData();
        presenter.load(userId,job,index,page);
    }
}
