/*
 * Shows a two-pane product category screen: a vertical RecyclerView of top-level categories and a
 * vertical ViewPager2 holding one CategoryListFragment per category, kept in step through
 * selectedIndex. onViewCreated calls initViews and loadData, and the presenter answers through
 * onCategoriesLoaded, which builds the list once in setUp and fills both panes in applyCategories.
 * onTopChildLoaded later puts an extra child at the front of the first category and reapplies the
 * data. A ViewFlipper in the toolbar rotates search hints stored in preferences, and Otto bus
 * events rebuild the hints, resync them or flag a reload. Each time the fragment is shown it
 * reloads if flagged or if ten minutes have passed since the last request.
 */
package com.ch999.product.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import contract.CategoryContract;

import product.api.ProductCategoryApi;

import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.k1_2;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.product.R;
import com.ch999.product.adapter.CategoryListPageAdapter;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.presenter.ProductCategoryPresenter;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.h_2;
import rx.functions.Action1;

/**
 * Acts as the presenter's view: the presenter pushes categories, the top child and loading state
 * back through the CategoryContract callbacks below.
 */
public class ProductCategoryFragment extends BaseFragment implements CategoryContract.CategoryView, View.OnClickListener {
    private RecyclerView mainList;
    private ViewPager2 subListPager;
    private MainListAdapter mainListAdapter;
    private View rootView;
    /**
     * Time of the last recordOrderProcess call, used to record it at most once per second.
     */
    private long lastStatisticsTime;
    ViewFlipper searchFlipper;
    LinearLayout searchLayout;
    private ArrayList<ProductCategoryEntity> categories;
    private String[] colors = {"#fc6721", "#e02e2e", "#a82af0", "#00a8ff","#1ac672"};
    /**
     * Shared selection: the highlighted row in mainList and the current page of subListPager.
     * Public so callers can read it.
     */
    public int selectedIndex = 0;
    /**
     * Makes the full-screen setup in onResume run once per created view; onViewCreated clears it.
     */
    private boolean fullScreenApplied = false;
    private CategoryContract.CategoryPresenter presenter;
    /**
     * Set once pages are built or an index is chosen from outside, which stops onCategoriesLoaded
     * from resetting selectedIndex to 0.
     */
    private boolean categoriesLoaded = false;

    private Toolbar toolbar;
    private LinearLayoutManager layoutManager;
    private boolean pendingLoad = false;
    /**
     * Set by bus event 10013 and cleared by loadData; refreshOnShow reloads while it is true.
     */
    private boolean needRefresh = false;
    /**
     * Reused by scrollToCategory to hold the list's on-screen bounds without allocating each time.
     */
    private Rect visibleRect = new Rect();
    private boolean nextPageBusy = false;
    private boolean prevPageBusy = false;
    private CategoryListPageAdapter pageAdapter;
    /**
     * Kept so a later setupViewPager call can unregister it before adding a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Extra child that applyCategories places first among the first category's children.
     */
    private ProductCategoryEntity.ProductChildEntity topChild;
    /**
     * The first category's children as the presenter delivered them, before topChild is added.
     */
    private ArrayList<ProductCategoryEntity.ProductChildEntity> childrenList;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;

    /**
     * Swiping is turned off, so pages change only from list clicks, selectNext, selectPrevious or
     * selectFromOneBased. loadData calls this again on each reload, so the old callback is removed
     * first; otherwise each reload would stack another callback.
     */
    private void setupViewPager() {
        subListPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        subListPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        subListPager.setUserInputEnabled(false);

        updateBackground(selectedIndex);
        if (pageChangeCallback != null) {
            subListPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
                scrollToCategory(position);
            }
        };
        subListPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Builds one page fragment per category and reuses the existing adapter when there is one. The
     * capacity of 10 applies only when there are no categories.
     */
    private void populatePages() {
        List<Fragment> fragments = new ArrayList<>(categories.isEmpty() ? 10 : categories.size());

        for (ProductCategoryEntity pce : categories) {
            fragments.add(CategoryListFragment.newInstance(pce));
        }
        if (pageAdapter == null) {
            pageAdapter = new CategoryListPageAdapter(this, fragments);
            subListPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.setFragments(fragments);
            // The adapter may have been detached in onDestroyView, so it is attached again here.
            if (subListPager.getAdapter() != pageAdapter) {
                subListPager.setAdapter(pageAdapter);
            }
        }
        // Pulls an index that no longer fits back to the first page: with selectedIndex 7 and 5
        // categories it becomes 0. Relies on mainListAdapter already existing from setUp.
        if (selectedIndex >= fragments.size()) {
            selectedIndex = 0;
            mainListAdapter.notifyItemChanged(0);
        }
        subListPager.setCurrentItem(selectedIndex);
        updateBackground(selectedIndex);
        categoriesLoaded = true;
    }

