/*
 * Shows one home-page tab as a two-column grid of style floors that HomePresenter loads page by
 * page, with pull-to-refresh, load-more, a floating top image, a popup advert dialog and sticky
 * strips for the flash-sale and new-product floors. Requests start in requestRefresh, f and
 * requestHomeData. Results come back through the HomeSubCallback methods, mainly onDataLoaded and
 * onListLoaded, which route them by type into HomeStyleListAdapter. Scroll callbacks update
 * refresh enabling, strip visibility, the header background margin and the collapsed-header flag,
 * and tell other screens through Otto BusProvider events; events from elsewhere arrive in
 * onPostEvent. The view must be inflated in onCreateView before data arrives, which is why the
 * data entry points check isAdded, rootLayout or isViewAlive first.
 */
package com.ch999.home.view;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.b_2;
import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.k1_2;
import com.bumptech.glide.Glide;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.adapter.NewProductTabAdapter;
import com.ch999.home.adapter.QiangGouCategoryAdapter;
import com.ch999.home.adapter.QiangGouDateAdapter;
import com.ch999.home.holder.HomeBargainListHolder;
import com.ch999.home.holder.HomeNewProductHolder;
import com.ch999.home.holder.HomePintuanHolder;
import com.ch999.home.holder.HomeQiangGouHolder;
import com.ch999.home.holder.HomeRecycleTradeInHolder;
import com.ch999.home.holder.OrderContentHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.QiangGouBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.home.view.widget.GridItemDecoration;
import com.ch999.home.view.widget.HomeTopImageView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.LimitBuyDialog;
import com.ch999.lib.view.gray.GrayHelper;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.SpUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;

import config.PreferenceUtils;
import callback.HomeSubCallback;
import dialog.NewcomerDialog;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.m_2;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for every holder interface and for the presenter callback, so the
 * adapter and the presenter both call back into this one object.
 */
public class HomeSubFragment extends BaseFragment implements HomeQiangGouHolder.OnQiangGouListener, b_2, HomeBargainListHolder.OnBargainListener, HomePintuanHolder.OnPintuanListener, HomeRecycleTradeInHolder.OnTradeInListener, HomeNewProductHolder.OnNewProductListener, OrderContentHolder.OnOrderContentListener, HomeSubCallback {
    /**
     * Outer view handed in by newInstance; graying and ungraying are applied to it, not to
     * rootLayout.
     */
    private View rootView;

    /**
     * Inflated once and kept, so a later onCreateView returns the same layout and keeps the list
     * state.
     */
    private FrameLayout rootLayout;

    private HomeTopImageView topImageView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private String categoryId;

    private HomePresenter presenter;

    private HomeStyleListAdapter styleAdapter;
    private LinearLayout qiangGouDateLayout;
    private ConstraintLayout categoryLayout;
    private RecyclerView categoryRecyclerView;
    private CheckBox categoryCheckBox;
    private TextView categoryText;
    private ImageView shadowView;
    private PopupWindow categoryPopup;
    private LinearLayoutManager categoryLayoutManager;
    /**
     * Reused buffer for the category strip's on-screen bounds, so scrollCategoryTo doesn't
     * allocate on every call.
     */
    private Rect visibleRect = new Rect();
    private int cityId;//请求地址中的城市id
    /**
     * Filled from the isRoot flag of newInstance and passed through to loadPageData.
     */
    private boolean noCache;
    /**
     * Timer handed over by a holder through onCountDownCreated, kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    private RecyclerView qiangGouList;
    private QiangGouDateAdapter qiangGouDateAdapter;
    private Subscription qiangGouSubscription;
    private View newProductTab;
    private RecyclerView newProductList;
    private NewProductTabAdapter newProductTabAdapter;
    private Subscription newProductSubscription;
    private View newProductTabIndicator;

    /**
     * True between requestRefresh and the next type-0 result; while set, onDataLoaded broadcasts
     * code 110032 and requestHomeData also loads the advert on tab 0.
     */
    private boolean isRefreshRequest = false;
    /**
     * Set when code 10068 starts a refresh; postStyleLoaded clears it and reports the outcome
     * once.
     */
    private boolean pendingSecondFloorRefresh = false;
    /**
     * Set by bus codes 110046 and 110047 so that onResume refreshes on the next visit instead of
     * right away.
     */
    private boolean pendingRefresh;
    private int qiangGouIndex = 0; //限时抢购楼层索引
    private int newProductIndex = 0; //新品选购楼层索引
    /**
     * Left margin the indicator currently sits at, used as the start value of the next slide
     * animation.
     */
    private int tabIndicatorLeft = 0;
    /**
     * Page most recently loaded; requestRefresh resets it to 1 and onDataLoaded overwrites it from
     * the response.
     */
    private int currentPage = 1;
    private int tabIndex;
    /**
     * Accumulated vertical scroll of the grid in pixels, clamped to 0 at the top; it drives the
     * background margin, the header collapse and the smooth-scroll speed cap.
     */
    private int scrollY = 0;
    private int topBgMargin = 0; //头部背景初始margin
    private View bgView; //头部fl布局

    private boolean isHeaderCollapsed = false; //头部是否已经折叠

    private NewcomerDialog advDialog;

    /**
     * Tracks setMenuVisibility, so it is true while this tab is the one shown; refreshes,
     * bus-driven reloads and the advert depend on it.
     */
    private boolean userVisible = false;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set from outside; an advert dialog is built even while false but shown only once this is
     * true.
     */
    private boolean dialogShowable = false;
    private LimitBuyDialog dialogHelper;
    private QiangGouCategoryAdapter categoryAdapter;
    private QiangGouCategoryAdapter popupCategoryAdapter;

