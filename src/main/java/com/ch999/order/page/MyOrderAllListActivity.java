/*
 * Loads page 1 of the order list for the chosen category through OrderListPresenter and hands each
 * response, cached or fresh, to the adapter. The same load runs on create, on the loading layout's
 * retry, after an order is cancelled and on refreshOrder. orderData holds the last response shown,
 * and row and button taps look up their order in it by adapter position. OrderActionPresenter
 * handles the buttons and calls back through setLoading, showToast, onCancelled and refreshOrder.
 */
package com.ch999.order.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.OrderAllListItemAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.presenter.OrderActionPresenter;
import com.ch999.order.presenter.OrderListContract;
import com.ch999.order.presenter.OrderListPresenter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

/**
 * All the member's orders of every business in one list (category "all" unless the extra names
 * one), cached rows first. A row opens its order; its buttons run the order actions.
 */
public class MyOrderAllListActivity extends JiujiBaseActivity implements OrderListContract.OrderListView,
        OrderActionPresenter.OrderActionView, OrderAllListItemAdapter.OrderItemListener {
    /**
     * Only page 1 is ever requested here, with this many rows; no later page is asked for.
     */
    private static final int PAGE_SIZE = 20;
    /** The client kind the list is asked for: this Android app. */
    private static final int CLIENT_APP = 2;
    private LoadingLayout loadingLayout;
    private RecyclerView orderList;
    private OrderListPresenter presenter;
    private OrderActionPresenter actionPresenter;
    private OrderAllListItemAdapter adapter;
    private NewMyOrderData orderData;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_all_list);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        loadingLayout = findViewById(R.id.loading_layout);
        orderList = findViewById(R.id.all_order_list);
    }

    @Override
    public void setUp() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.order_all_orders));
        toolbar.getRightTitleView().setVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // A missing or empty "category" extra falls back to "all".
        category = getIntent().getStringExtra("category");
        if (StringUtils.isEmpty(category)) category = "all";
        presenter = new OrderListPresenter(this);
        actionPresenter = new OrderActionPresenter(this, this);
        // The adapter starts with no data; rows appear once showOrders calls setOrderData.
        adapter = new OrderAllListItemAdapter(this, null);
        adapter.setListener(this);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.setAdapter(adapter);
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayout.LoadingListener() {
            @Override
            public void onLoadingRepeat() {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // The layout is prepared before each request, so a retry or reload starts from the loading
        // state again.
        loadingLayout.prepare();
        presenter.loadMyOrders(this, category, 1, PAGE_SIZE, CLIENT_APP, "");
    }

    @Override
    public void showOrders(Object data, boolean cached) {
        // The cached flag is ignored, so a fresh response simply replaces a cached one shown
        // before it. The adapter and orderData are set together here, which keeps click positions
        // in step with the rows on screen.
        orderData = (NewMyOrderData) data;
        adapter.setOrderData(orderData);
        boolean empty = orderData.getOrderData() == null || orderData.getOrderData().isEmpty();
        // A null or empty order list picks layer 1; any rows pick layer 4.
        loadingLayout.setDisplayViewLayer(empty ? 1 : 4);
    }

    @Override
    public void showOrdersError(String error) {
        // Layer 2 is shown only if nothing has been shown yet; with cached rows already on screen
        // they stay, and only the toast appears.
        if (orderData == null) {
            loadingLayout.setDisplayViewLayer(2);
        }
        ToastUtils2.show(this, error);
    }

    @Override
    public void onItemClick(int position, View v, String extra) {
        // A row whose url is null or empty does nothing on tap.
        String url = orderData.getOrderData().get(position).getUrl();
        if (!StringUtils.isEmpty(url)) {
            new Router.RouterBuilder().url(url).context(this).go();
        }
    }

    @Override
    public void onButtonClick(int position, int index) {
        NewMyOrderData.OrderDataBean order = orderData.getOrderData().get(position);
        // The numeric order id is turned into a string for OrderExtraData.
        ButtonsBean.OrderExtraData data = new ButtonsBean.OrderExtraData("" + order.getId(),
                order.getTradeDate(), order.getBusiness(), order.getDeliveryType());
        data.setOrderCancerReasons(order.getOrderCancerReasons());
        ButtonsBean button = order.getButtons().get(index);
        // The invoice apply check runs first; when it returns true, handleAction is skipped for
        // this button.
        if (actionPresenter.handleInvoiceApply(data.getOrderId(), button, order.getBusiness())) return;
        actionPresenter.handleAction(data, button, null, MyOrderAllListActivity.class.getName());
    }

    @Override
    public void showSearchHistory(Object data, boolean cached) {
    }

    @Override
    public void showHistoryError(String error) {
    }

    /**
     * Both a cancellation and a refresh request reload page 1 from scratch.
     */
    @Override
    public void onCancelled() {
        loadData();
    }

    @Override
    public void refreshOrder() {
        loadData();
    }

    @Override
    public void setLoading(boolean loading) {
        // When loading ends, the layout returns to layer 4, the layer showOrders uses for a
        // non-empty list.
        if (loading) loadingLayout.showLoading();
        else loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.show(this, message);
    }
}
