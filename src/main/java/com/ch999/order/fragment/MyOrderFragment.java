/*
 * Shows a paged list of the user's orders with filter tabs, a hint line, an empty state and
 * pull-to-refresh. initData reads the arguments (business, order type, link flag, order id,
 * evaluate mode), and requestOrders asks MyOrderPresenter for pageNumber and pageSize. Results
 * come back through onDataLoaded, which replaces orderData for page 1 or appends network rows for
 * later pages, then updates the hint, tabs, adapter and empty view. Button taps on rows go to
 * OrderActionPresenter, whose outcome calls showResult, onCancelled or refreshOrder. Views must
 * exist before initData runs, and onResume always restarts from page 1.
 */
package com.ch999.order.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.order.R;
import com.ch999.order.adapter.MyOrderFilterTabAdapter;
import com.ch999.order.adapter.NewOrderListAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.presenter.MyOrderPresenter;
import com.ch999.order.presenter.OrderActionPresenter;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.otto.Subscribe;

import java.util.List;

import contract.DataContract;
import k3.j_2;

public class MyOrderFragment extends BaseFragment implements DataContract.DataView, LoadingLayout2.LoadingListener, OrderActionPresenter.OrderActionView {
    public static final String TAG = "tag.MyOrderFragment";
    private SmartRefreshLayout refreshLayout;
    private TextView tabHint;

    /**
     * Chosen by the selected tab; a change reloads the list, and bindListeners uses the value read
     * in initData to decide whether the two-years row shows.
     */
    private int orderType;
    /**
     * Counts from 1; page 1 results replace orderData while higher pages are appended to it.
     */
    private int pageNumber = 1;
    private String business;
    private int orderLinkFlag = -1;
    protected String orderId = "";
    /**
     * Row index last tapped; it survives the page-1 reload in onResume so onDataLoaded can scroll
     * back to it, and it is cleared only once network data has arrived.
     */
    private int scrollPosition = 0;

    /**
     * Starts at 20 and is raised in onResume to the adapter's item count, so one page-1 request
     * covers everything shown before leaving; for example, after three pages of 20, loadedCount is
     * 60 and the next resume asks for 60 rows. It is never lowered.
     */
    private int pageSize = 20;
    private int loadedCount = 20;  //每次下拉刷新后已经加载的条目数
    private boolean isEvaluate = false;
    /**
     * True only after a load that produced rows; loadNextPage clears it first so repeated scroll
     * events cannot request the same page twice.
     */
    private boolean hasMore = false;

    private LoadingLayout loadingLayout;
    private AutoLoadRecyclerView orderRecycler;
    private RecyclerView tabRecycler;
    private NewOrderListAdapter orderAdapter;
    private MyOrderFilterTabAdapter tabAdapter;
    private NewMyOrderData orderData;

    private MyOrderPresenter orderPresenter;
    private OrderActionPresenter listPresenter;

    /** 0, 没有请求, 1, 请求缓存成功 , 2,  请求网络成功 */
    private int requestState = 0;

    private LinearLayoutCompat twoYearsLayout;
    private CheckBox twoYearsCheck;
    private AppCompatTextView twoYearsText;

