/*
 * Shows the shopping cart as one RecyclerView of typed rows and keeps the bottom bar, the title
 * count and the selection state in step with it. Loads go through CartPresenter, which answers
 * through CartView callbacks such as onSucc, onRecommend and onAds. onSucc restores saved checked
 * states from the CartStore singleton, refreshView rebuilds cartItems, and loadCartItems passes
 * them to showCartList, which creates or refreshes the adapter and ends in refreshBottomBar.
 * Checkbox changes arrive as Otto BusEvents and are mirrored into CartStore so they survive
 * reloads. A second path builds a bottom dialog for changing a product's spec, version, package
 * and services, keeps the chosen package in packageList and packageSelection, and submits through
 * changeProductSpec.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.baseres.BaseFragment;
import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.R;
import com.ch999.cart.adapter.CartInfoAdapter;
import com.ch999.cart.adapter.HeaderAndFooterWrapper;
import com.ch999.cart.databinding.LayoutCartNoLoginBinding;
import com.ch999.cart.model.BasketsBean;
import com.ch999.cart.model.CardInfoArrival;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartCheckedStateData;
import com.ch999.cart.model.CartCollectData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartSetServiceData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.presenter.CartPresenter;
import com.ch999.cart.utils.CartStore;
import com.ch999.commonUI.ResourceUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.adapter.PackagesGroupAdapter;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.jiujibase.view.FlowRadioGroup;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.lib.statistics.PageStatistics;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k3.j_2;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that serves as its presenter's CartView, as the click listener for the bottom bar,
 * header and buttons, and as the loading layout's reload listener; it stays registered on the bus
 * from onViewCreated until onDestroyView.
 */
public class CartInfoFragment extends BaseFragment implements CartView, View.OnClickListener, LoadingLayout2.LoadingListener {

    View rootView;
    private View specDialogView;
    private BottomDialog specDialog;
    private CartPresenter cartPresenter;
    /**
     * Set from the "ppid" argument, as text, only when an "action" argument is present; for
     * example 1234 becomes "1234". Otherwise it stays empty.
     */
    private String ppid = "";
    /**
     * Read from the "isInMain" argument and passed to CartPresenter. When false, onResume reloads
     * the cart on every resume; when true, reloads come from onHiddenChanged.
     */
    private boolean inMain = false;
    private CircleImageView backToTopButton;

    private LoadingLayout loadingLayout;
    private TextView deleteButton, buyButton, selectAllText,collectionButton;
    private TextView totalPriceText, totalCountText, tipText, ruleText, titleText, topRightText;
    private ImageView selectAllCheckBox;
    private LinearLayout bottomOption, checkAllArea, oldMachineLayout, loginTipLayout;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout topBar;
    private RecyclerView recyclerView;
    private ImageView topRightImage;
    private CartInfoAdapter cartAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    private LayoutCartNoLoginBinding noLoginBinding;

    //编辑模式：0默认 1管理
    private int editMode = 0;

    private int action = 0;
    //全选状态：1为全选
    private int selectAllState = 1;
    /**
     * Text form of the ppid of the product shown in the spec dialog. It is the key into
     * packageSelection and the product key that changeProductSpec receives.
     */
    private String currentProductKey;
    //商品编号 -> 选中的套餐id
    private Map<String, Integer> packageSelection = new HashMap<>();
    /**
     * Package choices for the spec dialog. When the product has packages, index 0 is a synthetic
     * 官方标配 entry with id -1, followed by the packages from the server.
     */
    private List<ProductNewPackageBean> packageList = new ArrayList<>();
    /**
     * Sum of getCount over every product of every group, recomputed from zero on each onSucc; for
     * example, products with counts 1, 2 and 3 give 6.
     */
    private int totalCount = 0;