    /**
     * The id doubles as the recycler view's tag, which onPostEvent matches against the tag of code
     * 110035. The view is set on the instance directly, not stored in the bundle.
     */
    public static HomeSubFragment newInstance(String id, String title, boolean isRoot, boolean isHome, int index, View rootView) {
        HomeSubFragment subFragment = new HomeSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putBoolean("isHome", isHome);
        bundle.putBoolean("noCache", isRoot);
        bundle.putInt("tabIndex", index);
        subFragment.setArguments(bundle);
        subFragment.setRootView(rootView);
        return subFragment;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 页面置灰
     */
    private void applyGrayState(@Nullable Object setGrey) {
        // Grays only when the value is a Boolean true; null, false or any other type ungrays, so a
        // missing flag clears an earlier gray state.
        if (setGrey instanceof Boolean) {
            if ((Boolean) setGrey) {
                GrayHelper.instance.gray(rootView);
            } else {
                GrayHelper.instance.unGray(rootView);
            }
        } else {
            GrayHelper.instance.unGray(rootView);
        }
    }

    /**
     * The isAdded checks here and below drop results that arrive after the fragment has been
     * detached, so the adapter is not touched then.
     */
    public void setStyleList(List<HomeStyleBean> list) {
        if (!isAdded()) return;
        styleAdapter.mergeFloorData(list);
    }

    //update home top label data
    public void updateLabelData(HashMap<String, Object> resultData) {
        if (!isAdded()) return;
        styleAdapter.fillExtraData(resultData);
    }

    public void showRankVO(RecycleFloorBean.RankVOBean rankVO) {
        if (!isAdded()) return;
        if (rankVO != null) {
            styleAdapter.updateRankFloor(rankVO);
        }
    }

    public void showRecycleVO(RecycleFloorBean.RecycleVOBean recycleVO) {
        if (!isAdded()) return;
        if (recycleVO != null) {
            styleAdapter.updateRecycleFloor(recycleVO);
        }
    }

    public void showComments(HomeCommentsBean comments) {
        if (!isAdded()) return;
        styleAdapter.updateComments(comments);
    }

    /**
     * Shows an advert that onDataLoaded built while showing was not allowed, unless it is already
     * on screen.
     */
    public void setDialogShowable(boolean dialogShowable) {
        this.dialogShowable = dialogShowable;
        if (this.dialogShowable && advDialog != null && !advDialog.isShowing()) {
            advDialog.show();
        }
    }

    /**
     * Scrolls the horizontal category strip so the item at position sits near the middle; any
     * exception in the lookup, such as no fully visible item, is caught and the scroll is skipped.
     */
    public void scrollCategoryTo(int position) {
        if (categoryRecyclerView == null && categoryLayoutManager != null) return;
        try {
            //已完全显示的ItemPos
            int completeVisibleItemPos = categoryLayoutManager.findFirstCompletelyVisibleItemPosition();
            View headView = categoryLayoutManager.findViewByPosition(completeVisibleItemPos);
            categoryRecyclerView.getGlobalVisibleRect(visibleRect);
            // The offset centres an item using the width of the first fully visible one: a strip
            // 1000 px wide and a 200 px item give (1000 - 200) / 2 = 400 px from the left edge.
            categoryLayoutManager.scrollToPositionWithOffset(position, (visibleRect.right - visibleRect.left - headView.getWidth()) / 2);
        } catch (Exception e) {

        }
    }

    /**
     * Arguments are read again on every call, while views are inflated and wired only when
     * rootLayout is still null. Bus registration runs each time and any exception from it is
     * ignored, so a repeat call does not fail.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        categoryId = getArguments().getString("id");
        noCache = getArguments().getBoolean("noCache");
        tabIndex = getArguments().getInt("tabIndex");
        if (rootLayout == null) {
            rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_subhome, null);
            initViews();
        }
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
        }
        initListeners();
        return rootLayout;
    }

    /**
     * Handles app-wide bus codes. Most of them request a refresh, scroll this tab to the top or
     * pass data to the adapter.
     */
    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        switch (busEvent.getCode()) {
            case 10018:
                // Sets the shared HomePresenter.needLoad flag before refreshing, so other tabs
                // also see that a reload is due.
                HomePresenter.needLoad = true;
                requestRefresh();
                break;
            case 110035:
                // The recycler tag is the tab id set in initViews, and the event tag is the
                // category id posted by scrollToTop, so only the matching tab reacts.
                String tag = (String) recyclerView.getTag();
                String data = (String) busEvent.getTag();
                Boolean isTopRefresh = (Boolean) busEvent.getData();
                // A null data value counts as false and falls into the scroll-only branch.
                if (isTopRefresh != null && isTopRefresh) {
                    //滚动到顶部并触发刷新
                    recyclerView.scrollToPosition(0);
                    swipeLayout.postDelayed(this::startRefreshing, 100);
                } else {
                    if (tag.equals(data)) {
                        //距离较远时先跳到第10项, 再平滑滚动到顶部
                        if (gridLayoutManager.findFirstVisibleItemPosition() > 10) {
                            recyclerView.scrollToPosition(10);
                        }
                        recyclerView.smoothScrollToPosition(0);
                        topImageView.setVisibility(View.GONE);
                    }
                }
                break;
            case 110047:
            case 110046:
                // Only marks the refresh as pending; onResume carries it out when the page is next
                // shown.
                pendingRefresh = true;
                HomePresenter.needLoad = true;
                break;
            case 10057:
                // Reloads the list only when this is the bargain tab and it is on screen.
                if (isPriceDropTab() && userVisible) {
                    Logger.d("setUserVisibleHint: HOME_BARGIN_REFRESH");
                    presenter.loadHomeList(true);
                }
                break;
            case 10082:
                //更新当前限时抢购商品
                if (styleAdapter == null || qiangGouDateAdapter == null) return;
                styleAdapter.refreshGrabProduct(busEvent.getTag());
                break;
            case 10068:
                if (userVisible) {
                    Logger.d("setUserVisibleHint: HOME_SECOND_FLOOR_REFRESH");
                    // The flag makes postStyleLoaded report the result of this refresh with code
                    // 10069.
                    pendingSecondFloorRefresh = true;
                    requestRefresh();
                }
                break;
        }
    }

