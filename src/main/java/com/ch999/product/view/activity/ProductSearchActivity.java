/*
 * Runs the product search screen. It shows search history as a flow of tags, a tabbed hot search
 * or discovery section, and advertising rows, and while text is typed it swaps all of these for a
 * list of immediate suggestions. The activity is the Ui side of SearchContract: setUp builds a
 * ProductSearchPresenter2, the presenter is stored through setPresenter, and its results come back
 * through the show and update callbacks. Submitting a keyword, tapping a history tag or tapping a
 * suggestion opens either a routed URL or ProductSearchNewListActivity with the search type and
 * keyword. The fields historyMode, historyState, pendingHistoryUpdate and suppressSearch are
 * shared between callbacks and decide how the history tags and their "more" bar are laid out.
 */
package com.ch999.product.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.SearchContract;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.ImmediaSearchListAdapter;
import com.ch999.product.adapter.ProHotSearchAdapter;
import com.ch999.product.adapter.ProSearchDiscoveryAdapter;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHistoryShowBean;
import com.ch999.product.data.SearchHostoryEntity;
import com.ch999.product.presenter.ProductSearchPresenter2;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.xugter.xflowlayout.XFlowLayout;

import config.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import product.api.SearchHistoryManager;

import router.ActivityRoute;

import rx.android.schedulers.AndroidSchedulers;

@ActivityRoute(value = {"productSearch", "https://m.shop.example/search-form"}, stringParams = "searchType")
public class ProductSearchActivity extends JiujiBaseActivity implements SearchContract.Ui, View.OnClickListener {

    private TextView hotHideHint;
    private ImageView hotHideButton;

    private RecyclerView hotSearchList;
    private CommonTabLayout hotSearchTabLayout;
    private LinearLayout searchListContainer;
    private ImageView historyDeleteButton;
    private TextView historyDeleteAllButton;
    private TextView historyDeleteFinishButton;
    private ImageView historyMoreIcon;
    private TextView historyMoreText;
    private LinearLayout historyMoreLayout;
    private XFlowLayout searchFlowLayout;
    private LinearLayout historyDeleteBar;
    private LinearLayout normalLayout;
    private TextView topDivider;
    private TextView bottomDivider;
    private LinearLayout hotTagLayout;
    private RecyclerView immediateSearchList;
    private RecyclerView advertisingList;


