/*
 * Shows a product's comments under a row of label tabs, with an ad banner, a summary line and two
 * sort buttons. initPage builds the presenter and, on the first creation only, asks it for page 1
 * of the first tab's comments plus the ad and the summary. onCommentsLoaded stores the data, and
 * setupTabs builds one tab per label. Each tab's child fragment is created lazily in the child
 * FragmentManager, and the previous child is hidden using the fragments map and currentTabIndex.
 * Sort clicks are broadcast on the Otto bus, and refresh requests from children are forwarded to
 * the RefreshListener.
 */
package com.ch999.product.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import product.api.ProductCommentApi;
import contract.DetailComment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.R;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class AllCommentFragment extends BaseFragment implements MDToolbar.OnMenuClickListener,
        DetailComment.Contract.DetailCommentView, CommentNormalFragment.CommentListCallback, View.OnClickListener {
    private SwipeToLoadLayout swipeLayout;
    //comment ui
    private RecyclerView recyclerView;
    /**
     * Replaced in initPage by a new ProductDetailCommentPresenter on every view creation, so a
     * presenter passed through setPresenter before then is overwritten. loadData, loadAd and
     * loadSummary all need it non-null.
     */
    private DetailComment.Contract.DetailCommentPresenterContract presenter;
    private boolean reloadFlag;
    private LoadingLayout loadingLayout;
    /**
     * proId must be set through setProId before initPage runs, because loadData passes it to the
     * presenter and setupTabs copies it into the children's arguments.
     */
    private String proId, ppId;
    /**
     * Null until onCommentsLoaded. setupTabs reads its labels, and initPage uses whether it is
     * null to pick the loading layer.
     */
    private ProductDetailCommentDataEntity commentData;
    private TabLayout tabLayout;
    /**
     * Each child is looked up or created the first time its tab is selected and reused afterwards.
     * The four normal children map to positions 0 to 3, and imageFragment maps to position 4.
     */
    private CommentNormalFragment typeOneFragment, typeTwoFragment, typeThreeFragment, typeFourFragment;
    private CommentImageFragment imageFragment;

    /**
     * Passed to the presenter by loadData; this class never changes it.
     */
    private int page = 1;
    /**
     * Position whose child is currently shown. onTabSelected hides fragments.get(currentTabIndex)
     * before it moves this to the new position.
     */
    private int currentTabIndex = 0;
    /**
     * Already zero-based. 0 means no explicit choice, because the first tab is selected
     * automatically when it is added.
     */
    private int pendingTabIndex = 0;//调用setDefaultTab设置的默认值
    private ImageView adView;
    /**
     * Guards loadData so that a re-created view, which runs initPage again, does not request
     * comments, the ad and the summary a second time.
     */
    private boolean firstLoad = true;
    private View rootView;
    /**
     * Keys of the children's argument Bundle. KEY_TYPE carries one of the TYPE_TAB values below.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_PROID = "proid";
    public static final String KEY_PPID = "ppid";
    public static final String KEY_SORT_TYPE = "sortType";
    /**
     * Sort codes, kept in sortType and sent as text in the sort bus event.
     */
    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_DEFAULT = 2;
    //加载哪一类tab
    private static final String TYPE_TAB_1 = "1";
    private static final String TYPE_TAB_2 = "2";
    private static final String TYPE_TAB_3 = "3";
    private static final String TYPE_TAB_4 = "4";
    private static final String TYPE_TAB_5 = "5";
    /**
     * Maps tab position to child fragment and fills up as tabs are selected. It is used to find
     * the shown child to hide, and the child to scroll on reselect.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Null when the fragment was built with the no-argument constructor.
     */
    private RefreshListener listener;

    private TextView sortByTimeView;
    private TextView sortByDefaultView;
    /**
     * Only the value held when setupTabs runs reaches the children's arguments; onClick changes it
     * later.
     */
    private int sortType = SORT_BY_DEFAULT;//默认排序

    /**
     * Implemented by the host, which receives a child's refresh request through onRequestRefresh.
     */
    public interface RefreshListener {
        void onRefreshRequested();
    }

    /**
     * Shows the first info entry of the first AdBean as a full-width banner. The banner is hidden
     * when the list or that entry's info list is null or empty, or when the request fails.
     */
    private void loadAd() {
        presenter.loadAds(new JsonCallback<List<AdBean>>(mContext, new CallbackHandler()) {
            @Override
            public void onSucc(@NotNull Object data, @org.jetbrains.annotations.Nullable String err, @org.jetbrains.annotations.Nullable String message, int len) {
                final List<AdBean> orderAdBeans = (List<AdBean>) data;
                if (orderAdBeans == null || orderAdBeans.isEmpty() || orderAdBeans.get(0).getInfo() == null || orderAdBeans.get(0).getInfo().isEmpty()) {
                    adView.setVisibility(View.GONE);
                    return;
                }
                final AdBean.InfoBean bean = orderAdBeans.get(0).getInfo().get(0);
                ViewGroup.LayoutParams adlayoutParams = adView.getLayoutParams();
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = wm.getDefaultDisplay().getWidth();
                // Fixed aspect ratio: the height is 12.8% of the screen width. A 1080 px wide
                // screen gives 1080 × 0.128 = 138.24, cast to 138 px.
                adlayoutParams.height = (int) (screenWidth * 0.128F);
                adView.setLayoutParams(adlayoutParams);
                ImageLoader.load(bean.getImage(), adView);
                // Without a link no click listener is set, so tapping the banner does nothing.
                if (!TextUtils.isEmpty(bean.getLink())) {
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Router.RouterBuilder().url(bean.getLink()).context(mContext).go();
                        }
                    });
                }
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    private MDToolbar toolbar;

    /**
     * Only this constructor sets a listener. The framework re-creates fragments through the
     * no-argument constructor below, which leaves listener null.
     */
    public AllCommentFragment(RefreshListener listener) {
        this.listener = listener;
    }

    public AllCommentFragment() {

    }


    /**
     * Builds the tabs once per TabLayout and then applies pendingTabIndex. Later calls only redo
     * the pending selection.
     */
    private void setupTabs() {//设置tab和fragment
        // getResources and getChildFragmentManager need an attached fragment, so a result that
        // arrives after detach is dropped here.
        if (!isAdded())
            return;
        final FragmentManager fm = this.getChildFragmentManager();
        // A non-empty tab row means setup already ran for this view.
        if (this.tabLayout.getTabCount() == 0) {
            // Every child created below gets its own copy of this Bundle. KEY_TYPE is written just
            // before the child for the selected tab is created.
            final Bundle data = new Bundle();
            data.putString(KEY_PROID, this.proId);
            data.putString(KEY_PPID, this.ppId);
            // This stores sortType as it is at this call; later sort clicks do not update this
            // Bundle.
            data.putInt(KEY_SORT_TYPE, sortType);
            tabLayout.setTabTextColors(getResources().getColor(R.color.font_dark), getResources().getColor(R.color.es_r));
            //添加tab的监听
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Shows the chosen position's child in R.id.frame and hides the one at
                // currentTabIndex in a single transaction. Positions above 4 match no branch, and
                // the commit is then empty.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentTransaction ft = fm.beginTransaction();
                    if (tab.getPosition() == 0) {
                        data.putString(KEY_TYPE, TYPE_TAB_1);
                        // The field is checked first, then the child FragmentManager by tag, so a
                        // child restored by the system is reused. Only a newly created child is
                        // added; the child is put into fragments in every case.
                        if ((AllCommentFragment.this.typeOneFragment == null) && ((AllCommentFragment.this.typeOneFragment = (CommentNormalFragment) fm.findFragmentByTag(TYPE_TAB_1)) == null)) {
                            AllCommentFragment.this.typeOneFragment = new CommentNormalFragment(AllCommentFragment.this);
                            AllCommentFragment.this.typeOneFragment.setArguments(new Bundle(data));
                            ft.add(R.id.frame, AllCommentFragment.this.typeOneFragment, TYPE_TAB_1);
                        }
                        // On the very first selection fragments is empty, so get returns null and
                        // nothing is hidden.
                        if (fragments.get(currentTabIndex) != null) {
                            ft.hide(fragments.get(currentTabIndex));
                        }
                        // Recorded so that a later selection can find this child and hide it.
                        fragments.put(0, typeOneFragment);

                        currentTabIndex = 0;
                        ft.show(AllCommentFragment.this.typeOneFragment);
                    } else if (tab.getPosition() == 1) {
                        data.putString(KEY_TYPE, TYPE_TAB_2);
                        if ((AllCommentFragment.this.typeTwoFragment == null) && ((AllCommentFragment.this.typeTwoFragment = (CommentNormalFragment) fm.findFragmentByTag(TYPE_TAB_2)) == null)) {
                            AllCommentFragment.this.typeTwoFragment = new CommentNormalFragment(AllCommentFragment.this);
                            AllCommentFragment.this.typeTwoFragment.setArguments(new Bundle(data));
                            ft.add(R.id.frame, AllCommentFragment.this.typeTwoFragment, TYPE_TAB_2);
                        }
                        // currentTabIndex still names the previously shown child here, so that
                        // child is hidden before the index moves to 1.
                        ft.hide(fragments.get(currentTabIndex));
                        fragments.put(1, typeTwoFragment);
                        currentTabIndex = 1;
                        ft.show(AllCommentFragment.this.typeTwoFragment);
                    } else if (tab.getPosition() == 2) {
                        data.putString(KEY_TYPE, TYPE_TAB_3);
                        if ((AllCommentFragment.this.typeThreeFragment == null) && ((AllCommentFragment.this.typeThreeFragment = (CommentNormalFragment) fm.findFragmentByTag(TYPE_TAB_3)) == null)) {
                            AllCommentFragment.this.typeThreeFragment = new CommentNormalFragment(AllCommentFragment.this);
                            AllCommentFragment.this.typeThreeFragment.setArguments(new Bundle(data));
                            ft.add(R.id.frame, AllCommentFragment.this.typeThreeFragment, TYPE_TAB_3);
                        }
                        ft.hide(fragments.get(currentTabIndex));
                        fragments.put(2, typeThreeFragment);
                        currentTabIndex = 2;
                        ft.show(AllCommentFragment.this.typeThreeFragment);
                    } else if (tab.getPosition() == 3) {
                        data.putString(KEY_TYPE, TYPE_TAB_4);
                        if ((AllCommentFragment.this.typeFourFragment == null) && ((AllCommentFragment.this.typeFourFragment = (CommentNormalFragment) fm.findFragmentByTag(TYPE_TAB_4)) == null)) {
                            AllCommentFragment.this.typeFourFragment = new CommentNormalFragment(AllCommentFragment.this);
                            AllCommentFragment.this.typeFourFragment.setArguments(new Bundle(data));
                            ft.add(R.id.frame, AllCommentFragment.this.typeFourFragment, TYPE_TAB_4);
                        }
                        ft.hide(fragments.get(currentTabIndex));
                        fragments.put(3, typeFourFragment);
                        currentTabIndex = 3;
                        ft.show(AllCommentFragment.this.typeFourFragment);
                    } else if (tab.getPosition() == 4) {
                        data.putString(KEY_TYPE, TYPE_TAB_5);
                        if ((AllCommentFragment.this.imageFragment == null) && ((AllCommentFragment.this.imageFragment = (CommentImageFragment) fm.findFragmentByTag(TYPE_TAB_5)) == null)) {
                            AllCommentFragment.this.imageFragment = new CommentImageFragment();
                            AllCommentFragment.this.imageFragment.setArguments(new Bundle(data));
                            ft.add(R.id.frame, AllCommentFragment.this.imageFragment, TYPE_TAB_5);
                        }
                        ft.hide(fragments.get(currentTabIndex));
                        //加一个目的,才能隐藏
                        fragments.put(4, imageFragment);
                        currentTabIndex = 4;
                        ft.show(AllCommentFragment.this.imageFragment);
                    }
                    // commitAllowingStateLoss lets the switch go through even after state has been
                    // saved. The trade-off is that the hide and show may be lost if the activity
                    // is restored.
                    ft.commitAllowingStateLoss();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Tapping the tab that is already open scrolls its list back to the top.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Fragment fragment = fragments.get(currentTabIndex);
                    if (fragment instanceof CommentNormalFragment)
                        ((CommentNormalFragment) fragment).scrollToTop();
                    if (fragment instanceof CommentImageFragment)
                        ((CommentImageFragment) fragment).scrollToTop();

                }
            });
            // The listener is already registered, so adding the first tab, which TabLayout selects
            // automatically, runs onTabSelected for position 0 and creates the first child.
            final List<ProductDetailCommentDataEntity.LabelBean> datas = this.commentData.getLabel();
            final String[] titles = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                ProductDetailCommentDataEntity.LabelBean bean = datas.get(i);
                // A label named Good with total 12 becomes the two-line title Good\n(12).
                titles[i] = bean.getName() + '\n' + '(' + bean.getTotal() + ')';
            }
            for (String str : titles) {
                tabLayout.addTab(tabLayout.newTab().setText(str));
            }
            // After the loop above, the tab count equals the label count, and each tab's text is
            // set again from titles.
            for (int i = 0; i < titles.length; i++) {
                tabLayout.getTabAt(i).setText(titles[i]);
            }
        }
        // Only a non-zero pending position is selected, because position 0 is already selected by
        // the first addTab. A value at or past the tab count is ignored.
        if (pendingTabIndex != 0 && pendingTabIndex < tabLayout.getTabCount()) {
            tabLayout.getTabAt(pendingTabIndex).select();//初始化点击tab
        }
    }

    //更新tab
    public void selectTab(int index) {
        // tabLayout is null before initViews, and getTabAt returns null for an index outside the
        // tabs; both cases are ignored.
        if (tabLayout != null && tabLayout.getTabAt(index) != null) {
            tabLayout.getTabAt(index).select();
        }
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    @Override
    public void setPresenter(DetailComment.Contract.DetailCommentPresenterContract detailPresenterContract) {
        this.presenter = detailPresenterContract;
    }

    public void setDefaultTab(int defaultIndex) {
        // Takes a one-based index: 3 gives pendingTabIndex 2, while 1 and 0 both give 0.
        this.pendingTabIndex = (defaultIndex == 0 ? defaultIndex : (defaultIndex - 1));
    }

    /**
     * Binds the view fields from rootView and hooks up the sort buttons. It must run before
     * initPage, which uses toolbar and loadingLayout.
     */
    @Override
    public void initViews() {
        this.toolbar = (MDToolbar) this.rootView.findViewById(R.id.base_toolbar);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.swipe_target);
        this.swipeLayout = (SwipeToLoadLayout) this.rootView.findViewById(R.id.swipe_load_layout);
        this.loadingLayout = (LoadingLayout) this.rootView.findViewById(R.id.loading_layout);
        this.adView = (ImageView) this.rootView.findViewById(R.id.iv_ad);

        this.sortByTimeView = (TextView) this.rootView.findViewById(R.id.tv_sort_by_time);
        this.sortByDefaultView = (TextView) this.rootView.findViewById(R.id.tv_sort_by_default);

        this.sortByTimeView.setOnClickListener(this);
        this.sortByDefaultView.setOnClickListener(this);
    }


    @Override
    public void onRefreshComplete() {

    }

    /**
     * Always asks for page 1 of the first tab in default order, whatever sortType holds, then for
     * the ad and the summary.
     */
    @Override
    public void loadData() {
        this.firstLoad = false;
        this.presenter.loadComments(this.proId, TYPE_TAB_1, SORT_BY_DEFAULT, true, this.page);
        this.loadAd();
        this.loadSummary();
    }

    /** The product's comment summary (good rate and count) beside the sort tabs; none on failure. */
    private void loadSummary() {
        // Found before the request starts and captured by the callback.
        TextView summaryView = this.rootView.findViewById(R.id.tv_comment_summary);
        presenter.loadCommentSummary(this.proId, new JsonCallback<String>(mContext, new CallbackHandler()) {
            @Override
            public void onSucc(@NotNull Object data, String extra, String message, int id) {
                // getString needs an attached fragment, so a result that arrives after detach is
                // dropped.
                if (!isAdded()) {
                    return;
                }
                // The payload is parsed as a JSON object. goodRate is read as text and total as an
                // int, which fastjson gives as 0 when the key is absent.
                com.alibaba.fastjson.JSONObject summary = com.alibaba.fastjson.JSON.parseObject(String.valueOf(data));
                summaryView.setText(getString(R.string.comment_summary, summary.getString("goodRate"), summary.getIntValue("total")));
                summaryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                summaryView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadMoreComplete() {

    }

    /**
     * Refreshes the tab titles with new counts without rebuilding the tabs. It expects setupTabs
     * to have built at least as many tabs as there are labels, since getTabAt returns null past
     * the end.
     */
    @Override
    public void onCommentDataChanged(ProductDetailCommentDataEntity commentData, boolean reload) {
        this.reloadFlag = reload;
        List<ProductDetailCommentDataEntity.LabelBean> datas = commentData.getLabel();
        if (datas != null) {
            final String[] titles = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                ProductDetailCommentDataEntity.LabelBean bean = datas.get(i);
                titles[i] = bean.getName() + '\n' + '(' + bean.getTotal() + ')';
            }
            for (int i = 0; i < titles.length; i++) {
                tabLayout.getTabAt(i).setText(titles[i]);
            }
        }
    }

    @Override
    public void onCommentsLoaded(ProductDetailCommentDataEntity commentData, boolean reload) {
        // Must be stored before setupTabs, which reads commentData.getLabel().
        this.commentData = commentData;
        setupTabs();
        // The same layer initPage picks once commentData exists.
        this.loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void onFail(String err) {
        ToastUtils2.show(mContext, err);
    }

    /**
     * Called from onViewCreated after initViews. It sets up the toolbar, the loading layer and the
     * presenter, and starts loading only on the first creation.
     */
    @Override
    public void initPage() {
        this.toolbar.setBackTitle("");
        this.toolbar.setBackIcon(R.mipmap.icon_back_black);
        this.toolbar.setMainTitle("商品评价");
        this.toolbar.setRightVisibility(View.GONE);
        this.toolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        toolbar.setOnMenuClickListener(this);

        this.loadingLayout.prepare();
        this.loadingLayout.setDisplayViewLayer(commentData == null ? 0 : 4);

        // A new presenter is made for each view creation, and it must exist before loadData runs
        // below.
        this.presenter = new ProductDetailCommentPresenter(mContext, this, new ProductCommentApi(mContext));
        // Created once and kept across view re-creation, since the children outlive the view.
        if (fragments == null) {
            fragments = new SparseArray<>();
        }

        if (firstLoad) {
            this.loadData();
        }
    }

    /**
     * Each button sets sortType, swaps the two highlight colors and posts a bus event with code
     * 10070 whose content is sortType as text, for example "1" for time order.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sort_by_time) {
            sortType = SORT_BY_TIME;
            sortByTimeView.setTextColor(Color.parseColor("#000000"));
            sortByDefaultView.setTextColor(Color.parseColor("#9C9C9C"));
            BusEvent busEvent = new BusEvent();
            busEvent.setCode(10070);
            busEvent.setContent(sortType + "");
            BusProvider.getInstance().post(busEvent);
        } else if (v.getId() == R.id.tv_sort_by_default) {
            sortType = SORT_BY_DEFAULT;
            sortByTimeView.setTextColor(Color.parseColor("#9C9C9C"));
            sortByDefaultView.setTextColor(Color.parseColor("#000000"));
            BusEvent busEvent = new BusEvent();
            busEvent.setCode(10070);
            busEvent.setContent(sortType + "");
            BusProvider.getInstance().post(busEvent);
        }
    }

    /**
     * The inflated view is kept in rootView and returned again on later calls, so the same view
     * tree is reused when the view is re-created.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_all_comment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs with the register in onViewCreated, which ties bus registration to the view's
     * lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log( "testshow-->" + "onresume---allcommentfragment---isvisible:" + isVisible());
    }

    /**
     * Records a statistics entry with the product id each time the fragment becomes visible to the
     * user. proId is null if it has not been set yet.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        Logger.log( "testshow-->" + "isVisibleToUser---allcommentfragment:" + isVisibleToUser);
        if (isVisibleToUser) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("productId", proId);
            Statistics.getInstance().recordOrderProcess(this.getClass(), hashMap);
        }
    }

    /**
     * Forwards a child's refresh request, and does nothing when listener is null.
     */
    @Override
    public void onRequestRefresh() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        this.initViews();
        this.initPage();
    }

    /**
     * Receives every BusEvent posted while this fragment is registered, and ignores it.
     */
    @Subscribe
    public void onPostEvent(BusEvent busEvent) {

    }
}