    @Override
    public void initViews() {
        bgView = rootLayout.findViewById(R.id.fl_subhome_bg);
        recyclerView = rootLayout.findViewById(R.id.sub_recycler_view);
        // The tag holds the tab id so onPostEvent can tell which tab a scroll-to-top event is
        // meant for.
        recyclerView.setTag(getArguments().getString("id"));
        topImageView = rootLayout.findViewById(R.id.img_homeTop);
        qiangGouDateLayout = rootLayout.findViewById(R.id.ll_sub_qianggoulist_date);
        qiangGouList = rootLayout.findViewById(R.id.sub_qianggou_list);
        newProductTab = rootLayout.findViewById(R.id.sub_new_product_tab);
        newProductList = rootLayout.findViewById(R.id.sub_new_product_list);
        newProductTabIndicator = rootLayout.findViewById(R.id.sub_new_product_tab_indicator);
        swipeLayout = rootLayout.findViewById(R.id.swipe_load_layout);
        categoryLayout = rootLayout.findViewById(R.id.sub_category_layout);
        categoryRecyclerView = rootLayout.findViewById(R.id.sub_category_recycle_view);
        categoryLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryCheckBox = rootLayout.findViewById(R.id.sub_checkbox);
        categoryText = rootLayout.findViewById(R.id.sub_category_text);
        shadowView = rootLayout.findViewById(R.id.sub_shadow);
        newProductList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Two-column grid whose smooth scroll caps the total duration by how far the user has
        // scrolled.
        gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // Captured when the scroll starts, so the speed is fixed for this animation.
                final float SPEED = scrollY;
                // 按当前滚动距离限制每像素的滑动速度
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        float MILLISECONDS_PER_INCH = super.calculateSpeedPerPixel(displayMetrics);
                        // Caps speed times distance at 1000 ms: with a default of 0.5 ms per pixel
                        // and scrollY 4000, 0.5 * 4000 = 2000 exceeds 1000, so the speed becomes
                        // 1000 / 4000 = 0.25 ms per pixel. A scrollY of 0 leaves the default,
                        // because the product is then 0.
                        if (MILLISECONDS_PER_INCH * SPEED > 1000f) {
                            MILLISECONDS_PER_INCH = 1000f / SPEED;
                        }
                        return MILLISECONDS_PER_INCH;
                    }
                };

                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // The first tab never uses its own swipe layout; updateRefreshEnabled hands its refresh
        // state to another listener through the bus.
        if (tabIndex == 0) {
            swipeLayout.setRefreshEnabled(false);
        }
        // Scroll listener that drives every scroll-dependent view in this fragment.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Pixels of same-direction scrolling needed before the top image is toggled.
            private double scrollThreshold = 20;
            private int scrollDistance = 0;

            // True while the top image is hidden and can be shown by scrolling down; false while
            // it is shown and can be hidden by scrolling up.
            private boolean showTopImage = true;

            // Header collapse threshold: the header counts as collapsed once scrollY passes half
            // the screen height.
            private double halfScreenHeight = UiHelper.getHalfScreenHeight(getContext());

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isViewAlive()) return;
                // When scrolling stops, image loading is resumed, a stop notice is posted after
                // 1000 ms if the list is still idle, and code 110034 with false is posted when the
                // first item is in view. Any other state pauses loading and posts 110030.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!getActivity().isFinishing()) {
                        Glide.E(getContext()).K();
                    }
                    //监听滑动停止后
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //判断是否已经停止滑动了
                            if (recyclerView.getScrollState() == 0) {
                                //通知滑动已停止
                                BusEvent busEvent = new BusEvent();
                                busEvent.setCode(110029);
                                BusProvider.getInstance().post(busEvent);
                            }
                        }
                    }, 1000);
                    // The grid manager extends LinearLayoutManager, so this branch is taken for
                    // the manager set in initViews.
                    RecyclerView.LayoutManager layoutManager = HomeSubFragment.this.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition == 0)  {
                            BusEvent event = new BusEvent();
                            event.setCode(110034);
                            event.setData(false);
                            BusProvider.getInstance().post(event);
                        }
                    }
                } else {
                    // Runs for both dragging and settling.
                    Glide.E(getContext()).I();
                    BusEvent busEvent = new BusEvent();
                    busEvent.setCode(110030);
                    BusProvider.getInstance().post(busEvent);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The swipe refresh is allowed only while the list cannot scroll further up,
                // meaning it is at the very top.
                if (HomeSubFragment.this.recyclerView.canScrollVertically(-1)) {
                    updateRefreshEnabled(false);
                } else {
                    updateRefreshEnabled(true);
                }
                // The sticky date strip applies only on the flash-sale tab once its adapter
                // exists; on other tabs it is kept invisible.
                if (qiangGouDateAdapter != null && tabIndex == HomeLabelBean.qianggouIndex) {
                    updateQiangGouVisibility(qiangGouDateLayout, qiangGouIndex, qiangGouDateAdapter.getItemHeight());
                } else {
                    qiangGouDateLayout.setVisibility(View.INVISIBLE);
                }
                if (newProductTabAdapter != null && tabIndex == HomeLabelBean.newProIndex) {
                    updateNewProductTabVisibility(newProductTab, newProductIndex, newProductTabAdapter.getItemWidth());
                } else {
                    newProductTab.setVisibility(View.INVISIBLE);
                }
                // The toggle is checked before dy is added, so with steps of 8 px the distance
                // goes 0, 8, 16, 24 and the image changes on the fourth call, when 24 is over 20.
                if (scrollDistance > scrollThreshold && showTopImage) {
                    showTopImage = false;
                    scrollDistance = 0;
                    topImageView.setVisibility(View.VISIBLE);
                } else if (scrollDistance < -scrollThreshold && !showTopImage) {
                    showTopImage = true;
                    scrollDistance = 0;
                    topImageView.setVisibility(View.GONE);
                }
                // Only movement in the direction that could flip the image is added; movement the
                // other way does not reduce the total.
                if ((showTopImage && dy > 0) || (!showTopImage && dy < 0)) {
                    scrollDistance += dy;
                }
                // Clamped to 0 at the top, or when it goes negative, so rounding in dy cannot
                // leave a stale offset.
                scrollY += dy;
                if (!recyclerView.canScrollVertically(-1) || scrollY < 0) {
                    scrollY = 0;
                }

                updateBgMargin();
                BusEvent busEvent = new BusEvent();
                busEvent.setCode(110034);

                // Posts code 110034 only when the collapsed state changes, not on every scroll
                // step.
                if (scrollY < halfScreenHeight && isHeaderCollapsed) {
                    isHeaderCollapsed = false;
                    busEvent.setData(isHeaderCollapsed);
                    BusProvider.getInstance().post(busEvent);
                } else if (scrollY > halfScreenHeight && !isHeaderCollapsed) {
                    isHeaderCollapsed = true;
                    busEvent.setData(isHeaderCollapsed);
                    BusProvider.getInstance().post(busEvent);
                }
                // 保存当前tab头部的折叠状态
                HomeFragment.buttonVisibilityMap.put(tabIndex, isHeaderCollapsed);
            }
        });

        // Keeps the checkbox, the popup and the inline strip in step: checked shows the popup 10
        // px higher than the box bottom and hides the strip, unchecked dismisses the popup and
        // shows the strip again.
        categoryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // The popup exists only after bindCategoryAdapters has built it, so an early
                    // check does nothing but switch views.
                    if (categoryPopup != null) {
                        categoryPopup.showAsDropDown(categoryCheckBox, 0, -10);
                    }
                    categoryText.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.INVISIBLE);
                    categoryRecyclerView.setVisibility(View.INVISIBLE);
                } else {
                    if (categoryPopup.isShowing()) {
                        categoryPopup.dismiss();
                    }
                    categoryText.setVisibility(View.INVISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Lets a reused fragment take on a new tab, refetching only if it is visible; otherwise the
     * next resume or event refreshes.
     */
    public void updateTabArgs(String categoryId, Boolean noCache, int tabIndex) {
        this.categoryId = categoryId;
        this.noCache = noCache;
        this.tabIndex = tabIndex;
        if (userVisible) {
            requestRefresh();
        }
    }

    /**
     * The background starts pushed down by 37.333% of the screen width: 1080 px wide gives
     * (int)(1080 * 0.37333) = 403 px, which updateBgMargin then reduces as the list scrolls.
     */
    @Override
    public void initListeners() {
        double verticalPixels = context.getResources().getDisplayMetrics().widthPixels;
        // 头部背景初始偏移量
        topBgMargin = (int) (verticalPixels * 0.37333);
        bgView.setBackgroundResource(R.color.es_gr3);
        // Attaches the refresh listener after the first layout pass, and the listener removes
        // itself so this runs once per registration.
        swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                swipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                swipeLayout.setOnRefreshListener(this::refresh);
            }

            private void refresh() {
                requestRefresh();
            }
        });
    }

    /**
     * Stops the countdown a holder handed over and leaves the bus; any exception from
     * unregistering is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {

        }
    }

    /**
     * Ends any pending strip lookups so they cannot bind into a destroyed view. The collapse state
     * is saved under the tab index from the arguments, which can differ from the field after
     * updateTabArgs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (qiangGouSubscription != null && !qiangGouSubscription.isUnsubscribed()) {
            qiangGouSubscription.unsubscribe();
        }
        if (newProductSubscription != null && !newProductSubscription.isUnsubscribed()) {
            newProductSubscription.unsubscribe();
        }
        HomeFragment.buttonVisibilityMap.put(getArguments().getInt("tabIndex", 0), isHeaderCollapsed);
    }

    /**
     * cityId is 0 until the first request, so the first resume always refreshes. With the same
     * city, a pending event refresh comes first, then a refresh when visible, flagged, expired and
     * still on page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("HomeSub onResume :" + userVisible);
        int currentCityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        if (currentCityId != 0 && cityId == currentCityId) {
            if (pendingRefresh && swipeLayout != null) {
                pendingRefresh = false;
                swipeLayout.postDelayed(this::requestRefresh, 100);
            } else if (userVisible && HomePresenter.needLoad && CommonUtils.isRefreshExpired("endRefresh") && currentPage < 2) {
                requestRefresh();
            }
        } else {
            // A city change, or an unknown city of 0, forces a reload for the new city.
            requestRefresh();
        }
        // The bargain tab posts code 10057, which onPostEvent of a visible bargain tab answers by
        // reloading its list.
        if (isPriceDropTab()) {
            BusEvent busEvent = new BusEvent();
            busEvent.setCode(10057);
            BusProvider.getInstance().post(busEvent);
        }
    }

    /**
     * Ends the refresh spinner first, then toasts for type 2 and, for type 0, reports a failed
     * second-floor refresh.
     */
    @Override
    public void onError(int type, String errorMsg) {
        Logger.i("homesub===" + errorMsg);
        if (swipeLayout.v()) {
            swipeLayout.setRefreshing(false);
        }
        if (type == 2) {
            if (getActivity() != null) {
                ToastUtils2.showErrorToast(getActivity(), errorMsg);
            }
        } else if (type == 0) {
            postStyleLoaded(false);
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Scrolls the inline strip to the picked category and closes the popup if it is open.
     */
    @Override
    public void onCategorySelected(int position) {
        scrollCategoryTo(position);
        if (categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
    }

    /**
     * A dialog bean takes priority; the link is routed only when no dialog is given.
     */
    @Override
    public void onDialogAction(DialogBean dialog, String link) {
        if (dialog != null) {
            UiHelper.showDialog(context, dialog);
        } else {
            new Router.RouterBuilder().url(link).context(context).open();
        }
    }

    /**
     * Requires both a host activity and an inflated layout, and stores the city id sent so
     * onResume can detect a city change later.
     */
    public void requestHomeData(int nextPage) {
        if (getActivity() == null || getContext() == null) return;
        if (rootLayout == null) return;
        cityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        if (presenter == null) {
            presenter = new HomePresenter(getContext(), this);
        }
        presenter.loadPageData(cityId, categoryId, noCache, nextPage);
        // The advert is reloaded only on a refresh of the first tab, not when loading more pages.
        if (isRefreshRequest && tabIndex == 0) {
            presenter.loadAdvert();
        }
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void onTradeInRequest(String iconImg, String productIds) {
        presenter.loadTradeIn(iconImg, productIds);
    }

    @Override
    public void onTradeInSelected(RecycleFloorBean.RankVOBean.TradeInBean tradeInBean) {
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(10060);
        busEvent.setData(tradeInBean);
        BusProvider.getInstance().post(busEvent);
    }

    @Override
    public void onGrabProduct(HomeStyleBean item) {
        presenter.loadTopBanner(styleAdapter.getGrabProductId(item));
    }

    /**
     * Tab pagers call this when the page becomes current or stops being current, so it keeps
     * userVisible up to date.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        userVisible = menuVisible;
        Logger.d("HomeSub setUserVisibleHint :" + userVisible);
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Resets paging to page 1 and asks for fresh data. It stores a value from k1_2.M() under
     * endRefresh, which onResume checks through CommonUtils.isRefreshExpired.
     */
    private void requestRefresh() {
        // After load-more the list is scrolled to the top on the next frame, so the reloaded first
        // page is what the user sees.
        if (currentPage > 1) {
            recyclerView.post(this::scrollToTop);
        }
        currentPage = 1;
        isRefreshRequest = true;
        //刷新数据
        requestHomeData(currentPage);
        CommonUtils.setRefreshValue("endRefresh", k1_2.M());
    }

    /**
     * For tabs other than the first, allows pull-to-refresh only when the outer page offset is 0
     * and the list is at its top.
     */
    public void updateSwipeRefreshEnabled() {
        if (tabIndex != 0 && swipeLayout != null && recyclerView != null) {
            swipeLayout.setRefreshEnabled(HomeFragment.scrollOffset == 0 && !recyclerView.canScrollVertically(-1));
        }
    }

    /**
     * Adds more products to the adapter's list, as reported by the presenter.
     */
    @Override
    public void onStatus(List<HomeStyleBean> items) {
        styleAdapter.appendProducts(items);
    }

    @Override
    public void onRemindClick(HomeStyleBean item) {
        presenter.loadNotice(styleAdapter.getGrabProductId(item));
    }

    /**
     * Stored so that onDestroy can cancel the timer.
     */
    @Override
    public void onCountDownCreated(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    /**
     * @param index 条目索引
     * @param id    商品id
     */
    @Override
    public void onBargainCheck(int index, String id) {
        presenter.checkBargain(index, id);
    }

    @Override
    public void onNewComperLoaded(NewComperEntity entity) {
        k0_2.o(entity.toString());
    }

    @Override
    public void onNewProductTabSelected(int index) {
        if (newProductTabAdapter == null) return;
        newProductTabAdapter.setSelected(index);
        scrollNewProductTab(index);
    }

    @Override
    public void onDateChanged(int selectedPosition) {
        qiangGouDateAdapter.setSelectedPosition(selectedPosition);
        qiangGouDateAdapter.refreshItem(selectedPosition);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * Single entry point for presenter results, dispatched by type: 0 full page, 7 style list, 1
     * label data, 2 and 3 remind on and off, 8 forwarded as code 10084. Results after the view is
     * gone are dropped.
     */
    @Override
    public void onDataLoaded(int type, boolean isLoadMore, Object cacheResult) {
        if (!isViewAlive()) return;
        if (swipeLayout.v()) {
            swipeLayout.setRefreshing(false);
        }
        if (type == 0) {
            postStyleLoaded(true);
            // The type 0 result is a map the presenter fills with the style list, paging numbers,
            // floating items, advert, floors and gray flag.
            HashMap<String, Object> resultData = (HashMap) cacheResult;
            List<HomeStyleBean> beans = (List<HomeStyleBean>) resultData.get("home_style_list");
            // The value under currentPage goes to bindStyleList as its page bound, and the value
            // under totalPage becomes this.currentPage. bindStyleList then compares the two to
            // decide whether more pages remain.
            int totalPage = (int) resultData.get("currentPage");
            currentPage = (int) resultData.get("totalPage");
            bindStyleList(beans, totalPage);

            // 悬浮
            CommonProductBean commproBean = ((CommonProductBean) resultData.get("float"));
            // A floating item with an id is passed on with code 110031; an empty id means there is
            // nothing to float.
            if (!TextUtils.isEmpty(commproBean.getId())) {
                BusEvent busEvent = new BusEvent();
                busEvent.setCode(110031);
                busEvent.setData(commproBean);
                BusProvider.getInstance().post(busEvent);
            }

            HomeTopFloatBean topFloatBean = (HomeTopFloatBean) resultData.get("topFloat");
            if (topFloatBean != null && !TextUtils.isEmpty(topFloatBean.getId())) {
                // The top image height is 10.4% of the screen width: 1080 px wide gives 112 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (this.screenWidth * 0.104));
                topImageView.setLayoutParams(params);
                ImageLoader.load(topFloatBean.getImagePath(), topImageView);
                topImageView.setOnClickListener(v -> openTopFloatLink(topFloatBean, v));
            }

            // 弹窗广告
            CommonProductBean popAdvBean = (CommonProductBean) resultData.get("popup_adv");
            // An advert is shown when its image differs from the one last cached for this
            // category, or when it is the same image but the stored interval has passed. With the
            // same image, last shown 10 minutes ago and an interval of 30 minutes, it stays
            // hidden.
            if (userVisible && !TextUtils.isEmpty(popAdvBean.getId())) {
                // 当前展示广告图与上次缓存图片相同
                boolean imgSame = PreferenceUtils.getString("last_adv_img_" + getCategoryId(), "").equals(popAdvBean.getImagePath());
                // 距离上次展示时间在设定时间内
                boolean isInFrequency = (System.currentTimeMillis() - PreferenceUtils.getLong("last_show_time_" + getCategoryId(), 0L)) <= PreferenceUtils.getLong("home_adv_duration_" + getCategoryId(), 0L);
                boolean canShow = false;

                if (imgSame) {
                    if (!isInFrequency) {
                        canShow = true;
                    }
                } else {
                    canShow = true;
                }

                if (canShow) {
                    // A dialog that is still open is closed before a new one replaces it, so two
                    // adverts are never stacked.
                    if (advDialog != null && advDialog.isShowing()) {
                        advDialog.dismiss();
                        advDialog = null;
                    }
                    advDialog = new NewcomerDialog(getContext(), getCategoryId());
                    advDialog.setData(popAdvBean.getImagePath(), popAdvBean.getLink(), popAdvBean.getFrequency());
                    // If showing is not allowed yet, the dialog waits for setDialogShowable(true).
                    if (dialogShowable) {
                        advDialog.show();
                    }
                }
            }

            HomeCommentsBean homeComments = (HomeCommentsBean) resultData.get("comments");
            showComments(homeComments);

            RecycleFloorBean.RankVOBean rankVOBean = (RecycleFloorBean.RankVOBean) resultData.get("rankVO");
            showRankVO(rankVOBean);

            RecycleFloorBean.RecycleVOBean recycleVOBean = (RecycleFloorBean.RecycleVOBean) resultData.get("recycleVO");
            showRecycleVO(recycleVOBean);

            // Reloads the lower list on the first page unless this is a load-more, except on the
            // bargain tab, which reloads either way.
            if (currentPage == 1) {
                if (!isLoadMore || isPriceDropTab()) {
                    presenter.loadHomeList(false);
                }
            }

            // Navigation is fetched only for the first tab on a fresh first page.
            if (tabIndex == 0 && currentPage == 1 && !isLoadMore) {
                presenter.loadNavigation();
            }

            // Shares the whole result with listeners for this tab index once per refresh, then
            // clears the flag so later pages do not post it again.
            if (isRefreshRequest) {
                BusEvent busEvent = new BusEvent();
                busEvent.setCode(110032);
                busEvent.setTag("" + tabIndex);
                busEvent.setData(cacheResult);
                BusProvider.getInstance().post(busEvent);
                isRefreshRequest = false;
            }
            // Both lookups run after binding, so the strip indexes match the list that was just
            // shown.
            loadQiangGouIndex(beans);
            loadNewProductIndex(beans);

            // 页面置灰
            Object setGrey = resultData.get("setGrey");
            // Applied on every type 0 result, so a missing or false flag removes earlier graying.
            applyGrayState(setGrey);
        } else if (type == 7) {
            // These branches run after the type 0 path has created styleAdapter.
            setStyleList((List<HomeStyleBean>) cacheResult);
        } else if (type == 1) {
            Logger.i("labelIndex:" + tabIndex);
            updateLabelData((HashMap) cacheResult);
        } else if (type == 2) {
            // Before confirming the reminder, notification permission is requested if app
            // notifications are off.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                DensityUtils.requestNotificationPermission(context, 16789506);
            }
            if (getActivity() != null) {
                ToastUtils2.showWarnToast(getActivity(), (String) cacheResult);
            }
            styleAdapter.setRemindState(true);
        } else if (type == 3) {
            if (getActivity() != null) {
                ToastUtils2.showWarnToast(getActivity(), (String) cacheResult);
            }
            styleAdapter.setRemindState(false);
        } else if (type == 8) {
            BusEvent busEvent = new BusEvent();
            busEvent.setCode(10084);
            busEvent.setData(cacheResult);
            BusProvider.getInstance().post(busEvent);
        }
    }

    /**
     * The bargain tab is found either by its fixed category id or by a title containing 砍价.
     */
    private boolean isPriceDropTab() {
        String title = getArguments().getString("title");
        return "1176409481092153345".equals(categoryId) || (!StringUtils.isEmpty(title) && title.contains("砍价"));
    }

    /**
     * Reports success or failure of a refresh started by code 10068 with code 10069, and does
     * nothing for other refreshes.
     */
    private void postStyleLoaded(boolean success) {
        if (!pendingSecondFloorRefresh) return;
        pendingSecondFloorRefresh = false;
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(10069);
        busEvent.setData(success);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Returns false when any bean has style 5, 21 or 23, true otherwise, including for an empty
     * list.
     */
    private boolean shouldShowNoMore(List<HomeStyleBean> beans) {
        for (HomeStyleBean bean : beans) {
            int itemType = bean.style;
            if (itemType == 5 || itemType == 21 || itemType == 23) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binds one page into the grid, adding a no-more footer and ending load-more when the page
     * bound is reached on tabs other than the first.
     */
    private void bindStyleList(List<HomeStyleBean> beans, int currentPage) {
        // The footer bean uses style 99999 and is added to the incoming list itself, so callers
        // holding that list see it too.
        if (this.currentPage >= currentPage && tabIndex != 0) {
            HomeStyleBean noMoreBean = new HomeStyleBean();
            noMoreBean.showNoMore = shouldShowNoMore(beans);
            noMoreBean.style = 99999;
            beans.add(noMoreBean);
        }
        // The first page builds the adapter and hooks load-more to f; later pages call
        // refreshData, appending unless this.currentPage is 1.
        if (styleAdapter == null) {
            styleAdapter = new HomeStyleListAdapter(beans, this, this, this, this, this, this);
            recyclerView.setAdapter(styleAdapter);
            styleAdapter.loadMoreHelper().setOnLoadMoreListener(this::f);
        } else {
            styleAdapter.refreshData(this.currentPage != 1, beans);
        }
        subscribeQiangGouStyle(beans);
        subscribeNewProductStyle(beans);
        // 底部添加没有更多了或者已经加载完成
        if (this.currentPage >= currentPage && tabIndex != 0) {
            styleAdapter.loadMoreHelper().setHasMore(false);
        } else {
            styleAdapter.loadMoreHelper().loadComplete();
        }
    }

    /**
     * Cancels any earlier lookup first, so only the latest list can bind the new-product strip.
     */
    private void subscribeNewProductStyle(List<HomeStyleBean> beans) {
        if (newProductSubscription != null && !newProductSubscription.isUnsubscribed()) {
            newProductSubscription.unsubscribe();
        }
        // Beans are checked with isNewProductStyle and passed to onNewProductStyle, with results
        // handed to the Android main thread before bindNewProductTab touches views. Errors go to
        // logNewProductError.
        newProductSubscription = Observable.from(beans)
                .q1(HomeSubFragment::isNewProductStyle)
                .r2(HomeSubFragment::toNewProductStyle)
                .L4(Schedulers.e())
                .X2(AndroidSchedulers.mainThread())
                .c3()
                .subscribe(this::onNewProductStyle, HomeSubFragment::logNewProductError);
    }

    /**
     * Creates the date adapter on first use and feeds it the flash-sale floor's QiangGouBean list
     * on each call.
     */
    private void bindQiangGou(HomeStyleBean bean) {
        if (qiangGouDateAdapter == null) {
            qiangGouDateAdapter = new QiangGouDateAdapter(context, true);
            qiangGouDateAdapter.setOnDateSelectListener(HomeSubFragment::postQiangGouDateSelected);
            qiangGouList.setAdapter(qiangGouDateAdapter);
        }
        qiangGouDateAdapter.setHasInterval(bean.hasInterval);
        qiangGouDateAdapter.setData((List<QiangGouBean>) bean.object);
    }

    /**
     * Creates the tab adapter on first use, fills it from the floor bean and moves the indicator
     * to the selected tab.
     */
    private void bindNewProductTab(HomeStyleBean bean) {
        if (newProductTabAdapter == null) {
            newProductTabAdapter = new NewProductTabAdapter(context);
            newProductTabAdapter.setOnTabChangeListener(this::postNewProductTabChanged);
            newProductList.setAdapter(newProductTabAdapter);
        }
        newProductTabAdapter.setHasInterval(bean.hasInterval);
        newProductTabAdapter.setData((List<CommonProductBean>) bean.object);
        // Moves the indicator back to the selected tab, since new data can change the tab widths.
        scrollNewProductTab(newProductTabAdapter.getSelectedPosition());
    }

    private void subscribeQiangGouStyle(List<HomeStyleBean> beans) {
        if (qiangGouSubscription != null && !qiangGouSubscription.isUnsubscribed()) {
            qiangGouSubscription.unsubscribe();
        }
        qiangGouSubscription = Observable.from(beans)
                .q1(HomeSubFragment::isQiangGouStyle)
                .r2(HomeSubFragment::toQiangGouStyle)
                .L4(Schedulers.e())
                .X2(AndroidSchedulers.mainThread())
                .c3()
                .subscribe(this::onQiangGouStyle, HomeSubFragment::logQiangGouError);
    }

    /**
     * Called by a holder with the inline and popup category adapters. Without both, or with an
     * empty inline list, the category bar is hidden.
     */
    @Override
    public void bindCategoryAdapters(QiangGouCategoryAdapter categoryAdapter, QiangGouCategoryAdapter popupCategoryAdapter) {
        this.categoryAdapter = categoryAdapter;
        this.popupCategoryAdapter = popupCategoryAdapter;
        // The popup is rebuilt on each binding so it picks up the new popup adapter.
        if (categoryAdapter == null || popupCategoryAdapter == null || categoryAdapter.getDataList().isEmpty()) {
            categoryLayout.setVisibility(View.GONE);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            categoryRecyclerView.setAdapter(this.categoryAdapter);
            initCategoryPopup();
        }
    }

    /**
     * The popup is created once as focusable and outside-touchable; later calls only swap in
     * freshly inflated content.
     */
    private void initCategoryPopup() {
        View categoryPopView = View.inflate(context, R.layout.category_pop_window_layout, null);
        // New content with a 4-column grid and 10 dp spacing is inflated on every call.
        if (categoryPopup == null) {
            categoryPopup = new PopupWindow(categoryPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            categoryPopup.setOutsideTouchable(true);
        } else {
            categoryPopup.setContentView(categoryPopView);
        }
        categoryPopView.setBackgroundColor(ContextCompat.getColor(context, R.color.es_w));
        RecyclerView popCategoryRecyclerView = categoryPopView.findViewById(R.id.pop_recycle_view);
        popCategoryRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        popCategoryRecyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(context, 10.0f)));
        popCategoryRecyclerView.setAdapter(popupCategoryAdapter);
        // Dismissing the popup, including by an outside touch, unchecks the box so the inline
        // strip comes back.
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                categoryCheckBox.setChecked(false);
            }
        });
    }

    private void onNewProductStyle(HomeStyleBean bean) {
        bindNewProductTab(bean);
    }

    private void onQiangGouStyle(HomeStyleBean bean) {
        bindQiangGou(bean);
    }

    /**
     * Emits at most one value, the index of the first bean with item type 30, then completes; with
     * a null list or no match it only completes.
     */
    private static void findNewProductPosition(List list, m_2 m2) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (((HomeStyleBean) list.get(i)).getItemType() == 30) {
                    m2.onNext(i);
                    break;
                }
            }
        }
        m2.onCompleted();
    }

    /**
     * Finds the new-product floor index off the UI path and stores it with setNewProductIndex;
     * resetNewProductIndex, which sets it to 0, is also part of the chain.
     */
    private void loadNewProductIndex(List<HomeStyleBean> beans) {
        Observable.<Integer>F0(subscriber -> findNewProductPosition(beans, subscriber))
                .L4(Schedulers.e())
                .X2(AndroidSchedulers.mainThread())
                .i1(this::resetNewProductIndex)
                .subscribe(this::setNewProductIndex, HomeSubFragment::logNewProductIndexError);
    }

    private static HomeStyleBean toNewProductStyle(HomeStyleBean bean) {
        return bean;
    }

    private static Boolean isNewProductStyle(HomeStyleBean bean) {
        return bean.style == 30;
    }

    private static void logNewProductIndexError(Throwable throwable) {
        // no-op
    }

    private static void logQiangGouError(Throwable throwable) {
        // no-op
    }

    private static void logNewProductError(Throwable throwable) {
        // no-op
    }

    private static HomeStyleBean toQiangGouStyle(HomeStyleBean bean) {
        return bean;
    }

    private static Boolean isQiangGouStyle(HomeStyleBean bean) {
        return bean.style == 5;
    }

    private static void findQiangGouPosition(List list, m_2 m2) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (((HomeStyleBean) list.get(i)).getItemType() == 5) {
                    m2.onNext(i);
                    break;
                }
            }
        }
        m2.onCompleted();
    }

    private void loadQiangGouIndex(List<HomeStyleBean> beans) {
        Observable.<Integer>F0(subscriber -> findQiangGouPosition(beans, subscriber))
                .L4(Schedulers.e())
                .X2(AndroidSchedulers.mainThread())
                .i1(this::resetQiangGouIndex)
                .subscribe(this::setQiangGouIndex, HomeSubFragment::logQiangGouIndexError);
    }

    private static void logQiangGouIndexError(Throwable throwable) {
        // no-op
    }

    private void setQiangGouIndex(Integer index) {
        qiangGouIndex = index;
    }

    private void resetQiangGouIndex() {
        qiangGouIndex = 0;
    }

    private void setNewProductIndex(Integer index) {
        newProductIndex = index;
    }

    private void resetNewProductIndex() {
        newProductIndex = 0;
    }

    /**
     * The sticky strip shows once the floor has scrolled up far enough. With the floor as the
     * first visible item and itemHeight 120, a clipped top of 150 shows the strip and 80 hides it.
     * Before the floor it is hidden; past it, it is shown.
     */
    private void updateQiangGouVisibility(View tabView, int eulidIndex, int itemHeight) {
        int index = gridLayoutManager.findFirstVisibleItemPosition();
        if (index == eulidIndex) {
            Rect rect = new Rect();
            View v = gridLayoutManager.findViewByPosition(index);
            v.getLocalVisibleRect(rect);
            // getLocalVisibleRect gives the top as the number of pixels of the floor already
            // scrolled off.
            setCategoryVisible(tabView, rect.top < itemHeight ? false : true);
        } else {
            setCategoryVisible(tabView, index <= eulidIndex ? false : true);
        }
    }

    /**
     * Changes the adapters only when the visibility actually changes, so scrolling does not redraw
     * both category lists on every frame.
     */
    private void setCategoryVisible(View tabView, boolean visible) {
        tabView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (categoryAdapter == null || popupCategoryAdapter == null) {
            return;
        }
        if (visible != categoryAdapter.isCheckboxVisible()) {
            categoryAdapter.setCheckboxVisible(visible);
            popupCategoryAdapter.setCheckboxVisible(visible);
        }
    }

    /**
     * Same position test as the flash-sale strip, but a partly scrolled floor compares its clipped
     * top with tabWidth and uses GONE when below it.
     */
    private void updateNewProductTabVisibility(View tabView, int targetPosition, int tabWidth) {
        int index = gridLayoutManager.findFirstVisibleItemPosition();
        if (index > targetPosition) {
            tabView.setVisibility(View.VISIBLE);
        } else if (index == targetPosition) {
            Rect rect = new Rect();
            View v = gridLayoutManager.findViewByPosition(index);
            v.getLocalVisibleRect(rect);
            tabView.setVisibility(rect.top < tabWidth ? View.GONE : View.VISIBLE);
        } else {
            tabView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first tab keeps its own swipe disabled and posts the wanted state with code 10065. Other
     * tabs also need HomeFragment.scrollOffset to be 0.
     */
    private void updateRefreshEnabled(boolean enable) {
        if (tabIndex == 0) {
            swipeLayout.setRefreshEnabled(false);
            BusEvent busEvent = new BusEvent();
            busEvent.setCode(10065);
            busEvent.setData(enable);
            BusProvider.getInstance().post(busEvent);
        } else {
            swipeLayout.setRefreshEnabled(HomeFragment.scrollOffset == 0 && enable);
        }
    }

    /**
     * Applied on each animation frame: it moves and resizes the indicator to the tab text, and
     * records the position so the next animation starts here.
     */
    private void updateTabIndicator(float textWidth, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newProductTabIndicator.getLayoutParams();
        layoutParams.leftMargin = value;
        layoutParams.width = (int) textWidth;
        newProductTabIndicator.setLayoutParams(layoutParams);
        tabIndicatorLeft = value;
    }

    private void openTopFloatLink(HomeTopFloatBean bean, View v) {
        new Router.RouterBuilder().url(bean.getLink()).context(context).open();
    }

    /**
     * Load-more callback. The first tab bumps currentPage before asking for the list, while other
     * tabs request the next page and leave currentPage to be set from the response.
     */
    @Override
    public void f() {
        isRefreshRequest = false;
        if (tabIndex == 0) {
            presenter.loadListByType(++currentPage);
        } else {
            requestHomeData(currentPage + 1);
        }
    }

    /**
     * A null list, one with one bean or fewer, or a first bean marked over ends paging. Otherwise
     * the beans are appended and load-more is re-armed.
     */
    @Override
    public void onListLoaded(List<HomeStyleBean> beans) {
        if (beans == null || beans.size() <= 1 || beans.get(0).isOver) {
            styleAdapter.loadMoreHelper().loadEnd();
        } else {
            styleAdapter.refreshData(true, beans);
            styleAdapter.loadMoreHelper().loadComplete();
        }
    }

    @Override
    public void onExtraData(Object data, boolean isLoadMore) {

    }

    /**
     * Records the close time under colse_sytle and redraws that item.
     */
    @Override
    public void onStyleClosed(int position) {
        SpUtils.put("colse_sytle", System.currentTimeMillis());
        styleAdapter.notifyItemChanged(position);
    }

    /**
     * Slides the background up with the list until it reaches the top: topBgMargin 403 and scrollY
     * 100 give a margin of 303. Past 403 the margin stays 0 and no further layout pass is
     * requested.
     */
    private void updateBgMargin() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        if (scrollY <= topBgMargin) {
            layoutParams.topMargin = topBgMargin - scrollY;
            bgView.requestLayout();
        } else {
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                bgView.requestLayout();
            }
        }
    }

    /**
     * Jumps to the first item and posts code 110035 with this category id and false, which
     * onPostEvent uses to smooth scroll the matching tab and hide the top image.
     */
    private void scrollToTop() {
        //滑动到第一个
        recyclerView.scrollToPosition(0);
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(110035);
        busEvent.setData(false);
        busEvent.setTag(categoryId);
        BusProvider.getInstance().post(busEvent);
    }

    private void startRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    /**
     * Posts the chosen date position with code 10028.
     */
    private static void postQiangGouDateSelected(QiangGouBean data, int selectedPosition) {
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(10028);
        busEvent.setData(selectedPosition);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Slides the indicator under the tab at newPosition, centred on its text measured at 10 sp.
     */
    private void scrollNewProductTab(int newPosition) {
        if (newProductTabAdapter == null) return;
        // Each tab gets an equal share of the screen width, so the indicator assumes tabs that
        // fill the width evenly.
        int itemWidth = context.getResources().getDisplayMetrics().widthPixels / newProductTabAdapter.getItemCount();

        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.sp2px(context, 10f));
        float textWidth = paint.measureText(newProductTabAdapter.getData().get(newPosition).getDescription());
        // Centres the text in its slot, never left of the slot: 1080 px over 4 tabs is 270 px
        // each, so text 60 px wide at position 2 starts at 540 + 105 = 645 px.
        int newLeft = itemWidth * newPosition + Math.max(0, (int) ((itemWidth - textWidth) / 2f));
        ValueAnimator animator = ValueAnimator.ofInt(tabIndicatorLeft, newLeft);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> updateTabIndicator(textWidth, animation));
        animator.start();
    }

    /**
     * Posts the tab change with code 10061 and moves the indicator right away, without waiting for
     * new data.
     */
    private void postNewProductTabChanged(int position) {
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(10061);
        busEvent.setData(position);
        BusProvider.getInstance().post(busEvent);
        scrollNewProductTab(position);
    }
}