    /**
     * Does nothing until categories are non-empty, so onTopChildLoaded arriving first only stores
     * topChild.
     */
    private void applyCategories() {
        if (categories != null && !categories.isEmpty()) {
            if (topChild != null && topChild.getChildren() != null && !topChild.getChildren().isEmpty()) {
                ProductCategoryEntity pce = categories.get(0);
                if (pce != null) {
                    // Starts from childrenList, not the current children, so repeated calls do not
                    // stack topChild: children [A, B] with topChild T always become [T, A, B].
                    ArrayList<ProductCategoryEntity.ProductChildEntity> newChildren = new ArrayList<>();
                    newChildren.addAll(childrenList);
                    newChildren.add(0, topChild);
                    pce.setChildren(newChildren);
                }
            }
            mainListAdapter.setData(categories);
            populatePages();
            // Stores the refresh time under the key that refreshOnShow checks with
            // isRefreshExpired before asking for the top child again.
            CommonUtils.setRefreshValue("categoryEndRefresh", k1_2.M());
        }
    }

    @Override
    public void onTopChildLoaded(ProductCategoryEntity.ProductChildEntity childEntity) {
        topChild = childEntity;
        applyCategories();
    }

    /**
     * The first page uses the plain es_gr3 colour, and every other page uses a drawable
     * background.
     */
    private void updateBackground(int position) {
        if (position == 0) {
            subListPager.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
        } else {
            subListPager.setBackgroundResource(R.drawable.bg_gray_top_left_corner15);
        }
    }