    /**
     * TYPE_ALTERNATE hides the back arrow in initTopBar. The value comes from the "type" argument,
     * which initView reads before it calls initTopBar.
     */
    private int type = TYPE_DEFAULT;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    private boolean loaded = true;
    /**
     * Set to true only where the user id is empty, and not set back anywhere here. While it stays
     * false, refreshBottomBar hides the login tip outside the old-machine case.
     */
    private boolean loggedIn;
    /**
     * Total quantity of the last rendered load. It starts at -1 so that the first onSucc cannot
     * match it.
     */
    private int lastTotalCount = -1;
    private String sourceTag, diyValue, zhFlag;
    private boolean fromPage;
    private AdBean.InfoBean adInfo;
    private String priceIcon;
    /**
     * Source type of the current selection. It is set from CartPresenter results and reset to -1
     * on each onSucc. The value 14 adds the "/天起" suffix to the total, caps checkout at 3 items
     * and changes how checkout routes.
     */
    public int rentType = -1;
    /**
     * Rows handed to the adapter, each a CartStyleBean pairing a style code with the object it
     * wraps. refreshView clears and rebuilds it, and onAds can insert into it in place.
     */
    private List<CartStyleBean> cartItems = new ArrayList<>();
    /**
     * Last successful cart response. refreshView, refreshBottomBar, onManageClick and the
     * select-all handler read its groups directly.
     */
    private CartListData cartData;
    //推荐列表下一页的页码
    private int pageIndex = 2;
    /**
     * The pending filterAvailable-to-showCartList chain. refreshView unsubscribes it so that an
     * older row list cannot replace one built later.
     */
    private Subscription loadSubscription;
    private Subscription specSubscription;
    /**
     * Set by onCartChanged and consumed once by the next onSucc that actually renders.
     */
    private boolean scrollPending = false;
    //一秒之内不重复上报统计
    private long lastStatisticsTime;
    /**
     * Set by refreshOnShow so that onSucc can skip the rebuild when the total quantity has not
     * changed. resetState clears it, and so does that skip.
     */
    private boolean needsRefresh;
    /**
     * Maps a service name to the chosen service ppid as text; an empty value means the service was
     * deselected. It is recreated on each showSpecDialog and joined by getSelectedIds.
     */
    private HashMap<String, String> selectedServices;
    /**
     * Package radio buttons, which onPackageSelected unchecks before it checks the tapped one.
     */
    List<RadioButton> packageButtons = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posts action 10064 on the bus as soon as the fragment is created. The two subscriber
        // methods in this fragment do not react to that code.
        postRefreshEvent();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before initView, setUp and any load, so events posted in reply reach
        // onBusEventListener and onPostEvent.
        BusProvider.getInstance().register(this);
        initView();
        setUp();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the XML root element are not applied.
        rootView = inflater.inflate(R.layout.fragment_cart_info, null);
        FullScreenUtils.setFullScreenDefault(getActivity(),rootView.findViewById(R.id.fake_status_bar),true);
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering mirrors the registration in onViewCreated. CartStore is a singleton, and
        // its saved checked states are released together with the view.
        BusProvider.getInstance().unregister(this);
        CartStore.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "CartInfoFragment");
    }

    @Override
    public void initView() {
        // "type" must be read before initTopBar, further down, decides whether the back arrow
        // shows.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
        }
        // Currency symbol that refreshBottomBar puts in front of every total.
        priceIcon = ResourceUtil.getString(context, R.string.priceicon);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.cart_content_ptr_frame);
        bottomOption = (LinearLayout) rootView.findViewById(R.id.cart_bottom_option);
        collectionButton = (TextView) rootView.findViewById(R.id.btn_collection);
        collectionButton.setOnClickListener(this);
        deleteButton = (TextView) rootView.findViewById(R.id.btn_delete_cart);
        deleteButton.setOnClickListener(this);
        buyButton = (TextView) rootView.findViewById(R.id.cart_buy_btn);
        // The buy button is registered through CommonUtils.setDebouncedClickListener, while the
        // other controls use this listener directly; all of them end in onClick.
        CommonUtils.setDebouncedClickListener(buyButton, this);
        checkAllArea = (LinearLayout) rootView.findViewById(R.id.check_all_area);
        checkAllArea.setOnClickListener(this);
        selectAllText = (TextView) rootView.findViewById(R.id.select_all);
        selectAllCheckBox = (ImageView) rootView.findViewById(R.id.cart_select_all_check_box);
        totalPriceText = (TextView) rootView.findViewById(R.id.cart_total_price);
        totalCountText = (TextView) rootView.findViewById(R.id.cart_total_count);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        backToTopButton = (CircleImageView) rootView.findViewById(R.id.btn_up);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvCarts);
        // The login tip, the rule link and the old-machine entry live in this binding. It is
        // inflated against refreshLayout but not attached; showCartList adds its root as the list
        // header.
        noLoginBinding = LayoutCartNoLoginBinding.inflate(LayoutInflater.from(context), refreshLayout, false);
        loginTipLayout = noLoginBinding.llLoginTip;
        tipText = noLoginBinding.tvLoginTip;
        ruleText = noLoginBinding.tvLogin;
        oldMachineLayout = noLoginBinding.llHuishou;
        ruleText.setOnClickListener(this);
        bottomOption.setOnClickListener(this);
        oldMachineLayout.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        initTopBar();
        // Posted so that the hit rect is read after layout. Before layout the text's bounds are
        // zero, and the enlarged area would sit at the corner.
        bottomOption.post(new Runnable() {
            @Override
            public void run() {
                expandSelectAllTouchArea();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setUp() {
        // An empty user id shows the login tip and sets loggedIn to true; any other id hides the
        // tip. onHiddenChanged and onResume repeat this check.
        if (StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            loggedIn = true;
            loginTipLayout.setVisibility(View.VISIBLE);
        } else {
            loginTipLayout.setVisibility(View.GONE);
        }
        loadingLayout.prepare();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener(view -> onLoadingClick(view));
        if (getArguments() != null && getArguments().containsKey("action")) {
            action = getArguments().getInt("action");
            ppid = "" + getArguments().getInt("ppid");
        }
        if (getArguments() != null && getArguments().containsKey("isInMain")) {
            inMain = getArguments().getBoolean("isInMain");
        }
        // Created only after inMain is known, because the constructor takes it.
        cartPresenter = new CartPresenter(this, inMain);
        zhFlag = getArguments() != null ? getArguments().getString("zhFlag") : null;
        refreshLayout.r(layout -> onPullRefresh(layout));
        refreshLayout.k0(layout -> onLoadMore(layout));
        refreshLayout.M(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The adapter's scrolling flag turns on when a drag starts and off when the list
                // comes to rest. The settling state in between leaves the flag as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && cartAdapter.isScrolling()) {
                    cartAdapter.setScrolling(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !cartAdapter.isScrolling()) {
                    cartAdapter.setScrolling(true);
                }
            }
        });
    }

    /**
     * 加载失败时点击页面重新加载
     */
    private void onLoadingClick(View view) {
        // Retries only while no rows are shown and the refresh layout is not in RefreshFinish. It
        // switches the loading layout to layer 0, then reloads the cart without ads.
        if (refreshLayout.getState() != RefreshState.RefreshFinish && cartItems.isEmpty()) {
            loadingLayout.setDisplayViewLayer(0);
            loadCartData(true);
        }
    }

    @Override
    public void refreshView() {
        // Cancels a filterAvailable pass left over from an earlier rebuild, so its result cannot
        // overwrite the list built now.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // resetState empties cartItems, so each call rebuilds the rows from nothing.
        resetState();
        if (cartData != null && cartData.getCart() != null && cartData.getCart().size() > 0) {
            for (int i = 0; i < cartData.getCart().size(); i++) {
                // Each group starts checked and drops to 0 as soon as any of its products is found
                // unselected.
                cartData.getCart().get(i).setChecked(1);
                for (int j = 0; j < cartData.getCart().get(i).getProduct().size(); j++) {
                    //取出之前保存的选中状态
                    CartCheckedStateData state = CartStore.getInstance().getState(cartData.getCart().get(i).getProduct().get(j).getBasketId());
                    if (state != null) {
                        cartData.getCart().get(i).getProduct().get(j).setDefaultSelected(state.isDefaultSelected());
                        cartData.getCart().get(i).getProduct().get(j).setChecked(state.isChecked());
                    }
                    //有未选中的商品则分组也设为未选中
                    if (editMode == 0) {
                        if (!cartData.getCart().get(i).getProduct().get(j).isDefaultSelected()) {
                            cartData.getCart().get(i).setChecked(0);
                        }
                    } else {
                        if (!cartData.getCart().get(i).getProduct().get(j).isChecked()) {
                            cartData.getCart().get(i).setChecked(0);
                        }
                    }
                }
            }
            bottomOption.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.VISIBLE);
            for (int i = 0; i < cartData.getCart().size(); i++) {
                CartListData.CartBean cartBean = cartData.getCart().get(i);
                //把分组的属性同步给组内商品
                for (int j = 0; j < cartBean.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean product = cartBean.getProduct().get(j);
                    // Each product is given its group's id, active-price flag and group type, so
                    // per-product events later in this class can find and update the group.
                    product.setGroupId(cartBean.getId());
                    product.setNeedQueryActivePrice(cartBean.isNeedQueryActivePrice());
                    product.setCartGroupType(cartBean.getGroupType().getCartGroupType());
                    // Inside a grouped block every product except the last shows a separator;
                    // three products give true, true, false.
                    if (cartBean.isIsGroup()) {
                        if (j == cartBean.getProduct().size() - 1) {
                            product.setShowline(false);
                        } else {
                            product.setShowline(true);
                        }
                    }
                }
                // Groups with clearFlag become style 7 rows and all other groups style 6.
                // filterAvailable only processes style 6.
                if (cartData.getCart().get(i).getGroupType().getClearFlag()) {
                    cartItems.add(new CartStyleBean(7, cartData.getCart().get(i)));
                } else {
                    cartItems.add(new CartStyleBean(6, cartData.getCart().get(i)));
                }
            }
        } else {
            topRightText.setVisibility(View.GONE);
            // With no groups, a single style 2 row with no object replaces the group rows, and the
            // bottom bar and manage text are hidden.
            cartItems.add(new CartStyleBean(2, null));
            bottomOption.setVisibility(View.GONE);
        }
        //添加广告
        if (adInfo != null) {
            // The ad kept by onAds follows the cart rows. The recommendation title image (style 4)
            // and the recommended items (style 3) come after it.
            cartItems.add(new CartStyleBean(8, adInfo));
        }
        if (cartData != null && cartData.getRecommend() != null) {
            if (!StringUtils.isEmpty(cartData.getRecommend().getTitleImage())) {
                cartItems.add(new CartStyleBean(4, cartData.getRecommend().getTitleImage()));
            }
            cartItems.addAll(toCartStyles(cartData.getRecommend()));
        }
        // The rebuilt list goes through filterAvailable before it is shown.
        loadCartItems(cartItems);
    }

    /**
     * 为普通分组筛出可用商品
     * @param cartItems
     */
    private List filterAvailable(List<CartStyleBean> cartItems) {
        // For each style 6 group, the available products are collected into a new list; for
        // example, A (available), B (not) and C (available) give [A, C]. Style 7 groups are left
        // untouched.
        for(CartStyleBean cartStyleBean: cartItems) {
            if(cartStyleBean.getStyle()== 6) {
                CartListData.CartBean cartBean = (CartListData.CartBean) cartStyleBean.getObject();
                List<CartListData.CartBean.ProductBean> availableProducts = new ArrayList<>();
                for (CartListData.CartBean.ProductBean productBean : cartBean.getProduct()) {
                    if (productBean.isAvailable()) {
                        availableProducts.add(productBean);
                    }
                }
                cartBean.setAvailableProduct(availableProducts);
            }
        }
        if(editMode==0) {
            // In normal mode the presenter's result replaces rentType, and refreshBottomBar reads
            // rentType right after the list is shown.
            rentType = cartPresenter.applySourceSelection(rentType, cartItems, editMode);
        }
        // Returns its argument, now with available products set, so the rows shown are the same
        // list object that was passed in.
        return cartItems;
    }


    /**
     * 避免重复上报
     */
    private void trackPageView() {
        // PageStatistics is told on every call; only the order-process record is throttled.
        PageStatistics.Companion.trackPage(this);
        long now = System.currentTimeMillis();
        // For example, calls at 0 ms, 600 ms and 1200 ms record at 0 and at 1200. The gap of 600
        // is not over 1000, and 1200 measured from 0 is.
        if (now - lastStatisticsTime > 1000) {
            Statistics.getInstance().recordOrderProcess(this.getClass(),new HashMap<>());
            lastStatisticsTime = now;
        }
        // Each call also posts action 10064, as onCreate does.
        postRefreshEvent();
    }

    private void postRefreshEvent() {
        BusEvent refreshEvent = new BusEvent();
        refreshEvent.setAction(10064);
        BusProvider.getInstance().post(refreshEvent);
    }

    /***
     * 加载数据
     */
    private void loadCartItems(List<CartStyleBean> cartItems) {
        // Runs filterAvailable over the rows and hands its result to showCartList. Both scheduler
        // arguments in the chain are the main thread. An error goes to ignoreError, which does
        // nothing, so the previous list stays on screen. The subscription is kept so that
        // refreshView can cancel it.
        loadSubscription = Observable.b2(cartItems)
                .r2(cartItemlist->{
                    return filterAvailable(cartItemlist);
                })
                .L4(AndroidSchedulers.mainThread())
                .X2(AndroidSchedulers.mainThread())
                .J4(cartStyleBeans -> {
                    showCartList(cartStyleBeans);
                }, throwable -> ignoreError(throwable));
    }

    /***
     * 显示数据
     * @param cartStyleBeans
     */
    private void showCartList(List<CartStyleBean> cartStyleBeans) {
        // The chain can complete after the view is gone, and isAlive stops all UI work in that
        // case.
        if (!isAlive()) {
            return;
        }
        // The first call builds the adapter, the header wrapper and a two-column grid, and
        // installs the event listener. Later calls only swap the data and notify the wrapper, so
        // the header and the listener are set up once.
        if (cartAdapter == null) {
            cartAdapter = new CartInfoAdapter(cartStyleBeans, context, loadingDialog, this, cartPresenter, topRightText.getText().toString());
            wrapperAdapter = new HeaderAndFooterWrapper(cartAdapter);
            wrapperAdapter.addHeaderView(noLoginBinding.getRoot());
            // The adapter is given the wrapper's header count right after the single header is
            // added.
            cartAdapter.onHeaderCountChanged(wrapperAdapter.getHeaderViewCount());
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(wrapperAdapter);
            cartAdapter.setEventListener(new CartInfoAdapter.CartEventListener() {
                @Override
                public void onCommitPackingEvent(CartInfoAdapter.PackingEvent event) {
                    // Package and service commits from the adapter are forwarded unchanged to the
                    // presenter together with the context.
                    cartPresenter.submitOrderInfo(context, event.action, event.basketId, event.ppid, event.extraD, event.extraE, event.extraF);
                }

                @Override
                public void onCommitSerciceEvent(CartInfoAdapter.ServiceEvent event) {
                    cartPresenter.submitServiceInfo(context, event.action, event.id, event.extra);
                }
            });
        } else {
            cartAdapter.refreshData(cartStyleBeans, topRightText.getText().toString());
            wrapperAdapter.notifyDataSetChanged();
        }
        // The totals are recomputed after every render so that the bottom bar matches the rows
        // just shown.
        refreshBottomBar();
    }

    /**
     * 扩大全选文字的点击区域
     */
    private void expandSelectAllTouchArea() {
        // Grows the hit rect by 30 px on each side; for example, (100, 20, 160, 50) becomes (70,
        // -10, 190, 80). getHitRect gives the rect in the parent's coordinates, and the delegate
        // is installed on checkAllArea.
        Rect rect = new Rect();
        selectAllText.getHitRect(rect);
        rect.top -= 30;
        rect.bottom += 30;
        rect.left -= 30;
        rect.right += 30;
        checkAllArea.setTouchDelegate(new TouchDelegate(rect, selectAllText));
    }

    /**
     * 初始化Toolbar内容
     */
    void initTopBar() {
        ImageView topBackImage = (ImageView) rootView.findViewById(R.id.top_back_img);
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_top);
        titleText = (TextView) rootView.findViewById(R.id.tv_top_tittle);
        topRightImage = (ImageView) rootView.findViewById(R.id.tv_top_right_img);
        topRightText = (TextView) rootView.findViewById(R.id.tv_top_right_text);
        topRightImage.setVisibility(View.VISIBLE);
        topRightText.setTextColor(context.getResources().getColor(R.color.dark));
        // The top bar starts in normal mode, with the "管理" text and the select-all area hidden.
        // toggleManageMode compares against this exact text to decide which way to switch.
        topRightText.setText("管理");
        editMode = 0;
        checkAllArea.setVisibility(View.GONE);

        topBackImage.setVisibility(type == TYPE_ALTERNATE ? View.GONE : View.VISIBLE);
        topBackImage.setOnClickListener(v -> onBackClick(v));
        topRightImage.setOnClickListener(v -> onTopRightClick(v));
        topRightText.setOnClickListener(v -> onManageClick(v));
    }

    /**
     * 返回功能
     */
    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * 登录校验后进入消息页
     */
    private void onTopRightClick(View v) {
        // The checkLogin result goes to routeAfterLogin, and nothing opens when it reports false.
        BaseInfo.getInstance(context).checkLogin()
                .I4(o -> routeAfterLogin(o));
    }

    private void routeAfterLogin(Boolean success) {
        if (success) {
            ChatRouteHelper.openChatUrl(context,"",null, 0L);
        }
    }

    /**
     * 进入或退出管理模式
     */
    private void onManageClick(View view) {
        // Manage mode toggles only after a cart has loaded with at least one group.
        if (cartData != null && !cartData.getCart().isEmpty()) {
            toggleManageMode();
        }
    }

    /**
     * 下拉刷新
     */
    private void onPullRefresh(j_2 layout) {
        // Passes false, so a pull refresh reloads ads as well as the cart.
        loadCartData(false);
    }

    /**
     * 加载下一页推荐
     */
    private void onLoadMore(j_2 layout) {
        // The loading layout is disabled while a recommendation page loads. onRecommend enables it
        // again once a non-null page arrives and the list exists.
        loadingLayout.setEnabled(false);
        // pageIndex starts at 2 and grows by one per received page, so successive loads ask for
        // pages 2, 3, 4 until resetState sets it back to 2.
        cartPresenter.loadRecommend(context, pageIndex);
    }

    private void resetState() {
        // Runs at the start of every refreshView. It clears the rows, returns paging to page 2,
        // hides the back-to-top button and clears needsRefresh.
        cartItems.clear();
        refreshLayout.m();
        pageIndex = 2;
        backToTopButton.setVisibility(View.GONE);
        needsRefresh=false;
    }

    /**
     * 刷新购物车数据
     */
    private void loadCartData(boolean isRefresh) {
        // With true, only the cart reloads. With false, ads reload too, and their reply arrives in
        // onAds.
        cartPresenter.loadCart(context, isRefresh);
        if (!isRefresh) {
            cartPresenter.loadAds(context);
        }
    }

    /**
     * 刷新底部栏状态
     */
    private void refreshBottomBar() {
        if (!isAlive()) {
            return;
        }
        // calculate must run first, because every presenter getter read below uses its result.
        cartPresenter.calculate(cartItems);
        totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // When every item is an old machine, checkout is blocked: the buy button becomes grey and
        // unclickable, and the header shows the old-machine entry and tip in place of the login
        // rule link.
        if (cartPresenter.isAllOldMachine()) {
            totalCountText.setVisibility(View.GONE);
            totalPriceText.setText("当前页面不支持旧机单独结算");
            totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            totalPriceText.setTextColor(getResources().getColor(R.color.es_gr));
            buyButton.setClickable(false);
            buyButton.setBackgroundResource(R.drawable.cornerbg_gray_buy);
            loginTipLayout.setVisibility(View.VISIBLE);
            ruleText.setVisibility(View.GONE);
            oldMachineLayout.setVisibility(View.VISIBLE);
            tipText.setText("若仅需交易旧机，请前往旧机回收页面进行回收。");
        } else {
            if (!loggedIn) {
                loginTipLayout.setVisibility(View.GONE);
            }
            totalPriceText.setTextColor(getResources().getColor(R.color.es_b));
            buyButton.setClickable(true);
            buyButton.setBackgroundResource(R.drawable.bg_button_red_gradient);

            // Manage mode shows the summed quantity of checked products; for example, counts 2 and
            // 3 give 共5件商品. Normal mode hides that line and puts getCheckedCount on the buy button
            // instead.
            if (editMode == 1) {
                int count = 0;
                for (int i = 0; i < cartData.getCart().size(); i++) {
                    for (int j = 0; j < cartData.getCart().get(i).getProduct().size(); j++) {
                        if (cartData.getCart().get(i).getProduct().get(j).isChecked()) {
                            count += cartData.getCart().get(i).getProduct().get(j).getCount();
                        }
                    }
                }
                totalCountText.setVisibility(View.VISIBLE);
                totalCountText.setText(Html.fromHtml("共<font color=\"#f21c1c\">" + count + "</font>件商品"));

            } else {
                totalCountText.setVisibility(View.GONE);
                buyButton.setText("去结算(" + cartPresenter.getCheckedCount() + ")");
            }

            if (cartPresenter.isHasOldMachine()) {
                // With old machines the total is labelled as an estimate. When isPriceInvalid is
                // true, the absolute value is shown under the return label, so -300 shows as 300.
                if (cartPresenter.isPriceInvalid()) {
                    totalPriceText.setText(Html.fromHtml("预返还(预估):<font color='#ff3333'>" + priceIcon + CommonUtils.formatPrice(String.valueOf(Math.abs(cartPresenter.getTotalPrice()))) + "</font>"));
                } else {
                    totalPriceText.setText(Html.fromHtml("合计(预估):<font color='#ff3333'>" + priceIcon + CommonUtils.formatPrice(String.valueOf(cartPresenter.getTotalPrice())) + "</font>"));
                }
            } else {
                // For example, with icon ¥, formatted total 12.50 and rentType 14, the text is
                // 合计：¥12.50/天起, 12 chars long. The red colour and the 13 dp size cover index 3 to
                // 12, and the grey span covers the last 3 chars, 9 to 12. Without rentType 14
                // there is no suffix and no grey span.
                String text = "合计：" + priceIcon + CommonUtils.formatPrice(String.valueOf(cartPresenter.getTotalPrice()))+(rentType == 14?"/天起":"");
                SpannableString spannableString = UiHelper.colorSpan(text, getResources().getColor(R.color.es_red1), "合计：".length(), text.length());
                if (rentType == 14) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.es_gr)), text.length() - 3, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), "合计：".length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                totalPriceText.setText(spannableString);
            }
        }
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onServiceSet(CartSetServiceData cartSetServiceData) {
        // Setting a service reloads the cart without ads.
        loadCartData(true);
    }

    @Override
    public void onActivePriceChanged() {
        // Prices that come before the first list is shown are bound with it.
        if (cartAdapter == null) return;
        // Only style 6 groups that need an active price are redrawn, using their index in
        // cartItems. The bottom totals are refreshed afterwards.
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getStyle() == 6) {
                if (((CartListData.CartBean) (cartItems.get(i).getObject())).isNeedQueryActivePrice()) {
                    cartAdapter.notifyItemChanged(i);
                }
            }
        }
        refreshBottomBar();
    }

    @Override
    public void onRecommend(CartListData.RecommendBean data) {
        refreshLayout.R();
        // When the page is null or the list has not been shown, the page is dropped and pageIndex
        // is not advanced, so the next load asks for the same page again.
        if (data == null || cartAdapter == null) {
            return;
        }
        refreshLayout.a(data.isOver());
        // pageIndex advances only after a page has been appended, and the back-to-top button
        // becomes visible at that point.
        cartAdapter.appendData(toCartStyles(data));
        pageIndex++;
        backToTopButton.setVisibility(View.VISIBLE);
        loadingLayout.setEnabled(true);
    }

    @Override
    public void onAds(List<AdBean> ad) {
        // Only the first info entry of the first ad is used. Any missing or empty level leaves
        // adInfo unchanged.
        if (ad == null || ad.isEmpty() || ad.get(0).getInfo() == null || ad.get(0).getInfo().isEmpty()) {
            return;
        }
        // adInfo is kept even when no list is shown yet, so that the next refreshView adds it.
        adInfo = ad.get(0).getInfo().get(0);
        if (cartItems == null || cartAdapter == null) {
            return;
        }
        int tittleIndex = -1, adIndex = -1;
        for (int i = 0; i < cartItems.size(); i++) {
            CartStyleBean cartStyleBean = cartItems.get(i);
            if (cartStyleBean.getStyle() == 4) {
                tittleIndex = i;
            }
            if (cartStyleBean.getStyle() == 8) {
                adIndex = i;
            }
        }
        // Inserted only when no ad row exists yet. With the title at index 5 the ad goes in at
        // index 5, just before the title. With no title, or a title at 0, it is appended.
        if (adIndex == -1) {
            if (tittleIndex > 0) {
                cartItems.add(tittleIndex, new CartStyleBean(8, adInfo));
            } else {
                cartItems.add(new CartStyleBean(8, adInfo));
            }
            cartAdapter.refreshData(cartItems, topRightText.getText().toString());
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSpecChanged(String errorMessage) {
        // The open spec dialog is closed before the reload; errorMessage is not shown here.
        if (specDialog != null) {
            specDialog.dismiss();
        }
        loadCartData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("testshow-->hidden---cartinfofragment:" + hidden);
        if (!hidden) {
            // When the fragment becomes visible, it reloads with ads and sets needsRefresh, so an
            // unchanged total skips the rebuild; the page is then tracked.
            refreshOnShow();
            trackPageView();
        }
        // The login-tip check also runs when the fragment is hidden.
        if (StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            loggedIn = true;
            loginTipLayout.setVisibility(View.VISIBLE);
        } else {
            loginTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // Moves focus to the buy button on every menu-visibility change, before the super call.
        buyButton.requestFocus();
        buyButton.requestFocusFromTouch();
        super.setMenuVisibility(isVisibleToUser);
        Logger.log("testshow-->isVisibleToUser---cartinfofragment---isVisibleToUser:" + isVisible());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("testshow-->onresume---cartinfofragment---isvisible:" + isVisible());
        // A visible fragment is tracked here. Hidden-to-shown changes are tracked in
        // onHiddenChanged instead.
        if (isVisible()) {
            trackPageView();
        }
        // Outside the main screen the cart reloads with ads on every resume, using the same
        // needsRefresh skip as onHiddenChanged.
        if (!inMain) {
            refreshOnShow();
            if (StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                loggedIn = true;
                loginTipLayout.setVisibility(View.VISIBLE);
            } else {
                loginTipLayout.setVisibility(View.GONE);
            }
        }
    }

    private void refreshOnShow(){
        // needsRefresh lets onSucc skip the rebuild when the reloaded total matches the last
        // render.
        loadCartData(false);
        needsRefresh=true;
    }

    private void collectIfLoggedIn(Boolean success) {
        if (success) {
            // The checked items are collected only after login is confirmed.
            cartPresenter.syncCarPosts(context, cartPresenter.getCheckedCarPosts(cartItems));
        }
    }

    /**
     * 去结算
     */
    void checkoutCart() {
        // Checks run in this order. With nothing checked, a tip is shown. With rentType 14 and
        // more than 3 checked, for example 4, the limit tip is shown. Otherwise login is checked
        // and checkoutIfLoggedIn runs.
        if (cartPresenter.getCheckedCount() <= 0) {
            DensityUtils.showTipDialog(context, "温馨提示", "请选择要购买的商品", "确定", false, null);
        } else if (rentType == 14 && cartPresenter.getCheckedCount() > 3) {
            DensityUtils.showTipDialog(context, "温馨提示", "一次最多支持租赁3件商品", "确定", false, null);
        } else {
            BaseInfo.getInstance(context).checkLogin()
                    .I4(o -> checkoutIfLoggedIn(o));

        }
    }

    /**
     * 登录后进入结算，租赁商品走租赁下单页
     */
    private void checkoutIfLoggedIn(Boolean success) {
        if (success) {
            // Builds a comma list of ids, using the ppid for products of source type 14 and the
            // basketId for the others. The flag left after the loop comes from the last selected
            // product and chooses the destination.
            StringBuilder cartIds = new StringBuilder();
            List<CartListData.CartBean.ProductBean> selectedProducts = cartPresenter.getSelectedProducts(cartItems);
            boolean isShinnyBlue = false;
            for (CartListData.CartBean.ProductBean productBean : selectedProducts) {
                isShinnyBlue = productBean.getSourceType() == 14;
                if (isShinnyBlue) {
                    appendId(cartIds, productBean.getPpid());
                } else {
                    appendId(cartIds, productBean.getBasketId());
                }
            }
            // When the flag is true, the ids go to the rental route as one path segment. Otherwise
            // CartConfirmOrderActivity opens with type "cart", the id list, and iszh set true when
            // zhFlag is non-empty.
            if (isShinnyBlue) {
                new com.gardevex.mylib.Routers.Router.RouterBuilder()
                        .build("https://m.shop.example/zu/product/addCart/" + cartIds).create(context).go();
            } else {
                Intent intent = new Intent(context, CartConfirmOrderActivity.class);
                intent.putExtra("type", "cart");
                intent.putExtra("id", cartIds.toString());
                intent.putExtra("iszh", !TextUtils.isEmpty(zhFlag));
                startActivity(intent);
            }
        }
    }

    /**
     * 拼接id
     */
    private void appendId(StringBuilder sb, int id) {
        // A separator comes only between ids; 11, 12 and 13 give "11,12,13", with no trailing
        // comma.
        if (sb.length() == 0) {
            sb.append(id);
        } else {
            sb.append(",");
            sb.append(id);
        }
    }

    /**
     * 切换模式
     */
    void toggleManageMode() {
        // The direction depends on the label text, so the labels here and in initTopBar must stay
        // exactly "管理" and "完成".
        if (topRightText.getText().toString().equals("管理")) {
            editMode = 1;
            selectAllState = 0;
            topRightText.setText("完成");
            topRightImage.setVisibility(View.INVISIBLE);
            topRightText.setTextColor(context.getResources().getColor(R.color.es_red1));
            totalCountText.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            collectionButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            checkAllArea.setVisibility(View.VISIBLE);
            checkAllArea.post(this::expandSelectAllTouchArea);
            selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_false_cart));
            // Selection is cleared before refreshView, so the rebuilt groups all start unchecked
            // in manage mode. The post above re-expands the touch area once the now-visible
            // select-all area has been laid out.
            cartPresenter.uncheckAll();
            refreshView();
        } else {
            editMode = 0;
            topRightText.setText("管理");
            topRightImage.setVisibility(View.VISIBLE);
            topRightText.setTextColor(context.getResources().getColor(R.color.dark));
            collectionButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            totalCountText.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
            totalPriceText.setVisibility(View.VISIBLE);
            checkAllArea.setVisibility(View.GONE);
            selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_false_cart));
            // Leaving manage mode rebuilds first, so that updateSelectAllIcon then reads the state
            // of the rebuilt rows.
            refreshView();
            updateSelectAllIcon();
        }
    }

    /**
     * 返回顶部
     */
    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
        // The button is hidden until onRecommend shows it again.
        backToTopButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cart_buy_btn) {
            checkoutCart();
        } else if (id == R.id.btn_delete_cart) {
            // Delete and collect both refuse an empty checked list with a tip. Delete then calls
            // the presenter directly, while collect first checks login.
            if (cartPresenter.getCheckedCarPosts(cartItems).isEmpty()) {
                DensityUtils.showTipDialog(context, "温馨提示", "您还没有选择要删除的商品哦~", "确定", false, null);
                return;
            }
            cartPresenter.deleteCartItems(context, cartPresenter.getCheckedCarPosts(cartItems));
        } else if (id == R.id.btn_collection) {
            if (cartPresenter.getCheckedCarPosts(cartItems).isEmpty()) {
                DensityUtils.showTipDialog(context, "温馨提示", "您还没有选择要收藏的商品哦~", "确定", false, null);
                return;
            }
            BaseInfo.getInstance(context).checkLogin().I4(o -> collectIfLoggedIn(o));
        } else if (id == R.id.check_all_area) {
            // Any state other than 1, including the -1 set in onPostEvent, counts as not all
            // selected, so the tap selects everything.
            if (selectAllState == 1) {
                selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_false_cart));
                cartPresenter.uncheckAll();
                if (editMode == 0) {
                    // In normal mode the saved states are cleared, then each product is saved once
                    // with defaultSelected false. A basketId already saved in this pass is
                    // skipped, so a repeated basketId keeps its first entry.
                    CartStore.getInstance().clear();
                    for (int i = 0; cartData != null && cartData.getCart() != null && i < cartData.getCart().size(); i++) {
                        for (CartListData.CartBean.ProductBean product : cartData.getCart().get(i).getProduct()) {
                            if (CartStore.getInstance().getState(product.getBasketId()) == null) {
                                product.setDefaultSelected(false);
                                CartStore.getInstance().saveState(product);
                            }
                        }
                    }
                }
                selectAllState = 0;
            } else {
                selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_true_cart));
                cartPresenter.checkAll();
                // Selecting all in normal mode sets defaultSelected on each product object and
                // also in CartStore.
                if (editMode == 0) {
                    for (int i = 0; i < cartData.getCart().size(); i++) {
                        for (CartListData.CartBean.ProductBean product : cartData.getCart().get(i).getProduct()) {
                            product.setDefaultSelected(true);
                            CartStore.getInstance().setDefaultSelected(product.getBasketId(), true);
                        }
                    }
                }
                selectAllState = 1;
            }
            // Both branches rebuild the rows from the updated states.
            refreshView();
        } else if (id == R.id.tv_login) {
            // The login route is opened from the activity with request code 10002.
            new com.gardevex.mylib.Routers.Router.RouterBuilder().build("https://m.shop.example/login").requestCode(10002).createForActivity(getActivity()).go();
        } else if (id == R.id.cart_bottom_option) {
            //底部栏自身的点击不做处理
        } else if (id == R.id.ll_huishou) {
            new com.gardevex.mylib.Routers.Router.RouterBuilder()
                    .build("https://m.shop.example/huiShou?").create(context).go();
        } else if (id == R.id.btn_up) {
            scrollToTop();
        }
    }

    @Subscribe
    public void onBusEventListener(BusEvent event) {
        // Otto delivers every BusEvent to both subscriber methods in this class. This one reacts
        // only to 10032, by reloading the cart with ads.
        if (event.getAction() == 10032) {
            loadCartData(false);
        }
    }

    /**
     * 商品或分组勾选状态变化
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Action 0 comes from a product checkbox, 1 from a group checkbox, and 10016 triggers a
        // plain reload. Content "0" means unchecked; any other content means checked.
        int eventCode = event.getAction();
        int i = 0;
        if (eventCode == 0) {
            CartListData.CartBean.ProductBean product = (CartListData.CartBean.ProductBean) event.getObject();
            Boolean checked = Boolean.TRUE;
            if ("0".equals(event.getContent())) {
                // Unchecking a product sets selectAllState to -1, so the next select-all tap
                // selects everything.
                selectAllState = -1;
                checked = Boolean.FALSE;
            }
            // The order matters: arrival data is updated, the whole cart's arrival price is
            // requested, the group state is updated and rentType is recomputed, all before
            // refreshView, so the bottom bar sees the new rentType.
            cartPresenter.updateArrivalProduct(checked, product.getNeedQueryActivePrice(), product);
            cartPresenter.requestArrivalPrice(cartData);
            cartPresenter.updateGroupCheckState(product.getGroupId(), cartItems);
            rentType = cartPresenter.resolveSourceType(cartItems);
            refreshView();
            // In manage mode the icon follows the group flags. It turns false at the first
            // unchecked group and returns; it ends true only after every group has passed; an
            // empty cart leaves it as it was.
            if (editMode != 0) {
                for (; i < cartData.getCart().size(); i++) {
                    if (cartData.getCart().get(i).getChecked() == 0) {
                        selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_false_cart));
                        return;
                    }
                    selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_true_cart));
                }
                return;
            }
            updateSelectAllIcon();
        } else if (eventCode == 1) {
            CartListData.CartBean cartBean = (CartListData.CartBean) event.getObject();
            Boolean checked = Boolean.TRUE;
            if ("0".equals(event.getContent())) {
                // Group checkbox: the presenter checks or unchecks every product in the group for
                // the current editMode, then the group's arrival data is refreshed.
                cartPresenter.uncheckGroup(cartBean.getId(), cartBean.getProduct(), editMode);
                checked = Boolean.FALSE;
            } else {
                cartPresenter.checkGroup(cartBean.getId(), cartBean.getProduct(), editMode);
            }
            cartPresenter.refreshArrivalGroup(checked, cartBean.isNeedQueryActivePrice(), cartBean.getId(), cartBean.getProduct(), cartBean);
            rentType = cartPresenter.resolveSourceType(cartItems);
            refreshView();
            // updateSelectAllIcon runs before the manage-mode loop, and that loop can override the
            // icon.
            updateSelectAllIcon();
            if (editMode != 0) {
                for (; i < cartData.getCart().size(); i++) {
                    if (cartData.getCart().get(i).getChecked() == 0) {
                        selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_false_cart));
                        return;
                    }
                    selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_true_cart));
                }
                return;
            }
            updateSelectAllIcon();
        } else if (eventCode == 10016) {
            loadCartData(true);
        }
    }

    /**
     * 购物车数据请求成功
     */
    @Override
    public void onSucc(Object obj) {
        loaded = true;
        // rentType goes back to -1 on each new cart, so the previous source type is dropped until
        // the presenter recomputes it.
        rentType = -1;
        refreshLayout.p();
        refreshLayout.R();
        cartData = (CartListData) obj;
        totalCount = 0;
        if (cartData != null && cartData.getCart() != null && cartData.getCart().size() > 0) {
            //没有保存过选中状态时默认全部选中
            if (CartStore.getInstance().isEmpty()) {
                for (int i = 0; i < cartData.getCart().size(); i++) {
                    cartData.getCart().get(i).setChecked(1);
                    for (int j = 0; j < cartData.getCart().get(i).getProduct().size(); j++) {
                        cartData.getCart().get(i).getProduct().get(j).setChecked(true);
                    }
                }
                CartStore.getInstance().initStates(cartData.getCart());
            } else {
                for (int i = 0; i < cartData.getCart().size(); i++) {
                    for (CartListData.CartBean.ProductBean product : cartData.getCart().get(i).getProduct()) {
                        if (CartStore.getInstance().getState(product.getBasketId()) == null) {
                            product.setChecked(true);
                            CartStore.getInstance().saveState(product);
                        }
                    }
                }
            }

            //计算购物车全部商品总数量
            for (int i = 0; i < cartData.getCart().size(); i++) {
                for (int j = 0; j < cartData.getCart().get(i).getProduct().size(); j++) {
                    totalCount += cartData.getCart().get(i).getProduct().get(j).getCount();
                }
            }

            if (editMode == 0) {
                // In normal mode the icon is updated from the restored states here; manage mode
                // updates its icon in onPostEvent.
                updateSelectAllIcon();
            }
        }

        // Skips the rebuild only when a reload started by refreshOnShow returns the same total
        // quantity as the last render. lastTotalCount starts at -1, so the first successful load
        // always renders. needsRefresh is cleared here on a skip, or by refreshView through
        // resetState.
        if (lastTotalCount == totalCount && needsRefresh) {
            needsRefresh = false;
            return;
        }
        lastTotalCount = totalCount;

        if (scrollPending) {
            // Consumes the scroll request from onCartChanged once, as a zero-distance scroll, and
            // only on a load that renders.
            recyclerView.scrollBy(0, 0);
            scrollPending = false;
        }

        // The count is saved and broadcast before the title changes; for example, 3 gives 购物车(3)
        // and 0 gives 购物车.
        saveCartCount(totalCount);
        loadingLayout.setDisplayViewLayer(4);
        titleText.setText(totalCount > 0 ? "购物车(" + totalCount + ")" : "购物车");

        refreshView();
    }

    /**
     * 保存购物车数量并通知其他页面
     */
    public void saveCartCount(int totalCount) {
        // commit() writes synchronously, so the count is stored before action 10030 is posted with
        // the same value.
        context.getSharedPreferences("CART", Context.MODE_PRIVATE).edit().putInt("cartNum", totalCount).commit();

        BusEvent event = new BusEvent();
        event.setAction(10030);
        event.setObject(totalCount);
        BusProvider.getInstance().post(event);
    }

    /**
     * 更新全选键
     */
    private void updateSelectAllIcon() {
        // The presenter's state decides the icon. Any value other than 1 shows the unchecked icon
        // and is stored as it is.
        selectAllState = cartPresenter.getCheckedState(cartItems);
        if (selectAllState == 1) {
            selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_true_cart));
            selectAllState = 1;

        } else {
            selectAllCheckBox.setImageBitmap(DensityUtils.getBitmap(context, R.mipmap.icon_check_false_cart));
        }
    }

    /**
     * 数据请求失败回调
     */
    @Override
    public void onFail(String error) {
        // On failure the message is shown, the manage text and bottom bar are hidden, and the
        // loading layout switches to layer 2.
        UITools.showMessage(context, error);
        topRightText.setVisibility(View.GONE);
        refreshLayout.p();
        loadingLayout.setDisplayViewLayer(2);
        bottomOption.setVisibility(View.GONE);
    }

    @Override
    public void onCartChanged(Object obj, boolean needScroll) {
        // Only a non-empty string is shown. needScroll is then stored for the next rendered
        // onSucc, and the cart reloads without ads.
        if(obj instanceof String) {
            String str = (String)obj;
            if(!StringUtils.isEmpty(str)){
                UITools.showMessage(context, str);
            }
        }
        scrollPending = needScroll;
        loadCartData(true);
    }

    @Override
    public void onGroupArrivalPrice(CartArrivalData cartArrivalData, CartListData.CartBean product) {
        // Null data clears the group's total arrival price. Otherwise every entry whose cartId
        // text equals the group id sets it, so the last match wins and no match leaves the old
        // value.
        if(cartArrivalData == null) {
            product.setTotalArrivalPrice("");
        }else {
            for(CardInfoArrival cardInfoArrival : cartArrivalData.getCartList()) {
                if(cardInfoArrival.getCartId().equals(""+product.getId())) {
                    product.setTotalArrivalPrice(cardInfoArrival.getTotalPrice());
                }
            }
        }
    }

    @Override
    public void onProductArrivalPrice(CartArrivalData cartArrivalData, CartListData.CartBean.ProductBean product) {
        // Works the same way for a product, matching basketId across the baskets of every entry.
        // Null data clears the value, and a null or empty list leaves it unchanged.
        if(cartArrivalData == null) {
            product.setSelectArrivalPrice("");
        } else if(cartArrivalData.getCartList() != null && !cartArrivalData.getCartList().isEmpty()) {
            for(CardInfoArrival cardInfoArrival : cartArrivalData.getCartList()) {
                for (BasketsBean basketsBean : cardInfoArrival.getBaskets()) {
                    if (basketsBean.getBasketId().equals("" + product.getBasketId())) {
                        product.setSelectArrivalPrice(basketsBean.getPriceText());
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        UITools.showToast(context, msg);
    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onProductChanged(int ppid) {
        loadCartData(true);
    }

    @Override
    public void onRequestArrivalPrice() {
        // The request always covers the whole current cartData.
        cartPresenter.requestArrivalPrice(cartData);
    }

    @Override
    public void onProductSpec(CartProductSpecData data, String sourceTag,boolean fromPage,int position) {
        // Null spec data opens no dialog.
        if (data != null) {
            showSpecDialog(data, sourceTag,fromPage,position);
        }
    }

    @Override
    public void onDeleted(String msg) {
        // The reload is requested first; after a delete in manage mode the page then switches back
        // to normal mode.
        loadCartData(true);
        if (editMode == 1) {
            toggleManageMode();
        }
    }

    @Override
    public void onCollected(CartCollectData data) {

    }

    /**
     * 显示规格选择弹窗
     */
    private void showSpecDialog(CartProductSpecData data, String sourceTag,boolean fromPage,int position) {
        // The dialog view is inflated once and reused, but its sections are rebuilt on every show.
        if (specDialogView == null) {
            specDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cart_chosen, null);
        }
        // A fresh services map for each show; fillServiceLayout seeds it with services already
        // bought.
        selectedServices = new HashMap<>();
        // Kept so that later spec and version taps, and onDealClick, send the same source tag and
        // page flag.
        this.sourceTag=sourceTag;
        this.fromPage =fromPage;
        LinearLayout linearLayout = (LinearLayout) specDialogView.findViewById(R.id.ll_cart_chosen_content);
        ImageView imageView = (ImageView) specDialogView.findViewById(R.id.img);
        LinearLayout price = (LinearLayout) specDialogView.findViewById(R.id.price);
        TextView PPriceId = (TextView) specDialogView.findViewById(R.id.PPriceId);
        TextView callMeChoose = (TextView) specDialogView.findViewById(R.id.tv_choice_dsc);
        specDialogView.setOnClickListener(v -> onSpecDialogClick(v));
        specDialogView.findViewById(R.id.deal).setOnClickListener(v -> onDealClick(position, v));
        // Must run before the section loop, because it fills packageList and packageSelection,
        // which createPackageView reads.
        bindProductHeader(price, PPriceId, imageView, data);

        //按接口返回的顺序创建各个板块
        List<String> showKeys = data.getShowKeys();
        linearLayout.removeAllViews();
        // Sections follow the server's showKeys order. Unknown keys add nothing, and a null
        // section, such as a product without services, is skipped.
        for (int i = 0; i < showKeys.size(); i++) {
            String key = showKeys.get(i);
            View temp = null;
            if ("service".equals(key)) {
                temp = createServiceView(data);
            } else if ("packagesList".equals(key)) {
                temp = createPackageView(price, callMeChoose, imageView, data);
            } else if ("spec".equals(key)) {
                temp = createSpecView(data);
            } else if ("config".equals(key)) {
                temp = createConfigView(data);
            } else if ("relation".equals(key)) {
                temp = createRelationView(data);
            }
            if (temp != null) {
                linearLayout.addView(temp);
            }
        }

        if (specDialog == null) {
            // The bottom dialog is created once through the adapter, at dialog height and full
            // screen width, and later shows reuse it. This needs cartAdapter, which exists once
            // the list has been shown.
            specDialog = cartAdapter.showBottomDialog(UiHelper.getDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, specDialogView);
        } else {
            specDialog.show();
        }
    }

    /**
     * 配置信息（显示与否）
     * @param data
     * @return
     */
    private View createConfigView(CartProductSpecData data) {
        View view = View.inflate(context, R.layout.item_cartchosen_config, null);
        TextView config = (TextView) view.findViewById(R.id.config);
        TextView config_info = (TextView) view.findViewById(R.id.config_info);
        LinearLayout ll_config = (LinearLayout) view.findViewById(R.id.ll_config);
        // When the config is empty, the section's views are hidden, but the view is still returned
        // and added to the dialog.
        if (!StringUtils.isEmpty(data.getConfig())) {
            config_info.setText(data.getConfig());
        } else {
            config.setVisibility(View.GONE);
            config_info.setVisibility(View.GONE);
            ll_config.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 服务项创建，没有服务时返回null
     * @param data
     * @return
     */
    private View createServiceView(CartProductSpecData data) {
        View view = null;
        // Returns null when there are no services, and showSpecDialog then skips the section.
        if (data.getJiujiService() != null && data.getJiujiService().size() > 0) {
            view = View.inflate(context, R.layout.item_cartchosen_jiujiservice, null);
            LinearLayout serviceLl = (LinearLayout) view.findViewById(R.id.service_layout);
            serviceLl.removeAllViews();
            fillServiceLayout(view, serviceLl, data.getJiujiService());
        }
        return view;
    }

    /**
     * 套餐标题
     * @param mText
     * @param groupName
     */
    private void setPackageTag(TextView mText, String groupName) {
        // The title is 套餐, followed by the group name with a leading space only when the name is
        // non-empty, with the font size set to 10.
        SpanUtils.with(mText)
                .a("套餐")
                .t()
                .a(TextUtils.isEmpty(groupName) ? "" : " " + groupName)
                .G(ColorUtils.getColor(R.color.es_red1))
                .setFontSize(10, true)
                .p();
    }

    /**
     * 设置套餐标签，为空时隐藏
     * @param accessibilityTag
     * @param tip
     */
    private void setTagText(RoundButton accessibilityTag, String tip) {
        // A null or empty tip hides the tag; the text is set in either case.
        accessibilityTag.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        accessibilityTag.setText(tip);
    }


    /**
     * 显示选中套餐的商品
     * @param price
     */
    private void bindPackageGoods(LinearLayout price, String path, ProductNewPackageBean packageBean) {
        // The goods list is hidden when path, the package or its groupInfos is null.
        if (path == null || packageBean == null || packageBean.getGroupInfos() == null) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            RecyclerView packageRecyclerView = (RecyclerView) price.findViewById(R.id.list_package_product);
            AppCompatTextView packageTag = (AppCompatTextView) price.findViewById(R.id.savePrice_tv);
            packageBean.showMoneySavingTags(packageTag);

            PackagesGroupAdapter packageProductAdapter = new PackagesGroupAdapter();
            // Lists only the first group's goods, in a fresh adapter on every call; the layout
            // manager is set only the first time for a given RecyclerView.
            packageProductAdapter.B1(packageBean.getGroupInfos().get(0).getGoods());
            if (packageRecyclerView.getLayoutManager() == null) {
                packageRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
            packageRecyclerView.setAdapter(packageProductAdapter);
        }
    }

    /**
     * 把推荐数据转换为列表条目
     * @param recommendBean
     * @return
     */
    private List<CartStyleBean> toCartStyles(CartListData.RecommendBean recommendBean) {
        List<CartStyleBean> list = new ArrayList<>();
        // Each recommended item becomes a style 3 row; a null or empty list gives an empty result.
        if (recommendBean.getList() != null && recommendBean.getList().size() > 0) {
            for (CartListData.RecommendBean.ListBean bean : recommendBean.getList()) {
                list.add(new CartStyleBean(3, bean));
            }
        }
        return list;
    }

    /**
     * 套餐板块
     * @param path
     * @param packageName
     * @param price
     * @param data
     * @return
     */
    private View createPackageView(LinearLayout path, TextView packageName, ImageView price, CartProductSpecData data) {
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        // The arguments are forwarded in order: the price layout, the summary text view and the
        // image view.
        fillPackageLayout(view, path, packageName, price, data);
        return view;
    }

    /**
     * 商品图片、价格、编号和套餐数据
     * @param price
     * @param PPriceId
     * @param imageView
     * @param data
     */
    private void bindProductHeader(LinearLayout price, TextView PPriceId, ImageView imageView, CartProductSpecData data) {

        // The key is set first because everything below reads packageSelection under it.
        currentProductKey = "" + data.getPpid();
        packageSelection.clear();

        if (!TextUtils.isEmpty(data.getImagePath())) {
            ImageLoader.load(data.getImagePath(), imageView);
            loadProductImages(imageView, data);
        }

        updatePriceView(price, data);
        PPriceId.setText("商品编号：" + data.getPpid());

        if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) != -1) {
            for (ProductNewPackageBean item : packageList) {
                int selectedId = packageSelection.get(currentProductKey);
                int id = item.getId();
            }
        }

        List<ProductNewPackageBean> packagesListBean = ProductNewPackageBean.getPackageListBean(data.getPackagesItems());
        packageSelection.clear();
        packageList.clear();
        if(packagesListBean != null && !packagesListBean.isEmpty()) {
            //第一项固定为官方标配
            ProductNewPackageBean officialBean = new ProductNewPackageBean();
            officialBean.setName("官方标配");
            officialBean.setId(-1);
            packageList.add(officialBean);
            // packageSelection was cleared just above, so this check is always true and stores -1.
            // When packages exist, every dialog open therefore starts on 官方标配. With no packages
            // both collections stay empty and the package section shows only the summary.
            if (!packageSelection.containsKey(currentProductKey) || (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == -1)) {
                packageSelection.put(currentProductKey, -1);
            }
            packageList.addAll(packagesListBean);
        }
    }

    /**
     * 规格
     * @param data
     * @return
     */
    private View createSpecView(CartProductSpecData data) {
        LinearLayout view1 = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        fillSpecLayout(view1, data);
        return view1;
    }


    /**
     * 版本
     * @param data
     * @return
     */
    private View createRelationView(CartProductSpecData data) {
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        fillRelationLayout(view, data);
        return view;
    }

    /**
     * 规格选项
     * @param configLayout
     * @param data
     */
    private void fillSpecLayout(LinearLayout configLayout, CartProductSpecData data) {
        configLayout.removeAllViews();
        // One row per sku. specViews fills in as the flow layout asks for each tag, which lets the
        // click handler restyle the sibling tags.
        for (CartProductSpecData.SkuBean sku : data.getSku()) {
            View item = View.inflate(context, R.layout.item_cart_product_spec, null);
            TextView specName = (TextView) item.findViewById(R.id.tv_spec_title);
            specName.setText(sku.getTitle());
            AutoFlowLayout flowLayout = (AutoFlowLayout) item.findViewById(R.id.afl);
            View[] specViews = new View[sku.getList().size()];
            flowLayout.setAdapter(new FlowAdapter(sku.getList()) {
                @Override
                public View getView(int position) {
                    View tagView = LayoutInflater.from(CartInfoFragment.this.context).inflate(R.layout.item_tips_cart, null);
                    TextView textView = (TextView) tagView.findViewById(R.id.tv_item_title);
                    CartProductSpecData.SkuBean.ListBean listBean = sku.getList().get(position);
                    String reminder = listBean.getValue();
                    // A selected option gets the selected background, and a disabled option gets
                    // strike-through on the normal background. The final text colour is set after
                    // the text: red when selected, grey when disabled, dark otherwise.
                    if (listBean.isSelected()) {
                        tagView.setSelected(true);
                        textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.es_red1));
                        textView.setBackground(CartInfoFragment.this.getResources().getDrawable(R.drawable.product_spec_selected_cart));
                    } else if (!listBean.isEnable()) {
                        tagView.setEnabled(false);
                        textView.setEnabled(false);
                        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        textView.setBackgroundResource(R.drawable.product_spec_normal_cart);
                    } else {
                        tagView.setEnabled(true);
                        textView.setEnabled(true);
                        textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.font_dark));
                        textView.setBackground(CartInfoFragment.this.getResources().getDrawable(R.drawable.product_spec_normal_cart));
                    }
                    textView.setText(reminder);
                    if (tagView.isSelected()) {
                        textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.es_red1));
                    } else if (!listBean.isEnable()) {
                        textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.es_gr4));
                    } else {
                        textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.font_dark));
                    }
                    specViews[position] = tagView;
                    return tagView;
                }
            });
            flowLayout.setMultiChecked(true);
            // A tap goes to onSpecSelected together with this row's tag views and sku.
            flowLayout.setOnItemClickListener((position, itemView) -> onSpecSelected(specViews, sku, data, position, itemView));
            configLayout.addView(item);
        }
    }

    /**
     * 选中规格后高亮并重新请求该规格的数据
     *
     * @param specViews
     * @param listBean
     * @param data
     * @param itemViewPosition
     * @param itemView
     */
    private void onSpecSelected(View[] specViews, CartProductSpecData.SkuBean listBean, CartProductSpecData data, int itemViewPosition, View itemView) {
        // The tapped tag is styled as selected and every other tag in the same row is reset, then
        // the spec for the chosen ppid is requested again from the presenter.
        TextView titleTx = (TextView) itemView.findViewById(R.id.tv_item_title);
        titleTx.setTextColor(getResources().getColor(R.color.es_red1));
        titleTx.setBackgroundResource(R.drawable.product_spec_selected_cart);
        for (int i = 0; i < specViews.length; i++) {
            if (i != itemViewPosition) {
                TextView titleTv = (TextView) specViews[i].findViewById(R.id.tv_item_title);
                titleTv.setTextColor(getResources().getColor(R.color.font_dark));
                specViews[i].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal_cart);
            }
        }
        // diyValue is kept for onDealClick, which submits it with the change.
        diyValue = listBean.getList().get(itemViewPosition).getDiy();
        cartPresenter.loadProductSpec(context, sourceTag, "" + listBean.getList().get(itemViewPosition).getPpid(), data.getSourceType(),fromPage, true);
    }

    /**
     * 版本选项
     * @param configLayout
     * @param data
     */
    private void fillRelationLayout(LinearLayout configLayout, CartProductSpecData data) {
        configLayout.removeAllViews();
        // With no versions the section stays empty, although the caller still adds it.
        if (data.getRelation().size() <= 0) {
            return;
        }
        View item = View.inflate(context, R.layout.item_cart_product_spec, null);
        TextView specName = (TextView) item.findViewById(R.id.tv_spec_title);
        specName.setText("版本");
        TextView specHint = (TextView) item.findViewById(R.id.tv_rank_hint);
        specHint.setVisibility(View.GONE);
        AutoFlowLayout flowLayout = (AutoFlowLayout) item.findViewById(R.id.afl);
        View[] specViews = new View[data.getRelation().size()];

        flowLayout.setAdapter(new FlowAdapter(data.getRelation()) {
            @Override
            public View getView(int position) {
                View tagView = LayoutInflater.from(CartInfoFragment.this.context).inflate(R.layout.item_tips_cart, null);
                TextView textView = (TextView) tagView.findViewById(R.id.tv_item_title);
                CartProductSpecData.RelationBean listBean = data.getRelation().get(position);
                String reminder = listBean.getValue();
                if (listBean.isSelected()) {
                    tagView.setSelected(true);
                    textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.es_red1));
                    textView.setBackground(CartInfoFragment.this.getResources().getDrawable(R.drawable.product_spec_selected_cart));
                } else if (!listBean.isEnable()) {
                    tagView.setEnabled(false);
                    textView.setEnabled(false);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setBackgroundResource(R.drawable.product_spec_normal_cart);
                }
                textView.setText(reminder);
                if (tagView.isSelected()) {
                    textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.es_red1));
                } else if (!listBean.isEnable()) {
                    textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.es_gr4));
                } else {
                    textView.setTextColor(CartInfoFragment.this.getResources().getColor(R.color.font_dark));
                }
                specViews[position] = tagView;
                return tagView;
            }
        });
        flowLayout.setMultiChecked(true);
        flowLayout.setOnItemClickListener((position, itemView) -> onRelationSelected(specViews, data, position, itemView));
        configLayout.addView(item);
    }

    /**
     * 选中版本后高亮并重新请求该版本的数据
     *
     * @param specViews
     * @param data
     * @param tap
     * @param itemView
     */
    private void onRelationSelected(View[] specViews, CartProductSpecData data, int tap, View itemView) {
        ((TextView) itemView.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
        itemView.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected_cart);
        for (int i = 0; i < specViews.length; i++) {
            if (i != tap) {
                ((TextView) specViews[i].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                specViews[i].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal_cart);
            }
        }
        // A version tap reloads the spec for that version's ppid, using the same sourceTag and
        // fromPage; diyValue is left as it was.
        cartPresenter.loadProductSpec(context, sourceTag, "" + data.getRelation().get(tap).getPpid(), data.getSourceType(),fromPage, true);
    }

    /**
     * 点击弹窗背景关闭弹窗
     *
     * @param v
     */
    private void onSpecDialogClick(View v) {
        // A tap anywhere on the dialog root closes the dialog.
        specDialog.dismiss();
    }


    /**
     * 服务选项
     * @param serviceLayout
     * @param logits
     */
    private void fillServiceLayout(View view, LinearLayout serviceLayout, List<CartProductSpecData.JiujiServiceBean> logits) {

        serviceLayout.removeAllViews();
        // Each chip takes half of the width left after 14 dp on each side. For example, a 1080 px
        // screen at density 3 loses 84 px, giving (1080 - 84) / 2 = 498 px.
        int spanW = (screenWidth - DensityUtils.dip2px(context, 14 * 2)) / 2;
        for (CartProductSpecData.JiujiServiceBean bean : logits) {
            View item = View.inflate(context, R.layout.item_product_jiuji_service_cart, null);
            TextView title = (TextView) item.findViewById(R.id.tv_title);

            ImageView iconimg = (ImageView) item.findViewById(R.id.iv_title);
            LinearLayout serviceTipLl = item.findViewById(R.id.ll_serviceTip);
            TextView serviceTitle = (TextView) item.findViewById(R.id.tv_service_title);
            TextView tv_config = item.findViewById(R.id.tv_config);

            if (!StringUtils.isEmpty(bean.getIcon())) {
                iconimg.setVisibility(View.VISIBLE);
                ImageLoader.load(bean.getIcon(), iconimg);
            }
            title.setTextColor(getContext().getResources().getColor(R.color.font_sub));
            title.setText(bean.getName());
            tv_config.setText("");
            // The service link row shows only when both the title and the link are non-empty.
            if (TextUtils.isEmpty(bean.getServiceTitle()) || TextUtils.isEmpty(bean.getServiceLink())) {
                serviceTipLl.setVisibility(View.GONE);
            } else {
                serviceTipLl.setVisibility(View.VISIBLE);
                serviceTitle.setText(bean.getServiceTitle());
                serviceTipLl.setOnClickListener(v -> openServiceLink(bean, v));
            }
            FlowLayout fl = (FlowLayout) item.findViewById(R.id.fl);
            for (CartProductSpecData.JiujiServiceBean.SkuBean sku : bean.getSku()) {

                ViewGroup logit = (ViewGroup) View.inflate(context, R.layout.item_product_chosen_spec, null);
                final TextView title1 = (TextView) logit.findViewById(R.id.tv_chosen_service);
                final TextView tv_chosen_remark = (TextView) logit.findViewById(R.id.tv_chosen_remark);
                tv_chosen_remark.setVisibility(StringUtils.isEmpty(sku.getRemark()) ? View.GONE : View.VISIBLE);
                tv_chosen_remark.setText(sku.getRemark());
                title1.setText(sku.getName() + "  ¥" + CommonUtils.formatPrice(sku.getPrice() + ""));
                title1.setTag(sku.getPpid());
                // A bought sku starts selected, shows its config and is recorded under its service
                // name. If several skus of one service are bought, the last one stays in the map.
                if (sku.isIsBought()) {
                    title1.setSelected(true);
                    tv_config.setText(sku.getConfig());
                    //已购买的服务默认选中，记下ppid
                    selectedServices.put(bean.getName(), sku.getPpid() + "");
                }
                logit.setClickable(true);
                logit.setOnClickListener(v -> onServiceSelected(fl, title1, bean, tv_config, sku, v));
                LinearLayout.LayoutParams lp = buildPackageParams(spanW);
                lp.topMargin = 0;
                // Chips at even indexes keep the 8 dp right margin from buildPackageParams and
                // chips at odd indexes get 0, so they pair up two per line: 0 and 2 keep the
                // margin, 1 and 3 drop it.
                lp.rightMargin = bean.getSku().indexOf(sku) % 2 == 0 ? lp.rightMargin : 0;
                fl.addView(logit, lp);
            }
            serviceLayout.addView(item);
        }
        if (serviceLayout.getChildCount() > 0) {
            view.setVisibility(View.VISIBLE);
            addDivider(serviceLayout, 0, DensityUtils.dip2px(context, 4));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 处理服务项点击事件，同组内只保留一个选中项
     *
     * @param event
     * @param service
     * @param js
     * @param config
     * @param sku
     * @param logit
     */
    private void onServiceSelected(FlowLayout event, TextView service, CartProductSpecData.JiujiServiceBean js, TextView config, CartProductSpecData.JiujiServiceBean.SkuBean sku, View logit) {
        // Clears the first other selected chip in the same flow layout and stops there, then
        // toggles the tapped chip, so each service has at most one choice. Tapping the selected
        // chip leaves none selected.
        for (int i = 0; i < event.getChildCount(); i++) {
            View chip = event.getChildAt(i);
            TextView tv_chosen_service = (TextView) chip.findViewById(R.id.tv_chosen_service);
            if (!chip.equals(logit) && tv_chosen_service != null) {
                if (tv_chosen_service.isSelected()) {
                    tv_chosen_service.setSelected(false);
                    break;
                }
            }
        }
        service.setSelected(!service.isSelected());
        // Deselecting records "" so that getSelectedIds skips the service; selecting records the
        // ppid taken from the tag.
        if (!service.isSelected()) {
            selectedServices.put(js.getName(), "");
            config.setText("");
        } else {
            int tag = (int) service.getTag();
            selectedServices.put(js.getName(), "" + tag);
            config.setText(sku.getConfig());
        }
    }

    private void openServiceLink(CartProductSpecData.JiujiServiceBean bean, View v) {
        new com.gardevex.mylib.Routers.Router.RouterBuilder().build(bean.getServiceLink()).create(context).go();
    }

    /**
     * 选项的布局参数
     * @return
     */
    private RadioGroup.LayoutParams buildPackageParams(int width) {
        // The caller supplies the width; the right and bottom margins are 8 dp.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DensityUtils.dip2px(context, 8);
        lp.bottomMargin = DensityUtils.dip2px(context, 8);
        return lp;
    }

    /**
     * 套餐选项
     * @param groupLayout
     */
    private void fillPackageLayout(LinearLayout groupLayout, LinearLayout price, TextView packageName, ImageView path, CartProductSpecData data) {
        groupLayout.removeAllViews();
        // With no packages, the summary is still refreshed with empty package text and a divider
        // is added.
        if (packageList == null || packageList.isEmpty()) {
            updatePackageSummary(packageName, "", data);
            addDivider(groupLayout, 0, DensityUtils.dip2px(context, 4));
            return;
        }
        LinearLayout item = (LinearLayout) View.inflate(context, R.layout.item_product_detail_spec_layout_cart, null);
        LinearLayout packageListLine = (LinearLayout) View.inflate(context, R.layout.item_product_chosen_package_detail, null);
        setPackageTag((TextView) item.findViewById(R.id.tv_title), data.getPackageDescription());

        FlowRadioGroup rg = (FlowRadioGroup) item.findViewById(R.id.rg);
        // groupLayout was just cleared, so it has no children here and the divider line is hidden.
        if (groupLayout.getChildCount() > 0) {
            item.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
        } else {
            item.findViewById(R.id.line_divider).setVisibility(View.GONE);
        }

        for (ProductNewPackageBean packageBean : packageList) {
            FrameLayout child = (FrameLayout) View.inflate(context, R.layout.radiobutton_product_spec_cart, null);
            RadioButton radioButton = (RadioButton) child.findViewById(R.id.package_bt);
            RoundButton accessibilityTab = (RoundButton) child.findViewById(R.id.saveing_tag);
            radioButton.setText(packageBean.getName());
            radioButton.setTag(packageBean.getId());
            rg.addView(child, buildPackageParams(ViewGroup.LayoutParams.WRAP_CONTENT));
            // The button whose id matches the stored selection starts checked and fills the
            // summary and the goods list.
            if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == packageBean.getId()) {
                rg.check(radioButton.getId());
                updatePackageSummary(packageName, packageBean.getName(), data);
                bindPackageGoods(packageListLine, data.getImagePath(), packageBean);
            }
            setTagText(accessibilityTab, packageBean.getTag());
            packageButtons.add(radioButton);
            // PackageClickListener is given everything that onPackageSelected needs for this
            // button.
            radioButton.setOnClickListener(new PackageClickListener(this, radioButton, price, data, packageName, path, packageListLine));
        }
        item.addView(packageListLine);
        groupLayout.addView(item);
        addDivider(groupLayout, 0, DensityUtils.dip2px(context, 4));
    }

    /**
     * 处理套餐选择状态
     */
    private void onPackageSelected(RadioButton rb, LinearLayout price, CartProductSpecData data, TextView packageName, ImageView pic, LinearLayout packageListLine, View v) {
        // The buttons sit inside FrameLayouts rather than directly in the RadioGroup, so the group
        // cannot keep them exclusive and they are unchecked by hand.
        for (RadioButton button : packageButtons) {
            button.setChecked(false);
        }
        rb.setChecked(true);
        // The tag holds the package id, -1 for 官方标配. It is stored before the price, summary and
        // images are recomputed, because all three read it.
        packageSelection.put(currentProductKey, (Integer) rb.getTag());
        updatePriceView(price, data);
        String s = rb.getText().toString();
        updatePackageSummary(packageName, s, data);

        loadProductImages(pic, data);

        ProductNewPackageBean currentItem = null;
        for (ProductNewPackageBean item : packageList) {
            if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == item.getId()) {
                currentItem = item;
                break;
            }
        }
        // The goods list comes from the matching package; a null match hides it.
        bindPackageGoods(packageListLine, data.getImagePath(), currentItem);
    }

    /**
     * 供套餐按钮的点击监听调用
     */
    public static void dispatchPackageSelected(CartInfoFragment fragment, RadioButton button, LinearLayout price, CartProductSpecData data,
            TextView packageName, ImageView pic, LinearLayout packageListLine, View v) {
        // Static entry point that forwards to the private onPackageSelected.
        fragment.onPackageSelected(button, price, data, packageName, pic, packageListLine, v);
    }

    private void addDivider(LinearLayout logitView, int tap, int bottom) {
        View divider = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 0.2f));
        lp.topMargin = tap;
        lp.bottomMargin = bottom;
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.es_gr1));
        logitView.addView(divider, lp);
    }

    private void previewImages(ArrayList list, View v) {
        // Opens the gallery at the first image.
        ImageGalleryActivity.start(context, list, 0, 0, "");
    }

    /**
     * For example, selected spec 黑色 128G and value 官方标配 give "已选：黑色 128G官方标配". One value is
     * emitted, then the subscriber completes.
     */
    private static void buildSelectedText(CartProductSpecData data, String selectedValue, Subscriber subscriber) {
        StringBuilder selectedBuilder = new StringBuilder();
        selectedBuilder.append("已选：");
        selectedBuilder.append(data.getSelectedSpec());
        if (!StringUtils.isEmpty(selectedValue)) {
            selectedBuilder.append(selectedValue);
        }
        subscriber.onNext(selectedBuilder.toString());
        subscriber.onCompleted();
    }

    private static void setTextValue(TextView text, String value) {
        text.setText(value);
    }

    private static void clearTextValue(TextView text, Throwable ignored) {
        // Any error clears the summary text.
        text.setText("");
    }

    private static void ignoreError(Throwable ignored) {
    }

    /**
     * 确认选择：套餐校验通过后提交所选规格、套餐和服务
     * @param position
     * @param v
     */
    private void onDealClick(int position, View v) {
        // checkPackageGroups returns one entry: the key is the joined goods ppids and the value is
        // the pass flag. A failed check returns without submitting; the toast has already been
        // shown.
        Map<String, Boolean> groups = checkPackageGroups();
        String key = "";
        boolean passed = false;
        for (Map.Entry<String, Boolean> entry : groups.entrySet()) {
            key = entry.getKey();
            passed = entry.getValue();
            if (!passed) {
                return;
            }
        }
        // Submits the ppid key, the goods key, the selected service ids, diyValue and the list
        // position.
        cartPresenter.changeProductSpec(context, sourceTag, currentProductKey, key, getSelectedIds(), diyValue, position, true);
    }

    /**
     * 获取已选服务的ppid列表
     *
     * @return
     */
    public String getSelectedIds() {
        // Joins the non-empty values with commas. For example, {A:"5", B:"", C:"7"} gives "5,7" or
        // "7,5", since HashMap order is not fixed; an empty map gives "".
        StringBuffer sb = new StringBuffer();
        for (String key : selectedServices.keySet()) {
            if (!TextUtils.isEmpty(selectedServices.get(key))) {
                sb.append(selectedServices.get(key)).append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * 更新价格，选中套餐时显示套餐价
     */
    public void updatePriceView(LinearLayout web, CartProductSpecData data) {
        String html = "";
        TextView priceView01 = (TextView) web.findViewById(R.id.current_price_01);
        TextView priceView02 = (TextView) web.findViewById(R.id.current_price_02);

        // Only a real package selection, with an id other than -1, replaces the price, using its
        // combo price. Otherwise the display price of the product is used.
        if (null != packageList && !packageList.isEmpty()) {
            for (ProductNewPackageBean item : packageList) {
                    if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == item.getId()
                            && item.getId() != -1) {
                    ProductNewPackageBean.ComboBean comboBean = item.getPackagePriceTxt(true);
                    html = comboBean.getProductPackages(comboBean.getComboPrice(), data.getPrice(), true);
                    break;
                }
            }
        }
        if ("".equals(html)) {
            html = CommonUtils.getDisplayPrice(data.getPrice());
        }
        // A placeholder price is shown whole in the first view. Other prices split at the first
        // dot, so "1299.00" shows "1299" and ".00"; with no dot the second view is empty.
        if (CommonUtils.isPricePlaceholder(data.getPrice())) {
            priceView01.setText(html);
            priceView02.setVisibility(View.GONE);
        } else {
            String a = html;
            int i = a.indexOf(".");
            if (i != -1) {
                priceView01.setText(a.substring(0, i));
                priceView02.setText(a.substring(i));
            } else {
                priceView01.setText(a);
                priceView02.setText("");
            }
            // For source type 14, priceView02 is rebuilt by SpanUtils with the 天/起 text.
            if (data.getSourceType() == 14) {
                SpanUtils.with(priceView02)
                        .a("天/起")
                        .G(ColorUtils.getColor(R.color.es_gr))
                        .setFontSize(12, true)
                        .p();
            }
        }
    }

    /***
     * 更新"已选"描述
     * @param tv
     * @param packageDesc
     * @param data
     */
    private void updatePackageSummary(TextView tv, String packageDesc, CartProductSpecData data) {
        // Cancels the previous summary job, so stale text cannot arrive after newer text.
        if (specSubscription != null && !specSubscription.isUnsubscribed()) {
            specSubscription.unsubscribe();
        }
        // The text comes from buildSelectedText and is set by setTextValue; a failure clears it.
        specSubscription = Observable.<String>F0(sub -> buildSelectedText(data, packageDesc, sub))
                .L4(Schedulers.e())
                .X2(AndroidSchedulers.mainThread())
                .J4(selected -> setTextValue(tv, selected), throwable -> clearTextValue(tv, throwable));
    }

    /**
     * 检查选中套餐的商品，返回 商品ppid列表 -> 是否通过
     *
     * @return
     */
    public Map<String, Boolean> checkPackageGroups() {
        Map<String, Boolean> map = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        boolean passed = true;
        //选中官方标配时不校验
        if (null != packageList && !packageList.isEmpty()) {
            for (int i = 0; i < packageList.size(); i++) {
                ProductNewPackageBean packageBean = packageList.get(i);
                // Only the selected real package is checked, and the loop ends after it.
                if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == packageBean.getId()
                        && packageBean.getId() != -1) {
                    int buyCount = 0;
                    int count = 0;
                    for (ProductNewPackageBean.GroupInfosBean groupInfo : packageBean.getGroupInfos()) {
                        count = 0;
                        // Each goods item is counted in buyCount and in its group's count, and its
                        // ppid is appended; this gives, for example, "101,102,201".
                        for (ProductNewPackageBean.GoodsBean goods : groupInfo.getGoods()) {
                            buyCount++;
                            count++;
                            sb.append(goods.getPpid());
                            sb.append(",");
                        }
                        // When the package requires one item per group, the first empty group
                        // fails the check and ends the scan; groups with 2 and 0 goods fail with
                        // 每组至少选择一个商品. Otherwise a package with no goods at all fails with
                        // 至少选择一个商品进行组合.
                        if (packageBean.isOneForEachGroupFlag()) {
                            if (count == 0) {
                                passed = false;
                                break;
                            }
                        }
                    }
                    if (!passed) {
                        UITools.showToast(context, "每组至少选择一个商品");
                    } else {
                        if (buyCount == 0) {
                            UITools.showToast(context, "至少选择一个商品进行组合");
                            passed = false;
                        }
                    }
                    break;
                }
            }
        }
        // The trailing comma is dropped. With 官方标配 selected or no packages, the key is "" and the
        // check passes.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        map.put(sb.toString(), passed);
        return map;
    }

    /**
     * 加载商品图片，选中套餐且有套餐图时使用套餐图，点击可查看大图
     */
    public void loadProductImages(ImageView path, CartProductSpecData data) {
        // The gallery starts as the product's own pictures.
        ArrayList<String> imgsList = new ArrayList<>();
        List<String> normalImagesList = data.getPictures();
        for (String imgPath : normalImagesList) {
            imgsList.add(imgPath);
        }
        if (null != packageList && !packageList.isEmpty()) {
            for (ProductNewPackageBean item : packageList) {
                // For a real package, the gallery is replaced by the package pictures and the
                // first one is shown. If the package has none, the gallery ends empty and the main
                // image is shown. Selecting 官方标配 (-1) shows the main image.
                if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == item.getId()
                        && item.getId() != -1) {
                    imgsList.clear();
                    List<String> packageImagesList = item.getPackagePicList();
                    if (packageImagesList != null && !packageImagesList.isEmpty()) {
                        ImageLoader.load(packageImagesList.get(0), path);
                        for (String imgPath : packageImagesList) {
                            imgsList.add(imgPath);
                        }
                    } else {
                        ImageLoader.load(data.getImagePath(), path);
                    }
                    break;
                } else if (packageSelection.containsKey(currentProductKey) && packageSelection.get(currentProductKey) == -1) {
                    //选中官方标配时，显示默认图
                    ImageLoader.load(data.getImagePath(), path);
                }
            }
        } else {
            // With no packages the main image is shown.
            ImageLoader.load(data.getImagePath(), path);
        }
        // A tap opens whichever gallery list was built above.
        path.setOnClickListener(v -> previewImages(imgsList, v));
    }
}