    // Built the first time showSearchHistory receives a non-empty list, then reused on every later
    // load; it stays null while no history has been shown, which is why the edit handlers check it
    // before use.
    private XFlowLayout.b_2 historyAdapter;
    // Rebuilt on every showSearchHistory call with at most 10 entries; the positions passed to the
    // history tag handlers index into this list.
    private ArrayList<SearchHistoryShowBean> searchHistory;
    // Keyword-to-app-url rules from the presenter; while this is null or empty, openSearch always
    // falls back to the result list screen.
    private ArrayList<SearchHostoryEntity.UrlSearchesBean> urlSearches;
    private ImmediaSearchListAdapter immediateSearchAdapter;
    private ProSearchDiscoveryAdapter discoveryAdapter;
    private AdvertisingPositionAdapter advertisingAdapter;
    private ProHotSearchAdapter hotSearchAdapter;
    private SearchContract.Presenter presenter;
    // Handed to the suggestion adapter at construction; the suggestion click handler reads the
    // tapped entry from this list by position.
    private List<ImmediateSearchEntity> immediateSearchItems = new ArrayList<>();
    private EditText searchEdit;
    private ImageView clearButton;
    // false while the text is set from code, so that no immediate search is started
    private boolean suppressSearch = true;
    // Defaults to "1" and is replaced by the intent's search type extra; it is sent with every
    // presenter request and every result screen intent.
    private String searchType = "1";
    // set when history was bound; the "more" bar is updated once the lines are calculated
    private boolean pendingHistoryUpdate = false;
    // Set by updateHistoryMore once the flow layout has counted its lines, and flipped between 1
    // and 2 by toggleHistoryMore.
    private int historyState = 0; // 0 none, 1 collapsed, 2 expanded
    // Mode 1 is entered only through setHistoryEditMode(false) and mode 2 only by a long click;
    // setHistoryEditMode(true) and exitHistoryEdit put it back to 0.
    private int historyMode = 0; // 0 normal, 1 edit, 2 single delete
    private boolean flagUnused = false;
    // whether the first hot search tab is the discovery section
    private boolean hasDiscovery = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        // Must run before setUp, because setUp and every listener it binds use the view fields
        // assigned there.
        findViewById();
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpManager httpmanager=new HttpManager();
        httpmanager.cancelTag(ProductSearchActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while suggestions are visible only returns to the normal layout and empties the
        // box; otherwise a launch that carried a "shortcut" extra first routes to the main path,
        // then the screen finishes.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(immediateSearchList.getVisibility()== View.VISIBLE){
                immediateSearchList.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
                searchEdit.setText("");
                return false;
            }else {
                if (getIntent().hasExtra("shortcut"))
                    new Router.RouterBuilder().setUrl(RouterPaths.mainPath).setContext(context).navigate();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the search type and keyword when the running instance is launched again; the
        // onResume that follows then reloads history through loadData using the new search type.
        handleIntentExtras(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // Reloads history on every resume, so searches made on the result screens show up when the
        // user comes back.
        loadData();
        super.onResume();
        Statistics.getInstance().recordOrderProcess(this.getClass(), new HashMap<>());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void setUp() {
        refreshHotHideState();
        // Runs before the presenter calls below, so loadSearchExtra and the first history load
        // already use the search type from the intent.
        handleIntentExtras(getIntent());
        // Both calls are posted with a delay: the hot tag area appears after 300 ms, and the edit
        // box takes focus after 100 ms.
        hotTagLayout.postDelayed(this::showHotTags, 300);
        searchEdit.postDelayed(this::focusSearchEdit, 100);
        discoveryAdapter = new ProSearchDiscoveryAdapter(context);
        hotSearchAdapter = new ProHotSearchAdapter(context);
        // Gives the hot search list an adapter before any data arrives; because hasDiscovery
        // starts as true, it starts out as the two-column discovery grid.
        setHotSearchLayout(0);
        // The presenter field is assigned only in setPresenter, and the calls below rely on it
        // being set by the time they run.
        new ProductSearchPresenter2(this, new SearchHistoryManager(), context);
        bindListeners();

        immediateSearchList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        immediateSearchAdapter = new ImmediaSearchListAdapter(immediateSearchItems);
        immediateSearchList.setAdapter(immediateSearchAdapter);
        // A tapped suggestion is saved as a history keyword first and then opened.
        immediateSearchAdapter.k((adapter, view, position) -> {
            ImmediateSearchEntity immediateSearchEntity = immediateSearchItems.get(position);
            presenter.saveSearchKeyword(this,immediateSearchEntity.getName());
            openImmediateEntity(view,immediateSearchEntity);
        });

        advertisingList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        advertisingAdapter = new AdvertisingPositionAdapter();
        advertisingList.setAdapter(advertisingAdapter);
        // Asks for the hot search, discovery and advertising data; the answers arrive through
        // showSearchExtra and the other show callbacks.
        presenter.loadSearchExtra(this,searchType);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        hotHideButton = findViewById(R.id.hot_hide_btn);
        hotHideHint = findViewById(R.id.hot_hide_hint);
        hotSearchTabLayout = findViewById(R.id.tl_hot_search);
        hotSearchList = findViewById(R.id.rv_hot_search_list);
        searchListContainer = findViewById(R.id.search_list_layout);
        historyDeleteButton = findViewById(R.id.iv_isho_delete);
        historyDeleteBar = findViewById(R.id.ll_isho_deleteView);
        historyDeleteAllButton = findViewById(R.id.tv_isho_deleteAll);
        historyDeleteFinishButton = findViewById(R.id.tv_isho_deleteFinish);
        historyMoreLayout = findViewById(R.id.ll_search_history_more);
        historyMoreText = findViewById(R.id.tv_search_histtory_more);
        historyMoreIcon = findViewById(R.id.iv_search_history_more);
        searchFlowLayout = findViewById(R.id.search_list);
        searchEdit= findViewById(R.id.center_search_edit);
        clearButton = findViewById(R.id.btn_clear);
        normalLayout = findViewById(R.id.normal_layout);
        hotTagLayout = findViewById(R.id.layout_hot_tag);
        immediateSearchList = findViewById(R.id.immediate_search);
        topDivider = findViewById(R.id.line1);
        bottomDivider = findViewById(R.id.line2);
        advertisingList = findViewById(R.id.rlv_position_advertising);
    }

    // The keyword extra is written into the box as if typed, and suppressSearch is not cleared
    // here, so the text-change handler treats it like user input.
    private void handleIntentExtras(Intent intent) {
        if (intent.hasExtra(BaseSearchListActivity.SEARCH_TYPE_KEY)) {
            String type = intent.getStringExtra(BaseSearchListActivity.SEARCH_TYPE_KEY);
            searchType = type;
        }
        if(intent.hasExtra(BaseSearchListActivity.KEYWORD_KEY)){
            String keyWord = intent.getStringExtra(BaseSearchListActivity.KEYWORD_KEY);
            searchEdit.setText(keyWord);
        }

    }

    // Raises the keyboard on the box, then scales the search bar horizontally from 0.9 to 1 over
    // 300 ms. The pivot is set to the screen width and the top edge, so a full-width bar grows
    // from its right side.
    private void focusSearchEdit() {
        searchEdit.setSelected(true);
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
        View dView = findViewById(R.id.layout_search);
        dView.setPivotX(getResources().getDisplayMetrics().widthPixels);
        dView.setPivotY(0);
        ObjectAnimator Anim = ObjectAnimator.ofFloat(dView, View.SCALE_X, 0.9f, 1);
        Anim.setDuration(300);
        Anim.start();
    }

    private void bindListeners() {
        clearButton.setOnClickListener(view -> clearSearchText(view));

        hotHideButton.setOnClickListener(view -> toggleHotHide(view));

        historyMoreLayout.setOnClickListener(view -> toggleHistoryMore(view));

        searchFlowLayout.setLineCalculateFinishedListener(() -> onLineCalculated());

        findViewById(R.id.cancel).setOnClickListener(this);


        // The fallback hint is built from the same pieces as the comparison in onSearchAction, so
        // the two strings must stay identical for the hint fallback to work.
        searchEdit.setHint(PreferenceUtils.getString("search_key", "搜索" + getString(R.string.comp_jiuji_short_name) + "商品"));
        searchEdit.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));

        // Text changes in the box are delivered to onSearchTextChanged, and stream errors to
        // onSearchTextError.
        RxTextView.n(searchEdit)
                .j4(1)
                .I0(200, TimeUnit.MILLISECONDS)
                .X2(AndroidSchedulers.c())
                .J4(
                        text -> onSearchTextChanged(text)
                        , error -> onSearchTextError(error)
                );

        historyDeleteButton.setOnClickListener(view -> enterHistoryEdit(view));

        historyDeleteAllButton.setOnClickListener(view -> deleteAllHistory(view));

        historyDeleteFinishButton.setOnClickListener(view -> finishHistoryEdit(view));

        // Taps on the empty parts of the history container, the hot tag area or the normal layout
        // all leave either history edit mode.
        searchListContainer.setOnClickListener(view -> onHistoryEditCancel(view));

        hotTagLayout.setOnClickListener(view -> onHotTagLayoutClick(view));

        normalLayout.setOnClickListener(view -> onNormalLayoutClick(view));
    }

