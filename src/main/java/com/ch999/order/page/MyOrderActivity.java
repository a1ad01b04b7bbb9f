/*
 * Builds a tabbed order list. setUp reads the intent extras and creates the presenter, loadData
 * sends one request, and showOrderData turns the answer into one MyOrderFragment per tab or label
 * type inside a ViewPager. The pages are built once: the pageAdapter field doubles as the guard,
 * so any later answer is ignored. Every page receives the activity's orderLinkFlag through its
 * arguments. A failure only shows a toast, and back either opens the main route first or simply
 * finishes.
 */
package com.ch999.order.page;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.OrderPageAdapter;
import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.presenter.MyOrderPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import myorder.MyOrderContract;

/**
 * The member's orders of one business ("mine" unless the route's :business names another), one page
 * per state tab (or per label type when the answer has label types, each page then filtering by the
 * tabs itself). The first page's answer gives the tabs; "index" (or the tab value in "type") chooses
 * the page shown first. The toolbar's 搜索 opens the order search when the answer allows it. Opened
 * from the home screen or by leaving a payment (isHome, leavePay), back returns to the main screen.
 */
public class MyOrderActivity extends JiujiBaseActivity implements MyOrderContract.View {
    private MDToolbar toolbar;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private MyOrderPresenter presenter;
    private String business;
    private int orderLinkFlag;
    private int index;
    private int orderType;
    private boolean backToMain;
    private OrderPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        findViewById();
        setUp();
        // setUp must run before loadData, because it creates the presenter that loadData calls.
        loadData();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.order_tabs);
        pager = findViewById(R.id.order_pager);
    }

    @Override
    public void setUp() {
        // getExtras() returns null when the intent carries no extras; an empty Bundle keeps every
        // read below on its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        business = StringUtils.isEmpty(extras.getString("business")) ? "mine" : extras.getString("business");
        // -1 marks no link flag; it is still passed to the request and to every page.
        orderLinkFlag = extras.getInt("orderLinkFlag", -1);
        // -1 means no page is forced; showOrderData only honours an index inside the page count.
        index = extras.getInt("index", -1);
        // "type" arrives as a string: "3" gives 3, while a missing, empty or non-numeric value
        // gives 0.
        orderType = StringUtils.isEmpty(extras.getString("type")) ? 0 : parseType(extras.getString("type"));
        backToMain = extras.getBoolean("isHome", false) || extras.getBoolean("leavePay", false);
        toolbar.setMainTitle(getString(R.string.order_my_orders));
        // Search stays hidden until an answer reports that it is allowed.
        toolbar.getRightTitleView().setVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                // Routing through onBackPressed makes the toolbar arrow honour backToMain in the
                // same way as the system back key.
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                // The search page gets the same business, so it searches the same order list.
                bundle.putString("business", business);
                new Router.RouterBuilder().path("OrderSearch").bundle(bundle).context(MyOrderActivity.this).go();
            }
        });
        presenter = new MyOrderPresenter(this);
    }

    private static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void loadData() {
        // The empty string and the literals 1, 20 and false are fixed; only business, orderType
        // and orderLinkFlag come from the extras.
        presenter.searchOrders(this, business, "", orderType, orderLinkFlag, 1, 20, false);
    }

    @Override
    public void showOrderData(Object data, boolean cached) {
        // Only the first answer builds pages; a second callback, such as a fresh answer after a
        // cached one, returns here, and the cached flag itself is never read.
        if (pageAdapter != null) {
            return;
        }
        // The presenter must hand a NewMyOrderData here; any other object fails the cast.
        NewMyOrderData orderData = (NewMyOrderData) data;
        if (orderData.isCanSearch()) {
            toolbar.setRightTitle(getString(R.string.order_search));
            toolbar.getRightTitleView().setVisibility(View.VISIBLE);
        }
        // Label types win over tabs when the label list is present and non-empty.
        boolean useLabelTypes = orderData.getLabelTypes() != null && !orderData.getLabelTypes().isEmpty();
        List<MyOrderFragment> fragments = new ArrayList<>();
        int current = 0;
        if (useLabelTypes) {
            for (NewMyOrderData.TypesBean type : orderData.getLabelTypes()) {
                // In label mode each page takes the label value as its business and keeps the
                // extra's orderType, and current stays 0 unless index overrides it.
                fragments.add(newPage(type.getValue(), orderType));
            }
        } else if (orderData.getTabs() != null && !orderData.getTabs().isEmpty()) {
            for (int i = 0; i < orderData.getTabs().size(); i++) {
                int tabVal = orderData.getTabs().get(i).getTabVal();
                // current follows orderType: with tab values 0, 1, 2, 3 and orderType 2, page 2 is
                // shown; with no match it stays 0, and if two tabs share the value the later one
                // wins.
                if (tabVal == orderType) current = i;
                fragments.add(newPage(business, tabVal));
            }
        } else {
            // With neither list, the activity still shows one page for the business and type it
            // was opened with.
            fragments.add(newPage(business, orderType));
        }
        // An in-range index overrides the type match: index 1 with four pages shows page 1, while
        // index 5 is ignored.
        if (index >= 0 && index < fragments.size()) current = index;
        pageAdapter = new OrderPageAdapter(this, getSupportFragmentManager(), orderData, useLabelTypes, fragments);
        // Keeps one page on each side of the shown one alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pageAdapter);
        // A single page needs no tab strip.
        tabLayout.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
        tabLayout.setViewPager(pager);
        // This is set after setViewPager so the tab strip follows; false jumps to the page without
        // the scroll animation.
        pager.setCurrentItem(current, false);
    }

    private MyOrderFragment newPage(String pageBusiness, int pageType) {
        Bundle args = new Bundle();
        args.putString("business", pageBusiness);
        args.putInt("orderType", pageType);
        // Every page carries the activity's link flag, whatever its business or type.
        args.putInt("orderLinkFlag", orderLinkFlag);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFail(String error) {
        // Only a toast is shown; on a first failure no adapter is set and the pager stays empty.
        ToastUtils2.show(this, error);
    }

    @Override
    public void onBackPressed() {
        if (backToMain) {
            // The main route opens first, then finish() still runs, so this activity leaves the
            // stack in both cases.
            new Router.RouterBuilder().path(RouterPaths.mainPath).context(this).go();
        }
        finish();
    }
}
