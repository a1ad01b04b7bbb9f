/*
 * Drives a product search results screen by keeping a list of string slots and joining them with
 * dashes into the query sent to the inherited presenter; the slots are, in order, the category,
 * one slot per filter group, the sort id, the sort order and the price range. Filter choices live
 * in two caches keyed by group name. screeningCache holds committed choices, and
 * unfoldedScreeningCache holds pending edits made in a top dropdown; it is copied in when a
 * dropdown opens and copied back on confirm. loadProductListWithFilter rewrites the slots from the
 * committed cache and the price fields before searching, and the callbacks onScreeningLoaded,
 * onSearchEntityLoaded and onProductListLoaded rebuild the tabs, drawers and list. For search type
 * "3" a category, brand and model picker takes the place of the brand filter, and the picked
 * model's pid list is sent as hspid. findViewById() must run before initViews and initData,
 * because they use the views it looks up.
 */
package com.ch999.product.view.baseview;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.RefreshHeader;
import api.RefreshLayout;

import com.blankj.utilcode.util.f1_2;
import com.blankj.utilcode.util.v0_2;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.LoadingDialog;
import com.ch999.View.NullFooter;
import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.product.R;
import com.ch999.product.adapter.MoreCateTagAdapter;
import com.ch999.product.adapter.ProductSearchAdvertisementAdapter;
import com.ch999.product.adapter.SearchFilterBrandAdapter;
import com.ch999.product.adapter.SearchFilterCategoryAdapter;
import com.ch999.product.adapter.SearchFilterProductAdapter;
import com.ch999.product.adapter.SearchListAdapter;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewGridDecoration;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.common.SimpleAnimationListener;
import com.ch999.product.customize.DrawableTextView;
import com.ch999.product.data.MoreCateStyleBean;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.util.StatusBarUtil;
import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import config.PreferenceUtils;

import contract.ProductFilterListener;

import functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import listener.SimpleMultiPurposeListener;

/**
 * Results arrive through the callback overrides below. The inherited presenter, dialog, context
 * and sort-state fields (scrollOffset and state) are used here but declared elsewhere;
 * scrollOffset carries the selected sort id throughout this class.
 */