    private static void onSearchTextError(Throwable error) {

    }

    // Typed, non-empty text requests suggestions. Empty text, or text just set from code with
    // suppressSearch false, hides the clear button and suggestions and shows the normal layout
    // again.
    private void onSearchTextChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text) && suppressSearch) {
            clearButton.setVisibility(View.VISIBLE);
            presenter.immediateSearch(this, text.toString(),searchType);
        } else {
            clearButton.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            immediateSearchList.setVisibility(View.GONE);
        }
        // Resetting the flag here means only the one change that followed a code-side setText is
        // skipped. For example, tapping a history tag sets it to false, setText triggers this
        // handler once, and the flag is true again for the next keystroke.
        suppressSearch = true;
    }

    // Only the keyboard's search action is handled, and returning true consumes it. Non-empty
    // typed text is saved and searched. With an empty box, the current hint is used instead, but
    // only when it differs from the default hint. The hint is saved, put into the box with
    // suppressSearch false so no suggestion request starts, and then searched.
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                presenter.saveSearchKeyword(this,keyword);
                openSearch(keyword);
            } else {
                if (!searchEdit.getHint().toString().equals("搜索" + getString(R.string.comp_jiuji_short_name) + "商品")) {
                    String hint = searchEdit.getHint().toString();
                    if (!StringUtils.isEmpty(hint)) {
                        presenter.saveSearchKeyword(this,hint);
                        suppressSearch = false;
                        searchEdit.setText(hint);
                        openSearch(hint);
                    }
                }
            }
            return true;
        }
        return false;
    }

    private void showHotTags() {
        hotTagLayout.setVisibility(View.VISIBLE);
    }

    // Shows each advertising entry with its title as a tag next to its content, and opens the
    // entry's link when the row is tapped.
    private class AdvertisingPositionAdapter extends RecyclerViewAdapterCommon<SearchHostoryEntity.AdvertiseBean> {
        @Override
        protected void initItemLayout() {
            setItemLayout(R.layout.item_advertising_position);
        }

        @Override
        protected void bindItem(RecyclerViewHolderCommon holder, SearchHostoryEntity.AdvertiseBean item, int position) {
            TextView tvContent = holder.getView(R.id.tv_advertising_content);
            TextView tvTag = holder.getView(R.id.tv_advertising_tag);
            View lineDivider = holder.getView(R.id.line_divider);
            // The divider is hidden only under the last row; with 3 items, rows 0 and 1 show it
            // and row 2 does not.
            lineDivider.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);
            tvContent.setText(item.getContent());
            tvTag.setText(item.getTitle());
        }

        @Override
        protected void bindItemEvents(RecyclerViewHolderCommon holder, SearchHostoryEntity.AdvertiseBean item, int position) {
            super.bindItemEvents(holder, item, position);
            holder.setOnItemClickListener(v->{
                openAdvertising(item,v);
            });
        }

        private void openAdvertising(SearchHostoryEntity.AdvertiseBean item,View v) {
            new Router.RouterBuilder()
                    .setUrl(item.getLink())
                    .setContext(context)
                    .navigate();
        }
    }


    // A true "hotSearchIsHide" preference shows the hidden hint and the nohide icon; false hides
    // the hint and shows the hide icon.
    private void refreshHotHideState() {
        hotHideHint.setVisibility(PreferenceUtils.getBoolean("hotSearchIsHide", false) ? View.VISIBLE : View.GONE);
        hotHideButton.setImageResource(PreferenceUtils.getBoolean("hotSearchIsHide", false) ? R.mipmap.icon_nohide_gray : R.mipmap.icon_hide_gray);
    }

    @Override
    public void showSearchExtra(SearchHostoryEntity.SearchExtraBean extra) {
        // Returns without touching any view when isAlive() is false.
        if (!isAlive()) return;
        SearchHostoryEntity.SearchExtraBean.HotSearchBean discovery = extra.getDiscovery();
        SearchHostoryEntity.SearchExtraBean.HotSearchBean hotSearch = extra.getHotSearch();
        ArrayList<CustomTabEntity> infoTypes = new ArrayList<>();
        // Tabs are added in the order discovery, then hot search, so hasDiscovery tells
        // setHotSearchLayout whether tab 0 is the discovery tab. With only hot search data there
        // is one tab at position 0 and hasDiscovery is false, so tab 0 shows the linear hot list.
        hasDiscovery = discovery != null;
        if(discovery!=null){
            discoveryAdapter.setItems(discovery.getItems());
            infoTypes.add(new CustomTabBean(discovery.getTitle(), discovery.getIcon(), discovery.getIcon()));
        }
        if(hotSearch!=null){
            hotSearchAdapter.setItems(hotSearch.getItems());
            infoTypes.add(new CustomTabBean(hotSearch.getTitle(), hotSearch.getIcon(), hotSearch.getIcon()));
        }
        // The selected tab is read before the tab data is replaced and selected again afterwards,
        // so a reload keeps the user's tab.
        int currentTab = hotSearchTabLayout.getCurrentTab();
        if (infoTypes.size() != 0) {
            hotHideButton.setVisibility(View.VISIBLE);
            hotSearchTabLayout.setVisibility(View.VISIBLE);
            hotSearchTabLayout.setTabData(infoTypes);
            hotSearchTabLayout.setCurrentTab(currentTab);
            setHotSearchLayout(currentTab);
            // The hidden hint is the current tab's title followed by a fixed suffix, so it names
            // the section that is hidden.
            hotHideHint.setText(hotSearchTabLayout.i(currentTab).getText().toString() + "已隐藏");
            refreshHotHideState();
        } else {
            hotHideButton.setVisibility(View.GONE);
            hotSearchTabLayout.setVisibility(View.GONE);
            hotHideHint.setVisibility(View.GONE);
        }
        // The listener is set again on every call. Its g override updates the hint and the list
        // for the given position, and a is left empty.
        hotSearchTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void g(int position) {
                hotHideHint.setText(hotSearchTabLayout.i(position).getText().toString() + "已隐藏");
                setHotSearchLayout(position);
            }

            @Override
            public void a(int position) {
            }
        });
        // Applies the hide preference to the list after its adapter may have been swapped above.
        refreshHotSearchVisibility();
    }

    // A suggestion without a link opens the result list with the search type, name and product id;
    // one with a link is routed with this activity as context.
    protected void openImmediateEntity(View v, ImmediateSearchEntity item) {
        if(TextUtils.isEmpty(item.getLink())){
            Intent intent = new Intent(v.getContext(), ProductSearchNewListActivity.class);
            intent.putExtra(BaseSearchListActivity.SEARCH_TYPE_KEY, searchType);
            intent.putExtra(BaseSearchListActivity.W_KEY, item.getName());
            intent.putExtra(BaseSearchListActivity.PRODUCT_ID_KEY, item.getProductId());
            v.getContext().startActivity(intent);
        }else {
            new Router.RouterBuilder()
                    .setUrl(item.getLink())
                    .setActivity(this)
                    .navigate();
        }
    }
    @Override
    public void loadData() {
        presenter.loadSearchHistory(searchType);
    }

    @Override
    public void showSearchUrls(ArrayList<SearchHostoryEntity.UrlSearchesBean> data) {
        // Only stored here; openSearch reads these rules later.
        urlSearches = data;
    }


    @Override
    public void showSearchHistory(ArrayList<String> data) {
        Logger.log("searchhistory->bindSearchHistoryData:" + data.toString());
        searchHistory = new ArrayList<>();
        // Keeps at most the first 10 entries; a list of 14 shows only entries 0 to 9. Each entry
        // starts with delete shown only when edit mode is on, so a reload during edit mode keeps
        // the delete icons.
        for (int i = 0, n = data.size() > 10 ? 10 : data.size(); i < n; i++) {
            String text = data.get(i);
            searchHistory.add(new SearchHistoryShowBean(text, historyMode == 1));
        }
        refreshHotSearchVisibility();
        if (searchHistory.size() != 0) {
            searchListContainer.setVisibility(View.VISIBLE);
            // The more bar stays hidden until the flow layout finishes counting lines;
            // pendingHistoryUpdate makes onLineCalculated decide it then.
            historyMoreLayout.setVisibility(View.GONE);
            pendingHistoryUpdate = true;
            if (historyAdapter == null) {
                historyAdapter = new XFlowLayout.b_2() {
                    @Override
                    public int a() {
                        return searchHistory.size();
                    }


                    @Override
                    public View b(int position) {
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp1.setMargins(0, 0, DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10));
                        View convertView = LayoutInflater.from(context).inflate(R.layout.item_product_search_history, null);
                        TextView tvIpshText = (TextView) convertView.findViewById(R.id.tv_ipsh_text);
                        TextView tvIpshLine = (TextView) convertView.findViewById(R.id.tv_ipsh_line);
                        ImageView ivIpshDelete = (ImageView) convertView.findViewById(R.id.iv_ipsh_delete);
                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tvIpshText.getLayoutParams();
                        if (searchHistory.get(position).isShowDelete()) {
                            tvIpshLine.setVisibility(View.VISIBLE);
                            ivIpshDelete.setVisibility(View.VISIBLE);
                            lp2.rightMargin = DensityUtils.dip2px(context, 3);
                            tvIpshText.setOnClickListener(v-> onDeleteModeTextClick(position, v));
                            ivIpshDelete.setOnClickListener(v-> onDeleteIconClick(position, v));
                        } else {
                            tvIpshLine.setVisibility(View.GONE);
                            ivIpshDelete.setVisibility(View.GONE);
                            lp2.rightMargin = DensityUtils.dip2px(context, 8);
                            tvIpshText.setOnClickListener(v-> onHistoryTextClick(position, v));
                        }
                        tvIpshText.setBackground(getResources().getDrawable(R.drawable.cornerbg_gray2));
                        tvIpshText.setText(searchHistory.get(position).getText());
                        convertView.setLayoutParams(lp1);

                        // Every tag, whether in delete mode or not, gets the long click that
                        // switches to single delete mode.
                        tvIpshText.setOnLongClickListener(v->onHistoryTextLongClick(position, v));
                        return convertView;
                    }

                    private void onHistoryTextClick(final int position, View v) {
                        // Cleared before setText so the resulting text change does not request
                        // suggestions; the cursor is then moved to the end and the search is
                        // opened.
                        suppressSearch = false;
                        searchEdit.setText(searchHistory.get(position).getText());
                        searchEdit.setSelection(searchEdit.getText().length());
                        openSearch(searchHistory.get(position).getText());
                    }

                    private void onDeleteIconClick(final int position, View v) {
                        onHistoryItemSearch(position);
                    }

                    private void onDeleteModeTextClick(final int position, View v) {
                        onHistoryItemSearch(position);
                    }

                    // long click shows the delete icon on this item only
                    private boolean onHistoryTextLongClick(int position, View v){
                        // Sets mode 2 so that a tap on an empty area later clears the single
                        // delete icon through exitHistoryEdit. Returning true consumes the long
                        // click, so the tag's normal tap does not also fire.
                        if (searchHistory != null && searchHistory.size() > 0 && historyAdapter != null) {
                            for (int i = 0; i < searchHistory.size(); i++) {
                                searchHistory.get(i).setShowDelete(position == i);
                            }
                            historyAdapter.c();
                            historyMode = 2;
                        }
                        return true;
                    }
                };
                searchFlowLayout.setAdapter(historyAdapter);
            } else {
                // On later loads the existing adapter is kept and the line limit is reset to -1,
                // the value the code uses for a fully expanded list, before updateHistoryMore
                // recalculates it.
                searchFlowLayout.setMaxLine(-1);
                historyAdapter.c();
            }
        } else {
            searchListContainer.setVisibility(View.GONE);
        }
        // For a signed-in user, shown as a non-empty user id, the local history table is cleared
        // after the list has been shown.
        if (!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            presenter.clearLocalHistory(context, ProductSearchHistoryEntity.class);
        }
    }

    // Deletes the entry locally first. A signed-in user also gets a remote delete of that single
    // text for the current search type, while a guest gets the local history reloaded instead.
    private void onHistoryItemSearch(int position) {
        presenter.deleteLocalHistory(context,searchHistory.get(position).getText());
        if (!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            List<String> data = new ArrayList<>();
            data.add(searchHistory.get(position).getText());
            presenter.deleteRemoteHistory(this, data, searchType);
        } else {
            presenter.loadLocalHistory(context);
        }
        // When the entry being deleted is the only one left, the delete bar is closed and the
        // other sections are shown again.
        if (searchHistory.size() == 1) {
            setHistoryEditMode(true);
        }
    }

    @Override
    public void updateSearchHint(String hint) {
        // Ignores an empty hint, so an earlier non-empty hint is kept, while showSearchHint below
        // applies any value as given.
        if (!TextUtils.isEmpty(hint)) {
            searchEdit.setHint(hint);
        }
    }

    @Override
    public void showSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    @Override
    public void showImmediateSearch(ArrayList<ImmediateSearchEntity> dataList) {
        // A non-empty result replaces the normal layout with the suggestion list; an empty one
        // goes back to the normal layout.
        if (dataList.size() > 0) {
            immediateSearchAdapter.S1(dataList);
            immediateSearchList.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        }else{
            immediateSearchList.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAdvertising(ArrayList<SearchHostoryEntity.AdvertiseBean> advertisings) {
        // Also stays hidden during full edit mode (historyMode 1), matching setHistoryEditMode,
        // which hides the same list while editing.
        if(advertisings==null||advertisings.size()<=0||historyMode==1){
            advertisingList.setVisibility(View.GONE);
            return;
        }
        advertisingAdapter.setData(advertisings);
        advertisingList.setVisibility(View.VISIBLE);
    }

    // opens the configured app url when the keyword matches one, else the result list
    private void openSearch(String keyword) {
        String url = null;
        // Matching is exact and case-sensitive, and the first matching rule wins. A rule keyword
        // of "phone,mobile" is split on commas, so "mobile" matches it. A rule without a comma
        // must equal the keyword as a whole.
        if (urlSearches != null && urlSearches.size() > 0) {
            for (SearchHostoryEntity.UrlSearchesBean bean : urlSearches) {
                String keywords = bean.getKeyword();
                if (keywords.contains(",")) {
                    String[] split = keywords.split(",");
                    for (String k : split) {
                        if (keyword.equals(k)) {
                            url = bean.getAppUrl();
                            break;
                        }
                    }
                    // Leaves the outer loop too once the inner loop found a match, so later rules
                    // cannot override it.
                    if (!StringUtils.isEmpty(url)) {
                        break;
                    }
                } else {
                    if (keyword.equals(keywords)) {
                        url = bean.getAppUrl();
                        break;
                    }
                }
            }
        }
        // A matched rule routes to its app url; otherwise the result list opens with the search
        // type and keyword.
        if (!StringUtils.isEmpty(url)) {
            new Router.RouterBuilder()
                    .setUrl(url)
                    .setContext(context)
                    .navigate();
        } else {
            Intent intent = new Intent(this, ProductSearchNewListActivity.class);
            intent.putExtra(BaseSearchListActivity.SEARCH_TYPE_KEY, searchType);
            intent.putExtra(BaseSearchListActivity.W_KEY, keyword);
            startActivity(intent);
        }
    }

    private void enterHistoryEdit(View v) {
        // Switches to mode 1, hides the other sections and lifts the line limit, then marks every
        // tag to show its delete icon.
        setHistoryEditMode(false);
        if(searchHistory != null && searchHistory.size() > 0 && historyAdapter != null) {
            for(int i = 0; i < searchHistory.size(); i++) {
                searchHistory.get(i).setShowDelete(true);
            }
            historyAdapter.c();
        }
    }

    // Clears the local table. A signed-in user also gets a remote delete of every shown text,
    // which is at most 10, while a guest gets a local reload. Either way the screen leaves edit
    // mode.
    private void deleteAllHistory(View v) {
        presenter.clearLocalHistory(context,ProductSearchHistoryEntity.class);
        if (!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            List<String> data = new ArrayList<>();
            for(SearchHistoryShowBean showBean:searchHistory){
                data.add(showBean.getText());
            }
            presenter.deleteRemoteHistory(this, data, searchType);
        }else{
            presenter.loadLocalHistory(context);
        }
        setHistoryEditMode(true);
    }

    private void finishHistoryEdit(View v) {
        // Leaves edit mode and restores the layout, then removes the delete icon from every tag.
        setHistoryEditMode(true);
        if(searchHistory != null && searchHistory.size() > 0 && historyAdapter != null) {
            for(int i = 0; i < searchHistory.size(); i++) {
                searchHistory.get(i).setShowDelete(false);
            }
            historyAdapter.c();
        }
    }

    // Each of these blank-area handlers just calls exitHistoryEdit.
    private void onHistoryEditCancel(View v) {
        exitHistoryEdit();
    }

    private void onHotTagLayoutClick(View v) {
        exitHistoryEdit();
    }

    private void onNormalLayoutClick(View v) {
        exitHistoryEdit();
    }

    private void clearSearchText(View v) {
        searchEdit.setText("");
    }

    private void toggleHotHide(View v) {
        // Flips the stored "hotSearchIsHide" preference and its hint and icon, then applies the
        // new value to the list.
        if (PreferenceUtils.getBoolean("hotSearchIsHide", false)) {
            hotHideHint.setVisibility(View.GONE);
            PreferenceUtils.putBoolean("hotSearchIsHide", false);
            hotHideButton.setImageResource(R.mipmap.icon_hide_gray);
        } else {
            hotHideHint.setVisibility(View.VISIBLE);
            PreferenceUtils.putBoolean("hotSearchIsHide", true);
            hotHideButton.setImageResource(R.mipmap.icon_nohide_gray);
        }
        refreshHotSearchVisibility();
    }

    private void exitHistoryEdit() {
        // Mode 1 also has to restore the hidden sections and the line limit. Mode 2 only clears
        // the icons, because it never hid anything. Mode 0 changes nothing except the reset below.
        if (historyMode == 1) {
            setHistoryEditMode(true);
            if(searchHistory != null && searchHistory.size() > 0 && historyAdapter != null) {
                for(int i = 0; i < searchHistory.size(); i++) {
                    searchHistory.get(i).setShowDelete(false);
                }
                historyAdapter.c();
            }
        } else if (historyMode == 2) {
            if(searchHistory != null && searchHistory.size() > 0 && historyAdapter != null) {
                for(int i = 0; i < searchHistory.size(); i++) {
                    searchHistory.get(i).setShowDelete(false);
                }
                historyAdapter.c();
            }
        }
        historyMode = 0;
    }

    @Override
    public void onClick(View v) {
        // The cancel button mirrors the back key: it first closes visible suggestions, otherwise
        // it routes home for a shortcut launch and then finishes.
        if(v.getId()==R.id.cancel){
            if(immediateSearchList.getVisibility()==View.VISIBLE){
                immediateSearchList.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
                searchEdit.setText("");
                return;
            }else{
                if (getIntent().hasExtra("shortcut"))
                    new Router.RouterBuilder().setUrl(RouterPaths.mainPath).setContext(context).navigate();
                finish();
            }
        }
    }

    private void toggleHistoryMore(View v) {
        // State 1 expands to the full list and state 2 collapses back to 2 lines. State 0 has the
        // bar hidden, so nothing changes.
        if (historyState == 1) {
            searchFlowLayout.setMaxLine(-1);
            historyState = 2;
            historyMoreText.setText("收起搜索历史");
            historyMoreIcon.setImageResource(R.mipmap.icon_arrow_up_gray);
        } else if (historyState == 2) {
            searchFlowLayout.setMaxLine(2);
            historyState = 1;
            historyMoreText.setText("更多搜索历史");
            historyMoreIcon.setImageResource(R.mipmap.icon_arrow_down_gray);
        }
    }

    private void onLineCalculated() {
        Logger.log("lineCalculateFinished:" + searchFlowLayout.getLineNum());
        // Acts only on the first line count after a history load, and clearing the flag keeps
        // later counts, such as after toggling, from resetting the user's choice.
        if (pendingHistoryUpdate) {
            updateHistoryMore();
            pendingHistoryUpdate = false;
        }
    }

    private void updateHistoryMore() {
        // Example: history spanning 3 lines in mode 0 shows the bar collapsed to 2 lines with
        // state 1. Spanning 2 lines hides the bar with state 0.
        if (searchFlowLayout.getLineNum() > 2) {
            historyMoreLayout.setVisibility(View.VISIBLE);
            // The list stays expanded when history is in edit mode, or in single delete mode and
            // was already expanded. Otherwise it is collapsed to 2 lines. With 2 lines or fewer,
            // the bar is hidden and the state becomes 0.
            if (historyMode != 0 && historyState == 2) {
                historyMoreText.setText("收起搜索历史");
                historyMoreIcon.setImageResource(R.mipmap.icon_arrow_up_gray);
                searchFlowLayout.setMaxLine(-1);
                historyState = 2;
            } else {
                historyMoreText.setText("更多搜索历史");
                historyMoreIcon.setImageResource(R.mipmap.icon_arrow_down_gray);
                searchFlowLayout.setMaxLine(historyMode == 1 ? -1 : 2);
                historyState = 1;
            }
            historyAdapter.c();
        } else {
            historyState = 0;
            historyMoreLayout.setVisibility(View.GONE);
        }
        // In full edit mode the bar is hidden even with more than 2 lines, since the list is shown
        // without a limit there.
        if (historyMode == 1) {
            historyMoreLayout.setVisibility(View.GONE);
        }
    }

    // True leaves edit mode, and false enters it.
    private void setHistoryEditMode(boolean visible) {
        historyDeleteBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        historyDeleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        hotTagLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        advertisingList.setVisibility(visible ? View.VISIBLE : View.GONE);
        topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Returns to the 2-line limit only when the list was collapsed (state 1); expanded or
            // short lists get no limit.
            searchFlowLayout.setMaxLine(historyState == 1 ? 2 : -1);
            historyMode = 0;
            historyMoreLayout.setVisibility(historyState == 0 ? View.GONE : View.VISIBLE);
        } else {
            searchFlowLayout.setMaxLine(-1);
            historyMode = 1;
            historyMoreLayout.setVisibility(View.GONE);
        }
    }

    private void refreshHotSearchVisibility() {
        // Reads the same "hotSearchIsHide" preference as refreshHotHideState, so the list, hint
        // and icon agree.
        hotSearchList.setVisibility(PreferenceUtils.getBoolean("hotSearchIsHide", false) ? View.GONE : View.VISIBLE);
    }

    // Position 0 shows the discovery items in a 2-column grid when there is a discovery tab. Any
    // other case shows the hot search items as a vertical list.
    private void setHotSearchLayout(int position){
        // Example: with tabs [discovery, hot search], position 1 shows the hot items as a linear
        // list, while position 0 shows the two-column grid.
        if(position == 0 && hasDiscovery){
            hotSearchList.setLayoutManager(new GridLayoutManager(context, 2));
            hotSearchList.setAdapter(discoveryAdapter);
        }else{
            hotSearchList.setLayoutManager(new LinearLayoutManager(context));
            hotSearchList.setAdapter(hotSearchAdapter);
        }
    }
}
