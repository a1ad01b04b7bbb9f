/*
 * Lists the user's service codes in a refreshable list and can jump to one requested code.
 * findViews must run before setUp, because setUp uses the views it finds to attach the refresh
 * lambda, the layout manager and the adapter. loadData asks the inherited view model, and the
 * answer arrives in onServiceCoupon. That method passes the code list to the adapter, scrolls to
 * the matching row, adds the bottom links and then lets updateEmptyView choose between the list
 * and an empty message.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.R;
import com.ch999.user.adapter.ServiceCouponItemAdapter;
import com.ch999.user.model.ServiceCouponBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import k3.j_2;

/**
 * Shows the user's service codes. Results arrive in onServiceCoupon after loadData asks the
 * view model.
 */
public class MyServiceCouponFragment extends MyCouponListBaseFragment {
    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView couponList;
    private LinearLayout bottomLinks;
    private LinearLayoutManager layoutManager;
    private ServiceCouponItemAdapter adapter;

    @Override
    protected void findViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        couponList = rootView.findViewById(R.id.rv_coupon_list);
        bottomLinks = rootView.findViewById(R.id.ll_bottom_links);
    }

    @Override
    protected void setUp() {
        refreshLayout.r(refreshLayout -> onRefresh(refreshLayout));
        loadingLayout.c();
        layoutManager = new LinearLayoutManager(context);
        couponList.setLayoutManager(layoutManager);
        adapter = new ServiceCouponItemAdapter();
        couponList.setAdapter(adapter);
    }

    /**
     * The layout argument is ignored, so a pull to refresh just reloads the whole list.
     */
    private void onRefresh(j_2 refreshLayout) {
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exchange_coupon_list, null);
        return rootView;
    }

    @Override
    public void loadData() {
        viewModel.loadServiceCoupons(context);
    }

    @Override
    public void onServiceCoupon(BaseObserverData<ServiceCouponBean> data) {
        refreshLayout.p();
        // On failure the list and bottom links keep whatever they already held, and only the
        // empty-state check runs.
        if (!data.isSucc()) {
            updateEmptyView();
            return;
        }
        ServiceCouponBean bean = data.getData();
        // 定位到指定的服务码
        int pos = adapter.scrollToCode(bean.getServiceCodeList(), couponCode);
        // scrollToCode returns -1 when nothing matches, and then the list keeps its position; a
        // match is scrolled to 200 ms later rather than at once.
        if (pos > -1) {
            couponList.postDelayed(() -> scrollToPosition(pos), 200);
        }
        // couponCode is cleared after its single use here, so later results are not matched
        // against the same code again.
        couponCode = "";
        addBottomLinks(bottomLinks, bean.getBottomLink());
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The links row is shown only while it has children, and the empty message appears only
        // when the adapter holds zero items, for example after a failed first load.
        bottomLinks.setVisibility(bottomLinks.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        if (adapter.getItemCount() == 0) {
            loadingLayout.f(1, "暂无相关服务码", "", Gravity.CENTER);
        } else {
            loadingLayout.setDisplayViewLayer(4);
        }
    }

    private void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
