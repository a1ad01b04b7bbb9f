/*
 * Shows one tab's browsing-history records as a paged list with pull-to-refresh and load-more.
 * onCreateView binds the widgets, then setupRecyclerView builds the presenter and asks for page 1
 * through initData. The presenter answers through showBrowsingHistory or onBrowsingHistoryFail.
 * pageNo is the shared cursor: refresh and retry reset it to 1, load-more raises it before
 * requesting, and a failed later page lowers it again. Tapping a record turns it into an
 * IMProductDataBean and posts it on two event buses.
 */
package com.ch999.imjiuji.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.adapter.IMOrderRecorydapter;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.presenter.IMChatPresenter;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rxbus.RxBus;

public class IMOrderWatchRecordListFragment extends BaseFragment implements IMChatPresenter.BrowsingHistoryView {
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private IMOrderRecorydapter adapter;
    private View rootView;
    private Context context;

    /**
     * The page being requested, counting from 1. showBrowsingHistory uses it to choose between B1
     * and J, so it must match the page the reply answers.
     */
    private int pageNo;
    private IMChatPresenter presenter;

    /**
     * Holds the latest reply's list. It is replaced on every reply, not appended to.
     */
    private List<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean> records= new ArrayList<>();

    private void setListeners() {
        swipeLayout.setOnRefreshListener(this::onRefresh);
        swipeLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh() {
        initData();
    }

    /**
     * Raises the page before sending the request. A failure undoes the increase in
     * onBrowsingHistoryFail.
     */
    private void onLoadMore() {
        pageNo++;
        requestList();
    }

    private void requestList() {
        // The tab value comes from the "type" argument that the dialog's setupTabs puts in each
        // page's bundle.
        presenter.getUserBrowsingHistory(getArguments().getString("type"), pageNo);
    }

    @Override
    public void onBrowsingHistoryFail(String msg) {
        loadingLayout.setDisplayViewLayer(2);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
        // Only a later page is rolled back, so the next load-more asks for the same page again.
        // For example, a failure on page 3 leaves pageNo at 2, and the next load-more requests
        // page 3 again. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils2.showToast(context,msg);
    }

    @Override
    public void initViews() {
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_load_layout);
        // Load-more stays off until initData turns it on, so it cannot fire before the presenter
        // exists.
        swipeLayout.setLoadMoreEnabled(false);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public void initData() {
        // Shared by the first load, refresh and retry. It resets to page 1 and re-enables
        // load-more, which showBrowsingHistory may have turned off at the last page.
        pageNo = 1;
        swipeLayout.setLoadMoreEnabled(true);
        requestList();
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new BaseRecyclerViewDivider(context, LinearLayoutManager.VERTICAL));
        // The presenter is created here because initData below uses it. The swipe listeners are
        // attached only after the first request has been sent.
        presenter=new IMChatPresenter(context,this);
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(0);
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayout2.LoadingListener() {
            @Override
            public void onRetryClick() {
                initData();
            }

            @Override
            public void onEmptyClick() {
                initData();
            }
        });
        initData();
        setListeners();
    }

    @Override
    public void showBrowsingHistory(IMWatchRecordListNewBean bean) {
        loadingLayout.setDisplayViewLayer(4);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
        records=bean.getBrowsingHistoryV3List();
        // The first reply builds the adapter with its empty view and click listener. After that,
        // page 1 replies go to B1 and later pages go to J.
        if (adapter == null) {
            adapter = new IMOrderRecorydapter(context, records);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_center, null);
            TextView emptyText = emptyView.findViewById(R.id.tv_empty_text);
            emptyText.setText("暂无浏览商品");
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            adapter.setOnProductClickListener(new ProductClickListener());
        }else {
            if (pageNo == 1) {
                adapter.B1(records);
            } else {
                adapter.J(records);
            }
        }
        // Turns load-more off once the next page would pass the reported page count. With 3 pages,
        // load-more stays on after page 2 (3 > 3 is false) and goes off after page 3 (4 > 3). A
        // count of 0 turns it off after page 1.
        if (pageNo + 1 > bean.getPages()) {
            swipeLayout.setLoadMoreEnabled(false);
        }
    }

    class ProductClickListener implements IMOrderRecorydapter.OnItemClickListener {

        @Override
        public void onItemClick(IMWatchRecordListNewBean.BrowsingHistoryV3ListBean bean) {
            // The price text is converted to a double with parseDoubleSafely before the product
            // bean is built.
            IMProductDataBean productDataBean=new IMProductDataBean(bean.getImage(),bean.getProductName(),bean.getColor(), CommonUtils.parseDoubleSafely(bean.getPrice()),bean.getUqId(),bean.getProductType(),bean.getLink());
            BusEvent event = new BusEvent();
            // The same product is sent on two buses: wrapped in a BusEvent with action 196705 on
            // BusProvider, and unwrapped on RxBus. Subscribers on either bus receive it.
            event.setAction(196705);
            event.setObject(productDataBean);
            BusProvider.getInstance().post(event);
            RxBus.getInstance().send(productDataBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. The context is taken from the activity before
        // setupRecyclerView, whose layout manager, divider and presenter all use it.
        rootView = inflater.inflate(R.layout.im_fragment_order_watch_record_list, null);
        context = getActivity();
        initViews();
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this fragment's class, with an empty parameter map, each time it resumes.
        Statistics.getInstance().recordOrderProcess(getClass(),new HashMap<>());
    }


}
