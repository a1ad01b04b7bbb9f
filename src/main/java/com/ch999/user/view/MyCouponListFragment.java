/*
 * Coupon page: shows the user's coupons filtered by category tabs, a recommended-coupon list and
 * bottom links. loadData requests the coupons. onMyCouponList fills both tab adapters, keeps the
 * full list in coupons, applies the selected filter and requests recommendations, whose reply
 * fills the lower section. The horizontal tab strip and the four-column tab panel share one
 * selection through selectFilterTab, which re-filters only when the selected tab value changes.
 * After each reply, updateEmptyState chooses between the page content and a whole-page empty view.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.user.R;
import com.ch999.user.adapter.MyCouponFilterTabAdapter;
import com.ch999.user.adapter.MyCouponItemAdapter;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Tools.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListFragment extends MyCouponListBaseFragment implements View.OnClickListener {
    private ViewGroup topFilterLayout;
    private RecyclerView floatTabList;
    private ImageView moreTabButton;
    /**
     * An in-layout panel that is shown and hidden by visibility, not a separate window.
     */
    private ViewGroup filterDialog;
    private RecyclerView dialogFilterList;
    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private LoadingLayout listLoadingLayout;
    private RecyclerView couponList;
    private TextView recommendTitle;
    private RecyclerView recommendList;
    private LinearLayout bottomLinksLayout;
    private NestedScrollView scrollView;
    private MyCouponFilterTabAdapter filterTabAdapter;
    private MyCouponFilterTabAdapter dialogFilterTabAdapter;
    private MyCouponItemAdapter couponAdapter;
    private MyCouponItemAdapter recommendAdapter;
    /**
     * Shared by the list's empty view and the whole-page empty view.
     */
    private final String emptyText = "暂无相关优惠券";
    /**
     * Full unfiltered list from the last successful reply; filtering builds new lists from it
     * without changing it.
     */
    private List<MyCouponListBean.ListBean> coupons = new ArrayList<>();

    @Override
    protected void findViews() {
        topFilterLayout = rootView.findViewById(R.id.layout_top_filter);
        floatTabList = rootView.findViewById(R.id.float_tab_list);
        moreTabButton = rootView.findViewById(R.id.btn_more_tab);
        filterDialog = rootView.findViewById(R.id.filter_dialog);
        dialogFilterList = rootView.findViewById(R.id.dialog_filter_tabs);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        listLoadingLayout = rootView.findViewById(R.id.loading_layout_list);
        couponList = rootView.findViewById(R.id.rv_coupon_list);
        recommendTitle = rootView.findViewById(R.id.tv_recommand_title);
        recommendList = rootView.findViewById(R.id.rv_recommend_list);
        bottomLinksLayout = rootView.findViewById(R.id.ll_bottom_links);
        scrollView = rootView.findViewById(R.id.scroll_view);
        // Toggles the tab panel open and closed.
        moreTabButton.setOnClickListener(this);
        // The area below the panel closes it.
        rootView.findViewById(R.id.view_dialog_bottom).setOnClickListener(this);
    }

    @Override
    protected void setUp() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingLayout.prepare();
        listLoadingLayout.prepare();
        // The list's empty view is pushed 60 dp down from its default position.
        listLoadingLayout.setDisplayViewLayer(4);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listLoadingLayout.findViewById(R.id.empty_data).getLayoutParams();
        params.topMargin = DensityUtils.dp2px(context, 60);
        recommendList.setLayoutManager(new LinearLayoutManager(context));
        filterTabAdapter = new MyCouponFilterTabAdapter();
        // Strip and panel clicks both go to selectFilterTab, which keeps the two selections in
        // step.
        filterTabAdapter.setOnItemClickListener(this::onFilterTabClick);
        floatTabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        floatTabList.setAdapter(filterTabAdapter);
        dialogFilterTabAdapter = new MyCouponFilterTabAdapter();
        dialogFilterTabAdapter.setOnItemClickListener(this::onDialogTabClick);
        dialogFilterList.setLayoutManager(new GridLayoutManager(context, 4));
        dialogFilterList.setAdapter(dialogFilterTabAdapter);
        // The constructor flag separates the user's own coupons (false) from recommended ones
        // (true); only the recommended list gets a receive listener.
        couponAdapter = new MyCouponItemAdapter(false);
        couponList.setLayoutManager(new LinearLayoutManager(context));
        couponList.setAdapter(couponAdapter);
        recommendAdapter = new MyCouponItemAdapter(true);
        recommendAdapter.setReceiveListener(this::openCouponDetail);
        recommendList.setAdapter(recommendAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon_list, null);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_more_tab) {
            // Toggles the panel based on its current visibility.
            setFilterDialogVisible(filterDialog.getVisibility()!=View.VISIBLE);
        } else if (v.getId() == R.id.view_dialog_bottom) {
            setFilterDialogVisible(false);
        }
    }

    @Override
    public void loadData() {
        // The reply arrives in onMyCouponList, which then chains the recommendation request.
        viewModel.loadMyCoupons(context);
    }

    @Override
    public void onMyCouponList(BaseObserverData<MyCouponListBean> data) {
        // Stops the pull-to-refresh spinner on both success and failure.
        refreshLayout.finishRefresh();
        // Recommendations are requested after every coupon reply, even a failed one, so a
        // pull-to-refresh also refreshes the lower section.
        viewModel.loadRecommendCoupons(context);
        if (!data.isSucc()){
            // On failure the previous tabs and list stay; only the empty state is recomputed.
            updateEmptyState();
            return;
        }
        MyCouponListBean listData = data.getData();
        // The same tabs go into both adapters, so strip and panel show identical choices.
        filterTabAdapter.setNewData(listData.getTabs());
        dialogFilterTabAdapter.setNewData(listData.getTabs());
        coupons = listData.getList();
        applyFilter();
        updateEmptyState();
    }

    @Override
    public void onRecommendCoupon(BaseObserverData<RecommendCouponBean> data) {
        if (!data.isSucc()){
            updateEmptyState();
            return;
        }
        bottomLinksLayout.removeAllViews();
        RecommendCouponBean recommendCouponBean = data.getData();
        recommendAdapter.setNewData(recommendCouponBean.getList());
        recommendTitle.setText(recommendCouponBean.getTitle());
        addBottomLinks(bottomLinksLayout, recommendCouponBean.getBottomLinks());
        updateEmptyState();
    }

    @Override
    public void onCodeCopied(BaseObserverData<String> data) {
        if (data.isSucc()){
            DensityUtils.showMessage(context, data.getData());
            recommendAdapter.notifyDataSetChanged();
        } else data.toastErrorMsg(context);
    }

    private void applyFilter() {
        // A pending code forces the first tab. If that changes the selected value, selectFilterTab
        // calls applyFilter again. The inner call selects tab 0 again, sees no change and does not
        // recurse further.
        if (!StringUtils.isEmpty(couponCode)){
            selectFilterTab(0);
        }
        int tabVal = filterTabAdapter.getSelectedTabVal();
        // Tab value 1 shows the full list unfiltered and is the only branch that searches for
        // couponCode.
        if (tabVal == 1){
            int count = couponAdapter.indexOfCode(coupons, couponCode);
            // On a match, the scroll is posted 300 ms later so the list has laid out its rows
            // first.
            if (count > -1){
                //定位到指定优惠券
                couponList.postDelayed(()->scrollToItem(count), 300);
            }
        } else {
            //按标签汇总
            List<MyCouponListBean.ListBean> items = new ArrayList<>();
            // A coupon is kept when any of its categoryTypes equals the tab value. The break stops
            // a coupon with types [2, 3] being added twice, for example when tab 3 is chosen.
            for (MyCouponListBean.ListBean item : coupons) {
                for (Integer categoryType : item.getCategoryTypes())
                    if (categoryType.intValue() == tabVal) {
                        items.add(item);
                        break;
                    }
            }
            // Passes the filtered list with an empty code, so no position is sought here.
            couponAdapter.indexOfCode(items, "");
        }
        // Cleared so that a later refresh does not jump to the same coupon again.
        couponCode = "";
        // With items, the parent's minimum height drops to 0. With none, it is set to 178 dp so
        // the empty view has room above the recommendations.
        if (couponAdapter.getItemCount() > 0){
            listLoadingLayout.setDisplayViewLayer(4);
            ((View)listLoadingLayout.getParent()).setMinimumHeight(0);
        } else {
            listLoadingLayout.showEmpty(1, emptyText, "", Gravity.CENTER);
            ((View)listLoadingLayout.getParent()).setMinimumHeight(DensityUtils.dp2px(context, 178));
        }
    }

    private void scrollToItem(int index) {
        // Assumes each row is 110 dp tall. The outer NestedScrollView is scrolled because the list
        // sits inside it; for example, index 3 scrolls to 330 dp converted to px.
        int y = index*DensityUtils.dp2px(context, 110);
        scrollView.scrollTo(0, y);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the coupons, which in turn reloads the recommendations.
        loadData();
    }

    private void onFilterTabClick(BaseQuickAdapter adapter, View view, int position) {
        selectFilterTab(position);
    }

    private void onDialogTabClick(BaseQuickAdapter adapter, View view, int position) {
        selectFilterTab(position);
    }

    private void openCouponDetail(MyCouponListBean.ListBean coupon) {
        // The receive button of a recommended coupon hands that coupon to viewModel.receiveCoupon.
        viewModel.receiveCoupon(context, coupon);
    }

    private void updateEmptyState() {
        // The filter bar is hidden when there are no tabs, and the recommendation title when there
        // are no recommendations.
        topFilterLayout.setVisibility(filterTabAdapter.getItemCount()==0?View.GONE:View.VISIBLE);
        recommendTitle.setVisibility(recommendAdapter.getItemCount()>0?View.VISIBLE:View.GONE);
        // The whole-page empty view appears only when all four parts are empty. For example, no
        // coupons but some recommendations keeps the content shown.
        if (filterTabAdapter.getItemCount() == 0 &&
        couponAdapter.getItemCount() == 0 &&
        recommendAdapter.getItemCount() == 0 &&
        bottomLinksLayout.getChildCount() == 0){
            loadingLayout.showEmpty(1, emptyText, "", Gravity.CENTER);
        } else loadingLayout.setDisplayViewLayer(4);
    }

    private void selectFilterTab(int position) {
        // Tab values are compared rather than positions, so only a change in the selected value
        // triggers re-filtering.
        int preTab = filterTabAdapter.getSelectedTabVal();
        filterTabAdapter.selectTab(position);
        dialogFilterTabAdapter.selectTab(position);
        // Keeps the chosen tab in view in the strip when it was picked from the panel.
        floatTabList.scrollToPosition(position);
        if (preTab != filterTabAdapter.getSelectedTabVal()) applyFilter();
        // The panel always closes after a selection, even if the value did not change.
        setFilterDialogVisible(false);
    }

    public void setFilterDialogVisible(boolean visible){
        // Public so that the activity can close the panel on page change or on a press of the add
        // button.
        filterDialog.setVisibility(visible?View.VISIBLE:View.GONE);
    }

}