    /**
     * The branch depends on whether the refresh layout is showing; when it is hidden, reloadOrders
     * runs directly so the new two-years filter is fetched from page 1.
     */
    private void onTwoYearsChecked(CompoundButton b, boolean isChecked) {
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            refreshLayout.I();
        } else {
            reloadOrders();
        }
    }

    /**
     * Tapping the label only flips the checkbox; the reload happens in onTwoYearsChecked through
     * the listener set in bindListeners.
     */
    private void onTwoYearsClick(View v) {
        twoYearsCheck.setChecked(!twoYearsCheck.isChecked());
    }

    /**
     * Resetting the page makes onDataLoaded replace the list instead of appending, and clearing
     * scrollPosition stops it from jumping back to an old row.
     */
    private void reloadOrders() {
        pageNumber = 1;
        scrollPosition = 0;
        requestOrders();
    }

    private void requestOrders() {
        // Reset so that onDataLoaded records whether the cache or the network answers this request
        // first.
        requestState = 0;
        // Evaluate mode uses the shorter loadMyOrders query (type and paging only); otherwise
        // searchOrders also sends business, order id, link flag and the two-years checkbox state.
        if (!isEvaluate) {
            boolean isTwoYears = twoYearsCheck.isChecked();
            orderPresenter.searchOrders(context, business, orderId, orderType, orderLinkFlag, pageNumber, pageSize, isTwoYears);
        } else {
            orderPresenter.loadMyOrders(context, orderType, pageNumber, pageSize);
        }
    }

    private void updateTabs() {
        if (orderData == null) return;
        List<NewMyOrderData.TypesBean> types = orderData.getLabelTypes();
        List<NewMyOrderData.TabsBean> tabs = orderData.getTabs();
        // Visibility follows getLabelTypes, but the adapter is filled from getTabs, so the tab row
        // is hidden whenever label types are empty, even if tabs are present.
        if (types == null || types.isEmpty()) {
            tabRecycler.setVisibility(View.GONE);
            return;
        }
        tabRecycler.setVisibility(View.VISIBLE);
        // The adapter and layout manager are created once, on the first data that has types, and
        // later responses only replace its tab list.
        if (tabAdapter == null) {
            tabAdapter = new MyOrderFilterTabAdapter();
            tabAdapter.h((adapter, view, position) -> selectTab(position));
            tabRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            tabRecycler.setAdapter(tabAdapter);
        }
        tabAdapter.B1(tabs);
    }

    private void selectTab(int position) {
        tabAdapter.setSelectedPosition(position);
        tabRecycler.scrollToPosition(position);
        // Tapping the already selected tab only scrolls; a reload happens only when the selected
        // type actually changes.
        if (orderType != tabAdapter.getSelectedType()) {
            orderType = tabAdapter.getSelectedType();
            reloadOrders();
        }
    }

    private void bindListeners() {
        // The two-years filter is offered only for business "mine" with order type 0 or 3, using
        // the values read in initData.
        twoYearsLayout.setVisibility("mine".equals(business) && (orderType == 0 || orderType == 3) ? View.VISIBLE : View.GONE);
        twoYearsText.setOnClickListener(this::onTwoYearsClick);
        twoYearsCheck.setOnCheckedChangeListener(this::onTwoYearsChecked);
    }

    private void loadNextPage() {
        hasMore = false;
        // No request is made past getTotalPage; for example, with pageNumber 3 and totalPage 3 the
        // else branch runs instead.
        if (orderData != null && pageNumber < orderData.getTotalPage()) {
            pageNumber += 1;
            requestOrders();
        } else {
            refreshLayout.R();
        }
    }

    private void openTabLink(View view) {
        if (orderData != null && !StringUtils.isEmpty(orderData.getTabLink())) {
            new Router.RouterBuilder().url(orderData.getTabLink()).context(context).go();
        }
    }

    private void onLoadingClick(View v) {
        refreshLayout.I();
    }

    private void openSecondButtonLink(String link, View view) {
        if (!StringUtils.isEmpty(link)) {
            new Router.RouterBuilder().url(link).context(context).go();
        }
    }

    private void openFirstButtonLink(String link, View view) {
        if (!StringUtils.isEmpty(link)) {
            new Router.RouterBuilder().url(link).context(context).go();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private final class OrderItemListener implements NewOrderListAdapter.OnItemActionListener {
        @Override
        public void onItemClick(int position, View view, String linkUrl) {
            // Stored so that after returning from the detail page, the resume reload scrolls back
            // to this row.
            scrollPosition = position;
            // Rent orders show a toast instead of opening the row's link.
            if ("rent".equals(business)) {
                showToast(getString(R.string.productStatue_TakeDown));
            } else if (orderData != null && orderData.getOrderData() != null && orderData.getOrderData().size() > 0) {
                // position indexes orderData.getOrderData() directly, so it must match the
                // adapter's row order.
                if (!StringUtils.isEmpty(orderData.getOrderData().get(position).getUrl())) {
                    new Router.RouterBuilder().url(orderData.getOrderData().get(position).getUrl()).context(context).go();
                }
            }
        }

        @Override
        public void onButtonClick(int position, int buttonIndex) {
            // Builds OrderExtraData from the tapped row and picks the button by its index in that
            // row's button list.
            if (orderData != null && orderData.getOrderData() != null && orderData.getOrderData().size() > 0) {
                NewMyOrderData.OrderDataBean orderModel = orderData.getOrderData().get(position);
                ButtonsBean.OrderExtraData data = new ButtonsBean.OrderExtraData("" + orderModel.getId(),
                        orderModel.getTradeDate(), orderModel.getBusiness(), orderModel.getDeliveryType());
                data.setOrderCancerReasons(orderModel.getOrderCancerReasons());
                ButtonsBean button = orderModel.getButtons().get(buttonIndex);
                // If handleInvoiceApply reports it handled the button, handleAction is skipped.
                if (listPresenter.handleInvoiceApply(data.getOrderId(), button, business)) return;
                listPresenter.handleAction(data, button, null, MyOrderActivity.class.getName());
            }
        }
    }

    private void onRefresh(j_2 refreshLayout) {
        // A pull gesture always restarts from page 1 rather than continuing the current page.
        reloadOrders();
    }

    @Override
    public void initViews() {
        // Must run before initData, which uses every view found here.
        refreshLayout = ((SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout));
        orderRecycler = ((AutoLoadRecyclerView) rootView.findViewById(R.id.swipe_target));
        tabRecycler = (RecyclerView) rootView.findViewById(R.id.float_tab_list);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        tabHint = rootView.findViewById(R.id.tv_tab_hint);
        twoYearsCheck = rootView.findViewById(R.id.check_two_years_bt);
        twoYearsLayout = rootView.findViewById(R.id.order_two_years_layout);
        twoYearsText = rootView.findViewById(R.id.two_years_tv);
    }

    @Override
    public void initData() {
        loadingLayout.prepare();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener(this::onLoadingClick);
        loadingLayout.setDisplayViewLayer(4);
        // getArguments() must be non-null here; a missing orderType or orderId yields 0 and null
        // respectively.
        orderType = getArguments().getInt("orderType");
        business = getArguments().getString("business");
        orderLinkFlag = getArguments().getInt("orderLinkFlag", -1);
        orderId = getArguments().getString("orderId");
        isEvaluate = getArguments().getBoolean("isEvaluate", false);
        orderPresenter = new MyOrderPresenter(this);
        listPresenter = new OrderActionPresenter(getActivity(), this);
        refreshLayout.I();
        setOnSwipeRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        orderRecycler.setLayoutManager(manager);
        // orderData is still null at this point; rows arrive later through setData in
        // onDataLoaded.
        orderAdapter = new NewOrderListAdapter(context, orderData);
        orderRecycler.setAdapter(orderAdapter);
        orderAdapter.setOnItemActionListener(new OrderItemListener());
        tabHint.setOnClickListener(this::openTabLink);
        bindListeners();
    }

    public void setOnSwipeRefresh() {
        //Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        //Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.r(this::onRefresh);

        // Loads the next page when the scroll state changes with the last visible row within the
        // final four loaded rows; for example, with 40 rows the threshold is 35, so position 36
        // triggers it, provided canLoadMore and hasMore also hold.
        orderRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * @param recyclerView RecyclerView
             * @param newState 在IDLE, SETTLING, DRAGGING中 DRAGGING是正在拖动
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int lastPosition = manager.findLastVisibleItemPosition();
                    if (orderData != null && orderData.getOrderData() != null && lastPosition > orderData.getOrderData().size() - 5
                            && orderRecycler.canLoadMore() && hasMore) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    @Override
    public void onDataLoaded(Object data, Boolean isCacheData) {
        // Once network data has been shown, a later cached result is dropped so it cannot
        // overwrite fresher rows.
        if (isCacheData && requestState == 2) {
            requestState = 1;
            return;
        }
        // Only the first response after requestOrders sets the state, recording whether it came
        // from the cache or the network.
        if (requestState == 0) {
            requestState = isCacheData ? 1 : 2;
        }
        NewMyOrderData myOrderData = ((NewMyOrderData) data);
        loadingLayout.setDisplayViewLayer(4);
        // Page 1 takes both cached and network results, while later pages are appended only from
        // the network, so cached copies of those pages are ignored.
        if (pageNumber == 1) {
            if (!isCacheData) {
                refreshLayout.p();
            }
            orderData = myOrderData;
        } else {
            if (!isCacheData) {
                refreshLayout.p();
                refreshLayout.R();
                // Appends to the list kept from page 1, which must already be loaded when a later
                // page arrives.
                orderData.getOrderData().addAll(myOrderData.getOrderData());
            }
        }

        if (orderData == null || StringUtils.isEmpty(orderData.getTabMessage())) {
            tabHint.setVisibility(View.GONE);
        } else {
            tabHint.setVisibility(View.VISIBLE);
            tabHint.setText(orderData.getTabMessage());
        }
        updateTabs();

        if (orderData != null && orderData.getOrderData() != null && orderData.getOrderData().size() > 0) {
            if (orderAdapter == null) {
                orderAdapter = new NewOrderListAdapter(context, orderData);
                orderRecycler.setAdapter(orderAdapter);
            } else {
                orderAdapter.setData(orderData);
            }
            // Read by onResume to enlarge pageSize so a single request covers all rows shown so
            // far.
            loadedCount = orderAdapter.getItemCount();
            if (scrollPosition != 0) {
                orderRecycler.scrollToPosition(scrollPosition);
                // A cached result scrolls but keeps the position, so the following network result
                // scrolls to it again before clearing it.
                if (!isCacheData) {
                    scrollPosition = 0;
                }
            }
            // Set whenever rows exist, even on the last page; loadNextPage checks getTotalPage
            // before requesting more.
            hasMore = true;
        } else {
            // The empty view is built only from network data, so an empty cached result leaves the
            // current display untouched.
            if (!isCacheData && orderData != null) {
                NewMyOrderData.EmptyDataBean emptyData = orderData.getEmptyData();
                if (emptyData != null) {
                    List<NewMyOrderData.EmptyDataBean.ButtonsBean> orderButtons = emptyData.getButtons();
                    String sendText = "";
                    String backText = "";
                    String sendLink = "";
                    String backLink = "";
                    // Button 0 fills the first action and button 1 the second; a missing button
                    // leaves its text and link empty, and openFirstButtonLink and
                    // openSecondButtonLink ignore an empty link.
                    if (orderButtons != null && orderButtons.size() > 0) {
                        sendText = orderButtons.get(0).getText();
                        sendLink = orderButtons.get(0).getLink();
                    }
                    if (orderButtons != null && orderButtons.size() > 1) {
                        backText = orderButtons.get(1).getText();
                        backLink = orderButtons.get(1).getLink();
                    }
                    // Copied into locals because the lambdas need effectively final variables,
                    // which the reassigned sendLink and backLink are not.
                    String firstLink = sendLink;
                    String secondLink = backLink;
                    loadingLayout.showEmpty(emptyData.getTitle(), -1, sendText,
                            v -> openFirstButtonLink(firstLink, v), backText, v -> {
                                openSecondButtonLink(secondLink, v);
                            });
                } else {
                    loadingLayout.setDisplayViewLayer(1);
                }
            }
            hasMore = false;
        }

        refreshLayout.c0(hasMore);
    }

    @Override
    public void onFail(String error) {
        refreshLayout.p();
        refreshLayout.R();
        loadingLayout.setDisplayViewLayer(2);
    }

    @Override
    public void showToast(String error) {
        if (!isAlive()) {
            return;
        }
        ToastUtils2.show(context, error);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!isAlive()) {
            return;
        }
        // loadingDialog comes from the base fragment; when it was never created, loading state
        // changes are ignored.
        if (loadingDialog == null) {
            return;
        }
        if (isLoading) {
            SafeDialogUtil.DialogHelper.show(loadingDialog);
        } else {
            SafeDialogUtil.DialogHelper.dismiss(loadingDialog);
        }
    }

    @Override
    public void showResult(String msg, boolean success) {
        // Success shows a toast and triggers the refresh layout again; failure shows a dialog
        // whose single button only dismisses it.
        if (success) {
            ToastUtils2.showSuccess(context, msg);
            refreshLayout.I();
        } else {
            DensityUtils.showDialog(context, "温馨提示", msg, "知道了",
                    false, MyOrderFragment::dismissDialog);
        }
    }

    @Override
    public void onCancelled() {
        if (!isAlive()) {
            return;
        }
        // A cancelled order action closes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void refreshOrder() {
        if (!isAlive()) {
            return;
        }
        refreshLayout.I();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base-class rootView and context are set before initViews, which searches rootView;
        // with a null root the layout's own root params are not applied.
        rootView = inflater.inflate(R.layout.fragment_myorder, null);
        context = getActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPostEvent receives events only
        // between those two calls.
        BusProvider.getInstance().register(this);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page size only grows; it becomes loadedCount when that is larger, so the page-1
        // reload covers all rows loaded before leaving.
        if (this.pageSize <= loadedCount) {
            this.pageSize = loadedCount;
        }
        // scrollPosition is kept here, unlike in reloadOrders, so the list can return to the last
        // tapped row.
        this.pageNumber = 1;
        requestOrders();
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "MyOrderFragment");
    }

    @Override
    public void onLoadingRepeat() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onOrderChanged() {
    }

    @Override
    public void onDestroy() {
        // Pending requests tied to this context are cancelled before the bus unregistration and
        // the base teardown.
        new HttpManager().cancel(getContext());
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 接受刷新订单的广播
     *
     * @param busEvent 广播
     */
    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        int what = busEvent.getAction();
        // Other actions posted on the bus are ignored by this fragment.
        if (what == 10044) {
            refreshLayout.I();
        }
    }
}
