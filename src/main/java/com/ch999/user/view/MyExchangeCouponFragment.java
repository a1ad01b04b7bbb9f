/*
 * Gift exchange-code page. loadData requests the exchange codes and onExchangeCouponList handles
 * the reply. On success it looks up the pending couponCode with the adapter, scrolls to the match
 * after a short delay, clears the code and rebuilds the bottom link row. Both success and failure
 * end in updateEmptyState, which shows the empty view when the adapter has no items.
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
import com.ch999.user.adapter.ExchangeCouponItemAdapter;
import com.ch999.user.model.ExchangeCouponListBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyExchangeCouponFragment extends MyCouponListBaseFragment {
    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView couponList;
    private LinearLayout bottomLinksLayout;
    /**
     * Kept as a field because scrollToPositionWithOffset exists on LinearLayoutManager, not on
     * RecyclerView.
     */
    private LinearLayoutManager layoutManager;
    private ExchangeCouponItemAdapter couponAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exchange_coupon_list, null);
        return rootView;
    }

    @Override
    public void loadData() {
        viewModel.loadExchangeCoupons(context);
    }

    @Override
    public void onExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data) {
        // Stops the refresh spinner on both outcomes.
        refreshLayout.finishRefresh();
        if (!data.isSucc()){
            updateEmptyState();
            return;
        }
        ExchangeCouponListBean couponListBean = data.getData();
        //定位到指定兑换码的位置
        int pos = couponAdapter.findPositionByCode(couponListBean.getExchangeCodeList(), couponCode);
        if (pos > -1){
            // The delay lets the list lay out before scrolling.
            couponList.postDelayed(()-> scrollToPosition(pos), 200);
        }
        // Cleared so that a later refresh does not scroll again.
        couponCode = "";
        addBottomLinks(bottomLinksLayout, couponListBean.getBottomLink());
        updateEmptyState();

    }

    private void scrollToPosition(int pos) {
        // Offset 0 places the target item at the top of the list.
        layoutManager.scrollToPositionWithOffset(pos, 0);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void updateEmptyState() {
        // Hides the link area when addBottomLinks added no labels.
        bottomLinksLayout.setVisibility(bottomLinksLayout.getChildCount()>0?View.VISIBLE:View.GONE);
        // The empty message depends only on the adapter; bottom links alone do not hide it.
        if (couponAdapter.getItemCount() == 0){
            loadingLayout.showEmpty(1, "暂无相关礼品兑换码", "", Gravity.CENTER);
        }else{
            loadingLayout.setDisplayViewLayer(4);
        }
    }

    @Override
    protected void findViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        couponList = rootView.findViewById(R.id.rv_coupon_list);
        bottomLinksLayout = rootView.findViewById(R.id.ll_bottom_links);
    }

    @Override
    protected void setUp() {
        // Pull-to-refresh runs the same request as the first load.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingLayout.prepare();
        layoutManager = new LinearLayoutManager(context);
        couponList.setLayoutManager(layoutManager);
        couponAdapter = new ExchangeCouponItemAdapter();
        couponList.setAdapter(couponAdapter);
    }
}
