/*
 * Holds typed references to every view with an id in the product detail fragment layout, so
 * callers reach them as fields instead of repeating id lookups. Callers get an instance through
 * inflate, which inflates the layout and passes its root to bind, or they call bind directly on a
 * view already inflated from that layout. bind looks up each required id under the given root in a
 * fixed order. It either builds the binding with all of them or throws naming the first id it
 * could not find. The included recommendation block is exposed as its own binding rather than as a
 * raw view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.widget.ScrollableLayout;
import com.ch999.product.widget.ScrollableRecyclerView;
import com.ch999.product.widget.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind passes every
 * field a view it has already checked for null.
 */
public final class FragmentProductdetailBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind casts the view it is given to RelativeLayout and stores
     * it here, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView btnUp;
    @NonNull
    public final ImageButton ivLivingClose;
    @NonNull
    public final ImageView ivLivingImg;
    @NonNull
    public final ImageView ivLookTitle;
    @NonNull
    public final RelativeLayout layoutDetailContainer;
    @NonNull
    public final LinearLayoutCompat layoutDetailTab;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout llLiving;
    /**
     * Binding for the included accessories recommendation block, created in bind by running that
     * layout's own bind on the view found under ll_product_recommand, so its children are reached
     * through this object.
     */
    @NonNull
    public final ItemProductRecommandAccessoriesBinding productRecommand;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ScrollableRecyclerView rlvProduct;
    @NonNull
    public final RecyclerView rvLivingProducts;
    @NonNull
    public final ScrollableLayout scrollContainer;
    @NonNull
    public final SlidingTabLayout tabDetail;
    @NonNull
    public final TextView tvLivingContent;
    @NonNull
    public final View proRecommendStart;
    @NonNull
    public final ViewFlipper buyRecordFlipper;
    @NonNull
    public final WrapContentHeightViewPager detailPager;
    @NonNull
    public final CustomWebView oldForNewWebView;

    /**
     * Stores views that are already validated and does no lookup of its own, so the argument order
     * must match the call in bind.
     */
    private FragmentProductdetailBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView btnUp,
            @NonNull ImageButton ivLivingClose, @NonNull ImageView ivLivingImg, @NonNull ImageView ivLookTitle,
            @NonNull RelativeLayout layoutDetailContainer, @NonNull LinearLayoutCompat layoutDetailTab,
            @NonNull LinearLayout llContent, @NonNull RelativeLayout llLiving,
            @NonNull ItemProductRecommandAccessoriesBinding productRecommand,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ScrollableRecyclerView rlvProduct,
            @NonNull RecyclerView rvLivingProducts, @NonNull ScrollableLayout scrollContainer,
            @NonNull SlidingTabLayout tabDetail, @NonNull TextView tvLivingContent,
            @NonNull View proRecommendStart, @NonNull ViewFlipper buyRecordFlipper,
            @NonNull WrapContentHeightViewPager detailPager, @NonNull CustomWebView oldForNewWebView) {
        this.rootLayout = rootLayout;
        this.btnUp = btnUp;
        this.ivLivingClose = ivLivingClose;
        this.ivLivingImg = ivLivingImg;
        this.ivLookTitle = ivLookTitle;
        this.layoutDetailContainer = layoutDetailContainer;
        this.layoutDetailTab = layoutDetailTab;
        this.llContent = llContent;
        this.llLiving = llLiving;
        this.productRecommand = productRecommand;
        this.refreshLayout = refreshLayout;
        this.rlvProduct = rlvProduct;
        this.rvLivingProducts = rvLivingProducts;
        this.scrollContainer = scrollContainer;
        this.tabDetail = tabDetail;
        this.tvLivingContent = tvLivingContent;
        this.proRecommendStart = proRecommendStart;
        this.buyRecordFlipper = buyRecordFlipper;
        this.detailPager = detailPager;
        this.oldForNewWebView = oldForNewWebView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container; use the
     * three-argument form when the view will be placed in a known parent.
     */
    @NonNull
    public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the layout's own root rather than the
        // parent; the parent still supplies layout parameters, and adding is done by hand below so
        // bind receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_productdetail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when any required id is absent under rootView, and
     * ClassCastException when rootView is not a RelativeLayout or a found view is not of the
     * declared type.
     */
    @NonNull
    public static FragmentProductdetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when the labelled block is left early, it still
        // holds the id that failed and the message below can name it.
        int id;
        // Every failed lookup breaks out of this block and skips the return, so falling past its
        // end means some view was missing.
        missingId: {
            id = R.id.btn_up;
            ImageView btnUp = ViewBindings.findChildViewById(rootView, id);
            if (btnUp == null) {
                break missingId;
            }
            id = R.id.iv_living_close;
            ImageButton ivLivingClose = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingClose == null) {
                break missingId;
            }
            id = R.id.iv_living_img;
            ImageView ivLivingImg = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingImg == null) {
                break missingId;
            }
            id = R.id.iv_look_title;
            ImageView ivLookTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivLookTitle == null) {
                break missingId;
            }
            id = R.id.layout_detail_container;
            RelativeLayout layoutDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailContainer == null) {
                break missingId;
            }
            id = R.id.layout_detail_tab;
            LinearLayoutCompat layoutDetailTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailTab == null) {
                break missingId;
            }
            // The view with id ll1 is exposed under the field name llContent.
            id = R.id.ll1;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.ll_living;
            RelativeLayout llLiving = ViewBindings.findChildViewById(rootView, id);
            if (llLiving == null) {
                break missingId;
            }
            id = R.id.ll_product_recommand;
            View productRecommand = ViewBindings.findChildViewById(rootView, id);
            if (productRecommand == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own required ids and may throw before
            // the remaining lookups here run.
            ItemProductRecommandAccessoriesBinding binding_productRecommand = ItemProductRecommandAccessoriesBinding.bind(productRecommand);
            // The view with id ptrframeLayout becomes refreshLayout, and scrollableLayout becomes
            // scrollContainer below.
            id = R.id.ptrframeLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rlv_product;
            ScrollableRecyclerView rlvProduct = ViewBindings.findChildViewById(rootView, id);
            if (rlvProduct == null) {
                break missingId;
            }
            id = R.id.rv_living_products;
            RecyclerView rvLivingProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvLivingProducts == null) {
                break missingId;
            }
            id = R.id.scrollableLayout;
            ScrollableLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.tlDetail;
            SlidingTabLayout tabDetail = ViewBindings.findChildViewById(rootView, id);
            if (tabDetail == null) {
                break missingId;
            }
            id = R.id.tv_living_content;
            TextView tvLivingContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLivingContent == null) {
                break missingId;
            }
            id = R.id.view_pro_recommend_start;
            View proRecommendStart = ViewBindings.findChildViewById(rootView, id);
            if (proRecommendStart == null) {
                break missingId;
            }
            id = R.id.viewflipper_buy_record;
            ViewFlipper buyRecordFlipper = ViewBindings.findChildViewById(rootView, id);
            if (buyRecordFlipper == null) {
                break missingId;
            }
            id = R.id.vpDetail;
            WrapContentHeightViewPager detailPager = ViewBindings.findChildViewById(rootView, id);
            if (detailPager == null) {
                break missingId;
            }
            id = R.id.wv_old_for_new;
            CustomWebView oldForNewWebView = ViewBindings.findChildViewById(rootView, id);
            if (oldForNewWebView == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups succeeded; if the root is of another type,
            // bind fails at the cast to RelativeLayout.
            return new FragmentProductdetailBinding((RelativeLayout) rootView, btnUp, ivLivingClose, ivLivingImg,
                    ivLookTitle, layoutDetailContainer, layoutDetailTab, llContent, llLiving, binding_productRecommand,
                    refreshLayout, rlvProduct, rvLivingProducts, scrollContainer, tabDetail, tvLivingContent,
                    proRecommendStart, buyRecordFlipper, detailPager, oldForNewWebView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // btn_up, for example, is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