    /**
     * Hints come from a comma-separated preference: "a,b,c" gives three flipper views. A value
     * with no comma gives one view, and an empty value falls back to the default hint built from
     * the app's short name.
     */
    private void setupSearchHints() {
        List<String> list = new ArrayList<>();
        String tempKey = PreferenceUtils.getString("search_key_list", "搜索" + getString(R.string.comp_jiuji_short_name) + "商品");
        if (tempKey.contains(",")) {
            String[] splits = tempKey.split(",");
            for (String tp : splits) {
                list.add(tp);
            }
        } else {
            list.add(StringUtils.isEmpty(tempKey) ? "搜索" + getString(R.string.comp_jiuji_short_name) + "商品" : tempKey);
        }
        // Stops flipping and clears old views, so rebuilding on bus event 10030 does not add hints
        // twice.
        searchFlipper.stopFlipping();
        searchFlipper.removeAllViews();
        for (String tp : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
            TextView textView = view.findViewById(R.id.tv_search_text);
            textView.setHint(tp);
            // The tag lets the animation listener read back which hint text is showing.
            view.setTag(tp);
            searchFlipper.addView(view);
        }

        Animation in = AnimationUtils.loadAnimation(context, R.anim.search_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.search_out);
        searchFlipper.setInAnimation(in);
        searchFlipper.setOutAnimation(out);
        // A single hint stays still. Flipping resumes at the saved index, and ViewAnimator wraps
        // an index that is out of range.
        if (list.size() > 1) {
            searchFlipper.setDisplayedChild(PreferenceUtils.getInt("search_key_index", 0));
            searchFlipper.startFlipping();
            searchFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        View view = searchFlipper.getCurrentView();
                        if (view.getTag() == null) return;
                        if (view.getTag() instanceof String) {
                            PreferenceUtils.putString("search_key", (String) view.getTag());
                            PreferenceUtils.putInt("search_key_index", searchFlipper.getDisplayedChild());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void initViews() {
        mainList = rootView.findViewById(R.id.product_category_main_list);
        toolbar = rootView.findViewById(R.id.product_category_head);
        subListPager = rootView.findViewById(R.id.vp_sub_list);
        // Keeps one page on each side of the current page alive.
        subListPager.setOffscreenPageLimit(1);
        View view = rootView.findViewById(R.id.fake_status_bar);
        // Sizes the fake status bar view to the real status bar height so the content starts below
        // it. The copy is a LinearLayout.LayoutParams, so the view must sit in a LinearLayout.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(view.getLayoutParams());
        localObject.height = StatusBarUtil.getStatusBarHeight(context);
        view.setLayoutParams(localObject);
    }

    @Override
    public void loadData() {
        // The presenter is created lazily, so repeated reloads from refreshOnShow reuse the same
        // one.
        if (presenter == null) {
            presenter = new ProductCategoryPresenter(this, new ProductCategoryApi());
        }
        presenter.loadCategories(getActivity());
        // Clears the reload flag and stores the request time that refreshOnShow compares against
        // its ten-minute limit.
        needRefresh = false;
        PreferenceUtils.putLong("category_last_request_time", System.currentTimeMillis());
        setupViewPager();
    }


    @Override
    public void setPresenter(CategoryContract.CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUp() {
        // Runs once per view: skipped when the list already has its adapter. It also skips when the
        // fragment has no context.
        if (mainList.getAdapter() != null || getContext() == null) return;
        mainListAdapter = new MainListAdapter();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mainList.setLayoutManager(layoutManager);
        // Happens before setAdapter, while the list is still empty.
        h_2.e(mainList, 0);
        mainList.setAdapter(mainListAdapter);
        //处理搜索栏
        View searchView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_product_category, toolbar, false);
        toolbar.addView(searchView);
        searchLayout = (LinearLayout) toolbar.findViewById(R.id.llSearch);
        searchFlipper = (ViewFlipper) toolbar.findViewById(R.id.vf_search);
        setupSearchHints();
        // Tapping the search bar opens ProductSearchActivity.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProductSearchActivity.class));
            }
        });
        LinearLayout scan = (LinearLayout) toolbar.findViewById(R.id.imb_scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scanner only once camera permission is held. If it is missing, the
                // permission is requested, the scanner opens when it is granted, and a toast is
                // shown when it is refused.
                String[] permission = new String[]{android.Manifest.permission.CAMERA};
                boolean isAllow = StringUtils.hasPermissions(context, permission);
                if (!isAllow) {
                    RxPermissions rw = new RxPermissions(getActivity());
                    rw.n(android.Manifest.permission.CAMERA).I4(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isOk) {
                            if (isOk) {
                                new Router.RouterBuilder().setUrl(RouterPaths.scanPath).setContext(context).go();
                            } else {
                                DensityUtils.showToast(getContext(), 16789508);
                            }
                        }
                    });
                } else {
                    new Router.RouterBuilder().setUrl(RouterPaths.scanPath).setContext(context).go();
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_category, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter outlives the view and is released only when the fragment itself is
        // destroyed.
        if (pageAdapter != null) {
            pageAdapter.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated. The pager's adapter is removed, and populatePages
        // sets it again when new data arrives.
        BusProvider.getInstance().unregister(this);
        subListPager.setAdapter(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("testshow-->hidden---productcategoryfragment:" + hidden);
        // Covers show and hide transactions; onResume covers coming back to the foreground.
        if (!hidden) {
            refreshOnShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getAction() == 10030) {
            // searchFlipper exists only after setUp has run, so events that arrive before the
            // first data are ignored.
            if (searchFlipper == null) return;
            setupSearchHints();
        } else if (event.getAction() == 10049) {
            if (searchFlipper == null) return;
            int searchIndex = PreferenceUtils.getInt("search_key_index", 0);
            if (searchFlipper.getDisplayedChild() != searchIndex) {
                searchFlipper.setDisplayedChild(searchIndex);
            }
        } else if (event.getAction() == 10013) {
            // Only flags the reload; refreshOnShow acts on it the next time the fragment is shown.
            needRefresh = true;
        }
    }

    private void refreshOnShow() {
        Statistics2.INSTANCE.trackFragment(this);

        long time = System.currentTimeMillis();
        // Throttles the statistics call: shows at 5000 ms and 5600 ms record once, a show at 6200
        // ms records again.
        if (time - lastStatisticsTime > 1000L) {
            Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
            lastStatisticsTime = time;
        }
        long mTimestamp = PreferenceUtils.getLong("category_last_request_time", 0L);
        long lastTime = System.currentTimeMillis() - mTimestamp;
        // Reloads when flagged or when more than 600000 ms, which is ten minutes, have passed
        // since loadData last ran.
        if (needRefresh || lastTime > 600 * 1000) {
            loadData();
        }
        // The top child is fetched again only while the first category is selected and the stored
        // refresh time has expired.
        if (selectedIndex == 0) {
            if (CommonUtils.isRefreshExpired("categoryEndRefresh")) {
                presenter.loadTopChild(context);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Moves the selection up one row and rebinds the list for the new highlight. The animated page
     * change then reaches onPageSelected, which scrolls the list. Nothing happens at index 0.
     */
    public void selectPrevious() {
        if (prevPageBusy) {
            return;
        }
        if (selectedIndex > 0) {
            prevPageBusy = true;
            selectedIndex--;
            mainListAdapter.setData(categories);
            subListPager.setCurrentItem(selectedIndex, true);
            prevPageBusy = false;
        }
    }

    public void selectNext() {
        if (nextPageBusy) {
            return;
        }

        // The upper bound is the list's item count, so with 5 rows and selectedIndex 4 the call
        // does nothing.
        if (selectedIndex < ((LinearLayoutManager) mainList.getLayoutManager()).getItemCount() - 1) {
            nextPageBusy = true;
            selectedIndex++;
            mainListAdapter.setData(categories);
            subListPager.setCurrentItem(selectedIndex, true);
            nextPageBusy = false;
        }
    }

    /**
     * Scrolls so the target row sits near the middle of the list: with 800 px of visible list and
     * a 100 px first row, the offset is (800 - 100) / 2 = 350 px from the top.
     */
    public void scrollToCategory(int position) {
        if (mainList == null || layoutManager == null) {
            return;
        }
        try {
            int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            mainList.getGlobalVisibleRect(visibleRect);
            View childAtPosition = layoutManager.findViewByPosition(firstPosition);
            layoutManager.scrollToPositionWithOffset(position, (visibleRect.bottom - visibleRect.top - childAtPosition.getHeight()) / 2);
        } catch (Exception e) {
            k0_2.o(e);
        }

    }

    /**
     * Binds each category row. The selected row is enlarged and highlighted, and the rows on
     * either side round the corner that faces it.
     */
    private class MainListAdapter extends RecyclerViewAdapterCommon<ProductCategoryEntity> {
        @Override
        protected void initLayout() {
            setItemLayout(R.layout.item_product_category_main);
        }

        @Override
        protected void onBindItem(RecyclerViewHolderCommon holder, ProductCategoryEntity data, int position) {
            if (position == selectedIndex) {
                holder.setSelected(true);
            } else {
                holder.setSelected(false);
            }
            bindCategory(holder, data, position);
        }

        private void bindCategory(final RecyclerViewHolderCommon holder, ProductCategoryEntity data, final int position) {
            View item = holder.getView(R.id.ll_category);
            TextView textView = (TextView) holder.getView(R.id.category_name);
            ImageView ivCategory = (ImageView) holder.getView(R.id.iv_category_name);
            ImageView ivTag = (ImageView) holder.getView(R.id.iv_category_name_tag);

            textView.setText(data.getTitle());
            View tagTV = holder.getView(R.id.tag);
            View linearLayout = holder.getView(R.id.ll_category_title);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            // When a category image is given it replaces the title text and gets 14 dp margins on
            // both sides; otherwise the text shows with no margins.
            if (!StringUtils.isEmpty(data.getCateImage())) {
                params.leftMargin = DensityUtils.dip2px(context, 14);
                ivCategory.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                ImageLoader.loadImage(data.getCateImage(), ivCategory);
            } else {
                params.leftMargin = 0;
                ivCategory.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
            params.rightMargin = params.leftMargin;
            if (!StringUtils.isEmpty(data.getCateSmallTag())) {
                ivTag.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(data.getCateSmallTag(), ivTag);
            } else {
                ivTag.setVisibility(View.GONE);
            }
            TextPaint paint = textView.getPaint();
            ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams) ivCategory.getLayoutParams();
            // The selected row's image is 1.154 times the normal 47 x 13 dp. At 3 px per dp that
            // turns 141 x 39 px into 162 x 45 px.
            final float leftOffset = 1.154F;
            int normalHeight = DensityUtils.dip2px(context, 13);
            int normalWidth = DensityUtils.dip2px(context, 47);
            if (holder.isSelected()) {
                tagTV.setVisibility(View.VISIBLE);
                imgParams.width = (int) (normalWidth * leftOffset);
                imgParams.height = (int) (normalHeight * leftOffset);
                textView.setTextSize(DensityUtils.getFontSize(getContext(), R.dimen.es_font14));
                textView.setTextColor(getResources().getColor(R.color.es_red1));
                paint.setFakeBoldText(true);
                // The item view behind each row is always es_gr3, the same colour as the selected
                // row. A rounded white corner on a neighbouring row therefore shows that grey and
                // joins it to the selection.
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
                item.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
            } else {
                tagTV.setVisibility(View.INVISIBLE);
                imgParams.width = normalWidth;
                imgParams.height = normalHeight;
                textView.setTextSize(DensityUtils.getFontSize(getContext(), R.dimen.es_font10));
                textView.setTextColor(getResources().getColor(R.color.dark));
                paint.setFakeBoldText(false);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
                GradientDrawable backgroundDrawable = new GradientDrawable();
                int corner = DensityUtils.dip2px(context, 7);

                // round the corner that faces the selected item
                int temIndex = selectedIndex - position;
                // GradientDrawable radii come in pairs: top-left, top-right, bottom-right,
                // bottom-left. The row just above the selection (temIndex 1) rounds its
                // bottom-right corner, and the row just below (temIndex -1) rounds its top-right
                // corner.
                if (temIndex == 1) {
                    backgroundDrawable.setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, 0, 0});
                } else if (temIndex == -1) {
                    backgroundDrawable.setCornerRadii(new float[]{0, 0, corner, corner, 0, 0, 0, 0});
                } else {
                    backgroundDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                }
                backgroundDrawable.setColor(context.getResources().getColor(R.color.es_w));
                item.setBackgroundDrawable(backgroundDrawable);
            }
        }

        @Override
        protected void bindClick(final RecyclerViewHolderCommon holder, ProductCategoryEntity t, final int position) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changes the page without animation only for a new row. onPageSelected then
                    // updates the background and scroll. Every row is rebound because the rows
                    // next to both the old and new selection change their corners.
                    if (selectedIndex != position) {
                        holder.setSelected(true);
                        subListPager.setCurrentItem(position, false);
                    }
                    scrollToCategory(position);
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void onBindPartial(RecyclerViewHolderCommon holder, ProductCategoryEntity data, int position, List<Object> payloads) {
            // A partial bind always draws the row as unselected, whatever selectedIndex is.
            holder.setSelected(false);
            bindCategory(holder, data, position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("testshow-->onresume---productcategoryfragment---isvisible:" + isVisible());
        // A hidden fragment skips the refresh here; onHiddenChanged runs it when the fragment is
        // shown.
        if (isVisible()) {
            refreshOnShow();
        }
        if (!fullScreenApplied) {
            fullScreenApplied = true;
            FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "ProductCategoryFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for bus events before anything else; onDestroyView unregisters. setUp waits
        // until the categories arrive.
        BusProvider.getInstance().register(this);
        initViews();
        loadingDialog.show();
        loadData();
        fullScreenApplied = false;
    }

    /**
     * Takes a 1-based index, so 3 selects row 2, and values of 0 or less are ignored. A non-null
     * searchLayout means setUp has run, so the old and new rows are redrawn and the pager moves.
     * Otherwise only the index is stored, and populatePages uses it when the data arrives.
     */
    public void selectFromOneBased(int idx) {
        idx -= 1;
        if (idx < 0) return;
        if (searchLayout != null) {
            mainListAdapter.notifyItemChanged(selectedIndex);
            selectedIndex = idx;
            subListPager.setCurrentItem(idx);
            mainListAdapter.notifyItemChanged(selectedIndex);
        } else {
            selectedIndex = idx;
        }
        // Stops onCategoriesLoaded from resetting this index to 0.
        categoriesLoaded = true;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onCategoriesLoaded(ArrayList<ProductCategoryEntity> categories) {
        isLoaded = true;

        // Captures the first category's children before applyCategories adds topChild in front.
        if (categories != null && !categories.isEmpty() && categories.get(0) != null) {
            childrenList = categories.get(0).getChildren();
        }

        // Before the first population, the selection goes back to 0 on the first load, on a null
        // list, or when the category count is unchanged. After that, populatePages only pulls back
        // an index that is out of range.
        if (!categoriesLoaded) {
            if (categories == null || this.categories == null || this.categories.size() == categories.size()) {
                selectedIndex = 0;
            }
        }

        this.categories = categories;
        setUp();
        applyCategories();
    }

    @Override
    public void onEmptyData() {

    }
}