public abstract class BaseViewSearchNewListActivity extends BaseSearchListActivity implements View.OnClickListener, ProductFilterListener.onFilterItemListener,
        SearchListAdapter.ContrastCallback{

    private RelativeLayout contrastLayout;
    private TextView contrastCountText;
    private LinearLayout advertisementLayout;
    private RecyclerView advertisementRecycler;
    private ProductSearchAdvertisementAdapter advertisementAdapter;
    /**
     * Category/brand/product tree from the last response that carried one; the indexes in
     * selectedIndexes point into it, and the selected* fields hold the objects at those indexes.
     */
    List<ProducListSearchEntity.ModelListBean> modelList;

    ProducListSearchEntity.ModelListBean selectedModel;//现在选中的机型
    ProducListSearchEntity.ModelListBean.BrandsBean selectedBrand;//现在选中的品牌
    ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean selectedProduct;//现在选中的型号
    boolean brandAllSelected;//是否选中品牌-全部
    //机型筛选选中下标：0 分类，1 品牌，2 型号
    private Map<Integer, Integer> selectedIndexes;

    private LinearLayout classifyLayout;
    private TextView classifyTitleText;
    private RecyclerView classifyRecycler;
    private CategoryDetailAdapter categoryDetailAdapter;
    protected RecyclerView filterRecycler;
    private FilterAdapter filterAdapter;
    private LinearLayout rightDrawer;
    protected EditText lowestPriceInput;
    protected EditText highestPriceInput;

    protected ConstraintLayout brandsLayout;
    protected RCImageView brandsAdvertisingImage;
    protected AppCompatTextView followerCountText;
    protected AppCompatTextView introduceText;
    protected RCImageView brandsImage;
    protected RCImageView largeBrandsImage;
    protected RCImageView brandsBackImage;
    protected AppCompatTextView brandsNameText;
    private RecyclerViewGridDecoration gridDecoration;

    protected final int modeNone = 0;
    protected final int modeSelected = 1;
    protected int searchTypeIndex = modeNone;

    /**
     * Holds the search type the user picked, which may not be applied yet, and the hspid list.
     * searchType below lags behind it until checkSearchTypeChanged or reloadSearch adopts the new
     * value.
     */
    protected ProSearchFilterBean searchFilter = new ProSearchFilterBean();
    //当前搜索类型
    protected String searchType = searchFilter.getSearchType();
    //选中型号的 hspid
    protected Map<String, String> hspidMap = new HashMap<>();

    /**
     * While true, bindSortOptions inflates the sort bar views from scratch; later calls reuse the
     * existing children by index. checkSearchTypeChanged sets it back to true on a type switch.
     */
    private boolean firstSortLoad = true;
    /**
     * A recommended-chip tap sets this to false so that the next bindRecommendCates keeps the
     * current chip row; the flag returns to true right after that call.
     */
    private boolean refreshRecommend = true;
    //初始化的搜索类型
    protected String initialSearchType = searchType;
    //初始化的分类id
    protected int initialRecommendCateIdValue = -1;

    //初始化的普通筛选参数，供恢复
    protected ArrayList<String> initialSearchParamsList = new ArrayList<>();
    //初始化的筛选数据
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> initialScreeningCache = new LinkedHashMap<>();

    /**
     * Mirrors the activity toggle state reported in bindActivityFilter. Tapping the toggle sends
     * the opposite value for that one load without writing this field.
     */
    private boolean activityFilterSelected = false;

    /**
     * Joined slot string of the last first-page search. loadProductListWithFilter skips a new
     * search when the string is unchanged, unless the type changed or type "3" is active.
     */
    String lastSearchParams = "";

    /**
     * The advertisement strip is shown only when the list has entries; a null or empty list hides
     * it.
     */
    @Override
    public void onAdvertisementsLoaded(List<ProducListSearchEntity.AdvertisementsBean> list){
        if (list != null && list.size() > 0){
            advertisementLayout.setVisibility(View.VISIBLE);
            advertisementAdapter.setItems(list);
        } else {
            advertisementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts above 99 show "99+" in a smaller 9sp font so the badge keeps its size. For example,
     * 150 shows "99+" and 42 shows "42" at 11sp; zero or less hides the badge.
     */
    @Override
    public void onContrastCountChanged(int count){
        if (count > 0) {
            String countText;
            if (count > 99) {
                contrastCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                countText = "99+";
            } else {
                contrastCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                countText = "" + count;
            }
            contrastCountText.setText(countText);
            contrastLayout.setVisibility(View.VISIBLE);
        } else {
            contrastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 商品存放列表
     */
    private ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> productList;
    protected AutoLoadRecyclerView productRecycler;
    protected LinearLayout topSortLayout;
    protected SearchListAdapter searchListAdapter;
    protected SmartRefreshLayout refreshLayout;
    protected EmptyFlagView emptyFlagView;
    //筛选弹出层布局
    protected FrameLayout sortDialogLayout;
    protected LinearLayout topFilterLayout;
    protected View topFilterView;
    /**
     * Index of the top tab whose dropdown is open. An auto close in refreshFilterViews sets it to
     * -1, and that method uses it to give the open tab its unfolded style.
     */
    private int topFilterUnfoldIndex;
    private int pendingIndex;
    protected FrameLayout topFilterDialogLayout;
    private TextView analyzerText;
    protected ImageView backButton;
    protected ImageView layoutTypeButton;
    protected CoordinatorLayout coordinatorLayout;
    protected AdvancedDrawerLayout drawerLayout;
    private Toolbar toolbar;
    private LinearLayout searchLayout;

    private ImageView backToTopButton;
    private ViewFlipper searchFlipper;
    //当前搜索词
    private String keyword = "";
    private String searchTag = "";
    /**
     * Flat list of committed filter values shown as chips in the toolbar; collectSelectedValues
     * rebuilds it and checkSearchTypeChanged empties it.
     */
    private List<ProducListSearchEntity.ScreeningBean.ValueBean> selectedValues = new ArrayList<>();

    //-----本地化筛选项数据存储
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> screeningCache;
    //----本地化展开筛选项数据存储
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> unfoldedScreeningCache;
    /**
     * Slots turned into the query by getCollString: slot 0 is the category id, then one slot per
     * filter group with ids joined by "_", then the sort id, the sort order and a "min_max" price.
     * It can be the same list object that was passed to restoreSearchState or restoreInitialState.
     */
    private ArrayList<String> searchParams;
    /**
     * True while the shown results came from a first-page search; onProductListLoaded clears the
     * list and scrolls to the top only in that case.
     */
    private boolean firstPage = true;
    private int pageNumber = 1;
    /**
     * Set by setPageCount. loadNextPage stops requesting once pageNumber passes this value.
     */
    private int maxPageCount = 1;
    /**
     * Cleared before each next-page request and set again only when a non-empty page arrives.
     * Because of this, the scroll listener and the refresh-layout callback do not ask for another
     * page while one is pending.
     */
    private boolean hasMoreData;
    /**
     * 0 starts the list as a single column and 1 starts it as a two-column grid; it only has an
     * effect when set before initData.
     */
    private int layoutType = 0;
    /**
     * -1 means no category is chosen; any other value is written into slot 0 and marks the
     * matching recommended chip.
     */
    private int recommendCateId = -1;
    private String recommendCateName;

    private LinearLayout cateTitleLayout,recommendCateLayout, cateModelLayout, cateModelTitleLayout,
            cateModelCheckedLayout, normalCateLayout;
    private RecyclerView menuRecyclerView;
    private TextView checkedCateText, cateModelChoseText, cateModelCheckedText, menuTitleText;
    private LinearLayout rightDrawer2;
    private ImageView menuBackImage;
    private String titleCategoryName;
    /**
     * Number of chips in the recommended-category row, counting the trailing "more" chip; zero
     * hides the row title.
     */
    private int recommendCount;
    private RelativeLayout cateModelMenuLayout;
    private RecyclerView categoryMenuRecycler, brandMenuRecycler, productMenuRecycler;
    private TextView menuResetButton, menuConfirmButton,  unlimitedBrandsButton, hotModelButton;
    private MoreCateTagAdapter moreCateTagAdapter;

    private TextView activityFilterLeftText;
    private ImageView activityFilterImage;
    private TextView activityFilterRightText;
    private List<ProducListSearchEntity.RecommendCateBean> recommendCateList;
    private ViewGroup activityFilterLayout;

    /**
     * Caches the localized category title, which is also the key of the synthetic category group
     * in screeningCache that most loops skip. It needs classifyTitleText from initViews2, so
     * findViewById() must already have run.
     */
    @Override
    protected void initViews(){
        String title = getString(R.string.comp_jiuji_short_name) + "品类";
        titleCategoryName = title;
        classifyTitleText.setText(title);

        screeningCache = new LinkedHashMap<>();
        unfoldedScreeningCache = new LinkedHashMap<>();
        productList = new ArrayList<>();
    }

    @Override
    protected void initData(){
        // Starts with sort id 0. The sort slots are written from this value on every search.
        scrollOffset = 0;

        layoutTypeButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        initRefreshLayout();
        layoutTypeButton.setImageResource(layoutType == 1 ? R.mipmap.image_change_linear_gray : R.mipmap.img_change_grid_gray);

        // The starting layout manager follows layoutType: 0 gives a single column, and any other
        // value gives a two-column grid.
        if (layoutType == 0) {
            layoutTypeButton.setImageResource(R.mipmap.img_change_grid_gray);
            productRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            productRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        }
        productRecycler.setAdapter(searchListAdapter);
        productRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Back-to-top appears once the list has scrolled more than one screen height.
            private double scrollThreshold = UiHelper.getScreenHeight(activityContext);
            private int scrolledY = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
                // The cast also works for GridLayoutManager because it extends
                // LinearLayoutManager. With 20 loaded items, a last visible position of 16 or
                // higher requests the next page, as long as load-more is enabled and more data is
                // expected.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisibleItemPosition > productList.size() - 5 && productRecycler.isLoadMoreEnabled() && hasMoreData) {
                    loadProductList(false, false, true);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView, dx, dy);
                // scrolledY adds up the scroll deltas and is reset to 0 at the top or whenever it
                // would go negative, so the threshold compare starts fresh after a return to the
                // top.
                scrolledY += dy;
                if (recyclerView.canScrollVertically(-1) == false || scrolledY < 0) {
                    scrolledY = 0;
                }
                // The visibility checks stop the show/hide animation from restarting on every
                // scroll event.
                if (scrolledY < scrollThreshold && backToTopButton.getVisibility() == View.VISIBLE) {
                    toggleBackToTop(false);
                } else if (scrolledY > scrollThreshold && backToTopButton.getVisibility() == View.GONE) {
                    toggleBackToTop(true);
                }
            }
        });

        // Tapping the dim area around an open dropdown closes it and redraws the tabs from the
        // committed cache.
        topFilterDialogLayout.setOnClickListener(view -> onHideFilterClick(view));

        // Closing the right filter drawer is what applies its edits: it adopts any pending search
        // type and reloads. Closing the category drawer does not reload.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView){
                super.onDrawerClosed(drawerView);
                if (drawerView == rightDrawer) {
                    boolean typeChanged = checkSearchTypeChanged();
                    loadProductList(typeChanged, true, false);
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView){
                super.onDrawerOpened(drawerView);
                // Opening either drawer closes the top dropdown, so a drawer and a dropdown are
                // not shown together.
                hideTopFilter();
            }
        });
        // A click on the root only reaches onClick, whose first step closes the top dropdown.
        findViewById(R.id.root_view).setOnClickListener(this);
    }

    /**
     * Stores the sort id and forces a first-page search with the loading dialog, because
     * typeChanged is passed as true.
     */
    @Override
    public void onSortChanged(int sortId){
        scrollOffset = sortId;
        loadProductList(true, true, false);
    }

    /**
     * Uses the stored activity toggle state. onClick calls the four-argument form directly so it
     * can send the inverted state.
     */
    public void loadProductList(boolean typeChanged, boolean showDialog, boolean isLazyLoading) {
        loadProductListWithFilter(typeChanged, showDialog, isLazyLoading, activityFilterSelected);
    }

    /**
     * Rewrites searchParams in place from the current selections, then either requests the next
     * page or starts a new search. Every slot write here is a remove and an add at the same
     * position, so the list length does not change.
     */
    public void loadProductListWithFilter(boolean typeChanged, boolean showDialog, boolean isLazyLoading, boolean isActivitySelected) {
        Iterator<Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>>> iterator = screeningCache.entrySet().iterator();
        // For type "3", slots 0 and 1 take the picked category id and brand id from the model
        // picker once a category has been picked.
        if ("3".equals(searchType)) {
            if (selectedIndexes != null && selectedIndexes.get(0) != -1 && selectedModel != null && selectedBrand != null
                    && searchParams.size() > 0) {
                searchParams.remove(0);
                searchParams.add(0, "" + selectedModel.getCategoryId());
                searchParams.remove(1);
                searchParams.add(1, "" + selectedBrand.getBrandId());
            }
        }

        // len is the size before the price step. i starts at 1 because slot 0 is the category.
        int len = searchParams.size();
        int i = 1;
        while (iterator.hasNext()) {
            Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entry = iterator.next();
            // The synthetic category group has no slot of its own, so it is skipped without
            // advancing i.
            if (entry.getKey().equals(titleCategoryName)) {
                continue;
            }
            // For type "3" the brand group's slot was already filled from the model picker, so the
            // group is left alone but still counted.
            if (!"3".equals(searchType) || !entry.getKey().equals("品牌")) {
                LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> screeningValueMap = entry.getValue();
                if (screeningValueMap.size() > 0) {
                    Iterator<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> iterator1 = screeningValueMap.entrySet().iterator();
                    StringBuffer filterIdsBuffer = new StringBuffer();
                    // The slot is rewritten after each id with the joined prefix, so it ends up
                    // holding every id. For example, selected ids 12 and 15 give "12_15", and a
                    // group with no selection writes "0".
                    while (iterator1.hasNext()) {
                        filterIdsBuffer.append(iterator1.next().getValue().getId());
                        if (iterator1.hasNext()) {
                            filterIdsBuffer.append("_");
                        }
                        if (searchParams.size() > i) {
                            searchParams.remove(i);
                            searchParams.add(i, filterIdsBuffer.toString());
                        }
                    }
                } else if (searchParams.size() > i && !entry.getKey().equals(titleCategoryName)) {
                    searchParams.remove(i);
                    searchParams.add(i, "0");
                }
            }
            i++;
        }

        // The price goes into the last slot as "min_max", with a blank side written as 0. An empty
        // min and a max of 3000 give "0_3000", and both empty give "0_0".
        String min = lowestPriceInput.getText().toString();
        String max = highestPriceInput.getText().toString();
        int last = len - 1;
        if (TextUtils.isEmpty(min) && (TextUtils.isEmpty(max) || len <= 1)) {
            if (len > 1) {
                searchParams.remove(last);
                searchParams.add("0_0");
            }
        } else {
            if (TextUtils.isEmpty(min)) {
                min = "0";
            }
            String maxValue = TextUtils.isEmpty(max) ? "0" : max;
            if (last >= 0) {
                searchParams.remove(last);
                searchParams.add(min + "_" + maxValue);
            }
        }

        // Next-page loads skip the change check. Other loads search only when the joined slots
        // differ from lastSearchParams, the type changed, or type "3" is active.
        if (isLazyLoading) {
            loadNextPage();
        } else if (lastSearchParams.equals(getCollString()) == false || typeChanged || "3".equals(searchType)) {
            searchWithParams(showDialog, isActivitySelected);
        }
    }

    /**
     * Creates the list on first use so that callers can fill it before any search has run.
     */
    protected ArrayList<String> getSearchParams(){
        if (searchParams == null) {
            searchParams = new ArrayList<>();
        }
        return searchParams;
    }

    /**
     * Wires the pull container. The b override reloads the first page with typeChanged true, so it
     * searches even when the slots are unchanged. The o override asks for the next page while
     * hasMoreData is set.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));

        refreshLayout.setRefreshFooter(new NullFooter(context));

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void b(RefreshLayout layout) {
                loadProductList(true, false, false);
            }
            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(layout, oldState, newState);
            }
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean dragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Logger.info("onHeaderMoving");
            }
            @Override
            public void o(RefreshLayout layout) {
                if (hasMoreData)
                    loadProductList(false, false, true);
                else
                    BaseViewSearchNewListActivity.this.refreshLayout.R();
            }
        });
    }

    /**
     * Closing the dropdown redraws tab labels from the committed cache, which drops any pending
     * picks that were shown while it was open.
     */
    private void hideTopFilter(){
        if (topFilterDialogLayout.getVisibility() == View.VISIBLE) {
            topFilterDialogLayout.setVisibility(View.GONE);
            refreshFilterViews(true, false);
        }
    }

    /**
     * 回顶按钮显示隐藏
     */
    public void toggleBackToTop(boolean isShow){
        // Hiding slides the button below the edge by screenPadding plus its width and lowers the
        // compare badge margin to 10dp. Showing raises the badge to 40dp so it sits above the
        // button.
        if (isShow == false) {
            ViewCompat.animate(backToTopButton)
                    .translationY((float) screenPadding + backToTopButton.getWidth())
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();
            backToTopButton.setVisibility(View.GONE);
            FrameLayout.LayoutParams contrastLayoutParams = (FrameLayout.LayoutParams) contrastLayout.getLayoutParams();
            contrastLayoutParams.bottomMargin = DensityUtils.dp2px(context, 10);
            contrastLayout.setLayoutParams(contrastLayoutParams);
            // Hiding also snaps the app bar and toolbar back to their resting offset.
            resetAppBarOffset();
        } else {
            ViewCompat.animate(backToTopButton)
                    .translationY(-screenPadding)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();
            FrameLayout.LayoutParams upButtonLayoutParams = (FrameLayout.LayoutParams) backToTopButton.getLayoutParams();
            upButtonLayoutParams.topMargin = screenPadding;
            backToTopButton.setLayoutParams(upButtonLayoutParams);
            FrameLayout.LayoutParams contrastLayoutParams = (FrameLayout.LayoutParams) contrastLayout.getLayoutParams();
            contrastLayoutParams.bottomMargin = DensityUtils.dp2px(context, 40);
            contrastLayout.setLayoutParams(contrastLayoutParams);
            backToTopButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only AppBarLayout.Behavior exposes the offset, so any other behavior is left alone. The
     * toolbar translation is reset only when the bar was actually offset.
     */
    private void resetAppBarOffset() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((AppBarLayout) findViewById(R.id.toolbar_layout))
                .getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarBehavior.getTopAndBottomOffset() != 0) {
                appBarBehavior.setTopAndBottomOffset(0);
                if (toolbar.getTranslationY() != 0.0F) {
                    toolbar.setTranslationY(0.0F);
                }
            }
        }
    }

    /**
     * isOfThem true shows the empty state in place of the list. hideFilter also locks the filter
     * drawer and hides the filter and sort bars, which onSearchFinished does after a failed
     * search. Each call first restores both bars and unlocks the drawer.
     */
    protected void showEmptyOrList(boolean hideFilter, boolean isOfThem){
        topFilterView.setVisibility(View.VISIBLE);
        topSortLayout.setVisibility(View.VISIBLE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (isOfThem) {
            emptyFlagView.setFlagSrc(R.mipmap.empty_flag);
            emptyFlagView.setDescription("没有搜索到相应商品");
            emptyFlagView.setVisibility(View.VISIBLE);
            productRecycler.setVisibility(View.GONE);
            if (hideFilter) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                topFilterView.setVisibility(View.GONE);
                topSortLayout.setVisibility(View.GONE);
            }
            // With the brand header showing, the empty view gets extra bottom padding.
            if (brandsLayout.getVisibility()== View.VISIBLE){
                emptyFlagView.setPadding(0,0,0, f1_2.b(180));
            }
        } else {
            emptyFlagView.setVisibility(View.GONE);
            productRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the sort slots, advances the page and clears hasMoreData before checking the
     * limit. With maxPageCount 3, the request for page 4 is not sent.
     */
    private void loadNextPage(){
        updateSortParams(scrollOffset, state);
        pageNumber++;
        firstPage = false;
        hasMoreData = false;
        if (pageNumber > maxPageCount) {
            refreshLayout.R();
            return;
        }
        presenter.searchProducts(getCollString(), getKeywordForSource(), searchTag, pageNumber, searchFilter, false, activityFilterSelected);
    }

    /**
     * 分类页面集合初始化
     */
    private void initViews2() {
        // Looks up the filter drawer, category drawer and model menu views. It is called from
        // findViewById() before initViews sets the category title again, once titleCategoryName is
        // known.
        classifyLayout = findViewById(R.id.ll_classify);
        classifyTitleText = findViewById(R.id.tv_classify_title);
        classifyRecycler = findViewById(R.id.rv_classify);
        categoryDetailAdapter = new CategoryDetailAdapter();
        // A category tap in the filter drawer is applied right away and does not wait for the
        // drawer to close.
        categoryDetailAdapter.setItemClickListener(v -> {
            onCategoryConfirm(v);
        });
        classifyRecycler.setAdapter(categoryDetailAdapter);

        filterRecycler = findViewById(R.id.filter_list);

        filterAdapter = new FilterAdapter();
        filterRecycler.setAdapter(filterAdapter);
        rightDrawer = findViewById(R.id.ll_right);

        classifyTitleText.setText(titleCategoryName);
        classifyRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        TextView reset = findViewById(R.id.reset);
        TextView confirm = findViewById(R.id.confirm);
        lowestPriceInput = findViewById(R.id.lowest);
        highestPriceInput = findViewById(R.id.highest);
        cateTitleLayout = findViewById(R.id.llCateTitle);
        recommendCateLayout = findViewById(R.id.llRecommendCate);
        checkedCateText = findViewById(R.id.checkedCate);

        normalCateLayout = findViewById(R.id.ll_cate_normal);
        cateModelLayout = findViewById(R.id.ll_cate_model);
        cateModelTitleLayout = findViewById(R.id.llCateModelTitle);
        cateModelChoseText = findViewById(R.id.tvCateModelChose);
        cateModelCheckedLayout = findViewById(R.id.llCateModelChecked);
        cateModelCheckedText = findViewById(R.id.tvCateModelChecked);

        rightDrawer2 = findViewById(R.id.ll_right2);
        menuTitleText = findViewById(R.id.title_menu2);
        menuBackImage = findViewById(R.id.backmenu2);
        menuRecyclerView = findViewById(R.id.rvmenu2);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        cateModelMenuLayout = findViewById(R.id.rl_cate_model_menu2);
        categoryMenuRecycler = findViewById(R.id.rv_category_menu2);
        brandMenuRecycler = findViewById(R.id.rv_brand_menu2);
        productMenuRecycler = findViewById(R.id.rv_product_menu2);
        menuResetButton = findViewById(R.id.reset_menu2);
        menuConfirmButton = findViewById(R.id.confirm_menu2);
        unlimitedBrandsButton = findViewById(R.id.tv_Unlimited_brands_menu2);
        hotModelButton = findViewById(R.id.tv_hot_model_menu2);

        menuBackImage.setOnClickListener(view -> onSearchBackClick(view));
        // Touching the filter list hides the keyboard opened by the price fields. Returning false
        // lets the list still scroll.
        filterRecycler.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(lowestPriceInput.getWindowToken(), 0);
                return false;
            }
        });

        // Reset clears the drawer's selections without searching; the search runs when the drawer
        // closes.
        reset.setOnClickListener(view -> onResetFilterClick(view));
        // Price confirm only closes the drawer, and the drawer listener then performs the search.
        confirm.setOnClickListener(view -> onPriceConfirmClick(view));
    }

    /**
     * Shows the analyzer message when the response carries analyzed words. It then switches the
     * category drawer between the model picker and the recommended-category layout, depending on
     * whether a model list came back.
     */
    @Override
    public void onSearchEntityLoaded(ProducListSearchEntity entity){
        if (entity.getAnalyzer() != null && entity.getAnalyzer().size() > 0) {
            String coreWords = "",
                    sting = "没有找到与“" + keyword + "”相关的商品，" +
                            "根据关键词为您推荐：";
            for (int i = 0; i < entity.getAnalyzer().size(); i++) {
                coreWords += entity.getAnalyzer().get(i) + " ";
            }
            analyzerText.setVisibility(View.VISIBLE);
            sting += coreWords;
            Spannable spannableString = new SpannableString(sting);
            // Offset 6 is the length of the fixed text before the keyword, so the dark span covers
            // the keyword. The red span covers the analyzer words added after the fixed sentence.
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.dark)),
                    6, 6 + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.es_red1)),
                    ("没有找到与“" + keyword + "”相关的商品，根据关键词为您推荐：").length(),
                    ("没有找到与“" + keyword + "”相关的商品，根据关键词为您推荐：" + coreWords).length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            analyzerText.setText(spannableString);
        } else {
            analyzerText.setVisibility(View.GONE);
        }


        List<ProducListSearchEntity.ModelListBean> tmepModelList = entity.getModelList();
        if (tmepModelList != null && tmepModelList.size() > 0) {
            modelList = tmepModelList;
            // A selection is restored only the first time a model list arrives, while
            // selectedIndexes is still null.
            if (selectedIndexes == null) {
                restoreSelectionFromHspid(tmepModelList);
            }
            cateModelLayout.setVisibility(View.VISIBLE);
            normalCateLayout.setVisibility(View.GONE);
            menuTitleText.setText("分类·品牌·机型");
            cateModelMenuLayout.setVisibility(View.VISIBLE);
            menuRecyclerView.setVisibility(View.GONE);
            bindModelFilter(tmepModelList);
        } else {
            cateModelLayout.setVisibility(View.GONE);
            normalCateLayout.setVisibility(View.VISIBLE);
            menuTitleText.setText("选择分类");
            cateModelMenuLayout.setVisibility(View.GONE);
            menuRecyclerView.setVisibility(View.VISIBLE);
            bindRecommendCates(entity);
        }
    }

    /**
     * Walks category, then brand, then product for the first product whose first pid is in
     * hspidMap under a brand with a non-zero id, and records all three indexes. With no hspids, or
     * no match, it falls back to matching the slot values.
     */
    private void restoreSelectionFromHspid(List<ProducListSearchEntity.ModelListBean> tmepModelList) {
        selectedIndexes = new HashMap<>();
        if (hspidMap.isEmpty()) {
            restoreSelectionFromKeywords();
            return;
        }
        boolean found = false;
        for (int i = 0; i < tmepModelList.size(); i++) {
            ProducListSearchEntity.ModelListBean modelListBean = tmepModelList.get(i);
            for (int j = 0; j < modelListBean.getBrands().size(); j++) {
                ProducListSearchEntity.ModelListBean.BrandsBean brandsBean = modelListBean.getBrands().get(j);
                for (int k = 0; k < brandsBean.getProducts().size(); k++) {
                    ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean productsBean = brandsBean.getProducts().get(k);
                    String key = productsBean.getFirstPid(productsBean);
                    if (hspidMap.containsKey(key) && brandsBean.getBrandId() != 0) {
                        selectedIndexes.put(2, k);
                        selectedProduct = productsBean;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    selectedIndexes.put(1, j);
                    selectedBrand = brandsBean;
                    break;
                }
            }
            if (found) {
                selectedIndexes.put(0, i);
                selectedModel = modelListBean;
                break;
            }
        }
        if (!found) {
            restoreSelectionFromKeywords();
        }
    }

    //使用关键词恢复选中项
    private void restoreSelectionFromKeywords() {
        // Starts with nothing picked, then matches slot 0 against each category id and, inside a
        // matching category, slot 1 against each brand id. The product index stays -1.
        selectedIndexes.put(0, -1);
        selectedIndexes.put(1, -1);
        selectedIndexes.put(2, -1);
        if (searchParams != null && !searchParams.isEmpty()) {
            for (int i = 0; i < modelList.size(); i
                    ++) {
                ProducListSearchEntity.ModelListBean modelListBean = modelList.get(i);
                String s = searchParams.get(0);
                if (v0_2.k("^(-?[1-9]\\d*)|0$", s) && Integer.parseInt(s) == modelListBean.getCategoryId()) {
                    selectedIndexes.put(0, i);
                    selectedModel = modelListBean;
                    for (int j = 0; j < modelListBean.getBrands().size(); j
                            ++) {
                        ProducListSearchEntity.ModelListBean.BrandsBean brandsBean = modelListBean.getBrands().get(j);
                        s = searchParams.get(1);
                        if (v0_2.k("^(-?[1-9]\\d*)|0$", s) && Integer.parseInt(s) == brandsBean.getBrandId()) {
                            selectedIndexes.put(1, j);
                            selectedBrand = brandsBean;
                        }
                    }
                }
            }
        }

    }

    //搜索类型切换
    private boolean checkSearchTypeChanged(){
        // Compares the applied type with the one pending in searchFilter. On a change it clears
        // the category, sort and chips. Returning to the initial type restores the initial slots,
        // filter cache and hspids, while any other type starts with empty slots and cache. The
        // result tells loadProductList whether to search even with unchanged slots.
        boolean typeChanged = false;
        if (!searchType.equals(searchFilter.getSearchType())) {
            typeChanged = true;
            recommendCateId = -1;
            recommendCateName = "";
            firstSortLoad=true;
            scrollOffset = 0;
            state = 0;
            selectedValues.clear();

            searchType = searchFilter.getSearchType();
            searchListAdapter.setMode(searchType);
            if (searchType.equals(initialSearchType) == true) {
                recommendCateId = initialRecommendCateIdValue;
                searchFilter.setHspid(new ArrayList<>(hspidMap.keySet()));

                copyStringList(initialSearchParamsList, searchParams);
                copyScreeningMap(initialScreeningCache, screeningCache);
            } else {
                searchFilter.setHspid(null);
                searchParams.clear();
                screeningCache.clear();
            }
            setHspidList(searchFilter.getHspid());
        }
        return typeChanged;
    }

    private void refreshSearchTags(){
        // Rebuilds the toolbar search area. With no keyword and no chips it shows the saved hint
        // text; otherwise it shows a scrollable row of removable chips.
        searchFlipper.removeAllViews();
        collectSelectedValues();
        if (StringUtils.isEmpty(keyword) && selectedValues.size() <= 0) {
            List<String> list = new ArrayList<>();
            list.add(PreferenceUtils.getString("search_key", "搜索" + getString(R.string.comp_jiuji_short_name) + "商品"));
            for (String s : list) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
                TextView tv = view.findViewById(R.id.tv_search_text);
                tv.setHint(s);
                view.setTag(s);
                searchFlipper.addView(view);
            }
            Animation animIn = AnimationUtils.loadAnimation(context, R.anim.search_in);
            Animation animOut = AnimationUtils.loadAnimation(context, R.anim.search_out);
            searchFlipper.setInAnimation(animIn);
            searchFlipper.setOutAnimation(animOut);
            if (list.size() > 1) {
                searchFlipper.setDisplayedChild(PreferenceUtils.getInt("search_key_index", 0));
                searchFlipper.startFlipping();
            } else {
                searchFlipper.stopFlipping();
            }
        } else {
            List<ProducListSearchEntity.ScreeningBean.ValueBean> temp = new ArrayList<>();
            // The category chip appears only together with a keyword chip; filter value chips
            // follow them.
            if (!StringUtils.isEmpty(keyword)) {
                temp.add(new ProducListSearchEntity.ScreeningBean.ValueBean(BaseSearchListActivity.KEYWORD_KEY, keyword));
                if (!StringUtils.isEmpty(recommendCateName)) {
                    temp.add(new ProducListSearchEntity.ScreeningBean.ValueBean(BaseSearchListActivity.CATEGORY_KEY, recommendCateName));
                }
            }
            temp.addAll(selectedValues);

            HorizontalScrollView hsv = (HorizontalScrollView) LayoutInflater.from(context).inflate(R.layout.layout_search_text_tag, searchFlipper, false);
            LinearLayout searchTextGroup = hsv.findViewById(R.id.ll_search_text_tag);
            searchTextGroup.setOnClickListener(v -> {
                onSearchLayoutClick(v);
            });
            for (int i = 0;i < temp.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_text_tag, searchTextGroup, false);
                TextView tv = view.findViewById(R.id.tv_search_text);
                tv.setText(temp.get(i).getName());
                searchTextGroup.addView(view);
                final int index = i;
                // Tapping a chip removes it from the row and drops its value from the search
                // through removeSearchValue.
                view.setOnClickListener(v -> {
                    onSearchTagRemove(temp, index, searchTextGroup, v);
                });
            }
            // Scrolling waits for layout through post so the row width is known, which keeps the
            // last chip in view.
            hsv.post(() -> {
                scrollTagsToEnd(hsv);
            });
            searchFlipper.addView(hsv);
            searchFlipper.stopFlipping();
        }
    }

    /**
     * Redraws both filter lists and each visible tab label, reading the committed cache or, when
     * unfolded is true, the pending cache. isAutoClosed resets topFilterUnfoldIndex; otherwise the
     * open tab keeps its unfolded style.
     */
    public void refreshFilterViews(boolean isAutoClosed, boolean unfolded){
        if (filterRecycler.getAdapter() != null) {
            filterRecycler.getAdapter().notifyDataSetChanged();
        }
        RecyclerView TopFilterList = topFilterDialogLayout.findViewById(R.id.list);
        if (TopFilterList != null && TopFilterList.getAdapter() != null) {
            TopFilterList.getAdapter().notifyDataSetChanged();
        }
        if (topFilterLayout.getVisibility() == View.VISIBLE) {
            int topChildViewCount = topFilterLayout.getChildCount();
            for (int v = 0; v < topChildViewCount; v++) {
                DrawableTextView messageTextView = (DrawableTextView) topFilterLayout.getChildAt(v);
                if (messageTextView != null) {
                    if (messageTextView.getTag() != null) {
                        String filterName = messageTextView.getTag().toString(); // 获取 Tag 值
                        // The tab tag holds the group name set in setupScreeningTabs, so the label
                        // can change without losing the key.
                        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filterValues = unfolded ? getUnfoldedMap(filterName) : getScreeningMap(filterName);
                        if (filterValues.size() < 1) {
                            messageTextView.setText(filterName);
                            updateFilterButtonStyle(messageTextView, false, !isAutoClosed && topFilterUnfoldIndex == v);
                            if (isAutoClosed) {
                                topFilterUnfoldIndex = -1;
                            }
                        } else {
                            int count = filterValues.size();
                            String screeningName;
                            List<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entryList = new ArrayList<>(filterValues.entrySet());
                            // With positions 0 and 5 picked, the sort puts 5 first. The label
                            // joins the first two characters of the position-0 name, "..", and the
                            // first two of the position-5 name: "红色" and "蓝色" give "红色..蓝色". A
                            // name shorter than 2 characters adds nothing.
                            if (count >= 2) {
                                //按选中位置排序
                                Collections.sort(entryList, (a, b) -> compareByPosition(a, b));
                                String minName = entryList.get(0).getValue().getName();
                                String sStringLowest = minName.length() >= 2 ? minName.substring(0, 2) : "";
                                Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> nChildItemLast = entryList.get(count - 1);
                                String maxName = nChildItemLast.getValue().getName();
                                String strLast = maxName.length() >= 2 ? maxName.substring(0, 2) : "";
                                String bt = "..";
                                screeningName = strLast + bt + sStringLowest;
                            } else {
                                // 单个值时直接显示名称，同时控制最大长度
                                screeningName = entryList.get(0).getValue().getName();
                                // A name longer than 5 characters keeps its first 4 characters
                                // plus "..", so a 7-character name shows 4 characters and "..".
                                int maxLength = 5;
                                if (screeningName.length() > maxLength) {
                                    screeningName = screeningName.substring(0, maxLength - 1) + "..";
                                }
                            }
                            messageTextView.setText(screeningName);
                            updateFilterButtonStyle(messageTextView, true, !isAutoClosed && topFilterUnfoldIndex == v);
                            if (isAutoClosed) {
                                topFilterUnfoldIndex = -1;
                            }

                        }
                    }
                }
            }
        }

        // Also refreshes the model tab label and the drawer summary.
        updateModelSummary();
    }

    /**
     * Flattens the committed selections into selectedValues. It skips the category group and, for
     * type "3", the brand group, the same groups that loadProductListWithFilter does not write
     * from the cache.
     */
    private void collectSelectedValues() {
        selectedValues.clear();
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> parentEntry : screeningCache.entrySet()) {
            if (parentEntry.getKey().equals(titleCategoryName)) {
                continue;
            }
            for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> childItem : parentEntry.getValue().entrySet()) {
                if ("3".equals(searchType) && parentEntry.getKey().equals("品牌")) {
                    continue;
                }
                selectedValues.add(childItem.getValue());
            }
        }
    }


    /**
     * With recommendCateId -1 and 2 filter groups, the result is [0, 0, 0, 0, 0, 0_0]: the
     * category, two filter slots, the sort id, the sort order and the price.
     */
    protected ArrayList<String> buildDefaultParams(int filterCount){
        ArrayList<String> defaults = new ArrayList<>();
        if (-1 == recommendCateId) {
            defaults.add("0");
        } else {
            defaults.add("" + recommendCateId);
        }
        for (int i = 0; i < filterCount; i++) {
            defaults.add("0");
        }
        defaults.add("0");
        defaults.add("0");
        defaults.add("0_0");
        return defaults;
    }

    /**
     * Returns the keyword only while TYPE_ALL equals TYPE_TWO, as set by restoreSearchState and
     * reloadSearch. After restoreInitialState it returns null, and the query relies on the slots
     * alone.
     */
    public String getKeywordForSource(){
        int type = BaseSearchListActivity.TYPE_ALL;
        if (type == BaseSearchListActivity.TYPE_ONE) {
            return null;
        }
        if (type == BaseSearchListActivity.TYPE_TWO) {
            return keyword;
        }
        return null;
    }

    /**
     * Starts a first-page search with the stored activity toggle, without rewriting the slots from
     * the cache.
     */
    public void reloadWithFlag(boolean showDialog){
        searchWithParams(showDialog, activityFilterSelected);
    }

    /**
     * Resets paging to page 1 and remembers the joined slots so that a follow-up load with the
     * same slots is skipped.
     */
    public void searchWithParams(boolean showDialog, boolean isActivitySelected){
        updateSortParams(scrollOffset, state);
        if (showDialog) {
            showLoadingDialog();
        }
        firstPage = true;
        pageNumber = 1;
        String collString = getCollString();
        lastSearchParams = collString;
        presenter.searchProducts(collString, getKeywordForSource(), searchTag, pageNumber, searchFilter, false, isActivitySelected);
    }

    /**
     * A failed search shows the empty state with the filter bars hidden and the drawer locked. A
     * successful one leaves rendering to onProductListLoaded.
     */
    @Override
    public void onSearchFinished(boolean success){
        hideLoadingDialog();
        refreshLayout.p();
        if (!success) {
            showEmptyOrList(true, true);
        }
    }

    /**
     * Sets the upper page bound that loadNextPage checks before each request.
     */
    public void setPageCount(int pageCount){
        maxPageCount = pageCount;
    }

    // 添加分类数据 + 矫正id处理
    public void restoreScreeningFilters(ArrayList<ProducListSearchEntity.ScreeningBean> screeningBeans){
        // Creates a committed group for every filter, then either marks the values named in the
        // slots or replaces the slots with defaults. The first result is also kept as the initial
        // cache that a return to the initial type restores.
        for (ProducListSearchEntity.ScreeningBean screeningBean : screeningBeans) {
            getScreeningMap(screeningBean.getName());
        }
        // The restore path runs when the mode is not TYPE_TWO and slots exist, or when slot 1 is
        // non-zero. Inside it, values are marked only in TYPE_ONE or with a non-zero slot 1, and
        // only when groups exist; otherwise the slots become defaults.
        if ((BaseSearchListActivity.TYPE_ALL != BaseSearchListActivity.TYPE_TWO && searchParams.size() != 0)
                || !isNoBrandFilter(searchParams)) {
            if ((BaseSearchListActivity.TYPE_ALL == BaseSearchListActivity.TYPE_ONE || !isNoBrandFilter(searchParams))
                    && screeningBeans.size() > 0) {
                if (searchParams != null && searchParams.size() > 0) {
                    // The expected length is the group count, plus the sort id, sort order and
                    // price, plus the category, plus one more slot unless the first group is the
                    // brand. Three groups with a non-brand first group expect 8, and a 6-slot list
                    // gets two "0" slots inserted at index 3, before the last three.
                    int searchParamsSize = screeningBeans.size() + 3 + 1 + (screeningBeans.get(0).getName().equals("品牌") ? 0 : 1);
                    if (searchParams.size() < searchParamsSize) {
                        ArrayList<String> params = new ArrayList<>();
                        int surplusSize = searchParamsSize - searchParams.size();
                        for (int i = 0; i < surplusSize; i++) {
                            params.add("0");
                        }
                        searchParams.addAll(searchParams.size() > 3 ?
                                searchParams.size() - 3 : searchParams.size(), params);
                    }
                    // Slot i belongs to group i-1. A slot such as "12_15" marks both value 12 and
                    // value 15 as committed.
                    for (int i = 1; i <= screeningBeans.size() && i < searchParams.size(); i++) {
                        String[] split = searchParams.get(i).contains("_") ? searchParams.get(i).split("_") : new String[]{searchParams.get(i)};
                        ProducListSearchEntity.ScreeningBean screeningBean = screeningBeans.get(i - 1);
                        List<ProducListSearchEntity.ScreeningBean.ValueBean> values = screeningBean.getValue();
                        for (ProducListSearchEntity.ScreeningBean.ValueBean valueBean : values) {
                            for (int j = 0, len = split.length; j < len; j++) {
                                if (split[j].equals("" + valueBean.getId())) {
                                    getScreeningMap(screeningBean.getName()).put(valueBean.getId(), valueBean);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ArrayList<String> defaultParams = buildDefaultParams(screeningBeans.size());
            searchParams.clear();
            searchParams.addAll(defaultParams);
        }

        // Only the first screening response seeds the initial cache.
        if (initialScreeningCache.size() == 0) {
            copyScreeningMap(screeningCache, initialScreeningCache);
        }
        refreshSearchTags();
    }

    /**
     * Adopts the caller's list as searchParams, so edits here show up in the caller's list. Slot 0
     * becomes the category id (a non-numeric value throws NumberFormatException), and switching
     * TYPE_ALL makes getKeywordForSource send the keyword.
     */
    public void restoreSearchState(ArrayList<String> extras, String keyword, String searchTag, boolean fromSearch){
        if (extras.size() > 0) {
            recommendCateId = Integer.parseInt(extras.get(0));
        }
        this.searchParams = extras;
        this.keyword = keyword;
        this.searchTag = searchTag;
        refreshSearchTags();
        BaseSearchListActivity.TYPE_ALL = BaseSearchListActivity.TYPE_TWO;
    }

    @Override
    public <T extends View> T findViewById(int id){
        return super.findViewById(id);
    }


    /**
     * Looks up and wires every view this screen uses. It must run before initViews and initData,
     * which read these fields.
     */
    @Override
    public void findViewById(){
        //增加toolbar的view
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar content comes from its own layout, so the back, search and layout buttons
        // are looked up on the toolbar.
        toolbar.addView(LayoutInflater.from(this).inflate(R.layout.toolbar_product_search_list, toolbar, false));

        backButton = toolbar.findViewById(R.id.back);
        searchFlipper = toolbar.findViewById(R.id.vf_search);
        searchLayout = (LinearLayout) toolbar.findViewById(R.id.llSearch);
        topSortLayout = findViewById(R.id.layout_top_sort);
        layoutTypeButton = (ImageView) toolbar.findViewById(R.id.layout_type);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        productRecycler = (AutoLoadRecyclerView) findViewById(R.id.swipe_target);
        // The list adapter starts with the type known at this point; checkSearchTypeChanged and
        // reloadSearch update its mode later.
        searchListAdapter = new SearchListAdapter(activityContext, searchType, this);
        refreshLayout = findViewById(R.id.swipe_load_layout);
        emptyFlagView = findViewById(R.id.empty_flag);
        sortDialogLayout = findViewById(R.id.sort_dialog);
        topFilterLayout = findViewById(R.id.top_filter);
        topFilterView = findViewById(R.id.top_filter_layout);
        topFilterDialogLayout = findViewById(R.id.top_filter_dialog);
        activityFilterLayout = findViewById(R.id.ll_product_activity_filter);
        activityFilterLeftText = findViewById(R.id.tv_product_activity_filter_left);
        activityFilterImage = findViewById(R.id.iv_product_activity_filter);
        activityFilterRightText = findViewById(R.id.tv_product_activity_filter_right);
        analyzerText = findViewById(R.id.tv_analyzer);
        drawerLayout = findViewById(R.id.drawerlayout);
        backToTopButton = findViewById(R.id.btn_up);
        contrastLayout = findViewById(R.id.layout_contrast);
        contrastCountText = findViewById(R.id.tv_contrast_count);
        advertisementLayout = findViewById(R.id.ll_advertisements);
        advertisementRecycler = findViewById(R.id.rv_advertisements);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // Top padding keeps the content below the status bar.
        findViewById(R.id.root_view).setPadding(0, statusBarHeight, 0, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        advertisementRecycler.setLayoutManager(linearLayoutManager);
        advertisementAdapter = new ProductSearchAdvertisementAdapter(context);
        advertisementRecycler.setAdapter(advertisementAdapter);

        activityFilterLayout.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        contrastLayout.setOnClickListener(this);

        topSortLayout.setVisibility(View.VISIBLE);

        // initViews2 and initBrandsHeader find the remaining drawer and header views.
        initViews2();
        initBrandsHeader();
    }

    /**
     * Shows the large brand image and a bold name, with the small image hidden.
     */
    private void initBrandsHeader() {
        brandsLayout = findViewById(R.id.layout_brands);
        brandsAdvertisingImage = findViewById(R.id.image_brands_advertising);
        followerCountText = findViewById(R.id.text_number_follower);
        introduceText = findViewById(R.id.text_introduce);
        brandsImage = findViewById(R.id.image_brands);
        brandsImage.setVisibility(View.GONE);
        largeBrandsImage = findViewById(R.id.image_large_brands);
        largeBrandsImage.setVisibility(View.VISIBLE);
        brandsNameText = findViewById(R.id.text_brands_name);
        brandsNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        brandsBackImage = findViewById(R.id.rc_back);

        setupBrandsHeaderConstraints();
    }

    /**
     * 手动修改布局
     */
    private void setupBrandsHeaderConstraints() {
        // Hides the divider and attaches the name's left edge to the large image's right edge,
        // because the small image is hidden.
        ConstraintLayout headerLayout = findViewById(R.id.layout_brands_header);
        View itemLine = findViewById(R.id.item_line);
        itemLine.setVisibility(View.GONE);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(headerLayout);

        constraintSet.connect(R.id.text_brands_name, ConstraintSet.LEFT, R.id.image_large_brands, ConstraintSet.RIGHT);
        constraintSet.applyTo(headerLayout);
    }

    /**
     * Page 1 replaces the list and scrolls to the top; later pages append and scroll the list 80px
     * when it is not at the top. An empty first page shows the empty state, and an empty later
     * page shows a toast. A null list leaves the content as it is.
     */
    @Override
    public void onProductListLoaded(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> productBeans){
        hideLoadingDialog();
        if (productBeans != null && productBeans.size() > 0) {
            if (firstPage) {
                productList.clear();
            }
            productList.addAll(productBeans);
            searchListAdapter.setList(productList);
            if (firstPage) {
                productRecycler.smoothScrollToPosition(0);
            } else {
                if (productRecycler.canScrollVertically(-1)) {
                    productRecycler.smoothScrollBy(0, 80);
                }
            }

            showEmptyOrList(false, false);
            refreshLayout.c0(false);
            // Set only on a non-empty page, which re-arms the next-page triggers.
            hasMoreData  = true;
        } else if(productBeans != null && productBeans.size() == 0) {
            if (firstPage) {
                showEmptyOrList(false, true);
                refreshLayout.c0(false);
            } else {
                ToastUtils2.showToast(this, "搜索不到更多产品");
            }
            hasMoreData = false;
        }

        refreshLayout.p();
        refreshLayout.R();
    }

    /**
     * The inherited dialog may be null, in which case nothing is dismissed or shown.
     */
    public void hideLoadingDialog(){
        LoadingDialog dialog = this.dialog;
        if (dialog != null) {
            SafeDialogUtil.DialogHelper.dismiss(dialog);
        }
    }

    public void showLoadingDialog(){
        LoadingDialog dialog = this.dialog;
        if (dialog != null) {
            SafeDialogUtil.DialogHelper.show(dialog);
        }
    }

    @Override
    public void onPageInfoChanged(int pageNumber, int maxPageCount){

    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_product_search_list;
    }

    /**
     * Must be called before initData to change the starting layout.
     */
    public void setLayoutType(int layoutType){
        this.layoutType = layoutType;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu){
        super.onPanelClosed(featureId, menu);
    }

    /**
     * For type "3" the loaded list is handed to the adapter again when the screen resumes.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if ("3".equals(searchType)) {
            searchListAdapter.setList(productList);
        }
    }

    /**
     * Restores selections from the slots first, so the lists built next show them as picked. For
     * type "3" with a model list, the brand group is left out of the drawer list because the model
     * picker covers it.
     */
    @Override
    public void onScreeningLoaded(ArrayList<ProducListSearchEntity.SearchTypes> searchTypes, ArrayList<ProducListSearchEntity.ScreeningBean> screening, ArrayList<ProducListSearchEntity.ModelListBean> modelList){
        hideLoadingDialog();

        restoreScreeningFilters(screening);

        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter();
            filterRecycler.setAdapter(filterAdapter);
        }

        ArrayList<ProducListSearchEntity.ScreeningBean> temp = new ArrayList<>();
        for (ProducListSearchEntity.ScreeningBean bean : screening) {
            // Leaving the brand group out here also keeps the drawer in line with
            // collectSelectedValues, which skips it for type "3".
            if ("3".equals(searchType) && modelList != null && "品牌".equals(bean.getName())) {
                continue;
            }
            temp.add(bean);
        }
        filterAdapter.setList(temp);
        setupScreeningTabs(searchTypes, screening, modelList);
        refreshFilterViews(true, false);
    }

    /**填充加载筛选项View*/
    private void setupScreeningTabs(ArrayList<ProducListSearchEntity.SearchTypes> searchTypes,
                                    ArrayList<ProducListSearchEntity.ScreeningBean> screening, ArrayList<ProducListSearchEntity.ModelListBean> modelList) {
        // Builds the tab row. A synthetic category group made from the search types goes first
        // with the current type marked, up to four tabs are labelled from the list, and with a
        // model list the second tab becomes the "机型" picker.
        ArrayList<ProducListSearchEntity.ScreeningBean> temp = new ArrayList<>();
        temp.addAll(screening);
        if (searchTypes != null && searchTypes.size() > 0) {
            ProducListSearchEntity.ScreeningBean newRecord = new ProducListSearchEntity.ScreeningBean();
            ArrayList<ProducListSearchEntity.ScreeningBean.ValueBean> categoryValueMap = new ArrayList<>();
            newRecord.setValue(categoryValueMap);
            newRecord.setName(titleCategoryName);

            HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> currentFilterMap = getScreeningMap(newRecord.getName());
            for (ProducListSearchEntity.SearchTypes searchType: searchTypes) {
                ProducListSearchEntity.ScreeningBean.ValueBean create = new ProducListSearchEntity.ScreeningBean.ValueBean();
                create.setName(searchType.getName());
                create.setId("" + searchType.getType());
                categoryValueMap.add(create);

                // Clearing the map before adding keeps only the current type picked in the
                // category group.
                if (searchFilter.getSearchType().equals(create.getId()) && currentFilterMap != null) {
                    currentFilterMap.clear();
                    currentFilterMap.put(create.getId(), create);
                }
            }
            temp.add(0, newRecord);
            categoryDetailAdapter.setData(titleCategoryName, currentFilterMap);
            categoryDetailAdapter.setMultiSelect(true);
            categoryDetailAdapter.setList(newRecord.getValue());
            classifyLayout.setVisibility(View.VISIBLE);
        } else {
            classifyLayout.setVisibility(View.GONE);
        }


        final int nCount = temp.size();
        AppBarLayout appBarLayout = findViewById(R.id.toolbar_layout);
        if (nCount < 1) {
            topFilterLayout.setVisibility(View.GONE);
        } else {
            topFilterLayout.setVisibility(View.VISIBLE);
            // Six groups show 4 tabs; two groups show 2 and hide the other two children.
            int size = nCount >= 4 ? 4 : nCount;
            for (int order = 0; order < 4; order++) {
                topFilterLayout.getChildAt(order).setVisibility(size > order ? View.VISIBLE : View.GONE);
            }
            if (modelList != null && modelList.size() > 0) {
                // A fresh map with every level at -1 means nothing is picked yet.
                if (selectedIndexes == null) {
                    selectedIndexes = new HashMap<>();
                    selectedIndexes.put(0, -1);
                    selectedIndexes.put(1, -1);
                    selectedIndexes.put(2, -1);
                }
                this.modelList = modelList;
                ProducListSearchEntity.ScreeningBean modelRecord = new ProducListSearchEntity.ScreeningBean();
                ArrayList<ProducListSearchEntity.ScreeningBean.ValueBean> dummyValue = new ArrayList<>();
                modelRecord.setValue(dummyValue);
                modelRecord.setName("机型");
                // The second entry is replaced, so the model picker takes the tab that would have
                // shown the next group.
                temp.remove(1);
                temp.add(1, modelRecord);
            }
            for (int i = 0; i < size; i++) {
                ProducListSearchEntity.ScreeningBean screeningBean = temp.get(i);
                DrawableTextView nChildVew = (DrawableTextView) topFilterLayout.getChildAt(i);
                nChildVew.setTag(screeningBean.getName());
                nChildVew.setText(screeningBean.getName());
                int finalI = i;
                // Each tab passes its own group and index to the dropdown.
                nChildVew.setOnClickListener(view -> {
                    onScreeningTabClick(nChildVew, screeningBean, finalI, modelList, view);
                });
            }
        }
    }

    /**
     * Returns null because Kotlin's Function1 needs a Unit result, and runIfInRange ignores it.
     */
    private Unit selectModelAt(Integer index){
        selectedModel = modelList.get(index);
        return null;
    }

    //比较函数：按 Position 降序排序
    private static int compareByPosition(Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> a,
                                         Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> b) {
        // Returns a positive value when a has a smaller list position than b, so larger positions
        // come first.
        return Integer.compare(b.getValue().getPosationToList(), a.getValue().getPosationToList());
    }

    /**
     * Routes clicks from the views this class registered.
     */
    @Override
    public void onClick(View view){
        int id = view.getId();
        // Every click first closes the top dropdown, so a tap anywhere on the root dismisses it.
        hideTopFilter();
        if (id == R.id.layout_type) {
            // The layout switch is posted, so it runs after the current click has been handled.
            productRecycler.post(() -> {
                toggleLayoutType();
            });
        } else if (id == R.id.btn_up) {
            LinearLayoutManager llm = ((LinearLayoutManager) productRecycler.getLayoutManager());
            int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
            // When far down the list, the list first jumps to item 10 so the smooth scroll to the
            // top stays short.
            if (firstVisibleItemPosition > 10) {
                productRecycler.scrollToPosition(10);
            }
            productRecycler.smoothScrollToPosition(0);
        } else if (id == R.id.llSearch) {
            Intent intent = new Intent(this, ProductSearchActivity.class);
            intent.putExtra(BaseSearchListActivity.SEARCH_TYPE_KEY, searchType);
            startActivity(intent);
        } else if (id == R.id.layout_contrast) {
            //商品对比逻辑
            String lpids = searchListAdapter.joinContrastIds();
            // Nothing happens while the compare list is empty. Otherwise the compare page opens
            // with the joined ids as lpids.
            if (StringUtils.isEmpty(lpids)) {
                return;
            }
            new Router.RouterBuilder()
                    .setUrl("https://m.shop.example/secondHand/contrast?lpids=" + lpids)
                    .setContext(context)
                    .navigate();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.ll_product_activity_filter) {
            // Sends the inverted toggle for this load. The field changes only when
            // bindActivityFilter reports the new state.
            loadProductListWithFilter(true, true, false, !activityFilterSelected);
        }
    }

    /**
     * Hides the toggle when there is no activity. Otherwise it shows the texts and image and
     * stores the selected flag; selected uses full background opacity and white text, unselected
     * uses 25/255 opacity and dark text.
     */
    protected void bindActivityFilter(ProducListSearchEntity.ScreeningActivity activity) {
        if (activity == null || activity.isEmpty()) {
            activityFilterLayout.setVisibility(View.GONE);
            return;
        }

        activityFilterLayout.setVisibility(View.VISIBLE);
        activityFilterLeftText.setText(activity.getFrontText());
        activityFilterRightText.setText(activity.getBackText());
        ImageLoader.loadImage(activity.getSelectedImg(), new ImageLoader.ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                activityFilterImage.setImageDrawable(resource);
            }
        });

        activityFilterSelected = activity.isSelected();
        if (activity.isSelected()) {
            activityFilterLayout.getBackground().setAlpha(255);
            activityFilterLeftText.setTextColor(getResources().getColor(R.color.es_w));
            activityFilterRightText.setTextColor(getResources().getColor(R.color.es_w));
        } else {
            activityFilterLayout.getBackground().setAlpha(25);
            activityFilterLeftText.setTextColor(getResources().getColor(R.color.dark));
            activityFilterRightText.setTextColor(getResources().getColor(R.color.dark));
        }
    }

    private void toggleLayoutType(){
        refreshListLayout();
    }

    /**
     * 刷新列表样式
     */
    private void refreshListLayout(){
        // Adapter layout type 3 switches to a two-column grid; any other value switches to a
        // single column.
        if (searchListAdapter.getLayoutType() == 3) {
            searchListAdapter.setLayoutManager(new GridLayoutManager(activityContext, 2, RecyclerView.VERTICAL, false));
            layoutTypeButton.setImageResource(R.mipmap.image_change_linear_gray);
        } else {
            searchListAdapter.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
            layoutTypeButton.setImageResource(R.mipmap.img_change_grid_gray);
        }
        // switchLayoutType runs after the new manager is set. The list and its parents are then
        // laid out again and scrolled to the top.
        searchListAdapter.switchLayoutType();
        searchListAdapter.notifyDataSetChanged();
        productRecycler.smoothScrollToPosition(0);
        productRecycler.requestLayout();
        refreshLayout.requestLayout();
        coordinatorLayout.requestLayout();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * For each price entry, finds the first product with the same ppid, puts the entry's hint tags
     * in front of the product's own, and uses the entry's on-hand status when the product has no
     * status text. The adapter then gets the updated list.
     */
    @Override
    public void updateSpecialPrices(ArrayList<SpaciaPriceEntity> list){
        for (SpaciaPriceEntity priceEntity : list) {
            for (int i = 0; i < productList.size(); i++) {
                ProducListSearchEntity.ProductBean.PorductListEntity productListEntity = productList.get(i);
                if (productListEntity.getPpid().equals(priceEntity.getPpid())) {
                    productListEntity.setSpaciaPriceEntity(priceEntity);
                    ArrayList<HintTag> hintTags = productListEntity.getHintTags();
                    if (hintTags == null) {
                        hintTags = new ArrayList<>();
                    }
                    if (priceEntity.getHintTags() != null) {
                        hintTags.addAll(0, priceEntity.getHintTags());
                    }
                    productListEntity.setHintTags(hintTags);
                    ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean status = productListEntity.getProductStatus();
                    ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean status2 = priceEntity.getOnHandPrice();
                    if (status == null || StringUtils.isEmpty(status.getText())) {
                        if (status2 != null && !StringUtils.isEmpty(status2.getText())) {
                            productListEntity.setProductStatus(status2);
                        }
                        break;
                    }
                    break;
                }
            }
        }
        ((SearchListAdapter) productRecycler.getAdapter()).setList(productList);
    }

    /**
     * Records the first slot list as the state that checkSearchTypeChanged returns to.
     * searchParams shares the caller's list, while initialSearchParamsList keeps its own copy;
     * TYPE_ONE makes getKeywordForSource return null.
     */
    public void restoreInitialState(ArrayList<String> initialSearchParams1){
        initialRecommendCateIdValue = recommendCateId = Integer.parseInt(initialSearchParams1.get(0));
        copyStringList(initialSearchParams1, initialSearchParamsList);
        searchParams = initialSearchParams1;
        BaseSearchListActivity.TYPE_ALL = BaseSearchListActivity.TYPE_ONE;
        refreshSearchTags();
    }

    public void setPendingIndex(int index){
        pendingIndex = index;
    }

    /**
     * Writes the sort id into the third-last slot and the order into the second-last, leaving the
     * price last. With 6 slots they go to indexes 3 and 4; a list under 4 slots is left unchanged.
     */
    @Override
    public void updateSortParams(int sortId, int sortOrder) {
        int size = searchParams.size();
        if (size < 4) {
            return;
        }
        int sortIndex = size - 3;
        searchParams.remove(sortIndex);
        searchParams.add(sortIndex, "" + sortId);
        size -= 2;
        searchParams.remove(size);
        searchParams.add(size, "" + sortOrder);
    }

    /**
     * Joins the slots with "-". Lists shorter than 5 get "0-" fillers after slot 0, so [5, 0, 0_0]
     * gives "5-0-0-0-0_0", and an empty list gives "0-0-0-0-0_0".
     */
    @Override
    public String getCollString() {
        StringBuilder builder = new StringBuilder();
        int size = searchParams.size();
        int missing = 5 - size;
        for (int i = 0; i < size; i++) {
            builder.append(searchParams.get(i));
            if (i < size - 1) {
                builder.append("-");
            }
            // 参数不足 5 段时，在第一段后补 0
            if (i == 0 && size > 0 && size < 5) {
                for (int j = 0; j < missing; j++) {
                    builder.append("0-");
                }
            }
        }
        if (searchParams.size() == 0) {
            builder.append("0-0-0-0-0_0");
        }
        new StringBuilder().append("getCollString: ").append(builder.toString());
        return builder.toString();
    }

    /**
     * Grid of filter values whose picks are written straight into the map passed to setData,
     * usually a committed group, so taps change committed filters at once. With multiSelect set,
     * tapping another value replaces the previous pick and tapping the picked value does nothing.
     */
    private class CategoryDetailAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean.ValueBean> {
        private View.OnClickListener clickListener;
        private String categoryName;
        private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedMap;
        private boolean multiSelect = false;
        int selectedPosition = -1;
        private boolean hasFirstSelected = false;
        private String categoryTitle = "";

        @Override
        protected void initLayout() {
            setLayoutId(R.layout.item_product_filter_grid);
        }

        /**
         * Marks values present in the map and remembers the last marked position, so that a
         * single-choice tap can unmark it.
         */
        @Override
        protected void convert(RecyclerViewHolderCommon recyclerViewHolderComment, ProducListSearchEntity.ScreeningBean.ValueBean value, final int position){
            final TextView name = (TextView) recyclerViewHolderComment.getView(R.id.category_detail_name);
            name.setGravity(Gravity.CENTER);
            name.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            name.setText(value.getName());
            if (selectedMap != null && selectedMap.containsKey(value.getId())) {
                name.setSelected(true);
                name.setBackgroundResource(R.drawable.bg_red_corner);
                name.setTextColor(getResources().getColor(R.color.es_red1));
                if (position == 0) {
                    hasFirstSelected = true;
                    name.setSelected(true);
                }
                selectedPosition = position;
            } else {
                name.setSelected(false);
                name.setBackgroundResource(R.drawable.bg_product_filter_item_normal);
                name.setTextColor(getResources().getColor(R.color.font_dark));
            }
        }

        @Override
        protected void bindListener(final RecyclerViewHolderCommon holder, final ProducListSearchEntity.ScreeningBean.ValueBean value, final int position) {
            final TextView name = (TextView) holder.getView(R.id.category_detail_name);
            name.setOnClickListener(view -> {
                onCategoryItemClick(name, value, position, view);
            });
        }

        public void setItemClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setMultiSelect(boolean multiSelect){
            this.multiSelect = multiSelect;
        }

        void setData(String name, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedMap) {
            this.categoryName = name;
            this.selectedMap = selectedMap;
        }

        void setCategoryName(String name) {
            this.categoryTitle = name;
        }

        /**
         * Handles a tap on one value; the first check ignores repeat taps on the picked value in
         * single-choice mode.
         */
        private void onCategoryItemClick(TextView view, ProducListSearchEntity.ScreeningBean.ValueBean value, int position, View clickedView) {
            if (multiSelect && view.isSelected()) {
                return;
            }
            if (!view.isSelected()) {
                // When no category is chosen and a value outside the category and brand groups is
                // picked, the first recommended category goes into slot 0 without a request.
                if (-1 == recommendCateId && !categoryName.equals(titleCategoryName)) {
                    if (null != recommendCateList && recommendCateList.size() > 0 && !categoryName.equals("品牌")) {
                        setRecommendCate(recommendCateList.get(0).getId(), recommendCateList.get(0).getName());
                        reloadSearch(false);
                    }
                }
                // Single-choice mode unmarks the previous pick by position before adding the new
                // one.
                if (multiSelect) {
                    int previousSelectedIndex = selectedPosition;
                    if (previousSelectedIndex >= 0 && previousSelectedIndex < getData().size()) {
                        selectedMap.remove(getData().get(previousSelectedIndex).getId());
                        notifyItemChanged(previousSelectedIndex);
                    }
                }
                // Picks in the category group set the pending search type, which
                // checkSearchTypeChanged applies.
                if (categoryName.equals(titleCategoryName)) {
                    searchFilter.setSearchType(value.getId());
                }
                selectedMap.put(value.getId(), value);
                // The stored position sets the order of the two names in the tab label built in
                // refreshFilterViews.
                value.setPosationToList(position);
                view.setBackgroundResource(R.drawable.bg_red_corner);
                view.setTextColor(getResources().getColor(R.color.es_red1));
                view.setSelected(true);
                // The click listener runs only when a value is picked, not when one is removed.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            } else {
                selectedMap.remove(value.getId());
                view.setBackgroundResource(R.drawable.bg_product_filter_item_normal);
                view.setTextColor(getResources().getColor(R.color.font_dark));
                view.setSelected(false);
            }
            selectedPosition = position;
        }
    }

    /**
     * Drawer list with one expandable section per filter group. The first section starts expanded,
     * and the others expand when they hold a committed pick or when tapped.
     */
    private class FilterAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean> {
        SparseBooleanArray expandedStates;

        @Override
        protected void initLayout() {
            setLayoutId(R.layout.item_product_filter_list);
            // 初始化展开状态集合，默认第一个展开
            expandedStates = new SparseBooleanArray();
            expandedStates.put(0, true);
        }

        @Override
        protected void convert(RecyclerViewHolderCommon recyclerViewHolderComment, ProducListSearchEntity.ScreeningBean data, int position) {
            RecyclerView categoryDetail = (RecyclerView) recyclerViewHolderComment.getView(R.id.category_detail);
            categoryDetail.setLayoutManager(new GridLayoutManager(activityContext, 3, RecyclerView.VERTICAL,false));
            CategoryDetailAdapter adapter = new CategoryDetailAdapter();
            HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedMap = getScreeningMap(data.getName());
            // Sections with picks are forced open on each bind, and sections without picks are
            // forced closed, except position 0, which keeps its stored state.
            if (selectedMap != null && selectedMap.size() > 0 && position != 0) {
                expandedStates.put(position, true);
            } else {
                if (position != 0) {
                    expandedStates.put(position, false);
                }
            }
            adapter.setData(data.getName(),selectedMap);
            adapter.setCategoryName(data.getName());
            if (expandedStates.get(position)) {
                adapter.setDisplayCount(data.getValue().size());
            } else {
                adapter.setDisplayCount(0);
            }
            // The price group is hidden here because the price fields in the drawer cover it.
            if (!data.getName().equals("价格")) {
                    adapter.setList(data.getValue());
                    recyclerViewHolderComment.getItemView().setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolderComment.getItemView().setVisibility(View.GONE);
            }
            categoryDetail.setAdapter(adapter);
            ((TextView)recyclerViewHolderComment.getView(R.id.category)).setText(data.getName());
            LinearLayout all = (LinearLayout) recyclerViewHolderComment.getView(R.id.all);
            TextView tvFolder = (TextView) recyclerViewHolderComment.getView(R.id.tv_folder);
            ImageView allFlag = (ImageView) recyclerViewHolderComment.getView(R.id.all_flag);
            if (data.getValue().size() < 1){
                all.setVisibility(View.INVISIBLE);
            } else {
                all.setVisibility(View.VISIBLE);
            }

            if (expandedStates.get(position)) {
                tvFolder.setText("收起");
                allFlag.setSelected(true);
                allFlag.setImageResource(R.mipmap.icon_arrow_up_gray);
            } else {
                tvFolder.setText("全部");
                allFlag.setSelected(false);
                allFlag.setImageResource(R.mipmap.icon_arrow_down_gray);
            }
            all.setOnClickListener(view -> {
                onFilterExpandClick(allFlag, tvFolder, adapter, data, position, view);
            });
        }

        void clearExpandedStates() {
            expandedStates.clear();
        }

        /**
         * A collapsed section shows no values. The state is kept per position until the next bind
         * recalculates it.
         */
        private void onFilterExpandClick(ImageView allFlag, TextView tvFolder, CategoryDetailAdapter adapter, ProducListSearchEntity.ScreeningBean data, int position, View clickedView) {
            allFlag.setSelected(!allFlag.isSelected());
            if (allFlag.isSelected()) {
                tvFolder.setText("收起");
                adapter.setDisplayCount(data.getValue().size());
                allFlag.setImageResource(R.mipmap.icon_arrow_up_gray);
                expandedStates.put(position, true);  // 记录该项展开
            } else {
                tvFolder.setText("全部");
                adapter.setDisplayCount(0);
                expandedStates.delete(position);  // 删除该项的展开状态
                allFlag.setImageResource(R.mipmap.icon_arrow_down_gray);
            }
        }
    }

    /**
     * Commits the pending dropdown edits. putAll shares the inner group maps, so both caches point
     * at the same groups until the next dropdown copies them again.
     */
    private void syncScreeningCache(){
        screeningCache.clear();
        screeningCache.putAll(unfoldedScreeningCache);
    }

    /**
     * A tab turns red when it has picks or its dropdown is open; its arrow points up only while
     * open.
     */
    private void updateFilterButtonStyle(DrawableTextView button, boolean isSelected, boolean isUnfolded){
        Logger.debug("shaixuan->isSelect:" + isSelected + "  isUnfold:" + isUnfolded
                + "  topFliteUnFlodIndex:" + topFilterUnfoldIndex);
        if (isSelected || isUnfolded) {
            button.setBackgroundResource(R.drawable.cornerbg_redtest);
            button.setTextColor(getResources().getColor(R.color.es_red1));
            button.setDrawable(2,
                    getResources().getDrawable(isUnfolded ? R.mipmap.sort_red_top : R.mipmap.sort_red_bottom),
                    DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 6));
        } else {
            button.setBackgroundResource(R.drawable.cornerbg_gray2);
            button.setTextColor(getResources().getColor(R.color.es_b));
            button.setDrawable(2, getResources().getDrawable(R.mipmap.sort_down_pro),
                    DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 6));
        }
    }
    /**
     * Returns the committed group for key and creates an empty one on first use. With a null cache
     * or an empty key it returns a detached map, so writes to that map are not kept.
     */
    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> getScreeningMap(String key){
        try {
            if (screeningCache == null || TextUtils.isEmpty(key)) {
                throw new NullPointerException();
            }
            if (screeningCache.containsKey(key)) {
                return screeningCache.get(key);
            }
            LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> map = new LinkedHashMap<>();
            screeningCache.put(key, map);
            return map;
        } catch (NullPointerException e) {
            return new HashMap<>();
        }
    }
    /**
     * Same lookup against the pending cache that an open dropdown edits.
     */
    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> getUnfoldedMap(String key){
        try {
            if (unfoldedScreeningCache == null || TextUtils.isEmpty(key)) {
                throw new NullPointerException();
            }
            if (unfoldedScreeningCache.containsKey(key)) {
                return unfoldedScreeningCache.get(key);
            }
            LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> map = new LinkedHashMap<>();
            unfoldedScreeningCache.put(key, map);
            return map;
        } catch (NullPointerException e) {
            return new HashMap<>();
        }
    }

    //从本地缓存中删除要删除的值
    private void removeSearchValue(ProducListSearchEntity.ScreeningBean.ValueBean itemSearchValue){
        // A keyword chip clears the keyword and opens the search screen. A category chip clears
        // the category, the slots and the committed filters, then reloads. Any other chip is
        // removed from the first group holding its id, and the list reloads.
        if (!StringUtils.isEmpty(keyword) && BaseSearchListActivity.KEYWORD_KEY.equals(itemSearchValue.getId())){
            keyword = "";
            Intent intent = new Intent(this, ProductSearchActivity.class);
            intent.putExtra(BaseSearchListActivity.SEARCH_TYPE_KEY, searchType);
            intent.putExtra(BaseSearchListActivity.KEYWORD_KEY, keyword);
            startActivity(intent);
        } else if (BaseSearchListActivity.CATEGORY_KEY.equals(itemSearchValue.getId())) {
            recommendCateId = -1;
            recommendCateName = "";
            searchParams.clear();
            screeningCache.clear();
            loadProductList(true, true, false);
        } else {
            selectedValues.remove(itemSearchValue);
            for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> parentEntry : screeningCache.entrySet()) {
                if (parentEntry.getKey().equals(titleCategoryName)) {
                    continue;
                }
                Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> valueEntry = null;
                for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> iv : parentEntry.getValue().entrySet()) {
                    if (itemSearchValue.getId().equals(iv.getValue().getId())) {
                        valueEntry = iv;
                        break;
                    }
                }
                if (valueEntry != null) {
                    parentEntry.getValue().remove(valueEntry.getKey());
                    break;
                }
            }
            loadProductList(true, true, false);
        }
    }
    private static void scrollTagsToEnd(HorizontalScrollView hsv) {
        hsv.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Replaces the target's content with new inner maps filled from the source's entries through
     * ValueBean.getBean, keeping group and value order. A null argument leaves both maps
     * untouched.
     */
    private void copyScreeningMap(LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> source, LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> target) {
        if ((source == null) || (target == null)) {
            return;
        }
        target.clear();
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entry : source.entrySet()) {
            LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> map = new LinkedHashMap<>();
            for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> innerEntry : entry.getValue().entrySet()) {
                map.put(innerEntry.getKey(), ProducListSearchEntity.ScreeningBean.ValueBean.getBean(innerEntry.getValue()));
            }
            target.put(entry.getKey(), map);
        }
    }

    /**
     * Replaces the target's content with the source's strings in order; a null argument leaves the
     * target unchanged.
     */
    private void copyStringList(List<String> source, List<String> target){
        if (source == null || target == null) {
            return;
        }
        target.clear();
        for (String value : source) {
            target.add(new String(value));
        }
    }

    /**-----------------------------------机型筛选------------------------------------**/

    private void onOpenCateDrawer(View v) {
        drawerLayout.openDrawer(rightDrawer2);
    }

    /**
     * Drawer version of the model confirm. An unset category or brand defaults to the first entry,
     * the pending cache is committed, and the product's pid list becomes hspid. Nothing here
     * starts a search, and closing this drawer does not reload, so the pick applies to the next
     * load.
     */
    private void onModelConfirmClick(View v) {
        if (selectedIndexes.get(0) == -1) {
            selectedIndexes.put(0, 0);
        }

        if (selectedIndexes.get(1) == -1) {
            selectedIndexes.put(1, 0);
        }

        keyword = "";
        topFilterDialogLayout.setVisibility(View.GONE);
        syncScreeningCache();
        selectedModel = modelList.get(selectedIndexes.get(0));
        selectedBrand = selectedModel.getBrands().get(selectedIndexes.get(1));
        if (selectedIndexes.get(2) != -1) {
            selectedProduct  = selectedBrand.getProducts().get(selectedIndexes.get(2));
            if (selectedProduct.getPidList().isEmpty() == false) {
                searchFilter.setHspid(selectedProduct.getPidList());
            } else {
                searchFilter.setHspid(null);
            }
        } else{
            searchFilter.setHspid(null);
        }
        setHspidList(searchFilter.getHspid());
        cateModelCheckedText.setText(selectedModel.getCategoryName() + "·" + selectedBrand.getBrandName() +
                (selectedProduct != null ? "·" + selectedProduct.getPname() : ""));
        updateModelSummary();

        drawerLayout.closeDrawer(rightDrawer2);
    }
    /**
     * Rebuilds the hspidMap keys from the list; restoreSelectionFromHspid uses them to find the
     * product again.
     */
    private void setHspidList(List<String> list) {
        hspidMap.clear();
        for (String str : list) {
            hspidMap.put(str, str);
        }
    }

    /**
     * Clears only the product pick; the category and brand stay.
     */
    private void onProductResetClick(SearchFilterProductAdapter productListAdapter, View view) {
        selectedIndexes.put(2, -1);
        productListAdapter.clearSelection();
    }
    /**
     * An index of -1 from the adapter means no product. Picking a product turns off the
     * unlimited-brands state.
     */
    private void onProductItemClick(int index) {
        selectedIndexes.put(2, index);

        selectedProduct  = index == -1 ? null : selectedBrand.getProducts().get(index);
        if (brandAllSelected==true) {
            brandAllSelected = false;
            updateAllButtonStyle(unlimitedBrandsButton);
        }
    }

    /**
     * A new brand clears product picks. The unlimited-brands and hot-model buttons show only for
     * the brand whose id is 0.
     */
    private void onBrandItemClick(SearchFilterProductAdapter productAdapter, int index) {
        selectedIndexes.put(1, index);

        selectedBrand = selectedModel.getBrands().get(index);
        selectedProduct = null;
        selectedIndexes.put(2, -1); // 重置 product 的选择
        for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean products: selectedBrand.getProducts()) {
            products.setSelected(false);
        }
        brandAllSelected = false;
        updateAllButtonStyle(unlimitedBrandsButton);
        productAdapter.setProducts(selectedBrand.getProducts());
        if (selectedBrand.getBrandId() == 0) {
            unlimitedBrandsButton.setVisibility(View.VISIBLE);
            hotModelButton.setVisibility(View.VISIBLE);
        } else {
            unlimitedBrandsButton.setVisibility(View.GONE);
            hotModelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Turning it on clears the product pick and redraws the products unselected; turning it off
     * only changes the button style.
     */
    private void onProductAllClick(SearchFilterProductAdapter productAdapter, View v) {
        if (brandAllSelected) {
            brandAllSelected = false;
        } else {
            brandAllSelected = true;
            selectedProduct = null;
            selectedIndexes.put(2, -1);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean products :selectedBrand.getProducts()) {
                products.setSelected(false);
            }
            productAdapter.setProducts(selectedBrand.getProducts());
        }
        updateAllButtonStyle(unlimitedBrandsButton);
    }

    private void updateAllButtonStyle(TextView allButton) {
        if (brandAllSelected) {
            allButton.setTextColor(context.getResources().getColor(R.color.es_r));
            allButton.setBackgroundResource(R.drawable.bg_searchfilter_item_select);
        } else {
            allButton.setTextColor(context.getResources().getColor(R.color.es_b));
            allButton.setBackgroundResource(R.drawable.bg_searchfilter_item_unselect);
        }
    }

    /**
     * Sets up the drawer version of the category, brand and product picker from the current
     * selection. The top dropdown builds its own picker in createModelFilterView.
     */
    private void bindModelFilter(List<ProducListSearchEntity.ModelListBean> modelList) {
        cateModelTitleLayout.setOnClickListener(v -> onOpenCateDrawer(v));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryMenuRecycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager brandManager = new LinearLayoutManager(context);
        brandManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandMenuRecycler.setLayoutManager(brandManager);
        productMenuRecycler.setLayoutManager(new LinearLayoutManager(context));

        SearchFilterCategoryAdapter categoryAdapter = new SearchFilterCategoryAdapter(context);
        categoryMenuRecycler.setAdapter(categoryAdapter);
        SearchFilterBrandAdapter brandAdapter = new SearchFilterBrandAdapter(context);
        brandMenuRecycler.setAdapter(brandAdapter);
        SearchFilterProductAdapter productAdapter = new SearchFilterProductAdapter(context);
        productMenuRecycler.setAdapter(productAdapter);

        // initModelSelection must run first so that selectedModel and selectedBrand exist before
        // their flags are set.
        initModelSelection();
        for (ProducListSearchEntity.ModelListBean mb : this.modelList) {
            mb.setSelected(false);
        }
        selectedModel.setSelected(true);
        for (ProducListSearchEntity.ModelListBean.BrandsBean brand : selectedModel.getBrands()) {
            brand.setSelected(false);
        }
        selectedBrand.setSelected(true);
        // 获取选中的型号（下标需在范围内）
        int productIndex = selectedIndexes.get(2);
        // An index past the brand's product count leaves the product unpicked.
        if (productIndex != -1 && productIndex < selectedBrand.getProducts().size()) {
            selectedProduct = selectedBrand.getProducts().get(productIndex);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : selectedBrand.getProducts()) {
                product.setSelected(false);
            }
            selectedProduct.setSelected(true);
        }

        if (selectedBrand.getBrandId() == 0) {
            unlimitedBrandsButton.setVisibility(View.VISIBLE);
            hotModelButton.setVisibility(View.VISIBLE);
        } else {
            unlimitedBrandsButton.setVisibility(View.GONE);
            hotModelButton.setVisibility(View.GONE);
        }

        updateAllButtonStyle(unlimitedBrandsButton);
        unlimitedBrandsButton.setOnClickListener(v -> onProductAllClick(productAdapter, v));
        brandAdapter.setBrands(selectedModel.getBrands());
        productAdapter.setProducts(selectedBrand.getProducts());
        categoryAdapter.setCategories(this.modelList);
        categoryAdapter.setOnCategorySelectListener(index -> onModelSelected(brandAdapter, productAdapter, index));
        brandAdapter.setOnBrandSelectListener(index -> onBrandItemClick(productAdapter, index));
        productAdapter.setOnItemSelectListener(index -> onProductItemClick(index));
        menuResetButton.setOnClickListener(v -> onProductResetClick(productAdapter, v));
        menuConfirmButton.setOnClickListener(v -> onModelConfirmClick(v));
    }

    /**
     * Index -1 picks the first category or brand. A stored index is applied only when it is below
     * the list size; otherwise the previous selection object stays.
     */
    private void initModelSelection() {
        if (selectedIndexes.get(0) == -1) {
            selectedModel = modelList.get(0);
        } else {
            runIfInRange(selectedIndexes.get(0), modelList.size(), index -> selectModelAt(index));
        }
        if (selectedIndexes.get(1) == -1) {
            selectedBrand = selectedModel.getBrands().get(0);
        } else {
            runIfInRange(selectedIndexes.get(1), selectedModel.getBrands().size(), index -> selectBrandAt(index));
        }
    }
    /**
     * Calls the callback with i only when i < i2.
     */
    private void runIfInRange(Integer i, int i2, Function1<Integer, Unit> function1){
        if (i < i2) {
            function1.invoke(i);
        }
    }

    private Unit selectBrandAt(Integer index) {
        selectedBrand = selectedModel.getBrands().get(index);
        return null;
    }

    /**
     * A new category resets to its first brand and no product, and clears the unlimited-brands
     * state.
     */
    private void onModelSelected(SearchFilterBrandAdapter brandAdapter, SearchFilterProductAdapter productAdapter, int index) {
        selectedIndexes.put(0, index);
        selectedIndexes.put(1, 0);
        selectedIndexes.put(2, -1);

        selectedModel = modelList.get(index);
        for (ProducListSearchEntity.ModelListBean.BrandsBean brand: selectedModel.getBrands()) {
            brand.setSelected(false);
        }
        selectedBrand = selectedModel.getBrands().get(0);
        selectedProduct = null;
        for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean products : selectedBrand.getProducts()) {
            products.setSelected(false);
        }
        brandAllSelected = false;
        updateAllButtonStyle(unlimitedBrandsButton);
        selectedBrand.setSelected(true);
        brandAdapter.setBrands(selectedModel.getBrands());
        productAdapter.setProducts(selectedBrand.getProducts());
        if (selectedBrand.getBrandId() == 0) {
            unlimitedBrandsButton.setVisibility(View.VISIBLE);
            hotModelButton.setVisibility(View.VISIBLE);
        } else {
            unlimitedBrandsButton.setVisibility(View.GONE);
            hotModelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dropdown version of onProductAllClick, styling the dropdown's own button.
     */
    private void onModelBrandAllClick(SearchFilterProductAdapter productAdapter, TextView allButton, View v){
        if (brandAllSelected) {
            brandAllSelected = false;
        } else {
            brandAllSelected = true;
            selectedProduct = null;
            selectedIndexes.put(2, -1);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean products :selectedBrand.getProducts()) {
                products.setSelected(false);
            }
            productAdapter.setProducts(selectedBrand.getProducts());
        }
        updateAllButtonStyle(allButton);
    }

    /**
     * Clears the product pick in the dropdown; the category and brand stay.
     */
    private void onModelResetClick(SearchFilterProductAdapter productAdapter, View v){
        selectedIndexes.put(2, -1);
        selectedProduct  = null;
        productAdapter.clearSelection();
    }

    /**
     * Dropdown version of onProductItemClick; -1 means no product.
     */
    private void onModelProductSelected(TextView allButton, int index){
        selectedIndexes.put(2, index);

        selectedProduct  = index == -1 ? null : selectedBrand.getProducts().get(index);
        if (brandAllSelected==true) {
            brandAllSelected = false;
            updateAllButtonStyle(allButton);
        }
    }

    /**
     * Dropdown version of onBrandItemClick, using the dropdown's own buttons.
     */
    private void onModelBrandSelected(TextView allButton, SearchFilterProductAdapter productAdapter, TextView hotModelButton, int index){
        selectedIndexes.put(1, index);

        selectedBrand = selectedModel.getBrands().get(index);
        selectedProduct = null;
        selectedIndexes.put(2, -1); // 重置 product 的选择
        for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean products: selectedBrand.getProducts()) {
            products.setSelected(false);
        }
        brandAllSelected = false;
        updateAllButtonStyle(allButton);
        productAdapter.setProducts(selectedBrand.getProducts());
        if (selectedBrand.getBrandId() == 0) {
            allButton.setVisibility(View.VISIBLE);
            hotModelButton.setVisibility(View.VISIBLE);
        } else {
            allButton.setVisibility(View.GONE);
            hotModelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dropdown version of onModelSelected, working on the list handed to the dropdown.
     */
    private void onModelListSelected(ArrayList<ProducListSearchEntity.ModelListBean> modelList, TextView allButton, SearchFilterBrandAdapter brandAdapter, SearchFilterProductAdapter productAdapter, TextView hotModelButton, int index){
        selectedIndexes.put(0, index);
        selectedIndexes.put(1, 0);
        selectedIndexes.put(2, -1);

        selectedModel = modelList.get(index);
        for (ProducListSearchEntity.ModelListBean.BrandsBean brand: selectedModel.getBrands()) {
            brand.setSelected(false);
        }
        selectedBrand = selectedModel.getBrands().get(0);
        selectedProduct = null;
        for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean products : selectedBrand.getProducts()) {
            products.setSelected(false);
        }
        brandAllSelected = false;
        updateAllButtonStyle(allButton);
        selectedBrand.setSelected(true);
        brandAdapter.setBrands(selectedModel.getBrands());
        productAdapter.setProducts(selectedBrand.getProducts());
        if (selectedBrand.getBrandId() == 0) {
            allButton.setVisibility(View.VISIBLE);
            hotModelButton.setVisibility(View.VISIBLE);
        } else {
            allButton.setVisibility(View.GONE);
            hotModelButton.setVisibility(View.GONE);
        }
    }

    /**
     * True for a null or empty list, or when slot 1 is "0".
     */
    private boolean isNoBrandFilter(ArrayList<String> newSearchParams) {
        if (newSearchParams == null || newSearchParams.isEmpty()) {
            return true;
        }
        return newSearchParams.get(1).equals("0");
    }

    private void onScreeningTabClick(DrawableTextView childView, ProducListSearchEntity.ScreeningBean screeningItem, int tabIndex, ArrayList<ProducListSearchEntity.ModelListBean> modelList, View view) {
        showScreeningFilter(childView, screeningItem, tabIndex, modelList);
    }

    private void showScreeningFilter(DrawableTextView childView, ProducListSearchEntity.ScreeningBean screeningItem, int tabIndex,
                                     ArrayList<ProducListSearchEntity.ModelListBean> modelList) {
        // Each open starts the pending cache from the committed one, so edits left by closing a
        // dropdown do not carry over.
        copyScreeningMap(screeningCache, unfoldedScreeningCache);
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> currentFilterMap = getUnfoldedMap(screeningItem.getName());
        // If a dropdown is already open, the tap closes it instead of opening another.
        if (topFilterDialogLayout.getVisibility() == View.GONE) {
            topFilterUnfoldIndex = tabIndex;
            updateFilterButtonStyle(childView, currentFilterMap.size() >= 1,true);
            topFilterDialogLayout.removeAllViews();
            topFilterDialogLayout.addView("机型".equals(screeningItem.getName()) ?
                    createModelFilterView(modelList) : createTopFilterView(screeningItem, currentFilterMap));
            topFilterDialogLayout.setVisibility(View.VISIBLE);
        } else {
            hideTopFilter();
        }
    }

    /**
     * Builds the dropdown model picker, with products in two columns; its confirm applies the pick
     * and searches.
     */
    private View createModelFilterView(ArrayList<ProducListSearchEntity.ModelListBean> modelList) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_product_search_top_filter_model, topFilterDialogLayout, false);
        RecyclerView rvCategory = layout.findViewById(R.id.rv_category);
        RecyclerView rvBrand = layout.findViewById(R.id.rv_brand);
        RecyclerView rvProduct = layout.findViewById(R.id.rv_product);
        TextView confirm = layout.findViewById(R.id.confirm);
        TextView reset = layout.findViewById(R.id.reset);
        TextView allButton = layout.findViewById(R.id.tv_Unlimited_brands);
        TextView hotModelButton = layout.findViewById(R.id.tv_hot_model);

        LinearLayoutManager categoryManager = new LinearLayoutManager(context);
        categoryManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategory.setLayoutManager(categoryManager);
        LinearLayoutManager brandManager = new LinearLayoutManager(context);
        brandManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBrand.setLayoutManager(brandManager);
        // The product grid uses two columns here, while the drawer picker lists products in one.
        GridLayoutManager productManager = new GridLayoutManager(context, 2);
        productManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(productManager);

        SearchFilterCategoryAdapter categoryAdapter = new SearchFilterCategoryAdapter(context);
        rvCategory.setAdapter(categoryAdapter);
        SearchFilterBrandAdapter brandAdapter = new SearchFilterBrandAdapter(context);
        rvBrand.setAdapter(brandAdapter);
        SearchFilterProductAdapter productAdapter = new SearchFilterProductAdapter(context);
        rvProduct.setAdapter(productAdapter);

        initModelSelection();
        for (ProducListSearchEntity.ModelListBean mb : modelList) {
            mb.setSelected(false);
        }
        selectedModel.setSelected(true);
        for (ProducListSearchEntity.ModelListBean.BrandsBean brand : selectedModel.getBrands()) {
            brand.setSelected(false);
        }
        selectedBrand.setSelected(true);

        if (selectedIndexes.get(2) != -1) {
            selectedProduct  = selectedBrand.getProducts().get(selectedIndexes.get(2));
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : selectedBrand.getProducts()) {
                product.setSelected(false);
            }
            selectedProduct.setSelected(true);
        }
        if (selectedBrand.getBrandId()==0) {
            allButton.setVisibility(View.VISIBLE);
            hotModelButton.setVisibility(View.VISIBLE);
        } else {
            allButton.setVisibility(View.GONE);
            hotModelButton.setVisibility(View.GONE);
        }
        updateAllButtonStyle(allButton);
        allButton.setOnClickListener(view -> onModelBrandAllClick(productAdapter, allButton, view));
        brandAdapter.setBrands(selectedModel.getBrands());
        productAdapter.setProducts(selectedBrand.getProducts());
        categoryAdapter.setCategories(modelList);
        categoryAdapter.setOnCategorySelectListener(index ->
                onModelListSelected(modelList, allButton, brandAdapter, productAdapter, hotModelButton, index));
        brandAdapter.setOnBrandSelectListener(index -> onModelBrandSelected(allButton, productAdapter, hotModelButton, index));
        productAdapter.setOnItemSelectListener(index -> onModelProductSelected(allButton, index));

        reset.setOnClickListener(view -> onModelResetClick(productAdapter, view));
        confirm.setOnClickListener(view -> onTopModelConfirmClick(modelList, view));
        return layout;
    }

    /**
     * Same as onModelConfirmClick, except that it then starts a first-page search treated as a
     * type change.
     */
    private void onTopModelConfirmClick(ArrayList<ProducListSearchEntity.ModelListBean> modelList, View view){
        if (selectedIndexes.get(0) == -1) {
            selectedIndexes.put(0, 0);
        }

        if (selectedIndexes.get(1) == -1) {
            selectedIndexes.put(1, 0);
        }
        keyword = "";
        topFilterDialogLayout.setVisibility(View.GONE);
        syncScreeningCache();
        selectedModel = modelList.get(selectedIndexes.get(0));
        selectedBrand = selectedModel.getBrands().get(selectedIndexes.get(1));
        if (selectedIndexes.get(2) != -1) {
            selectedProduct  = selectedBrand.getProducts().get(selectedIndexes.get(2));
            if (selectedProduct.getPidList().isEmpty() == false){
                searchFilter.setHspid(selectedProduct.getPidList());
            } else{
                searchFilter.setHspid(null);
            }
        }else {
            searchFilter.setHspid(null);
        }
        setHspidList(searchFilter.getHspid());
        loadProductList(true, true, false);
    }

    /**
     * Dropdown for one group, editing the pending map in place.
     */
    private View createTopFilterView(ProducListSearchEntity.ScreeningBean screeningItem, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> currentFilterMap) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_product_search_top_filter, topFilterDialogLayout, false);
        RecyclerView recyclerView = layout.findViewById(R.id.list);
        TextView reset = layout.findViewById(R.id.reset);
        TextView confirm = layout.findViewById(R.id.confirm);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 列表最大高度为屏幕高度的 1/3
        final int maxHeight = displayMetrics.heightPixels / 3;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL,false));
        // The height is checked on every layout pass, capping the list at a third of the screen.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> limitDialogHeight(recyclerView, maxHeight));
        TopFilterDialogListAdapter adapter = new TopFilterDialogListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        reset.setTag(screeningItem.getName());
        // The category group is single choice, and its reset button reads "关闭" and closes the
        // dropdown instead of clearing.
        if (titleCategoryName.equals(screeningItem.getName())) {
            adapter.setMultiSelect(true);
            reset.setText("关闭");
        }
        adapter.setSearchData(screeningItem.getName(), currentFilterMap);
        adapter.setList(screeningItem.getValue());
        reset.setOnClickListener(v -> {
            onTopFilterResetClick(reset, screeningItem, currentFilterMap, v);
        });
        confirm.setOnClickListener(v -> {
            onTopFilterConfirmClick(screeningItem, currentFilterMap, v);
        });
        return layout;
    }

    /**
     * Removes the chip view and its value by the index captured when the row was built, then drops
     * the value from the search.
     */
    private void onSearchTagRemove(List<ProducListSearchEntity.ScreeningBean.ValueBean> temp, int i, LinearLayout searchTextGroup, View v){
        ProducListSearchEntity.ScreeningBean.ValueBean remove = temp.remove(i);
        searchTextGroup.removeViewAt(i);
        if (remove != null) {
            removeSearchValue(remove);
        }
    }

    /**
     * Shows the picked category·brand·product under the drawer title and renames the "机型" tab to
     * the product or brand name. With no category picked, the summary is hidden and cleared.
     */
    private void updateModelSummary() {
        if (modelList == null || selectedIndexes == null || selectedIndexes.get(0) == -1 || selectedModel == null || selectedBrand == null) {
            cateModelCheckedLayout.setVisibility(View.GONE);
            cateModelCheckedText.setText("");
            return;
        }

        cateModelCheckedLayout.setVisibility(View.VISIBLE);

        for (int i = 0, count = topFilterLayout.getChildCount(); i < count; i++) {
            DrawableTextView nChildView = (DrawableTextView) topFilterLayout.getChildAt(i);
            if ("机型".equals(nChildView.getText().toString())) {
                nChildView.setText(selectedProduct == null ? selectedBrand.getBrandName() : selectedProduct.getPname());
                updateFilterButtonStyle(nChildView, false, true);
            }
        }

        cateModelCheckedText.setText(selectedModel.getCategoryName() + "·" + selectedBrand.getBrandName() +
                (selectedProduct != null ? "·" + selectedProduct.getPname() : ""));
    }

    /**-----------------------------------分类----------------------------------*/
    private void bindRecommendCates(ProducListSearchEntity entity) {
        // Rebuilds the recommended chips unless a chip tap just set refreshRecommend to false,
        // then rebuilds the full category tree for the drawer.
        if (refreshRecommend) {
            recommendCateList = entity.getRecommendCate();
            recommendCateLayout.removeAllViews();
            recommendCount = 0;
            if (null != recommendCateList && recommendCateList.size() > 0) {
                recommendCount++;
                // The row holds at most two category chips plus the "more" chip: 5 recommendations
                // give 3 chips, and 1 gives 2.
                recommendCount = recommendCateList.size() > 1 ? 2 : recommendCateList.size();
                recommendCount++;
            }
            cateTitleLayout.setVisibility(recommendCount == 0 ? View.GONE : View.VISIBLE);

            // Each chip width splits the row after 10dp of gap per chip. For example, a 1000px row
            // with 3 chips at a density of 3 gives (1000 - 90) / 3 = 303px.
            int mewWidth = 0;
            if (recommendCount > 0)
                mewWidth = (recommendCateLayout.getWidth() - DensityUtils.dp2px(activityContext, recommendCount * 10f)) / recommendCount;
            for (int i = 0; i < recommendCount; i++) {
                View recommendCateView = LayoutInflater.from(context).inflate(R.layout.item_catetag, recommendCateLayout, false);
                TextView recommendCateText = recommendCateView.findViewById(R.id.recommendCate);
                if (i == recommendCount - 1) {
                    recommendCateText.setText("更多分类...");
                    recommendCateText.setOnClickListener(view -> onMoreCateClick(view));
                } else {
                    recommendCateText.setText(recommendCateList.get(i).getName());
                    int finalI = i;
                    recommendCateText.setOnClickListener(view -> onRecommendCateItemClick(finalI, view));
                }
                recommendCateText.setWidth(mewWidth);
                recommendCateLayout.addView(recommendCateView);
            }
            // Reapplies the current category so that the new chips show it.
            setRecommendCate(recommendCateId, "");
        }
        refreshRecommend = true;
        List<ProducListSearchEntity.CateBean> cateList = entity.getCate();
        if (cateList != null && cateList.size() > 0) {
            List<MoreCateStyleBean> models = new ArrayList<>();
            Map<Integer, Boolean> cacheSonCate = new HashMap<>();
            // Only the first parent with children counts as first; later ones get setFirst(false)
            // and false in cacheSonCate.
            int isFirst = 0;
            for (int i = 0; i < cateList.size(); i++) {
                ProducListSearchEntity.CateBean cateBean = cateList.get(i);
                if (cateBean.getChildren() != null && cateBean.getChildren().size() > 0) {
                    if (isFirst > 0) {
                     cateBean.setFirst(false);
                        cacheSonCate.put(cateBean.getId(), false);
                    } else {
                        cacheSonCate.put(cateBean.getId(), true);
                    }
                    // Each entry gets a view type code: one for parents with children, one shared
                    // by every descendant level, and one for childless top-level entries.
                    // Descendants at every depth record the top-level id as their parent.
                    models.add(new MoreCateStyleBean(4473925, cateBean));
                    isFirst++;
                    // 生成二级数据
                    for (ProducListSearchEntity.CateBean.ChildrenBean childrenBeanTwo : cateBean.getChildren()) {
                        childrenBeanTwo.setParentId(cateBean.getId());
                        models.add(new MoreCateStyleBean(4473926, childrenBeanTwo));
                        //生成三级数据
                        for (ProducListSearchEntity.CateBean.ChildrenBean childrenBeanThird : childrenBeanTwo.getChildren()) {
                            childrenBeanThird.setParentId(cateBean.getId());
                            models.add(new MoreCateStyleBean(4473926, childrenBeanThird));
                            //生成四级数据
                            for (ProducListSearchEntity.CateBean.ChildrenBean childrenBeanFour : childrenBeanThird.getChildren()) {
                                childrenBeanFour.setParentId(cateBean.getId());
                                models.add(new MoreCateStyleBean(4473926, childrenBeanFour));
                            }
                        }
                    }
                } else {
                    models.add(new MoreCateStyleBean(4473924, cateBean));
                }
            }

            // The adapter is created once; later calls only update its data and selected id.
            if (null == moreCateTagAdapter) {
                moreCateTagAdapter = new MoreCateTagAdapter(context, models, cacheSonCate);
                moreCateTagAdapter.setSelectedId(recommendCateId);
                moreCateTagAdapter.setOnTagSelectListener(new MoreCateTagAdapter.OnTagSelectListener() {

                    @Override
                    public void onTagSelected(int id, String name) {
                        drawerLayout.closeDrawer(rightDrawer2);
                        setRecommendCate(id, name);
                        reloadSearch(true);
                    }
                });
                menuRecyclerView.setAdapter(moreCateTagAdapter);
            } else {
                moreCateTagAdapter.setSelectedId(recommendCateId);
                moreCateTagAdapter.setData(models);
            }
            menuRecyclerView.setVisibility(View.VISIBLE);
        } else {
            menuRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the chip that is already picked clears the category to -1, and any other chip picks
     * it. The chip row is kept on the next response.
     */
    private void onRecommendCateItemClick(int index, View view) {
        try {
            setRecommendCate(recommendCateId != recommendCateList.get(index).getId() ? recommendCateList.get(index).getId() : -1, "");
            refreshRecommend = false;
            reloadSearch(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the drawer adapter, the "已选" label and the chip highlights. A matching chip also
     * supplies the category name.
     */
    private void setRecommendCate(int cateId , String cateName) {
        this.recommendCateId = cateId;
        this.recommendCateName = cateName;
        if(moreCateTagAdapter != null){
            moreCateTagAdapter.setSelectedId(cateId);
            moreCateTagAdapter.notifyDataSetChanged();
        }
        if (!StringUtils.isEmpty(cateName)) {
            checkedCateText.setText("已选：" + cateName);
        } else {
            if (cateId == -1) {
                checkedCateText.setText("");
            }
        }
        // The loop stops before the last chip, which is the "more" entry.
        for (int i = 0; i < recommendCount - 1; i++) {
            TextView itemCate = (TextView) recommendCateLayout.getChildAt(i);
            if (cateId == recommendCateList.get(i).getId()) {
                checkedCateText.setText("已选：" + recommendCateList.get(i).getName());
                this.recommendCateName = recommendCateList.get(i).getName();
                itemCate.setBackgroundResource(R.drawable.bg_red_corner);
                itemCate.setTextColor(getResources().getColor(R.color.es_red1));
            } else {
                itemCate.setBackgroundResource(R.drawable.bg_product_filter_item_normal);
                itemCate.setTextColor(getResources().getColor(R.color.es_b));
            }
        }
    }

    /**重置筛选*/
    private void onResetFilterClick(View view) {
        // Clears the price, every committed group except the category group, and the category. For
        // type "3" it also clears the model pick and hspid. No search runs until the drawer
        // closes.
        lowestPriceInput.setText("");
        highestPriceInput.setText("");
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> parentItem : screeningCache.entrySet()) {
            if (!parentItem.getKey().equals(titleCategoryName)) {
                parentItem.getValue().clear();
            }
        }
        setRecommendCate(-1, "");
        refreshFilterViews(true, false);
        if ("3".equals(searchType) && modelList != null && selectedIndexes != null) {
            selectedIndexes.put(0, -1);
            selectedIndexes.put(1, -1);
            selectedIndexes.put(2, -1);
            selectedModel = null;
            searchFilter.setHspid(null);
            updateModelSummary();
        }
    }

    private void onPriceConfirmClick(View view) {
        String str = lowestPriceInput.getText().toString();
        String str2 = highestPriceInput.getText().toString();
        // A blank field on either side passes. Min 500 with max 300 shows a toast and keeps the
        // drawer open.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || CommonUtils.parseIntSafely(str) <= CommonUtils.parseIntSafely(str2)) {
            drawerLayout.closeDrawer(rightDrawer, true);
        } else {
            ToastUtils2.showMessage(context, "最低价不能大于最高价");
        }
    }

    private void onSearchLayoutClick(View v) {
        searchLayout.performClick();
    }

    private void onHideFilterClick(View view) {
        hideTopFilter();
    }

    private void onSearchBackClick(View view) {
        drawerLayout.closeDrawer(rightDrawer2);
    }


    /**更多分类点击*/
    private void onMoreCateClick(View v) {
        drawerLayout.openDrawer(rightDrawer2);
    }

    /**
     * Back first closes the dropdown, then any open drawer, and leaves the screen only when no
     * drawer was open.
     */
    @Override
    public void onBackPressed() {
        hideTopFilter();
        if (drawerLayout.isDrawerOpen(rightDrawer)) {
            drawerLayout.closeDrawer(rightDrawer, true);
        } else if (drawerLayout.isDrawerOpen(rightDrawer2)) {
            drawerLayout.closeDrawer(rightDrawer2, true);
        } else {
            super.onBackPressed();
        }
    }

    private void onCategoryConfirm(View v) {
        loadProductList(checkSearchTypeChanged(), true, false);
    }

    private void openRightDrawer(View v) {
        drawerLayout.openDrawer(rightDrawer);
    }

    /**
     * Uses the item's first order value and searches, then animates the menu away and hides the
     * overlay when the animation ends.
     */
    private void onSortMenuItemClick(ProducListSearchEntity.SortBean.ItemBean item, ImageView flag, LinearLayout content, View v) {
        state = (Integer) item.getOrder().get(0);
        onSortChanged(item.getId());
        flag.setRotation(0);
        Animation animation = AnimationUtils.loadAnimation(activityContext, R.anim.product_detail_fragment_up_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation){
                content.clearAnimation();
                sortDialogLayout.setVisibility(View.GONE);
            }
        });
        content.startAnimation(animation);
    }

    private void dismissSortMenu(LinearLayout content, ImageView flag, View v) {
        Animation animation = AnimationUtils.loadAnimation(activityContext, R.anim.product_detail_fragment_up_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation){
                content.clearAnimation();
                sortDialogLayout.setVisibility(View.GONE);
                flag.setRotation(0);
            }
        });
        content.startAnimation(animation);
    }

    /**
     * Rebuilds the menu items on each call, with the picked item in red and checked. Tapping
     * outside the items closes it.
     */
    private void showSortMenu(List<ProducListSearchEntity.SortBean.ItemBean> items, ImageView flag) {
        View dialogRoot = getLayoutInflater().inflate(R.layout.pop_window_search_list_filter_menu, sortDialogLayout, false);
        final LinearLayout content = dialogRoot.findViewById(R.id.content);
        content.removeAllViews();
        sortDialogLayout.removeAllViews();
        sortDialogLayout.addView(dialogRoot);
        for (ProducListSearchEntity.SortBean.ItemBean item : items) {
            View itemView = getLayoutInflater().inflate(R.layout.pop_window_search_item_filter_menu, content, false);
            TextView textView = itemView.findViewById(R.id.textView);
            ImageView check = itemView.findViewById(R.id.iv_check);
            textView.setTextColor(getResources().getColor(item.isSelected() ? R.color.es_red1 : R.color.dark));
            textView.setText(item.getFullName());
            check.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> onSortMenuItemClick(item, flag, content, v));
            content.addView(itemView);
        }
        // A second tap while the menu is visible animates it closed instead of opening it again.
        if (sortDialogLayout.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.product_detail_fragment_down_in);
            sortDialogLayout.setVisibility(View.VISIBLE);
            flag.setRotation(180);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation){
                    content.clearAnimation();
                }
            });
            content.startAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.product_detail_fragment_up_out);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation){
                    content.clearAnimation();
                    sortDialogLayout.setVisibility(View.GONE);
                    flag.setRotation(0);
                }
            });
            content.startAnimation(animation);
        }
        dialogRoot.setOnClickListener(v -> dismissSortMenu(content, flag, v));
    }

    /**
     * Pins the height to the smaller of the measured height and maxHeight. On a 2400px screen the
     * cap is 800, so a list measuring 1200 gets 800.
     */
    private static void limitDialogHeight(RecyclerView rv, int maxHeight) {
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        if (rv.getHeight() < maxHeight) {
            params.height = rv.getHeight();
        } else {
            params.height = maxHeight;
        }
        rv.setLayoutParams(params);
    }

    /**
     * Hides the compare badge.
     */
    @Override
    public void update(){
        contrastLayout.setVisibility(View.GONE);
    }

    /**
     * The first call inflates one view per sort group plus a trailing "筛选" button that opens the
     * filter drawer; later calls reuse the views by index. The item whose id equals scrollOffset
     * becomes the one shown for its group.
     */
    protected void bindSortOptions(ArrayList<ProducListSearchEntity.SortBean> sortList){
        ArrayList<ProducListSearchEntity.SortBean> temp = new ArrayList<>();
        if (sortList != null && sortList.size() > 0) {
            temp.addAll(sortList);
        }
        if (firstSortLoad) {
            topSortLayout.removeAllViews();
        }
        for (int i = 0; i < temp.size(); i++) {
            View view;
            if (firstSortLoad) {
                view = LayoutInflater.from(context).inflate(R.layout.item_pro_search_sort, topSortLayout, false);
                topSortLayout.addView(view);
            } else {
                view = topSortLayout.getChildAt(i);
            }
            final TextView nameTextView = view.findViewById(R.id.tv_sort_name);
            final ImageView flagImageView = view.findViewById(R.id.iv_sort_flag);
            final ProducListSearchEntity.SortBean sort = sortList.get(i);
            if (sort != null && sort.getItem() != null && sort.getItem().size() > 0) {
                ProducListSearchEntity.SortBean.ItemBean sortItem = sort.getItem().get(0);
                for (ProducListSearchEntity.SortBean.ItemBean itemBean : sort.getItem()) {
                    if (itemBean.getId() == scrollOffset) {
                        itemBean.setSelected(true);
                        sortItem = itemBean;
                    }
                }
                // A group with several items shows a dropdown arrow. A single item with more than
                // one order shows a direction arrow, which depends on whether state equals its
                // first order.
                if (sort.getItem().size() > 1) {
                    flagImageView.setVisibility(View.VISIBLE);
                    flagImageView.setImageResource(sortItem.isSelected() ? R.mipmap.sort_red_bottom : R.mipmap.sort_down_pro);
                } else {
                    if (sortItem.getOrder() != null && sortItem.getOrder().size() > 1) {
                        flagImageView.setVisibility(View.VISIBLE);
                        flagImageView.setImageResource(sortItem.isSelected()
                                ? state == ((Integer) sortItem.getOrder().get(0)).intValue() ? R.mipmap.sort_down_up_red : R.mipmap.sort_up_down_red
                                : R.mipmap.sort_nomare);
                    }
                }
                nameTextView.setText(sortItem.getName());
                nameTextView.setSelected(sortItem.isSelected());
                // The tag is a click counter starting at 1 that onSortItemClick uses to step
                // through the orders.
                view.setTag(view.getTag() != null ? view.getTag() : Integer.valueOf(1));
                final ProducListSearchEntity.SortBean.ItemBean finalSortItem = sortItem;
                final View finalView = view;
                view.setOnClickListener(v -> onSortItemClick(sort, flagImageView, finalSortItem, finalView, nameTextView, v));
            }
        }
        if (firstSortLoad) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pro_search_sort, topSortLayout, false);
            final TextView nameTextView = view.findViewById(R.id.tv_sort_name);
            nameTextView.setText("筛选");
            view.setOnClickListener(v -> openRightDrawer(v));
            topSortLayout.addView(view);
        }
        firstSortLoad = false;
    }

    /**
     * Groups with several items open the sort menu; a single item cycles its order and searches.
     */
    private void onSortItemClick(ProducListSearchEntity.SortBean sort, ImageView flagImageView, ProducListSearchEntity.SortBean.ItemBean sortItem, View sortItemView, TextView nameTextView, View v) {
        hideTopFilter();
        if (sort.getItem().size() > 1) {
            showSortMenu(sort.getItem(), flagImageView);
        } else {
            // A picked item with a single order is ignored. With orders [a, b] and tag 1, the
            // first tap sends b and sets tag 2; the next tap wraps to 0, sends a and sets tag 1.
            if (!sortItem.isSelected() || sortItem.getOrder().size() != 1) {
                int tag = (Integer) sortItemView.getTag();
                scrollOffset = sortItem.getId();
                if (tag + 1 > sortItem.getOrder().size()) {
                    tag = 0;
                }
                state = (Integer) sortItem.getOrder().get(tag);
                sortItemView.setTag(tag + 1);
                sortItem.setSelected(!sortItem.isSelected());
                nameTextView.setSelected(sortItem.isSelected());
                onSortChanged(scrollOffset);
            }
        }
    }

    /**
     * In the category dropdown the button closes it and puts the applied type back as the pending
     * pick. Elsewhere it clears the pending group named by the tag and redraws the tabs from the
     * pending data.
     */
    private void onTopFilterResetClick(TextView reset, ProducListSearchEntity.ScreeningBean screeningItem, HashMap currentFilterMap, View view) {
        Object tag = view.getTag();
        if (reset.getText().equals("关闭")) {
            if (screeningItem.getName().equals(titleCategoryName) && currentFilterMap.size() > 0) {
                Iterator iterator = currentFilterMap.keySet().iterator();
                currentFilterMap.remove(iterator.hasNext() ? (String) iterator.next() : "");
                // 恢复当前搜索类型的选中项
                for (ProducListSearchEntity.ScreeningBean.ValueBean valueBean : screeningItem.getValue()) {
                    if (valueBean.getId().equals(searchType)) {
                        currentFilterMap.put(valueBean.getId(), valueBean);
                        break;
                    }
                }
            }
            hideTopFilter();
        } else if (tag instanceof String) {
            String tablName = (String) tag;
            unfoldedScreeningCache.get(tablName).clear();
            refreshFilterViews(true, true);
        }
    }

    /**
     * Commits the pending cache, turns a category pick into the pending search type, and searches.
     */
    private void onTopFilterConfirmClick(ProducListSearchEntity.ScreeningBean screeningItem, HashMap currentFilterMap, View view) {
        topFilterDialogLayout.setVisibility(View.GONE);
        syncScreeningCache();
        if (screeningItem.getName().equals(titleCategoryName) && currentFilterMap.size() > 0) {
            Iterator iterator = currentFilterMap.keySet().iterator();
            if (iterator.hasNext()) {
                searchFilter.setSearchType((String) iterator.next());
            }
        }
        boolean typeChanged = checkSearchTypeChanged();
        // Tab labels are refreshed here only when the type is unchanged.
        if (!typeChanged) {
            refreshFilterViews(true, false);
        }
        loadProductList(typeChanged, true, false);
    }

    /**
     * One group's values inside the dropdown, editing the pending map given through setSearchData;
     * each tap redraws the tab labels.
     */
    private class TopFilterDialogListAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean.ValueBean> {
        String filterTitle;
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedMap;
        boolean multiSelect = false;
        int selectedPosition = -1;

        @Override
        protected void initLayout() {
            setLayoutId(R.layout.item_product_search_top_list);
        }

        /**
         * Copies the current name onto the stored picked value, so the tab label uses the name
         * shown in the list.
         */
        @Override
        protected void convert(final RecyclerViewHolderCommon holder, final ProducListSearchEntity.ScreeningBean.ValueBean value, final int position) {
            TextView name = (TextView) holder.getView(R.id.name);
            ImageView checkFlag = (ImageView) holder.getView(R.id.check_flag);
            name.setText(value.getName());
            if (selectedMap.containsKey(value.getId())) {
                ProducListSearchEntity.ScreeningBean.ValueBean info = selectedMap.get(value.getId());
                name.setTextColor(getResources().getColor(R.color.es_red1));
                info.setName(value.getName());
                checkFlag.setSelected(true);
                checkFlag.setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                name.setTextColor(getResources().getColor(R.color.es_b));
                checkFlag.setSelected(false);
                checkFlag.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void bindListener(final RecyclerViewHolderCommon holder, final ProducListSearchEntity.ScreeningBean.ValueBean value, final int position) {
            holder.getItemView().setOnClickListener(view -> {
                onTopFilterItemClick(holder, value, position, view);
            });
        }

        /**
         * Repeat taps on the picked value are ignored in single-choice mode; other taps toggle the
         * value in the pending map.
         */
        private void onTopFilterItemClick(RecyclerViewHolderCommon holder, ProducListSearchEntity.ScreeningBean.ValueBean value, int position, View view) {
            TextView name = (TextView) holder.getView(R.id.name);
            ImageView checkFlag = (ImageView) holder.getView(R.id.check_flag);
            if (multiSelect && checkFlag.isSelected()) {
                return;
            }
            if (!checkFlag.isSelected()) {
                //未选分类时，默认选中第一个推荐分类
                if (-1 == recommendCateId) {
                    if (null != recommendCateList && recommendCateList.size() > 0 && !filterTitle.equals("品牌")) {
                        setRecommendCate(recommendCateList.get(0).getId(), recommendCateList.get(0).getName());
                        reloadSearch(false);
                    }
                }
                // Single-choice mode unmarks the previous pick by position before adding the new
                // one.
                if (multiSelect) {
                    int previousSelectedIndex = selectedPosition;
                    if (previousSelectedIndex >= 0 && previousSelectedIndex < getData().size()) {
                        selectedMap.remove(getData().get(previousSelectedIndex).getId());
                        notifyItemChanged(previousSelectedIndex);
                    }
                }
                selectedMap.put(value.getId(), value);
                name.setTextColor(getResources().getColor(R.color.es_red1));
                checkFlag.setSelected(true);
                value.setPosationToList(position);
                View checkFlagView = holder.getView(R.id.check_flag);
                checkFlagView.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(getResources().getColor(R.color.es_b));
                checkFlag.setSelected(false);
                selectedMap.remove(value.getId());
                View checkFlagView = holder.getView(R.id.check_flag);
                checkFlagView.setVisibility(View.INVISIBLE);
            }
            selectedPosition = position;
            // false keeps the tab's open style, and true makes the labels read the pending cache.
            refreshFilterViews(false, true);
        }

        public void clearSelected() {
            selectedMap.clear();
            this.notifyDataSetChanged();
        }

        void setSearchData(String name, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedMap) {
            this.filterTitle = name;
            this.selectedMap = selectedMap;
        }

        public void setMultiSelect(boolean multiSelect){
            this.multiSelect = multiSelect;
        }
    }

    // 统一的方法，用于重新加载搜索数据
    private void reloadSearch(boolean reload) {
        // Writes the category into slot 0 (except for type "3"), applies the pending search type
        // and switches TYPE_ALL so the keyword is sent. With reload it drops the committed filters
        // and requests page 1 using only the category id as the query; without it only the state
        // is updated.
        String collString;
        if (recommendCateId != -1 && !"3".equals(searchType)) {
            collString = "" + recommendCateId;
            // This replaces slot 0, or adds it when the list is empty, so the other slots keep
            // their places.
            if (searchParams.isEmpty()) {
                searchParams.add("" + recommendCateId);
            } else {
                searchParams.set(0, "" + recommendCateId);
            }
        } else {
            collString = "0";
        }
        BaseSearchListActivity.TYPE_ALL = BaseSearchListActivity.TYPE_TWO;
        searchType = searchFilter.getSearchType();
        searchListAdapter.setMode(searchType);
        if (reload) {
            screeningCache.clear();
            showLoadingDialog();
            presenter.searchProducts(collString, getKeywordForSource(), searchTag, 1, searchFilter, true, activityFilterSelected);
        }
    }
}
