/*
 * Binds the activity_product_search layout: a RelativeLayout root holding search-history,
 * hot-search and immediate-search views, plus two sections whose children are reached through
 * their own binding classes. The inflate methods build the view tree and pass its root to bind.
 * bind looks up every child in declaration order and hands the two included sections to
 * ItemSearchHistoryOperationBinding.bind and ToolbarProductSrearchBinding.bind. The result is
 * either a binding with every field set or an exception naming the first id that could not be
 * resolved.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.flyco.tablayout.CommonTabLayout;
import com.xugter.xflowlayout.XFlowLayout;

public final class ActivityProductSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the product detail binding, no public field also refers to the
     * root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final TextView historyEmptyFlag;

    @NonNull
    public final ImageView hotHideBtn;

    @NonNull
    public final TextView hotHideHint;

    @NonNull
    public final RecyclerView immediateSearch;

    @NonNull
    public final ImageView ivSearchHistoryMore;

    @NonNull
    public final LinearLayout layoutHotTag;

    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final RadioGroup llHotSearchTab;

    @NonNull
    public final LinearLayout llSearchHistoryMore;

    @NonNull
    public final LinearLayout normalLayout;

    @NonNull
    public final RecyclerView rlvPositionAdvertising;

    @NonNull
    public final RecyclerView rvHotSearchList;

    /**
     * A nested binding rather than a view: the container found under search_history_operation is
     * wrapped so its own children are reached through this object.
     */
    @NonNull
    public final ItemSearchHistoryOperationBinding searchHistoryOperation;

    @NonNull
    public final XFlowLayout searchList;

    @NonNull
    public final LinearLayout searchListLayout;

    @NonNull
    public final CommonTabLayout tlHotSearch;

    /**
     * Nested binding for the view found under the toolbar id; callers reach the toolbar's children
     * through it, not through a raw View.
     */
    @NonNull
    public final ToolbarProductSrearchBinding toolbar;

    @NonNull
    public final TextView tvSearchHistoryMore;

    /**
     * Private, so bind is the only creator; it calls this only after every lookup, nested bindings
     * included, has succeeded.
     */
    private ActivityProductSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull View fakeStatusBar, @NonNull TextView historyEmptyFlag,
            @NonNull ImageView hotHideBtn, @NonNull TextView hotHideHint,
            @NonNull RecyclerView immediateSearch, @NonNull ImageView ivSearchHistoryMore,
            @NonNull LinearLayout layoutHotTag, @NonNull TextView line1, @NonNull TextView line2,
            @NonNull RadioGroup llHotSearchTab, @NonNull LinearLayout llSearchHistoryMore,
            @NonNull LinearLayout normalLayout, @NonNull RecyclerView rlvPositionAdvertising,
            @NonNull RecyclerView rvHotSearchList,
            @NonNull ItemSearchHistoryOperationBinding searchHistoryOperation,
            @NonNull XFlowLayout searchList, @NonNull LinearLayout searchListLayout,
            @NonNull CommonTabLayout tlHotSearch, @NonNull ToolbarProductSrearchBinding toolbar,
            @NonNull TextView tvSearchHistoryMore) {
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.historyEmptyFlag = historyEmptyFlag;
        this.hotHideBtn = hotHideBtn;
        this.hotHideHint = hotHideHint;
        this.immediateSearch = immediateSearch;
        this.ivSearchHistoryMore = ivSearchHistoryMore;
        this.layoutHotTag = layoutHotTag;
        this.line1 = line1;
        this.line2 = line2;
        this.llHotSearchTab = llHotSearchTab;
        this.llSearchHistoryMore = llSearchHistoryMore;
        this.normalLayout = normalLayout;
        this.rlvPositionAdvertising = rlvPositionAdvertising;
        this.rvHotSearchList = rvHotSearchList;
        this.searchHistoryOperation = searchHistoryOperation;
        this.searchList = searchList;
        this.searchListLayout = searchListLayout;
        this.tlHotSearch = tlHotSearch;
        this.toolbar = toolbar;
        this.tvSearchHistoryMore = tvSearchHistoryMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the returned root is detached and must be attached by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so the inflater returns the layout root that bind expects; the parent
        // only shapes layout params. When attachToParent is true, a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.activity_product_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductSearchBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id.
        int id;
        // id always holds the id of the most recent lookup, so a break reports exactly the first
        // view that failed; the later views are not checked.
        missingId: {
            id = R.id.fake_status_bar;
            // findChildViewById searches rootView's descendants only, not rootView itself. A view
            // whose class differs from the declared local makes the assignment throw
            // ClassCastException.
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.history_empty_flag;
            TextView historyEmptyFlag = ViewBindings.findChildViewById(rootView, id);
            if (historyEmptyFlag == null) {
                break missingId;
            }

            id = R.id.hot_hide_btn;
            ImageView hotHideBtn = ViewBindings.findChildViewById(rootView, id);
            if (hotHideBtn == null) {
                break missingId;
            }

            id = R.id.hot_hide_hint;
            TextView hotHideHint = ViewBindings.findChildViewById(rootView, id);
            if (hotHideHint == null) {
                break missingId;
            }

            id = R.id.immediate_search;
            RecyclerView immediateSearch = ViewBindings.findChildViewById(rootView, id);
            if (immediateSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_history_more;
            ImageView ivSearchHistoryMore = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchHistoryMore == null) {
                break missingId;
            }

            id = R.id.layout_hot_tag;
            LinearLayout layoutHotTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutHotTag == null) {
                break missingId;
            }

            id = R.id.line1;
            TextView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_hot_search_tab;
            // Declared as a RadioGroup; if the view under this id is another class, bind fails
            // with ClassCastException rather than the missing-view error.
            RadioGroup llHotSearchTab = ViewBindings.findChildViewById(rootView, id);
            if (llHotSearchTab == null) {
                break missingId;
            }

            id = R.id.ll_search_history_more;
            LinearLayout llSearchHistoryMore = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHistoryMore == null) {
                break missingId;
            }

            id = R.id.normal_layout;
            LinearLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
            if (normalLayout == null) {
                break missingId;
            }

            id = R.id.rlv_position_advertising;
            RecyclerView rlvPositionAdvertising = ViewBindings.findChildViewById(rootView, id);
            if (rlvPositionAdvertising == null) {
                break missingId;
            }

            id = R.id.rv_hot_search_list;
            RecyclerView rvHotSearchList = ViewBindings.findChildViewById(rootView, id);
            if (rvHotSearchList == null) {
                break missingId;
            }

            id = R.id.search_history_operation;
            // Looked up as a plain View, since its typed children are checked by the nested bind
            // below.
            View searchHistoryOperation = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryOperation == null) {
                break missingId;
            }
            // The nested bind runs its own lookups and throws its own missing-view exception if a
            // child of this section is absent, so that error names an id inside the section, not
            // one from this layout.
            ItemSearchHistoryOperationBinding binding_searchHistoryOperation = ItemSearchHistoryOperationBinding.bind(searchHistoryOperation);

            id = R.id.search_list;
            // XFlowLayout is from an external flow-layout library; this lookup only checks that a
            // view of that type exists under search_list.
            XFlowLayout searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            id = R.id.search_list_layout;
            LinearLayout searchListLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchListLayout == null) {
                break missingId;
            }

            id = R.id.tl_hot_search;
            // CommonTabLayout comes from an external tab-layout library; like every other lookup,
            // a missing view stops bind here.
            CommonTabLayout tlHotSearch = ViewBindings.findChildViewById(rootView, id);
            if (tlHotSearch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found as a plain View first so that a missing toolbar is reported by this layout's
            // id before the nested bind is attempted.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates unchanged; id still holds the toolbar
            // id, but the block is left by that throw, not by a break.
            ToolbarProductSrearchBinding binding_toolbar = ToolbarProductSrearchBinding.bind(toolbar);

            id = R.id.tv_search_histtory_more;
            // Last lookup; reaching the return below means every required view, including both
            // nested sections, was resolved.
            TextView tvSearchHistoryMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHistoryMore == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; a different root type makes this cast throw
            // ClassCastException after all lookups succeed.
            return new ActivityProductSearchBinding((RelativeLayout) rootView, fakeStatusBar,
                    historyEmptyFlag, hotHideBtn, hotHideHint, immediateSearch, ivSearchHistoryMore,
                    layoutHotTag, line1, line2, llHotSearchTab, llSearchHistoryMore, normalLayout,
                    rlvPositionAdvertising, rvHotSearchList, binding_searchHistoryOperation,
                    searchList, searchListLayout, tlHotSearch, binding_toolbar, tvSearchHistoryMore);
        }
        // Reached only by a break; getResourceName turns the failed id into its package:id/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here guarantees callers never hold a binding with a null field; the failure
        // appears at bind time, not at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
